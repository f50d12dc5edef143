package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da lista dos imóveis explorados: o item (o índice do imóvel), o código da atividade, o
 * nome, a localização e, nos imóveis do Brasil, o CIB (Nirf).
 */
public class TableModelDadosImovel extends TableListaModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Item", "Código", "Nome", "Localização", "CIB (Nirf)" };

	private boolean brasil;

	/**
	 * @param colecao os imóveis (ImovelARBrasil no Brasil, ImovelAR no exterior)
	 * @param brasil true para a lista do Brasil, que tem a coluna do CIB (Nirf)
	 */
	public TableModelDadosImovel(Colecao<? extends ImovelAR> colecao, boolean brasil) {
		// Accepts both ImovelARBrasil and ImovelAR collections. The brasil flag alone decides
		// whether the CIB column exists.
		super(colecao);
		this.brasil = brasil;
	}

	@Override
	public int getColumnCount() {
		// CIB is the last column, so the abroad list drops it by showing one column fewer: 4
		// instead of 5.
		return brasil ? COLUNAS.length : COLUNAS.length - 1;
	}

	@Override
	public String getColumnName(int coluna) {
		// Returns "" outside the visible range, so the CIB name never appears in the abroad list.
		return coluna >= 0 && coluna < getColumnCount() ? COLUNAS[coluna] : "";
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		ImovelAR imovel = (ImovelAR) getObjetoNegocio(linha);
		if (imovel == null) {
			return null;
		}
		switch (coluna) {
		case 0:
			return imovel.getIndice();
		case 1:
			return imovel.getCodigo();
		case 2:
			return imovel.getNome();
		case 3:
			return imovel.getLocalizacao();
		case 4:
			// The value is a new Alfa built from the formatted text on each call, not a field of
			// the property. Non-Brasil properties return null.
			return imovel instanceof ImovelARBrasil ? new Alfa(((ImovelARBrasil) imovel).getCIBFormatado()) : null;
		default:
			return null;
		}
	}
}
