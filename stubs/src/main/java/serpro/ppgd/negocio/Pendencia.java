/*
 * Stand-in for the in-house framework's pendency (serpro.ppgd.negocio): one problem found when an
 * object of the model is checked (FabricaUtilitarios.verificarPendencias): the field whose
 * validator failed, the validator's severity (2 warning; 3 and 5 errors, 5 stopping the delivery)
 * and message, the item number of the object in its collection (from 1; -1 when the field is not
 * in a collection item), the collection itself, and where the field is edited: the class of the
 * ficha's panel and, when set, the tab that takes precedence over the field's own.
 */
package serpro.ppgd.negocio;

public class Pendencia {

	private final byte severidade;
	private final Informacao<?> campoInformacao;
	private final String msg;
	private final int numItem;
	private Colecao<?> colecao;
	private String classePainel;
	private String nomeAba;

	public Pendencia(byte severidade, Informacao<?> campoInformacao, String msg, int numItem) {
		this.severidade = severidade;
		this.campoInformacao = campoInformacao;
		this.msg = msg == null ? "" : msg;
		this.numItem = numItem;
	}

	public byte getSeveridade() {
		return severidade;
	}

	/** The field whose validator reported the problem. */
	public Informacao<?> getCampoInformacao() {
		return campoInformacao;
	}

	public String getMsg() {
		return msg;
	}

	/** The item number (from 1) of the field's object in its collection, or -1. */
	public int getNumItem() {
		return numItem;
	}

	/** The collection that holds the field's object, or null. */
	public Colecao<?> getColecao() {
		return colecao;
	}

	public void setColecao(Colecao<?> colecao) {
		this.colecao = colecao;
	}

	/** Full name of the class of the ficha's panel (see ObjetoFicha), or null. */
	public String getClassePainel() {
		return classePainel;
	}

	public void setClassePainel(String classePainel) {
		this.classePainel = classePainel;
	}

	/** The tab ("aba" or "aba;subaba") to open; when null, the field's own tab is used. */
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public String toString() {
		String campo = campoInformacao == null ? "" : campoInformacao.getNomeCampo();
		return "[" + severidade + "] " + campo + (numItem > 0 ? " (item " + numItem + ")" : "") + ": " + msg;
	}
}
