package serpro.ppgd.irpf.impressao;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.PreenchedorFichasImpressao;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Um relatório impresso (a declaração, partes dela ou o recibo), gerado como PDF com o PDFBox.
 * <p>
 * Os dados vêm da declaração: a do arquivo caminhoDados (no formato texto do programa, como o
 * ConversorMidas o grava) ou a que os preenchedores de fichas entregam. As seções são postas pelos
 * métodos de PreenchedorFichasImpressao (ou por novaSecao); cada uma pode depender de parâmetros
 * ("fichaX" = "true"/"false") dados com addParametro, e só sai quando um deles é verdadeiro. Sem
 * nenhuma seção e sem nenhum parâmetro "ficha...", o relatório é a declaração inteira lida de
 * caminhoDados: a identificação do contribuinte e cada ficha que tem informações (as vazias ficam
 * de fora; escolhida pelo usuário, uma ficha vazia sai com "Sem informações."). O modelo .jasper que o chamador nomeia não é lido: fica só como nome.
 * <p>
 * visualizar() grava o PDF na pasta "impressao" da pasta de dados, com o nome dado, e conforme a
 * operação o abre no visualizador do sistema (VISUALIZAR) ou o manda à impressora (IMPRIMIR).
 */
public class Relatorio {

	/** Operações (as dos diálogos de impressão). */
	public static final int VISUALIZAR = 1;
	public static final int IMPRIMIR = 3;

	/** A subpasta da pasta de dados onde os PDF são gravados. */
	public static final String PASTA_IMPRESSAO = "impressao";

	/** Parâmetros de situação que o cabeçalho mostra. */
	public static final String PARAM_EM_PREENCHIMENTO = "emPreenchimento";
	public static final String PARAM_OFICIAL = "oficial";
	/**
	 * Any parameter whose name starts with this prefix, whatever its value (even "false"), turns
	 * off the full-declaration mode in isDeclaracaoCompleta.
	 */
	private static final String PREFIXO_FICHA = "ficha";

	private final String titulo;
	private final String caminhoDados;
	private final int tipoOperacao;
	private final String nomePdf;
	private final boolean cabecalhoContribuinte;
	private final Map<String, Object> parametros = new LinkedHashMap<>();
	/**
	 * Keyed by chave. Putting an existing key again replaces the value but keeps the key's
	 * original position, so a refilled section prints where it first appeared.
	 */
	private final Map<String, SecaoRelatorio> secoes = new LinkedHashMap<>();
	/**
	 * Filled lazily by getDeclaracao from caminhoDados when setDeclaracao was not called.
	 */
	private DeclaracaoIRPF declaracao;

	/**
	 * titulo: o nome do relatório ("Declaração", "Recibo"); arquivoJasper: o nome do modelo, só
	 * informativo; caminhoDados: o arquivo da declaração no formato texto do programa (pode ser null
	 * quando as seções vêm dos preenchedores); seletorRegistros: o seletor dos registros nesse
	 * arquivo, só informativo; tipoOperacao: VISUALIZAR ou IMPRIMIR; nomePdf: o nome do arquivo
	 * PDF; cabecalhoContribuinte: se a primeira página traz o nome, CPF, exercício e tipo da
	 * declaração.
	 */
	public Relatorio(String titulo, String arquivoJasper, String caminhoDados, String seletorRegistros,
			int tipoOperacao, String nomePdf, boolean cabecalhoContribuinte) {
		// A null title becomes "", so the header, footer and file name never show "null".
		this.titulo = titulo == null ? "" : titulo;
		this.caminhoDados = caminhoDados;
		this.tipoOperacao = tipoOperacao;
		this.nomePdf = nomePdf;
		this.cabecalhoContribuinte = cabecalhoContribuinte;
	}

	public void addParametro(String nome, Object valor) {
		parametros.put(nome, valor);
	}

	public Map<String, Object> getParametros() {
		return Collections.unmodifiableMap(parametros);
	}

