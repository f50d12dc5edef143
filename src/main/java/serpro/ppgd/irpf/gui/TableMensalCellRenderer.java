package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.negocio.Informacao;

/**
 * Desenha uma tabela mensal com linha de totais (carnê-leão, receitas e despesas da atividade rural
 * no Brasil): a coluna do mês em fundo azul, os valores alinhados à direita, as células que não se
 * editam em cinza e a linha de totais em negrito.
 */
public class TableMensalCellRenderer implements TableCellRenderer {

	private static final Color COR_MES = new Color(0, 76, 119);
	private static final Color COR_TOTAL = new Color(231, 245, 249);
	private static final Color COR_FUNDO_NAO_EDITAVEL = new Color(245, 245, 245);
	private static final Color COR_TEXTO_NAO_EDITAVEL = new Color(110, 110, 110);

	private final int linhaTotal;

	/** O renderer da tabela cuja linha de totais (no modelo) é a dada. */
	public TableMensalCellRenderer(int linhaTotal) {
		// linhaTotal is a model row index, compared against the converted view row.
		this.linhaTotal = linhaTotal;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Works in model indices so the totals row and the editable check stay right when rows are
		// sorted or columns moved.
		int linhaModelo = table.convertRowIndexToModel(row);
		int colunaModelo = table.convertColumnIndexToModel(column);
		boolean total = linhaModelo == linhaTotal;

		// JComponent values (the month column) are painted directly: blue, or the totals color on
		// the totals row.
		if (value instanceof JComponent) {
			JComponent celula = (JComponent) value;
			celula.setOpaque(true);
			celula.setBackground(total ? COR_TOTAL : COR_MES);
			return celula;
		}

		// A new label on each call, so no colors carry over between cells.
		JLabel retorno = new JLabel();
		retorno.setOpaque(true);
		retorno.setText(value instanceof Informacao ? ((Informacao<?>) value).formatado() : "");
		retorno.setHorizontalAlignment(SwingConstants.RIGHT);
		retorno.setBorder(ConstantesGlobaisIRPF.bordaVazia);
		// Only the selected cell that has focus is highlighted; other selected cells keep their
		// normal colors.
		if (isSelected && hasFocus) {
			retorno.setForeground(Color.WHITE);
			retorno.setBackground(table.getSelectionBackground());
		} else if (total) {
			retorno.setBackground(COR_TOTAL);
			retorno.setForeground(Color.BLACK);
		} else if (table.getModel().isCellEditable(linhaModelo, colunaModelo)) {
			retorno.setBackground(Color.WHITE);
			retorno.setForeground(Color.BLACK);
		} else {
			retorno.setBackground(COR_FUNDO_NAO_EDITAVEL);
			retorno.setForeground(COR_TEXTO_NAO_EDITAVEL);
		}
		// Bold only on the totals row.
		retorno.setFont(table.getFont().deriveFont(total ? Font.BOLD : Font.PLAIN));
		return retorno;
	}
}
