/*
 * Stand-in for the in-house framework's code-table builder (serpro.ppgd.negocio.util): builds the
 * table of a Codigo row by row (add each column, EOL ends the row) and hands it over with
 * aplicaAlteracoes().
 */
package serpro.ppgd.negocio.util;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

public class PreenchedorCodigo {

	private final Codigo codigo;
	private final List<ElementoTabela> tabela = new ArrayList<>();
	private ElementoTabela linha = new ElementoTabela();

	public PreenchedorCodigo(Codigo codigo) {
		this.codigo = codigo;
	}

	public PreenchedorCodigo add(String coluna) {
		linha.addConteudo(coluna);
		return this;
	}

	public PreenchedorCodigo EOL() {
		tabela.add(linha);
		linha = new ElementoTabela();
		return this;
	}

	public void aplicaAlteracoes() {
		codigo.setColecaoElementoTabela(tabela);
	}
}
