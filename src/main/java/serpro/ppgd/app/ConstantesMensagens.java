package serpro.ppgd.app;

/**
 * Chaves de mensagens do arquivo de mensagens agrupadas por assunto, para quem prefere a constante
 * ao texto da chave.
 */
public final class ConstantesMensagens {

	/**
	 * Holds constants only and is never instantiated.
	 */
	private ConstantesMensagens() {
	}

	/** As chaves, cada uma com o seu texto no arquivo de mensagens. */
	public enum ConstantesEnum {
		/** Falha ao consultar o servidor de atualização (servidor fora do ar, sem conexão, resposta inválida). */
		MSG_ATUALIZAR_ERRO_VERIFICACAO("atualizar.erro.verificacao"),
		/** Falha ao transferir os arquivos da atualização. */
		MSG_ATUALIZAR_ERRO_DOWNLOAD("atualizar.erro.download"),
		/** Um arquivo transferido não confere com o hash publicado. */
		MSG_ATUALIZAR_ERRO_ARQUIVO_INVALIDO("atualizar.erro.arquivoInvalido"),
		/** Falha ao gravar os arquivos da atualização na pasta do programa. */
		MSG_ATUALIZAR_ERRO_GRAVACAO("atualizar.erro.gravacao");

		/**
		 * This text must match a key in the message file exactly. Renaming the constant is
		 * harmless, but changing the string breaks the lookup.
		 */
		private final String chave;

		ConstantesEnum(String chave) {
			this.chave = chave;
		}

		/** A chave da mensagem no arquivo de mensagens. */
		public String getChave() {
			return chave;
		}
	}
}
