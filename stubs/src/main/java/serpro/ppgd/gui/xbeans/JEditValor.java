/*
 * Stand-in for the in-house framework's money edit widget (serpro.ppgd.gui.xbeans): a right-aligned
 * text field bound to a Valor (a new one by default), showing it formatted ("1.234,56"). The typed
 * text is parsed by the Valor when the field loses the focus or on Enter; a negative value is
 * refused (the old value comes back) unless setAceitaNumerosNegativos(true).
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

public class JEditValor extends JEditCampoTexto {

	private static final long serialVersionUID = 1L;

	private boolean aceitaNumerosNegativos;

	public JEditValor() {
		this(new Valor());
	}

	public JEditValor(Informacao<?> informacao) {
		super(informacao, new JTextField());
		((JTextField) getComponenteEditor()).setHorizontalAlignment(JTextField.RIGHT);
		setFiltro("0123456789,.-", null);
	}

	public void setAceitaNumerosNegativos(boolean aceita) {
		this.aceitaNumerosNegativos = aceita;
	}

	@Override
	protected boolean aceitaTexto(String digitado) {
		return aceitaNumerosNegativos || Valor.parse(digitado).signum() >= 0;
	}
}
