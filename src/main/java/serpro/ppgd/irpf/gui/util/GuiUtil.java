package serpro.ppgd.irpf.gui.util;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Utilidades das telas: as caixas de mensagem (as que recebem um texto aceitam uma chave do arquivo
 * de mensagens ou o próprio texto), os diálogos que hospedam um painel, imagens e navegação por
 * teclado.
 */
public final class GuiUtil {

	private static final String TITULO = "IRPF";
	private static final int LARGURA_LINHA = 100;

	private GuiUtil() {
	}

	/** A mensagem da chave, ou o próprio texto quando não é uma chave. */
	private static String texto(String chaveOuTexto, String... parametros) {
		// The key check comes first, so a text that equals a key name is replaced by that message.
		// Parameters are only used for keys.
		if (MensagemUtil.existeMensagem(chaveOuTexto)) {
			return MensagemUtil.getMensagem(chaveOuTexto, parametros);
		}
		return chaveOuTexto;
	}

	private static String quebrado(String texto) {
		// HTML is returned untouched, since inserted newlines would break the markup. Null passes
		// through.
		if (texto == null || texto.trim().toLowerCase().startsWith("<html")) {
			return texto;
		}
		StringBuilder sb = new StringBuilder();
		// Limit -1 keeps trailing empty lines: "a\n\n" splits into "a", "", "", so blank lines
		// survive. Each line is wrapped at LARGURA_LINHA on its own.
		for (String linha : texto.split("\n", -1)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(UtilitariosString.insereQuebraDeLinha(linha, LARGURA_LINHA, "\n"));
		}
		return sb.toString();
	}

	public static Component getParent() {
		return PlataformaPPGD.getPlataforma().getJanelaPrincipal();
	}

	/** A janela que contém o componente, ou a janela principal. */
	public static Component getParent(Component componente) {
		// A null component, or one not inside a window, falls back to the main window.
		Window w = componente == null ? null : SwingUtilities.getWindowAncestor(componente);
		return w != null ? w : getParent();
	}

	private static void mensagem(Component pai, String texto, int tipo) {
		JOptionPane.showMessageDialog(pai == null ? getParent() : pai, quebrado(texto), TITULO, tipo);
	}

	public static void mostrarErro(Exception e) {
		// Without a message, toString is shown. The message itself may also be a key.
		mostrarErro(null, texto(e.getMessage() == null ? e.toString() : e.getMessage()));
	}

	public static void mostrarErro(String chaveOuTexto) {
		mostrarErro(null, texto(chaveOuTexto));
	}

