package serpro.ppgd.irpf.gui.util;

/**
 * Uma tarefa executada por ProcessoSwing; o resultado de definirTarefa é devolvido a quem a pediu.
 */
public abstract class Tarefa {

	/**
	 * Runs on the thread that called executarTarefa. It may return null, and anything it throws
	 * passes through after the cursor is restored.
	 */
	public abstract Object definirTarefa();
}
