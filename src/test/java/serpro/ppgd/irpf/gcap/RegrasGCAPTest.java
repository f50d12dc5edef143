/*
 * Exercises the real-estate capital-gains calculation through the model's own objects. Builder
 * helpers fill an AlienacaoBemImovel with dates and amounts in the model's dd/mm/aaaa and 1.234,56
 * text forms. Each test then reads derived fields (apuracao, calculoImposto, parcelas, ajuste,
 * consolidação) straight back, with no separate compute call in between. Expected values are
 * worked out independently, in doubles or formatted strings, and compared within small tolerances.
 * The consolidation tests drive GCAP in a fixed order after every change: import or remove, then
 * recalcularConsolidacoes, then recalcularGCAPDeclaracaoIRPF, then atualizarCodigosOperacao.
 */
package serpro.ppgd.irpf.gcap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.function.Consumer;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gcap.aquisicao.ParcelaAquisicao;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * The rules the capital-gains model computes for the sale of real estate, grouped: the reductions
 * of the gain (Lei nº 7.713, FR1, FR2 and the final reduction), the tax of a cash sale and of each
 * instalment (progressive rates, fixed rate, the adjustment on the last instalment abroad), and
 * the consolidation carried into the declaration (year of the sale, instalments of the year, per
 * CPF, after import and delete).
 */
class RegrasGCAPTest {

	/**
	 * Dates are built from the base year, so the tests keep their meaning when the base year
	 * changes; ANO_BASE_ANTERIOR is used wherever a prior-year case is needed.
	 */
	private static final String ANO = ConstantesGlobais.ANO_BASE;
	/**
	 * Two distinct CPFs let the consolidation test see one consolidation per CPF; the second is
	 * set only on the dependent's sale.
	 */
	private static final String CPF = "73456219016";
	private static final String CPF_DEPENDENTE = "61728394031";

	/**
	 * Reads a Valor as a double, so expected amounts computed with Math.pow can be compared within
	 * a tolerance rather than as formatted text.
	 */
	private static double d(Valor v) {
		return v.getConteudo().doubleValue();
	}

	/**
	 * The reduction functions take a Data rather than a String, so this wraps text in dd/mm/aaaa
	 * form.
	 */
	private static Data data(String ddmmaaaa) {
		Data d = new Data();
		d.setConteudo(ddmmaaaa);
		return d;
	}

	/** A cash sale in Brazil, acquired on the date for the cost, sold in the base year for the value. */
	private static AlienacaoBemImovel vendaBrasil(String aquisicao, String custo, String dataVenda, String valor,
			Consumer<AlienacaoBemImovel> ajuste) {
		AlienacaoBemImovel a = new AlienacaoBemImovel();
		a.getCpf().setConteudo(CPF);
		// Acquired in Brazil, so the cost and the sale value are given in reais and no exchange
		// rates are filled in.
		a.getBemImovel().getAdquiridoNoBrasil().setConteudo(Logico.SIM);
		a.getAquisicao().getDataAquisicao().setConteudo(aquisicao);
		a.getAquisicao().getHouveReforma().setConteudo(Logico.NAO);
		a.getAquisicao().getCustoAquisicao().setConteudo(custo);
		a.getNatureza().setConteudo("1");
		a.getDataAlienacao().setConteudo(dataVenda);
		// A cash sale, so the tax is read from calculoImposto and not from instalments.
		a.getAlienacaoAPrazo().setConteudo(Logico.NAO);
		// With SIM the small-value reduction stays off; the final-reduction test switches it on
		// with NAO.
		a.getBemGrandeValor().setConteudo(Logico.SIM);
		// Answering SIM to both questions keeps the single-property reduction off by default.
		a.getPerguntas().getOutraAlienacao().setConteudo(Logico.SIM);
		a.getPerguntas().getPropriedadeOutroImovel().setConteudo(Logico.SIM);
		a.getValorAlienacao().setConteudo(valor);
		// The ajuste runs after every default is set, so it can override any of them before a
		// result is read.
		ajuste.accept(a);
		return a;
	}

