/*
 * Stand-in for the in-house framework's text-format error (serpro.ppgd.formatosexternos): a
 * declaration file that cannot be written or read in the text format.
 */
package serpro.ppgd.formatosexternos.txt.excecao;

public class GeracaoTxtException extends Exception {

	private static final long serialVersionUID = 1L;

	public GeracaoTxtException(String mensagem) {
		super(mensagem);
	}

	public GeracaoTxtException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
