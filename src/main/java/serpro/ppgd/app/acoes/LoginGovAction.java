package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Entrada do usuário com a conta gov.br. O programa sobe o servidor local de retorno
 * (BarramentoIRPFService.initHTTPLocalhostServer, em 127.0.0.1:9991) e abre no navegador o
 * endereço de entrada do serviço com o exercício e um estado novo, sorteado a cada entrada. Quando
 * o navegador volta ao servidor local com o código, o serviço troca o código pelo token e guarda o
 * usuário; então o servidor local é parado, a janela principal fica sabendo do usuário
 * (ControladorGui.atualizarUsuarioLogado) e quem pediu a entrada continua com ele.
 */
public class LoginGovAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/** Bytes sorteados para o estado de cada entrada (viram o dobro de caracteres hexadecimais). */
	private static final int TAMANHO_ESTADO = 16;

	/**
	 * One generator shared by every entry.
	 */
	private static final SecureRandom SORTEIO = new SecureRandom();

	public LoginGovAction() {
		super("Entrar com gov.br");
	}

	/** Entrada pelo menu: com o usuário já entrado, só o informa. */
	@Override
	public void executarAcao(ActionEvent e) {
		UsuarioLogado usuario = BarramentoIRPFService.getUsuarioLogado();
		// With a user already entered, no local server is started.
		if (usuario != null) {
			GuiUtil.mostrarInfo("Você já entrou com a conta gov.br de " + usuario.getNome() + ".");
			return;
		}
		try {
			iniciarLogon(entrou -> GuiUtil.mostrarInfo("Você entrou com a conta gov.br de " + entrou.getNome() + "."));
		} catch (AplicacaoException ex) {
			GuiUtil.mostrarErro(null, ex.getMessage());
		}
	}

	/**
	 * Começa a entrada com o gov.br e volta logo: sobe o servidor local de retorno e abre o
	 * navegador na página de entrada. Quando o usuário termina a entrada no navegador, aoEntrar
	 * recebe o usuário, na linha de execução da interface; numa falha, o usuário vê a mensagem e
	 * aoEntrar não é chamado. Um servidor local que ainda espere por uma entrada anterior é parado
	 * antes, porque ele guardaria o estado e as ações daquela entrada.
	 *
	 * @throws AplicacaoException quando o servidor local não pode ser iniciado (a porta ocupada, por
	 *             exemplo)
	 */
	public void iniciarLogon(Consumer<UsuarioLogado> aoEntrar) throws AplicacaoException {
		// The same state goes both to the local server and into the URL the browser opens.
		final String estado = gerarEstado();

		// The server calls these callbacks, possibly off the interface thread, so the work is
		// moved onto the event thread. In both outcomes the server is stopped first, so it never
		// stays up after the entry ends.
		Runnable aposSucesso = () -> SwingUtilities.invokeLater(() -> {
			BarramentoIRPFService.stopHTTPLocalhostServer();
			UsuarioLogado usuario = BarramentoIRPFService.getUsuarioLogado();
			// A success callback with no stored user is reported as an error, and aoEntrar is not
			// called.
			if (usuario == null) {
				GuiUtil.mostrarErro(null, "Não foi possível obter os dados do usuário da conta gov.br.");
				return;
			}
			ControladorGui.atualizarUsuarioLogado(usuario);
			// aoEntrar may be null when the caller only needs the main window updated.
			if (aoEntrar != null) {
				aoEntrar.accept(usuario);
			}
		});

		Runnable aposErro = () -> SwingUtilities.invokeLater(() -> {
			BarramentoIRPFService.stopHTTPLocalhostServer();
			GuiUtil.mostrarErro(null, "Não foi possível entrar com a conta gov.br. Tente novamente.");
		});

		BarramentoIRPFService.stopHTTPLocalhostServer();
		try {
			BarramentoIRPFService.initHTTPLocalhostServer(aposSucesso, aposErro, estado);
		} catch (BarramentoException e) {
			throw new AplicacaoException(e.getMessage(), e, false);
		}

		String url = obterUrlEntrada(estado);
		LogPPGD.info("Entrada gov.br: " + url);
		GuiUtil.mostrarInfo(MensagensIf.NUVEM_INFO_INICIAR_LOGIN_GOV);
		NavegadorHtml.executarNavegadorComMsgErro(url);
	}

	/**
	 * O endereço que o navegador abre: a página de entrada do serviço, com os parâmetros que o
	 * servidor local também usa quando é visitado sem consulta (exercicio e state).
	 */
	public static String obterUrlEntrada(String estado) {
		// The hexadecimal state passes through URLEncoder unchanged. Example: "...?exercicio="
		// plus the encoded exercise, then "&state=" plus 32 hex characters.
		return BarramentoIRPFService.URL_AUTENTICACAO_GOV_LOGIN_REDIRECT + "?exercicio="
				+ URLEncoder.encode(ConstantesGlobais.EXERCICIO, StandardCharsets.UTF_8) + "&state="
				+ URLEncoder.encode(estado, StandardCharsets.UTF_8);
	}

	/** Um estado novo para a entrada: caracteres hexadecimais sorteados, seguros para a URL. */
	public static String gerarEstado() {
		byte[] bytes = new byte[TAMANHO_ESTADO];
		SORTEIO.nextBytes(bytes);
		StringBuilder sb = new StringBuilder(TAMANHO_ESTADO * 2);
		for (byte b : bytes) {
			// %02x on a byte prints its unsigned value in two digits: -1 gives "ff" and 10 gives
			// "0a". So 16 bytes always give exactly 32 characters.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
