package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.JanelaPrincipalIRPF;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelContainer;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Menus;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * Help, from the program's start: the Ajuda menu entry and the Ajuda button of every page of an open
 * declaration (the dashboard and each ficha of the main window), whose frame carries the page's help
 * id, reach AjudaAction, which tells that help is not available yet.
 */
@Timeout(180)
class AjudaActionTest {

	/**
	 * The declaration for this CPF exists only during the test and is deleted after it, so a rerun
	 * starts without it.
	 */
	private static final String CPF = "61528490398";
	private static final String AVISO = "Ajuda ainda não disponível.";

	@AfterEach
	void excluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
	}

	private static AbstractButton botaoAjuda(Container c) {
		return Paineis.procura(c, AbstractButton.class, b -> "AJUDA".equals(b.getActionCommand()));
	}

	@Test
	void entradaDeAjudaEAjudaDeCadaPaginaChegamAAjudaAction() throws Exception {
		assertTrue(Programa.iniciar());
		// Even before any declaration is open, the menu entry alone must reach the notice.
		assertEquals(List.of(AVISO), Dialogos.responder(() -> Menus.item("Ajuda", "Ajuda").doClick()));

		Programa.abrirDeclaracao(CPF, "HELENA DA AJUDA");
		List<String> paginas = new ArrayList<>();
		paginas.add(NavegacaoIf.PAINEL_DASHBOARD);
		for (JanelaPrincipalIRPF.Ficha ficha : JanelaPrincipalIRPF.FICHAS) {
			// Fichas whose page class cannot be loaded are skipped, as acionarPainel could not
			// show them.
			try {
				Class.forName(ficha.getClassePainel());
				paginas.add(ficha.getClassePainel());
			} catch (ClassNotFoundException e) {
				// A ficha whose page class is not in the build.
			}
		}
		int comBotao = 0;
		for (String pagina : paginas) {
			// One-element arrays carry values out of the lambda, which can capture only
			// effectively final locals.
			String[] ids = new String[2];
			boolean[] visivel = new boolean[1];
			Programa.naTela(() -> {
				ControladorGui.acionarPainel(pagina);
				assertEquals(pagina, ControladorGui.getPainelAtualmenteExibido().getClass().getName());
				PainelContainer moldura = ControladorGui.obterPainelContainer();
				ids[0] = ControladorGui.getPainelAtualmenteExibido().getHelpID();
				ids[1] = moldura.getHelpId();
				visivel[0] = botaoAjuda(moldura).isVisible();
			});
			// The frame must carry the help id of the page it is showing.
			assertEquals(ids[0], ids[1], pagina);
			// Some pages hide the button; only the visible ones are clicked.
			if (visivel[0]) {
				comBotao++;
				assertEquals(List.of(AVISO), Dialogos.responder(() -> botaoAjuda(ControladorGui.obterPainelContainer()).doClick()),
						pagina);
			}
		}
		// Keeps the loop from passing only because no page showed the button.
		assertTrue(comBotao > 0, "nenhuma página mostrou o botão Ajuda");

		// A page that changes its help id (a tab) tells the frame through ControladorGui.
		String[] mudado = new String[1];
		Programa.naTela(() -> {
			ControladorGui.alterarHelpId("Fichas da Declaração/Aba de teste");
			mudado[0] = ControladorGui.obterPainelContainer().getHelpId();
		});
		assertEquals("Fichas da Declaração/Aba de teste", mudado[0]);
	}
}
