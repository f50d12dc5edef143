/*
 * Stand-in for the in-house framework's text auto-complete widget
 * (serpro.ppgd.gui.xbeans.autocomplete): a JAutoCompleteComboBox bound to an Alfa (a new one by
 * default), offering the items of setDados (the value of an ElementoTabela is its column 0); free
 * text is taken too.
 */
package serpro.ppgd.gui.xbeans.autocomplete;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class JAutoCompleteEditAlfa extends JAutoCompleteEditCampo {

	private static final long serialVersionUID = 1L;

	public JAutoCompleteEditAlfa() {
		this(new Alfa());
	}

	public JAutoCompleteEditAlfa(Informacao<?> informacao) {
		super(informacao);
	}
}
