package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Colecao;

/**
 * Uma lista de identificadores de declarações.
 */
public class ColecaoIdDeclaracao extends Colecao<IdentificadorDeclaracao> {

	public ColecaoIdDeclaracao() {
		super(IdentificadorDeclaracao.class.getName());
	}

	/** O identificador com esse CPF e recibo, ou null. */
	public IdentificadorDeclaracao getIdentificador(String cpf, String recibo) {
		// Both values are compared unformatted and the first match wins. A null cpf or recibo
		// finds nothing.
		for (IdentificadorDeclaracao id : itens()) {
			if (id.getCpf().naoFormatado().equals(cpf) && id.getNumReciboTransmitido().naoFormatado().equals(recibo)) {
				return id;
			}
		}
		return null;
	}
}
