/*
 * Checks the capital-gains rules for movable goods and rights and for company shares. Helpers
 * build sales with fixed defaults, and a Consumer adjusts them last. The nested groups then read
 * the calculations for gain, rate, exemption, instalments, final adjustment and share cost. The
 * last group assembles whole statements per CPF across the three lists. It also writes a statement
 * to a text file and loads it into a new model to compare results.
 */
package serpro.ppgd.irpf.gcap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacao;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gcap.psocietarias.ParcelaAquisicaoParticipacaoSocietaria;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * The rules the capital-gains model computes for movable goods and rights and for company shares,
 * grouped: the gain without the real-estate reductions (in Brazil, and abroad by origin of the
 * money), the progressive and fixed rates, the small-value exemption, the instalments with the
 * adjustment on the last one abroad, the cost of shares by kind, and the statement as a whole
 * (import, delete and numbering across the three lists; the text file round trip).
 */
class RegrasGCAPBensMoveisParticipacoesTest {

	private static final String ANO = ConstantesGlobais.ANO_BASE;
	private static final String CPF = "52918374628";
	private static final String CPF_DEPENDENTE = "60381725480";

	/**
	 * Shortens the formatted reading of a value in the assertions.
	 */
	private static String f(Valor v) {
		return v.formatado();
	}

	/** A movable good sold for cash in Brazil in the base year, acquired in 1985 for the cost. */
	private static AlienacaoBemMovel bemBrasil(String custo, String valor, Consumer<AlienacaoBemMovel> ajuste) {
		// The Consumer runs after every default is set, so a test can override any of them.
		// Examples are the small-value answer, payment in instalments, or brokerage.
		AlienacaoBemMovel a = new AlienacaoBemMovel();
		a.getCpf().setConteudo(CPF);
		a.getBemMovel().getAdquiridoNoBrasil().setConteudo(Logico.SIM);
		a.getAquisicao().getDataAquisicao().setConteudo("20/05/1985");
		a.getAquisicao().getCustoAquisicao().setConteudo(custo);
		a.getNatureza().setConteudo("1");
		a.getDataAlienacao().setConteudo("15/06/" + ANO);
		a.getAlienacaoAPrazo().setConteudo(Logico.NAO);
		a.getBemGrandeValor().setConteudo(Logico.SIM);
		a.getValorAlienacao().setConteudo(valor);
		ajuste.accept(a);
		return a;
	}

	/** A movable good abroad sold for cash in the base year, values in dollars at the sale's rate. */
	private static AlienacaoBemMovel bemExterior(String origem, String valorDolar, String cotacao,
			Consumer<AlienacaoBemMovel> ajuste) {
		AlienacaoBemMovel a = new AlienacaoBemMovel();
		a.getCpf().setConteudo(CPF);
		a.getBemMovel().getAdquiridoNoBrasil().setConteudo(Logico.NAO);
		a.getAquisicao().getDataAquisicao().setConteudo("10/01/2015");
		a.getAquisicao().getOrigemRendimentos().setConteudo(origem);
		a.getNatureza().setConteudo("1");
		a.getDataAlienacao().setConteudo("10/03/" + ANO);
		a.getAlienacaoAPrazo().setConteudo(Logico.NAO);
		a.getBemGrandeValor().setConteudo(Logico.SIM);
		a.getValorAlienacaoDolar().setConteudo(valorDolar);
		a.getCotacaoDolarDataAlienacao().setConteudo(cotacao);
		ajuste.accept(a);
		return a;
	}

	private static ParcelaAlienacaoBem parcelaExterior(String data, String recebido, String cotacao, boolean ultima) {
		ParcelaAlienacaoBem p = new ParcelaAlienacaoBem();
		p.getDataRecebimento().setConteudo(data);
		p.getUltimaParcela().setConteudo(ultima ? Logico.SIM : Logico.NAO);
		p.getValorRecebidoDolar().setConteudo(recebido);
		p.getCotacaoDolar().setConteudo(cotacao);
		return p;
	}

