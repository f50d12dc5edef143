/*
 * Checks the foreign-cash-currency rules through the model objects. Helpers register a currency
 * with its opening stock and value, append entries and exits to its ledger, and read each
 * operation's cost, gain, stock, balance and average cost back as formatted strings.
 * TotalizacaoMoedasAlienadas gathers one CPF's currencies into monthly rows and a
 * ConsolidacaoEspecie. The GCAP tests import, recalculate and remove statements, then check the
 * declaration fichas and a text-file round trip. Every expectation is a formatted string, so any
 * change of rounding or scale fails a test.
 */
package serpro.ppgd.irpf.gcap.especie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.consolidacao.ConsolidacaoEspecie;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Valor;

/**
 * The rules the model computes for sales of foreign cash currency, grouped: the weighted average
 * cost ledger of a currency, the monthly totalization of a CPF (the US$ 5.000,00 yearly exemption,
 * the taxed gain, the tax), the consolidation (exempt or exclusively taxed, once) and the statement
 * in the GCAP (import, delete, the declaration's fichas, the text file round trip).
 */
class RegrasMoedaEspecieTest {

	/**
	 * Operation dates given as dd/mm are completed with this base year; full dates from another
	 * year test the year filter.
	 */
	private static final String ANO = ConstantesGlobais.ANO_BASE;
	private static final String CPF = "38472916537";
	private static final String CPF_DEPENDENTE = "70519384601";

	private static String f(Valor v) {
		return v.formatado();
	}

	/**
	 * The stock is the quantity held and the saldo its total value, so saldo/estoque is the
	 * opening average cost: 10.000/2.000 = 5,0000 in the first test.
	 */
	private static MoedaAlienada moeda(String cpf, String codigo, String estoque, String saldo) {
		MoedaAlienada m = new MoedaAlienada();
		m.getCpf().setConteudo(cpf);
		m.getMoeda().setConteudo(codigo);
		m.getEstoqueInicial().setConteudo(estoque);
		m.getSaldoInicial().setConteudo(saldo);
		return m;
	}

	private static OperacaoEspecie entrada(MoedaAlienada m, String data, String quantidade, String custo) {
		// Entries carry a zero dollar value; only exits carry the US$ amount that counts toward
		// the yearly limit.
		return operacao(m, data, OperacaoEspecie.TIPO_ENTRADA, quantidade, custo, "0");
	}

	private static OperacaoEspecie saida(MoedaAlienada m, String data, String quantidade, String valor, String dolar) {
		return operacao(m, data, OperacaoEspecie.TIPO_SAIDA, quantidade, valor, dolar);
	}

	private static OperacaoEspecie operacao(MoedaAlienada m, String data, String tipo, String quantidade, String valor,
			String dolar) {
		OperacaoEspecie op = new OperacaoEspecie();
		// A five-character date is taken as dd/mm and gets the base year appended; any other text
		// is used as written.
		op.getData().setConteudo(data.length() == 5 ? data + "/" + ANO : data);
		op.getTipo().setConteudo(tipo);
		op.getQuantidade().setConteudo(quantidade);
		op.getValor().setConteudo(valor);
		op.getValorDolar().setConteudo(dolar);
		// Adding the operation to the currency's own collection puts it in that ledger, so its
		// results can be read at once.
		m.getOperacoesEspecie().add(op);
		return op;
	}

	/** Custo, ganho, estoque, saldo e custo médio depois da operação. */
	private static List<String> razao(OperacaoEspecie op) {
		return List.of(f(op.getCustoAlienacao()), f(op.getGanhoCapital()), f(op.getEstoque()), f(op.getSaldo()),
				f(op.getCustoMedio()));
	}

	/** Alienações US$, consolidadas US$, ganhos, tributável, alíquota, devido, pago do mês (1 a 12). */
	private static List<String> mes(TotalizacaoMoedasAlienadas t, int mes) {
		// Months are 1-based here while getMes is 0-based, so mes(t, 9) reads getMes(8).
		MoedasAlienadasMensal m = t.getMes(mes - 1);
		return List.of(f(m.getAlienacoesDolar()), f(m.getAlienacoesConsolidadasDolar()), f(m.getGanhosCapital()),
				f(m.getGanhosCapitalTributavel()), f(m.getAliquotaMedia()), f(m.getImpostoDevido()), f(m.getImpostoPago()));
	}

