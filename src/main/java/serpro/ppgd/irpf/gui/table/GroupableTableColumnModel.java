package serpro.ppgd.irpf.gui.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Modelo de colunas que guarda, alem das colunas, os grupos ({@link ColumnGroup}) desenhados por
 * um {@link GroupableTableHeader}.
 */
public class GroupableTableColumnModel extends DefaultTableColumnModel {

	private static final long serialVersionUID = 1L;

	private final List<ColumnGroup> columnGroups = new ArrayList<>();

	/** Registra um grupo de nivel mais alto; um grupo ja registrado e ignorado. */
	public void addColumnGroup(ColumnGroup group) {
		// Only top-level groups go here; subgroups are reached through them.
		if (group != null && !columnGroups.contains(group)) {
			columnGroups.add(group);
		}
	}

	public List<ColumnGroup> getColumnGroups() {
		// Read-only view. Groups are added only through addColumnGroup.
		return Collections.unmodifiableList(columnGroups);
	}

	/**
	 * Grupos a que a coluna pertence, do mais externo (linha de cima) ao mais interno; lista
	 * vazia se a coluna nao esta em nenhum grupo.
	 */
	public List<ColumnGroup> getColumnGroups(TableColumn column) {
		// The first registered group holding the column wins. A column placed in two top-level
		// groups only gets the first one's path.
		for (ColumnGroup grupo : columnGroups) {
			List<ColumnGroup> caminho = grupo.getColumnGroups(column);
			if (caminho != null) {
				return caminho;
			}
		}
		return Collections.emptyList();
	}
}
