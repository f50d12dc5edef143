/*
 * Stand-in for the in-house framework's yes/no field (serpro.ppgd.negocio): holds SIM, NAO or
 * nothing (not answered).
 */
package serpro.ppgd.negocio;

public class Logico extends InformacaoTexto<Logico> {

	public static final String SIM = "1";
	public static final String NAO = "0";

	public Logico() {
	}

	public Logico(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public Logico(ObjetoNegocio owner, String nomeCampo, String inicial) {
		super(owner, nomeCampo);
		atribuiConteudo(inicial);
	}

	@Override
	protected void atribuiConteudo(String novo) {
		String s = novo == null ? "" : novo.trim();
		if (s.equalsIgnoreCase("S") || s.equalsIgnoreCase("Sim") || s.equalsIgnoreCase("true")) {
			s = SIM;
		} else if (s.equalsIgnoreCase("N") || s.equalsIgnoreCase("Não") || s.equalsIgnoreCase("false")) {
			s = NAO;
		}
		conteudo = SIM.equals(s) || NAO.equals(s) ? s : "";
	}
}
