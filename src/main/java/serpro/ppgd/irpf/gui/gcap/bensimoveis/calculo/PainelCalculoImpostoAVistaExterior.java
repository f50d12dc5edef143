package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.PainelCalculoImpostoAVistaAb;

/**
 * Cálculo do imposto da alienação à vista de imóvel no exterior, com o imposto pago no exterior
 * compensado (ver PainelCalculoImpostoAVistaAb).
 */
public class PainelCalculoImpostoAVistaExterior extends PainelCalculoImpostoAVistaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * true selects the exterior layout, where tax paid abroad is offset; the small-value test is
	 * this alienation's isIsentoPorPequenoValor.
	 */
	public PainelCalculoImpostoAVistaExterior(AlienacaoBemImovel alienacaoBemImovel) {
		super(alienacaoBemImovel, true, alienacaoBemImovel::isIsentoPorPequenoValor);
	}
}
