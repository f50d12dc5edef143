/*
 * Stand-in for the in-house framework's string utilities (serpro.ppgd.negocio.util).
 */
package serpro.ppgd.negocio.util;

public final class UtilitariosString {

	private UtilitariosString() {
	}

	/**
	 * Breaks the text into lines of at most the given width, at spaces where it can, joining the
	 * lines with the given separator.
	 */
	public static String insereQuebraDeLinha(String texto, int largura, String quebra) {
		if (texto == null || largura <= 0) {
			return texto;
		}
		StringBuilder sb = new StringBuilder();
		StringBuilder linha = new StringBuilder();
		for (String palavra : texto.split(" ")) {
			while (palavra.length() > largura) {
				if (linha.length() > 0) {
					sb.append(linha).append(quebra);
					linha.setLength(0);
				}
				sb.append(palavra, 0, largura).append(quebra);
				palavra = palavra.substring(largura);
			}
			if (linha.length() > 0 && linha.length() + 1 + palavra.length() > largura) {
				sb.append(linha).append(quebra);
				linha.setLength(0);
			}
			if (linha.length() > 0) {
				linha.append(' ');
			}
			linha.append(palavra);
		}
		return sb.append(linha).toString();
	}
}
