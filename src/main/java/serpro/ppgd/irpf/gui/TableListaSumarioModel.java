package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo de lista com uma linha de totais depois dos itens; a coluna 0 dessa linha é labelTotal.
 */
public abstract class TableListaSumarioModel extends TableListaModel {

	private static final long serialVersionUID = 1L;

	protected Informacao labelTotal = new Alfa("Total");

	public TableListaSumarioModel(ObjetoNegocio colecao) {
		super(colecao);
	}

	@Override
	public int getRowCount() {
		// One row more than the items: with 3 items, rows 0 to 2 are items and row 3 holds the
		// totals.
		return super.getRowCount() + 1;
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		// Only column 0 of the totals row is fixed here; its other columns go through the
		// inherited lookup.
		if (coluna == 0 && linha == getRowCount() - 1) {
			return labelTotal;
		}
		return super.getInformacaoAt(linha, coluna);
	}
}
