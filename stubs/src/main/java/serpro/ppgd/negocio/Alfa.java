/*
 * Stand-in for the in-house framework's text field (serpro.ppgd.negocio): free text, cut to its
 * maximum length when one is given.
 */
package serpro.ppgd.negocio;

public class Alfa extends InformacaoTexto<Alfa> {

	private int tamanhoMaximo;

	public Alfa() {
	}

	public Alfa(String conteudo) {
		atribuiConteudo(conteudo);
	}

	public Alfa(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public Alfa(ObjetoNegocio owner, String nomeCampo, int tamanhoMaximo) {
		super(owner, nomeCampo);
		this.tamanhoMaximo = tamanhoMaximo;
	}

	@Override
	protected void atribuiConteudo(String novo) {
		String s = novo == null ? "" : novo;
		if (tamanhoMaximo > 0 && s.length() > tamanhoMaximo) {
			s = s.substring(0, tamanhoMaximo);
		}
		conteudo = s;
	}

	public int getTamanhoMaximo() {
		return tamanhoMaximo;
	}
}
