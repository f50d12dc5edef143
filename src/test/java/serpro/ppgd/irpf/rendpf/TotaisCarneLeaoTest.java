/*
 * Exercises the carnê-leão model through RendPF and its monthly ledgers. Entries can reach a
 * month's ContasMes through add or straight through itens(). Each month's entries feed that
 * month's Pessoa Física, and the months feed the yearly totals. The tests edit, swap and remove
 * entries after insertion and read the totals back with no explicit recalculation call, so the
 * totals must follow each change on their own. The dependents' test checks the same one level up,
 * through ColecaoRendPFDependente.
 */
package serpro.ppgd.irpf.rendpf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Valor;

/**
 * The rules the carnê-leão totals rest on: a month's "Pessoa Física" is the sum of that month's
 * ledger entries, each yearly total the sum of the twelve months of its field, and
 * CalculosRendPFDependentes keeps each dependent's totals and the dependents' totals.
 */
class TotaisCarneLeaoTest {

	/**
	 * Builds an entry carrying just a value, written in Brazilian format (dot for thousands, comma
	 * for decimals), the same format formatado() prints.
	 */
	private static Conta conta(String valor) {
		Conta c = new Conta();
		c.getValor().setConteudo(valor);
		return c;
	}

	@Test
	void lancamentosDoMesFazemOValorDoMesEOsMesesOsTotaisDoAno() {
		RendPF rend = new RendPF();
		ContasMes janeiro = rend.getContasAno().getMes(1);
		// March is fetched by its tab label rather than by number, so this also checks that the
		// label lookup reaches the same ledger that getMarco totals.
		ContasMes marco = rend.getContasAno().obterMesEscrituracaoAbaSelecionada("Março");
		Conta a = conta("1.000,00");
		janeiro.add(a);
		marco.add(conta("500,00"));
		Conta c = conta("250,00");
		// This entry goes straight into the list instead of through ContasMes.add; the March total
		// of 750,00 (500,00 + 250,00) shows that both paths are counted.
		marco.itens().add(c);
		assertEquals("1.000,00", rend.getJaneiro().getPessoaFisica().formatado());
		assertEquals("750,00", rend.getMarco().getPessoaFisica().formatado());
		assertEquals("1.750,00", rend.getTotalPessoaFisica().formatado());

		// Editing a value already in a ledger and removing an entry must both update the totals:
		// January becomes 1.200,00, March drops to 500,00 and the year to 1.700,00.
		a.getValor().setConteudo("1.200,00");
		marco.itens().remove(c);
		assertEquals("500,00", rend.getMarco().getPessoaFisica().formatado());
		assertEquals("1.700,00", rend.getTotalPessoaFisica().formatado());

		// an entry put back in place of another (the detail screen's Cancelar) counts instead of it
		Conta copia = a.obterCopia();
		copia.getValor().setConteudo("900,00");
		// Once set replaces a, a stops counting, so its later change to 5.000,00 is ignored and
		// the year is 900,00 + 500,00 = 1.400,00.
		janeiro.itens().set(0, copia);
		a.getValor().setConteudo("5.000,00");
		assertEquals("900,00", rend.getJaneiro().getPessoaFisica().formatado());
		assertEquals("1.400,00", rend.getTotalPessoaFisica().formatado());

		// an empty entry is dropped; a month without entries has no Pessoa Física
		janeiro.add(new Conta());
		janeiro.itens().remove(copia);
		// By this point January holds only the empty Conta, which this call removes, leaving no
		// items and a year made of March's 500,00 alone.
		rend.limparTrabalhoNaoAssalariadoSemLancamento();
		assertEquals(0, janeiro.itens().size());
		assertEquals("0,00", rend.getJaneiro().getPessoaFisica().formatado());
		assertEquals("500,00", rend.getTotalPessoaFisica().formatado());
	}

