package serpro.ppgd.irpf.gui.listener;

/**
 * Escutador da troca da mensagem da ficha exibida.
 */
public interface MensagemFichaListener {

	/**
	 * Receives the new message of the form now shown.
	 */
	void mensagemAlterada(String novaMensagem);
}
