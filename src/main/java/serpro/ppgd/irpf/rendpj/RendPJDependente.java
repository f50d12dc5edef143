package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um rendimento tributável recebido de pessoa jurídica por um dependente: os campos do rendimento
 * do titular e o CPF do dependente que o recebeu.
 */
public class RendPJDependente extends RendPJTitular {

	public static final String FICHA = "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelos Dependentes";

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	public RendPJDependente() {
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
