/*
 * Drives the rural activity pages of an open declaration through their real widgets and checks
 * both the widgets and the AtividadeRural model behind them. Each test opens a fresh declaration
 * and deletes it afterwards. The helpers work together: atual returns the page shown now (detail
 * pages replace list pages), ar returns the model of the open declaration, and digitar types into
 * the widget bound to a model field. Some values are set straight on the model instead; a page
 * opened after that shows them, and one already shown does not until it is redrawn. Steps that
 * raise dialogs run inside Dialogos, whose collected messages are checked after the GUI step ends.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.atividaderural.ApuracaoResultado;
import serpro.ppgd.irpf.atividaderural.ArquivoAtividadeRural;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.atividaderural.ParticipanteImovelAR;
import serpro.ppgd.irpf.atividaderural.brasil.ApuracaoResultadoBrasil;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * The jobs of the rural activity fichas, with a declaration open in the running program: properties
 * in Brazil and abroad (add, edit, cancel an edit, delete, participants only below 100%), income and
 * expenses (the Brazil monthly grid and the per-country list abroad, with their totals), the result
 * computed on the result page, debts with a totals row, the herd grid keeping what is typed across a
 * reopening, and the import of a rural activity file.
 */
class AtividadeRuralTest {

	private static final String CPF = "31827465026";
	private static final String CPF_OUTRO = "64057192352";
	/**
	 * Used to reopen the same declaration after closing it, in the herd test.
	 */
	private static final IdentificadorDeclaracao ID = new IdentificadorDeclaracao(CPF,
			IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);

	@TempDir
	File pasta;

	@BeforeEach
	void abrirDeclaracao() throws Exception {
		Programa.abrirDeclaracao(CPF, "JOAQUIM CAMPOS DO VALE");
	}

