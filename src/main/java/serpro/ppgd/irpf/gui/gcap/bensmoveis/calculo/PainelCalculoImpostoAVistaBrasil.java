package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelCalculoImpostoAVistaAb;

/** Cálculo do imposto da alienação à vista de bem móvel no Brasil (ver PainelCalculoImpostoAVistaAb). */
public class PainelCalculoImpostoAVistaBrasil extends PainelCalculoImpostoAVistaAb {

	private static final long serialVersionUID = 1L;

	public PainelCalculoImpostoAVistaBrasil(AlienacaoBemMovel alienacaoBemMovel) {
		// The method reference is bound to this alienação, so isIsento is evaluated each time the
		// base calls it, not at construction.
		super(alienacaoBemMovel, false, alienacaoBemMovel::isIsento);
	}
}
