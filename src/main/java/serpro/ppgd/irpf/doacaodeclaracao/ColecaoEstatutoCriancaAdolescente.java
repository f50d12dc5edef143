package serpro.ppgd.irpf.doacaodeclaracao;

/**
 * As doações feitas diretamente na declaração a fundos dos direitos da criança e do adolescente.
 */
public class ColecaoEstatutoCriancaAdolescente extends ColecaoDoacaoDiretaDeclaracaoAb<EstatutoCriancaAdolescente> {

	public ColecaoEstatutoCriancaAdolescente() {
		// Items are built by class name and use the same form name as each donation, so all
		// messages list under one form.
		super(EstatutoCriancaAdolescente.class.getName(), EstatutoCriancaAdolescente.FICHA);
	}
}
