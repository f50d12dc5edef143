/*
 * Selection model for a table whose last row may be a summary row: with the summary flag on, an
 * add or set of a selection interval whose second index reaches the last row is dropped whole. The
 * row count is stored here rather than read from a table, so it must be updated through
 * setRowCount when rows change.
 */
package serpro.ppgd.irpf.gui.gcap.table;

import javax.swing.DefaultListSelectionModel;

public class GCAPListSelectionModel extends DefaultListSelectionModel {

	private static final long serialVersionUID = 1L;

	private int rowCount;
	
	private boolean hasSummary = false;
	
	public GCAPListSelectionModel(int rowCount) {
		this.rowCount = rowCount;
	}
	
	public GCAPListSelectionModel(int rowCount, boolean hasSummary){
		this(rowCount);
		this.hasSummary = hasSummary;
	}
	
	/**
	 * Example with rowCount 5 and a summary: (1,3) is applied and (2,4) is ignored; without a
	 * summary both pass straight to the default model.
	 */
	public void addSelectionInterval(int index0, int index1) {
		if (!hasSummary || (index1 < (rowCount - 1))) {
			super.addSelectionInterval(index0, index1);
		}
	}

	public void setSelectionInterval(int index0, int index1) {
		if (!hasSummary || (index1 < (rowCount - 1))) {
			super.setSelectionInterval(index0, index1);
		}
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}	

	public boolean isHasSummary() {
		return hasSummary;
	}

	public void setHasSummary(boolean hasSummary) {
		this.hasSummary = hasSummary;
	}
}
