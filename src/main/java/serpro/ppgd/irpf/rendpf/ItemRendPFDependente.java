package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornosValidacoes;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Os rendimentos recebidos de pessoa física e do exterior por um dependente: o CPF do dependente e
 * o carnê-leão dele (RendPF). As regras que olham o resto da declaração (o dependente cadastrado e
 * escriturado uma só vez, NIT diferente do do titular) estão em ValidacoesCruzadasDeclaracao.
 */
public class ItemRendPFDependente extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF do Dependente");

	/**
	 * Each dependent's carnê-leão is built already labelled with the dependents' ficha and aba.
	 */
	private final RendPF rendimentos = new RendPF(RendPF.FICHA_DEPENDENTES, RendPF.ABA_DEPENDENTES);

	public ItemRendPFDependente() {
		cpf.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_BRANCO,
				() -> cpf.isVazio() && !rendimentos.isVazio()));
		cpf.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_INVALIDO));
		cpf.setFicha(RendPF.FICHA_DEPENDENTES);
		cpf.setAba(RendPF.ABA_DEPENDENTES);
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
		// The rendimentos' validations are added to the item's own, so one call reports both.
		r.addAll(rendimentos.validar());
		return r;
	}
}
