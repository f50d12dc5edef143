/*
 * Stand-in for the in-house framework's table row (serpro.ppgd.negocio): the columns of one entry
 * of a code table, column 0 being the code.
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ElementoTabela {

	private final List<String> colunas = new ArrayList<>();

	public ElementoTabela() {
	}

	public ElementoTabela(String... colunas) {
		this.colunas.addAll(Arrays.asList(colunas));
	}

	public String getConteudo(int coluna) {
		return coluna >= 0 && coluna < colunas.size() && colunas.get(coluna) != null ? colunas.get(coluna) : "";
	}

	public void setConteudo(int coluna, String conteudo) {
		while (colunas.size() <= coluna) {
			colunas.add("");
		}
		colunas.set(coluna, conteudo);
	}

	public void addConteudo(String conteudo) {
		colunas.add(conteudo);
	}

	public int size() {
		return colunas.size();
	}

	@Override
	public String toString() {
		return colunas.size() > 1 ? getConteudo(0) + " - " + getConteudo(1) : getConteudo(0);
	}
}