	/**
	 * The varargs come in triples of kind, quantity and average cost, one acquisition parcel per
	 * triple. A count that is not a multiple of three makes the loop read past the array.
	 */
	private static AlienacaoParticipacaoSocietaria participacao(String especie, String valor, String... quantidadeCusto) {
		AlienacaoParticipacaoSocietaria a = new AlienacaoParticipacaoSocietaria();
		a.getCpf().setConteudo(CPF);
		a.getParticipacaoSocietaria().getEspecie().setConteudo(especie);
		for (int i = 0; i < quantidadeCusto.length; i += 3) {
			ParcelaAquisicaoParticipacaoSocietaria p = new ParcelaAquisicaoParticipacaoSocietaria();
			p.getEspecieParticipacaoSocietaria().setConteudo(quantidadeCusto[i]);
			p.getQuantidadeQuotas().setConteudo(quantidadeCusto[i + 1]);
			p.getCustoMedio().setConteudo(quantidadeCusto[i + 2]);
			a.getColecaoParcelaAquisicaoParticipacaoSocietaria().add(p);
		}
		a.getNatureza().setConteudo("1");
		a.getDataAlienacao().setConteudo("30/04/" + ANO);
		a.getAlienacaoAPrazo().setConteudo(Logico.NAO);
		a.getBemGrandeValor().setConteudo(Logico.SIM);
		a.getValorAlienacao().setConteudo(valor);
		return a;
	}

	@Nested
	class BensMoveis {

		@Test
		void ganhoEValorLiquidoMenosCustoSemAsReducoesDeImovel() {
			// Net sale is 250.000,00 − 10.000,00 brokerage = 240.000,00. The gain is 240.000,00 −
			// 100.000,00 = 140.000,00, and 15% of it is 21.000,00.
			AlienacaoBemMovel a = bemBrasil("100.000,00", "250.000,00", x -> x.getCustoCorretagem().setConteudo("10.000,00"));
			assertEquals("240.000,00", f(a.getApuracao().getValorLiquidoAlienacao()));
			// Acquired in 1985, yet no 1988-law or FR reductions: the gain is the whole difference.
			assertEquals("140.000,00", f(a.getApuracao().getGanhoCapital1()));
			assertEquals("140.000,00", f(a.getApuracao().getGanhoCapitalTotal()));
			assertEquals("15,0000", f(a.getCalculoImposto().getAliquotaMedia()));
			assertEquals("21.000,00", f(a.getCalculoImposto().getImpostoDevido()));
			assertTrue(a.isAdquirenteRequerido());
			assertFalse(a.isPrevisaoPrejuizo());
		}

		@Test
		void aliquotasProgressivasPorFaixaDeGanhoEFixaNasNaturezasDeDoacaoDissolucaoECausaMortis() {
			// The gain is 7.000.000,00 − 1.000.000,00 = 6.000.000,00, above the first band.
			AlienacaoBemMovel a = bemBrasil("1.000.000,00", "7.000.000,00", x -> {
			});
			// 5 million at 15% plus 1 million at 17,5% = 925.000,00 over 6 million: an average rate of
			// 15,4167%, at which the tax is charged.
			assertEquals("15,4167", f(a.getCalculoImposto().getAliquotaMedia()));
			// 6.000.000,00 × 15,4167% gives 925.002,00, not 925.000,00, because the rounded
			// average rate is applied.
			assertEquals("925.002,00", f(a.getCalculoImposto().getImpostoDevido()));
			a.getNatureza().setConteudo(AlienacaoBem.CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA);
			// The advance-inheritance donation nature uses a fixed 15%: 6.000.000,00 × 15% =
			// 900.000,00.
			assertEquals("900.000,00", f(a.getCalculoImposto().getImpostoDevido()));
		}

		@Test
		void bemDePequenoValorEIsentoEOGanhoVaiParaOsIsentos() {
			// The "not of great value" answer makes the sale exempt. The 12.000,00 gain (20.000,00
			// − 8.000,00) moves to exempt income and none goes to exclusive taxation.
			AlienacaoBemMovel a = bemBrasil("8.000,00", "20.000,00", x -> x.getBemGrandeValor().setConteudo(Logico.NAO));
			assertTrue(a.isIsento());
			assertEquals("12.000,00", f(a.getApuracao().getGanhoCapital1()));
			assertEquals("0,00", f(a.getCalculoImposto().getImpostoDevido()));
			assertEquals("12.000,00", f(a.getConsolidacao().getRendimentosIsentos()));
			assertEquals("0,00", f(a.getConsolidacao().getRendimentosTributacaoExclusiva()));
		}

