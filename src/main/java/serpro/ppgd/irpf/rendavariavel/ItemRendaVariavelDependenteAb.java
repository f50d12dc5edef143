package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * Um item de dependente das fichas de renda variável (operações comuns/day-trade ou fundos de
 * investimento): o CPF do dependente e o demonstrativo dele, que a subclasse declara. O CPF é
 * obrigatório quando o item tem algo informado, válido, de um dependente da declaração e não
 * repetido em outro item da mesma ficha.
 */
public abstract class ItemRendaVariavelDependenteAb extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	/** A declaração do item, para conferir o dependente; sem ela, vale a declaração aberta. */
	private transient WeakReference<DeclaracaoIRPF> declaracao;

	/** O item da declaração dada (pode ser nula) na ficha de nome dado. */
	protected ItemRendaVariavelDependenteAb(DeclaracaoIRPF dec, String ficha) {
		setDeclaracao(dec);
		// Only the CPF gets its ficha here; the demonstrativo's fields get theirs from the
		// subclass constructor.
		cpf.setFicha(ficha + " - Dependentes");
		cpf.setAba("Dependentes");
		adicionarValidadores();
	}

	/** O demonstrativo do dependente. */
	protected abstract ObjetoNegocio getDemonstrativo();

	/** A coleção da mesma ficha na declaração dada, para contar os itens de um CPF. */
	protected abstract ColecaoRendaVariavelDependenteAb<?> getColecao(DeclaracaoIRPF dec);

	private void adicionarValidadores() {
		cpf.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// An empty item passes. A CPF is required only once the demonstrativo has
				// something filled in.
				if (cpf.isVazio() && !getDemonstrativo().isVazio()) {
					return new RetornoValidacao("Dependente não informado.", getSeveridade());
				}
				return null;
			}
		});
		cpf.addValidador(new ValidadorCPF(ValidadorDefault.ERRO));
		cpf.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				DeclaracaoIRPF dec = getDeclaracao();
				// An empty CPF is left to the first validator. dec is null only when neither the
				// item nor the facade has a declaration.
				if (dec == null || cpf.isVazio()) {
					return null;
				}
				if (!dec.getDependentes().isExisteCpf(cpf.naoFormatado())) {
					return new RetornoValidacao("CPF não consta da relação de dependentes.", getSeveridade());
				}
				// The item itself counts once, so more than one means another item of the same
				// ficha holds this CPF.
				if (getColecao(dec).contarDependentesComCPF(cpf.naoFormatado()) > 1) {
					return new RetornoValidacao("Dependente informado mais de uma vez nesta ficha.", getSeveridade());
				}
				return null;
			}
		});
	}

	/** A declaração do item: a dada na criação ou pela coleção; sem ela, a declaração aberta. */
	public DeclaracaoIRPF getDeclaracao() {
		// A weak reference, so the item does not keep a declaration alive. Once it is collected,
		// the open declaration is used instead.
		DeclaracaoIRPF dec = declaracao == null ? null : declaracao.get();
		return dec != null ? dec : IRPFFacade.getInstancia().getDeclaracao();
	}

	void setDeclaracao(DeclaracaoIRPF dec) {
		declaracao = dec == null ? null : new WeakReference<DeclaracaoIRPF>(dec);
	}

	boolean temDeclaracao() {
		// True only while the given declaration is still reachable, not when getDeclaracao would
		// use the fallback.
		return declaracao != null && declaracao.get() != null;
	}

	public CPF getCpf() {
		return cpf;
	}

	/** Sem dependente escolhido e sem nada informado no demonstrativo. */
	@Override
	public boolean isVazio() {
		// A CPF with nothing else filled in still makes the item non-empty.
		return cpf.isVazio() && getDemonstrativo().isVazio();
	}

	@Override
	public void clear() {
		cpf.clear();
		getDemonstrativo().clear();
	}

	@Override
	public RetornosValidacoes validar() {
		RetornosValidacoes r = super.validar();
		r.addAll(getDemonstrativo().validar());
		return r;
	}
}
