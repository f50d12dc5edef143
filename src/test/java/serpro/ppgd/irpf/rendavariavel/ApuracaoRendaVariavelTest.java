/*
 * Checks the variable-income and fund rules directly on a DeclaracaoIRPF model, with no screens
 * involved. Each test writes inputs with setConteudo and reads derived values back as formatted
 * text. It also changes earlier months to show that later months recompute. The nested classes
 * group offsetting of losses, rates, withheld tax, funds and validations; all of them use the
 * outer instance's declaration.
 */
package serpro.ppgd.irpf.rendavariavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * As regras mensais da renda variável, sobre o modelo da declaração: compensação de prejuízo entre
 * meses, alíquotas de operações comuns (15%) e day-trade (20%), compensação do imposto retido na
 * fonte e os totais; nos fundos de investimento imobiliário/Fiagro, resultado, prejuízo e imposto
 * (20%) com o imposto retido; o saldo de imposto retido não compensado no resumo; as validações.
 */
class ApuracaoRendaVariavelTest {

	/**
	 * JUnit creates a new outer instance for each test, nested ones included, so each test works
	 * on a new declaration.
	 */
	private final DeclaracaoIRPF dec = new DeclaracaoIRPF();

	/**
	 * Compares values through their formatted text, e.g. "1.200,00".
	 */
	private static String f(Valor v) {
		return v.formatado();
	}

	@Nested
	class CompensacaoDePrejuizo {

		@Test
		void regraDaBaseEDoPrejuizo() {
			// Returns {base, loss left}. With 3.000,00 against a 1.000,00 loss: base 2.000,00 and
			// 0 left. With 500,00: base 0 and 500,00 left. With -700,00: base 0 and 1.700,00 left.
			Valor[] r = RegrasRendaVariavel.apurarBaseCalculo(new Valor("3.000,00"), new Valor("1.000,00"));
			assertEquals("2.000,00", f(r[0]));
			assertEquals("0,00", f(r[1]));
			r = RegrasRendaVariavel.apurarBaseCalculo(new Valor("500,00"), new Valor("1.000,00"));
			assertEquals("0,00", f(r[0]), "o ganho só reduz o prejuízo");
			assertEquals("500,00", f(r[1]));
			r = RegrasRendaVariavel.apurarBaseCalculo(new Valor("-700,00"), new Valor("1.000,00"));
			assertEquals("0,00", f(r[0]));
			assertEquals("1.700,00", f(r[1]), "a perda do mês soma-se ao prejuízo");
		}

		@Test
		void prejuizoPassaDeMesEmMesAteHaverGanho() {
			RendaVariavel rv = dec.getRendaVariavel();
			// Worked case: January's 200,00 carried in plus its 1.000,00 loss gives 1.200,00,
			// which February carries unchanged. March has 3.000,00 - 1.200,00 = 1.800,00 at 15%,
			// so 270,00 is due.
			rv.getJaneiro().getOperacoesComuns().getResultadoNegativoAnterior().setConteudo("200,00");
			rv.getJaneiro().getOperacoesComuns().getMercadoVistaAcoes().setConteudo("-1.000,00");
			rv.getMarco().getOperacoesComuns().getMercadoOpcoesAcoes().setConteudo("3.000,00");

			OperacoesRendaVariavel jan = rv.getJaneiro().getOperacoesComuns();
			OperacoesRendaVariavel fev = rv.getFevereiro().getOperacoesComuns();
			OperacoesRendaVariavel mar = rv.getMarco().getOperacoesComuns();
			assertEquals("1.200,00", f(jan.getPrejuizoCompensar()), "200 do ano anterior mais 1.000 de janeiro");
			assertEquals("1.200,00", f(fev.getResultadoNegativoAnterior()));
			assertEquals("1.200,00", f(fev.getPrejuizoCompensar()), "fevereiro sem operações mantém o prejuízo");
			assertEquals("1.200,00", f(mar.getResultadoNegativoAnterior()));
			assertEquals("1.800,00", f(mar.getBaseCalculo()));
			assertEquals("0,00", f(mar.getPrejuizoCompensar()));
			assertEquals("270,00", f(mar.getImpostoDevido()), "15% de 1.800,00");

			// Clearing January leaves only the 200,00 carried in, so March's base becomes 3.000,00
			// - 200,00 = 2.800,00.
			rv.getJaneiro().getOperacoesComuns().getMercadoVistaAcoes().clear();
			assertEquals("2.800,00", f(mar.getBaseCalculo()), "a mudança de janeiro refaz os meses seguintes");
		}

