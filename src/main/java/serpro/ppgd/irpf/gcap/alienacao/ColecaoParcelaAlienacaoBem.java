/*
 * Adds to the real-currency parcel totals the ones that sales of goods need: amounts in dollars,
 * cost and first gain split by origin in national or foreign currency, Resultado 5 in reais and
 * the tax paid abroad. recalcularTotais runs the base sums first and then these fourteen, all over
 * the same parcel list. Two snapshot methods sum the national-currency and foreign-currency
 * reduction chains separately. Every total is a read-only field of this collection and is valid as
 * of the last recalcularTotais call.
 */
package serpro.ppgd.irpf.gcap.alienacao;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Valor;

/**
 * As parcelas recebidas de uma alienação a prazo de bem (imóvel ou móvel), com os totais no Brasil
 * e no exterior.
 */
public class ColecaoParcelaAlienacaoBem extends ColecaoParcelaAlienacaoAb<ParcelaAlienacaoBem> {

	/**
	 * Dollar totals sum amounts the parcels hold in dollars. Nothing is converted here, so they
	 * are only comparable with other dollar values.
	 */
	private final Valor valorRecebidoDolarTotal = new Valor(this, "Total Valor Recebido Dólar");
	private final Valor custoCorretagemDolarTotal = new Valor(this, "Total Corretagem Dólar");
	private final Valor valorLiquidoAlienacaoDolarTotal = new Valor(this, "Total Valor Líquido Dólar");
	/**
	 * Sums each parcel's getValorLiquidoAlienacaoReal. This is a different field from the
	 * getValorLiquidoAlienacao that the base class sums into valorLiquidoAlienacaoTotal.
	 */
	private final Valor valorLiquidoAlienacaoRealTotal = new Valor(this, "Total Valor Líquido Real");
	/**
	 * Proportional cost and torna cost are totalled per origin: the foreign-currency part in
	 * dollars and the national part in reais.
	 */
	private final Valor custoAquisicaoProporcionalOrigemMEDolarTotal = new Valor(this, "Total Custo Proporcional ME Dólar");
	private final Valor custoAquisicaoProporcionalOrigemNacionalRealTotal = new Valor(this, "Total Custo Proporcional Nacional Real");
	private final Valor custoAquisicaoTornaProporcionalOrigemMEDolarTotal = new Valor(this, "Total Custo Torna ME Dólar");
	private final Valor custoAquisicaoTornaProporcionalOrigemNacionalRealTotal = new Valor(this, "Total Custo Torna Nacional Real");
	/**
	 * The first gain is kept four ways: the parcel's total in reais, its national-origin part in
	 * reais, and its foreign-origin part both in reais and in dollars.
	 */
	private final Valor ganhoCapital1ProporcionalRealTotal = new Valor(this, "Total Ganho 1 Real");
	private final Valor ganhoCapital1ProporcionalNacionalRealTotal = new Valor(this, "Total Ganho 1 Nacional Real");
	private final Valor ganhoCapital1ProporcionalMERealTotal = new Valor(this, "Total Ganho 1 ME Real");
	private final Valor ganhoCapital1ProporcionalMEDolarTotal = new Valor(this, "Total Ganho 1 ME Dólar");
	/**
	 * Resultado 5 in reais and the tax paid abroad, summed from
	 * getGanhoCapital5ProporcionalTotalReal and getImpostoPagoExterior.
	 */
	private final Valor ganhoCapital5ProporcionalRealTotal = new Valor(this, "Total Ganho 5 Real");
	private final Valor impostoPagoExteriorTotal = new Valor(this, "Total Imposto Pago no Exterior");

