package serpro.ppgd.testes;

import javax.swing.SwingUtilities;

/**
 * A background thread that, every 100 ms until closed, runs responder() on the event thread: the
 * common part of Dialogos and Paineis.
 */
abstract class Vigia implements AutoCloseable {

	private final Thread vigia;
	private volatile boolean ativo = true;

	Vigia(String nome) {
		vigia = new Thread(this::vigiar, nome);
		// Daemon, so a watcher that is never closed does not keep the JVM alive.
		vigia.setDaemon(true);
	}

	/** Starts watching; the subclass calls it once its own fields are set. */
	final void iniciar() {
		vigia.start();
	}

	private void vigiar() {
		while (ativo) {
			try {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(this::responder);
			} catch (Exception e) {
				// An interrupt from close, or an exception from responder wrapped by
				// invokeAndWait, ends the watching for good.
				return;
			}
		}
	}

	/** Looks at the windows on show and answers what it knows (on the event thread). */
	abstract void responder();

	@Override
	public void close() {
		ativo = false;
		vigia.interrupt();
	}
}
