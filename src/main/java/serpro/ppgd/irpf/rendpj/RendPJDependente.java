package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um rendimento tributável recebido de pessoa jurídica por um dependente: os campos do rendimento
 * do titular e o CPF do dependente que o recebeu.
 */
public class RendPJDependente extends RendPJTitular {

	public static final String FICHA = "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelos Dependentes";

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	public RendPJDependente() {
		// super(FICHA) runs before cpf exists, because field initializers run after the super
		// constructor, so cpf gets its ficha here.
		super(FICHA);
		cpf.setFicha(FICHA);
		cpf.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.REND_PJ_DEPENDENTE_CPF_BRANCO));
		cpf.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.REND_PJ_DEPENDENTE_CPF_INVALIDO));
	}

	public CPF getCpf() {
		return cpf;
	}
}
