package serpro.ppgd.irpf;

import serpro.ppgd.irpf.rendavariavel.ColecaoFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.saida.Saida;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.BackupInexistenteException;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Acesso às declarações guardadas na pasta de dados: cada declaração é um arquivo no formato texto
 * do programa (GravadorTXT), nomeado pelo CPF e pelo recibo ("0000000000" em preenchimento; outro
 * número é a cópia de uma declaração transmitida), com uma cópia de segurança na pasta de backup.
 * Guarda a declaração aberta e as lidas (cache), e dá acesso às fichas da declaração aberta.
 */
public final class IRPFFacade {

	private static final String EXTENSAO = ".irpf";
	private static final String EXTENSAO_BACKUP = ".bak";

	private static IRPFFacade instancia;

	/**
	 * The key is "cpf-recibo" (chave). Repeated reads hand out the same DeclaracaoIRPF object, so
	 * changes to it are shared.
	 */
	private final Map<String, DeclaracaoIRPF> cache = new HashMap<>();
	private DeclaracaoIRPF declaracao;
	/**
	 * While this is set, getDeclaracao and every ficha getter below use it instead of the open
	 * declaration.
	 */
	private DeclaracaoIRPF declaracaoEmGravacao;
	/**
	 * These are static, unlike cache. idsEmCache is reset to null on every save, delete, cache
	 * clear or switch, so the next listing reads the files again.
	 */
	private static boolean cacheIdDeclaracao;
	private static ColecaoIdDeclaracao idsEmCache;

	private IRPFFacade() {
	}

	public static synchronized IRPFFacade getInstancia() {
		if (instancia == null) {
			instancia = new IRPFFacade();
		}
		return instancia;
	}

	private static String chave(String cpf, String recibo) {
		// Example: a CPF in preenchimento is stored as "<cpf>-0000000000.irpf".
		return cpf + "-" + recibo;
	}

	/** O arquivo da declaração identificada. */
	public static String getArquivoDeclaracao(IdentificadorDeclaracao id) {
		return arquivo(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado()).getPath();
	}

	private static File arquivo(String cpf, String recibo) {
		return new File(UtilitariosArquivo.getPathDeclaracoes(), chave(cpf, recibo) + EXTENSAO);
	}

	private static File arquivoBackup(File arquivo) {
		// The backup keeps the whole file name and adds ".bak": "X.irpf" becomes "X.irpf.bak" in
		// the backup folder.
		return new File(UtilitariosArquivo.getPathBackup(), arquivo.getName() + EXTENSAO_BACKUP);
	}

	/** A declaração aberta; durante a gravação para entrega, a que está sendo gravada. */
	public DeclaracaoIRPF getDeclaracao() {
		return declaracaoEmGravacao != null ? declaracaoEmGravacao : declaracao;
	}

	public IdentificadorDeclaracao getIdDeclaracaoAberto() {
		return declaracao == null ? null : declaracao.getIdentificadorDeclaracao();
	}

	public void setDeclaracaoEmGravacao(DeclaracaoIRPF dec) {
		declaracaoEmGravacao = dec;
	}

	/** Cria e grava uma declaração nova com esse identificador; devolve-a. */
	public static DeclaracaoIRPF criarDeclaracao(IdentificadorDeclaracao id) throws IOException {
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		IdentificadorDeclaracao novo = dec.getIdentificadorDeclaracao();
		// Only a blank exercício or creation date gets a default. Values already in id are kept.
		if (novo.getExercicio().isVazio()) {
			novo.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
		}
		if (novo.getDataCriacao().isVazio()) {
			novo.getDataCriacao().setConteudo(new java.util.Date());
		}
		getInstancia().salvarDeclaracao(dec);
		return dec;
	}

	/** Abre a declaração identificada: lê o arquivo (conferindo o hash) e a torna a declaração aberta. */
	public static void abreDeclaracao(IdentificadorDeclaracao id) throws HashInvalidoException, IOException {
		IRPFFacade f = getInstancia();
		String cpf = id.getCpf().naoFormatado();
		String recibo = id.getNumReciboTransmitido().naoFormatado();
		// A cached declaration is reused without rereading, so the hash is checked only on the
		// first read.
		DeclaracaoIRPF dec = f.cache.get(chave(cpf, recibo));
		if (dec == null) {
			dec = ImportadorTxt.lerDeclaracao(arquivo(cpf, recibo));
			f.cache.put(chave(cpf, recibo), dec);
		}
		// declaracaoEmGravacao is left alone. While it is set, getDeclaracao still returns it.
		f.declaracao = dec;
	}

