package serpro.ppgd.irpf.tabelas;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import serpro.ppgd.irpf.util.HTMLUtil;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * As tabelas do programa. As tabelas básicas (alíquotas, datas, mensagens) são arquivos
 * "chave=valor" em tabelas/ no programa; uma versão mais nova baixada pela atualização, na pasta
 * lib/tabelas da pasta de dados, prevalece. As tabelas de códigos são listas "código;descrição".
 */
public final class CadastroTabelasIRPF {

	private CadastroTabelasIRPF() {
	}

	/** As tabelas que a atualização do programa pode trocar. */
	public enum TabelasBasicas {
		ALIQUOTAS("aliquotas.properties"), DATAS("datas.properties"), MENSAGENS("mensagens.properties");

		private final String arquivo;
		private Properties propriedades;

		TabelasBasicas(String arquivo) {
			this.arquivo = arquivo;
		}

		/** O nome do arquivo da tabela, que identifica a tabela na atualização. */
		public String getIdentificador() {
			return arquivo;
		}

		/** O arquivo baixado pela atualização, que prevalece sobre o do programa. */
		public File getArquivoAtualizado() {
			return new File(new File(UtilitariosArquivo.getPathLib(), "tabelas"), arquivo);
		}

		private InputStream abrir() throws IOException {
			File atualizado = getArquivoAtualizado();
			// The downloaded file wins whenever it exists. Otherwise the bundled resource is used,
			// which is null when the program has none.
			if (atualizado.exists()) {
				return new java.io.FileInputStream(atualizado);
			}
			return CadastroTabelasIRPF.class.getResourceAsStream("/tabelas/" + arquivo);
		}

		/** (Re)lê a tabela. */
		public synchronized void carregarTabela() {
			Properties p = new Properties();
			try (InputStream in = abrir()) {
				if (in != null) {
					// The table is read as UTF-8 through a Reader; Properties.load on a raw stream
					// would read it as ISO-8859-1.
					p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				LogPPGD.erro("Tabela ilegível: " + arquivo + ": " + e);
			}
			// A new Properties replaces the old one only after loading ends. On a missing or
			// unreadable file the table becomes empty rather than keeping the previous contents.
			propriedades = p;
		}

		public synchronized Properties getPropriedades() {
			// The table is loaded on first use. Both methods lock the same enum constant, so a
			// reload and a read never interleave.
			if (propriedades == null) {
				carregarTabela();
			}
			return propriedades;
		}

		/** O hash (SHA-256, hexadecimal) do arquivo da tabela em uso, para saber se há versão nova. */
		public String getHash() {
			try (InputStream in = abrir()) {
				MessageDigest md = MessageDigest.getInstance("SHA-256");
				// With no file at all, the result is the hash of zero bytes, not the empty string.
				// The empty string comes only from a failure.
				if (in != null) {
					md.update(in.readAllBytes());
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : md.digest()) {
					// Two hex digits per byte, so a successful result is always 64 characters.
					sb.append(String.format("%02x", b));
				}
				return sb.toString();
			} catch (Exception e) {
				return "";
			}
		}
	}

	/** Relê todas as tabelas básicas. */
	public static void carregarTabelas() {
		for (TabelasBasicas t : TabelasBasicas.values()) {
			t.carregarTabela();
		}
	}

	/** A mensagem da tabela de mensagens; vazia quando não há. */
	public static String recuperarMensagem(CodigoTabelaMensagens codigo) {
		return TabelasBasicas.MENSAGENS.getPropriedades().getProperty(codigo.getChave(), "");
	}

	/** A mensagem em HTML, em linhas de até 100 caracteres. */
	public static String recuperarMensagemComQuebra(CodigoTabelaMensagens codigo) {
		return HTMLUtil.obterMensagemHTMLComQuebraDeLinhas(recuperarMensagem(codigo), 100);
	}

	/** A mensagem em HTML. */
	public static String recuperarMensagemHTML(CodigoTabelaMensagens codigo) {
		String msg = recuperarMensagem(codigo);
		// A message already starting with "<html" (ignoring case and leading spaces) is returned
		// as is. Others are wrapped and their line breaks become <br>, so "a\nb" gives
		// "<html>a<br>b</html>".
		return msg.trim().toLowerCase().startsWith("<html") ? msg : "<html>" + msg.replace("\n", "<br>") + "</html>";
	}

	/** Uma tabela de códigos: as linhas "código;descrição[;...]" de tabelas/<nome>, em ordem. */
	static List<ElementoTabela> lerTabelaCodigos(String nome) {
		List<ElementoTabela> lista = new ArrayList<>();
		try (InputStream in = CadastroTabelasIRPF.class.getResourceAsStream("/tabelas/" + nome)) {
			if (in != null) {
				// Both "\n" and "\r\n" line endings are accepted.
				for (String linha : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
					// Blank lines are skipped. So are lines with "#" in the very first column; an
					// indented "#" is kept as data.
					if (!linha.trim().isEmpty() && !linha.startsWith("#")) {
						// The limit -1 keeps trailing empty columns, so "7;" gives two columns,
						// "7" and "".
						lista.add(new ElementoTabela(linha.split(";", -1)));
					}
				}
			}
		} catch (IOException e) {
			LogPPGD.erro("Tabela de códigos ilegível: " + nome + ": " + e);
		}
		return lista;
	}

