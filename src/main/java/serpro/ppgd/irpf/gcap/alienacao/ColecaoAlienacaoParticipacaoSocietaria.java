package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * As alienações de participações societárias dos demonstrativos de ganhos de capital da
 * declaração, listadas no painel de ganhos de capital de participações societárias (as pendências
 * delas levam a essa lista).
 */
public class ColecaoAlienacaoParticipacaoSocietaria extends Colecao<AlienacaoParticipacaoSocietaria> implements ObjetoFicha {

	public static final String FICHA = "Ganhos de Capital - Participações Societárias";

	/** O painel da lista (NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.gcap.psocietarias.PainelListaPSocietarias";

	public ColecaoAlienacaoParticipacaoSocietaria() {
		super(AlienacaoParticipacaoSocietaria.class.getName());
		setFicha(FICHA);
	}

	@Override
	public String getClassePainel() {
		// Named by a string: moving or renaming the panel class is not caught at compile time. The
		// value must match that panel.
		return CLASSE_PAINEL;
	}
}
