package serpro.ppgd.irpf.nuvem;

import java.io.Serializable;

/**
 * O usuário autenticado no gov.br, lido com Gson do payload do token (a segunda parte do JWT):
 * <code>{"cpf":"...","nome":"...","nivelAcessoGov":"ouro|prata|bronze"}</code>.
 */
public class UsuarioLogado implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String NIVEL_BRONZE = "bronze";
	public static final String NIVEL_PRATA = "prata";
	/**
	 * The switch cases compare against these constants after lowercasing, so they must stay in
	 * lowercase.
	 */
	public static final String NIVEL_OURO = "ouro";

	private String cpf;
	private String nome;
	private String nivelAcessoGov;

	public UsuarioLogado() {
		super();
	}

	public UsuarioLogado(String cpf, String nome, String nivelAcessoGov) {
		this.cpf = cpf;
		this.nome = nome;
		this.nivelAcessoGov = nivelAcessoGov;
	}

	/** O CPF do usuário, só os dígitos. */
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/** O nível da conta gov.br: "ouro", "prata" ou "bronze". */
	public String getNivelAcessoGov() {
		return nivelAcessoGov;
	}

	/**
	 * O nível da conta como número, gravado na declaração como a sua confiabilidade: bronze 1,
	 * prata 2, ouro 3; 0 quando o nível é desconhecido.
	 */
	public int getIntNivelAcessoGov() {
		if (nivelAcessoGov == null) {
			return 0;
		}
		// Trimmed and lowercased first, so "Ouro " maps to 3. Null or any other text maps to 0.
		switch (nivelAcessoGov.trim().toLowerCase()) {
		case NIVEL_BRONZE:
			return 1;
		case NIVEL_PRATA:
			return 2;
		case NIVEL_OURO:
			return 3;
		default:
			return 0;
		}
	}

	@Override
	public String toString() {
		return "UsuarioLogado [cpf=" + cpf + ", nome=" + nome + ", nivelAcessoGov=" + nivelAcessoGov + "]";
	}
}