	/**
	 * A seção com essa chave, nova e vazia; uma seção que já tinha a chave é substituída, no mesmo
	 * lugar (os preenchedores podem ser chamados de novo para a mesma ficha).
	 */
	public SecaoRelatorio novaSecao(String chave, String tituloSecao, boolean primeira, String... parametrosSecao) {
		SecaoRelatorio secao = new SecaoRelatorio(chave, tituloSecao, primeira, parametrosSecao);
		SecaoRelatorio anterior = secoes.get(chave);
		// A replacement keeps the earlier section's "first" flag even if the new call passes
		// false. Otherwise a refill could move the opening section down.
		if (anterior != null && anterior.isPrimeira()) {
			secao.setPrimeira(true);
		}
		secoes.put(chave, secao);
		return secao;
	}

	/** Todas as seções postas, na ordem em que foram postas pela primeira vez. */
	public List<SecaoRelatorio> getSecoes() {
		return new ArrayList<>(secoes.values());
	}

	/** As seções que saem com os parâmetros dados; a marcada como primeira vem à frente. */
	public List<SecaoRelatorio> getSecoesImpressas() {
		List<SecaoRelatorio> lista = new ArrayList<>();
		for (SecaoRelatorio s : secoes.values()) {
			if (s.isImpressa(parametros)) {
				if (s.isPrimeira()) {
					// Each "first" section is inserted at index 0. If several are marked, the last
					// one in insertion order ends up at the top.
					lista.add(0, s);
				} else {
					lista.add(s);
				}
			}
		}
		return lista;
	}

	/** True quando nada escolhe fichas: o relatório é a declaração inteira lida de caminhoDados. */
	public boolean isDeclaracaoCompleta() {
		if (!secoes.isEmpty()) {
			return false;
		}
		// Only the parameter names are checked here. Their values decide printing later, in
		// SecaoRelatorio.isImpressa.
		for (String nome : parametros.keySet()) {
			if (nome.startsWith(PREFIXO_FICHA)) {
				return false;
			}
		}
		return true;
	}

	/** A declaração dos dados (a dos preenchedores, quando a deram). */
	public void setDeclaracao(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
	}

	/**
	 * A declaração do relatório: a dada a setDeclaracao, ou a lida do arquivo caminhoDados; null
	 * quando não há nenhuma.
	 */
	public DeclaracaoIRPF getDeclaracao() throws IOException {
		// The file is read at most once. A blank or null caminhoDados leaves the result null
		// rather than failing.
		if (declaracao == null && caminhoDados != null && !caminhoDados.trim().isEmpty()) {
			File arquivo = arquivoDados();
			if (!arquivo.isFile()) {
				throw new IOException("Arquivo de dados da impressão não encontrado: " + arquivo.getPath());
			}
			// A bad hash is rethrown as IOException, so callers handle a single exception type.
			try {
				declaracao = ImportadorTxt.lerDeclaracao(arquivo);
			} catch (HashInvalidoException e) {
				throw new IOException("Arquivo de dados da impressão inválido: " + arquivo.getName(), e);
			}
		}
		return declaracao;
	}

	private File arquivoDados() {
		String c = caminhoDados.trim();
		// A "file:" URL is decoded (for example, %20 becomes a space). A malformed one falls
		// through and is used as a plain path.
		if (c.startsWith("file:")) {
			try {
				return new File(URI.create(c));
			} catch (IllegalArgumentException e) {
				// não é uma URL de arquivo bem formada: tratado como caminho
			}
		}
		return new File(c);
	}

	/** O PDF do relatório, em memória. */
	public byte[] gerarPdf() throws IOException {
		// Read before the mode check, because the header and footer use the declaration in both
		// modes.
		DeclaracaoIRPF dec = getDeclaracao();
		if (isDeclaracaoCompleta()) {
			if (dec == null) {
				throw new IOException("Não há dados para a impressão de " + titulo + ".");
			}
			// A declaração inteira: a identificação do contribuinte e as fichas com informações.
			PreenchedorFichasImpressao.preencheTodas(this, dec);
			// Empty fichas are dropped only in this mode. A ficha the caller chose still prints
			// with "Sem informações.".
			secoes.values().removeIf(SecaoRelatorio::isSemDados);
		}
		List<SecaoRelatorio> impressas = getSecoesImpressas();
		// The PDF always has at least one section, even when every section was filtered out by its
		// parameters.
		if (impressas.isEmpty()) {
			SecaoRelatorio aviso = new SecaoRelatorio("aviso", titulo, true);
			aviso.addTexto("Nenhuma ficha com informações foi selecionada para impressão.");
			impressas.add(aviso);
		}
		return new GeradorPdfRelatorio().gerar(linhasTitulo(dec), cabecalho(dec), impressas, rodape(dec));
	}

