package serpro.ppgd.irpf.doacaodeclaracao;

/**
 * Uma doação feita diretamente na declaração a um fundo dos direitos da criança e do adolescente.
 */
public class EstatutoCriancaAdolescente extends DoacaoDiretaDeclaracaoAb {

	public static final String FICHA = "Doações Diretamente na Declaração - Estatuto da Criança e do Adolescente";

	public EstatutoCriancaAdolescente() {
		// The form name under which this donation's messages are listed.
		super(FICHA);
	}
}
