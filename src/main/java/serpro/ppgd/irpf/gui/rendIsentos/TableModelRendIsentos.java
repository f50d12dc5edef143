package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemRendIsento;

/**
 * Tabela dos lançamentos da ficha de rendimentos isentos e não tributáveis.
 */
public class TableModelRendIsentos extends TableModelQuadroAuxiliarAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes only the collection of this form.
	 */
	public TableModelRendIsentos(ColecaoItemRendIsento colecao) {
		super(colecao);
	}
}
