package serpro.ppgd.irpf.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Rótulo com o ícone de informação que, clicado, mostra a sua mensagem (dada na criação ou
 * depois); as subclasses podem mostrar outra coisa sobrescrevendo exibirMensagem.
 */
public class IRPFLabelInfo extends JLabel {

	private static final long serialVersionUID = 1L;

	private String mensagem;

	/**
	 * With this constructor the message stays null until setMensagem is called.
	 */
	public IRPFLabelInfo() {
		setIcon(GuiUtil.getImage("/icones/png10px/info.png"));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				exibirMensagem(evt);
			}
		});
	}

	public IRPFLabelInfo(String mensagem) {
		this();
		this.mensagem = mensagem;
		// Keeps the accessible description equal to the message; setMensagem does the same.
		getAccessibleContext().setAccessibleDescription(mensagem);
	}

	/** Mostra a mensagem atual. */
	public void exibirMensagem(MouseEvent evt) {
		// The main window is the dialog's parent.
		GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), mensagem);
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
		getAccessibleContext().setAccessibleDescription(mensagem);
	}

	public String getMensagem() {
		return mensagem;
	}
}
