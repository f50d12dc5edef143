/*
 * Stand-in for the declaration web service (see ServidorBarramento): the evaluation of the program
 * that the user is invited to after a transmission. The link it hands out is computed from the
 * protocol (the receipt number) and leads to a page this stand-in serves; the answers are kept in
 * its data folder (avaliacoes/<protocolo>.properties).
 */
package serpro.ppgd.servidor;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.format.DateTimeFormatter;
import java.util.Properties;

import serpro.ppgd.servidor.ServidorBarramento.Resposta;

/**
 * A avaliação do programa:
 * <ul>
 * <li>GET /avaliacao/usuarioAnonimo?protocolo=P: o endereço da página de avaliação da entrega de
 * protocolo P (o número do recibo, 10 dígitos), para quem não entrou com a conta gov.br;</li>
 * <li>GET /avaliacao/usuarioAutenticado?protocolo=P: o mesmo, para a conta gov.br do token do
 * cabeçalho Authorization (ServicosLogin.autenticar), cujo CPF vai no endereço;</li>
 * <li>GET /avaliacao/formulario/{protocolo}: a página com as perguntas; quando a entrega já foi
 * avaliada, mostra a avaliação guardada;</li>
 * <li>GET /avaliacao/resposta/{protocolo}?nota=N&amp;comentario=C&amp;perfil=...&amp;cpf=...: guarda a
 * avaliação (nota de 1 a 5) em avaliacoes/{protocolo}.properties, com a data e a hora do relógio do
 * servidor, e agradece. O formulário envia por GET: um corpo sem o cabeçalho "hash" é recusado pelo
 * servidor.</li>
 * </ul>
 */
public final class ServicosAvaliacao {

	/** A pasta, dentro da pasta de dados, das avaliações recebidas. */
	public static final String PASTA_AVALIACOES = "avaliacoes";

	public static final String PERFIL_ANONIMO = "anonimo";
	public static final String PERFIL_AUTENTICADO = "autenticado";

	private static final DateTimeFormatter DATA_HORA = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

	private final ServidorBarramento servidor;

	private ServicosAvaliacao(ServidorBarramento servidor) {
		this.servidor = servidor;
	}

	/** Registra os serviços da avaliação no servidor. */
	public static void registrar(ServidorBarramento servidor) {
		ServicosAvaliacao servicos = new ServicosAvaliacao(servidor);
		servidor.registrar("/avaliacao/usuarioAnonimo", r -> servicos.link(r, false));
		servidor.registrar("/avaliacao/usuarioAutenticado", r -> servicos.link(r, true));
		servidor.registrar("/avaliacao/formulario", servicos::formulario);
		servidor.registrar("/avaliacao/resposta", servicos::resposta);
	}

	/** O protocolo da entrega: o número do recibo, 10 dígitos (os pontos da formatação são tirados). */
	static String protocolo(String valor) {
		String p = valor == null ? "" : valor.replace(".", "").trim();
		if (!p.matches("\\d{10}")) {
			throw new Requisicao.Invalida("Protocolo da entrega inválido: " + (valor == null ? "" : valor) + ".");
		}
		return p;
	}

	/** O endereço da página de avaliação da entrega, como o serviço o devolve em "conteudo". */
	String endereco(String protocolo, String perfil, String cpf) {
		return servidor.getUrlBase() + "/avaliacao/formulario/" + protocolo + "?perfil=" + perfil
				+ (cpf == null ? "" : "&cpf=" + cpf);
	}

	private Resposta link(Requisicao requisicao, boolean autenticado) throws IOException {
		requisicao.exigirMetodo("GET");
		String protocolo = protocolo(requisicao.getConsulta().get("protocolo"));
		if (autenticado) {
			ServicosLogin.Usuario usuario = ServicosLogin.autenticar(servidor, requisicao);
			return Resposta.ok(endereco(protocolo, PERFIL_AUTENTICADO, usuario.getCpf()));
		}
		return Resposta.ok(endereco(protocolo, PERFIL_ANONIMO, null));
	}

	private File arquivo(String protocolo) {
		return new File(new File(servidor.getPastaDados(), PASTA_AVALIACOES), protocolo + ".properties");
	}

