package serpro.ppgd.irpf.gui.listener;

/**
 * Escutador da habilitação da avaliação do programa.
 */
public interface HabilitacaoAvaliacaoListener {

	/**
	 * Called when the program evaluation becomes available.
	 */
	void avaliacaoHabilitada();

	/**
	 * Called when the program evaluation stops being available.
	 */
	void avaliacaoDesabilitada();
}
