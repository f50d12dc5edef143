/*
 * Stand-in for the in-house framework's whole-number field (serpro.ppgd.negocio). Empty until set;
 * only the digits (and a leading minus) of what is set are kept.
 */
package serpro.ppgd.negocio;

public class Inteiro extends InformacaoTexto<Inteiro> {

	public Inteiro() {
	}

	public Inteiro(String conteudo) {
		atribuiConteudo(conteudo);
	}

	public Inteiro(int conteudo) {
		atribuiConteudo(String.valueOf(conteudo));
	}

	public Inteiro(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected void atribuiConteudo(String novo) {
		String s = novo == null ? "" : novo.trim();
		boolean negativo = s.startsWith("-");
		s = s.replaceAll("[^0-9]", "");
		if (!s.isEmpty()) {
			s = String.valueOf(Long.parseLong(s) * (negativo ? -1 : 1));
		}
		conteudo = s;
	}

	public int asInteger() {
		return conteudo.isEmpty() ? 0 : Integer.parseInt(conteudo);
	}

	public int getConteudoInteiro() {
		return asInteger();
	}
}
