package serpro.ppgd.irpf.util;

import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * O tipo da declaração quanto ao contribuinte: de Ajuste Anual, Final de Espólio ou de Saída
 * Definitiva do País. O código (getTipo) é o que o identificador da declaração guarda em
 * tipoDeclaracaoAES.
 */
public enum TipoDeclaracaoAES {

	/**
	 * The codes come from IdentificadorDeclaracao, so they match what the identifier stores.
	 */
	AJUSTE(IdentificadorDeclaracao.AJUSTE, "Declaração de Ajuste Anual"),
	ESPOLIO(IdentificadorDeclaracao.ESPOLIO, "Declaração Final de Espólio"),
	SAIDA(IdentificadorDeclaracao.SAIDA, "Declaração de Saída Definitiva do País");

	private final String tipo;
	private final String descricao;

	TipoDeclaracaoAES(String tipo, String descricao) {
		this.tipo = tipo;
		this.descricao = descricao;
	}

	/** O código do tipo: "A", "E" ou "S". */
	public String getTipo() {
		return tipo;
	}

	/** O nome do tipo, como as telas o mostram. */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Lists and combo boxes show the description. Use getTipo, not toString or name(), when the
	 * code is needed.
	 */
	@Override
	public String toString() {
		return descricao;
	}
}
