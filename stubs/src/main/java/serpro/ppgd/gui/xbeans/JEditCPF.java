/*
 * Stand-in for the in-house framework's CPF edit widget (serpro.ppgd.gui.xbeans): a text field
 * bound to a CPF (a new one by default), showing it formatted (000.000.000-00); digits, '.' and '-'
 * are taken, and the text goes to the field when it loses the focus or on Enter.
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;

public class JEditCPF extends JEditCampoTexto {

	private static final long serialVersionUID = 1L;

	public JEditCPF() {
		this(new CPF());
	}

	public JEditCPF(Informacao<?> informacao) {
		super(informacao, new JTextField());
		setFiltro("0123456789.-", () -> 14);
	}
}
