package serpro.ppgd.irpf.gui.listener;

/**
 * Escutador da mudança do número de fichas favoritas.
 */
public interface FavoritoListener {

	/**
	 * Called when the number of favorite forms changes.
	 */
	void mudouNumeroFavoritos(FavoritoEvent event);
}
