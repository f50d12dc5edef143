package serpro.ppgd.irpf.gui.listener;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Escutador dos eventos de uma declaração (demonstrativo): aberta, fechada, salva, gravada e
 * mudança do número de declarações existentes.
 */
public interface DemonstrativoListener {

	void demonstrativoAberto();

	/** Retorna false para impedir o fechamento. */
	boolean demonstrativoVaiFechar();

	void demonstrativoFechado();

	void demonstrativoSalvo();

	void mudouNumeroDemonstrativos();

	void alterouOpcaoTributacao(DeclaracaoIRPF dec);

	void demonstrativoVaiGravar();

	void demonstrativoGravado();
}