	/** Isentos, tributação exclusiva, imposto devido, imposto pago. */
	private static List<String> consolidacao(ConsolidacaoEspecie c) {
		return List.of(f(c.getRendimentosIsentos()), f(c.getRendimentosTributacaoExclusiva()), f(c.getImpostoDevido()),
				f(c.getImpostoPago()));
	}

	private static TotalizacaoMoedasAlienadas totalizar(MoedaAlienada... moedas) {
		TotalizacaoMoedasAlienadas t = new TotalizacaoMoedasAlienadas();
		// The totalization takes its CPF from the first currency; every call in these tests passes
		// currencies of a single CPF.
		t.getCpf().setConteudo(moedas[0].getCpf());
		t.totalizar(new ArrayList<>(List.of(moedas)), ANO);
		return t;
	}

	@Nested
	class CustoMedioPonderado {

		@Test
		void entradaSomaAoEstoqueESaidaCustaAQuantidadePeloCustoMedio() {
			MoedaAlienada m = moeda(CPF, "220", "2.000,00", "10.000,00");
			OperacaoEspecie compra = entrada(m, "10/02", "1.000,00", "5.600,00");
			OperacaoEspecie venda = saida(m, "15/03", "1.500,00", "8.700,00", "1.500,00");
			ColecaoOperacaoEspecie ops = m.getOperacoesEspecie();
			// The average starts at 10.000/2.000 = 5. Buying 1.000 for 5.600 gives 3.000 units for
			// 15.600, 5,2 each. Selling 1.500 costs 1.500 × 5,2 = 7.800 and gains 900, leaving
			// 1.500 units for 7.800.
			assertEquals("5,0000", f(ops.getCustoMedioInicial()));
			assertEquals(List.of("0,00", "0,00", "3.000,00", "15.600,00", "5,2000"), razao(compra));
			assertEquals(List.of("7.800,00", "900,00", "1.500,00", "7.800,00", "5,2000"), razao(venda));
			assertEquals("900,00", f(ops.getTotalGanhoCapital()));
		}

		@Test
		void custoMedioNaoExatoUsaAParteProporcionalDoValorAcumulado() {
			MoedaAlienada m = moeda(CPF, "978", "1.100,00", "5.300,00");
			OperacaoEspecie venda = saida(m, "10/04", "500,00", "2.500,00", "540,00");
			// 5.300/1.100 ≈ 4,81818. The 500 sold cost 5.300 × 500/1.100 = 2.409,09, not 500 ×
			// 4,8182 = 2.409,10.
			assertEquals("4,8182", f(m.getOperacoesEspecie().getCustoMedioInicial()));
			assertEquals(List.of("2.409,09", "90,91", "600,00", "2.890,91", "4,8182"), razao(venda));
			// Selling all that is left empties the ledger.
			OperacaoEspecie resto = saida(m, "20/04", "600,00", "2.800,00", "600,00");
			// The last 600 take the whole remaining 2.890,91, a loss of 90,91 that cancels the
			// earlier gain in the currency's total.
			assertEquals(List.of("2.890,91", "-90,91", "0,00", "0,00", "0,0000"), razao(resto));
			assertEquals("0,00", f(m.getOperacoesEspecie().getTotalGanhoCapital()));
		}

		@Test
		void refazAoMudarOSaldoInicialOuAsOperacoes() {
			MoedaAlienada m = moeda(CPF, "220", "1.000,00", "5.000,00");
			OperacaoEspecie venda = saida(m, "15/03", "500,00", "2.900,00", "500,00");
			// An opening of 1.000 units for 5.000 gives a 400 gain. Lowering the opening value to
			// 4.000 makes the cost 2.000 and the gain 900.
			assertEquals("400,00", f(venda.getGanhoCapital()));
			m.getSaldoInicial().setConteudo("4.000,00");
			assertEquals(List.of("2.000,00", "900,00", "500,00", "2.000,00", "4,0000"), razao(venda));
			OperacaoEspecie compra = new OperacaoEspecie();
			compra.getData().setConteudo("01/03/" + ANO);
			compra.getTipo().setConteudo(OperacaoEspecie.TIPO_ENTRADA);
			compra.getQuantidade().setConteudo("1.000,00");
			compra.getValor().setConteudo("6.000,00");
			// Placed first in the list: 2.000 units for 10.000 gives an average of 5, so the sale
			// costs 2.500 again. Editing or removing the purchase recomputes the sale as well.
			m.getOperacoesEspecie().itens().add(0, compra);
			assertEquals(List.of("2.500,00", "400,00", "1.500,00", "7.500,00", "5,0000"), razao(venda));
			compra.getValor().setConteudo("4.000,00");
			assertEquals("2.000,00", f(venda.getCustoAlienacao()));
			m.getOperacoesEspecie().itens().remove(compra);
			assertEquals("900,00", f(m.getOperacoesEspecie().getTotalGanhoCapital()));
		}

