package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * As operações comuns e day-trade de um dependente: o CPF do dependente e o demonstrativo dele
 * (RendaVariavel), cujos totais ColecaoRendaVariavelDependente soma.
 */
public class ItemRendaVariavelDependente extends ItemRendaVariavelDependenteAb {

	private final RendaVariavel rendaVariavel = new RendaVariavel();

	public ItemRendaVariavelDependente() {
		// No declaration, so getDeclaracao falls back to the open declaration until one is set.
		this(null);
	}

	public ItemRendaVariavelDependente(DeclaracaoIRPF dec) {
		super(dec, RendaVariavel.FICHA);
		// Marks the demonstrativo's fields for the Dependentes tab, under the ficha ending in " -
		// Dependentes".
		rendaVariavel.atribuirFicha("Dependentes", "Dependentes");
	}

	@Override
	protected RendaVariavel getDemonstrativo() {
		return rendaVariavel;
	}

	@Override
	protected ColecaoRendaVariavelDependente getColecao(DeclaracaoIRPF dec) {
		return dec.getRendaVariavelDependente();
	}

	public RendaVariavel getRendaVariavel() {
		return rendaVariavel;
	}
}