	/** Torna a declaração dada a declaração aberta. */
	public static void abreDeclaracao(DeclaracaoIRPF dec) {
		IRPFFacade f = getInstancia();
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		f.cache.put(chave(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado()), dec);
		f.declaracao = dec;
	}

	/** Grava a declaração no arquivo do seu identificador atual. */
	public void salvarDeclaracao(DeclaracaoIRPF dec) throws IOException {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		if (id.getDataCriacao().isVazio()) {
			id.getDataCriacao().setConteudo(new java.util.Date());
		}
		String cpf = id.getCpf().naoFormatado();
		String recibo = id.getNumReciboTransmitido().naoFormatado();
		GravadorTXT.gravar(dec, arquivo(cpf, recibo));
		// The object is first removed from the cache under any key. If its recibo changed, the old
		// key no longer points to it. The file under the old name stays on disk.
		cache.values().remove(dec);
		cache.put(chave(cpf, recibo), dec);
		// The id list must be read again, since the file may be new.
		idsEmCache = null;
	}

	/** Grava a declaração aberta; uma falha de gravação chega como UncheckedIOException. */
	public void salvarDeclaracaoAberta() {
		if (declaracao != null) {
			try {
				salvarDeclaracao(declaracao);
			} catch (IOException e) {
				// A failure still propagates, but callers need no throws clause.
				throw new java.io.UncheckedIOException(e);
			}
		}
	}