		@Test
		void prejuizoDeUmTipoNaoCompensaGanhoDoOutro() {
			MesRendaVariavel jan = dec.getRendaVariavel().getJaneiro();
			MesRendaVariavel fev = dec.getRendaVariavel().getFevereiro();
			// A common-operations loss stays on the common side; February's day-trade base keeps
			// the full 1.000,00.
			jan.getOperacoesComuns().getMercadoFuturoIndices().setConteudo("-5.000,00");
			fev.getOperacoesDayTrade().getMercadoFuturoIndices().setConteudo("1.000,00");
			assertEquals("1.000,00", f(fev.getOperacoesDayTrade().getBaseCalculo()));
			assertEquals("5.000,00", f(fev.getOperacoesComuns().getPrejuizoCompensar()));
		}
	}

	@Nested
	class Aliquotas {

		@Test
		void comunsQuinzeDayTradeVintePorCento() {
			MesRendaVariavel abr = dec.getRendaVariavel().getAbril();
			// Common: 10.000,00 - 2.000,00 = 8.000,00 at 15% gives 1.200,00. Day-trade: 1.000,55
			// at 20% is 200,11 after rounding to cents. The month's total is 1.400,11.
			abr.getOperacoesComuns().getMercadoVistaAcoes().setConteudo("10.000,00");
			abr.getOperacoesComuns().getMercadoTermoOutros().setConteudo("-2.000,00");
			abr.getOperacoesDayTrade().getMercadoVistaOuro().setConteudo("1.000,55");
			assertEquals("8.000,00", f(abr.getOperacoesComuns().getResultadoLiquido()));
			assertEquals("15,00", f(abr.getOperacoesComuns().getAliquota()));
			assertEquals("1.200,00", f(abr.getOperacoesComuns().getImpostoDevido()));
			assertEquals("20,00", f(abr.getOperacoesDayTrade().getAliquota()));
			assertEquals("200,11", f(abr.getOperacoesDayTrade().getImpostoDevido()), "20% de 1.000,55, arredondado");
			assertEquals("1.400,11", f(abr.getTotalImpostoDevido()));
			assertEquals("1.400,11", f(abr.getImpostoAPagar()));
		}
	}

	@Nested
	class ImpostoRetidoNaFonte {

		@Test
		void dayTradeDepoisLei11033ComSaldoParaOsMesesSeguintes() {
			RendaVariavel rv = dec.getRendaVariavel();
			MesRendaVariavel jan = rv.getJaneiro();
			MesRendaVariavel fev = rv.getFevereiro();
			MesRendaVariavel mar = rv.getMarco();
			// Worked case: January's 50,00 of day-trade withholding finds no tax and carries over.
			// February owes 40,00, leaving 10,00, and the 3,00 + 1,00 of Lei 11.033 stay unused.
			// March owes 150,00 and pays 150,00 - 10,00 - 4,00 = 136,00, so the day-trade credit
			// is used before the Lei 11.033 credit.
			jan.getIrFonteDayTradeMes().setConteudo("50,00");
			jan.getIrFonteLei11033Mes().setConteudo("3,00");
			fev.getOperacoesDayTrade().getMercadoVistaAcoes().setConteudo("200,00");
			fev.getIrFonteLei11033Mes().setConteudo("1,00");
			mar.getOperacoesComuns().getMercadoVistaAcoes().setConteudo("1.000,00");

			assertEquals("50,00", f(jan.getIrFonteDayTradeCompensar()), "sem imposto em janeiro, tudo fica a compensar");
			assertEquals("50,00", f(fev.getIrFonteDayTradeMesesAnteriores()));
			assertEquals("10,00", f(fev.getIrFonteDayTradeCompensar()), "40,00 devidos em fevereiro (20% de 200,00)");
			assertEquals("0,00", f(fev.getImpostoAPagar()));
			assertEquals("4,00", f(fev.getIrFonteLei11033Compensar()), "3,00 de janeiro mais 1,00 de fevereiro");
			assertEquals("150,00", f(mar.getTotalImpostoDevido()));
			assertEquals("0,00", f(mar.getIrFonteDayTradeCompensar()));
			assertEquals("0,00", f(mar.getIrFonteLei11033Compensar()));
			assertEquals("136,00", f(mar.getImpostoAPagar()), "150,00 menos 10,00 de day-trade menos 4,00 da Lei 11.033");
		}

