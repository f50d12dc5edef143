/*
 * Part of the stand-in for the in-house framework's fields (serpro.ppgd.negocio): the fields kept as
 * the text their subclass writes in atribuiConteudo (Alfa, Codigo, Inteiro, Logico), shown as kept.
 */
package serpro.ppgd.negocio;

abstract class InformacaoTexto<T> extends Informacao<T> {

	/** The content as kept; the subclass writes it in atribuiConteudo. */
	protected String conteudo = "";

	protected InformacaoTexto() {
	}

	protected InformacaoTexto(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	public String naoFormatado() {
		return conteudo;
	}

	@Override
	public String formatado() {
		return conteudo;
	}
}
