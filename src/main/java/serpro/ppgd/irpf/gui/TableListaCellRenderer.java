package serpro.ppgd.irpf.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Mostra uma célula de lista: a Informacao formatada (valores à direita, o resto à esquerda), com
 * as linhas em cores alternadas. Devolve sempre o mesmo componente.
 */
public class TableListaCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		if (value instanceof Component) {
			return (Component) value;
		}
		Object texto = value instanceof Informacao ? ((Informacao) value).formatado() : value;
		// super sets the text and the selection colors; the alignment and the stripe below
		// override them.
		super.getTableCellRendererComponent(table, texto, isSelected, hasFocus, row, column);
		setHorizontalAlignment(value instanceof Valor ? SwingConstants.RIGHT : SwingConstants.LEFT);
		// Selected rows keep the selection color. Other rows alternate on odd rows only when the
		// look and feel defines Table.alternateRowColor.
		if (!isSelected) {
			java.awt.Color alternada = UIManager.getColor("Table.alternateRowColor");
			setBackground(row % 2 == 1 && alternada != null ? alternada : table.getBackground());
		}
		// One instance serves every cell, so each call resets everything it sets.
		return this;
	}
}