	/**
	 * Os dependentes da declaração aberta, para as listas de escolha por CPF: cada elemento tem o
	 * CPF só com os dígitos (coluna 0, o valor gravado no campo) e o nome (coluna 1). Sem declaração
	 * aberta, a lista é vazia.
	 */
	public static List<ElementoTabela> recuperarDependentes() {
		List<ElementoTabela> lista = new ArrayList<>();
		serpro.ppgd.irpf.DeclaracaoIRPF dec = serpro.ppgd.irpf.IRPFFacade.getInstancia().getDeclaracao();
		if (dec != null) {
			for (serpro.ppgd.irpf.dependentes.Dependente d : dec.getDependentes().itens()) {
				// Dependents without a CPF are left out here because column 0 is the value stored
				// in the field. The list by name keeps them.
				if (!d.getCpfDependente().isVazio()) {
					lista.add(new ElementoTabela(d.getCpfDependente().naoFormatado(), d.getNome().naoFormatado()));
				}
			}
		}
		return lista;
	}

	/**
	 * Os dependentes da declaração aberta, para as listas de escolha por nome: cada elemento tem o
	 * nome (coluna 0), o CPF formatado (coluna 1) e o CPF só com os dígitos (coluna 2). Sem
	 * declaração aberta, a lista é vazia.
	 */
	public static List<ElementoTabela> recuperarNomesDependentes() {
		List<ElementoTabela> lista = new ArrayList<>();
		serpro.ppgd.irpf.DeclaracaoIRPF dec = serpro.ppgd.irpf.IRPFFacade.getInstancia().getDeclaracao();
		if (dec != null) {
			for (serpro.ppgd.irpf.dependentes.Dependente d : dec.getDependentes().itens()) {
				lista.add(new ElementoTabela(d.getNome().naoFormatado(), d.getCpfDependente().formatado(),
						d.getCpfDependente().naoFormatado()));
			}
		}
		return lista;
	}

	/** As naturezas das operações do demonstrativo de ganhos de capital (código;descrição). */
	public static List<ElementoTabela> recuperarNaturezasGCAP() {
		return lerTabelaCodigos("gcap_naturezas.txt");
	}

	/** Os países (código;sigla;nome). */
	public static List<ElementoTabela> recuperarPaises() {
		return lerTabelaCodigos("paises.txt");
	}

	/** As moedas estrangeiras (código;nome;símbolo). */
	public static List<ElementoTabela> recuperarMoedas() {
		return lerTabelaCodigos("moedas.txt");
	}

	/** As unidades da Federação (sigla;nome). */
	public static List<ElementoTabela> recuperarUFs() {
		return lerTabelaCodigos("ufs.txt");
	}

	/** Os municípios (código;nome;UF). */
	public static List<ElementoTabela> recuperarMunicipios() {
		return lerTabelaCodigos("municipios.txt");
	}

	/** As atividades rurais, para o código da atividade dos imóveis explorados (código;descrição). */
	public static List<ElementoTabela> recuperarAtividadesRurais() {
		return lerTabelaCodigos("ar_atividades.txt");
	}

	/** As condições de exploração dos imóveis rurais (código;descrição). */
	public static List<ElementoTabela> recuperarCondicoesExploracao() {
		return lerTabelaCodigos("ar_condicoes_exploracao.txt");
	}

	/**
	 * As naturezas das alienações de bens móveis e direitos no Brasil: as do demonstrativo de ganhos
	 * de capital sem as de aplicação financeira no exterior (9, crédito de juros, e 10, liquidação ou
	 * resgate).
	 */
	public static List<ElementoTabela> recuperarNaturezaGCAPBemMovelDireitos() {
		List<ElementoTabela> lista = new ArrayList<>();
		for (ElementoTabela e : recuperarNaturezasGCAP()) {
			// Codes are compared as text, so only the exact strings "9" and "10" are dropped.
			if (!"9".equals(e.getConteudo(0)) && !"10".equals(e.getConteudo(0))) {
				lista.add(e);
			}
		}
		return lista;
	}

	/**
	 * As naturezas das alienações de bens móveis e direitos no exterior (ganhos em moeda
	 * estrangeira): todas as do demonstrativo, com as de aplicação financeira (9 e 10).
	 */
	public static List<ElementoTabela> recuperarNaturezaGCMEBemMovelDireitos() {
		return recuperarNaturezasGCAP();
	}
}