		@Test
		void saidaMaiorQueOEstoqueEErro() {
			MoedaAlienada m = moeda(CPF, "220", "100,00", "500,00");
			OperacaoEspecie venda = saida(m, "15/03", "150,00", "800,00", "150,00");
			// Selling 150 against a stock of 100 fails validation; 100, the whole stock, passes.
			assertFalse(venda.validar().isValido());
			venda.getQuantidade().setConteudo("100,00");
			assertTrue(venda.validar().isValido());
		}
	}

	@Nested
	class Totalizacao {

		@Test
		void ateCincoMilDolaresNoAnoOGanhoEIsento() {
			MoedaAlienada m = moeda(CPF, "220", "5.000,00", "25.000,00");
			saida(m, "10/01", "3.000,00", "16.000,00", "3.000,00");
			saida(m, "10/06", "2.000,00", "11.000,00", "2.000,00");
			TotalizacaoMoedasAlienadas t = totalizar(m);
			// At an average cost of 5, January gains 16.000 − 15.000 = 1.000 and June gains 11.000
			// − 10.000 = 1.000. The year reaches exactly US$ 5.000,00 in June and stays exempt;
			// February, with no sale, still shows the 3.000 accumulated.
			assertEquals(List.of("3.000,00", "3.000,00", "1.000,00", "0,00", "0,0000", "0,00", "0,00"), mes(t, 1));
			assertEquals(List.of("0,00", "3.000,00", "0,00", "0,00", "0,0000", "0,00", "0,00"), mes(t, 2));
			assertEquals(List.of("2.000,00", "5.000,00", "1.000,00", "0,00", "0,0000", "0,00", "0,00"), mes(t, 6));
			assertEquals(List.of("2.000,00", "0,00", "0,00", "0,00"), consolidacao(t.getConsolidacao()));
		}

		@Test
		void noMesQuePassaDoLimiteTributaOsGanhosDoAnoEDaiEmDianteOsDoMes() {
			MoedaAlienada dolares = moeda(CPF, "220", "10.000,00", "50.000,00");
			saida(dolares, "12/04", "3.000,00", "16.500,00", "3.000,00");
			MoedaAlienada euros = moeda(CPF, "978", "4.000,00", "24.000,00");
			saida(euros, "18/09", "2.000,00", "12.800,00", "2.160,00");
			saida(dolares, "03/10", "1.000,00", "5.400,00", "1.000,00");
			TotalizacaoMoedasAlienadas t = totalizar(dolares, euros);
			assertEquals(List.of("3.000,00", "3.000,00", "1.500,00", "0,00", "0,0000", "0,00", "0,00"), mes(t, 4));
			// September's US$ 2.160 takes the year to 5.160, so that month taxes its own 800 plus
			// April's 1.500: 2.300 × 15% = 345. October taxes only its own 400 (60). Nothing stays
			// exempt: 2.700 is exclusively taxed and 345 + 60 = 405 is due.
			assertEquals(List.of("2.160,00", "5.160,00", "800,00", "2.300,00", "15,0000", "345,00", "0,00"), mes(t, 9));
			assertEquals(List.of("1.000,00", "6.160,00", "400,00", "400,00", "15,0000", "60,00", "0,00"), mes(t, 10));
			assertEquals(List.of("0,00", "2.700,00", "405,00", "0,00"), consolidacao(t.getConsolidacao()));
		}

