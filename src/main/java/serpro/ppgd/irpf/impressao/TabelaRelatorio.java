package serpro.ppgd.irpf.impressao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Uma tabela do relatório: um título opcional, os nomes das colunas e as linhas de valores já
 * formatados. Os itens de uma coleção saem como linhas; uma tabela larga demais para a página sai
 * como um bloco rótulo/valor por linha.
 */
public class TabelaRelatorio implements SecaoRelatorio.Elemento {

	private final String titulo;
	private final List<String> colunas;
	private final List<List<String>> linhas = new ArrayList<>();

	public TabelaRelatorio(String titulo, List<String> colunas) {
		this.titulo = titulo;
		// The columns are copied, so the column count is fixed at construction and every row is
		// padded or cut to it.
		this.colunas = Collections.unmodifiableList(new ArrayList<>(colunas));
	}

	public TabelaRelatorio(String titulo, String... colunas) {
		this(titulo, Arrays.asList(colunas));
	}

	/** Acrescenta uma linha; valores a menos ficam em branco, a mais são descartados. */
	public TabelaRelatorio addLinha(List<String> valores) {
		List<String> linha = new ArrayList<>();
		for (int i = 0; i < colunas.size(); i++) {
			// With 3 columns, addLinha("a") stores ["a", "", ""]. A null list gives a row of
			// blanks.
			String v = valores != null && i < valores.size() ? valores.get(i) : null;
			linha.add(v == null ? "" : v);
		}
		linhas.add(Collections.unmodifiableList(linha));
		return this;
	}

	public TabelaRelatorio addLinha(String... valores) {
		return addLinha(Arrays.asList(valores));
	}

	public String getTitulo() {
		return titulo;
	}

	public List<String> getColunas() {
		return colunas;
	}

	public List<List<String>> getLinhas() {
		return Collections.unmodifiableList(linhas);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The title line is omitted when the title is null. The column line is always written.
		if (titulo != null) {
			sb.append(titulo).append('\n');
		}
		sb.append(String.join(" | ", colunas));
		for (List<String> linha : linhas) {
			sb.append('\n').append(String.join(" | ", linha));
		}
		return sb.toString();
	}
}
