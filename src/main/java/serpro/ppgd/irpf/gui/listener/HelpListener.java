package serpro.ppgd.irpf.gui.listener;

/**
 * Escutador da troca do identificador de ajuda da tela exibida.
 */
public interface HelpListener {

	/**
	 * Receives the help identifier of the screen now shown.
	 */
	void helpIdAlterado(String novoHelpId);
}
