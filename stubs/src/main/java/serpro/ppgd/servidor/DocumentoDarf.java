/*
 * Stand-in for the declaration web service (see ServidorBarramento): the DARF document the service
 * returns, written with PDFBox from the posted values.
 */
package serpro.ppgd.servidor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Um DARF: o contribuinte, os textos enviados (descrição principal, descrições adicionais separadas
 * por "|", observações separadas por "||" ou "|"), o período de apuração, o código da receita, o
 * número de referência (a quota ou o CNPJ do fundo), o vencimento, o principal, a multa, os juros, o
 * total e a data até a qual vale. Traz também o código de barras de arrecadação (44 dígitos: produto
 * 8, segmento 5, valor efetivo, dígito geral, valor em centavos, órgão 0064 e o campo livre com a
 * receita, o vencimento, o CPF e a sequência) e a linha digitável (quatro blocos de 11 dígitos, cada
 * um com o seu dígito módulo 10).
 */
public class DocumentoDarf {

	private static final DateTimeFormatter COM_BARRAS = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final DateTimeFormatter AAAAMMDD = DateTimeFormatter.ofPattern("yyyyMMdd");

	/** Larguras (em unidades do módulo) do Intercalado 2 de 5: N estreito, W largo. */
	private static final String[] PADROES_I25 = { "NNWWN", "WNNNW", "NWNNW", "WWNNN", "NNWNW", "WNWNN", "NWWNN", "NNNWW",
			"WNNWN", "NWNWN" };

	final ServicosDarf.Tipo tipo;
	String cpf;
	String nome = "";
	String observacoes = "";
	String descricaoPrincipal = "";
	String descricoesAdicionais = "";
	String referencia = "";
	String codigoMunicipio = "";
	int sequencia = 1;
	LocalDate periodoApuracao;
	LocalDate vencimento;
	LocalDate validade;
	BigDecimal principal;
	BigDecimal multa = BigDecimal.ZERO.setScale(2);
	BigDecimal juros = BigDecimal.ZERO.setScale(2);

	DocumentoDarf(ServicosDarf.Tipo tipo) {
		this.tipo = tipo;
	}

	BigDecimal getTotal() {
		return principal.add(multa).add(juros);
	}

