/*
 * Stand-in for the in-house framework's platform (serpro.ppgd.infraestrutura): holds the main
 * window, shows the current page in it, and keeps each component's help id; a button given a help
 * id shows, when clicked, the help that the program's start sets for that id.
 */
package serpro.ppgd.infraestrutura;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PlataformaPPGD {

	private static PlataformaPPGD plataforma;

	private JFrame janelaPrincipal;
	private Container areaExibicao;
	private final Map<Component, String> helpIds = new WeakHashMap<>();
	private Function<String, ? extends ActionListener> ajuda;

	protected PlataformaPPGD() {
	}

	public static synchronized PlataformaPPGD getPlataforma() {
		if (plataforma == null) {
			plataforma = new PlataformaPPGD();
		}
		return plataforma;
	}

	/** True only inside a GUI designer. */
	public static boolean isEmDesign() {
		return Beans.isDesignTime();
	}

	public JFrame getJanelaPrincipal() {
		return janelaPrincipal;
	}

	/**
	 * Sets the main window and the container, inside it, where the current page is shown (its
	 * content pane when null).
	 */
	public void setJanelaPrincipal(JFrame janela, Container areaExibicao) {
		this.janelaPrincipal = janela;
		this.areaExibicao = areaExibicao;
	}

	/** Shows the panel as the only content of the main window's page area. */
	public void mudaPainelExibido(JPanel painel) {
		Container area = areaExibicao != null ? areaExibicao
				: janelaPrincipal != null ? janelaPrincipal.getContentPane() : null;
		if (area == null) {
			return;
		}
		if (painel.getParent() != area) {
			area.removeAll();
			area.setLayout(new BorderLayout());
			area.add(painel, BorderLayout.CENTER);
		}
		area.revalidate();
		area.repaint();
	}

	/** The help shown for a help id, as an action that the help buttons run. */
	public void setAjuda(Function<String, ? extends ActionListener> ajuda) {
		this.ajuda = ajuda;
	}

	public void setHelpID(Component componente, String helpId) {
		if (componente != null) {
			if (componente instanceof AbstractButton botao && !helpIds.containsKey(botao)) {
				botao.addActionListener(e -> {
					if (ajuda != null) {
						ajuda.apply(getHelpID(botao)).actionPerformed(e);
					}
				});
			}
			helpIds.put(componente, helpId);
		}
	}

	/** The help id of the component or, failing that, of its nearest ancestor that has one. */
	public String getHelpID(Component componente) {
		for (Component c = componente; c != null; c = c.getParent()) {
			String id = helpIds.get(c);
			if (id != null) {
				return id;
			}
		}
		return null;
	}
}