	@AfterEach
	void excluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
	}

	private static PainelDemonstrativoIf atual() {
		return ControladorGui.getPainelAtualmenteExibido();
	}

	private static AtividadeRural ar() {
		return ControladorGui.getDemonstrativoAberto().getAtividadeRural();
	}

	/** Types the text into the widget of the page bound to the field, then Enter. */
	private static void digitar(Object painel, Informacao<?> info, String texto) {
		JEditCampo edit = Paineis.campo((Container) painel, info);
		assertNotNull(edit, info.getNomeCampo());
		Paineis.digitar(edit, texto);
	}

	/** Clicks "Importar" on the shown tab of the income and expenses page, answering the dialogs; their texts. */
	private static List<String> importar(Object... respostas) throws Exception {
		return Dialogos.responder(
				() -> Paineis.clicar((Container) ((PainelReceitasDespesas) atual()).getAbaSelecionada(), "Importar"), respostas);
	}

	/**
	 * The code and the exploitation condition are set on the model directly and the rest is typed.
	 * A share of 100,00 leaves the "Participantes" button disabled.
	 */
	private static void preencherImovel(PainelAbaDadosImovelBrasilDetalhe det, ImovelARBrasil imovel, String codigo,
			String nome) {
		imovel.getCodigo().setConteudo(codigo);
		imovel.getCondicaoExploracao().setConteudo("1");
		digitar(det, imovel.getNome(), nome);
		digitar(det, imovel.getLocalizacao(), "ESTRADA DO RIBEIRÃO, KM 4 - ITAPETININGA/SP");
		digitar(det, imovel.getCIB(), "AB123456");
		digitar(det, imovel.getArea(), "42,5");
		digitar(det, imovel.getParticipacao(), "100,00");
	}

	@Test
	void imoveisNoBrasilENoExteriorIncluirEditarCancelarExcluirEParticipantes() throws Exception {
		Programa.naTela(() -> {
			PainelIdentificacaoImovel pagina = assertInstanceOf(PainelIdentificacaoImovel.class,
					Programa.abrirFicha(NavegacaoIf.PAINEL_AR_IDENTIFICACAO));
			PainelAbaDadosImovelBrasilLista lista = assertInstanceOf(PainelAbaDadosImovelBrasilLista.class,
					pagina.getAbaSelecionada());

			// "Novo" adds the item to the model before the detail page opens, which is why get(0)
			// exists right after the click; the first item gets index 1.
			lista.getToolbar().getBtnNovo().doClick();
			PainelAbaDadosImovelBrasilDetalhe det = assertInstanceOf(PainelAbaDadosImovelBrasilDetalhe.class, atual());
			ImovelARBrasil primeiro = ar().getBrasil().getIdentificacaoImovel().itens().get(0);
			assertEquals(1, primeiro.getIndice().asInteger());
			preencherImovel(det, primeiro, "2", "FAZENDA SANTA CLARA");
			// The model keeps the CIB unformatted; the list shows it formatted, as "AB12345-6"
			// further down.
			assertEquals("AB123456", primeiro.getCIB().naoFormatado());

			// participants: only below 100%; back at 100% the list is emptied
			AbstractButton participantes = Paineis.botao(det, "Participantes");
			assertFalse(participantes.isEnabled());
			digitar(det, primeiro.getParticipacao(), "50,00");
			assertTrue(participantes.isEnabled());
			ParticipanteImovelAR socio = new ParticipanteImovelAR();
			socio.getNi().setConteudo(CPF_OUTRO);
			socio.getNome().setConteudo("ANTONIO DO VALE");
			primeiro.getParticipantesImovelAR().add(socio);
			// The participants list panel is built directly on the property's list. Its label
			// takes the property index, so index 1 shows as "item 1".
			PainelQuadroAuxiliarParticipantesLista quadro = new PainelQuadroAuxiliarParticipantesLista(
					primeiro.getParticipantesImovelAR(), "Participantes", false, primeiro.getIndice().naoFormatado());
			assertEquals(1, quadro.getTabela().getRowCount());
			assertEquals("640.571.923-52", Paineis.celula(quadro.getTabela(), 0, 1));
			assertTrue(quadro.getLblQuadro().getText().contains("item 1"), quadro.getLblQuadro().getText());
			// Going back to 100% both disables the button and empties the participants already
			// added.
			digitar(det, primeiro.getParticipacao(), "100,00");
			assertFalse(participantes.isEnabled());
			assertTrue(primeiro.getParticipantesImovelAR().isVazio());
			det.executaVoltar();

			// Voltar returns to the same page instance, not a new one.
			assertTrue(atual() == pagina);
			lista.getToolbar().getBtnNovo().doClick();
			ImovelARBrasil segundo = ar().getBrasil().getIdentificacaoImovel().itens().get(1);
			assertEquals(2, segundo.getIndice().asInteger());
			preencherImovel((PainelAbaDadosImovelBrasilDetalhe) atual(), segundo, "1", "SÍTIO BOA VISTA");
			((PainelAbaDadosImovelBrasilDetalhe) atual()).executaVoltar();
			JTable tabela = lista.getTabela();
			assertEquals(2, tabela.getRowCount());
			// sorted by the code: the second property (code 1) comes first
			assertEquals("SÍTIO BOA VISTA", Paineis.celula(tabela, 0, 2));
			assertEquals("AB12345-6", Paineis.celula(tabela, 0, 4));

			// edit the first one and cancel: it comes back as it was, in its place
			tabela.setRowSelectionInterval(1, 1);
			lista.getToolbar().getBtnAbrir().doClick();
			PainelAbaDadosImovelBrasilDetalhe edicao = assertInstanceOf(PainelAbaDadosImovelBrasilDetalhe.class, atual());
			digitar(edicao, primeiro.getNome(), "NOME ERRADO");
			digitar(edicao, primeiro.getArea(), "1,0");
			assertEquals("NOME ERRADO", primeiro.getNome().naoFormatado());
			// Cancel puts a new object in place of the edited one, holding the values from before
			// the edit. References held to the old item, such as primeiro, are stale afterwards.
			edicao.executaCancelar();
			ImovelARBrasil restaurado = ar().getBrasil().getIdentificacaoImovel().itens().get(0);
			assertNotSame(primeiro, restaurado);
			assertEquals("FAZENDA SANTA CLARA", restaurado.getNome().naoFormatado());
			assertEquals("42,5", restaurado.getArea().formatado());
			assertEquals(1, restaurado.getIndice().asInteger());
			assertEquals("FAZENDA SANTA CLARA", Paineis.celula(tabela, 1, 2));
		});

		// "Sim" answers the delete confirmation. Row 0 is SÍTIO BOA VISTA, so FAZENDA SANTA CLARA
		// is the one left.
		try (Dialogos dialogos = new Dialogos("Sim")) {
			Programa.naTela(() -> {
				PainelAbaDadosImovelBrasilLista lista = (PainelAbaDadosImovelBrasilLista) ((PainelIdentificacaoImovel) atual())
						.getAbaSelecionada();
				lista.getTabela().setRowSelectionInterval(0, 0);
				lista.getToolbar().getBtnExcluir().doClick();
				assertEquals(1, ar().getBrasil().getIdentificacaoImovel().size());
				assertEquals("FAZENDA SANTA CLARA", ar().getBrasil().getIdentificacaoImovel().itens().get(0).getNome().naoFormatado());
			});
			// The message is built from the same key and argument the page uses, so the check does
			// not hardcode its text.
			assertEquals(MensagemUtil.getMensagem("ConfirmaExcluirItens1", "imóvel(is)"), dialogos.getMensagens().get(0));
		}

		Programa.naTela(() -> {
			PainelIdentificacaoImovel pagina = (PainelIdentificacaoImovel) atual();
			// The false flag is passed to acionarAba unchanged from how the page is driven here;
			// the test only relies on the exterior tab being selected afterwards.
			pagina.acionarAba(PainelAbaDadosImovelExteriorLista.NOME_ABA, false);
			PainelAbaDadosImovelExteriorLista exterior = assertInstanceOf(PainelAbaDadosImovelExteriorLista.class,
					pagina.getAbaSelecionada());
			exterior.getToolbar().getBtnNovo().doClick();
			PainelAbaDadosImovelExteriorDetalhe det = assertInstanceOf(PainelAbaDadosImovelExteriorDetalhe.class, atual());
			ImovelAR imovel = ar().getExterior().getIdentificacaoImovel().itens().get(0);
			// one numbering for Brazil and abroad: the property left in Brazil is item 1
			assertEquals(2, imovel.getIndice().asInteger());
			digitar(det, imovel.getNome(), "ESTANCIA LA PAZ");
			// Cancelling a property that was just added removes it from the list.
			det.executaCancelar();
			assertTrue(ar().getExterior().getIdentificacaoImovel().isVazio());

			exterior.getToolbar().getBtnNovo().doClick();
			det = (PainelAbaDadosImovelExteriorDetalhe) atual();
			imovel = ar().getExterior().getIdentificacaoImovel().itens().get(0);
			digitar(det, imovel.getNome(), "ESTANCIA LA PAZ");
			digitar(det, imovel.getParticipacao(), "60,00");
			assertTrue(Paineis.botao(det, "Participantes").isEnabled());
			det.executaVoltar();
			assertTrue(atual() == pagina);
			// After Voltar the page comes back with the exterior tab still selected.
			assertEquals(PainelAbaDadosImovelExteriorLista.NOME_ABA, pagina.getTabbedPane().getTitleAt(pagina.getTabbedPane().getSelectedIndex()));
			assertEquals("ESTANCIA LA PAZ", Paineis.celula(exterior.getTabela(), 0, 2));
			// below 100% without participants the declaration has a pendency
			assertEquals(MensagemUtil.getMensagem(MensagensIf.AR_IMOVEL_PARTICIPACAO_EXPLORACAO_3),
					imovel.getParticipacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		});
	}

	@Test
	void receitasEDespesasMesAMesNoBrasilEPorPaisNoExteriorComTotais() throws Exception {
		Programa.naTela(() -> {
			PainelReceitasDespesas pagina = assertInstanceOf(PainelReceitasDespesas.class,
					Programa.abrirFicha(NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS));
			PainelAbaReceitasDespesasBrasil brasil = assertInstanceOf(PainelAbaReceitasDespesasBrasil.class,
					pagina.getAbaSelecionada());
			JTable grade = brasil.getTableReceitasDespesasBrasil();
			// Twelve months plus the totals row at index 12, which is not editable.
			assertEquals(13, grade.getRowCount());
			Paineis.editarCelula(grade, 0, 1, "10.000,00");
			Paineis.editarCelula(grade, 6, 1, "2.500,50");
			Paineis.editarCelula(grade, 3, 2, "4.000,00");
			// Column 1 totals to 10.000,00 + 2.500,50 = 12.500,50; column 2 has only the 4.000,00
			// typed in row 3.
			assertEquals("12.500,50", Paineis.celula(grade, 12, 1));
			assertEquals("4.000,00", Paineis.celula(grade, 12, 2));
			assertFalse(grade.isCellEditable(12, 1));
			// The model's gross revenue total follows the grid edits straight away.
			assertEquals("12.500,50", ar().getBrasil().getApuracaoResultado().getReceitaBrutaTotal().formatado());

			pagina.acionarAba(PainelAbaReceitasDespesasExteriorLista.NOME_ABA, false);
			PainelAbaReceitasDespesasExteriorLista exterior = assertInstanceOf(PainelAbaReceitasDespesasExteriorLista.class,
					pagina.getAbaSelecionada());
			// Each pair is a country code and the dollar result. The same values are typed for
			// each country apart from the dollar result, so only that sum is checked.
			for (String[] pais : new String[][] { { "063", "1.000,00" }, { "845", "-200,00" } }) {
				exterior.getToolbar().getBtnNovo().doClick();
				PainelAbaReceitasDespesasExteriorDetalhe det = assertInstanceOf(PainelAbaReceitasDespesasExteriorDetalhe.class,
						atual());
				List<ReceitaDespesa> itens = ar().getExterior().getReceitasDespesas().itens();
				// The item just added is the last one in the list.
				ReceitaDespesa rd = itens.get(itens.size() - 1);
				rd.getPais().setConteudo(pais[0]);
				digitar(det, rd.getReceitaBruta(), "50.000,00");
				digitar(det, rd.getDespesaCusteio(), "45.000,00");
				digitar(det, rd.getResultadoIMoedaOriginal(), "5.000,00");
				digitar(det, rd.getResultadoI_EmDolar(), pais[1]);
				assertEquals(pais[1], rd.getResultadoI_EmDolar().formatado());
				det.executaVoltar();
			}
			JTable lista = exterior.getTabela();
			// Two countries plus the totals row; its dollar total is 1.000,00 + (-200,00) =
			// 800,00, and the model's result holds the same sum.
			assertEquals(3, lista.getRowCount());
			assertEquals("Total", Paineis.celula(lista, 2, 0));
			assertEquals("800,00", Paineis.celula(lista, 2, 5));
			assertEquals("800,00", ar().getExterior().getApuracaoResultado().getResultadoI_EmDolar().formatado());
		});
	}

	@Test
	void apuracaoDoResultadoCalculadaPeloModeloComAOpcaoEscolhida() throws Exception {
		Programa.naTela(() -> {
			// Set on the model before the page opens, so the page shows the values from its first
			// draw.
			ar().getBrasil().getReceitasDespesas().getMes(2).getReceitaBruta().setConteudo("80.000,00");
			ar().getBrasil().getReceitasDespesas().getMes(8).getDespesaCusteio().setConteudo("30.000,00");
		});
		ApuracaoResultadoBrasil ap = ar().getBrasil().getApuracaoResultado();
		Programa.naTela(() -> {
			PainelApuracaoResultado pagina = assertInstanceOf(PainelApuracaoResultado.class,
					Programa.abrirFicha(NavegacaoIf.PAINEL_AR_APURACAO_RESULTADO));
			Component aba = pagina.getTabbedPane().getSelectedComponent();
			JEditCampo resultado = Paineis.campo((Container) aba, ap.getResultadoI());
			// Result I = 80.000,00 of revenue − 30.000,00 of expenses = 50.000,00, shown
			// read-only.
			assertEquals("50.000,00", ((JTextField) resultado.getComponenteEditor()).getText());
			assertFalse(((JTextField) resultado.getComponenteEditor()).isEditable());
			assertFalse(((JTextField) Paineis.campo((Container) aba, ap.getResultadoTributavel()).getComponenteEditor()).isEditable());
			// The 20% limit is 0,2 × 80.000,00 = 16.000,00.
			assertEquals("16.000,00", ((JTextField) Paineis.campo((Container) aba, ap.getLimiteVintePorCentoReceitaBruta())
					.getComponenteEditor()).getText());

			digitar(aba, ap.getPrejuizoExercicioAnterior(), "12.000,00");
			// Choosing "Pelo resultado" makes the compensation field typeable.
			Paineis.botao((Container) aba, "<html>Pelo resultado</html>").doClick();
			assertEquals(ApuracaoResultado.OPCAO_RESULTADO, ap.getOpcaoFormaApuracao().naoFormatado());
			digitar(aba, ap.getCompensacaoPrejuizoExerciciosAnteriores(), "7.000,00");
			// Taxable result = 50.000,00 − 7.000,00 compensated = 43.000,00; loss left to carry =
			// 12.000,00 − 7.000,00 = 5.000,00.
			assertEquals("43.000,00", ((JTextField) Paineis.campo((Container) aba, ap.getResultadoTributavel()).getComponenteEditor()).getText());
			assertEquals("5.000,00", ap.getPrejuizoCompensar().formatado());
		});
		try (Dialogos dialogos = new Dialogos("OK")) {
			Programa.naTela(() -> {
				Container aba = (Container) ((PainelApuracaoResultado) atual()).getTabbedPane().getSelectedComponent();
				// Switching to the 20% limit shows a message, answered "OK". The taxable result
				// becomes the 16.000,00 limit and the compensation is zeroed and read-only.
				Paineis.botao(aba, "<html>Pelo limite de 20% sobre a receita bruta total</html>").doClick();
				assertEquals("16.000,00", ((JTextField) Paineis.campo(aba, ap.getResultadoTributavel()).getComponenteEditor()).getText());
				JTextField compensacao = (JTextField) Paineis.campo(aba, ap.getCompensacaoPrejuizoExerciciosAnteriores()).getComponenteEditor();
				assertFalse(compensacao.isEditable());
				assertEquals("0,00", compensacao.getText());
			});
			// Whitespace is removed from both texts so that line breaks and spacing in the dialog
			// do not affect the comparison.
			assertEquals(MensagemUtil.getMensagem(MensagensIf.AR_APURACAO_RESULTADO_LIMITE_20_PERDA_DIREITO).replaceAll("\\s+", ""),
					dialogos.getMensagens().get(0).replaceAll("\\s+", ""));
		}
		Programa.naTela(() -> {
			PainelApuracaoResultado pagina = (PainelApuracaoResultado) atual();
			// The second tab holds the exterior result, whose fields are looked up in that tab's
			// component.
			pagina.getTabbedPane().setSelectedIndex(1);
			ReceitaDespesa rd = new ReceitaDespesa();
			rd.getResultadoIMoedaOriginal().setConteudo("10,00");
			rd.getResultadoI_EmDolar().setConteudo("100,00");
			ar().getExterior().getReceitasDespesas().add(rd);
			JEditCampo reais = Paineis.campo((Container) pagina.getTabbedPane().getSelectedComponent(),
					ar().getExterior().getApuracaoResultado().getResultadoI_EmReais());
			// The model works out the value in reais from the 100,00 dollar result of the item
			// just added.
			assertEquals("619,17", ((JTextField) reais.getComponenteEditor()).getText());
		});
	}

	@Test
	void dividasDoBrasilEDoExteriorComLinhaDeTotais() throws Exception {
		Programa.naTela(() -> {
			PainelDividas pagina = assertInstanceOf(PainelDividas.class, Programa.abrirFicha(NavegacaoIf.PAINEL_AR_DIVIDAS));
			PainelAbaDividasBrasilLista lista = assertInstanceOf(PainelAbaDividasBrasilLista.class, pagina.getAbaSelecionada());
			String[][] dividas = { { "FINANCIAMENTO DE TRATOR", "80.000,00", "60.000,00", "20.000,00" },
					{ "CUSTEIO DA SAFRA", "10.000,00", "0,00", "10.500,00" } };
			for (String[] d : dividas) {
				lista.getToolbar().getBtnNovo().doClick();
				PainelAbaDividasBrasilDetalhe det = assertInstanceOf(PainelAbaDividasBrasilDetalhe.class, atual());
				List<DividaAR> itens = ar().getBrasil().getDividas().itens();
				DividaAR divida = itens.get(itens.size() - 1);
				digitar(det, divida.getDiscriminacao(), d[0]);
				digitar(det, divida.getContraidasAteExercicioAnterior(), d[1]);
				digitar(det, divida.getContraidasAteExercicioAtual(), d[2]);
				digitar(det, divida.getValorPagamentoAnual(), d[3]);
				det.executaVoltar();
			}
			JTable tabela = lista.getTabela();
			assertEquals(3, tabela.getRowCount());
			// Rows are sorted by description, so CUSTEIO DA SAFRA comes first.
			assertEquals("CUSTEIO DA SAFRA", Paineis.celula(tabela, 0, 1));
			assertEquals("Total", Paineis.celula(tabela, 2, 0));
			// Totals: 80.000,00 + 10.000,00 = 90.000,00; 60.000,00 + 0,00 = 60.000,00; 20.000,00 +
			// 10.500,00 = 30.500,00.
			assertEquals("90.000,00", Paineis.celula(tabela, 2, 2));
			assertEquals("60.000,00", Paineis.celula(tabela, 2, 3));
			assertEquals("30.500,00", Paineis.celula(tabela, 2, 4));
			// sorted the other way, the totals row stays the last one
			tabela.getRowSorter().toggleSortOrder(1);
			assertEquals("FINANCIAMENTO DE TRATOR", Paineis.celula(tabela, 0, 1));
			assertEquals("Total", Paineis.celula(tabela, 2, 0));

			pagina.acionarAba(PainelAbaDividasExteriorLista.NOME_ABA, false);
			PainelAbaDividasExteriorLista exterior = assertInstanceOf(PainelAbaDividasExteriorLista.class,
					pagina.getAbaSelecionada());
			// With no debts the table still has one row, the totals row.
			assertEquals(1, exterior.getTabela().getRowCount());
			exterior.getToolbar().getBtnNovo().doClick();
			PainelAbaDividasExteriorDetalhe det = assertInstanceOf(PainelAbaDividasExteriorDetalhe.class, atual());
			DividaAR divida = ar().getExterior().getDividas().itens().get(0);
			digitar(det, divida.getDiscriminacao(), "HIPOTECA NO URUGUAI");
			digitar(det, divida.getValorPagamentoAnual(), "3.000,00");
			det.executaVoltar();
			// Row 1 is the totals row below the single debt; its payment total is the 3.000,00
			// typed.
			assertEquals("3.000,00", Paineis.celula(exterior.getTabela(), 1, 4));
		});
	}

	@Test
	void movimentacaoDoRebanhoGuardaOQueFoiDigitado() throws Exception {
		Programa.naTela(() -> {
			PainelMovimentacaoRebanho pagina = assertInstanceOf(PainelMovimentacaoRebanho.class,
					Programa.abrirFicha(NavegacaoIf.PAINEL_AR_MOVIMENTACAO_REBANHO));
			JTable grade = Paineis.procura(pagina, TableMovimentacaoRebanho.class);
			assertEquals("Bovinos e bubalinos", Paineis.celula(grade, 0, 0));
			Paineis.editarCelula(grade, 0, 1, "120");
			Paineis.editarCelula(grade, 0, 3, "35");
			Paineis.editarCelula(grade, 0, 5, "40");
			Paineis.editarCelula(grade, 3, 2, "12");
			// The computed final column shows 115, which equals 120 + 35 − 40 from the cells typed
			// in row 0. It and the label column are read-only.
			assertEquals("115", Paineis.celula(grade, 0, 6));
			assertFalse(grade.isCellEditable(0, 6));
			assertFalse(grade.isCellEditable(0, 0));

			// Closing and reopening the same declaration shows the typed cells, the computed total
			// and the model's herd data again.
			ControladorGui.fecharDemonstrativo();
			ControladorGui.abrirDemonstrativo(ID, false);
			pagina = (PainelMovimentacaoRebanho) Programa.abrirFicha(NavegacaoIf.PAINEL_AR_MOVIMENTACAO_REBANHO);
			grade = Paineis.procura(pagina, TableMovimentacaoRebanho.class);
			assertEquals("120", Paineis.celula(grade, 0, 1));
			assertEquals("35", Paineis.celula(grade, 0, 3));
			assertEquals("115", Paineis.celula(grade, 0, 6));
			assertEquals("12", Paineis.celula(grade, 3, 2));
			assertFalse(ar().getBrasil().getMovimentacaoRebanho().isVazio());
		});
	}

	@Test
	void importaArquivoDeAtividadeRuralParaAFicha() throws Exception {
		// The file carries the declaration's CPF, two monthly values and one property, and is
		// written with the same TXT writer the program reads.
		ArquivoAtividadeRural conteudo = new ArquivoAtividadeRural();
		conteudo.getCpf().setConteudo(CPF);
		conteudo.getAtividadeRural().getBrasil().getReceitasDespesas().getMes(2).getReceitaBruta().setConteudo("12.345,67");
		conteudo.getAtividadeRural().getBrasil().getReceitasDespesas().getMes(4).getDespesaCusteio().setConteudo("2.345,67");
		ImovelARBrasil imovel = new ImovelARBrasil();
		imovel.getIndice().setConteudo("1");
		imovel.getNome().setConteudo("FAZENDA IMPORTADA");
		conteudo.getAtividadeRural().getBrasil().getIdentificacaoImovel().add(imovel);
		File arquivo = new File(pasta, "atividade-rural.txt");
		GravadorTXT.gravar(conteudo, arquivo);
		// The same content written with another CPF is used to check that the import is turned
		// down.
		conteudo.getCpf().setConteudo(CPF_OUTRO);
		File deOutro = new File(pasta, "atividade-rural-outro.txt");
		GravadorTXT.gravar(conteudo, deOutro);

		Programa.naTela(() -> Programa.abrirFicha(NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS));
		List<String> mensagens = importar(arquivo, "OK");
		// The only dialog after choosing the file is the success message.
		assertEquals(List.of(MensagemUtil.getMensagem(MensagensIf.SUCESSO_IMPORTACAO_AR)), mensagens);
		Programa.naTela(() -> {
			PainelAbaReceitasDespesasBrasil brasil = (PainelAbaReceitasDespesasBrasil) ((PainelReceitasDespesas) atual())
					.getAbaSelecionada();
			assertEquals("12.345,67", Paineis.celula(brasil.getTableReceitasDespesasBrasil(), 2, 1));
			// Result I = 12.345,67 − 2.345,67 = 10.000,00, computed after the import.
			assertEquals("10.000,00", ar().getBrasil().getApuracaoResultado().getResultadoI().formatado());
			assertEquals("FAZENDA IMPORTADA", ar().getBrasil().getIdentificacaoImovel().itens().get(0).getNome().naoFormatado());
		});

		// A file for another CPF shows one message naming that CPF, with no success message.
		mensagens = importar(deOutro, "OK");
		assertEquals(1, mensagens.size());
		assertTrue(mensagens.get(0).contains("640.571.923-52"), mensagens.toString());

		// Importing again first asks a question naming the Brazil income page, answered "Sim",
		// then shows a second message. The property count stays at 1, so the property list is
		// replaced rather than appended to.
		mensagens = importar(arquivo, "Sim", "OK");
		assertEquals(2, mensagens.size());
		assertTrue(mensagens.get(0).replaceAll("\\s+", " ").contains("Receitas e Despesas - Brasil"), mensagens.get(0));
		assertEquals(1, ar().getBrasil().getIdentificacaoImovel().size());
	}
}
