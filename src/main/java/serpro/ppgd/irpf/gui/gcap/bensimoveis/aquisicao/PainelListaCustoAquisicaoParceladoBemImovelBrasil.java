/*
 * Shows the installments that make up the acquisition cost of a property in Brazil in a table,
 * with a total line beneath it. The table model wraps the installment collection, and the total
 * line is bound to that collection's total cost. The constructor builds the model first, then the
 * UI, then binds the data. Deleting rows removes them through the model and then re-enables or
 * disables tab 4 of the parent panel, depending on the installments that remain.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.ColecaoParcelaAquisicao;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Desdobramento do custo de aquisição de imóvel no Brasil (edificação, ampliação, reforma ou
 * aquisição em partes): as parcelas, cada uma com a data, o custo em reais e a sua parte no custo
 * total, e o custo total.
 */
public class PainelListaCustoAquisicaoParceladoBemImovelBrasil extends JPanel implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	private final TableListaModel tableListaModel;
	private final ColecaoParcelaAquisicao parcelas;
	private final PainelDemonstrativoIf painelPai;
	private final String subTitulo;
	private final AlienacaoBemImovel alienacao;
	private TableLista tableLista;
	private PainelFormularioGCAP.Linha linhaTotal;

	public PainelListaCustoAquisicaoParceladoBemImovelBrasil(PainelDemonstrativoIf painelPai, String subTitulo,
			ColecaoParcelaAquisicao parcelas, AlienacaoBemImovel alienacao) {
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		this.parcelas = parcelas;
		this.alienacao = alienacao;
		// The model must exist before construirUI, because construirUI reads it through
		// getTableModel().
		this.tableListaModel = new TableModelParcelaAquisicaoBemImovelBrasil(parcelas);
		construirUI();
		// This must run after construirUI, since linhaTotal only exists once the UI is built.
		associarInformacao();
	}

	/** Liga o custo total e atualiza a tabela. */
	public void associarInformacao() {
		// The total line edits the collection's own total object, so it shows the value the
		// collection keeps, not a sum made here.
		linhaTotal.getEditor().setInformacao(parcelas.getTotalCustoAquisicao());
		tableListaModel.refresh();
	}

	public void construirUI() {
		setLayout(new BorderLayout(0, 4));
		setBackground(Color.WHITE);
		// The table is built through protected hooks, so a subclass can change the model, the sort
		// column or the sortable columns.
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		JScrollPane scroll = new JScrollPane(tableLista);
		scroll.setPreferredSize(new Dimension(500, 150));
		scroll.getViewport().setBackground(Color.WHITE);
		add(scroll, BorderLayout.CENTER);
		PainelFormularioGCAP totais = new PainelFormularioGCAP();
		totais.setBorder(null);
		// Creates linhaTotal, which associarInformacao needs.
		linhaTotal = totais.adicionarValor("<html><b>Custo de Aquisição Total</b></html>", "R$", null);
		add(totais, BorderLayout.SOUTH);
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		// The initial selection is made only when the model has rows.
		if (getTabela().getModel().getRowCount() > 0) {
			getTabela().selecionaCelula(1, 0);
		}
	}

	public IRPFTableAb getTabela() {
		return tableLista;
	}

	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		// The three widths follow the column order date, cost in reais, share of the total.
		tcm.getColumn(0).setPreferredWidth(80);
		tcm.getColumn(1).setPreferredWidth(200);
		tcm.getColumn(2).setPreferredWidth(120);
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// These accessible names must stay in the same order as the model's columns.
		tabela.accessibleColumnHeader = new String[] { "Data", "Desdobramento do Custo de Aquisição em Reais",
				"Custo Unitário por Custo Total" };
		return tabela;
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Only the date column can be sorted.
		return new Integer[] { 0 };
	}

	protected TableListaModel getTableModel() {
		return tableListaModel;
	}

	/**
	 * Intentionally empty: this panel offers no way to add or open an installment.
	 */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
	}

	/**
	 * Exclui as parcelas selecionadas, depois de confirmar. A aba de perguntas (índice 4) só fica
	 * habilitada se restar custo de 1970 em diante (antes disso a redução é de 100%).
	 */
	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabela = getTabela();
		if (tabela.getSelectedRowCount() > 0) {
			// The selection is read before the confirmation dialog opens.
			int[] linhasTabela = tabela.getSelectedRows();
			if (GuiUtil.mostrarConfirmaNaoPadrao(getMensagemExclusao(), getParametrosMensagemExclusao())) {
				List<Integer> linhasExcluidas = new ArrayList<>();
				for (int linhaTabela : linhasTabela) {
					// Rows are converted from view to model order because sorting can reorder
					// them; for example, with dates sorted descending, view row 0 may be model row
					// 2.
					int indice = ((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
					ObjetoNegocio objetoNegocio = tableListaModel.getObjetoNegocio(indice);
					if (objetoNegocio != null) {
						linhasExcluidas.add(indice);
					}
				}
				// All model indices are removed in a single call, so the indices collected above
				// are never shifted by an earlier removal.
				tableListaModel.removeObjetoNegocio(linhasExcluidas.toArray(new Integer[linhasExcluidas.size()]));
				// The tab count is checked first, since setEnabledAt(4) on a tabbed pane with four
				// or fewer tabs throws IndexOutOfBoundsException.
				if (painelPai.getTabbedPane() != null && painelPai.getTabbedPane().getTabCount() > 4) {
					painelPai.getTabbedPane().setEnabledAt(4, alienacao.existeCustoAquisicaoPosterior1969());
				}
			}
		} else {
			// Reached only when no row is selected.
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	public String[] getParametrosMensagemExclusao() {
		return new String[] { "desdobramento do custo de aquisição" };
	}
}
