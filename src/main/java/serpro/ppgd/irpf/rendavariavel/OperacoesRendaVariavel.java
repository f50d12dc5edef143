package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Uma coluna da apuração mensal de renda variável (operações comuns ou day-trade): o ganho ou a
 * perda de cada mercado (à vista, opções, futuro e a termo, podendo ser negativos) e a apuração que
 * deles sai: resultado líquido, resultado negativo até o mês anterior, base de cálculo, prejuízo a
 * compensar, alíquota e imposto devido (ver calcular).
 */
public class OperacoesRendaVariavel extends ObjetoNegocio {

	public static final String RESULTADO_LIQUIDO = "Resultado Líquido do Mês";
	public static final String RESULTADO_NEGATIVO_ANTERIOR = "Resultado Negativo até o Mês Anterior";
	public static final String BASE_CALCULO = "Base de Cálculo do Imposto";
	public static final String PREJUIZO_COMPENSAR = "Prejuízo a Compensar";
	public static final String ALIQUOTA = "Alíquota do Imposto";
	public static final String IMPOSTO_DEVIDO = "Imposto Devido";

	private final Valor mercadoVistaAcoes = new Valor(this, "Mercado à Vista - Ações");
	private final Valor mercadoVistaOuro = new Valor(this, "Mercado à Vista - Ouro");
	private final Valor mercadoVistaOuroForaBolsa = new Valor(this, "Mercado à Vista - Ouro Ativo Financeiro Fora de Bolsa");
	private final Valor mercadoOpcoesAcoes = new Valor(this, "Mercado de Opções - Ações");
	private final Valor mercadoOpcoesOuro = new Valor(this, "Mercado de Opções - Ouro");
	private final Valor mercadoOpcoesForaBolsa = new Valor(this, "Mercado de Opções - Fora de Bolsa");
	private final Valor mercadoOpcoesOutros = new Valor(this, "Mercado de Opções - Outros");
	private final Valor mercadoFuturoDolar = new Valor(this, "Mercado Futuro - Dólar dos Estados Unidos");
	private final Valor mercadoFuturoIndices = new Valor(this, "Mercado Futuro - Índices");
	private final Valor mercadoFuturoJuros = new Valor(this, "Mercado Futuro - Juros");
	private final Valor mercadoFuturoOutros = new Valor(this, "Mercado Futuro - Outros");
	private final Valor mercadoTermoAcoesOuro = new Valor(this, "Mercado a Termo - Ações/Ouro");
	private final Valor mercadoTermoOutros = new Valor(this, "Mercado a Termo - Outros");

	private final Valor resultadoLiquido = new Valor(this, RESULTADO_LIQUIDO);
	private final Valor resultadoNegativoAnterior = new Valor(this, RESULTADO_NEGATIVO_ANTERIOR);
	private final Valor baseCalculo = new Valor(this, BASE_CALCULO);
	private final Valor prejuizoCompensar = new Valor(this, PREJUIZO_COMPENSAR);
	private final Valor aliquota = new Valor(this, ALIQUOTA);
	private final Valor impostoDevido = new Valor(this, IMPOSTO_DEVIDO);

	/** A alíquota desta coluna (em %); não é gravada, vem de quem cria a coluna. */
	private final transient String aliquotaColuna;

	/** Uma coluna de operações comuns. */
	public OperacoesRendaVariavel() {
		// The no-argument column always takes the common-operations rate; day-trade needs the
		// other constructor.
		this(RegrasRendaVariavel.ALIQUOTA_OPERACOES_COMUNS);
	}

	/** Uma coluna cuja alíquota (em %) é a dada. */
	public OperacoesRendaVariavel(String aliquotaColuna) {
		this.aliquotaColuna = aliquotaColuna;
		// Shows the rate from creation, before any calcular runs.
		aliquota.setConteudo(aliquotaColuna);
		for (Valor calculado : getCamposCalculados()) {
			calculado.setReadOnly(true);
		}
		// The loss carried in is a positive amount, while the markets may be negative.
		resultadoNegativoAnterior.addValidador(new ValidadorNaoNegativo(ValidadorDefault.ERRO));
	}

