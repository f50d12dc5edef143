package serpro.ppgd.irpf.txt.gravacaorestauracao;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Grava uma declaração (ou qualquer árvore de objetos de negócio) no formato texto do programa: uma
 * linha por campo preenchido, "caminho=valor", com o caminho formado pelos nomes dos atributos
 * (itens de coleção e de vetor com o índice entre colchetes; cada item de coleção com a sua classe
 * numa linha "caminho[i]#=classe"), e por fim a linha do hash, que o leitor confere. O mesmo
 * formato serve à declaração em preenchimento, à cópia de segurança, ao arquivo de entrega (.DEC)
 * e à cópia transmitida.
 */
public final class GravadorTXT {

	public static final String CABECALHO = "IRPF|";
	public static final String PREFIXO_HASH = "#HASH=";
	public static final String SUFIXO_CLASSE = "#";
	public static final byte TIPO_DEC = 0;
	public static final byte TIPO_REC = 1;

	private GravadorTXT() {
	}

	/** As linhas do objeto, sem o cabeçalho nem o hash. */
	public static List<String> linhas(ObjetoNegocio raiz) {
		List<String> linhas = new ArrayList<>();
		escreve(raiz, "", linhas);
		return linhas;
	}

	private static void escreve(Object valor, String caminho, List<String> linhas) {
		if (valor instanceof Informacao) {
			String conteudo = ((Informacao<?>) valor).naoFormatado();
			// Empty fields are not written, so on reading they keep the value the new object
			// starts with.
			if (!conteudo.isEmpty()) {
				linhas.add(caminho + "=" + escapa(conteudo));
			}
		} else if (valor instanceof ObjetoNegocio) {
			ObjetoNegocio objeto = (ObjetoNegocio) valor;
			for (Field campo : ObjetoNegocio.getCamposPersistentes(objeto.getClass())) {
				try {
					escreve(campo.get(objeto), junta(caminho, campo.getName()), linhas);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			if (objeto instanceof Colecao) {
				List<?> itens = ((Colecao<?>) objeto).itens();
				for (int i = 0; i < itens.size(); i++) {
					String caminhoItem = caminho + "[" + i + "]";
					// The class line comes before the item's fields, so the reader can create the
					// item before filling it.
					linhas.add(caminhoItem + SUFIXO_CLASSE + "=" + itens.get(i).getClass().getName());
					escreve(itens.get(i), caminhoItem, linhas);
				}
			}
		} else if (valor != null && valor.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(valor); i++) {
				escreve(Array.get(valor, i), caminho + "[" + i + "]", linhas);
			}
		}
	}

	private static String junta(String caminho, String nome) {
		return caminho.isEmpty() ? nome : caminho + "." + nome;
	}

	static String escapa(String s) {
		// The backslash must be escaped first; otherwise the backslashes added for "\n" and "\r"
		// would be doubled. This keeps every value on one line.
		return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
	}

	/** O hash (SHA-256, em hexadecimal) das linhas. */
	public static String hash(List<String> linhas) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			for (String linha : linhas) {
				md.update(linha.getBytes(StandardCharsets.UTF_8));
				// Each line is hashed followed by a "\n". ImportadorTxt recomputes the hash over
				// the same lines, so it must use the same separator and encoding.
				md.update((byte) '\n');
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest()) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** O conteúdo completo do arquivo do objeto: cabeçalho, linhas dos campos e hash. */
	public static List<String> linhasComHash(ObjetoNegocio raiz) {
		List<String> linhas = new ArrayList<>();
		linhas.add(CABECALHO + ConstantesGlobais.EXERCICIO);
		linhas.addAll(linhas(raiz));
		// The hash covers the header and the field lines. It is computed before its own line is
		// added.
		linhas.add(PREFIXO_HASH + hash(linhas));
		return linhas;
	}

	/** Grava o objeto no arquivo, com cabeçalho e hash. */
	public static void gravar(ObjetoNegocio raiz, File arquivo) throws IOException {
		List<String> linhas = linhasComHash(raiz);
		File pasta = arquivo.getAbsoluteFile().getParentFile();
		if (pasta != null) {
			pasta.mkdirs();
		}
		// The file is written under a ".tmp" name and then moved over the target. If writing
		// fails, the previous file is left as it was.
		File temporario = new File(arquivo.getPath() + ".tmp");
		Files.write(temporario.toPath(), linhas, StandardCharsets.UTF_8);
		Files.move(temporario.toPath(), arquivo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * O nome completo do arquivo de entrega da declaração na pasta: CPF, exercício e original ou
	 * retificadora; tipo TIPO_DEC dá a extensão .DEC e TIPO_REC (o recibo) .REC.
	 */
	public static String montaNome(byte tipo, String pasta, IdentificadorDeclaracao id) {
		// The name is the CPF digits, "-IRPF-", the exercise, "-RETIF" or "-ORIGI", and the
		// extension. Any tipo other than TIPO_REC gives ".DEC".
		String nome = id.getCpf().naoFormatado() + "-IRPF-" + ConstantesGlobais.EXERCICIO + "-"
				+ (id.isRetificadora() ? "RETIF" : "ORIGI") + (tipo == TIPO_REC ? ".REC" : ".DEC");
		return new File(pasta, nome).getPath();
	}

	/** Grava, na pasta, o arquivo de entrega (.DEC) da declaração em preenchimento identificada. */
	public static void gravarDeclaracao(IdentificadorDeclaracao id, String pasta) throws GeracaoTxtException {
		try {
			DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(),
					id.getNumReciboTransmitido().naoFormatado());
			if (dec == null) {
				throw new GeracaoTxtException("Declaração não encontrada: " + id.getCpf().formatado());
			}
			// The name comes from the identifier of the declaration that was loaded, not from the
			// one passed in.
			gravar(dec, new File(montaNome(TIPO_DEC, pasta, dec.getIdentificadorDeclaracao())));
		} catch (IOException e) {
			throw new GeracaoTxtException("Não foi possível gravar a declaração em " + pasta, e);
		}
	}

	/**
	 * Grava o conteúdo num arquivo temporário, na pasta temporária da pré-preenchida (que a
	 * importação apaga ao terminar), e o devolve.
	 */
	public static File salvarArquivoTemporario(String conteudo) throws GeracaoTxtException {
		try {
			File pasta = new File(ImportadorPrePreenchida.CAMINHO_TEMP_PREPREENCHIDA);
			pasta.mkdirs();
			File f = File.createTempFile("irpf", ".DEC", pasta);
			// Deleted when the program exits, in case the import never removes it.
			f.deleteOnExit();
			Files.write(f.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
			return f;
		} catch (IOException e) {
			throw new GeracaoTxtException("Não foi possível gravar o arquivo temporário da declaração", e);
		}
	}
}
