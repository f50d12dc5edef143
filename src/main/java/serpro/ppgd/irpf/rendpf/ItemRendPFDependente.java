package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * Os rendimentos recebidos de pessoa física e do exterior por um dependente: o CPF do dependente e
 * o carnê-leão dele (RendPF).
 */
public class ItemRendPFDependente extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	private final RendPF rendimentos = new RendPF();

	public ItemRendPFDependente() {
		cpf.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (cpf.isVazio() && !rendimentos.isVazio()) {
					return new RetornoValidacao("Dependente não informado.", getSeveridade());
				}
				return null;
			}
		});
		cpf.addValidador(new ValidadorCPF(ValidadorDefault.ERRO));
	}

	public CPF getCpf() {
		return cpf;
	}

	public RendPF getRendimentos() {
		return rendimentos;
	}

	/** Sem dependente escolhido e sem nada informado nos rendimentos. */
	@Override
	public boolean isVazio() {
		return cpf.isVazio() && rendimentos.isVazio();
	}

	@Override
	public void clear() {
		cpf.clear();
		rendimentos.clear();
	}

	@Override
	public RetornosValidacoes validar() {
		RetornosValidacoes r = super.validar();
		r.addAll(rendimentos.validar());
		return r;
	}
}
