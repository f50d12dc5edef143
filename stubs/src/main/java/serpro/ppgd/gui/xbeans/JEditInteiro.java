/*
 * Stand-in for the in-house framework's whole-number edit widget (serpro.ppgd.gui.xbeans): a
 * right-aligned text field bound to an Inteiro (a new one by default) that takes digits (and a
 * minus sign); the text goes to the field when it loses the focus or on Enter.
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;

public class JEditInteiro extends JEditCampoTexto {

	private static final long serialVersionUID = 1L;

	public JEditInteiro() {
		this(new Inteiro());
	}

	public JEditInteiro(Informacao<?> informacao) {
		super(informacao, new JTextField());
		((JTextField) getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
		setFiltro("0123456789-", null);
	}
}
