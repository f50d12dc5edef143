/*
 * Presents the acquisition instalments of the Brazil calculation as six columns: date, share of
 * total cost, value eligible for reduction and three reduction percentages.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import serpro.ppgd.irpf.gcap.apuracao.ParcelaApuracaoCustoAquisicao;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelParcelaAquisicaoApuracaoBemImovelBrasil extends TableListaModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Although typed as ObjetoNegocio, pObj must be a Colecao of ParcelaApuracaoCustoAquisicao,
	 * since getInformacaoAt casts it; anything else throws ClassCastException when a cell is read.
	 */
	public TableModelParcelaAquisicaoApuracaoBemImovelBrasil(ObjetoNegocio pObj) {
		super(pObj);
	}

	public int getColumnCount(){
			return 6;
	}
		
	@SuppressWarnings("unchecked") 
	public Informacao getInformacaoAt(int row, int col) {
		Colecao<ParcelaApuracaoCustoAquisicao> parcelas = (Colecao<ParcelaApuracaoCustoAquisicao>) getObjetoNegocio();
		ParcelaApuracaoCustoAquisicao item = parcelas.itens().get(row);
		
		switch (col) {
			case 0: return item.getData();
			// Percentage fields are returned through asValor, while the date and the eligible
			// value are returned as they are; columns outside 0 to 5 give null.
			case 1: return item.getPercentualCustoTotal().asValor();
			case 2: return item.getValorPassivelReducao();
			case 3: return item.getPercentualReducaoLei7713().asValor();
			case 4: return item.getPercentualReducaoLei11196FR1().asValor();
			case 5: return item.getPercentualReducaoLei11196FR2().asValor();
		}
		return null;
	}
	
	public String getColumnName(int column) {
		switch (column) {
			case 0: return "<html><center>Data</center></html>";
			case 1: return "<html><center>% Custo Unitário<br>/ Custo Total</center></html>";
			case 2: return "<html><center>Valor Passível de<br>Redução (R$)</center></html>";
			case 3: return "<html><center>% de Redução Lei<br>nº7.713, de 1988</center></html>";
			case 4: return "<html><center>% de Redução Lei<br>nº11.196, de 2005<br>&ndash; FR1</center></html>";
			case 5: return "<html><center>% de Redução Lei<br>nº11.196, de 2005<br>&ndash; FR2</center></html>";			
		}
		return "";
	}
}
