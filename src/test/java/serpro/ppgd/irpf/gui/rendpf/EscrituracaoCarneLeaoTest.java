/*
 * Each test creates a fresh declaration for one CPF, opens it from the welcome list, and deletes
 * it afterwards; all Swing work runs inside Programa.naTela. The helpers find the nested tabs by
 * position: the holder's panel is the first tab of the ficha, the month tabs sit in the holder's
 * first tab, and the grid in its second. An entry is made by clicking Novo in a month, filling the
 * detail screen and returning with Voltar. Totals are read either from the grid model or from the
 * RendPF objects in IRPFFacade. Dialogos answers confirmations with the given button text and
 * records messages. The close-and-reopen steps check what the declaration keeps.
 */
package serpro.ppgd.irpf.gui.rendpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * The carnê-leão bookkeeping through the program: the ficha opened from its task in the main window,
 * ledger entries of the holder and of a dependent typed in the month tabs and their detail screens,
 * the monthly grid of "Outras Informações", and all of it found again after closing and opening the
 * declaration.
 */
class EscrituracaoCarneLeaoTest {

	/**
	 * PAGADOR_1 and PAGADOR_2 go into the payer field of each entry, and BENEFICIARIO always goes
	 * into the beneficiary field.
	 */
	private static final String CPF = "27182818205";
	private static final String PAGADOR_1 = "31415926590";
	private static final String PAGADOR_2 = "16180339805";
	private static final String BENEFICIARIO = "17320508052";
	private static final String CPF_DEPENDENTE = "14142135651";

	@BeforeEach
	void criar() throws Exception {
		// The declaration is created and then opened on the event thread, so every test begins
		// with it open.
		Programa.criarDeclaracao(CPF, "JOAQUIM CARNE LEAO");
		Programa.naTela(EscrituracaoCarneLeaoTest::abrirDeclaracao);
	}

	@AfterEach
	void excluir() throws Exception {
		// The declaration is deleted after every test, including failed ones, so the next test's
		// criarDeclaracao starts with no declaration for this CPF.
		Programa.excluirDeclaracoes(CPF);
	}

	/** Opens the declaration from the "Em Preenchimento" list of the welcome page. */
	private static void abrirDeclaracao() {
		// The row for CPF is selected in the Em Preenchimento list, and its open button handler is
		// run directly.
		Programa.selecionarEmPreenchimento(CPF).btnAbrirClick();
	}

	private static void fecharEAbrir() {
		// The declaration is closed first, so the checks that follow see it as read back on
		// reopening, not as the objects held by the closed session.
		ControladorGui.fecharDemonstrativo();
		abrirDeclaracao();
	}

	/** Opens the ficha through its task in the main window. */
	private static PainelDadosEscrituracao abrirFicha() {
		// assertInstanceOf fails unless the shown panel is a PainelDadosEscrituracao, and returns
		// it already cast.
		return assertInstanceOf(PainelDadosEscrituracao.class, Programa.abrirFicha(NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT));
	}

	private static PainelDadosEscrituracaoTitular titular(PainelDadosEscrituracao ficha) {
		// The holder's panel is tab 0 of the ficha; the dependents list is tab 1, as the dependent
		// test shows.
		return (PainelDadosEscrituracaoTitular) ficha.getAbas()[0];
	}

	/** The month tab (1 to 12) of the holder, selected. */
	private static PainelAbaLancamentosEscrituracaoTitular mesTitular(PainelDadosEscrituracao ficha, int mes) {
		// Month m sits at index m-1 in both the tabbed pane and getAbas; for March, that is index
		// 2. Selecting the tab first makes it the one shown.
		PainelDadosEscrituracaoMensalTitular meses = (PainelDadosEscrituracaoMensalTitular) titular(ficha).getAbas()[0];
		meses.getTabbedPane().setSelectedIndex(mes - 1);
		return (PainelAbaLancamentosEscrituracaoTitular) meses.getAbas()[mes - 1];
	}

	/** Types in the detail screen shown: payer and beneficiary CPFs and the value, then Voltar. */
	private static void preencherLancamento(String pagador, String valor) {
		// The detail screen replaces the ficha as the current panel. The first JEditCPF is the
		// payer, the second is the beneficiary, and the first JEditValor holds the value. With a
		// null payer, as when editing, only the value is typed.
		Container detalhe = (Container) ControladorGui.getPainelAtualmenteExibido();
		if (pagador != null) {
			Paineis.digitar(procura(detalhe, JEditCPF.class, 0), pagador);
			Paineis.digitar(procura(detalhe, JEditCPF.class, 1), BENEFICIARIO);
		}
		Paineis.digitar(procura(detalhe, JEditValor.class, 0), valor);
		// Voltar is looked up in the outer container, not in the detail screen.
		clicar(ControladorGui.obterPainelContainer(), "Voltar");
	}