		@Test
		void totaisDoAnoESaldoNaoCompensadoNoResumo() {
			RendaVariavel rv = dec.getRendaVariavel();
			// Year totals: base 1.000,00 + 500,00, tax 150,00 + 100,00 = 250,00. June's 2,50 of
			// Lei 11.033 finds no later tax, so it all remains as a balance.
			rv.getJaneiro().getOperacoesComuns().getMercadoVistaAcoes().setConteudo("1.000,00");
			rv.getJaneiro().getOperacoesDayTrade().getMercadoVistaAcoes().setConteudo("500,00");
			rv.getJaneiro().getImpostoPago().setConteudo("250,00");
			rv.getJunho().getIrFonteDayTradeMes().setConteudo("7,00");
			rv.getJunho().getIrFonteLei11033Mes().setConteudo("2,50");
			assertEquals("1.500,00", f(rv.getTotalBaseCalculo()));
			assertEquals("250,00", f(rv.getTotalImpostoAPagar()));
			assertEquals("250,00", f(rv.getTotalImpostoPago()));
			assertEquals("7,00", f(rv.getTotalIRFonteDayTrade()));
			assertEquals("2,50", f(rv.getTotalImpostoRetidoFonteLei11033()));
			assertEquals("2,50", f(rv.getSaldoIRFonteLei11033Compensar()));

			// The fund balance of 1,25 joins the 2,50 from variable income to give the summary's
			// 3,75, in both the complete model and the current model.
			dec.getFundosInvestimentos().getNov().getImpostoRetidoFonte().setConteudo("1,25");
			assertEquals("3,75", f(dec.getModeloCompleta().getImpostoRetidoFonteLei11033()),
					"o retido não compensado dos dois demonstrativos vai ao imposto pago do resumo");
			assertEquals("3,75", f(dec.getModelo().getImpostoRetidoFonteLei11033()));
		}
	}

	@Nested
	class FundosDeInvestimento {

		@Test
		void resultadoPrejuizoEImpostoComRetidoNaFonte() {
			FundosInvestimentos fundos = dec.getFundosInvestimentos();
			// Worked case: January's 100,00 plus its 400,00 loss gives 500,00 to offset, and its
			// 0,50 withheld carries over. February has 2.500,00 - 500,00 = 2.000,00 at 20%, so
			// 400,00 is due. The 0,50 + 0,30 withheld leave 399,20 to pay.
			fundos.getJan().getResultNegativoAnterior().setConteudo("100,00");
			fundos.getJan().getResultLiquidoMes().setConteudo("-400,00");
			fundos.getJan().getImpostoRetidoFonte().setConteudo("0,50");
			fundos.getFev().getResultLiquidoMes().setConteudo("2.500,00");
			fundos.getFev().getImpostoRetidoFonte().setConteudo("0,30");
			fundos.getFev().getImpostoPago().setConteudo("399,20");

			assertEquals("500,00", f(fundos.getJan().getPrejuizoCompensar()));
			assertEquals("0,00", f(fundos.getJan().getImpostoDevido()));
			assertEquals("0,50", f(fundos.getJan().getImpostoRetidoCompensar()));
			assertEquals("500,00", f(fundos.getFev().getResultNegativoAnterior()));
			assertEquals("2.000,00", f(fundos.getFev().getBaseCalcImposto()));
			assertEquals("20,00", f(fundos.getFev().getAliquotaImposto()));
			assertEquals("400,00", f(fundos.getFev().getImpostoDevido()));
			assertEquals("0,50", f(fundos.getFev().getImpostoRetidoMesesAnteriores()));
			assertEquals("0,00", f(fundos.getFev().getImpostoRetidoCompensar()));
			assertEquals("399,20", f(fundos.getFev().getImpostoAPagar()));

			assertEquals("2.000,00", f(fundos.getTotalBaseCalcImposto()));
			assertEquals("400,00", f(fundos.getTotalImpostoDevido()));
			assertEquals("399,20", f(fundos.getTotalImpostoPago()));
			assertEquals("0,80", f(fundos.getTotalImpostoRetidoFonteLei11033()));

			// With January's result at zero, only the 100,00 from the prior year reaches February,
			// which now has 2.400,00 as its base.
			fundos.getJan().getResultLiquidoMes().setConteudo("0,00");
			assertEquals("2.400,00", f(fundos.getFev().getBaseCalcImposto()), "fevereiro acompanha janeiro");
			assertEquals("100,00", f(fundos.getFev().getResultNegativoAnterior()));
		}