	/** Grava o PDF na pasta de impressão da pasta de dados e devolve o arquivo. */
	public File gravarPdf() throws IOException {
		byte[] pdf = gerarPdf();
		File pasta = new File(UtilitariosArquivo.getPathDados(), PASTA_IMPRESSAO);
		// isDirectory is checked first because mkdirs returns false for a folder that already
		// exists.
		if (!pasta.isDirectory() && !pasta.mkdirs()) {
			throw new IOException("Não foi possível criar a pasta " + pasta.getPath());
		}
		File arquivo = new File(pasta, nomeArquivo());
		Files.write(arquivo.toPath(), pdf);
		LogPPGD.info("Impressão de " + titulo + " gravada em " + arquivo.getAbsolutePath());
		return arquivo;
	}

	private String nomeArquivo() {
		if (nomePdf != null && !nomePdf.trim().isEmpty()) {
			// getName keeps only the last path element, so a name that contains folders still
			// lands in the impressao folder.
			String nome = new File(nomePdf.trim()).getName();
			// The check is case-insensitive: "Recibo.PDF" is kept as is, and "recibo" becomes
			// "recibo.pdf".
			return nome.toLowerCase().endsWith(".pdf") ? nome : nome + ".pdf";
		}
		// Accents are stripped, and each run of other characters becomes "_". For example, "Recibo
		// de Entrega" gives "recibo_de_entrega-yyyyMMdd-HHmmss.pdf".
		String base = java.text.Normalizer.normalize(titulo, java.text.Normalizer.Form.NFD)
				.replaceAll("\\p{M}", "").replaceAll("[^A-Za-z0-9]+", "_");
		return (base.isEmpty() ? "relatorio" : base.toLowerCase()) + "-"
				+ new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".pdf";
	}

	/**
	 * Gera e grava o PDF e, conforme a operação, o abre no visualizador do sistema ou o manda à
	 * impressora; onde nenhum dos dois existe, diz ao usuário onde o arquivo foi gravado. Um erro
	 * na geração é mostrado ao usuário.
	 */
	public void visualizar() {
		File arquivo;
		try {
			arquivo = gravarPdf();
		} catch (IOException | RuntimeException e) {
			LogPPGD.erro("Falha ao gerar a impressão de " + titulo + ": " + e);
			PdfUtil.avisarErro("Não foi possível gerar a impressão de " + titulo + ": " + e.getMessage());
			return;
		}
		// Any value other than IMPRIMIR, including VISUALIZAR, opens the viewer.
		if (tipoOperacao == IMPRIMIR) {
			PdfUtil.imprimirPdf(arquivo, titulo);
		} else {
			PdfUtil.exibirPdf(arquivo, titulo);
		}
	}

	private List<String> linhasTitulo(DeclaracaoIRPF dec) {
		List<String> linhas = new ArrayList<>();
		linhas.add("IMPOSTO SOBRE A RENDA - PESSOA FÍSICA");
		String exercicio = exercicio(dec);
		linhas.add(titulo.toUpperCase() + " - EXERCÍCIO " + exercicio + " - ANO-CALENDÁRIO " + anoCalendario(exercicio));
		return linhas;
	}

