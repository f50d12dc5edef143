package serpro.ppgd.irpf.gui.table.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Editor de célula sobre o campo de texto de um JEditCampo: o texto editado é o valor da célula.
 */
public class PPGDDefaultEditor extends DefaultCellEditor implements PPGDCellEditorIf {

	private static final long serialVersionUID = 1L;

	private final JEditCampo editCampo;

	public PPGDDefaultEditor(JEditCampo editCampo) {
		// The field's editor component must be a JTextField; otherwise construction fails with
		// ClassCastException.
		super((JTextField) editCampo.getComponenteEditor());
		this.editCampo = editCampo;
	}

	@Override
	public JEditCampo getEditCampo() {
		return editCampo;
	}
}
