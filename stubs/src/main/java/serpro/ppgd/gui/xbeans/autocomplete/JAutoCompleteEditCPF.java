/*
 * Stand-in for the in-house framework's CPF auto-complete widget
 * (serpro.ppgd.gui.xbeans.autocomplete): a JAutoCompleteComboBox bound to a CPF (a new one by
 * default), offering the items of setDados (e.g. the dependents, column 0 being the CPF); a CPF
 * typed by hand is taken too.
 */
package serpro.ppgd.gui.xbeans.autocomplete;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;

public class JAutoCompleteEditCPF extends JAutoCompleteEditCampo {

	private static final long serialVersionUID = 1L;

	public JAutoCompleteEditCPF() {
		this(new CPF());
	}

	public JAutoCompleteEditCPF(Informacao<?> informacao) {
		super(informacao);
	}
}
