package serpro.ppgd.irpf.gui.listener;

/**
 * Escutador da troca do texto do cabeçalho da ficha exibida.
 */
public interface CabecalhoFichaListener {

	/**
	 * Receives the header text after the change.
	 */
	void cabecalhoAlterado(String novoTextoCabecalho);
}
