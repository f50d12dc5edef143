package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoFinal;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * Apuração relativa às parcelas recebidas, na parte de origem em moeda estrangeira: somas em dólar
 * do recebido, da corretagem, do líquido e do custo proporcional (ou da torna), o ganho em dólar,
 * o ganho em reais (cada parcela pela sua cotação) e as reduções até o Resultado 5.
 */
public class PainelApuracaoFinalExteriorME extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final Linha linhaRecebido;
	private final Linha linhaCorretagem;
	private final Linha linhaLiquido;
	private final Linha linhaCusto;
	private final Linha linhaCustoTorna;
	private final Linha linhaGanhoDolar;
	private final Linha linhaGanhoReal;
	private final Linha linhaPercentual7713;
	private final Linha linhaValor7713;
	private final Linha linhaGanho2;
	private final Linha linhaPercentualFR1;
	private final Linha linhaValorFR1;
	private final Linha linhaGanho3;
	private final Linha linhaPercentualFR2;
	private final Linha linhaValorFR2;
	private final Linha linhaGanho4;
	private final Linha linhaPercentualOutroImovel;
	private final Linha linhaValorOutroImovel;
	private final Linha linhaPercentualUnicoImovel;
	private final Linha linhaValorUnicoImovel;
	private final Linha linhaPercentualPequenoValor;
	private final Linha linhaValorPequenoValor;
	private final Linha linhaGanho5;

	public PainelApuracaoFinalExteriorME(AlienacaoBemImovel alienacaoBemImovel) {
		super(new BorderLayout());
		this.alienacaoBemImovel = alienacaoBemImovel;
		setBackground(Color.WHITE);
		PainelFormularioGCAP form = new PainelFormularioGCAP("Apuração relativa às parcelas recebidas - Origem em Moeda Estrangeira");
		linhaRecebido = form.adicionarValor("Valor Recebido nas Parcelas", "US$", null);
		linhaCorretagem = form.adicionarValor("Custo de Corretagem das Parcelas", "US$", null);
		linhaLiquido = form.adicionarValor("Valor Líquido Recebido", "US$", null);
		linhaCusto = form.adicionarValor("Custo de Aquisição", "US$", null);
		linhaCustoTorna = form.adicionarValor("Custo de Aquisição da Torna", "US$", null);
		linhaGanhoDolar = form.adicionarValor("Ganho de Capital em Dólar", "US$", null);
		linhaGanhoReal = form.adicionarValor("Ganho de Capital - Resultado 1", "R$", null);
		linhaPercentual7713 = form.adicionarValor("Percentual de Redução (Lei nº 7.713, de 1988)", "%", null);
		linhaValor7713 = form.adicionarValor("Valor de Redução (Lei nº 7.713, de 1988)", "R$", null);
		linhaGanho2 = form.adicionarValor("Ganho de Capital - Resultado 2", "R$", null);
		linhaPercentualFR1 = form.adicionarValor("Percentual de Redução (Lei nº 11.196, de 2005 - FR1)", "%", null);
		linhaValorFR1 = form.adicionarValor("Valor de Redução (Lei nº 11.196, de 2005 - FR1)", "R$", null);
		linhaGanho3 = form.adicionarValor("Ganho de Capital - Resultado 3", "R$", null);
		linhaPercentualFR2 = form.adicionarValor("Percentual de Redução (Lei nº 11.196, de 2005 - FR2)", "%", null);
		linhaValorFR2 = form.adicionarValor("Valor de Redução (Lei nº 11.196, de 2005 - FR2)", "R$", null);
		linhaGanho4 = form.adicionarValor("Ganho de Capital - Resultado 4", "R$", null);
		linhaPercentualOutroImovel = form.adicionarValor("Percentual de Redução - Aplicação em Outro Imóvel", "%", null);
		linhaValorOutroImovel = form.adicionarValor("Valor de Redução - Aplicação em Outro Imóvel", "R$", null);
		linhaPercentualUnicoImovel = form.adicionarValor("Percentual de Redução - Único Imóvel", "%", null);
		linhaValorUnicoImovel = form.adicionarValor("Valor de Redução - Único Imóvel", "R$", null);
		linhaPercentualPequenoValor = form.adicionarValor("Percentual de Redução - Bem de Pequeno Valor", "%", null);
		linhaValorPequenoValor = form.adicionarValor("Valor de Redução - Bem de Pequeno Valor", "R$", null);
		linhaGanho5 = form.adicionarValor("<html><b>Ganho de Capital - Resultado 5</b></html>", "R$", null);
		form.fechar();
		add(form, BorderLayout.CENTER);
		associarInformacao();
	}

	/** Liga as linhas aos valores da apuração final e refaz rótulos e visibilidade. */
	public void associarInformacao() {
		ApuracaoFinal f = alienacaoBemImovel.getApuracaoFinal();
		linhaRecebido.getEditor().setInformacao(f.getValorAlienacaoOrigemMEDolar());
		linhaCorretagem.getEditor().setInformacao(f.getCustoCorretagemOrigemMEDolar());
		linhaLiquido.getEditor().setInformacao(f.getValorLiquidoAlienacaoOrigemMEDolar());
		linhaCusto.getEditor().setInformacao(f.getCustoAquisicaoOrigemMEDolar());
		linhaCustoTorna.getEditor().setInformacao(f.getCustoAquisicaoTornaOrigemMEDolar());
		linhaGanhoDolar.getEditor().setInformacao(f.getGanhoCapital1OrigemMEDolar());
		linhaGanhoReal.getEditor().setInformacao(f.getGanhoCapital1OrigemMEReal());
		linhaPercentual7713.getEditor().setInformacao(f.getPercentualReducaoLei7713OrigemME());
		linhaValor7713.getEditor().setInformacao(f.getValorReducaoLei7713OrigemME());
		linhaGanho2.getEditor().setInformacao(f.getGanhoCapital2OrigemMEReal());
		linhaPercentualFR1.getEditor().setInformacao(f.getPercentualReducaoLei11196FR1OrigemME());
		linhaValorFR1.getEditor().setInformacao(f.getValorReducaoLei11196FR1OrigemME());
		linhaGanho3.getEditor().setInformacao(f.getGanhoCapital3OrigemMEReal());
		linhaPercentualFR2.getEditor().setInformacao(f.getPercentualReducaoLei11196FR2OrigemME());
		linhaValorFR2.getEditor().setInformacao(f.getValorReducaoLei11196FR2OrigemME());
		linhaGanho4.getEditor().setInformacao(f.getGanhoCapital4OrigemMEReal());
		linhaPercentualOutroImovel.getEditor().setInformacao(f.getPercentualReducaoAplicacaoOutroImovelOrigemME());
		linhaValorOutroImovel.getEditor().setInformacao(f.getValorReducaoAplicacaoOutroImovelOrigemME());
		linhaPercentualUnicoImovel.getEditor().setInformacao(f.getPercentualReducaoUnicoImovelOrigemME());
		linhaValorUnicoImovel.getEditor().setInformacao(f.getValorReducaoUnicoImovelOrigemME());
		linhaPercentualPequenoValor.getEditor().setInformacao(f.getPercentualReducaoBemPequenoValorOrigemME());
		linhaValorPequenoValor.getEditor().setInformacao(f.getValorReducaoBemPequenoValorOrigemME());
		linhaGanho5.getEditor().setInformacao(f.getGanhoCapital5OrigemMEReal());
		atualizarSubPainelApuracaoFinal();
	}

	/**
	 * Rótulos da torna e a redução final visível: o enquadramento inicial enquanto a última parcela
	 * não foi recebida, depois o final.
	 */
	public void atualizarSubPainelApuracaoFinal() {
		boolean torna = alienacaoBemImovel.isPermutaComTorna();
		linhaCusto.setVisible(!torna);
		linhaCustoTorna.setVisible(torna);
		linhaRecebido.setRotulo(torna ? "Valor da Torna Recebido nas Parcelas" : "Valor Recebido nas Parcelas");
		int enquadramento = alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()
				? alienacaoBemImovel.obterEnquadramentoInicial() : alienacaoBemImovel.obterEnquadramentoFinal();
		boolean pequenoValor = enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		boolean unicoImovel = enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL;
		boolean outroImovel = !pequenoValor && !unicoImovel;
		linhaPercentualPequenoValor.setVisible(pequenoValor);
		linhaValorPequenoValor.setVisible(pequenoValor);
		linhaPercentualUnicoImovel.setVisible(unicoImovel);
		linhaValorUnicoImovel.setVisible(unicoImovel);
		linhaPercentualOutroImovel.setVisible(outroImovel);
		linhaValorOutroImovel.setVisible(outroImovel);
	}
}
