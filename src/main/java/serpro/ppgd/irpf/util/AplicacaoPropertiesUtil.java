/*
 * Reads the application settings: the exercise comes from a global constant, while version, name
 * and the test and beta flags come from the shared properties, each with a fallback when its key
 * is missing.
 */
package serpro.ppgd.irpf.util;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Leitura das propriedades da aplicação: exercício, versão, nome e se é a versão de testes.
 */
public final class AplicacaoPropertiesUtil {

	private AplicacaoPropertiesUtil() {
	}

	public static String getExercicio() {
		return ConstantesGlobais.EXERCICIO;
	}

	public static int getExercicioAsInt() {
		// Throws NumberFormatException when the exercise is not an integer.
		return Integer.parseInt(getExercicio());
	}

	public static String getVersao() {
		return FabricaUtilitarios.getProperties().getProperty("versao", "1.0");
	}

	public static String getNomeAplicacao() {
		return FabricaUtilitarios.getProperties().getProperty("nome_aplicacao", "IRPF" + getExercicio());
	}

	public static boolean isTestes() {
		// Boolean.parseBoolean is true only for "true" in any case, so a value such as "sim" reads
		// as false.
		return Boolean.parseBoolean(FabricaUtilitarios.getProperties().getProperty("versao_testes", "false"));
	}

	public static boolean isVersaoBeta() {
		return Boolean.parseBoolean(FabricaUtilitarios.getProperties().getProperty("versao_beta", "false"));
	}
}
