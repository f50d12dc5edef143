/*
 * Builds a report as a PDF in memory with PDFBox and returns its bytes. gerar opens the document
 * and the first page, then writes the title, the taxpayer header and each section in turn. Every
 * writer moves the shared cursor y down the page and calls garanteEspaco before drawing, which may
 * close the current content stream cs and open one on a new page. The footer is added only after
 * all content is written, because the page count is known only then. Each string goes through
 * limpa before it is measured or drawn, so the measured width matches the text that is shown.
 */
package serpro.ppgd.irpf.impressao;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Compõe o PDF de um relatório com o PDFBox: páginas A4 com o título e o cabeçalho do contribuinte
 * no alto da primeira, as seções uma após a outra (cada uma com a sua barra de título, que nunca
 * fica sozinha no pé da página), tabelas que repetem o cabeçalho quando passam de página, e o
 * rodapé com a numeração "Página i de n". Usa as fontes padrão do PDF (Helvetica); um caractere que
 * elas não têm sai como "?".
 */
class GeradorPdfRelatorio {

	/**
	 * PDFBox's A4 is about 595.28 by 841.89 points.
	 */
	private static final PDRectangle FORMATO = PDRectangle.A4;
	/**
	 * Applies to the top, left and right edges; a new page starts its cursor at about 801.89.
	 */
	private static final float MARGEM = 40f;
	/**
	 * Body content stops here; the footer rule and text sit below it, at 38 and 28.
	 */
	private static final float MARGEM_INFERIOR = 52f;
	private static final float TAM_TITULO = 12f;
	private static final float TAM_SECAO = 10f;
	private static final float TAM_TEXTO = 9f;
	private static final float TAM_RODAPE = 7.5f;
	/** Acima disso a tabela sai como blocos rótulo/valor, um por linha. */
	private static final int MAX_COLUNAS = 12;
	/**
	 * The label column takes 62% of the width (about 319.5 of 515.28 points) and the value column
	 * the rest.
	 */
	private static final float FRACAO_ROTULO = 0.62f;
	/**
	 * Matches Brazilian-formatted numbers such as "1.234,56", "0,00" or "-12,5%", which are then
	 * right-aligned; "1234,56" and "12" do not match.
	 */
	private static final Pattern NUMERO = Pattern.compile("-?\\d{1,3}(\\.\\d{3})*,\\d+%?");
	private static final Color COR_SECAO = new Color(214, 222, 232);
	private static final Color COR_CABECALHO_TABELA = new Color(236, 240, 245);
	private static final Color COR_LINHA = new Color(190, 190, 190);

	/**
	 * The standard 14 fonts need no embedding, but they only cover the characters of their
	 * built-in encoding.
	 */
	private static final PDFont normal = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
	private static final PDFont negrito = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
	private static final PDFont italico = new PDType1Font(Standard14Fonts.FontName.HELVETICA_OBLIQUE);
	/** Por fonte, se ela escreve cada caractere já visto. */
	private static final Map<PDFont, Map<Integer, Boolean>> glifos = new ConcurrentHashMap<>();
	/**
	 * 595.28 minus two margins gives about 515.28 points of usable width.
	 */
	private final float largura = FORMATO.getWidth() - 2 * MARGEM;

	/**
	 * doc, cs and y hold the state of one gerar call; y is a baseline in PDF coordinates, whose
	 * origin is the bottom-left corner, so it only decreases on a page.
	 */
	private PDDocument doc;
	private PDPageContentStream cs;
	private float y;

	/**
	 * O PDF: as linhas do título (a primeira em destaque), os pares rótulo/valor do cabeçalho, as
	 * seções na ordem dada e o texto do rodapé de cada página.
	 */
	byte[] gerar(List<String> titulo, List<String[]> cabecalho, List<SecaoRelatorio> secoes, String rodape)
			throws IOException {
		// try-with-resources closes the document, and the finally block closes a stream that an
		// exception left open.
		try (PDDocument documento = new PDDocument()) {
			doc = documento;
			PDDocumentInformation info = documento.getDocumentInformation();
			// The PDF metadata title is the last title line; an empty list gives "IRPF".
			info.setTitle(titulo.isEmpty() ? "IRPF" : titulo.get(titulo.size() - 1));
			info.setCreator("IRPF");
			info.setCreationDate(Calendar.getInstance());
			novaPagina();
			escreveTitulo(titulo);
			escreveCabecalho(cabecalho);
			for (SecaoRelatorio secao : secoes) {
				escreveSecao(secao);
			}
			// The last page's stream is closed and cleared before the footer streams append to the
			// pages, so the finally block does not close it twice.
			cs.close();
			cs = null;
			numeraPaginas(rodape);
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			documento.save(saida);
			return saida.toByteArray();
		} finally {
			if (cs != null) {
				cs.close();
				cs = null;
			}
			doc = null;
		}
	}

