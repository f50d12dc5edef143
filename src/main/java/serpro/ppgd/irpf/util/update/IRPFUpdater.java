package serpro.ppgd.irpf.util.update;

import java.io.File;

/**
 * A atualização do programa e das tabelas.
 */
public final class IRPFUpdater {

	private static IRPFUpdater instancia;

	private IRPFUpdater() {
	}

	public static synchronized IRPFUpdater getInstance() {
		if (instancia == null) {
			instancia = new IRPFUpdater();
		}
		return instancia;
	}

	/** O executável java com que o programa roda. */
	public String getJavaCommand() {
		File java = new File(new File(System.getProperty("java.home"), "bin"), "java");
		return java.getAbsolutePath();
	}
}
