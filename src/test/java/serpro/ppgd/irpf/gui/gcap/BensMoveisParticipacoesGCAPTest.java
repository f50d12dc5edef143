package serpro.ppgd.irpf.gui.gcap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gcap.GCAP;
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
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.testes.Dialogos;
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
	private static final File DEMONSTRATIVO = new File("src/test/resources/gcap/demonstrativo-gcap-52918374628.txt");
	private static final List<String> TOTAIS_TITULAR = List.of("20.000,00", "955.050,00", "143.257,50", "130.257,50");

	@TempDir
	File pasta;

	@BeforeEach
	void abrirDeclaracao() throws Exception {
		assertTrue(Programa.iniciar());
		Programa.naTela(() -> {
			IdentificadorDeclaracao id = new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			id.getNome().setConteudo("OTÁVIO RIBEIRO NUNES");
			IRPFFacade.criarDeclaracao(id);
			ControladorGui.atualizarNumeroDemonstrativos();
			ControladorGui.abrirDemonstrativo(new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO), false);
			abrirFicha(NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS);
		});
	}

	@AfterEach
	void excluir() throws Exception {
		Programa.naTela(() -> {
			if (ControladorGui.isDemonstrativoAberto()) {
				ControladorGui.fecharDemonstrativo();
			}
			IRPFFacade.excluirDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			ControladorGui.atualizarNumeroDemonstrativos();
		});
	}

	private static void abrirFicha(String painel) {
		ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(painel).doClick(true);
	}

	private static PainelListaBemMovel listaBens() {
		return assertInstanceOf(PainelListaBemMovel.class, ControladorGui.getPainelAtualmenteExibido());
	}

	private static PainelListaPSocietarias listaParticipacoes() {
		return assertInstanceOf(PainelListaPSocietarias.class, ControladorGui.getPainelAtualmenteExibido());
	}

	private static GCAP gcap() {
		return ControladorGui.getDemonstrativoAberto().getGCAP();
	}

	/** Clicks the shown list's import button choosing the file; the dialogs' texts. */
	private static List<String> importar(File arquivo, Object... respostas) throws Exception {
		Object[] todas = new Object[respostas.length + 1];
		todas[0] = arquivo;
		System.arraycopy(respostas, 0, todas, 1, respostas.length);
		try (Dialogos dialogos = new Dialogos(todas)) {
			Programa.naTela(() -> ((PainelListaAb) ControladorGui.getPainelAtualmenteExibido()).getToolbar().getBtnNovo().doClick());
			return dialogos.getMensagens();
		}
	}

	private static String texto(Object valor) {
		return valor instanceof Informacao ? ((Informacao<?>) valor).formatado() : String.valueOf(valor);
	}

	private static List<String> linha(JTable tabela, int linha) {
		List<String> celulas = new ArrayList<>();
		for (int c = 0; c < tabela.getColumnCount(); c++) {
			celulas.add(texto(tabela.getValueAt(linha, c)));
		}
		return celulas;
	}

	/** The texts on show: labels (without html) and the values of the edit fields and tables, in order. */
	private static List<String> textos(Container c, List<String> textos) {
		for (Component f : c.getComponents()) {
			if (!f.isVisible()) {
				continue;
			}
			if (f instanceof JLabel && ((JLabel) f).getText() != null) {
				textos.add(((JLabel) f).getText().replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim());
			} else if (f instanceof JEditCampo && ((JEditCampo) f).getInformacao() != null) {
				textos.add(((JEditCampo) f).getInformacao().formatado());
			} else if (f instanceof JTable) {
				JTable t = (JTable) f;
				for (int r = 0; r < t.getRowCount(); r++) {
					textos.addAll(linha(t, r));
				}
			}
			if (f instanceof Container) {
				textos((Container) f, textos);
			}
		}
		return textos;
	}

	private static <T> T procura(Container c, Class<T> tipo) {
		for (Component f : c.getComponents()) {
			if (tipo.isInstance(f) && f.isVisible()) {
				return tipo.cast(f);
			}
			if (f instanceof Container && f.isVisible()) {
				T t = procura((Container) f, tipo);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static AbstractButton botao(Container c, String texto) {
		for (Component f : c.getComponents()) {
			if (f instanceof AbstractButton && texto.equals(((AbstractButton) f).getText()) && f.isVisible()) {
				return (AbstractButton) f;
			}
			if (f instanceof Container && f.isVisible()) {
				AbstractButton b = botao((Container) f, texto);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Opens the list row with "Abrir"; the detail page's tabs. */
	private static JTabbedPane abrir(PainelListaAb lista, int linha) {
		lista.getTabela().setRowSelectionInterval(linha, linha);
		lista.getToolbar().getBtnAbrir().doClick();
		return ((PainelDemonstrativoAb) ControladorGui.getPainelAtualmenteExibido()).getTabbedPane();
	}

	private static List<String> aba(JTabbedPane abas, String titulo) {
		int i = abas.indexOfTab(titulo);
		abas.setSelectedIndex(i);
		return textos((Container) abas.getComponentAt(i), new ArrayList<>());
	}

	private static List<String> titulos(JTabbedPane abas) {
		List<String> titulos = new ArrayList<>();
		for (int i = 0; i < abas.getTabCount(); i++) {
			titulos.add(abas.getTitleAt(i));
		}
		return titulos;
	}

	/** Selects the instalment row in the shown tab's table and opens it with "Visualizar". */
	private static void visualizarParcela(JTabbedPane abas, int linha) {
		Container painelCalculo = (Container) abas.getSelectedComponent();
		procura(painelCalculo, JTable.class).setRowSelectionInterval(linha, linha);
		botao(painelCalculo, "Visualizar").doClick();
	}

	private static void voltar() {
		((PainelDemonstrativoAb) ControladorGui.getPainelAtualmenteExibido()).executaVoltar();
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
		assertEquals(List.of(MensagemUtil.getMensagem("importacao_gcap_sucesso")), importar(DEMONSTRATIVO, "OK"));
		Programa.naTela(() -> {
			JTable tabela = listaBens().getTabela();
			assertEquals(5, tabela.getRowCount());
			assertEquals(List.of("1", "Automóvel Volvo XC60 2019, placa RTA1B23, RENAVAM 01234567890", "529.183.746-28",
					"01/01/2025 - 31/12/2025", "Brasil"), linha(tabela, 0));
			assertEquals("Pintura a óleo \"Paisagem do Tejo\", adquirida em Lisboa", linha(tabela, 3).get(1));
			assertEquals(1, gcap().getConsolidacoes().size());
			assertEquals(TOTAIS_TITULAR, totais(gcap().getTotalDeclaracao()));
			assertEquals("8", gcap().getpSocietarias().itens().get(2).getCodigoOperacao().formatado());

			abrirFicha(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS);
			tabela = listaParticipacoes().getTabela();
			assertEquals(3, tabela.getRowCount());
			assertEquals(List.of("1", "Quotas da Padaria Pão Dourado Ltda.", "529.183.746-28", "01/01/2025 - 31/12/2025",
					"Brasil"), linha(tabela, 0));
			assertEquals("Ações da Metalúrgica Horizonte S.A.", linha(tabela, 1).get(1));
		});
		// The same statement imported from the company-shares list replaces it, after the user confirms.
		List<String> mensagens = importar(DEMONSTRATIVO, "Sim", "OK");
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
		try (Dialogos dialogos = new Dialogos()) {
			Programa.naTela(() -> {
				// Bem móvel no Brasil, à vista: the nature table of Brazil, the six tabs enabled.
				JTabbedPane abas = abrir(listaBens(), 0);
				assertInstanceOf(PainelDadosBensMoveis.class, ControladorGui.getPainelAtualmenteExibido());
				AlienacaoBemMovel carro = gcap().getBensMoveis().itens().get(0);
				assertEquals(8, carro.getNatureza().getColecaoElementoTabela().size());
				assertEquals(List.of("Identificação/Aquisição", "Adquirentes", "Operação", "Apuração", "Cálculo do Imposto",
						"Consolidação"), titulos(abas));
				for (int i = 0; i < abas.getTabCount(); i++) {
					assertTrue(abas.isEnabledAt(i), abas.getTitleAt(i));
				}
				contem(aba(abas, "Identificação/Aquisição"), "529.183.746-28", "Brasil",
						"Automóvel Volvo XC60 2019, placa RTA1B23, RENAVAM 01234567890", "15/04/2019", "180.000,00");
				contem(aba(abas, "Adquirentes"), "417.329.856-01", "MARCOS ANTÔNIO VIEIRA");
				contem(aba(abas, "Operação"), "Compra e venda", "20/03/2025", "250.000,00", "5.000,00");
				contem(aba(abas, "Apuração"), "250.000,00", "245.000,00", "180.000,00", "65.000,00");
				contem(aba(abas, "Cálculo do Imposto"), "65.000,00", "15,0000", "9.750,00");
				contem(aba(abas, "Consolidação"), "250.000,00", "65.000,00", "9.750,00");
				voltar();

				// A prazo no Brasil: the received instalments, and one instalment's detail.
				abas = abrir(listaBens(), 1);
				List<String> calculo = aba(abas, "Cálculo do Imposto");
				contem(calculo, "05/02/2025", "160.000,00", "155.200,00", "100.000,00", "55.200,00", "8.280,00", "05/08/2025",
						"9.000,00", "Total", "115.200,00", "17.280,00");
				visualizarParcela(abas, 0);
				PainelParcelaBrasilDetalhe parcela = assertInstanceOf(PainelParcelaBrasilDetalhe.class,
						ControladorGui.getPainelAtualmenteExibido());
				contem(textos(parcela, new ArrayList<>()), "05/02/2025", "160.000,00", "4.800,00", "155.200,00", "100.000,00",
						"55.200,00", "8.280,00");
				voltar();
				assertInstanceOf(PainelDadosBensMoveis.class, ControladorGui.getPainelAtualmenteExibido());
				voltar();

				// No exterior, a prazo, with both origins: the nature table abroad, the split by
				// origin, the adjustment on the last instalment and an instalment's detail.
				abas = abrir(listaBens(), 3);
				assertEquals(10, gcap().getBensMoveis().itens().get(3).getNatureza().getColecaoElementoTabela().size());
				contem(aba(abas, "Identificação/Aquisição"), "Exterior", "30.000,00", "20.000,00", "50.000,00");
				contem(aba(abas, "Operação"), "5,7000", "90.000,00", "PT", "5.000,00");
				contem(aba(abas, "Apuração"), "Origem dos Rendimentos em Moeda Nacional (60,0000%)", "307.800,00", "96.000,00",
						"211.800,00", "36.000,00", "91.200,00", "303.000,00");
				calculo = aba(abas, "Cálculo do Imposto");
				contem(calculo, "10/03/2025", "10/09/2025", "151.500,00", "141.000,00", "292.500,00", "43.875,00", "38.875,00",
						"20.225,00", "18.650,00");
				visualizarParcela(abas, 1);
				assertInstanceOf(PainelParcelaExteriorAmbasDetalhe.class, ControladorGui.getPainelAtualmenteExibido());
				contem(textos((Container) ControladorGui.getPainelAtualmenteExibido(), new ArrayList<>()), "10/09/2025",
						"45.000,00", "5,4000", "97.800,00", "43.200,00", "141.000,00", "18.650,00");
				voltar();
				contem(aba(abas, "Consolidação"), "499.500,00", "292.500,00", "43.875,00", "5.000,00", "38.875,00");
				voltar();

				// Bem de pequeno valor: no tax, and the reason shown.
				abas = abrir(listaBens(), 4);
				contem(aba(abas, "Cálculo do Imposto"), MensagemUtil.getMensagem("impostoDevidoZeroPorBemPequenoValor"));
				contem(aba(abas, "Consolidação"), "20.000,00", "12.000,00");
				voltar();
				assertEquals(5, listaBens().getTabela().getRowCount());

				// Participação societária à vista: seven tabs with the cost by kind of share.
				abrirFicha(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS);
				abas = abrir(listaParticipacoes(), 0);
				assertInstanceOf(PainelDadosPSocietarias.class, ControladorGui.getPainelAtualmenteExibido());
				assertEquals(List.of("Identificação", "Adquirentes", "Apuração do Custo de Aquisição", "Operação", "Apuração",
						"Cálculo do Imposto", "Consolidação"), titulos(abas));
				for (int i = 0; i < abas.getTabCount(); i++) {
					assertTrue(abas.isEnabledAt(i), abas.getTitleAt(i));
				}
				contem(aba(abas, "Identificação"), "529.183.746-28", "Quotas da Padaria Pão Dourado Ltda.", "12345678000195",
						"Quotas");
				contem(aba(abas, "Adquirentes"), "902.617.354-06", "RAFAEL GOMES PEREIRA");
				contem(aba(abas, "Apuração do Custo de Aquisição"), "Quotas", "10.000", "1,00", "10.000,00");
				contem(aba(abas, "Operação"), "Compra e venda", "30/04/2025", "150.000,00");
				contem(aba(abas, "Apuração"), "150.000,00", "10.000,00", "140.000,00");
				contem(aba(abas, "Cálculo do Imposto"), "140.000,00", "15,0000", "21.000,00");
				contem(aba(abas, "Consolidação"), "150.000,00", "140.000,00", "21.000,00");
				voltar();

				// A prazo: the cost of two kinds of share, the instalments and one instalment's detail.
				abas = abrir(listaParticipacoes(), 1);
				contem(aba(abas, "Apuração do Custo de Aquisição"), "Ações ordinárias", "5.000", "12,50", "62.500,00",
						"Ações preferenciais", "2.000", "18,75", "37.500,00", "100.000,00");
				contem(aba(abas, "Cálculo do Imposto"), "15/06/2025", "200.000,00", "142.000,00", "21.300,00", "15/12/2025",
						"75.000,00", "11.250,00", "217.000,00", "32.550,00");
				visualizarParcela(abas, 0);
				PainelParcelaDetalhePSocietaria detalhe = assertInstanceOf(PainelParcelaDetalhePSocietaria.class,
						ControladorGui.getPainelAtualmenteExibido());
				contem(textos(detalhe, new ArrayList<>()), "15/06/2025", "200.000,00", "8.000,00", "192.000,00", "50.000,00",
						"142.000,00", "21.300,00");
				voltar();
				assertInstanceOf(PainelDadosPSocietarias.class, ControladorGui.getPainelAtualmenteExibido());
				voltar();

				// Pequeno valor (ações do mercado de balcão): no tax, and the reason shown.
				abas = abrir(listaParticipacoes(), 2);
				contem(aba(abas, "Cálculo do Imposto"), MensagemUtil.getMensagem("impostoDevidoZeroPorBemPequenoValor"));
				voltar();
				assertEquals(3, listaParticipacoes().getTabela().getRowCount());
				assertEquals(TOTAIS_TITULAR, totais(gcap().getTotalDeclaracao()));
			});
			assertEquals(List.of(), dialogos.getMensagens());
		}
	}

	/** A statement written by the program's writer: the sample's first movable good and company share, for the CPF. */
	private File demonstrativoDe(String cpf) throws Exception {
		GCAP lido = new GCAP();
		ImportadorTxt.carregar(DEMONSTRATIVO, lido, true);
		AlienacaoBemMovel bem = lido.getBensMoveis().itens().get(0);
		AlienacaoParticipacaoSocietaria participacao = lido.getpSocietarias().itens().get(0);
		lido.getBensMoveis().itens().clear();
		lido.getpSocietarias().itens().clear();
		bem.getCpf().setConteudo(cpf);
		participacao.getCpf().setConteudo(cpf);
		lido.getBensMoveis().add(bem);
		lido.getpSocietarias().add(participacao);
		File arquivo = new File(pasta, "gcap-" + cpf + ".txt");
		GravadorTXT.gravar(lido, arquivo);
		return arquivo;
	}

	@Test
	void excluiDeCadaListaComConfirmacaoERecalculaOsTotaisDaDeclaracao() throws Exception {
		Programa.naTela(() -> {
			Dependente dependente = new Dependente();
			dependente.getCpfDependente().setConteudo(CPF_DEPENDENTE);
			dependente.getNome().setConteudo("CLARA RIBEIRO NUNES");
			ControladorGui.getDemonstrativoAberto().getDependentes().add(dependente);
		});
		importar(DEMONSTRATIVO, "OK");
		importar(demonstrativoDe(CPF_DEPENDENTE), "OK");
		Programa.naTela(() -> {
			assertEquals(6, listaBens().getTabela().getRowCount());
			assertEquals(4, gcap().getpSocietarias().size());
			assertEquals(2, gcap().getConsolidacoes().size());
			assertEquals(List.of("20.000,00", "1.160.050,00", "174.007,50", "161.007,50"), totais(gcap().getTotalDeclaracao()));
			assertEquals("603.817.254-80", linha(listaBens().getTabela(), 5).get(2));
			listaBens().getTabela().setRowSelectionInterval(5, 5);
		});
		try (Dialogos dialogos = new Dialogos("Não")) {
			Programa.naTela(() -> listaBens().getToolbar().getBtnExcluir().doClick());
			assertEquals(List.of(MensagemUtil.getMensagem("gcap_excluir_cpf")), dialogos.getMensagens());
		}
		Programa.naTela(() -> assertEquals(6, listaBens().getTabela().getRowCount()));
		// The dependent's movable good takes the dependent's whole statement, company share included.
		try (Dialogos dialogos = new Dialogos("Sim")) {
			Programa.naTela(() -> listaBens().getToolbar().getBtnExcluir().doClick());
		}
		Programa.naTela(() -> {
			assertEquals(5, listaBens().getTabela().getRowCount());
			assertEquals(1, gcap().getConsolidacoes().size());
			assertEquals(CPF, gcap().getConsolidacoes().itens().get(0).getCpf().naoFormatado());
			assertEquals(TOTAIS_TITULAR, totais(gcap().getTotalDeclaracao()));
			assertEquals("8", gcap().getpSocietarias().itens().get(2).getCodigoOperacao().formatado());
			abrirFicha(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS);
			assertEquals(3, listaParticipacoes().getTabela().getRowCount());
			listaParticipacoes().getTabela().setRowSelectionInterval(1, 1);
		});
		// From the company-shares list, the titular's share takes the titular's statement.
		try (Dialogos dialogos = new Dialogos("Sim")) {
			Programa.naTela(() -> listaParticipacoes().getToolbar().getBtnExcluir().doClick());
			assertEquals(List.of(MensagemUtil.getMensagem("gcap_excluir_cpf")), dialogos.getMensagens());
		}
		Programa.naTela(() -> {
			assertEquals(0, listaParticipacoes().getTabela().getRowCount());
			assertEquals(0, gcap().getBensMoveis().size());
			assertEquals(0, gcap().getConsolidacoes().size());
			assertEquals(List.of("0,00", "0,00", "0,00", "0,00"), totais(gcap().getTotalDeclaracao()));
			abrirFicha(NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS);
			assertEquals(0, listaBens().getTabela().getRowCount());
			assertFalse(gcap().obterCpfsDemonstrativos().contains(CPF));
		});
	}
}