	/**
	 * Closing the previous stream finishes that page; y then returns to the top margin.
	 */
	private void novaPagina() throws IOException {
		if (cs != null) {
			cs.close();
		}
		PDPage pagina = new PDPage(FORMATO);
		doc.addPage(pagina);
		cs = new PDPageContentStream(doc, pagina);
		y = FORMATO.getHeight() - MARGEM;
	}

	/** Passa para a página seguinte quando a altura não cabe no que resta desta; true se passou. */
	private boolean garanteEspaco(float altura) throws IOException {
		// Breaks only when the page already has content: at the top of a fresh page (y about
		// 801.89) a block taller than the page is drawn anyway, rather than producing endless
		// blank pages.
		if (y - altura < MARGEM_INFERIOR && y < FORMATO.getHeight() - MARGEM) {
			novaPagina();
			return true;
		}
		return false;
	}

	private void escreveTitulo(List<String> linhas) throws IOException {
		for (int i = 0; i < linhas.size(); i++) {
			// The first line is 12 pt and the rest 10 pt; each is centered at x = 40 + (515.28 −
			// w) / 2.
			float tam = i == 0 ? TAM_TITULO : TAM_SECAO;
			for (String parte : quebra(linhas.get(i), negrito, tam, largura)) {
				float w = larguraTexto(parte, negrito, tam);
				y -= tam * 1.25f;
				texto(parte, negrito, tam, MARGEM + (largura - w) / 2, y);
			}
		}
		y -= 8;
	}

	private void escreveCabecalho(List<String[]> pares) throws IOException {
		// With no header pairs, only a rule separates the title from the sections.
		if (pares.isEmpty()) {
			linhaHorizontal(y, 0.8f);
			y -= 10;
			return;
		}
		float topo = y;
		y -= 4;
		float colunaRotulo = 0;
		for (String[] par : pares) {
			// The label column is as wide as the widest bold "label:".
			colunaRotulo = Math.max(colunaRotulo, larguraTexto(par[0] + ":", negrito, TAM_TEXTO));
		}
		// Adds an 8-point gap and caps the column at 35% of the width, about 180.3 points.
		colunaRotulo = Math.min(colunaRotulo + 8, largura * 0.35f);
		float leading = TAM_TEXTO * 1.35f;
		for (String[] par : pares) {
			List<String> valor = quebra(par[1], normal, TAM_TEXTO, largura - colunaRotulo - 8);
			for (int i = 0; i < valor.size(); i++) {
				y -= leading;
				if (i == 0) {
					// The label is written only beside the first wrapped line of its value.
					texto(par[0] + ":", negrito, TAM_TEXTO, MARGEM + 4, y);
				}
				texto(valor.get(i), normal, TAM_TEXTO, MARGEM + 4 + colunaRotulo, y);
			}
		}
		y -= 6;
		cs.setStrokingColor(Color.BLACK);
		cs.setLineWidth(0.8f);
		// The box is drawn last because its height, topo − y, is known only after the pairs are
		// written.
		cs.addRect(MARGEM, y, largura, topo - y);
		cs.stroke();
		y -= 12;
	}

