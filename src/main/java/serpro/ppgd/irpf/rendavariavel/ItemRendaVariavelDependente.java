package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornosValidacoes;

/**
 * As operações comuns e day-trade de um dependente: o CPF do dependente e o demonstrativo dele
 * (RendaVariavel), cujos totais ColecaoRendaVariavelDependente soma.
 */
public class ItemRendaVariavelDependente extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	private final RendaVariavel rendaVariavel = new RendaVariavel();

	/** A declaração do item, para conferir o dependente; sem ela, vale a declaração aberta. */
	private transient WeakReference<DeclaracaoIRPF> declaracao;

	public ItemRendaVariavelDependente() {
		this(null);
	}

	public ItemRendaVariavelDependente(DeclaracaoIRPF dec) {
		setDeclaracao(dec);
		rendaVariavel.atribuirFicha("Dependentes", "Dependentes");
		cpf.setFicha(RendaVariavel.FICHA + " - Dependentes");
		cpf.setAba("Dependentes");
		ValidadoresDependente.adicionar(cpf, rendaVariavel, new ValidadoresDependente.Contexto() {
			@Override
			public DeclaracaoIRPF getDeclaracao() {
				return ItemRendaVariavelDependente.this.getDeclaracao();
			}

			@Override
			public int contarItensComCPF(DeclaracaoIRPF d, String numero) {
				return d.getRendaVariavelDependente().contarDependentesComCPF(numero);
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

	public RendaVariavel getRendaVariavel() {
		return rendaVariavel;
	}

	/** Sem dependente escolhido e sem nada informado no demonstrativo. */
	@Override
	public boolean isVazio() {
		return cpf.isVazio() && rendaVariavel.isVazio();
	}

	@Override
	public void clear() {
		cpf.clear();
		rendaVariavel.clear();
	}

	@Override
	public RetornosValidacoes validar() {
		RetornosValidacoes r = super.validar();
		r.addAll(rendaVariavel.validar());
		return r;
	}
}
