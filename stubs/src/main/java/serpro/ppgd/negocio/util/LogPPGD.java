/*
 * Stand-in for the in-house framework's log (serpro.ppgd.negocio.util): messages go to the standard
 * error stream with the time.
 */
package serpro.ppgd.negocio.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class LogPPGD {

	private LogPPGD() {
	}

	private static void log(String nivel, String msg) {
		System.err.println(LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")) + " ["
				+ nivel + "] " + msg);
	}

	public static void erro(String msg) {
		log("ERRO", msg);
	}

	public static void aviso(String msg) {
		log("AVISO", msg);
	}

	public static void info(String msg) {
		log("INFO", msg);
	}
}
