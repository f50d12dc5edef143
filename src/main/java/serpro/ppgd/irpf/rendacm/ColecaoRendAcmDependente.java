package serpro.ppgd.irpf.rendacm;

/**
 * Os rendimentos recebidos acumuladamente pelos dependentes. Os itens são RendAcmDependente (a
 * lista é a da coleção do titular, de RendAcmTitular); os totais, mantidos por
 * CalculosRendAcmDependentes, têm os mesmos nomes dos do titular.
 */
public class ColecaoRendAcmDependente extends ColecaoRendAcmTitular {

	public ColecaoRendAcmDependente() {
		// This reuses the titular constructor, so the dependents' collection has the same fourteen
		// totals and labels, under the dependents' ficha.
		super(RendAcmDependente.class.getName(), RendAcmDependente.FICHA);
	}
}
