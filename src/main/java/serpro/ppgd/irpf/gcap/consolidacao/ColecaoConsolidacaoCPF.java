package serpro.ppgd.irpf.gcap.consolidacao;

import serpro.ppgd.negocio.Colecao;

/**
 * As consolidações por CPF dos demonstrativos de ganhos de capital da declaração.
 */
public class ColecaoConsolidacaoCPF extends Colecao<ConsolidacaoCPF> {

	public ColecaoConsolidacaoCPF() {
		super(ConsolidacaoCPF.class.getName());
	}

	/** A consolidação do CPF, ou null. */
	public ConsolidacaoCPF obterPorCpf(String cpf) {
		for (ConsolidacaoCPF c : itens()) {
			// Matches the unformatted CPF exactly, so the argument must be unformatted too. The
			// first match wins, and null finds nothing.
			if (c.getCpf().naoFormatado().equals(cpf)) {
				return c;
			}
		}
		return null;
	}
}
