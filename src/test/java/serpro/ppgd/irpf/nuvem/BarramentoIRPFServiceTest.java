/*
 * Calls the static methods of BarramentoIRPFService against a local service that ServidorTeste
 * starts once for the whole class. Tests that need a given reply swap the "/dataHora" handler for
 * a lambda returning a chosen Resposta. restaurar puts back the handler saved in iniciar after
 * every test, so later tests again get the service's own clock. Each case asserts the return code
 * and the message carried by BarramentoException.
 */
package serpro.ppgd.irpf.nuvem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.servidor.ServidorBarramento;
import serpro.ppgd.servidor.ServidorBarramento.Resposta;
import serpro.ppgd.servidor.ServidorBarramento.Servico;
import serpro.ppgd.testes.ServidorTeste;

/**
 * The client rules the DARF jobs rest on, against the stand-in service: the service's reply codes
 * become BarramentoException with that code and message (406 with the program's own text), a reply
 * that is not HTTP 200 becomes code 99 with the program's message, and the service date is read only
 * from exactly 14 digits.
 */
class BarramentoIRPFServiceTest {

	private static final String CPF = "13752964855";
	private static ServidorBarramento servidor;
	/**
	 * The handler originally registered for "/dataHora", kept so the swaps made in a test can be
	 * undone.
	 */
	private static Servico dataHoraOriginal;

	@BeforeAll
	static void iniciar() throws Exception {
		servidor = ServidorTeste.iniciar();
		dataHoraOriginal = servidor.getServico("/dataHora");
	}

	@AfterEach
	void restaurar() {
		servidor.registrar("/dataHora", dataHoraOriginal);
	}

	private static Date data(String ddMMyyyy) throws Exception {
		// Parses in the default time zone, so each Date is midnight of that day.
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	@Test
	void codigosDeRetornoDoServicoViramExcecoesComCodigoEMensagem() throws Exception {
		// This CPF differs from CPF only in its last digit and is refused with code 99 and a
		// message that echoes it.
		BarramentoException cpfErrado = assertThrows(BarramentoException.class,
				() -> BarramentoIRPFService.obterPdfDarfQuota("13752964856", "FULANO", "obs", "Imposto", "|", data("31/12/2025"), 1,
						data("29/05/2026"), null, data("29/05/2026"), 100.0, ""));
		assertEquals("99", cpfErrado.getCodigoRetorno());
		assertEquals("CPF inválido: 13752964856.", cpfErrado.getMessage());

		BarramentoException foraDoPrazo = assertThrows(BarramentoException.class,
				() -> BarramentoIRPFService.obterPdfDarfECA(CPF, "FULANO", "obs", "Doações a Fundos ECA", "Fundo Nacional|",
						data("31/12/2025"), data("30/03/2026"), data("30/03/2026"), 100.0, "11222333000181", ""));
		assertEquals("99", foraDoPrazo.getCodigoRetorno());
		assertEquals("O prazo para o pagamento da doação terminou em 30/03/2026.", foraDoPrazo.getMessage());

		// The year comes from the service's clock rather than the machine's, so the transit date
		// is always after the service's current year whenever the test runs.
		int anoQueVem = servidor.agora().getYear() + 1;
		BarramentoException transitoFuturo = assertThrows(BarramentoException.class,
				() -> BarramentoIRPFService.obterDataVencimentoDFE(CPF, data("10/01/" + anoQueVem), data("15/01/" + anoQueVem)));
		assertEquals("406", transitoFuturo.getCodigoRetorno());
		assertEquals("Não é permitido informar data de trânsito em julgado posterior ao ano atual.", transitoFuturo.getMessage());

		// A valid pair of dates returns the due date as dd/MM/yyyy text.
		assertEquals("29/05/2026", BarramentoIRPFService.obterDataVencimentoDFE(CPF, data("10/02/2025"), data("20/03/2025")));

		Valor principal = new Valor();
		principal.setConteudo("1.500,00");
		RetornoDarf auxilio = BarramentoIRPFService.calcularMultaJurosDarfAuxilio("2026", principal);
		// compareTo ignores scale, so 1500.00 matches however many decimals the principal carries;
		// the due date here uses the yyyy-MM-dd form.
		assertEquals(0, new BigDecimal("1500.00").compareTo(auxilio.getPrincipal()));
		assertEquals("2026-05-29", auxilio.getVencimento());
		assertEquals(0, BigDecimal.ZERO.compareTo(auxilio.getSaldoDevedorMulta()), "pago antes do vencimento");
	}

	@Test
	void respostaForaDe200ViraCodigo99ComAMensagemDoPrograma() {
		// Both non-200 replies give code 99; 503 maps to the unavailable-service message and 404
		// to the unexpected-error message.
		servidor.registrar("/dataHora", r -> Resposta.erroHttp(503, "em manutenção"));
		BarramentoException indisponivel = assertThrows(BarramentoException.class, BarramentoIRPFService::obterDataServidor);
		assertEquals("99", indisponivel.getCodigoRetorno());
		assertEquals(MensagemUtil.getMensagem("nuvem.erro.servico_indisponivel"), indisponivel.getMessage());

		servidor.registrar("/dataHora", r -> Resposta.erroHttp(404, "não há"));
		BarramentoException inesperado = assertThrows(BarramentoException.class, BarramentoIRPFService::obterDataServidor);
		assertEquals("99", inesperado.getCodigoRetorno());
		assertEquals(MensagemUtil.getMensagem("nuvem.erro.inesperado"), inesperado.getMessage());
	}

	@Test
	void dataDoServicoSoDeQuatorzeDigitos() throws Exception {
		// All three strings use the same 14-digit pattern, so comparing them as text orders them
		// by time; the date read must fall between the two readings of the service's clock, to the
		// second.
		String antes = servidor.agora().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		String lida = new SimpleDateFormat("yyyyMMddHHmmss").format(BarramentoIRPFService.obterDataServidor());
		String depois = servidor.agora().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		assertTrue(lida.compareTo(antes) >= 0 && lida.compareTo(depois) <= 0, lida + " fora de " + antes + ".." + depois);

		// Fourteen digits followed by a line break are refused as unavailable.
		servidor.registrar("/dataHora", r -> Resposta.texto("20260415103000\n"));
		BarramentoException comQuebra = assertThrows(BarramentoException.class, BarramentoIRPFService::obterDataServidor);
		assertEquals("99", comQuebra.getCodigoRetorno());
		assertEquals(MensagemUtil.getMensagem("nuvem.erro.servico_indisponivel"), comQuebra.getMessage());

		// An error reply built with Resposta.erro passes its own text through as the message,
		// still with code 99.
		servidor.registrar("/dataHora", r -> Resposta.erro("Relógio indisponível."));
		BarramentoException json = assertThrows(BarramentoException.class, BarramentoIRPFService::obterDataServidor);
		assertEquals("99", json.getCodigoRetorno());
		assertEquals("Relógio indisponível.", json.getMessage());
	}
}
