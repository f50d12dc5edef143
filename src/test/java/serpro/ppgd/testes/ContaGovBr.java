package serpro.ppgd.testes;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.app.acoes.LogoutGovAction;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.servidor.ServicosLogin;

/**
 * The gov.br account of the tests: the account the stand-in signs in (its usuario.properties), the
 * browser's part of a sign-in (an HTTP GET to the program's local callback, following the redirects
 * as a browser does).
 */
public final class ContaGovBr {

	/** The program's local sign-in callback. */
	public static final String RETORNO_LOCAL = ServicosLogin.ENDERECO_RETORNO;

	private ContaGovBr() {
	}

	/** Makes the stand-in sign in this account from now on. */
	public static void configurar(String cpf, String nome, String nivel) throws IOException {
		// Written as lines of properties: cpf, nome and nivelAcessoGov.
		File pasta = ServidorTeste.iniciar().getPastaDados();
		String texto = "cpf=" + cpf + "\nnome=" + nome + "\nnivelAcessoGov=" + nivel + "\n";
		Files.write(new File(pasta, ServicosLogin.ARQUIVO_USUARIO).toPath(), texto.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * What the browser does once the program has sent the user to sign in: visits the local callback,
	 * which sends it to the service's sign-in, which sends it back with the code, which ends on the
	 * service's page. Returns that last page.
	 */
	public static HttpResponse<String> navegarPelaEntrada() throws IOException, InterruptedException {
		// NORMAL follows every redirect except HTTPS to HTTP. Connecting gives up after 10 s, a
		// request after 30 s.
		HttpClient navegador = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL)
				.connectTimeout(Duration.ofSeconds(10)).build();
		HttpRequest pedido = HttpRequest.newBuilder(URI.create(RETORNO_LOCAL)).timeout(Duration.ofSeconds(30)).GET().build();
		return navegador.send(pedido, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
	}

	/**
	 * Signs the program in with this account through its own sign-in (LoginGovAction, the message
	 * boxes answered) and the browser's part (navegarPelaEntrada); returns when the program shows
	 * that the user is in.
	 */
	public static void entrar(String cpf, String nome, String nivel) throws Exception {
		configurar(cpf, nome, nivel);
		// Opened before the sign-in starts, so its message boxes are answered (with OK) and their
		// texts kept.
		try (Dialogos dialogos = new Dialogos()) {
			// The action must have started listening on the local callback before the browser
			// visits it.
			Programa.naTela(() -> new LoginGovAction().actionPerformed(null));
			HttpResponse<String> pagina = navegarPelaEntrada();
			// Any other final status fails the sign-in, with the page's body in the message.
			if (pagina.statusCode() != 200) {
				throw new AssertionError("a entrada terminou com " + pagina.statusCode() + ": " + pagina.body());
			}
			// Both must hold: this CPF is the signed-in user, and a message box said so.
			Programa.esperar("a entrada de " + cpf, () -> BarramentoIRPFService.getUsuarioLogado() != null
					&& cpf.equals(BarramentoIRPFService.getUsuarioLogado().getCpf())
					&& dialogos.getMensagens().stream().anyMatch(m -> m.contains("entrou")));
		}
	}

	/** Signs the program out of the account (when signed in). */
	public static void sair() throws Exception {
		Programa.naTela(LogoutGovAction::sair);
	}
}