	/**
	 * Every instalment built here is marked as not the last one; only vendaExteriorAPrazo flags a
	 * last instalment.
	 */
	private static ParcelaAlienacaoBem parcela(String data, String recebido, String corretagem) {
		ParcelaAlienacaoBem p = new ParcelaAlienacaoBem();
		p.getDataRecebimento().setConteudo(data);
		p.getUltimaParcela().setConteudo(Logico.NAO);
		p.getValorRecebido().setConteudo(recebido);
		p.getCustoCorretagem().setConteudo(corretagem);
		return p;
	}

	/**
	 * A sale abroad in two instalments of US$ 120.000,00 (rates 5,80 and 5,50), the second the last
	 * one, of a property bought with money earned in Brazil, with tax paid in a treaty country.
	 */
	private static AlienacaoBemImovel vendaExteriorAPrazo() {
		AlienacaoBemImovel a = new AlienacaoBemImovel();
		a.getCpf().setConteudo(CPF);
		a.getBemImovel().getAdquiridoNoBrasil().setConteudo(Logico.NAO);
		a.getAquisicao().getDataAquisicao().setConteudo("12/01/2018");
		// Money of Brazilian origin: the US$ 100.000,00 cost at 3,2000 is R$ 320.000,00, and each
		// of the two instalments carries half, R$ 160.000,00.
		a.getAquisicao().getOrigemRendimentos().setConteudo(Aquisicao.ORIGEM_MOEDA_NACIONAL);
		a.getAquisicao().getHouveReforma().setConteudo(Logico.NAO);
		a.getAquisicao().getCotacaoDolarDataAquisicao().setConteudo("3,2000");
		a.getAquisicao().getCustoAquisicaoOrigemNacionalDolar().setConteudo("100.000,00");
		a.getNatureza().setConteudo("1");
		a.getDataAlienacao().setConteudo("05/03/" + ANO);
		a.getAlienacaoAPrazo().setConteudo(Logico.SIM);
		a.getBemGrandeValor().setConteudo(Logico.SIM);
		a.getCotacaoDolarDataAlienacao().setConteudo("5,8000");
		a.getValorAlienacaoDolar().setConteudo("240.000,00");
		a.getPaisAcordo().setConteudo("607");
		a.getValorImpostoExteriorReal().setConteudo("10.000,00");
		// Each row gives the day/month prefix, the exchange rate on that receipt and the
		// last-instalment flag; only the September receipt is the last.
		for (String[] d : new String[][] { { "05/03/", "5,8000", Logico.NAO }, { "05/09/", "5,5000", Logico.SIM } }) {
			ParcelaAlienacaoBem p = new ParcelaAlienacaoBem();
			p.getDataRecebimento().setConteudo(d[0] + ANO);
			p.getValorRecebidoDolar().setConteudo("120.000,00");
			p.getCotacaoDolar().setConteudo(d[1]);
			p.getUltimaParcela().setConteudo(d[2]);
			a.getColecaoParcelaAlienacao().add(p);
		}
		// The sale-level flag agrees with the second instalment's own flag.
		a.getTemUltimaParcela().setConteudo(Logico.SIM);
		return a;
	}

	@Nested
	class Reducoes {

		@Test
		void leiDe1988ReduzCincoPontosPorAnoDeAquisicaoDe1970a1988() {
			// The percentage is 5 times the years from acquisition through 1988: 1970 gives 19 × 5
			// = 95, 1985 gives 4 × 5 = 20, 1988 gives 5. Before 1970 the whole gain is reduced;
			// from 1989 on, none of it is.
			assertEquals(100, CalculosGCAP.percentualReducaoLei7713(data("31/12/1969")).intValue());
			assertEquals(95, CalculosGCAP.percentualReducaoLei7713(data("01/01/1970")).intValue());
			assertEquals(20, CalculosGCAP.percentualReducaoLei7713(data("20/05/1985")).intValue());
			assertEquals(5, CalculosGCAP.percentualReducaoLei7713(data("30/06/1988")).intValue());
			assertEquals(0, CalculosGCAP.percentualReducaoLei7713(data("02/01/1989")).intValue());
		}

