package serpro.ppgd.irpf.impressao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Uma seção do relatório (em geral uma ficha da declaração): o título, os parâmetros do relatório
 * que a ligam ou desligam e os elementos, em ordem: linhas rótulo/valor, subtítulos, textos e
 * tabelas.
 */
public class SecaoRelatorio {

	/** Um elemento da seção. */
	public interface Elemento {
	}

	/** Uma linha "rótulo: valor". */
	public static final class Linha implements Elemento {
		private final String rotulo;
		private final String valor;

		public Linha(String rotulo, String valor) {
			this.rotulo = rotulo == null ? "" : rotulo;
			this.valor = valor == null ? "" : valor;
		}

		public String getRotulo() {
			return rotulo;
		}

		public String getValor() {
			return valor;
		}
	}

	/** Um subtítulo dentro da seção. */
	public static final class Subtitulo implements Elemento {
		private final String texto;

		public Subtitulo(String texto) {
			this.texto = texto == null ? "" : texto;
		}

		public String getTexto() {
			return texto;
		}
	}

	/** Um parágrafo de texto corrido. */
	public static final class Texto implements Elemento {
		private final String texto;

		public Texto(String texto) {
			this.texto = texto == null ? "" : texto;
		}

		public String getTexto() {
			return texto;
		}
	}

	private final String chave;
	private final String titulo;
	/**
	 * Null names were dropped in the constructor, so every entry here is a real parameter name.
	 */
	private final List<String> parametros;
	private boolean primeira;
	/**
	 * Set by the fillers. Relatorio.gerarPdf removes such sections only when printing the full
	 * declaration.
	 */
	private boolean semDados;
	/**
	 * The PDF prints these in insertion order.
	 */
	private final List<Elemento> elementos = new ArrayList<>();

	/**
	 * parametros: os nomes dos parâmetros do relatório que decidem se a seção sai (ver
	 * isImpressa).
	 */
	public SecaoRelatorio(String chave, String titulo, boolean primeira, String... parametros) {
		this.chave = chave;
		this.titulo = titulo == null ? "" : titulo;
		this.primeira = primeira;
		// The list is copied, so later changes to the caller's varargs array do not affect the
		// section.
		List<String> p = new ArrayList<>();
		if (parametros != null) {
			for (String nome : parametros) {
				if (nome != null) {
					p.add(nome);
				}
			}
		}
		this.parametros = Collections.unmodifiableList(p);
	}

	public String getChave() {
		return chave;
	}

	public String getTitulo() {
		return titulo;
	}

	public List<String> getParametros() {
		return parametros;
	}

	/** True quando a seção abre o relatório (logo abaixo do cabeçalho do contribuinte). */
	public boolean isPrimeira() {
		return primeira;
	}

	public void setPrimeira(boolean primeira) {
		this.primeira = primeira;
	}

	/**
	 * True quando a ficha da seção não tem nenhuma informação na declaração (a seção diz só "Sem
	 * informações."): a impressão da declaração inteira a deixa de fora.
	 */
	public boolean isSemDados() {
		return semDados;
	}

	public void setSemDados(boolean semDados) {
		this.semDados = semDados;
	}

	public SecaoRelatorio addLinha(String rotulo, String valor) {
		elementos.add(new Linha(rotulo, valor));
		return this;
	}

	public SecaoRelatorio addSubtitulo(String texto) {
		elementos.add(new Subtitulo(texto));
		return this;
	}

	public SecaoRelatorio addTexto(String texto) {
		elementos.add(new Texto(texto));
		return this;
	}

	public SecaoRelatorio addTabela(TabelaRelatorio tabela) {
		elementos.add(tabela);
		return this;
	}

	public List<Elemento> getElementos() {
		return Collections.unmodifiableList(elementos);
	}

	/**
	 * Se a seção sai no relatório com esses parâmetros: sem parâmetros próprios, ou quando nenhum
	 * deles foi dado, sai sempre; senão sai quando algum deles vale true (Boolean.TRUE ou o texto
	 * "true").
	 */
	public boolean isImpressa(Map<String, Object> parametrosRelatorio) {
		boolean algumDado = false;
		for (String nome : parametros) {
			// Only parameters present in the map count as "given". A name absent from the map
			// neither enables nor blocks the section.
			if (parametrosRelatorio.containsKey(nome)) {
				algumDado = true;
				Object valor = parametrosRelatorio.get(nome);
				// The text check ignores case, so "TRUE" also enables the section. A present key
				// with a null or "false" value counts as given but not true.
				if (Boolean.TRUE.equals(valor) || "true".equalsIgnoreCase(String.valueOf(valor))) {
					return true;
				}
			}
		}
		// If every one of the section's parameters was given and none is true, the section is
		// hidden.
		return !algumDado;
	}

	/** O texto da seção, linha a linha (título, rótulos e valores), para conferência e registro. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(titulo).append('\n');
		for (Elemento e : elementos) {
			if (e instanceof Linha) {
				sb.append(((Linha) e).getRotulo()).append(": ").append(((Linha) e).getValor());
			} else if (e instanceof Subtitulo) {
				sb.append(((Subtitulo) e).getTexto());
			} else if (e instanceof Texto) {
				sb.append(((Texto) e).getTexto());
			} else {
				// Tables fall here and use TabelaRelatorio.toString.
				sb.append(e);
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
