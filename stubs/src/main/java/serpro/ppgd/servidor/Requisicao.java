/*
 * Stand-in for the declaration web service (see ServidorBarramento): one request as the services
 * of the stand-in read it.
 */
package serpro.ppgd.servidor;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import com.sun.net.httpserver.Headers;

/**
 * Uma requisição ao serviço: o método, o caminho do serviço e os segmentos que vêm depois dele, a
 * consulta, os cabeçalhos e os parâmetros do corpo de formulário (<code>k1=v1&amp;k2=v2</code>, com os
 * valores decodificados de URL em UTF-8). O corpo chega como o cliente o escreve, um byte por
 * caractere (ISO-8859-1).
 */
public class Requisicao {

	private static final DateTimeFormatter SEM_BARRAS = DateTimeFormatter.ofPattern("ddMMuuuu")
			.withResolverStyle(ResolverStyle.STRICT);

	private final String metodo;
	private final String servico;
	private final List<String> segmentos;
	private final Map<String, String> consulta;
	private final Headers cabecalhos;
	private final String corpo;
	private final Map<String, String> parametros;

	/** Um pedido errado: vira a resposta com o código e a mensagem dados. */
	public static class Invalida extends RuntimeException {

		private static final long serialVersionUID = 1L;

		private final String codigo;

		public Invalida(String mensagem) {
			this(ServidorBarramento.RETORNO_ERRO, mensagem);
		}

		public Invalida(String codigo, String mensagem) {
			super(mensagem);
			this.codigo = codigo;
		}

		public String getCodigo() {
			return codigo;
		}
	}

	public Requisicao(String metodo, String servico, String caminho, String consulta, Headers cabecalhos, byte[] corpo) {
		this.metodo = metodo;
		this.servico = servico;
		String resto = caminho.substring(servico.length());
		this.segmentos = resto.isEmpty() || "/".equals(resto) ? Collections.emptyList()
				: List.of(resto.substring(1).split("/"));
		this.consulta = lerFormulario(consulta == null ? "" : consulta);
		this.cabecalhos = cabecalhos;
		this.corpo = new String(corpo, StandardCharsets.ISO_8859_1);
		this.parametros = lerFormulario(this.corpo);
	}

	private static Map<String, String> lerFormulario(String texto) {
		Map<String, String> mapa = new LinkedHashMap<>();
		if (texto.isEmpty()) {
			return mapa;
		}
		for (String par : texto.split("&")) {
			int igual = par.indexOf('=');
			String nome = igual < 0 ? par : par.substring(0, igual);
			String valor = igual < 0 ? "" : par.substring(igual + 1);
			try {
				mapa.put(nome, URLDecoder.decode(valor, StandardCharsets.UTF_8));
			} catch (IllegalArgumentException e) {
				mapa.put(nome, valor);
			}
		}
		return mapa;
	}

	/**
	 * O cabeçalho "hash" é o SHA-256 (hexadecimal) do corpo em UTF-8, como o cliente o calcula; o
	 * texto original do corpo é recuperado dos bytes recebidos (um por caractere). Confere também
	 * quando não há corpo nem hash; um corpo sem hash não confere.
	 */
	public boolean isHashConfere() {
		String hash = cabecalhos.getFirst("hash");
		if (corpo.isEmpty()) {
			return true;
		}
		return hash != null && hash.equalsIgnoreCase(DigestUtils.sha256Hex(corpo.getBytes(StandardCharsets.UTF_8)));
	}

	public String getMetodo() {
		return metodo;
	}

	/** O caminho do serviço que atende ("/darf/quota"). */
	public String getServico() {
		return servico;
	}

	/** Os segmentos do caminho depois do serviço ("/darf/quota/123" dá ["123"]). */
	public List<String> getSegmentos() {
		return segmentos;
	}

	/** Os parâmetros da consulta (depois do "?"). */
	public Map<String, String> getConsulta() {
		return consulta;
	}

	public Headers getCabecalhos() {
		return cabecalhos;
	}

	public Map<String, String> getParametros() {
		return parametros;
	}

	/** Exige o método; outro é um pedido errado. */
	public void exigirMetodo(String esperado) {
		if (!esperado.equals(metodo)) {
			throw new Invalida("Método " + metodo + " não atendido por " + servico + "; use " + esperado + ".");
		}
	}

