package serpro.ppgd.testes;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * The main window's menu entries, found by their texts as the user sees them (call on the event
 * thread).
 */
public final class Menus {

	private Menus() {
	}

	/** The entry with the text inside the menu with the text; fails when the window has none. */
	public static JMenuItem item(String menu, String item) {
		return item(menu, item, menu + " > " + item);
	}

	/** The entry with the text in any menu; fails when the window has none. */
	public static JMenuItem item(String item) {
		return item(null, item, item);
	}

	private static JMenuItem item(String menu, String item, String descricao) {
		JMenuBar barra = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getJMenuBar();
		for (int i = 0; i < barra.getMenuCount(); i++) {
			JMenu m = barra.getMenu(i);
			// A null menu matches every menu, so item(String) gives the first match in bar order.
			// Only the menu's direct entries are searched: a submenu can match by its own text,
			// but its entries are not searched.
			if (m != null && (menu == null || menu.equals(m.getText()))) {
				for (Component c : m.getMenuComponents()) {
					if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
						return (JMenuItem) c;
					}
				}
			}
		}
		throw new AssertionError("a janela principal não tem a entrada " + descricao);
	}
}
