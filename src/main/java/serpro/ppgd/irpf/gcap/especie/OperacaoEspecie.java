package serpro.ppgd.irpf.gcap.especie;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Uma operação com a moeda estrangeira mantida em espécie: uma entrada (compra, tipo "1") ou uma
 * saída (alienação, tipo "2"), com a data, a quantidade de moeda e o valor em reais (o custo total
 * da aquisição na entrada, o valor recebido na alienação); na saída, também o valor da alienação em
 * dólares, que conta para o limite de isenção. O custo da alienação, o ganho de capital e o saldo
 * depois da operação (quantidade, valor acumulado e custo médio ponderado unitário) são calculados
 * pela coleção das operações da moeda (ColecaoOperacaoEspecie), na ordem das operações.
 */
public class OperacaoEspecie extends ObjetoNegocio {

	public static final String TIPO_ENTRADA = "1";
	public static final String TIPO_SAIDA = "2";

	/** Os tipos de operação (código, descrição). */
	public static final List<ElementoTabela> TIPOS = Arrays.asList(new ElementoTabela(TIPO_ENTRADA, "Entrada"),
			new ElementoTabela(TIPO_SAIDA, "Saída"));

	private final Data data = new Data(this, "Data da Operação");
	private final Codigo tipo = new Codigo(this, "Tipo da Operação", TIPOS);
	private final Valor quantidade = new Valor(this, "Quantidade de Moeda Estrangeira");
	private final Valor valor = new Valor(this, "Valor da Operação (R$)");
	private final Valor valorDolar = new Valor(this, "Valor da Alienação em Dólar (US$)");
	private final Valor custoAlienacao = new Valor(this, "Custo da Alienação (R$)");
	private final Valor ganhoCapital = new Valor(this, "Ganho de Capital (R$)");
	private final Valor estoque = new Valor(this, "Quantidade em Estoque");
	private final Valor saldo = new Valor(this, "Valor Acumulado (R$)");
	private final Valor custoMedio = new Valor(this, "Custo Médio Ponderado Unitário", 4);

	/** A quantidade em estoque antes da operação, posta pelo cálculo da coleção (para a validação da saída). */
	private transient BigDecimal estoqueAnterior = BigDecimal.ZERO;

	public OperacaoEspecie() {
		custoAlienacao.setReadOnly(true);
		ganhoCapital.setReadOnly(true);
		estoque.setReadOnly(true);
		saldo.setReadOnly(true);
		custoMedio.setReadOnly(true);
		quantidade.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Compares against the stock set by the collection's last calculation. Until that
				// has run, the value is zero, so any positive sale quantity fails.
				if (isSaida() && quantidade.getConteudo().compareTo(estoqueAnterior) > 0) {
					return new RetornoValidacao("A quantidade alienada em " + data.formatado()
							+ " é maior que a quantidade de moeda estrangeira em estoque.", getSeveridade());
				}
				return null;
			}
		});
	}

	/** True na compra (entrada) de moeda. */
	public boolean isEntrada() {
		// Compares the unformatted code. An empty or unknown type is neither an entry nor an exit.
		return TIPO_ENTRADA.equals(tipo.naoFormatado());
	}

	/** True na alienação (saída) de moeda. */
	public boolean isSaida() {
		return TIPO_SAIDA.equals(tipo.naoFormatado());
	}

	/** Guarda o estoque anterior à operação (feito pelo cálculo da coleção). */
	void atribuirEstoqueAnterior(BigDecimal estoqueAnterior) {
		this.estoqueAnterior = estoqueAnterior;
	}

	public Data getData() {
		return data;
	}

	public Codigo getTipo() {
		return tipo;
	}

	public Valor getQuantidade() {
		return quantidade;
	}

	/** O custo total da aquisição (entrada) ou o valor recebido na alienação (saída), em reais. */
	public Valor getValor() {
		return valor;
	}

	/** O valor da alienação em dólares dos Estados Unidos (só na saída). */
	public Valor getValorDolar() {
		return valorDolar;
	}

	/** O custo da moeda alienada: a quantidade pelo custo médio ponderado (só na saída). */
	public Valor getCustoAlienacao() {
		return custoAlienacao;
	}

	/** O valor da alienação menos o custo (só na saída). */
	public Valor getGanhoCapital() {
		return ganhoCapital;
	}

	/** A quantidade de moeda depois da operação. */
	public Valor getEstoque() {
		return estoque;
	}

	/** O valor acumulado (custo) da moeda em estoque depois da operação. */
	public Valor getSaldo() {
		return saldo;
	}

	/** O custo médio ponderado unitário depois da operação (valor acumulado / quantidade). */
	public Valor getCustoMedio() {
		return custoMedio;
	}
}
