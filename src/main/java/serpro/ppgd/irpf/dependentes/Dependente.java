package serpro.ppgd.irpf.dependentes;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * Um dependente da declaração: o código da relação de dependência, o nome, a data de nascimento e
 * o CPF.
 */
public class Dependente extends ObjetoNegocio {

	private final Codigo codigo = new Codigo(this, "Código");

	private final Alfa nome = new Alfa(this, "Nome", 60);

	private final Data dataNascimento = new Data(this, "Data de Nascimento");

	private final CPF cpfDependente = new CPF(this, "CPF");

	public Dependente() {
		codigo.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (codigo.isVazio()) {
					return new RetornoValidacao("Código da relação de dependência não informado.", getSeveridade());
				}
				return null;
			}
		});
		nome.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (nome.naoFormatado().trim().isEmpty()) {
					return new RetornoValidacao("Nome do dependente não informado.", getSeveridade());
				}
				return null;
			}
		});
		dataNascimento.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (!dataNascimento.isVazio() && !dataNascimento.isValida()) {
					return new RetornoValidacao("Data de nascimento inválida.", getSeveridade());
				}
				return null;
			}
		});
		cpfDependente.addValidador(new ValidadorCPF(ValidadorDefault.ERRO));
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getNome() {
		return nome;
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}
}
