package serpro.ppgd.irpf.gcap.bem;

/**
 * O imóvel alienado: além do que todo bem tem, o seu endereço.
 */
public class BemImovel extends Bem {

	/**
	 * The address is created with the imóvel and is final, so callers edit it in place.
	 */
	private final Endereco endereco = new Endereco();

	public BemImovel() {
	}

	public Endereco getEndereco() {
		return endereco;
	}
}
