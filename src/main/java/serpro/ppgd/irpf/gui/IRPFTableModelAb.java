package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.gcap.table.GCAPTableModelAb;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo base das tabelas das fichas, sobre um objeto de negócio (em geral uma coleção). O modelo
 * das tabelas de ganhos de capital (GCAPTableModelAb) já tem esse comportamento e as mesmas tabelas
 * recebem os dois: este é esse modelo sob o nome que as fichas usam.
 */
public abstract class IRPFTableModelAb extends GCAPTableModelAb {

	private static final long serialVersionUID = 1L;

	public IRPFTableModelAb(ObjetoNegocio objetoNegocio) {
		// Only passes the business object up; refresh and the rest of the model behaviour come
		// from GCAPTableModelAb.
		super(objetoNegocio);
	}
}
