package serpro.ppgd.irpf.gcap.apuracao;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * A redução do ganho relativa a uma parcela do custo de aquisição: a parte (%) da parcela no custo,
 * o ganho que lhe corresponde (valor passível de redução) e os percentuais de redução da Lei nº
 * 7.713 e dos fatores FR1 e FR2 pela data da parcela.
 */
public class ParcelaApuracaoCustoAquisicao extends ObjetoNegocio {

	private final Data data = new Data(this, "Data");
	private final Valor percentualCustoTotal = new Valor(this, "Percentual Custo Total", 4);
	/**
	 * These are the parcel's shares in the national-origin cost in reais and in the foreign-origin
	 * cost in dollars, matching the fields of ParcelaAquisicao.
	 */
	private final Valor percentualCustoTotalReal = new Valor(this, "Percentual Custo Total Real", 4);
	private final Valor percentualCustoTotalDolar = new Valor(this, "Percentual Custo Total Dólar", 4);
	private final Valor valorPassivelReducao = new Valor(this, "Valor Passível de Redução");
	/**
	 * These split valorPassivelReducao by the origin of the income, national (MN) or foreign (ME)
	 * currency.
	 */
	private final Valor valorPassivelReducaoOrigemMN = new Valor(this, "Valor Passível de Redução Origem MN");
	private final Valor valorPassivelReducaoOrigemME = new Valor(this, "Valor Passível de Redução Origem ME");
	private final Valor percentualReducaoLei7713 = new Valor(this, "Percentual Redução Lei 7.713", 4);
	private final Valor percentualReducaoLei11196FR1 = new Valor(this, "Percentual Redução Lei 11.196 FR1", 4);
	private final Valor percentualReducaoLei11196FR2 = new Valor(this, "Percentual Redução Lei 11.196 FR2", 4);

	public ParcelaApuracaoCustoAquisicao() {
		// Every resource is made read-only. This body runs after the field initialisers above, so
		// all ten fields are already built here.
		for (Informacao<?> info : getRecursos()) {
			info.setReadOnly(true);
		}
	}

	public Data getData() {
		return data;
	}

	public Valor getPercentualCustoTotal() {
		return percentualCustoTotal;
	}

	public Valor getPercentualCustoTotalReal() {
		return percentualCustoTotalReal;
	}

	public Valor getPercentualCustoTotalDolar() {
		return percentualCustoTotalDolar;
	}

	public Valor getValorPassivelReducao() {
		return valorPassivelReducao;
	}

	public Valor getValorPassivelReducaoOrigemMN() {
		return valorPassivelReducaoOrigemMN;
	}

	public Valor getValorPassivelReducaoOrigemME() {
		return valorPassivelReducaoOrigemME;
	}

	public Valor getPercentualReducaoLei7713() {
		return percentualReducaoLei7713;
	}

	public Valor getPercentualReducaoLei11196FR1() {
		return percentualReducaoLei11196FR1;
	}

	public Valor getPercentualReducaoLei11196FR2() {
		return percentualReducaoLei11196FR2;
	}
}
