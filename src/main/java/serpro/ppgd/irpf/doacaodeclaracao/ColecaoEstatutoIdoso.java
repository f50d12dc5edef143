package serpro.ppgd.irpf.doacaodeclaracao;

/**
 * As doações feitas diretamente na declaração a fundos dos direitos da pessoa idosa.
 */
public class ColecaoEstatutoIdoso extends ColecaoDoacaoDiretaDeclaracaoAb<EstatutoIdoso> {

	public ColecaoEstatutoIdoso() {
		// Items are built by class name and use the same form name as each donation, so all
		// messages list under one form.
		super(EstatutoIdoso.class.getName(), EstatutoIdoso.FICHA);
	}
}
