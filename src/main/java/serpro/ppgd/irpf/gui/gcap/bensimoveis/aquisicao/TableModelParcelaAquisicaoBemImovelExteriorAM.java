/*
 * Seven-column table model for acquisition instalments of a property abroad. The columns are the
 * date, the national-origin cost in dollars, the dollar rate, that cost in reais and its
 * percentage of the reais total, then the foreign-origin dollar cost and its percentage of the
 * dollar total. Rows are read from the Colecao given to the constructor.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.util.List;

import serpro.ppgd.irpf.gcap.aquisicao.ParcelaAquisicao;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelParcelaAquisicaoBemImovelExteriorAM extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelParcelaAquisicaoBemImovelExteriorAM(ObjetoNegocio pObj) {
		super(pObj);
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@SuppressWarnings("unchecked")
	public Informacao getInformacaoAt(int row, int col) {
		// The business object must be a Colecao of ParcelaAquisicao, and row indexes its item list
		// directly, so an out-of-range row fails in List.get.
		Colecao<ParcelaAquisicao> moeda = (Colecao<ParcelaAquisicao>) getObjetoNegocio();
		List<ParcelaAquisicao> itens = moeda.itens();
		ParcelaAquisicao item = itens.get(row);

		switch (col) {
		case 0:
			return item.getData();
		case 1:
			return item.getCustoAquisicaoOrigemNacionalDolar();
		case 2:
			return item.getCotacaoDolar();
		case 3:
			return item.getCustoAquisicaoOrigemNacionalReal();
		case 4:
			// Both percentage columns, 4 and 6, are passed through asValor() before they are
			// returned.
			return item.getPercentualCustoTotalReal().asValor();
		case 5:
			return item.getCustoAquisicaoOrigemMEDolar();
		case 6:
			return item.getPercentualCustoTotalDolar().asValor();
		}
		// Columns outside 0 to 6 yield null, and getColumnName gives them an empty header.
		return null;
	}
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "<html><center>Data</center></html>";
		case 1:
			return "<html><center>Desdobramento do Custo<br>de Aquisição (US$)</center></html>";
		case 2:
			return "<html><center>Cotação do<br>Dólar</center></html>";
		case 3:
			return "<html><center>Desdobramento do Custo<br>de Aquisição (R$)</center></html>";
		case 4:
			return "<html><center>% Custo Unitário /<br>Custo Total</center></html>";
		case 5:
			return "<html><center>Desdobramento do Custo<br>de Aquisição (US$)</center></html>";
		case 6:
			return "<html><center>% Custo Unitário /<br>Custo Total</center></html>";
		}
		return "";
	}
}