		@Test
		void semGanhoNaoHaImpostoNemAdquirentesECalculoSoComOsDadosDaOperacao() {
			AlienacaoBemMovel a = bemBrasil("300.000,00", "250.000,00", x -> {
			});
			// A sale below cost gives a negative gain. It flags a loss, asks for no buyers and
			// yields zero tax.
			assertEquals("-50.000,00", f(a.getApuracao().getGanhoCapital1()));
			assertTrue(a.isPrevisaoPrejuizo());
			assertFalse(a.isAdquirenteRequerido());
			assertEquals("0,00", f(a.getCalculoImposto().getImpostoDevido()));
			assertTrue(a.podePreencherCalculo());
			// Clearing the cash-or-instalments answer is enough to block filling in the
			// calculation.
			a.getAlienacaoAPrazo().clear();
			assertFalse(a.podePreencherCalculo());
		}

		@Test
		void exteriorMoedaEstrangeiraConverteOGanhoEmDolarECompensaOImpostoDoPaisComAcordo() {
			AlienacaoBemMovel a = bemExterior(Aquisicao.ORIGEM_MOEDA_ESTRANGEIRA, "65.000,00", "5,4500", x -> {
				x.getAquisicao().getCustoAquisicaoOrigemMEDolar().setConteudo("40.000,00");
				x.getValorCorretagemDolar().setConteudo("2.000,00");
				x.getValorImpostoExteriorReal().setConteudo("8.000,00");
			});
			// In dollars, 65.000,00 − 2.000,00 brokerage − 40.000,00 cost = 23.000,00. At 5,4500
			// that is 125.350,00, and the whole sale is 65.000,00 × 5,4500 = 354.250,00.
			assertEquals("23.000,00", f(a.getApuracao().getGanhoCapital1OrigemMEDolar()));
			assertEquals("125.350,00", f(a.getApuracao().getGanhoCapitalTotal()));
			assertEquals("354.250,00", f(a.getValorAlienacaoReal()));
			// Without a treaty or reciprocity, nothing paid abroad is offset.
			assertEquals("18.802,50", f(a.getCalculoImposto().getImpostoDevido2()));
			// Once a country code is set, the 8.000,00 paid abroad is offset: 18.802,50 − 8.000,00
			// = 10.802,50.
			a.getPaisAcordo().setConteudo("767");
			assertEquals("8.000,00", f(a.getCalculoImposto().getImpostoPagoExterior()));
			assertEquals("10.802,50", f(a.getCalculoImposto().getImpostoDevido2()));
		}

		@Test
		void exteriorMoedaNacionalConverteOValorLiquidoAntesDeTirarOCustoEmReais() {
			AlienacaoBemMovel a = bemExterior(Aquisicao.ORIGEM_MOEDA_NACIONAL, "10.000,00", "5,0000", x -> {
				x.getAquisicao().getCustoAquisicaoOrigemNacionalDolar().setConteudo("8.000,00");
				x.getAquisicao().getCotacaoDolarDataAquisicao().setConteudo("3,0000");
			});
			// For money of national origin, the cost is converted at the purchase rate: 8.000,00 ×
			// 3,0000 = 24.000,00. The net sale is converted at the sale rate: 10.000,00 × 5,0000 =
			// 50.000,00. The difference, 26.000,00, is the gain.
			assertEquals("24.000,00", f(a.getApuracao().getCustoAquisicaoOrigemNacionalReal()));
			assertEquals("50.000,00", f(a.getApuracao().getValorLiquidoAlienacaoOrigemNacionalReal()));
			assertEquals("26.000,00", f(a.getApuracao().getGanhoCapitalTotal()));
		}

		@Test
		void exteriorAmbasDivideAVendaPelaParteDeCadaOrigemNoCusto() {
			AlienacaoBemMovel a = bemExterior(Aquisicao.ORIGEM_AMBAS, "90.000,00", "5,7000", x -> {
				x.getAquisicao().getCustoAquisicaoOrigemNacionalDolar().setConteudo("30.000,00");
				x.getAquisicao().getCotacaoDolarDataAquisicao().setConteudo("3,2000");
				x.getAquisicao().getCustoAquisicaoOrigemMEDolar().setConteudo("20.000,00");
			});
			// The national cost of 30.000,00 out of a 50.000,00 total gives 60%. The sale splits
			// into 54.000,00 national and 36.000,00 foreign dollars.
			assertEquals("60,0000", f(a.getApuracao().getPercentualCustoAquisicaoOrigemMN()));
			assertEquals("54.000,00", f(a.getApuracao().getValorAlienacaoOrigemNacionalDolar()));
			// National part: 54.000,00 × 5,7000 = 307.800,00, less 30.000,00 × 3,2000 = 96.000,00,
			// gives 211.800,00. Foreign part: (36.000,00 − 20.000,00) × 5,7000 = 91.200,00.
			// Together they make 303.000,00.
			assertEquals("211.800,00", f(a.getApuracao().getGanhoCapital1OrigemNacionalReal()));
			assertEquals("16.000,00", f(a.getApuracao().getGanhoCapital1OrigemMEDolar()));
			assertEquals("91.200,00", f(a.getApuracao().getGanhoCapital1OrigemMEReal()));
			assertEquals("303.000,00", f(a.getApuracao().getGanhoCapitalTotal()));
		}