		@Test
		void aPerdaNaoCompensaGanhoEOutrosAnosNaoContam() {
			MoedaAlienada m = moeda(CPF, "220", "3.000,00", "15.000,00");
			saida(m, "10/03", "1.000,00", "5.600,00", "1.000,00");
			saida(m, "20/03", "1.000,00", "4.700,00", "1.000,00");
			saida(m, "15/12/" + (Integer.parseInt(ANO) - 1), "500,00", "2.800,00", "500,00");
			TotalizacaoMoedasAlienadas t = totalizar(m);
			// One March sale gains 600 and the other loses 300 (4.700 − 5.000), yet the month
			// shows 600. The previous year's December sale adds nothing to December.
			assertEquals(List.of("2.000,00", "2.000,00", "600,00", "0,00", "0,0000", "0,00", "0,00"), mes(t, 3));
			assertEquals(List.of("0,00", "2.000,00", "0,00", "0,00", "0,0000", "0,00", "0,00"), mes(t, 12));
		}
	}

	@Nested
	class Consolidacao {

		@Test
		void semImpostoDevidoOGanhoEIsentoComImpostoETributacaoExclusiva() {
			TotalizacaoMoedasAlienadas t = new TotalizacaoMoedasAlienadas();
			// Month rows are filled directly (indexes 2 and 4), so the consolidation is tested
			// apart from any ledger.
			t.getMes(2).getGanhosCapital().setConteudo("1.000,00");
			t.getMes(4).getGanhosCapital().setConteudo("500,00");
			t.getMes(4).getImpostoPago().setConteudo("30,00");
			ConsolidacaoEspecie c = t.getConsolidacao();
			// The second argument becomes the consolidated sale value.
			c.consolidar(t, new BigDecimal("9000"));
			assertEquals(List.of("1.500,00", "0,00", "0,00", "30,00"), consolidacao(c));
			assertEquals("1.500,00", f(c.getGanhoCapital()));
			assertEquals("9.000,00", f(c.getValorAlienacao()));
			t.getMes(4).getImpostoDevido().setConteudo("75,00");
			c.consolidar(t, new BigDecimal("9000"));
			// Once any tax is due, the whole 1.500 moves from exempt to exclusively taxed; the 30
			// paid is kept in both cases.
			assertEquals(List.of("0,00", "1.500,00", "75,00", "30,00"), consolidacao(c));
			assertEquals("75,00", f(c.getImpostoDevido2()));
			// Consolidating again gives the same sums, never twice the gain.
			c.consolidar(t, new BigDecimal("9000"));
			assertEquals(List.of("0,00", "1.500,00", "75,00", "30,00"), consolidacao(c));
		}
	}

	@Nested
	class DemonstrativoNaDeclaracao {

		@TempDir
		File pasta;

		private GCAP demonstrativo(String cpf, boolean acimaDoLimite) {
			GCAP gcap = new GCAP();
			// A dollar ledger at average 5: April gains 1.500 on US$ 3.000. The optional September
			// sale gains 2.800 and takes the year to US$ 7.000, so 4.300 becomes taxed at 15%,
			// which is 645.
			MoedaAlienada m = moeda(cpf, "220", "10.000,00", "50.000,00");
			saida(m, "12/04", "3.000,00", "16.500,00", "3.000,00");
			if (acimaDoLimite) {
				saida(m, "18/09", "4.000,00", "22.800,00", "4.000,00");
			}
			gcap.getEspecie().add(m);
			return gcap;
		}

		@Test
		void oGanhoVaiAsFichasDaDeclaracaoSemSomarDeNovo() {
			DeclaracaoIRPF dec = new DeclaracaoIRPF();
			GCAP gcap = dec.getGCAP();
			gcap.importarDemonstrativo(demonstrativo(CPF, true));
			gcap.importarDemonstrativo(demonstrativo(CPF_DEPENDENTE, false));
			// Running the recalculation twice checks that the fichas are set rather than added to.
			for (int i = 0; i < 2; i++) {
				gcap.recalcularConsolidacoes();
				gcap.recalcularGCAPDeclaracaoIRPF();
				assertEquals("1.500,00", f(dec.getRendIsentos().getGanhoCapitalMoedaEspecie()));
				assertEquals("4.300,00", f(dec.getRendTributacaoExclusiva().getGanhoCapitalMoedaEspecie()));
				assertEquals("1.500,00", f(gcap.getTotalDeclaracao().getRendimentosIsentos()));
				assertEquals("4.300,00", f(gcap.getTotalDeclaracao().getRendimentosTributacaoExclusiva()));
				assertEquals("645,00", f(gcap.getTotalDeclaracao().getImpostoDevido()));
			}
			assertEquals(2, gcap.getConsolidacoes().size());
			assertTrue(dec.getRendIsentos().getGanhoCapitalMoedaEspecie().isReadOnly());
		}

