package serpro.ppgd.irpf.gui.listener;

/**
 * Escutador da atualização das tabelas internas do programa.
 */
public interface TabelasAtualizadasListener {

	/**
	 * Called after the program's internal tables have been refreshed.
	 */
	void tabelasAtualizadas();
}
