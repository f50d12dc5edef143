/*
 * Tests the rural activity result for Brazil and abroad. Each test builds a fresh DeclaracaoIRPF,
 * sets income, expense and option fields with setConteudo, and reads the computed Valor fields
 * back as formatted strings. Assertions follow the setters directly, so the computed fields must
 * update as soon as an input changes, with no separate recalculation call. Validation results are
 * compared through the mensagem helper. The last test reads the two result tab sources by a
 * relative path, so it must run with the project root as the working directory.
 */
package serpro.ppgd.irpf.atividaderural;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.atividaderural.brasil.ApuracaoResultadoBrasil;
import serpro.ppgd.irpf.atividaderural.brasil.AtividadeRuralBrasil;
import serpro.ppgd.irpf.atividaderural.exterior.ApuracaoResultadoExterior;
import serpro.ppgd.irpf.atividaderural.exterior.AtividadeRuralExterior;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/**
 * The rules of the rural activity result (apuração), in Brazil and abroad: the result computed from
 * the income and expenses, the option between 20% of the gross income and the result less the
 * compensated losses, the loss carried to the next year, the conversion of the result abroad, the
 * computed fields read-only, the checks on the compensation, and the binding keys of the two result
 * tabs resolving to the model's fields.
 */
class ApuracaoResultadoTest {

	/**
	 * Puts gross income only in month index 0 and custeio expense only in month index 5, so the
	 * yearly totals equal the two arguments; each call creates its own declaration, so tests share
	 * no state.
	 */
	private static AtividadeRuralBrasil brasilComReceitas(String receita, String despesa) {
		AtividadeRuralBrasil brasil = new DeclaracaoIRPF().getAtividadeRural().getBrasil();
		brasil.getReceitasDespesas().getMes(0).getReceitaBruta().setConteudo(receita);
		brasil.getReceitasDespesas().getMes(5).getDespesaCusteio().setConteudo(despesa);
		return brasil;
	}

	/**
	 * Yields null both when the field has no validation result and when its most severe one is
	 * valid, so assertEquals(null, ...) means "no error" in either case.
	 */
	private static String mensagem(Informacao<?> campo) {
		RetornoValidacao r = campo.getPrimeiroRetornoValidacaoMaisSevero();
		return r == null || r.isValido() ? null : r.getMensagemValidacao();
	}

	@Test
	void brasilResultadoDasReceitasEDespesasELimiteDeVintePorCento() {
		AtividadeRuralBrasil brasil = brasilComReceitas("60.000,00", "25.000,00");
		// Month 0 holds 60.000 and month 11 holds 40.000, giving the 100.000 total; the result is
		// 100.000 − 25.000 = 75.000 and 20% of the income is 20.000.
		brasil.getReceitasDespesas().getMes(11).getReceitaBruta().setConteudo("40.000,00");
		ApuracaoResultadoBrasil ap = brasil.getApuracaoResultado();

		assertEquals("100.000,00", brasil.getReceitasDespesas().getTotalReceitaBruta().formatado());
		assertEquals("100.000,00", ap.getReceitaBrutaTotal().formatado());
		assertEquals("25.000,00", ap.getDespesaCusteio().formatado());
		assertEquals("75.000,00", ap.getResultadoI().formatado());
		assertEquals("20.000,00", ap.getLimiteVintePorCentoReceitaBruta().formatado());
		// no option chosen yet: the result itself is taxable, and the choice is asked for
		assertEquals("75.000,00", ap.getResultadoTributavel().formatado());
		assertEquals(MensagemUtil.getMensagem(MensagensIf.AR_APURACAO_RESULTADO_LIMITE_20_VAZIO), mensagem(ap.getOpcaoFormaApuracao()));
	}

