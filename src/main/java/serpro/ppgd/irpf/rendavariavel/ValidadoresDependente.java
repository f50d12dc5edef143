package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * As regras do CPF do dependente de um item de renda variável (operações comuns/day-trade ou
 * fundos de investimento): obrigatório quando o item tem algo informado, válido, de um dependente
 * da declaração e não repetido em outro item da mesma ficha.
 */
final class ValidadoresDependente {

	/** Dá a declaração do item (null quando não há) e diz quantos itens da ficha têm o CPF dado. */
	interface Contexto {
		DeclaracaoIRPF getDeclaracao();

		int contarItensComCPF(DeclaracaoIRPF dec, String cpf);
	}

	private ValidadoresDependente() {
	}

	static void adicionar(final CPF cpf, final ObjetoNegocio dados, final Contexto contexto) {
		cpf.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (cpf.isVazio() && !dados.isVazio()) {
					return new RetornoValidacao("Dependente não informado.", getSeveridade());
				}
				return null;
			}
		});
		cpf.addValidador(new ValidadorCPF(ValidadorDefault.ERRO));
		cpf.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				DeclaracaoIRPF dec = contexto.getDeclaracao();
				if (dec == null || cpf.isVazio()) {
					return null;
				}
				if (!dec.getDependentes().isExisteCpf(cpf.naoFormatado())) {
					return new RetornoValidacao("CPF não consta da relação de dependentes.", getSeveridade());
				}
				if (contexto.contarItensComCPF(dec, cpf.naoFormatado()) > 1) {
					return new RetornoValidacao("Dependente informado mais de uma vez nesta ficha.", getSeveridade());
				}
				return null;
			}
		});
	}

	/** Só os dígitos do CPF. */
	static String digitos(String cpf) {
		return cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
	}
}
