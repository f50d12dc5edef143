/*
 * Drives the currencies page of the ficha. The page has three tabs, one each for the currencies
 * sold, the per-CPF 12-month totalization and the consolidation, and every tab holds a
 * PainelListaAb. lista(aba) selects the tab before returning its list, so each call also switches
 * the tab on screen. Statements are imported through the currencies tab's button. Effects are
 * checked in three places: the rows of the three lists, fichas() (the gain carried to the
 * declaration's exempt and exclusively taxed fichas) and totais() (the GCAP's totals). The
 * titular's sample holds dollars and euros; demonstrativoDe writes the dollars alone for a
 * dependent.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.gcap.especie.MoedaAlienada;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * The jobs of the ficha "Ganhos de Capital - Moeda Estrangeira em Espécie", from the main window's
 * task, with a declaration open: import a statement with sales of foreign cash
 * (src/test/resources/gcap) and find it in the three lists, view a currency (identification and the
 * weighted-average-cost ledger), the 12-month totalization of a CPF, the consolidation (its sums, the
 * gain filed once as exclusively taxed or as exempt income) and delete from each list.
 */
class MoedasEspecieGCAPTest {

	private static final String CPF = "38472916537";
	private static final String CPF_DEPENDENTE = "70519384601";
	/**
	 * Taken from the program's constants, so the expected ledger dates follow the base year.
	 */
	private static final String ANO = ConstantesGlobais.ANO_BASE;
	/**
	 * A relative path to a statement with two currencies, dollars then euros, for CPF.
	 */
	private static final File DEMONSTRATIVO = new File("src/test/resources/gcap/demonstrativo-gcap-38472916537.txt");
	/**
	 * The text the totalization table shows in cells that have no value, read from the table model
	 * itself.
	 */
	private static final String TRACO = TableModelTotalizacaoMoedasEspecie.CONST_TXT_TRACO;

	@TempDir
	File pasta;

	/**
	 * The declaration is opened before its ficha, since the ficha belongs to it.
	 */
	@BeforeEach
	void abrirDeclaracao() throws Exception {
		Programa.abrirDeclaracao(CPF, "HELENA CASTRO VIDAL");
		Programa.naTela(() -> Programa.abrirFicha(NavegacaoIf.PAINEL_GCME_ESPECIE));
	}

