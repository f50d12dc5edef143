/*
 * Three-column table model with one row per acquisition instalment of a domestic property: its
 * date, its cost in reais and its share of the total cost. Rows are read from the Colecao passed
 * to the constructor.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.util.List;

import serpro.ppgd.irpf.gcap.aquisicao.ParcelaAquisicao;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelParcelaAquisicaoBemImovelBrasil extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelParcelaAquisicaoBemImovelBrasil(ObjetoNegocio pObj) {
		super(pObj);
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@SuppressWarnings("unchecked")
	public Informacao getInformacaoAt(int row, int col) {
		// The business object must be a Colecao of ParcelaAquisicao; row is used directly as an
		// index into its item list, so a row past the end fails in List.get.
		Colecao<ParcelaAquisicao> moeda = (Colecao<ParcelaAquisicao>) getObjetoNegocio();
		List<ParcelaAquisicao> itens = moeda.itens();
		ParcelaAquisicao item = itens.get(row);

		switch (col) {
		case 0:
			return item.getData();
		case 1:
			return item.getCustoAquisicao();
		case 2:
			// The percentage is passed through asValor() before it is returned as the cell's
			// Informacao.
			return item.getPercentualCustoTotal().asValor();
		}

		// Any column other than 0 to 2 yields null, matching the empty header from getColumnName.
		return null;
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "<html><center>Data</center></html>";
		case 1:
			return "<html><center>Desdobramento do Custo<br>de Aquisição (R$)</center></html>";
		case 2:
			return "<html><center>% Custo Unitário /<br>Custo Total</center></html>";
		}
		return "";
	}
}
