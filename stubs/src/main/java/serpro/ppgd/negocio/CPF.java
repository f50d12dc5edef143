/*
 * Stand-in for the in-house framework's CPF field (serpro.ppgd.negocio): the eleven digits of a
 * taxpayer number, shown 000.000.000-00, with the check-digit rule in isValido().
 */
package serpro.ppgd.negocio;

public class CPF extends Informacao<CPF> {

	private String digitos = "";

	public CPF() {
	}

	public CPF(String conteudo) {
		atribuiConteudo(conteudo);
	}

	public CPF(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected void atribuiConteudo(String novo) {
		String s = novo == null ? "" : novo.replaceAll("[^0-9]", "");
		digitos = s.length() > 11 ? s.substring(0, 11) : s;
	}

	@Override
	public String naoFormatado() {
		return digitos;
	}

	@Override
	public String formatado() {
		if (digitos.length() != 11) {
			return digitos;
		}
		return digitos.substring(0, 3) + "." + digitos.substring(3, 6) + "." + digitos.substring(6, 9) + "-"
				+ digitos.substring(9);
	}

	public boolean isValido() {
		return validaCPF(digitos);
	}

	/**
	 * The CPF rule: eleven digits, not all the same, whose two last digits are the mod-11 check
	 * digits of the nine before (weights 10..2, then 11..2; a remainder below 2 gives 0).
	 */
	public static boolean validaCPF(String cpf) {
		String s = cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
		if (s.length() != 11 || s.chars().distinct().count() == 1) {
			return false;
		}
		return digito(s, 9) == s.charAt(9) - '0' && digito(s, 10) == s.charAt(10) - '0';
	}

	private static int digito(String s, int n) {
		int soma = 0;
		for (int i = 0; i < n; i++) {
			soma += (s.charAt(i) - '0') * (n + 1 - i);
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}
}
