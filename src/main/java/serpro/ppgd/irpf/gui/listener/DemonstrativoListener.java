package serpro.ppgd.irpf.gui.listener;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Escutador dos eventos de uma declaração (demonstrativo): aberta, fechada, salva, gravada e
 * mudança do número de declarações existentes. Por padrão, cada evento não faz nada e o
 * fechamento é permitido.
 */
public interface DemonstrativoListener {

	default void demonstrativoAberto() {
	}

	/** Retorna false para impedir o fechamento. */
	default boolean demonstrativoVaiFechar() {
		return true;
	}

	default void demonstrativoFechado() {
	}

	default void demonstrativoSalvo() {
	}

	default void mudouNumeroDemonstrativos() {
	}

	/**
	 * Receives the declaration whose tax option changed.
	 */
	default void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
	}

	/**
	 * Paired with demonstrativoGravado: one is for before, the other for after.
	 */
	default void demonstrativoVaiGravar() {
	}

	default void demonstrativoGravado() {
	}
}
