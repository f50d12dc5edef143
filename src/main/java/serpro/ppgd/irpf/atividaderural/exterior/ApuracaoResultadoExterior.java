package serpro.ppgd.irpf.atividaderural.exterior;

import java.math.BigDecimal;

import serpro.ppgd.irpf.atividaderural.ApuracaoResultado;
import serpro.ppgd.negocio.Valor;

/**
 * A apuração do resultado da atividade rural no exterior: o resultado total em dólares e a receita
 * bruta total em dólares vêm das receitas e despesas por país (AtividadeRuralExterior os leva para
 * cá); o resultado em reais e a receita bruta em reais (base do limite de 20%) são os valores em
 * dólares multiplicados pela taxa de conversão TAXA_CONVERSAO_DOLAR. As demais regras estão em
 * ApuracaoResultado.
 */
public class ApuracaoResultadoExterior extends ApuracaoResultado {

	/** Reais por dólar, a taxa que converte os valores em dólares da atividade no exterior. */
	public static final BigDecimal TAXA_CONVERSAO_DOLAR = new BigDecimal("6.1917");

	/**
	 * Entered through AtividadeRuralExterior from the per-country totals.
	 */
	private final Valor resultadoI_EmDolar = new Valor(this, "Resultado total - US$");
	private final Valor resultadoI_EmReais = new Valor(this, "Resultado total - R$");
	private final Valor receitaBrutaTotalEmDolar = new Valor(this, "Receita bruta total - US$");

	public ApuracaoResultadoExterior() {
		iniciar("Atividade Rural - Exterior - Apuração do Resultado");
	}

	@Override
	protected Valor[] getCamposCalculados() {
		Valor[] comuns = super.getCamposCalculados();
		// The three foreign fields go after the common computed fields.
		Valor[] todos = java.util.Arrays.copyOf(comuns, comuns.length + 3);
		todos[comuns.length] = resultadoI_EmDolar;
		todos[comuns.length + 1] = resultadoI_EmReais;
		todos[comuns.length + 2] = receitaBrutaTotalEmDolar;
		return todos;
	}

	/** Resultado em reais = resultado em dólares x taxa de conversão. */
	@Override
	protected void calcularResultado() {
		// For example, US$ 1000 × 6.1917 = R$ 6191.7000. No rounding is applied here.
		resultadoI_EmReais.setConteudo(resultadoI_EmDolar.getConteudo().multiply(TAXA_CONVERSAO_DOLAR));
	}

	@Override
	public Valor getResultadoApurado() {
		return resultadoI_EmReais;
	}

	/** A receita bruta total em dólares convertida em reais. */
	@Override
	protected BigDecimal getReceitaBrutaReais() {
		// This is the base for the 20% limit. For example, US$ 2000 × 6.1917 = R$ 12383.4000.
		return receitaBrutaTotalEmDolar.getConteudo().multiply(TAXA_CONVERSAO_DOLAR);
	}

	@Override
	protected boolean isExterior() {
		// Always true here, letting ApuracaoResultado apply the foreign-activity rules.
		return true;
	}

	public Valor getResultadoI_EmDolar() {
		return resultadoI_EmDolar;
	}

	public Valor getResultadoI_EmReais() {
		return resultadoI_EmReais;
	}

	public Valor getReceitaBrutaTotalEmDolar() {
		return receitaBrutaTotalEmDolar;
	}
}
