/*
 * Stand-in for the gov.br sign-in as the declaration web service offers it (see ServidorBarramento):
 * gov.br is a sign-in service and is not rebuilt. Its login redirect sends the browser straight back
 * to the program's local callback with a one-time code, for the account named in the data folder
 * (usuario.properties), and its token endpoint exchanges that code for a signed token
 * (header.payload.signature) whose payload the client reads.
 */
package serpro.ppgd.servidor;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A entrada com a conta gov.br no serviço:
 * <ul>
 * <li>GET /acessogov/login/redirect?exercicio=E&amp;state=S: a conta que entra é a do arquivo
 * usuario.properties da pasta de dados (cpf, nome e nivelAcessoGov: ouro, prata ou bronze), lido a
 * cada entrada. O navegador volta logo ao retorno local do programa
 * (http://127.0.0.1:9991/irpf/login) com um código de uso único e o mesmo estado; sem conta válida
 * no arquivo, volta com error=access_denied e o motivo.</li>
 * <li>POST /acessogov/login/token (code, state): troca o código, dentro da validade e com o mesmo
 * estado, pelo token <code>cabeçalho.payload.assinatura</code> (base64url; payload
 * {"cpf","nome","nivelAcessoGov","iat","exp"}; assinatura HMAC-SHA256 com a chave do serviço,
 * guardada em chave-token.txt na pasta de dados e criada quando falta).</li>
 * <li>GET /acessogov/login/finished: a página que o navegador mostra ao fim da entrada.</li>
 * <li>GET /acessogov/logout/redirect: a página da saída da conta.</li>
 * </ul>
 * Os serviços que exigem a conta leem o usuário do cabeçalho Authorization com autenticar.
 */
public final class ServicosLogin {

	/** O arquivo, na pasta de dados, da conta gov.br que entra. */
	public static final String ARQUIVO_USUARIO = "usuario.properties";

	/** O arquivo, na pasta de dados, da chave que assina os tokens. */
	public static final String ARQUIVO_CHAVE = "chave-token.txt";

	/** O retorno local que o programa atende durante a entrada. */
	public static final String ENDERECO_RETORNO = "http://127.0.0.1:9991/irpf/login";

	/** Código de retorno de um pedido sem entrada válida (token ausente, inválido ou vencido; código de acesso errado). */
	public static final String RETORNO_NAO_AUTORIZADO = "98";

	/** Quanto vale o código de autorização dado no retorno. */
	public static final Duration VALIDADE_CODIGO = Duration.ofMinutes(5);

	/** Quanto vale o token. */
	public static final Duration VALIDADE_TOKEN = Duration.ofHours(8);

	private static final String[] NIVEIS = { "bronze", "prata", "ouro" };

	private static final SecureRandom SORTEIO = new SecureRandom();

	private final ServidorBarramento servidor;

	/** Os códigos dados e ainda não trocados: código, conta, estado e validade. */
	private final Map<String, Autorizacao> codigos = new ConcurrentHashMap<>();

	/** Uma conta gov.br: CPF (só dígitos), nome e nível. */
	public static final class Usuario {
		private final String cpf;
		private final String nome;
		private final String nivelAcessoGov;

		Usuario(String cpf, String nome, String nivelAcessoGov) {
			this.cpf = cpf;
			this.nome = nome;
			this.nivelAcessoGov = nivelAcessoGov;
		}

		public String getCpf() {
			return cpf;
		}

		public String getNome() {
			return nome;
		}

		public String getNivelAcessoGov() {
			return nivelAcessoGov;
		}

		/** True para as contas prata e ouro. */
		public boolean isNivelPrataOuOuro() {
			return "prata".equals(nivelAcessoGov) || "ouro".equals(nivelAcessoGov);
		}
	}

	private static final class Autorizacao {
		final Usuario usuario;
		final String estado;
		final Instant validade;

		Autorizacao(Usuario usuario, String estado, Instant validade) {
			this.usuario = usuario;
			this.estado = estado;
			this.validade = validade;
		}
	}

	private ServicosLogin(ServidorBarramento servidor) {
		this.servidor = servidor;
	}

	/** Registra os serviços da entrada com a conta gov.br. */
	public static void registrar(ServidorBarramento servidor) {
		ServicosLogin login = new ServicosLogin(servidor);
		servidor.registrar("/acessogov/login/redirect", login::redirecionar);
		servidor.registrar("/acessogov/login/token", login::token);
		servidor.registrar("/acessogov/login/finished", login::concluido);
		servidor.registrar("/acessogov/logout/redirect", login::saida);
	}

	/** Agora, no relógio do servidor. */
	private Instant agora() {
		return Instant.now(servidor.getRelogio());
	}

	/**
	 * GET /acessogov/login/redirect: manda o navegador de volta ao retorno local com um código para a
	 * conta de usuario.properties, ou com o erro quando não há conta válida.
	 */
	private ServidorBarramento.Resposta redirecionar(Requisicao requisicao) throws IOException {
		requisicao.exigirMetodo("GET");
		String estado = requisicao.getConsulta().get("state");
		if (estado == null || estado.trim().isEmpty()) {
			throw new Requisicao.Invalida("Parâmetro obrigatório não enviado: state.");
		}
		Instant agora = agora();
		codigos.values().removeIf(a -> a.validade.isBefore(agora));
		Usuario usuario;
		try {
			// Unlike gov.br, which has the person sign in before it gives a code, this stub never
			// asks for a sign-in: it takes the account and its bronze, prata or ouro level from
			// usuario.properties in the data folder, rereads the file on every entry, and gives a
			// code straight away.
			usuario = lerUsuario(servidor.getPastaDados());
		} catch (Requisicao.Invalida e) {
			return ServidorBarramento.Resposta.redirecionar(ENDERECO_RETORNO + "?error=access_denied&state="
					+ codificar(estado) + "&error_description=" + codificar(e.getMessage()));
		}
		String codigo = sortear(20);
		codigos.put(codigo, new Autorizacao(usuario, estado, agora.plus(VALIDADE_CODIGO)));
		return ServidorBarramento.Resposta
				.redirecionar(ENDERECO_RETORNO + "?code=" + codigo + "&state=" + codificar(estado));
	}

	/** POST /acessogov/login/token: o token da conta do código, que vale uma vez, com o mesmo estado. */
	private ServidorBarramento.Resposta token(Requisicao requisicao) throws IOException {
		requisicao.exigirMetodo("POST");
		String codigo = requisicao.parametro("code").trim();
		String estado = requisicao.parametro("state").trim();
		Autorizacao autorizacao = codigos.remove(codigo);
		if (autorizacao == null || autorizacao.validade.isBefore(agora())) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO,
					"Código de autorização inválido ou vencido. Entre novamente com a conta gov.br.");
		}
		if (!autorizacao.estado.equals(estado)) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO,
					"O estado enviado não é o da entrada que deu o código. Entre novamente com a conta gov.br.");
		}
		return ServidorBarramento.Resposta.ok(gerarToken(autorizacao.usuario));
	}

	/** GET /acessogov/login/finished: a página do fim da entrada, com o resultado. */
	private ServidorBarramento.Resposta concluido(Requisicao requisicao) {
		requisicao.exigirMetodo("GET");
		boolean entrou = "0".equals(requisicao.getConsulta().get("codigoRetorno"));
		String mensagem = requisicao.getConsulta().getOrDefault("mensagemRetorno", "");
		// O cliente codifica a mensagem em ISO-8859-1 e a consulta é lida em UTF-8: um texto que
		// não se pôde ler fica de fora.
		boolean legivel = mensagem.indexOf('\uFFFD') < 0;
		String titulo = entrou ? "Você entrou com a conta gov.br" : "Não foi possível entrar com a conta gov.br";
		String detalhe = entrou ? (legivel && !mensagem.isEmpty() ? "Conta: " + mensagem + ". " : "")
				+ "Volte ao programa do IRPF para continuar."
				: (legivel ? mensagem : "") + " Volte ao programa do IRPF e tente novamente.";
		return ServidorBarramento.Resposta.html(pagina(titulo, detalhe));
	}

	/** GET /acessogov/logout/redirect: a página da saída da conta. */
	private ServidorBarramento.Resposta saida(Requisicao requisicao) {
		requisicao.exigirMetodo("GET");
		return ServidorBarramento.Resposta.html(pagina("Você saiu da conta gov.br", "Pode fechar esta página."));
	}

	private static String pagina(String titulo, String detalhe) {
		return "<!DOCTYPE html><html lang=\"pt-BR\"><head><meta charset=\"UTF-8\"><title>" + escaparHtml(titulo)
				+ "</title></head><body><h1>" + escaparHtml(titulo) + "</h1><p>" + escaparHtml(detalhe.trim())
				+ "</p></body></html>";
	}

	private static String escaparHtml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String codificar(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/**
	 * A conta de usuario.properties (UTF-8): cpf válido, nome preenchido e nivelAcessoGov bronze,
	 * prata ou ouro. Falha com a mensagem do que falta.
	 */
	static Usuario lerUsuario(File pastaDados) throws IOException {
		File arquivo = new File(pastaDados, ARQUIVO_USUARIO);
		if (!arquivo.isFile()) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO,
					"Nenhuma conta gov.br está configurada no serviço (falta o arquivo " + ARQUIVO_USUARIO + ").");
		}
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(arquivo.toPath(), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		String cpf = p.getProperty("cpf", "").replaceAll("\\D", "");
		String nome = p.getProperty("nome", "").trim();
		String nivel = p.getProperty("nivelAcessoGov", "").trim().toLowerCase(Locale.ROOT);
		if (!Requisicao.isCpfValido(cpf)) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO, "O CPF da conta gov.br em " + ARQUIVO_USUARIO + " é inválido.");
		}
		if (nome.isEmpty()) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO, "Falta o nome da conta gov.br em " + ARQUIVO_USUARIO + ".");
		}
		if (!java.util.Arrays.asList(NIVEIS).contains(nivel)) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO,
					"O nível da conta gov.br em " + ARQUIVO_USUARIO + " deve ser bronze, prata ou ouro.");
		}
		return new Usuario(cpf, nome, nivel);
	}

	/** O token assinado da conta, que vale VALIDADE_TOKEN a partir de agora. */
	String gerarToken(Usuario usuario) throws IOException {
		JsonObject cabecalho = new JsonObject();
		cabecalho.addProperty("alg", "HS256");
		cabecalho.addProperty("typ", "JWT");
		JsonObject payload = new JsonObject();
		payload.addProperty("cpf", usuario.getCpf());
		payload.addProperty("nome", usuario.getNome());
		payload.addProperty("nivelAcessoGov", usuario.getNivelAcessoGov());
		Instant agora = agora();
		payload.addProperty("iat", agora.getEpochSecond());
		payload.addProperty("exp", agora.plus(VALIDADE_TOKEN).getEpochSecond());
		String assinado = base64(cabecalho.toString()) + "." + base64(payload.toString());
		return assinado + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(assinar(servidor.getPastaDados(), assinado));
	}

	/**
	 * A conta do token do cabeçalho Authorization (o token puro, sem "Bearer"): assinatura do
	 * serviço e dentro da validade. Sem token, ou com um que não vale, o pedido é recusado com
	 * RETORNO_NAO_AUTORIZADO.
	 */
	public static Usuario autenticar(ServidorBarramento servidor, Requisicao requisicao) throws IOException {
		String token = requisicao.getCabecalhos().getFirst("Authorization");
		if (token == null || token.trim().isEmpty() || "null".equals(token.trim())) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO, "Entre com a conta gov.br para usar este serviço.");
		}
		token = token.trim();
		if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
			token = token.substring(7).trim();
		}
		String[] partes = token.split("\\.");
		if (partes.length != 3) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO, "Token de acesso inválido. Entre novamente com a conta gov.br.");
		}
		byte[] assinatura;
		JsonObject payload;
		try {
			assinatura = Base64.getUrlDecoder().decode(partes[2]);
			payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(partes[1]), StandardCharsets.UTF_8))
					.getAsJsonObject();
		} catch (RuntimeException e) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO, "Token de acesso inválido. Entre novamente com a conta gov.br.");
		}
		if (!MessageDigest.isEqual(assinatura, assinar(servidor.getPastaDados(), partes[0] + "." + partes[1]))) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO,
					"Token de acesso não reconhecido pelo serviço. Entre novamente com a conta gov.br.");
		}
		long exp;
		Usuario usuario;
		try {
			exp = payload.get("exp").getAsLong();
			usuario = new Usuario(payload.get("cpf").getAsString(), payload.get("nome").getAsString(),
					payload.get("nivelAcessoGov").getAsString());
		} catch (RuntimeException e) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO, "Token de acesso inválido. Entre novamente com a conta gov.br.");
		}
		if (Instant.now(servidor.getRelogio()).getEpochSecond() >= exp) {
			throw new Requisicao.Invalida(RETORNO_NAO_AUTORIZADO, "A sessão gov.br venceu. Entre novamente com a conta gov.br.");
		}
		return usuario;
	}

	private static String base64(String texto) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(texto.getBytes(StandardCharsets.UTF_8));
	}

	/** HMAC-SHA256 do texto com a chave do serviço. */
	private static byte[] assinar(File pastaDados, String texto) throws IOException {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(chave(pastaDados), "HmacSHA256"));
			return mac.doFinal(texto.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new IOException("Não foi possível assinar o token", e);
		}
	}

	/** A chave da pasta de dados (hexadecimal em chave-token.txt), sorteada e gravada quando falta. */
	private static synchronized byte[] chave(File pastaDados) throws IOException {
		File arquivo = new File(pastaDados, ARQUIVO_CHAVE);
		if (!arquivo.isFile()) {
			File temporario = new File(pastaDados, ARQUIVO_CHAVE + ".tmp");
			Files.write(temporario.toPath(), sortear(32).getBytes(StandardCharsets.US_ASCII));
			Files.move(temporario.toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		String hex = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.US_ASCII).trim();
		if (hex.length() < 32 || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) {
			throw new IOException("Chave inválida em " + arquivo + " (esperados ao menos 32 dígitos hexadecimais)");
		}
		byte[] chave = new byte[hex.length() / 2];
		for (int i = 0; i < chave.length; i++) {
			chave[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return chave;
	}

	/** Bytes sorteados, em hexadecimal. */
	private static String sortear(int bytes) {
		byte[] b = new byte[bytes];
		SORTEIO.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}
}
