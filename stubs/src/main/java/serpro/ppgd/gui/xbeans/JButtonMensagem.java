/*
 * Stand-in for the in-house framework's message button (serpro.ppgd.gui.xbeans): a small button
 * that appears when a validation message is set on it and shows that message when clicked.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class JButtonMensagem extends JButton {

	private static final long serialVersionUID = 1L;

	private RetornoValidacao retorno;

	public JButtonMensagem() {
		setFocusable(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setForeground(Color.RED);
		setVisible(false);
		addActionListener(e -> mostraMensagem());
	}

	/** Shows the button for a failed result; hides it for a valid one or null. */
	public void setRetornoValidacao(RetornoValidacao r) {
		retorno = r == null || r.isValido() ? null : r;
		if (retorno == null) {
			setToolTipText(null);
			setVisible(false);
		} else {
			setText("!");
			setToolTipText(retorno.getMensagemValidacao());
			setVisible(true);
		}
	}

	/** Shows the message in a dialog. */
	public void mostraMensagem() {
		if (retorno == null || GraphicsEnvironment.isHeadless()) {
			return;
		}
		int tipo = retorno.getSeveridade() >= ValidadorDefault.ERRO ? JOptionPane.ERROR_MESSAGE
				: JOptionPane.WARNING_MESSAGE;
		JOptionPane.showMessageDialog(this, retorno.getMensagemValidacao(), "Atenção", tipo);
	}
}
