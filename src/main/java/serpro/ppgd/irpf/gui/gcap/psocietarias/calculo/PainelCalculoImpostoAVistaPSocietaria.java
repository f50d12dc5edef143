package serpro.ppgd.irpf.gui.gcap.psocietarias.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.gcap.PainelCalculoImpostoAVistaAb;

/** Cálculo do imposto da alienação à vista de participação societária (ver PainelCalculoImpostoAVistaAb). */
public class PainelCalculoImpostoAVistaPSocietaria extends PainelCalculoImpostoAVistaAb {

	private static final long serialVersionUID = 1L;

	public PainelCalculoImpostoAVistaPSocietaria(AlienacaoParticipacaoSocietaria alienacao) {
		// false: no exterior block. isIsento is evaluated when the base calls it.
		super(alienacao, false, alienacao::isIsento);
	}
}