		@Test
		void parcelasNoBrasilProporcionaisAoRecebidoESoAsDoAnoNaConsolidacao() {
			// In instalments the sale itself carries no tax. Each parcel bears cost in proportion
			// to what it received out of 480.000,00.
			AlienacaoBemMovel a = bemBrasil("300.000,00", "480.000,00", x -> x.getAlienacaoAPrazo().setConteudo(Logico.SIM));
			ParcelaAlienacaoBem anterior = new ParcelaAlienacaoBem();
			anterior.getDataRecebimento().setConteudo("10/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
			anterior.getValorRecebido().setConteudo("120.000,00");
			ParcelaAlienacaoBem doAno = new ParcelaAlienacaoBem();
			doAno.getDataRecebimento().setConteudo("05/02/" + ANO);
			doAno.getValorRecebido().setConteudo("160.000,00");
			doAno.getCustoCorretagem().setConteudo("4.800,00");
			a.getColecaoParcelaAlienacao().add(anterior);
			a.getColecaoParcelaAlienacao().add(doAno);
			assertEquals("0,00", f(a.getCalculoImposto().getImpostoDevido()));
			// 160.000,00 is one third of the sale, so the cost is 100.000,00. The gain is
			// 160.000,00 − 4.800,00 − 100.000,00 = 55.200,00, and 15% of it is 8.280,00.
			assertEquals("100.000,00", f(doAno.getCustoAquisicaoProporcional()));
			assertEquals("55.200,00", f(doAno.getGanhoCapital1Proporcional()));
			assertEquals("8.280,00", f(doAno.getImpostoDevido()));
			// The earlier parcel of 120.000,00 bears 75.000,00 cost, a 45.000,00 gain and 6.750,00
			// tax. With 8.280,00 the total is 15.030,00, yet the consolidation takes only the
			// base-year parcel.
			assertEquals("15.030,00", f(a.getColecaoParcelaAlienacao().getImpostoDevidoTotal()));
			assertEquals("160.000,00", f(a.getConsolidacao().getValorAlienacao()));
			assertEquals("55.200,00", f(a.getConsolidacao().getRendimentosTributacaoExclusiva()));
			assertEquals("8.280,00", f(a.getConsolidacao().getImpostoDevido()));
		}

		@Test
		void ajusteNaUltimaParcelaDoExteriorSobreOGanhoDeTodasAsParcelas() {
			AlienacaoBemMovel a = bemExterior(Aquisicao.ORIGEM_AMBAS, "90.000,00", "5,7000", x -> {
				x.getAquisicao().getCustoAquisicaoOrigemNacionalDolar().setConteudo("30.000,00");
				x.getAquisicao().getCotacaoDolarDataAquisicao().setConteudo("3,2000");
				x.getAquisicao().getCustoAquisicaoOrigemMEDolar().setConteudo("20.000,00");
				x.getAlienacaoAPrazo().setConteudo(Logico.SIM);
				x.getPaisAcordo().setConteudo("607");
				x.getValorImpostoExteriorReal().setConteudo("5.000,00");
			});
			a.getColecaoParcelaAlienacao().add(parcelaExterior("10/03/" + ANO, "45.000,00", "5,7000", false));
			ParcelaAlienacaoBem ultima = parcelaExterior("10/09/" + ANO, "45.000,00", "5,4000", true);
			a.getColecaoParcelaAlienacao().add(ultima);
			ParcelaAlienacaoBem primeira = a.getColecaoParcelaAlienacao().itens().get(0);
			// The first parcel is half the dollar sale, so it gets half the 303.000,00 gain
			// (151.500,00) and half the 5.000,00 paid abroad. That gives 22.725,00 − 2.500,00 =
			// 20.225,00.
			assertEquals("151.500,00", f(primeira.getGanhoCapital5ProporcionalTotalReal()));
			assertEquals("2.500,00", f(primeira.getImpostoPagoExterior()));
			assertEquals("20.225,00", f(primeira.getImpostoDevido2()));
			// The adjustment stays at zero until the date of the last receipt is filled in.
			assertEquals("0,00", f(a.getAjuste().getImpostoDevido()));
			a.getDataRecebimentoUltimaParcela().setConteudo("10/09/" + ANO);
			// The last parcel, at 5,4000, gains 97.800,00 national plus 43.200,00 foreign, or
			// 141.000,00. With the first parcel that makes 292.500,00. At 15% this is 43.875,00,
			// less the 5.000,00 paid abroad, giving 38.875,00.
			assertEquals("292.500,00", f(a.getApuracaoFinal().getGanhoCapitalTotalExterior()));
			assertEquals("43.875,00", f(a.getAjuste().getImpostoDevido()));
			assertEquals("38.875,00", f(a.getAjuste().getImpostoDevido2()));
			assertEquals("20.225,00", f(a.getAjuste().getImpostoDevidoNoBrasilRelativoParcelasAnteriores()));
			// The 20.225,00 already due on earlier parcels is subtracted, leaving 18.650,00. The
			// last parcel shows this balance as its tax.
			assertEquals("18.650,00", f(a.getAjuste().getSaldoImpostoDevidoNoBrasil()));
			assertEquals("18.650,00", f(ultima.getImpostoDevido2()));
			assertNull(a.obterMensagemMudancaEnquadramento());
		}

		@Test
		void semRespostaDePequenoValorOTotalRecebidoNoExteriorDecideNaUltimaParcela() {
			// The small-value answer is cleared, so the question can be answered from the parcels
			// received.
			AlienacaoBemMovel a = bemExterior(Aquisicao.ORIGEM_MOEDA_ESTRANGEIRA, "6.000,00", "5,0000", x -> {
				x.getAquisicao().getCustoAquisicaoOrigemMEDolar().setConteudo("2.000,00");
				x.getAlienacaoAPrazo().setConteudo(Logico.SIM);
				x.getBemGrandeValor().clear();
			});
			assertTrue(a.podeResponderPerguntaPequenoValorNoExteriorPorParcelas());
			a.getColecaoParcelaAlienacao().add(parcelaExterior("10/03/" + ANO, "3.000,00", "5,0000", false));
			a.getColecaoParcelaAlienacao().add(parcelaExterior("10/06/" + ANO, "3.000,00", "5,2000", true));
			ParcelaAlienacaoBem primeira = a.getColecaoParcelaAlienacao().itens().get(0);
			// Half the 4.000,00 dollar gain at 5,0000 is 10.000,00, and 15% of it is 1.500,00
			// while the sale still counts as taxable.
			assertEquals("1.500,00", f(primeira.getImpostoDevido()));
			assertNull(a.obterMensagemMudancaEnquadramento());
			// 30.600 received in reais, within the 35.000 limit: the whole sale is of small value.
			a.getTemUltimaParcela().setConteudo(Logico.SIM);
			assertNotNull(a.obterMensagemMudancaEnquadramento());
			assertEquals("0,00", f(a.getApuracaoFinal().getGanhoCapitalTotalExterior()));
			assertEquals("0,00", f(a.getAjuste().getImpostoDevido2()));
			assertEquals("0,00", f(a.getColecaoParcelaAlienacao().itens().get(1).getImpostoDevido2()));
		}

		@Test
		void asNaturezasDeAplicacaoFinanceiraSoParaOBemNoExterior() {
			List<String> brasil = CadastroTabelasIRPF.recuperarNaturezaGCAPBemMovelDireitos().stream().map(e -> e.getConteudo(0))
					.toList();
			List<String> exterior = CadastroTabelasIRPF.recuperarNaturezaGCMEBemMovelDireitos().stream().map(e -> e.getConteudo(0))
					.toList();
			// Natures 9 and 10 appear only in the foreign table, and the two tables otherwise have
			// the same size.
			assertFalse(brasil.contains("9") || brasil.contains("10"));
			assertTrue(exterior.containsAll(List.of("1", "9", "10")));
			assertEquals(exterior.size() - 2, brasil.size());
		}
	}

