package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Número de inscrição de uma pessoa: o CPF (11 dígitos, mostrado 000.000.000-00) ou o CNPJ (14
 * dígitos, mostrado 00.000.000/0000-00). Guarda só os dígitos; isValido() confere os dígitos
 * verificadores de um ou de outro, conforme o tamanho.
 */
public class NI extends Informacao<NI> {

	/**
	 * This is never null; it holds only digits, at most 14.
	 */
	private String digitos = "";

	public NI() {
	}

	public NI(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected void atribuiConteudo(String novo) {
		// A null value becomes empty, and separators are dropped. For example, 12.345.678/0001-90
		// is stored as 12345678000190; anything after the 14th digit is cut off.
		String s = novo == null ? "" : novo.replaceAll("[^0-9]", "");
		digitos = s.length() > 14 ? s.substring(0, 14) : s;
	}

	@Override
	public String naoFormatado() {
		return digitos;
	}

	@Override
	public String formatado() {
		if (digitos.length() == 11) {
			return digitos.substring(0, 3) + "." + digitos.substring(3, 6) + "." + digitos.substring(6, 9) + "-"
					+ digitos.substring(9);
		}
		if (digitos.length() == 14) {
			return digitos.substring(0, 2) + "." + digitos.substring(2, 5) + "." + digitos.substring(5, 8) + "/"
					+ digitos.substring(8, 12) + "-" + digitos.substring(12);
		}
		// Any length other than 11 or 14 is shown as raw digits.
		return digitos;
	}

	/** True quando é um CPF (11 dígitos) ou um CNPJ (14 dígitos) de dígitos verificadores corretos. */
	public boolean isValido() {
		// Any length other than 11 goes to validaCNPJ, which rejects everything that does not have
		// 14 digits.
		return digitos.length() == 11 ? CPF.validaCPF(digitos) : validaCNPJ(digitos);
	}

	/** True quando o número tem os 14 dígitos de um CNPJ (os de um CPF são 11). */
	public boolean isCNPJ() {
		return digitos.length() == 14;
	}

	/**
	 * A regra do CNPJ: 14 dígitos, não todos iguais, cujos dois últimos são os dígitos de módulo 11
	 * dos anteriores (pesos 5,4,3,2,9,8,7,6,5,4,3,2 e depois 6,5,4,3,2,9,8,7,6,5,4,3,2; resto abaixo
	 * de 2 dá 0).
	 */
	public static boolean validaCNPJ(String cnpj) {
		String s = cnpj == null ? "" : cnpj.replaceAll("[^0-9]", "");
		if (s.length() != 14 || s.chars().distinct().count() == 1) {
			return false;
		}
		return digito(s, 12) == s.charAt(12) - '0' && digito(s, 13) == s.charAt(13) - '0';
	}

	private static int digito(String s, int n) {
		int soma = 0;
		// The starting weight is 5 for the first digit (n = 12) and 6 for the second (n = 13); it
		// then counts down to 2 and starts again at 9.
		int peso = n - 7;
		for (int i = 0; i < n; i++) {
			soma += (s.charAt(i) - '0') * peso;
			peso = peso == 2 ? 9 : peso - 1;
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}
}
