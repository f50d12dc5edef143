/*
 * A list table for TableListaModel data: multiple-row selection, a fixed header sized to its
 * tallest renderer, and tooltips showing a cell's full formatted value. An F12 handler composes a
 * row and column description from the accessibility headers. A GCAPListSelectionModel is kept
 * sized to the model's row count through a model listener. The three-argument constructor also
 * installs a row sorter that limits which columns sort, compares column 0 by type, and starts with
 * an ascending key.
 */
package serpro.ppgd.irpf.gui.gcap.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.gui.TableListaCellRenderer;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.util.UtilitariosString;

public class TableLista extends serpro.ppgd.irpf.gui.IRPFTableAb {
	private static final long serialVersionUID = 1L;

	private int[] colunasNaoOrdenaveis = null;

	/**
	 * Runs none of the configuration below; the selection model, renderer, listeners and sorter
	 * are left as the superclass sets them.
	 */
	public TableLista() {
	}

	public TableLista(TableListaModel model) {
		super(model);
		configuraTabela();
		configuraHeaderTabela();
		adicionaListeners();
		configurarAcessibilidadeColunas();
	}

	/**
	 * Sorting is configured only after the one-argument constructor has finished all other setup.
	 */
	public TableLista(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		this(model);
		configuraOrdenacao(colunaOrdenacao, colunasOrdenaveis);
	}

	private void configurarAcessibilidadeColunas() {
		// Remove o KeyListener padrão herdado
		this.removeKeyListener(super.getDefaultKeyAdapter());

		setDefaultKeyAdapter(new KeyAdapter() {

		@Override
		public void keyPressed(KeyEvent e) {

			// Describes the selected cell. An empty row-header entry falls back to the 1-based row
			// number, so row 2 becomes "Linha 3".
			TableLista.this.setSurrendersFocusOnKeystroke(true);
			int row = TableLista.this.getSelectedRow();
			int col = TableLista.this.getSelectedColumn();
			String coluna;
			String linha;
			String txtAviso = "";

			// Verifica se o usuário apertou a tecla F12
			if (e.getKeyCode() == KeyEvent.VK_F12) {

				if (accessibleRowHeader != null) {
					linha = "".equals(accessibleRowHeader[row]) ? String.valueOf(row + 1) : accessibleRowHeader[row];
					txtAviso = "Linha " + linha;
				} else {
					txtAviso = "Linha " + String.valueOf(row + 1);
				}

				if (accessibleColumnHeader != null) {
					coluna = "".equals(accessibleColumnHeader[col]) ? "" : accessibleColumnHeader[col];
					txtAviso = txtAviso + ". Coluna " + coluna;
				}

				if (!"".equals(txtAviso)) {}
			}
		}
		});
		// Adiciona o KeyListener configurado
		addKeyListener(getDefaultKeyAdapter());
	}

