package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * Os lançamentos da ficha de rendimentos isentos e não tributáveis, editados na aba de lista do
 * painel da ficha.
 */
public class ColecaoItemRendIsento extends Colecao<ItemRendIsento> implements ObjetoFicha {

	/**
	 * The title of this ficha. ItemRendIsento passes it to every field of each item, so the
	 * collection and its items report under the same name.
	 */
	public static final String FICHA = "Rendimentos Isentos e Não Tributáveis";

	/** A aba do painel da ficha em que os lançamentos são listados. */
	public static final String NOME_ABA = "Rendimentos";

	/** O painel da ficha (NavegacaoIf: nome completo da classe). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos";

	public ColecaoItemRendIsento() {
		super(ItemRendIsento.class.getName());
		setFicha(FICHA);
	}

	/**
	 * The panel is named as a class-name string, so a rename or move of that panel class is not
	 * caught when this class is compiled.
	 */
	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}
}
