/*
 * Stand-in for the in-house framework's text edit widgets (serpro.ppgd.gui.xbeans): the common part
 * of the widgets that edit their field in a text component. The text goes to the field when the
 * editor loses the focus and on Enter (and, when the subclass asks, on every change); the field's
 * value is shown again, formatted, after that.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.function.IntSupplier;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import serpro.ppgd.negocio.Informacao;

public abstract class JEditCampoTexto extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final JTextComponent texto;
	/** The text last shown or written; an unchanged text is not written again. */
	private String textoExibido = "";

	protected JEditCampoTexto(Informacao<?> informacao, JTextComponent texto) {
		this(informacao, texto, texto);
	}

	protected JEditCampoTexto(Informacao<?> informacao, JTextComponent texto, JComponent componenteVisivel) {
		super(informacao);
		this.texto = texto;
		texto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				gravaTexto(true);
			}
		});
		if (texto instanceof JTextField) {
			((JTextField) texto).addActionListener(e -> gravaTexto(true));
		}
		texto.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				alterou();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				alterou();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				// attributes only
			}
		});
		montaEditor(componenteVisivel);
	}

	private void alterou() {
		if (!sincronizando && isGravaAoDigitar()) {
			gravaTexto(false);
		}
	}

	@Override
	public JComponent getComponenteEditor() {
		return texto;
	}

	/** True to write each change as it is typed (free text), false to write on focus lost / Enter. */
	protected boolean isGravaAoDigitar() {
		return false;
	}

	/** The text shown for the field's value. */
	protected String textoDaInformacao(Informacao<?> info) {
		return info.formatado();
	}

	/** What is written to the field for the typed text. */
	protected String textoParaInformacao(String digitado) {
		return digitado;
	}

	/** False refuses the typed text: the field's value is shown again. */
	protected boolean aceitaTexto(String digitado) {
		return true;
	}

	@Override
	protected void exibeInformacao() {
		String s = textoDaInformacao(getInformacao());
		if (!s.equals(texto.getText())) {
			texto.setText(s);
		}
		textoExibido = texto.getText();
	}

	/**
	 * Writes the editor's text to the field if it changed; with reexibe the field's value is shown
	 * again afterwards (formatted).
	 */
	protected void gravaTexto(boolean reexibe) {
		Informacao<?> info = getInformacao();
		if (info == null || sincronizando || texto == null) {
			return;
		}
		String atual = texto.getText();
		if (!atual.equals(textoExibido) && !info.isReadOnly()) {
			if (aceitaTexto(atual)) {
				gravaNaInformacao(textoParaInformacao(atual));
				textoExibido = atual;
			} else {
				reexibe = true;
			}
		}
		if (reexibe) {
			atualizaComponente();
		}
	}

	/**
	 * Lets into the editor only the characters of validos (any when null) and at most the length
	 * given by tamanhoMaximo (no limit when it gives 0 or less).
	 */
	protected void setFiltro(String validos, IntSupplier tamanhoMaximo) {
		((AbstractDocument) texto.getDocument()).setDocumentFilter(new Filtro(validos, tamanhoMaximo));
	}

	private static final class Filtro extends DocumentFilter {

		private final String validos;
		private final IntSupplier tamanhoMaximo;

		Filtro(String validos, IntSupplier tamanhoMaximo) {
			this.validos = validos;
			this.tamanhoMaximo = tamanhoMaximo == null ? () -> 0 : tamanhoMaximo;
		}

		@Override
		public void insertString(FilterBypass fb, int offset, String s, AttributeSet attr) throws BadLocationException {
			replace(fb, offset, 0, s, attr);
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet attr)
				throws BadLocationException {
			StringBuilder aceito = new StringBuilder();
			if (s != null) {
				for (char c : s.toCharArray()) {
					if (validos == null || validos.indexOf(c) >= 0) {
						aceito.append(c);
					}
				}
			}
			int max = tamanhoMaximo.getAsInt();
			if (max > 0) {
				int sobra = max - (fb.getDocument().getLength() - length);
				if (aceito.length() > sobra) {
					aceito.setLength(Math.max(0, sobra));
				}
			}
			fb.replace(offset, length, aceito.toString(), attr);
		}
	}
}
