package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornosValidacoes;

/**
 * As operações em fundos de investimento imobiliário ou Fiagro de um dependente: o CPF do dependente
 * e os meses dele (FundosInvestimentos), cujos totais ColecaoFundosInvestimentosDependente soma.
 */
public class ItemFundosInvestimentosDependente extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	private final FundosInvestimentos fundosInvestimentos = new FundosInvestimentos();

	/** A declaração do item, para conferir o dependente; sem ela, vale a declaração aberta. */
	private transient WeakReference<DeclaracaoIRPF> declaracao;

	public ItemFundosInvestimentosDependente() {
		this(null);
	}

	public ItemFundosInvestimentosDependente(DeclaracaoIRPF dec) {
		setDeclaracao(dec);
		fundosInvestimentos.atribuirFicha("Dependentes", "Dependentes");
		cpf.setFicha(FundosInvestimentos.FICHA + " - Dependentes");
		cpf.setAba("Dependentes");
		ValidadoresDependente.adicionar(cpf, fundosInvestimentos, new ValidadoresDependente.Contexto() {
			@Override
			public DeclaracaoIRPF getDeclaracao() {
				return ItemFundosInvestimentosDependente.this.getDeclaracao();
			}

			@Override
			public int contarItensComCPF(DeclaracaoIRPF d, String numero) {
				return d.getFundosInvestimentosDependente().contarDependentesComCPF(numero);
			}
		});
	}

	/** A declaração do item: a dada na criação ou pela coleção; sem ela, a declaração aberta. */
	public DeclaracaoIRPF getDeclaracao() {
		DeclaracaoIRPF dec = declaracao == null ? null : declaracao.get();
		return dec != null ? dec : IRPFFacade.getInstancia().getDeclaracao();
	}

	void setDeclaracao(DeclaracaoIRPF dec) {
		declaracao = dec == null ? null : new WeakReference<DeclaracaoIRPF>(dec);
	}

	boolean temDeclaracao() {
		return declaracao != null && declaracao.get() != null;
	}

	public CPF getCpf() {
		return cpf;
	}

	public FundosInvestimentos getFundosInvestimentos() {
		return fundosInvestimentos;
	}

	/** Sem dependente escolhido e sem nada informado no demonstrativo. */
	@Override
	public boolean isVazio() {
		return cpf.isVazio() && fundosInvestimentos.isVazio();
	}

	@Override
	public void clear() {
		cpf.clear();
		fundosInvestimentos.clear();
	}

	@Override
	public RetornosValidacoes validar() {
		RetornosValidacoes r = super.validar();
		r.addAll(fundosInvestimentos.validar());
		return r;
	}
}
