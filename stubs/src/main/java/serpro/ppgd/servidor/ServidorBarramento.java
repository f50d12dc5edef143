/*
 * Stand-in for the declaration web service that BarramentoIRPFService calls (base path
 * /pgdirpf/rest): a small JDK HTTP server on the loopback address, started by its own command, that
 * computes each reply from the request in the reply shapes the client parses. It answers the date
 * and time (/dataHora) and the DARF services (ServicosDarf); more services are added with registrar,
 * in this package.
 */
package serpro.ppgd.servidor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * O substituto do serviço da declaração: um servidor HTTP no endereço local (127.0.0.1) que atende
 * em <code>http://127.0.0.1:&lt;porta&gt;/pgdirpf/rest</code>. Cada serviço é registrado pelo seu
 * caminho (relativo à base) e recebe a requisição já lida (Requisicao); o que vem depois do caminho
 * (o CPF, o exercício...) são os seus segmentos. A data e a hora de todos os serviços são as do
 * relógio do servidor, que por padrão é o desta máquina.
 */
public class ServidorBarramento {

	/** O caminho base dos serviços, como o cliente o monta. */
	public static final String CAMINHO_BASE = "/pgdirpf/rest";

	/** Códigos de retorno das respostas (o campo codigoRetorno). */
	public static final String RETORNO_OK = "00";
	public static final String RETORNO_ERRO = "99";

	private static final DateTimeFormatter FORMATO_DATA_HORA = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	private static final Gson GSON = new Gson();

	private final HttpServer servidor;
	private final ExecutorService executor;
	private final File pastaDados;
	private final Map<String, Servico> servicos = new LinkedHashMap<>();
	private volatile Clock relogio;

	/** Um serviço: a resposta a uma requisição. */
	public interface Servico {
		Resposta atender(Requisicao requisicao) throws IOException;
	}

	/**
	 * Cria o servidor na porta dada do endereço local (0: uma porta livre), com a pasta de dados (criada
	 * quando falta) e o relógio; registra /dataHora e os serviços de DARF. Só atende depois de
	 * iniciar().
	 */
	public ServidorBarramento(int porta, File pastaDados, Clock relogio) throws IOException {
		this.pastaDados = pastaDados;
		this.relogio = relogio;
		if (!pastaDados.isDirectory() && !pastaDados.mkdirs()) {
			throw new IOException("Não foi possível criar a pasta de dados " + pastaDados);
		}
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		executor = Executors.newCachedThreadPool(tarefa -> {
			Thread t = new Thread(tarefa, "servidor-barramento");
			t.setDaemon(true);
			return t;
		});
		servidor.setExecutor(executor);
		servidor.createContext(CAMINHO_BASE, this::tratar);
		registrar("/dataHora", this::dataHora);
		ServicosDarf.registrar(this);
		ServicosAtualizacao.registrar(this);
		ServicosAvaliacao.registrar(this);
		ServicosContribuinte.registrar(this);
	}

	/** Passa a atender. */
	public void iniciar() {
		servidor.start();
	}

