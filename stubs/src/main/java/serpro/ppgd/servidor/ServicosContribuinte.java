/*
 * Stand-in for the taxpayer-data services of the declaration web service (see ServidorBarramento):
 * the carnê-leão import (with the gov.br token or with an access code), the pre-filled declaration
 * and the online save and recover. Each answers from the files kept for that CPF in the server's
 * data folder; the sign-in they rest on is ServicosLogin, registered here too.
 */
package serpro.ppgd.servidor;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Os serviços dos dados do contribuinte, cada um lendo (ou gravando) os arquivos do CPF na pasta de
 * dados:
 * <ul>
 * <li>GET /importar/carneleao/{cpf}/{ano}?cpfTitular=T, com o token: a escrituração do carnê-leão,
 * o JSON de carneleao/{cpf}-{ano}.json (<code>{"dados":{...}}</code>) como texto no conteudo. A
 * conta gov.br precisa ser a do CPF, a do titular da declaração aberta (que importa os dados de um
 * dependente) ou ter procuração do CPF.</li>
 * <li>POST /importar/carneleao/{cpf}/{ano} (cpfTitular, cpfSolicitante, codigo, senha): o mesmo, com
 * o código de acesso e a senha do solicitante, guardados em codigos-acesso.properties
 * (<code>{cpf}.codigo</code> e <code>{cpf}.senha</code>); o solicitante precisa ser o CPF dos
 * dados ou o titular. Um código ou senha errados são recusados com RETORNO_NAO_AUTORIZADO.</li>
 * <li>GET /importar/prepreenchida/{cpf}/{exercicio}, com o token de uma conta prata ou ouro: o
 * arquivo prepreenchida/{cpf}.txt (no formato de gravação do programa) em Base64. Sem o arquivo, o
 * código "99" ("não há pré-preenchida"); um arquivo de outro CPF ou exercício dá o código "58"
 * (não disponível).</li>
 * <li>POST /declaracao/salvar/{cpf}/{exercicio} (dec, inRetificadora), com o token: grava o texto da
 * declaração em online/{cpf}-{exercicio}.txt.</li>
 * <li>GET /declaracao/recuperar/{cpf}/{exercicio}, com o token: o texto gravado.</li>
 * </ul>
 * A conta tem procuração dos CPFs listados para o seu CPF em procuracoes.properties
 * (<code>{cpf do procurador}={cpf1},{cpf2}</code>), quando o arquivo existe.
 */
public final class ServicosContribuinte {

	public static final String PASTA_CARNE_LEAO = "carneleao";
	public static final String PASTA_PRE_PREENCHIDA = "prepreenchida";
	public static final String PASTA_ONLINE = "online";
	public static final String ARQUIVO_CODIGOS_ACESSO = "codigos-acesso.properties";
	public static final String ARQUIVO_PROCURACOES = "procuracoes.properties";

	/** O código das respostas do serviço para um dado indisponível no momento (o cliente o conhece). */
	public static final String RETORNO_INDISPONIVEL = "58";

	private static final String CABECALHO_DECLARACAO = "IRPF|";
	private static final String LINHA_CPF_DECLARACAO = "identificadorDeclaracao.cpf=";
	private static final String PARAMETRO_RETIFICADORA = "&inRetificadora=";

	private final ServidorBarramento servidor;

	private ServicosContribuinte(ServidorBarramento servidor) {
		this.servidor = servidor;
	}

	/** Registra a entrada gov.br (ServicosLogin) e os serviços dos dados do contribuinte. */
	public static void registrar(ServidorBarramento servidor) {
		ServicosLogin.registrar(servidor);
		ServicosContribuinte servicos = new ServicosContribuinte(servidor);
		servidor.registrar("/importar/carneleao", servicos::carneLeao);
		servidor.registrar("/importar/prepreenchida", servicos::prePreenchida);
		servidor.registrar("/declaracao/salvar", servicos::salvar);
		servidor.registrar("/declaracao/recuperar", servicos::recuperar);
	}

	// ------------------------------------------------------------------------------------------
	// Carnê-leão
	// ------------------------------------------------------------------------------------------

