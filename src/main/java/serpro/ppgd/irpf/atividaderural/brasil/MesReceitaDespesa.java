package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * A receita bruta e a despesa de custeio e investimento de um mês da atividade rural no Brasil.
 */
public class MesReceitaDespesa extends ObjetoNegocio {

	/**
	 * Changes here reach ReceitasDespesas through the observer it attaches to each month, which
	 * re-sums the year.
	 */
	private final Valor receitaBruta = new Valor(this, "Receita bruta");
	private final Valor despesaCusteio = new Valor(this, "Despesa de custeio e investimento");

	public Valor getReceitaBruta() {
		return receitaBruta;
	}

	public Valor getDespesaCusteio() {
		return despesaCusteio;
	}
}
