/*
 * Stand-in for the in-house framework's global constants (serpro.ppgd.negocio): the exercise (the
 * year the declaration is filed) and its base year, read from the application properties
 * ("exercicio"), defaulting to the current year.
 */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class ConstantesGlobais {

	public static final String EXERCICIO = FabricaUtilitarios.getProperties().getProperty("exercicio",
			String.valueOf(java.time.Year.now().getValue()));
	public static final String ANO_BASE = String.valueOf(Integer.parseInt(EXERCICIO) - 1);
	public static final String EXERCICIO_ANTERIOR = ANO_BASE;

	private ConstantesGlobais() {
	}

	/** O ano-calendário anterior ao da declaração (ano-base menos um). */
	public static final String ANO_BASE_ANTERIOR = String.valueOf(Integer.parseInt(ANO_BASE) - 1);
}
