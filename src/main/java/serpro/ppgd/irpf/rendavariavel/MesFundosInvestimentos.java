package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um mês das operações em fundos de investimento imobiliário ou Fiagro: o resultado líquido do mês
 * (negativo quando há perda), o imposto retido no mês (Lei nº 11.033/2004) e o imposto pago, que se
 * informam; o resultado negativo até o mês anterior, que só se informa em janeiro (prejuízo do ano
 * anterior); e a apuração, que CalculosFundosInvestimentos faz.
 */
public class MesFundosInvestimentos extends ObjetoNegocio {

	public static final String RESULTADO_LIQUIDO = "Resultado Líquido do Mês";
	public static final String RESULTADO_NEGATIVO_ANTERIOR = "Resultado Negativo até o Mês Anterior";
	public static final String BASE_CALCULO = "Base de Cálculo do Imposto";
	public static final String PREJUIZO_COMPENSAR = "Prejuízo a Compensar";
	public static final String ALIQUOTA = "Alíquota do Imposto";
	public static final String IMPOSTO_DEVIDO = "Imposto Devido";
	public static final String IMPOSTO_RETIDO_MESES_ANTERIORES = "Saldo do Imposto Retido nos Meses Anteriores (Lei nº 11.033/2004)";
	public static final String IMPOSTO_RETIDO_FONTE = "Imposto Retido no Mês (Lei nº 11.033/2004)";
	public static final String IMPOSTO_RETIDO_COMPENSAR = "Imposto a Compensar (Lei nº 11.033/2004)";
	public static final String IMPOSTO_A_PAGAR = "Imposto a Pagar";
	public static final String IMPOSTO_PAGO = "Imposto Pago";

	private final Valor resultLiquidoMes = new Valor(this, RESULTADO_LIQUIDO);
	private final Valor resultNegativoAnterior = new Valor(this, RESULTADO_NEGATIVO_ANTERIOR);
	private final Valor baseCalcImposto = new Valor(this, BASE_CALCULO);
	private final Valor prejuizoCompensar = new Valor(this, PREJUIZO_COMPENSAR);
	private final Valor aliquotaImposto = new Valor(this, ALIQUOTA);
	private final Valor impostoDevido = new Valor(this, IMPOSTO_DEVIDO);
	private final Valor impostoRetidoMesesAnteriores = new Valor(this, IMPOSTO_RETIDO_MESES_ANTERIORES);
	private final Valor impostoRetidoFonte = new Valor(this, IMPOSTO_RETIDO_FONTE);
	private final Valor impostoRetidoCompensar = new Valor(this, IMPOSTO_RETIDO_COMPENSAR);
	private final Valor impostoAPagar = new Valor(this, IMPOSTO_A_PAGAR);
	private final Valor impostoPago = new Valor(this, IMPOSTO_PAGO);

	public MesFundosInvestimentos() {
		// A fixed rate for every month. The field is read-only, and clear() does not touch it.
		aliquotaImposto.setConteudo(RegrasRendaVariavel.ALIQUOTA_FUNDOS_INVESTIMENTO);
		// These are filled only by the month's calculation. resultNegativoAnterior is not among
		// them: FundosInvestimentos makes it read-only from February on and leaves January's
		// typeable.
		for (Valor calculado : new Valor[] { baseCalcImposto, prejuizoCompensar, aliquotaImposto, impostoDevido,
				impostoRetidoMesesAnteriores, impostoRetidoCompensar, impostoAPagar }) {
			calculado.setReadOnly(true);
		}
		// The loss carried in is kept as a positive amount; only the month's net result may be
		// negative.
		resultNegativoAnterior.addValidador(new ValidadorNaoNegativo(ValidadorDefault.ERRO));
		impostoRetidoFonte.addValidador(new ValidadorNaoNegativo(ValidadorDefault.ERRO));
		impostoPago.addValidador(new ValidadorNaoNegativo(ValidadorDefault.ERRO));
	}

	/** Os campos que se informam (o resultado negativo anterior só em janeiro). */
	public Valor[] getCamposInformados() {
		// A new array on each call. Computed fields are left out, so they count neither for
		// isVazio nor for clear.
		return new Valor[] { resultLiquidoMes, resultNegativoAnterior, impostoRetidoFonte, impostoPago };
	}

	/** Sem nada informado. */
	@Override
	public boolean isVazio() {
		for (Valor campo : getCamposInformados()) {
			if (!campo.isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Limpa o que se informa; a apuração se refaz por quem observa o mês. */
	@Override
	public void clear() {
		for (Valor campo : getCamposInformados()) {
			campo.clear();
		}
	}

	/** Atribui a ficha e a aba dadas a todos os campos, para as pendências. */
	void atribuirFicha(String ficha, String aba) {
		DemonstrativoRendaVariavelAb.atribuirFicha(this, ficha, aba);
	}

	public Valor getResultLiquidoMes() {
		return resultLiquidoMes;
	}

	public Valor getResultNegativoAnterior() {
		return resultNegativoAnterior;
	}

	public Valor getBaseCalcImposto() {
		return baseCalcImposto;
	}

	public Valor getPrejuizoCompensar() {
		return prejuizoCompensar;
	}

	public Valor getAliquotaImposto() {
		return aliquotaImposto;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public Valor getImpostoRetidoMesesAnteriores() {
		return impostoRetidoMesesAnteriores;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Valor getImpostoRetidoCompensar() {
		return impostoRetidoCompensar;
	}

	public Valor getImpostoAPagar() {
		return impostoAPagar;
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