	/** GET (com o token) ou POST (com o código de acesso) /importar/carneleao/{cpf}/{ano}. */
	private ServidorBarramento.Resposta carneLeao(Requisicao requisicao) throws IOException {
		String cpf = cpfDoCaminho(requisicao);
		String ano = requisicao.segmento(1, "o ano-calendário");
		if (!ano.matches("\\d{4}")) {
			throw new Requisicao.Invalida("Ano-calendário inválido: " + ano + ".");
		}
		if ("GET".equals(requisicao.getMetodo())) {
			ServicosLogin.Usuario usuario = ServicosLogin.autenticar(servidor, requisicao);
			String cpfTitular = digitos(requisicao.getConsulta().get("cpfTitular"));
			if (!usuario.getCpf().equals(cpf) && !usuario.getCpf().equals(cpfTitular)
					&& !temProcuracao(usuario.getCpf(), cpf)) {
				throw new Requisicao.Invalida(ServicosLogin.RETORNO_NAO_AUTORIZADO, "A conta gov.br de CPF "
						+ formatarCpf(usuario.getCpf()) + " não tem acesso ao Carnê-Leão do CPF " + formatarCpf(cpf) + ".");
			}
		} else if ("POST".equals(requisicao.getMetodo())) {
			// O cliente manda o código e a senha sem codificar: são lidos como chegaram.
			Map<String, String> parametros = parametrosSemDecodificar(requisicao.getCorpo());
			String cpfTitular = digitos(parametros.get("cpfTitular"));
			String cpfSolicitante = digitos(parametros.get("cpfSolicitante"));
			if (!Requisicao.isCpfValido(cpfSolicitante)) {
				throw new Requisicao.Invalida("CPF do solicitante inválido.");
			}
			verificarCodigoAcesso(cpfSolicitante, parametros.get("codigo"), parametros.get("senha"));
			if (!cpfSolicitante.equals(cpf) && !cpfSolicitante.equals(cpfTitular)) {
				throw new Requisicao.Invalida(ServicosLogin.RETORNO_NAO_AUTORIZADO, "O código de acesso do CPF "
						+ formatarCpf(cpfSolicitante) + " não dá acesso ao Carnê-Leão do CPF " + formatarCpf(cpf) + ".");
			}
		} else {
			throw new Requisicao.Invalida("Método " + requisicao.getMetodo() + " não atendido; use GET ou POST.");
		}

		File arquivo = new File(new File(servidor.getPastaDados(), PASTA_CARNE_LEAO), cpf + "-" + ano + ".json");
		if (!arquivo.isFile()) {
			throw new Requisicao.Invalida(
					"Não há escrituração do Carnê-Leão de " + ano + " para o CPF " + formatarCpf(cpf) + ".");
		}
		JsonElement json;
		try {
			json = JsonParser.parseString(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8));
		} catch (JsonParseException e) {
			throw new Requisicao.Invalida(RETORNO_INDISPONIVEL,
					"O Carnê-Leão do CPF " + formatarCpf(cpf) + " não está disponível no momento.");
		}
		if (!json.isJsonObject()) {
			throw new Requisicao.Invalida(RETORNO_INDISPONIVEL,
					"O Carnê-Leão do CPF " + formatarCpf(cpf) + " não está disponível no momento.");
		}
		return ServidorBarramento.Resposta.ok(json.toString());
	}

	/**
	 * Confere o código de acesso e a senha do CPF com os de codigos-acesso.properties; sem o par
	 * guardado, ou com um deles diferente, recusa com a mensagem do serviço.
	 */
	private void verificarCodigoAcesso(String cpf, String codigo, String senha) throws IOException {
		Properties codigos = lerPropriedades(ARQUIVO_CODIGOS_ACESSO);
		String codigoGuardado = codigos.getProperty(cpf + ".codigo");
		String senhaGuardada = codigos.getProperty(cpf + ".senha");
		if (codigoGuardado == null || senhaGuardada == null || codigo == null || senha == null
				|| !codigoGuardado.trim().equalsIgnoreCase(codigo.trim()) || !senhaGuardada.equals(senha)) {
			throw new Requisicao.Invalida(ServicosLogin.RETORNO_NAO_AUTORIZADO,
					"Código de acesso ou senha inválidos para o CPF " + formatarCpf(cpf) + ".");
		}
	}

	// ------------------------------------------------------------------------------------------
	// Pré-preenchida
	// ------------------------------------------------------------------------------------------

	/** GET /importar/prepreenchida/{cpf}/{exercicio}: o arquivo da pré-preenchida em Base64. */
	private ServidorBarramento.Resposta prePreenchida(Requisicao requisicao) throws IOException {
		requisicao.exigirMetodo("GET");
		String cpf = cpfDoCaminho(requisicao);
		String exercicio = exercicioDoCaminho(requisicao);
		ServicosLogin.Usuario usuario = ServicosLogin.autenticar(servidor, requisicao);
		if (!usuario.isNivelPrataOuOuro()) {
			throw new Requisicao.Invalida(ServicosLogin.RETORNO_NAO_AUTORIZADO,
					"A declaração pré-preenchida exige conta gov.br de nível prata ou ouro.");
		}
		exigirAcesso(usuario, cpf, "à declaração pré-preenchida");
		File arquivo = new File(new File(servidor.getPastaDados(), PASTA_PRE_PREENCHIDA), cpf + ".txt");
		if (!arquivo.isFile()) {
			throw new Requisicao.Invalida("Não há declaração pré-preenchida de " + exercicio + " para o CPF "
					+ formatarCpf(cpf) + ".");
		}
		byte[] conteudo = Files.readAllBytes(arquivo.toPath());
		String erro = conferirDeclaracao(new String(conteudo, StandardCharsets.UTF_8), cpf, exercicio);
		if (erro != null) {
			throw new Requisicao.Invalida(RETORNO_INDISPONIVEL,
					"A declaração pré-preenchida do CPF " + formatarCpf(cpf) + " não está disponível: " + erro);
		}
		return ServidorBarramento.Resposta.ok(Base64.getEncoder().encodeToString(conteudo));
	}

	// ------------------------------------------------------------------------------------------
	// Salvar e recuperar on-line
	// ------------------------------------------------------------------------------------------

	/**
	 * POST /declaracao/salvar/{cpf}/{exercicio}: grava o texto da declaração. O cliente manda
	 * <code>dec=&lt;texto&gt;&amp;inRetificadora=S|N</code> sem codificar o texto, que pode ter "&amp;" e
	 * "=": ele é tudo o que vem entre "dec=" e o último "&amp;inRetificadora=".
	 */
	private ServidorBarramento.Resposta salvar(Requisicao requisicao) throws IOException {
		requisicao.exigirMetodo("POST");
		String cpf = cpfDoCaminho(requisicao);
		String exercicio = exercicioDoCaminho(requisicao);
		ServicosLogin.Usuario usuario = ServicosLogin.autenticar(servidor, requisicao);
		exigirAcesso(usuario, cpf, "à declaração on-line");
		String corpo = requisicao.getCorpo();
		int fim = corpo.lastIndexOf(PARAMETRO_RETIFICADORA);
		if (!corpo.startsWith("dec=") || fim < 0) {
			throw new Requisicao.Invalida("Parâmetros obrigatórios não enviados: dec e inRetificadora.");
		}
		String retificadora = corpo.substring(fim + PARAMETRO_RETIFICADORA.length()).trim();
		if (!"S".equals(retificadora) && !"N".equals(retificadora)) {
			throw new Requisicao.Invalida("Valor inválido em inRetificadora (S ou N): " + retificadora + ".");
		}
		String declaracao = corpo.substring("dec=".length(), fim);
		String erro = conferirDeclaracao(declaracao, cpf, exercicio);
		if (erro != null) {
			throw new Requisicao.Invalida("A declaração enviada não foi salva: " + erro);
		}
		File pasta = new File(servidor.getPastaDados(), PASTA_ONLINE);
		if (!pasta.isDirectory() && !pasta.mkdirs()) {
			throw new IOException("Não foi possível criar a pasta " + pasta);
		}
		File arquivo = new File(pasta, cpf + "-" + exercicio + ".txt");
		File temporario = new File(pasta, arquivo.getName() + ".tmp");
		Files.write(temporario.toPath(), declaracao.getBytes(StandardCharsets.UTF_8));
		Files.move(temporario.toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return ServidorBarramento.Resposta.ok(null);
	}

	/** GET /declaracao/recuperar/{cpf}/{exercicio}: o texto salvo da declaração. */
	private ServidorBarramento.Resposta recuperar(Requisicao requisicao) throws IOException {
		requisicao.exigirMetodo("GET");
		String cpf = cpfDoCaminho(requisicao);
		String exercicio = exercicioDoCaminho(requisicao);
		ServicosLogin.Usuario usuario = ServicosLogin.autenticar(servidor, requisicao);
		exigirAcesso(usuario, cpf, "à declaração on-line");
		File arquivo = new File(new File(servidor.getPastaDados(), PASTA_ONLINE), cpf + "-" + exercicio + ".txt");
		if (!arquivo.isFile()) {
			throw new Requisicao.Invalida("Não há declaração de " + exercicio + " salva on-line para o CPF "
					+ formatarCpf(cpf) + ".");
		}
		return ServidorBarramento.Resposta.ok(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8));
	}

	// ------------------------------------------------------------------------------------------
	// Apoio
	// ------------------------------------------------------------------------------------------

	/**
	 * Null quando o texto é uma declaração no formato de gravação do programa, do exercício e do CPF
	 * dados (a primeira linha "IRPF|exercício" e a linha do CPF do identificador); senão, o motivo.
	 */
	static String conferirDeclaracao(String texto, String cpf, String exercicio) {
		String[] linhas = texto.split("\r?\n");
		if (linhas.length == 0 || !linhas[0].startsWith(CABECALHO_DECLARACAO)) {
			return "o texto não é de uma declaração.";
		}
		if (!linhas[0].substring(CABECALHO_DECLARACAO.length()).trim().equals(exercicio)) {
			return "a declaração é do exercício " + linhas[0].substring(CABECALHO_DECLARACAO.length()).trim()
					+ ", e não de " + exercicio + ".";
		}
		for (String linha : linhas) {
			if (linha.startsWith(LINHA_CPF_DECLARACAO)) {
				String cpfDeclaracao = digitos(linha.substring(LINHA_CPF_DECLARACAO.length()));
				return cpfDeclaracao.equals(cpf) ? null
						: "a declaração é do CPF " + formatarCpf(cpfDeclaracao) + ", e não do CPF " + formatarCpf(cpf) + ".";
			}
		}
		return "a declaração não informa o CPF do contribuinte.";
	}

	/** A conta precisa ser a do CPF ou ter procuração dele. */
	private void exigirAcesso(ServicosLogin.Usuario usuario, String cpf, String aQue) throws IOException {
		if (!usuario.getCpf().equals(cpf) && !temProcuracao(usuario.getCpf(), cpf)) {
			throw new Requisicao.Invalida(ServicosLogin.RETORNO_NAO_AUTORIZADO, "A conta gov.br de CPF "
					+ formatarCpf(usuario.getCpf()) + " não tem acesso " + aQue + " do CPF " + formatarCpf(cpf) + ".");
		}
	}

	/** True quando procuracoes.properties dá ao procurador acesso aos dados do CPF. */
	private boolean temProcuracao(String procurador, String cpf) throws IOException {
		String lista = lerPropriedades(ARQUIVO_PROCURACOES).getProperty(procurador, "");
		for (String outorgante : lista.split("[,;\\s]+")) {
			if (digitos(outorgante).equals(cpf)) {
				return true;
			}
		}
		return false;
	}

	/** As propriedades (UTF-8) do arquivo da pasta de dados; vazias quando ele não existe. */
	private Properties lerPropriedades(String nome) throws IOException {
		Properties p = new Properties();
		File arquivo = new File(servidor.getPastaDados(), nome);
		if (arquivo.isFile()) {
			try (Reader r = Files.newBufferedReader(arquivo.toPath(), StandardCharsets.UTF_8)) {
				p.load(r);
			}
		}
		return p;
	}

	/** O CPF do primeiro segmento do caminho, que precisa ser válido. */
	private static String cpfDoCaminho(Requisicao requisicao) {
		String cpf = requisicao.segmento(0, "o CPF");
		if (!Requisicao.isCpfValido(cpf)) {
			throw new Requisicao.Invalida("CPF inválido: " + cpf + ".");
		}
		return cpf;
	}

	/** O exercício do segundo segmento do caminho, que precisa ser o do cabeçalho quando este vem. */
	private static String exercicioDoCaminho(Requisicao requisicao) {
		String exercicio = requisicao.segmento(1, "o exercício");
		String cabecalho = requisicao.getCabecalhos().getFirst("exercicio");
		if (!exercicio.matches("\\d{4}") || (cabecalho != null && !cabecalho.trim().isEmpty() && !cabecalho.trim().equals(exercicio))) {
			throw new Requisicao.Invalida("Exercício inválido: " + exercicio + ".");
		}
		return exercicio;
	}

	/**
	 * Os parâmetros do corpo <code>k1=v1&amp;k2=v2</code> como o cliente os escreve, sem decodificação
	 * de URL (o valor vai do primeiro "=" ao próximo "&amp;").
	 */
	static Map<String, String> parametrosSemDecodificar(String corpo) {
		Map<String, String> mapa = new LinkedHashMap<>();
		if (corpo == null || corpo.isEmpty()) {
			return mapa;
		}
		for (String par : corpo.split("&")) {
			int igual = par.indexOf('=');
			mapa.put(igual < 0 ? par : par.substring(0, igual), igual < 0 ? "" : par.substring(igual + 1));
		}
		return mapa;
	}

	private static String digitos(String s) {
		return s == null ? "" : s.replaceAll("\\D", "");
	}

	private static String formatarCpf(String cpf) {
		return DocumentoDarf.formatarNI(cpf);
	}
}
