package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import serpro.ppgd.testes.Menus;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * Ajuda &gt; Créditos, from the program's start: the credits open in a modal dialog, scroll by
 * themselves while shown, and close with OK.
 */
@Timeout(60)
class PainelCreditosTest {

	private static PainelCreditos aberto() throws Exception {
		PainelCreditos[] achado = new PainelCreditos[1];
		Programa.naTela(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					PainelCreditos p = Paineis.procura((JDialog) w, PainelCreditos.class);
					if (p != null) {
						achado[0] = p;
					}
				}
			}
		});
		return achado[0];
	}

	@Test
	void creditosAbremRolamEFecham() throws Exception {
		assertTrue(Programa.iniciar());
		SwingUtilities.invokeLater(() -> Menus.item("Ajuda", "Créditos").doClick());
		PainelCreditos creditos = null;
		for (int i = 0; i < 100 && creditos == null; i++) {
			Thread.sleep(100);
			creditos = aberto();
		}
		assertNotNull(creditos, "os créditos não se abriram");
		PainelCreditos painel = creditos;
		JScrollPane[] scroll = new JScrollPane[1];
		Programa.naTela(() -> scroll[0] = Paineis.procura(painel, JScrollPane.class));
		int[] valor = new int[1];
		for (int i = 0; i < 150 && valor[0] == 0; i++) {
			Thread.sleep(100);
			Programa.naTela(() -> valor[0] = scroll[0].getVerticalScrollBar().getValue());
		}
		assertTrue(valor[0] > 0, "os créditos não rolaram");

		Programa.naTela(() -> Paineis.clicar(painel, "OK"));
		for (int i = 0; i < 50 && aberto() != null; i++) {
			Thread.sleep(100);
		}
		Programa.naTela(() -> assertFalse(painel.isShowing()));
	}
}