	@Test
	void brasilPeloResultadoCompensaPrejuizosEPeloLimitePerdeACompensacao() {
		// Worked case: result 100.000 − 25.000 = 75.000; compensating 10.000 leaves 65.000 taxable
		// and carries 30.000 − 10.000 = 20.000 of loss forward.
		ApuracaoResultadoBrasil ap = brasilComReceitas("100.000,00", "25.000,00").getApuracaoResultado();
		ap.getPrejuizoExercicioAnterior().setConteudo("30.000,00");
		ap.getOpcaoFormaApuracao().setConteudo(ApuracaoResultado.OPCAO_RESULTADO);
		ap.getCompensacaoPrejuizoExerciciosAnteriores().setConteudo("10.000,00");

		assertEquals("65.000,00", ap.getResultadoTributavel().formatado());
		assertEquals("20.000,00", ap.getPrejuizoCompensar().formatado());
		assertFalse(ap.getCompensacaoPrejuizoExerciciosAnteriores().isReadOnly());
		assertEquals(null, mensagem(ap.getOpcaoFormaApuracao()));

		// The 20% option taxes 20% of 100.000, empties and locks the compensation, and carries no
		// loss forward.
		ap.getOpcaoFormaApuracao().setConteudo(ApuracaoResultado.OPCAO_LIMITE_VINTE_POR_CENTO);
		assertEquals("20.000,00", ap.getResultadoTributavel().formatado());
		assertTrue(ap.getCompensacaoPrejuizoExerciciosAnteriores().isVazio());
		assertTrue(ap.getCompensacaoPrejuizoExerciciosAnteriores().isReadOnly());
		assertEquals("0,00", ap.getPrejuizoCompensar().formatado());

		// The compensation is still empty after switching back, so the full 75.000 is taxable
		// again and the whole 30.000 previous loss is carried forward.
		ap.getOpcaoFormaApuracao().setConteudo(ApuracaoResultado.OPCAO_RESULTADO);
		assertFalse(ap.getCompensacaoPrejuizoExerciciosAnteriores().isReadOnly());
		assertEquals("75.000,00", ap.getResultadoTributavel().formatado());
		assertEquals("30.000,00", ap.getPrejuizoCompensar().formatado());
	}

	@Test
	void brasilPrejuizoDoAnoVaiAoSaldoAcompensarESemResultadoTributavel() {
		// 10.000 − 18.000 = −8.000; the negative result leaves nothing taxable, and the year's
		// 8.000 loss joins the previous 5.000 to make 13.000 to compensate.
		ApuracaoResultadoBrasil ap = brasilComReceitas("10.000,00", "18.000,00").getApuracaoResultado();
		ap.getPrejuizoExercicioAnterior().setConteudo("5.000,00");
		ap.getOpcaoFormaApuracao().setConteudo(ApuracaoResultado.OPCAO_RESULTADO);

		assertEquals("-8.000,00", ap.getResultadoI().formatado());
		assertEquals("0,00", ap.getResultadoTributavel().formatado());
		assertEquals("13.000,00", ap.getPrejuizoCompensar().formatado());

		// The non-taxable result here is the 3.000 received on account of sale less the 1.000
		// advance, which is 2.000.
		ap.getReceitaRecebidaContaVenda().setConteudo("3.000,00");
		ap.getValorAdiantamento().setConteudo("1.000,00");
		assertEquals("2.000,00", ap.getResultadoNaoTributavel().formatado());
	}

	@Test
	void compensacaoAlemDoSaldoOuDoResultadoEhRecusada() {
		ApuracaoResultadoBrasil br = brasilComReceitas("50.000,00", "40.000,00").getApuracaoResultado();
		br.getOpcaoFormaApuracao().setConteudo(ApuracaoResultado.OPCAO_RESULTADO);
		br.getPrejuizoExercicioAnterior().setConteudo("5.000,00");
		// The result is 50.000 − 40.000 = 10.000; a compensation of 6.000 exceeds the 5.000
		// balance, which gives the Brazil balance message.
		br.getCompensacaoPrejuizoExerciciosAnteriores().setConteudo("6.000,00");
		assertEquals(MensagemUtil.getMensagem(MensagensIf.AR_APURACAO_COMP_PREJUIZO_EXCEDE_SALDO_PREJUIZO_BR),
				mensagem(br.getCompensacaoPrejuizoExerciciosAnteriores()));
		br.getPrejuizoExercicioAnterior().setConteudo("50.000,00");
		// With a 50.000 balance, 12.000 passes the balance check but exceeds the 10.000 result. A
		// compensation of exactly 10.000 is then accepted, so the limit includes the result
		// itself.
		br.getCompensacaoPrejuizoExerciciosAnteriores().setConteudo("12.000,00");
		assertEquals(MensagemUtil.getMensagem(MensagensIf.AR_APURACAO_COMP_PREJUIZO_EXCEDE_RESULTADO_BR),
				mensagem(br.getCompensacaoPrejuizoExerciciosAnteriores()));
		br.getCompensacaoPrejuizoExerciciosAnteriores().setConteudo("10.000,00");
		assertEquals(null, mensagem(br.getCompensacaoPrejuizoExerciciosAnteriores()));

		// The abroad side reports its own balance message; 200 exceeds the 100 balance even with
		// no option chosen.
		ApuracaoResultadoExterior ex = new DeclaracaoIRPF().getAtividadeRural().getExterior().getApuracaoResultado();
		ex.getPrejuizoExercicioAnterior().setConteudo("100,00");
		ex.getCompensacaoPrejuizoExerciciosAnteriores().setConteudo("200,00");
		assertEquals(MensagemUtil.getMensagem(MensagensIf.AR_APURACAO_COMP_PREJUIZO_EXCEDE_SALDO_PREJUIZO_EX),
				mensagem(ex.getCompensacaoPrejuizoExerciciosAnteriores()));
	}

