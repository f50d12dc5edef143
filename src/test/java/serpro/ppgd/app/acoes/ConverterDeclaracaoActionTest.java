/*
 * Opens a declaration with a company income so there is tax to show, then drives the Alterar Opção
 * de Tributação menu entry and answers its single confirmation. After each answer it reads the
 * declaration type and the balance to pay from the model. It compares that balance with the text
 * in the dashboard's value field. Setup and cleanup bracket each test by CPF.
 */
package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Menus;
import serpro.ppgd.testes.Programa;

/**
 * Ferramentas &gt; Alterar Opção de Tributação on the open declaration, from the program's start: after
 * the confirmation the option switches (simplified to complete and back) and the tax shown on the
 * dashboard follows the model; declining keeps the option.
 */
@Timeout(120)
class ConverterDeclaracaoActionTest {

	private static final String CPF = "73820159630";

	@BeforeEach
	void abrir() throws Exception {
		Programa.abrirDeclaracao(CPF, "OTAVIO DA OPCAO");
		Programa.naTela(() -> {
			Programa.adicionarRendimentoPJ(ControladorGui.getDemonstrativoAberto(), "90.000,00", null);
			// preExibir refreshes the dashboard after the income is added, so its field starts out
			// matching the model's tax.
			Programa.exibido(PainelDashboard.class).preExibir();
		});
	}

	@AfterEach
	void excluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
	}

	/** The tax value the dashboard shows, as its field shows it. */
	private static String valorNoPainel() throws Exception {
		PainelDashboard painel = Programa.exibido(PainelDashboard.class);
		// edtValor is private, so it is read by reflection; the text comes from its editor
		// component, so the comparison is with the formatted string the user sees.
		Field f = PainelDashboard.class.getDeclaredField("edtValor");
		f.setAccessible(true);
		return ((JTextComponent) ((JEditValor) f.get(painel)).getComponenteEditor()).getText();
	}

	private static String tipo() {
		return ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getTipoDeclaracao().naoFormatado();
	}

	private static void alterar(String resposta) throws Exception {
		List<String> mensagens = Dialogos.responder(() -> Menus.item("Ferramentas", "Alterar Opção de Tributação").doClick(),
				resposta);
		// The confirmation is the only dialog expected; any extra message fails here and lists
		// what was shown.
		assertEquals(1, mensagens.size(), mensagens.toString());
	}

	@Test
	void opcaoMudaComConfirmacaoEOValorDoPainelInicialAcompanha() throws Exception {
		// A one-element array carries the first balance out of the lambda into the later checks.
		String[] simplificada = new String[1];
		Programa.naTela(() -> {
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertEquals(IdentificadorDeclaracao.TIPO_SIMPLIFICADA, tipo());
			simplificada[0] = dec.getResumo().getCalculoImposto().getSaldoImpostoPagar().formatado();
			assertEquals(simplificada[0], valorNoPainel());
		});

		alterar("Sim");
		Programa.naTela(() -> {
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertEquals(IdentificadorDeclaracao.TIPO_COMPLETA, tipo());
			String completa = dec.getResumo().getCalculoImposto().getSaldoImpostoPagar().formatado();
			assertNotEquals(simplificada[0], completa);
			assertEquals(completa, valorNoPainel());
		});

		// Declining keeps the option set by the previous Sim.
		alterar("Não");
		Programa.naTela(() -> assertEquals(IdentificadorDeclaracao.TIPO_COMPLETA, tipo()));

		alterar("Sim");
		Programa.naTela(() -> {
			assertEquals(IdentificadorDeclaracao.TIPO_SIMPLIFICADA, tipo());
			// Switching back must restore the very same formatted balance, so the conversion
			// round-trips.
			assertEquals(simplificada[0], valorNoPainel());
		});
	}
}
