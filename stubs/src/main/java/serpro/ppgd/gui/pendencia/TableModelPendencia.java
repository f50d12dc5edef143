/*
 * Stand-in for the in-house framework's pendency table model (serpro.ppgd.gui.pendencia): the
 * lines of a pendency list (LinhaPendencia) for a table of two columns, the kind (icon) and the
 * description. atualizaPendencias rebuilds the lines: a title line each time the ficha changes
 * (the list comes grouped by ficha), then one line per warning (severity 2) or error (3 and 5),
 * whose text gets " - Item nº n" when the pendency is about an item of a collection; a pendency
 * equal to the one before it (same field, severity and item) is left out. It also counts the
 * errors and the warnings listed.
 */
package serpro.ppgd.gui.pendencia;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;

public class TableModelPendencia extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	public static final int COLUNA_TIPO = 0;
	public static final int COLUNA_DESCRICAO = 1;

	private static final String[] NOMES_COLUNAS = { "Tipo", "Descrição" };

	private final List<LinhaPendencia> linhas = new ArrayList<>();
	private int totalErros;
	private int totalAvisos;

	/** Rebuilds the lines and the totals from the pendencies (null means none). */
	public void atualizaPendencias(List<Pendencia> pendencias) {
		linhas.clear();
		totalErros = 0;
		totalAvisos = 0;
		String fichaAnterior = null;
		Pendencia anterior = null;
		if (pendencias != null) {
			for (Pendencia p : pendencias) {
				if (p == null || !isListada(p.getSeveridade())) {
					continue;
				}
				if (anterior != null && anterior.getCampoInformacao() == p.getCampoInformacao()
						&& anterior.getSeveridade() == p.getSeveridade() && anterior.getNumItem() == p.getNumItem()) {
					continue;
				}
				anterior = p;
				String ficha = fichaDa(p);
				if (!ficha.equals(fichaAnterior)) {
					linhas.add(new LinhaPendencia((byte) 0, ficha, null));
					fichaAnterior = ficha;
				}
				linhas.add(new LinhaPendencia(p.getSeveridade(), textoDa(p), p));
				if (p.getSeveridade() == ValidadorDefault.AVISO) {
					totalAvisos++;
				} else {
					totalErros++;
				}
			}
		}
		fireTableDataChanged();
	}

	/** Only warnings (2) and errors (3 and 5) are listed. */
	private static boolean isListada(byte severidade) {
		return severidade == ValidadorDefault.AVISO || severidade == ValidadorDefault.ERRO || severidade == ValidadorDefault.ERRO_IMPEDITIVO;
	}

	private static String fichaDa(Pendencia p) {
		String ficha = null;
		if (p.getCampoInformacao() != null) {
			ficha = p.getCampoInformacao().getFicha();
		} else if (p.getColecao() != null) {
			ficha = p.getColecao().getFicha();
		}
		return ficha == null ? "" : ficha;
	}

	/** The message; for an item of a collection, without its final period and with " - Item nº n". */
	private static String textoDa(Pendencia p) {
		String msg = p.getMsg();
		if (p.getNumItem() >= 1) {
			if (msg.endsWith(".")) {
				msg = msg.substring(0, msg.length() - 1);
			}
			msg = msg + " - Item nº " + p.getNumItem();
		}
		return msg;
	}

	public int getTotalErros() {
		return totalErros;
	}

	public int getTotalAvisos() {
		return totalAvisos;
	}

	/** The line at the given row. */
	public LinhaPendencia getLinha(int linha) {
		return linhas.get(linha);
	}

	/** The pendency at the given row; null on a ficha title. */
	public Pendencia getPendencia(int linha) {
		return linhas.get(linha).getPendencia();
	}

	@Override
	public int getRowCount() {
		return linhas.size();
	}

	@Override
	public int getColumnCount() {
		return NOMES_COLUNAS.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return NOMES_COLUNAS[coluna];
	}

	@Override
	public Class<?> getColumnClass(int coluna) {
		return coluna == COLUNA_TIPO ? Icon.class : String.class;
	}

	@Override
	public Object getValueAt(int linha, int coluna) {
		LinhaPendencia l = linhas.get(linha);
		return coluna == COLUNA_TIPO ? l.getTipo() : l.getCampo();
	}

	@Override
	public boolean isCellEditable(int linha, int coluna) {
		return false;
	}
}
