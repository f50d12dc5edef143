package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * As alienações de imóveis dos demonstrativos de ganhos de capital da declaração, listadas no
 * painel de ganhos de capital de bens imóveis (as pendências delas levam a essa lista).
 */
public class ColecaoAlienacaoBemImovel extends Colecao<AlienacaoBemImovel> implements ObjetoFicha {

	public static final String FICHA = "Ganhos de Capital - Bens Imóveis";

	/** O painel da lista (NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel";

	public ColecaoAlienacaoBemImovel() {
		super(AlienacaoBemImovel.class.getName());
		setFicha(FICHA);
	}

	@Override
	public String getClassePainel() {
		// Named by a string: moving or renaming the panel class is not caught at compile time.
		return CLASSE_PAINEL;
	}
}
