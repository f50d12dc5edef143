/*
 * Stand-in for the in-house framework's validation result (serpro.ppgd.negocio): a message and a
 * severity; valid when there is no message.
 */
package serpro.ppgd.negocio;

public class RetornoValidacao {

	public static final byte VALIDO = 0;

	private String mensagemValidacao;
	private byte severidade;

	public RetornoValidacao() {
		this(null, VALIDO);
	}

	public RetornoValidacao(String mensagemValidacao, byte severidade) {
		this.mensagemValidacao = mensagemValidacao;
		this.severidade = severidade;
	}

	public RetornoValidacao(String mensagemValidacao) {
		this(mensagemValidacao, ValidadorDefault.ERRO);
	}

	public boolean isValido() {
		return mensagemValidacao == null || severidade == VALIDO;
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public void setMensagemValidacao(String mensagemValidacao) {
		this.mensagemValidacao = mensagemValidacao;
	}

	public byte getSeveridade() {
		return severidade;
	}

	public void setSeveridade(byte severidade) {
		this.severidade = severidade;
	}
}
