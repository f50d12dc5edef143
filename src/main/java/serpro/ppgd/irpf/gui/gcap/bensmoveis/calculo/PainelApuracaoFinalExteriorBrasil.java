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
 * com rendimentos em moeda nacional: as somas, na moeda da operação, do recebido, da corretagem e
 * do líquido; o líquido em reais (cada parcela pela sua cotação), o custo proporcional em reais e o
 * ganho; sendo a operação de pequeno valor, o ganho isento e o que resta.
 */
public class PainelApuracaoFinalExteriorBrasil extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final Linha linhaRecebido;
	private final Linha linhaCorretagem;
	private final Linha linhaLiquido;
	private final Linha linhaLiquidoReal;
	private final Linha linhaCusto;
	private final Linha linhaGanho;
	private final Linha linhaReducaoPequenoValor;
	private final Linha linhaGanhoTributavel;

	public PainelApuracaoFinalExteriorBrasil(AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout());
		this.alienacaoBemMovel = alienacaoBemMovel;
		setBackground(Color.WHITE);
		PainelFormularioGCAP form = new PainelFormularioGCAP("Apuração relativa às parcelas recebidas");
		linhaRecebido = form.adicionarValor("Valor Recebido nas Parcelas", "XX$", null);
		linhaCorretagem = form.adicionarValor("Custo de Corretagem das Parcelas", "XX$", null);
		linhaLiquido = form.adicionarValor("Valor Líquido Recebido", "XX$", null);
		linhaLiquidoReal = form.adicionarValor("Valor Líquido Recebido em Reais", "R$", null);
		linhaCusto = form.adicionarValor("Custo de Aquisição Proporcional", "R$", null);
		linhaGanho = form.adicionarValor("<html><b>Ganho de Capital</b></html>", "R$", null);
		linhaReducaoPequenoValor = form.adicionarValor("Ganho Isento - Bem de Pequeno Valor", "R$", null);
		linhaGanhoTributavel = form.adicionarValor("Ganho de Capital Tributável", "R$", null);
		form.fechar();
		add(form, BorderLayout.CENTER);
		associarInformacao();
	}

	/** Liga as linhas aos valores da apuração das parcelas e mostra o ganho isento só no pequeno valor. */
	public void associarInformacao() {
		ApuracaoFinal f = alienacaoBemMovel.getApuracaoFinal();
		linhaRecebido.getEditor().setInformacao(f.getValorAlienacaoOrigemNacionalDolar());
		linhaCorretagem.getEditor().setInformacao(f.getCustoCorretagemOrigemNacionalDolar());
		linhaLiquido.getEditor().setInformacao(f.getValorLiquidoAlienacaoOrigemNacionalDolar());
		linhaLiquidoReal.getEditor().setInformacao(f.getValorLiquidoAlienacaoOrigemNacionalReal());
		linhaCusto.getEditor().setInformacao(f.getCustoAquisicaoOrigemNacionalReal());
		linhaGanho.getEditor().setInformacao(f.getGanhoCapital1OrigemNacionalReal());
		linhaReducaoPequenoValor.getEditor().setInformacao(f.getValorReducaoBemPequenoValorOrigemMN());
		linhaGanhoTributavel.getEditor().setInformacao(f.getGanhoCapital5OrigemMNReal());
		boolean pequenoValor = alienacaoBemMovel.obterEnquadramentoFinal() == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		linhaReducaoPequenoValor.setVisible(pequenoValor);
		linhaGanhoTributavel.setVisible(pequenoValor);
	}
}