	private void configuraTabela() {
		// Must run before the listener is added, because the listener casts the selection model to
		// GCAPListSelectionModel. An override of definirSelectionModel has to install that type.
		definirSelectionModel();
		getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent event) {
				// Resizes the selection model to the model's row count after every change, so
				// selection indexes stay within the data.
				AbstractTableModel atm = (AbstractTableModel) event.getSource();
				((GCAPListSelectionModel) getSelectionModel()).setRowCount(atm.getRowCount());
			}
		});
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setColumnSelectionAllowed(false);
		setDefaultRenderer(Object.class, new TableListaCellRenderer());
	}

	/**
	 * Define o modelo de seleção da tabela
	 */
	protected void definirSelectionModel() {
		// Sized from the row count at construction time; later changes reach it through the model
		// listener in configuraTabela.
		setSelectionModel(new GCAPListSelectionModel(getRowCount()));
	}

	private void configuraHeaderTabela() {
		// Columns can be neither dragged nor resized.
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(false);
	}

	private void adicionaListeners() {
		// Exibe o tooltip
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent me) {

				int idx = 0;
				// Cleared on every move, so a position outside any row keeps an empty tooltip.
				setToolTipText("");
				idx = rowAtPoint(new Point(me.getX(), me.getY()));

				if (idx != -1) {

					// Tooltips read the model, so the view row must be converted through the
					// sorter, when one is installed.
					int lin = convertRowIndexToModel(idx);
					int col = columnAtPoint(new Point(me.getX(), me.getY()));
					String msg = null;
					if (col != -1 && lin != -1) {
						Informacao info = ((TableListaModel) getModel()).getInformacaoAt(lin, col);
						// Empty or missing values set a null tooltip, which hides it. Other values
						// are wrapped every 100 characters with <br> inside bold HTML.
						if (info != null && !info.isVazio()) {
							msg = "<HTML><B><LEFT>" + UtilitariosString.insereQuebraDeLinha(info.formatado(), 100, "<br>") + "</LEFT></B></HTML>";
						}
					}
					setToolTipText(msg);
				}
			}
		});
	}

	/**
	 * A null or empty array makes every column unsortable; otherwise each column not listed
	 * becomes unsortable. The initial sort key is added whenever the array is non-null.
	 */
	private void configuraOrdenacao(int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		final TableRowSorter<TableListaModel> sorter = getTableRowSorter();
		if (colunasOrdenaveis == null || colunasOrdenaveis.length == 0) {
			inicializaColunasNaoOrdenaveis();
		} else {
			setColunasOrdenaveis(colunasOrdenaveis);
		}

		// An empty array would leave colunasNaoOrdenaveis unset in setColunasOrdenaveis, so it
		// is treated above like no sortable columns.
		for (int i = 0; i < colunasNaoOrdenaveis.length; i++) {
			sorter.setSortable(colunasNaoOrdenaveis[i], false);
		}

		// Column 0 gets this comparator whether or not it is sortable. Inteiro values compare as
		// integers and Data values as dates; a date that cannot be converted counts as greater
		// (1). Anything else compares by its toString text.
		sorter.setComparator(0, new Comparator<Object>() {
			public int compare(Object valor, Object outroValor) {
				if (valor instanceof Inteiro && outroValor instanceof Inteiro) {
					Integer conteudo1 = Integer.valueOf(((Inteiro) valor).getConteudoInteiro());
					Integer conteudo2 = Integer.valueOf(((Inteiro) outroValor).getConteudoInteiro());
					return conteudo1.compareTo(conteudo2);
				} else if (valor instanceof Data && outroValor instanceof Data) {
					int resultado = 1;
					try {
						resultado = ((Data) valor).asDate().compareTo(((Data) outroValor).asDate());
					} catch (Exception e) {
					}
					return resultado;
				} else {
					return valor.toString().compareTo(outroValor.toString());
				}
			}
		});

		List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();

		if(colunasOrdenaveis != null){
			RowSorter.SortKey sk = new RowSorter.SortKey(colunaOrdenacao, SortOrder.ASCENDING);
			keys.add(sk);			
		}

		sorter.setSortKeys(keys);
		setRowSorter(sorter);
	}

	private void inicializaColunasNaoOrdenaveis() {
		// Lists every model column index, 0 to n-1.
		colunasNaoOrdenaveis = new int[getModel().getColumnCount()];
		for (int i = 0; i < colunasNaoOrdenaveis.length; i++) {
			colunasNaoOrdenaveis[i] = i;
		}
	}

	/**
	 * Stores the complement of the given columns: with 4 columns and sortable {0, 2},
	 * colunasNaoOrdenaveis becomes {1, 3}. A null or empty array leaves the previous value
	 * untouched.
	 */
	public void setColunasOrdenaveis(Integer[] colunasOrdenaveis) {
		if(colunasOrdenaveis != null && colunasOrdenaveis.length != 0){
			colunasNaoOrdenaveis = new int[getModel().getColumnCount() - colunasOrdenaveis.length];
			List<Integer> colunasOrdenaveisList = Arrays.asList(colunasOrdenaveis);
			for (int i = 0, j = 0; i < getModel().getColumnCount(); i++) {
				if (!colunasOrdenaveisList.contains(i)) {
					colunasNaoOrdenaveis[j++] = i;
				}
			}
		}
	}

	/**
	 * Builds a new sorter on each call; subclasses can override it to supply their own.
	 */
	protected TableRowSorter<TableListaModel> getTableRowSorter() {
		return new TableRowSorter<TableListaModel>((TableListaModel) getModel());
	}

	protected JTableHeader createDefaultTableHeader() {
		// Header height is the tallest header renderer's preferred height plus 3, so renderers of
		// 18 and 22 give 25. The value is cached in preferredHeight, with -1 meaning recompute,
		// and adding or removing a column resets it.
		return new JTableHeader(columnModel) {

			private static final long serialVersionUID = 1L;
			private int preferredHeight = -1;

			private Component getHeaderRenderer(int columnIndex) {
				TableColumn aColumn;
				TableCellRenderer renderer;
				Component comp;

				aColumn = getColumnModel().getColumn(columnIndex);
				renderer = aColumn.getHeaderRenderer();
				if (renderer == null) {
					renderer = getDefaultRenderer();
				}
				// Row -1, unselected and unfocused, renders the cell as a header rather than as
				// data.
				comp = renderer.getTableCellRendererComponent(getTable(), aColumn.getHeaderValue(), false, false, -1, columnIndex);
				return comp;
			}

			private int getPreferredHeight() {
				if (preferredHeight == -1) {
					preferredHeight = 0;
					TableColumnModel columnModel = getColumnModel();
					for (int column = 0; column < columnModel.getColumnCount(); column++) {
						Component comp = getHeaderRenderer(column);
						int rendererHeight = comp.getPreferredSize().height;
						preferredHeight = Math.max(preferredHeight, rendererHeight);
					}
				}
				return preferredHeight + 3;
			}

			@Override
			public Dimension getPreferredSize() {
				// Only the height is replaced; the width still comes from the standard header
				// calculation.
				return new Dimension(super.getPreferredSize().width,
						getPreferredHeight());
			}

			@Override
			public void columnAdded(TableColumnModelEvent e) {
				preferredHeight = -1;
				super.columnAdded(e);
			}

			@Override
			public void columnRemoved(TableColumnModelEvent e) {
				preferredHeight = -1;
				super.columnRemoved(e);
			}
		};
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	protected void iniciaModelVazio() {

	}
}