		@Test
		void fatoresFR1eFR2PelosMesesAteNovembroDe2005EDepoisAteAVenda() {
			// Acquired before 1996: FR1 counts January 1996 to November 2005 (119 months), FR2
			// December 2005 to October 2025 (239 months).
			assertEquals((1 - 1 / Math.pow(1.006, 119)) * 100,
					CalculosGCAP.percentualReducaoFR1(data("01/07/1995"), data("10/10/2025")).doubleValue(), 0.0001);
			// FR1 discounts at 0,60% a month and FR2 at 0,35% a month, each as 1 − 1/(1 +
			// rate)^months, expressed in percent.
			assertEquals((1 - 1 / Math.pow(1.0035, 239)) * 100,
					CalculosGCAP.percentualReducaoFR2(data("01/07/1995"), data("10/10/2025")).doubleValue(), 0.0001);
			// Acquired after November 2005: no FR1; FR2 from the month of acquisition.
			assertEquals(0, CalculosGCAP.percentualReducaoFR1(data("10/03/2010"), data("15/06/2025")).signum());
			// March 2010 through June 2025, both counted: (2025·12 + 6) − (2010·12 + 3) + 1 = 184
			// months.
			assertEquals((1 - 1 / Math.pow(1.0035, 184)) * 100,
					CalculosGCAP.percentualReducaoFR2(data("10/03/2010"), data("15/06/2025")).doubleValue(), 0.0001);
		}

		@Test
		void reducoesSeAplicamUmaAposAOutraSobreOQueResta() {
			AlienacaoBemImovel a = vendaBrasil("20/05/1985", "100.000,00", "15/06/" + ANO, "500.000,00", x -> {
			});
			ApuracaoBemImovel ap = a.getApuracao();
			// 500.000 − 100.000 gives G1 = 400.000. The 1985 acquisition takes 20% under Lei 7.713
			// (80.000). FR1 then applies to the remaining 320.000, and FR2 to what FR1 left, each
			// on the remainder rather than on G1.
			double g1 = 400000;
			double r7713 = g1 * 0.20;
			double fr1 = 1 - 1 / Math.pow(1.006, 119);
			// Months from December 2005 to June of the base year, both counted.
			double fr2 = 1 - 1 / Math.pow(1.0035, (Integer.parseInt(ANO) * 12 + 6) - (2005 * 12 + 12) + 1);
			assertEquals(g1, d(ap.getGanhoCapital1()), 0.005);
			assertEquals(r7713, d(ap.getValorReducaoLei7713()), 0.005);
			assertEquals(g1 - r7713, d(ap.getGanhoCapital2()), 0.005);
			assertEquals((g1 - r7713) * (1 - fr1), d(ap.getGanhoCapital3()), 0.5);
			// G4 is skipped here: vendaBrasil's defaults leave no final reduction, so G5 equals
			// the gain after FR2.
			assertEquals((g1 - r7713) * (1 - fr1) * (1 - fr2), d(ap.getGanhoCapital5()), 0.5);
		}

