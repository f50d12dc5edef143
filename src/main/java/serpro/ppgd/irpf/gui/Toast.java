package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Aviso breve que aparece sobre a parte de baixo de um componente e some sozinho depois de alguns
 * segundos, sem pedir resposta.
 */
public class Toast {

	/** Quanto tempo o aviso fica à vista, em milissegundos. */
	public static final int DURACAO = 3500;

	private final Component dono;
	private final String texto;
	private JWindow janela;

	private Toast(Component dono, String texto) {
		this.dono = dono;
		// A null text becomes an empty label.
		this.texto = texto == null ? "" : texto;
	}

	/** Um aviso com o texto, sobre o componente (a janela principal, em geral). */
	public static Toast makeText(Component dono, String texto) {
		return new Toast(dono, texto);
	}

	/** Mostra o aviso e agenda o seu fechamento. Sem tela, só registra o texto no log. */
	public void display() {
		// Without a display no window can be created, so the text goes only to the log.
		if (GraphicsEnvironment.isHeadless()) {
			serpro.ppgd.negocio.util.LogPPGD.info(texto);
			return;
		}
		// Swing components must be built on the event thread, so a call from any other thread
		// posts itself there and returns.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this::display);
			return;
		}
		// The owner window is the component itself when it is a Window, otherwise its ancestor
		// window; with no component the toast has no owner.
		Window pai = dono == null ? null : (dono instanceof Window ? (Window) dono : SwingUtilities.getWindowAncestor(dono));
		janela = new JWindow(pai);
		JLabel rotulo = new JLabel(texto);
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		rotulo.setForeground(Color.white);
		rotulo.setOpaque(true);
		rotulo.setBackground(new Color(50, 50, 50));
		rotulo.setBorder(BorderFactory.createEmptyBorder(8, 16, 8, 16));
		janela.getContentPane().add(rotulo);
		janela.pack();
		// getLocationOnScreen throws for a component that is not showing, so that case is centred
		// on the screen. Example: an owner 800 wide with a toast 200 wide gives x = p.x + 300, and
		// the toast sits 40 px above the owner's bottom edge.
		if (dono != null && dono.isShowing()) {
			Point p = dono.getLocationOnScreen();
			janela.setLocation(p.x + (dono.getWidth() - janela.getWidth()) / 2, p.y + dono.getHeight() - janela.getHeight() - 40);
		} else {
			janela.setLocationRelativeTo(null);
		}
		// The toast never takes focus from the field the user is typing in.
		janela.setFocusableWindowState(false);
		janela.setVisible(true);
		// Fires once on the event thread, DURACAO ms after the toast appears.
		Timer fechar = new Timer(DURACAO, e -> fechar());
		fechar.setRepeats(false);
		fechar.start();
	}

	private void fechar() {
		if (janela != null) {
			janela.dispose();
			janela = null;
		}
	}
}
