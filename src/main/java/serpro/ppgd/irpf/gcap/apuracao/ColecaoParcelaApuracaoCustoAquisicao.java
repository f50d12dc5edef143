package serpro.ppgd.irpf.gcap.apuracao;

import serpro.ppgd.negocio.Colecao;

/**
 * As reduções do ganho por parcela do custo de aquisição (uma por parcela do desdobramento).
 */
public class ColecaoParcelaApuracaoCustoAquisicao extends Colecao<ParcelaApuracaoCustoAquisicao> {

	public ColecaoParcelaApuracaoCustoAquisicao() {
		super(ParcelaApuracaoCustoAquisicao.class.getName());
	}

	/** Deixa a coleção com exatamente n itens, acrescentando ou removendo no fim. */
	public void ajustarTamanho(int n) {
		// A negative n empties the collection. New items are blank parcels, and the items kept at
		// the front keep their values.
		while (size() > n) {
			itens().remove(size() - 1);
		}
		while (size() < n) {
			add(new ParcelaApuracaoCustoAquisicao());
		}
	}
}
