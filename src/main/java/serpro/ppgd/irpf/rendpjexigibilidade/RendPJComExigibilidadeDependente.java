package serpro.ppgd.irpf.rendpjexigibilidade;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um rendimento de pessoa jurídica com exigibilidade suspensa recebido por um dependente: os campos
 * do rendimento do titular e o CPF do dependente.
 */
public class RendPJComExigibilidadeDependente extends RendPJComExigibilidadeTitular {

	public static final String FICHA = "Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelos Dependentes com Exigibilidade Suspensa";

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	public RendPJComExigibilidadeDependente() {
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
