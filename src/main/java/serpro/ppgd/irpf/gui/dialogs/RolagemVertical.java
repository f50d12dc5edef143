package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Rola sozinho, devagar, o conteúdo de um painel com barra de rolagem vertical (os créditos): um
 * pixel a cada passo enquanto o painel está à vista; no fim, espera um pouco e volta ao início. A
 * rolagem pelo usuário é respeitada: o passo seguinte parte de onde a barra estiver. Linha de
 * execução auxiliar (daemon), que dura enquanto o programa.
 */
public class RolagemVertical extends Thread {

	/** O intervalo entre dois passos, em milissegundos. */
	private static final long PASSO = 40;

	/** A espera no fim (e no início, depois de voltar), em milissegundos. */
	private static final long PAUSA = 2500;

	private final JScrollPane scroll;

	public RolagemVertical(JScrollPane scroll) {
		super("rolagem-creditos");
		this.scroll = scroll;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			// interrupt() is the only way to stop the loop; otherwise it ends with the program, as
			// a daemon.
			while (!isInterrupted()) {
				Thread.sleep(PASSO);
				// While the panel is hidden the loop only sleeps, one step at a time, without
				// touching the bar.
				if (scroll == null || !scroll.isShowing()) {
					continue;
				}
				boolean[] chegouAoFim = new boolean[1];
				// The bar is read and moved on the event thread; the one-element array carries the
				// result out of the lambda.
				SwingUtilities.invokeAndWait(() -> chegouAoFim[0] = avancar());
				if (chegouAoFim[0]) {
					Thread.sleep(PAUSA);
					SwingUtilities.invokeAndWait(() -> scroll.getVerticalScrollBar()
							.setValue(scroll.getVerticalScrollBar().getMinimum()));
					Thread.sleep(PAUSA);
				}
			}
		} catch (InterruptedException e) {
			// The interrupt flag is restored and the thread ends.
			Thread.currentThread().interrupt();
		} catch (java.lang.reflect.InvocationTargetException e) {
			// An exception thrown on the event thread ends the scrolling for good after it is
			// logged.
			serpro.ppgd.negocio.util.LogPPGD.erro("Rolagem dos créditos interrompida: " + e.getCause());
		}
	}

	/** Desce um pixel; true quando já estava no fim. */
	private boolean avancar() {
		JScrollBar barra = scroll.getVerticalScrollBar();
		// The last value the bar can take, e.g. maximum 1000 and visible amount 240 give 760.
		int fim = barra.getMaximum() - barra.getVisibleAmount();
		if (barra.getValue() >= fim) {
			return true;
		}
		barra.setValue(barra.getValue() + 1);
		return false;
	}
}