	/** O valor em reais, como 1.234,56. */
	static String formatarValor(BigDecimal valor) {
		return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor);
	}

	/** O CPF como 000.000.000-00 e o CNPJ como 00.000.000/0000-00; outro texto fica como está. */
	static String formatarNI(String ni) {
		if (ni != null && ni.matches("\\d{11}")) {
			return ni.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
		}
		if (ni != null && ni.matches("\\d{14}")) {
			return ni.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
		}
		return ni == null ? "" : ni;
	}

	/** O dígito módulo 10 da arrecadação: pesos 2 e 1 da direita para a esquerda, somando os algarismos. */
	static int modulo10(String digitos) {
		int soma = 0;
		int peso = 2;
		for (int i = digitos.length() - 1; i >= 0; i--) {
			int p = (digitos.charAt(i) - '0') * peso;
			soma += p / 10 + p % 10;
			peso = peso == 2 ? 1 : 2;
		}
		return (10 - soma % 10) % 10;
	}

	/** Os 44 dígitos do código de barras. */
	String codigoBarras() {
		long centavos = getTotal().movePointRight(2).longValueExact();
		String livre = tipo.codigoReceita + vencimento.format(AAAAMMDD) + cpf + String.format("%02d", sequencia % 100);
		String semDv = "856" + String.format("%011d", centavos) + "0064" + livre;
		return semDv.substring(0, 3) + modulo10(semDv) + semDv.substring(3);
	}

	/** A linha digitável: os quatro blocos de 11 dígitos do código de barras, cada um com o seu dígito. */
	String linhaDigitavel() {
		String codigo = codigoBarras();
		StringBuilder linha = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			String bloco = codigo.substring(i * 11, i * 11 + 11);
			if (i > 0) {
				linha.append(' ');
			}
			linha.append(bloco).append('-').append(modulo10(bloco));
		}
		return linha.toString();
	}

	/** O PDF do DARF (uma página A4). */
	byte[] gerarPdf() throws IOException {
		try (PDDocument doc = new PDDocument(); ByteArrayOutputStream saida = new ByteArrayOutputStream()) {
			PDPage pagina = new PDPage(PDRectangle.A4);
			doc.addPage(pagina);
			PDType1Font normal = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
			PDType1Font negrito = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
			float alto = pagina.getMediaBox().getHeight();
			float esquerda = 40;
			float largura = pagina.getMediaBox().getWidth() - 80;
			float divisao = esquerda + largura * 0.55f;
			try (PDPageContentStream cs = new PDPageContentStream(doc, pagina)) {
				float topo = alto - 40;
				cs.setLineWidth(0.8f);
				cs.addRect(esquerda, topo - 60, largura, 60);
				cs.stroke();
				texto(cs, negrito, 10, esquerda + 8, topo - 16, "MINISTÉRIO DA FAZENDA");
				texto(cs, normal, 9, esquerda + 8, topo - 29, "SECRETARIA ESPECIAL DA RECEITA FEDERAL DO BRASIL");
				texto(cs, negrito, 11, esquerda + 8, topo - 44, "Documento de Arrecadação de Receitas Federais - DARF");
				texto(cs, normal, 9, esquerda + 8, topo - 56, caber(normal, 9, tipo.titulo, largura - 16));

				String[][] campos = {
						{ "02 PERÍODO DE APURAÇÃO", periodoApuracao.format(COM_BARRAS) },
						{ "03 NÚMERO DO CPF", formatarNI(cpf) },
						{ "04 CÓDIGO DA RECEITA", tipo.codigoReceita },
						{ "05 NÚMERO DE REFERÊNCIA", formatarNI(referencia) },
						{ "06 DATA DE VENCIMENTO", vencimento.format(COM_BARRAS) },
						{ "07 VALOR DO PRINCIPAL", formatarValor(principal) },
						{ "08 VALOR DA MULTA", formatarValor(multa) },
						{ "09 VALOR DOS JUROS E/OU ENCARGOS", formatarValor(juros) },
						{ "10 VALOR TOTAL", formatarValor(getTotal()) } };
				float linha = 26;
				float corpoTopo = topo - 70;
				float corpoAltura = linha * campos.length;
				cs.addRect(esquerda, corpoTopo - corpoAltura, largura, corpoAltura);
				cs.moveTo(divisao, corpoTopo);
				cs.lineTo(divisao, corpoTopo - corpoAltura);
				for (int i = 1; i < campos.length; i++) {
					cs.moveTo(divisao, corpoTopo - i * linha);
					cs.lineTo(esquerda + largura, corpoTopo - i * linha);
				}
				cs.stroke();
				float larguraCampo = esquerda + largura - divisao - 10;
				for (int i = 0; i < campos.length; i++) {
					float y = corpoTopo - i * linha;
					texto(cs, normal, 6.5f, divisao + 5, y - 9, campos[i][0]);
					PDType1Font f = i == campos.length - 1 ? negrito : normal;
					String valor = caber(f, 10, campos[i][1], larguraCampo);
					texto(cs, f, 10, esquerda + largura - 5 - largura(f, 10, valor), y - 21, valor);
				}

				float larguraTexto = divisao - esquerda - 12;
				float y = corpoTopo - 10;
				texto(cs, normal, 6.5f, esquerda + 5, y, "01 NOME / TELEFONE");
				y -= 13;
				texto(cs, negrito, 10, esquerda + 5, y, caber(negrito, 10, nome, larguraTexto));
				y -= 12;
				texto(cs, normal, 9, esquerda + 5, y, "CPF " + formatarNI(cpf));
				y -= 18;
				List<String> descricoes = new ArrayList<>();
				descricoes.add(descricaoPrincipal);
				descricoes.addAll(partes(descricoesAdicionais, "\\|"));
				for (String d : descricoes) {
					if (!d.trim().isEmpty() && y > corpoTopo - corpoAltura + 60) {
						texto(cs, normal, 8.5f, esquerda + 5, y, caber(normal, 8.5f, d.trim(), larguraTexto));
						y -= 11;
					}
				}
				y -= 6;
				texto(cs, negrito, 7, esquerda + 5, y, "OBSERVAÇÕES");
				y -= 10;
				for (String o : partes(observacoes, "\\|\\|?")) {
					if (!o.trim().isEmpty() && y > corpoTopo - corpoAltura + 4) {
						texto(cs, normal, 7.5f, esquerda + 5, y, caber(normal, 7.5f, o.trim(), larguraTexto));
						y -= 10;
					}
				}

				float base = corpoTopo - corpoAltura - 22;
				texto(cs, negrito, 10, esquerda, base, "PAGAR ESTE DOCUMENTO ATÉ " + validade.format(COM_BARRAS));
				texto(cs, normal, 10, esquerda, base - 20, linhaDigitavel());
				desenharCodigoBarras(cs, codigoBarras(), esquerda, base - 75, 1.0f, 45);
				texto(cs, normal, 7, esquerda, base - 90, "Autenticação bancária no verso. Documento emitido pelo serviço de teste (substituto).");
			}
			doc.save(saida);
			return saida.toByteArray();
		}
	}

	private static List<String> partes(String texto, String separador) {
		List<String> lista = new ArrayList<>();
		for (String p : texto.split(separador)) {
			lista.add(p);
		}
		return lista;
	}

	/** Escreve o texto (só com os caracteres que a fonte tem). */
	private static void texto(PDPageContentStream cs, PDType1Font fonte, float tamanho, float x, float y, String texto)
			throws IOException {
		cs.beginText();
		cs.setFont(fonte, tamanho);
		cs.newLineAtOffset(x, y);
		cs.showText(limpar(fonte, texto));
		cs.endText();
	}

	private static float largura(PDType1Font fonte, float tamanho, String texto) throws IOException {
		return fonte.getStringWidth(limpar(fonte, texto)) / 1000 * tamanho;
	}

	/** O texto cortado (com reticências) para caber na largura. */
	private static String caber(PDType1Font fonte, float tamanho, String texto, float maximo) throws IOException {
		String t = limpar(fonte, texto);
		if (largura(fonte, tamanho, t) <= maximo) {
			return t;
		}
		while (t.length() > 1 && largura(fonte, tamanho, t + "...") > maximo) {
			t = t.substring(0, t.length() - 1);
		}
		return t + "...";
	}

	/** Troca por "?" os caracteres que a fonte não sabe escrever, e os de controle por espaço. */
	private static String limpar(PDType1Font fonte, String texto) {
		StringBuilder sb = new StringBuilder();
		for (char c : (texto == null ? "" : texto).toCharArray()) {
			if (Character.isISOControl(c)) {
				sb.append(' ');
				continue;
			}
			try {
				fonte.encode(String.valueOf(c));
				sb.append(c);
			} catch (IllegalArgumentException | IOException e) {
				sb.append('?');
			}
		}
		return sb.toString();
	}

	/** Desenha o código (número par de dígitos) em Intercalado 2 de 5, barras largas três vezes as estreitas. */
	private static void desenharCodigoBarras(PDPageContentStream cs, String codigo, float x, float y, float modulo,
			float altura) throws IOException {
		float cursor = x;
		cursor = barra(cs, cursor, y, modulo, altura);
		cursor += modulo;
		cursor = barra(cs, cursor, y, modulo, altura);
		cursor += modulo;
		for (int i = 0; i < codigo.length(); i += 2) {
			String barras = PADROES_I25[codigo.charAt(i) - '0'];
			String espacos = PADROES_I25[codigo.charAt(i + 1) - '0'];
			for (int k = 0; k < 5; k++) {
				cursor = barra(cs, cursor, y, barras.charAt(k) == 'W' ? 3 * modulo : modulo, altura);
				cursor += espacos.charAt(k) == 'W' ? 3 * modulo : modulo;
			}
		}
		cursor = barra(cs, cursor, y, 3 * modulo, altura);
		cursor += modulo;
		barra(cs, cursor, y, modulo, altura);
		cs.fill();
	}

	/** Uma barra preta; devolve onde ela termina. */
	private static float barra(PDPageContentStream cs, float x, float y, float largura, float altura) throws IOException {
		cs.addRect(x, y, largura, altura);
		return x + largura;
	}
}
