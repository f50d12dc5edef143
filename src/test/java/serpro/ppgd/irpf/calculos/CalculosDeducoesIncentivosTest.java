/*
 * Tests the incentive-deduction limits applied to donations against the tax of the full model. It
 * also tests the totals that the declaration writes back into the donation and ECA collections.
 * Every test starts from one PJ income of 100.000,00. Donations are added through doar, and totals
 * are read right after each change, including a later change of income and the removal of an item.
 */
package serpro.ppgd.irpf.calculos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemLimiteDeducaoIncentivo;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Valor;

/**
 * Os limites da dedução de incentivo sobre o imposto do modelo completo, e o que o cálculo registrado
 * pela declaração escreve nas fichas. Com 100.000,00 de rendimentos de PJ e nenhuma dedução, o imposto
 * do modelo completo é 16.646,22 (27,5% menos 10.853,78): limite de 6% = 998,77 e de 3% = 499,39.
 */
class CalculosDeducoesIncentivosTest {

	/**
	 * JUnit 5 makes a new test instance for each method by default, so each test has its own
	 * declaration and income row.
	 */
	private final DeclaracaoIRPF dec = new DeclaracaoIRPF();
	private final RendPJTitular salario = new RendPJTitular();

	@BeforeEach
	void rendimentos() {
		dec.getColecaoRendPJTitular().itens().add(salario);
		salario.getRendRecebidoPJ().setConteudo("100.000,00");
	}

	/**
	 * Adds the donation to the collection before setting its code and value, and returns it so a
	 * test can remove it later.
	 */
	private Doacao doar(String codigo, String valor) {
		Doacao d = new Doacao();
		dec.getDoacoes().itens().add(d);
		d.getCodigo().setConteudo(codigo);
		d.getValorPago().setConteudo(valor);
		return d;
	}

	@Test
	void doacaoAcimaDoLimiteDe6PorCentoFicaNoLimite() {
		doar("40", "1.000,00");
		// Called directly with a tax of 10.000,00, so 6% is 600,00 and the 1.000,00 donation is
		// cut to 600,00.
		ItemLimiteDeducaoIncentivo item = CalculosDeducoesIncentivos.calculaDeducaoIncentivo(dec, new Valor("10.000,00"));
		assertEquals("600,00", item.getLimite6porcento().formatado());
		assertEquals("600,00", item.getDeducaoEfetivaSemCod39().formatado());
		assertEquals("600,00", item.getValorAceitoDeducaoExercicio().formatado());
	}

	@Test
	void doacoesEscrevemOTotalAceito() {
		assertEquals("16.646,22", dec.getModeloCompleta().getImposto().formatado());
		doar("40", "100,00");
		assertEquals("100,00", dec.getDoacoes().getTotalDeducaoIncentivo().formatado());
		// 100,00 + 2.000,00 = 2.100,00 exceeds the 6% cap, so the total stops at 998,77.
		doar("40", "2.000,00");
		assertEquals("998,77", dec.getDoacoes().getTotalDeducaoIncentivo().formatado());
	}

	@Test
	void totalAceitoAcompanhaOImpostoDoModeloCompleto() {
		doar("40", "2.000,00");
		// The income changes after the donation, so the accepted total must follow the new tax.
		salario.getRendRecebidoPJ().setConteudo("50.000,00");
		// imposto: 22,5% de 50.000,00 menos 8.054,97 = 3.195,03; 6% = 191,70
		assertEquals("191,70", dec.getDoacoes().getTotalDeducaoIncentivo().formatado());
	}

	@Test
	void doacaoAoEcaEscreveOsValoresDaColecao() {
		doar("40", "100,00");
		ColecaoEstatutoCriancaAdolescente colecao = dec.getColecaoEstatutoCriancaAdolescente();
		EstatutoCriancaAdolescente eca = new EstatutoCriancaAdolescente();
		colecao.itens().add(eca);
		eca.getValor().setConteudo("600,00");
		assertEquals("600,00", colecao.getTotalDeducaoIncentivoBruto().formatado());
		assertEquals("499,39", colecao.getTotalDeducaoIncentivoLiquido().formatado(), "o menor de 898,77 e 3%");
		// 499,39 − 600,00 = −100,61.
		assertEquals("-100,61", colecao.getValorDisponivelDoacao().formatado(), "3% menos o doado ao ECA");
		assertEquals("0,00", colecao.getValorDisponivelDoacaoExibido().formatado(), "negativo não é exibido");
	}

	@Test
	void exclusaoDaDoacaoRefazOTotal() {
		Doacao d = doar("40", "100,00");
		// Removing the only donation brings the total back to zero.
		dec.getDoacoes().itens().remove(d);
		assertEquals("0,00", dec.getDoacoes().getTotalDeducaoIncentivo().formatado());
	}
}
