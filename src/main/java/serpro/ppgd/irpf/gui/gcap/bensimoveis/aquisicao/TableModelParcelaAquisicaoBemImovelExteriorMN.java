/*
 * Table model that shows the acquisition-cost installments of an asset bought with
 * national-currency funds, in five columns. For each installment it shows the date, the
 * foreign-currency amount, the exchange rate, the amount in reais and the share of total cost.
 * Rows come by index from the item list of the Colecao of ParcelaAquisicao held as the business
 * object.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import serpro.ppgd.irpf.gcap.aquisicao.ParcelaAquisicao;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelParcelaAquisicaoBemImovelExteriorMN extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelParcelaAquisicaoBemImovelExteriorMN(ObjetoNegocio pObj) {
		super(pObj);
	}	
	
	public int getColumnCount() {
		return 5;
	}	
	
	/**
	 * Column 1 reads the getter named for dollars even though its header shows XX$. The percentage
	 * in column 4 is based on the real-currency total, and asValor() converts it to a value. Any
	 * column outside 0 to 4 returns null.
	 */
	@SuppressWarnings("unchecked")
	public Informacao getInformacaoAt(int row, int col) {		
		
		Colecao<ParcelaAquisicao> moeda = (Colecao<ParcelaAquisicao>) getObjetoNegocio();
		ParcelaAquisicao item = moeda.itens().get(row);
		
		switch (col) {
			case 0 : return item.getData();
			case 1 : return item.getCustoAquisicaoOrigemNacionalDolar();
			case 2 : return item.getCotacaoDolar();
			case 3 : return item.getCustoAquisicaoOrigemNacionalReal();
			case 4 : return item.getPercentualCustoTotalReal().asValor();			
			default : return null;
		}
		
	}
	
	/**
	 * Titles are HTML so that they centre and wrap. The order of cases must match getInformacaoAt,
	 * column for column.
	 */
	public String getColumnName(int column) {
		
		switch (column) {
			case 0 : return "<html><center>Data</center></html>";
			case 1 : return "<html><center>Desdobramento do Custo<br>de Aquisição (XX$)</center></html>";
			case 2 : return "<html><center>Cotação da<br>Moeda Estrangeira</center></html>";
			case 3 : return "<html><center>Desdobramento do Custo<br>de Aquisição (R$)</center></html>";
			case 4 : return "<html><center>% Custo Unitário /<br>Custo Total</center></html>";
			default : return "";
		}
		
	}
}
