/*
 * Drives gov.br sign-in through the running program. Each test starts the program and signs out
 * before it runs, and signs out again after it, so no account carries over from one test to the
 * next. The first test clicks the main window's panel entry and lets ContaGovBr follow the browser
 * path to the local callback page. It then checks the user held by BarramentoIRPFService and the
 * panel's text, and checks that "Sair" clears both. The second test deletes the service's user
 * file so the callback fails and nothing changes. The third checks that an account-only service
 * refuses once the user has signed out.
 */
package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.nuvem.PainelUsuarioGovBr;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.servidor.ServicosLogin;
import serpro.ppgd.testes.ContaGovBr;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import serpro.ppgd.testes.ServidorTeste;

/**
 * Sign-in with gov.br from the main window: the window's entry sends the user to the service's
 * sign-in, the browser comes back to the program's local callback with the code, the program takes
 * the token and the window shows the user; "Sair" clears it.
 */
class LoginGovActionTest {

	/**
	 * The panel must show this CPF grouped with dots and a dash, as "363.309.466-04".
	 */
	private static final String CPF = "36330946604";
	private static final String NOME = "JOANA ENTRADA GOVBR";

	@BeforeEach
	void iniciar() throws Exception {
		Programa.iniciar();
		// Signing out here covers an account left behind by an earlier test.
		ContaGovBr.sair();
	}

	@AfterEach
	void sair() throws Exception {
		// Signing out after each test means the next one starts from the empty panel it asserts
		// on.
		ContaGovBr.sair();
	}

	/**
	 * Searches the whole tree under the main window's root pane. It fails the test with a message
	 * instead of returning null, so callers can use the result directly.
	 */
	private static PainelUsuarioGovBr painelDaJanela() {
		PainelUsuarioGovBr painel = Paineis.procura(PlataformaPPGD.getPlataforma().getJanelaPrincipal().getRootPane(),
				PainelUsuarioGovBr.class);
		assertNotNull(painel, "a janela principal não mostra a conta gov.br");
		return painel;
	}

	@Test
	void entraPelaJanelaComORetornoLocalMostraOUsuarioESairLimpa() throws Exception {
		ContaGovBr.configurar(CPF, NOME, "prata");
		// A one-element array lets the lambda passed to naTela hand the panel out, because a
		// lambda can only capture effectively final locals.
		PainelUsuarioGovBr[] painel = new PainelUsuarioGovBr[1];
		Programa.naTela(() -> {
			painel[0] = painelDaJanela();
			// Before sign-in the panel's text is the empty string.
			assertEquals("", painel[0].getTextoUsuario());
		});
		// Dialogos is opened before the click so the notice shown after the callback is among its
		// recorded messages.
		try (Dialogos dialogos = new Dialogos()) {
			Programa.naTela(() -> Paineis.clicar(painel[0], "Entrar com gov.br"));
			// Follows the sign-in flow from the entry the click opened; the response returned is
			// the last page reached.
			HttpResponse<String> pagina = ContaGovBr.navegarPelaEntrada();
			assertEquals(200, pagina.statusCode());
			// The final page must sit on the callback path; the full URI is the failure message.
			assertTrue(pagina.uri().getPath().endsWith("/acessogov/login/finished"), pagina.uri().toString());
			assertTrue(pagina.body().contains("Você entrou com a conta gov.br") && pagina.body().contains(NOME), pagina.body());
			// Polls instead of checking once, because the notice can appear after the browser
			// already has its page.
			Programa.esperar("o aviso da entrada",
					() -> Dialogos.algumaContem(dialogos.getMensagens(), "entrou com a conta gov.br de " + NOME));
		}

		UsuarioLogado usuario = BarramentoIRPFService.getUsuarioLogado();
		assertEquals(CPF, usuario.getCpf());
		assertEquals(NOME, usuario.getNome());
		// The account was configured with "prata", and the test expects the signed-in user to
		// report it as level 2.
		assertEquals(2, usuario.getIntNivelAcessoGov());
		Programa.naTela(() -> {
			assertEquals("gov.br: " + NOME + " (CPF 363.309.466-04)", painel[0].getTextoUsuario());
			assertTrue(painel[0].isSairVisivel());
			// "Sair" runs in the same naTela block, and the user is expected to be gone right
			// after the click.
			Paineis.clicar(painel[0], "Sair");
			assertNull(BarramentoIRPFService.getUsuarioLogado());
			assertEquals("", painel[0].getTextoUsuario());
			assertFalse(painel[0].isSairVisivel());
		});
	}

	@Test
	void semContaConfiguradaNoServicoAEntradaFalhaEAJanelaContinuaSemUsuario() throws Exception {
		// The user file in the service's data folder; without it the service has no account to
		// return.
		File usuario = new File(ServidorTeste.iniciar().getPastaDados(), ServicosLogin.ARQUIVO_USUARIO);
		Files.deleteIfExists(usuario.toPath());
		try (Dialogos dialogos = new Dialogos()) {
			// Calls the action directly with a null event instead of through the panel, so the
			// action must accept a null event.
			Programa.naTela(() -> new LoginGovAction().actionPerformed(null));
			HttpResponse<String> pagina = ContaGovBr.navegarPelaEntrada();
			assertTrue(pagina.body().contains("Não foi possível entrar com a conta gov.br"), pagina.body());
			Programa.esperar("o aviso da falha",
					() -> Dialogos.algumaContem(dialogos.getMensagens(), "Não foi possível entrar"));
		}
		// A failed sign-in keeps no user, and the panel stays empty.
		assertNull(BarramentoIRPFService.getUsuarioLogado());
		Programa.naTela(() -> assertEquals("", painelDaJanela().getTextoUsuario()));
	}

	@Test
	void depoisDeSairOsServicosQueExigemAContaRecusamAChamada() throws Exception {
		// Signs in directly at level "ouro", without the window, then signs out at once.
		ContaGovBr.entrar(CPF, NOME, "ouro");
		ContaGovBr.sair();
		BarramentoException recusa = assertThrows(BarramentoException.class,
				() -> BarramentoIRPFService.recuperarDecOnline(ConstantesGlobais.EXERCICIO, CPF));
		// The refusal carries the service's not-authorized return code and a message telling the
		// user to sign in.
		assertEquals(ServicosLogin.RETORNO_NAO_AUTORIZADO, recusa.getCodigoRetorno());
		assertEquals("Entre com a conta gov.br para usar este serviço.", recusa.getMessage());
	}
}
