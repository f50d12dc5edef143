/*
 * Drives the ficha's list panel through the test harness and checks what an import leaves in the
 * open declaration's GCAP. Each test opens a fresh declaration for CPF beforehand and deletes it
 * afterwards. Imports click the list's button while Dialogos answers the dialogs in order, and the
 * resulting table rows, sale tabs and consolidated totals are then read inside Programa.naTela.
 * demonstrativoDe passes the sample through the program's own reader and writer, so a statement
 * for another CPF differs from the sample only in its CPF and sales. Totals are compared as
 * formatted strings in the fixed order that totais returns.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo.PainelParcelaBrasilDetalhe;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo.PainelParcelaExteriorAmbasDetalhe;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * The jobs of the ficha "Ganhos de Capital - Bens Imóveis", from the main window's task, with a
 * declaration open: import the sample statement (src/test/resources/gcap) through the list's button,
 * refuse a statement of another CPF and an altered file, view each sale's tabs, delete with
 * confirmation (the totals carried into the declaration recomputed), and find the import again
 * after closing and reopening the declaration.
 */
class BensImoveisGCAPTest {

	/**
	 * The titular of the declaration each test opens; it also names the sample file and appears
	 * formatted as "734.562.190-16" in the sale rows.
	 */
	private static final String CPF = "73456219016";
	/**
	 * Added as a dependent in the delete test, so that a statement rewritten for this CPF is
	 * accepted and a second consolidation appears.
	 */
	private static final String CPF_DEPENDENTE = "61728394031";
	/**
	 * Not part of the declaration, so a statement for it must be refused with
	 * importacao_gcap_cpf_invalido, which carries this CPF formatted.
	 */
	private static final String CPF_OUTRO = "48201937597";
	/**
	 * A relative path, resolved against the working directory. It holds five sales, whose indices
	 * 0 to 4 are the order abreAsAbasDeCadaVenda walks.
	 */
	private static final File DEMONSTRATIVO = new File("src/test/resources/gcap/demonstrativo-gcap-73456219016.txt");
	/**
	 * The identifier of the in-progress declaration, used to reopen it from storage after closing
	 * it.
	 */
	private static final IdentificadorDeclaracao ID = new IdentificadorDeclaracao(CPF,
			IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);

	/**
	 * JUnit gives each test a fresh directory, so rewritten and edited statements from one test
	 * never reach another.
	 */
	@TempDir
	File pasta;

	/**
	 * The declaration has to be open before its ficha can be shown, hence this order.
	 */
	@BeforeEach
	void abrirFicha() throws Exception {
		Programa.abrirDeclaracao(CPF, "HELENA MARQUES COSTA");
		Programa.naTela(() -> Programa.abrirFicha(NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS));
	}

	@AfterEach
	void excluir() throws Exception {
		// Removing the declarations of CPF lets the next test's abrirDeclaracao start from an
		// empty declaration.
		Programa.excluirDeclaracoes(CPF);
	}

	private static PainelListaBemImovel lista() {
		// Looked up anew on each call rather than kept, because navigation replaces the panel
		// shown and the list comes back after Programa.voltar.
		return Programa.exibido(PainelListaBemImovel.class);
	}

	private static GCAP gcap() {
		// Reads the GCAP of whatever declaration is open at call time, so after a close and reopen
		// it returns the reloaded one.
		return ControladorGui.getDemonstrativoAberto().getGCAP();
	}

	/** Clicks the list's import button ("Novo" turned "Importar"), choosing the file answered first; the dialogs' texts. */
	private static List<String> importar(Object... respostas) throws Exception {
		// The answers are consumed in order. For a second import, (DEMONSTRATIVO, "Sim", "OK")
		// means: choose the file, confirm the replacement, acknowledge the success message.
		return Dialogos.responder(() -> lista().getToolbar().getBtnNovo().doClick(), respostas);
	}

