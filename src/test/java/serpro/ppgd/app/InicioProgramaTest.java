package serpro.ppgd.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.testes.Programa;

/** The program's own start path, on an empty data folder, under a (virtual) display. */
class InicioProgramaTest {

	@Test
	void abreAJanelaComAsBoasVindasESuasDuasAbasVazias() throws Exception {
		assertTrue(Programa.iniciar());
		Programa.naTela(() -> {
			assertTrue(PlataformaPPGD.getPlataforma().getJanelaPrincipal().isShowing());
			IRPFBemVindos bemVindos = assertInstanceOf(IRPFBemVindos.class, ControladorGui.getPainelAtualmenteExibido());
			assertTrue(bemVindos.isShowing());
			JTabbedPane abas = bemVindos.getTabbedPane();
			assertEquals(2, abas.getTabCount());
			assertEquals("Em Preenchimento", abas.getTitleAt(0));
			assertEquals("Transmitidas", abas.getTitleAt(1));
			assertEquals(0, bemVindos.getPainelPreenchimento().obterNumeroDeclaracoes());
			assertEquals(0, bemVindos.getPainelTransmitidas().obterNumeroDeclaracoes());
			List<String> avisos = new ArrayList<>();
			coletaRotulosVisiveis(abas.getComponentAt(0), avisos);
			assertTrue(avisos.contains(IRPFBemVindos.SEM_DECLARACOES_PREENCHIMENTO), avisos.toString());
			avisos.clear();
			abas.setSelectedIndex(1);
			coletaRotulosVisiveis(abas.getComponentAt(1), avisos);
			assertTrue(avisos.contains(IRPFBemVindos.SEM_DECLARACOES_TRANSMITIDAS), avisos.toString());
		});
	}

	private static void coletaRotulosVisiveis(Component c, List<String> textos) {
		if (c instanceof JLabel && c.isVisible()) {
			textos.add(((JLabel) c).getText());
		}
		if (c instanceof Container) {
			for (Component filho : ((Container) c).getComponents()) {
				coletaRotulosVisiveis(filho, textos);
			}
		}
	}
}
