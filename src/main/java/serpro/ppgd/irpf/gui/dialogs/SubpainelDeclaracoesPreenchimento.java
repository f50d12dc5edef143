/*
 * Places a TableSelecionaDeclaracaoPreenchimento in a scroll pane that fills the panel. The public
 * constructor creates a new table, and the protected one lets a subclass supply its own.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoPreenchimento;

/**
 * A lista das declarações em preenchimento, para os diálogos que escolhem uma declaração.
 */
public class SubpainelDeclaracoesPreenchimento extends JPanel {

	private static final long serialVersionUID = 1L;

	private final TableSelecionaDeclaracaoPreenchimento tabela;

	public SubpainelDeclaracoesPreenchimento() {
		this(new TableSelecionaDeclaracaoPreenchimento());
	}

	protected SubpainelDeclaracoesPreenchimento(TableSelecionaDeclaracaoPreenchimento tabela) {
		super(new BorderLayout());
		this.tabela = tabela;
		JScrollPane scroll = new JScrollPane(tabela);
		// The white viewport fills the space below the last row.
		scroll.getViewport().setBackground(Color.WHITE);
		add(scroll, BorderLayout.CENTER);
	}

	public TableSelecionaDeclaracaoPreenchimento getTabela() {
		return tabela;
	}

	/**
	 * Passes the selection mode straight to the table.
	 */
	public void setSelectionMode(int modo) {
		tabela.setSelectionMode(modo);
	}
}
