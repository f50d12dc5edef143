package serpro.ppgd.irpf.gui;

import java.awt.Rectangle;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.negocio.Informacao;

/**
 * Tabela em grade das fichas: linhas fixas (os meses, as espécies do rebanho) e colunas de valores,
 * com seleção de células e o foco passado ao editor pelo teclado, que se percorre de célula
 * editável em célula editável.
 */
public abstract class TableGradeAb extends IRPFTableAb {

	private static final long serialVersionUID = 1L;

	/** Os títulos das linhas das tabelas mensais. */
	protected static final String[] MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	/** Os títulos das linhas das tabelas mensais com a linha de totais. */
	protected static final String[] MESES_E_TOTAL = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
			"Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro", "Total" };

	/** A tabela com os títulos dados das colunas e das linhas, para a acessibilidade. */
	protected TableGradeAb(String[] titulosColunas, String[] titulosLinhas) {
		super();
		accessibleColumnHeader = titulosColunas;
		// The row titles are cloned, so later changes to the caller's array don't reach them.
		accessibleRowHeader = titulosLinhas.clone();
	}

	/**
	 * O layout da grade, com as larguras dadas da primeira coluna e das demais; chamado pelo
	 * configuraLayout das subclasses (que roda no construtor da superclasse, antes dos seus campos).
	 */
	protected void configuraLayoutGrade(int larguraPrimeiraColuna, int larguraDemaisColunas) {
		// Runs before the subclass's fields are set, which is why the widths come in as arguments.
		super.configuraLayout();
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(true);
		// Typing in a selected cell hands focus to its editor.
		setSurrendersFocusOnKeystroke(true);
		TableColumnModel tcm = getColumnModel();
		// With no columns yet there is nothing to size.
		if (tcm.getColumnCount() > 0) {
			tcm.getColumn(0).setPreferredWidth(larguraPrimeiraColuna);
			for (int i = 1; i < tcm.getColumnCount(); i++) {
				tcm.getColumn(i).setPreferredWidth(larguraDemaisColunas);
			}
		}
	}

	/** Desenha todas as células (rótulos e valores) com o renderer dado. */
	protected void setaRenderer(TableCellRenderer renderer) {
		setDefaultRenderer(Object.class, renderer);
		setDefaultRenderer(Informacao.class, renderer);
	}

	/**
	 * Seleciona a próxima célula editável depois de (row, col), da esquerda para a direita e de
	 * cima para baixo; (0, 0) leva à primeira célula editável. Sem célula editável adiante, nada muda.
	 */
	@Override
	public void proximaCelula(int row, int col) {
		int colunas = getColumnCount();
		int linhas = getRowCount();
		if (colunas == 0 || linhas == 0) {
			return;
		}
		// The grid is walked as one sequence, row * colunas + col, and negative row or col count
		// as 0. With 3 columns, (0, 2) starts at 3, which is row 1, column 0.
		int posicao = Math.max(row, 0) * colunas + Math.max(col, 0) + 1;
		// Stops at the last cell; it never wraps back to the top.
		for (; posicao < linhas * colunas; posicao++) {
			int r = posicao / colunas;
			int c = posicao % colunas;
			if (isCellEditable(r, c)) {
				selecionaCelula(c, r);
				Rectangle area = getCellRect(r, c, true);
				scrollRectToVisible(area);
				return;
			}
		}
	}
}