	/** O segmento do caminho na posição dada, que precisa existir. */
	public String segmento(int posicao, String descricao) {
		if (segmentos.size() <= posicao || segmentos.get(posicao).isEmpty()) {
			throw new Invalida("Falta no endereço do serviço: " + descricao + ".");
		}
		return segmentos.get(posicao);
	}

	/** O parâmetro, que precisa ter sido enviado (pode estar vazio). */
	public String parametro(String nome) {
		String valor = parametros.get(nome);
		if (valor == null) {
			throw new Invalida("Parâmetro obrigatório não enviado: " + nome + ".");
		}
		return valor;
	}

	/** O parâmetro, que precisa ter sido enviado e não estar em branco. */
	public String parametroPreenchido(String nome) {
		String valor = parametro(nome).trim();
		if (valor.isEmpty()) {
			throw new Invalida("Parâmetro obrigatório em branco: " + nome + ".");
		}
		return valor;
	}

	/** O parâmetro opcional (null quando não veio ou veio em branco). */
	public String parametroOpcional(String nome) {
		String valor = parametros.get(nome);
		return valor == null || valor.trim().isEmpty() ? null : valor.trim();
	}

	/** Uma data ddMMyyyy. */
	public LocalDate data(String nome) {
		return data(nome, parametroPreenchido(nome));
	}

	/** Uma data ddMMyyyy opcional. */
	public LocalDate dataOpcional(String nome) {
		String valor = parametroOpcional(nome);
		return valor == null ? null : data(nome, valor);
	}

	private static LocalDate data(String nome, String valor) {
		try {
			return LocalDate.parse(valor, SEM_BARRAS);
		} catch (DateTimeParseException e) {
			throw new Invalida("Data inválida em " + nome + " (esperado ddMMaaaa): " + valor + ".");
		}
	}

	/** Um valor em reais, com ponto decimal e até duas casas, maior que zero. */
	public BigDecimal valorPositivo(String nome) {
		String valor = parametroPreenchido(nome);
		BigDecimal v;
		try {
			if (!valor.matches("\\d+(\\.\\d{1,2})?")) {
				throw new NumberFormatException();
			}
			v = new BigDecimal(valor).setScale(2);
		} catch (NumberFormatException | ArithmeticException e) {
			throw new Invalida("Valor inválido em " + nome + " (esperado 1234.56): " + valor + ".");
		}
		if (v.signum() <= 0) {
			throw new Invalida("O valor em " + nome + " deve ser maior que zero.");
		}
		return v;
	}

	/** Um inteiro entre os limites. */
	public int inteiro(String nome, int minimo, int maximo) {
		String valor = parametroPreenchido(nome);
		try {
			int i = Integer.parseInt(valor);
			if (i >= minimo && i <= maximo) {
				return i;
			}
		} catch (NumberFormatException e) {
			// cai na mensagem abaixo
		}
		throw new Invalida("Valor inválido em " + nome + " (de " + minimo + " a " + maximo + "): " + valor + ".");
	}

	/** True quando o CPF (11 dígitos) tem os dígitos verificadores certos. */
	public static boolean isCpfValido(String cpf) {
		if (cpf == null || !cpf.matches("\\d{11}") || cpf.chars().distinct().count() == 1) {
			return false;
		}
		for (int n = 9; n <= 10; n++) {
			int soma = 0;
			for (int i = 0; i < n; i++) {
				soma += (cpf.charAt(i) - '0') * (n + 1 - i);
			}
			int dv = 11 - soma % 11;
			if ((dv >= 10 ? 0 : dv) != cpf.charAt(n) - '0') {
				return false;
			}
		}
		return true;
	}

	/** True quando o CNPJ (14 dígitos) tem os dígitos verificadores certos. */
	public static boolean isCnpjValido(String cnpj) {
		if (cnpj == null || !cnpj.matches("\\d{14}") || cnpj.chars().distinct().count() == 1) {
			return false;
		}
		int[] pesos = { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
		for (int n = 12; n <= 13; n++) {
			int soma = 0;
			for (int i = 0; i < n; i++) {
				soma += (cnpj.charAt(i) - '0') * pesos[i + 13 - n];
			}
			int dv = soma % 11 < 2 ? 0 : 11 - soma % 11;
			if (dv != cnpj.charAt(n) - '0') {
				return false;
			}
		}
		return true;
	}

	/**
	 * O corpo como chegou, um caractere por byte (ISO-8859-1), sem decodificação de URL: para os
	 * serviços cujos valores o cliente envia sem codificar (o texto da declaração, a senha).
	 */
	public String getCorpo() {
		return corpo;
	}
}
