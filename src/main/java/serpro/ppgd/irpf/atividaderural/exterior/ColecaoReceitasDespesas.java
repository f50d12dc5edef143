package serpro.ppgd.irpf.atividaderural.exterior;

import java.math.BigDecimal;

import serpro.ppgd.irpf.resumo.ObservadorItensColecao;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * As receitas e despesas da atividade rural no exterior, uma por país, e os totais em dólares que
 * a coleção mantém a cada mudança (só de leitura): o resultado (soma dos resultados em US$) e a
 * receita bruta (soma das receitas convertidas, ReceitaDespesa.getReceitaBrutaEmDolar). As
 * quantias em moeda original não se somam (cada país tem a sua moeda).
 */
public class ColecaoReceitasDespesas extends Colecao<ReceitaDespesa> implements ObjetoFicha {

	/** A página das receitas e despesas (NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.atividaderural.PainelReceitasDespesas";

	/**
	 * Only dollar amounts are summed, because each country keeps its own currency.
	 */
	private final Valor totalResultadoEmDolar = new Valor(this, "Resultado total - US$");
	private final Valor totalReceitaBrutaEmDolar = new Valor(this, "Receita bruta total - US$");

	public ColecaoReceitasDespesas() {
		super(ReceitaDespesa.class.getName());
		totalResultadoEmDolar.setReadOnly(true);
		totalReceitaBrutaEmDolar.setReadOnly(true);
		setFicha("Atividade Rural - Exterior - Receitas e Despesas");
		// calcularTotais runs on every change reported for the items.
		ObservadorItensColecao.observar(this, new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				calcularTotais();
			}
		});
	}

	/** Soma os resultados em dólares e as receitas convertidas em dólares. */
	public void calcularTotais() {
		BigDecimal resultado = BigDecimal.ZERO;
		BigDecimal receita = BigDecimal.ZERO;
		// With no countries, both totals become zero. For example, results of 200 and -50 give
		// 150.
		for (ReceitaDespesa rd : itens()) {
			resultado = resultado.add(rd.getResultadoI_EmDolar().getConteudo());
			// Each country's receipt is converted at that country's own implied rate.
			receita = receita.add(rd.getReceitaBrutaEmDolar());
		}
		totalResultadoEmDolar.setConteudo(resultado);
		totalReceitaBrutaEmDolar.setConteudo(receita);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	public Valor getTotalResultadoEmDolar() {
		return totalResultadoEmDolar;
	}

	public Valor getTotalReceitaBrutaEmDolar() {
		return totalReceitaBrutaEmDolar;
	}
}