	private static void novoLancamentoTitular(PainelDadosEscrituracao ficha, int mes, String pagador, String valor) {
		mesTitular(ficha, mes).getIrpfToolbar().getBtnNovo().doClick();
		assertInstanceOf(PainelAbaEscrituracaoDetalheTitular.class, ControladorGui.getPainelAtualmenteExibido());
		preencherLancamento(pagador, valor);
		// Coming back from Voltar must show the ficha again before the next entry is made.
		assertInstanceOf(PainelDadosEscrituracao.class, ControladorGui.getPainelAtualmenteExibido());
	}

	/** Selects the row of the month's list whose value is the one given. */
	private static void selecionarPorValor(IRPFTableAb tabela, String valor) {
		// Column 2 of the month's list holds the formatted value. The first matching row is
		// selected, and the test fails if there is none.
		for (int i = 0; i < tabela.getRowCount(); i++) {
			if (valor.equals(Paineis.celula(tabela, i, 2))) {
				tabela.setRowSelectionInterval(i, i);
				return;
			}
		}
		fail("lançamento de " + valor + " não listado");
	}

	/** The value shown by the monthly grid of "Outras Informações": row 0-11 a month, 12 the total. */
	private static String grade(TableRendPF grade, int linha, int coluna) {
		// Rows 0 to 11 are the months and row 12 is the total; the column index is passed straight
		// to the grid model.
		return Paineis.texto(grade.getModel().getValueAt(linha, coluna));
	}

	private static TableRendPF gradeTitular(PainelDadosEscrituracao ficha) {
		// The holder's second tab is selected before the grid is looked up, and the first
		// TableRendPF inside it is returned.
		titular(ficha).getTabbedPane().setSelectedIndex(1);
		return procura((Container) titular(ficha).getAbas()[1], TableRendPF.class, 0);
	}

	/** Clicks the button with the text that is on show. */
	private static void clicar(Container c, String texto) {
		// Only buttons that are showing can match, so the button found belongs to the screen
		// currently displayed.
		AbstractButton b = Paineis.procura(c, AbstractButton.class, f -> texto.equals(f.getText()) && f.isShowing());
		assertNotNull(b, "botão " + texto + " não exibido");
		b.doClick();
	}

	private static <T> T procura(Container c, Class<T> tipo, int ordem) {
		List<T> achados = Paineis.todos(c, tipo);
		// Returns null instead of throwing when fewer than ordem+1 components are found; the
		// caller then fails when it uses the result.
		return achados.size() > ordem ? achados.get(ordem) : null;
	}

