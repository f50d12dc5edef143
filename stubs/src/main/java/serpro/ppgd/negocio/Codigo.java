/*
 * Stand-in for the in-house framework's coded field (serpro.ppgd.negocio): holds the code (column 0)
 * of one entry of its table of ElementoTabela; the other columns of that entry are read with
 * getConteudoAtual.
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

public class Codigo extends InformacaoTexto<Codigo> {

	private List<ElementoTabela> tabela = new ArrayList<>();

	public Codigo() {
	}

	public Codigo(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public Codigo(ObjetoNegocio owner, String nomeCampo, List<ElementoTabela> tabela) {
		super(owner, nomeCampo);
		setColecaoElementoTabela(tabela);
	}

	@Override
	protected void atribuiConteudo(String novo) {
		conteudo = novo == null ? "" : novo.trim();
	}

	public void setColecaoElementoTabela(List<ElementoTabela> tabela) {
		this.tabela = tabela == null ? new ArrayList<>() : tabela;
	}

	public List<ElementoTabela> getColecaoElementoTabela() {
		return tabela;
	}

	/** The table entry whose code is the current content, or null. */
	public ElementoTabela getElementoTabela() {
		for (ElementoTabela e : tabela) {
			if (e.getConteudo(0).equals(conteudo)) {
				return e;
			}
		}
		return null;
	}

	/** Column of the current entry; column 0 is the code itself, even when the table lacks it. */
	public String getConteudoAtual(int coluna) {
		ElementoTabela e = getElementoTabela();
		if (e == null) {
			return coluna == 0 ? conteudo : "";
		}
		return e.getConteudo(coluna);
	}

	/** The description of the current entry (column 1), or the code when there is none. */
	public String getDescricaoDefault() {
		String d = getConteudoAtual(1);
		return d.isEmpty() ? conteudo : d;
	}

	/** True when the content is empty or is a code of the table (a table without entries takes any code). */
	public boolean isCodigoDaTabela() {
		return conteudo.isEmpty() || tabela.isEmpty() || getElementoTabela() != null;
	}
}
