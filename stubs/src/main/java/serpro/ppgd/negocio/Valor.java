/*
 * Stand-in for the in-house framework's money value (serpro.ppgd.negocio): a decimal number with a
 * fixed count of decimal places (two by default), written with a decimal comma and grouped
 * thousands ("1.234,56"). Results are rounded half up to the value's decimal places.
 */
package serpro.ppgd.negocio;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Valor extends Informacao<Valor> {

	private BigDecimal valor;
	private int casasDecimais = 2;

	public Valor() {
		valor = BigDecimal.ZERO.setScale(casasDecimais);
	}

	public Valor(String conteudo) {
		this();
		atribuiConteudo(conteudo);
	}

	public Valor(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
		valor = BigDecimal.ZERO.setScale(casasDecimais);
	}

	public Valor(ObjetoNegocio owner, String nomeCampo, int casasDecimais) {
		super(owner, nomeCampo);
		this.casasDecimais = casasDecimais;
		valor = BigDecimal.ZERO.setScale(casasDecimais);
	}

	/** Parses "1.234,56", "1234,56", "-0,5", "1234" and "1234.5" (a lone dot not followed by three digits). */
	public static BigDecimal parse(String texto) {
		if (texto == null) {
			return BigDecimal.ZERO;
		}
		String s = texto.trim().replace("R$", "").replace(" ", "").replace("\u00a0", "");
		if (s.isEmpty() || s.equals("-") || s.equals(",")) {
			return BigDecimal.ZERO;
		}
		if (s.indexOf(',') >= 0) {
			s = s.replace(".", "").replace(',', '.');
		} else {
			int ponto = s.indexOf('.');
			boolean decimalComPonto = ponto >= 0 && ponto == s.lastIndexOf('.') && s.length() - ponto - 1 != 3;
			if (!decimalComPonto) {
				s = s.replace(".", "");
			}
		}
		try {
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	@Override
	protected void atribuiConteudo(String conteudo) {
		valor = parse(conteudo).setScale(casasDecimais, RoundingMode.HALF_UP);
	}

	public void setConteudo(Valor outro) {
		setConteudo(outro == null ? BigDecimal.ZERO : outro.valor);
	}

	public void setConteudo(long conteudo) {
		setConteudo(BigDecimal.valueOf(conteudo));
	}

	public void setConteudo(BigDecimal conteudo) {
		String antigo = naoFormatado();
		valor = (conteudo == null ? BigDecimal.ZERO : conteudo).setScale(casasDecimais, RoundingMode.HALF_UP);
		alterou(antigo);
	}

	public BigDecimal getConteudo() {
		return valor;
	}

	public BigDecimal asBigDecimal() {
		return valor;
	}

	/** A new Valor of two decimal places holding this value. */
	public Valor asValor() {
		Valor v = new Valor();
		v.setConteudo(valor);
		return v;
	}

	public void setCasasDecimais(int casas) {
		converteQtdCasasDecimais(casas);
	}

	public void converteQtdCasasDecimais(int casas) {
		String antigo = naoFormatado();
		casasDecimais = casas;
		valor = valor.setScale(casas, RoundingMode.HALF_UP);
		alterou(antigo);
	}

	@Override
	public String naoFormatado() {
		return valor.toPlainString().replace('.', ',');
	}

	@Override
	public String formatado() {
		return formata(valor, casasDecimais);
	}

	public static String formata(BigDecimal v, int casas) {
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator(',');
		simbolos.setGroupingSeparator('.');
		StringBuilder padrao = new StringBuilder("#,##0");
		if (casas > 0) {
			padrao.append('.');
			for (int i = 0; i < casas; i++) {
				padrao.append('0');
			}
		}
		DecimalFormat df = new DecimalFormat(padrao.toString(), simbolos);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(v.setScale(casas, RoundingMode.HALF_UP));
	}

	@Override
	public boolean isVazio() {
		return valor.signum() == 0;
	}

	@Override
	public void clear() {
		setConteudo(BigDecimal.ZERO);
	}

	/** The integer part, without grouping ("1234" for 1.234,56). */
	public String getParteInteira() {
		return valor.setScale(0, RoundingMode.DOWN).abs().toPlainString();
	}

	/** The decimal part with all the value's places ("05" for 12,05). */
	public String getParteDecimal() {
		String s = valor.abs().toPlainString();
		int p = s.indexOf('.');
		return p < 0 ? "" : s.substring(p + 1);
	}

	private static BigDecimal calcula(BigDecimal a, char op, BigDecimal b, int casas) {
		switch (op) {
		case '+':
			return a.add(b);
		case '-':
			return a.subtract(b);
		case '*':
			return a.multiply(b);
		case '/':
			if (b.signum() == 0) {
				return BigDecimal.ZERO;
			}
			return a.divide(b, Math.max(casas, 2) + 8, RoundingMode.HALF_UP);
		default:
			throw new IllegalArgumentException("Operador inválido: " + op);
		}
	}

	/** Applies the operation to this value in place: this = this op outro. Division by zero gives zero. */
	public void append(char op, Valor outro) {
		setConteudo(calcula(valor, op, outro == null ? BigDecimal.ZERO : outro.valor, casasDecimais));
	}

	public void append(char op, String outro) {
		setConteudo(calcula(valor, op, parse(outro), casasDecimais));
	}

	/** A new Valor, of this value's decimal places, holding this op outro; this value is unchanged. */
	public Valor operacao(char op, Valor outro) {
		Valor r = new Valor();
		r.casasDecimais = casasDecimais;
		r.setConteudo(calcula(valor, op, outro == null ? BigDecimal.ZERO : outro.valor, casasDecimais));
		return r;
	}

	public Valor operacao(char op, String outro) {
		return operacao(op, new Valor(outro));
	}

	public boolean comparacao(String op, Valor outro) {
		return compara(op, valor.compareTo(outro == null ? BigDecimal.ZERO : outro.valor));
	}

	public boolean comparacao(String op, String outro) {
		return compara(op, valor.compareTo(parse(outro)));
	}

	private static boolean compara(String op, int c) {
		switch (op.trim()) {
		case "<":
			return c < 0;
		case "<=":
			return c <= 0;
		case ">":
			return c > 0;
		case ">=":
			return c >= 0;
		case "=":
		case "==":
			return c == 0;
		case "!=":
		case "<>":
			return c != 0;
		default:
			throw new IllegalArgumentException("Operador inválido: " + op);
		}
	}

	public int compareTo(Valor outro) {
		return valor.compareTo(outro.valor);
	}
}
