/*
 * Stand-in for the in-house framework's ficha marker (serpro.ppgd.negocio): a business object that
 * is edited in one panel of the program. The pendencies of its fields, and of the objects it holds,
 * carry that panel's class name, so that selecting one opens the panel.
 */
package serpro.ppgd.negocio;

public interface ObjetoFicha {

	/** Full name of the class of the panel where the object is edited. */
	String getClassePainel();
}
