package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JScrollPane;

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

	@Test
	void creditosAbremRolamEFecham() throws Exception {
		assertTrue(Programa.iniciar());
		// Run later, because the modal credits dialog blocks the event thread while shown.
		Programa.naTelaDepois(() -> Menus.item("Ajuda", "Créditos").doClick());
		PainelCreditos painel = Paineis.esperar(PainelCreditos.class);
		// A scroll value above zero proves the text moved by itself; nothing here scrolls it.
		Programa.esperar("os créditos rolarem",
				() -> Paineis.procura(painel, JScrollPane.class).getVerticalScrollBar().getValue() > 0);

		Programa.naTela(() -> Paineis.clicar(painel, "OK"));
		Programa.esperar("os créditos fechados", () -> !painel.isShowing());
	}
}
