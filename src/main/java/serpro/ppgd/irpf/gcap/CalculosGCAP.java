package serpro.ppgd.irpf.gcap;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Valor;

/**
 * Regras de cálculo do ganho de capital: fatores de redução (Lei nº 7.713, de 1988, art. 18; Lei nº
 * 11.196, de 2005, art. 40), alíquotas progressivas (Lei nº 13.259, de 2016) e a aritmética dos
 * valores, sempre em BigDecimal.
 */
public final class CalculosGCAP {

	public static final BigDecimal CEM = new BigDecimal("100");

	/** Limite mensal de alienação de bens de pequeno valor (bens e direitos em geral). */
	public static final BigDecimal LIMITE_BEM_PEQUENO_VALOR = new BigDecimal("35000.00");

	/** Limite mensal de alienação de pequeno valor para ações negociadas no mercado de balcão. */
	public static final BigDecimal LIMITE_BEM_PEQUENO_VALOR_ACOES = new BigDecimal("20000.00");

	/** Valor máximo de alienação do único imóvel isento (Lei nº 9.250, de 1995, art. 23). */
	public static final BigDecimal LIMITE_UNICO_IMOVEL = new BigDecimal("440000.00");

	/** Alíquota das naturezas tributadas a alíquota fixa (doação, dissolução, causa mortis). */
	public static final BigDecimal ALIQUOTA_FIXA = new BigDecimal("15");

	/** Faixas de ganho e alíquotas (%) da Lei nº 13.259, de 2016. */
	private static final BigDecimal[] LIMITES_FAIXAS = { new BigDecimal("5000000.00"), new BigDecimal("10000000.00"),
			new BigDecimal("30000000.00") };
	/**
	 * One more rate than limits: the last rate covers every gain above the last limit, with no
	 * ceiling.
	 */
	private static final BigDecimal[] ALIQUOTAS_FAIXAS = { new BigDecimal("15"), new BigDecimal("17.5"),
			new BigDecimal("20"), new BigDecimal("22.5") };

	/**
	 * Sixteen significant digits; every product and quotient here is rounded to that.
	 */
	private static final MathContext MC = MathContext.DECIMAL64;

	/** Mês da publicação da Lei nº 11.196 (novembro de 2005), contado em meses desde o ano zero. */
	private static final int MES_PUBLICACAO_LEI_11196 = 2005 * 12 + 11;

	/** Janeiro de 1996, início da contagem do FR1 para imóveis adquiridos antes dessa data. */
	private static final int MES_INICIO_FR1 = 1996 * 12 + 1;

	private CalculosGCAP() {
	}

	/** O conteúdo do valor (zero para nulo). */
	public static BigDecimal v(Valor valor) {
		// A null field counts as zero, so missing values never break a sum.
		return valor == null ? BigDecimal.ZERO : valor.getConteudo();
	}

	/** a × b. */
	public static BigDecimal mult(BigDecimal a, BigDecimal b) {
		return a.multiply(b, MC);
	}

	/** a / b, zero quando b é zero. */
	public static BigDecimal div(BigDecimal a, BigDecimal b) {
		// Avoids ArithmeticException both for a zero divisor and for endless decimals such as 1/3.
		return b.signum() == 0 ? BigDecimal.ZERO : a.divide(b, MC);
	}

	/** base × percentual / 100. */
	public static BigDecimal aplicaPercentual(BigDecimal base, BigDecimal percentual) {
		// Example: 200000 × 15 / 100 = 30000.
		return div(mult(base, percentual), CEM);
	}

	/** parte / todo × 100, zero quando o todo é zero. */
	public static BigDecimal percentual(BigDecimal parte, BigDecimal todo) {
		// Example: 30000 of 200000 gives 15.
		return div(mult(parte, CEM), todo);
	}

	/** O maior entre o valor e zero. */
	public static BigDecimal positivo(BigDecimal a) {
		return a.signum() < 0 ? BigDecimal.ZERO : a;
	}

	/** O menor dos dois. */
	public static BigDecimal min(BigDecimal a, BigDecimal b) {
		return a.compareTo(b) <= 0 ? a : b;
	}

	/** Arredonda para duas casas (valores em moeda). */
	public static BigDecimal moeda(BigDecimal a) {
		// Half-up: 1.005 becomes 1.01.
		return a.setScale(2, RoundingMode.HALF_UP);
	}

	/** O mês da data contado desde o ano zero (ano × 12 + mês), ou -1 quando a data não é válida. */
	public static int mesAbsoluto(Data data) {
		// Callers test for a negative result to spot a missing or invalid date.
		if (data == null || !data.isValida()) {
			return -1;
		}
		// Example: March 2020 gives 2020 × 12 + 3 = 24243.
		return Integer.parseInt(data.getAno()) * 12 + Integer.parseInt(data.getMes());
	}

	/** O ano da data, ou 0 quando não é válida. */
	public static int ano(Data data) {
		return data != null && data.isValida() ? Integer.parseInt(data.getAno()) : 0;
	}

	/**
	 * Percentual de redução da Lei nº 7.713, de 1988, art. 18, pelo ano de aquisição do imóvel:
	 * 100% até 1969, 5 pontos a menos por ano de 1970 (95%) a 1988 (5%), nenhum depois.
	 */
	public static BigDecimal percentualReducaoLei7713(Data dataAquisicao) {
		int ano = ano(dataAquisicao);
		if (ano == 0 || ano > 1988) {
			return BigDecimal.ZERO;
		}
		if (ano <= 1969) {
			return CEM;
		}
		// Example: acquired in 1975 gives 100 − 6 × 5 = 70; 1988 gives 5.
		return new BigDecimal(100 - (ano - 1969) * 5);
	}

