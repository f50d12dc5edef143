package serpro.ppgd.irpf.gui.util;

import java.awt.Component;

/**
 * Fábrica dos monitores de progresso das tarefas longas feitas fora da linha de execução da
 * interface (a importação de declarações, por exemplo).
 */
public final class ProgressUtil {

	private ProgressUtil() {
	}

	/**
	 * Um monitor para total passos, sobre a janela pai, com o título dado. Com indeterminado a barra
	 * não mostra a proporção feita; esperaMilissegundos é o tempo depois de start até a janela do
	 * monitor aparecer (uma tarefa que termina antes não chega a mostrá-la).
	 */
	public static ProgressMonitor createProgressMonitor(Component pai, int total, boolean indeterminado,
			int esperaMilissegundos, String titulo) {
		// Each call makes a new monitor. Nothing is shown until start is called and the wait has
		// passed.
		return new ProgressMonitor(pai, total, indeterminado, esperaMilissegundos, titulo);
	}
}
