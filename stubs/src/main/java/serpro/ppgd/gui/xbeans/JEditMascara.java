/*
 * Stand-in for the in-house framework's masked edit widget (serpro.ppgd.gui.xbeans): a text field
 * bound to an Informacao (a new Alfa by default) whose mask marks with '*' each position the user
 * fills; the other characters of the mask are literals, put in as the user types (e.g. the
 * process number mask: five, six, four and two positions separated by '.', '/' and '-'). Only the characters of setCaracteresValidos (when given) and none of
 * setCaracteresInvalidos are taken. The field receives the text without the literals, when the
 * editor loses the focus or on Enter.
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class JEditMascara extends JEditCampoTexto {

	private static final long serialVersionUID = 1L;

	private String mascara;
	private String caracteresValidos;
	private String caracteresInvalidos;

	public JEditMascara() {
		this(new Alfa());
	}

	public JEditMascara(Informacao<?> informacao) {
		super(informacao, new JTextField());
		((AbstractDocument) campo().getDocument()).setDocumentFilter(new FiltroMascara());
	}

	private JTextField campo() {
		return (JTextField) getComponenteEditor();
	}

	public void setMascara(String mascara) {
		this.mascara = mascara == null || mascara.isEmpty() ? null : mascara;
		atualizaComponente();
	}

	/** The characters the user may type (all, when null or empty). */
	public void setCaracteresValidos(String validos) {
		this.caracteresValidos = validos;
		atualizaComponente();
	}

	/** The characters the user may not type. */
	public void setCaracteresInvalidos(String invalidos) {
		this.caracteresInvalidos = invalidos;
		atualizaComponente();
	}

	@Override
	protected String textoDaInformacao(Informacao<?> info) {
		return aplicaMascara(extraiDigitados(info.naoFormatado()));
	}

	@Override
	protected String textoParaInformacao(String digitado) {
		return extraiDigitados(digitado);
	}

	private boolean isLiteral(char c) {
		if (mascara == null) {
			return false;
		}
		for (int i = 0; i < mascara.length(); i++) {
			if (mascara.charAt(i) != '*' && mascara.charAt(i) == c) {
				return true;
			}
		}
		return false;
	}

	private int posicoes() {
		if (mascara == null) {
			return Integer.MAX_VALUE;
		}
		return (int) mascara.chars().filter(c -> c == '*').count();
	}

	/** The characters the user typed: without literals and refused characters, at most the mask's positions. */
	String extraiDigitados(String texto) {
		StringBuilder sb = new StringBuilder();
		int max = posicoes();
		for (char c : (texto == null ? "" : texto).toCharArray()) {
			if (sb.length() >= max) {
				break;
			}
			boolean valido = caracteresValidos == null || caracteresValidos.isEmpty() || caracteresValidos.indexOf(c) >= 0;
			boolean invalido = caracteresInvalidos != null && caracteresInvalidos.indexOf(c) >= 0;
			if (!isLiteral(c) && valido && !invalido) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** The typed characters in their positions, with the literals up to the last one typed. */
	String aplicaMascara(String digitados) {
		if (mascara == null) {
			return digitados;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (char m : mascara.toCharArray()) {
			if (i >= digitados.length()) {
				break;
			}
			sb.append(m == '*' ? digitados.charAt(i++) : m);
		}
		return sb.toString();
	}

	/** Position in the masked text just after the first n typed characters. */
	private int posicaoApos(int n) {
		if (mascara == null || n <= 0) {
			return Math.max(n, 0);
		}
		int contados = 0;
		for (int i = 0; i < mascara.length(); i++) {
			if (mascara.charAt(i) == '*' && ++contados == n) {
				return i + 1;
			}
		}
		return mascara.length();
	}

	/** Applies every edit to the typed characters and shows them masked again. */
	private final class FiltroMascara extends DocumentFilter {

		@Override
		public void insertString(FilterBypass fb, int offset, String s, AttributeSet attr) throws BadLocationException {
			replace(fb, offset, 0, s, attr);
		}

		@Override
		public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
			replace(fb, offset, length, "", null);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet attr)
				throws BadLocationException {
			Document doc = fb.getDocument();
			String atual = doc.getText(0, doc.getLength());
			String inserido = s == null ? "" : s;
			String candidato = atual.substring(0, offset) + inserido + atual.substring(offset + length);
			String digitados = extraiDigitados(candidato);
			int antesDoCursor = extraiDigitados(candidato.substring(0, offset + inserido.length())).length();
			String novo = aplicaMascara(digitados);
			if (!novo.equals(atual)) {
				fb.replace(0, doc.getLength(), novo, attr);
			}
			int cursor = Math.min(posicaoApos(Math.min(antesDoCursor, digitados.length())), novo.length());
			if (campo().getDocument() == doc) {
				campo().setCaretPosition(cursor);
			}
		}
	}
}
