package serpro.ppgd.irpf.util;

import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Utilidades de HTML para as mensagens.
 */
public final class HTMLUtil {

	private HTMLUtil() {
	}

	/** O texto em HTML, com as quebras de linha mantidas e as linhas de até a largura dada. */
	public static String obterMensagemHTMLComQuebraDeLinhas(String texto, int largura) {
		StringBuilder sb = new StringBuilder("<html>");
		// Limit -1 keeps trailing empty lines, so "a\n" gives "a<br>" rather than "a".
		String[] linhas = texto.split("\n", -1);
		for (int i = 0; i < linhas.length; i++) {
			if (i > 0) {
				sb.append("<br>");
			}
			sb.append(UtilitariosString.insereQuebraDeLinha(linhas[i], largura, "<br>"));
		}
		return sb.append("</html>").toString();
	}
}
