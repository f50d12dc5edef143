/*
 * Shows the consolidation of a property sale in Brazil by passing the sale's consolidation to
 * PainelConsolidacaoGCAP with false, where the abroad panel passes true.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.consolidacao;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.PainelConsolidacaoGCAP;

/** Consolidação da alienação de imóvel no Brasil (ver PainelConsolidacaoGCAP). */
public class PainelAbaConsolidacaoBrasil extends PainelConsolidacaoGCAP {

	private static final long serialVersionUID = 1L;

	public PainelAbaConsolidacaoBrasil(AlienacaoBemImovel alienacaoBemImovel) {
		super(alienacaoBemImovel.getConsolidacao(), false);
	}
}