	public ColecaoParcelaAlienacaoBem() {
		// The item type name is handed to the base collection. The base constructor has already
		// marked its ten totals read-only, and these lines do the same for the fourteen added
		// here.
		super(ParcelaAlienacaoBem.class.getName());
		valorRecebidoDolarTotal.setReadOnly(true);
		custoCorretagemDolarTotal.setReadOnly(true);
		valorLiquidoAlienacaoDolarTotal.setReadOnly(true);
		valorLiquidoAlienacaoRealTotal.setReadOnly(true);
		custoAquisicaoProporcionalOrigemMEDolarTotal.setReadOnly(true);
		custoAquisicaoProporcionalOrigemNacionalRealTotal.setReadOnly(true);
		custoAquisicaoTornaProporcionalOrigemMEDolarTotal.setReadOnly(true);
		custoAquisicaoTornaProporcionalOrigemNacionalRealTotal.setReadOnly(true);
		ganhoCapital1ProporcionalRealTotal.setReadOnly(true);
		ganhoCapital1ProporcionalNacionalRealTotal.setReadOnly(true);
		ganhoCapital1ProporcionalMERealTotal.setReadOnly(true);
		ganhoCapital1ProporcionalMEDolarTotal.setReadOnly(true);
		ganhoCapital5ProporcionalRealTotal.setReadOnly(true);
		impostoPagoExteriorTotal.setReadOnly(true);
	}

