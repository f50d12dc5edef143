/*
 * Keeps the captcha answer field to letters and digits, at most TAMANHO of them. Each typed or
 * pasted text goes through replace, which drops other characters and cuts off whatever would not
 * fit.
 */
package serpro.ppgd.irpf.gui.nuvem;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtro do campo de resposta do captcha: só letras e dígitos, no máximo TAMANHO caracteres.
 */
public class CaptchaDocumentFilter extends DocumentFilter {

	public static final int TAMANHO = 6;

	private static String filtra(String texto) {
		return texto == null ? "" : texto.replaceAll("[^A-Za-z0-9]", "");
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
		// An insert is handled as a replace of zero characters, so both paths use the same filter.
		replace(fb, offset, 0, texto, attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int tamanho, String texto, AttributeSet attrs)
			throws BadLocationException {
		String permitido = filtra(texto);
		// Room left after the replaced span is removed. For example, with 4 characters present and
		// none replaced, 6 - 4 = 2 more may go in.
		int cabe = TAMANHO - (fb.getDocument().getLength() - tamanho);
		if (permitido.length() > cabe) {
			// If the room is negative, Math.max makes it 0, so nothing is inserted and substring
			// does not fail.
			permitido = permitido.substring(0, Math.max(cabe, 0));
		}
		super.replace(fb, offset, tamanho, permitido, attrs);
	}
}
