package serpro.ppgd.irpf.nuvem;

import java.io.Serializable;

/**
 * Resposta do serviço da declaração, lida do JSON com Gson: os nomes dos campos são os nomes das
 * chaves do JSON. codigoRetorno "00" é sucesso; conteudo traz o dado pedido (texto, JSON ou Base64,
 * conforme o serviço); exception traz o detalhe técnico de uma falha.
 */
public class RetornoBarramento implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Field names must stay equal to the JSON keys, because renaming one silently leaves that
	 * field null.
	 */
	private String codigoRetorno;
	private String mensagemRetorno;
	private String conteudo;
	private String exception;

	/**
	 * The no-argument constructor is used when the JSON is read.
	 */
	public RetornoBarramento() {
		super();
	}

	public String getCodigoRetorno() {
		return codigoRetorno;
	}

	public void setCodigoRetorno(String codigoRetorno) {
		this.codigoRetorno = codigoRetorno;
	}

	public String getMensagemRetorno() {
		return mensagemRetorno;
	}

	public void setMensagemRetorno(String mensagemRetorno) {
		this.mensagemRetorno = mensagemRetorno;
	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	@Override
	public String toString() {
		// Only the code and message are printed, leaving out conteudo and exception.
		return "RetornoBarramento [codigoRetorno=" + codigoRetorno + ", mensagemRetorno=" + mensagemRetorno + "]";
	}
}
