package serpro.ppgd.testes;

import javax.swing.SwingUtilities;

import serpro.ppgd.app.IRPFPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Starts the program once per test JVM, through its own start class, on the event thread, after the
 * stand-in web service (so the client's base URL points at it).
 */
public final class Programa {

	private Programa() {
	}

	/** Runs the program's start unless it already ran; true when the program is up. */
	public static synchronized boolean iniciar() throws Exception {
		ServidorTeste.iniciar();
		if (PlataformaPPGD.getPlataforma().getJanelaPrincipal() == null) {
			boolean[] iniciou = new boolean[1];
			SwingUtilities.invokeAndWait(() -> iniciou[0] = new IRPFPGD().executar());
			return iniciou[0];
		}
		return true;
	}

	/** Runs the code on the event thread and waits, rethrowing what it throws. */
	public static void naTela(ThrowingRunnable codigo) throws Exception {
		Exception[] erro = new Exception[1];
		Error[] falha = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				codigo.run();
			} catch (Exception e) {
				erro[0] = e;
			} catch (Error e) {
				falha[0] = e;
			}
		});
		if (falha[0] != null) {
			throw falha[0];
		}
		if (erro[0] != null) {
			throw erro[0];
		}
	}

	/** Code that may throw. */
	public interface ThrowingRunnable {
		void run() throws Exception;
	}
}
