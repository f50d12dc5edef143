package serpro.ppgd.irpf.rendpjexigibilidade;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um rendimento de pessoa jurídica com exigibilidade suspensa recebido por um dependente: os campos
 * do rendimento do titular e o CPF do dependente.
 */
public class RendPJComExigibilidadeDependente extends RendPJComExigibilidadeTitular {

	public static final String FICHA = "Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelos Dependentes com Exigibilidade Suspensa";

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	public RendPJComExigibilidadeDependente() {
		super(FICHA);
		cpf.setFicha(FICHA);
		cpf.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (cpf.isVazio()) {
					return new RetornoValidacao("CPF do dependente não informado.", getSeveridade());
				}
				if (!cpf.isValido()) {
					return new RetornoValidacao("CPF do dependente inválido.", getSeveridade());
				}
				return null;
			}
		});
	}

	public CPF getCpf() {
		return cpf;
	}
}
