package serpro.ppgd.irpf.gcap.bem;

import serpro.ppgd.negocio.Logico;

/**
 * O bem móvel ou direito alienado: além do que todo bem tem, se está sujeito a registro público
 * (veículos, embarcações, aeronaves...).
 */
public class BemMovel extends Bem {

	/**
	 * This is stored as a Logico. Nothing in this class reads it or derives anything from it.
	 */
	private final Logico sujeitoRegistroPublico = new Logico(this, "Sujeito a Registro Público");

	public BemMovel() {
	}

	public Logico getSujeitoRegistroPublico() {
		return sujeitoRegistroPublico;
	}
}
