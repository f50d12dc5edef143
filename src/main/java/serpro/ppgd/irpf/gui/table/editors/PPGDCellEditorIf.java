package serpro.ppgd.irpf.gui.table.editors;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Editor de célula que edita por meio de um campo (JEditCampo) ligado a uma Informacao.
 */
public interface PPGDCellEditorIf {

	/**
	 * The field behind the editor.
	 */
	JEditCampo getEditCampo();
}
