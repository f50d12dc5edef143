package serpro.ppgd.irpf.atividaderural;

import java.math.BigDecimal;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * A movimentação de uma espécie do rebanho no ano, em cabeças: o estoque inicial, as aquisições,
 * os nascimentos, o consumo e as perdas, as vendas e o estoque final, que o item calcula (inicial +
 * aquisições + nascimentos - consumo e perdas - vendas) e que não se edita.
 */
public class ItemMovimentacaoRebanho extends ObjetoNegocio {

	/**
	 * The species name is set once by the constructor and made read-only. isVazio ignores it.
	 */
	private final Alfa especie = new Alfa(this, "Espécie");
	private final Valor estoqueInicial = new Valor(this, "Estoque inicial", 0);
	private final Valor aquisicoes = new Valor(this, "Aquisições no ano", 0);
	private final Valor nascimentos = new Valor(this, "Nascimentos no ano", 0);
	private final Valor consumoPerdas = new Valor(this, "Consumo e perdas no ano", 0);
	private final Valor vendas = new Valor(this, "Vendas no ano", 0);
	/**
	 * This is the only computed column. No observer is attached to it, so writing it never starts
	 * another calculation.
	 */
	private final Valor estoqueFinal = new Valor(this, "Estoque final", 0);

	public ItemMovimentacaoRebanho() {
		this("");
	}

	public ItemMovimentacaoRebanho(String nomeEspecie) {
		especie.setConteudo(nomeEspecie);
		especie.setReadOnly(true);
		estoqueFinal.setReadOnly(true);
		// One observer is shared by the five input quantities, so any edit recomputes the final
		// stock. For example, 100 + 20 + 30 - 10 - 40 = 100.
		Observador calculo = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				calcularEstoqueFinal();
			}
		};
		for (Valor v : new Valor[] { estoqueInicial, aquisicoes, nascimentos, consumoPerdas, vendas }) {
			v.addObservador(calculo);
		}
		estoqueFinal.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// A negative final stock means more heads left than the herd had. It is an error,
				// not a warning.
				return estoqueFinal.getConteudo().signum() < 0 ? ImovelAR.erro(MensagensIf.AR_MOVIMENTACAO_REBANHO, this) : null;
			}
		});
	}

	/** Estoque final = inicial + aquisições + nascimentos - consumo e perdas - vendas. */
	public void calcularEstoqueFinal() {
		BigDecimal v = estoqueInicial.getConteudo().add(aquisicoes.getConteudo()).add(nascimentos.getConteudo())
				.subtract(consumoPerdas.getConteudo()).subtract(vendas.getConteudo());
		estoqueFinal.setConteudo(v);
	}

	/** Vazio quando nenhuma quantidade foi informada (o nome da espécie é fixo). */
	@Override
	public boolean isVazio() {
		// Only the quantities count. The species name is always filled, so including it would make
		// every row look non-empty.
		for (Informacao<?> info : getRecursos()) {
			if (info != especie && !info.isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Zera as quantidades; o nome da espécie fica. */
	@Override
	public void clear() {
		for (Valor v : getQuantidades()) {
			v.clear();
		}
	}

	/** As quantidades, na ordem das colunas da movimentação (a última é o estoque final). */
	public Valor[] getQuantidades() {
		// Returns a new array on each call. The order matches the columns, and the final stock is
		// always last.
		return new Valor[] { estoqueInicial, aquisicoes, nascimentos, consumoPerdas, vendas, estoqueFinal };
	}

	public Alfa getEspecie() {
		return especie;
	}

	public Valor getEstoqueInicial() {
		return estoqueInicial;
	}

	public Valor getEstoqueFinal() {
		return estoqueFinal;
	}
}
