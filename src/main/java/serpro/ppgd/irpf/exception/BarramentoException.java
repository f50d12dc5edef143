package serpro.ppgd.irpf.exception;

import serpro.ppgd.irpf.nuvem.RetornoBarramento;

/**
 * Falha numa chamada ao serviço da declaração (o barramento): a mensagem para o usuário e o código
 * de retorno do serviço ("99" erro, "90" captcha incorreto, "58", "94", "406"...). Quando vem de
 * uma resposta do serviço, guarda também essa resposta.
 */
public class BarramentoException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String codigoRetorno;

	/**
	 * Transient: the raw response is not kept when the exception is serialized.
	 */
	private final transient RetornoBarramento retornoBarramento;

	/** A partir da resposta do serviço: a mensagem e o código são os dela. */
	public BarramentoException(RetornoBarramento retorno) {
		// A null response leaves both the message and the return code null.
		super(retorno != null ? retorno.getMensagemRetorno() : null);
		this.codigoRetorno = retorno != null ? retorno.getCodigoRetorno() : null;
		this.retornoBarramento = retorno;
	}

	public BarramentoException(String mensagem, String codigoRetorno) {
		this(mensagem, codigoRetorno, null);
	}

	public BarramentoException(String mensagem, String codigoRetorno, Throwable causa) {
		super(mensagem, causa);
		this.codigoRetorno = codigoRetorno;
		// Built from text only, so no service response is kept.
		this.retornoBarramento = null;
	}

	/** O código de retorno do serviço. */
	public String getCodigoRetorno() {
		return codigoRetorno;
	}
}