		@Test
		void custoEmPartesReduzCadaParteDoGanhoPelaSuaData() {
			// The top-level cost is left blank: with HouveReforma SIM, the 150.000 total comes
			// from the two acquisition parts added below.
			AlienacaoBemImovel a = vendaBrasil("20/05/1985", "", "15/06/" + ANO, "900.000,00", x -> {
				x.getAquisicao().getHouveReforma().setConteudo(Logico.SIM);
				ParcelaAquisicao p1 = new ParcelaAquisicao();
				p1.getData().setConteudo("20/05/1985");
				p1.getCustoAquisicao().setConteudo("50.000,00");
				ParcelaAquisicao p2 = new ParcelaAquisicao();
				p2.getData().setConteudo("10/08/2008");
				p2.getCustoAquisicao().setConteudo("100.000,00");
				x.getAquisicao().getParcelasAquisicao().add(p1);
				x.getAquisicao().getParcelasAquisicao().add(p2);
			});
			ApuracaoBemImovel ap = a.getApuracao();
			assertEquals("150.000,00", ap.getCustoAquisicao().formatado());
			// 900.000 − (50.000 + 100.000) = 750.000, split in proportion to each part's cost. The
			// 1985 part carries 250.000 and gets 20% of it, 50.000; the 2008 part gets 0%.
			assertEquals(750000, d(ap.getGanhoCapital1()), 0.005);
			// Only the third of the gain that belongs to the 1985 part gets the 20% of the 1988 law.
			assertEquals(750000 / 3.0 * 0.20, d(ap.getValorReducaoLei7713()), 0.10);
			assertEquals(2, ap.getParcelasCustoAquisicao().size());
			assertEquals("20,0000", ap.getParcelasCustoAquisicao().itens().get(0).getPercentualReducaoLei7713().formatado());
			assertEquals("0,0000", ap.getParcelasCustoAquisicao().itens().get(1).getPercentualReducaoLei7713().formatado());
		}

		@Test
		void reducaoFinalPorPequenoValorUnicoImovelOuAplicacaoEmOutroImovel() {
			// With bemGrandeValor NAO, the whole G4 becomes the small-value reduction and G5 drops
			// to zero.
			AlienacaoBemImovel pequeno = vendaBrasil("10/03/2010", "20.000,00", "15/06/" + ANO, "34.000,00",
					x -> x.getBemGrandeValor().setConteudo(Logico.NAO));
			assertEquals(0, pequeno.getApuracao().getGanhoCapital5().getConteudo().signum());
			assertEquals(pequeno.getApuracao().getGanhoCapital4().formatado(),
					pequeno.getApuracao().getValorReducaoBemPequenoValor().formatado());

			// With no other sale and no other property, a 440.000,00 sale gets the full
			// single-property reduction; one cent more leaves G5 positive.
			AlienacaoBemImovel unico = vendaBrasil("10/03/2010", "200.000,00", "15/06/" + ANO, "440.000,00", x -> {
				x.getPerguntas().getOutraAlienacao().setConteudo(Logico.NAO);
				x.getPerguntas().getPropriedadeOutroImovel().setConteudo(Logico.NAO);
			});
			assertEquals("100,0000", unico.getApuracao().getPercentualReducaoUnicoImovel().formatado());
			assertEquals(0, unico.getApuracao().getGanhoCapital5().getConteudo().signum());
			AlienacaoBemImovel acimaDoLimite = vendaBrasil("10/03/2010", "200.000,00", "15/06/" + ANO, "440.000,01", x -> {
				x.getPerguntas().getOutraAlienacao().setConteudo(Logico.NAO);
				x.getPerguntas().getPropriedadeOutroImovel().setConteudo(Logico.NAO);
			});
			assertEquals(1, acimaDoLimite.getApuracao().getGanhoCapital5().getConteudo().signum());

			// Applying 100.000,00 of a 400.000,00 sale in another residential property reduces the
			// gain by 100/400 = 25%, so G5 = 0,75 × G4.
			AlienacaoBemImovel aplicacao = vendaBrasil("10/03/2010", "200.000,00", "15/06/" + ANO, "400.000,00", x -> {
				x.getPerguntas().getImovelResidencial().setConteudo(Logico.SIM);
				x.getPerguntas().getMP252().setConteudo(Logico.SIM);
				x.getPerguntas().getAplicacaoParcial().setConteudo(Logico.SIM);
				x.getPerguntas().getValorAplicacao().setConteudo("100.000,00");
			});
			ApuracaoBemImovel ap = aplicacao.getApuracao();
			assertEquals("25,0000", ap.getPercentualReducaoAplicacaoOutroImovel().formatado());
			assertEquals(d(ap.getGanhoCapital4()) * 0.75, d(ap.getGanhoCapital5()), 0.01);
			// The same ApuracaoBemImovel reflects the changed answer at once: without the
			// residential flag the reduction drops and G5 equals G4.
			aplicacao.getPerguntas().getImovelResidencial().setConteudo(Logico.NAO);
			assertEquals(ap.getGanhoCapital4().formatado(), ap.getGanhoCapital5().formatado());
		}
	}

