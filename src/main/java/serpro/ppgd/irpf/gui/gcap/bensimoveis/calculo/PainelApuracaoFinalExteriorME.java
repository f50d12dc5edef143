package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoFinal;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.LinhasReducoes;

/**
 * Apuração relativa às parcelas recebidas, na parte de origem em moeda estrangeira: somas em dólar
 * do recebido, da corretagem, do líquido e do custo proporcional (ou da torna), o ganho em dólar,
 * o ganho em reais (cada parcela pela sua cotação) e as reduções até o Resultado 5.
 */
public class PainelApuracaoFinalExteriorME extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final PainelFormularioGCAP form = new PainelFormularioGCAP(
			"Apuração relativa às parcelas recebidas - Origem em Moeda Estrangeira");
	/**
	 * These three lines are kept because their label or visibility changes with the
	 * exchange-with-balance (torna) case.
	 */
	private final Linha linhaRecebido;
	private final Linha linhaCusto;
	private final Linha linhaCustoTorna;
	private final LinhasReducoes reducoes;

	public PainelApuracaoFinalExteriorME(AlienacaoBemImovel alienacaoBemImovel) {
		super(new BorderLayout());
		this.alienacaoBemImovel = alienacaoBemImovel;
		setBackground(Color.WHITE);
		// Each supplier calls apuracaoFinal() again when read, so religar() picks up the
		// ApuracaoFinal the alienation holds at that moment.
		linhaRecebido = form.adicionarValorReligavel("Valor Recebido nas Parcelas", "US$", () -> apuracaoFinal().getValorAlienacaoOrigemMEDolar());
		form.adicionarValorReligavel("Custo de Corretagem das Parcelas", "US$", () -> apuracaoFinal().getCustoCorretagemOrigemMEDolar());
		form.adicionarValorReligavel("Valor Líquido Recebido", "US$", () -> apuracaoFinal().getValorLiquidoAlienacaoOrigemMEDolar());
		linhaCusto = form.adicionarValorReligavel("Custo de Aquisição", "US$", () -> apuracaoFinal().getCustoAquisicaoOrigemMEDolar());
		linhaCustoTorna = form.adicionarValorReligavel("Custo de Aquisição da Torna", "US$",
				() -> apuracaoFinal().getCustoAquisicaoTornaOrigemMEDolar());
		form.adicionarValorReligavel("Ganho de Capital em Dólar", "US$", () -> apuracaoFinal().getGanhoCapital1OrigemMEDolar());
		form.adicionarValorReligavel("Ganho de Capital - Resultado 1", "R$", () -> apuracaoFinal().getGanhoCapital1OrigemMEReal());
		// The suppliers are passed positionally, in the order of the reduction steps. Each step
		// has a percentage and a value, followed by the gain that results, up to Resultado 5.
		// Reordering them would put numbers on the wrong lines.
		reducoes = new LinhasReducoes(form, false, () -> apuracaoFinal().getPercentualReducaoLei7713OrigemME(),
				() -> apuracaoFinal().getValorReducaoLei7713OrigemME(), () -> apuracaoFinal().getGanhoCapital2OrigemMEReal(),
				() -> apuracaoFinal().getPercentualReducaoLei11196FR1OrigemME(), () -> apuracaoFinal().getValorReducaoLei11196FR1OrigemME(),
				() -> apuracaoFinal().getGanhoCapital3OrigemMEReal(), () -> apuracaoFinal().getPercentualReducaoLei11196FR2OrigemME(),
				() -> apuracaoFinal().getValorReducaoLei11196FR2OrigemME(), () -> apuracaoFinal().getGanhoCapital4OrigemMEReal(),
				() -> apuracaoFinal().getPercentualReducaoAplicacaoOutroImovelOrigemME(),
				() -> apuracaoFinal().getValorReducaoAplicacaoOutroImovelOrigemME(), () -> apuracaoFinal().getPercentualReducaoUnicoImovelOrigemME(),
				() -> apuracaoFinal().getValorReducaoUnicoImovelOrigemME(), () -> apuracaoFinal().getPercentualReducaoBemPequenoValorOrigemME(),
				() -> apuracaoFinal().getValorReducaoBemPequenoValorOrigemME(), () -> apuracaoFinal().getGanhoCapital5OrigemMEReal());
		// The form is closed only after the last line has been added.
		form.fechar();
		add(form, BorderLayout.CENTER);
		// This runs last, because it needs every line and the reductions to exist.
		associarInformacao();
	}

	private ApuracaoFinal apuracaoFinal() {
		return alienacaoBemImovel.getApuracaoFinal();
	}

	/** Liga as linhas aos valores da apuração final e refaz rótulos e visibilidade. */
	public void associarInformacao() {
		form.religar();
		atualizarSubPainelApuracaoFinal();
	}

	/**
	 * Rótulos da torna e a redução final visível: o enquadramento inicial enquanto a última parcela
	 * não foi recebida, depois o final.
	 */
	public void atualizarSubPainelApuracaoFinal() {
		boolean torna = alienacaoBemImovel.isPermutaComTorna();
		// Exactly one of the two cost lines is visible at a time.
		linhaCusto.setVisible(!torna);
		linhaCustoTorna.setVisible(torna);
		linhaRecebido.setRotulo(torna ? "Valor da Torna Recebido nas Parcelas" : "Valor Recebido nas Parcelas");
		// An empty date for the last parcel means it has not been received yet, so the initial
		// classification is shown.
		reducoes.exibirEnquadramento(alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()
				? alienacaoBemImovel.obterEnquadramentoInicial() : alienacaoBemImovel.obterEnquadramentoFinal());
	}
}