	@Test
	void titularLancaEmDoisMesesEditaExcluiEReencontraOsTotais() throws Exception {
		Programa.naTela(() -> {
			PainelDadosEscrituracao ficha = abrirFicha();
			novoLancamentoTitular(ficha, 1, PAGADOR_1, "1.000,00");
			novoLancamentoTitular(ficha, 3, PAGADOR_2, "500,00");
			novoLancamentoTitular(ficha, 3, PAGADOR_1, "250,00");
			assertEquals(2, mesTitular(ficha, 3).getTabela().getRowCount());
			TableRendPF grade = gradeTitular(ficha);
			assertEquals("1.000,00", grade(grade, 0, 1));
			// Worked totals: January holds 1.000,00, March holds 500,00 + 250,00 = 750,00, and row
			// 12 holds 1.750,00.
			assertEquals("750,00", grade(grade, 2, 1));
			assertEquals("1.750,00", grade(grade, 12, 1));

			PainelAbaLancamentosEscrituracaoTitular janeiro = mesTitular(ficha, 1);
			assertNotNull(janeiro.getPainelPai());
			selecionarPorValor(janeiro.getTabela(), "1.000,00");
			janeiro.getIrpfToolbar().getBtnAbrir().doClick();
			preencherLancamento(null, "1.200,00");
			assertEquals("1.200,00", grade(grade, 0, 1));
			// Editing January to 1.200,00 raises the total to 1.200,00 + 750,00 = 1.950,00.
			assertEquals("1.950,00", grade(grade, 12, 1));
		});
		// "Sim" answers the delete confirmation, and that confirmation must be the only message
		// shown.
		try (Dialogos dialogos = new Dialogos("Sim")) {
			Programa.naTela(() -> {
				// The ficha is still the current panel, left there by the previous naTela block.
				PainelDadosEscrituracao ficha = (PainelDadosEscrituracao) ControladorGui.getPainelAtualmenteExibido();
				PainelAbaLancamentosEscrituracaoTitular marco = mesTitular(ficha, 3);
				selecionarPorValor(marco.getTabela(), "250,00");
				marco.getIrpfToolbar().getBtnExcluir().doClick();
				assertEquals(1, marco.getTabela().getRowCount());
				TableRendPF grade = gradeTitular(ficha);
				assertEquals("500,00", grade(grade, 2, 1));
				// With the 250,00 entry deleted, March falls to 500,00 and the total to 1.200,00 +
				// 500,00 = 1.700,00.
				assertEquals("1.700,00", grade(grade, 12, 1));
			});
			assertEquals(1, dialogos.getMensagens().size(), dialogos.getMensagens().toString());
		}
		Programa.naTela(() -> {
			fecharEAbrir();
			PainelDadosEscrituracao ficha = abrirFicha();
			assertEquals(1, mesTitular(ficha, 1).getTabela().getRowCount());
			assertEquals(1, mesTitular(ficha, 3).getTabela().getRowCount());
			TableRendPF grade = gradeTitular(ficha);
			assertEquals("1.200,00", grade(grade, 0, 1));
			assertEquals("500,00", grade(grade, 2, 1));
			assertEquals("1.700,00", grade(grade, 12, 1));
			// the entries read back still drive the months
			novoLancamentoTitular(ficha, 3, PAGADOR_1, "100,00");
			// After reopening, a new 100,00 entry raises the model's total from 1.700,00 to
			// 1.800,00.
			assertEquals("1.800,00", IRPFFacade.getInstancia().getRendPFTitular().getTotalPessoaFisica().formatado());
		});
	}

	@Test
	void lancamentoRepetidoRecusadoSaiDaListaEVoltaAoMes() throws Exception {
		// The second identical entry raises a question. Answering "Não" drops it, leaving one row
		// and a total of 300,00.
		try (Dialogos dialogos = new Dialogos("Não")) {
			Programa.naTela(() -> {
				PainelDadosEscrituracao ficha = abrirFicha();
				novoLancamentoTitular(ficha, 2, PAGADOR_1, "300,00");
				novoLancamentoTitular(ficha, 2, PAGADOR_1, "300,00");
				assertEquals(1, mesTitular(ficha, 2).getTabela().getRowCount());
				assertEquals("300,00", IRPFFacade.getInstancia().getRendPFTitular().getTotalPessoaFisica().formatado());
			});
			assertTrue(dialogos.getMensagens().get(0).contains("lançamento igual"), dialogos.getMensagens().toString());
		}
	}

	@Test
	void lancamentoNovoTemOAnoCalendarioEIncluirNovoCanceladoNaoDuplicaOAberto() throws Exception {
		Programa.naTela(() -> {
			PainelDadosEscrituracao ficha = abrirFicha();
			novoLancamentoTitular(ficha, 4, PAGADOR_1, "700,00");
			List<Conta> abril = IRPFFacade.getInstancia().getRendPFTitular().getContasAno().getMes(4).itens();
			// The entry's date is stored as the two-digit month followed by ANO_BASE.
			assertEquals("04" + ConstantesGlobais.ANO_BASE, abril.get(0).getDataMesAno().naoFormatado());

			PainelAbaLancamentosEscrituracaoTitular mes = mesTitular(ficha, 4);
			selecionarPorValor(mes.getTabela(), "700,00");
			mes.getIrpfToolbar().getBtnAbrir().doClick();
			// Choosing Incluir Novo from the open entry and then Cancelar must leave April with
			// only the opened entry, its value unchanged.
			clicar((Container) ControladorGui.getPainelAtualmenteExibido(), "Incluir Novo");
			clicar(ControladorGui.obterPainelContainer(), "Cancelar");
			assertEquals(1, abril.size());
			assertEquals("700,00", abril.get(0).getValor().formatado());
		});
	}