	private void escreveSecao(SecaoRelatorio secao) throws IOException {
		// A one-line title bar is 17 points tall; each extra line adds 12, so a two-line title is
		// 29.
		float alturaBarra = TAM_SECAO + 7;
		List<String> titulo = quebra(secao.getTitulo(), negrito, TAM_SECAO, largura - 8);
		float alturaTitulo = alturaBarra + (titulo.size() - 1) * TAM_SECAO * 1.2f;
		// A barra de título não fica sozinha no pé da página: vai com pelo menos duas linhas.
		garanteEspaco(alturaTitulo + 3 * TAM_TEXTO * 1.3f);
		cs.setNonStrokingColor(COR_SECAO);
		cs.addRect(MARGEM, y - alturaTitulo, largura, alturaTitulo);
		cs.fill();
		cs.setNonStrokingColor(Color.BLACK);
		// The first title baseline sits 11.5 points below the top of the bar.
		float base = y - TAM_SECAO - 1.5f;
		for (String parte : titulo) {
			texto(parte, negrito, TAM_SECAO, MARGEM + 4, base);
			base -= TAM_SECAO * 1.2f;
		}
		y -= alturaTitulo + 4;
		// Elements are drawn by their type; any other kind of element is skipped.
		for (SecaoRelatorio.Elemento e : secao.getElementos()) {
			if (e instanceof SecaoRelatorio.Linha) {
				escreveLinha((SecaoRelatorio.Linha) e);
			} else if (e instanceof SecaoRelatorio.Subtitulo) {
				escreveSubtitulo(((SecaoRelatorio.Subtitulo) e).getTexto());
			} else if (e instanceof SecaoRelatorio.Texto) {
				escreveTexto(((SecaoRelatorio.Texto) e).getTexto());
			} else if (e instanceof TabelaRelatorio) {
				escreveTabela((TabelaRelatorio) e);
			}
		}
		y -= 10;
	}

	private void escreveLinha(SecaoRelatorio.Linha linha) throws IOException {
		float leading = TAM_TEXTO * 1.3f;
		// About 311.5 points for the label and 187.8 for the value, each with 8 points kept free.
		float larguraRotulo = largura * FRACAO_ROTULO - 8;
		float larguraValor = largura * (1 - FRACAO_ROTULO) - 8;
		List<String> rotulo = quebra(linha.getRotulo(), normal, TAM_TEXTO, larguraRotulo);
		List<String> valor = quebra(linha.getValor(), normal, TAM_TEXTO, larguraValor);
		int n = Math.max(rotulo.size(), valor.size());
		// Each line takes 11.7 points plus 3 for the separator; two wrapped lines make 26.4.
		float altura = n * leading + 3;
		garanteEspaco(altura);
		// The number test uses the whole value, so every wrapped part of it follows the same
		// alignment.
		boolean numero = NUMERO.matcher(linha.getValor().trim()).matches();
		float base = y - TAM_TEXTO;
		for (int i = 0; i < n; i++) {
			if (i < rotulo.size()) {
				texto(rotulo.get(i), normal, TAM_TEXTO, MARGEM + 4, base);
			}
			if (i < valor.size()) {
				String v = valor.get(i);
				// Numbers end 4 points inside the right edge; other values start at the 62%
				// column.
				float x = numero ? MARGEM + largura - 4 - larguraTexto(v, normal, TAM_TEXTO)
						: MARGEM + largura * FRACAO_ROTULO;
				texto(v, normal, TAM_TEXTO, x, base);
			}
			base -= leading;
		}
		y -= altura;
		cs.setStrokingColor(COR_LINHA);
		cs.setLineWidth(0.3f);
		// The separator is drawn 1 point above the new cursor, under the row.
		cs.moveTo(MARGEM + 2, y + 1);
		cs.lineTo(MARGEM + largura - 2, y + 1);
		cs.stroke();
		cs.setStrokingColor(Color.BLACK);
	}

	private void escreveSubtitulo(String texto) throws IOException {
		float leading = TAM_TEXTO * 1.3f;
		List<String> linhas = quebra(texto, negrito, TAM_TEXTO, largura - 8);
		// Reserves room for the subtitle plus three lines, so the subtitle does not end a page
		// alone.
		garanteEspaco(linhas.size() * leading + 3 * leading);
		y -= 4;
		for (String l : linhas) {
			y -= leading;
			texto(l, negrito, TAM_TEXTO, MARGEM + 2, y);
		}
		y -= 3;
	}

	private void escreveTexto(String texto) throws IOException {
		float leading = TAM_TEXTO * 1.3f;
		for (String l : quebra(texto, italico, TAM_TEXTO, largura - 8)) {
			// Space is checked for each line, so italic text may continue on the next page in
			// mid-paragraph.
			garanteEspaco(leading + 2);
			y -= leading;
			texto(l, italico, TAM_TEXTO, MARGEM + 4, y);
		}
		y -= 4;
	}

