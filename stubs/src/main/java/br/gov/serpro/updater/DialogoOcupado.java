/*
 * Stand-in for the updater library's busy dialog (br.gov.serpro.updater): a small non-modal window
 * with a message and a determinate progress bar from min to max; atualiza() advances it one step and
 * finaliza() closes it. Nothing is shown when headless; the steps are still counted.
 */
package br.gov.serpro.updater;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class DialogoOcupado {

	private final int minimo;
	private final int maximo;
	private int atual;
	private boolean finalizado;
	private JDialog dialogo;
	private JProgressBar barra;

	private DialogoOcupado(int minimo, int maximo) {
		this.minimo = minimo;
		this.maximo = Math.max(minimo, maximo);
		this.atual = minimo;
	}

	/** Mostra o texto com a barra de progresso no mínimo, até finaliza(). */
	public static DialogoOcupado exibeDialogo(int min, int max, String texto) {
		DialogoOcupado d = new DialogoOcupado(min, max);
		if (!GraphicsEnvironment.isHeadless()) {
			naEdt(() -> d.cria(texto));
		}
		return d;
	}

	private void cria(String texto) {
		if (finalizado) {
			return;
		}
		Window dono = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		dialogo = new JDialog(dono, "Aguarde", Dialog.ModalityType.MODELESS);
		dialogo.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		barra = new JProgressBar(minimo, maximo);
		barra.setValue(atual);
		barra.setStringPainted(true);
		JPanel painel = new JPanel(new BorderLayout(0, 8));
		painel.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
		painel.add(new JLabel(texto == null ? "" : texto), BorderLayout.NORTH);
		painel.add(barra, BorderLayout.CENTER);
		dialogo.setContentPane(painel);
		dialogo.pack();
		dialogo.setLocationRelativeTo(dono);
		dialogo.setVisible(true);
		// O trabalho costuma correr na própria linha de eventos: pinta já, para o diálogo aparecer.
		painel.paintImmediately(0, 0, painel.getWidth(), painel.getHeight());
	}

	/** Avança a barra um passo (sem passar do máximo). */
	public void atualiza() {
		if (atual < maximo) {
			atual++;
		}
		final int valor = atual;
		naEdt(() -> {
			if (barra != null) {
				barra.setValue(valor);
				barra.paintImmediately(0, 0, barra.getWidth(), barra.getHeight());
			}
		});
	}

	/** O passo em que a barra está. */
	public int getValorAtual() {
		return atual;
	}

	/** Fecha o diálogo. */
	public void finaliza() {
		finalizado = true;
		naEdt(() -> {
			if (dialogo != null) {
				dialogo.dispose();
				dialogo = null;
				barra = null;
			}
		});
	}

	private static void naEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
