package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Leva a um observador as mudanças de uma coleção e dos seus itens: põe o observador em cada item
 * (os que já estão e os que entram, também pelo leitor genérico, que inclui por itens().add), tira-o
 * dos que saem, e repassa a ele as inclusões e exclusões. As mudanças dos campos da própria coleção
 * (os totais que os cálculos escrevem nela) não são repassadas, para que um cálculo que escreve
 * nesses campos não seja chamado de novo por eles.
 */
public class ObservadorItensColecao extends Observador {

	/**
	 * This object handles only collection-level events. Item field changes go straight to alvo.
	 */
	private final Colecao<?> colecao;
	private final Observador alvo;

	private ObservadorItensColecao(Colecao<?> colecao, Observador alvo) {
		this.colecao = colecao;
		this.alvo = alvo;
	}

	/** Passa a levar ao observador dado as mudanças da coleção e dos seus itens. */
	public static ObservadorItensColecao observar(Colecao<?> colecao, Observador alvo) {
		ObservadorItensColecao obs = new ObservadorItensColecao(colecao, alvo);
		for (ObjetoNegocio item : colecao.itens()) {
			// Items already present get alvo itself, not this forwarder.
			item.addObservador(alvo);
		}
		colecao.addObservador(obs);
		return obs;
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		// Any other property name is ignored here, including the totals the calculations write
		// into the collection.
		if (Colecao.OBJETO_INSERIDO.equals(nomePropriedade)) {
			if (valorNovo instanceof ObjetoNegocio) {
				((ObjetoNegocio) valorNovo).addObservador(alvo);
			}
			alvo.notifica(observado, nomePropriedade, valorAntigo, valorNovo);
		} else if (Colecao.OBJETO_REMOVIDO.equals(nomePropriedade)) {
			// alvo stays on an item that is still in the list, for example the same instance held
			// twice. The event is forwarded either way.
			if (valorNovo instanceof ObjetoNegocio && !colecao.itens().contains(valorNovo)) {
				((ObjetoNegocio) valorNovo).removeObservador(alvo);
			}
			alvo.notifica(observado, nomePropriedade, valorAntigo, valorNovo);
		}
	}
}
