/*
 * Stand-in for the in-house framework's busy dialog (serpro.ppgd.gui): a small non-modal window with
 * a message and an indeterminate progress bar, shown while a long task runs (nothing is shown when
 * headless).
 */
package serpro.ppgd.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class DialogoOcupado {

	private JDialog dialogo;
	private boolean finalizado;

	private DialogoOcupado() {
	}

	/** Shows the message with an indeterminate bar until finaliza(). */
	public static DialogoOcupado exibeDialogo(String mensagem) {
		DialogoOcupado d = new DialogoOcupado();
		if (!GraphicsEnvironment.isHeadless()) {
			naEdt(() -> d.cria(mensagem));
		}
		return d;
	}

	private void cria(String mensagem) {
		if (finalizado) {
			return;
		}
		Window dono = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		dialogo = new JDialog(dono, "Aguarde", Dialog.ModalityType.MODELESS);
		dialogo.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		JProgressBar barra = new JProgressBar();
		barra.setIndeterminate(true);
		JPanel painel = new JPanel(new BorderLayout(0, 8));
		painel.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
		painel.add(new JLabel(mensagem), BorderLayout.NORTH);
		painel.add(barra, BorderLayout.CENTER);
		dialogo.setContentPane(painel);
		dialogo.pack();
		dialogo.setLocationRelativeTo(dono);
		dialogo.setVisible(true);
	}

	/** Closes the dialog. */
	public void finaliza() {
		naEdt(() -> {
			finalizado = true;
			if (dialogo != null) {
				dialogo.dispose();
				dialogo = null;
			}
		});
	}

	private static void naEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
