/*
 * Presents acquisition instalments of an abroad calculation as eight columns: date, a real-based
 * cost share with its MN-origin eligible value, a dollar-based cost share with its ME-origin
 * eligible value, and the three reduction percentages.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import serpro.ppgd.irpf.gcap.apuracao.ParcelaApuracaoCustoAquisicao;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelParcelaAquisicaoApuracaoBemImovelExteriorAM extends TableListaModel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * pObj must be a Colecao of ParcelaApuracaoCustoAquisicao, because getInformacaoAt casts it
	 * and indexes its items by row, so a wrong type or an out-of-range row throws.
	 */
	public TableModelParcelaAquisicaoApuracaoBemImovelExteriorAM(ObjetoNegocio pObj) {
		super(pObj);
	}

	public int getColumnCount(){
			return 8;
	}
		
	@SuppressWarnings("unchecked") 
	public Informacao getInformacaoAt(int row, int col) {
		Colecao<ParcelaApuracaoCustoAquisicao> parcelas = (Colecao<ParcelaApuracaoCustoAquisicao>) getObjetoNegocio();
		ParcelaApuracaoCustoAquisicao item = parcelas.itens().get(row);

		switch (col) {
			case 0: return item.getData();
			// Columns 1 and 2 come from the real-based side and 3 and 4 from the dollar-based
			// side; percentages go through asValor, and columns above 7 give null.
			case 1: return item.getPercentualCustoTotalReal().asValor();
			case 2: return item.getValorPassivelReducaoOrigemMN();
			case 3: return item.getPercentualCustoTotalDolar().asValor();
			case 4: return item.getValorPassivelReducaoOrigemME();
			case 5: return item.getPercentualReducaoLei7713().asValor();
			case 6: return item.getPercentualReducaoLei11196FR1().asValor();
			case 7: return item.getPercentualReducaoLei11196FR2().asValor();			
		}
		return null;
	}
	
	public String getColumnName(int column) {
		switch (column) {
			case 0: return "<html><center>Data</center></html>";
			case 1: return "<html><center>% Custo Unitário<br>/ Custo Total</center></html>";
			case 2: return "<html><center>Valor Passível de<br>Redução (R$)</center></html>";
			// Headers 3 and 4 repeat the texts of 1 and 2, so only position tells the real-based
			// pair from the dollar-based one.
			case 3: return "<html><center>% Custo Unitário<br>/ Custo Total</center></html>";
			case 4: return "<html><center>Valor Passível de<br>Redução (R$)</center></html>";
			case 5: return "<html><center>% de Redução Lei<br>nº7.713, de 1988</center></html>";
			case 6: return "<html><center>% de Redução Lei<br>nº11.196, de 2005<br>&ndash; FR1</center></html>";
			case 7: return "<html><center>% de Redução Lei<br>nº11.196, de 2005<br>&ndash; FR2</center></html>";
		}
		return "";
	}
}
