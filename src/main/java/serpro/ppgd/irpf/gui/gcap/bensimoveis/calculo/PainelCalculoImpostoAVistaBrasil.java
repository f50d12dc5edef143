package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.PainelCalculoImpostoAVistaAb;

/** Cálculo do imposto da alienação à vista de imóvel no Brasil (ver PainelCalculoImpostoAVistaAb). */
public class PainelCalculoImpostoAVistaBrasil extends PainelCalculoImpostoAVistaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * false selects the Brasil layout, with no tax paid abroad; the small-value test is this
	 * alienation's isIsentoPorPequenoValor.
	 */
	public PainelCalculoImpostoAVistaBrasil(AlienacaoBemImovel alienacaoBemImovel) {
		super(alienacaoBemImovel, false, alienacaoBemImovel::isIsentoPorPequenoValor);
	}
}
