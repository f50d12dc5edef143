/*
 * Draws a table header in which each column that belongs to groups in a GroupableTableColumnModel
 * gets its groups' title cells stacked above its own title cell. The header asks the model for
 * each column's group path, outermost first. The UI walks the columns from left to right. It
 * paints each group once, at the x of its first column, with the width of all its columns
 * together. The column's own cell then fills the height that is left. The preferred height is the
 * tallest such stack of group heights plus the column title.
 */
package serpro.ppgd.irpf.gui.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Cabecalho de tabela que desenha, acima dos titulos das colunas, os grupos registrados num
 * {@link GroupableTableColumnModel}. Colunas fora de grupos ocupam a altura toda do cabecalho.
 */
public class GroupableTableHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	public GroupableTableHeader(TableColumnModel model) {
		super(model);
		// os grupos nao acompanham o arraste de colunas
		setReorderingAllowed(false);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// Replacing the UI after super.updateUI keeps the grouped painting when the look and feel
		// changes.
		setUI(new GroupableTableHeaderUI());
	}

	/** Grupos da coluna, do mais externo ao mais interno. */
	protected List<ColumnGroup> getColumnGroups(TableColumn column) {
		if (getColumnModel() instanceof GroupableTableColumnModel) {
			return ((GroupableTableColumnModel) getColumnModel()).getColumnGroups(column);
		}
		return Collections.emptyList();
	}

	/** Desenha as celulas dos grupos e, abaixo delas, as celulas das colunas. */
	protected static class GroupableTableHeaderUI extends BasicTableHeaderUI {

		private GroupableTableHeader getHeader() {
			return (GroupableTableHeader) header;
		}

		private Component getColumnComponent(int index) {
			TableColumn coluna = header.getColumnModel().getColumn(index);
			TableCellRenderer r = coluna.getHeaderRenderer() != null ? coluna.getHeaderRenderer() : header.getDefaultRenderer();
			return r.getTableCellRendererComponent(header.getTable(), coluna.getHeaderValue(), false, false, -1, index);
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			TableColumnModel cm = header.getColumnModel();
			Rectangle clip = g.getClipBounds();
			// An identity set makes a group that spans several columns paint only at its first
			// column. Later columns still add its height to y. Example: a group over columns of
			// widths 50 and 70 is painted at x=0 with width 120.
			Set<ColumnGroup> pintados = Collections.newSetFromMap(new IdentityHashMap<>());
			int x = 0;
			for (int i = 0; i < cm.getColumnCount(); i++) {
				TableColumn coluna = cm.getColumn(i);
				int y = 0;
				for (ColumnGroup grupo : getHeader().getColumnGroups(coluna)) {
					Dimension d = grupo.getSize(header.getTable());
					if (pintados.add(grupo)) {
						pinta(g, clip, grupo.getHeaderComponent(header.getTable(), header), new Rectangle(x, y, d.width, d.height));
					}
					y += d.height;
				}
				// Example: with a header 40 tall and one group 18 tall, the column cell gets a
				// height of 22.
				pinta(g, clip, getColumnComponent(i), new Rectangle(x, y, coluna.getWidth(), header.getHeight() - y));
				x += coluna.getWidth();
			}
			// This clears the renderer components left in rendererPane by paintComponent.
			rendererPane.removeAll();
		}

		private void pinta(Graphics g, Rectangle clip, Component comp, Rectangle r) {
			// Cells with no area, or outside the clip, are skipped.
			if (r.width > 0 && r.height > 0 && (clip == null || clip.intersects(r))) {
				rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
			}
		}

		@Override
		public Dimension getPreferredSize(JComponent c) {
			TableColumnModel cm = header.getColumnModel();
			// A long sum avoids int overflow; the result is clamped to Integer.MAX_VALUE on
			// return.
			long largura = 0;
			int altura = 0;
			for (int i = 0; i < cm.getColumnCount(); i++) {
				TableColumn coluna = cm.getColumn(i);
				largura += coluna.getPreferredWidth();
				int h = getColumnComponent(i).getPreferredSize().height;
				for (ColumnGroup grupo : getHeader().getColumnGroups(coluna)) {
					h += grupo.getSize(header.getTable()).height;
				}
				altura = Math.max(altura, h);
			}
			return new Dimension((int) Math.min(largura, Integer.MAX_VALUE), altura);
		}
	}
}
