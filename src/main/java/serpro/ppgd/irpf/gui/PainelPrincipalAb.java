package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.listener.ToolBarListener;

/**
 * Base das páginas principais de uma ficha: uma tabela e os botões Novo, Abrir e Excluir.
 */
public abstract class PainelPrincipalAb extends PainelDemonstrativoAb implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Subclasses get Novo, Abrir and Excluir clicks through ToolBarListener.
	 */
	public PainelPrincipalAb() {
	}
}
