/*
 * Stand-in for the digital-signature library jsignnet (jsignnet.crypto.X509CertificadoWrapper): a
 * certificate of a java.security.KeyStore (a PKCS#12 file, a token's PKCS#11 store...) with its
 * private key, signing in PKCS#7 (CMS SignedData) with the JDK's own crypto.
 */
package jsignnet.crypto;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsignnet.aplicacao.Hash;
import jsignnet.erro.ErroAoGerarPKCS7;

/**
 * Um certificado digital X.509 de um repositório (KeyStore), com a senha do repositório, que assina
 * conteúdos em PKCS#7.
 */
public class X509CertificadoWrapper {

	private static final String OID_DATA = "1.2.840.113549.1.7.1";
	private static final String OID_SIGNED_DATA = "1.2.840.113549.1.7.2";
	private static final String OID_CONTENT_TYPE = "1.2.840.113549.1.9.3";
	private static final String OID_MESSAGE_DIGEST = "1.2.840.113549.1.9.4";
	private static final String OID_SIGNING_TIME = "1.2.840.113549.1.9.5";
	private static final String OID_RSA = "1.2.840.113549.1.1.1";
	private static final String OID_ECDSA_SHA1 = "1.2.840.10045.4.1";
	private static final String OID_ECDSA_SHA256 = "1.2.840.10045.4.3.2";
	private static final String OID_ECDSA_SHA384 = "1.2.840.10045.4.3.3";
	private static final String OID_ECDSA_SHA512 = "1.2.840.10045.4.3.4";

	private final KeyStore repositorio;
	private final String alias;
	private final char[] senhaContainer;

	/**
	 * O certificado de nome <code>alias</code> no repositório, que se abre com
	 * <code>senhaContainer</code>. O repositório null representa a falta de um repositório de
	 * certificados nesta máquina: a assinatura então falha com uma mensagem clara.
	 */
	public X509CertificadoWrapper(KeyStore repositorio, String alias, char[] senhaContainer) {
		this.repositorio = repositorio;
		this.alias = alias;
		this.senhaContainer = senhaContainer;
	}

	/** A senha do repositório (container) do certificado. */
	public char[] getSenhaContainer() {
		return senhaContainer;
	}

	/** O certificado; null quando não há repositório ou o nome não existe nele. */
	public X509Certificate getCertificado() {
		try {
			return repositorio == null ? null : (X509Certificate) repositorio.getCertificate(alias);
		} catch (GeneralSecurityException | ClassCastException e) {
			return null;
		}
	}

	/**
	 * Assina o conteúdo e devolve a estrutura PKCS#7 SignedData em DER, com os atributos assinados
	 * tipo de conteúdo, resumo (calculado com o algoritmo <code>hash</code>) e hora da assinatura.
	 * 
	 * @param hash o resumo; MESMO_DO_CERTIFICADO usa o do certificado
	 * @param conteudo o que se assina
	 * @param senha a senha da chave privada
	 * @param anexarConteudo true para levar o conteúdo dentro da assinatura; false para assinatura
	 *            destacada
	 * @param incluirCadeia true para levar a cadeia de certificados; false para só o do signatário
	 */
	public byte[] assinaPKCS7(Hash hash, byte[] conteudo, char[] senha, boolean anexarConteudo, boolean incluirCadeia)
			throws ErroAoGerarPKCS7 {
		if (repositorio == null) {
			throw new ErroAoGerarPKCS7("Nenhum repositório de certificados digitais foi encontrado neste computador.");
		}
		if (conteudo == null) {
			throw new ErroAoGerarPKCS7("Não há conteúdo a assinar.");
		}
		try {
			X509Certificate certificado = getCertificado();
			Key chave = repositorio.getKey(alias, senha);
			if (certificado == null || !(chave instanceof PrivateKey)) {
				throw new ErroAoGerarPKCS7("O certificado \"" + alias + "\" não tem chave privada neste repositório.");
			}
			PrivateKey chavePrivada = (PrivateKey) chave;
			Hash resumo = (hash == null ? Hash.MESMO_DO_CERTIFICADO : hash).resolver(certificado);
			String nomeResumo = resumo.name();
			byte[] algoritmoResumo = Der.sequencia(Der.oid(resumo.getOid()), Der.nulo());

			byte[] atributos = Der.conjunto(
					Der.sequencia(Der.oid(OID_CONTENT_TYPE), Der.conjunto(Der.oid(OID_DATA))),
					Der.sequencia(Der.oid(OID_MESSAGE_DIGEST),
							Der.conjunto(Der.octetos(resumo.calcular(conteudo, certificado)))),
					Der.sequencia(Der.oid(OID_SIGNING_TIME), Der.conjunto(Der.horaUTC(ZonedDateTime.now(ZoneOffset.UTC)))));

			byte[] algoritmoAssinatura;
			String nomeAssinatura;
			if ("RSA".equalsIgnoreCase(chavePrivada.getAlgorithm())) {
				algoritmoAssinatura = Der.sequencia(Der.oid(OID_RSA), Der.nulo());
				nomeAssinatura = nomeResumo + "withRSA";
			} else if ("EC".equalsIgnoreCase(chavePrivada.getAlgorithm())) {
				algoritmoAssinatura = Der.sequencia(Der.oid(oidEcdsa(resumo)));
				nomeAssinatura = nomeResumo + "withECDSA";
			} else {
				throw new ErroAoGerarPKCS7("Algoritmo de chave não suportado: " + chavePrivada.getAlgorithm());
			}
			Signature assinador = Signature.getInstance(nomeAssinatura);
			assinador.initSign(chavePrivada);
			assinador.update(atributos);
			byte[] assinatura = assinador.sign();

			byte[] emissorESerie = Der.sequencia(certificado.getIssuerX500Principal().getEncoded(),
					Der.inteiro(certificado.getSerialNumber()));
			// Os atributos assinados vão com a marca [0] implícita no lugar da de conjunto.
			byte[] atributosImplicitos = atributos.clone();
			atributosImplicitos[0] = (byte) 0xA0;
			byte[] signatario = Der.sequencia(Der.inteiro(BigInteger.ONE), emissorESerie, algoritmoResumo,
					atributosImplicitos, algoritmoAssinatura, Der.octetos(assinatura));

			byte[] conteudoInfo = anexarConteudo
					? Der.sequencia(Der.oid(OID_DATA), Der.explicito(0, Der.octetos(conteudo)))
					: Der.sequencia(Der.oid(OID_DATA));

			List<byte[]> certificados = new ArrayList<>();
			if (incluirCadeia && repositorio.getCertificateChain(alias) != null) {
				for (Certificate c : repositorio.getCertificateChain(alias)) {
					certificados.add(c.getEncoded());
				}
			} else {
				certificados.add(certificado.getEncoded());
			}
			byte[] conjuntoCertificados = Der.conjunto(certificados.toArray(new byte[0][]));
			conjuntoCertificados[0] = (byte) 0xA0;

			byte[] dadosAssinados = Der.sequencia(Der.inteiro(BigInteger.ONE), Der.conjunto(algoritmoResumo),
					conteudoInfo, conjuntoCertificados, Der.conjunto(signatario));
			return Der.sequencia(Der.oid(OID_SIGNED_DATA), Der.explicito(0, dadosAssinados));
		} catch (ErroAoGerarPKCS7 e) {
			throw e;
		} catch (java.security.UnrecoverableKeyException e) {
			throw new ErroAoGerarPKCS7("Senha do certificado digital incorreta.", e);
		} catch (Exception e) {
			throw new ErroAoGerarPKCS7("Não foi possível assinar com o certificado digital: " + e.getMessage(), e);
		}
	}

