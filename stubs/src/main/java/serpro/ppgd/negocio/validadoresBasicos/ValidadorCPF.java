/*
 * Stand-in for the in-house framework's CPF validator (serpro.ppgd.negocio.validadoresBasicos): a
 * filled field whose check digits are wrong fails with the validator's message.
 */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorCPF extends ValidadorDefault {

	public ValidadorCPF(byte severidade) {
		super(severidade, "CPF inválido.");
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String cpf = getInformacao() == null ? "" : getInformacao().naoFormatado();
		if (!cpf.isEmpty() && !CPF.validaCPF(cpf)) {
			return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
		}
		return null;
	}
}