	private void escreveTabela(TabelaRelatorio tabela) throws IOException {
		List<String> colunas = tabela.getColunas();
		if (tabela.getTitulo() != null && !tabela.getTitulo().isEmpty()) {
			escreveSubtitulo(tabela.getTitulo());
		}
		if (colunas.size() > MAX_COLUNAS) {
			// Larga demais para a página: cada linha vira um bloco rótulo/valor. Uma primeira
			// coluna sem nome é a dos rótulos das linhas: o rótulo vira o subtítulo do bloco.
			String nomeItem = tabela.getTitulo() == null || tabela.getTitulo().isEmpty() ? "Item" : tabela.getTitulo();
			// A blank first column name marks that column as holding the row labels.
			boolean colunaRotulos = colunas.get(0).trim().isEmpty();
			List<List<String>> linhas = tabela.getLinhas();
			for (int k = 0; k < linhas.size(); k++) {
				// A labelled row uses its label as the block subtitle; otherwise numbered
				// subtitles appear only when there is more than one row.
				if (colunaRotulos && !linhas.get(k).get(0).trim().isEmpty()) {
					escreveSubtitulo(linhas.get(k).get(0));
				} else if (linhas.size() > 1) {
					escreveSubtitulo(nomeItem + " - " + (k + 1));
				}
				// When the first column holds the labels, it is left out of the label/value lines.
				for (int c = colunaRotulos ? 1 : 0; c < colunas.size(); c++) {
					escreveLinha(new SecaoRelatorio.Linha(colunas.get(c), linhas.get(k).get(c)));
				}
			}
			return;
		}
		// Font size shrinks with the column count: up to 5 columns 8.5 pt, 6 to 8 columns 7.5 pt,
		// 9 to 12 columns 6.5 pt.
		float tam = colunas.size() <= 5 ? 8.5f : colunas.size() <= 8 ? 7.5f : 6.5f;
		float pad = 2.5f;
		float[] larguras = largurasColunas(tabela, tam, pad);
		escreveCabecalhoTabela(colunas, larguras, tam, pad);
		for (List<String> linha : tabela.getLinhas()) {
			List<List<String>> celulas = new ArrayList<>();
			int n = 1;
			for (int c = 0; c < colunas.size(); c++) {
				List<String> partes = quebra(linha.get(c), normal, tam, larguras[c] - 2 * pad);
				celulas.add(partes);
				n = Math.max(n, partes.size());
			}
			// The tallest cell sets the row height; two lines at 7.5 pt give 18.75 + 5 = 23.75
			// points.
			float altura = n * tam * 1.25f + 2 * pad;
			// A row moved to a new page gets the column header drawn again above it.
			if (garanteEspaco(altura)) {
				escreveCabecalhoTabela(colunas, larguras, tam, pad);
			}
			float x = MARGEM;
			for (int c = 0; c < colunas.size(); c++) {
				float base = y - pad - tam;
				for (String parte : celulas.get(c)) {
					// Alignment depends on the cell's full text, not on the wrapped part.
					boolean numero = NUMERO.matcher(linha.get(c).trim()).matches();
					float xt = numero ? x + larguras[c] - pad - larguraTexto(parte, normal, tam) : x + pad;
					texto(parte, normal, tam, xt, base);
					base -= tam * 1.25f;
				}
				borda(x, y - altura, larguras[c], altura);
				x += larguras[c];
			}
			y -= altura;
		}
		y -= 6;
	}

	private void escreveCabecalhoTabela(List<String> colunas, float[] larguras, float tam, float pad)
			throws IOException {
		List<List<String>> cabecalhos = new ArrayList<>();
		int n = 1;
		for (int c = 0; c < colunas.size(); c++) {
			List<String> partes = quebra(colunas.get(c), negrito, tam, larguras[c] - 2 * pad);
			cabecalhos.add(partes);
			n = Math.max(n, partes.size());
		}
		float altura = n * tam * 1.25f + 2 * pad;
		// Reserves the header plus one single-line row, so the header is not left alone at the
		// foot of the page.
		garanteEspaco(altura + tam * 1.25f + 2 * pad);
		cs.setNonStrokingColor(COR_CABECALHO_TABELA);
		cs.addRect(MARGEM, y - altura, largura, altura);
		cs.fill();
		cs.setNonStrokingColor(Color.BLACK);
		float x = MARGEM;
		for (int c = 0; c < colunas.size(); c++) {
			float base = y - pad - tam;
			for (String parte : cabecalhos.get(c)) {
				texto(parte, negrito, tam, x + pad, base);
				base -= tam * 1.25f;
			}
			borda(x, y - altura, larguras[c], altura);
			x += larguras[c];
		}
		y -= altura;
	}

