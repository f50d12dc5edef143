/*
 * Checks the holder's company-income totals, the 13th-salary value carried to exclusive taxation,
 * and the choice of the largest paying source. Items are added to the list and filled afterwards.
 * Totals are read straight from the collection the declaration holds. Removal and clearing must
 * both update the totals and stop the removed item from affecting them.
 */
package serpro.ppgd.irpf.calculos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJTitular;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/** Os totais dos rendimentos de pessoa jurídica do titular, mantidos pelo cálculo que a declaração registra. */
class CalculosRendPJTitularTest {

	private final DeclaracaoIRPF dec = new DeclaracaoIRPF();
	/**
	 * The collection comes from the declaration, so the tests see the totals the declaration keeps
	 * up to date.
	 */
	private final ColecaoRendPJTitular colecao = dec.getColecaoRendPJTitular();

	/**
	 * The item is added before its source and amount are set, the same order the other helpers
	 * use.
	 */
	private RendPJTitular rend(String ni, String valor) {
		RendPJTitular r = new RendPJTitular();
		colecao.itens().add(r);
		r.getNIFontePagadora().setConteudo(ni);
		r.getRendRecebidoPJ().setConteudo(valor);
		return r;
	}

	@Test
	void inclusaoSomaOsTotaisELevaO13AoExclusivo() {
		RendPJTitular a = rend("11222333000181", "1.000,00");
		a.getContribuicaoPrevOficial().setConteudo("110,00");
		a.getImpostoRetidoFonte().setConteudo("50,00");
		a.getDecimoTerceiro().setConteudo("800,00");
		a.getIRRFDecimoTerceiro().setConteudo("20,00");
		// The second source has only a 13th salary of 100,00 and no contribution or withholding.
		// The 13th total is therefore 800,00 + 100,00 = 900,00.
		rend("11444777000161", "500,00").getDecimoTerceiro().setConteudo("100,00");
		assertEquals("1.500,00", colecao.getTotaisRendRecebidoPJ().formatado());
		assertEquals("110,00", colecao.getTotaisContribuicaoPrevOficial().formatado());
		assertEquals("50,00", colecao.getTotaisImpostoRetidoFonte().formatado());
		assertEquals("900,00", colecao.getTotaisDecimoTerceiro().formatado());
		assertEquals("20,00", colecao.getTotaisIRRFDecimoTerceiro().formatado());
		assertEquals("900,00", dec.getRendTributacaoExclusiva().getDecimoTerceiro().formatado());
	}

	@Test
	void maiorFontePagadoraSomaOsRendimentosDeCadaFonte() {
		// The largest source is chosen by the sum of each source's items. At first 100,00 beats
		// 60,00. A second item of 50,00 from the other source brings it to 110,00, so that source
		// wins.
		rend("11222333000181", "100,00");
		rend("11444777000161", "60,00");
		assertEquals("11.222.333/0001-81", colecao.getNiMaiorFontePagadora().naoFormatado());
		rend("11444777000161", "50,00");
		assertEquals("11.444.777/0001-61", colecao.getNiMaiorFontePagadora().naoFormatado());
	}

	@Test
	void alteracaoDeCampoRefazOTotal() {
		RendPJTitular a = rend("11222333000181", "100,00");
		a.getRendRecebidoPJ().setConteudo("250,00");
		a.getImpostoRetidoFonte().setConteudo("7,00");
		assertEquals("250,00", colecao.getTotaisRendRecebidoPJ().formatado());
		assertEquals("7,00", colecao.getTotaisImpostoRetidoFonte().formatado());
	}

	@Test
	void exclusaoRefazOsTotaisEDesligaOItem() {
		RendPJTitular a = rend("11222333000181", "100,00");
		rend("11444777000161", "40,00");
		colecao.itens().remove(a);
		assertEquals("40,00", colecao.getTotaisRendRecebidoPJ().formatado());
		// A removed item no longer feeds the total, so changing it to 999,00 leaves 40,00 in
		// place.
		a.getRendRecebidoPJ().setConteudo("999,00");
		assertEquals("40,00", colecao.getTotaisRendRecebidoPJ().formatado());
		// Clearing the list zeroes the totals and leaves the largest-source number empty.
		colecao.itens().clear();
		assertEquals("0,00", colecao.getTotaisRendRecebidoPJ().formatado());
		assertTrue(colecao.getNiMaiorFontePagadora().isVazio());
	}
}
