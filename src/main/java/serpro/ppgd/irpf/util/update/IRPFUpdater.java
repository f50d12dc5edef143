package serpro.ppgd.irpf.util.update;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;

import jupar.Downloader;
import jupar.Downloader.DownloadProgress;
import serpro.ppgd.app.ConstantesMensagens.ConstantesEnum;
import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties.ArquivoPublicado;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * A atualização do programa e das tabelas internas. O servidor de atualização publica o arquivo
 * de propriedades da versão (NOME_ARQ_PROPRIEDADES) e, ao lado dele, os arquivos da versão
 * (programa/&lt;nome&gt;) e as tabelas (tabelas/&lt;identificador&gt;). O endereço do servidor é a
 * propriedade aplicacao.atualizacao.url; sem ela, o do serviço da declaração
 * (aplicacao.servico.url) seguido de /atualizacao.
 * <p>
 * Tudo o que se transfere fica na pasta de dados, em lib/atualizacao: a nova versão em
 * programa/&lt;versão&gt;, as tabelas em tabelas/ até update() levá-las para lib/tabelas, onde
 * prevalecem sobre as do programa. Cada arquivo transferido é conferido com o hash publicado.
 */
public final class IRPFUpdater {

	/** O arquivo de propriedades da versão no servidor de atualização. */
	public static final String NOME_ARQ_PROPRIEDADES = "release_properties.xml";

	/** A propriedade com o endereço do servidor de atualização. */
	public static final String PROPRIEDADE_URL = "aplicacao.atualizacao.url";

	/** O registro, em lib/atualizacao, da nova versão transferida e conferida, pronta para instalar. */
	public static final String ARQ_ATUALIZACAO_PENDENTE = "atualizacao_pendente.properties";

	/**
	 * Times are in milliseconds: 5 s to connect and 15 s to read. They apply only to the query of
	 * the properties file.
	 */
	private static final int TEMPO_CONEXAO = 5000;
	private static final int TEMPO_LEITURA = 15000;

	/**
	 * Created lazily by getInstance, which is synchronized.
	 */
	private static IRPFUpdater instancia;

	/** O que o servidor publicou na última consulta (null antes dela e depois de resetUpdateStatus). */
	private IRPFUpdateProperties ultimaConsulta;

	/** As tabelas transferidas e conferidas, à espera de update(). */
	private final Set<String> tabelasBaixadas = new HashSet<>();

	private IRPFUpdater() {
	}

	public static synchronized IRPFUpdater getInstance() {
		if (instancia == null) {
			instancia = new IRPFUpdater();
		}
		return instancia;
	}

	/** O executável java com que o programa roda. */
	public String getJavaCommand() {
		// java.home is the running runtime, so the recorded command uses the same Java as this
		// program.
		File java = new File(new File(System.getProperty("java.home"), "bin"), "java");
		return java.getAbsolutePath();
	}

	/** O endereço do servidor de atualização, sem a barra final. */
	public String getUrlServidor() {
		// A -D system property wins over the application properties. If both are empty, the result
		// is "/atualizacao", which is not absolute and fails when queried.
		String url = System.getProperty(PROPRIEDADE_URL, FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_URL, ""))
				.trim();
		if (url.isEmpty()) {
			url = FabricaUtilitarios.getProperties().getProperty("aplicacao.servico.url", "").trim() + "/atualizacao";
		}
		// Trailing slashes are removed so that appending "/" and a name never gives "//".
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

	/** lib/atualizacao, na pasta de dados. */
	public File getPastaAtualizacao() {
		return new File(UtilitariosArquivo.getPathLib(), "atualizacao");
	}

	/** A pasta onde a versão dada é transferida. */
	public File getPastaVersao(String versao) throws AplicacaoException {
		// nomeSeguro rejects a version with separators or "..", so the folder stays directly under
		// programa/.
		return new File(new File(getPastaAtualizacao(), "programa"), nomeSeguro(versao));
	}

	private File getPastaTabelasBaixadas() {
		return new File(getPastaAtualizacao(), "tabelas");
	}

	/**
	 * Consulta o servidor. Devolve o que ele publica quando a versão publicada é mais nova que a
	 * deste programa; null quando não é (as tabelas publicadas ficam guardadas para
	 * temNovaVersaoArquivo). Sem resposta válida, AplicacaoException com a mensagem de erro da
	 * verificação.
	 */
	public synchronized IRPFUpdateProperties verificarUltimaVersaoOnline() throws AplicacaoException {
		IRPFUpdateProperties publicadas = consultar();
		// Stored even when the version is not newer, because temNovaVersaoArquivo and the table
		// download rely on it.
		ultimaConsulta = publicadas;
		// Example: published "1.10" against local "1.9" is newer. An empty published version is
		// the lowest, so it gives null.
		if (compararVersoes(publicadas.getUltimaVersao(), AplicacaoPropertiesUtil.getVersao()) > 0) {
			return publicadas;
		}
		return null;
	}

