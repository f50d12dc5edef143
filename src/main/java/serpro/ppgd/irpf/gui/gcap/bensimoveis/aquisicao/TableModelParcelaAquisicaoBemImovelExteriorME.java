/*
 * Table model that shows the installments of a foreign-currency acquisition cost as three columns:
 * date, cost in US dollars and the share of total cost. Each row is looked up by index in the item
 * list of the business object passed to the constructor, which must be a Colecao of
 * ParcelaAquisicao.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import serpro.ppgd.irpf.gcap.aquisicao.ParcelaAquisicao;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelParcelaAquisicaoBemImovelExteriorME extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelParcelaAquisicaoBemImovelExteriorME(ObjetoNegocio pObj) {
		super(pObj);
	}	

	public int getColumnCount() {
		return 3;
	}	
	
	/**
	 * The unchecked cast relies on the wrapped object being a collection of ParcelaAquisicao. The
	 * row must be a valid index into itens(). Columns outside 0 to 2 yield null.
	 */
	@SuppressWarnings("unchecked")
	public Informacao getInformacaoAt(int row, int col) {
		Colecao<ParcelaAquisicao> moeda = (Colecao<ParcelaAquisicao>) getObjetoNegocio();
		ParcelaAquisicao item = moeda.itens().get(row);
		
		switch (col) {
			case 0 : return item.getData();
			case 1 : return item.getCustoAquisicaoOrigemMEDolar();
			case 2 : return item.getPercentualCustoTotalDolar().asValor();
			default : return null;
		}
	}

	/**
	 * Headers use HTML so that Swing centres them and breaks them over two lines. Unknown columns
	 * get an empty title.
	 */
	public String getColumnName(int column) {		
		switch (column) {
			case 0 : return "<html><center>Data</center></html>";
			case 1 : return "<html><center>Desdobramento do Custo<br>de Aquisição (US$)</center></html>";
			case 2 : return "<html><center>% Custo Unitário /<br>Custo Total</center></html>";
			default : return "";
		}
		
	}
}
