package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Rectangle;

import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Informacao;

/**
 * A tabela mensal do carnê-leão (aba "Outras Informações" do titular e de cada dependente): doze
 * meses e a linha de totais sobre um RendPF, dado por setObjetoNegocio.
 */
public class TableRendPF extends IRPFTableAb {

	private static final long serialVersionUID = 1L;

	public TableRendPF() {
		super();
		accessibleColumnHeader = new String[] { "Mês", "Trabalho não assalariado", "Aluguéis", "Outros", "Exterior",
				"Previdência oficial", "Dependentes", "Pensão alimentícia", "Livro caixa",
				"Imposto pago no exterior a compensar", "DARF pago código 0190" };
		accessibleRowHeader = new String[] { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
				"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro", "Total" };
	}

	/** Começa sobre um RendPF vazio, até receber o verdadeiro por setObjetoNegocio. */
	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelRendPF(new RendPF()));
	}

	@Override
	protected void configuraLayout() {
		super.configuraLayout();
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(true);
		setSurrendersFocusOnKeystroke(true);
		TableColumnModel tcm = getColumnModel();
		if (tcm.getColumnCount() > 0) {
			tcm.getColumn(0).setPreferredWidth(45);
			for (int i = 1; i < tcm.getColumnCount(); i++) {
				tcm.getColumn(i).setPreferredWidth(95);
			}
		}
	}

	@Override
	protected void setaDefaultRenderers() {
		TableRendPFCellRenderer renderer = new TableRendPFCellRenderer();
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
		int posicao = Math.max(row, 0) * colunas + Math.max(col, 0) + 1;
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
