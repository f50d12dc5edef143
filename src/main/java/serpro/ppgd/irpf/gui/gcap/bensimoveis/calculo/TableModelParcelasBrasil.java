/*
 * Table model over the parcel collection of a property sale in Brazil. Every row before the last
 * maps by index to itens(), and the last row holds the collection's totals. The torna flag is read
 * on each call through a weak reference to the sale, and it switches both the cost column and two
 * headers.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

/**
 * As parcelas recebidas da alienação a prazo de imóvel no Brasil, com a linha de totais no fim:
 * data, valor recebido, corretagem, valor líquido, custo proporcional (ou da torna), Resultado 1,
 * total das reduções, ganho de capital (Resultado 5), alíquota média, imposto devido e imposto pago.
 */
public class TableModelParcelasBrasil extends TableListaSumarioModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Weak, so this model does not keep the sale alive; each read checks for null, and a cleared
	 * reference counts as no torna.
	 */
	private final WeakReference<AlienacaoBemImovel> weakAlienacao;
	/**
	 * One blank value, shared by every call, for the totals row of the average-rate column.
	 */
	private final Alfa vazio = new Alfa();

	public TableModelParcelasBrasil(AlienacaoBemImovel alienacao) {
		super(alienacao.getColecaoParcelaAlienacao());
		this.weakAlienacao = new WeakReference<>(alienacao);
	}

	@Override
	public int getColumnCount() {
		// Must match the cases 0 to 10 in getInformacaoAt and getColumnName.
		return 11;
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		ColecaoParcelaAlienacaoBem parcelas = (ColecaoParcelaAlienacaoBem) getObjetoNegocio();
		// With 3 parcels, row 3 is the totals row and rows 0 to 2 index itens(); item stays null
		// on that row, so each case checks ultimaLinha before it touches item.
		boolean ultimaLinha = row == getRowCount() - 1;
		ParcelaAlienacaoBem item = ultimaLinha ? null : parcelas.itens().get(row);
		boolean torna = weakAlienacao.get() != null && weakAlienacao.get().isPermutaComTorna();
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
			if (torna) {
				return ultimaLinha ? parcelas.getCustoAquisicaoTornaProporcionalTotal() : item.getCustoAquisicaoTornaProporcional();
			}
			return ultimaLinha ? parcelas.getCustoAquisicaoProporcionalTotal() : item.getCustoAquisicaoProporcional();
		case 5:
			return ultimaLinha ? parcelas.getGanho1ProporcionalTotal() : item.getGanhoCapital1Proporcional();
		case 6:
			// The per-row sum comes from the parcel's reduction chain; the total comes from the
			// collection.
			return ultimaLinha ? parcelas.obterTotalSomatorioReducoes() : somaReducoes(item);
		case 7:
			return ultimaLinha ? parcelas.getGanhoProporcionalTotal() : item.getGanhoCapital5Proporcional();
		case 8:
			// An average rate has no meaningful sum, so the totals cell is left blank.
			return ultimaLinha ? vazio : item.getAliquotaMedia().asValor();
		case 9:
			return ultimaLinha ? parcelas.getImpostoDevidoTotal() : item.getImpostoDevido();
		case 10:
			return ultimaLinha ? parcelas.getImpostoPagoTotal() : item.getImpostoPago();
		default:
			return null;
		}
	}

	/**
	 * Wraps the chain's sum in a new Valor on every call, because the cell needs an Informacao.
	 */
	private static Informacao somaReducoes(ParcelaAlienacaoBem item) {
		serpro.ppgd.negocio.Valor soma = new serpro.ppgd.negocio.Valor();
		soma.setConteudo(item.getCadeia().somaReducoes());
		return soma;
	}

	@Override
	public String getColumnName(int column) {
		// The HTML headers use <br> to break into two centred lines; columns 1 and 4 are renamed
		// in a swap with a cash balance.
		boolean torna = weakAlienacao.get() != null && weakAlienacao.get().isPermutaComTorna();
		switch (column) {
		case 0:
			return "<html><center>Data<br>Parcela</center></html>";
		case 1:
			return torna ? "<html><center>Valor da<br>Torna-(R$)</center></html>"
					: "<html><center>Valor<br>Recebido-(R$)</center></html>";
		case 2:
			return "<html><center>Custo de<br>Corretagem-(R$)</center></html>";
		case 3:
			return "<html><center>Valor<br>Líquido-(R$)</center></html>";
		case 4:
			return torna ? "<html><center>Custo da<br>Torna-(R$)</center></html>"
					: "<html><center>Custo de<br>Aquisição-(R$)</center></html>";
		case 5:
			return "<html><center>Resultado 1-(R$)</center></html>";
		case 6:
			return "<html><center>Total<br>Redução-(R$)</center></html>";
		case 7:
			return "<html><center>Ganho de<br>Capital-(R$)</center></html>";
		case 8:
			return "<html><center>% Alíquota<br>Média</center></html>";
		case 9:
			return "<html><center>Imposto<br>Devido-(R$)</center></html>";
		case 10:
			return "<html><center>Imposto<br>Pago-(R$)</center></html>";
		default:
			return "";
		}
	}
}