	/** Os ganhos e perdas dos mercados, na ordem do demonstrativo. */
	public Valor[] getMercados() {
		return new Valor[] { mercadoVistaAcoes, mercadoVistaOuro, mercadoVistaOuroForaBolsa, mercadoOpcoesAcoes,
				mercadoOpcoesOuro, mercadoOpcoesForaBolsa, mercadoOpcoesOutros, mercadoFuturoDolar, mercadoFuturoIndices,
				mercadoFuturoJuros, mercadoFuturoOutros, mercadoTermoAcoesOuro, mercadoTermoOutros };
	}

	/** Os campos que a apuração calcula (o resultado negativo anterior só se informa em janeiro). */
	public Valor[] getCamposCalculados() {
		// A new array on each call. resultadoNegativoAnterior is not here, so it stays typeable;
		// calcular overwrites it whenever there is a previous month.
		return new Valor[] { resultadoLiquido, baseCalculo, prejuizoCompensar, aliquota, impostoDevido };
	}

	/**
	 * Apura a coluna: o resultado líquido é a soma dos mercados; o resultado negativo anterior é o
	 * prejuízo a compensar do mês anterior (em janeiro, sem mês anterior, fica o informado, vindo do
	 * ano anterior); a base e o prejuízo a compensar saem de RegrasRendaVariavel.apurarBaseCalculo;
	 * o imposto devido é a base pela alíquota da coluna.
	 */
	public void calcular(OperacoesRendaVariavel mesAnterior) {
		// Starts empty and adds each market with its sign. For example, ações 1.000,00 and opções
		// -300,00 give 700,00.
		Valor soma = new Valor();
		for (Valor mercado : getMercados()) {
			soma.append('+', mercado);
		}
		resultadoLiquido.setConteudo(soma);
		// In January (null) the typed value from the previous year stays.
		if (mesAnterior != null) {
			resultadoNegativoAnterior.setConteudo(mesAnterior.getPrejuizoCompensar());
		}
		// Element 0 is the base of calculation, and element 1 is the loss carried to the next
		// month.
		Valor[] apuracao = RegrasRendaVariavel.apurarBaseCalculo(resultadoLiquido, resultadoNegativoAnterior);
		baseCalculo.setConteudo(apuracao[0]);
		prejuizoCompensar.setConteudo(apuracao[1]);
		// Set again on every run, so anything loaded or typed into the field is replaced by the
		// column's rate.
		aliquota.setConteudo(aliquotaColuna);
		// Uses the column's rate, not the field, so the tax does not depend on what the field
		// holds.
		impostoDevido.setConteudo(RegrasRendaVariavel.calcularImposto(baseCalculo, aliquotaColuna));
	}

	/** Sem ganho ou perda em nenhum mercado e sem resultado negativo anterior. */
	@Override
	public boolean isVazio() {
		for (Valor mercado : getMercados()) {
			if (!mercado.isVazio()) {
				return false;
			}
		}
		// The loss carried in counts as information; computed fields do not.
		return resultadoNegativoAnterior.isVazio();
	}

	/** Limpa os valores informados; a apuração se refaz por quem observa a coluna. */
	@Override
	public void clear() {
		for (Valor mercado : getMercados()) {
			mercado.clear();
		}
		resultadoNegativoAnterior.clear();
	}

	/** Atribui a ficha e a aba dadas a todos os campos, para as pendências. */
	void atribuirFicha(String ficha, String aba) {
		DemonstrativoRendaVariavelAb.atribuirFicha(this, ficha, aba);
	}

	public Valor getMercadoVistaAcoes() {
		return mercadoVistaAcoes;
	}

	public Valor getMercadoVistaOuro() {
		return mercadoVistaOuro;
	}

	public Valor getMercadoOpcoesAcoes() {
		return mercadoOpcoesAcoes;
	}

	public Valor getMercadoFuturoIndices() {
		return mercadoFuturoIndices;
	}

	public Valor getMercadoTermoOutros() {
		return mercadoTermoOutros;
	}

	public Valor getResultadoLiquido() {
		return resultadoLiquido;
	}

	public Valor getResultadoNegativoAnterior() {
		return resultadoNegativoAnterior;
	}

	public Valor getBaseCalculo() {
		return baseCalculo;
	}

	public Valor getPrejuizoCompensar() {
		return prejuizoCompensar;
	}

	public Valor getAliquota() {
		return aliquota;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}
}
