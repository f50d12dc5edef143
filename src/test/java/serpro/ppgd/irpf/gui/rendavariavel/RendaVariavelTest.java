/*
 * Drives the variable-income screens of the running program through their Swing components. Before
 * each test, a declaration is opened for a holder with one dependent, and afterwards it is
 * deleted. The helpers find components by type or by accessible name through Paineis, type values,
 * and read back the shown text. Every test body runs inside Programa.naTela. Assertions check both
 * the screen and the model that ControladorGui has open. Some tests reread the saved file through
 * ImportadorTxt to prove that typed and computed values were written.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.rendavariavel.ColecaoFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * Renda variável com uma declaração aberta, pelas fichas da janela principal: as operações comuns e
 * day-trade do titular mês a mês, a grade dos fundos imobiliários/Fiagro do titular, os itens dos
 * dependentes nas duas fichas (totais, gravação e exclusão) e os valores que as telas apontam como
 * errados.
 */
class RendaVariavelTest {

	/**
	 * Holder CPF: abrir opens the declaration with it, lerArquivo finds its file with it, and
	 * excluir deletes it.
	 */
	private static final String CPF = "28461390750";
	private static final String CPF_DEPENDENTE = "73501924607";

	/**
	 * Every test starts from a new declaration with exactly one dependent, which
	 * escolherDependente relies on when it asserts a single choice in the combo.
	 */
	@BeforeEach
	void abrir() throws Exception {
		Programa.abrirDeclaracao(CPF, "JOANA DA BOLSA");
		Programa.adicionarDependente(CPF_DEPENDENTE, "PEDRO DA BOLSA");
	}

