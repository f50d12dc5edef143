package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Renders every cell as a fresh opaque JLabel, so no state carries over between cells; colours
 * depend on the model's editability, and focus overrides them.
 */
public class MovimentacaoRebanhoCellRenderer implements TableCellRenderer {

	/** Cor do texto em campos nao editaveis. */
	private static final Color FG_NAO_EDITAVEL = new Color(11, 56, 90);

	/** Cor de fundo em campos nao editaveis. */
	private static final Color BG_NAO_EDITAVEL = new Color(213, 231, 245);

	/**
	 * The value must not be null: non-Informacao values fall through to toString().
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel retorno = new JLabel();
		retorno.setOpaque(true);

		// Define o Value que sera exibido no texto da celula.
		String texto = (value instanceof Informacao) ? ((Informacao) value).formatado()
				: value.toString();
		retorno.setText(texto);

		// Define cores diferentes na celula dependendo de ela estar bloqueada para edicao ou nao.
		if (!table.getModel().isCellEditable(row, column)) {
			retorno.setForeground(FG_NAO_EDITAVEL);
			retorno.setBackground(BG_NAO_EDITAVEL);
		} else {
			retorno.setBackground(Color.white);
			retorno.setFont(retorno.getFont().deriveFont(Font.PLAIN));
		}

		// Alinha o Valor(moeda) a direita, Alfa a esquerda, demais ao centro
		if (value instanceof Valor)
			retorno.setHorizontalAlignment(SwingConstants.RIGHT);
		else if (value instanceof Alfa)
			retorno.setHorizontalAlignment(SwingConstants.LEFT);
		else
			retorno.setHorizontalAlignment(SwingConstants.CENTER);

		// Runs after the editability colours, so a focused cell always shows white text on the
		// table's selection colour, even when locked.
		if (hasFocus) {
			retorno.setForeground(Color.WHITE);
			retorno.setBackground(table.getSelectionBackground());
		}

		// Usa borda vazia na celula
		retorno.setBorder(ConstantesGlobaisIRPF.bordaVazia);

		return retorno;
	}

}
