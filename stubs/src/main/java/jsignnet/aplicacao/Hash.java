/*
 * Stand-in for the digital-signature library jsignnet (jsignnet.aplicacao.Hash): the digest
 * algorithm of a signature, computed with java.security.MessageDigest.
 */
package jsignnet.aplicacao;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Locale;

/**
 * O algoritmo de resumo de uma assinatura. MESMO_DO_CERTIFICADO usa o resumo com que o próprio
 * certificado foi assinado (SHA-256 quando não se reconhece).
 */
public enum Hash {

	MESMO_DO_CERTIFICADO(null, null),
	SHA1("SHA-1", "1.3.14.3.2.26"),
	SHA256("SHA-256", "2.16.840.1.101.3.4.2.1"),
	SHA384("SHA-384", "2.16.840.1.101.3.4.2.2"),
	SHA512("SHA-512", "2.16.840.1.101.3.4.2.3");

	/** O nome do algoritmo para MessageDigest. */
	private final String algoritmo;

	/** O identificador (OID) do algoritmo. */
	private final String oid;

	Hash(String algoritmo, String oid) {
		this.algoritmo = algoritmo;
		this.oid = oid;
	}

	/** O nome para MessageDigest; null em MESMO_DO_CERTIFICADO, que depende do certificado. */
	public String getAlgoritmo() {
		return algoritmo;
	}

	public String getOid() {
		return oid;
	}

	/**
	 * O algoritmo concreto para o certificado: este mesmo, ou, em MESMO_DO_CERTIFICADO, o resumo do
	 * algoritmo de assinatura do certificado ("SHA256withRSA" dá SHA256).
	 */
	public Hash resolver(X509Certificate certificado) {
		if (this != MESMO_DO_CERTIFICADO) {
			return this;
		}
		String assinatura = certificado != null && certificado.getSigAlgName() != null
				? certificado.getSigAlgName().toUpperCase(Locale.ROOT).replace("-", "")
				: "";
		if (assinatura.startsWith("SHA512")) {
			return SHA512;
		}
		if (assinatura.startsWith("SHA384")) {
			return SHA384;
		}
		if (assinatura.startsWith("SHA1WITH")) {
			return SHA1;
		}
		return SHA256;
	}

	/** O resumo do conteúdo, com o algoritmo resolvido para o certificado. */
	public byte[] calcular(byte[] conteudo, X509Certificate certificado) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance(resolver(certificado).getAlgoritmo()).digest(conteudo);
	}
}
