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

	private final Valor baseCalculo = new Valor(this, "Base de Cálculo do Imposto");
	private final Valor impostoDevido = new Valor(this, "Imposto Devido");
	private final Valor impostoPago = new Valor(this, "Total do Imposto Pago");
	private final Valor impostoRestituir = new Valor(this, "Imposto a Restituir");
	private final Valor saldoImpostoPagar = new Valor(this, "Saldo de Imposto a Pagar");
	private final Valor aliquotaEfetiva = new Valor(this, "Alíquota Efetiva (%)");
	private final Inteiro numQuotas = new Inteiro(this, "Número de Quotas");
	private final Valor valorQuota = new Valor(this, "Valor da Quota");
	private final Alfa debitoAutomatico = new Alfa(this, "Débito Automático");
	private final Alfa indicadorPrimeiraQuota = new Alfa(this, "Débito Automático da Primeira Quota");

	public Valor getBaseCalculo() {
		return baseCalculo;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	/** O imposto devido do modelo, depois das deduções de incentivo. */
	public Valor getImposto() {
		return impostoDevido;
	}

	/** O resultado do modelo para o contribuinte: a restituir menos a pagar. */
	public Valor getResultado() {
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
}
