package serpro.ppgd.irpf.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Monitor de progresso de uma tarefa de vários passos. Os métodos podem ser chamados de qualquer
 * linha de execução: a janela (não modal) é criada e atualizada na linha da interface. Ela aparece
 * só se a tarefa ainda não terminou depois da espera dada, e fecha quando o passo atual chega ao
 * total.
 */
public class ProgressMonitor {

	private final Component pai;
	private final int total;
	private final boolean indeterminado;
	private final int espera;
	private final String titulo;

	/**
	 * These fields are volatile because they are written by the worker thread and read on the
	 * interface thread.
	 */
	private volatile String texto = " ";
	private volatile int atual;
	private volatile boolean terminado;

	/**
	 * These fields are created and changed only on the interface thread.
	 */
	private JDialog dialogo;
	private JLabel lblTexto;
	private JProgressBar barra;
	private Timer temporizador;

	public ProgressMonitor(Component pai, int total, boolean indeterminado, int esperaMilissegundos, String titulo) {
		this.pai = pai;
		// A negative total counts as 0, and a negative wait counts as 0 ms.
		this.total = Math.max(total, 0);
		this.indeterminado = indeterminado;
		this.espera = Math.max(esperaMilissegundos, 0);
		this.titulo = titulo;
	}

	/** Começa a acompanhar a tarefa, com o texto do primeiro passo. */
	public void start(String textoInicial) {
		texto = textoInicial == null ? " " : textoInicial;
		atual = 0;
		// With a total of 0 the monitor is finished from the start, and no timer or window is ever
		// made.
		terminado = total == 0;
		naInterface(() -> {
			if (terminado) {
				return;
			}
			// This is a single-shot timer. If close runs before it fires, exibir finds terminado
			// set and shows nothing.
			temporizador = new Timer(espera, e -> exibir());
			temporizador.setRepeats(false);
			temporizador.start();
		});
	}

	/** O texto e o número (de 0 ao total) do passo em curso; o total encerra o monitor. */
	public void setCurrent(String textoPasso, int passo) {
		if (textoPasso != null) {
			texto = textoPasso;
		}
		// The step is clamped to 0..total. For example, with total 3, step 5 becomes 3 and closes
		// the monitor.
		atual = Math.min(Math.max(passo, 0), total);
		if (atual >= total) {
			close();
			return;
		}
		naInterface(this::atualizar);
	}

	/** Encerra o monitor e fecha a sua janela. */
	public void close() {
		terminado = true;
		naInterface(() -> {
			if (temporizador != null) {
				temporizador.stop();
			}
			if (dialogo != null) {
				dialogo.setVisible(false);
				dialogo.dispose();
				dialogo = null;
			}
		});
	}

	public int getTotal() {
		return total;
	}

	public String getTexto() {
		return texto;
	}

	private void exibir() {
		// This guards against showing a window after close or showing it twice.
		if (terminado || dialogo != null) {
			return;
		}
		Window dono = pai == null ? null : (pai instanceof Window ? (Window) pai : SwingUtilities.getWindowAncestor(pai));
		dialogo = new JDialog(dono, titulo, JDialog.ModalityType.MODELESS);
		// The user cannot close the window; only close() or reaching the total removes it.
		dialogo.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		JPanel painel = new JPanel(new BorderLayout(0, 8));
		painel.setBackground(Color.white);
		painel.setBorder(BorderFactory.createEmptyBorder(12, 14, 12, 14));
		lblTexto = new JLabel(texto);
		lblTexto.setFont(FontesUtil.FONTE_NORMAL);
		// The maximum is at least 1 so the bar range is never empty.
		barra = new JProgressBar(0, Math.max(total, 1));
		barra.setIndeterminate(indeterminado);
		barra.setPreferredSize(new Dimension(320, 18));
		painel.add(lblTexto, BorderLayout.NORTH);
		painel.add(barra, BorderLayout.CENTER);
		dialogo.setContentPane(painel);
		dialogo.pack();
		dialogo.setLocationRelativeTo(dono);
		// Filling the window before showing it makes it open with the text and step set during the
		// wait.
		atualizar();
		dialogo.setVisible(true);
	}

	private void atualizar() {
		if (dialogo != null) {
			lblTexto.setText(texto);
			barra.setValue(atual);
		}
	}

	private static void naInterface(Runnable r) {
		// Calls made off the interface thread are queued in call order, so a close made after a
		// setCurrent is applied after it.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
