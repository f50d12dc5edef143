/*
 * Renders an Informacao cell by taking the base list renderer's label and showing the value's
 * formatted content in black. It centres the text when the raw value equals the "CPF não
 * informado" placeholder.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import serpro.ppgd.irpf.gui.TableListaCellRenderer;
import serpro.ppgd.negocio.Informacao;

public class EscrituracaoTableCellRenderer extends TableListaCellRenderer {

	private int colunaCodigo = 0;

	public EscrituracaoTableCellRenderer(int colunaCodigo) {
		super();
		this.colunaCodigo = colunaCodigo;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		JLabel retorno = (JLabel) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);

		if (value instanceof Informacao) {
			Informacao info = (Informacao) value;
			// naoFormatado gives the raw value, so the check compares against the unformatted
			// placeholder text.
			if (info.naoFormatado().equals("CPF n\u00e3o informado")){
				this.setHorizontalAlignment(SwingConstants.CENTER);
			}
		}
		
		retorno.setText(((Informacao) value).getConteudoFormatado());
		// Foreground is forced to black whether or not the row is selected.
		retorno.setForeground(Color.black);

		return retorno;

	}

}
