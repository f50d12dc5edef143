package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemRendIsento;

/**
 * Ficha Rendimentos Isentos e Não Tributáveis: a aba de lista dos lançamentos
 * (PainelAbaRendIsentosLista).
 */
public class PainelDadosRendIsentos extends PainelDadosQuadroAuxiliarAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-visible, so PainelAbaRendIsentosLista reads it for its help button.
	 */
	static final String HELP_ID = "Fichas da Declaração/Rendimentos Isentos e Não Tributáveis";

	public PainelDadosRendIsentos() {
		super("/icones/png40px/DE_rend_isentos.png", HELP_ID);
	}

	@Override
	protected PainelAbaRendIsentosLista criarAbaLista() {
		// The page passes itself as parent, and the list takes its title image from it.
		return new PainelAbaRendIsentosLista(this);
	}

	@Override
	public String getTituloPainel() {
		return ColecaoItemRendIsento.FICHA;
	}
}
