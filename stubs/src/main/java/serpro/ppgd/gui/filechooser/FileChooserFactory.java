/*
 * Stand-in for the in-house framework's file chooser factory (serpro.ppgd.gui.filechooser): makes
 * the FileChooser the program uses.
 */
package serpro.ppgd.gui.filechooser;

public final class FileChooserFactory {

	private static final FileChooserFactory INSTANCIA = new FileChooserFactory();

	private FileChooserFactory() {
	}

	public static FileChooserFactory getInstance() {
		return INSTANCIA;
	}

	public FileChooser createFileChooser() {
		return new FileChooser();
	}
}