	@Override
	public void recalcularTotais() {
		// The base sums must run, or the ten real-currency totals such as valorRecebidoTotal keep
		// their previous values. The two passes write disjoint fields, so their order does not
		// change the result.
		super.recalcularTotais();
		// Same pattern as the base: the locals start at zero, so an empty parcel list sets every
		// added total to zero.
		BigDecimal valorRecebidoDolarTotalSoma = BigDecimal.ZERO;
		BigDecimal custoCorretagemDolarTotalSoma = BigDecimal.ZERO;
		BigDecimal valorLiquidoAlienacaoDolarTotalSoma = BigDecimal.ZERO;
		BigDecimal valorLiquidoAlienacaoRealTotalSoma = BigDecimal.ZERO;
		BigDecimal custoAquisicaoProporcionalOrigemMEDolarTotalSoma = BigDecimal.ZERO;
		BigDecimal custoAquisicaoProporcionalOrigemNacionalRealTotalSoma = BigDecimal.ZERO;
		BigDecimal custoAquisicaoTornaProporcionalOrigemMEDolarTotalSoma = BigDecimal.ZERO;
		BigDecimal custoAquisicaoTornaProporcionalOrigemNacionalRealTotalSoma = BigDecimal.ZERO;
		BigDecimal ganhoCapital1ProporcionalRealTotalSoma = BigDecimal.ZERO;
		BigDecimal ganhoCapital1ProporcionalNacionalRealTotalSoma = BigDecimal.ZERO;
		BigDecimal ganhoCapital1ProporcionalMERealTotalSoma = BigDecimal.ZERO;
		BigDecimal ganhoCapital1ProporcionalMEDolarTotalSoma = BigDecimal.ZERO;
		BigDecimal ganhoCapital5ProporcionalRealTotalSoma = BigDecimal.ZERO;
		BigDecimal impostoPagoExteriorTotalSoma = BigDecimal.ZERO;
		// itens() yields ParcelaAlienacaoBem here, which gives access to the dollar and per-origin
		// getters. Example: two parcels with 1,000.00 and 500.00 received in dollars leave
		// valorRecebidoDolarTotal at 1,500.00.
		for (ParcelaAlienacaoBem p : itens()) {
			valorRecebidoDolarTotalSoma = valorRecebidoDolarTotalSoma.add(p.getValorRecebidoDolar().getConteudo());
			custoCorretagemDolarTotalSoma = custoCorretagemDolarTotalSoma.add(p.getCustoCorretagemDolar().getConteudo());
			valorLiquidoAlienacaoDolarTotalSoma = valorLiquidoAlienacaoDolarTotalSoma.add(p.getValorLiquidoAlienacaoDolar().getConteudo());
			valorLiquidoAlienacaoRealTotalSoma = valorLiquidoAlienacaoRealTotalSoma.add(p.getValorLiquidoAlienacaoReal().getConteudo());
			custoAquisicaoProporcionalOrigemMEDolarTotalSoma = custoAquisicaoProporcionalOrigemMEDolarTotalSoma.add(p.getCustoAquisicaoProporcionalOrigemMEDolar().getConteudo());
			custoAquisicaoProporcionalOrigemNacionalRealTotalSoma = custoAquisicaoProporcionalOrigemNacionalRealTotalSoma.add(p.getCustoAquisicaoProporcionalOrigemNacionalReal().getConteudo());
			custoAquisicaoTornaProporcionalOrigemMEDolarTotalSoma = custoAquisicaoTornaProporcionalOrigemMEDolarTotalSoma.add(p.getCustoAquisicaoTornaProporcionalOrigemMEDolar().getConteudo());
			custoAquisicaoTornaProporcionalOrigemNacionalRealTotalSoma = custoAquisicaoTornaProporcionalOrigemNacionalRealTotalSoma.add(p.getCustoAquisicaoTornaProporcionalOrigemNacionalReal().getConteudo());
			// ganhoCapital1ProporcionalRealTotal reads getGanhoCapital1ProporcionalTotalReal, not
			// the base getGanhoCapital1Proporcional already summed into ganho1ProporcionalTotal.
			ganhoCapital1ProporcionalRealTotalSoma = ganhoCapital1ProporcionalRealTotalSoma.add(p.getGanhoCapital1ProporcionalTotalReal().getConteudo());
			ganhoCapital1ProporcionalNacionalRealTotalSoma = ganhoCapital1ProporcionalNacionalRealTotalSoma.add(p.getGanhoCapital1ProporcionalOrigemNacionalReal().getConteudo());
			ganhoCapital1ProporcionalMERealTotalSoma = ganhoCapital1ProporcionalMERealTotalSoma.add(p.getGanhoCapital1ProporcionalOrigemMEReal().getConteudo());
			ganhoCapital1ProporcionalMEDolarTotalSoma = ganhoCapital1ProporcionalMEDolarTotalSoma.add(p.getGanhoCapital1ProporcionalOrigemMEDolar().getConteudo());
			// As in the base sums, values are added without clamping, so a negative Resultado 5
			// reduces the total.
			ganhoCapital5ProporcionalRealTotalSoma = ganhoCapital5ProporcionalRealTotalSoma.add(p.getGanhoCapital5ProporcionalTotalReal().getConteudo());
			impostoPagoExteriorTotalSoma = impostoPagoExteriorTotalSoma.add(p.getImpostoPagoExterior().getConteudo());
		}
		// Totals are written only after the loop finishes, with one setConteudo each.
		valorRecebidoDolarTotal.setConteudo(valorRecebidoDolarTotalSoma);
		custoCorretagemDolarTotal.setConteudo(custoCorretagemDolarTotalSoma);
		valorLiquidoAlienacaoDolarTotal.setConteudo(valorLiquidoAlienacaoDolarTotalSoma);
		valorLiquidoAlienacaoRealTotal.setConteudo(valorLiquidoAlienacaoRealTotalSoma);
		custoAquisicaoProporcionalOrigemMEDolarTotal.setConteudo(custoAquisicaoProporcionalOrigemMEDolarTotalSoma);
		custoAquisicaoProporcionalOrigemNacionalRealTotal.setConteudo(custoAquisicaoProporcionalOrigemNacionalRealTotalSoma);
		custoAquisicaoTornaProporcionalOrigemMEDolarTotal.setConteudo(custoAquisicaoTornaProporcionalOrigemMEDolarTotalSoma);
		custoAquisicaoTornaProporcionalOrigemNacionalRealTotal.setConteudo(custoAquisicaoTornaProporcionalOrigemNacionalRealTotalSoma);
		ganhoCapital1ProporcionalRealTotal.setConteudo(ganhoCapital1ProporcionalRealTotalSoma);
		ganhoCapital1ProporcionalNacionalRealTotal.setConteudo(ganhoCapital1ProporcionalNacionalRealTotalSoma);
		ganhoCapital1ProporcionalMERealTotal.setConteudo(ganhoCapital1ProporcionalMERealTotalSoma);
		ganhoCapital1ProporcionalMEDolarTotal.setConteudo(ganhoCapital1ProporcionalMEDolarTotalSoma);
		ganhoCapital5ProporcionalRealTotal.setConteudo(ganhoCapital5ProporcionalRealTotalSoma);
		impostoPagoExteriorTotal.setConteudo(impostoPagoExteriorTotalSoma);
	}