	@AfterEach
	void excluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
	}

	private static PainelDadosMoedas painelMoedas() {
		return Programa.exibido(PainelDadosMoedas.class);
	}

	/** The list of the tab of the currencies page, that tab selected. */
	private static PainelListaAb lista(String aba) {
		JTabbedPane abas = painelMoedas().getTabbedPane();
		// getSelectedComponent only returns this tab's list after the tab has been selected.
		abas.setSelectedIndex(abas.indexOfTab(aba));
		return (PainelListaAb) abas.getSelectedComponent();
	}

	private static DeclaracaoIRPF declaracao() {
		return ControladorGui.getDemonstrativoAberto();
	}

	private static GCAP gcap() {
		return declaracao().getGCAP();
	}

	/** Clicks the import button of the currencies list, choosing the file answered first; the dialogs' texts. */
	private static List<String> importar(Object... respostas) throws Exception {
		// Imports go through the button of the "Moedas Alienadas" tab, leaving that tab selected.
		return Dialogos.responder(() -> lista("Moedas Alienadas").getToolbar().getBtnNovo().doClick(), respostas);
	}

	/**
	 * Order: exempt income, exclusively taxed income, tax due, tax paid.
	 */
	private static List<String> totais(Consolidacao c) {
		return List.of(c.getRendimentosIsentos().formatado(), c.getRendimentosTributacaoExclusiva().formatado(),
				c.getImpostoDevido().formatado(), c.getImpostoPago().formatado());
	}

	/** The gain in the declaration's fichas: exempt income, exclusively-taxed income. */
	private static List<String> fichas() {
		// Exempt first, then exclusively taxed, matching the first two entries of totais.
		return List.of(declaracao().getRendIsentos().getGanhoCapitalMoedaEspecie().formatado(),
				declaracao().getRendTributacaoExclusiva().getGanhoCapitalMoedaEspecie().formatado());
	}

	/** A statement written by the program's writer: the sample's dollars, for the CPF. */
	private File demonstrativoDe(String cpf) throws Exception {
		GCAP lido = new GCAP();
		// Loaded into a detached GCAP, so the open declaration stays as it is.
		ImportadorTxt.carregar(DEMONSTRATIVO, lido, true);
		MoedaAlienada dolares = lido.getEspecie().itens().get(0);
		lido.getEspecie().itens().clear();
		// The titular's totalization is cleared along with the currencies. Even so, after the
		// import the Totalização list shows a row for the dependent, as the delete test checks.
		lido.getColecaoTotalizacaoMoedasAlienadas().itens().clear();
		dolares.getCpf().setConteudo(cpf);
		lido.getEspecie().add(dolares);
		// Named after the CPF, inside this test's temporary directory.
		File arquivo = new File(pasta, "gcap-" + cpf + ".txt");
		GravadorTXT.gravar(lido, arquivo);
		return arquivo;
	}

	@Test
	void importaAsMoedasEAsTresListasAsMostram() throws Exception {
		// A first import raises only the success message.
		assertEquals(List.of(MensagemUtil.getMensagem("importacao_gcap_sucesso")), importar(DEMONSTRATIVO, "OK"));
		Programa.naTela(() -> {
			assertEquals(List.of("Moedas Alienadas", "Totalização", "Consolidação"), Paineis.titulos(painelMoedas().getTabbedPane()));
			assertEquals(List.of(List.of("1", "Dólar dos Estados Unidos", "384.729.165-37"),
					List.of("2", "Euro", "384.729.165-37")), Paineis.linhas(lista("Moedas Alienadas").getTabela()));
			assertEquals(List.of(List.of("1", "384.729.165-37")), Paineis.linhas(lista("Totalização").getTabela()));
			assertEquals(List.of(List.of("1", "384.729.165-37")), Paineis.linhas(lista("Consolidação").getTabela()));
			// The titular's gain is all exclusively taxed: 15% of 3.000,00 gives the 450,00 due,
			// and the same 450,00 is shown as paid.
			assertEquals(List.of("0,00", "3.000,00", "450,00", "450,00"), totais(gcap().getTotalDeclaracao()));
			assertEquals(List.of("0,00", "3.000,00"), fichas());
		});
		// The same statement again replaces it, after the user confirms.
		List<String> mensagens = importar(DEMONSTRATIVO, "Sim", "OK");
		assertEquals(MensagemUtil.getMensagem("importacao_gcap_confirmacao"), mensagens.get(0));
		Programa.naTela(() -> {
			assertEquals(2, lista("Moedas Alienadas").getTabela().getRowCount());
			assertEquals(1, lista("Totalização").getTabela().getRowCount());
			assertEquals(List.of("0,00", "3.000,00"), fichas());
		});
	}

	@Test
	void abreUmaMoedaComAIdentificacaoEAsOperacoes() throws Exception {
		importar(DEMONSTRATIVO, "OK");
		// Any dialog raised while navigating would be collected here, and the final assertion
		// requires none.
		try (Dialogos dialogos = new Dialogos()) {
			Programa.naTela(() -> {
				PainelDadosMoedaAlienada moeda = assertInstanceOf(PainelDadosMoedaAlienada.class,
						Programa.abrir(lista("Moedas Alienadas"), 0));
				JTabbedPane abas = moeda.getTabbedPane();
				assertEquals(List.of("Identificação", "Operações"), Paineis.titulos(abas));
				assertEquals("Dólar dos Estados Unidos", moeda.getSubtitulo());
				List<String> identificacao = Paineis.textos((Container) abas.getComponentAt(0));
				assertTrue(identificacao.containsAll(List.of("Dólar dos Estados Unidos", "2.000,00", "10.000,00")),
						identificacao.toString());

				abas.setSelectedIndex(1);
				Container operacoes = (Container) abas.getComponentAt(1);
				JTable tabela = Paineis.procura(operacoes, JTable.class);
				// The dollar ledger traced. 2.000,00 bought for 10.000,00 averages 5,0000. Buying
				// 1.000,00 for 5.600,00 gives 3.000,00 for 15.600,00, averaging 5,2000. Selling
				// 1.500,00 at that average costs 7.800,00, with a gain of 900,00. Selling 1.000,00
				// then costs 5.200,00, with a gain of 700,00.
				assertEquals(List.of(
						List.of("01/01/" + ANO, "", "", "", "", "", "2.000,00", "10.000,00", "5,0000"),
						List.of("10/02/" + ANO, "1.000,00", "5.600,00", "", "", "", "3.000,00", "15.600,00", "5,2000"),
						List.of("15/03/" + ANO, "", "", "1.500,00", "7.800,00", "900,00", "1.500,00", "7.800,00", "5,2000"),
						List.of("20/07/" + ANO, "", "", "1.000,00", "5.200,00", "700,00", "500,00", "2.600,00", "5,2000")),
						Paineis.linhas(tabela));
				// The total gain is the sum of the sales' gains, 900,00 + 700,00.
				assertEquals("1.600,00", ((PainelAbaListaOperacoesMoedasEspecie) operacoes).getEdtGanhoCapitalTotal()
						.getInformacao().formatado());
				Programa.voltar();

				// The euros: a purchase between two sales changes the weighted average cost.
				moeda = assertInstanceOf(PainelDadosMoedaAlienada.class, Programa.abrir(lista("Moedas Alienadas"), 1));
				moeda.getTabbedPane().setSelectedIndex(1);
				operacoes = (Container) moeda.getTabbedPane().getComponentAt(1);
				// The euro ledger traced. 3.000,00 for 18.000,00 averages 6,0000. Selling 2.000,00
				// costs 12.000,00 and leaves 1.000,00 for 6.000,00. Buying 500,00 for 3.150,00
				// makes 1.500,00 for 9.150,00, so the average rises to 6,1000. The last sale of
				// 1.000,00 therefore costs 6.100,00.
				assertEquals(List.of(
						List.of("01/01/" + ANO, "", "", "", "", "", "3.000,00", "18.000,00", "6,0000"),
						List.of("05/05/" + ANO, "", "", "2.000,00", "12.000,00", "1.000,00", "1.000,00", "6.000,00", "6,0000"),
						List.of("10/10/" + ANO, "500,00", "3.150,00", "", "", "", "1.500,00", "9.150,00", "6,1000"),
						List.of("12/11/" + ANO, "", "", "1.000,00", "6.100,00", "400,00", "500,00", "3.050,00", "6,1000")),
						Paineis.linhas(Paineis.procura(operacoes, JTable.class)));
				// 1.000,00 + 400,00 from the two euro sales.
				assertEquals("1.400,00", ((PainelAbaListaOperacoesMoedasEspecie) operacoes).getEdtGanhoCapitalTotal()
						.getInformacao().formatado());
				Programa.voltar();
				// Viewing both currencies leaves the list unchanged.
				assertEquals(2, lista("Moedas Alienadas").getTabela().getRowCount());
			});
			assertEquals(List.of(), dialogos.getMensagens());
		}
	}

	@Test
	void mostraATotalizacaoDosDozeMesesDoCpf() throws Exception {
		importar(DEMONSTRATIVO, "OK");
		Programa.naTela(() -> {
			PainelAbaListaTotalizacaoMoedasEspecie totalizacao = assertInstanceOf(
					PainelAbaListaTotalizacaoMoedasEspecie.class, Programa.abrir(lista("Totalização"), 0));
			List<List<String>> meses = Paineis.linhas(totalizacao.getTabela());
			// One row per month, January to December, whatever the months with sales.
			assertEquals(12, meses.size());
			assertEquals(List.of("Janeiro", "", "", "", TRACO, "0,0000", TRACO, TRACO), meses.get(0));
			// The third column accumulates the year's sales: 1.500,00, then 3.700,00 in May,
			// 4.700,00 in July and 5.820,00 in November.
			assertEquals(List.of("Março", "1.500,00", "1.500,00", "900,00", TRACO, "0,0000", TRACO, TRACO), meses.get(2));
			assertEquals(List.of("Abril", "", "1.500,00", "", TRACO, "0,0000", TRACO, TRACO), meses.get(3));
			assertEquals(List.of("Maio", "2.200,00", "3.700,00", "1.000,00", TRACO, "0,0000", TRACO, TRACO), meses.get(4));
			assertEquals(List.of("Julho", "1.000,00", "4.700,00", "700,00", TRACO, "0,0000", TRACO, TRACO), meses.get(6));
			// The sales of the year pass US$ 5.000,00 in November: that month's gain and the gains
			// of the months before are taxed then.
			assertEquals(List.of("Novembro", "1.120,00", "5.820,00", "400,00", "3.000,00", "15,0000", "450,00", "450,00"),
					meses.get(10));
			// The accumulated total stays at 5.820,00 with no further tax.
			assertEquals(List.of("Dezembro", "", "5.820,00", "", TRACO, "0,0000", TRACO, TRACO), meses.get(11));
			Programa.voltar();
			assertEquals(1, lista("Totalização").getTabela().getRowCount());
		});
	}

	@Test
	void consolidaOsMesesELevaOGanhoADeclaracaoUmaSoVez() throws Exception {
		importar(DEMONSTRATIVO, "OK");
		Programa.naTela(() -> {
			// With tax due: the gain is exclusively taxed income, with the tax paid.
			PainelAbaConsolidacaoMoeda consolidacao = assertInstanceOf(PainelAbaConsolidacaoMoeda.class,
					Programa.abrir(lista("Consolidação"), 0));
			// In the order valores returns: tax paid, exempt income, exclusively taxed income.
			assertEquals(List.of("450,00", "0,00", "3.000,00"), valores(consolidacao));
			Programa.voltar();
			// Opened again, it shows the same sums, and the declaration keeps the gain once.
			consolidacao = assertInstanceOf(PainelAbaConsolidacaoMoeda.class, Programa.abrir(lista("Consolidação"), 0));
			assertEquals(List.of("450,00", "0,00", "3.000,00"), valores(consolidacao));
			Programa.voltar();
			assertEquals(List.of("0,00", "3.000,00"), fichas());
			assertEquals(List.of("0,00", "3.000,00", "450,00", "450,00"), totais(gcap().getTotalDeclaracao()));
		});
		// A dependent's sales below US$ 5.000,00: the gain is exempt income.
		Programa.adicionarDependente(CPF_DEPENDENTE, "TOMÁS CASTRO VIDAL");
		// The dependent's statement holds only the dollars, whose sales total 2.500,00 with a gain
		// of 1.600,00.
		importar(demonstrativoDe(CPF_DEPENDENTE), "OK");
		Programa.naTela(() -> {
			assertEquals(List.of(List.of("1", "384.729.165-37"), List.of("2", "705.193.846-01")),
					Paineis.linhas(lista("Consolidação").getTabela()));
			PainelAbaConsolidacaoMoeda consolidacao = assertInstanceOf(PainelAbaConsolidacaoMoeda.class,
					Programa.abrir(lista("Consolidação"), 1));
			assertEquals(List.of("0,00", "1.600,00", "0,00"), valores(consolidacao));
			Programa.voltar();
			// The exempt 1.600,00 comes from the dependent and the exclusively taxed 3.000,00 from
			// the titular; the tax figures stay the titular's.
			assertEquals(List.of("1.600,00", "3.000,00"), fichas());
			assertEquals(List.of("1.600,00", "3.000,00", "450,00", "450,00"), totais(gcap().getTotalDeclaracao()));
			assertEquals(2, gcap().getConsolidacoes().size());
		});
	}

	/** The consolidation page's values: tax paid, exempt income, exclusively-taxed income. */
	private static List<String> valores(PainelAbaConsolidacaoMoeda painel) {
		List<String> valores = new ArrayList<>();
		for (JEditCampo c : Paineis.todos(painel, JEditCampo.class)) {
			valores.add(c.getInformacao().formatado());
		}
		return valores;
	}

	@Test
	void excluiDeCadaListaComConfirmacaoERecalculaADeclaracao() throws Exception {
		// Setup: the titular's two currencies plus the dependent's dollars, making three currency
		// rows.
		Programa.adicionarDependente(CPF_DEPENDENTE, "TOMÁS CASTRO VIDAL");
		importar(DEMONSTRATIVO, "OK");
		importar(demonstrativoDe(CPF_DEPENDENTE), "OK");
		Programa.naTela(() -> {
			assertEquals(3, lista("Moedas Alienadas").getTabela().getRowCount());
			assertEquals(List.of("1.600,00", "3.000,00"), fichas());
			// Row 1 is the titular's euros.
			lista("Moedas Alienadas").getTabela().setRowSelectionInterval(1, 1);
		});
		// Deleting asks gcap_excluir_cpf; "Não" leaves all three rows.
		assertEquals(List.of(MensagemUtil.getMensagem("gcap_excluir_cpf")),
				Dialogos.responder(() -> lista("Moedas Alienadas").getToolbar().getBtnExcluir().doClick(), "Não"));
		Programa.naTela(() -> assertEquals(3, lista("Moedas Alienadas").getTabela().getRowCount()));
		// The titular's euros take the titular's whole statement: both currencies and the totalization.
		Dialogos.responder(() -> lista("Moedas Alienadas").getToolbar().getBtnExcluir().doClick(), "Sim");
		Programa.naTela(() -> {
			assertEquals(List.of(List.of("1", "Dólar dos Estados Unidos", "705.193.846-01")),
					Paineis.linhas(lista("Moedas Alienadas").getTabela()));
			assertEquals(List.of(List.of("1", "705.193.846-01")), Paineis.linhas(lista("Totalização").getTabela()));
			assertEquals(1, gcap().getConsolidacoes().size());
			assertEquals(List.of("1.600,00", "0,00"), fichas());
		});
		// From the totalization list.
		importar(DEMONSTRATIVO, "OK");
		Programa.naTela(() -> {
			assertEquals(List.of("1.600,00", "3.000,00"), fichas());
			lista("Totalização").getTabela().setRowSelectionInterval(1, 1);
		});
		// Deleting a totalization row asks the same question and also removes that CPF's
		// currencies, leaving one currency row.
		assertEquals(List.of(MensagemUtil.getMensagem("gcap_excluir_cpf")),
				Dialogos.responder(() -> lista("Totalização").getToolbar().getBtnExcluir().doClick(), "Sim"));
		Programa.naTela(() -> {
			assertEquals(List.of(List.of("1", "705.193.846-01")), Paineis.linhas(lista("Totalização").getTabela()));
			assertEquals(1, lista("Moedas Alienadas").getTabela().getRowCount());
			assertEquals(List.of("1.600,00", "0,00"), fichas());
			// Row 0 is now the dependent's consolidation.
			lista("Consolidação").getTabela().setRowSelectionInterval(0, 0);
		});
		// And from the consolidation list: nothing is left.
		Dialogos.responder(() -> lista("Consolidação").getToolbar().getBtnExcluir().doClick(), "Sim");
		Programa.naTela(() -> {
			assertEquals(0, lista("Consolidação").getTabela().getRowCount());
			assertEquals(0, lista("Totalização").getTabela().getRowCount());
			assertEquals(0, lista("Moedas Alienadas").getTabela().getRowCount());
			assertEquals(0, gcap().getConsolidacoes().size());
			assertEquals(List.of("0,00", "0,00", "0,00", "0,00"), totais(gcap().getTotalDeclaracao()));
			assertEquals(List.of("0,00", "0,00"), fichas());
		});
	}
}