	/** Copia o arquivo da declaração para a pasta de backup. */
	public void fazerBackup(IdentificadorDeclaracao id) throws IOException {
		File f = arquivo(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());
		// With no file there is no backup and no error. An existing backup is overwritten.
		if (f.exists()) {
			Files.copy(f.toPath(), arquivoBackup(f).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Troca o arquivo de declaração dado pela sua cópia de segurança. */
	public void restaurarBackup(String pathArquivo) throws BackupInexistenteException {
		File f = new File(pathArquivo);
		File bkp = arquivoBackup(f);
		if (!bkp.exists()) {
			throw new BackupInexistenteException(bkp.getPath());
		}
		try {
			Files.copy(bkp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// A copy failure is reported the same way as a missing backup.
			throw new BackupInexistenteException(bkp.getPath());
		}
		// The whole cache is dropped because the restored file may differ from any declaration in
		// memory. The open declaration object stays as it was.
		cache.clear();
	}

	public static void excluirDeclaracao(IdentificadorDeclaracao id) throws IOException {
		excluirDeclaracao(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());
	}

	/** Apaga o arquivo da declaração e a sua cópia de segurança. */
	public static void excluirDeclaracao(String cpf, String recibo) throws IOException {
		File f = arquivo(cpf, recibo);
		// Deleting an absent declaration or backup is not an error.
		Files.deleteIfExists(f.toPath());
		Files.deleteIfExists(arquivoBackup(f).toPath());
		getInstancia().cache.remove(chave(cpf, recibo));
		idsEmCache = null;
	}

	public static boolean existeDeclaracao(String cpf, String recibo) {
		return arquivo(cpf, recibo).exists();
	}

	public static boolean existeDeclaracaoEmPreenchimento(String cpf) {
		return existeDeclaracao(cpf, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
	}

	public boolean existeDeclaracoes() {
		return !getListaIdDeclaracoes().itens().isEmpty();
	}

	/** A declaração guardada com esse CPF e recibo (do cache, ou lida do arquivo); null quando não há. */
	public DeclaracaoIRPF recuperarDeclaracaoIRPF(String cpf, String recibo) {
		DeclaracaoIRPF dec = cache.get(chave(cpf, recibo));
		// A read failure is logged and gives null, as a missing file does. A failed read is not
		// cached, so the next call tries again.
		if (dec == null && existeDeclaracao(cpf, recibo)) {
			try {
				dec = ImportadorTxt.lerDeclaracao(arquivo(cpf, recibo));
				cache.put(chave(cpf, recibo), dec);
			} catch (IOException | HashInvalidoException e) {
				LogPPGD.erro("Declaração ilegível: " + chave(cpf, recibo) + ": " + e);
			}
		}
		return dec;
	}

	public IdentificadorDeclaracao recuperarIdDeclaracao(String cpf, String recibo) {
		DeclaracaoIRPF dec = recuperarDeclaracaoIRPF(cpf, recibo);
		return dec == null ? null : dec.getIdentificadorDeclaracao();
	}

	/** Esquece as declarações lidas (a aberta continua aberta). */
	public static void limpaCacheDeclaracoes() {
		getInstancia().cache.clear();
		idsEmCache = null;
	}

	/** Liga ou desliga a guarda, em memória, da lista de identificadores. */
	public static void setCacheIdDeclaracao(boolean ligado) {
		cacheIdDeclaracao = ligado;
		idsEmCache = null;
	}

	/** Os identificadores de todas as declarações guardadas, lidos dos arquivos. */
	public static ColecaoIdDeclaracao getListaIdDeclaracoes() {
		if (cacheIdDeclaracao && idsEmCache != null) {
			// The same object is returned each time. Changing it changes the cached list.
			return idsEmCache;
		}
		ColecaoIdDeclaracao ids = new ColecaoIdDeclaracao();
		File[] arquivos = new File(UtilitariosArquivo.getPathDeclaracoes()).listFiles((d, n) -> n.endsWith(EXTENSAO));
		// A null from listFiles (folder missing or unreadable) gives an empty list.
		if (arquivos != null) {
			// Files are sorted by name, that is, by CPF and then by recibo.
			java.util.Arrays.sort(arquivos);
			for (File f : arquivos) {
				IdentificadorDeclaracao id = lerIdentificador(f);
				// Unreadable files are left out of the list.
				if (id != null) {
					ids.add(id);
				}
			}
		}
		if (cacheIdDeclaracao) {
			idsEmCache = ids;
		}
		return ids;
	}

	/** O identificador gravado no arquivo, sem ler a declaração toda (nem conferir o hash). */
	private static IdentificadorDeclaracao lerIdentificador(File arquivo) {
		String prefixo = "identificadorDeclaracao.";
		try {
			// Only lines with the prefix are loaded, with the prefix removed. The rest of the
			// declaration is not parsed.
			List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8).stream()
					.filter(l -> l.startsWith(prefixo)).map(l -> l.substring(prefixo.length()))
					.collect(java.util.stream.Collectors.toList());
			IdentificadorDeclaracao id = new IdentificadorDeclaracao();
			ImportadorTxt.carregarLinhas(linhas, id);
			return id;
		} catch (IOException e) {
			LogPPGD.erro("Arquivo de declaração ilegível: " + arquivo + ": " + e);
			return null;
		}
	}

	public static ColecaoIdDeclaracao getListaIdDeclaracoesEmPreenchimento() {
		ColecaoIdDeclaracao r = new ColecaoIdDeclaracao();
		// Each call builds a new collection from a fresh listing, or from the cached one when
		// caching is on.
		getListaIdDeclaracoes().itens().stream().filter(id -> !id.isTransmitida()).forEach(r::add);
		return r;
	}

	public static ColecaoIdDeclaracao getListaIdDeclaracoesTransmitidas() {
		ColecaoIdDeclaracao r = new ColecaoIdDeclaracao();
		getListaIdDeclaracoes().itens().stream().filter(IdentificadorDeclaracao::isTransmitida).forEach(r::add);
		return r;
	}

	public Bens getBens() {
		return getDeclaracao().getBens();
	}

	public Dependentes getDependentes() {
		return getDeclaracao().getDependentes();
	}

	public RendPF getRendPFTitular() {
		return getDeclaracao().getRendPFTitular();
	}

	public ColecaoRendPFDependente getRendPFDependente() {
		return getDeclaracao().getRendPFDependente();
	}

	public Saida getSaida() {
		return getDeclaracao().getSaida();
	}

	public Espolio getEspolio() {
		return getDeclaracao().getEspolio();
	}

	public AtividadeRural getAtividadeRural() {
		return getDeclaracao().getAtividadeRural();
	}

	/** Renda variável (operações comuns e day-trade) dos dependentes, da declaração aberta. */
	public ColecaoRendaVariavelDependente getRendaVariavelDependente() {
		return getDeclaracao().getRendaVariavelDependente();
	}

	/** Fundos de investimento imobiliário ou Fiagro do titular, da declaração aberta. */
	public FundosInvestimentos getFundosInvestimentos() {
		return getDeclaracao().getFundosInvestimentos();
	}

	/** Fundos de investimento imobiliário ou Fiagro dos dependentes, da declaração aberta. */
	public ColecaoFundosInvestimentosDependente getFundosInvestimentosDependente() {
		return getDeclaracao().getFundosInvestimentosDependente();
	}
}