	@Test
	void exteriorConverteOResultadoEmDolaresEALimiteSobreAReceitaConvertida() {
		AtividadeRuralExterior exterior = new DeclaracaoIRPF().getAtividadeRural().getExterior();
		ReceitaDespesa uruguai = new ReceitaDespesa();
		uruguai.getPais().setConteudo("845");
		uruguai.getReceitaBruta().setConteudo("400.000,00");
		uruguai.getDespesaCusteio().setConteudo("300.000,00");
		// The original-currency result and its dollar figure are entered by hand; their ratio,
		// 2.500 to 100.000, is what the gross income of this row is converted by.
		uruguai.getResultadoIMoedaOriginal().setConteudo("100.000,00");
		uruguai.getResultadoI_EmDolar().setConteudo("2.500,00");
		exterior.getReceitasDespesas().add(uruguai);
		ReceitaDespesa outro = new ReceitaDespesa();
		outro.getReceitaBruta().setConteudo("1.000,00");
		outro.getDespesaCusteio().setConteudo("1.500,00");
		// This row has no country and the same figure in both currencies; its −500 offsets the
		// first row's 2.500.
		outro.getResultadoIMoedaOriginal().setConteudo("-500,00");
		outro.getResultadoI_EmDolar().setConteudo("-500,00");
		exterior.getReceitasDespesas().add(outro);
		ApuracaoResultadoExterior ap = exterior.getApuracaoResultado();

		// Dollar results add up to 2.500 − 500 = 2.000, and 2.000 × 6,1917 = 12.383,40 in reais.
		assertEquals("2.000,00", ap.getResultadoI_EmDolar().formatado());
		assertEquals("12.383,40", ap.getResultadoI_EmReais().formatado());
		// gross income in US$: 400.000 x 2.500/100.000 + 1.000 x 1 = 11.000; in R$ x 6,1917; 20%
		assertEquals("11.000,00", ap.getReceitaBrutaTotalEmDolar().formatado());
		// 11.000 × 6,1917 = 68.108,70, and 20% of that is 13.621,74.
		assertEquals("13.621,74", ap.getLimiteVintePorCentoReceitaBruta().formatado());
		ap.getOpcaoFormaApuracao().setConteudo(ApuracaoResultado.OPCAO_RESULTADO);
		ap.getPrejuizoExercicioAnterior().setConteudo("3.000,00");
		ap.getCompensacaoPrejuizoExerciciosAnteriores().setConteudo("2.383,40");
		// Taxable is 12.383,40 − 2.383,40 = 10.000, and the loss carried forward is 3.000 −
		// 2.383,40 = 616,60.
		assertEquals("10.000,00", ap.getResultadoTributavel().formatado());
		assertEquals("616,60", ap.getPrejuizoCompensar().formatado());

		// With only the second row left, the result is −500 US$, which is −500 × 6,1917 =
		// −3.095,85; a negative result leaves nothing taxable.
		exterior.getReceitasDespesas().remove(uruguai);
		assertEquals("-500,00", ap.getResultadoI_EmDolar().formatado());
		assertEquals("-3.095,85", ap.getResultadoI_EmReais().formatado());
		assertEquals("0,00", ap.getResultadoTributavel().formatado());

		// A positive dollar result against the row's −500 original-currency result gives the sign
		// message.
		outro.getResultadoI_EmDolar().setConteudo("400,00");
		assertEquals(MensagemUtil.getMensagem(MensagensIf.AR_REC_DESP_RESULT_SINAL_INVALIDO), mensagem(outro.getResultadoI_EmDolar()));
	}

