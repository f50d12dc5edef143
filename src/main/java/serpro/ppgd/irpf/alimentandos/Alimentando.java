package serpro.ppgd.irpf.alimentandos;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um alimentando: a pessoa a quem o contribuinte paga pensão alimentícia, com o nome, a data de
 * nascimento e o CPF, todos obrigatórios. As regras que olham o resto da declaração (CPF repetido,
 * igual ao do titular ou ao de um dependente, nome repetido) estão em ValidacoesCruzadasDeclaracao.
 */
public class Alimentando extends ObjetoNegocio {

	private final Alfa nome = new Alfa(this, "Nome", 60);

	private final Data dataNascimento = new Data(this, "Data de Nascimento");

	private final CPF cpf = new CPF(this, "CPF");

	public Alimentando() {
		// Each field gets its not-null rule before its format rule (date, CPF check digits), all
		// at error severity.
		nome.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.ALIMENTANDO_NOME_BRANCO));
		dataNascimento.addValidador(
				ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.ALIMENTANDO_DATA_NASCIMENTO_BRANCO));
		dataNascimento.addValidador(new ValidadorDataIRPF(ValidadorDefault.ERRO, MensagensIf.DATA_NASCIMENTO_INVALIDA));
		cpf.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.ALIMENTANDO_CPF_BRANCO));
		cpf.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.ALIMENTANDO_CPF_INVALIDO));
		// Each item carries the ficha name of the Alimentandos list, so its pending issues fall
		// under that ficha.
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
