/*
 * Stand-in for the in-house framework's file chooser answer (serpro.ppgd.gui.filechooser).
 */
package serpro.ppgd.gui.filechooser;

public enum FileChooserResponse {
	APPROVE_OPTION, CANCEL_OPTION, ERROR_OPTION
}
