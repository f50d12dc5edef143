package serpro.ppgd.irpf.gui;

/**
 * Tabela de lista das fichas. É a tabela de lista das telas de ganhos de capital, que já ordena,
 * mostra dicas e formata as Informacoes, sob o nome que as fichas usam.
 */
public class TableLista extends serpro.ppgd.irpf.gui.gcap.table.TableLista {

	private static final long serialVersionUID = 1L;

	/**
	 * These constructors only pass through to the capital gains list table, so fichas and those
	 * screens behave alike.
	 */
	public TableLista() {
		super();
	}

	public TableLista(TableListaModel model) {
		super(model);
	}

	public TableLista(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		super(model, colunaOrdenacao, colunasOrdenaveis);
	}
}
