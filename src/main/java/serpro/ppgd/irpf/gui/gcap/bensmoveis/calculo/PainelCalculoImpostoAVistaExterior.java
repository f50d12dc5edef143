package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelCalculoImpostoAVistaAb;

/**
 * Cálculo do imposto da alienação à vista de bem móvel no exterior, com o imposto pago no exterior
 * compensado (ver PainelCalculoImpostoAVistaAb).
 */
public class PainelCalculoImpostoAVistaExterior extends PainelCalculoImpostoAVistaAb {

	private static final long serialVersionUID = 1L;

	public PainelCalculoImpostoAVistaExterior(AlienacaoBemMovel alienacaoBemMovel) {
		// true selects the exterior form; the Brasil and PSocietaria panels pass false. isIsento
		// is read when the base invokes it.
		super(alienacaoBemMovel, true, alienacaoBemMovel::isIsento);
	}
}
