/*
 * Stand-in for the in-house framework's list of validation results (serpro.ppgd.negocio).
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

public class RetornosValidacoes {

	private final List<RetornoValidacao> lista = new ArrayList<>();

	public List<RetornoValidacao> getLista() {
		return lista;
	}

	public void add(RetornoValidacao r) {
		lista.add(r);
	}

	public void addAll(RetornosValidacoes outros) {
		lista.addAll(outros.lista);
	}

	public boolean isValido() {
		return lista.stream().allMatch(RetornoValidacao::isValido);
	}

	/** The result of highest severity, or a valid one when all are valid. */
	public RetornoValidacao getPrimeiroRetornoValidacaoMaisSevero() {
		RetornoValidacao pior = null;
		for (RetornoValidacao r : lista) {
			if (!r.isValido() && (pior == null || r.getSeveridade() > pior.getSeveridade())) {
				pior = r;
			}
		}
		return pior == null ? new RetornoValidacao() : pior;
	}
}
