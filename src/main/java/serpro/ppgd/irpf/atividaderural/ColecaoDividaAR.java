package serpro.ppgd.irpf.atividaderural;

import java.math.BigDecimal;

import serpro.ppgd.irpf.resumo.ObservadorItensColecao;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * As dívidas vinculadas à atividade rural (do Brasil ou do exterior) e os seus totais, que a
 * coleção mantém a cada mudança de uma dívida, inclusão ou exclusão (campos só de leitura).
 */
public class ColecaoDividaAR extends Colecao<DividaAR> implements ObjetoFicha {

	/** A página das dívidas (NavegacaoIf.PAINEL_AR_DIVIDAS). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.atividaderural.PainelDividas";

	private final Valor totalExercicioAnterior = new Valor(this, "Total da situação em 31/12 do ano anterior");
	private final Valor totalExercicioAtual = new Valor(this, "Total da situação em 31/12 do ano-calendário");
	private final Valor totalPagamentoAnual = new Valor(this, "Total pago no ano-calendário");

	public ColecaoDividaAR() {
		// This is the default ficha name, without the Brasil or Exterior local.
		this("Atividade Rural - Dívidas Vinculadas à Atividade Rural");
	}

	public ColecaoDividaAR(String ficha) {
		super(DividaAR.class.getName());
		// The totals are only ever written by calcularTotais.
		totalExercicioAnterior.setReadOnly(true);
		totalExercicioAtual.setReadOnly(true);
		totalPagamentoAnual.setReadOnly(true);
		setFicha(ficha);
		// This fires on a change to any debt and on each addition or removal, so the three totals
		// follow the list.
		ObservadorItensColecao.observar(this, new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				calcularTotais();
			}
		});
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/** Soma as três colunas de valores das dívidas. */
	public void calcularTotais() {
		// An empty list leaves all three totals at zero.
		BigDecimal anterior = BigDecimal.ZERO;
		BigDecimal atual = BigDecimal.ZERO;
		BigDecimal pago = BigDecimal.ZERO;
		for (DividaAR d : itens()) {
			anterior = anterior.add(d.getContraidasAteExercicioAnterior().getConteudo());
			atual = atual.add(d.getContraidasAteExercicioAtual().getConteudo());
			pago = pago.add(d.getValorPagamentoAnual().getConteudo());
		}
		// All three totals are rewritten on every call, even when only one column changed.
		totalExercicioAnterior.setConteudo(anterior);
		totalExercicioAtual.setConteudo(atual);
		totalPagamentoAnual.setConteudo(pago);
	}

	public Valor getTotalExercicioAnterior() {
		return totalExercicioAnterior;
	}

	public Valor getTotalExercicioAtual() {
		return totalExercicioAtual;
	}

	public Valor getTotalPagamentoAnual() {
		return totalPagamentoAnual;
	}
}
