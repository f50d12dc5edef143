package serpro.ppgd.irpf.calculos;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import serpro.ppgd.negocio.Observador;

/**
 * Um cálculo que observa campos e se refaz (executar) quando muda um dos campos de nomes dados (sem
 * nomes dados, qualquer um), sem reentrar enquanto escreve: a apuração de um mês de renda variável
 * ou os totais do ano de um demonstrativo, que lhe repassa as mudanças dos meses.
 */
public abstract class CalculosAb extends Observador {

	/** Os campos de que o cálculo depende; vazio, todos. */
	private final Set<String> campos;

	/**
	 * True while executar runs. It stops the changes executar writes from restarting the
	 * calculation.
	 */
	private boolean calculando;

	protected CalculosAb(String... campos) {
		this.campos = new HashSet<String>(Arrays.asList(campos));
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		// A null property name always recalculates, as if every field had changed.
		if (campos.isEmpty() || nomePropriedade == null || campos.contains(nomePropriedade)) {
			calcular();
		}
	}

	/** Refaz o cálculo, a não ser que ele já esteja em curso. */
	public void calcular() {
		if (calculando) {
			return;
		}
		calculando = true;
		try {
			executar();
		} finally {
			calculando = false;
		}
	}

	/** Faz o cálculo, escrevendo os campos calculados. */
	protected abstract void executar();
}