	/** Nome, CPF, exercício, tipo e situação da declaração; vazio quando o relatório não os traz. */
	private List<String[]> cabecalho(DeclaracaoIRPF dec) {
		List<String[]> pares = new ArrayList<>();
		if (!cabecalhoContribuinte || dec == null) {
			return pares;
		}
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		pares.add(new String[] { "Nome", id.getNome().formatado() });
		pares.add(new String[] { "CPF", id.getCpf().formatado() });
		String exercicio = exercicio(dec);
		pares.add(new String[] { "Exercício", exercicio + " (ano-calendário " + anoCalendario(exercicio) + ")" });
		pares.add(new String[] { "Tipo", descricaoTipo(id) });
		// "In preparation" takes precedence over both the "oficial" parameter and the transmitted
		// flag.
		if (Boolean.TRUE.equals(parametros.get(PARAM_EM_PREENCHIMENTO))) {
			pares.add(new String[] { "Situação", "Em preenchimento - esta impressão não substitui a entrega da declaração" });
		} else if (Boolean.TRUE.equals(parametros.get(PARAM_OFICIAL)) || id.isTransmitida()) {
			pares.add(new String[] { "Situação", "Transmitida - recibo nº " + formataRecibo(id.getNumReciboTransmitido().naoFormatado()) });
		}
		return pares;
	}

	private String rodape(DeclaracaoIRPF dec) {
		StringBuilder sb = new StringBuilder("IRPF ").append(exercicio(dec)).append(" - ").append(titulo);
		// The CPF appears in the footer only when the first page also carries the taxpayer header.
		if (dec != null && cabecalhoContribuinte) {
			sb.append(" - CPF ").append(dec.getIdentificadorDeclaracao().getCpf().formatado());
		}
		sb.append(" - impresso em ").append(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
		return sb.toString();
	}

	private static String exercicio(DeclaracaoIRPF dec) {
		// Falls back to the program's exercício when there is no declaration or its exercício is
		// empty.
		if (dec != null && !dec.getIdentificadorDeclaracao().getExercicio().isVazio()) {
			return dec.getIdentificadorDeclaracao().getExercicio().naoFormatado();
		}
		return ConstantesGlobais.EXERCICIO;
	}

	private static String anoCalendario(String exercicio) {
		try {
			// The calendar year is the exercício minus one. A non-numeric exercício falls back to
			// ConstantesGlobais.ANO_BASE.
			return String.valueOf(Integer.parseInt(exercicio.trim()) - 1);
		} catch (NumberFormatException e) {
			return ConstantesGlobais.ANO_BASE;
		}
	}

	/** "Declaração de Ajuste Anual - Completa - Original", com espólio e saída nomeados. */
	public static String descricaoTipo(IdentificadorDeclaracao id) {
		StringBuilder sb = new StringBuilder();
		// Espólio is checked before saída, so a declaration flagged as both is described as
		// espólio.
		if (id.isEspolio()) {
			sb.append("Declaração Final de Espólio");
		} else if (id.isSaida()) {
			sb.append("Declaração de Saída Definitiva do País");
		} else {
			sb.append("Declaração de Ajuste Anual");
		}
		String tipo = id.getTipoDeclaracao().naoFormatado();
		// Any other type code adds nothing between the kind and "Original"/"Retificadora".
		if (IdentificadorDeclaracao.TIPO_COMPLETA.equals(tipo)) {
			sb.append(" - Completa");
		} else if (IdentificadorDeclaracao.TIPO_SIMPLIFICADA.equals(tipo)) {
			sb.append(" - Simplificada");
		}
		sb.append(id.isRetificadora() ? " - Retificadora" : " - Original");
		return sb.toString();
	}

	/** O número do recibo em grupos de três dígitos a partir do fim: 1234567890 dá 1.234.567.890. */
	public static String formataRecibo(String recibo) {
		String r = recibo == null ? "" : recibo.trim();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < r.length(); i++) {
			// A dot goes before each position whose remaining length is a multiple of 3. For
			// example, "12345" gives "12.345", and null or blank gives "".
			if (i > 0 && (r.length() - i) % 3 == 0) {
				sb.append('.');
			}
			sb.append(r.charAt(i));
		}
		return sb.toString();
	}

	public String getTitulo() {
		return titulo;
	}

	public int getTipoOperacao() {
		return tipoOperacao;
	}
}
