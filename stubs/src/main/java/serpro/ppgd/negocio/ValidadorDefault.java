/*
 * Stand-in for the in-house framework's validator (serpro.ppgd.negocio): a rule attached to an
 * Informacao. validarImplementado() returns null when the field is valid, or the result to report,
 * with the validator's severity (2 warning; 3 and 5 errors, 5 stopping the delivery).
 */
package serpro.ppgd.negocio;

public class ValidadorDefault {

	public static final byte AVISO = 2;
	public static final byte ERRO = 3;
	public static final byte ATENCAO = 4;
	public static final byte ERRO_IMPEDITIVO = 5;

	private byte severidade;
	private String mensagemValidacao;
	private Informacao<?> informacao;

	public ValidadorDefault(byte severidade) {
		this.severidade = severidade;
	}

	public ValidadorDefault(byte severidade, String mensagemValidacao) {
		this.severidade = severidade;
		this.mensagemValidacao = mensagemValidacao;
	}

	/** The check itself; the default finds nothing wrong. */
	public RetornoValidacao validarImplementado() {
		return null;
	}

	/**
	 * Runs the check. A result (a failure) without its own message takes the validator's message,
	 * and one without a severity takes the validator's severity.
	 */
	public RetornoValidacao validar() {
		RetornoValidacao r = validarImplementado();
		if (r != null) {
			if (r.getMensagemValidacao() == null) {
				r.setMensagemValidacao(mensagemValidacao);
			}
			if (r.getSeveridade() == RetornoValidacao.VALIDO) {
				r.setSeveridade(severidade);
			}
		}
		return r;
	}

	public byte getSeveridade() {
		return severidade;
	}

	public void setSeveridade(byte severidade) {
		this.severidade = severidade;
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public void setMensagemValidacao(String mensagemValidacao) {
		this.mensagemValidacao = mensagemValidacao;
	}

	public Informacao<?> getInformacao() {
		return informacao;
	}

	public void setInformacao(Informacao<?> informacao) {
		this.informacao = informacao;
	}
}
