package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Apuração relativa às parcelas recebidas da alienação a prazo de bem móvel no exterior adquirido
 * com rendimentos em moeda nacional: as somas, na moeda da operação, do recebido, da corretagem e
 * do líquido; o líquido em reais (cada parcela pela sua cotação), o custo proporcional em reais e o
 * ganho; sendo a operação de pequeno valor, o ganho isento e o que resta.
 */
public class PainelApuracaoFinalExteriorBrasil extends PainelApuracaoFinalExteriorAb {

	/**
	 * Only the flag passed to the base differs from PainelApuracaoFinalExteriorME, which passes
	 * true here.
	 */
	private static final long serialVersionUID = 1L;

	public PainelApuracaoFinalExteriorBrasil(AlienacaoBemMovel alienacaoBemMovel) {
		super(alienacaoBemMovel, false);
	}

	@Override
	protected void adicionarLinhas(PainelFormularioGCAP form) {
		// "XX$" labels amounts in the operation's own currency, which is not fixed to the dollar,
		// unlike the "US$" rows of the ME panel.
		form.adicionarValorReligavel("Valor Recebido nas Parcelas", "XX$", () -> apuracaoFinal().getValorAlienacaoOrigemNacionalDolar());
		form.adicionarValorReligavel("Custo de Corretagem das Parcelas", "XX$", () -> apuracaoFinal().getCustoCorretagemOrigemNacionalDolar());
		form.adicionarValorReligavel("Valor Líquido Recebido", "XX$", () -> apuracaoFinal().getValorLiquidoAlienacaoOrigemNacionalDolar());
		// From this row on the amounts are in reais.
		form.adicionarValorReligavel("Valor Líquido Recebido em Reais", "R$", () -> apuracaoFinal().getValorLiquidoAlienacaoOrigemNacionalReal());
		form.adicionarValorReligavel("Custo de Aquisição Proporcional", "R$", () -> apuracaoFinal().getCustoAquisicaoOrigemNacionalReal());
		form.adicionarValorReligavel("<html><b>Ganho de Capital</b></html>", "R$", () -> apuracaoFinal().getGanhoCapital1OrigemNacionalReal());
	}
}