	@Nested
	class ParticipacoesSocietarias {

		@Test
		void custoEQuantidadeVezesCustoMedioPorEspecieEOTotalEOCustoDaAlienacao() {
			// Kind "ON" costs 5.000 × 12,5000 = 62.500,00 and "PN" costs 2.000 × 18,7500 =
			// 37.500,00, for 100.000,00. The gain is 400.000,00 − 100.000,00 = 300.000,00, and 15%
			// of it is 45.000,00.
			AlienacaoParticipacaoSocietaria a = participacao("O", "400.000,00", "ON", "5.000", "12,5000", "PN", "2.000", "18,7500");
			ParcelaAquisicaoParticipacaoSocietaria on = a.getColecaoParcelaAquisicaoParticipacaoSocietaria().itens().get(0);
			assertEquals("62.500,00", f(on.getCustoAquisicao()));
			assertEquals("Ações ordinárias", on.getEspecieParticipacaoSocietariaAlfa().formatado());
			assertEquals("100.000,00", f(a.getColecaoParcelaAquisicaoParticipacaoSocietaria().getCustoAquisicaoTotal()));
			assertEquals("100.000,00", f(a.getApuracao().getCustoAquisicao()));
			assertEquals("300.000,00", f(a.getApuracao().getGanhoCapital1()));
			assertEquals("45.000,00", f(a.getCalculoImposto().getImpostoDevido()));
			assertEquals("300.000,00", f(a.getConsolidacao().getRendimentosTributacaoExclusiva()));
		}

