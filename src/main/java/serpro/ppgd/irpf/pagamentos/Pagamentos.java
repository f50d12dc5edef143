package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.negocio.Colecao;

/**
 * Pagamentos efetuados da declaração.
 */
public class Pagamentos extends Colecao<Pagamento> {

	public Pagamentos() {
		super(Pagamento.class.getName());
	}

	/**
	 * Ao abrir uma declaração vinda de versão anterior: tira os pagamentos que chegaram em branco,
	 * sem código nem valor.
	 */
	public void verificarLegadoPagamentos() {
		excluirRegistrosEmBranco();
	}
}
