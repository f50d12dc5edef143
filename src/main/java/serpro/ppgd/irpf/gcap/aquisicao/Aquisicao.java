package serpro.ppgd.irpf.gcap.aquisicao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.CEM;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.percentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.v;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * A aquisição do bem alienado: data, custo (em reais no Brasil; no exterior, pela origem dos
 * rendimentos: "1" moeda nacional, "2" moeda estrangeira, "3" ambas) e, quando houve edificação,
 * ampliação, reforma ou aquisição em partes, o desdobramento do custo em parcelas.
 */
public class Aquisicao extends ObjetoNegocio {

	/**
	 * These are the codes of origemRendimentos. calcular compares them with naoFormatado(), so an
	 * empty or unknown value takes the same path as ORIGEM_AMBAS.
	 */
	public static final String ORIGEM_MOEDA_NACIONAL = "1";
	public static final String ORIGEM_MOEDA_ESTRANGEIRA = "2";
	public static final String ORIGEM_AMBAS = "3";

	private final Data dataAquisicao = new Data(this, "Data de Aquisição");
	private final Logico houveReforma = new Logico(this, "Houve Reforma");
	private final Logico residenteBrasilAplicacaoExterior = new Logico(this, "Residente Brasil Aplicação Exterior");
	private final Codigo origemRendimentos = new Codigo(this, "Origem dos Rendimentos", tabelaOrigens());
	private final Codigo moedaEstrangeira = new Codigo(this, "Moeda Estrangeira", CadastroTabelasIRPF.recuperarMoedas());
	private final Valor cotacaoDolarDataAquisicao = new Valor(this, "Cotação na Data de Aquisição", 4);

	/** Custo em reais do bem adquirido no Brasil. */
	private final Valor custoAquisicao = new Valor(this, "Custo de Aquisição");
	/** Custo em reais da parte correspondente à torna (permuta com recebimento de torna). */
	private final Valor custoAquisicaoTorna = new Valor(this, "Custo de Aquisição da Torna");

	private final Valor custoAquisicaoOrigemNacionalDolar = new Valor(this, "Custo de Aquisição Origem Nacional Dólar");
	private final Valor custoAquisicaoOrigemNacionalReal = new Valor(this, "Custo de Aquisição Origem Nacional Real");
	private final Valor custoAquisicaoOrigemMEDolar = new Valor(this, "Custo de Aquisição Origem ME Dólar");
	private final Valor custoAquisicaoTotalDolar = new Valor(this, "Custo de Aquisição Total Dólar");
	private final Valor custoAquisicaoTornaOrigemMNDolar = new Valor(this, "Custo da Torna Origem MN Dólar");
	private final Valor custoAquisicaoTornaOrigemMEDolar = new Valor(this, "Custo da Torna Origem ME Dólar");
	private final Valor percentualCustoAquisicaoOrigemNacional = new Valor(this, "Percentual Custo Origem Nacional", 4);
	private final Valor percentualCustoAquisicaoOrigemME = new Valor(this, "Percentual Custo Origem ME", 4);

	private final ColecaoParcelaAquisicao parcelasAquisicao = new ColecaoParcelaAquisicao();

	public Aquisicao() {
		// calcular writes these four fields.
		custoAquisicaoOrigemNacionalReal.setReadOnly(true);
		custoAquisicaoTotalDolar.setReadOnly(true);
		percentualCustoAquisicaoOrigemNacional.setReadOnly(true);
		percentualCustoAquisicaoOrigemME.setReadOnly(true);
		residenteBrasilAplicacaoExterior.setReadOnly(true);
	}

	private static List<ElementoTabela> tabelaOrigens() {
		List<ElementoTabela> t = new ArrayList<>();
		t.add(new ElementoTabela(ORIGEM_MOEDA_NACIONAL, "Moeda nacional"));
		t.add(new ElementoTabela(ORIGEM_MOEDA_ESTRANGEIRA, "Moeda estrangeira"));
		t.add(new ElementoTabela(ORIGEM_AMBAS, "Moeda nacional e estrangeira"));
		return t;
	}

