package serpro.ppgd.irpf.gui.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor das células cujo valor já é um componente (por exemplo o rótulo do mês): mostra o próprio
 * componente e não muda o valor.
 */
public class JComponentCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	private Object valor;

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Kept so getCellEditorValue returns the same object, leaving the cell value unchanged
		// when editing stops.
		valor = value;
		// A non-component value is shown as text; null shows as "null".
		return value instanceof Component ? (Component) value : new JLabel(String.valueOf(value));
	}

	@Override
	public Object getCellEditorValue() {
		return valor;
	}
}
