package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.gcap.table.GCAPListSelectionModel;

/**
 * Tabela de lista cuja última linha é a dos totais, que não se seleciona nem se abre.
 */
public class TableListaSumario extends TableLista {

	private static final long serialVersionUID = 1L;

	public TableListaSumario(TableListaModel model) {
		super(model);
	}

	public TableListaSumario(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		super(model, colunaOrdenacao, colunasOrdenaveis);
	}

	@Override
	protected void definirSelectionModel() {
		setSelectionModel(new GCAPListSelectionModel(getRowCount(), true));
	}

	/** O ordenador das linhas: ordena os itens e deixa a linha de totais sempre por último. */
	@Override
	protected javax.swing.table.TableRowSorter<TableListaModel> getTableRowSorter() {
		// A plain sorter would place the totals row among the items.
		return new OrdenadorComTotais((TableListaModel) getModel());
	}

	/**
	 * Ordena as linhas dos itens como a lista ordena; a última linha do modelo (a dos totais) fica no
	 * fim, em ordem crescente ou decrescente.
	 */
	private static final class OrdenadorComTotais extends javax.swing.table.TableRowSorter<TableListaModel> {

		/** O valor que o ordenador vê em qualquer coluna da linha de totais. */
		private static final Object TOTAIS = new Object();

		OrdenadorComTotais(TableListaModel model) {
			super(model);
			// Every column of the model's last row reads as TOTAIS, which the comparator
			// recognizes by identity.
			final ModelWrapper<TableListaModel, Integer> base = getModelWrapper();
			setModelWrapper(new ModelWrapper<TableListaModel, Integer>() {
				@Override
				public TableListaModel getModel() {
					return base.getModel();
				}

				@Override
				public int getColumnCount() {
					return base.getColumnCount();
				}

				@Override
				public int getRowCount() {
					return base.getRowCount();
				}

				@Override
				public Object getValueAt(int row, int column) {
					return row == base.getRowCount() - 1 ? TOTAIS : base.getValueAt(row, column);
				}

				@Override
				public Integer getIdentifier(int row) {
					return base.getIdentifier(row);
				}
			});
		}

		@Override
		protected boolean useToString(int column) {
			// Always false, so the comparator receives the raw values, TOTAIS included. porTexto
			// keeps string comparison for the columns that would have used it.
			return false;
		}

		@Override
		@SuppressWarnings("unchecked")
		public java.util.Comparator<?> getComparator(final int column) {
			final java.util.Comparator<Object> comparador = (java.util.Comparator<Object>) super.getComparator(column);
			final boolean porTexto = super.useToString(column);
			return new java.util.Comparator<Object>() {
				@Override
				public int compare(Object a, Object b) {
					if (a == TOTAIS || b == TOTAIS) {
						if (a == b) {
							return 0;
						}
						// TOTAIS sorts after anything. The sorter reverses results for descending
						// order, so the result is negated first to keep totals at the bottom.
						int ultimo = a == TOTAIS ? 1 : -1;
						return isDecrescente(column) ? -ultimo : ultimo;
					}
					return porTexto ? comparador.compare(a.toString(), b.toString()) : comparador.compare(a, b);
				}
			};
		}

		private boolean isDecrescente(int column) {
			for (SortKey chave : getSortKeys()) {
				if (chave.getColumn() == column) {
					return chave.getSortOrder() == javax.swing.SortOrder.DESCENDING;
				}
			}
			// A column that is not among the sort keys counts as ascending.
			return false;
		}
	}
}
