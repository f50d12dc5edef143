package serpro.ppgd.testes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Answers, from a background thread, the program's own modal dialog panels (those Dialogos does not
 * know): each answer waits for a showing modal dialog that holds a panel of its class, then runs on
 * the event thread with that panel (to fill a field, pick a row, click a button). Answers are used in
 * order; the panels answered are kept.
 */
public final class Paineis implements AutoCloseable {

	private final ConcurrentLinkedQueue<Resposta<?>> respostas = new ConcurrentLinkedQueue<>();
	private final List<Class<?>> respondidos = new ArrayList<>();
	private final Thread vigia;
	private volatile boolean ativo = true;

	private static final class Resposta<T extends Component> {
		final Class<T> tipo;
		final Consumer<T> acao;

		Resposta(Class<T> tipo, Consumer<T> acao) {
			this.tipo = tipo;
			this.acao = acao;
		}
	}

	public Paineis() {
		vigia = new Thread(this::vigiar, "responde-paineis");
		vigia.setDaemon(true);
		vigia.start();
	}

	/** Adds the answer to the next dialog that holds a panel of that class. */
	public <T extends Component> Paineis quando(Class<T> tipo, Consumer<T> acao) {
		respostas.add(new Resposta<>(tipo, acao));
		return this;
	}

	/** The panel classes answered so far. */
	public synchronized List<Class<?>> getRespondidos() {
		return new ArrayList<>(respondidos);
	}

	private void vigiar() {
		while (ativo) {
			try {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(this::responder);
			} catch (Exception e) {
				return;
			}
		}
	}

	private void responder() {
		Resposta<?> proxima = respostas.peek();
		if (proxima != null) {
			responder(proxima);
		}
	}

	private <T extends Component> void responder(Resposta<T> resposta) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
				T painel = procura((JDialog) w, resposta.tipo);
				if (painel != null) {
					respostas.poll();
					synchronized (this) {
						respondidos.add(resposta.tipo);
					}
					// Later, so that a dialog the action opens does not hold this thread.
					SwingUtilities.invokeLater(() -> resposta.acao.accept(painel));
					return;
				}
			}
		}
	}

	/** Clicks the button with that text inside the container. */
	public static void clicar(Container c, String texto) {
		AbstractButton b = procura(c, AbstractButton.class, texto);
		if (b == null) {
			throw new AssertionError("botão não encontrado: " + texto);
		}
		b.doClick();
	}

	/** The first component of the class inside the container (depth first). */
	public static <T> T procura(Container c, Class<T> tipo) {
		return procura(c, tipo, null);
	}

	private static <T> T procura(Container c, Class<T> tipo, String texto) {
		for (Component f : c.getComponents()) {
			if (tipo.isInstance(f) && (texto == null || texto.equals(((AbstractButton) f).getText()))) {
				return tipo.cast(f);
			}
			if (f instanceof Container) {
				T t = procura((Container) f, tipo, texto);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Override
	public void close() {
		ativo = false;
		vigia.interrupt();
	}
}