	@Test
	void cadaTotalDoAnoSomaOsDozeMesesDoSeuCampo() {
		// Every field except Pessoa Física is set directly in February and December; Pessoa Física
		// is skipped because it comes from the ledger, so its yearly total stays 0,00.
		RendPF rend = new RendPF();
		for (String campo : MesRendPF.NOMES_CAMPOS) {
			if (!MesRendPF.PESSOA_FISICA.equals(campo)) {
				rend.getMes(2).getCampo(campo).setConteudo("10,00");
				rend.getMes(12).getCampo(campo).setConteudo("5,50");
			}
		}
		// Overwrites December's Aluguéis from 5,50 to 7,25, so that field totals 10,00 + 7,25 =
		// 17,25 while each other field totals 10,00 + 5,50 = 15,50.
		rend.getDezembro().getAlugueis().setConteudo("7,25");
		for (String campo : MesRendPF.NOMES_CAMPOS) {
			String esperado = MesRendPF.PESSOA_FISICA.equals(campo) ? "0,00"
					: MesRendPF.ALUGUEIS.equals(campo) ? "17,25" : "15,50";
			// The field name is the failure message, so a failure names the total that broke.
			assertEquals(esperado, rend.getTotal(campo).formatado(), campo);
		}
		// The named getters must agree with getTotal for the same field.
		assertEquals("17,25", rend.getTotalAlugueis().formatado());
		assertEquals("15,50", rend.getTotalDarfPago().formatado());
	}

	@Test
	void calculosDosDependentesSomamCadaItemEOsItens() {
		ColecaoRendPFDependente colecao = new ColecaoRendPFDependente();
		ItemRendPFDependente primeiro = new ItemRendPFDependente();
		ItemRendPFDependente segundo = new ItemRendPFDependente();
		colecao.add(primeiro);
		// The two items join by different paths, add and itens().add, and both must be counted.
		colecao.itens().add(segundo);

		primeiro.getRendimentos().getContasAno().getMes(1).add(conta("100,00"));
		primeiro.getRendimentos().getJulho().getPrevidencia().setConteudo("30,00");
		segundo.getRendimentos().getContasAno().getMes(4).add(conta("50,00"));
		segundo.getRendimentos().getAbril().getPrevidencia().setConteudo("20,00");
		for (String campo : MesRendPF.NOMES_CAMPOS) {
			if (!MesRendPF.PESSOA_FISICA.equals(campo)) {
				segundo.getRendimentos().getMes(6).getCampo(campo).setConteudo("1,00");
			}
		}
		assertEquals("100,00", primeiro.getRendimentos().getTotalPessoaFisica().formatado());
		assertEquals("50,00", segundo.getRendimentos().getTotalPessoaFisica().formatado());
		assertEquals("150,00", colecao.getTotalPessoaFisica().formatado());
		// 51,00 is July's 30,00 from the first item plus April's 20,00 and June's 1,00 from the
		// second.
		assertEquals("51,00", colecao.getTotalPrevidencia().formatado());
		// Only the second item sets these fields, each to 1,00 in June, so every one of these
		// collection totals is 1,00.
		Valor[] totais = { colecao.getTotalAlugueis(), colecao.getTotalOutros(), colecao.getTotalExterior(),
				colecao.getTotalDependentes(), colecao.getTotalPensao(), colecao.getTotalLivroCaixa(),
				colecao.getTotalImpostoPagoExteriorCompensar(), colecao.getTotalDarfPago() };
		for (Valor total : totais) {
			assertEquals("1,00", total.formatado(), total.getNomeCampo());
		}

		// a removed item no longer counts, and its later changes leave the totals alone
		colecao.itens().remove(segundo);
		assertEquals("100,00", colecao.getTotalPessoaFisica().formatado());
		assertEquals("30,00", colecao.getTotalPrevidencia().formatado());
		assertEquals("0,00", colecao.getTotalDarfPago().formatado());
		// A change inside a removed item must not reach the collection, so Pessoa Física stays at
		// 100,00.
		segundo.getRendimentos().getContasAno().getMes(4).add(conta("70,00"));
		assertEquals("100,00", colecao.getTotalPessoaFisica().formatado());
	}
}