		@Test
		void parcelasComOCustoProporcionalAoRecebido() {
			AlienacaoParticipacaoSocietaria a = participacao("Q", "400.000,00", "Q", "100.000", "1,0000");
			a.getCustoCorretagem().setConteudo("8.000,00");
			a.getAlienacaoAPrazo().setConteudo(Logico.SIM);
			ParcelaAlienacao p = new ParcelaAlienacao();
			p.getDataRecebimento().setConteudo("15/06/" + ANO);
			p.getValorRecebido().setConteudo("200.000,00");
			p.getCustoCorretagem().setConteudo("8.000,00");
			a.getColecaoParcelaAlienacao().add(p);
			// Receiving 200.000,00 of 400.000,00 gives the parcel half the 100.000,00 cost. Its
			// gain is 200.000,00 − 8.000,00 − 50.000,00 = 142.000,00, and 15% of it is 21.300,00.
			assertEquals("50.000,00", f(p.getCustoAquisicaoProporcional()));
			assertEquals("142.000,00", f(p.getGanhoCapital1Proporcional()));
			assertEquals("21.300,00", f(p.getImpostoDevido2()));
			assertEquals("21.300,00", f(a.getColecaoParcelaAlienacao().getImpostoDevido2Total()));
			assertEquals("0,00", f(a.getCalculoImposto().getImpostoDevido()));
			assertEquals("142.000,00", f(a.getConsolidacao().getRendimentosTributacaoExclusiva()));
		}

		@Test
		void pequenoValorComLimiteProprioParaAcoesDoMercadoDeBalcao() {
			AlienacaoParticipacaoSocietaria a = participacao("A", "18.000,00", "ON", "1.000", "10,0000");
			// The small-value limit depends on the kind of share: 20.000,00 for "A" and 35.000,00
			// for "Q".
			assertEquals("20000.00", a.obterLimitePequenoValor().toPlainString());
			a.getParticipacaoSocietaria().getEspecie().setConteudo("Q");
			assertEquals("35000.00", a.obterLimitePequenoValor().toPlainString());
			// The answer still says great value, so the 8.000,00 gain (18.000,00 − 10.000,00) is
			// taxed at 15%, giving 1.200,00. Answering "no" moves the gain to exempt income.
			assertEquals("1.200,00", f(a.getCalculoImposto().getImpostoDevido()));
			a.getBemGrandeValor().setConteudo(Logico.NAO);
			assertEquals("0,00", f(a.getCalculoImposto().getImpostoDevido()));
			assertEquals("8.000,00", f(a.getConsolidacao().getRendimentosIsentos()));
		}
	}

	@Nested
	class Demonstrativo {

		@TempDir
		File pasta;

