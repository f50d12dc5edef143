package serpro.ppgd.irpf.gui.componente;

import javax.swing.JLabel;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Rótulo de texto das telas de perguntas, que pode ser associado ao campo que descreve: o leitor
 * de tela anuncia o rótulo ao chegar ao campo, e o atalho do rótulo leva ao campo.
 */
public class JEditLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	private JEditCampo campoAssociado;

	public JEditLabel() {
		super();
	}

	public JEditLabel(String texto) {
		super(texto);
	}

	/** Associa o rótulo ao campo que ele descreve. */
	public void setCampoAssociado(JEditCampo campo) {
		this.campoAssociado = campo;
		setLabelFor(campo == null ? null : campo.getComponenteFoco());
		if (campo != null && (campo.getAccessibleContext().getAccessibleName() == null
				|| campo.getAccessibleContext().getAccessibleName().isEmpty())) {
			campo.getAccessibleContext().setAccessibleName(getText().replaceAll("<[^>]*>", "").trim());
		}
	}
}