	@Nested
	class Imposto {

		@Test
		void aliquotasProgressivasSobreOGanhoETambemSobreAsAlienacoesAnterioresDoBem() {
			// For 6.000.000: 5.000.000 × 15% + 1.000.000 × 17,5% = 750.000 + 175.000 = 925.000, an
			// average of 925/6.000 = 15,4167%. A prior gain pushes the new gain up the brackets,
			// and with the flag set 9.000.000 still averages 15%.
			assertEquals(new BigDecimal("925000.00"), CalculosGCAP.moeda(CalculosGCAP.impostoProgressivo(new BigDecimal("6000000"))));
			assertEquals("15.4167", CalculosGCAP.aliquotaMedia(new BigDecimal("6000000"), BigDecimal.ZERO, false).toPlainString());
			// 1.000.000 after 4.500.000 already gained on the same property: 500.000 at 15% and 500.000 at 17,5%.
			assertEquals("16.2500",
					CalculosGCAP.aliquotaMedia(new BigDecimal("1000000"), new BigDecimal("4500000"), false).toPlainString());
			assertEquals("15", CalculosGCAP.aliquotaMedia(new BigDecimal("9000000"), BigDecimal.ZERO, true).toPlainString());
		}

		@Test
		void vendaAVistaComAlienacaoParcialAnteriorENaturezaDeAliquotaFixa() {
			// The 4.500.000,00 of the earlier partial sale counts as prior gain, so only 500.000
			// more of this sale stays in the 15% bracket. The expected tax is built from the
			// model's own G5.
			AlienacaoBemImovel a = vendaBrasil("10/01/" + ANO, "1.000.000,00", "10/02/" + ANO, "2.000.000,00", x -> {
				x.getAlienacaoParcial().setConteudo(Logico.SIM);
				x.getGanhoCapitalAlienacaoAnterior().setConteudo("4.500.000,00");
			});
			double g5 = d(a.getApuracao().getGanhoCapital5());
			// Above the 4.500.000 of the earlier sale, 500.000 at 15% and the rest at 17,5%.
			double imposto = Math.min(g5, 500000) * 0.15 + Math.max(0, g5 - 500000) * 0.175;
			assertEquals(imposto / g5 * 100, d(a.getCalculoImposto().getAliquotaMedia()), 0.0001);
			assertEquals(imposto, d(a.getCalculoImposto().getImpostoDevido()), 1.0);
			// Switching the nature to doação em adiantamento de legítima recomputes the same sale
			// at a flat 15%.
			a.getNatureza().setConteudo(AlienacaoBem.CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA);
			assertEquals("15,0000", a.getCalculoImposto().getAliquotaMedia().formatado());
		}

