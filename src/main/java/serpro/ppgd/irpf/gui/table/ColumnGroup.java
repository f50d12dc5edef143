package serpro.ppgd.irpf.gui.table;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Grupo de colunas de um {@link GroupableTableHeader}: um titulo desenhado acima das colunas (ou
 * subgrupos) que ele contem. Um grupo sem colunas nunca e desenhado.
 */
public class ColumnGroup {

	/**
	 * Holds only TableColumn and ColumnGroup objects. getColumns casts every item that is not a
	 * TableColumn to ColumnGroup.
	 */
	private final List<Object> itens = new ArrayList<>();
	private TableCellRenderer renderer;
	private String text;

	public ColumnGroup(String text) {
		this.text = text;
	}

	/** Acrescenta uma coluna ao grupo. */
	public void add(TableColumn column) {
		// Null is ignored, and an item already present is not added twice.
		if (column != null && !itens.contains(column)) {
			itens.add(column);
		}
	}

	/** Acrescenta um subgrupo, desenhado abaixo deste. */
	public void add(ColumnGroup group) {
		// Only direct self-inclusion is refused. getColumns and getColumnGroups recurse into
		// subgroups, so a cycle through subgroups must not be built.
		if (group != null && group != this && !itens.contains(group)) {
			itens.add(group);
		}
	}

	/**
	 * Caminho de grupos, do mais externo ao mais interno, que leva ate a coluna; null se a coluna
	 * nao pertence a este grupo.
	 */
	public List<ColumnGroup> getColumnGroups(TableColumn column) {
		for (Object item : itens) {
			List<ColumnGroup> caminho = null;
			// Matched by identity, not equals.
			if (item == column) {
				caminho = new ArrayList<>();
			} else if (item instanceof ColumnGroup) {
				caminho = ((ColumnGroup) item).getColumnGroups(column);
			}
			if (caminho != null) {
				// Prepending gives outermost-first order. If A holds B and B holds the column, B
				// returns [B] and A turns it into [A, B].
				caminho.add(0, this);
				return caminho;
			}
		}
		return null;
	}

	/** Todas as colunas abrangidas pelo grupo, incluindo as dos subgrupos. */
	public List<TableColumn> getColumns() {
		List<TableColumn> colunas = new ArrayList<>();
		for (Object item : itens) {
			if (item instanceof TableColumn) {
				colunas.add((TableColumn) item);
			} else {
				colunas.addAll(((ColumnGroup) item).getColumns());
			}
		}
		return colunas;
	}

	public boolean contains(TableColumn column) {
		return getColumnGroups(column) != null;
	}

	public Object getHeaderValue() {
		return text;
	}

	public void setHeaderValue(String text) {
		this.text = text;
	}

	public TableCellRenderer getHeaderRenderer() {
		return renderer;
	}

	public void setHeaderRenderer(TableCellRenderer renderer) {
		this.renderer = renderer;
	}

	/** Componente que desenha o titulo do grupo; usa o renderizador padrao do cabecalho se nao houver um proprio. */
	public Component getHeaderComponent(JTable table, JTableHeader header) {
		TableCellRenderer r = renderer != null ? renderer : header != null ? header.getDefaultRenderer() : null;
		if (r == null) {
			// Null or empty text becomes a single space so the label keeps the height of one text
			// line.
			return new JLabel(text == null || text.isEmpty() ? " " : text);
		}
		Object valor = text == null || text.isEmpty() ? " " : text;
		// Row and column -1, because the group cell is not a table cell.
		return r.getTableCellRendererComponent(table, valor, false, false, -1, -1);
	}

	/**
	 * Tamanho da celula do grupo: soma das larguras atuais das colunas abrangidas e altura
	 * preferida do titulo. Pode ser sobrescrito para fixar largura ou altura.
	 */
	public Dimension getSize(JTable table) {
		int largura = 0;
		for (TableColumn coluna : getColumns()) {
			// Current widths are used, not preferred ones. A group with no columns gets width 0
			// and is never painted.
			largura += coluna.getWidth();
		}
		JTableHeader header = table != null ? table.getTableHeader() : null;
		return new Dimension(largura, getHeaderComponent(table, header).getPreferredSize().height);
	}
}
