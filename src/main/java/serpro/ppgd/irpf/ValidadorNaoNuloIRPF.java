package serpro.ppgd.irpf;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Campo obrigatório: falha quando o campo está vazio, com a mensagem "<nome do campo> não
 * informado(a)." ou a dada em setMensagemValidacao.
 */
public class ValidadorNaoNuloIRPF extends ValidadorDefault {

	public ValidadorNaoNuloIRPF(byte severidade) {
		super(severidade);
	}

	public ValidadorNaoNuloIRPF(byte severidade, String mensagem) {
		super(severidade, mensagem);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (getInformacao() == null || !getInformacao().isVazio()) {
			return null;
		}
		String msg = getMensagemValidacao() != null ? getMensagemValidacao()
				: getInformacao().getNomeCampo() + " não informado(a).";
		return new RetornoValidacao(msg, getSeveridade());
	}
}
