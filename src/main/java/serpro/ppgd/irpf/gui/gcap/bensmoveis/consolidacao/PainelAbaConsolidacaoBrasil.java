package serpro.ppgd.irpf.gui.gcap.bensmoveis.consolidacao;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelConsolidacaoGCAP;

/** Consolidação da alienação de bem móvel no Brasil (ver PainelConsolidacaoGCAP). */
public class PainelAbaConsolidacaoBrasil extends PainelConsolidacaoGCAP {

	private static final long serialVersionUID = 1L;

	public PainelAbaConsolidacaoBrasil(AlienacaoBemMovel alienacaoBemMovel) {
		// This panel and the exterior one wrap the same consolidação object; only the flag
		// differs.
		super(alienacaoBemMovel.getConsolidacao(), false);
	}
}
