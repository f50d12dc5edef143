package serpro.ppgd.irpf.gui;

import javax.swing.JButton;

import serpro.ppgd.irpf.gui.listener.CustomToolBarListener;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;

/**
 * Barra de botões com um botão próprio, de texto dado, antes de Excluir; Novo e Abrir aparecem só
 * quando pedidos.
 */
public class JIRPFToolbarCustom extends JIRPFToolbar {

	private static final long serialVersionUID = 1L;

	private final JButton btnCustom;

	public JIRPFToolbarCustom(String textoBotao, boolean exibirNovo, boolean exibirAbrir) {
		btnCustom = new JButton(textoBotao);
		getBtnNovo().setVisible(exibirNovo);
		getBtnAbrir().setVisible(exibirAbrir);
		btnCustom.addActionListener(e -> {
			// Loops over a copy of the list, and only CustomToolBarListener instances get this
			// click.
			for (ToolBarListener l : listeners.toArray(new ToolBarListener[0])) {
				if (l instanceof CustomToolBarListener) {
					((CustomToolBarListener) l).onBtnCustomClick(e);
				}
			}
		});
		// At this point the parent has added three buttons, so index 3 - 1 = 2 places this one
		// just before Excluir.
		add(btnCustom, getComponentCount() - 1);
	}

	public JButton getBtnCustom() {
		return btnCustom;
	}
}
