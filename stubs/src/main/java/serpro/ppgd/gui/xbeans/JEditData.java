/*
 * Stand-in for the in-house framework's date edit widget (serpro.ppgd.gui.xbeans): a text field
 * bound to a Data (a new one by default), showing dd/MM/yyyy; digits and '/' are taken, and the
 * text goes to the field when it loses the focus or on Enter.
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JComponent;
import javax.swing.JTextField;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;

public class JEditData extends JEditCampoTexto {

	private static final long serialVersionUID = 1L;

	public JEditData() {
		this(new Data());
	}

	public JEditData(Informacao<?> informacao) {
		super(informacao, new JTextField());
		setFiltro("0123456789/", () -> 10);
	}

	/** Shows or hides the whole widget. */
	public void setaVisivel(boolean visivel) {
		setVisible(visivel);
	}

	/** Font style of the editor (Font.PLAIN, Font.BOLD, ...). */
	public void setEstiloFonte(int estilo) {
		JComponent editor = getComponenteEditor();
		editor.setFont(editor.getFont().deriveFont(estilo));
	}
}
