package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Rectangle;

import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.atividaderural.brasil.ReceitasDespesas;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.negocio.Informacao;

/**
 * A tabela mensal das receitas e despesas da atividade rural no Brasil: doze meses e a linha de
 * totais sobre as ReceitasDespesas dadas por setObjetoNegocio.
 */
public class TableReceitasDespesasBrasil extends IRPFTableAb {

	private static final long serialVersionUID = 1L;

	public TableReceitasDespesasBrasil() {
		super();
		accessibleColumnHeader = new String[] { "Mês", "Receita bruta", "Despesa de custeio e investimento" };
		accessibleRowHeader = new String[] { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
				"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro", "Total" };
	}

	/** Começa sobre receitas e despesas vazias, até receber as da declaração por setObjetoNegocio. */
	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelReceitasDespesasBrasil(new ReceitasDespesas()));
	}

	@Override
	protected void configuraLayout() {
		super.configuraLayout();
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(true);
		setSurrendersFocusOnKeystroke(true);
		TableColumnModel tcm = getColumnModel();
		if (tcm.getColumnCount() > 0) {
			tcm.getColumn(0).setPreferredWidth(60);
			for (int i = 1; i < tcm.getColumnCount(); i++) {
				tcm.getColumn(i).setPreferredWidth(200);
			}
		}
	}

	@Override
	protected void setaDefaultRenderers() {
		ReceitasDespesasBrasilCellRenderer renderer = new ReceitasDespesasBrasilCellRenderer();
		setDefaultRenderer(Object.class, renderer);
		setDefaultRenderer(Informacao.class, renderer);
	}

	/**
	 * Seleciona a próxima célula editável depois de (row, col), da esquerda para a direita e de
	 * cima para baixo; sem célula editável adiante, nada muda.
	 */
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
