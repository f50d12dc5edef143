package serpro.ppgd.irpf.gcap.adquirente;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um adquirente do bem alienado: pessoa física (CPF) ou jurídica (CNPJ) e o seu nome.
 */
public class Adquirente extends ObjetoNegocio {

	/**
	 * 18 characters fit a formatted CNPJ such as 00.000.000/0000-00.
	 */
	private final Alfa cpfCnpj = new Alfa(this, "CPF/CNPJ", 18);
	private final Alfa nome = new Alfa(this, "Nome", 60);

	public Adquirente() {
	}

	public Alfa getCpfCnpj() {
		return cpfCnpj;
	}

	public Alfa getNome() {
		return nome;
	}
}
