package serpro.ppgd.irpf.gui.listener;

import java.awt.event.ActionEvent;

/**
 * Escutador da barra de ferramentas que tem, além de Novo, Abrir e Excluir, um botão próprio.
 */
public interface CustomToolBarListener extends ToolBarListener {

	/**
	 * Called for the extra button, alongside the inherited Novo, Abrir and Excluir handlers.
	 */
	void onBtnCustomClick(ActionEvent e);
}
