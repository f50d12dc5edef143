package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.negocio.Colecao;

/**
 * As alienações de imóveis dos demonstrativos de ganhos de capital da declaração.
 */
public class ColecaoAlienacaoBemImovel extends Colecao<AlienacaoBemImovel> {

	public ColecaoAlienacaoBemImovel() {
		super(AlienacaoBemImovel.class.getName());
	}
}
