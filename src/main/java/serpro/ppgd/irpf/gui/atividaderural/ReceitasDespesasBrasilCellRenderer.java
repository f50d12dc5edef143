package serpro.ppgd.irpf.gui.atividaderural;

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
 * Desenha a tabela mensal das receitas e despesas no Brasil: a coluna do mês em fundo azul, os
 * valores alinhados à direita, os meses que não se editam em cinza e a linha de totais em negrito.
 */
public class ReceitasDespesasBrasilCellRenderer implements TableCellRenderer {

	private static final Color COR_MES = new Color(0, 76, 119);
	private static final Color COR_TOTAL = new Color(231, 245, 249);
	private static final Color COR_FUNDO_NAO_EDITAVEL = new Color(245, 245, 245);
	private static final Color COR_TEXTO_NAO_EDITAVEL = new Color(110, 110, 110);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		int linhaModelo = table.convertRowIndexToModel(row);
		int colunaModelo = table.convertColumnIndexToModel(column);
		boolean linhaTotal = linhaModelo == TableModelReceitasDespesasBrasil.LINHA_TOTAL;

		if (value instanceof JComponent) {
			JComponent celula = (JComponent) value;
			celula.setOpaque(true);
			celula.setBackground(linhaTotal ? COR_TOTAL : COR_MES);
			return celula;
		}

		JLabel retorno = new JLabel();
		retorno.setOpaque(true);
		retorno.setText(value instanceof Informacao ? ((Informacao<?>) value).formatado() : "");
		retorno.setHorizontalAlignment(SwingConstants.RIGHT);
		retorno.setBorder(ConstantesGlobaisIRPF.bordaVazia);
		if (isSelected && hasFocus) {
			retorno.setForeground(Color.WHITE);
			retorno.setBackground(table.getSelectionBackground());
		} else if (linhaTotal) {
			retorno.setBackground(COR_TOTAL);
			retorno.setForeground(Color.BLACK);
		} else if (table.getModel().isCellEditable(linhaModelo, colunaModelo)) {
			retorno.setBackground(Color.WHITE);
			retorno.setForeground(Color.BLACK);
		} else {
			retorno.setBackground(COR_FUNDO_NAO_EDITAVEL);
			retorno.setForeground(COR_TEXTO_NAO_EDITAVEL);
		}
		retorno.setFont(table.getFont().deriveFont(linhaTotal ? Font.BOLD : Font.PLAIN));
		return retorno;
	}
}
