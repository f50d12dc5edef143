package serpro.ppgd.irpf.alimentandos;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * Um alimentando: a pessoa a quem o contribuinte paga pensão alimentícia, com o nome, a data de
 * nascimento e o CPF.
 */
public class Alimentando extends ObjetoNegocio {

	private final Alfa nome = new Alfa(this, "Nome", 60);

	private final Data dataNascimento = new Data(this, "Data de Nascimento");

	private final CPF cpf = new CPF(this, "CPF");

	public Alimentando() {
		nome.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (nome.naoFormatado().trim().isEmpty()) {
					return new RetornoValidacao("Nome do alimentando não informado.", getSeveridade());
				}
				return null;
			}
		});
		dataNascimento.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (dataNascimento.isVazio()) {
					return new RetornoValidacao("Data de nascimento do alimentando não informada.", getSeveridade());
				}
				if (!dataNascimento.isValida()) {
					return new RetornoValidacao("Data de nascimento do alimentando inválida.", getSeveridade());
				}
				return null;
			}
		});
		cpf.addValidador(new ValidadorCPF(ValidadorDefault.ERRO));
		setFicha(Alimentandos.FICHA);
	}

	public Alfa getNome() {
		return nome;
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public CPF getCpf() {
		return cpf;
	}
}