	/**
	 * Deletes by the holder's CPF and returns to the welcome screen, so the next abrir starts from
	 * the same screen.
	 */
	@AfterEach
	void excluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
		Programa.naTela(Programa::bemVindos);
	}

	/**
	 * Fetched on each call instead of being kept in a field, so assertions always read whatever
	 * declaration the controller has open at that moment.
	 */
	private static DeclaracaoIRPF dec() {
		return ControladorGui.getDemonstrativoAberto();
	}

	/** A declaração como está gravada no arquivo. */
	private static DeclaracaoIRPF lerArquivo() throws Exception {
		// Builds the identifier with RECIBO_EM_PREENCHIMENTO to reach the file of the declaration
		// being filled in, and parses it into a separate object, so assertions on it reflect what
		// was written, not the in-memory model.
		return ImportadorTxt.lerDeclaracao(new File(IRPFFacade.getArquivoDeclaracao(
				new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO))));
	}

	/**
	 * Fails the test with the type's simple name rather than handing a null to the caller.
	 */
	private static <T> T procura(Container c, Class<T> tipo) {
		T achado = Paineis.procura(c, tipo);
		assertNotNull(achado, tipo.getSimpleName() + " não encontrado");
		return achado;
	}

	private static JEditValor edit(Container painel, String nome) {
		// Fields are matched by accessible name, so the tests address them with label-like strings
		// such as "Imposto pago".
		JEditValor edit = Paineis.procura(painel, JEditValor.class, e -> nome.equals(e.getAccessibleContext().getAccessibleName()));
		assertNotNull(edit, "campo não encontrado: " + nome);
		return edit;
	}

	private static JTextField campo(Container painel, String nome) {
		// Casts the editor inside JEditValor; a field whose editor is not a JTextField would throw
		// ClassCastException here.
		return (JTextField) edit(painel, nome).getComponenteEditor();
	}

	/** Digita o valor no campo e tecla Enter. */
	private static void digitar(Container painel, String nome, String valor) {
		Paineis.digitar(edit(painel, nome), valor);
	}

	private static String texto(Container painel, String nome) {
		return campo(painel, nome).getText();
	}

	private static PainelRendaVariavelMensal mes(Container painel, String aba) {
		// Looks up a month panel by its tab name, e.g. "JAN", inside the given container whether
		// or not that tab is selected.
		PainelRendaVariavelMensal mes = Paineis.procura(painel, PainelRendaVariavelMensal.class, m -> m.getNomeAba().equals(aba));
		assertNotNull(mes, "mês não encontrado: " + aba);
		return mes;
	}

	/** Escolhe o dependente no campo de CPF da tela de detalhe. */
	private static void escolherDependente(Container detalhe) {
		JAutoCompleteEditCPF cpf = procura(detalhe, JAutoCompleteEditCPF.class);
		JComboBox<?> combo = (JComboBox<?>) cpf.getComponenteEditor();
		// The combo must list only the dependent added in abrir.
		assertEquals(1, combo.getItemCount(), "o dependente cadastrado é oferecido");
		// Clearing the selection first makes the selection of index 0 a real change, so the combo
		// fires its change notification even if index 0 was already selected; the caller then
		// checks that the item received the dependent's CPF.
		combo.setSelectedIndex(-1);
		combo.setSelectedIndex(0);
	}

	@Test
	void titularInformaOperacoesDoMesEOModeloApuraOsMeses() throws Exception {
		Programa.naTela(() -> {
			// acionarPainel returns whether the panel was shown; the cast that follows expects the
			// op-comuns/day-trade card.
			assertTrue(ControladorGui.acionarPainel(NavegacaoIf.PAINEL_RENDA_VARIAVEL_OP_COMUNS_DAY_TRADE));
			PainelDadosRendaVariavelOpComunsDayTrade ficha = assertInstanceOf(PainelDadosRendaVariavelOpComunsDayTrade.class,
					ControladorGui.getPainelAtualmenteExibido());
			PainelDadosRendaVariavel meses = assertInstanceOf(PainelDadosRendaVariavel.class, ficha.getAbas()[0]);
			// Confirms that switching the month tab by name selects it, by reading the title of
			// the selected index back.
			meses.acionarAba("FEV", false);
			assertEquals("FEV", meses.getTabbedPane().getTitleAt(meses.getTabbedPane().getSelectedIndex()));
			PainelRendaVariavelMensal jan = mes(meses, "JAN");
			PainelRendaVariavelMensal fev = mes(meses, "FEV");

			// Worked case: January's -1.000,00 becomes a 1.000,00 loss for February. February's
			// common base is 5.000,00 - 1.000,00 = 4.000,00, taxed at 15% for 600,00. Day-trade is
			// 2.000,00 at 20% for 400,00. The total is 1.000,00, and after the 20,00 withheld,
			// 980,00 is payable.
			digitar(jan, "Mercado à vista - Ações - Operações comuns", "-1.000,00");
			digitar(fev, "Mercado à vista - Ações - Operações comuns", "5.000,00");
			digitar(fev, "Mercado futuro - Índices - Day-Trade", "2.000,00");
			digitar(fev, "IR fonte de Day-Trade no mês", "20,00");

			assertEquals("1.000,00", texto(fev, "Resultado negativo até o mês anterior - Operações comuns"));
			assertEquals("4.000,00", texto(fev, "BASE DE CÁLCULO DO IMPOSTO - Operações comuns"));
			assertEquals("600,00", texto(fev, "IMPOSTO DEVIDO - Operações comuns"));
			assertEquals("400,00", texto(fev, "IMPOSTO DEVIDO - Day-Trade"));
			assertEquals("1.000,00", texto(fev, "Total do imposto devido"));
			assertEquals("980,00", texto(fev, "Imposto a pagar"));
			assertFalse(campo(fev, "Imposto a pagar").isEditable());
			// The year's base of 6.000,00 adds February's common base (4.000,00) and its day-trade
			// base (2.000,00).
			assertEquals("6.000,00", dec().getRendaVariavel().getTotalBaseCalculo().formatado());
			assertEquals("980,00", dec().getRendaVariavel().getTotalImpostoAPagar().formatado());
			assertEquals("20,00", dec().getRendaVariavel().getTotalIRFonteDayTrade().formatado());

			// O imposto pago não aceita negativo; o informado fica na declaração gravada.
			digitar(fev, "Imposto pago", "-5,00");
			// The typed negative is not kept; the field shows zero.
			assertEquals("0,00", texto(fev, "Imposto pago"));
			digitar(fev, "Imposto pago", "980,00");
			// The declaration is closed before the file is read; the asserts after it show that
			// the typed payment and the derived bases were saved.
			ControladorGui.fecharDemonstrativo();
			DeclaracaoIRPF gravada = lerArquivo();
			assertEquals("980,00", gravada.getRendaVariavel().getFevereiro().getImpostoPago().formatado());
			assertEquals("980,00", gravada.getRendaVariavel().getTotalImpostoPago().formatado());
			assertEquals("4.000,00", gravada.getRendaVariavel().getFevereiro().getOperacoesComuns().getBaseCalculo().formatado());
			assertEquals("6.000,00", gravada.getRendaVariavel().getTotalBaseCalculo().formatado());
		});
	}

	@Test
	void titularPreencheAGradeDosFundosEAsColunasCalculadasAcompanham() throws Exception {
		Programa.naTela(() -> {
			// The fund grid has one row per month, row 0 being January; the asserts below pin each
			// column's role by its values.
			assertTrue(ControladorGui.acionarPainel(NavegacaoIf.PAINEL_RENDA_VARIAVEL_FUNDOS_INVEST));
			PainelDadosRendaVariavelFundosInvest ficha = assertInstanceOf(PainelDadosRendaVariavelFundosInvest.class,
					ControladorGui.getPainelAtualmenteExibido());
			TableRendaVariavelFundosInvestimentos tabela = procura((Container) ficha.getAbas()[0],
					TableRendaVariavelFundosInvestimentos.class);
			// Column 2, the prior negative result, is open only in row 0; later months receive it
			// from the month before.
			assertTrue(tabela.isCellEditable(0, 2), "o resultado negativo anterior só se informa em janeiro");
			assertFalse(tabela.isCellEditable(1, 2));
			// Column 6, the tax due, is computed; column 8, the withheld tax, stays open in later
			// months.
			assertFalse(tabela.isCellEditable(1, 6));
			assertTrue(tabela.isCellEditable(1, 8));

			// Worked case: January's -300,00 shows as 300,00 to offset in column 4 and arrives in
			// February's column 2. February's base is 1.300,00 - 300,00 = 1.000,00 at the 20%
			// shown in column 5, so 200,00 is due. After the 0,40 withheld, 199,60 is payable in
			// column 10.
			tabela.setValueAt("-300,00", 0, 1);
			tabela.setValueAt("1.300,00", 1, 1);
			tabela.setValueAt("0,40", 1, 8);
			assertEquals("300,00", Paineis.celula(tabela, 0, 4));
			assertEquals("300,00", Paineis.celula(tabela, 1, 2));
			assertEquals("1.000,00", Paineis.celula(tabela, 1, 3));
			assertEquals("20,00", Paineis.celula(tabela, 1, 5));
			assertEquals("200,00", Paineis.celula(tabela, 1, 6));
			assertEquals("199,60", Paineis.celula(tabela, 1, 10));
			assertEquals("200,00", dec().getFundosInvestimentos().getTotalImpostoDevido().formatado());
			assertEquals("0,40", dec().getFundosInvestimentos().getTotalImpostoRetidoFonteLei11033().formatado());

			// Um imposto pago negativo fica marcado na grade, com a mensagem na dica.
			tabela.setValueAt("-2,00", 2, 11);
			JComponent marcada = (JComponent) tabela.prepareRenderer(tabela.getCellRenderer(2, 11), 2, 11);
			assertEquals(new Color(200, 0, 0), marcada.getForeground());
			assertEquals("Imposto Pago não pode ser negativo.", marcada.getToolTipText());
			JComponent normal = (JComponent) tabela.prepareRenderer(tabela.getCellRenderer(1, 11), 1, 11);
			// An untouched paid cell carries no tooltip, which shows the mark appears only on the
			// flagged value.
			assertEquals(null, normal.getToolTipText());
		});
	}

	@Test
	void dependentesNasDuasFichasTotaisEExclusao() throws Exception {
		Programa.naTela(() -> {
			// Operações comuns/day-trade de um dependente.
			assertTrue(ControladorGui.acionarPainel(NavegacaoIf.PAINEL_RENDA_VARIAVEL_OP_COMUNS_DAY_TRADE));
			PainelDadosRendaVariavelOpComunsDayTrade ficha = (PainelDadosRendaVariavelOpComunsDayTrade) ControladorGui
					.getPainelAtualmenteExibido();
			ficha.acionarAba("Dependentes", false);
			PainelAbaRendaVariavelDependentesLista lista = assertInstanceOf(PainelAbaRendaVariavelDependentesLista.class,
					ficha.getAbas()[1]);
			// A null event is enough to create a new item and show its detail panel in place of
			// the list.
			lista.onBtnNovoClick(null);
			PainelRendaVariavelDependentesDetalhe detalhe = assertInstanceOf(PainelRendaVariavelDependentesDetalhe.class,
					ControladorGui.getPainelAtualmenteExibido());
			escolherDependente(detalhe);
			ColecaoRendaVariavelDependente rv = dec().getRendaVariavelDependente();
			// Choosing in the combo is what fills the new item's CPF in the model.
			assertEquals(CPF_DEPENDENTE, rv.itens().get(0).getCpf().naoFormatado());
			PainelRendaVariavelMensal mar = mes(detalhe, "MAR");
			digitar(mar, "Mercado à vista - Ações - Operações comuns", "2.000,00");
			// Worked case: March has 2.000,00 at 15%, so 300,00 is due; less the 1,00 withheld
			// under Lei 11.033, 299,00 is payable.
			digitar(mar, "IR fonte (Lei nº 11.033/2004) no mês", "1,00");
			assertEquals("299,00", texto(mar, "Imposto a pagar"));
			// Returning from the detail shows the list again, now with one row, and the collection
			// totals reflect the item.
			detalhe.executaVoltar();
			assertEquals(1, lista.getTabela().getRowCount());
			assertEquals("2.000,00", rv.getTotalBaseCalculo().formatado());
			assertEquals("299,00", rv.getTotalImpostoAPagar().formatado());
			assertEquals("1,00", rv.getTotalImpostoRetidoFonteLei11033().formatado());

			// Fundos imobiliários/Fiagro do mesmo dependente.
			assertTrue(ControladorGui.acionarPainel(NavegacaoIf.PAINEL_RENDA_VARIAVEL_FUNDOS_INVEST));
			PainelDadosRendaVariavelFundosInvest fichaFundos = (PainelDadosRendaVariavelFundosInvest) ControladorGui
					.getPainelAtualmenteExibido();
			fichaFundos.acionarAba("Dependentes", false);
			PainelAbaRendaVariavelFundosInvestDependentesLista listaFundos = assertInstanceOf(
					PainelAbaRendaVariavelFundosInvestDependentesLista.class, fichaFundos.getAbas()[1]);
			listaFundos.onBtnNovoClick(null);
			PainelRendaVariavelFundosInvestDependentesDetalhe detalheFundos = assertInstanceOf(
					PainelRendaVariavelFundosInvestDependentesDetalhe.class, ControladorGui.getPainelAtualmenteExibido());
			escolherDependente(detalheFundos);
			TableRendaVariavelFundosInvestimentos tabela = procura(detalheFundos, TableRendaVariavelFundosInvestimentos.class);
			// Row 4 is May: 1.000,00 at 20% gives the 200,00 due, and 3,00 goes into the paid
			// column.
			tabela.setValueAt("1.000,00", 4, 1);
			tabela.setValueAt("3,00", 4, 11);
			ColecaoFundosInvestimentosDependente fundos = dec().getFundosInvestimentosDependente();
			assertEquals("1.000,00", fundos.getTotalBaseCalculo().formatado());
			assertEquals("200,00", fundos.getTotalImpostoDevido().formatado());
			assertEquals("3,00", fundos.getTotalImpostoPago().formatado());
			detalheFundos.executaVoltar();
			// Read right after executaVoltar, the file already holds the fund item with the
			// dependent's CPF and the earlier op-comuns item.
			DeclaracaoIRPF gravada = lerArquivo();
			assertEquals(CPF_DEPENDENTE, gravada.getFundosInvestimentosDependente().itens().get(0).getCpf().naoFormatado());
			assertEquals("200,00", gravada.getFundosInvestimentosDependente().getTotalImpostoDevido().formatado());
			assertEquals("299,00", gravada.getRendaVariavelDependente().getTotalImpostoAPagar().formatado());

			// Um item sem dependente e com valor é apontado nas pendências da declaração.
			listaFundos.onBtnNovoClick(null);
			PainelRendaVariavelFundosInvestDependentesDetalhe semDependente = assertInstanceOf(
					PainelRendaVariavelFundosInvestDependentesDetalhe.class, ControladorGui.getPainelAtualmenteExibido());
			// The new item gets a January value but no dependent, which the pending-items check
			// reports.
			procura(semDependente, TableRendaVariavelFundosInvestimentos.class).setValueAt("10,00", 0, 1);
			List<String> pendencias = new ArrayList<>();
			for (Pendencia p : FabricaUtilitarios.verificarPendencias(dec())) {
				pendencias.add(p.getMsg());
			}
			assertTrue(pendencias.contains("Dependente não informado."), pendencias.toString());
			// Cancelling drops the unfinished item; the kept item and its 200,00 remain.
			semDependente.executaCancelar();
			assertEquals(1, fundos.itens().size(), "cancelar tira o item novo");
			assertEquals("200,00", fundos.getTotalImpostoDevido().formatado());

			// Excluir o item do dependente tira a sua parte dos totais.
			listaFundos.getTabela().setRowSelectionInterval(0, 0);
			try (Dialogos dialogos = new Dialogos("Sim")) {
				listaFundos.onBtnExcluirClick(null);
			}
			assertTrue(fundos.itens().isEmpty());
			assertEquals("0,00", fundos.getTotalBaseCalculo().formatado());
			assertEquals("0,00", fundos.getTotalImpostoDevido().formatado());
			assertEquals("0,00", fundos.getTotalImpostoPago().formatado());

			// The list panel fetched at the start of the test is reused after switching back, and
			// removing its row empties the op-comuns collection and zeroes its totals.
			assertTrue(ControladorGui.acionarPainel(NavegacaoIf.PAINEL_RENDA_VARIAVEL_OP_COMUNS_DAY_TRADE));
			lista.getTabela().setRowSelectionInterval(0, 0);
			try (Dialogos dialogos = new Dialogos("Sim")) {
				lista.onBtnExcluirClick(null);
			}
			assertTrue(rv.itens().isEmpty());
			assertEquals("0,00", rv.getTotalBaseCalculo().formatado());
			assertEquals("0,00", rv.getTotalImpostoAPagar().formatado());
			assertNotNull(ficha);
		});
	}
}
