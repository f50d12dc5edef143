/*
 * Drives the dependents' PJ income through a full DeclaracaoIRPF, whose collection keeps its
 * totals as items are added, edited and removed. Each test only changes fields and reads the
 * totals back, so the registered calculation must react without being called. The dependents' 13th
 * salaries also reach the exclusive-taxation section, while the holder's own 13th stays at zero. A
 * last test checks NI formatting and check digits for both 14-digit and 11-digit numbers.
 */
package serpro.ppgd.irpf.rendpj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/** Os totais dos rendimentos de pessoa jurídica dos dependentes, mantidos pelo cálculo que a declaração registra. */
class CalculosRendPJDependenteTest {

	/**
	 * JUnit builds a new instance per test method, so each test gets a fresh declaration and an
	 * empty collection.
	 */
	private final DeclaracaoIRPF dec = new DeclaracaoIRPF();
	private final ColecaoRendPJDependente colecao = dec.getColecaoRendPJDependente();

	private RendPJDependente rend(String valor, String decimo) {
		RendPJDependente r = new RendPJDependente();
		// The item joins the list before its values are set, so the totals must follow later field
		// changes, not just what the item held when it was added.
		colecao.itens().add(r);
		r.getRendRecebidoPJ().setConteudo(valor);
		r.getDecimoTerceiro().setConteudo(decimo);
		return r;
	}

	@Test
	void inclusaoSomaOsTotaisELevaO13DosDependentesAoExclusivo() {
		rend("1.000,00", "80,00").getImpostoRetidoFonte().setConteudo("15,00");
		rend("500,00", "20,00").getContribuicaoPrevOficial().setConteudo("55,00");
		assertEquals("1.500,00", colecao.getTotaisRendRecebidoPJ().formatado());
		assertEquals("55,00", colecao.getTotaisContribuicaoPrevOficial().formatado());
		assertEquals("15,00", colecao.getTotaisImpostoRetidoFonte().formatado());
		// 80,00 + 20,00 from the two items.
		assertEquals("100,00", dec.getRendTributacaoExclusiva().getDecimoTerceiroDependentes().formatado());
		assertEquals("0,00", dec.getRendTributacaoExclusiva().getDecimoTerceiro().formatado(), "o do titular não muda");
	}

	@Test
	void alteracaoEExclusaoRefazemOsTotais() {
		RendPJDependente a = rend("1.000,00", "0,00");
		a.getRendRecebidoPJ().setConteudo("1.200,00");
		assertEquals("1.200,00", colecao.getTotaisRendRecebidoPJ().formatado());
		colecao.itens().remove(a);
		assertEquals("0,00", colecao.getTotaisRendRecebidoPJ().formatado());
		// After removal the item is detached, so its change leaves the total at 0,00.
		a.getRendRecebidoPJ().setConteudo("5,00");
		assertEquals("0,00", colecao.getTotaisRendRecebidoPJ().formatado());
	}

	@Test
	void niFormataCpfECnpjEConfereOsDigitos() {
		NI ni = new NI();
		ni.setConteudo("11.222.333/0001-81");
		assertEquals("11222333000181", ni.naoFormatado());
		assertEquals("11.222.333/0001-81", ni.formatado());
		assertEquals(true, ni.isValido());
		// These are the same digits as before with only the last one changed, so the check digit
		// fails.
		ni.setConteudo("11222333000182");
		assertEquals(false, ni.isValido());
		ni.setConteudo("52998224725");
		assertEquals("529.982.247-25", ni.formatado());
		assertEquals(true, ni.isValido());
	}
}
