package serpro.ppgd.irpf.alimentandos;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * Os alimentandos da declaração, editados na lista da ficha Alimentandos.
 */
public class Alimentandos extends Colecao<Alimentando> implements ObjetoFicha {

	public static final String FICHA = "Alimentandos";

	/** O painel da ficha (NavegacaoIf: nome completo da classe). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista";

	public Alimentandos() {
		// The item class is given by its fully qualified name, so moving or renaming Alimentando
		// must keep this string in step.
		super(Alimentando.class.getName());
		setFicha(FICHA);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}
}
