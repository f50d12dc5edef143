package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoFinal;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * Apuração relativa às parcelas recebidas da alienação a prazo de bem móvel no exterior adquirido
 * com rendimentos em moeda estrangeira: as somas em dólar do recebido, da corretagem, do líquido e
 * do custo proporcional, o ganho em dólar e o ganho em reais (cada parcela pela sua cotação); sendo
 * a operação de pequeno valor, o ganho isento e o que resta.
 */
public class PainelApuracaoFinalExteriorME extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final Linha linhaRecebido;
	private final Linha linhaCorretagem;
	private final Linha linhaLiquido;
	private final Linha linhaCusto;
	private final Linha linhaGanhoDolar;
	private final Linha linhaGanhoReal;
	private final Linha linhaReducaoPequenoValor;
	private final Linha linhaGanhoTributavel;

	public PainelApuracaoFinalExteriorME(AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout());
		this.alienacaoBemMovel = alienacaoBemMovel;
		setBackground(Color.WHITE);
		PainelFormularioGCAP form = new PainelFormularioGCAP("Apuração relativa às parcelas recebidas");
		linhaRecebido = form.adicionarValor("Valor Recebido nas Parcelas", "US$", null);
		linhaCorretagem = form.adicionarValor("Custo de Corretagem das Parcelas", "US$", null);
		linhaLiquido = form.adicionarValor("Valor Líquido Recebido", "US$", null);
		linhaCusto = form.adicionarValor("Custo de Aquisição Proporcional", "US$", null);
		linhaGanhoDolar = form.adicionarValor("Ganho de Capital em Dólar", "US$", null);
		linhaGanhoReal = form.adicionarValor("<html><b>Ganho de Capital</b></html>", "R$", null);
		linhaReducaoPequenoValor = form.adicionarValor("Ganho Isento - Bem de Pequeno Valor", "R$", null);
		linhaGanhoTributavel = form.adicionarValor("Ganho de Capital Tributável", "R$", null);
		form.fechar();
		add(form, BorderLayout.CENTER);
		associarInformacao();
	}

	/** Liga as linhas aos valores da apuração das parcelas e mostra o ganho isento só no pequeno valor. */
	public void associarInformacao() {
		ApuracaoFinal f = alienacaoBemMovel.getApuracaoFinal();
		linhaRecebido.getEditor().setInformacao(f.getValorAlienacaoOrigemMEDolar());
		linhaCorretagem.getEditor().setInformacao(f.getCustoCorretagemOrigemMEDolar());
		linhaLiquido.getEditor().setInformacao(f.getValorLiquidoAlienacaoOrigemMEDolar());
		linhaCusto.getEditor().setInformacao(f.getCustoAquisicaoOrigemMEDolar());
		linhaGanhoDolar.getEditor().setInformacao(f.getGanhoCapital1OrigemMEDolar());
		linhaGanhoReal.getEditor().setInformacao(f.getGanhoCapital1OrigemMEReal());
		linhaReducaoPequenoValor.getEditor().setInformacao(f.getValorReducaoBemPequenoValorOrigemME());
		linhaGanhoTributavel.getEditor().setInformacao(f.getGanhoCapital5OrigemMEReal());
		boolean pequenoValor = alienacaoBemMovel.obterEnquadramentoFinal() == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		linhaReducaoPequenoValor.setVisible(pequenoValor);
		linhaGanhoTributavel.setVisible(pequenoValor);
	}
}
