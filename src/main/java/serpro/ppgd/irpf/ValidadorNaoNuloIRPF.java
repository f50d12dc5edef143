package serpro.ppgd.irpf;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Campo obrigatório: falha quando o campo está vazio, com a mensagem dada (no construtor ou em
 * setMensagemValidacao) ou, sem ela, a do arquivo de mensagens para o campo não preenchido
 * (MensagensIf.MENSAGEM_VALIDADOR_NAO_NULO, com o nome do campo).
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
		// A null informação passes, as does a filled one; only an empty field fails.
		if (getInformacao() == null || !getInformacao().isVazio()) {
			return null;
		}
		// A message set in the constructor or by setMensagemValidacao always takes precedence over
		// the default text built from the field name.
		String msg = getMensagemValidacao() != null ? getMensagemValidacao()
				: MensagemUtil.getMensagem(MensagensIf.MENSAGEM_VALIDADOR_NAO_NULO, getInformacao().getNomeCampo());
		return new RetornoValidacao(msg, getSeveridade());
	}
}
