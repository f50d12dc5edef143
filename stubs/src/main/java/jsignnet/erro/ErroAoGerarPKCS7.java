/*
 * Stand-in for the digital-signature library jsignnet (jsignnet.erro): the error raised when a
 * PKCS#7 signature cannot be produced.
 */
package jsignnet.erro;

/**
 * Falha ao gerar uma assinatura PKCS#7: sem repositório de certificados, sem a chave privada, senha
 * errada ou algoritmo não suportado.
 */
public class ErroAoGerarPKCS7 extends Exception {

	private static final long serialVersionUID = 1L;

	public ErroAoGerarPKCS7(String mensagem) {
		super(mensagem);
	}

	public ErroAoGerarPKCS7(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
