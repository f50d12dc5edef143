/*
 * Totals the parcels of an acquisition cost and works out the share of each parcel and of each
 * origin. Aquisicao.calcular runs calcular here before it copies these totals into its own fields
 * when there was a reform, and Aquisicao.obterPartesCusto reads the parcel shares set here, so
 * totals and shares are only as current as the last call. The seven fields are set by calcular
 * alone and are read-only to the user.
 */
package serpro.ppgd.irpf.gcap.aquisicao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.percentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.v;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * As parcelas do custo de aquisição, com os totais por origem dos rendimentos e os percentuais de
 * cada origem no custo total em dólar.
 */
public class ColecaoParcelaAquisicao extends Colecao<ParcelaAquisicao> {

	private final Valor totalCustoAquisicao = new Valor(this, "Total Custo de Aquisição");
	private final Valor totalCustoAquisicaoOrigemMNDolar = new Valor(this, "Total Custo de Aquisição Origem MN Dólar");
	private final Valor totalCustoAquisicaoOrigemMNReal = new Valor(this, "Total Custo de Aquisição Origem MN Real");
	private final Valor totalCustoAquisicaoOrigemMEDolar = new Valor(this, "Total Custo de Aquisição Origem ME Dólar");
	private final Valor totalCustoAquisicaoDolar = new Valor(this, "Total Custo de Aquisição Dólar");
	private final Valor percentualCustoAquisicaoOrigemNacional = new Valor(this, "Percentual Origem Nacional", 4);
	private final Valor percentualCustoAquisicaoOrigemME = new Valor(this, "Percentual Origem ME", 4);

	public ColecaoParcelaAquisicao() {
		super(ParcelaAquisicao.class.getName());
		totalCustoAquisicao.setReadOnly(true);
		totalCustoAquisicaoOrigemMNDolar.setReadOnly(true);
		totalCustoAquisicaoOrigemMNReal.setReadOnly(true);
		totalCustoAquisicaoOrigemMEDolar.setReadOnly(true);
		totalCustoAquisicaoDolar.setReadOnly(true);
		percentualCustoAquisicaoOrigemNacional.setReadOnly(true);
		percentualCustoAquisicaoOrigemME.setReadOnly(true);
	}

	/** Calcula cada parcela, os totais e a parte (%) de cada parcela e de cada origem. */
	public void calcular() {
		// The sums start at zero, so an empty collection leaves every total at zero.
		BigDecimal custo = BigDecimal.ZERO;
		BigDecimal mnDolar = BigDecimal.ZERO;
		BigDecimal mnReal = BigDecimal.ZERO;
		BigDecimal meDolar = BigDecimal.ZERO;
		for (ParcelaAquisicao p : itens()) {
			// Each parcel is calculated before its values are summed, because that call refreshes
			// the national-origin cost in reais that mnReal adds up.
			p.calcular();
			custo = custo.add(v(p.getCustoAquisicao()));
			mnDolar = mnDolar.add(v(p.getCustoAquisicaoOrigemNacionalDolar()));
			mnReal = mnReal.add(v(p.getCustoAquisicaoOrigemNacionalReal()));
			meDolar = meDolar.add(v(p.getCustoAquisicaoOrigemMEDolar()));
		}
		// A second pass is needed because each share divides by a total known only after the first
		// loop ends; parcels costing 30 and 70 get percentual(30, 100) and percentual(70, 100).
		for (ParcelaAquisicao p : itens()) {
			p.getPercentualCustoTotal().setConteudo(percentual(v(p.getCustoAquisicao()), custo));
			// Each share is taken against the total of the same measure: cost in reais,
			// national-origin cost in reais, foreign-origin cost in dollars.
			p.getPercentualCustoTotalReal().setConteudo(percentual(v(p.getCustoAquisicaoOrigemNacionalReal()), mnReal));
			p.getPercentualCustoTotalDolar().setConteudo(percentual(v(p.getCustoAquisicaoOrigemMEDolar()), meDolar));
		}
		// The dollar total adds both origins with no regard to the origin code; Aquisicao.calcular
		// is where an origin is dropped by that code.
		BigDecimal totalDolar = mnDolar.add(meDolar);
		totalCustoAquisicao.setConteudo(custo);
		totalCustoAquisicaoOrigemMNDolar.setConteudo(mnDolar);
		totalCustoAquisicaoOrigemMNReal.setConteudo(mnReal);
		totalCustoAquisicaoOrigemMEDolar.setConteudo(meDolar);
		totalCustoAquisicaoDolar.setConteudo(totalDolar);
		percentualCustoAquisicaoOrigemNacional.setConteudo(percentual(mnDolar, totalDolar));
		percentualCustoAquisicaoOrigemME.setConteudo(percentual(meDolar, totalDolar));
	}

	public Valor getTotalCustoAquisicao() {
		return totalCustoAquisicao;
	}

	public Valor getTotalCustoAquisicaoOrigemMNDolar() {
		return totalCustoAquisicaoOrigemMNDolar;
	}

	public Valor getTotalCustoAquisicaoOrigemMNReal() {
		return totalCustoAquisicaoOrigemMNReal;
	}

	public Valor getTotalCustoAquisicaoOrigemMEDolar() {
		return totalCustoAquisicaoOrigemMEDolar;
	}

	public Valor getTotalCustoAquisicaoDolar() {
		return totalCustoAquisicaoDolar;
	}

	public Valor getPercentualCustoAquisicaoOrigemNacional() {
		return percentualCustoAquisicaoOrigemNacional;
	}

	public Valor getPercentualCustoAquisicaoOrigemME() {
		return percentualCustoAquisicaoOrigemME;
	}

	/** Remove a parcela da posição dada. */
	public void remove(int indice) {
		// Only the item goes; the totals and shares keep their old values until calcular runs
		// again.
		itens().remove(indice);
	}
}
