package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.negocio.Valor;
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
		// Both parts must be empty. A single lançamento in the collection makes the whole ficha
		// non-empty, even with every own field blank.
		return super.isVazio() && itensRendIsentos.isVazio();
	}

	/**
	 * O ganho de capital isento na alienação de moeda estrangeira mantida em espécie, vindo do
	 * demonstrativo de ganhos de capital (GCAP.recalcularGCAPDeclaracaoIRPF).
	 */
	private final Valor ganhoCapitalMoedaEspecie = new Valor(this, "Ganho de Capital na Alienação de Moeda Estrangeira em Espécie");

	public Valor getGanhoCapitalMoedaEspecie() {
		return ganhoCapitalMoedaEspecie;
	}
}