		/**
		 * One CPF's statement is one movable good with a gain of 150.000,00 and tax of 22.500,00.
		 * It also holds quotas with a gain of 140.000,00 and tax of 21.000,00, for 290.000,00 in
		 * total.
		 */
		private GCAP demonstrativo(String cpf) {
			GCAP g = new GCAP();
			AlienacaoBemMovel bem = bemBrasil("100.000,00", "250.000,00", x -> x.getCpf().setConteudo(cpf));
			AlienacaoParticipacaoSocietaria quotas = participacao("Q", "150.000,00", "Q", "10.000", "1,0000");
			quotas.getCpf().setConteudo(cpf);
			g.getBensMoveis().add(bem);
			g.getpSocietarias().add(quotas);
			return g;
		}

		@Test
		void importarSubstituiODemonstrativoDoCpfNasTresListasEMantemOsOutros() {
			GCAP gcap = new GCAP();
			AlienacaoBemImovel imovel = new AlienacaoBemImovel();
			imovel.getCpf().setConteudo(CPF);
			gcap.getBensImoveis().add(imovel);
			// Importing replaces everything the model holds for the imported CPF in all three
			// lists. The real-estate item of CPF is dropped, while the dependent's items stay.
			gcap.importarDemonstrativo(demonstrativo(CPF_DEPENDENTE));
			gcap.importarDemonstrativo(demonstrativo(CPF));
			assertEquals(0, gcap.getBensImoveis().size());
			assertEquals(2, gcap.getBensMoveis().size());
			assertEquals(2, gcap.getpSocietarias().size());
			// The test runs these recalculations before reading the consolidations, the
			// declaration totals and the operation codes.
			gcap.recalcularConsolidacoes();
			gcap.recalcularGCAPDeclaracaoIRPF();
			gcap.atualizarCodigosOperacao();
			assertEquals(2, gcap.getConsolidacoes().size());
			// Two statements of 290.000,00 make 580.000,00, and their taxes of 43.500,00 each make
			// 87.000,00.
			assertEquals("580.000,00", f(gcap.getTotalDeclaracao().getRendimentosTributacaoExclusiva()));
			assertEquals("87.000,00", f(gcap.getTotalDeclaracao().getImpostoDevido()));
			// Numbered in the order of the lists: movable goods, then company shares.
			assertEquals("2", gcap.getBensMoveis().itens().get(1).getCodigoOperacao().formatado());
			assertEquals("4", gcap.getpSocietarias().itens().get(1).getCodigoOperacao().formatado());
		}

		@Test
		void excluirUmItemLevaTodoODemonstrativoDoCpf() {
			GCAP gcap = new GCAP();
			gcap.importarDemonstrativo(demonstrativo(CPF));
			gcap.importarDemonstrativo(demonstrativo(CPF_DEPENDENTE));
			// The second shares item belongs to the dependent, who was imported second. Removing
			// it also takes the dependent's movable good, leaving only CPF's 290.000,00.
			gcap.removerDemonstrativo(gcap.getpSocietarias().itens().get(1));
			gcap.recalcularConsolidacoes();
			gcap.recalcularGCAPDeclaracaoIRPF();
			assertEquals(1, gcap.getBensMoveis().size());
			assertEquals(1, gcap.getpSocietarias().size());
			assertEquals(CPF, gcap.getBensMoveis().itens().get(0).getCpf().naoFormatado());
			assertEquals("290.000,00", f(gcap.getTotalDeclaracao().getRendimentosTributacaoExclusiva()));
		}

		@Test
		void gravadoELidoDeVoltaRefazOsMesmosCalculos() throws Exception {
			GCAP gcap = demonstrativo(CPF);
			gcap.getBensMoveis().itens().get(0).getBemMovel().getEspecificacao().setConteudo("Automóvel");
			File arquivo = new File(pasta, "gcap.txt");
			// The text is written and read into a new model. Besides the free text, the cost and
			// taxes are computed again from the loaded fields.
			GravadorTXT.gravar(gcap, arquivo);
			GCAP lido = new GCAP();
			ImportadorTxt.carregar(arquivo, lido, true);
			assertEquals("Automóvel", lido.getBensMoveis().itens().get(0).getBemMovel().getEspecificacao().formatado());
			assertEquals("22.500,00", f(lido.getBensMoveis().itens().get(0).getCalculoImposto().getImpostoDevido()));
			assertEquals("10.000,00", f(lido.getpSocietarias().itens().get(0).getApuracao().getCustoAquisicao()));
			assertEquals("21.000,00", f(lido.getpSocietarias().itens().get(0).getCalculoImposto().getImpostoDevido()));
		}
	}
}
