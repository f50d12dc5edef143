package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * As alienações de bens móveis e direitos dos demonstrativos de ganhos de capital da declaração,
 * listadas no painel de ganhos de capital de bens móveis (as pendências delas levam a essa lista).
 */
public class ColecaoAlienacaoBemMovel extends Colecao<AlienacaoBemMovel> implements ObjetoFicha {

	public static final String FICHA = "Ganhos de Capital - Bens Móveis";

	/** O painel da lista (NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelListaBemMovel";

	public ColecaoAlienacaoBemMovel() {
		super(AlienacaoBemMovel.class.getName());
		setFicha(FICHA);
	}

	@Override
	public String getClassePainel() {
		// Named by a string: moving or renaming the panel class is not caught at compile time.
		return CLASSE_PAINEL;
	}
}
