/*
 * Checks the three checks the collection of donations to children's and adolescents' funds offers:
 * data missing for the fund's type, two donations to one fund, and all donations zero. Each test
 * adds items through the list and fills them afterwards.
 */
package serpro.ppgd.irpf.doacaodeclaracao;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** As verificações que os diálogos dos DARFs de doação fazem antes de pedir os DARFs. */
class ColecaoEstatutoCriancaAdolescenteTest {

	private final ColecaoEstatutoCriancaAdolescente colecao = new ColecaoEstatutoCriancaAdolescente();

	/**
	 * The donation is added before its fields are set. The checks therefore read each item's
	 * current values.
	 */
	private EstatutoCriancaAdolescente doar(String tipo, String uf, String municipio, String cnpj, String valor) {
		EstatutoCriancaAdolescente d = new EstatutoCriancaAdolescente();
		colecao.itens().add(d);
		d.getTipoFundo().setConteudo(tipo);
		d.getUf().setConteudo(uf);
		d.getMunicipio().setConteudo(municipio);
		d.getCnpjFundo().setConteudo(cnpj);
		d.getValor().setConteudo(valor);
		return d;
	}

	@Test
	void dadosIncompletosConformeOTipoDoFundo() {
		// A fund of type "N" with blank state and municipality does not count as incomplete.
		doar("N", "", "", "11222333000181", "10,00");
		assertFalse(colecao.existeDoacaoComDadosIncompletos());
		EstatutoCriancaAdolescente m = doar("M", "SP", "", "11444777000161", "10,00");
		assertTrue(colecao.existeDoacaoComDadosIncompletos(), "fundo municipal sem município");
		m.getMunicipio().setConteudo("Campinas");
		assertFalse(colecao.existeDoacaoComDadosIncompletos());
	}

	@Test
	void doisItensParaOMesmoFundo() {
		doar("N", "", "", "11222333000181", "10,00");
		assertFalse(colecao.existeMaisDeUmaDoacaoParaMesmoFundo());
		// The same CNPJ, once unformatted and once with punctuation, counts as the same fund.
		doar("N", "", "", "11.222.333/0001-81", "5,00");
		assertTrue(colecao.existeMaisDeUmaDoacaoParaMesmoFundo());
	}

	@Test
	void todasZeradas() {
		// An empty collection counts as all donations zero.
		assertTrue(colecao.todasDoacoesZeradas());
		EstatutoCriancaAdolescente d = doar("N", "", "", "11222333000181", "0,00");
		assertTrue(colecao.todasDoacoesZeradas());
		d.getValor().setConteudo("1,00");
		assertFalse(colecao.todasDoacoesZeradas());
	}
}
