package serpro.ppgd.irpf.atividaderural.brasil;

import java.math.BigDecimal;

import serpro.ppgd.irpf.atividaderural.ApuracaoResultado;
import serpro.ppgd.negocio.Valor;

/**
 * A apuração do resultado da atividade rural no Brasil: a receita bruta total e a despesa de
 * custeio e investimento total vêm das receitas e despesas do ano (AtividadeRuralBrasil as leva
 * para cá); o resultado é a receita menos a despesa. As demais regras estão em ApuracaoResultado.
 */
public class ApuracaoResultadoBrasil extends ApuracaoResultado {

	/**
	 * Receipts and expenses are written here by AtividadeRuralBrasil, not typed in.
	 */
	private final Valor receitaBrutaTotal = new Valor(this, "Receita bruta total");
	private final Valor despesaCusteio = new Valor(this, "Despesa de custeio e investimento total");
	private final Valor resultadoI = new Valor(this, "Resultado");

	public ApuracaoResultadoBrasil() {
		iniciar("Atividade Rural - Brasil - Apuração do Resultado");
	}

	@Override
	protected Valor[] getCamposCalculados() {
		Valor[] comuns = super.getCamposCalculados();
		// The three Brazil fields go after the common computed fields, whose order is kept.
		Valor[] todos = java.util.Arrays.copyOf(comuns, comuns.length + 3);
		todos[comuns.length] = receitaBrutaTotal;
		todos[comuns.length + 1] = despesaCusteio;
		todos[comuns.length + 2] = resultadoI;
		return todos;
	}

	/** Resultado = receita bruta total - despesa de custeio e investimento total. */
	@Override
	protected void calcularResultado() {
		// The result may be negative. For example, 30000 - 50000 = -20000.
		resultadoI.setConteudo(receitaBrutaTotal.getConteudo().subtract(despesaCusteio.getConteudo()));
	}

	@Override
	public Valor getResultadoApurado() {
		return resultadoI;
	}

	@Override
	protected BigDecimal getReceitaBrutaReais() {
		// Already in reais, so no conversion is needed, unlike the foreign activity.
		return receitaBrutaTotal.getConteudo();
	}

	@Override
	protected boolean isExterior() {
		return false;
	}

	public Valor getReceitaBrutaTotal() {
		return receitaBrutaTotal;
	}

	public Valor getDespesaCusteio() {
		return despesaCusteio;
	}

	public Valor getResultadoI() {
		return resultadoI;
	}
}
