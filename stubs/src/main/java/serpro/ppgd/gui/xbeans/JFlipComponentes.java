/*
 * Stand-in for the in-house framework's flip panel (serpro.ppgd.gui.xbeans): a panel holding up to
 * four components (A to D) one over the other, showing one at a time.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JFlipComponentes extends JPanel {

	private static final long serialVersionUID = 1L;

	private final CardLayout cartoes = new CardLayout();
	private final Map<String, JComponent> componentes = new HashMap<>();
	private String exibido;

	public JFlipComponentes() {
		setLayout(cartoes);
	}

	private void define(String nome, JComponent componente) {
		JComponent antigo = componentes.remove(nome);
		if (antigo != null) {
			remove(antigo);
		}
		if (componente != null) {
			componentes.put(nome, componente);
			add(componente, nome);
		}
		if (exibido != null && componentes.containsKey(exibido)) {
			cartoes.show(this, exibido);
		}
		revalidate();
		repaint();
	}

	private void exibe(String nome) {
		exibido = nome;
		cartoes.show(this, nome);
	}

	public void setComponenteA(JComponent componente) {
		define("A", componente);
	}

	public void setComponenteB(JComponent componente) {
		define("B", componente);
	}

	public void setComponenteC(JComponent componente) {
		define("C", componente);
	}

	public void setComponenteD(JComponent componente) {
		define("D", componente);
	}

	public void exibeComponenteA() {
		exibe("A");
	}

	public void exibeComponenteB() {
		exibe("B");
	}

	public void exibeComponenteC() {
		exibe("C");
	}

	public void exibeComponenteD() {
		exibe("D");
	}

	/** The component shown now, or null. */
	public JComponent getAtivo() {
		for (Component c : getComponents()) {
			if (c.isVisible()) {
				return (JComponent) c;
			}
		}
		return null;
	}
}
