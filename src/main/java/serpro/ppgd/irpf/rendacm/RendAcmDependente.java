package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um rendimento recebido acumuladamente por um dependente: os campos do rendimento do titular e o
 * CPF do dependente.
 */
public class RendAcmDependente extends RendAcmTitular {

	public static final String FICHA = "Rendimentos Recebidos Acumuladamente pelos Dependentes";

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	public RendAcmDependente() {
		// The cpf field is initialized only after the superclass constructor returns, so it is
		// given the ficha here directly.
		super(FICHA);
		cpf.setFicha(FICHA);
		// Unlike the optional beneficiary CPF in ItemQuadroAuxiliarAb, every dependent item must
		// have a valid CPF.
		cpf.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_BRANCO));
		cpf.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_INVALIDO));
	}

	public CPF getCpf() {
		return cpf;
	}
}
