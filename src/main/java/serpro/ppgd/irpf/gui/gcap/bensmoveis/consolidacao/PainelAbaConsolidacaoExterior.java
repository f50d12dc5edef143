package serpro.ppgd.irpf.gui.gcap.bensmoveis.consolidacao;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelConsolidacaoGCAP;

/**
 * Consolidação da alienação de bem móvel no exterior: além do que leva a do Brasil, o imposto pago no
 * exterior compensado e o imposto devido no Brasil (ver PainelConsolidacaoGCAP).
 */
public class PainelAbaConsolidacaoExterior extends PainelConsolidacaoGCAP {

	private static final long serialVersionUID = 1L;

	public PainelAbaConsolidacaoExterior(AlienacaoBemMovel alienacaoBemMovel) {
		// true adds the exterior part to the same consolidação shown by
		// PainelAbaConsolidacaoBrasil.
		super(alienacaoBemMovel.getConsolidacao(), true);
	}
}