		@Test
		void cadaParcelaTemOCustoProporcionalEAAliquotaDaVendaInteira() {
			// A 12.000.000 sale with a 1.000.000 cost: each 3.000.000 instalment is a quarter of
			// the sale and takes 250.000 of cost. The first instalment's G1 is 3.000.000 − 60.000
			// brokerage − 250.000 = 2.690.000.
			AlienacaoBemImovel a = vendaBrasil("10/03/2010", "1.000.000,00", "10/01/" + ANO, "12.000.000,00", x -> {
				x.getAlienacaoAPrazo().setConteudo(Logico.SIM);
				x.getColecaoParcelaAlienacao().add(parcela("10/01/" + ANO, "3.000.000,00", "60.000,00"));
				x.getColecaoParcelaAlienacao().add(parcela("10/07/" + ANO, "3.000.000,00", ""));
			});
			double g5Venda = d(a.getApuracao().getGanhoCapital5());
			// The whole sale's gain is between 5 and 10 millions: 15% up to 5 millions, 17,5% above.
			double aliquota = (750000 + (g5Venda - 5000000) * 0.175) / g5Venda * 100;
			ParcelaAlienacaoBem p = a.getColecaoParcelaAlienacao().itens().get(0);
			assertEquals(250000, d(p.getCustoAquisicaoProporcional()), 0.005);
			assertEquals(3000000 - 60000 - 250000, d(p.getGanhoCapital1Proporcional()), 0.005);
			assertEquals(a.getApuracao().getPercentualReducaoLei11196FR2().formatado(), p.getPercentualReducaoLei11196FR2().formatado());
			assertEquals(aliquota, d(p.getAliquotaMedia()), 0.0001);
			assertEquals(d(p.getGanhoCapital5Proporcional()) * aliquota / 100, d(p.getImpostoDevido()), 1.0);
			assertTrue(g5Venda > 5000000 && g5Venda < 10000000, String.valueOf(g5Venda));
			assertEquals(d(a.getColecaoParcelaAlienacao().getImpostoDevidoTotal()),
					d(p.getImpostoDevido()) + d(a.getColecaoParcelaAlienacao().itens().get(1).getImpostoDevido()), 0.005);
			// An instalment sale carries its tax in the instalments, so the cash-sale calculation
			// stays at zero.
			assertEquals(0, a.getCalculoImposto().getImpostoDevido().getConteudo().signum());
		}

		@Test
		void naUltimaParcelaNoExteriorOAjusteCobraOQueFaltaDoImpostoDaVenda() {
			AlienacaoBemImovel a = vendaExteriorAPrazo();
			ParcelaAlienacaoBem primeira = a.getColecaoParcelaAlienacao().itens().get(0);
			// First instalment: half the cost (in reais at the acquisition rate) out of its value in reais.
			assertEquals(120000 * 5.8 - 160000, d(primeira.getGanhoCapital1ProporcionalTotalReal()), 0.01);
			// Half of the tax paid abroad (treaty country) offsets the first instalment's tax.
			assertEquals(5000, d(primeira.getImpostoPagoExterior()), 0.005);
			assertEquals(d(primeira.getImpostoDevido()) - 5000, d(primeira.getImpostoDevido2()), 0.005);
			var ajuste = a.getAjuste();
			// The adjustment on the whole sale offsets the full 10.000 paid abroad, capped at the
			// tax due.
			assertEquals(d(ajuste.getImpostoDevido()) - Math.min(10000, d(ajuste.getImpostoDevido())), d(ajuste.getImpostoDevido2()),
					0.005);
			assertEquals(d(primeira.getImpostoDevido2()), d(ajuste.getImpostoDevidoNoBrasilRelativoParcelasAnteriores()), 0.005);
			// The balance due on the last instalment is the whole sale's net tax minus what the
			// earlier instalment already owed in Brazil; the second instalment's net tax must
			// equal that balance.
			assertEquals(d(ajuste.getImpostoDevido2()) - d(primeira.getImpostoDevido2()), d(ajuste.getSaldoImpostoDevidoNoBrasil()),
					0.005);
			assertEquals(ajuste.getSaldoImpostoDevidoNoBrasil().formatado(),
					a.getColecaoParcelaAlienacao().itens().get(1).getImpostoDevido2().formatado());
		}

