package serpro.ppgd.irpf.gui;

/**
 * A tabela das declarações transmitidas; a coluna 0 do modelo é o recibo.
 */
public class TableSelecionaDeclaracaoTransmitida extends TableSelecionaDeclaracaoPreenchimento {

	/**
	 * Present because JTable is serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Keeps all of the parent's behaviour; only the model changes.
	 */
	public TableSelecionaDeclaracaoTransmitida() {
		super(new TableModelSelecionaDeclaracaoTransmitida());
	}
}