		@Test
		void retidoSemImpostoSeguiAteDezembro() {
			FundosInvestimentos fundos = dec.getFundosInvestimentos();
			// March's withholding finds no tax and reaches December untouched. August's 5,00 at
			// 20% owes 1,00, which it takes from the 2,00, leaving 1,00.
			fundos.getMar().getImpostoRetidoFonte().setConteudo("2,00");
			assertEquals("2,00", f(fundos.getDez().getImpostoRetidoMesesAnteriores()));
			assertEquals("2,00", f(fundos.getSaldoImpostoRetidoCompensar()));
			fundos.getAgo().getResultLiquidoMes().setConteudo("5,00");
			assertEquals("1,00", f(fundos.getSaldoImpostoRetidoCompensar()), "1,00 devido em agosto foi compensado");
		}
	}

	@Nested
	class Validacoes {

		private List<String> mensagens() {
			List<String> r = new ArrayList<>();
			for (Pendencia p : FabricaUtilitarios.verificarPendencias(dec)) {
				r.add(p.getMsg());
			}
			return r;
		}

		@Test
		void negativoOndeNaoCabeEDependenteNaoInformado() {
			// The type is set to complete before checking pending items; the asserts hold for that
			// type.
			dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA);
			dec.getRendaVariavel().getMaio().getImpostoPago().setConteudo("-1,00");
			dec.getFundosInvestimentos().getJan().getImpostoRetidoFonte().setConteudo("-3,00");
			// A dependent item with a value but no CPF is what yields "Dependente não informado."
			ItemFundosInvestimentosDependente item = new ItemFundosInvestimentosDependente(dec);
			dec.getFundosInvestimentosDependente().add(item);
			item.getFundosInvestimentos().getJul().getResultLiquidoMes().setConteudo("-10,00");

			List<String> msgs = mensagens();
			assertTrue(msgs.contains("Imposto Pago não pode ser negativo."), msgs.toString());
			assertTrue(msgs.contains("Imposto Retido no Mês (Lei nº 11.033/2004) não pode ser negativo."), msgs.toString());
			assertTrue(msgs.contains("Dependente não informado."), msgs.toString());
			// A negative monthly result is a loss and must not be flagged.
			assertFalse(msgs.contains("Resultado Líquido do Mês não pode ser negativo."), "a perda do mês é negativa");
		}

		@Test
		void dependenteTemDeSerDaRelacaoEUnicoNaFicha() {
			Dependente d = new Dependente();
			// Only this CPF is in the dependents list, so a second CPF is refused as not listed,
			// and repeating the first CPF on another item is refused as a duplicate on this sheet.
			d.getCpfDependente().setConteudo("52998224725");
			dec.getDependentes().add(d);
			ItemRendaVariavelDependente a = new ItemRendaVariavelDependente(dec);
			ItemRendaVariavelDependente b = new ItemRendaVariavelDependente(dec);
			dec.getRendaVariavelDependente().add(a);
			dec.getRendaVariavelDependente().add(b);
			a.getCpf().setConteudo("52998224725");
			b.getCpf().setConteudo("11144477735");
			assertEquals("CPF não consta da relação de dependentes.",
					b.getCpf().validar().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
			assertTrue(a.getCpf().validar().isValido());
			b.getCpf().setConteudo("52998224725");
			assertEquals("Dependente informado mais de uma vez nesta ficha.",
					b.getCpf().validar().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		}
	}
}
