package serpro.ppgd.irpf.nuvem;

import java.io.Serializable;

/**
 * Um desafio captcha do serviço: o token que identifica o desafio e a imagem em Base64. O serviço
 * de captcha foi descontinuado (BarramentoIRPFService.obterCaptcha sempre falha); a classe fica
 * como o tipo de retorno daquela chamada.
 */
@Deprecated
public class Captcha implements Serializable {

	/**
	 * Kept fixed so stored instances stay readable. Changing it breaks deserializing existing
	 * ones.
	 */
	private static final long serialVersionUID = 1L;

	private String token;
	private String imagem;

	public String getToken() {
		return token;
	}

	/** A imagem do desafio, em Base64. */
	public String getImagem() {
		return imagem;
	}

	public void setImagem(String imagem) {
		this.imagem = imagem;
	}
}
