/*
 * Builds the Novo, Abrir and Excluir button row for a list page. Each click is passed to every
 * registered ToolBarListener in the order they were added, and valueChanged enables Abrir and
 * Excluir only while the table's selection model has a selected row.
 */
package serpro.ppgd.irpf.gui;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import serpro.ppgd.irpf.gui.listener.ToolBarListener;

/**
 * Barra de botões de uma lista: Novo, Abrir e Excluir. Escuta a seleção da tabela para habilitar
 * Abrir e Excluir só quando há linha selecionada, e repassa os cliques aos escutadores.
 */
public class JIRPFToolbar extends JPanel implements ListSelectionListener {

	private static final long serialVersionUID = 1L;

	private final JButton btnNovo = new JButton("Novo");
	private final JButton btnAbrir = new JButton("Abrir");
	private final JButton btnExcluir = new JButton("Excluir");
	/**
	 * Protected so subclasses can send their own buttons' clicks to the same listeners; a listener
	 * added twice is called twice per click.
	 */
	protected final List<ToolBarListener> listeners = new ArrayList<>();

	public JIRPFToolbar() {
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		configurar(btnNovo, 'N', "Novo");
		configurar(btnAbrir, 'A', "Abrir");
		configurar(btnExcluir, 'E', "Excluir");
		// The list is read at click time, so listeners added after construction still receive the
		// clicks.
		btnNovo.addActionListener(e -> listeners.forEach(l -> l.onBtnNovoClick(e)));
		btnAbrir.addActionListener(e -> listeners.forEach(l -> l.onBtnAbrirClick(e)));
		btnExcluir.addActionListener(e -> listeners.forEach(l -> l.onBtnExcluirClick(e)));
		add(btnNovo);
		add(btnAbrir);
		add(btnExcluir);
	}

	private static void configurar(JButton botao, char mnemonico, String comando) {
		botao.setMnemonic(mnemonico);
		botao.setActionCommand(comando);
	}

	public void addToolBarListener(ToolBarListener listener) {
		listeners.add(listener);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Casts the event source, so the toolbar must be registered on a ListSelectionModel; until
		// the first selection event, both buttons keep their initial enabled state.
		boolean selecionado = !((ListSelectionModel) e.getSource()).isSelectionEmpty();
		btnAbrir.setEnabled(selecionado);
		btnExcluir.setEnabled(selecionado);
	}

	public JButton getBtnNovo() {
		return btnNovo;
	}

	public JButton getBtnAbrir() {
		return btnAbrir;
	}

	public JButton getBtnExcluir() {
		return btnExcluir;
	}
}
