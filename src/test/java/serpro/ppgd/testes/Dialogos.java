package serpro.ppgd.testes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers, from a background thread, the modal dialogs a test makes the program show: each answer is
 * consumed by the next dialog that appears (the button with that text of a message box, or the file
 * or folder to choose in a file chooser). Keeps the texts of the message boxes it answered.
 */
public final class Dialogos implements AutoCloseable {

	/** The look and feel's English button texts, for a JVM not in Portuguese. */
	private static final java.util.Map<String, String> SINONIMOS = java.util.Map.of("Sim", "Yes", "Não", "No",
			"Cancelar", "Cancel");

	private final ConcurrentLinkedQueue<Object> respostas = new ConcurrentLinkedQueue<>();
	private final List<String> mensagens = new ArrayList<>();
	private final Thread vigia;
	private volatile boolean ativo = true;

	public Dialogos(Object... respostas) {
		for (Object r : respostas) {
			this.respostas.add(r);
		}
		vigia = new Thread(this::vigiar, "responde-dialogos");
		vigia.setDaemon(true);
		vigia.start();
	}

	/** The texts of the message boxes answered so far. */
	public synchronized List<String> getMensagens() {
		return new ArrayList<>(mensagens);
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
		for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing() || !((JDialog) w).isModal()) {
				continue;
			}
			JOptionPane opcoes = procura(w, JOptionPane.class);
			JFileChooser escolha = procura(w, JFileChooser.class);
			if (opcoes != null) {
				Object resposta = respostas.peek();
				synchronized (this) {
					mensagens.add(String.valueOf(opcoes.getMessage()));
				}
				String texto = resposta instanceof String ? (String) resposta : "OK";
				if (resposta instanceof String) {
					respostas.poll();
				}
				AbstractButton botao = botao(opcoes, texto);
				if (botao == null && SINONIMOS.containsKey(texto)) {
					botao = botao(opcoes, SINONIMOS.get(texto));
				}
				if (botao == null) {
					botao = botao(opcoes, null);
				}
				if (botao != null) {
					botao.doClick();
				}
				return;
			}
			if (escolha != null && respostas.peek() instanceof File) {
				escolha.setSelectedFile((File) respostas.poll());
				escolha.approveSelection();
				return;
			}
		}
	}

	private static AbstractButton botao(Container c, String texto) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof AbstractButton && (texto == null || texto.equals(((AbstractButton) filho).getText()))) {
				return (AbstractButton) filho;
			}
			if (filho instanceof Container) {
				AbstractButton b = botao((Container) filho, texto);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static <T> T procura(Container c, Class<T> tipo) {
		for (Component filho : c.getComponents()) {
			if (tipo.isInstance(filho)) {
				return tipo.cast(filho);
			}
			if (filho instanceof Container) {
				T achado = procura((Container) filho, tipo);
				if (achado != null) {
					return achado;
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