	/** Opens the sale of the list row with "Abrir"; the sale's tabs. */
	private static JTabbedPane abrir(int linha) {
		// Fails the test if the row opens anything other than a sale panel.
		return assertInstanceOf(PainelDadosBensImoveis.class, Programa.abrir(lista(), linha)).getTabbedPane();
	}

	/**
	 * Fixed order: exempt income, exclusively taxed income, tax due, tax paid.
	 */
	private static String[] totais(Consolidacao c) {
		return new String[] { c.getRendimentosIsentos().formatado(), c.getRendimentosTributacaoExclusiva().formatado(),
				c.getImpostoDevido().formatado(), c.getImpostoPago().formatado() };
	}

	/** A statement written by the program's writer: the sample's sale of the given index, for the CPF. */
	private File demonstrativoDe(String cpf, int... indices) throws Exception {
		// Loaded into a detached GCAP, so the open declaration is not touched.
		GCAP lido = new GCAP();
		ImportadorTxt.carregar(DEMONSTRATIVO, lido, true);
		// Copied before the live list is cleared. Without the copy, todas would be the same list
		// and would end up empty.
		List<AlienacaoBemImovel> todas = new ArrayList<>(lido.getBensImoveis().itens());
		lido.getBensImoveis().itens().clear();
		// No indices means all five sales in order. demonstrativoDe(CPF_DEPENDENTE, 2), for
		// example, keeps only the third sale.
		for (int i : indices.length == 0 ? new int[] { 0, 1, 2, 3, 4 } : indices) {
			todas.get(i).getCpf().setConteudo(cpf);
			lido.getBensImoveis().add(todas.get(i));
		}
		// Named after the CPF, so two statements for different CPFs in one test do not overwrite
		// each other.
		File arquivo = new File(pasta, "gcap-" + cpf + ".txt");
		// Written by the program's writer, so the only difference from the sample is the CPF and
		// the chosen sales. The hand-edited file in the refusal test is rejected instead.
		GravadorTXT.gravar(lido, arquivo);
		return arquivo;
	}

	@Test
	void importaPeloBotaoDaListaEListaAsVendas() throws Exception {
		// A first import raises only the success message, answered with one "OK".
		List<String> mensagens = importar(DEMONSTRATIVO, "OK");
		assertEquals(List.of(MensagemUtil.getMensagem("importacao_gcap_sucesso")), mensagens);
		Programa.naTela(() -> {
			JTable tabela = lista().getTabela();
			assertEquals(5, tabela.getRowCount());
			assertEquals(List.of("1", "Apartamento residencial na Rua das Acácias, 120, apto 301, Funcionários, Belo Horizonte/MG, "
					+ "matrícula 45.678", "734.562.190-16", "01/01/2025 - 31/12/2025", "Brasil"), Paineis.linha(tabela, 0));
			assertTrue(Paineis.linha(tabela, 3).get(1).startsWith("Casa na 12th Street, 300, Miami"), Paineis.linha(tabela, 3).toString());
			assertEquals("5", gcap().getBensImoveis().itens().get(4).getCodigoOperacao().formatado());
			// All five sales share one CPF, so they form a single consolidation.
			assertEquals(1, gcap().getConsolidacoes().size());
			assertEquals(List.of("837.144,59", "1.265.355,41", "189.803,30", "149.803,30"),
					List.of(totais(gcap().getTotalDeclaracao())));
		});
		// The same statement again replaces it, after the user confirms.
		mensagens = importar(DEMONSTRATIVO, "Sim", "OK");
		assertEquals(MensagemUtil.getMensagem("importacao_gcap_confirmacao"), mensagens.get(0));
		Programa.naTela(() -> assertEquals(5, lista().getTabela().getRowCount()));
	}

