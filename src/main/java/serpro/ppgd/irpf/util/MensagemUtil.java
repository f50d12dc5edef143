package serpro.ppgd.irpf.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * As mensagens do programa, lidas do arquivo /mensagens.properties (UTF-8). Os parâmetros {0},
 * {1}... de uma mensagem são trocados pelos argumentos, na ordem.
 */
public final class MensagemUtil {

	private static Properties mensagens;

	private MensagemUtil() {
	}

	/**
	 * Loaded once, on first use. It is synchronized so that concurrent first calls load it only
	 * once. A missing or unreadable file leaves an empty set, so every lookup falls back to the
	 * key or the default.
	 */
	private static synchronized Properties getMensagens() {
		if (mensagens == null) {
			Properties p = new Properties();
			try (InputStream in = MensagemUtil.class.getResourceAsStream("/mensagens.properties")) {
				if (in != null) {
					// Read as UTF-8 explicitly. Properties.load(InputStream) would read it as
					// ISO-8859-1.
					p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				LogPPGD.erro("Arquivo de mensagens ilegível: " + e);
			}
			mensagens = p;
		}
		return mensagens;
	}

	/** True quando há mensagem com essa chave. */
	public static boolean existeMensagem(String chave) {
		return chave != null && getMensagens().containsKey(chave);
	}

	/** A mensagem da chave com os parâmetros trocados; a própria chave quando não há mensagem. */
	public static String getMensagem(String chave, String... parametros) {
		String msg = getMensagens().getProperty(chave, chave);
		if (parametros != null) {
			for (int i = 0; i < parametros.length; i++) {
				// Parameters are replaced in order, so a "{1}" inside the value given for {0} is
				// replaced in turn. A null parameter becomes "null".
				msg = msg.replace("{" + i + "}", String.valueOf(parametros[i]));
			}
		}
		return msg;
	}

	/** A mensagem da chave com os parâmetros trocados; o texto dado quando não há mensagem. */
	public static String getMensagemOuPadrao(String chave, String padrao, String... parametros) {
		return existeMensagem(chave) ? getMensagem(chave, parametros) : padrao;
	}

	/** A mensagem em HTML, quebrada em linhas de até 100 caracteres. */
	public static String getMensagemComQuebraDeLinha(String chave, String... parametros) {
		return "<html>" + UtilitariosString.insereQuebraDeLinha(getMensagem(chave, parametros), 100, "<br>") + "</html>";
	}
}
