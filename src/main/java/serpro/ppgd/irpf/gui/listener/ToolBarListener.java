package serpro.ppgd.irpf.gui.listener;

import java.awt.event.ActionEvent;

/**
 * Escutador dos botões Novo, Abrir e Excluir da barra de ferramentas de uma lista.
 */
public interface ToolBarListener {

	/**
	 * Each method receives the button's own event; the three buttons act independently.
	 */
	void onBtnNovoClick(ActionEvent e);

	void onBtnAbrirClick(ActionEvent e);

	void onBtnExcluirClick(ActionEvent e);
}
