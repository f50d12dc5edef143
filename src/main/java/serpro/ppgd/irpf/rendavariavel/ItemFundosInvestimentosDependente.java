package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * As operações em fundos de investimento imobiliário ou Fiagro de um dependente: o CPF do dependente
 * e os meses dele (FundosInvestimentos), cujos totais ColecaoFundosInvestimentosDependente soma.
 */
public class ItemFundosInvestimentosDependente extends ItemRendaVariavelDependenteAb {

	private final FundosInvestimentos fundosInvestimentos = new FundosInvestimentos();

	public ItemFundosInvestimentosDependente() {
		// No declaration, so getDeclaracao falls back to the open declaration until one is set.
		this(null);
	}

	public ItemFundosInvestimentosDependente(DeclaracaoIRPF dec) {
		super(dec, FundosInvestimentos.FICHA);
		// Replaces the "Titular" ficha set by the FundosInvestimentos constructor, so pendências
		// point to the Dependentes tab.
		fundosInvestimentos.atribuirFicha("Dependentes", "Dependentes");
	}

	@Override
	protected FundosInvestimentos getDemonstrativo() {
		return fundosInvestimentos;
	}

	@Override
	protected ColecaoFundosInvestimentosDependente getColecao(DeclaracaoIRPF dec) {
		return dec.getFundosInvestimentosDependente();
	}

	public FundosInvestimentos getFundosInvestimentos() {
		return fundosInvestimentos;
	}
}
