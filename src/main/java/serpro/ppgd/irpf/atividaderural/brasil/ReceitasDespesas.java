package serpro.ppgd.irpf.atividaderural.brasil;

import java.math.BigDecimal;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * As receitas e despesas da atividade rural no Brasil, mês a mês (0 = janeiro a 11 = dezembro), e
 * os totais do ano, que se refazem a cada mudança de um mês (só de leitura).
 */
public class ReceitasDespesas extends ObjetoNegocio implements ObjetoFicha {

	/** A página das receitas e despesas (NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.atividaderural.PainelReceitasDespesas";

	/**
	 * The number of months. Indices run from 0 to 11, and getMes outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int MESES = 12;

	private final MesReceitaDespesa[] meses = criarMeses();
	private final Valor totalReceitaBruta = new Valor(this, "Receita bruta total");
	private final Valor totalDespesaCusteio = new Valor(this, "Despesa de custeio e investimento total");

	/** Diz se a atividade tem imóvel explorado (para a regra da receita sem imóvel). */
	private final transient java.util.function.BooleanSupplier temImovel;

	public ReceitasDespesas() {
		this(null);
	}

	/**
	 * As receitas e despesas de uma atividade cujos imóveis temImovel diz se existem: com receita
	 * informada e sem imóvel explorado, a receita total dá a pendência "imóvel não preenchido".
	 */
	public ReceitasDespesas(java.util.function.BooleanSupplier temImovel) {
		this.temImovel = temImovel;
		// Totals are read-only because calcularTotais always overwrites them.
		totalReceitaBruta.setReadOnly(true);
		totalDespesaCusteio.setReadOnly(true);
		Observador totais = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				calcularTotais();
			}
		};
		// The observer is attached to each month object, not to the totals, so writing a total
		// does not trigger another sum.
		for (MesReceitaDespesa mes : meses) {
			mes.addObservador(totais);
		}
		totalReceitaBruta.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The check runs only when there is a supplier and some receipt. It fails when no
				// property is explored.
				if (ReceitasDespesas.this.temImovel != null && !totalReceitaBruta.isVazio()
						&& !ReceitasDespesas.this.temImovel.getAsBoolean()) {
					return new RetornoValidacao(MensagemUtil.getMensagem(MensagensIf.AR_IMOVEL_NAO_PREENCHIDO), getSeveridade());
				}
				return null;
			}
		});
		setFicha("Atividade Rural - Brasil - Receitas e Despesas");
	}

	private static MesReceitaDespesa[] criarMeses() {
		MesReceitaDespesa[] m = new MesReceitaDespesa[MESES];
		for (int i = 0; i < MESES; i++) {
			m[i] = new MesReceitaDespesa();
		}
		return m;
	}

	/** Soma os meses nos totais do ano. */
	public void calcularTotais() {
		// Both totals are rebuilt from scratch each time, so they cannot drift. For example,
		// January 1000 plus March 500 gives 1500.
		BigDecimal receita = BigDecimal.ZERO;
		BigDecimal despesa = BigDecimal.ZERO;
		for (MesReceitaDespesa mes : meses) {
			receita = receita.add(mes.getReceitaBruta().getConteudo());
			despesa = despesa.add(mes.getDespesaCusteio().getConteudo());
		}
		totalReceitaBruta.setConteudo(receita);
		totalDespesaCusteio.setConteudo(despesa);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/** Os doze meses, de janeiro (0) a dezembro (11). */
	public MesReceitaDespesa[] getMeses() {
		return meses;
	}

	public MesReceitaDespesa getMes(int indice) {
		return meses[indice];
	}

	public Valor getTotalReceitaBruta() {
		return totalReceitaBruta;
	}

	public Valor getTotalDespesaCusteio() {
		return totalDespesaCusteio;
	}

	/** Vazio quando nenhum mês tem receita ou despesa. */
	@Override
	public boolean isVazio() {
		// Empty only when all twelve months are empty. The totals do not count.
		for (MesReceitaDespesa mes : meses) {
			if (!mes.isVazio()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void clear() {
		for (MesReceitaDespesa mes : meses) {
			mes.clear();
		}
	}
}
