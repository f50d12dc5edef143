/*
 * Narrower variant of the parcel table that, for each origin code, leaves out the reduction,
 * capital gain and average rate columns and keeps the net values, rate, cost, result 1 and the two
 * tax columns. It relies on the parent constructor to register the parcel collection. It needs its
 * own weak reference and blank cell because the parent's fields are private, and it overrides all
 * three layout methods. As in the parent, getColumnCount, getInformacaoAt and getColumnName share
 * one column order per code, and the last row holds collection totals.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class TableModelParcelasExteriorMudancaEnquadramento extends TableModelParcelasExterior {

	/**
	 * Separate from the parent's private field of the same name; both refer to the disposal passed
	 * to the constructor.
	 */
	private WeakReference<AlienacaoBemImovel> weakAlienacao;

	private static final long serialVersionUID = 1L;

	/**
	 * Blank totals cell for the exchange rate columns, which have no sum.
	 */
	private Alfa vazio = new Alfa();

	public TableModelParcelasExteriorMudancaEnquadramento(AlienacaoBemImovel alienacao) {
		super(alienacao);
		this.weakAlienacao = new WeakReference<AlienacaoBemImovel>(alienacao);
	}

	public int getColumnCount() {
		// The default of 8 applies to an unknown code, where getInformacaoAt returns null and
		// getColumnName returns ""; the counts 8, 7 and 5 must equal the highest case index plus
		// one in the matching switches.
		int colcount = 8;
		if ("1".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			colcount = 8;
		} else if ("2".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			colcount = 7;
		} else if ("3".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			colcount = 5;
		}
		return colcount;
	}

	public Informacao getInformacaoAt(int row, int col) {

		ColecaoParcelaAlienacaoBem parcelas = (ColecaoParcelaAlienacaoBem) getObjetoNegocio();
		ParcelaAlienacaoBem item = null;
		// Same rule as the parent: the last row shows collection sums and other rows index the
		// parcel list directly.
		boolean ultimaLinha = (row == getRowCount() - 1);
		if (ultimaLinha == false) {
			item = parcelas.itens().get(row);
		} else {
			// item stays non-null even with no parcels; the totals branches read from the
			// collection.
			if (parcelas.itens().size() > 0)
				item = parcelas.itens().get(0);
			else
				item = new ParcelaAlienacaoBem();
		}
		if ("1".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			switch (col) {
			case 0:
				return (ultimaLinha) ? super.labelTotal : item.getDataRecebimento();
			case 1:
				return (ultimaLinha) ? parcelas.getValorLiquidoAlienacaoDolarTotal() : item
						.getValorLiquidoAlienacaoDolar();
			case 2:
				return (ultimaLinha) ? vazio : item.getCotacaoDolar();
			case 3:
				return (ultimaLinha) ? parcelas.getValorLiquidoAlienacaoRealTotal() : item
						.getValorLiquidoAlienacaoReal();
			case 4:
				if (weakAlienacao.get().isPermutaComTorna()) {
					return (ultimaLinha) ? parcelas.getCustoAquisicaoTornaProporcionalOrigemNacionalRealTotal() : item
							.getCustoAquisicaoTornaProporcionalOrigemNacionalReal();
				} else {
					return (ultimaLinha) ? parcelas.getCustoAquisicaoProporcionalOrigemNacionalRealTotal() : item
							.getCustoAquisicaoProporcionalOrigemNacionalReal();
				}
			// Unlike the parent, the totals cell here reads the nacional-specific result 1 total.
			case 5:
				return (ultimaLinha) ? parcelas.getGanhoCapital1ProporcionalNacionalRealTotal() : item
						.getGanhoCapital1ProporcionalOrigemNacionalReal();
			case 6:
				return (ultimaLinha) ? parcelas.getImpostoDevido2Total() : item.getImpostoDevido2();
			case 7:
				return (ultimaLinha) ? parcelas.getImpostoPagoTotal() : item.getImpostoPago();
			}
		} else if ("2".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			switch (col) {
			case 0:
				return (ultimaLinha) ? super.labelTotal : item.getDataRecebimento();
			case 1:
				return (ultimaLinha) ? parcelas.getValorLiquidoAlienacaoDolarTotal() : item
						.getValorLiquidoAlienacaoDolar();
			case 2:
				if (weakAlienacao.get().isPermutaComTorna()) {
					return (ultimaLinha) ? parcelas.getCustoAquisicaoTornaProporcionalOrigemMEDolarTotal() : item
							.getCustoAquisicaoTornaProporcionalOrigemMEDolar();
				} else {
					return (ultimaLinha) ? parcelas.getCustoAquisicaoProporcionalOrigemMEDolarTotal() : item
							.getCustoAquisicaoProporcionalOrigemMEDolar();
				}
			case 3:
				return (ultimaLinha) ? vazio : item.getCotacaoDolar();
			case 4:
				// The totals row uses the ME-specific result 1 total, matching the ME-origin value
				// shown on parcel rows.
				return (ultimaLinha) ? parcelas.getGanhoCapital1ProporcionalMERealTotal() : item
						.getGanhoCapital1ProporcionalOrigemMEReal();
			case 5:
				return (ultimaLinha) ? parcelas.getImpostoDevido2Total() : item.getImpostoDevido2();
			case 6:
				return (ultimaLinha) ? parcelas.getImpostoPagoTotal() : item.getImpostoPago();
			}
		} else if ("3".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			// Code "3" keeps five columns: date, US$ net value, total-origin result 1 and both tax
			// columns.
			switch (col) {
			case 0:
				return (ultimaLinha) ? super.labelTotal : item.getDataRecebimento();
			case 1:
				return (ultimaLinha) ? parcelas.getValorLiquidoAlienacaoDolarTotal() : item
						.getValorLiquidoAlienacaoDolar();
			case 2:
				return (ultimaLinha) ? parcelas.getGanhoCapital1ProporcionalRealTotal() : item
						.getGanhoCapital1ProporcionalTotalReal();
			case 3:
				return (ultimaLinha) ? parcelas.getImpostoDevido2Total() : item.getImpostoDevido2();
			case 4:
				return (ultimaLinha) ? parcelas.getImpostoPagoTotal() : item.getImpostoPago();
			}
		}
		// Reached for a column outside the layout or for an unknown code.
		return null;

	}

	/**
	 * Headers follow the same per-code column order as getInformacaoAt, so a column added to one
	 * must be added to the other.
	 */
	public String getColumnName(int column) {
		if ("1".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			switch (column) {
			case 0:
				return "<html><center>Data<br>Parcela</center></html>";
			case 1:
				return "<html><center>Valor Líquido<br>Recebido-(XX$)</center></html>";
			case 2:
				return "<html><center>Cotação da<br>Moeda Estrangeira</center></html>";
			case 3:
				return "<html><center>Valor Líquido<br>Recebido-(R$)</center></html>";
			case 4:
				// Switches the cost header on the same torna flag as column 4 of getInformacaoAt.
				if (weakAlienacao.get().isPermutaComTorna()) {
					return "<html><center>Custo da<br>Torna-(R$)</center></html>";
				} else {
					return "<html><center>Custo de<br>Aquisição-(R$)</center></html>";
				}
			case 5:
				return "<html><center>Resultado 1-(R$)</center></html>";
			case 6:
				return "<html><center>Imposto Devido<br>no Brasil-(R$)</center></html>";
			case 7:
				return "<html><center>Imposto Pago<br>no Brasil-(R$)</center></html>";
			}
		} else if ("2".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			switch (column) {
			case 0:
				return "<html><center>Data<br>Parcela</center></html>";
			case 1:
				return "<html><center>Valor Líquido<br>Recebido-(US$)</center></html>";
			case 2:
				if (weakAlienacao.get().isPermutaComTorna()) {
					return "<html><center>Custo da<br>Torna-(US$)</center></html>";
				} else {
					return "<html><center>Custo de<br>Aquisição-(US$)</center></html>";
				}
			case 3:
				return "<html><center>Cotação<br>do Dólar</center></html>";
			case 4:
				return "<html><center>Resultado 1-(R$)</center></html>";
			case 5:
				return "<html><center>Imposto Devido<br>no Brasil-(R$)</center></html>";
			case 6:
				return "<html><center>Imposto Pago<br>no Brasil-(R$)</center></html>";
			}
		} else if ("3".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			switch (column) {
			case 0:
				return "<html><center>Data<br>Parcela</center></html>";
			case 1:
				return "<html><center>Valor Líquido<br>Recebido-(US$)</center></html>";
			case 2:
				return "<html><center>Resultado 1<br>(R$)</center></html>";
			case 3:
				return "<html><center>Imposto Devido<br>no Brasil-(R$)</center></html>";
			case 4:
				return "<html><center>Imposto Pago<br>no Brasil-(R$)</center></html>";
			}
		}
		// Empty header for an index outside the layout or an unrecognised code.
		return "";
	}
}
