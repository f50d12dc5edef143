package serpro.ppgd.irpf.gui.pendencias;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.Pendencia;

/**
 * Tabela dos avisos e erros da declaração (modelo TableModelPendencia): as linhas de título das
 * fichas em negrito, sobre fundo azulado; cada pendência com o ícone do seu tipo. O clique numa
 * pendência, ou Espaço/Enter sobre a linha selecionada, leva ao campo a corrigir, como na lista de
 * PainelPendencias.
 */
public class EditTablePendenciasIRPF extends JTable {

	private static final long serialVersionUID = 1L;

	/**
	 * The background of the form title rows.
	 */
	private static final Color COR_TITULO = new Color(0xe5, 0xee, 0xf3);

	/** Faz a navegação até o campo da pendência; criado no primeiro uso. */
	private transient PainelPendencias navegador;

	public EditTablePendenciasIRPF() {
		super(new TableModelPendencia());
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowHeight(26);
		setShowGrid(false);
		// No header: the rows themselves carry the form titles.
		setTableHeader(null);
		setFillsViewportHeight(true);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Min and max width are both 30, so the type column stays as wide as the icon.
		getColumnModel().getColumn(TableModelPendencia.COLUNA_TIPO).setMaxWidth(30);
		getColumnModel().getColumn(TableModelPendencia.COLUNA_TIPO).setMinWidth(30);
		RendererPendencia renderer = new RendererPendencia();
		// The same renderer is registered for Object, Icon and String, so no column class falls
		// back to the default look.
		setDefaultRenderer(Object.class, renderer);
		setDefaultRenderer(Icon.class, renderer);
		setDefaultRenderer(String.class, renderer);
		getAccessibleContext().setAccessibleName("Avisos e Erros");

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// rowAtPoint gives -1 for clicks on the empty area that fillsViewportHeight paints
				// below the rows.
				int linha = rowAtPoint(e.getPoint());
				if (linha >= 0) {
					selecionaPendenciaDaLinha(linha);
				}
			}
		});
		AbstractAction acao = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				int linha = getSelectedRow();
				if (linha >= 0) {
					selecionaPendenciaDaLinha(linha);
				}
			}
		};
		// Space is bound in the focused map, which Swing consults before the ancestor maps.
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "selecionaPendencia");
		// The table's own Enter binding, which moves the selection to the next row, sits in this
		// map; this replaces it.
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				"selecionaPendencia");
		getActionMap().put("selecionaPendencia", acao);
	}

	/** Leva ao campo da pendência da linha (da vista); uma linha de título não faz nada. */
	public void selecionaPendenciaDaLinha(int linhaVista) {
		// The view row is converted first, so the right pendency is used even when the table is
		// sorted.
		int linha = convertRowIndexToModel(linhaVista);
		Pendencia pendencia = ((TableModelPendencia) getModel()).getPendencia(linha);
		if (pendencia != null) {
			// An empty PainelPendencias is enough here: only its navigation to the pendency's
			// field is used.
			if (navegador == null) {
				navegador = new PainelPendencias(Collections.<Pendencia> emptyList());
			}
			navegador.selecionaPendencia(pendencia);
		}
	}

	/** Títulos de ficha em negrito sobre fundo azulado; pendências em branco, com o ícone do tipo. */
	private final class RendererPendencia extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionada, boolean foco,
				int linha, int coluna) {
			// An empty value is passed so the default renderer sets no text; the text and icon are
			// filled in below.
			JLabel rotulo = (JLabel) super.getTableCellRendererComponent(tabela, "", selecionada, foco, linha, coluna);
			LinhaPendencia l = ((TableModelPendencia) getModel()).getLinha(convertRowIndexToModel(linha));
			int colunaModelo = convertColumnIndexToModel(coluna);
			// The label is reused for every cell, so icon, text, font and border are reset on each
			// call.
			rotulo.setIcon(null);
			rotulo.setText("");
			rotulo.setFont(FontesUtil.FONTE_NORMAL);
			rotulo.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
			if (colunaModelo == TableModelPendencia.COLUNA_TIPO) {
				rotulo.setHorizontalAlignment(SwingConstants.CENTER);
				rotulo.setIcon(l.getTipo());
			} else {
				rotulo.setHorizontalAlignment(SwingConstants.LEFT);
				rotulo.setText(l.getCampo());
			}
			// A row with no pendency is a form title.
			if (l.getPendencia() == null) {
				rotulo.setFont(rotulo.getFont().deriveFont(Font.BOLD));
				// In a selected row the selection background is kept.
				if (!selecionada) {
					rotulo.setBackground(COR_TITULO);
				}
				rotulo.getAccessibleContext().setAccessibleName("Ficha: " + l.getCampo());
			} else {
				if (!selecionada) {
					rotulo.setBackground(Color.WHITE);
				}
				rotulo.getAccessibleContext().setAccessibleName(
						(l.isAviso() ? "Pendência do tipo Aviso: " : "Pendência do tipo Erro: ") + l.getCampo());
			}
			return rotulo;
		}
	}
}