	@Test
	void recusaDemonstrativoDeOutroCpfEArquivoAlterado() throws Exception {
		// Imported first so the test can check that each refused file leaves this import
		// unchanged.
		importar(DEMONSTRATIVO, "OK");
		File outroCpf = demonstrativoDe(CPF_OUTRO, 0);
		File alterado = new File(pasta, "alterado.txt");
		// Only the first sale's value changes, from 650000,00 to 65000,00; the rest of the text is
		// kept, yet the import must report importacao_gcap_erro.
		Files.writeString(alterado.toPath(), Files.readString(DEMONSTRATIVO.toPath(), StandardCharsets.UTF_8)
				.replace("bensImoveis[0].valorAlienacao=650000,00", "bensImoveis[0].valorAlienacao=65000,00"), StandardCharsets.UTF_8);
		File estranho = new File(pasta, "estranho.txt");
		Files.writeString(estranho.toPath(), "não é um demonstrativo\n", StandardCharsets.UTF_8);

		assertEquals(List.of(MensagemUtil.getMensagem("importacao_gcap_cpf_invalido", "482.019.375-97")),
				importar(outroCpf, "OK"));
		assertEquals(List.of(MensagemUtil.getMensagem("importacao_gcap_erro")), importar(alterado, "OK"));
		assertEquals(List.of(MensagemUtil.getMensagem("importacao_gcap_erro")), importar(estranho, "OK"));
		// After three refusals, the rows, the first sale's value and the totals are still those of
		// the first import.
		Programa.naTela(() -> {
			assertEquals(5, lista().getTabela().getRowCount());
			assertEquals("650.000,00", gcap().getBensImoveis().itens().get(0).getValorAlienacao().formatado());
			assertEquals(List.of("837.144,59", "1.265.355,41", "189.803,30", "149.803,30"),
					List.of(totais(gcap().getTotalDeclaracao())));
		});
	}

