/*
 * Sets up a table so that Insert, Delete and a double click call the new, delete and open handlers
 * of a toolbar listener, always with a null event. It also turns off column selection and paints
 * the table's viewport white.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;

import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;

public class CarneLeaoTableDecorator {

	public static void decorate(final IRPFTableAb pTabela,
			final ToolBarListener pListener) {

		pTabela.setColumnSelectionAllowed(false);

		pTabela.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_INSERT) {
					pListener.onBtnNovoClick(null);
				} else if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
					pListener.onBtnExcluirClick(null);
				}
			}
		});

		pTabela.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// getSelectedRow() returns -1 when no row is selected, so a double click with no
				// selection does nothing.
				if (e.getClickCount() == 2 && pTabela.getSelectedRow() > -1) {
					pListener.onBtnAbrirClick(null);
				}
			}
		});

		// The parent is read at call time, so a table not yet placed in a viewport keeps its
		// background.
		Container lContainer = pTabela.getParent();
		if (lContainer instanceof JViewport) {
			lContainer.setBackground(Color.white);
		}
	}
}