	/**
	 * Percentual de redução pelo fator FR1 = 1 / 1,0060^m1, em que m1 é o número de meses-calendário
	 * (a fração contando como mês) da aquisição (ou de janeiro de 1996, se anterior) até novembro de
	 * 2005. Imóvel adquirido depois de novembro de 2005 não tem essa redução.
	 */
	public static BigDecimal percentualReducaoFR1(Data dataAquisicao, Data dataAlienacao) {
		int aquisicao = mesAbsoluto(dataAquisicao);
		int alienacao = mesAbsoluto(dataAlienacao);
		if (aquisicao < 0 || alienacao < 0 || aquisicao > MES_PUBLICACAO_LEI_11196) {
			return BigDecimal.ZERO;
		}
		int inicio = Math.max(aquisicao, MES_INICIO_FR1);
		int fim = Math.min(alienacao, MES_PUBLICACAO_LEI_11196);
		// Both ends count: acquisition and cutoff in the same month give 1; January 1996 to
		// November 2005 gives 119. A sale before the start gives zero months and so no reduction.
		int meses = fim - inicio + 1;
		return percentualFator(new BigDecimal("1.0060"), meses);
	}

	/**
	 * Percentual de redução pelo fator FR2 = 1 / 1,0035^m2, em que m2 é o número de meses-calendário
	 * do mês seguinte ao da publicação da Lei (dezembro de 2005), ou do mês da aquisição, se
	 * posterior, até o mês da alienação.
	 */
	public static BigDecimal percentualReducaoFR2(Data dataAquisicao, Data dataAlienacao) {
		int aquisicao = mesAbsoluto(dataAquisicao);
		int alienacao = mesAbsoluto(dataAlienacao);
		if (aquisicao < 0 || alienacao < 0) {
			return BigDecimal.ZERO;
		}
		// Months start in December 2005 at the earliest. Example: acquired in 2000 and sold in
		// December 2006 gives 13 months.
		int inicio = Math.max(aquisicao, MES_PUBLICACAO_LEI_11196 + 1);
		int meses = alienacao - inicio + 1;
		return percentualFator(new BigDecimal("1.0035"), meses);
	}

	/** (1 − 1 / base^meses) × 100, ou zero sem meses. */
	private static BigDecimal percentualFator(BigDecimal base, int meses) {
		// Also covers a sale dated before the start month.
		if (meses <= 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal fator = BigDecimal.ONE.divide(base.pow(meses, MC), MC);
		// Kept to four decimal places, half-up.
		return mult(BigDecimal.ONE.subtract(fator), CEM).setScale(4, RoundingMode.HALF_UP);
	}

	/** Imposto pelas alíquotas progressivas sobre o ganho (zero para ganho não positivo). */
	public static BigDecimal impostoProgressivo(BigDecimal ganho) {
		BigDecimal restante = positivo(ganho);
		BigDecimal imposto = BigDecimal.ZERO;
		BigDecimal inicioFaixa = BigDecimal.ZERO;
		for (int i = 0; i < ALIQUOTAS_FAIXAS.length && restante.signum() > 0; i++) {
			// The last band has no limit, so its size is whatever gain remains.
			BigDecimal tamanho = i < LIMITES_FAIXAS.length ? LIMITES_FAIXAS[i].subtract(inicioFaixa) : restante;
			BigDecimal naFaixa = min(restante, tamanho);
			// Example: a gain of 6000000 pays 15% on 5000000 (750000) plus 17.5% on 1000000
			// (175000), 925000 in all.
			imposto = imposto.add(aplicaPercentual(naFaixa, ALIQUOTAS_FAIXAS[i]));
			restante = restante.subtract(naFaixa);
			if (i < LIMITES_FAIXAS.length) {
				inicioFaixa = LIMITES_FAIXAS[i];
			}
		}
		return imposto;
	}

	/**
	 * Alíquota média (%) sobre o ganho da operação. Com alíquota fixa, é ela. Na alienação em partes
	 * do mesmo bem, o ganho das operações anteriores soma-se ao atual e o imposto é o da soma menos o
	 * das anteriores (Lei nº 13.259, de 2016, art. 21, § 3º).
	 */
	public static BigDecimal aliquotaMedia(BigDecimal ganho, BigDecimal ganhoAnterior, boolean aliquotaFixa) {
		// Checked before the fixed rate, so a loss or zero gain gives 0% even for fixed-rate
		// kinds.
		if (ganho.signum() <= 0) {
			return BigDecimal.ZERO;
		}
		if (aliquotaFixa) {
			return ALIQUOTA_FIXA;
		}
		// A negative earlier gain counts as zero and does not lower the bands.
		BigDecimal anterior = positivo(ganhoAnterior);
		// Example: earlier 4000000 and current 2000000 give 925000 − 600000 = 325000, an average
		// of 16.25%.
		BigDecimal imposto = impostoProgressivo(ganho.add(anterior)).subtract(impostoProgressivo(anterior));
		return percentual(imposto, ganho).setScale(4, RoundingMode.HALF_UP);
	}
}