		@Test
		void importarSubstituiOCpfEExcluirUmaMoedaLevaODemonstrativoDoCpf() {
			GCAP gcap = new GCAP();
			assertTrue(gcap.isVazio());
			gcap.importarDemonstrativo(demonstrativo(CPF, true));
			gcap.recalcularConsolidacoes();
			// Index 8 is September, the month whose tax is due; the typed payment must outlive
			// each recalcularConsolidacoes.
			gcap.getColecaoTotalizacaoMoedasAlienadas().itens().get(0).getMes(8).getImpostoPago().setConteudo("645,00");
			gcap.importarDemonstrativo(demonstrativo(CPF_DEPENDENTE, false));
			gcap.recalcularConsolidacoes();
			assertFalse(gcap.isVazio());
			// CPFs come back in import order.
			assertEquals(List.of(CPF, CPF_DEPENDENTE), new ArrayList<>(gcap.obterCpfsDemonstrativos()));
			// The tax paid typed in a month survives the recalculation.
			assertEquals("645,00", f(gcap.getColecaoTotalizacaoMoedasAlienadas().obterPorCpf(CPF).getConsolidacao()
					.getImpostoPago()));
			// A new statement of the CPF replaces the old one.
			gcap.importarDemonstrativo(demonstrativo(CPF, false));
			gcap.recalcularConsolidacoes();
			assertEquals(2, gcap.getEspecie().size());
			assertEquals("1.500,00", f(gcap.getColecaoTotalizacaoMoedasAlienadas().obterPorCpf(CPF).getConsolidacao()
					.getRendimentosIsentos()));
			// Removing the dependent's currency removes its totalization and consolidation with
			// it.
			gcap.removerDemonstrativo(gcap.getEspecie().obterPorCpf(CPF_DEPENDENTE).get(0));
			gcap.recalcularConsolidacoes();
			gcap.recalcularGCAPDeclaracaoIRPF();
			assertEquals(1, gcap.getEspecie().size());
			assertEquals(1, gcap.getColecaoTotalizacaoMoedasAlienadas().size());
			assertEquals(1, gcap.getConsolidacoes().size());
			// Removing by the totalization takes out the last statement, so GCAP is empty again
			// and the cash-currency totals are zero.
			gcap.removerDemonstrativo(gcap.getColecaoTotalizacaoMoedasAlienadas().itens().get(0));
			gcap.recalcularConsolidacoes();
			gcap.recalcularGCAPDeclaracaoIRPF();
			assertTrue(gcap.isVazio());
			assertEquals("0,00", f(gcap.getTotalEspecie().getRendimentosIsentos()));
		}

		@Test
		void gravadoELidoDeVoltaGuardaOsDadosEOsCalculos() throws Exception {
			GCAP gcap = demonstrativo(CPF, true);
			gcap.recalcularConsolidacoes();
			gcap.getColecaoTotalizacaoMoedasAlienadas().itens().get(0).getMes(8).getImpostoPago().setConteudo("645,00");
			gcap.recalcularConsolidacoes();
			File arquivo = new File(pasta, "gcap.txt");
			GravadorTXT.gravar(gcap, arquivo);
			GCAP lido = new GCAP();
			ImportadorTxt.carregar(arquivo, lido, true);
			MoedaAlienada m = lido.getEspecie().itens().get(0);
			assertEquals("Dólar dos Estados Unidos", m.getMoeda().getConteudoAtual(1));
			assertEquals("10.000,00", f(m.getEstoqueInicial()));
			// Index 1 is the September sale: 4.000 × 5 = 20.000 of cost and a 2.800 gain, leaving
			// 3.000 units for 15.000.
			assertEquals(List.of("20.000,00", "2.800,00", "3.000,00", "15.000,00", "5,0000"),
					razao(m.getOperacoesEspecie().itens().get(1)));
			TotalizacaoMoedasAlienadas t = lido.getColecaoTotalizacaoMoedasAlienadas().itens().get(0);
			assertEquals("Setembro", t.getMes(8).getMes().formatado());
			// The 645 typed as paid is read back alongside the 645 computed as due.
			assertEquals(List.of("0,00", "4.300,00", "645,00", "645,00"), consolidacao(t.getConsolidacao()));
		}
	}
}
