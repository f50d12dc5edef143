package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.ParticipanteImovelAR;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da lista dos participantes da exploração de um imóvel rural: o item, o CPF/CNPJ e o nome.
 */
public class TableModelParticipantesImovelAR extends TableListaModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Item", "CPF/CNPJ", "Nome" };

	public TableModelParticipantesImovelAR(Colecao<ParticipanteImovelAR> colecao) {
		super(colecao);
	}

	@Override
	public int getColumnCount() {
		return COLUNAS.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return coluna >= 0 && coluna < COLUNAS.length ? COLUNAS[coluna] : "";
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		ParticipanteImovelAR p = (ParticipanteImovelAR) getObjetoNegocio(linha);
		switch (coluna) {
		case 0:
			return super.getInformacaoAt(linha, 0);
		case 1:
			return p.getNi();
		case 2:
			return p.getNome();
		default:
			return null;
		}
	}
}
