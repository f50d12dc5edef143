package serpro.ppgd.irpf.gui;

/**
 * Uma aba de uma página com abas (PainelComAbasAb).
 */
public interface PainelAbaIf {

	String getNomeAba();

	/**
	 * May return null, since PainelAbaAb accepts a null parent.
	 */
	PainelDemonstrativoIf getPainelPai();

	void aposCriarAbas();
}