		@Test
		void aplicacaoParcialEmOutroImovelReduzPeloAplicadoSobreORecebidoSemDescontarACorretagem() {
			AlienacaoBemImovel a = vendaExteriorAPrazo();
			a.getPerguntas().getImovelResidencial().setConteudo(Logico.SIM);
			a.getPerguntas().getMP252().setConteudo(Logico.SIM);
			a.getPerguntas().getAplicacaoParcial().setConteudo(Logico.SIM);
			for (ParcelaAlienacaoBem p : a.getColecaoParcelaAlienacao().itens()) {
				p.getCustoCorretagemDolar().setConteudo("20.000,00");
				p.getValorInformadoReducaoAplicacaoOutroImovelMN().setConteudo("100.000,00");
			}
			// 100.000 applied per instalment, 200.000 in all, over the reais received (120.000 ×
			// 5,8 + 120.000 × 5,5 = 1.356.000) gives about 14,749%. The US$ 20.000 brokerage per
			// instalment does not lower the denominator.
			assertEquals(200000 / (120000 * 5.8 + 120000 * 5.5) * 100,
					d(a.getApuracaoFinal().getPercentualReducaoAplicacaoOutroImovelOrigemMN()), 0.001);
		}
	}

	@Nested
	class Consolidacoes {

		@Test
		void vendaAVistaEntraNoAnoDaVendaEAPrazoPelasParcelasRecebidasNoAno() {
			AlienacaoBemImovel doAno = vendaBrasil("10/03/2010", "300.000,00", "15/06/" + ANO, "650.000,00", x -> {
			});
			// A cash sale dated in the base year enters with its full value, with G5 as
			// exclusively taxed income and the FR2 reduction amount as exempt income.
			Consolidacao c = doAno.getConsolidacao();
			assertEquals("650.000,00", c.getValorAlienacao().formatado());
			assertEquals(doAno.getApuracao().getGanhoCapital5().formatado(), c.getRendimentosTributacaoExclusiva().formatado());
			assertEquals(d(doAno.getApuracao().getValorReducaoLei11196FR2()), d(c.getRendimentosIsentos()), 0.005);
			assertEquals(doAno.getCalculoImposto().getImpostoDevido().formatado(), c.getImpostoDevido().formatado());

			AlienacaoBemImovel anterior = vendaBrasil("10/03/2010", "300.000,00", "15/06/" + ConstantesGlobais.ANO_BASE_ANTERIOR,
					"650.000,00", x -> {
					});
			// The same sale dated in the previous year contributes nothing to the base year.
			assertEquals(0, anterior.getConsolidacao().getValorAlienacao().getConteudo().signum());

			AlienacaoBemImovel aPrazo = vendaBrasil("10/03/2010", "300.000,00", "10/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR,
					"900.000,00", x -> {
						x.getAlienacaoAPrazo().setConteudo(Logico.SIM);
						x.getColecaoParcelaAlienacao().add(parcela("10/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR, "300.000,00", ""));
						x.getColecaoParcelaAlienacao().add(parcela("10/06/" + ANO, "300.000,00", ""));
					});
			ParcelaAlienacaoBem doAnoBase = aPrazo.getColecaoParcelaAlienacao().itens().get(1);
			// Of an instalment sale made in December of the previous year, only the June
			// instalment received in the base year counts: its 300.000, its G5 and its tax.
			assertEquals("300.000,00", aPrazo.getConsolidacao().getValorAlienacao().formatado());
			assertEquals(doAnoBase.getGanhoCapital5Proporcional().formatado(),
					aPrazo.getConsolidacao().getRendimentosTributacaoExclusiva().formatado());
			assertEquals(doAnoBase.getImpostoDevido().formatado(), aPrazo.getConsolidacao().getImpostoDevido().formatado());
		}

		@Test
		void consolidacaoPorCpfETotalDaDeclaracaoRefeitosAoImportarEExcluir() {
			GCAP gcap = new GCAP();
			GCAP titular = new GCAP();
			AlienacaoBemImovel t1 = vendaBrasil("10/03/2010", "300.000,00", "15/06/" + ANO, "650.000,00", x -> {
			});
			AlienacaoBemImovel t2 = vendaBrasil("20/05/1985", "100.000,00", "15/08/" + ANO, "500.000,00", x -> {
			});
			titular.getBensImoveis().add(t1);
			titular.getBensImoveis().add(t2);
			GCAP dependente = new GCAP();
			AlienacaoBemImovel d1 = vendaBrasil("10/03/2015", "100.000,00", "15/09/" + ANO, "250.000,00",
					x -> x.getCpf().setConteudo(CPF_DEPENDENTE));
			dependente.getBensImoveis().add(d1);
			// The titular's expected tax is summed before the import, from the sales' own
			// consolidations.
			String devidoTitular = soma(t1.getConsolidacao().getImpostoDevido(), t2.getConsolidacao().getImpostoDevido());

			for (GCAP importado : new GCAP[] { titular, dependente }) {
				// Each statement is imported and followed by the same steps in this order:
				// consolidations per CPF, declaration totals, operation codes.
				gcap.importarDemonstrativo(importado);
				gcap.recalcularConsolidacoes();
				gcap.recalcularGCAPDeclaracaoIRPF();
				gcap.atualizarCodigosOperacao();
			}
			assertEquals(2, gcap.getConsolidacoes().size());
			assertEquals(devidoTitular, gcap.getConsolidacoes().obterPorCpf(CPF).getImpostoDevido().formatado());
			assertEquals(soma(t1.getConsolidacao().getImpostoDevido(), t2.getConsolidacao().getImpostoDevido(),
					d1.getConsolidacao().getImpostoDevido()), gcap.getTotalDeclaracao().getImpostoDevido().formatado());
			assertEquals(soma(t1.getConsolidacao().getRendimentosIsentos(), t2.getConsolidacao().getRendimentosIsentos(),
					d1.getConsolidacao().getRendimentosIsentos()), gcap.getTotalDeclaracao().getRendimentosIsentos().formatado());
			// The dependent's sale, third in the list after the two titular sales, gets code 3;
			// after the removals below, the single remaining sale gets code 1.
			assertEquals("3", d1.getCodigoOperacao().formatado());

			// A new statement of the same CPF replaces the old one.
			GCAP novo = new GCAP();
			novo.getBensImoveis().add(vendaBrasil("10/03/2010", "300.000,00", "15/06/" + ANO, "650.000,00", x -> {
			}));
			// Importing for a CPF already present drops t1 and t2 and keeps the dependent's d1,
			// leaving two properties. The new sale repeats t1's data, so the CPF's tax equals
			// t1's.
			gcap.importarDemonstrativo(novo);
			gcap.recalcularConsolidacoes();
			gcap.recalcularGCAPDeclaracaoIRPF();
			assertEquals(2, gcap.getBensImoveis().size());
			assertEquals(t1.getConsolidacao().getImpostoDevido().formatado(),
					gcap.getConsolidacoes().obterPorCpf(CPF).getImpostoDevido().formatado());

			// Removing the dependent's only sale also drops its consolidation, leaving one
			// consolidation and a total equal to the titular sale's tax.
			gcap.removerDemonstrativo(d1);
			gcap.recalcularConsolidacoes();
			gcap.recalcularGCAPDeclaracaoIRPF();
			gcap.atualizarCodigosOperacao();
			assertEquals(1, gcap.getConsolidacoes().size());
			assertEquals(t1.getConsolidacao().getImpostoDevido().formatado(), gcap.getTotalDeclaracao().getImpostoDevido().formatado());
			assertEquals("1", gcap.getBensImoveis().itens().get(0).getCodigoOperacao().formatado());
		}

		/**
		 * Adds the amounts in BigDecimal and formats them through a fresh Valor, so the result
		 * compares as text with formatado() output without double rounding.
		 */
		private String soma(Valor... valores) {
			Valor total = new Valor();
			BigDecimal s = BigDecimal.ZERO;
			for (Valor v : valores) {
				s = s.add(v.getConteudo());
			}
			total.setConteudo(s);
			return total.formatado();
		}
	}
}