	/**
	 * Larguras proporcionais ao conteúdo (o maior valor da coluna, ou a maior palavra do título),
	 * ajustadas para ocupar a largura útil da página.
	 */
	private float[] largurasColunas(TabelaRelatorio tabela, float tam, float pad) throws IOException {
		List<String> colunas = tabela.getColunas();
		float[] desejada = new float[colunas.size()];
		float total = 0;
		for (int c = 0; c < colunas.size(); c++) {
			float w = 0;
			// The column name is measured by its longest word, since the header may wrap between
			// words.
			for (String palavra : colunas.get(c).split("\\s+")) {
				w = Math.max(w, larguraTexto(palavra, negrito, tam));
			}
			for (List<String> linha : tabela.getLinhas()) {
				w = Math.max(w, larguraTexto(linha.get(c), normal, tam));
			}
			// The content width is kept between 12 points and 45% of the page width (about 231.9),
			// plus 5 points of padding.
			desejada[c] = Math.min(Math.max(w, 12f), largura * 0.45f) + 2 * pad;
			total += desejada[c];
		}
		// Widths are scaled, up or down, so they sum to the usable width: desired widths of 100,
		// 50 and 50 give a factor of about 2.576, so about 257.6, 128.8 and 128.8.
		float fator = largura / total;
		for (int c = 0; c < desejada.length; c++) {
			desejada[c] *= fator;
		}
		return desejada;
	}

	/**
	 * The cell border is drawn in gray, then the stroke color goes back to black for what follows.
	 */
	private void borda(float x, float yBase, float w, float h) throws IOException {
		cs.setStrokingColor(COR_LINHA);
		cs.setLineWidth(0.4f);
		cs.addRect(x, yBase, w, h);
		cs.stroke();
		cs.setStrokingColor(Color.BLACK);
	}

	/**
	 * Uses the current stroke color; the header case draws it right after the title, which sets no
	 * color.
	 */
	private void linhaHorizontal(float altura, float espessura) throws IOException {
		cs.setLineWidth(espessura);
		cs.moveTo(MARGEM, altura);
		cs.lineTo(MARGEM + largura, altura);
		cs.stroke();
	}

	private void numeraPaginas(String rodape) throws IOException {
		// The total is only known once every page exists, which is why footers are written last.
		int total = doc.getNumberOfPages();
		for (int i = 0; i < total; i++) {
			PDPage pagina = doc.getPage(i);
			// Appends with compression and a reset graphics state, so the footer is not affected
			// by the state that the page content left behind.
			try (PDPageContentStream rs = new PDPageContentStream(doc, pagina, AppendMode.APPEND, true, true)) {
				rs.setStrokingColor(COR_LINHA);
				rs.setLineWidth(0.5f);
				rs.moveTo(MARGEM, MARGEM_INFERIOR - 14);
				rs.lineTo(MARGEM + largura, MARGEM_INFERIOR - 14);
				rs.stroke();
				String numero = "Página " + (i + 1) + " de " + total;
				float base = MARGEM_INFERIOR - 24;
				String esquerda = limpa(rodape == null ? "" : rodape, normal);
				// The footer text may use the width left by the page number, minus a 20-point gap;
				// only its first wrapped line is shown.
				float maxEsquerda = largura - larguraTexto(numero, normal, TAM_RODAPE) - 20;
				List<String> partes = quebra(esquerda, normal, TAM_RODAPE, maxEsquerda);
				rs.setNonStrokingColor(Color.DARK_GRAY);
				if (!partes.isEmpty()) {
					escreve(rs, partes.get(0), normal, TAM_RODAPE, MARGEM, base);
				}
				escreve(rs, numero, normal, TAM_RODAPE, MARGEM + largura - larguraTexto(numero, normal, TAM_RODAPE), base);
			}
		}
	}

