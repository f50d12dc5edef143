package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.gui.rendIsentos.TableModelQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendTributacaoExclusiva.ColecaoItemRendTributExclusiva;

/**
 * Tabela dos lançamentos da ficha de rendimentos sujeitos à tributação exclusiva/definitiva.
 */
public class TableModelRendTributExclusiva extends TableModelQuadroAuxiliarAb {

	private static final long serialVersionUID = 1L;

	public TableModelRendTributExclusiva(ColecaoItemRendTributExclusiva colecao) {
		// Takes only the collection of this form.
		super(colecao);
	}
}
