package serpro.ppgd.irpf.gui.util;

import java.awt.Cursor;

import javax.swing.JFrame;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Executa uma tarefa com o cursor de espera na janela principal e devolve o seu resultado.
 */
public final class ProcessoSwing {

	private ProcessoSwing() {
	}

	public static Object executarTarefa(Tarefa tarefa) {
		JFrame janela = PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		// A null main window skips the cursor change, and the task still runs.
		Cursor anterior = janela == null ? null : janela.getCursor();
		if (janela != null) {
			janela.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		try {
			return tarefa.definirTarefa();
		} finally {
			if (janela != null) {
				janela.setCursor(anterior);
			}
		}
	}
}