	@Test
	void camposCalculadosSaoSoDeLeitura() {
		AtividadeRural ar = new DeclaracaoIRPF().getAtividadeRural();
		ApuracaoResultadoBrasil br = ar.getBrasil().getApuracaoResultado();
		ApuracaoResultadoExterior ex = ar.getExterior().getApuracaoResultado();
		// These are computed totals and must reject edits; the Brazil gross income total of the
		// monthly table is checked here as well.
		for (Valor v : new Valor[] { br.getReceitaBrutaTotal(), br.getDespesaCusteio(), br.getResultadoI(),
				br.getLimiteVintePorCentoReceitaBruta(), br.getResultadoTributavel(), br.getPrejuizoCompensar(),
				br.getResultadoNaoTributavel(), ex.getResultadoI_EmDolar(), ex.getResultadoI_EmReais(),
				ex.getLimiteVintePorCentoReceitaBruta(), ex.getResultadoTributavel(), ex.getPrejuizoCompensar(),
				ex.getResultadoNaoTributavel(), ar.getBrasil().getReceitasDespesas().getTotalReceitaBruta() }) {
			// The field name is passed as the failure message, so a failure names the field at
			// fault.
			assertTrue(v.isReadOnly(), v.getNomeCampo());
		}
		// On a fresh declaration, with no option chosen yet, the compensation is still editable.
		for (Valor v : new Valor[] { br.getPrejuizoExercicioAnterior(), br.getCompensacaoPrejuizoExerciciosAnteriores(),
				br.getReceitaRecebidaContaVenda(), br.getValorAdiantamento(), ex.getPrejuizoExercicioAnterior() }) {
			assertFalse(v.isReadOnly(), v.getNomeCampo());
		}
		// The final stock of the first herd species is computed as well.
		assertTrue(ar.getBrasil().getMovimentacaoRebanho().getEspecies()[0].getEstoqueFinal().isReadOnly());
	}

	/** Every key that the two result tabs bind by (setInformacaoAssociada) is a field of the declaration. */
	@Test
	void chavesDasAbasDaApuracaoChegamAosCamposDoModelo() throws IOException {
		// Captures only a literal key in double quotes; a key built from an expression or a
		// variable would not be counted.
		Pattern chave = Pattern.compile("setInformacaoAssociada\\(\"([^\"]+)\"\\)");
		List<String> chaves = new ArrayList<>();
		for (String aba : new String[] { "PainelAbaApuracaoResultadoBrasil", "PainelAbaApuracaoResultadoExterior" }) {
			String fonte = Files.readString(Path.of("src/main/java/serpro/ppgd/irpf/gui/atividaderural/" + aba + ".java"),
					StandardCharsets.UTF_8);
			Matcher m = chave.matcher(fonte);
			while (m.find()) {
				chaves.add(m.group(1));
			}
		}
		// The count covers both tabs together, so adding or removing a binding means changing 23;
		// the list is printed on failure.
		assertEquals(23, chaves.size(), chaves.toString());
		DeclaracaoIRPF dec = new DeclaracaoIRPF();
		for (String c : chaves) {
			// Every key must resolve from the declaration root by its dotted path.
			assertNotNull(ObjetoNegocio.resolveInformacao(dec, c), c);
		}
		// assertSame checks that resolving the path returns the very field instance held by the
		// model, not an equal value.
		assertSame(dec.getAtividadeRural().getExterior().getApuracaoResultado().getResultadoI_EmReais(),
				ObjetoNegocio.resolveInformacao(dec, "atividadeRural.exterior.apuracaoResultado.resultadoI_EmReais"));
	}
}
