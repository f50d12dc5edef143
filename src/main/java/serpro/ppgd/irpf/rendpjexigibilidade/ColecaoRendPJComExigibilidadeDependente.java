package serpro.ppgd.irpf.rendpjexigibilidade;

/**
 * Os rendimentos de pessoa jurídica com exigibilidade suspensa dos dependentes. Os itens são
 * RendPJComExigibilidadeDependente; os totais são os da coleção do titular, mantidos pelo mesmo
 * cálculo.
 */
public class ColecaoRendPJComExigibilidadeDependente extends ColecaoRendPJComExigibilidadeTitular {

	public ColecaoRendPJComExigibilidadeDependente() {
		// Only the item class and the ficha change; the totals and their calculation are the
		// titular's.
		super(RendPJComExigibilidadeDependente.class.getName(), RendPJComExigibilidadeDependente.FICHA);
	}
}
