package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;

/**
 * Os participantes da exploração de um imóvel rural. clear() tira todos os participantes (o
 * imóvel explorado por inteiro, a 100%, não tem participantes).
 */
public class ColecaoParticipantesImovelAR extends Colecao<ParticipanteImovelAR> {

	public ColecaoParticipantesImovelAR() {
		super(ParticipanteImovelAR.class.getName());
	}

	/** Tira todos os participantes da coleção. */
	@Override
	public void clear() {
		// This removes every item through clearItens.
		clearItens();
	}
}
