/*
 * Stand-in for the in-house framework's persistence error (serpro.ppgd.persistenciagenerica): the
 * backup copy asked for does not exist.
 */
package serpro.ppgd.persistenciagenerica;

public class BackupInexistenteException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String arquivoBkp;

	public BackupInexistenteException(String arquivoBkp) {
		super("Backup inexistente: " + arquivoBkp);
		this.arquivoBkp = arquivoBkp;
	}

	public String getArquivoBkp() {
		return arquivoBkp;
	}
}
