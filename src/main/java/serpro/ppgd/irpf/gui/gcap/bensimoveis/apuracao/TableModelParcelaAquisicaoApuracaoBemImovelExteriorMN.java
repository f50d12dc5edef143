/*
 * Feeds a six-column table from a Colecao of ParcelaApuracaoCustoAquisicao, using the same headers
 * as the ME model. Column 1 reads getPercentualCustoTotalReal and column 2 reads
 * getValorPassivelReducaoOrigemMN; the other columns read the same fields as in the ME model. The
 * row picks the item and the column picks the field.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import serpro.ppgd.irpf.gcap.apuracao.ParcelaApuracaoCustoAquisicao;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelParcelaAquisicaoApuracaoBemImovelExteriorMN extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelParcelaAquisicaoApuracaoBemImovelExteriorMN(ObjetoNegocio pObj) {
		super(pObj);
	}

	public int getColumnCount() {
		// Kept in step with the six cases in getInformacaoAt and getColumnName.
		return 6;
	}

	/**
	 * getObjetoNegocio() must be a Colecao, otherwise the cast fails. Any column other than 0 to 5
	 * returns null.
	 */
	public Informacao getInformacaoAt(int row, int col) {
		@SuppressWarnings("unchecked")
		Colecao<ParcelaApuracaoCustoAquisicao> parcelas = (Colecao<ParcelaApuracaoCustoAquisicao>) getObjetoNegocio();
		ParcelaApuracaoCustoAquisicao item = parcelas.itens().get(row);
		switch (col) {
		case 0:
			return item.getData();
		case 1:
			return item.getPercentualCustoTotalReal().asValor();
		case 2:
			return item.getValorPassivelReducaoOrigemMN();
		case 3:
			return item.getPercentualReducaoLei7713().asValor();
		case 4:
			return item.getPercentualReducaoLei11196FR1().asValor();
		case 5:
			return item.getPercentualReducaoLei11196FR2().asValor();
		}
		return null;
	}

	/**
	 * Column indexes without a case fall through to an empty header.
	 */
	public String getColumnName(int column) {
		switch (column) {
		case 0:return "<html><center>Data</center></html>";
		case 1:return "<html><center>% Custo Unitário<br>/ Custo Total</center></html>";
		case 2:return "<html><center>Valor Passível de<br>Redução (R$)</center></html>";
		case 3:return "<html><center>% de Redução Lei<br>nº7.713, de 1988</center></html>";
		case 4:return "<html><center>% de Redução Lei<br>nº11.196, de 2005<br>&ndash; FR1</center></html>";
		case 5:return "<html><center>% de Redução Lei<br>nº11.196, de 2005<br>&ndash; FR2</center></html>";
		}
		return "";
	}
}