	@Test
	void abreAsAbasDeCadaVendaComOsValoresImportados() throws Exception {
		importar(DEMONSTRATIVO, "OK");
		// The Dialogos kept open across the block collects any dialog, and the final assertion
		// requires that none appeared.
		try (Dialogos dialogos = new Dialogos()) {
			Programa.naTela(() -> {
				// Brasil, à vista.
				JTabbedPane abas = abrir(0);
				assertEquals(List.of("Identificação", "Aquisição", "Adquirentes", "Operação", "Perguntas", "Apuração",
						"Cálculo do Imposto", "Consolidação"), Paineis.titulos(abas));
				assertTrue(Paineis.aba(abas, "Identificação").containsAll(List.of("734.562.190-16", "Belo Horizonte", "das Acácias")));
				assertTrue(Paineis.aba(abas, "Aquisição").containsAll(List.of("10/03/2010", "300.000,00")));
				assertTrue(Paineis.aba(abas, "Adquirentes").containsAll(List.of("286.130.457-07", "JOÃO PEREIRA LIMA")));
				List<String> operacao = Paineis.aba(abas, "Operação");
				assertTrue(operacao.containsAll(List.of("Compra e venda", "15/06/2025", "650.000,00", "20.000,00",
						"Já houve alienação parcial desse bem? *")), operacao.toString());
				// Enabled for a "Compra e venda", unlike the donation at row 4 where the tab is
				// disabled.
				assertTrue(abas.isEnabledAt(abas.indexOfTab("Perguntas")));
				List<String> apuracao = Paineis.aba(abas, "Apuração");
				// The expected values fit together: 650.000,00 less 20.000,00 less the 300.000,00
				// cost is 330.000,00; 47,4222% of that is 156.493,26, leaving 173.506,74.
				assertTrue(apuracao.containsAll(List.of("330.000,00", "47,4222", "156.493,26", "173.506,74")), apuracao.toString());
				// 15,0000% of 173.506,74 is 26.026,01.
				assertTrue(Paineis.aba(abas, "Cálculo do Imposto").containsAll(List.of("173.506,74", "15,0000", "26.026,01")));
				assertTrue(Paineis.aba(abas, "Consolidação").containsAll(List.of("650.000,00", "156.493,26", "173.506,74", "26.026,01")));
				Programa.voltar();

				// Brasil, a prazo, custo em partes: the instalments and one instalment's detail.
				abas = abrir(1);
				assertTrue(Paineis.aba(abas, "Aquisição").containsAll(List.of("20/05/1985", "50.000,00", "10/08/2008", "100.000,00")));
				List<String> calculo = Paineis.aba(abas, "Cálculo do Imposto");
				// 15% of the instalment base 90.713,43 is 13.607,01, and 13.607,01 + 14.662,73
				// gives the Total 28.269,74.
				assertTrue(calculo.containsAll(List.of("10/02/2025", "232.000,00", "13.607,01", "10/08/2025", "14.662,73",
						"Total", "28.269,74")), calculo.toString());
				Paineis.clicarNaLinha((Container) abas.getSelectedComponent(), 0, "Visualizar");
				PainelParcelaBrasilDetalhe parcela = assertInstanceOf(PainelParcelaBrasilDetalhe.class,
						ControladorGui.getPainelAtualmenteExibido());
				assertTrue(Paineis.textos(parcela).containsAll(List.of("10/02/2025", "300.000,00", "18.000,00",
						"232.000,00", "90.713,43", "13.607,01")));
				// Backing out takes two steps: from the instalment detail to the sale, then from
				// the sale to the list.
				Programa.voltar();
				assertInstanceOf(PainelDadosBensImoveis.class, ControladorGui.getPainelAtualmenteExibido());
				Programa.voltar();

				// Exterior, à vista: tax paid abroad offset.
				abas = abrir(2);
				assertTrue(Paineis.aba(abas, "Identificação").containsAll(List.of("Exterior", "Portugal", "Lisboa")));
				assertTrue(Paineis.aba(abas, "Operação").containsAll(List.of("200.000,00", "5,3000", "40.000,00", "Portugal")));
				// 15% of 364.507,01 is 54.676,05, and subtracting the 40.000,00 shown in the
				// Operação tab leaves 14.676,05.
				assertTrue(Paineis.aba(abas, "Cálculo do Imposto").containsAll(List.of("364.507,01", "54.676,05", "40.000,00", "14.676,05")));
				Programa.voltar();

				// Exterior, a prazo, both origins: the adjustment on the last instalment and a detail.
				abas = abrir(3);
				assertTrue(Paineis.aba(abas, "Aquisição").containsAll(List.of("100.000,00", "50.000,00", "150.000,00")));
				calculo = Paineis.aba(abas, "Cálculo do Imposto");
				// 40.709,06 and 80.831,50 are 15% of 271.393,74 and of 538.876,69; 40.122,44 is
				// their difference.
				assertTrue(calculo.containsAll(List.of("05/03/2025", "271.393,74", "40.709,06", "538.876,69", "80.831,50",
						"40.122,44")), calculo.toString());
				// Row 1 is the second instalment, dated 05/09/2025 in the detail.
				Paineis.clicarNaLinha((Container) abas.getSelectedComponent(), 1, "Visualizar");
				assertInstanceOf(PainelParcelaExteriorAmbasDetalhe.class, ControladorGui.getPainelAtualmenteExibido());
				assertTrue(Paineis.textos((Container) ControladorGui.getPainelAtualmenteExibido())
						.containsAll(List.of("05/09/2025", "120.000,00", "5,5000")));
				Programa.voltar();
				Programa.voltar();

				// Doação em adiantamento da legítima, com perda: no buyers, no questions, no partial sale.
				abas = abrir(4);
				assertFalse(abas.isEnabledAt(abas.indexOfTab("Adquirentes")));
				assertFalse(abas.isEnabledAt(abas.indexOfTab("Perguntas")));
				operacao = Paineis.aba(abas, "Operação");
				assertTrue(operacao.contains("Doação em adiantamento da legítima"), operacao.toString());
				assertFalse(operacao.contains("Já houve alienação parcial desse bem? *"), operacao.toString());
				// A negative result: this sale's operation produced a loss.
				assertTrue(Paineis.aba(abas, "Apuração").contains("-30.000,00"));
				Programa.voltar();
				// Viewing every sale leaves the list at five rows.
				assertEquals(5, lista().getTabela().getRowCount());
			});
			assertEquals(List.of(), dialogos.getMensagens());
		}
	}

