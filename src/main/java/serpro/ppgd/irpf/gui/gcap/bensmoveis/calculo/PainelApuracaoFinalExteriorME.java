package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Apuração relativa às parcelas recebidas da alienação a prazo de bem móvel no exterior adquirido
 * com rendimentos em moeda estrangeira: as somas em dólar do recebido, da corretagem, do líquido e
 * do custo proporcional, o ganho em dólar e o ganho em reais (cada parcela pela sua cotação); sendo
 * a operação de pequeno valor, o ganho isento e o que resta.
 */
public class PainelApuracaoFinalExteriorME extends PainelApuracaoFinalExteriorAb {

	/**
	 * Only the flag passed to the base differs from PainelApuracaoFinalExteriorBrasil, which
	 * passes false.
	 */
	private static final long serialVersionUID = 1L;

	public PainelApuracaoFinalExteriorME(AlienacaoBemMovel alienacaoBemMovel) {
		super(alienacaoBemMovel, true);
	}

	@Override
	protected void adicionarLinhas(PainelFormularioGCAP form) {
		// Each supplier re-reads apuracaoFinal() when evaluated, so a replaced apuração is picked
		// up without rebuilding the rows.
		form.adicionarValorReligavel("Valor Recebido nas Parcelas", "US$", () -> apuracaoFinal().getValorAlienacaoOrigemMEDolar());
		form.adicionarValorReligavel("Custo de Corretagem das Parcelas", "US$", () -> apuracaoFinal().getCustoCorretagemOrigemMEDolar());
		form.adicionarValorReligavel("Valor Líquido Recebido", "US$", () -> apuracaoFinal().getValorLiquidoAlienacaoOrigemMEDolar());
		form.adicionarValorReligavel("Custo de Aquisição Proporcional", "US$", () -> apuracaoFinal().getCustoAquisicaoOrigemMEDolar());
		// The dollar gain and the reais gain come from separate getters. The reais row is not this
		// row times a single rate.
		form.adicionarValorReligavel("Ganho de Capital em Dólar", "US$", () -> apuracaoFinal().getGanhoCapital1OrigemMEDolar());
		form.adicionarValorReligavel("<html><b>Ganho de Capital</b></html>", "R$", () -> apuracaoFinal().getGanhoCapital1OrigemMEReal());
	}
}