	/** Para de atender (e libera a porta). */
	public void parar() {
		servidor.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Registra (ou troca) o serviço de um caminho relativo à base, como "/darf/quota": atende esse
	 * caminho e os que continuam dele depois de uma barra ("/darf/quota/12345678909").
	 */
	public synchronized void registrar(String caminho, Servico servico) {
		servicos.put(caminho, servico);
	}

	/** O serviço registrado num caminho (null quando não há). */
	public synchronized Servico getServico(String caminho) {
		return servicos.get(caminho);
	}

	public int getPorta() {
		return servidor.getAddress().getPort();
	}

	/** A URL base dos serviços, como a propriedade do programa a recebe. */
	public String getUrlBase() {
		return "http://127.0.0.1:" + getPorta() + CAMINHO_BASE;
	}

	public File getPastaDados() {
		return pastaDados;
	}

	public Clock getRelogio() {
		return relogio;
	}

	public void setRelogio(Clock relogio) {
		this.relogio = relogio;
	}

	/** Agora, no relógio do servidor. */
	public LocalDateTime agora() {
		return LocalDateTime.now(relogio);
	}

	/** GET /dataHora: a data e a hora do relógio, exatamente yyyyMMddHHmmss, sem quebra de linha. */
	private Resposta dataHora(Requisicao requisicao) {
		if (!"GET".equals(requisicao.getMetodo())) {
			return Resposta.erroHttp(405, "Use GET em /dataHora.");
		}
		return Resposta.texto(agora().format(FORMATO_DATA_HORA));
	}

	/** Lê a requisição, escolhe o serviço pelo caminho mais longo que casa e escreve a resposta. */
	private void tratar(HttpExchange troca) throws IOException {
		Resposta resposta;
		try {
			String caminho = troca.getRequestURI().getRawPath().substring(CAMINHO_BASE.length());
			Map.Entry<String, Servico> escolhido = escolher(caminho);
			if (escolhido == null) {
				resposta = Resposta.erroHttp(404, "Serviço inexistente: " + caminho);
			} else {
				byte[] corpo;
				try (InputStream in = troca.getRequestBody()) {
					corpo = in.readAllBytes();
				}
				Requisicao requisicao = new Requisicao(troca.getRequestMethod(), escolhido.getKey(), caminho,
						troca.getRequestURI().getRawQuery(), troca.getRequestHeaders(), corpo);
				try {
					resposta = requisicao.isHashConfere() ? escolhido.getValue().atender(requisicao)
							: Resposta.erro("Requisição inválida: o hash dos parâmetros não confere.");
				} catch (Requisicao.Invalida e) {
					resposta = Resposta.retorno(e.getCodigo(), e.getMessage(), null);
				}
			}
		} catch (RuntimeException | IOException e) {
			resposta = Resposta.erroHttp(500, "Erro interno do serviço: " + e);
		}
		System.out.println(LocalDateTime.now() + " " + troca.getRequestMethod() + " " + troca.getRequestURI() + " -> "
				+ resposta.status);
		troca.getResponseHeaders().set("Content-Type", resposta.tipo);
		if (resposta.local != null) {
			troca.getResponseHeaders().set("Location", resposta.local);
		}
		troca.sendResponseHeaders(resposta.status, resposta.corpo.length == 0 ? -1 : resposta.corpo.length);
		try (OutputStream out = troca.getResponseBody()) {
			out.write(resposta.corpo);
		}
	}

	private synchronized Map.Entry<String, Servico> escolher(String caminho) {
		List<Map.Entry<String, Servico>> candidatos = new ArrayList<>(servicos.entrySet());
		candidatos.sort(Comparator.comparingInt((Map.Entry<String, Servico> e) -> e.getKey().length()).reversed());
		for (Map.Entry<String, Servico> e : candidatos) {
			if (caminho.equals(e.getKey()) || caminho.startsWith(e.getKey() + "/")) {
				return e;
			}
		}
		return null;
	}

	/** Uma resposta: o estado HTTP, o tipo e o corpo. */
	public static final class Resposta {
		final int status;
		final String tipo;
		final byte[] corpo;
		/** O endereço para onde a resposta manda o navegador (cabeçalho Location), ou null. */
		String local;

		private Resposta(int status, String tipo, byte[] corpo) {
			this.status = status;
			this.tipo = tipo;
			this.corpo = corpo;
		}

		/** 302 que manda o navegador ao endereço (cabeçalho Location), com um corpo HTML de cortesia. */
		public static Resposta redirecionar(String endereco) {
			Resposta r = new Resposta(302, "text/html; charset=UTF-8",
					("<html><body><a href=\"" + endereco + "\">Continuar</a></body></html>").getBytes(StandardCharsets.UTF_8));
			r.local = endereco;
			return r;
		}

		/** 200 com a página HTML. */
		public static Resposta html(String html) {
			return new Resposta(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		}

		/** O corpo como texto UTF-8. */
		public String getCorpo() {
			return new String(corpo, StandardCharsets.UTF_8);
		}

		/** 200 com o texto puro. */
		public static Resposta texto(String texto) {
			return new Resposta(200, "text/plain; charset=UTF-8", texto.getBytes(StandardCharsets.UTF_8));
		}

		/** 200 com o objeto em JSON (os nomes dos campos são as chaves). */
		public static Resposta json(Object objeto) {
			return new Resposta(200, "application/json; charset=UTF-8", GSON.toJson(objeto).getBytes(StandardCharsets.UTF_8));
		}

		/** 200 com a resposta padrão do serviço: codigoRetorno, mensagemRetorno e conteudo (este quando há). */
		public static Resposta retorno(String codigo, String mensagem, String conteudo) {
			JsonObject o = new JsonObject();
			o.addProperty("codigoRetorno", codigo);
			o.addProperty("mensagemRetorno", mensagem);
			if (conteudo != null) {
				o.addProperty("conteudo", conteudo);
			}
			return json(o);
		}

		/** Sucesso ("00") com o conteúdo. */
		public static Resposta ok(String conteudo) {
			return retorno(RETORNO_OK, "Operação realizada com sucesso.", conteudo);
		}

		/** Erro "99" com a mensagem para o usuário, que o cliente mostra. */
		public static Resposta erro(String mensagem) {
			return retorno(RETORNO_ERRO, mensagem, null);
		}

		/** Um estado HTTP de erro, com o detalhe em JSON no corpo. */
		public static Resposta erroHttp(int status, String mensagem) {
			JsonObject o = new JsonObject();
			o.addProperty("codigoRetorno", RETORNO_ERRO);
			o.addProperty("mensagemRetorno", mensagem);
			return new Resposta(status, "application/json; charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Inicia o servidor: <code>porta pastaDados [dataHoraInicial]</code>. Sem a data e a hora inicial
	 * (yyyyMMddHHmmss), o relógio é o desta máquina; com ela, o relógio parte dela e anda com o desta
	 * máquina (útil para simular o período de entrega). Atende até o processo ser encerrado.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("Uso: ServidorBarramento <porta> <pastaDados> [dataHoraInicial yyyyMMddHHmmss]");
			System.exit(2);
		}
		int porta = Integer.parseInt(args[0]);
		File pasta = new File(args[1]).getAbsoluteFile();
		Clock relogio = Clock.systemDefaultZone();
		if (args.length > 2) {
			try {
				LocalDateTime inicio = LocalDateTime.parse(args[2], FORMATO_DATA_HORA);
				relogio = Clock.offset(relogio, Duration.between(LocalDateTime.now(relogio), inicio));
			} catch (DateTimeParseException e) {
				System.err.println("Data e hora inicial inválida (yyyyMMddHHmmss): " + args[2]);
				System.exit(2);
			}
		}
		ServidorBarramento servidor = new ServidorBarramento(porta, pasta, relogio);
		servidor.iniciar();
		CountDownLatch fim = new CountDownLatch(1);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			servidor.parar();
			fim.countDown();
		}));
		System.out.println("Serviço da declaração (substituto) em " + servidor.getUrlBase() + ", dados em " + pasta
				+ ", relógio em " + servidor.agora().format(FORMATO_DATA_HORA) + " (" + ZoneId.systemDefault() + ")");
		fim.await();
	}

	/** 200 com o conteúdo de um arquivo, do tipo dado (para os arquivos que os serviços entregam). */
	public static Resposta arquivo(String tipo, byte[] conteudo) {
		return new Resposta(200, tipo, conteudo);
	}
}
