/*
 * Holds the read-only totals of a deferred sale's parcels and recomputes them from the parcels'
 * own fields. recalcularTotais starts every sum at zero and adds each parcel's current contents,
 * so the totals are only as fresh as the parcels were when it ran. obterTotalSomatorioReducoes
 * instead reads the parcels' reduction chains on each call and hands back a detached snapshot.
 * Subclasses add more totals by overriding recalcularTotais and calling this version first.
 */
package serpro.ppgd.irpf.gcap.alienacao;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Base das coleções de parcelas recebidas de uma alienação a prazo: os totais das parcelas, que
 * recalcularTotais() refaz (a alienação chama-o depois de calcular as parcelas).
 */
public abstract class ColecaoParcelaAlienacaoAb<T extends ParcelaAlienacao> extends Colecao<T> {

	/**
	 * Each total mirrors one parcel field. ganhoProporcionalTotal sums the parcels' Resultado 5,
	 * while ganho1ProporcionalTotal sums their Resultado 1.
	 */
	private final Valor valorRecebidoTotal = new Valor(this, "Total Valor Recebido");
	private final Valor custoCorretagemTotal = new Valor(this, "Total Custo de Corretagem");
	private final Valor valorLiquidoAlienacaoTotal = new Valor(this, "Total Valor Líquido");
	private final Valor custoAquisicaoProporcionalTotal = new Valor(this, "Total Custo Proporcional");
	private final Valor custoAquisicaoTornaProporcionalTotal = new Valor(this, "Total Custo da Torna Proporcional");
	private final Valor ganho1ProporcionalTotal = new Valor(this, "Total Ganho 1 Proporcional");
	private final Valor ganhoProporcionalTotal = new Valor(this, "Total Ganho Proporcional");
	private final Valor impostoDevidoTotal = new Valor(this, "Total Imposto Devido");
	private final Valor impostoDevido2Total = new Valor(this, "Total Imposto Devido no Brasil");
	private final Valor impostoPagoTotal = new Valor(this, "Total Imposto Pago");

	protected ColecaoParcelaAlienacaoAb(String tipoItens) {
		super(tipoItens);
		// Marked read-only here; within this class only recalcularTotais writes them.
		valorRecebidoTotal.setReadOnly(true);
		custoCorretagemTotal.setReadOnly(true);
		valorLiquidoAlienacaoTotal.setReadOnly(true);
		custoAquisicaoProporcionalTotal.setReadOnly(true);
		custoAquisicaoTornaProporcionalTotal.setReadOnly(true);
		ganho1ProporcionalTotal.setReadOnly(true);
		ganhoProporcionalTotal.setReadOnly(true);
		impostoDevidoTotal.setReadOnly(true);
		impostoDevido2Total.setReadOnly(true);
		impostoPagoTotal.setReadOnly(true);
	}

