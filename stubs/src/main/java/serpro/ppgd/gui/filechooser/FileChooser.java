/*
 * Stand-in for the in-house framework's file chooser (serpro.ppgd.gui.filechooser): a thin wrapper
 * over JFileChooser answering a FileChooserResponse.
 */
package serpro.ppgd.gui.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class FileChooser {

	private final JFileChooser chooser = new JFileChooser();

	public void setDialogTitle(String titulo) {
		chooser.setDialogTitle(titulo);
	}

	public void setApproveButtonText(String texto) {
		chooser.setApproveButtonText(texto);
	}

	public void setApproveButtonToolTipText(String texto) {
		chooser.setApproveButtonToolTipText(texto);
	}

	public void setAcceptAllFileFilterUsed(boolean usado) {
		chooser.setAcceptAllFileFilterUsed(usado);
	}

	public void setFileFilter(FileFilter filtro) {
		chooser.setFileFilter(filtro);
	}

	public void setMultiSelectionEnabled(boolean multipla) {
		chooser.setMultiSelectionEnabled(multipla);
	}

	/** JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES. */
	public void setFileSelectionMode(int modo) {
		chooser.setFileSelectionMode(modo);
	}

	public void setCurrentDirectory(File pasta) {
		chooser.setCurrentDirectory(pasta);
	}

	public FileChooserResponse showOpenDialog(Component pai) {
		return resposta(chooser.showOpenDialog(pai));
	}

	public FileChooserResponse showSaveDialog(Component pai) {
		return resposta(chooser.showSaveDialog(pai));
	}

	public File getSelectedFile() {
		return chooser.getSelectedFile();
	}

	public File[] getSelectedFiles() {
		return chooser.getSelectedFiles();
	}

	private static FileChooserResponse resposta(int r) {
		switch (r) {
		case JFileChooser.APPROVE_OPTION:
			return FileChooserResponse.APPROVE_OPTION;
		case JFileChooser.CANCEL_OPTION:
			return FileChooserResponse.CANCEL_OPTION;
		default:
			return FileChooserResponse.ERROR_OPTION;
		}
	}
}
