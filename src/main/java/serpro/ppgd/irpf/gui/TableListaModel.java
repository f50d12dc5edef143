package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo de uma tabela de lista: uma linha por item da coleção; a coluna 0 é o número do item
 * (a partir de 1). As células mostram as Informacoes dos itens e não se editam na tabela.
 */
public abstract class TableListaModel extends IRPFTableModelAb {

	private static final long serialVersionUID = 1L;

	public TableListaModel(ObjetoNegocio colecao) {
		super(colecao);
	}

	@Override
	public String getColumnName(int coluna) {
		return coluna == 0 ? "Item" : "";
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		// Row 0 is item 1. Other columns are null here unless a subclass supplies them.
		return coluna == 0 ? new Inteiro(linha + 1) : null;
	}

	@Override
	public Object getValueAt(int linha, int coluna) {
		// The table gets the Informacao itself, so the renderer can format it.
		return getInformacaoAt(linha, coluna);
	}

	@Override
	public Class<?> getColumnClass(int coluna) {
		return Informacao.class;
	}

	@Override
	public boolean isCellEditable(int linha, int coluna) {
		return false;
	}
}
