package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.atividaderural.brasil.AtividadeRuralBrasil;
import serpro.ppgd.irpf.atividaderural.exterior.AtividadeRuralExterior;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Atividade rural: a parte no Brasil e a parte no exterior.
 */
public class AtividadeRural extends ObjetoNegocio {

	private final AtividadeRuralBrasil brasil = new AtividadeRuralBrasil();
	private final AtividadeRuralExterior exterior = new AtividadeRuralExterior();

	public AtividadeRuralBrasil getBrasil() {
		return brasil;
	}

	public AtividadeRuralExterior getExterior() {
		return exterior;
	}
}
