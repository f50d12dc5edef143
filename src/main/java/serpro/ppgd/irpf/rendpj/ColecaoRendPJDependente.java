package serpro.ppgd.irpf.rendpj;

/**
 * Os rendimentos tributáveis recebidos de pessoa jurídica pelos dependentes, com os totais que
 * CalculosRendPJDependente mantém (a declaração o registra nesta coleção).
 */
public class ColecaoRendPJDependente extends ColecaoRendPJAb<RendPJDependente> {

	public ColecaoRendPJDependente() {
		// Items and ficha are those of the dependentes; the totals come from ColecaoRendPJAb.
		super(RendPJDependente.class, RendPJDependente.FICHA);
	}
}
