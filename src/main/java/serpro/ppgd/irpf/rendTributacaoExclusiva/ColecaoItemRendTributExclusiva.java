package serpro.ppgd.irpf.rendTributacaoExclusiva;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * Os lançamentos da ficha de rendimentos sujeitos à tributação exclusiva/definitiva, editados na
 * aba de lista do painel da ficha.
 */
public class ColecaoItemRendTributExclusiva extends Colecao<ItemRendTributExclusiva> implements ObjetoFicha {

	/**
	 * The title of this ficha. ItemRendTributExclusiva passes it to the fields of every item, so
	 * the collection and its items share one ficha name.
	 */
	public static final String FICHA = "Rendimentos Sujeitos à Tributação Exclusiva/Definitiva";

	/** A aba do painel da ficha em que os lançamentos são listados. */
	public static final String NOME_ABA = "Rendimentos";

	/** O painel da ficha (NavegacaoIf: nome completo da classe). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva";

	public ColecaoItemRendTributExclusiva() {
		// The collection is given the item class name and this ficha title.
		super(ItemRendTributExclusiva.class.getName());
		setFicha(FICHA);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}
}
