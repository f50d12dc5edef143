package serpro.ppgd.irpf.gui;

import javax.swing.table.TableModel;

import serpro.ppgd.irpf.gui.gcap.table.GCAPTableAb;

/**
 * Tabela base das fichas. A tabela das telas de ganhos de capital (GCAPTableAb) já tem todo o
 * comportamento que as fichas usam, e as tabelas de lista das duas partes são as mesmas: esta
 * classe é essa tabela sob o nome que as fichas usam.
 */
public abstract class IRPFTableAb extends GCAPTableAb {

	private static final long serialVersionUID = 1L;

	public IRPFTableAb() {
		super();
	}

	public IRPFTableAb(TableModel model) {
		super(model);
	}

	/** As larguras preferidas das colunas, da primeira em diante. */
	public void setLargurasColunas(int... larguras) {
		// Applied in column-model (view) order. Columns beyond the given widths keep theirs.
		// Giving more widths than there are columns throws.
		for (int i = 0; i < larguras.length; i++) {
			getColumnModel().getColumn(i).setPreferredWidth(larguras[i]);
		}
	}
}
