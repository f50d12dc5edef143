package serpro.ppgd.irpf.gcap.consolidacao;

import serpro.ppgd.negocio.CPF;

/**
 * A consolidação de todas as alienações de um CPF (o titular ou um dependente): um demonstrativo.
 */
public class ConsolidacaoCPF extends Consolidacao {

	private final CPF cpf = new CPF(this, "CPF");

	public ConsolidacaoCPF() {
		// The CPF is read-only. obterPorCpf finds the consolidation by its unformatted value.
		cpf.setReadOnly(true);
	}

	public CPF getCpf() {
		return cpf;
	}
}
