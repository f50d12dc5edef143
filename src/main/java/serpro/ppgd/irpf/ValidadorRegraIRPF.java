package serpro.ppgd.irpf;

import java.util.function.BooleanSupplier;

import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/**
 * Uma regra de preenchimento de um campo: falha quando a condição dada é verdadeira, com o texto da
 * chave dada do arquivo de mensagens (as chaves de MensagensIf). O texto é lido a cada validação.
 */
public class ValidadorRegraIRPF extends ValidadorDefault {

	private final String chaveMensagem;
	private final BooleanSupplier falha;

	/**
	 * @param severidade a severidade da pendência (ValidadorDefault.AVISO, ERRO...)
	 * @param chaveMensagem a chave do texto no arquivo de mensagens
	 * @param falha a condição em que o campo está errado
	 */
	public ValidadorRegraIRPF(byte severidade, String chaveMensagem, BooleanSupplier falha) {
		super(severidade);
		this.chaveMensagem = chaveMensagem;
		this.falha = falha;
	}

	/** Campo obrigatório (ValidadorNaoNuloIRPF) com o texto da chave dada. */
	public static ValidadorDefault naoNulo(byte severidade, String chaveMensagem) {
		// Only the message is replaced; the not-null check itself stays the one of
		// ValidadorNaoNuloIRPF.
		return new ValidadorNaoNuloIRPF(severidade) {
			@Override
			public String getMensagemValidacao() {
				return MensagemUtil.getMensagem(chaveMensagem);
			}
		};
	}

	/** Dígitos verificadores do CPF preenchido (ValidadorCPF) com o texto da chave dada. */
	public static ValidadorDefault cpf(byte severidade, String chaveMensagem) {
		// Only the message is replaced; the check-digit test stays the one of ValidadorCPF.
		return new ValidadorCPF(severidade) {
			@Override
			public String getMensagemValidacao() {
				return MensagemUtil.getMensagem(chaveMensagem);
			}
		};
	}

	@Override
	public String getMensagemValidacao() {
		// The text is looked up by key on each call, not kept from construction.
		return MensagemUtil.getMensagem(chaveMensagem);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// The condition is evaluated anew on every validation, so it sees the field values of that
		// moment; null means the field passes.
		if (falha.getAsBoolean()) {
			return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
		}
		return null;
	}
}
