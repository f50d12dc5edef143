/*
 * Stand-in for the in-house framework's postal code edit widget (serpro.ppgd.gui.xbeans): a
 * JEditMascara with the Brazilian CEP mask "*****-***" and digits, which the caller may change
 * (a foreign postal code takes other masks and characters).
 */
package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class JEditCEP extends JEditMascara {

	private static final long serialVersionUID = 1L;

	public JEditCEP() {
		this(new Alfa());
	}

	public JEditCEP(Informacao<?> informacao) {
		super(informacao);
		setMascara("*****-***");
		setCaracteresValidos("0123456789");
	}
}
