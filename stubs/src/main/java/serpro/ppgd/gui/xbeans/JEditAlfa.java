/*
 * Stand-in for the in-house framework's text edit widget (serpro.ppgd.gui.xbeans): a text field
 * bound to an Alfa (a new one by default). Every change is written as it is typed; an Alfa with a
 * maximum length takes no more characters than that.
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class JEditAlfa extends JEditCampoTexto {

	private static final long serialVersionUID = 1L;

	public JEditAlfa() {
		this(new Alfa());
	}

	public JEditAlfa(Informacao<?> informacao) {
		super(informacao, new JTextField());
		setFiltro(null, () -> getInformacao() instanceof Alfa ? ((Alfa) getInformacao()).getTamanhoMaximo() : 0);
	}

	@Override
	protected boolean isGravaAoDigitar() {
		return true;
	}
}
