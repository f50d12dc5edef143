/*
 * Drives the movable-goods and company-shares lists through the GUI against a declaration opened
 * for the titular's CPF. Each test imports the sample statement with the shown list's new-item
 * button. It then reads table rows, tab texts and the open declaration's GCAP model to check what
 * importing, opening and deleting produced. Screen reads and model checks run inside
 * Programa.naTela. Clicks that raise message dialogs go through Dialogos.responder, which answers
 * the dialogs in the given order. The fixture leaves the movable-goods list on screen, the
 * teardown deletes the declaration, and a per-test temporary folder holds the statements written
 * by demonstrativoDe.
 */
package serpro.ppgd.irpf.gui.gcap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelDadosBensMoveis;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelListaBemMovel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo.PainelParcelaBrasilDetalhe;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo.PainelParcelaExteriorAmbasDetalhe;
import serpro.ppgd.irpf.gui.gcap.psocietarias.PainelDadosPSocietarias;
import serpro.ppgd.irpf.gui.gcap.psocietarias.PainelListaPSocietarias;
import serpro.ppgd.irpf.gui.gcap.psocietarias.calculo.PainelParcelaDetalhePSocietaria;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * The jobs of the fichas "Ganhos de Capital - Bens Móveis" and "Ganhos de Capital - Participações
 * Societárias", from the main window's tasks, with a declaration open: import a statement holding
 * movable goods and company shares (src/test/resources/gcap) and find it in both lists, view a
 * movable good (6 tabs) and a company share (7 tabs) with an instalment's detail, and delete from
 * each list (the CPF's whole statement goes, the totals carried into the declaration recomputed).
 */
class BensMoveisParticipacoesGCAPTest {

	private static final String CPF = "52918374628";
	private static final String CPF_DEPENDENTE = "60381725480";
	/**
	 * The path is relative to the working directory, so the tests expect to run from the module
	 * root.
	 */
	private static final File DEMONSTRATIVO = new File("src/test/resources/gcap/demonstrativo-gcap-52918374628.txt");
	/**
	 * Ordered as totais returns them: exempt income, income taxed exclusively, tax due, tax paid.
	 * These are the titular's figures after importing the sample.
	 */
	private static final List<String> TOTAIS_TITULAR = List.of("20.000,00", "955.050,00", "143.257,50", "130.257,50");

	/**
	 * JUnit creates this folder for each test and removes it afterwards, so a statement written by
	 * demonstrativoDe never outlives its test.
	 */
	@TempDir
	File pasta;

	/**
	 * The movable-goods list is shown first, so the first import in every test goes through that
	 * list's button.
	 */
	@BeforeEach
	void abrirDeclaracao() throws Exception {
		Programa.abrirDeclaracao(CPF, "OTÁVIO RIBEIRO NUNES");
		Programa.naTela(() -> Programa.abrirFicha(NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS));
	}

	@AfterEach
	void excluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
	}

	private static PainelListaBemMovel listaBens() {
		return Programa.exibido(PainelListaBemMovel.class);
	}

	private static PainelListaPSocietarias listaParticipacoes() {
		return Programa.exibido(PainelListaPSocietarias.class);
	}

	/**
	 * Reads the GCAP of the currently open declaration on each call, so every check sees the state
	 * left by the latest import or delete.
	 */
	private static GCAP gcap() {
		return ControladorGui.getDemonstrativoAberto().getGCAP();
	}

	/** Clicks the shown list's import button, choosing the file answered first; the dialogs' texts. */
	private static List<String> importar(Object... respostas) throws Exception {
		// The first answer goes to the file chooser and the later ones are button labels, matched
		// to the dialogs in the order they appear.
		return Dialogos.responder(() -> Programa.exibido(PainelListaAb.class).getToolbar().getBtnNovo().doClick(), respostas);
	}

	/** Opens the list row with "Abrir"; the detail page's tabs. */
	private static JTabbedPane abrir(PainelListaAb lista, int linha) {
		// The cast holds because opening a row of either list shows a detail page with tabs.
		return ((PainelDemonstrativoAb) Programa.abrir(lista, linha)).getTabbedPane();
	}

	private static List<String> totais(Consolidacao c) {
		return List.of(c.getRendimentosIsentos().formatado(), c.getRendimentosTributacaoExclusiva().formatado(),
				c.getImpostoDevido().formatado(), c.getImpostoPago().formatado());
	}

	private static void contem(List<String> textos, String... esperados) {
		assertTrue(textos.containsAll(List.of(esperados)), textos.toString());
	}

	@Test
	void importaOsBensMoveisEAsParticipacoesEAsDuasListasOsMostram() throws Exception {
		// With no statement yet for the CPF, the import asks nothing and shows only the success
		// message.
		assertEquals(List.of(MensagemUtil.getMensagem("importacao_gcap_sucesso")), importar(DEMONSTRATIVO, "OK"));
		Programa.naTela(() -> {
			JTable tabela = listaBens().getTabela();
			assertEquals(5, tabela.getRowCount());
			assertEquals(List.of("1", "Automóvel Volvo XC60 2019, placa RTA1B23, RENAVAM 01234567890", "529.183.746-28",
					"01/01/2025 - 31/12/2025", "Brasil"), Paineis.linha(tabela, 0));
			assertEquals("Pintura a óleo \"Paisagem do Tejo\", adquirida em Lisboa", Paineis.linha(tabela, 3).get(1));
			// The titular's CPF appears in all eight imported items, five goods and three shares,
			// so they make up a single consolidation.
			assertEquals(1, gcap().getConsolidacoes().size());
			assertEquals(TOTAIS_TITULAR, totais(gcap().getTotalDeclaracao()));
			// The third share's operation code is checked again after the dependent's deletion, to
			// show that the titular's items were left untouched.
			assertEquals("8", gcap().getpSocietarias().itens().get(2).getCodigoOperacao().formatado());

			Programa.abrirFicha(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS);
			tabela = listaParticipacoes().getTabela();
			assertEquals(3, tabela.getRowCount());
			assertEquals(List.of("1", "Quotas da Padaria Pão Dourado Ltda.", "529.183.746-28", "01/01/2025 - 31/12/2025",
					"Brasil"), Paineis.linha(tabela, 0));
			assertEquals("Ações da Metalúrgica Horizonte S.A.", Paineis.linha(tabela, 1).get(1));
		});
		// The same statement imported from the company-shares list replaces it, after the user confirms.
		List<String> mensagens = importar(DEMONSTRATIVO, "Sim", "OK");
		// This time the CPF already has a statement, so the import first asks for confirmation.
		// The answer "Sim" lets it replace the old one, and the counts and totals stay exactly as
		// before rather than doubling.
		assertEquals(MensagemUtil.getMensagem("importacao_gcap_confirmacao"), mensagens.get(0));
		Programa.naTela(() -> {
			assertEquals(3, listaParticipacoes().getTabela().getRowCount());
			assertEquals(5, gcap().getBensMoveis().size());
			assertEquals(TOTAIS_TITULAR, totais(gcap().getTotalDeclaracao()));
		});
	}

	@Test
	void abreUmBemMovelEUmaParticipacaoComAsAbasEOsValoresImportados() throws Exception {
		importar(DEMONSTRATIVO, "OK");
		// The block collects the texts of any message dialogs shown while it is open. The empty
		// list checked at the end proves that opening and navigating raised none.
		try (Dialogos dialogos = new Dialogos()) {
			Programa.naTela(() -> {
				// Bem móvel no Brasil, à vista: the nature table of Brazil, the six tabs enabled.
				JTabbedPane abas = abrir(listaBens(), 0);
				assertInstanceOf(PainelDadosBensMoveis.class, ControladorGui.getPainelAtualmenteExibido());
				AlienacaoBemMovel carro = gcap().getBensMoveis().itens().get(0);
				// The Brazil natures table has 8 entries, while the good abroad at row 3 gets a
				// table of 10.
				assertEquals(8, carro.getNatureza().getColecaoElementoTabela().size());
				assertEquals(List.of("Identificação/Aquisição", "Adquirentes", "Operação", "Apuração", "Cálculo do Imposto",
						"Consolidação"), Paineis.titulos(abas));
				for (int i = 0; i < abas.getTabCount(); i++) {
					assertTrue(abas.isEnabledAt(i), abas.getTitleAt(i));
				}
				contem(Paineis.aba(abas, "Identificação/Aquisição"), "529.183.746-28", "Brasil",
						"Automóvel Volvo XC60 2019, placa RTA1B23, RENAVAM 01234567890", "15/04/2019", "180.000,00");
				contem(Paineis.aba(abas, "Adquirentes"), "417.329.856-01", "MARCOS ANTÔNIO VIEIRA");
				contem(Paineis.aba(abas, "Operação"), "Compra e venda", "20/03/2025", "250.000,00", "5.000,00");
				// Sale 250.000,00 minus costs 5.000,00 is 245.000,00. Minus the 180.000,00 cost of
				// acquisition that leaves a gain of 65.000,00, and 15% of it is 9.750,00.
				contem(Paineis.aba(abas, "Apuração"), "250.000,00", "245.000,00", "180.000,00", "65.000,00");
				contem(Paineis.aba(abas, "Cálculo do Imposto"), "65.000,00", "15,0000", "9.750,00");
				contem(Paineis.aba(abas, "Consolidação"), "250.000,00", "65.000,00", "9.750,00");
				Programa.voltar();

				// A prazo no Brasil: the received instalments, and one instalment's detail.
				abas = abrir(listaBens(), 1);
				List<String> calculo = Paineis.aba(abas, "Cálculo do Imposto");
				// First instalment: 160.000,00 minus 4.800,00 is 155.200,00. Minus the 100.000,00
				// cost share that gives a gain of 55.200,00, taxed at 15% as 8.280,00. Both
				// instalments together come to a gain of 115.200,00 and a tax of 17.280,00.
				contem(calculo, "05/02/2025", "160.000,00", "155.200,00", "100.000,00", "55.200,00", "8.280,00", "05/08/2025",
						"9.000,00", "Total", "115.200,00", "17.280,00");
				// The instalment table is inside the tab selected by the last Paineis.aba call,
				// which is "Cálculo do Imposto".
				Paineis.clicarNaLinha((Container) abas.getSelectedComponent(), 0, "Visualizar");
				PainelParcelaBrasilDetalhe parcela = assertInstanceOf(PainelParcelaBrasilDetalhe.class,
						ControladorGui.getPainelAtualmenteExibido());
				contem(Paineis.textos(parcela), "05/02/2025", "160.000,00", "4.800,00", "155.200,00", "100.000,00",
						"55.200,00", "8.280,00");
				// Going back from the instalment detail returns to the good's tabs. A second
				// voltar is needed to reach the list again.
				Programa.voltar();
				assertInstanceOf(PainelDadosBensMoveis.class, ControladorGui.getPainelAtualmenteExibido());
				Programa.voltar();

				// No exterior, a prazo, with both origins: the nature table abroad, the split by
				// origin, the adjustment on the last instalment and an instalment's detail.
				abas = abrir(listaBens(), 3);
				assertEquals(10, gcap().getBensMoveis().itens().get(3).getNatureza().getColecaoElementoTabela().size());
				contem(Paineis.aba(abas, "Identificação/Aquisição"), "Exterior", "30.000,00", "20.000,00", "50.000,00");
				contem(Paineis.aba(abas, "Operação"), "5,7000", "90.000,00", "PT", "5.000,00");
				// 307.800,00 minus 96.000,00 gives the 211.800,00 national-currency part of the
				// gain, and adding the 91.200,00 foreign part makes 303.000,00.
				contem(Paineis.aba(abas, "Apuração"), "Origem dos Rendimentos em Moeda Nacional (60,0000%)", "307.800,00", "96.000,00",
						"211.800,00", "36.000,00", "91.200,00", "303.000,00");
				calculo = Paineis.aba(abas, "Cálculo do Imposto");
				// Instalment gains of 151.500,00 and 141.000,00 add up to 292.500,00. 15% of that
				// is 43.875,00, and after subtracting 5.000,00 it is 38.875,00, which splits by
				// instalment into 20.225,00 and 18.650,00.
				contem(calculo, "10/03/2025", "10/09/2025", "151.500,00", "141.000,00", "292.500,00", "43.875,00", "38.875,00",
						"20.225,00", "18.650,00");
				Paineis.clicarNaLinha((Container) abas.getSelectedComponent(), 1, "Visualizar");
				assertInstanceOf(PainelParcelaExteriorAmbasDetalhe.class, ControladorGui.getPainelAtualmenteExibido());
				contem(Paineis.textos((Container) ControladorGui.getPainelAtualmenteExibido()), "10/09/2025",
						"45.000,00", "5,4000", "97.800,00", "43.200,00", "141.000,00", "18.650,00");
				Programa.voltar();
				contem(Paineis.aba(abas, "Consolidação"), "499.500,00", "292.500,00", "43.875,00", "5.000,00", "38.875,00");
				Programa.voltar();

				// Bem de pequeno valor: no tax, and the reason shown.
				abas = abrir(listaBens(), 4);
				// The reason comes from the program's message bundle, so this check follows any
				// change to that text.
				contem(Paineis.aba(abas, "Cálculo do Imposto"), MensagemUtil.getMensagem("impostoDevidoZeroPorBemPequenoValor"));
				contem(Paineis.aba(abas, "Consolidação"), "20.000,00", "12.000,00");
				Programa.voltar();
				// Opening and leaving four goods neither added nor removed any rows.
				assertEquals(5, listaBens().getTabela().getRowCount());

				// Participação societária à vista: seven tabs with the cost by kind of share.
				Programa.abrirFicha(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS);
				abas = abrir(listaParticipacoes(), 0);
				assertInstanceOf(PainelDadosPSocietarias.class, ControladorGui.getPainelAtualmenteExibido());
				assertEquals(List.of("Identificação", "Adquirentes", "Apuração do Custo de Aquisição", "Operação", "Apuração",
						"Cálculo do Imposto", "Consolidação"), Paineis.titulos(abas));
				for (int i = 0; i < abas.getTabCount(); i++) {
					assertTrue(abas.isEnabledAt(i), abas.getTitleAt(i));
				}
				contem(Paineis.aba(abas, "Identificação"), "529.183.746-28", "Quotas da Padaria Pão Dourado Ltda.", "12345678000195",
						"Quotas");
				contem(Paineis.aba(abas, "Adquirentes"), "902.617.354-06", "RAFAEL GOMES PEREIRA");
				// 10.000 quotas at 1,00 each give a cost of 10.000,00. A sale of 150.000,00 minus
				// that cost leaves 140.000,00, and 15% of it is 21.000,00.
				contem(Paineis.aba(abas, "Apuração do Custo de Aquisição"), "Quotas", "10.000", "1,00", "10.000,00");
				contem(Paineis.aba(abas, "Operação"), "Compra e venda", "30/04/2025", "150.000,00");
				contem(Paineis.aba(abas, "Apuração"), "150.000,00", "10.000,00", "140.000,00");
				contem(Paineis.aba(abas, "Cálculo do Imposto"), "140.000,00", "15,0000", "21.000,00");
				contem(Paineis.aba(abas, "Consolidação"), "150.000,00", "140.000,00", "21.000,00");
				Programa.voltar();

				// A prazo: the cost of two kinds of share, the instalments and one instalment's detail.
				abas = abrir(listaParticipacoes(), 1);
				// 5.000 ordinary shares × 12,50 = 62.500,00, and 2.000 preferred shares × 18,75 =
				// 37.500,00, for a total cost of 100.000,00.
				contem(Paineis.aba(abas, "Apuração do Custo de Aquisição"), "Ações ordinárias", "5.000", "12,50", "62.500,00",
						"Ações preferenciais", "2.000", "18,75", "37.500,00", "100.000,00");
				contem(Paineis.aba(abas, "Cálculo do Imposto"), "15/06/2025", "200.000,00", "142.000,00", "21.300,00", "15/12/2025",
						"75.000,00", "11.250,00", "217.000,00", "32.550,00");
				Paineis.clicarNaLinha((Container) abas.getSelectedComponent(), 0, "Visualizar");
				PainelParcelaDetalhePSocietaria detalhe = assertInstanceOf(PainelParcelaDetalhePSocietaria.class,
						ControladorGui.getPainelAtualmenteExibido());
				// 200.000,00 minus 8.000,00 is 192.000,00. Minus the 50.000,00 cost share it
				// leaves 142.000,00, and 15% of that is 21.300,00.
				contem(Paineis.textos(detalhe), "15/06/2025", "200.000,00", "8.000,00", "192.000,00", "50.000,00",
						"142.000,00", "21.300,00");
				Programa.voltar();
				assertInstanceOf(PainelDadosPSocietarias.class, ControladorGui.getPainelAtualmenteExibido());
				Programa.voltar();

				// Pequeno valor (ações do mercado de balcão): no tax, and the reason shown.
				abas = abrir(listaParticipacoes(), 2);
				contem(Paineis.aba(abas, "Cálculo do Imposto"), MensagemUtil.getMensagem("impostoDevidoZeroPorBemPequenoValor"));
				Programa.voltar();
				assertEquals(3, listaParticipacoes().getTabela().getRowCount());
				// Just viewing every page did not change the totals carried into the declaration.
				assertEquals(TOTAIS_TITULAR, totais(gcap().getTotalDeclaracao()));
			});
			assertEquals(List.of(), dialogos.getMensagens());
		}
	}

	@Test
	void naturezaDeAliquotaFixaTiraAPerguntaDeAlienacaoParcialAoAbrirOBem() throws Exception {
		importar(DEMONSTRATIVO, "OK");
		try (Dialogos dialogos = new Dialogos()) {
			Programa.naTela(() -> {
				AlienacaoBemMovel carro = gcap().getBensMoveis().itens().get(0);
				// Both fields are set directly on the model before the good is opened, so the only
				// thing that can empty the partial-sale answer is opening the "Operação" tab.
				carro.getNatureza().setConteudo(String.valueOf(AlienacaoBem.CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA));
				carro.getAlienacaoParcial().setConteudo(Logico.SIM);
				Paineis.aba(abrir(listaBens(), 0), "Operação");
				assertTrue(carro.getAlienacaoParcial().isVazio());
			});
		}
	}

	/** A statement written by the program's writer: the sample's first movable good and company share, for the CPF. */
	private File demonstrativoDe(String cpf) throws Exception {
		GCAP lido = new GCAP();
		// Goes through the program's own reader, so the written copy keeps every field the import
		// knows about.
		ImportadorTxt.carregar(DEMONSTRATIVO, lido, true);
		AlienacaoBemMovel bem = lido.getBensMoveis().itens().get(0);
		AlienacaoParticipacaoSocietaria participacao = lido.getpSocietarias().itens().get(0);
		// The first good and the first share are held as references before the lists are emptied.
		// They are then given the new CPF and added back as the only items.
		lido.getBensMoveis().itens().clear();
		lido.getpSocietarias().itens().clear();
		bem.getCpf().setConteudo(cpf);
		participacao.getCpf().setConteudo(cpf);
		lido.getBensMoveis().add(bem);
		lido.getpSocietarias().add(participacao);
		File arquivo = new File(pasta, "gcap-" + cpf + ".txt");
		// Goes through the program's own writer, so the file is in the same format the import
		// expects.
		GravadorTXT.gravar(lido, arquivo);
		return arquivo;
	}

	@Test
	void excluiDeCadaListaComConfirmacaoERecalculaOsTotaisDaDeclaracao() throws Exception {
		Programa.adicionarDependente(CPF_DEPENDENTE, "CLARA RIBEIRO NUNES");
		importar(DEMONSTRATIVO, "OK");
		// The dependent's CPF has no statement yet, so this second import asks for no confirmation
		// and adds to the first one instead of replacing it.
		importar(demonstrativoDe(CPF_DEPENDENTE), "OK");
		Programa.naTela(() -> {
			assertEquals(6, listaBens().getTabela().getRowCount());
			assertEquals(4, gcap().getpSocietarias().size());
			assertEquals(2, gcap().getConsolidacoes().size());
			// Compared with the titular's totals, the taxed income rises by 205.000,00, which is
			// the 65.000,00 and 140.000,00 gains of the copied good and share. Tax due and tax
			// paid each rise by 30.750,00, which is 9.750,00 + 21.000,00.
			assertEquals(List.of("20.000,00", "1.160.050,00", "174.007,50", "161.007,50"), totais(gcap().getTotalDeclaracao()));
			assertEquals("603.817.254-80", Paineis.linha(listaBens().getTabela(), 5).get(2));
			// Row 5 is the only row carrying the dependent's CPF, as the assertion just above
			// shows.
			listaBens().getTabela().setRowSelectionInterval(5, 5);
		});
		// Answering "Não" to the warning that the CPF's whole statement will go leaves all six
		// rows in place.
		assertEquals(List.of(MensagemUtil.getMensagem("gcap_excluir_cpf")),
				Dialogos.responder(() -> listaBens().getToolbar().getBtnExcluir().doClick(), "Não"));
		Programa.naTela(() -> assertEquals(6, listaBens().getTabela().getRowCount()));
		// The dependent's movable good takes the dependent's whole statement, company share included.
		Dialogos.responder(() -> listaBens().getToolbar().getBtnExcluir().doClick(), "Sim");
		Programa.naTela(() -> {
			assertEquals(5, listaBens().getTabela().getRowCount());
			// Only the titular's consolidation is left, and the totals go back to exactly the
			// single-statement figures.
			assertEquals(1, gcap().getConsolidacoes().size());
			assertEquals(CPF, gcap().getConsolidacoes().itens().get(0).getCpf().naoFormatado());
			assertEquals(TOTAIS_TITULAR, totais(gcap().getTotalDeclaracao()));
			assertEquals("8", gcap().getpSocietarias().itens().get(2).getCodigoOperacao().formatado());
			Programa.abrirFicha(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS);
			assertEquals(3, listaParticipacoes().getTabela().getRowCount());
			// Row 1 is the titular's "Ações da Metalúrgica Horizonte S.A.". Deleting it takes away
			// the titular's remaining statement.
			listaParticipacoes().getTabela().setRowSelectionInterval(1, 1);
		});
		// From the company-shares list, the titular's share takes the titular's statement.
		assertEquals(List.of(MensagemUtil.getMensagem("gcap_excluir_cpf")),
				Dialogos.responder(() -> listaParticipacoes().getToolbar().getBtnExcluir().doClick(), "Sim"));
		Programa.naTela(() -> {
			assertEquals(0, listaParticipacoes().getTabela().getRowCount());
			assertEquals(0, gcap().getBensMoveis().size());
			assertEquals(0, gcap().getConsolidacoes().size());
			// With no consolidation left, all four totals fall to zero.
			assertEquals(List.of("0,00", "0,00", "0,00", "0,00"), totais(gcap().getTotalDeclaracao()));
			Programa.abrirFicha(NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS);
			assertEquals(0, listaBens().getTabela().getRowCount());
			// Once the statement is deleted, the CPF is no longer listed as having a statement.
			assertFalse(gcap().obterCpfsDemonstrativos().contains(CPF));
		});
	}
}
