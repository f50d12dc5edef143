/*
 * Builds a table model over the parcels of a property disposal, laying out columns by the
 * disposal's origin code ("1", "2" or "3") and its permuta-com-torna flag. The constructor passes
 * the parcel collection to TableListaSumarioModel and keeps the disposal only through a weak
 * reference. Every method dereferences that reference on each call, so the layout follows the
 * code's current value. getColumnCount, getInformacaoAt and getColumnName share one column order
 * per code and must be changed together. Each row shows one parcel, while the last row shows
 * collection totals, with an empty Alfa where a column has no sum.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class TableModelParcelasExterior extends TableListaSumarioModel {

	/**
	 * Weak reference to the disposal whose origin code and torna flag drive the layout; it does
	 * not keep the disposal reachable on its own.
	 */
	private WeakReference<AlienacaoBemImovel> weakAlienacao;

	private static final long serialVersionUID = 1L;

	/**
	 * Blank cell returned in the totals row for columns that have no sum, such as the exchange
	 * rate and the average rate.
	 */
	private Alfa vazio = new Alfa();

	/**
	 * The parcel collection becomes the superclass's business object, which getInformacaoAt reads
	 * back through getObjetoNegocio.
	 */
	public TableModelParcelasExterior(AlienacaoBemImovel alienacao) {
		super(alienacao.getColecaoParcelaAlienacao());
		this.weakAlienacao = new WeakReference<AlienacaoBemImovel>(alienacao);
	}

	public int getColumnCount() {
		// Defaults to 11 when the code is none of "1", "2" or "3"; in that case getInformacaoAt
		// returns null and getColumnName returns "" for every column.
		int colcount = 11;
		// The counts 11, 10 and 8 must equal the highest case index plus one in the matching
		// switches of getInformacaoAt and getColumnName.
		if ("1".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			colcount = 11;
		} else if ("2".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			colcount = 10;
		} else if ("3".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			colcount = 8;
		}
		return colcount;
	}

	public Informacao getInformacaoAt(int row, int col) {
		ColecaoParcelaAlienacaoBem parcelas = (ColecaoParcelaAlienacaoBem) getObjetoNegocio();
		ParcelaAlienacaoBem item = null;
		// The last row is the totals row and any other index is a position in the parcel list; if
		// getRowCount() returns 4, rows 0 to 2 read parcels 0 to 2 and row 3 shows totals.
		boolean ultimaLinha = (row == getRowCount() - 1);
		// On the totals row item is set to the first parcel, or to a fresh ParcelaAlienacaoBem
		// when the list is empty, so it is never null; the totals branches below read from the
		// collection instead.
		if (ultimaLinha == false)
			item = parcelas.itens().get(row);
		else if (parcelas.itens().size() > 0)
			item = parcelas.itens().get(0);
		else
			item = new ParcelaAlienacaoBem();
		// Code "1" shows the foreign-currency and real net values with the exchange rate, then
		// cost, result 1, reductions, capital gain, average rate and the two tax columns.
		if ("1".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
			switch (col) {
			case 0:
				// labelTotal from the superclass fills the date column on the totals row.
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
				// With permuta com torna the cost column shows the proportional torna cost instead
				// of the proportional acquisition cost; getColumnName switches the header on the
				// same flag.
				if (weakAlienacao.get().isPermutaComTorna()) {
					return (ultimaLinha) ? parcelas.getCustoAquisicaoTornaProporcionalOrigemNacionalRealTotal() : item
							.getCustoAquisicaoTornaProporcionalOrigemNacionalReal();
				} else {
					return (ultimaLinha) ? parcelas.getCustoAquisicaoProporcionalOrigemNacionalRealTotal() : item
							.getCustoAquisicaoProporcionalOrigemNacionalReal();
				}
			case 5:
				return (ultimaLinha) ? parcelas.getGanhoCapital1ProporcionalRealTotal() : item
						.getGanhoCapital1ProporcionalOrigemNacionalReal();
			case 6:
				return (ultimaLinha) ? parcelas.obterTotalSomatorioReducoesMN() : item.obterSomatorioReducoesMN();
			case 7:
				return (ultimaLinha) ? parcelas.getGanhoCapital5ProporcionalRealTotal() : item
						.getGanhoCapital5ProporcionalMN();
			case 8:
				// Parcel rows convert the average rate with asValor; the totals row shows a blank.
				return (ultimaLinha) ? vazio : item.getAliquotaMedia().asValor();
			case 9:
				return (ultimaLinha) ? parcelas.getImpostoDevido2Total() : item.getImpostoDevido2();
			case 10:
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
				return (ultimaLinha) ? parcelas.getGanhoCapital1ProporcionalRealTotal() : item
						.getGanhoCapital1ProporcionalOrigemMEReal();
			case 5:
				return (ultimaLinha) ? parcelas.obterTotalSomatorioReducoesME() : item.obterSomatorioReducoesME();
			case 6:
				return (ultimaLinha) ? parcelas.getGanhoCapital5ProporcionalRealTotal() : item
						.getGanhoCapital5ProporcionalME();
			case 7:
				return (ultimaLinha) ? vazio : item.getAliquotaMedia().asValor();
			case 8:
				return (ultimaLinha) ? parcelas.getImpostoDevido2Total() : item.getImpostoDevido2();
			case 9:
				return (ultimaLinha) ? parcelas.getImpostoPagoTotal() : item.getImpostoPago();
			}
		} else if ("3".equals(weakAlienacao.get().obterCodigoOrigemRendimentos().naoFormatado())) {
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
				// A new ValorPositivo is built on each call: the MN sum becomes its content and
				// the ME sum is appended with '+', so MN 100,00 and ME 50,00 show as 150,00; the
				// totals row does the same with the collection-wide sums.
				ValorPositivo somatorioReducoes = new ValorPositivo();
				if (ultimaLinha) {
					somatorioReducoes.setConteudo(parcelas.obterTotalSomatorioReducoesMN());
					somatorioReducoes.append('+', parcelas.obterTotalSomatorioReducoesME());
				} else {
					somatorioReducoes.setConteudo(item.obterSomatorioReducoesMN());
					somatorioReducoes.append('+', item.obterSomatorioReducoesME());
				}
				return somatorioReducoes;
			case 4:
				return (ultimaLinha) ? parcelas.getGanhoCapital5ProporcionalRealTotal() : item
						.getGanhoCapital5ProporcionalTotalReal();
			case 5:
				return (ultimaLinha) ? vazio : item.getAliquotaMedia().asValor();
			case 6:
				return (ultimaLinha) ? parcelas.getImpostoDevido2Total() : item.getImpostoDevido2();
			case 7:
				return (ultimaLinha) ? parcelas.getImpostoPagoTotal() : item.getImpostoPago();
			}
		}
		// Reached for a column beyond the current layout or for an unrecognised code.
		return null;

	}

	/**
	 * Headers are HTML so the table can center them and split them over two lines with <br>.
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
				// Tests the same torna flag as column 4 in getInformacaoAt, so the header and the
				// values switch together.
				if (weakAlienacao.get().isPermutaComTorna()) {
					return "<html><center>Custo da<br>Torna-(R$)</center></html>";
				} else {
					return "<html><center>Custo de<br>Aquisição-(R$)</center></html>";
				}
			case 5:
				return "<html><center>Resultado 1-(R$)</center></html>";
			case 6:
				return "<html><center>Total<br>Redução-(R$)</center></html>";
			case 7:
				return "<html><center>Ganho de<br>Capital-(R$)</center></html>";
			case 8:
				return "<html><center>% Alíquota<br>Média</center></html>";
			case 9:
				return "<html><center>Imposto Devido<br>no Brasil-(R$)</center></html>";
			case 10:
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
				return "<html><center>Total<br>Redução -(R$)</center></html>";
			case 6:
				return "<html><center>Ganho de<br>Capital-(R$)</center></html>";
			case 7:
				return "<html><center>% Alíquota<br>Média</center></html>";
			case 8:
				return "<html><center>Imposto Devido<br>no Brasil-(R$)</center></html>";
			case 9:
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
				return "<html><center>Total<br>Redução-(R$)</center></html>";
			case 4:
				return "<html><center>Ganho de Capital<br>Total-(R$)</center></html>";
			case 5:
				return "<html><center>% Alíquota<br>Média</center></html>";
			case 6:
				return "<html><center>Imposto Devido<br>no Brasil-(R$)</center></html>";
			case 7:
				return "<html><center>Imposto Pago<br>no Brasil-(R$)</center></html>";
			}
		}
		// Empty header for an index outside the layout or an unrecognised code.
		return "";
	}
}
