package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Alfa;

/**
 * Os rendimentos tributáveis recebidos de pessoa jurídica pelo titular, com os totais e a maior
 * fonte pagadora que CalculosRendPJTitular mantém (a declaração o registra nesta coleção).
 */
public class ColecaoRendPJTitular extends ColecaoRendPJAb<RendPJTitular> {

	/**
	 * 18 characters fit a formatted CNPJ, 00.000.000/0000-00.
	 */
	private final Alfa niMaiorFontePagadora = new Alfa(this, "CPF/CNPJ da Maior Fonte Pagadora", 18);

	public ColecaoRendPJTitular() {
		super(RendPJTitular.class, RendPJTitular.FICHA);
	}

	/** O CPF/CNPJ (formatado) da fonte que mais pagou, somados os rendimentos por fonte. */
	public Alfa getNiMaiorFontePagadora() {
		return niMaiorFontePagadora;
	}
}