	@Test
	void excluiComConfirmacaoERecalculaOsTotaisDaDeclaracao() throws Exception {
		// The dependent must exist before the import, or the statement for its CPF would be
		// refused.
		Programa.adicionarDependente(CPF_DEPENDENTE, "PEDRO MARQUES COSTA");
		importar(DEMONSTRATIVO, "OK");
		importar(demonstrativoDe(CPF_DEPENDENTE, 2), "OK");
		Programa.naTela(() -> {
			assertEquals(6, lista().getTabela().getRowCount());
			assertEquals(2, gcap().getConsolidacoes().size());
			// The dependent's sale adds 364.507,01 to exclusively taxed income, 54.676,05 to tax
			// due and 14.676,05 to tax paid, on top of the titular's totals.
			assertEquals(List.of("1.032.837,58", "1.629.862,42", "244.479,35", "164.479,35"),
					List.of(totais(gcap().getTotalDeclaracao())));
			// Row 5 is the dependent's sale, listed after the titular's five.
			lista().getTabela().setRowSelectionInterval(5, 5);
		});
		// Answering "Não" keeps all six rows.
		assertEquals(List.of(MensagemUtil.getMensagem("gcap_excluir_cpf")),
				Dialogos.responder(() -> lista().getToolbar().getBtnExcluir().doClick(), "Não"));
		Programa.naTela(() -> assertEquals(6, lista().getTabela().getRowCount()));
		Dialogos.responder(() -> lista().getToolbar().getBtnExcluir().doClick(), "Sim");
		Programa.naTela(() -> {
			assertEquals(5, lista().getTabela().getRowCount());
			assertEquals(1, gcap().getConsolidacoes().size());
			assertEquals(CPF, gcap().getConsolidacoes().itens().get(0).getCpf().naoFormatado());
			assertEquals(List.of("837.144,59", "1.265.355,41", "189.803,30", "149.803,30"),
					List.of(totais(gcap().getTotalDeclaracao())));
			assertEquals("5", gcap().getBensImoveis().itens().get(4).getCodigoOperacao().formatado());
			// Row 1 is one of the titular's sales, so deleting it empties the list.
			lista().getTabela().setRowSelectionInterval(1, 1);
		});
		// A titular's sale takes the titular's whole statement with it.
		Dialogos.responder(() -> lista().getToolbar().getBtnExcluir().doClick(), "Sim");
		Programa.naTela(() -> {
			assertEquals(0, lista().getTabela().getRowCount());
			assertEquals(0, gcap().getConsolidacoes().size());
			assertEquals(List.of("0,00", "0,00", "0,00", "0,00"), List.of(totais(gcap().getTotalDeclaracao())));
		});
	}

	@Test
	void oImportadoContinuaNaDeclaracaoFechadaEReaberta() throws Exception {
		importar(DEMONSTRATIVO, "OK");
		Programa.naTela(() -> {
			// Closing and reopening from storage shows the import was saved with the declaration.
			// The ficha has to be opened again after the reopen.
			ControladorGui.fecharDemonstrativo();
			assertFalse(ControladorGui.isDemonstrativoAberto());
			ControladorGui.abrirDemonstrativo(ID, false);
			Programa.abrirFicha(NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS);
			// Taken after the reopen, so the totals checked come from the reloaded declaration.
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertEquals(5, lista().getTabela().getRowCount());
			assertEquals("Casa com quintal na Rua Itapeva, 88, Bela Vista, São Paulo/SP, matrícula 12.345, ampliada em 2008",
					Paineis.linha(lista().getTabela(), 1).get(1));
			assertEquals(List.of("837.144,59", "1.265.355,41", "189.803,30", "149.803,30"),
					List.of(totais(dec.getGCAP().getTotalDeclaracao())));
			JTabbedPane abas = abrir(1);
			assertTrue(Paineis.aba(abas, "Cálculo do Imposto").containsAll(List.of("232.000,00", "13.607,01", "28.269,74")));
			Programa.voltar();
		});
	}
}
