package serpro.ppgd.irpf.gui.listener;

import java.util.EventObject;

/**
 * Evento da mudança do número de fichas favoritas.
 */
public class FavoritoEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	/**
	 * The number of favourites carried by this event.
	 */
	private final int numeroFavoritos;

	public FavoritoEvent(Object source, int numeroFavoritos) {
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
		this.numeroFavoritos = numeroFavoritos;
	}
}
