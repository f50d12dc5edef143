/*
 * Stand-in for the in-house framework's persistence error (serpro.ppgd.persistenciagenerica): a
 * stored file whose integrity hash does not match its content.
 */
package serpro.ppgd.persistenciagenerica;

public class HashInvalidoException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String pathArquivo;

	public HashInvalidoException(String pathArquivo) {
		super("Hash inválido no arquivo " + pathArquivo);
		this.pathArquivo = pathArquivo;
	}

	public String getPathArquivo() {
		return pathArquivo;
	}
}
