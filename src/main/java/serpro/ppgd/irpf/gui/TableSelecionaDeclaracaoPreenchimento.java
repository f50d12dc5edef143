/*
 * A sortable, single-selection table of declarations over the
 * TableModelSelecionaDeclaracaoPreenchimento model. Its TableRowSorter lets the view reorder or
 * filter rows. getIdentificadorDeclaracao reads the model directly, so callers turn a view row
 * into a model row first.
 */
package serpro.ppgd.irpf.gui;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * A tabela das declarações em preenchimento, ordenável e filtrável pelo seu TableRowSorter; os
 * índices de getIdentificadorDeclaracao são do modelo.
 */
public class TableSelecionaDeclaracaoPreenchimento extends JTable {

	private static final long serialVersionUID = 1L;

	private final TableRowSorter<TableModelSelecionaDeclaracaoPreenchimento> sorter;

	public TableSelecionaDeclaracaoPreenchimento() {
		this(new TableModelSelecionaDeclaracaoPreenchimento());
	}

	protected TableSelecionaDeclaracaoPreenchimento(TableModelSelecionaDeclaracaoPreenchimento model) {
		super(model);
		// The sorter is built on the same model handed to super, so its model indexes match those
		// of getModel().
		sorter = new TableRowSorter<>(model);
		setRowSorter(sorter);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowHeight(24);
		setFillsViewportHeight(true);
		// Columns cannot be dragged, so view column positions stay those of the model.
		getTableHeader().setReorderingAllowed(false);
	}

	public TableRowSorter<TableModelSelecionaDeclaracaoPreenchimento> getTableRowSorter() {
		return sorter;
	}

	/**
	 * linhaModelo goes to the model unchanged, so a selected view row must first pass through
	 * convertRowIndexToModel.
	 */
	public IdentificadorDeclaracao getIdentificadorDeclaracao(int linhaModelo) {
		return ((TableModelSelecionaDeclaracaoPreenchimento) getModel()).getIdentificadorDeclaracao(linhaModelo);
	}

	/** Escuta as mudanças da seleção de declarações. */
	public void addDeclaracaoSelectionListener(javax.swing.event.ListSelectionListener escutador) {
		// The listener receives view row indexes from the selection model.
		getSelectionModel().addListSelectionListener(escutador);
	}
}
