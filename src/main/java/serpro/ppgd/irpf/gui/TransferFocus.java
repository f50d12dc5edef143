package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

/**
 * Faz Tab e Shift+Tab levarem o foco adiante e para trás também num componente que usaria essas
 * teclas para si (por exemplo a área de texto de um campo de várias linhas, em que Tab inseriria
 * uma tabulação).
 */
public final class TransferFocus {

	private TransferFocus() {
	}

	/** Devolve a Tab e a Shift+Tab ao percurso do foco no componente dado; nada com null. */
	public static Component patch(Component componente) {
		if (componente != null) {
			componente.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
			componente.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
			// Turns traversal key handling back on in case the component had switched it off.
			if (componente instanceof javax.swing.JComponent) {
				((javax.swing.JComponent) componente).setFocusTraversalKeysEnabled(true);
			}
		}
		return componente;
	}
}
