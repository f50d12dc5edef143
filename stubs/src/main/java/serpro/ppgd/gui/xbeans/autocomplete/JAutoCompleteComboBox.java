/*
 * Stand-in for the in-house framework's auto-complete combo box
 * (serpro.ppgd.gui.xbeans.autocomplete): an editable combo box that, as the user types, selects the
 * first item whose text starts with what was typed (ignoring case) and highlights the rest of it.
 */
package serpro.ppgd.gui.xbeans.autocomplete;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

public class JAutoCompleteComboBox extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	private boolean completando;

	public JAutoCompleteComboBox() {
		setEditable(true);
		getEditorTexto().addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				char c = e.getKeyChar();
				if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)) {
					completa();
				}
			}
		});
	}

	/** The text component of the combo's editor. */
	public JTextComponent getEditorTexto() {
		return (JTextComponent) getEditor().getEditorComponent();
	}

	/** True while a selection made by the completion is in progress (not a choice of the user). */
	public boolean isCompletando() {
		return completando;
	}

	/** Selects the first item starting with the text before the caret and highlights the rest. */
	public void completa() {
		JTextComponent editor = getEditorTexto();
		String digitado = editor.getText().substring(0, Math.min(editor.getCaretPosition(), editor.getText().length()));
		if (digitado.isEmpty()) {
			return;
		}
		String prefixo = digitado.toLowerCase();
		for (int i = 0; i < getItemCount(); i++) {
			String item = String.valueOf(getItemAt(i));
			if (item.toLowerCase().startsWith(prefixo)) {
				completando = true;
				try {
					setSelectedIndex(i);
					editor.setText(item);
					editor.select(digitado.length(), item.length());
					if (isShowing() && !isPopupVisible()) {
						showPopup();
					}
				} finally {
					completando = false;
				}
				return;
			}
		}
	}
}