	/** Soma das reduções da origem em moeda nacional de todas as parcelas. */
	public Valor obterTotalSomatorioReducoesMN() {
		// Sums each parcel's national-currency chain into a new, detached Valor on every call. The
		// result reflects the chains as they are now, whether or not recalcularTotais has run.
		BigDecimal soma = BigDecimal.ZERO;
		for (ParcelaAlienacaoBem p : itens()) {
			soma = soma.add(p.getCadeiaMN().somaReducoes());
		}
		Valor total = new Valor();
		total.setConteudo(soma);
		return total;
	}

	/** Soma das reduções da origem em moeda estrangeira de todas as parcelas. */
	public Valor obterTotalSomatorioReducoesME() {
		// Same as the national-currency sum but over getCadeiaME. The two sums are kept apart and
		// are not added together here.
		BigDecimal soma = BigDecimal.ZERO;
		for (ParcelaAlienacaoBem p : itens()) {
			soma = soma.add(p.getCadeiaME().somaReducoes());
		}
		Valor total = new Valor();
		total.setConteudo(soma);
		return total;
	}

	/**
	 * The getters hand out the live total fields filled by recalcularTotais.
	 */
	public Valor getValorRecebidoDolarTotal() {
		return valorRecebidoDolarTotal;
	}

	public Valor getCustoCorretagemDolarTotal() {
		return custoCorretagemDolarTotal;
	}

	public Valor getValorLiquidoAlienacaoDolarTotal() {
		return valorLiquidoAlienacaoDolarTotal;
	}

	public Valor getValorLiquidoAlienacaoRealTotal() {
		return valorLiquidoAlienacaoRealTotal;
	}

	public Valor getCustoAquisicaoProporcionalOrigemMEDolarTotal() {
		return custoAquisicaoProporcionalOrigemMEDolarTotal;
	}

	public Valor getCustoAquisicaoProporcionalOrigemNacionalRealTotal() {
		return custoAquisicaoProporcionalOrigemNacionalRealTotal;
	}

	public Valor getCustoAquisicaoTornaProporcionalOrigemMEDolarTotal() {
		return custoAquisicaoTornaProporcionalOrigemMEDolarTotal;
	}

	public Valor getCustoAquisicaoTornaProporcionalOrigemNacionalRealTotal() {
		return custoAquisicaoTornaProporcionalOrigemNacionalRealTotal;
	}

	public Valor getGanhoCapital1ProporcionalRealTotal() {
		return ganhoCapital1ProporcionalRealTotal;
	}

	public Valor getGanhoCapital1ProporcionalNacionalRealTotal() {
		return ganhoCapital1ProporcionalNacionalRealTotal;
	}

	public Valor getGanhoCapital1ProporcionalMERealTotal() {
		return ganhoCapital1ProporcionalMERealTotal;
	}

	public Valor getGanhoCapital1ProporcionalMEDolarTotal() {
		return ganhoCapital1ProporcionalMEDolarTotal;
	}

	public Valor getGanhoCapital5ProporcionalRealTotal() {
		return ganhoCapital5ProporcionalRealTotal;
	}
}
