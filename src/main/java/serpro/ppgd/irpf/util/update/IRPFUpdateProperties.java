package serpro.ppgd.irpf.util.update;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * O que o servidor de atualização publica no arquivo de propriedades da versão
 * (release_properties.xml, no formato XML de java.util.Properties): a última versão do programa, o
 * tipo da atualização, se ela é só manual (pelo navegador, no endereço publicado), os arquivos da
 * versão e as tabelas internas, cada arquivo com o seu hash (SHA-256, hexadecimal) e tamanho.
 * <p>
 * As chaves: <code>versao</code>, <code>tipoAtualizacao</code> (Obrigatoria ou Opcional),
 * <code>downloadManual</code> (true/false), <code>enderecoDownloadManual</code>,
 * <code>programa.arquivos</code> (os nomes, separados por vírgula) com
 * <code>programa.arquivo.&lt;nome&gt;.hash</code> e <code>.tamanho</code>, e <code>tabelas</code> (os
 * identificadores) com <code>tabela.&lt;id&gt;.hash</code> e <code>.tamanho</code>.
 */
public class IRPFUpdateProperties {

	/** Se a nova versão precisa ser instalada para o programa seguir valendo. */
	public enum TipoAtualizacao {
		Obrigatoria, Opcional;

		/** O tipo pelo nome publicado; Opcional quando falta ou é desconhecido. */
		public static TipoAtualizacao porNome(String nome) {
			for (TipoAtualizacao t : values()) {
				// Case and surrounding spaces are ignored, so " obrigatoria" gives Obrigatoria. A
				// null or blank name falls through to Opcional.
				if (t.name().equalsIgnoreCase(nome == null ? "" : nome.trim())) {
					return t;
				}
			}
			return Opcional;
		}
	}

	/** Um arquivo publicado: o nome (ou o identificador da tabela), o hash e o tamanho em bytes. */
	public static class ArquivoPublicado {

		private final String nome;
		private final String hash;
		private final long tamanho;

		public ArquivoPublicado(String nome, String hash, long tamanho) {
			this.nome = nome;
			this.hash = hash;
			this.tamanho = tamanho;
		}

		public String getNome() {
			return nome;
		}

		public String getHash() {
			return hash;
		}

		public long getTamanho() {
			return tamanho;
		}
	}

	private final String ultimaVersao;
	private final TipoAtualizacao tipoAtualizacao;
	private final boolean downloadManual;
	private final String enderecoServidorDownloadManual;
	private final List<ArquivoPublicado> arquivosPrograma;
	private final Map<String, ArquivoPublicado> tabelas;

	/**
	 * A missing list key gives an empty list. A listed file without a hash or numeric size makes
	 * the whole reading fail.
	 */
	private IRPFUpdateProperties(Properties p) throws IOException {
		ultimaVersao = p.getProperty("versao", "").trim();
		tipoAtualizacao = TipoAtualizacao.porNome(p.getProperty("tipoAtualizacao"));
		downloadManual = Boolean.parseBoolean(p.getProperty("downloadManual", "false").trim());
		enderecoServidorDownloadManual = p.getProperty("enderecoDownloadManual", "").trim();
		List<ArquivoPublicado> arquivos = new ArrayList<>();
		// Names repeated in programa.arquivos stay repeated in the list.
		for (String nome : lista(p.getProperty("programa.arquivos"))) {
			arquivos.add(arquivo(p, "programa.arquivo." + nome, nome));
		}
		arquivosPrograma = Collections.unmodifiableList(arquivos);
		Map<String, ArquivoPublicado> tabs = new LinkedHashMap<>();
		for (String id : lista(p.getProperty("tabelas"))) {
			// LinkedHashMap keeps the published order when the tables are iterated.
			tabs.put(id, arquivo(p, "tabela." + id, id));
		}
		tabelas = Collections.unmodifiableMap(tabs);
	}

	/** Lê o arquivo de propriedades da versão; IOException quando não é um arquivo válido. */
	public static IRPFUpdateProperties ler(InputStream xml) throws IOException {
		Properties p = new Properties();
		try {
			p.loadFromXML(xml);
		} catch (IllegalArgumentException e) {
			// Wrapped so callers handle only IOException.
			throw new IOException("Arquivo de propriedades da versão inválido: " + e.getMessage(), e);
		}
		return new IRPFUpdateProperties(p);
	}

	private static List<String> lista(String valor) {
		List<String> nomes = new ArrayList<>();
		if (valor != null) {
			for (String nome : valor.split(",")) {
				// Empty entries are skipped, so "a, ,b," gives [a, b].
				if (!nome.trim().isEmpty()) {
					nomes.add(nome.trim());
				}
			}
		}
		return nomes;
	}

	private static ArquivoPublicado arquivo(Properties p, String prefixo, String nome) throws IOException {
		// Lowercased to match the lowercase hex that sha256Hex produces.
		String hash = p.getProperty(prefixo + ".hash", "").trim().toLowerCase();
		String tamanho = p.getProperty(prefixo + ".tamanho", "").trim();
		// The size must be plain digits with no sign or unit, so "-1" and "10 KB" are rejected.
		if (hash.isEmpty() || !tamanho.matches("\\d+")) {
			throw new IOException("Arquivo sem hash ou tamanho no arquivo de propriedades da versão: " + nome);
		}
		return new ArquivoPublicado(nome, hash, Long.parseLong(tamanho));
	}

	/** A última versão publicada do programa (vazia quando não há). */
	public String getUltimaVersao() {
		return ultimaVersao;
	}

	public TipoAtualizacao getTipoAtualizacao() {
		return tipoAtualizacao;
	}

	/** True quando a versão só se instala pelo navegador, no endereço de download manual. */
	public boolean isDownloadManual() {
		return downloadManual;
	}

	/** O endereço da página de download da versão, para a atualização manual. */
	public String getEnderecoServidorDownloadManual() {
		return enderecoServidorDownloadManual;
	}

	/** Os arquivos da versão, na ordem publicada. */
	public List<ArquivoPublicado> getArquivosPrograma() {
		return arquivosPrograma;
	}

	/** As tabelas internas publicadas, por identificador. */
	public Map<String, ArquivoPublicado> getTabelas() {
		return tabelas;
	}
}
