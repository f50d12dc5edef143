/*
 * Stand-in for the in-house framework's observer (serpro.ppgd.negocio): a listener told of a change
 * in an Informacao, an ObjetoNegocio or a Colecao.
 */
package serpro.ppgd.negocio;

public abstract class Observador {

	public abstract void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo);
}
