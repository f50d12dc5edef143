/*
 * Static client for a remote IRPF REST service, plus a small loopback HTTP server that finishes a
 * browser login. Every call builds its URL from one base, sends form-encoded fields with a hash
 * header through a shared low-level sender, and reads the JSON reply as a RetornoBarramento
 * envelope with Gson; any code other than "00" becomes a BarramentoException. Transport failures
 * do not throw from the sender: they come back as a locally built JSON envelope with code "99", so
 * the same code check covers them. The login callback stores the access token and the logged user
 * in static fields, which later authenticated calls send as the Authorization header. The expected
 * order is initHTTPLocalhostServer, then the browser hits /irpf/login, then authenticated calls;
 * logout clears the stored token and user.
 */
package serpro.ppgd.irpf.nuvem;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jsignnet.aplicacao.Hash;
import jsignnet.crypto.X509CertificadoWrapper;
import jsignnet.erro.ErroAoGerarPKCS7;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

import serpro.ppgd.app.PGDAb;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.nuvem.carneleao.CarneLeao;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.DataUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Holds only static state and static methods; the private constructor keeps it from being
 * instantiated, so the token, user and server fields are shared by the whole application.
 */
public class BarramentoIRPFService {
	/**
	 * Success code compared against codigoRetorno by every reply parser below; any other value,
	 * including an empty one, ends in a BarramentoException.
	 */
	public static final String RETORNO_OK = "00";
	public static final String RETORNO_CAPTCHA_INCORRETO = "90";
	/**
	 * Code written into every failure envelope built locally, whether by the sender, by a parse
	 * failure or by a URL error.
	 */
	public static final String RETORNO_ERRO = "99";

	/**
	 * Checked only by obterDataVencimentoDFE, before the generic success check, so that reply gets
	 * its own message instead of the server's.
	 */
	public static final String RETORNO_ERRO_406 = "406";
	public static final String RETORNO_CPF_NAO_EXISTE = "94";

