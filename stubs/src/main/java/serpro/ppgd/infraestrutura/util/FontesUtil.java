/*
 * Stand-in for the in-house framework's fonts (serpro.ppgd.infraestrutura.util): the fonts and the
 * text colour the screens share.
 */
package serpro.ppgd.infraestrutura.util;

import java.awt.Color;
import java.awt.Font;

public final class FontesUtil {

	public static final Font FONTE_NORMAL = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
	public static final Font FONTE_MAIOR = new Font(Font.SANS_SERIF, Font.PLAIN, 14);
	public static final Font FONTE_TITULO_MENOR = new Font(Font.SANS_SERIF, Font.BOLD, 12);
	public static final Font FONTE_TITULO_NORMAL = new Font(Font.SANS_SERIF, Font.BOLD, 14);
	public static final Font FONTE_TITULO_MAIOR = new Font(Font.SANS_SERIF, Font.BOLD, 18);
	public static final Color COR_TEXTO_NORMAL = new Color(0, 74, 106);

	private FontesUtil() {
	}
}
