package serpro.ppgd.irpf.gui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Tabela base das telas do programa: seleção por linha e grade visível.
 */
public class JPPGDTable extends JTable {

	private static final long serialVersionUID = 1L;

	public JPPGDTable() {
		super();
		// The table stretches to the viewport height, so the area below the last row belongs to
		// the table.
		setFillsViewportHeight(true);
	}

	public JPPGDTable(TableModel model) {
		super(model);
		setFillsViewportHeight(true);
	}
}
