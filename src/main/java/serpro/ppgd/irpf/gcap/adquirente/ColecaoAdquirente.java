package serpro.ppgd.irpf.gcap.adquirente;

import serpro.ppgd.negocio.Colecao;

/**
 * Os adquirentes de um bem alienado.
 */
public class ColecaoAdquirente extends Colecao<Adquirente> {

	public ColecaoAdquirente() {
		// Names Adquirente as the item class.
		super(Adquirente.class.getName());
	}
}
