package serpro.ppgd.irpf.nuvem;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Apoio às chamadas do serviço da declaração.
 */
public final class BarramentoIRPFUtil {

	private BarramentoIRPFUtil() {
	}

	/**
	 * O hash de integridade dos parâmetros de uma chamada, enviado no cabeçalho "hash": o SHA-256,
	 * em hexadecimal minúsculo, do corpo exatamente como é enviado (<code>k1=v1&amp;k2=v2</code>, na
	 * ordem do mapa, valores como estão, em UTF-8). Null quando não há parâmetros, e então o
	 * cabeçalho não é enviado.
	 */
	public static String gerarHashParametros(Map<String, String> parametros) {
		// An empty map returns null rather than the hash of an empty body, so the caller skips the
		// header.
		if (parametros == null || parametros.isEmpty()) {
			return null;
		}
		// The hash must match the bytes actually sent. Any change to montarCorpo changes the hash
		// too.
		return DigestUtils.sha256Hex(montarCorpo(parametros).getBytes(StandardCharsets.UTF_8));
	}

	/** O corpo de formulário dos parâmetros, na ordem do mapa, como BarramentoIRPFService o envia. */
	public static String montarCorpo(Map<String, String> parametros) {
		// Nothing is URL-encoded, and the entries follow the map's iteration order. The body and
		// the hash must be built from the same map.
		StringBuilder corpo = new StringBuilder();
		for (Map.Entry<String, String> parametro : parametros.entrySet()) {
			if (corpo.length() > 0) {
				corpo.append('&');
			}
			corpo.append(parametro.getKey()).append('=').append(parametro.getValue());
		}
		return corpo.toString();
	}
}