	/**
	 * Chosen once when the class loads. Boolean.valueOf is true only for "true" in any case, so a
	 * missing or different versao_testes selects the production host. Every endpoint below is
	 * built on this base. The application property aplicacao.servico.url, when filled, is read
	 * before the two fixed hosts.
	 */
	private static final String URL_BASE_REST = !FabricaUtilitarios.getProperties().getProperty("aplicacao.servico.url", "").trim().isEmpty()
			? FabricaUtilitarios.getProperties().getProperty("aplicacao.servico.url").trim()
			: (Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("versao_testes")))
			? "https://hom-mir-barramentoirpf.estaleiro.serpro.gov.br/pgdirpf/rest"
			: "https://mir-barramentoirpf.estaleiro.serpro.gov.br/pgdirpf/rest";

	private static final String URL_OBTER_CAPTCHA = URL_BASE_REST + "/captcha";
	private static final String URL_OBTER_CAPTCHA_AUDIO = URL_OBTER_CAPTCHA + "/som";

	/**
	 * Saving and recovering append "/cpf/exercicio" to these paths.
	 */
	private static final String URL_SALVAR_ONLINE = URL_BASE_REST + "/declaracao/salvar";
	private static final String URL_RECUPERAR_ONLINE = URL_BASE_REST + "/declaracao/recuperar";

	private static final String URL_CALCULAR_MULTA_DARF_AUXILIO = URL_BASE_REST + "/darfAuxilioEmergencial";

	// Autenticação gov.br
	public static final String URL_AUTENTICACAO_GOV_LOGIN_REDIRECT = URL_BASE_REST + "/acessogov/login/redirect";
	/**
	 * Posted with the code and state from the login callback to exchange them for the access
	 * token.
	 */
	private static final String URL_AUTENTICACAO_GOV_TOKEN = URL_BASE_REST + "/acessogov/login/token";
	/**
	 * Target of the callback redirect; the query carries exercicio, codigoRetorno ("0" or "1") and
	 * the encoded message.
	 */
	public static final String URL_AUTENTICACAO_GOV_CONFRIMA_LOGIN = URL_BASE_REST + "/acessogov/login/finished";
	public static final String URL_AUTENTICACAO_GOV_LOGOUT_REDIRECT = URL_BASE_REST + "/acessogov/logout/redirect";

	/**
	 * The CPF and the previous exercise are appended as path segments by both import methods.
	 */
	private static final String URL_IMPORTAR_CARNE_LEAO = URL_BASE_REST + "/importar/carneleao";
	private static final String URL_PRE_PREENCHIDA = URL_BASE_REST + "/importar/prepreenchida";
	private static final String URL_DARF_ECA = URL_BASE_REST + "/darf/eca";
	private static final String URL_DARF_IDOSO = URL_BASE_REST + "/darf/idoso";
	private static final String URL_DARF_QUOTA = URL_BASE_REST + "/darf/quota";
	private static final String URL_DARF_MAED = URL_BASE_REST + "/darf/maed";
	private static final String URL_DARF_MAED_ESPOLIO = URL_BASE_REST + "/darf/maedEspolio";

	// Avaliação
	public static final String URL_AVALIACAO_USR_LOGADO = URL_BASE_REST + "/avaliacao/usuarioAutenticado";
	public static final String URL_AVALIACAO_USR_ANONIMO = URL_BASE_REST + "/avaliacao/usuarioAnonimo";

	// Data-Hora do Servidor
	public static final String URL_DATA_HORA = URL_BASE_REST + "/dataHora";
	
	//DARFS
	private static final String URL_DATA_VENCIMENTO_DARF_DFE = URL_BASE_REST + "/darf/irpf/vencimentoDFE";
	
	/**
	 * Read once at class load and sent as the versao_pgd header on every request made by
	 * chamarServicoRest.
	 */
	private static final String versaoPGD = FabricaUtilitarios.getProperties().getProperty("versao_txt");

	private BarramentoIRPFService() {			
	}

	/**
	 * Splits a raw query string into an ordered map, first on "&" and then on "=". For
	 * "code=abc&state=xyz" the result is {code=abc, state=xyz}. Values are not URL-decoded, a pair
	 * with no "=" maps to "", "a=b=c" keeps only "b", and a repeated name keeps the last value. A
	 * null query fails on split, so login calls this only after checking for null.
	 */
	public static Map<String, String> getQueryMap(String query) {
		String[] params = query.split("&");
		Map<String, String> map = new LinkedHashMap<>();
		for (String param : params) {
			String[] paramPair = param.split("=");
			String name = paramPair[0];
			// A bare name such as "flag" yields the value "" rather than a missing entry.
			String value = paramPair.length > 1 ? paramPair[1] : "";
			map.put(name, value);
		}
		return map;
	}

	/**
	 * The one running callback server; null means none is running. init creates it only while
	 * null, and stop resets it so it can be created again.
	 */
	private static HttpServer server = null;

	/**
	 * Set by login from the token payload, read through getUsuarioLogado, and cleared by logout.
	 */
	private static UsuarioLogado usuarioLogado = null;

	/**
	 * Raw token returned by the token endpoint, sent verbatim as the Authorization header by the
	 * save, recover, prefill, carne-leao and logged-evaluation calls. It stays null until a login
	 * succeeds, and a failed login leaves any earlier value in place.
	 */
	private static String token = null;

	/**
	 * Clears only the local session; it neither calls the logout endpoint nor stops the callback
	 * server.
	 */
	public static void logout() {
		usuarioLogado = null;
		token = null;
	}

	@SuppressWarnings("squid:MethodCyclomaticComplexity")
	private static boolean login(HttpExchange httpExchange, String originalState) throws BarramentoException {
		String query = httpExchange.getRequestURI().getQuery();
		System.out.println("Query: " + query);
		String url, codigoRetorno, mensagemRetorno;
		BarramentoException ex = null;
		boolean ret = true;
		if (query != null) {
			Map<String, String> queryMap = getQueryMap(query);
			String code = queryMap.get("code");
			String state = queryMap.get("state");
			// A missing state gives null here, which never equals the original, so it takes the
			// invalid-state branch.
			if (originalState.equals(state)) {
				try {

					// The token must be stored before obterUsuarioLogado runs, because the user is
					// decoded from it; if the exchange throws, neither field is changed.
					token = obterTokenAcessoIRPF(code, state);
					usuarioLogado = obterUsuarioLogado(token);
					codigoRetorno = "0";
					mensagemRetorno = usuarioLogado.getNome();
					// Test builds print the decoded token payload; any failure while printing is
					// ignored so it cannot affect the login.
					if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
						try {
							System.out.println("tokenAcessoIRPF:" + new String(org.apache.commons.codec.binary.Base64.decodeBase64(token.split("\\.")[1].getBytes()),"UTF-8"));
						} catch (Exception e) {
							// falha na exibição do token é ignorada
						}
					}
				} catch (BarramentoException e) {
					codigoRetorno = "1";
					mensagemRetorno = "Ocorreu um erro durante a solicitação de acesso a dados do contribuinte. " + e.getMessage();
					// The service error is wrapped with code "1" and kept aside so the browser
					// still gets its redirect before the exception is thrown.
					ex = new BarramentoException(mensagemRetorno, codigoRetorno, e);
				}
			} else {
				codigoRetorno = "1";
				mensagemRetorno = "Dados de entrada incorretos. Estado inválido.";
				ex = new BarramentoException(mensagemRetorno, codigoRetorno);
			}
			// The message is form-encoded as ISO-8859-1, so "Ação" becomes "A%E7%E3o" and a space
			// becomes "+".
			String responseQuery = "exercicio=" + ConstantesGlobais.EXERCICIO + "&codigoRetorno=" + codigoRetorno
					+ "&mensagemRetorno=" + URLEncoder.encode(mensagemRetorno, StandardCharsets.ISO_8859_1);

			url = URL_AUTENTICACAO_GOV_CONFRIMA_LOGIN + "?" + responseQuery;
		} else {

			// A request with no query is the browser's first visit; the state is sent back
			// unchanged so the later callback can be matched against it.
			url = URL_AUTENTICACAO_GOV_LOGIN_REDIRECT + "?exercicio=" + ConstantesGlobais.EXERCICIO + "&state="
					+ originalState;
			ret = false;

		}

		// The redirect is sent on every path, before any exception, so the browser always receives
		// a response.
		redirectHTTP(httpExchange, url);

		if (ex != null) {
			throw ex;
		}

		return ret;

	}

	/**
	 * Answers the exchange with a redirect to the given URL and no cache; any failure while
	 * sending becomes a BarramentoException with code "99".
	 */
	public static void redirectHTTP(HttpExchange httpExchange, String url) throws BarramentoException {

		httpExchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
		httpExchange.getResponseHeaders().add("Cache-Control", "no-cache, no-store, must-revalidate");
		httpExchange.getResponseHeaders().add("Location", url);

		try {
			// Sends status 301. A length of 0 tells HttpExchange the body length is unknown, and
			// closing the body at once ends it empty.
			httpExchange.sendResponseHeaders(HttpURLConnection.HTTP_MOVED_PERM, 0);
			httpExchange.getResponseBody().close();

		} catch (Exception e) {
			throw new BarramentoException("Ocorreu um erro ao acessar serviço para confirmação de Login.", RETORNO_ERRO);
		}
	}

	/**
	 * Shuts the handler executor down by submitting the shutdown as a task on that same executor,
	 * then stops the server with no delay. Any error is printed and swallowed, so a failed stop
	 * may leave the field set.
	 */
	public static void stopHTTPLocalhostServer() {
		if (server != null) {
			ExecutorService es = (ExecutorService)server.getExecutor();
			try {
				es.submit(() -> {
					es.shutdown();
				});
				server.stop(0);
				server = null;
				System.out.println("\nHTTP stoping server");
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Starts the callback server on the loopback address, port 9991, only if none is running. A
	 * second call while it runs keeps the first handler, with its first state and callbacks.
	 * Requests are handled on one thread, so callbacks never overlap. Any failure, such as the
	 * port being in use, becomes a BarramentoException with code "99".
	 */
	public static void initHTTPLocalhostServer(Runnable executarAposSucesso, Runnable executarAposErro, String state)
			throws BarramentoException {
		try {
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 9991), 0);
				ExecutorService es = Executors.newSingleThreadExecutor();
				server.createContext("/irpf/login", httpExchange -> {
					System.out.println("-----------------------------------------");
					System.out.println("Executando /irpf/login");
					System.out.println("-----------------------------------------");
					try {
						// The success action runs only when login returns true, meaning a valid
						// callback was fully processed; a BarramentoException runs the error
						// action instead.
						if (login(httpExchange, state)) {
							executarAposSucesso.run();
						}
					} catch (BarramentoException e) {
						e.printStackTrace();
						executarAposErro.run();
					}
				});
				server.setExecutor(es);
				server.start();
				System.out.println("HTTP server started");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			RetornoBarramento retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno("Não foi possível iniciar o serviço de Login");
			retornoBarramento.setException(e.getMessage());
			throw new BarramentoException(retornoBarramento);
		}
	}

	/**
	 * Posts the callback code and state to the token endpoint and returns the envelope's conteudo,
	 * which is the token. A non-"00" reply, including the "99" envelope built for transport
	 * errors, throws with the server's envelope.
	 */
	public static String obterTokenAcessoIRPF(String code, String state)
			throws BarramentoException {
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("code", code);
		parametros.put("state", state);

		// Both maps here are LinkedHashMaps, so the fields keep the order they were put in, the
		// same order the sender writes them into the body.
		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		String json = StringUtils.newStringUtf8(chamarServicoRestPost(URL_AUTENTICACAO_GOV_TOKEN, parametros, hashParametros))
				.trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return retornoBarramento.getConteudo();
	}

	/**
	 * Reads the user from the token without a service call: the part between the first and second
	 * dot is Base64-decoded as UTF-8 and parsed as JSON. For "aaa.bbb.ccc" only "bbb" is decoded.
	 * A null token, one without a dot, or bad JSON ends in a BarramentoException with code "99"
	 * and the full stack trace.
	 */
	public static UsuarioLogado obterUsuarioLogado(String token) throws BarramentoException {

		try {
			// Lê os dados do usuário a partir do payload do JWT
			String json = new String(org.apache.commons.codec.binary.Base64.decodeBase64(token.split("\\.")[1].getBytes()),"UTF-8");
			return new Gson().fromJson(json, UsuarioLogado.class);
		} catch (Throwable e) {
			RetornoBarramento retBarramento = new RetornoBarramento();
			retBarramento.setCodigoRetorno(RETORNO_ERRO);
			retBarramento.setMensagemRetorno("Serviço retornou um dado inválido.");
			retBarramento.setException(ExceptionUtils.getFullStackTrace(e));
			throw new BarramentoException(retBarramento);
		}

	}

	/**
	 * GET request authorized with the stored token. The path holds the contributor's CPF and the
	 * previous exercise, and cpfTitular comes from the declaration currently open in IRPFFacade. A
	 * malformed URL fails before any request as an AplicacaoException, and the connection is
	 * always closed in the finally block.
	 */
	public static CarneLeao importarCarneLeaoComLoginGovBr(String cpfContribuinte)
			throws BarramentoException, AplicacaoException {

		String url = URL_IMPORTAR_CARNE_LEAO + "/" + cpfContribuinte + "/" + ConstantesGlobais.EXERCICIO_ANTERIOR + "?cpfTitular=" + IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado();
		HttpURLConnection con = getURLConnection(url);
		try {
			con.setRequestProperty("Authorization", token);

			String json = StringUtils.newStringUtf8(chamarServicoRest(con, "GET", null, null)).trim();
			if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
				System.out.println("Retorno: " + json);
			}
			return tratarRetornoCarneLeao(json);			
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	
	/**
	 * Alternative to the token: the holder's CPF, the requesting CPF, the access code and the
	 * password are posted as form fields with a hash, and no Authorization header is sent. The
	 * reply is handled in the same way as the token variant.
	 */
	@SuppressWarnings("squid:S1166")
	public static CarneLeao importarCarneLeaoComCodigoAcesso(String cpfContribuinte, String cpfSolicitante,
			String codigoAcesso, String senhaAcesso) throws BarramentoException   {

		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("cpfTitular", IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado());
		parametros.put("cpfSolicitante", cpfSolicitante);
		parametros.put("codigo", codigoAcesso);
		parametros.put("senha", senhaAcesso);

		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);
		String url = URL_IMPORTAR_CARNE_LEAO + "/" + cpfContribuinte + "/" + ConstantesGlobais.EXERCICIO_ANTERIOR;
		String json = StringUtils.newStringUtf8(chamarServicoRestPost(url, parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}

		return tratarRetornoCarneLeao(json);

	}


	@SuppressWarnings("squid:S1166")
	private static CarneLeao tratarRetornoCarneLeao(String json) throws BarramentoException {
		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return gson.fromJson(retornoBarramento.getConteudo(), CarneLeao.class);

	}

	/**
	 * @deprecated Captcha descontinuado
	 * 
	 */
	@Deprecated
	public static Captcha obterCaptcha() throws BarramentoException {
		// No request is made; every caller gets code "99".
		throw new BarramentoException("Captcha Descontinuado...", RETORNO_ERRO);
	}

	/**
	 * @deprecated Captcha descontinuado
	 * 
	 */
	@Deprecated
	public static byte[] obterCaptchaSom(String token) throws BarramentoException {
		// No request is made; every caller gets code "99".
		throw new BarramentoException("Captcha Descontinuado...", RETORNO_ERRO);
	}

	/**
	 * Posts the declaration text and the rectifier flag ("S" when true, "N" when false) to
	 * "/salvar/cpf/exercicio" with the stored token. It returns nothing on success and throws on
	 * any non-"00" reply.
	 */
	public static void salvarDecOnline(String declaracao, boolean retificadora, 
			String exercicio, String cpf) throws BarramentoException {
		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("dec", declaracao);
		parametros.put("inRetificadora", retificadora ? "S" : "N");

		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
		}

		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		HttpURLConnection con = null;

		try {

			// A malformed URL raises MalformedURLException, a subclass of IOException, so it is
			// caught below together with connection errors and reported as code "99".
			URL obj = new URL(URL_SALVAR_ONLINE + "/" + cpf + "/" + exercicio);
			if (ConstantesGlobaisIRPF.VERSAO_TESTES)
				System.out.println("URL: " + obj);
			con = getURLConnection(obj);
			con.setRequestProperty("Authorization", token);

		} catch (IOException e) {
			LogPPGD.erro(e.getMessage());
			
			String msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");

			RetornoBarramento retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno(msgErro);
			retornoBarramento.setException(ExceptionUtils.getFullStackTrace(e));
			throw new BarramentoException(retornoBarramento);

		}

		// This sender never throws; transport and HTTP errors come back as a "99" envelope, so the
		// code check below handles them too.
		String json = StringUtils.newStringUtf8(chamarServicoRest(con, "POST", parametros, hashParametros)).trim();

		if (ConstantesGlobaisIRPF.VERSAO_TESTES)
			System.out.println("Retorno: " + json);

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}

	}

	/**
	 * GET for the given CPF and exercise, authorized with the stored token; returns the envelope's
	 * conteudo as received, with no further parsing.
	 */
	public static String recuperarDecOnline(String exercicio, String cpf) throws BarramentoException {
		HttpURLConnection con = null;

		try {

			URL obj = new URL(URL_RECUPERAR_ONLINE + "/" + cpf + "/" + exercicio);
			if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
				System.out.println("URL: " + obj);
				System.out.println("Authorization: " + token);
			}
			con = getURLConnection(obj);
			con.setRequestProperty("Authorization", token);

		} catch (IOException e) {

			LogPPGD.erro(e.getMessage());

			String msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");
			

			RetornoBarramento retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno(msgErro);
			retornoBarramento.setException(ExceptionUtils.getFullStackTrace(e));
			throw new BarramentoException(retornoBarramento);

		}

		String json = StringUtils.newStringUtf8(chamarServicoRest(con, "GET", null, null)).trim();

		if (ConstantesGlobaisIRPF.VERSAO_TESTES)
			System.out.println("Retorno: " + json);

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return retornoBarramento.getConteudo();

	}

	/**
	 * Fetches prefill data for the current exercise using the stored token and returns the whole
	 * envelope. On a non-"00" code it builds a new exception from the message and code, with the
	 * server's exception text carried in the cause.
	 */
	public static RetornoBarramento obterPrePreenchida(String cpf)
			throws BarramentoException, AplicacaoException {

		String url = URL_PRE_PREENCHIDA + "/" + cpf + "/" + ConstantesGlobais.EXERCICIO;
		HttpURLConnection con = getURLConnection(url);

		try {

			con.setRequestProperty("Authorization", token);
			byte[] retorno = chamarServicoRest(con, "GET", null, null);

			String json = StringUtils.newStringUtf8(retorno).trim();
			if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
				System.out.println("Parametros: Authorization:" + token);
				System.out.println("Retorno: " + json);
			}

			Gson gson = new Gson();
			RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
			if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
				throw new BarramentoException(retornoBarramento.getMensagemRetorno(),
						retornoBarramento.getCodigoRetorno(),
						new Exception("Erro: " + retornoBarramento.getException()));

			}

			return retornoBarramento;
			
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}

	}

	/**
	 * Signs the content as PKCS#7 with the certificate's own hash algorithm and its container
	 * password, then encodes the result as Base64. Commons Codec's encodeBase64(data, true, true)
	 * splits the output into lines and uses the URL-safe alphabet. A signing error becomes an
	 * AplicacaoException.
	 */
	public static String gerarAssinaturaBase64(X509CertificadoWrapper certificado, byte[] conteudo)
			throws AplicacaoException {

		try {
			byte[] assinatura = certificado.assinaPKCS7(Hash.MESMO_DO_CERTIFICADO, conteudo,
					certificado.getSenhaContainer(), true, true);

			return new String(org.apache.commons.codec.binary.Base64.encodeBase64(assinatura, true, true));
		} catch (ErroAoGerarPKCS7 e) {
			throw new AplicacaoException("Ocorreu um erro durante assinatura de dados.", e, false);
		}
	}
	
	@SuppressWarnings("squid:S1166")
	public static byte[] obterPdfDarfQuota(String cpf, String nomeContribuinte, String observacoes,
			String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Integer quota,
			Date dataVencimento, Date dataArrecadacao, Date dataFinalEntrega, Double valorPrincipal,
			String codigoMunicipioContribuinte) throws AplicacaoException, BarramentoException {

		// Two fixed decimals with a dot and no grouping, whatever the default locale, so 1234.5 is
		// sent as "1234.50". A null value fails here and becomes an AplicacaoException.
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		String principal;
		try {
			principal = df.format(valorPrincipal);
		} catch (Exception e) {
			throw new AplicacaoException("Valor da quota com formato inválido.", false);
		}

		Map<String, String> parametros = new LinkedHashMap<>();
		// The sender joins fields with plain "&" and "=", so free text is URL-encoded first; a "&"
		// in a name becomes "%26" and cannot split the body.
		parametros.put("nomeContribuinte", URLEncoder.encode(nomeContribuinte, StandardCharsets.UTF_8));
		parametros.put("observacoes", URLEncoder.encode(observacoes, StandardCharsets.UTF_8));
		parametros.put("descricaoPrincipal", URLEncoder.encode(descricaoPrincipal, StandardCharsets.UTF_8));
		parametros.put("descricoesAdicionais", URLEncoder.encode(descricoesAdicionais, StandardCharsets.UTF_8));
		parametros.put("principal", principal);
		parametros.put("quota", quota.toString());
		parametros.put("periodoApuracao", DataUtil.formatarDataSemBarras(periodoApuracao));
		parametros.put("dataFinalEntrega", DataUtil.formatarDataSemBarras(dataFinalEntrega));
		parametros.put("dataVencimento", DataUtil.formatarDataSemBarras(dataVencimento));
		parametros.put("codigoMunicipioContribuinte", codigoMunicipioContribuinte);
		// The collection date is optional and is sent only when present; every other field is
		// always sent.
		if (dataArrecadacao != null) {
			parametros.put("dataArrecadacao", DataUtil.formatarDataSemBarras(dataArrecadacao));
		}

		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		String json = StringUtils.newStringUtf8(chamarServicoRestPost(URL_DARF_QUOTA + "/" + cpf, parametros, hashParametros))
				.trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento;

		try {
			retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. [Retorno:" + json + "]");
			throw new BarramentoException(retorno.getMensagemRetorno(), retorno.getCodigoRetorno(), e);
		}

		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}

		try {
			return org.apache.commons.codec.binary.Base64.decodeBase64(retornoBarramento.getConteudo());
		} catch (Throwable e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}

	}

	/**
	 * Same request as obterPdfDarfIdoso; only the endpoint path differs.
	 */
	public static byte[] obterPdfDarfECA(String cpf, String nomeContribuinte, String observacoes,
			String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Date dataLimitePagamento, Double valorPrincipal, String cnpjFundo, String codigoMunicipioContribuinte) throws AplicacaoException, BarramentoException {
		return obterPdfDarfDoacoes(URL_DARF_ECA, cpf, nomeContribuinte, observacoes,
				descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento,
				dataLimitePagamento, valorPrincipal, cnpjFundo, codigoMunicipioContribuinte);
	}

	/**
	 * Same request as obterPdfDarfECA; only the endpoint path differs.
	 */
	public static byte[] obterPdfDarfIdoso(String cpf, String nomeContribuinte, String observacoes,
			String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Date dataLimitePagamento, Double valorPrincipal, String cnpjFundo, String codigoMunicipioContribuinte) throws AplicacaoException, BarramentoException {
		return obterPdfDarfDoacoes(URL_DARF_IDOSO, cpf, nomeContribuinte, observacoes,
				descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento,
				dataLimitePagamento, valorPrincipal, cnpjFundo, codigoMunicipioContribuinte);
	}

	/**
	 * Shared body of the ECA and elderly donation DARFs. It sends the same text, value and date
	 * fields as the quota DARF, plus the payment limit date and the fund CNPJ under "Referencia",
	 * and has no quota number or collection date. The returned conteudo is decoded from Base64
	 * into PDF bytes.
	 */
	protected static byte[] obterPdfDarfDoacoes(String url, String cpf, String nomeContribuinte, String observacoes,
			String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Date dataLimitePagamento, Double valorPrincipal, String cnpjFundo, String codigoMunicipioContribuinte) throws AplicacaoException, BarramentoException {
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		String principal;
		try {
			principal = df.format(valorPrincipal);
		} catch (Exception e) {
			throw new AplicacaoException("Valor da quota com formato inválido.", false);
		}

		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("nomeContribuinte", URLEncoder.encode(nomeContribuinte, StandardCharsets.UTF_8));
		parametros.put("observacoes", URLEncoder.encode(observacoes, StandardCharsets.UTF_8));
		parametros.put("descricaoPrincipal", URLEncoder.encode(descricaoPrincipal, StandardCharsets.UTF_8));
		parametros.put("descricoesAdicionais", URLEncoder.encode(descricoesAdicionais, StandardCharsets.UTF_8));
		parametros.put("principal", principal);
		parametros.put("periodoApuracao", DataUtil.formatarDataSemBarras(periodoApuracao));
		parametros.put("dataLimitePagamento", DataUtil.formatarDataSemBarras(dataLimitePagamento));
		parametros.put("dataVencimento", DataUtil.formatarDataSemBarras(dataVencimento));
		// The CNPJ is URL-encoded like the free text, because the body is built by plain
		// concatenation.
		parametros.put("Referencia", URLEncoder.encode(cnpjFundo, StandardCharsets.UTF_8));
		parametros.put("codigoMunicipioContribuinte", codigoMunicipioContribuinte);

		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		String json = StringUtils.newStringUtf8(chamarServicoRestPost(url + "/" + cpf, parametros, hashParametros))
				.trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento;

		try {
			retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Retorno inválidos. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}

		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}

		try {
			return org.apache.commons.codec.binary.Base64.decodeBase64(retornoBarramento.getConteudo());
		} catch (Throwable e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Formato inválido. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}

	}

	/**
	 * Delegates to the shared builder with the plain endpoint.
	 */
	public static byte[] obterPdfDarfMaed(String cpf, String nomeContribuinte, String observacoes,
			String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Double valorPrincipal, String codigoMunicipioContribuinte) throws AplicacaoException, BarramentoException {
		return obterPdfDarfMaed(URL_DARF_MAED, cpf, nomeContribuinte, observacoes,
				descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento, valorPrincipal,
				codigoMunicipioContribuinte);
	}

	/**
	 * Delegates to the shared builder with the estate endpoint; the fields sent are the same.
	 */
	public static byte[] obterPdfDarfMaedEspolio(String cpf, String nomeContribuinte, String observacoes,
			String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Double valorPrincipal, String codigoMunicipioContribuinte) throws AplicacaoException, BarramentoException {
		return obterPdfDarfMaed(URL_DARF_MAED_ESPOLIO, cpf, nomeContribuinte, observacoes,
				descricaoPrincipal, descricoesAdicionais, periodoApuracao, dataVencimento, valorPrincipal,
				codigoMunicipioContribuinte);
	}

	/**
	 * Shared body of both MAED DARFs: the same text, value and date fields as the donation DARFs,
	 * without a payment limit date or reference. The reply is handled in the same way, returning
	 * decoded PDF bytes.
	 */
	protected static byte[] obterPdfDarfMaed(String url, String cpf, String nomeContribuinte, String observacoes,
			String descricaoPrincipal, String descricoesAdicionais, Date periodoApuracao, Date dataVencimento,
			Double valorPrincipal, String codigoMunicipioContribuinte) throws AplicacaoException, BarramentoException {

		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		String principal;
		try {
			principal = df.format(valorPrincipal);
		} catch (Exception e) {
			throw new AplicacaoException("Valor da quota com formato inválido.", false);
		}

		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("nomeContribuinte", URLEncoder.encode(nomeContribuinte, StandardCharsets.UTF_8));
		parametros.put("observacoes", URLEncoder.encode(observacoes, StandardCharsets.UTF_8));
		parametros.put("descricaoPrincipal", URLEncoder.encode(descricaoPrincipal, StandardCharsets.UTF_8));
		parametros.put("descricoesAdicionais", URLEncoder.encode(descricoesAdicionais, StandardCharsets.UTF_8));
		parametros.put("principal", principal);
		parametros.put("periodoApuracao", DataUtil.formatarDataSemBarras(periodoApuracao));
		parametros.put("dataVencimento", DataUtil.formatarDataSemBarras(dataVencimento));
		parametros.put("codigoMunicipioContribuinte", codigoMunicipioContribuinte);

		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		String json = StringUtils.newStringUtf8(chamarServicoRestPost(url + "/" + cpf, parametros, hashParametros))
				.trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento;

		try {
			retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Retorno inválidos. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}

		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}

		try {
			return org.apache.commons.codec.binary.Base64.decodeBase64(retornoBarramento.getConteudo());
		} catch (Throwable e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao gerar o Darf.");
			retorno.setException("Erro durante consulta ao DARF. Formato inválido. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}

	}

	/**
	 * Asks the service for fines and interest on the emergency-aid DARF and returns the whole
	 * RetornoDarf. A reply that cannot be parsed becomes a "99" exception with a localized
	 * message.
	 */
	public static RetornoDarf calcularMultaJurosDarfAuxilio(String exercicio, Valor valorPrincipal) throws BarramentoException {

		Map<String, String> parametros = new LinkedHashMap<>();
		parametros.put("exercicio", exercicio);
		// The amount is sent as the integer and decimal parts joined by a dot; if they are 150 and
		// 75 the field is "150.75".
		parametros.put("valorPrincipal", valorPrincipal.getParteInteira() + "." + valorPrincipal.getParteDecimal());

		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		String json = StringUtils.newStringUtf8(
				chamarServicoRestPost(URL_CALCULAR_MULTA_DARF_AUXILIO, parametros, hashParametros)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}

		Gson gson = new Gson();
		RetornoDarf retornoBarramento;

		try {
			retornoBarramento = gson.fromJson(json, RetornoDarf.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno(MensagemUtil.getMensagem("erro_generico_calcula_multa_darf_auxilio"));
			retorno.setException("Erro durante consulta ao DARF Auxilio. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}

		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}

		return retornoBarramento;

	}

	/**
	 * Anonymous request: no token is sent, and the protocol is appended to the query as given.
	 */
	public static RetornoBarramento obterLinkAvaliacaoUsuarioAnonimo(String protocolo)
			throws BarramentoException {

		String url = URL_AVALIACAO_USR_ANONIMO + "?protocolo=" + protocolo;

		String json = StringUtils.newStringUtf8(chamarServicoRestGet(url, null, null)).trim();
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Retorno: " + json);
		}

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}

		return retornoBarramento;

	}

	@SuppressWarnings("squid:S1166")
	public static RetornoBarramento obterLinkAvaliacaoUsuarioLogado(String protocolo) throws BarramentoException, AplicacaoException {

		String url = URL_AVALIACAO_USR_LOGADO + "?protocolo=" + protocolo;
		HttpURLConnection con = getURLConnection(url);
		con.setRequestProperty("Authorization", token);
		byte[] retorno = chamarServicoRest(con, "GET", null, null);

		String json = StringUtils.newStringUtf8(retorno).trim();

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}
		return retornoBarramento;
	}

	/**
	 * Gets the server's date and time. Only a body of exactly fourteen digits returns a value,
	 * parsed as yyyyMMddHHmmss in the default time zone. Any other body, even a JSON envelope that
	 * parses, ends in a BarramentoException, and a parse failure reports the service as
	 * unavailable.
	 */
	public static Date obterDataServidor() throws BarramentoException {

		String retorno = StringUtils.newStringUtf8(chamarServicoRestGet(URL_DATA_HORA, null, null));

		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			System.out.println("Retorno: " + retorno);
		}

		RetornoBarramento retornoBarramento;

		try {

			if (retorno.matches("^\\d{14}$")) {
				return new SimpleDateFormat("yyyyMMddHHmmss").parse(retorno);
			}

			Gson gson = new Gson();
			retornoBarramento = gson.fromJson(retorno, RetornoBarramento.class);

		} catch (Exception e) {
			retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.servico_indisponivel"));
			retornoBarramento.setException("Erro durante consulta a Data atual. [Retorno:" + retorno + "]");
		}
		throw new BarramentoException(retornoBarramento);

	}

	/**
	 * Asks for the due date of the DFE DARF from the exercise, the assessment period and the
	 * final-judgment date, and returns the envelope's conteudo. Any failure while building the
	 * fields, such as a date that cannot be formatted, becomes an AplicacaoException before any
	 * request.
	 */
	public static String obterDataVencimentoDFE(String cpf, Date periodoApuracao, Date dataTransitoJulgado) throws AplicacaoException, BarramentoException {

		Map<String, String> parametros = new LinkedHashMap<>();
		try {
			parametros.put("exercicio", AplicacaoPropertiesUtil.getExercicio());
			parametros.put("periodoApuracao", DataUtil.formatarDataSemBarras(periodoApuracao));
			parametros.put("DataTransitoJulgado", DataUtil.formatarDataSemBarras(dataTransitoJulgado));
		} catch (Throwable e) {
			throw new AplicacaoException("Parametros Invalidos.", e);
		}

		String hashParametros = BarramentoIRPFUtil.gerarHashParametros(parametros);

		String json = StringUtils.newStringUtf8(chamarServicoRestPost(URL_DATA_VENCIMENTO_DARF_DFE + "/" + cpf, parametros, hashParametros))
				.trim();
		if (AplicacaoPropertiesUtil.isTestes()) {
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + json);
		}

		Gson gson = new Gson();
		RetornoBarramento retornoBarramento;
		try {
			retornoBarramento = gson.fromJson(json, RetornoBarramento.class);
		} catch (Exception e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao obter a data de vencimento do DARF de DFE.");
			retorno.setException("Erro durante consulta ao vencimento de DARF de DFE. [Retorno:" + json + "]");
			throw new BarramentoException(retorno.getMensagemRetorno(), retorno.getCodigoRetorno(), e);
		}

		// Code "406" is checked before the success check, so it gets its own message about the
		// judgment date instead of the server's.
		if (retornoBarramento.getCodigoRetorno().equals(RETORNO_ERRO_406)) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO_406);
			retorno.setMensagemRetorno("Não é permitido informar data de trânsito em julgado posterior ao ano atual.");
			retorno.setException("Erro durante consulta ao vencimento de DARF de DFE. [Retorno:" + json + "]");
			throw new BarramentoException(retorno);
		}

		if (!retornoBarramento.getCodigoRetorno().equals(RETORNO_OK)) {
			throw new BarramentoException(retornoBarramento);
		}

		try {
			return retornoBarramento.getConteudo();
		} catch (Throwable e) {
			RetornoBarramento retorno = new RetornoBarramento();
			retorno.setCodigoRetorno(RETORNO_ERRO);
			retorno.setMensagemRetorno("Ocorreu um erro ao obter a data de vencimento do DARF de DFE.");
			retorno.setException("Erro durante consulta ao vencimento de DARF de DFE. [Retorno:" + json + "]");
			e.printStackTrace();
			throw new BarramentoException(retorno);
		}

	}

	/**
	 * Thin wrapper that fixes the HTTP method to GET for the URL-based sender.
	 */
	private static byte[] chamarServicoRestGet(String url, Map<String, String> parametros, String hash) {
		return chamarServicoRest("GET", url, parametros, hash);
	}

	/**
	 * Thin wrapper that fixes the HTTP method to POST for the URL-based sender.
	 */
	private static byte[] chamarServicoRestPost(String url, Map<String, String> parametros, String hash) {
		return chamarServicoRest("POST", url, parametros, hash);
	}

	@SuppressWarnings("squid:S2093")
	private static byte[] chamarServicoRest(String method, String url, Map<String, String> parametros, String hash) {

		HttpURLConnection con = null;

		try {
			con = getURLConnection(new URL(url));
			return chamarServicoRest(con, method, parametros, hash);
		} catch (IOException e) {
			LogPPGD.erro("Erro de conexão: " + e);
			e.printStackTrace();
			
			String msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");

			RetornoBarramento retornoBarramento = new RetornoBarramento();
			retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
			retornoBarramento.setMensagemRetorno(msgErro);
			return StringUtils.getBytesUtf8(new Gson().toJson(retornoBarramento));
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}	
	
	@SuppressWarnings("squid:MethodCyclomaticComplexity")
	private static byte[] chamarServicoRest(HttpURLConnection con, String method, Map<String, String> parametros, String hash) {
		byte[] retorno = null;
		RetornoBarramento retornoBarramento = new RetornoBarramento();
		try {

			boolean first = true;
			StringBuilder urlParameters = null;
			if (parametros != null && !parametros.isEmpty()) {
				urlParameters = new StringBuilder();
				for (String nomeParametro : parametros.keySet()) {
					if (first) {
						first = false;
					} else {
						urlParameters.append("&");
					}
					String valorParametro = parametros.get(nomeParametro);

					urlParameters.append(nomeParametro).append("=").append(valorParametro);
				}
			}

			con.setRequestMethod(method);

			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			con.setRequestProperty("charset", "iso-8859-1");
			if (urlParameters != null) {
				// The length is counted with the platform default charset, while writeBytes below
				// writes only the low byte of each char, so both agree only for ASCII bodies.
				con.setRequestProperty("Content-Length", Integer.toString(urlParameters.toString().getBytes().length));
			}

			if (hash != null) {
				con.setRequestProperty("hash", hash);
			}

			con.setRequestProperty("versao_pgd", versaoPGD);
			con.setRequestProperty("exercicio", ConstantesGlobais.EXERCICIO);
			// The body is written only when there are fields; a GET with null parameters sends
			// none.
			con.setDoOutput(true);
			if (urlParameters != null) {
				try (DataOutputStream wr = new DataOutputStream(con.getOutputStream());) {
					wr.writeBytes(urlParameters.toString());
					wr.flush();
				}catch(Exception e) {
					throw new AplicacaoException("nuvem.erro.inesperado", e);
				}

			}

			// Reading the status code is what sends the request and waits for the reply.
			int responseCode = con.getResponseCode();

			// Only 200 counts as success; any other 2xx takes the error branch.
			if (responseCode == 200) {

				// Reads the whole body in 512-byte chunks until end of stream; an empty body gives
				// an empty array.
				try (BufferedInputStream bis = new BufferedInputStream(con.getInputStream());
						ByteArrayOutputStream baf = new ByteArrayOutputStream(50);) {
					int read = 0;
					byte[] buffer = new byte[512];
					while (true) {
						read = bis.read(buffer);
						if (read == -1) {
							break;
						}
						baf.write(buffer, 0, read);

					}

					retorno = baf.toByteArray();
				}
				return retorno;

			} else {
				// The error body is kept as the envelope's exception text. If the server sent no
				// error body, getErrorStream gives null, the read fails, and the generic catch
				// below sets the message.
				try (BufferedInputStream bis = new BufferedInputStream(con.getErrorStream());
						ByteArrayOutputStream baf = new ByteArrayOutputStream(50);) {
					int read = 0;
					byte[] buffer = new byte[512];
					while (true) {
						read = bis.read(buffer);
						if (read == -1) {
							break;
						}
						baf.write(buffer, 0, read);
					}
					retornoBarramento.setException(new String(baf.toByteArray()));
				}
				// Integer division picks the class: 503 / 100 is 5, so it reports the service as
				// unavailable, while 404 / 100 is 4 and reports an unexpected error.
				if (responseCode / 100 == 5) {
					retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.servico_indisponivel"));
				} else {
					retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.inesperado"));
				}

			}

		} catch (AplicacaoException e) {

			LogPPGD.erro(e.getMessage());
			e.printStackTrace();
			retornoBarramento.setMensagemRetorno(e.getMessage());
		} catch (Throwable e) {

			LogPPGD.erro(e.getMessage());
			e.printStackTrace();
			
			retornoBarramento.setMensagemRetorno(MensagemUtil.getMensagem("nuvem.erro.inesperado"));
		}
		// Reached by every non-200 status and every caught failure; the code is set here once for
		// all of them.
		retornoBarramento.setCodigoRetorno(RETORNO_ERRO);
		return StringUtils.getBytesUtf8(new Gson().toJson(retornoBarramento));
	}

	/**
	 * Turns a malformed URL or an open failure into an AplicacaoException, for callers that handle
	 * the connection themselves.
	 */
	private static HttpURLConnection getURLConnection(String url) throws AplicacaoException {
		HttpURLConnection con;
		try {
			con = getURLConnection(new URL(url));
		} catch (IOException e) {
			throw new AplicacaoException("Não é possível conectar ao serviço.", e, false);
		}
		return con;
	}

	/**
	 * Opening the connection does not contact the server yet; that happens when the request is
	 * sent.
	 */
	private static HttpURLConnection getURLConnection(URL url) throws IOException {
		return (HttpURLConnection) url.openConnection();

	}

	private static void verificarVersaoJava() throws AplicacaoException {
		try {
			PGDAb.verificaVersaoMinimaJava();
		} catch (Exception e) {
			throw new AplicacaoException(e.getMessage());
		}

	}

	/**
	 * Null until a login succeeds and again after logout.
	 */
	public static UsuarioLogado getUsuarioLogado() {
		return usuarioLogado;
	}

}
