package serpro.ppgd.testes;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Answers, from a background thread, the modal dialogs a test makes the program show: each answer is
 * consumed by the next dialog that appears (the button with that text of a message box, or the file
 * or folder to choose in a file chooser). Keeps the texts of the message boxes it answered.
 */
public final class Dialogos extends Vigia {

	/** The look and feel's English button texts, for a JVM not in Portuguese. */
	private static final java.util.Map<String, String> SINONIMOS = java.util.Map.of("Sim", "Yes", "Não", "No",
			"Cancelar", "Cancel");

	/**
	 * Filled on the test's thread and consumed on the watcher's. mensagens is guarded by this.
	 */
	private final ConcurrentLinkedQueue<Object> respostas = new ConcurrentLinkedQueue<>();
	private final List<String> mensagens = new ArrayList<>();

	/**
	 * The answers are queued before iniciar(), so the watcher never starts on a partial queue.
	 */
	public Dialogos(Object... respostas) {
		super("responde-dialogos");
		for (Object r : respostas) {
			this.respostas.add(r);
		}
		iniciar();
	}

	/** The texts of the message boxes answered so far. */
	public synchronized List<String> getMensagens() {
		// A copy made under the lock, so the caller may iterate while the watcher adds.
		return new ArrayList<>(mensagens);
	}

	/** Whether one of the texts holds the part (runs of white space read as one space). */
	public static boolean algumaContem(List<String> mensagens, String parte) {
		// Message texts may wrap across lines.
		return mensagens.stream().anyMatch(m -> m.replaceAll("\\s+", " ").contains(parte));
	}

	/** Runs the action on the event thread answering the dialogs it shows; the texts of the message boxes. */
	public static List<String> responder(Programa.ThrowingRunnable acao, Object... respostas) throws Exception {
		try (Dialogos dialogos = new Dialogos(respostas)) {
			Programa.naTela(acao);
			return dialogos.getMensagens();
		}
	}

	/**
	 * Runs the user's action later on the event thread, answering the program's dialog panels with
	 * the answers given and the message boxes with the texts (or folders) given, and waits (up to 60
	 * s) for it to end; the texts of the message boxes.
	 */
	public static List<String> executar(Programa.ThrowingRunnable acao, Paineis paineis, Object... respostas)
			throws Exception {
		// Closed in reverse order: the dialogs' watcher first, then the panels'.
		try (Paineis p = paineis; Dialogos dialogos = new Dialogos(respostas)) {
			// The action runs later on the event thread. This thread is free to wait with a limit
			// while modal dialogs block there.
			CompletableFuture<Void> fim = Programa.naTelaDepois(acao);
			try {
				fim.get(60, TimeUnit.SECONDS);
			} catch (TimeoutException e) {
				throw new AssertionError("a ação não terminou; diálogos abertos: " + abertos());
			} catch (ExecutionException e) {
				// Errors, AssertionError among them, pass as they are. Other failures are wrapped.
				if (e.getCause() instanceof Error) {
					throw (Error) e.getCause();
				}
				throw new AssertionError(e.getCause());
			}
			return dialogos.getMensagens();
		}
	}

	private static List<String> abertos() throws Exception {
		List<String> abertos = new ArrayList<>();
		// The windows are read on the event thread.
		Programa.naTela(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					abertos.add(((JDialog) w).getTitle() + ": " + ((JDialog) w).getContentPane().getClass().getSimpleName());
				}
			}
		});
		return abertos;
	}

	/** The PDF file a message box says was written ("... foi gravado em:" and the path on the next line). */
	public static File pdfGravado(List<String> mensagens) {
		for (String mensagem : mensagens) {
			String[] linhas = mensagem.split("\n");
			// The loop stops one line short, so the path's line always exists. The first match
			// wins.
			for (int i = 0; i + 1 < linhas.length; i++) {
				if (linhas[i].endsWith("foi gravado em:")) {
					return new File(linhas[i + 1].trim());
				}
			}
		}
		throw new AssertionError("nenhuma mensagem diz onde o PDF foi gravado: " + mensagens);
	}

	/** The text of the PDF a message box says was written, with runs of white space as one space. */
	public static String textoPdf(List<String> mensagens) throws Exception {
		return textoPdf(pdfGravado(mensagens));
	}

	/** The text of the PDF, with runs of white space as one space. */
	public static String textoPdf(File pdf) throws Exception {
		try (PDDocument documento = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(documento).replaceAll("\\s+", " ");
		}
	}

	@Override
	void responder() {
		for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing() || !((JDialog) w).isModal()) {
				continue;
			}
			JOptionPane opcoes = Paineis.procura(w, JOptionPane.class);
			JFileChooser escolha = Paineis.procura(w, JFileChooser.class);
			if (opcoes != null) {
				// Peeked, not taken: a File left for a file chooser stays queued, and the box gets
				// OK.
				Object resposta = respostas.peek();
				synchronized (this) {
					// Kept even when no button is found to click.
					mensagens.add(String.valueOf(opcoes.getMessage()));
				}
				String texto = resposta instanceof String ? (String) resposta : "OK";
				if (resposta instanceof String) {
					respostas.poll();
				}
				AbstractButton botao = botao(opcoes, texto);
				// Tries the English text next, then the first button in the box.
				if (botao == null && SINONIMOS.containsKey(texto)) {
					botao = botao(opcoes, SINONIMOS.get(texto));
				}
				if (botao == null) {
					botao = Paineis.procura(opcoes, AbstractButton.class);
				}
				if (botao != null) {
					botao.doClick();
				}
				// One dialog per round. Others are answered on later rounds.
				return;
			}
			// A chooser is left open until the next answer is a File.
			if (escolha != null && respostas.peek() instanceof File) {
				escolha.setSelectedFile((File) respostas.poll());
				// Closes the chooser as if its approve button had been pressed.
				escolha.approveSelection();
				return;
			}
		}
	}

	private static AbstractButton botao(JOptionPane opcoes, String texto) {
		return Paineis.procura(opcoes, AbstractButton.class, b -> texto.equals(b.getText()));
	}
}