	private static String oidEcdsa(Hash resumo) {
		switch (resumo) {
		case SHA1:
			return OID_ECDSA_SHA1;
		case SHA384:
			return OID_ECDSA_SHA384;
		case SHA512:
			return OID_ECDSA_SHA512;
		default:
			return OID_ECDSA_SHA256;
		}
	}

	@Override
	public String toString() {
		X509Certificate certificado = getCertificado();
		return certificado == null ? String.valueOf(alias) : certificado.getSubjectX500Principal().getName();
	}

	/** Codificação DER mínima para montar a estrutura PKCS#7. */
	private static final class Der {

		private Der() {
		}

		static byte[] elemento(int marca, byte[] conteudo) {
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			saida.write(marca);
			int tamanho = conteudo.length;
			if (tamanho < 0x80) {
				saida.write(tamanho);
			} else {
				byte[] bytes = BigInteger.valueOf(tamanho).toByteArray();
				int inicio = bytes[0] == 0 ? 1 : 0;
				saida.write(0x80 | (bytes.length - inicio));
				saida.write(bytes, inicio, bytes.length - inicio);
			}
			saida.write(conteudo, 0, tamanho);
			return saida.toByteArray();
		}

		static byte[] juntar(byte[]... partes) {
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			for (byte[] parte : partes) {
				saida.write(parte, 0, parte.length);
			}
			return saida.toByteArray();
		}

		static byte[] sequencia(byte[]... partes) {
			return elemento(0x30, juntar(partes));
		}

		/** SET OF em DER: os elementos em ordem crescente de codificação. */
		static byte[] conjunto(byte[]... partes) {
			byte[][] ordenadas = partes.clone();
			Arrays.sort(ordenadas, Arrays::compareUnsigned);
			return elemento(0x31, juntar(ordenadas));
		}

		static byte[] explicito(int numero, byte[] conteudo) {
			return elemento(0xA0 | numero, conteudo);
		}

		static byte[] inteiro(BigInteger valor) {
			return elemento(0x02, valor.toByteArray());
		}

		static byte[] octetos(byte[] valor) {
			return elemento(0x04, valor);
		}

		static byte[] nulo() {
			return new byte[] { 0x05, 0x00 };
		}

		static byte[] horaUTC(ZonedDateTime hora) {
			return elemento(0x17, hora.format(DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'"))
					.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
		}

		static byte[] oid(String oid) {
			String[] arcos = oid.split("\\.");
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			saida.write(Integer.parseInt(arcos[0]) * 40 + Integer.parseInt(arcos[1]));
			for (int i = 2; i < arcos.length; i++) {
				long arco = Long.parseLong(arcos[i]);
				int grupos = 1;
				for (long resto = arco >> 7; resto > 0; resto >>= 7) {
					grupos++;
				}
				for (int g = grupos - 1; g >= 0; g--) {
					int bits = (int) ((arco >> (7 * g)) & 0x7F);
					saida.write(g > 0 ? bits | 0x80 : bits);
				}
			}
			return elemento(0x06, saida.toByteArray());
		}
	}
}
