/*
 * Builds one small declaration before each test and checks both tax models, the chosen model and a
 * text round trip against it. The figures chain together: 70.000,00 taxable, less 6.000,00 pension
 * and 2.275,08 for the one dependent, gives a complete-model base of 61.724,92. The simplified
 * model instead takes a 14.000,00 discount (20% of income), giving a base of 56.000,00. The nested
 * classes share the outer fields, so each of their tests starts from the declaration that
 * declaracaoPequena builds.
 */
package serpro.ppgd.irpf.resumo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.Valor;

/**
 * O cálculo do imposto dos dois modelos numa declaração pequena, com a tabela de
 * tabelas/aliquotas.properties: 60.000,00 de PJ (6.000,00 de previdência, 5.000,00 retidos), 10.000,00
 * de aluguéis no carnê-leão com 500,00 de DARF pago, 100,00 de imposto complementar e um dependente.
 * Rendimentos tributáveis: 70.000,00.
 */
class CalculosResumoTest {

	private final DeclaracaoIRPF dec = new DeclaracaoIRPF();
	/**
	 * Kept as a field so that later tests can change the holder's withheld tax and watch the
	 * calculations follow.
	 */
	private final RendPJTitular salario = new RendPJTitular();

	@BeforeEach
	void declaracaoPequena() {
		// The complete type is set first, so getModelo starts out as the complete calculation.
		dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA);
		dec.getColecaoRendPJTitular().itens().add(salario);
		salario.getNIFontePagadora().setConteudo("11222333000181");
		salario.getRendRecebidoPJ().setConteudo("60.000,00");
		salario.getContribuicaoPrevOficial().setConteudo("6.000,00");
		salario.getImpostoRetidoFonte().setConteudo("5.000,00");
		dec.getRendPFTitular().getJaneiro().getAlugueis().setConteudo("10.000,00");
		dec.getRendPFTitular().getJaneiro().getDarfPago().setConteudo("500,00");
		dec.getImpostoPago().getImpostoComplementar().setConteudo("100,00");
		dec.getDependentes().itens().add(new Dependente());
	}

	@Nested
	class Tabela {
		@Test
		void faixaIsentaEFaixasProgressivas() {
			// 28.467,20 is taxed 0,00, so it still falls in the exempt band.
			assertEquals("0,00", CalculosResumo.calcularImpostoTabela(new Valor("28.467,20")).formatado());
			// 32.000,00 × 7,5% = 2.400,00, less 2.135,04, gives 264,96.
			assertEquals("264,96", CalculosResumo.calcularImpostoTabela(new Valor("32.000,00")).formatado(),
					"7,5% menos 2.135,04");
			// 61.724,92 × 27,5% = 16.974,353, less 10.853,78, gives 6.120,573, shown as 6.120,57;
			// this is the complete model's base further down.
			assertEquals("6.120,57", CalculosResumo.calcularImpostoTabela(new Valor("61.724,92")).formatado(),
					"27,5% menos 10.853,78");
		}

		@Test
		void descontoSimplificadoTemLimite() {
			// 14.000,00 is 20% of 70.000,00 and under the limit; 20% of 100.000,00 would be
			// 20.000,00, so the limit of 16.754,34 applies instead.
			assertEquals("14.000,00", CalculosResumo.calcularDescontoSimplificado(new Valor("70.000,00")).formatado());
			assertEquals("16.754,34", CalculosResumo.calcularDescontoSimplificado(new Valor("100.000,00")).formatado());
		}
	}

	@Nested
	class ModeloCompleto {
		@Test
		void deducoesLegaisBaseEImposto() {
			CalculoImposto c = dec.getModeloCompleta();
			assertEquals("70.000,00", c.getTotalRendimentosTributaveis().formatado());
			assertEquals("6.000,00", c.getPrevidenciaOficial().formatado());
			assertEquals("2.275,08", c.getDeducaoDependentes().formatado());
			// 6.000,00 pension + 2.275,08 for the dependent = 8.275,08, and 70.000,00 - 8.275,08 =
			// 61.724,92.
			assertEquals("8.275,08", c.getTotalDeducoes().formatado());
			assertEquals("61.724,92", c.getBaseCalculo().formatado());
			assertEquals("6.120,57", c.getImpostoDevido().formatado());
		}

		@Test
		void impostoPagoESaldoAPagar() {
			CalculoImposto c = dec.getModeloCompleta();
			assertEquals("5.000,00", c.getImpostoRetidoFonte().formatado());
			assertEquals("500,00", c.getCarneLeao().formatado());
			// 5.000,00 withheld + 500,00 carnê-leão DARF + 100,00 complementary tax = 5.600,00;
			// 6.120,57 - 5.600,00 leaves 520,57 to pay.
			assertEquals("5.600,00", c.getImpostoPago().formatado());
			assertEquals("520,57", c.getSaldoImpostoPagar().formatado());
			assertEquals("0,00", c.getImpostoRestituir().formatado());
			// 6.120,57 / 70.000,00 = 8,74%.
			assertEquals("8,74", c.getAliquotaEfetiva().formatado());
		}

		@Test
		void deducaoDeIncentivoReduzOImpostoDevido() {
			Doacao d = new Doacao();
			dec.getDoacoes().itens().add(d);
			d.getCodigo().setConteudo("40");
			d.getValorPago().setConteudo("1.000,00");
			CalculoImposto c = dec.getModeloCompleta();
			assertEquals("367,23", c.getDeducaoIncentivo().formatado(), "6% de 6.120,57");
			// 6.120,57 - 367,23 = 5.753,34, and less the 5.600,00 already paid this leaves 153,34;
			// the simplified model gets no incentive deduction.
			assertEquals("5.753,34", c.getImpostoDevidoI().formatado());
			assertEquals("153,34", c.getSaldoImpostoPagar().formatado());
			assertEquals("0,00", dec.getModeloSimplificada().getDeducaoIncentivo().formatado());
		}

		@Test
		void rraNaOpcaoExclusivaSomaImpostoDevidoERetido() {
			RendAcmTitular rra = new RendAcmTitular();
			dec.getColecaoRendAcmTitular().itens().add(rra);
			// With option "E" the RRA stays out of the taxable income and its own tax of 558,40 is
			// added: 6.120,57 + 558,40 = 6.678,97. Its 1.000,00 withheld raises the amount paid to
			// 6.600,00, leaving 78,97.
			rra.getOpcaoTributacao().setConteudo("E");
			rra.getMesRecebimento().setConteudo("6");
			rra.getNumMeses().setConteudo("10");
			rra.getRendRecebidos().setConteudo("30.000,00");
			rra.getImpostoRetidoFonte().setConteudo("1.000,00");
			CalculoImposto c = dec.getModeloCompleta();
			assertEquals("70.000,00", c.getTotalRendimentosTributaveis().formatado(), "a exclusiva não entra no ajuste");
			assertEquals("558,40", c.getImpostoDevidoRRA().formatado());
			assertEquals("6.678,97", c.getTotalImpostoDevido().formatado());
			assertEquals("78,97", c.getSaldoImpostoPagar().formatado());
		}

		@Test
		void rraNaOpcaoAjusteEntraNosRendimentos() {
			RendAcmTitular rra = new RendAcmTitular();
			dec.getColecaoRendAcmTitular().itens().add(rra);
			// With option "A" the 5.000,00 and its 500,00 pension join the adjustment, giving
			// 75.000,00 taxable and 6.500,00 pension.
			rra.getOpcaoTributacao().setConteudo("A");
			rra.getRendRecebidos().setConteudo("5.000,00");
			rra.getContribuicaoPrevOficial().setConteudo("500,00");
			assertEquals("75.000,00", dec.getModeloCompleta().getTotalRendimentosTributaveis().formatado());
			assertEquals("6.500,00", dec.getModeloCompleta().getPrevidenciaOficial().formatado());
		}

		@Test
		void livroCaixaNaoPassaDoTrabalhoNaoAssalariado() {
			// No self-employed work income is declared, so the 3.000,00 of livro-caixa is held to
			// 0,00.
			dec.getRendPFTitular().getFevereiro().getLivroCaixa().setConteudo("3.000,00");
			assertEquals("0,00", dec.getModeloCompleta().getLivroCaixa().formatado());
		}
	}

	@Nested
	class ModeloSimplificado {
		@Test
		void descontoBaseImpostoERestituicao() {
			CalculoImposto s = dec.getModeloSimplificada();
			assertEquals("14.000,00", s.getDescontoSimplificado().formatado());
			assertEquals("0,00", s.getTotalDeducoes().formatado());
			assertEquals("56.000,00", s.getBaseCalculo().formatado());
			// 56.000,00 × 27,5% = 15.400,00, less 10.853,78, gives 4.546,22; the 5.600,00 paid
			// exceeds it by 1.053,78, which is refunded, and 4.546,22 / 70.000,00 = 6,49%.
			assertEquals("4.546,22", s.getImpostoDevido().formatado());
			assertEquals("1.053,78", s.getImpostoRestituir().formatado());
			assertEquals("0,00", s.getSaldoImpostoPagar().formatado());
			assertEquals("6,49", s.getAliquotaEfetiva().formatado());
		}

		@Test
		void simplificadoEhMelhorNestaDeclaracao() {
			// The simplified model is better here, with 4.546,22 due against 6.120,57.
			assertEquals(true, dec.simplesEhMelhor());
		}
	}

	@Nested
	class OpcaoEscolhida {
		@Test
		void completaECopiadaComUmaQuota() {
			CalculoImposto e = dec.getModelo();
			assertEquals("520,57", e.getSaldoImpostoPagar().formatado());
			assertEquals("6.120,57", e.getImpostoDevido().formatado());
			// There is one quota by default, so the quota value equals the whole balance.
			assertEquals(1, e.getNumQuotas().asInteger());
			assertEquals("520,57", e.getValorQuota().formatado());
		}

		@Test
		void trocaParaSimplificadaRefazOCalculoEscolhido() {
			// The object e, read after the switch, follows the type when it changes back, so the
			// chosen calculation is refreshed in place.
			dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_SIMPLIFICADA);
			CalculoImposto e = dec.getResumo().getCalculoImposto();
			assertEquals("1.053,78", e.getImpostoRestituir().formatado());
			assertEquals("0,00", e.getSaldoImpostoPagar().formatado());
			// With nothing to pay, the quota value is 0,00.
			assertEquals("0,00", e.getValorQuota().formatado());
			dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA);
			assertEquals("520,57", e.getSaldoImpostoPagar().formatado());
		}

		@Test
		void quotasEscolhidasDividemOSaldo() {
			CalculoImposto e = dec.getModelo();
			// 520,57 / 2 = 260,285, shown as 260,29.
			e.getNumQuotas().setConteudo(2);
			assertEquals("260,29", e.getValorQuota().formatado());
			// Lowering the withheld tax by 1.000,00 raises the balance to 1.520,57, and the two
			// chosen quotas are kept rather than reset.
			salario.getImpostoRetidoFonte().setConteudo("4.000,00");
			assertEquals(2, e.getNumQuotas().asInteger());
			assertEquals("760,29", e.getValorQuota().formatado(), "1.520,57 / 2");
		}
	}

	@Test
	void declaracaoLidaPeloLeitorGenericoTemOMesmoCalculo() {
		DeclaracaoIRPF lida = new DeclaracaoIRPF();
		// Writes the declaration as text lines and loads them into a fresh declaration, which must
		// rebuild the same totals and still react to later edits.
		ImportadorTxt.carregarLinhas(GravadorTXT.linhas(dec), lida);
		assertEquals("60.000,00", lida.getColecaoRendPJTitular().getTotaisRendRecebidoPJ().formatado());
		assertEquals("520,57", lida.getModeloCompleta().getSaldoImpostoPagar().formatado());
		assertEquals("1.053,78", lida.getModeloSimplificada().getImpostoRestituir().formatado());
		// An edit on the loaded item must reach getModelo, which shows that the loaded data is
		// wired to the calculation.
		lida.getColecaoRendPJTitular().itens().get(0).getImpostoRetidoFonte().setConteudo("6.000,00");
		assertEquals("479,43", lida.getModelo().getImpostoRestituir().formatado(), "5.600,00 + 1.000,00 - 6.120,57");
	}
}
