package serpro.ppgd.irpf.exception;

import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Erro da aplicação com uma mensagem para o usuário. A mensagem é, por padrão, uma chave do arquivo
 * de mensagens, trocada pelo texto dela em getMessage(); quando a chave não existe, o próprio texto
 * é a mensagem. Com <code>chave</code> false, a mensagem é sempre o texto dado.
 */
public class AplicacaoException extends Exception {

	private static final long serialVersionUID = 1L;

	/** True quando a mensagem é uma chave do arquivo de mensagens. */
	private final boolean chave;

	public AplicacaoException(String mensagem) {
		// By default the message is treated as a key.
		this(mensagem, null, true);
	}

	public AplicacaoException(String mensagem, Throwable causa) {
		this(mensagem, causa, true);
	}

	public AplicacaoException(String mensagem, boolean chave) {
		this(mensagem, null, chave);
	}

	public AplicacaoException(String mensagem, Throwable causa, boolean chave) {
		super(mensagem, causa);
		this.chave = chave;
	}

	/** A mensagem como foi dada (a chave, quando é uma chave). */
	public String getMensagemOriginal() {
		// Bypasses the override, so the key comes back untranslated.
		return super.getMessage();
	}

	/** O texto para o usuário: o da chave no arquivo de mensagens, ou o texto dado. */
	@Override
	public String getMessage() {
		String mensagem = super.getMessage();
		// A null message stays null; a key with no entry is returned as given.
		if (chave && mensagem != null && MensagemUtil.existeMensagem(mensagem)) {
			return MensagemUtil.getMensagem(mensagem);
		}
		return mensagem;
	}
}
