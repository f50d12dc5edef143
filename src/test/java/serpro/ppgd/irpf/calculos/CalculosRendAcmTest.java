/*
 * Checks the totals and taxes of income received in arrears, for the holder's and the dependents'
 * collections. Each test starts from a new declaration. Items are added through the collection's
 * item list and filled afterwards. The tests then read the collection totals and the declaration's
 * exclusive-taxation values. Changing an option and removing an item must both be reflected in
 * these values.
 */
package serpro.ppgd.irpf.calculos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmTitular;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;

/**
 * Os rendimentos recebidos acumuladamente: os totais por opção de tributação (CalculosRendAcmTitular e
 * CalculosRendAcmDependentes) e o imposto devido de cada item na opção exclusiva
 * (CalculosRendAcmImpostoDevido), com a tabela de tabelas/aliquotas.properties.
 */
class CalculosRendAcmTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets an empty declaration
	 * with empty collections.
	 */
	private final DeclaracaoIRPF dec = new DeclaracaoIRPF();

	/** Um RRA incluído pela lista da coleção, como o leitor genérico faz, e preenchido depois. */
	private static RendAcmTitular incluir(ColecaoRendAcmTitular colecao, RendAcmTitular r, String opcao, String rend,
			String irrf) {
		// The item joins the list before any field is set, so the totals checked later must follow
		// field changes on an item that is already in the collection.
		colecao.itens().add(r);
		r.getOpcaoTributacao().setConteudo(opcao);
		// Month 6 and ten months are the same for every item; the ten months scale the table
		// limits used for the exclusive-option tax.
		r.getMesRecebimento().setConteudo("6");
		r.getNumMeses().setConteudo("10");
		r.getRendRecebidos().setConteudo(rend);
		r.getImpostoRetidoFonte().setConteudo(irrf);
		return r;
	}

	@Test
	void totaisSeparamAjusteEExclusiva() {
		ColecaoRendAcmTitular c = dec.getColecaoRendAcmTitular();
		incluir(c, new RendAcmTitular(), "A", "10.000,00", "100,00").getContribuicaoPrevOficial().setConteudo("1.000,00");
		RendAcmTitular e = incluir(c, new RendAcmTitular(), "E", "30.000,00", "1.000,00");
		e.getPensaoAlimenticia().setConteudo("500,00");
		e.getValorJuros().setConteudo("70,00");
		// Both options make up the 40.000,00 total: 10.000,00 under "A" plus 30.000,00 under "E".
		// The withheld total of 1.100,00 likewise adds 100,00 and 1.000,00 from both options.
		assertEquals("40.000,00", c.getTotaisRendRecebidos().formatado());
		assertEquals("10.000,00", c.getTotaisRendRecebidosAjuste().formatado());
		assertEquals("30.000,00", c.getTotaisRendRecebidosExclusiva().formatado());
		assertEquals("1.000,00", c.getTotaisContribuicaoPrevOficialAjuste().formatado());
		assertEquals("500,00", c.getTotaisPensaoAlimenticiaExclusiva().formatado());
		assertEquals("1.100,00", c.getTotaisImpostoRetidoFonte().formatado());
		assertEquals("70,00", c.getTotaisJuros().formatado());
		assertEquals("28.500,00", dec.getRendTributacaoExclusiva().getRraTitular().formatado(),
				"30.000 - 500 de pensão - 1.000 de IRRF");
	}

	@Test
	void impostoDevidoDaOpcaoExclusivaUsaATabelaVezesOsMeses() {
		RendAcmTitular e = incluir(dec.getColecaoRendAcmTitular(), new RendAcmTitular(), "E", "30.000,00", "0,00");
		// limites x 10 meses: 24.288,00 / 28.266,50 / 37.510,50; faixa de 15% com 3.941,60 a deduzir
		assertEquals("558,40", e.getImpostoDevidoRRA().formatado());
		assertEquals("558,40", dec.getColecaoRendAcmTitular().getTotaisImpostoDevidoRRA().formatado());
	}

	@Test
	void trocaDeOpcaoRefazImpostoETotais() {
		RendAcmTitular e = incluir(dec.getColecaoRendAcmTitular(), new RendAcmTitular(), "E", "30.000,00", "0,00");
		// Switching the only item from "E" to "A" drops its own tax to zero. It also moves its
		// 30.000,00 from the exclusive side to the adjustment total.
		e.getOpcaoTributacao().setConteudo("A");
		assertEquals("0,00", e.getImpostoDevidoRRA().formatado());
		assertEquals("30.000,00", dec.getColecaoRendAcmTitular().getTotaisRendRecebidosAjuste().formatado());
		assertEquals("0,00", dec.getColecaoRendAcmTitular().getTotaisImpostoDevidoRRA().formatado());
		assertEquals("0,00", dec.getRendTributacaoExclusiva().getRraTitular().formatado());
	}

	@Test
	void exclusaoRefazOsTotais() {
		ColecaoRendAcmTitular c = dec.getColecaoRendAcmTitular();
		RendAcmTitular e = incluir(c, new RendAcmTitular(), "E", "30.000,00", "0,00");
		// Once the item is removed from the list, every total it fed goes back to zero, including
		// the declaration's exclusive value.
		c.itens().remove(e);
		assertEquals("0,00", c.getTotaisRendRecebidos().formatado());
		assertEquals("0,00", c.getTotaisImpostoDevidoRRA().formatado());
		assertEquals("0,00", dec.getRendTributacaoExclusiva().getRraTitular().formatado());
	}

	@Test
	void dependentesTemOsMesmosTotaisEOValorNaTributacaoExclusiva() {
		ColecaoRendAcmTitular c = dec.getColecaoRendAcmDependente();
		// Dependent items go into a collection of the holder's type. For this item, 29.000,00 is
		// 30.000,00 less the 1.000,00 withheld, since no alimony is set.
		incluir(c, new RendAcmDependente(), "E", "30.000,00", "1.000,00");
		RendAcmTitular a = incluir(c, new RendAcmDependente(), "A", "2.000,00", "0,00");
		assertEquals("2.000,00", c.getTotaisRendRecebidosAjuste().formatado());
		assertEquals("558,40", c.getTotaisImpostoDevidoRRA().formatado());
		assertEquals("29.000,00", dec.getRendTributacaoExclusiva().getRraDependentes().formatado());
		// Removing the only "A" item empties the adjustment total, which was 2.000,00.
		c.itens().remove(a);
		assertEquals("0,00", c.getTotaisRendRecebidosAjuste().formatado());
	}
}
