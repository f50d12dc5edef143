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
}
