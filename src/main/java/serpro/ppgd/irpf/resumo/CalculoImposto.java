package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * O cálculo do imposto da declaração: imposto devido, imposto a restituir ou saldo a pagar, e o
 * pagamento do saldo em quotas.
 */
public class CalculoImposto extends ObjetoNegocio {

	/**
	 * Never negative: CalculosResumo clears it when the deductions or the discount exceed the
	 * income.
	 */
	private final Valor baseCalculo = new Valor(this, "Base de Cálculo do Imposto");
	private final Valor impostoDevido = new Valor(this, "Imposto Devido");
	private final Valor impostoPago = new Valor(this, "Total do Imposto Pago");
	/**
	 * After a calculation, at most one of impostoRestituir and saldoImpostoPagar is non-zero. A
	 * zero balance leaves both at zero.
	 */
	private final Valor impostoRestituir = new Valor(this, "Imposto a Restituir");
	private final Valor saldoImpostoPagar = new Valor(this, "Saldo de Imposto a Pagar");
	/**
	 * This is devidoI × 100 / rendimentos, at 6 decimals, without the RRA tax. For example,
	 * 3.000,00 on 60.000,00 gives 5. It stays empty when the income is zero.
	 */
	private final Valor aliquotaEfetiva = new Valor(this, "Alíquota Efetiva (%)");
	/**
	 * Only the chosen calculation's value matters. CalculosResumo sets it to 1 when it is empty or
	 * below 1, and it also observes this field, so writing it triggers a recalculation.
	 */
	private final Inteiro numQuotas = new Inteiro(this, "Número de Quotas");
	private final Valor valorQuota = new Valor(this, "Valor da Quota");
	/**
	 * DadosBancarios treats the debit as authorized only when this equals
	 * DadosBancarios.DEBITO_AUTORIZADO.
	 */
	private final Alfa debitoAutomatico = new Alfa(this, "Débito Automático");
	private final Alfa indicadorPrimeiraQuota = new Alfa(this, "Débito Automático da Primeira Quota");

	public Valor getBaseCalculo() {
		return baseCalculo;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	/** O imposto devido do modelo pela tabela progressiva, antes das deduções de incentivo. */
	public Valor getImposto() {
		// This is the same object as getImpostoDevido(), so a write through either getter changes
		// both.
		return impostoDevido;
	}

	/** O resultado do modelo para o contribuinte: a restituir menos a pagar. */
	public Valor getResultado() {
		// Computed on each call, not stored. Only one side is non-zero, so a refund comes out
		// positive and an amount due negative. For example, restituir 0 and saldo 350,00 give
		// -350,00.
		return impostoRestituir.operacao('-', saldoImpostoPagar);
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}

	public Valor getImpostoRestituir() {
		return impostoRestituir;
	}

	public Valor getSaldoImpostoPagar() {
		return saldoImpostoPagar;
	}

	public Valor getAliquotaEfetiva() {
		return aliquotaEfetiva;
	}

	public Inteiro getNumQuotas() {
		return numQuotas;
	}

	public Valor getValorQuota() {
		return valorQuota;
	}

	public Alfa getDebitoAutomatico() {
		return debitoAutomatico;
	}

	public Alfa getIndicadorPrimeiraQuota() {
		return indicadorPrimeiraQuota;
	}

	/** Os rendimentos tributáveis que entram no ajuste (PJ, PF e exterior, RRA na opção pelo ajuste). */
	private final Valor totalRendimentosTributaveis = new Valor(this, "Total dos Rendimentos Tributáveis");

	/** Dedução: a contribuição à previdência oficial (só no modelo completo). */
	private final Valor previdenciaOficial = new Valor(this, "Contribuição à Previdência Oficial");

	/** Dedução: o número de dependentes vezes a dedução por dependente (só no modelo completo). */
	private final Valor deducaoDependentes = new Valor(this, "Dedução com Dependentes");

	/** Dedução: a pensão alimentícia paga (só no modelo completo). */
	private final Valor pensaoAlimenticia = new Valor(this, "Pensão Alimentícia Paga");

	/** Dedução: o livro-caixa, até o rendimento do trabalho não assalariado (só no modelo completo). */
	private final Valor livroCaixa = new Valor(this, "Livro Caixa");

	/** O total das deduções legais (zero no modelo simplificado). */
	private final Valor totalDeducoes = new Valor(this, "Total das Deduções");

	/** O desconto simplificado (zero no modelo completo). */
	private final Valor descontoSimplificado = new Valor(this, "Desconto Simplificado");

	/** A dedução de incentivo aceita (só no modelo completo). */
	private final Valor deducaoIncentivo = new Valor(this, "Dedução de Incentivo");

	/** O imposto depois da dedução de incentivo. */
	private final Valor impostoDevidoI = new Valor(this, "Imposto Devido I");

	/** O imposto devido dos rendimentos recebidos acumuladamente na opção exclusiva. */
	private final Valor impostoDevidoRRA = new Valor(this, "Imposto Devido RRA");

	/** O imposto devido I mais o imposto devido RRA. */
	private final Valor totalImpostoDevido = new Valor(this, "Total do Imposto Devido");

	/** Imposto pago: o retido na fonte pelas pessoas jurídicas (titular e dependentes). */
	private final Valor impostoRetidoFonte = new Valor(this, "Imposto Retido na Fonte");

	/** Imposto pago: o carnê-leão (DARF pago) do titular e dos dependentes. */
	private final Valor carneLeao = new Valor(this, "Carnê-Leão");

	/** Imposto pago: o imposto complementar. */
	private final Valor impostoComplementar = new Valor(this, "Imposto Complementar");

	/** Imposto pago: o imposto pago no exterior. */
	private final Valor impostoPagoExterior = new Valor(this, "Imposto Pago no Exterior");

	/** Imposto pago: o retido na fonte da Lei nº 11.033/2004. */
	private final Valor impostoRetidoFonteLei11033 = new Valor(this, "Imposto Retido na Fonte (Lei nº 11.033/2004)");

	/** Imposto pago: o retido na fonte dos rendimentos recebidos acumuladamente. */
	private final Valor impostoRetidoRRA = new Valor(this, "Imposto Retido RRA");

	public Valor getTotalRendimentosTributaveis() {
		return totalRendimentosTributaveis;
	}

	public Valor getPrevidenciaOficial() {
		return previdenciaOficial;
	}

	public Valor getDeducaoDependentes() {
		return deducaoDependentes;
	}

	public Valor getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public Valor getLivroCaixa() {
		return livroCaixa;
	}

	public Valor getTotalDeducoes() {
		return totalDeducoes;
	}

	public Valor getDescontoSimplificado() {
		return descontoSimplificado;
	}

	public Valor getDeducaoIncentivo() {
		return deducaoIncentivo;
	}

	public Valor getImpostoDevidoI() {
		return impostoDevidoI;
	}

	public Valor getImpostoDevidoRRA() {
		return impostoDevidoRRA;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Valor getCarneLeao() {
		return carneLeao;
	}

	public Valor getImpostoComplementar() {
		return impostoComplementar;
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public Valor getImpostoRetidoFonteLei11033() {
		return impostoRetidoFonteLei11033;
	}

	public Valor getImpostoRetidoRRA() {
		return impostoRetidoRRA;
	}
}