	/** Soma as parcelas nos totais. */
	public void recalcularTotais() {
		// Sums are built in locals and each total is written once at the end. With no parcels,
		// every total is reset to zero instead of keeping an old value. Example: parcels receiving
		// 10,000.00 and 15,000.00 leave valorRecebidoTotal at 25,000.00.
		BigDecimal valorRecebidoTotalSoma = BigDecimal.ZERO;
		BigDecimal custoCorretagemTotalSoma = BigDecimal.ZERO;
		BigDecimal valorLiquidoAlienacaoTotalSoma = BigDecimal.ZERO;
		BigDecimal custoAquisicaoProporcionalTotalSoma = BigDecimal.ZERO;
		BigDecimal custoAquisicaoTornaProporcionalTotalSoma = BigDecimal.ZERO;
		BigDecimal ganho1ProporcionalTotalSoma = BigDecimal.ZERO;
		BigDecimal ganhoProporcionalTotalSoma = BigDecimal.ZERO;
		BigDecimal impostoDevidoTotalSoma = BigDecimal.ZERO;
		BigDecimal impostoDevido2TotalSoma = BigDecimal.ZERO;
		BigDecimal impostoPagoTotalSoma = BigDecimal.ZERO;
		for (T p : itens()) {
			// Contents are added as stored, with no clamping, so a negative parcel value lowers
			// the matching total.
			valorRecebidoTotalSoma = valorRecebidoTotalSoma.add(p.getValorRecebido().getConteudo());
			custoCorretagemTotalSoma = custoCorretagemTotalSoma.add(p.getCustoCorretagem().getConteudo());
			valorLiquidoAlienacaoTotalSoma = valorLiquidoAlienacaoTotalSoma.add(p.getValorLiquidoAlienacao().getConteudo());
			custoAquisicaoProporcionalTotalSoma = custoAquisicaoProporcionalTotalSoma.add(p.getCustoAquisicaoProporcional().getConteudo());
			custoAquisicaoTornaProporcionalTotalSoma = custoAquisicaoTornaProporcionalTotalSoma.add(p.getCustoAquisicaoTornaProporcional().getConteudo());
			ganho1ProporcionalTotalSoma = ganho1ProporcionalTotalSoma.add(p.getGanhoCapital1Proporcional().getConteudo());
			ganhoProporcionalTotalSoma = ganhoProporcionalTotalSoma.add(p.getGanhoCapital5Proporcional().getConteudo());
			impostoDevidoTotalSoma = impostoDevidoTotalSoma.add(p.getImpostoDevido().getConteudo());
			impostoDevido2TotalSoma = impostoDevido2TotalSoma.add(p.getImpostoDevido2().getConteudo());
			impostoPagoTotalSoma = impostoPagoTotalSoma.add(p.getImpostoPago().getConteudo());
		}
		valorRecebidoTotal.setConteudo(valorRecebidoTotalSoma);
		custoCorretagemTotal.setConteudo(custoCorretagemTotalSoma);
		valorLiquidoAlienacaoTotal.setConteudo(valorLiquidoAlienacaoTotalSoma);
		custoAquisicaoProporcionalTotal.setConteudo(custoAquisicaoProporcionalTotalSoma);
		custoAquisicaoTornaProporcionalTotal.setConteudo(custoAquisicaoTornaProporcionalTotalSoma);
		ganho1ProporcionalTotal.setConteudo(ganho1ProporcionalTotalSoma);
		ganhoProporcionalTotal.setConteudo(ganhoProporcionalTotalSoma);
		impostoDevidoTotal.setConteudo(impostoDevidoTotalSoma);
		impostoDevido2Total.setConteudo(impostoDevido2TotalSoma);
		impostoPagoTotal.setConteudo(impostoPagoTotalSoma);
	}

	/** Soma das reduções em reais de todas as parcelas. */
	public Valor obterTotalSomatorioReducoes() {
		// Reads each parcel's chain directly, so the result does not depend on recalcularTotais
		// having run, only on each chain having been applied.
		BigDecimal soma = BigDecimal.ZERO;
		for (T p : itens()) {
			soma = soma.add(p.getCadeia().somaReducoes());
		}
		// A new Valor that this collection does not own is built on every call, and it does not
		// follow later changes to the parcels.
		Valor total = new Valor();
		total.setConteudo(soma);
		return total;
	}

	/**
	 * The getters return the live total fields, which hold the sums from the last recalcularTotais
	 * call.
	 */
	public Valor getValorRecebidoTotal() {
		return valorRecebidoTotal;
	}

	public Valor getCustoCorretagemTotal() {
		return custoCorretagemTotal;
	}

	public Valor getValorLiquidoAlienacaoTotal() {
		return valorLiquidoAlienacaoTotal;
	}

	public Valor getCustoAquisicaoProporcionalTotal() {
		return custoAquisicaoProporcionalTotal;
	}

	public Valor getCustoAquisicaoTornaProporcionalTotal() {
		return custoAquisicaoTornaProporcionalTotal;
	}

	public Valor getGanho1ProporcionalTotal() {
		return ganho1ProporcionalTotal;
	}

	public Valor getGanhoProporcionalTotal() {
		return ganhoProporcionalTotal;
	}

	public Valor getImpostoDevidoTotal() {
		return impostoDevidoTotal;
	}

	public Valor getImpostoDevido2Total() {
		return impostoDevido2Total;
	}

	public Valor getImpostoPagoTotal() {
		return impostoPagoTotal;
	}
}
