/*
 * Stand-in for the in-house framework's utility factory (serpro.ppgd.negocio.util): the application
 * properties (the resource /aplicacao.properties; a JVM system property of the same name overrides
 * each one), the operating system and the developer stack traces.
 */
package serpro.ppgd.negocio.util;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Colecao;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.IdentityHashMap;
import java.util.ArrayList;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class FabricaUtilitarios {

	private static Properties properties;

	private FabricaUtilitarios() {
	}

	public static synchronized Properties getProperties() {
		if (properties == null) {
			Properties p = new Properties();
			try (InputStream in = FabricaUtilitarios.class.getResourceAsStream("/aplicacao.properties")) {
				if (in != null) {
					p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				LogPPGD.erro("Propriedades da aplicação ilegíveis: " + e);
			}
			for (String nome : System.getProperties().stringPropertyNames()) {
				if (p.containsKey(nome)) {
					p.setProperty(nome, System.getProperty(nome));
				}
			}
			properties = p;
		}
		return properties;
	}

	private static String os() {
		return System.getProperty("os.name", "").toLowerCase();
	}

	public static boolean isWindows() {
		return os().contains("win");
	}

	public static boolean isMac() {
		return os().contains("mac");
	}

	public static boolean isLinux() {
		return os().contains("linux");
	}

	/** Prints the stack trace when the property "desenvolvimento" is true; otherwise only logs the exception. */
	public static void printStackEmDesenvolvimento(Exception e) {
		if (Boolean.parseBoolean(getProperties().getProperty("desenvolvimento", "false"))) {
			e.printStackTrace();
		} else {
			LogPPGD.erro(String.valueOf(e));
		}
	}

	/**
	 * Checks the object and everything it holds: its fields, the objects and collections in its
	 * fields and every collection item, deep down. Each field's validators run (Informacao.validar())
	 * and each failed result becomes a Pendencia with the field, the severity and message, the item
	 * number of the nearest collection item that holds the field (from 1; -1 outside collections)
	 * with that collection, and the panel class of the nearest ObjetoFicha above the field. A field
	 * without a ficha takes the ficha of the nearest object above it that has one, so that every
	 * pendency can be listed under its ficha. The result is grouped by ficha, in the order each ficha
	 * is first met, keeping the order of the walk inside each ficha.
	 */
	public static List<Pendencia> verificarPendencias(ObjetoNegocio objeto) {
		List<Pendencia> encontradas = new ArrayList<>();
		if (objeto != null) {
			coletarPendencias(objeto, null, null, null, -1, encontradas, new IdentityHashMap<>());
		}
		Map<String, List<Pendencia>> porFicha = new LinkedHashMap<>();
		for (Pendencia p : encontradas) {
			porFicha.computeIfAbsent(p.getCampoInformacao().getFicha(), f -> new ArrayList<>()).add(p);
		}
		List<Pendencia> resultado = new ArrayList<>(encontradas.size());
		for (List<Pendencia> grupo : porFicha.values()) {
			resultado.addAll(grupo);
		}
		return resultado;
	}

	/** The ficha given to a field found outside any object with a ficha. */
	public static final String FICHA_PENDENCIA_SEM_FICHA = "Declaração";

	/**
	 * The fichas that verificarPendencias gave to fields without one, so that a later check gives
	 * them again the ficha of the object above them, should that one have changed.
	 */
	private static final Map<Informacao<?>, String> FICHAS_HERDADAS_PENDENCIAS = Collections
			.synchronizedMap(new WeakHashMap<>());

	/** One step of verificarPendencias: the object's fields and sub-objects, then its items. */
	private static void coletarPendencias(ObjetoNegocio objeto, String ficha, String classePainel, Colecao<?> colecao,
			int numItem, List<Pendencia> pendencias, Map<Object, Object> visitados) {
		if (visitados.put(objeto, objeto) != null) {
			return;
		}
		if (objeto.getFicha() != null) {
			ficha = objeto.getFicha();
		}
		if (objeto instanceof ObjetoFicha && ((ObjetoFicha) objeto).getClassePainel() != null) {
			classePainel = ((ObjetoFicha) objeto).getClassePainel();
		}
		for (Object filho : objeto.getFilhos()) {
			if (filho instanceof Informacao) {
				validarCampoPendencias((Informacao<?>) filho, ficha, classePainel, colecao, numItem, pendencias, visitados);
			} else if (filho instanceof ObjetoNegocio) {
				coletarPendencias((ObjetoNegocio) filho, ficha, classePainel, colecao, numItem, pendencias, visitados);
			}
		}
		for (Informacao<?> campo : new ArrayList<>(objeto.getRecursos())) {
			validarCampoPendencias(campo, ficha, classePainel, colecao, numItem, pendencias, visitados);
		}
		if (objeto instanceof Colecao) {
			Colecao<?> itens = (Colecao<?>) objeto;
			List<? extends ObjetoNegocio> lista = new ArrayList<>(itens.itens());
			for (int i = 0; i < lista.size(); i++) {
				coletarPendencias(lista.get(i), ficha, classePainel, itens, i + 1, pendencias, visitados);
			}
		}
	}

	/** Runs the field's validators; each failed result becomes a Pendencia. */
	private static void validarCampoPendencias(Informacao<?> campo, String ficha, String classePainel, Colecao<?> colecao,
			int numItem, List<Pendencia> pendencias, Map<Object, Object> visitados) {
		if (visitados.put(campo, campo) != null) {
			return;
		}
		String fichaCampo = campo.getFicha();
		if (fichaCampo == null || fichaCampo.equals(FICHAS_HERDADAS_PENDENCIAS.get(campo))) {
			String herdada = ficha != null ? ficha : FICHA_PENDENCIA_SEM_FICHA;
			campo.setFicha(herdada);
			FICHAS_HERDADAS_PENDENCIAS.put(campo, herdada);
		}
		for (RetornoValidacao retorno : campo.validar().getLista()) {
			if (retorno != null && !retorno.isValido()) {
				Pendencia p = new Pendencia(retorno.getSeveridade(), campo, retorno.getMensagemValidacao(), numItem);
				p.setColecao(colecao);
				p.setClassePainel(classePainel);
				pendencias.add(p);
			}
		}
	}
}