	private IRPFUpdateProperties consultar() throws AplicacaoException {
		String endereco = getUrlServidor() + "/" + NOME_ARQ_PROPRIEDADES;
		try {
			// URI.create and toURL throw IllegalArgumentException for malformed or non-absolute
			// addresses; the outer catch handles it.
			URLConnection conexao = URI.create(endereco).toURL().openConnection();
			conexao.setConnectTimeout(TEMPO_CONEXAO);
			conexao.setReadTimeout(TEMPO_LEITURA);
			try {
				if (conexao instanceof HttpURLConnection) {
					int status = ((HttpURLConnection) conexao).getResponseCode();
					// Any status other than 200 fails before the body is read as XML.
					if (status != HttpURLConnection.HTTP_OK) {
						throw new IOException("resposta " + status);
					}
				}
				try (InputStream in = conexao.getInputStream()) {
					return IRPFUpdateProperties.ler(in);
				}
			} finally {
				// Disconnecting in finally releases the connection whether reading succeeded or
				// not.
				if (conexao instanceof HttpURLConnection) {
					((HttpURLConnection) conexao).disconnect();
				}
			}
		} catch (IOException | IllegalArgumentException e) {
			LogPPGD.erro("Falha ao consultar a atualização em " + endereco + ": " + e);
			// Every failure maps to the same verification message; the detail goes only to the
			// log.
			throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_VERIFICACAO.getChave(), e);
		}
	}

	/**
	 * Compara duas versões por partes numéricas ("1.10" &gt; "1.9"; "1.0" = "1"); uma versão vazia é
	 * a menor de todas.
	 */
	public static int compararVersoes(String a, String b) {
		String[] pa = partes(a);
		String[] pb = partes(b);
		if (pa.length == 0 || pb.length == 0) {
			// Example: ("", "1") gives -1 and ("", "") gives 0.
			return Integer.compare(pa.length == 0 ? 0 : 1, pb.length == 0 ? 0 : 1);
		}
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			// Missing parts count as 0, so "1.0" equals "1".
			long na = i < pa.length ? Long.parseLong(pa[i]) : 0;
			long nb = i < pb.length ? Long.parseLong(pb[i]) : 0;
			if (na != nb) {
				return Long.compare(na, nb);
			}
		}
		return 0;
	}

	private static String[] partes(String versao) {
		// Each run of non-digits becomes a dot and edge dots are dropped. "v1.2-beta3" gives
		// 1.2.3, and "beta" gives no parts.
		String v = versao == null ? "" : versao.replaceAll("[^0-9]+", ".").replaceAll("^\\.+|\\.+$", "");
		return v.isEmpty() ? new String[0] : v.split("\\.");
	}

	/**
	 * True quando a última consulta publicou a tabela com outro hash que o dado (o do arquivo em
	 * uso). Sem consulta, false.
	 */
	public synchronized boolean temNovaVersaoArquivo(String id, String hash) {
		if (ultimaConsulta == null) {
			return false;
		}
		ArquivoPublicado publicado = ultimaConsulta.getTabelas().get(id);
		// A null hash counts as empty, so any published table then counts as new. A table that is
		// not published gives false.
		return publicado != null && !publicado.getHash().equalsIgnoreCase(hash == null ? "" : hash.trim());
	}

	/** True quando o programa pode gravar na pasta de dados e na sua pasta lib. */
	public boolean temPermissaoEscritaPastaBase() {
		File dados = new File(UtilitariosArquivo.getPathDados());
		File lib = new File(UtilitariosArquivo.getPathLib());
		return dados.isDirectory() && lib.isDirectory() && Files.isWritable(dados.toPath()) && Files.isWritable(lib.toPath());
	}

	/**
	 * Transfere os arquivos da versão para a pasta da versão, com o acompanhamento dado, e os confere
	 * com o hash publicado (a não ser que a transferência tenha sido cancelada).
	 */
	public void download(IRPFUpdateProperties updateProperties, DownloadProgress progress) throws AplicacaoException {
		List<ArquivoPublicado> arquivos = updateProperties.getArquivosPrograma();
		// An empty list is refused; otherwise an empty version folder would pass conferir and
		// execUpdate.
		if (arquivos.isEmpty()) {
			LogPPGD.erro("A versão " + updateProperties.getUltimaVersao() + " foi publicada sem arquivos.");
			throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_DOWNLOAD.getChave());
		}
		File pasta = getPastaVersao(updateProperties.getUltimaVersao());
		transferir(arquivos, "programa", pasta, progress);
		// After a cancel nothing is verified and partial files may stay in the folder. execUpdate
		// verifies again before recording.
		if (progress == null || !progress.isCanceled()) {
			conferir(arquivos, pasta);
			LogPPGD.info("Versão " + updateProperties.getUltimaVersao() + " transferida para " + pasta);
		}
	}

	/**
	 * Transfere as tabelas dadas (identificadores publicados na última consulta; sem ela, consulta o
	 * servidor antes) e as confere; ficam à espera de update().
	 */
	public void download(Set<String> ids, DownloadProgress progress) throws AplicacaoException {
		IRPFUpdateProperties publicadas;
		// The query runs under the lock so concurrent calls query at most once. The transfer runs
		// outside it so the other synchronized methods are not held up.
		synchronized (this) {
			if (ultimaConsulta == null) {
				ultimaConsulta = consultar();
			}
			publicadas = ultimaConsulta;
		}
		List<ArquivoPublicado> arquivos = new ArrayList<>();
		for (String id : ids) {
			ArquivoPublicado tabela = publicadas.getTabelas().get(id);
			// One unknown id fails the whole request before anything is transferred.
			if (tabela == null) {
				LogPPGD.erro("Tabela não publicada pelo servidor de atualização: " + id);
				throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_DOWNLOAD.getChave());
			}
			arquivos.add(tabela);
		}
		File pasta = getPastaTabelasBaixadas();
		transferir(arquivos, "tabelas", pasta, progress);
		if (progress == null || !progress.isCanceled()) {
			conferir(arquivos, pasta);
			synchronized (this) {
				// Added only after every file is verified, so a cancelled or failed download adds
				// nothing.
				tabelasBaixadas.addAll(ids);
			}
		}
	}

	private void transferir(List<ArquivoPublicado> arquivos, String caminho, File pasta, DownloadProgress progress)
			throws AplicacaoException {
		List<Downloader.Arquivo> lista = new ArrayList<>();
		try {
			for (ArquivoPublicado a : arquivos) {
				// nomeSeguro returns the name unchanged or throws. A name that fails therefore
				// stops the request before any File is built from it.
				URL origem = URI.create(getUrlServidor() + "/" + caminho + "/" + nomeSeguro(a.getNome())).toURL();
				lista.add(new Downloader.Arquivo(origem, new File(pasta, a.getNome()), a.getTamanho()));
			}
			new Downloader().download(lista, progress);
		} catch (IOException | IllegalArgumentException e) {
			LogPPGD.erro("Falha ao transferir a atualização: " + e);
			throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_DOWNLOAD.getChave(), e);
		}
	}

	/** Confere cada arquivo da pasta com o hash publicado; o que não confere é apagado. */
	private void conferir(List<ArquivoPublicado> arquivos, File pasta) throws AplicacaoException {
		// Stops at the first mismatch. Files before it stay verified and files after it go
		// unchecked.
		for (ArquivoPublicado a : arquivos) {
			File arquivo = new File(pasta, a.getNome());
			String hash;
			try (InputStream in = Files.newInputStream(arquivo.toPath())) {
				hash = DigestUtils.sha256Hex(in);
			} catch (IOException e) {
				LogPPGD.erro("Arquivo da atualização ilegível: " + arquivo + ": " + e);
				throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_ARQUIVO_INVALIDO.getChave(), e);
			}
			if (!hash.equalsIgnoreCase(a.getHash())) {
				// Deleted so a bad file is not picked up later. The result of delete is not
				// checked.
				arquivo.delete();
				LogPPGD.erro("Arquivo da atualização não confere com o hash publicado: " + arquivo);
				throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_ARQUIVO_INVALIDO.getChave());
			}
		}
	}

	/**
	 * Leva as tabelas transferidas para lib/tabelas, onde prevalecem sobre as do programa (cada
	 * tabela é lida de novo com TabelasBasicas.carregarTabela()).
	 */
	public void update(Set<String> ids) throws AplicacaoException {
		for (String id : ids) {
			TabelasBasicas tabela = tabela(id);
			File baixado = new File(getPastaTabelasBaixadas(), nomeSeguro(id));
			synchronized (this) {
				// The table must be known, transferred since the last reset, and its file must
				// still exist.
				if (tabela == null || !tabelasBaixadas.contains(id) || !baixado.isFile()) {
					LogPPGD.erro("Tabela não transferida: " + id);
					throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_GRAVACAO.getChave());
				}
			}
			File destino = tabela.getArquivoAtualizado();
			try {
				Files.createDirectories(destino.getParentFile().toPath());
				// When a later id fails, the tables already moved stay in lib/tabelas.
				Files.move(baixado.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				LogPPGD.erro("Falha ao gravar a tabela " + destino + ": " + e);
				throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_GRAVACAO.getChave(), e);
			}
			synchronized (this) {
				// Removed only after the move, so a failed move keeps the table pending for a
				// retry.
				tabelasBaixadas.remove(id);
			}
			LogPPGD.info("Tabela atualizada: " + destino);
		}
	}

	private static TabelasBasicas tabela(String id) {
		for (TabelasBasicas t : TabelasBasicas.values()) {
			if (t.getIdentificador().equals(id)) {
				return t;
			}
		}
		return null;
	}

	/** Esquece a última consulta e as tabelas transferidas que não foram levadas por update(). */
	public synchronized void resetUpdateStatus() {
		ultimaConsulta = null;
		for (String id : tabelasBaixadas) {
			// These ids passed nomeSeguro during the transfer, so the raw id names the same file.
			new File(getPastaTabelasBaixadas(), id).delete();
		}
		tabelasBaixadas.clear();
	}

	/**
	 * Prepara, ao sair do programa, a instalação da versão transferida: confere de novo cada arquivo
	 * dela com o hash publicado e registra a versão pronta para instalar em
	 * lib/atualizacao/atualizacao_pendente.properties (a versão, a pasta, os arquivos, o java deste
	 * programa e a data). O programa em execução não é trocado: a nova versão fica na sua pasta.
	 */
	public void execUpdate(IRPFUpdateProperties updateProperties) throws AplicacaoException {
		File pasta = getPastaVersao(updateProperties.getUltimaVersao());
		// Checked again because the files may have changed since the download, or a cancelled
		// download left them unverified.
		conferir(updateProperties.getArquivosPrograma(), pasta);
		Properties pendente = new Properties();
		pendente.setProperty("versao", updateProperties.getUltimaVersao());
		pendente.setProperty("tipoAtualizacao", updateProperties.getTipoAtualizacao().name());
		pendente.setProperty("pasta", pasta.getAbsolutePath());
		StringBuilder nomes = new StringBuilder();
		for (ArquivoPublicado a : updateProperties.getArquivosPrograma()) {
			// Joined with commas, like programa.arquivos.
			nomes.append(nomes.length() == 0 ? "" : ",").append(a.getNome());
		}
		pendente.setProperty("arquivos", nomes.toString());
		pendente.setProperty("java", getJavaCommand());
		pendente.setProperty("versaoAnterior", AplicacaoPropertiesUtil.getVersao());
		File registro = new File(getPastaAtualizacao(), ARQ_ATUALIZACAO_PENDENTE);
		// newOutputStream truncates any earlier record, so only the latest pending version is
		// kept.
		try (OutputStream out = Files.newOutputStream(registro.toPath())) {
			// The date goes only into the header comment, not into a key.
			pendente.store(out, "Atualização transferida e conferida em " + new Date() + "; instalar a partir da pasta indicada.");
		} catch (IOException e) {
			LogPPGD.erro("Falha ao registrar a atualização: " + e);
			throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_GRAVACAO.getChave(), e);
		}
		LogPPGD.info("Atualização para a versão " + updateProperties.getUltimaVersao() + " pronta em " + pasta);
	}

	/** Abre o endereço no navegador do sistema. */
	public void execNavegador(String url) throws AplicacaoException {
		if (url == null || url.trim().isEmpty()) {
			throw new AplicacaoException(MensagensIf.ERRO_NAVEGADOR_INTERNET);
		}
		// A headless environment, or one without BROWSE support, ends here.
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			throw new AplicacaoException(MensagensIf.NAVEGADOR_NAO_ENCONTRADO);
		}
		try {
			Desktop.getDesktop().browse(new URI(url.trim()));
		} catch (Exception e) {
			throw new AplicacaoException(MensagensIf.ERRO_NAVEGADOR_INTERNET, e);
		}
	}

	/** Um nome de arquivo sem caminho (letras, dígitos, ponto, hífen, sublinhado). */
	private static String nomeSeguro(String nome) throws AplicacaoException {
		// The first character must be a letter or digit, so ".x" and "-x" are rejected. The ".."
		// test also rejects "a..b". "tabela_1.xml" passes.
		if (nome == null || !nome.matches("[A-Za-z0-9][A-Za-z0-9._-]*") || nome.contains("..")) {
			LogPPGD.erro("Nome inválido no arquivo de propriedades da versão: " + nome);
			throw new AplicacaoException(ConstantesEnum.MSG_ATUALIZAR_ERRO_VERIFICACAO.getChave());
		}
		return nome;
	}
}
