/*
 * Checks the two static calculations behind the MAED DARF's fine, using fixed dates and amounts:
 * how many months late the filing is, and the fine worked out from the tax due and that month
 * count.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Valor;

/** The late-filing fine the MAED DARF carries: months of delay and the amount with its limits. */
class PainelImprimirDARFMaedTest {

	private static Date data(String ddMMyyyy) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	private static String multa(String imposto, int meses) {
		Valor devido = new Valor();
		devido.setConteudo(imposto);
		return PainelImprimirDARFMaed.calcularMulta(devido, meses).formatado();
	}

	@Test
	void mesesCalendarioOuFracaoDeAtraso() throws Exception {
		Date prazo = data("29/05/2026");
		assertEquals(0, PainelImprimirDARFMaed.contarMesesAtraso(prazo, data("29/05/2026")));
		assertEquals(0, PainelImprimirDARFMaed.contarMesesAtraso(prazo, data("10/04/2026")));
		// Any day past the deadline counts a whole month. 30/05 gives 1, 01/06 starts June and
		// gives 2, and 15/01/2027 counts May through January, so 9.
		assertEquals(1, PainelImprimirDARFMaed.contarMesesAtraso(prazo, data("30/05/2026")), "fração de maio");
		assertEquals(2, PainelImprimirDARFMaed.contarMesesAtraso(prazo, data("01/06/2026")));
		assertEquals(3, PainelImprimirDARFMaed.contarMesesAtraso(prazo, data("20/07/2026")));
		assertEquals(9, PainelImprimirDARFMaed.contarMesesAtraso(prazo, data("15/01/2027")), "atravessa o ano");
		assertEquals(1, PainelImprimirDARFMaed.contarMesesAtraso(data("31/05/2026"), data("30/06/2026")));
	}

	@Test
	void umPorCentoAoMesEntreOMinimoEVintePorCento() {
		// At 1% a month, 10.000,00 over 3 months is 300,00. One month would be 100,00, which is
		// below the 165,74 floor, so the floor is used. Twenty-five months would be 2.500,00,
		// which the 20% cap cuts to 2.000,00.
		assertEquals("300,00", multa("10.000,00", 3));
		assertEquals("165,74", multa("10.000,00", 1), "mínimo");
		assertEquals("165,74", multa("0,00", 5), "sem imposto devido, o mínimo");
		assertEquals("2.000,00", multa("10.000,00", 25), "no máximo 20%");
		assertEquals("2.000,00", multa("10.000,00", 20));
		assertEquals("246,91", multa("24.691,35", 1));
		assertEquals("987,65", multa("24.691,35", 4));
	}
}