	/** A avaliação guardada da entrega; null quando ainda não há. */
	Properties avaliacao(String protocolo) throws IOException {
		File f = arquivo(protocolo);
		if (!f.isFile()) {
			return null;
		}
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		return p;
	}

	private Resposta formulario(Requisicao requisicao) throws IOException {
		requisicao.exigirMetodo("GET");
		String protocolo = protocolo(requisicao.segmento(0, "o protocolo da entrega"));
		String perfil = PERFIL_AUTENTICADO.equals(requisicao.getConsulta().get("perfil")) ? PERFIL_AUTENTICADO : PERFIL_ANONIMO;
		String cpf = requisicao.getConsulta().get("cpf");
		Properties guardada = avaliacao(protocolo);
		if (guardada != null) {
			return Resposta.html(pagina("Avaliação do IRPF", "<p>A entrega de protocolo " + protocolo + " já foi avaliada em "
					+ html(guardada.getProperty("data", "")) + ": nota " + html(guardada.getProperty("nota", "")) + ".</p>"));
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<p>Protocolo da entrega: ").append(protocolo).append("</p>");
		sb.append("<form method=\"get\" action=\"").append(servidor.getUrlBase()).append("/avaliacao/resposta/")
				.append(protocolo).append("\">");
		sb.append("<input type=\"hidden\" name=\"perfil\" value=\"").append(perfil).append("\">");
		if (cpf != null && Requisicao.isCpfValido(cpf)) {
			sb.append("<input type=\"hidden\" name=\"cpf\" value=\"").append(cpf).append("\">");
		}
		sb.append("<p>De 1 (muito insatisfeito) a 5 (muito satisfeito), como foi preencher e entregar a declaração?</p><p>");
		for (int n = 1; n <= 5; n++) {
			sb.append("<label><input type=\"radio\" name=\"nota\" value=\"").append(n).append("\">").append(n).append("</label> ");
		}
		sb.append("</p><p>Comentário (opcional):<br><textarea name=\"comentario\" rows=\"4\" cols=\"60\"></textarea></p>");
		sb.append("<p><button type=\"submit\">Enviar avaliação</button></p></form>");
		return Resposta.html(pagina("Avaliação do IRPF", sb.toString()));
	}

	private Resposta resposta(Requisicao requisicao) throws IOException {
		requisicao.exigirMetodo("GET");
		String protocolo = protocolo(requisicao.segmento(0, "o protocolo da entrega"));
		String nota = requisicao.getConsulta().getOrDefault("nota", "").trim();
		if (!nota.matches("[1-5]")) {
			return Resposta.html(pagina("Avaliação do IRPF", "<p>Escolha uma nota de 1 a 5.</p><p><a href=\""
					+ endereco(protocolo, PERFIL_ANONIMO, null) + "\">Voltar</a></p>"));
		}
		synchronized (this) {
			Properties guardada = avaliacao(protocolo);
			if (guardada == null) {
				Properties p = new Properties();
				p.setProperty("protocolo", protocolo);
				p.setProperty("nota", nota);
				p.setProperty("comentario", requisicao.getConsulta().getOrDefault("comentario", "").trim());
				p.setProperty("perfil",
						PERFIL_AUTENTICADO.equals(requisicao.getConsulta().get("perfil")) ? PERFIL_AUTENTICADO : PERFIL_ANONIMO);
				String cpf = requisicao.getConsulta().get("cpf");
				if (cpf != null && Requisicao.isCpfValido(cpf)) {
					p.setProperty("cpf", cpf);
				}
				p.setProperty("data", servidor.agora().format(DATA_HORA));
				File f = arquivo(protocolo);
				f.getParentFile().mkdirs();
				try (Writer w = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
					p.store(w, "Avaliação do IRPF");
				}
				guardada = p;
			}
			return Resposta.html(pagina("Obrigado pela sua avaliação", "<p>Avaliação da entrega de protocolo " + protocolo
					+ " registrada em " + html(guardada.getProperty("data")) + ": nota " + html(guardada.getProperty("nota"))
					+ ".</p><p>Pode fechar esta página.</p>"));
		}
	}

	private static String pagina(String titulo, String corpo) {
		return "<!DOCTYPE html><html lang=\"pt-BR\"><head><meta charset=\"UTF-8\"><title>" + html(titulo)
				+ "</title></head><body><h1>" + html(titulo) + "</h1>" + corpo + "</body></html>";
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
