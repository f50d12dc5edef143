/*
 * Stand-in for the in-house framework's group option (serpro.ppgd.gui.xbeans): a radio button of a
 * JButtonGroupPanel carrying the value its field takes when it is selected.
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JRadioButton;

public class PPGDRadioItem extends JRadioButton {

	private static final long serialVersionUID = 1L;

	private String valorSelecionadoTrue = "";

	public PPGDRadioItem() {
	}

	public PPGDRadioItem(String texto) {
		super(texto);
	}

	/** The value the group's field takes when this option is selected. */
	public void setValorSelecionadoTrue(String valor) {
		this.valorSelecionadoTrue = valor == null ? "" : valor;
	}

	public String getValorSelecionadoTrue() {
		return valorSelecionadoTrue;
	}
}
