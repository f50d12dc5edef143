/*
 * Stand-in for the in-house framework's GUI constants (serpro.ppgd.gui): colours shared by the
 * panels.
 */
package serpro.ppgd.gui;

import java.awt.Color;

public final class ConstantesGlobaisGUI {

	/** The dark blue of titles and highlighted texts. */
	public static final Color COR_AZUL_ESCURO = new Color(0, 74, 106);

	private ConstantesGlobaisGUI() {
	}
}