	@Test
	void outrasInformacoesGuardamNitEValoresDigitadosNaGrade() throws Exception {
		Programa.naTela(() -> {
			PainelDadosEscrituracao ficha = abrirFicha();
			TableRendPF grade = gradeTitular(ficha);
			// The NIT goes into the first JEditMascara of the grid tab, and row 1, column 2 of the
			// grid is edited; the total in row 12 must follow.
			Paineis.digitar(procura((Container) titular(ficha).getAbas()[1], JEditMascara.class, 0), "12345678919");
			Paineis.editarCelula(grade, 1, 2, "400,00");
			assertEquals("400,00", grade(grade, 1, 2));
			assertEquals("400,00", grade(grade, 12, 2));

			fecharEAbrir();
			RendPF rend = IRPFFacade.getInstancia().getRendPFTitular();
			assertEquals("12345678919", rend.getNITPISPASEP().naoFormatado());
			assertEquals("400,00", grade(gradeTitular(abrirFicha()), 12, 2));
		});
	}

	@Test
	void dependenteEscolhidoLancaEmDoisMesesEOsTotaisDosDependentesSeguem() throws Exception {
		Programa.naTela(() -> {
			// The dependent must exist in the declaration before the ficha is opened, so it can be
			// picked in the combo box.
			Programa.adicionarDependente(CPF_DEPENDENTE, "CAIO CARNE LEAO");

			PainelDadosEscrituracao ficha = abrirFicha();
			ficha.acionarAba(PainelDadosEscrituracao.ABA_DEPENDENTES, true);
			PainelDadosDependentesLista lista = (PainelDadosDependentesLista) ficha.getAbas()[1];
			lista.getToolbar().getBtnNovo().doClick();
			PainelAbaEscrituracaoDependente pagina = assertInstanceOf(PainelAbaEscrituracaoDependente.class,
					ControladorGui.getPainelAtualmenteExibido());
			JAutoCompleteEditCPF escolha = procura(pagina, JAutoCompleteEditCPF.class, 0);
			((JComboBox<?>) escolha.getComponenteEditor()).setSelectedIndex(0);
			assertTrue(pagina.getPainelDadosEscrituracaoDependente().isShowing());

			for (int mes : new int[] { 2, 5 }) {
				// The current panel is read again on each pass, because every entry goes through
				// the detail screen and back.
				pagina = (PainelAbaEscrituracaoDependente) ControladorGui.getPainelAtualmenteExibido();
				PainelDadosEscrituracaoMensalDependentes meses = (PainelDadosEscrituracaoMensalDependentes) pagina
						.getPainelDadosEscrituracaoDependente().getAbas()[0];
				meses.getTabbedPane().setSelectedIndex(mes - 1);
				((PainelAbaLancamentosEscrituracaoDependentes) meses.getAbas()[mes - 1]).getIrpfToolbar().getBtnNovo().doClick();
				assertInstanceOf(PainelAbaEscrituracaoDetalheDependentes.class, ControladorGui.getPainelAtualmenteExibido());
				// February gets 80,00 and May gets 20,00, so the item's total and the collection's
				// total are both 100,00.
				preencherLancamento(PAGADOR_1, mes == 2 ? "80,00" : "20,00");
			}
			ColecaoRendPFDependente dependentes = IRPFFacade.getInstancia().getRendPFDependente();
			ItemRendPFDependente item = dependentes.itens().get(0);
			assertEquals(CPF_DEPENDENTE, item.getCpf().naoFormatado());
			assertEquals("80,00", item.getRendimentos().getFevereiro().getPessoaFisica().formatado());
			assertEquals("100,00", item.getRendimentos().getTotalPessoaFisica().formatado());
			assertEquals("100,00", dependentes.getTotalPessoaFisica().formatado());

			// Voltar returns to the list, where column 2 shows the dependent's name.
			clicar(ControladorGui.obterPainelContainer(), "Voltar");
			assertEquals("CAIO CARNE LEAO", Paineis.celula(lista.getTabela(), 0, 2));
			// a dependent entry left without a dependent does not stay in the list
			lista.getToolbar().getBtnNovo().doClick();
			// A Novo in the list followed by Voltar, with no dependent chosen, must leave the list
			// with a single row.
			clicar(ControladorGui.obterPainelContainer(), "Voltar");
			assertEquals(1, lista.getTabela().getRowCount());

			fecharEAbrir();
			dependentes = IRPFFacade.getInstancia().getRendPFDependente();
			assertEquals(1, dependentes.itens().size());
			assertEquals("100,00", dependentes.getTotalPessoaFisica().formatado());
			// May's aluguéis is set directly on the model read back after reopening, and the
			// collection's total follows without any screen involved.
			dependentes.itens().get(0).getRendimentos().getMaio().getAlugueis().setConteudo("50,00");
			assertEquals("50,00", dependentes.getTotalAlugueis().formatado());
		});
	}
}
