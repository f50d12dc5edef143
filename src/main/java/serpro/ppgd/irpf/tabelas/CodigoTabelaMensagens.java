package serpro.ppgd.irpf.tabelas;

/**
 * Os códigos das mensagens da tabela de mensagens (tabelas/mensagens.properties), que pode ser
 * atualizada sem nova versão do programa.
 */
public enum CodigoTabelaMensagens {
	CODIGO_00112, CODIGO_00501, CODIGO_00505, CODIGO_00507, CODIGO_00508, CODIGO_00510, CODIGO_00519;

	/** A chave da mensagem na tabela: o número do código. */
	public String getChave() {
		// For CODIGO_00112 the key is "00112"; the leading zeros are part of the key.
		return name().substring("CODIGO_".length());
	}
}
