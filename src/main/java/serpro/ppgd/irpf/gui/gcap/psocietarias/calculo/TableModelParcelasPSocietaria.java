/*
 * Table model for the installments of a capital-gain sale, with one row per installment plus a
 * closing totals row. Ordinary rows read their cells from the installment at the same index. The
 * last row reads monetary totals from the collection and uses a label in the date column. Column
 * headers are HTML strings with line breaks.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.calculo;

import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacao;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacao;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.negocio.Informacao;

public class TableModelParcelasPSocietaria extends TableListaSumarioModel {

	private static final long serialVersionUID = 1L;

	public TableModelParcelasPSocietaria(ColecaoParcelaAlienacao parcelas) {
		super(parcelas);
	}

	public int getColumnCount() {
		// This must stay in step with the nine cases (0 to 8) in both getInformacaoAt and
		// getColumnName.
		return 9;
	}

	public Informacao getInformacaoAt(int row, int col) {
		ColecaoParcelaAlienacao parcelas = (ColecaoParcelaAlienacao) getObjetoNegocio();
		ParcelaAlienacao item = null;
		// The last row shows the totals of the collection
		boolean ultimaLinha = row == getRowCount() - 1;
		if (!ultimaLinha) {
			item = parcelas.itens().get(row);
		} else {
			if (parcelas.itens().size() > 0) {
				item = parcelas.itens().get(0);
			} else {
				item = new ParcelaAlienacaoBem();
			}
		}

		switch (col) {
		case 0:
			return ultimaLinha ? labelTotal : item.getDataRecebimento();
		case 1:
			return ultimaLinha ? parcelas.getValorRecebidoTotal() : item.getValorRecebido();
		case 2:
			return ultimaLinha ? parcelas.getCustoCorretagemTotal() : item.getCustoCorretagem();
		case 3:
			return ultimaLinha ? parcelas.getValorLiquidoAlienacaoTotal() : item.getValorLiquidoAlienacao();
		case 4:
			return ultimaLinha ? parcelas.getCustoAquisicaoProporcionalTotal() : item.getCustoAquisicaoProporcional();
		case 5:
			return ultimaLinha ? parcelas.getGanhoProporcionalTotal() : item.getGanhoCapital1Proporcional();
		case 6:
			// The rate has no collection total, so the totals row shows the first installment's
			// rate.
			return item.getAliquotaMedia().asValor();
		case 7:
			return ultimaLinha ? parcelas.getImpostoDevido2Total() : item.getImpostoDevido2();
		case 8:
			return ultimaLinha ? parcelas.getImpostoPagoTotal() : item.getImpostoPago();
		default:
			return null;
		}
	}

	public String getColumnName(int column) {
		// Swing renders these HTML labels as centred multi-line headers, and the trailing breaks
		// pad the header height.
		switch (column) {
		case 0:
			return "<html><center>Data<br>Parcela<br><br></center></html>";

		case 1:
			return "<html><center>Valor<br>Recebido-(R$)<br><br></center></html>";

		case 2:
			return "<html><center>Custo de<br>Corretagem-(R$)<br><br></center></html>";

		case 3:
			return "<html><center>Valor Líquido-(R$)<br><br></center></html>";

		case 4:
			return "<html><center>Custo de Aquisição<br>Proporcional<br><br></center></html>";

		case 5:
			return "<html><center>Ganho de Capital<br>Proporcional<br><br></center></html>";

		case 6:
			return "<html><center>% Alíquota Média de<br>Imposto Devido<br><br></center></html>";

		case 7:
			return "<html><center>Imposto<br>Devido-(R$)<br><br></center></html>";

		case 8:
			return "<html><center>Imposto<br>Pago-(R$)<br><br></center></html>";

		default:
			return "";
		}
	}

}
