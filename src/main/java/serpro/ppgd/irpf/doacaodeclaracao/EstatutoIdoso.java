package serpro.ppgd.irpf.doacaodeclaracao;

/**
 * Uma doação feita diretamente na declaração a um fundo dos direitos da pessoa idosa.
 */
public class EstatutoIdoso extends DoacaoDiretaDeclaracaoAb {

	public static final String FICHA = "Doações Diretamente na Declaração - Estatuto da Pessoa Idosa";

	public EstatutoIdoso() {
		// The form name under which this donation's messages are listed.
		super(FICHA);
	}
}
