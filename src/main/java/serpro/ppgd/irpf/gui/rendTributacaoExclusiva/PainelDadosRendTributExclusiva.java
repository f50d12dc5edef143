/*
 * Ficha page for income under exclusive or definitive taxation. It passes its icon and help id to
 * the shared quadro auxiliar page, which builds its single tab from criarAbaLista.
 */
package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendTributacaoExclusiva.ColecaoItemRendTributExclusiva;

/**
 * Ficha Rendimentos Sujeitos à Tributação Exclusiva/Definitiva: a aba de lista dos lançamentos
 * (PainelAbaRendTributExclusivaLista).
 */
public class PainelDadosRendTributExclusiva extends PainelDadosQuadroAuxiliarAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-visible so PainelAbaRendTributExclusivaLista can reuse it for its help button.
	 */
	static final String HELP_ID = "Fichas da Declaração/Rendimentos Sujeitos à Tributação Exclusiva/Definitiva";

	public PainelDadosRendTributExclusiva() {
		super("/icones/png40px/DE_rend_trib_exclusiva.png", HELP_ID);
	}

	@Override
	protected PainelAbaRendTributExclusivaLista criarAbaLista() {
		// Passes this page as parent; the list takes its title image from it.
		return new PainelAbaRendTributExclusivaLista(this);
	}

	@Override
	public String getTituloPainel() {
		// Same title constant the list tab uses.
		return ColecaoItemRendTributExclusiva.FICHA;
	}
}