	public static void mostrarErro(Component pai, String texto) {
		mensagem(pai, texto, JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarErroSemQuebraDeLinha(String chaveOuTexto) {
		// The text goes to the dialog without line wrapping.
		JOptionPane.showMessageDialog(getParent(), texto(chaveOuTexto), TITULO, JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarErroHTML(String html) {
		// The text still goes through texto, so a key is resolved. It is not wrapped.
		JOptionPane.showMessageDialog(getParent(), texto(html), TITULO, JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarErroHTML(String chave, String[] parametros) {
		JOptionPane.showMessageDialog(getParent(), texto(chave, parametros), TITULO, JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarAviso(String chaveOuTexto) {
		mostrarAviso(null, texto(chaveOuTexto));
	}

	public static void mostrarAviso(Component pai, String texto) {
		mensagem(pai, texto, JOptionPane.WARNING_MESSAGE);
	}

	public static void mostrarInfo(String chaveOuTexto) {
		// The cast makes the (Component, String) overload the target rather than the forms that
		// take a key.
		mostrarInfo((Component) null, texto(chaveOuTexto));
	}

	public static void mostrarInfo(String chave, String[] parametros) {
		mostrarInfo((Component) null, texto(chave, parametros));
	}

	public static void mostrarInfo(Component pai, String texto) {
		mensagem(pai, texto, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Pergunta Sim/Não; true quando a resposta é Sim. */
	public static boolean mostrarConfirma(String chaveOuTexto) {
		return mostrarConfirma(null, texto(chaveOuTexto));
	}

	public static boolean mostrarConfirma(String chave, String[] parametros) {
		return mostrarConfirma(null, texto(chave, parametros));
	}

	public static boolean mostrarConfirma(Component pai, String texto) {
		return confirma(pai, texto, "Sim");
	}

	/** Pergunta Sim/Não com Não como botão padrão; true quando a resposta é Sim. */
	public static boolean mostrarConfirmaNaoPadrao(String chave, String[] parametros) {
		return confirma(null, texto(chave, parametros), "Não");
	}

	private static boolean confirma(Component pai, String texto, String padrao) {
		// padrao is the initially selected option and must be one of these two strings.
		Object[] opcoes = { "Sim", "Não" };
		int r = JOptionPane.showOptionDialog(pai == null ? getParent() : pai, quebrado(texto), TITULO,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, padrao);
		// 0 is the index of "Sim". Closing the dialog gives CLOSED_OPTION (-1), which counts as
		// No.
		return r == 0;
	}

	/** A imagem do recurso, ou null quando o recurso não existe. */
	public static ImageIcon getImage(String caminho) {
		// A path starting with "/" is looked up from the classpath root. Otherwise it is resolved
		// relative to this class's package.
		URL url = caminho == null ? null : GuiUtil.class.getResource(caminho);
		return url == null ? null : new ImageIcon(url);
	}

	/**
	 * Mostra o painel como conteúdo de um diálogo. Modal, só retorna quando o diálogo é fechado
	 * (pelo próprio painel, com fecharDialog, ou pelo usuário).
	 */
	public static JDialog exibeDialog(JComponent painel, boolean modal, String titulo, boolean redimensionavel) {
		return exibeDialog(null, painel, modal, titulo, redimensionavel, null, null, false,
				JDialog.DISPOSE_ON_CLOSE, false, true);
	}

	public static JDialog exibeDialog(JComponent painel, boolean modal, String titulo, boolean redimensionavel,
			int largura, int altura) {
		return exibeDialog(null, painel, modal, titulo, redimensionavel, null, new Dimension(largura, altura), false,
				JDialog.DISPOSE_ON_CLOSE, false, true);
	}

	/**
	 * Forma completa: janela pai (a principal quando null), posição e tamanho (calculados quando
	 * null), sem decoração, operação do botão fechar (constantes de WindowConstants), sempre à frente e
	 * centralizado. Um painel que escuta a janela (WindowListener) recebe os seus eventos.
	 */
	public static JDialog exibeDialog(Component pai, JComponent painel, boolean modal, String titulo,
			boolean redimensionavel, Point posicao, Dimension tamanho, boolean semDecoracao, int operacaoFechar,
			boolean sempreAFrente, boolean centralizado) {
		// A Window parent is used directly; otherwise its window or the main window is used. A
		// null owner is accepted by JDialog.
		Window dono = pai instanceof Window ? (Window) pai : (Window) getParent(pai);
		// DEFAULT_MODALITY_TYPE is application modal.
		JDialog dialogo = new JDialog(dono, titulo, modal ? JDialog.DEFAULT_MODALITY_TYPE : JDialog.ModalityType.MODELESS);
		// A JPanel becomes the content pane itself; any other component is wrapped in a
		// BorderLayout panel.
		dialogo.setContentPane(painel instanceof JPanel ? (JPanel) painel : embrulha(painel));
		dialogo.setResizable(redimensionavel);
		dialogo.setUndecorated(semDecoracao);
		dialogo.setDefaultCloseOperation(operacaoFechar);
		dialogo.setAlwaysOnTop(sempreAFrente);
		// Added before setVisible, so the panel also receives windowOpened.
		if (painel instanceof WindowListener) {
			dialogo.addWindowListener((WindowListener) painel);
		}
		if (tamanho != null) {
			dialogo.setSize(tamanho);
		} else {
			// Without a given size, pack uses the panel's preferred size.
			dialogo.pack();
		}
		if (posicao != null) {
			dialogo.setLocation(posicao);
		} else if (centralizado) {
			// With a null owner, setLocationRelativeTo centres the dialog on the screen.
			dialogo.setLocationRelativeTo(dono);
		}
		// For a modal dialog this blocks until it is closed. With DISPOSE_ON_CLOSE, the returned
		// dialog may already be disposed.
		dialogo.setVisible(true);
		return dialogo;
	}

	private static JPanel embrulha(JComponent componente) {
		JPanel p = new JPanel(new java.awt.BorderLayout());
		p.add(componente);
		return p;
	}

	/** Fecha o diálogo que contém o painel. */
	public static void fecharDialog(JComponent painel) {
		Window w = SwingUtilities.getWindowAncestor(painel);
		if (w != null) {
			// Hiding ends the modal setVisible(true) in exibeDialog. A panel not inside a window
			// is ignored.
			w.setVisible(false);
			w.dispose();
		}
	}

	/**
	 * Executa a tarefa na linha de execução de quem chama, com o cursor de espera na janela
	 * principal, e devolve o seu resultado; a exceção da tarefa chega a quem chama como ela é. A
	 * mensagem e o tempo estimado (em segundos) descrevem a tarefa a quem a acompanha.
	 */
	public static <T> T executarTarefa(String mensagem, int tempoEstimado, Callable<T> tarefa) throws Exception {
		JFrame janela = PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		// The previous cursor is restored in finally, even when the task throws.
		Cursor anterior = janela == null ? null : janela.getCursor();
		if (janela != null) {
			janela.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		try {
			// Runs on the caller's thread. The message and estimated time are not used here.
			return tarefa.call();
		} finally {
			if (janela != null) {
				janela.setCursor(anterior);
			}
		}
	}

	/** Como executarTarefa; o último argumento diz se a tarefa pode ser cancelada (aqui, não). */
	public static <T> T executarTarefa(String mensagem, int tempoEstimado, Callable<T> tarefa, boolean cancelavel)
			throws Exception {
		return executarTarefa(mensagem, tempoEstimado, tarefa);
	}

	/** Enter passa a levar o foco ao próximo campo, como Tab, em todo o painel. */
	public static void adicionarEnterComoTeclaDeNavegacao(JPanel painel) {
		// Copied because getFocusTraversalKeys returns an unmodifiable set. The existing keys, Tab
		// included, are kept.
		Set<AWTKeyStroke> teclas = new HashSet<>(
				painel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		teclas.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		painel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclas);
	}

	/** Só Tab leva o foco adiante a partir do componente (Enter fica para ele). */
	public static void manterTabComoTeclaDeNavegacao(JComponent componente) {
		// This replaces every forward key with Tab alone, so Ctrl+Tab and Enter no longer move the
		// focus.
		Set<AWTKeyStroke> teclas = new HashSet<>();
		teclas.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		componente.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclas);
	}

	/** Informação com os parâmetros {0}, {1}... da mensagem da chave (cada um pelo seu texto). */
	public static void mostrarInfo(String chave, Object... parametros) {
		// A null array gives no parameters. Each value goes through String.valueOf, so a null
		// element becomes "null".
		String[] textos = new String[parametros == null ? 0 : parametros.length];
		for (int i = 0; i < textos.length; i++) {
			textos[i] = String.valueOf(parametros[i]);
		}
		mostrarInfo(chave, textos);
	}

	/**
	 * Acrescenta ao painel (em GridBagLayout) uma linha de formulário, na linha dada: o rótulo (na
	 * fonte e na cor dos rótulos das fichas) à esquerda, com a âncora dada, e o campo à direita,
	 * esticado na largura quando esticar (senão, à esquerda), com o espaço dado acima e abaixo. O
	 * campo recebe o texto do rótulo como nome acessível.
	 */
	public static void adicionarLinhaFormulario(JComponent painel, JLabel rotulo, JComponent campo, int linha,
			int espaco, int ancoraRotulo, boolean esticar) {
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		rotulo.setForeground(new Color(0, 74, 106));
		rotulo.setLabelFor(campo);
		// The accessible name is copied from the label text at this moment. Later changes to the
		// label do not follow.
		campo.getAccessibleContext().setAccessibleName(rotulo.getText());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = linha;
		c.anchor = ancoraRotulo;
		// The right inset of 10 separates the label from the field.
		c.insets = new Insets(espaco, 0, espaco, 10);
		painel.add(rotulo, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = linha;
		// weightx 1 gives the field column all the extra width, keeping the labels at their
		// preferred width.
		c.weightx = 1;
		if (esticar) {
			c.fill = GridBagConstraints.HORIZONTAL;
		} else {
			c.anchor = GridBagConstraints.WEST;
		}
		c.insets = new Insets(espaco, 0, espaco, 0);
		painel.add(campo, c);
	}

	/** O índice, no modelo, da linha selecionada da tabela; sem linha selecionada, avisa e dá -1. */
	public static int obterIndiceSelecionado(JTable tabela) {
		int linha = tabela.getSelectedRow();
		if (linha < 0) {
			// "ErroSelecioneItem" is looked up as a message key.
			mostrarAviso("ErroSelecioneItem");
			return -1;
		}
		// Sorting or filtering can reorder the view, so the view row is converted to the model
		// index.
		return tabela.convertRowIndexToModel(linha);
	}
}
