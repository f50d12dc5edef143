/*
 * Builds one donation record by attaching validators to its fields in the constructor, all at
 * error severity; each rule reads the fields only when validation runs, so it sees the current
 * values whatever order they are filled in. The record's form name is set last.
 */
package serpro.ppgd.irpf.doacoes;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.irpf.rendpj.NI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Uma doação efetuada: o código da doação (o texto do campo é o código puro, como "40", que
 * CalculosDeducoesIncentivos compara), o beneficiário, o valor pago e a parcela não dedutível.
 */
public class Doacao extends ObjetoNegocio {

	public static final String FICHA = "Doações Efetuadas";

	private final Codigo codigo = new Codigo(this, "Código");
	private final NI niBeneficiario = new NI(this, "CPF/CNPJ do Beneficiário");
	private final Alfa nomeBeneficiario = new Alfa(this, "Nome do Beneficiário", 60);
	private final Valor valorPago = new Valor(this, "Valor Pago");
	private final Valor parcelaNaoDedutivel = new Valor(this, "Parcela não Dedutível");

	public Doacao() {
		codigo.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.DOACAO_CODIGO_BRANCO));
		// An empty beneficiary CPF/CNPJ passes; only a filled number that is not valid is flagged.
		niBeneficiario.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CPF_CNPJ_INVALIDO,
				() -> !niBeneficiario.isVazio() && !niBeneficiario.isValido()));
		// Fails for zero as well as empty, since the amount must be strictly above 0,00.
		valorPago.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.DOACAO_VALOR_PAGO_BRANCO,
				() -> !valorPago.comparacao(">", "0,00")));
		parcelaNaoDedutivel.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// A value equal to the amount paid passes; for example, 100,00 paid with 100,01
				// non-deductible fails.
				if (parcelaNaoDedutivel.comparacao(">", valorPago)) {
					return new RetornoValidacao("A parcela não dedutível não pode ser maior que o valor pago.",
							getSeveridade());
				}
				return null;
			}
		});
		setFicha(FICHA);
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public NI getNiBeneficiario() {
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
