package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Rectangle;

import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.negocio.Informacao;

/**
 * A tabela da movimentação do rebanho: uma linha por espécie, desenhada por
 * MovimentacaoRebanhoCellRenderer, sobre a MovimentacaoRebanho dada por setObjetoNegocio.
 */
public class TableMovimentacaoRebanho extends IRPFTableAb {

	private static final long serialVersionUID = 1L;

	public TableMovimentacaoRebanho() {
		super();
		accessibleColumnHeader = new String[] { "Espécie", "Estoque inicial", "Aquisições no ano", "Nascimentos no ano",
				"Consumo e perdas no ano", "Vendas no ano", "Estoque final" };
		accessibleRowHeader = MovimentacaoRebanho.ESPECIES.clone();
	}

	/** Começa sobre uma movimentação vazia, até receber a da declaração por setObjetoNegocio. */
	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelMovimentacaoRebanho(new MovimentacaoRebanho()));
	}

	@Override
	protected void configuraLayout() {
		super.configuraLayout();
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(true);
		setSurrendersFocusOnKeystroke(true);
		TableColumnModel tcm = getColumnModel();
		if (tcm.getColumnCount() > 0) {
			tcm.getColumn(0).setPreferredWidth(130);
			for (int i = 1; i < tcm.getColumnCount(); i++) {
				tcm.getColumn(i).setPreferredWidth(85);
			}
		}
	}

	@Override
	protected void setaDefaultRenderers() {
		MovimentacaoRebanhoCellRenderer renderer = new MovimentacaoRebanhoCellRenderer();
		setDefaultRenderer(Object.class, renderer);
		setDefaultRenderer(Informacao.class, renderer);
	}

	/** Seleciona a próxima célula editável depois de (row, col), da esquerda para a direita e de cima para baixo. */
	@Override
	public void proximaCelula(int row, int col) {
		int colunas = getColumnCount();
		int linhas = getRowCount();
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
