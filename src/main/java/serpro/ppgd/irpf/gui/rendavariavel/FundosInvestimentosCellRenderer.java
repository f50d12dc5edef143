/*
 * Renders each table cell as a new opaque, right-aligned JLabel that shows the formatted text of
 * the cell's Informacao value. Its colors depend on selection, focus and whether the model lets
 * the cell be edited.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.negocio.Informacao;

public class FundosInvestimentosCellRenderer implements TableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel retorno;
		retorno = new JLabel();
		retorno.setOpaque(true);
		// The value must be an Informacao, because any other type fails this cast.
		retorno.setText(((Informacao) value).formatado());
		// Only a cell that is both selected and focused gets the selection colors. Other selected
		// cells fall through to the editable or read-only styling.
		if (isSelected && hasFocus) {
			retorno.setForeground(Color.WHITE);
			retorno.setBackground(table.getSelectionBackground());
		} else {
			// Editability is asked of the model with the same row and column indexes the table
			// passes in.
			if (table.getModel().isCellEditable(row, column)) {
				retorno.setBackground(Color.WHITE);
				retorno.setFont(retorno.getFont().deriveFont(Font.PLAIN));
			}
			else {
				retorno.setBackground(new Color(245, 245, 245));
				retorno.setForeground(new Color(155, 155, 155));
			}
		}
		
		// Todas as colunas ficam alinhadas a direita
		retorno.setHorizontalAlignment(SwingConstants.RIGHT);
		retorno.setBorder(ConstantesGlobaisIRPF.bordaVazia);
		return retorno;
	}
}
