package serpro.ppgd.irpf.gui.componente;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * Painel de fundo branco das telas de perguntas, que habilita ou desabilita de uma vez todos os
 * componentes que contém.
 */
public class JCustomPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public JCustomPanel() {
		super();
		setBackground(Color.WHITE);
	}

	/** Habilita ou desabilita o painel e todos os componentes dentro dele. */
	@Override
	public void setEnabled(boolean habilitado) {
		super.setEnabled(habilitado);
		habilitar(this, habilitado);
	}

	private static void habilitar(Container container, boolean habilitado) {
		for (Component c : container.getComponents()) {
			c.setEnabled(habilitado);
			if (c instanceof Container && !(c instanceof serpro.ppgd.gui.xbeans.JEditCampo)) {
				habilitar((Container) c, habilitado);
			}
		}
	}
}
