package serpro.ppgd.irpf.dependentes;

import serpro.ppgd.negocio.Colecao;

/**
 * Os dependentes da declaração. As buscas por CPF aceitam o CPF com ou sem formatação. A ficha não
 * tem painel no programa: as pendências dos dependentes são listadas sob a ficha, sem navegação.
 */
public class Dependentes extends Colecao<Dependente> {

	public static final String FICHA = "Dependentes";

	public Dependentes() {
		super(Dependente.class.getName());
		setFicha(FICHA);
	}

	private static String digitos(String cpf) {
		// Null counts as empty, and every non-digit is dropped so formatted and bare CPFs compare
		// alike.
		return cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
	}

	/** O dependente de CPF dado, ou null (também para um CPF vazio). */
	public Dependente getDependenteByCpf(String cpf) {
		String procurado = digitos(cpf);
		// An empty search never matches, so a dependent with a blank CPF is never found this way.
		if (procurado.isEmpty()) {
			return null;
		}
		for (Dependente d : itens()) {
			if (d.getCpfDependente().naoFormatado().equals(procurado)) {
				return d;
			}
		}
		return null;
	}

	/** True quando há um dependente com o CPF dado. */
	public boolean isExisteCpf(String cpf) {
		return getDependenteByCpf(cpf) != null;
	}

	/** O primeiro dependente de nome dado (sem diferença de caixa nem de espaços nas pontas), ou null. */
	public Dependente getDependenteByNome(String nome) {
		// Blank names never match; with repeated names, the first one in list order wins.
		if (nome == null || nome.trim().isEmpty()) {
			return null;
		}
		for (Dependente d : itens()) {
			if (d.getNome().naoFormatado().trim().equalsIgnoreCase(nome.trim())) {
				return d;
			}
		}
		return null;
	}

	/** True quando há um dependente com o nome dado. */
	public boolean isExisteNome(String nome) {
		return getDependenteByNome(nome) != null;
	}
}