	/**
	 * Calcula o que deriva dos dados informados. Com reforma, os custos passam a ser os totais das
	 * parcelas; sem ela, o custo de origem nacional em reais é o valor em moeda estrangeira vezes a
	 * cotação da data de aquisição (quando informada). Os percentuais de cada origem são a sua parte
	 * no custo total em dólar.
	 */
	public void calcular() {
		// Parcels are computed first because the totals copied below come from this pass.
		parcelasAquisicao.calcular();
		boolean reforma = houveReforma();
		// With parcels, these three costs are the parcel totals and cannot be typed. Without
		// parcels they become inputs again.
		custoAquisicao.setReadOnly(reforma);
		custoAquisicaoOrigemNacionalDolar.setReadOnly(reforma);
		custoAquisicaoOrigemMEDolar.setReadOnly(reforma);
		if (reforma) {
			custoAquisicao.setConteudo(parcelasAquisicao.getTotalCustoAquisicao());
			custoAquisicaoOrigemNacionalDolar.setConteudo(parcelasAquisicao.getTotalCustoAquisicaoOrigemMNDolar());
			custoAquisicaoOrigemNacionalReal.setConteudo(parcelasAquisicao.getTotalCustoAquisicaoOrigemMNReal());
			custoAquisicaoOrigemMEDolar.setConteudo(parcelasAquisicao.getTotalCustoAquisicaoOrigemMEDolar());
		} else if (cotacaoDolarDataAquisicao.getConteudo().signum() != 0) {
			// A zero quotation skips the conversion, so the real value keeps whatever it held
			// before.
			custoAquisicaoOrigemNacionalReal.setConteudo(mult(v(custoAquisicaoOrigemNacionalDolar), v(cotacaoDolarDataAquisicao)));
		}
		String origem = origemRendimentos.naoFormatado();
		// Origin "2" drops the national-origin cost and "1" drops the foreign one. "3", empty or
		// any other code counts both, e.g. 300 and 100 give a total of 400.
		BigDecimal mn = ORIGEM_MOEDA_ESTRANGEIRA.equals(origem) ? BigDecimal.ZERO : v(custoAquisicaoOrigemNacionalDolar);
		BigDecimal me = ORIGEM_MOEDA_NACIONAL.equals(origem) ? BigDecimal.ZERO : v(custoAquisicaoOrigemMEDolar);
		custoAquisicaoTotalDolar.setConteudo(mn.add(me));
		if (ORIGEM_MOEDA_NACIONAL.equals(origem)) {
			percentualCustoAquisicaoOrigemNacional.setConteudo(CEM);
			percentualCustoAquisicaoOrigemME.setConteudo(BigDecimal.ZERO);
		} else if (ORIGEM_MOEDA_ESTRANGEIRA.equals(origem)) {
			percentualCustoAquisicaoOrigemNacional.setConteudo(BigDecimal.ZERO);
			percentualCustoAquisicaoOrigemME.setConteudo(CEM);
		} else {
			// With mixed or unset origin, each part is taken over the sum, e.g. 300 and 100 give
			// 75% and 25%.
			percentualCustoAquisicaoOrigemNacional.setConteudo(percentual(mn, mn.add(me)));
			percentualCustoAquisicaoOrigemME.setConteudo(percentual(me, mn.add(me)));
		}
	}

	/** O custo em reais da torna de origem nacional: o valor em moeda estrangeira pela cotação da aquisição. */
	public BigDecimal obterCustoTornaOrigemMNReal() {
		// This uses the quotation of the acquisition date even when there are parcels.
		return mult(v(custoAquisicaoTornaOrigemMNDolar), v(cotacaoDolarDataAquisicao));
	}

	/** Uma data em que se pagou parte do custo e a parte (%) que ela representa no custo total. */
	public static final class ParteCusto {
		private final Data data;
		private final BigDecimal percentual;

