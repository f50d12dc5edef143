/*
 * Stand-in for the in-house framework's file utilities (serpro.ppgd.negocio.util): the folders,
 * all under the data folder that the property "aplicacao.diretorio.dados" names (a leading "~" is
 * the user's home), created when first asked for.
 */
package serpro.ppgd.negocio.util;

import java.io.File;

public final class UtilitariosArquivo {

	public static final String PROPRIEDADE_DIRETORIO_DADOS = "aplicacao.diretorio.dados";

	private UtilitariosArquivo() {
	}

	/** The data folder. */
	public static String getPathDados() {
		String dir = FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_DIRETORIO_DADOS, "~/IRPF");
		if (dir.startsWith("~")) {
			dir = System.getProperty("user.home") + dir.substring(1);
		}
		return pasta(new File(dir));
	}

	private static String pasta(File f) {
		f.mkdirs();
		return f.getAbsolutePath();
	}

	private static String subpasta(String nome) {
		return pasta(new File(getPathDados(), nome));
	}

	/** Declarations in progress. */
	public static String getPathDeclaracoes() {
		return subpasta("aplicacao" + File.separator + "dados");
	}

	/** Backup copies of the declarations in progress. */
	public static String getPathBackup() {
		return subpasta("aplicacao" + File.separator + "backup");
	}

	/** Delivery files (.DEC) and their receipts. */
	public static String getPathGravadas() {
		return subpasta("gravadas");
	}

	/** Copies of the transmitted declarations and their receipts. */
	public static String getPathTransmitidas() {
		return subpasta("transmitidas");
	}

	/** Files the program keeps for itself (tables, caches, downloads). */
	public static String getPathLib() {
		return subpasta("lib");
	}
}
