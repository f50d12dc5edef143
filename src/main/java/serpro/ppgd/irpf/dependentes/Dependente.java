package serpro.ppgd.irpf.dependentes;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um dependente da declaração: o código da relação de dependência, o nome, a data de nascimento e
 * o CPF, todos obrigatórios. As regras que olham o resto da declaração (CPF repetido, igual ao do
 * titular ou ao de um alimentando) estão em ValidacoesCruzadasDeclaracao.
 */
public class Dependente extends ObjetoNegocio {

	private final Codigo codigo = new Codigo(this, "Código");

	private final Alfa nome = new Alfa(this, "Nome", 60);

	private final Data dataNascimento = new Data(this, "Data de Nascimento");

	private final CPF cpfDependente = new CPF(this, "CPF");

	public Dependente() {
		// Each required field gets a blank check; date and CPF also get a format check, each with
		// its own message.
		codigo.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CODIGO_BRANCO));
		nome.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_NOME_BRANCO));
		dataNascimento.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_DATA_BRANCO));
		dataNascimento.addValidador(new ValidadorDataIRPF(ValidadorDefault.ERRO, MensagensIf.DATA_NASCIMENTO_INVALIDA));
		cpfDependente.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_BRANCO));
		cpfDependente.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_INVALIDO));
		setFicha(Dependentes.FICHA);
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
