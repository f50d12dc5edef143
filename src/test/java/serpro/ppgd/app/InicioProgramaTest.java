/*
 * Starts the program from its own entry point and checks, inside Programa.naTela, that the main
 * window and the welcome screen are showing. It then checks that the welcome tabs are exactly "Em
 * Preenchimento" and "Transmitidas", in that order, and that with no saved declarations each tab
 * counts zero and shows its empty-list notice.
 */
package serpro.ppgd.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/** The program's own start path, on an empty data folder, under a (virtual) display. */
class InicioProgramaTest {

	@Test
	void abreAJanelaComAsBoasVindasESuasDuasAbasVazias() throws Exception {
		assertTrue(Programa.iniciar());
		Programa.naTela(() -> {
			assertTrue(PlataformaPPGD.getPlataforma().getJanelaPrincipal().isShowing());
			IRPFBemVindos bemVindos = Programa.bemVindos();
			assertTrue(bemVindos.isShowing());
			JTabbedPane abas = bemVindos.getTabbedPane();
			assertEquals(List.of("Em Preenchimento", "Transmitidas"), Paineis.titulos(abas));
			assertEquals(0, bemVindos.getPainelPreenchimento().obterNumeroDeclaracoes());
			assertEquals(0, bemVindos.getPainelTransmitidas().obterNumeroDeclaracoes());
			// Paineis.aba collects the texts shown in the named tab; the list goes into the
			// failure message, so a missing notice shows what was there instead.
			List<String> avisos = Paineis.aba(abas, "Em Preenchimento");
			assertTrue(avisos.contains(IRPFBemVindos.SEM_DECLARACOES_PREENCHIMENTO), avisos.toString());
			avisos = Paineis.aba(abas, "Transmitidas");
			assertTrue(avisos.contains(IRPFBemVindos.SEM_DECLARACOES_TRANSMITIDAS), avisos.toString());
		});
	}
}
