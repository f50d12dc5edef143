package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.negocio.Colecao;

/**
 * Pagamentos efetuados da declaração.
 */
public class Pagamentos extends Colecao<Pagamento> {

	/** A ficha dos pagamentos (sem painel no programa: as pendências são listadas sem navegação). */
	public static final String FICHA = "Pagamentos Efetuados";

	public Pagamentos() {
		// The item class name, passed to the Colecao superclass.
		super(Pagamento.class.getName());
		setFicha(FICHA);
	}

	/**
	 * Ao abrir uma declaração vinda de versão anterior: tira os pagamentos que chegaram em branco,
	 * sem código nem valor.
	 */
	public void verificarLegadoPagamentos() {
		// Removes registros whose fields are all empty, such as those that came in blank from an
		// earlier version.
		excluirRegistrosEmBranco();
	}
}
