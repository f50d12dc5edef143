/*
 * Pagamento holds one paid expense's fields and attaches their validators in the constructor; each
 * condition lambda is written to be true in the failing case, paired with the message to show.
 * setFicha ties the object to the Pagamentos ficha.
 */
package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.irpf.rendpj.NI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um pagamento efetuado (despesa dedutível ou informativa): código, beneficiário e valores. O
 * código, o beneficiário (CPF ou CNPJ válido e nome) e o valor pago são obrigatórios; a parcela não
 * dedutível (reembolsada) não passa do valor pago.
 */
public class Pagamento extends ObjetoNegocio {

	private final Codigo codigo = new Codigo(this, "Código");
	private final Alfa niBeneficiario = new Alfa(this, "CPF/CNPJ do Beneficiário", 14);
	private final Alfa nomeBeneficiario = new Alfa(this, "Nome do Beneficiário", 60);
	private final Valor valorPago = new Valor(this, "Valor Pago");
	private final Valor parcelaNaoDedutivel = new Valor(this, "Parcela não Dedutível");

	public Pagamento() {
		codigo.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.PAGAMENTO_CODIGO_BRANCO));
		niBeneficiario.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.PAGAMENTO_NI_BENEFICIARIO_BRANCO));
		// The digit check runs only on a filled field, so an empty one reports just the blank
		// message from the line above, not both.
		niBeneficiario.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.PAGAMENTO_NI_BENEFICIARIO_INVALIDO,
				() -> !niBeneficiario.isVazio() && !isNIValido(niBeneficiario.naoFormatado())));
		nomeBeneficiario.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.PAGAMENTO_BENEFICIARIO_BRANCO));
		// Zero counts as missing: "0,00" is not greater than "0,00", so a payment of 0,00 fails
		// here.
		valorPago.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.PAGAMENTO_VALOR_PAGO_BRANCO,
				() -> !valorPago.comparacao(">", "0,00")));
		// Compared against the current valor pago: paid 100,00 with 150,00 reimbursed fails, while
		// 100,00 and 100,00 passes.
		parcelaNaoDedutivel.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.PAGAMENTO_VALOR_REEMBOLSADO,
				() -> parcelaNaoDedutivel.comparacao(">", valorPago)));
		setFicha(Pagamentos.FICHA);
	}

	/** CPF (11 dígitos) ou CNPJ (14 dígitos) de dígitos verificadores corretos. */
	private static boolean isNIValido(String texto) {
		// Punctuation is dropped first, so "123.456.789-09" gives 11 digits and goes to the CPF
		// check; any other length, 12 digits included, is checked as a CNPJ.
		String ni = texto.replaceAll("[^0-9]", "");
		return ni.length() == 11 ? CPF.validaCPF(ni) : NI.validaCNPJ(ni);
	}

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
