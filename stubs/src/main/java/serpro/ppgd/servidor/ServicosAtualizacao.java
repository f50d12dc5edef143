/*
 * Stand-in for the program's update server (see ServidorBarramento): the release manifest
 * (release_properties.xml) and the files of the new version and of the internal tables, all taken
 * from the "atualizacao" folder inside the server's data folder; the manifest is computed from what
 * that folder holds (the hash and size of each file are those of the file on disk).
 */
package serpro.ppgd.servidor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.apache.commons.codec.digest.DigestUtils;

import serpro.ppgd.servidor.ServidorBarramento.Resposta;

/**
 * A atualização do programa, servida da pasta <code>atualizacao</code> da pasta de dados do
 * servidor:
 * <ul>
 * <li><code>atualizacao/versao.properties</code>: a versão publicada (<code>versao</code>, o
 * <code>tipoAtualizacao</code> Obrigatoria ou Opcional, <code>downloadManual</code> true/false e o
 * <code>enderecoDownloadManual</code>); sem ele, nenhuma versão é publicada;</li>
 * <li><code>atualizacao/programa/</code>: os arquivos da versão publicada;</li>
 * <li><code>atualizacao/tabelas/</code>: as tabelas internas (aliquotas.properties,
 * datas.properties, mensagens.properties...), cada uma pelo nome do arquivo.</li>
 * </ul>
 * Os serviços:
 * <ul>
 * <li>GET /atualizacao/release_properties.xml: o que está publicado, no formato XML de
 * java.util.Properties, com o hash (SHA-256) e o tamanho de cada arquivo calculados dos arquivos
 * da pasta;</li>
 * <li>GET /atualizacao/programa/{nome} e /atualizacao/tabelas/{nome}: o arquivo (404 quando não
 * existe).</li>
 * </ul>
 */
public final class ServicosAtualizacao {

	/** A pasta, dentro da pasta de dados, do que o servidor de atualização publica. */
	public static final String PASTA_ATUALIZACAO = "atualizacao";

	/** O arquivo com a descrição da versão publicada. */
	public static final String ARQ_VERSAO = "versao.properties";

	public static final String NOME_ARQ_PROPRIEDADES = "release_properties.xml";

	private ServicosAtualizacao() {
	}

	/** Registra o serviço de atualização no servidor. */
	static void registrar(ServidorBarramento servidor) {
		servidor.registrar("/atualizacao", r -> atender(servidor, r));
	}

	private static Resposta atender(ServidorBarramento servidor, Requisicao r) throws IOException {
		r.exigirMetodo("GET");
		File pasta = new File(servidor.getPastaDados(), PASTA_ATUALIZACAO);
		String primeiro = r.segmento(0, "o arquivo pedido");
		if (r.getSegmentos().size() == 1 && NOME_ARQ_PROPRIEDADES.equals(primeiro)) {
			return ServidorBarramento.arquivo("application/xml; charset=UTF-8", manifesto(pasta));
		}
		if (r.getSegmentos().size() == 2 && ("programa".equals(primeiro) || "tabelas".equals(primeiro))) {
			String nome = r.segmento(1, "o nome do arquivo");
			File arquivo = new File(new File(pasta, primeiro), nome);
			if (!nomeValido(nome) || !arquivo.isFile()) {
				return Resposta.erroHttp(404, "Arquivo não publicado: " + primeiro + "/" + nome);
			}
			return ServidorBarramento.arquivo("application/octet-stream", Files.readAllBytes(arquivo.toPath()));
		}
		return Resposta.erroHttp(404, "Nada publicado em " + String.join("/", r.getSegmentos()));
	}

	private static boolean nomeValido(String nome) {
		return nome.matches("[A-Za-z0-9][A-Za-z0-9._-]*") && !nome.contains("..");
	}

	/** O manifesto da pasta: a versão descrita em versao.properties e os arquivos que há. */
	static byte[] manifesto(File pasta) throws IOException {
		Properties m = new Properties();
		File versao = new File(pasta, ARQ_VERSAO);
		if (versao.isFile()) {
			Properties v = new Properties();
			try (InputStream in = Files.newInputStream(versao.toPath())) {
				v.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
			m.setProperty("versao", v.getProperty("versao", "").trim());
			m.setProperty("tipoAtualizacao", v.getProperty("tipoAtualizacao", "Opcional").trim());
			m.setProperty("downloadManual", v.getProperty("downloadManual", "false").trim());
			m.setProperty("enderecoDownloadManual", v.getProperty("enderecoDownloadManual", "").trim());
			m.setProperty("programa.arquivos", listar(new File(pasta, "programa"), "programa.arquivo.", m));
		}
		m.setProperty("tabelas", listar(new File(pasta, "tabelas"), "tabela.", m));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		m.storeToXML(out, "Atualização publicada", StandardCharsets.UTF_8);
		return out.toByteArray();
	}

	/** Os nomes dos arquivos da pasta, separados por vírgula; o hash e o tamanho de cada um vão para m. */
	private static String listar(File pasta, String prefixo, Properties m) throws IOException {
		File[] arquivos = pasta.listFiles(f -> f.isFile() && nomeValido(f.getName()));
		if (arquivos == null) {
			return "";
		}
		Arrays.sort(arquivos);
		StringBuilder nomes = new StringBuilder();
		for (File f : arquivos) {
			try (InputStream in = Files.newInputStream(f.toPath())) {
				m.setProperty(prefixo + f.getName() + ".hash", DigestUtils.sha256Hex(in));
			}
			m.setProperty(prefixo + f.getName() + ".tamanho", String.valueOf(f.length()));
			nomes.append(nomes.length() == 0 ? "" : ",").append(f.getName());
		}
		return nomes.toString();
	}
}
