package serpro.ppgd.irpf.txt.gravacaorestauracao;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Lê o formato texto que o GravadorTXT grava, de volta para uma árvore de objetos de negócio: cada
 * linha "caminho=valor" vai para o campo de mesmo caminho; os itens de coleção são criados pela
 * classe da sua linha "#=". Um caminho que a árvore não tem é ignorado.
 */
public class ImportadorTxt {

	/**
	 * Lê o arquivo no objeto. Com verificarHash, falha com HashInvalidoException quando o hash do
	 * arquivo não confere com o seu conteúdo (ou falta).
	 */
	public static void carregar(File arquivo, ObjetoNegocio raiz, boolean verificarHash)
			throws IOException, HashInvalidoException {
		List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8);
		int fim = linhas.size();
		// Trailing blank lines are ignored, so the hash is looked for on the last non-blank line.
		while (fim > 0 && linhas.get(fim - 1).trim().isEmpty()) {
			fim--;
		}
		String ultima = fim > 0 ? linhas.get(fim - 1) : "";
		boolean temHash = ultima.startsWith(GravadorTXT.PREFIXO_HASH);
		// Without a hash line, every line is content. With verificarHash false, a file without a
		// hash still loads.
		List<String> conteudo = linhas.subList(0, temHash ? fim - 1 : fim);
		// Verification needs four things: a hash line, content starting with the header, and a
		// hash recomputed over exactly the lines GravadorTXT hashed.
		if (verificarHash && (!temHash || conteudo.isEmpty() || !conteudo.get(0).startsWith(GravadorTXT.CABECALHO)
				|| !ultima.substring(GravadorTXT.PREFIXO_HASH.length()).equals(GravadorTXT.hash(conteudo)))) {
			throw new HashInvalidoException(arquivo.getAbsolutePath());
		}
		carregarLinhas(conteudo, raiz);
	}

	/** Leva as linhas "caminho=valor" (sem conferência de hash) para o objeto. */
	public static void carregarLinhas(List<String> linhas, ObjetoNegocio raiz) {
		for (String linha : linhas) {
			int igual = linha.indexOf('=');
			// Only the first "=" splits a line, so values may contain "=" but paths may not. The
			// header, lines without "=", and lines starting with "=" are skipped.
			if (linha.startsWith(GravadorTXT.CABECALHO) || igual <= 0) {
				continue;
			}
			String caminho = linha.substring(0, igual);
			String valor = desescapa(linha.substring(igual + 1));
			if (!atribui(raiz, caminho, valor)) {
				LogPPGD.erro("Campo desconhecido ignorado: " + caminho);
			}
		}
	}

	private static boolean atribui(ObjetoNegocio raiz, String caminho, String valor) {
		// A trailing "#" marks a class line "caminho[i]#=classe", whose value is the item's class
		// name.
		boolean classe = caminho.endsWith(GravadorTXT.SUFIXO_CLASSE);
		if (classe) {
			caminho = caminho.substring(0, caminho.length() - 1);
		}
		Object atual = raiz;
		String[] partes = caminho.split("\\.");
		for (int p = 0; p < partes.length && atual != null; p++) {
			String parte = partes[p];
			int colchete = parte.indexOf('[');
			String nome = colchete < 0 ? parte : parte.substring(0, colchete);
			// The name is empty when a part starts with "[", as in "[0]" for a root that is itself
			// a collection.
			if (!nome.isEmpty()) {
				atual = campo(atual, nome);
			}
			while (colchete >= 0 && atual != null) {
				int fecha = parte.indexOf(']', colchete);
				int indice = Integer.parseInt(parte.substring(colchete + 1, fecha));
				// Indices such as "a[1][2]" are walked left to right. Only the last index of the
				// whole path may create an item.
				boolean ultimo = p == partes.length - 1 && parte.indexOf('[', fecha) < 0;
				atual = item(atual, indice, classe && ultimo ? valor : null);
				colchete = parte.indexOf('[', fecha);
			}
		}
		if (classe) {
			return atual != null;
		}
		if (atual instanceof Informacao) {
			((Informacao<?>) atual).setConteudo(valor);
			return true;
		}
		return false;
	}

	private static Object campo(Object objeto, String nome) {
		if (!(objeto instanceof ObjetoNegocio)) {
			return null;
		}
		for (Field f : ObjetoNegocio.getCamposPersistentes(objeto.getClass())) {
			if (f.getName().equals(nome)) {
				try {
					return f.get(objeto);
				} catch (IllegalAccessException e) {
					return null;
				}
			}
		}
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object item(Object colecaoOuVetor, int indice, String classeNova) {
		if (colecaoOuVetor instanceof Colecao) {
			List itens = ((Colecao) colecaoOuVetor).itens();
			// An item is created only when its index equals the current size, so items must come
			// in order. A class line for any other index creates nothing.
			if (indice == itens.size() && classeNova != null) {
				try {
					java.lang.reflect.Constructor<?> k = Class.forName(classeNova).getDeclaredConstructor();
					// The no-argument constructor is used even when it is not public.
					k.setAccessible(true);
					itens.add(k.newInstance());
				} catch (ReflectiveOperationException e) {
					LogPPGD.erro("Item não criado: " + classeNova + ": " + e);
					return null;
				}
			}
			return indice < itens.size() ? itens.get(indice) : null;
		}
		if (colecaoOuVetor != null && colecaoOuVetor.getClass().isArray() && indice < Array.getLength(colecaoOuVetor)) {
			return Array.get(colecaoOuVetor, indice);
		}
		return null;
	}

	static String desescapa(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A backslash followed by any other character yields that character, so "\\\\" gives
			// one backslash. A lone backslash at the end is kept.
			if (c == '\\' && i + 1 < s.length()) {
				char d = s.charAt(++i);
				sb.append(d == 'n' ? '\n' : d == 'r' ? '\r' : d);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Lê uma declaração de um arquivo no formato texto, conferindo o hash. */
	public static DeclaracaoIRPF lerDeclaracao(File arquivo) throws IOException, HashInvalidoException {
		DeclaracaoIRPF dec = new DeclaracaoIRPF();
		carregar(arquivo, dec, true);
		// The summary is recomputed only after every field is in place.
		dec.recalcularResumo();
		return dec;
	}

	/**
	 * Restaura a declaração de um arquivo de entrega (.DEC ou cópia transmitida). Sem manterRecibo,
	 * ela passa a ter o recibo da declaração em preenchimento ("0000000000") e, quando o seu CPF não
	 * tem declaração em preenchimento, é gravada como tal; uma que já exista não é tocada.
	 */
	public DeclaracaoIRPF restaurarDeclaracao(File arquivo, boolean manterRecibo) throws GeracaoTxtException, IOException {
		DeclaracaoIRPF dec = restaurarDeclaracao(arquivo, manterRecibo, false);
		if (!manterRecibo && !IRPFFacade.existeDeclaracaoEmPreenchimento(dec.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
		}
		return dec;
	}

	/** O identificador da declaração gravada no arquivo. */
	public IdentificadorDeclaracao restaurarIdDeclaracao(File arquivo, boolean manterRecibo)
			throws GeracaoTxtException, IOException {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		try {
			DeclaracaoIRPF dec = lerDeclaracao(arquivo);
			id.copiaConteudoDe(dec.getIdentificadorDeclaracao());
		} catch (HashInvalidoException e) {
			throw new GeracaoTxtException("Arquivo de declaração corrompido: " + arquivo.getName(), e);
		}
		if (!manterRecibo) {
			// The full declaration is read with its hash checked, even though only the identifier
			// is returned.
			id.getNumReciboTransmitido().setConteudo(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		}
		return id;
	}

	/**
	 * Restaura a declaração de um arquivo de entrega (.DEC, cópia transmitida ou pré-preenchida).
	 * Sem manterRecibo, ela passa a ter o recibo da declaração em preenchimento ("0000000000"). Com
	 * gravar, é gravada como a declaração do seu CPF e recibo, substituindo a que houver (quem a
	 * ajusta depois de restaurada grava de novo).
	 */
	public DeclaracaoIRPF restaurarDeclaracao(File arquivo, boolean manterRecibo, boolean gravar)
			throws GeracaoTxtException, IOException {
		DeclaracaoIRPF dec;
		try {
			dec = lerDeclaracao(arquivo);
		} catch (HashInvalidoException e) {
			throw new GeracaoTxtException("Arquivo de declaração corrompido: " + arquivo.getName(), e);
		}
		if (!manterRecibo) {
			dec.getIdentificadorDeclaracao().getNumReciboTransmitido()
					.setConteudo(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		}
		if (gravar) {
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
		}
		return dec;
	}
}
