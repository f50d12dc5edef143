/*
 * Checks that the totals of income with suspended liability and of judicial deposits follow
 * additions, field changes and removals. The holder's and the dependents' collections are each
 * taken from one declaration, and each keeps separate sums.
 */
package serpro.ppgd.irpf.calculos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendpjexigibilidade.ColecaoRendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.rendpjexigibilidade.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpjexigibilidade.RendPJComExigibilidadeTitular;

/** Os totais dos rendimentos com exigibilidade suspensa, do titular e dos dependentes. */
class CalculosRendPJComExigibilidadeTitularTest {

	private final DeclaracaoIRPF dec = new DeclaracaoIRPF();

	/**
	 * The item is added to the list first and its two values are set afterwards. The collection
	 * must therefore pick up changes on items it already holds. The item is returned so the test
	 * can change it later.
	 */
	private static RendPJComExigibilidadeTitular incluir(ColecaoRendPJComExigibilidadeTitular colecao,
			RendPJComExigibilidadeTitular r, String rend, String deposito) {
		colecao.itens().add(r);
		r.getRendExigSuspensa().setConteudo(rend);
		r.getDepositoJudicial().setConteudo(deposito);
		return r;
	}

	/** The dependents' collection is of the same class and keeps the same totals. */
	@Test
	void inclusaoEAlteracaoSomamRendimentosEDepositos() {
		ColecaoRendPJComExigibilidadeTitular colecao = dec.getColecaoRendPJComExigibilidadeTitular();
		RendPJComExigibilidadeTitular a = incluir(colecao, new RendPJComExigibilidadeTitular(), "1.000,00", "100,00");
		incluir(colecao, new RendPJComExigibilidadeTitular(), "500,00", "50,00");
		assertEquals("1.500,00", colecao.getTotaisRendPJExigSuspensa().formatado());
		assertEquals("150,00", colecao.getTotaisDepositoJudicial().formatado());
		// Raising the first deposit from 100,00 to 200,00 makes the total 200,00 + 50,00 = 250,00
		// with no further call.
		a.getDepositoJudicial().setConteudo("200,00");
		assertEquals("250,00", colecao.getTotaisDepositoJudicial().formatado());

		// The dependents' sums count only their own item, 300,00 and 30,00. The holder's income
		// total stays at 1.500,00.
		ColecaoRendPJComExigibilidadeTitular dependentes = dec.getColecaoRendPJComExigibilidadeDependente();
		incluir(dependentes, new RendPJComExigibilidadeDependente(), "300,00", "30,00");
		assertEquals("300,00", dependentes.getTotaisRendPJExigSuspensa().formatado());
		assertEquals("30,00", dependentes.getTotaisDepositoJudicial().formatado());
		assertEquals("1.500,00", colecao.getTotaisRendPJExigSuspensa().formatado());
	}

	@Test
	void exclusaoRefazOsTotais() {
		ColecaoRendPJComExigibilidadeTitular colecao = dec.getColecaoRendPJComExigibilidadeTitular();
		RendPJComExigibilidadeTitular a = incluir(colecao, new RendPJComExigibilidadeTitular(), "1.000,00", "100,00");
		// After its only item is removed, the collection reports zero for both totals, not the
		// last value it held.
		colecao.itens().remove(a);
		assertEquals("0,00", colecao.getTotaisRendPJExigSuspensa().formatado());
		assertEquals("0,00", colecao.getTotaisDepositoJudicial().formatado());
	}
}
