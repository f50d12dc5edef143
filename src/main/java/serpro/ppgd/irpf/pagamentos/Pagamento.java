package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Um pagamento efetuado (despesa dedutível ou informativa): código, beneficiário e valores.
 */
public class Pagamento extends ObjetoNegocio {

	private final Codigo codigo = new Codigo(this, "Código");
	private final Alfa niBeneficiario = new Alfa(this, "CPF/CNPJ do Beneficiário", 14);
	private final Alfa nomeBeneficiario = new Alfa(this, "Nome do Beneficiário", 60);
	private final Valor valorPago = new Valor(this, "Valor Pago");
	private final Valor parcelaNaoDedutivel = new Valor(this, "Parcela não Dedutível");

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getNiBeneficiario() {
		return niBeneficiario;
	}

	public Alfa getNomeBeneficiario() {
		return nomeBeneficiario;
	}

	public Valor getValorPago() {
		return valorPago;
	}

	public Valor getParcelaNaoDedutivel() {
		return parcelaNaoDedutivel;
	}
}
