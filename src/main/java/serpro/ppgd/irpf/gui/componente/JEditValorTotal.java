package serpro.ppgd.irpf.gui.componente;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Informacao;

/**
 * Campo de valor que mostra um total calculado: em negrito, sobre o fundo dos campos que não se
 * editam, e sem edição (além de seguir o só-leitura do campo, o texto nunca se edita aqui). Aceita
 * valores negativos, pois um total pode sê-lo.
 */
public class JEditValorTotal extends JEditValor {

	private static final long serialVersionUID = 1L;

	private static final Color COR_FUNDO_TOTAL = new Color(231, 245, 249);

	public JEditValorTotal() {
		super();
		configurar();
	}

	public JEditValorTotal(Informacao<?> informacao) {
		super(informacao);
		configurar();
	}

	private void configurar() {
		setAceitaNumerosNegativos(true);
		JTextField campo = (JTextField) getComponenteEditor();
		campo.setFont(campo.getFont().deriveFont(Font.BOLD));
		campo.setBackground(COR_FUNDO_TOTAL);
		campo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(0, 4, 0, 4)));
		aplicaEstado();
	}

	/** O total nunca se edita pelo teclado; fica focável para a leitura de tela. */
	@Override
	protected void aplicaEstado() {
		super.aplicaEstado();
		JTextField campo = (JTextField) getComponenteEditor();
		if (campo != null) {
			campo.setEditable(false);
		}
	}
}
