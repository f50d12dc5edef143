package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Rendimentos isentos e não tributáveis.
 */
public class RendIsentos extends ObjetoNegocio {

	/** Os lançamentos da ficha, um por rendimento isento recebido. */
	private final ColecaoItemRendIsento itensRendIsentos = new ColecaoItemRendIsento();

	public ColecaoItemRendIsento getItensRendIsentos() {
		return itensRendIsentos;
	}

	/** Vazia quando, além dos próprios campos, não tem lançamentos. */
	@Override
	public boolean isVazio() {
		return super.isVazio() && itensRendIsentos.isVazio();
	}
}
