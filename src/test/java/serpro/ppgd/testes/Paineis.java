package serpro.ppgd.testes;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.negocio.Informacao;

/**
 * Answers, from a background thread, the program's own modal dialog panels (those Dialogos does not
 * know): each answer waits for a showing modal dialog that holds a panel of its class, then runs on
 * the event thread with that panel (to fill a field, pick a row, click a button). Answers are used in
 * order; the panels answered are kept. Its static methods find, read and drive the components of the
 * program's panels as the user sees them (call them on the event thread).
 */
public final class Paineis extends Vigia {

	/**
	 * Concurrent because quando adds from the test's thread while responder peeks and polls on the
	 * event thread. respondidos is guarded by this.
	 */
	private final ConcurrentLinkedQueue<Resposta<?>> respostas = new ConcurrentLinkedQueue<>();
	private final List<Class<?>> respondidos = new ArrayList<>();

	private static final class Resposta<T extends Component> {
		final Class<T> tipo;
		final Consumer<T> acao;

		Resposta(Class<T> tipo, Consumer<T> acao) {
			this.tipo = tipo;
			this.acao = acao;
		}
	}

	public Paineis() {
		super("responde-paineis");
		// Field initializers have run by now, so the thread never sees a null queue.
		iniciar();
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

	@Override
	void responder() {
		// Only the head is tried, so a later answer waits until the earlier one's panel shows.
		// This keeps the answers in the order given.
		Resposta<?> proxima = respostas.peek();
		if (proxima != null) {
			responder(proxima);
		}
	}

	private <T extends Component> void responder(Resposta<T> resposta) {
		T painel = aberto(resposta.tipo);
		if (painel != null) {
			// Only the event thread removes, and quando only appends, so this removes the answer
			// just peeked.
			respostas.poll();
			synchronized (this) {
				respondidos.add(resposta.tipo);
			}
			// Later, so that a dialog the action opens does not hold this thread.
			SwingUtilities.invokeLater(() -> resposta.acao.accept(painel));
		}
	}

	/** The panel of the class inside a showing modal dialog; null when none shows. */
	public static <T> T aberto(Class<T> tipo) {
		// The first showing modal dialog in Window.getWindows() order that holds such a panel
		// wins.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
				T painel = procura(w, tipo);
				if (painel != null) {
					return painel;
				}
			}
		}
		return null;
	}

	/** Waits (up to 30 s, from the test's thread) for a modal dialog holding a panel of the class; the panel. */
	public static <T> T esperar(Class<T> tipo) throws Exception {
		List<T> achado = new ArrayList<>();
		Programa.esperar("o diálogo com " + tipo.getSimpleName(), () -> {
			T painel = aberto(tipo);
			// add always returns true, so the lambda both records the panel and reports it found.
			// The wait stops at the first true, so achado holds exactly one panel.
			return painel != null && achado.add(painel);
		});
		return achado.get(0);
	}

	/** The button with that text inside the container; fails when there is none. */
	public static AbstractButton botao(Container c, String texto) {
		AbstractButton b = procura(c, AbstractButton.class, f -> texto.equals(f.getText()));
		if (b == null) {
			throw new AssertionError("botão não encontrado: " + texto);
		}
		return b;
	}

	/** The task (as the dashboard's) with that text inside the container; fails when there is none. */
	public static JTaskAction tarefa(Container c, String texto) {
		JTaskAction t = procura(c, JTaskAction.class, f -> texto.equals(f.getTexto()));
		if (t == null) {
			throw new AssertionError("tarefa não encontrada: " + texto);
		}
		return t;
	}

	/** Clicks the button with that text inside the container. */
	public static void clicar(Container c, String texto) {
		botao(c, texto).doClick();
	}

	/** The first component of the class inside the container (depth first). */
	public static <T> T procura(Container c, Class<T> tipo) {
		return procura(c, tipo, t -> true);
	}

	/** The first component of the class inside the container (depth first) that meets the condition. */
	public static <T> T procura(Container c, Class<T> tipo, Predicate<? super T> condicao) {
		for (Component f : c.getComponents()) {
			// A match is returned before its children are searched, so an outer component wins
			// over a nested one of the same class.
			if (tipo.isInstance(f) && condicao.test(tipo.cast(f))) {
				return tipo.cast(f);
			}
			if (f instanceof Container) {
				T t = procura((Container) f, tipo, condicao);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Selects the row of the first table inside the container and clicks the button with the text (as "Visualizar"). */
	public static void clicarNaLinha(Container c, int linha, String botao) {
		// Throws NullPointerException when there is no table, and IllegalArgumentException when
		// the row is out of range.
		procura(c, JTable.class).setRowSelectionInterval(linha, linha);
		clicar(c, botao);
	}

	/** Every component of the class inside the container, depth first. */
	public static <T> List<T> todos(Container c, Class<T> tipo) {
		List<T> achados = new ArrayList<>();
		for (Component f : c.getComponents()) {
			if (tipo.isInstance(f)) {
				achados.add(tipo.cast(f));
			}
			if (f instanceof Container) {
				// A matching container comes before the matches nested in it.
				achados.addAll(todos((Container) f, tipo));
			}
		}
		return achados;
	}

	/** The edit widget inside the container bound to the field; null when there is none. */
	public static JEditCampo campo(Container c, Informacao<?> info) {
		// Compares by identity: the widget must hold this very Informacao object, not an equal
		// one.
		return procura(c, JEditCampo.class, e -> e.getInformacao() == info);
	}

	/** Types the text into the widget's editor, then Enter (in a text field), as the user does. */
	public static void digitar(JEditCampo edit, String texto) {
		// Throws ClassCastException when the editor is not a text component. postActionEvent fires
		// the field's action listeners as Enter would.
		JTextComponent editor = (JTextComponent) edit.getComponenteEditor();
		editor.setText(texto);
		if (editor instanceof JTextField) {
			((JTextField) editor).postActionEvent();
		}
	}

	/** Edits a grid cell through the table's editor, as typing and Enter do. */
	public static void editarCelula(JTable tabela, int linha, int coluna, String texto) {
		// editCellAt gives false for a cell that is not editable. The editor is then assumed to be
		// a JTextField.
		if (!tabela.editCellAt(linha, coluna)) {
			throw new AssertionError("célula não editável: " + linha + "," + coluna);
		}
		((JTextField) tabela.getEditorComponent()).setText(texto);
		// Commits the typed text through the editor into the table's model, as Enter does.
		tabela.getCellEditor().stopCellEditing();
	}

	/** A value as shown: a field formatted, anything else as its text. */
	public static String texto(Object valor) {
		// A null cell gives the text "null".
		return valor instanceof Informacao ? ((Informacao<?>) valor).formatado() : String.valueOf(valor);
	}

	/** The cell as shown. */
	public static String celula(JTable tabela, int linha, int coluna) {
		return texto(tabela.getValueAt(linha, coluna));
	}

	/** The cells of the row as shown. */
	public static List<String> linha(JTable tabela, int linha) {
		List<String> celulas = new ArrayList<>();
		for (int c = 0; c < tabela.getColumnCount(); c++) {
			celulas.add(celula(tabela, linha, c));
		}
		return celulas;
	}

	/** The rows of the table as shown. */
	public static List<List<String>> linhas(JTable tabela) {
		List<List<String>> linhas = new ArrayList<>();
		for (int r = 0; r < tabela.getRowCount(); r++) {
			linhas.add(linha(tabela, r));
		}
		return linhas;
	}

	/**
	 * The texts on show inside the container, in order: the labels (without html), the values of the
	 * edit widgets and the cells of the tables.
	 */
	public static List<String> textos(Container c) {
		List<String> textos = new ArrayList<>();
		for (Component f : c.getComponents()) {
			// A hidden component is skipped together with everything inside it.
			if (!f.isVisible()) {
				continue;
			}
			if (f instanceof JLabel && ((JLabel) f).getText() != null) {
				// Tags are stripped, and only &nbsp; is decoded:
				// "<html><b>Total</b>&nbsp;R$</html>" gives "Total R$".
				textos.add(((JLabel) f).getText().replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim());
			} else if (f instanceof JEditCampo && ((JEditCampo) f).getInformacao() != null) {
				textos.add(((JEditCampo) f).getInformacao().formatado());
			} else if (f instanceof JTable) {
				linhas((JTable) f).forEach(textos::addAll);
			}
			if (f instanceof Container) {
				// Labels, widgets and tables are containers too, so texts inside them follow their
				// own.
				textos.addAll(textos((Container) f));
			}
		}
		return textos;
	}

	/** The titles of the tabs. */
	public static List<String> titulos(JTabbedPane abas) {
		List<String> titulos = new ArrayList<>();
		for (int i = 0; i < abas.getTabCount(); i++) {
			titulos.add(abas.getTitleAt(i));
		}
		return titulos;
	}

	/** Selects the tab with the title; the texts on show in it. */
	public static List<String> aba(JTabbedPane abas, String titulo) {
		// A title not present gives -1. setSelectedIndex accepts -1 and clears the selection, but
		// getComponentAt(-1) then throws.
		int i = abas.indexOfTab(titulo);
		abas.setSelectedIndex(i);
		return textos((Container) abas.getComponentAt(i));
	}
}