		public ParteCusto(Data data, BigDecimal percentual) {
			// Keeps the Data object it is given, not a copy. obterPartesCusto passes live fields,
			// so the part follows later edits of that date.
			this.data = data;
			this.percentual = percentual;
		}

		public Data getData() {
			return data;
		}

		public BigDecimal getPercentual() {
			return percentual;
		}
	}

	/** Tipos de custo de obterPartesCusto. */
	public static final String CUSTO_REAIS = "R$";
	public static final String CUSTO_ORIGEM_MN = "MN";
	public static final String CUSTO_ORIGEM_ME = "ME";

	/**
	 * As datas que dividem o custo, cada uma com a sua parte (%) no custo de uma origem: as parcelas
	 * quando houve reforma, senão a data de aquisição com 100%. O tipo diz de que custo se trata:
	 * CUSTO_REAIS o custo em reais, CUSTO_ORIGEM_MN o de origem nacional em reais, CUSTO_ORIGEM_ME o
	 * de origem estrangeira em dólar.
	 */
	public List<ParteCusto> obterPartesCusto(String tipo) {
		List<ParteCusto> partes = new ArrayList<>();
		// Without parcels, every tipo yields the single acquisition date at 100%.
		if (houveReforma()) {
			for (ParcelaAquisicao p : parcelasAquisicao.itens()) {
				// Any tipo other than MN or ME, null included, reads the share of the cost in
				// reais.
				Valor pct = CUSTO_ORIGEM_MN.equals(tipo) ? p.getPercentualCustoTotalReal()
						: CUSTO_ORIGEM_ME.equals(tipo) ? p.getPercentualCustoTotalDolar() : p.getPercentualCustoTotal();
				partes.add(new ParteCusto(p.getData(), pct.getConteudo()));
			}
		} else {
			partes.add(new ParteCusto(dataAquisicao, CEM));
		}
		return partes;
	}

	/** True quando alguma parte do custo é de 1970 em diante (ou não tem data). */
	public boolean existeCustoPosterior1969() {
		for (ParteCusto parte : obterPartesCusto(CUSTO_REAIS)) {
			// Validity is tested first, so parseInt never sees the year of an invalid date. An
			// undated part counts as 1970 or later.
			if (!parte.getData().isValida() || Integer.parseInt(parte.getData().getAno()) >= 1970) {
				return true;
			}
		}
		return false;
	}

	/** True quando houve edificação, ampliação, reforma ou aquisição em partes. */
	public boolean houveReforma() {
		// Only SIM counts. Empty and NAO both mean there was no reform.
		return Logico.SIM.equals(houveReforma.naoFormatado());
	}

	public Data getDataAquisicao() {
		return dataAquisicao;
	}

	public Logico getHouveReforma() {
		return houveReforma;
	}

	public Logico getResidenteBrasilAplicacaoExterior() {
		return residenteBrasilAplicacaoExterior;
	}

	public Codigo getOrigemRendimentos() {
		return origemRendimentos;
	}

	public Codigo getMoedaEstrangeira() {
		return moedaEstrangeira;
	}

	public Valor getCotacaoDolarDataAquisicao() {
		return cotacaoDolarDataAquisicao;
	}

	public Valor getCustoAquisicao() {
		return custoAquisicao;
	}

	public Valor getCustoAquisicaoTorna() {
		return custoAquisicaoTorna;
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

	public Valor getCustoAquisicaoTornaOrigemMNDolar() {
		return custoAquisicaoTornaOrigemMNDolar;
	}

	public Valor getCustoAquisicaoTornaOrigemMEDolar() {
		return custoAquisicaoTornaOrigemMEDolar;
	}

	public Valor getPercentualCustoAquisicaoOrigemNacional() {
		return percentualCustoAquisicaoOrigemNacional;
	}

	public Valor getPercentualCustoAquisicaoOrigemME() {
		return percentualCustoAquisicaoOrigemME;
	}

	public ColecaoParcelaAquisicao getParcelasAquisicao() {
		return parcelasAquisicao;
	}
}
