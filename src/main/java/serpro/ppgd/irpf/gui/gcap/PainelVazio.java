package serpro.ppgd.irpf.gui.gcap;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Painel vazio, mostrado no lugar de um sub-painel quando o dado que o escolhe (origem dos
 * rendimentos, local da aquisição...) não foi informado.
 */
public class PainelVazio extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelVazio() {
		setBackground(Color.WHITE);
		// The panel is not opaque, so the parent's background shows through. The white background
		// matters only if the panel is made opaque.
		setOpaque(false);
	}
}