	private void texto(String s, PDFont fonte, float tam, float x, float base) throws IOException {
		escreve(cs, s, fonte, tam, x, base);
	}

	private void escreve(PDPageContentStream destino, String s, PDFont fonte, float tam, float x, float base)
			throws IOException {
		// An empty result after cleaning, for example only control characters, creates no text
		// object.
		String limpo = limpa(s, fonte);
		if (limpo.isEmpty()) {
			return;
		}
		destino.beginText();
		destino.setFont(fonte, tam);
		destino.newLineAtOffset(x, base);
		destino.showText(limpo);
		destino.endText();
	}

	private float larguraTexto(String s, PDFont fonte, float tam) throws IOException {
		// Font widths are in thousandths of the font size; the cleaned string is measured, because
		// that is the string that gets drawn.
		return fonte.getStringWidth(limpa(s, fonte)) / 1000f * tam;
	}

	/**
	 * As linhas do texto quebrado por palavras na largura dada (uma palavra maior que a largura é
	 * partida); as quebras de linha do texto são mantidas. Um texto vazio dá uma linha vazia.
	 */
	List<String> quebra(String texto, PDFont fonte, float tam, float larguraMax) throws IOException {
		List<String> linhas = new ArrayList<>();
		// CRLF and lone CR become LF, so every kind of line break splits paragraphs.
		String t = texto == null ? "" : texto.replace("\r\n", "\n").replace('\r', '\n');
		// The -1 limit keeps trailing empty paragraphs, and each gives an empty line.
		for (String paragrafo : t.split("\n", -1)) {
			StringBuilder atual = new StringBuilder();
			for (String palavra : paragrafo.trim().split("[ \\t]+")) {
				if (palavra.isEmpty()) {
					continue;
				}
				String tentativa = atual.length() == 0 ? palavra : atual + " " + palavra;
				if (larguraTexto(tentativa, fonte, tam) <= larguraMax) {
					atual.setLength(0);
					atual.append(tentativa);
					continue;
				}
				if (atual.length() > 0) {
					linhas.add(atual.toString());
					atual.setLength(0);
				}
				// A palavra sozinha: partida em pedaços que caibam.
				String resto = palavra;
				// Cuts the longest prefix that fits, shrinking from length − 1; the cut never goes
				// below 1, so a single character wider than the limit still gets its own line.
				while (larguraTexto(resto, fonte, tam) > larguraMax && resto.length() > 1) {
					int corte = resto.length() - 1;
					while (corte > 1 && larguraTexto(resto.substring(0, corte), fonte, tam) > larguraMax) {
						corte--;
					}
					linhas.add(resto.substring(0, corte));
					resto = resto.substring(corte);
				}
				// The last piece of a long word starts the new line, so the words after it can
				// join it.
				atual.append(resto);
			}
			// Each paragraph adds its last line even when it is empty, which is how "" gives [""].
			linhas.add(atual.toString());
		}
		return linhas;
	}

	/** O texto só com caracteres que a fonte escreve: tabulação e espaço rígido viram espaço, os demais que ela não tem, "?". */
	String limpa(String s, PDFont fonte) {
		if (s == null) {
			return "";
		}
		// Each font gets its own cache of code point to whether it can be written, shared by all
		// instances.
		Map<Integer, Boolean> cache = glifos.computeIfAbsent(fonte, f -> new ConcurrentHashMap<>());
		StringBuilder sb = new StringBuilder(s.length());
		s.codePoints().forEach(cp -> {
			// Tab and no-break space become plain spaces, which the font can write.
			if (cp == '\t' || cp == 0xA0) {
				sb.append(' ');
			} else if (cp < 32 || cp == 127) {
				// caracteres de controle não se escrevem
			} else if (cache.computeIfAbsent(cp, c -> escreveGlifo(fonte, c))) {
				sb.appendCodePoint(cp);
			} else {
				sb.append('?');
			}
		});
		return sb.toString();
	}

	/**
	 * PDFBox's encode throws when the font's encoding has no code for the character; that counts
	 * as not writable.
	 */
	private static boolean escreveGlifo(PDFont fonte, int codePoint) {
		try {
			fonte.encode(new String(Character.toChars(codePoint)));
			return true;
		} catch (IllegalArgumentException | IOException e) {
			return false;
		}
	}
}
