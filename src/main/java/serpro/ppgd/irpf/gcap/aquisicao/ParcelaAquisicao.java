package serpro.ppgd.irpf.gcap.aquisicao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.v;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Uma parte do custo de aquisição (desdobramento do custo): imóvel adquirido em partes ou com
 * edificação, ampliação ou reforma em datas diferentes. Os percentuais dizem a parte desta parcela
 * no custo total e são calculados pela coleção.
 */
public class ParcelaAquisicao extends ObjetoNegocio {

	/**
	 * This is the date of the parcel. obterPartesCusto hands out this very object.
	 */
	private final Data data = new Data(this, "Data");
	/** Custo em reais (bem adquirido no Brasil). */
	private final Valor custoAquisicao = new Valor(this, "Custo de Aquisição");
	private final Valor cotacaoDolar = new Valor(this, "Cotação", 4);
	/** Custo com rendimentos de origem em moeda nacional, na moeda do custo (XX$ ou US$). */
	private final Valor custoAquisicaoOrigemNacionalDolar = new Valor(this, "Custo de Aquisição Origem Nacional Dólar");
	/** O mesmo custo em reais: o valor em moeda estrangeira vezes a cotação. */
	private final Valor custoAquisicaoOrigemNacionalReal = new Valor(this, "Custo de Aquisição Origem Nacional Real");
	/** Custo com rendimentos de origem em moeda estrangeira (US$). */
	private final Valor custoAquisicaoOrigemMEDolar = new Valor(this, "Custo de Aquisição Origem ME Dólar");
	private final Valor custoAquisicaoTotalDolar = new Valor(this, "Custo de Aquisição Total Dólar");
	private final Valor percentualCustoTotal = new Valor(this, "Percentual Custo Total", 4);
	private final Valor percentualCustoTotalReal = new Valor(this, "Percentual Custo Total Real", 4);
	private final Valor percentualCustoTotalDolar = new Valor(this, "Percentual Custo Total Dólar", 4);

	public ParcelaAquisicao() {
		// These are derived fields. The three percentages are written by
		// ColecaoParcelaAquisicao.calcular, so they hold only after it runs.
		custoAquisicaoOrigemNacionalReal.setReadOnly(true);
		custoAquisicaoTotalDolar.setReadOnly(true);
		percentualCustoTotal.setReadOnly(true);
		percentualCustoTotalReal.setReadOnly(true);
		percentualCustoTotalDolar.setReadOnly(true);
	}

	/** Converte o custo de origem nacional em reais (quando há cotação) e soma o total em dólar. */
	void calcular() {
		// This is package-private and is run by the collection's calcular. A zero quotation skips
		// the conversion, and the real value keeps its previous content.
		if (cotacaoDolar.getConteudo().signum() != 0) {
			custoAquisicaoOrigemNacionalReal.setConteudo(mult(v(custoAquisicaoOrigemNacionalDolar), v(cotacaoDolar)));
		}
		// This sums both origins whatever the origin code, e.g. 200 national plus 50 foreign gives
		// 250.
		custoAquisicaoTotalDolar.setConteudo(v(custoAquisicaoOrigemNacionalDolar).add(v(custoAquisicaoOrigemMEDolar)));
	}

	public Data getData() {
		return data;
	}

	public Valor getCustoAquisicao() {
		return custoAquisicao;
	}

	public Valor getCotacaoDolar() {
		return cotacaoDolar;
	}

	public Valor getCustoAquisicaoOrigemNacionalDolar() {
		return custoAquisicaoOrigemNacionalDolar;
	}

	public Valor getCustoAquisicaoOrigemNacionalReal() {
		return custoAquisicaoOrigemNacionalReal;
	}

	public Valor getCustoAquisicaoOrigemMEDolar() {
		return custoAquisicaoOrigemMEDolar;
	}

	public Valor getCustoAquisicaoTotalDolar() {
		return custoAquisicaoTotalDolar;
	}

	/** Parte desta parcela (%) no custo total em reais (bem adquirido no Brasil). */
	public Valor getPercentualCustoTotal() {
		return percentualCustoTotal;
	}

	/** Parte desta parcela (%) no custo total de origem em moeda nacional, em reais. */
	public Valor getPercentualCustoTotalReal() {
		return percentualCustoTotalReal;
	}

	/** Parte desta parcela (%) no custo total de origem em moeda estrangeira, em dólar. */
	public Valor getPercentualCustoTotalDolar() {
		return percentualCustoTotalDolar;
	}
}
