/*
 * Shows the installments of an acquisition cost in a sortable table, with a read-only-looking
 * total field below it in a bordered panel. The constructor builds the table model from the
 * installment collection, then builds the UI, then binds the total field to the collection's US$
 * total, and that order is required because each step uses what the previous one created. As the
 * toolbar listener it handles deletion: after confirmation it maps the selected view rows to model
 * rows, removes them in one call, and then enables or disables tab 4 of the parent panel depending
 * on what the sale object reports.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.ColecaoParcelaAquisicao;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.ObjetoNegocio;

public class PainelListaCustoAquisicaoParceladoBemImovelExteriorME extends JPanel implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	private TableListaModel tableListaModel = null;

	private ColecaoParcelaAquisicao parcelas;

	private PainelDemonstrativoIf painelPai;

	private String subTitulo;

	private AlienacaoBemImovel alienacao;

	private JEditValor edtCustoAquisicaoTotalOrigemMEDolar;
	private JLabel jLabel3;
	private JLabel jLabel8;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private TableLista tableLista;

	public PainelListaCustoAquisicaoParceladoBemImovelExteriorME(PainelDemonstrativoIf painelPai, String subTitulo, ColecaoParcelaAquisicao parcelas, AlienacaoBemImovel alienacao) {
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		this.parcelas = parcelas;
		this.alienacao = alienacao;
		// The model must be stored before construirUI runs, because initComponents reads it back
		// through getTableModel; swapping these lines would hand the table a null model.
		TableModelParcelaAquisicaoBemImovelExteriorME model = new TableModelParcelaAquisicaoBemImovelExteriorME(parcelas);
		this.tableListaModel = model;
		construirUI();
		// Runs after construirUI because the edit field is only created inside initComponents;
		// calling it earlier would throw a NullPointerException.
		associarInformacao();
	}

	public void associarInformacao() {
		edtCustoAquisicaoTotalOrigemMEDolar.setInformacao(parcelas.getTotalCustoAquisicaoOrigemMEDolar());
	}

	public void construirUI() {
		initComponents();
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		// The guard skips the initial cell selection when the collection is empty, where selecting
		// would have no row to land on.
		if (getTabela().getModel().getRowCount() > 0) {
			getTabela().selecionaCelula(1, 0);
		}
	}

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		// The table is created through overridable factory methods, so a subclass can change the
		// sort column, sortable columns or table type without touching the layout code.
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		jPanel1 = new JPanel();
		edtCustoAquisicaoTotalOrigemMEDolar = new JEditValor();
		jLabel8 = new JLabel();
		jLabel3 = new JLabel();
		setBackground(new Color(255, 255, 255));
		jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		jScrollPane1.setViewportView(tableLista);
		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		jLabel8.setText("(US$)");
		jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel3.setText("Custo de Aquisi\u00e7\u00e3o em D\u00f3lar");
		jLabel3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(
		    LayoutStyle.RELATED).add(jLabel8).addPreferredGap(LayoutStyle.RELATED).add(edtCustoAquisicaoTotalOrigemMEDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtCustoAquisicaoTotalOrigemMEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
		    jLabel8).add(jLabel3)).addContainerGap()));
		edtCustoAquisicaoTotalOrigemMEDolar.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o em D\u00f3lar");
		edtCustoAquisicaoTotalOrigemMEDolar.getAccessibleContext().setAccessibleDescription("");
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(jPanel1, GroupLayout.PREFERRED_SIZE,
		    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
	}

	public IRPFTableAb getTabela() {
		return tableLista;
	}

	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		// Preferred widths for three columns; the model must expose at least three columns or
		// getColumn throws.
		tcm.getColumn(0).setPreferredWidth(75);
		tcm.getColumn(1).setPreferredWidth(375);
		tcm.getColumn(2).setPreferredWidth(50);
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// One accessible header name per column index 0 to 2, matching the three widths set in
		// configurarTamanhoColunas.
		tableLista.accessibleColumnHeader = new String[] { "Data", "Desdobramento do Custo de Aquisi\u00e7\u00e3o em Reais", "Custo Unit\u00e1rio por Custo Total" };
		return tableLista;
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Null is passed straight to the TableLista constructor as the list of sortable columns.
		return null;
	}

	protected TableListaModel getTableModel() {
		return tableListaModel;
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabela = getTabela();
		boolean temSumario = tabela instanceof TableListaSumario;
		// Proceeds only if something is selected and, for a summary table, the lowest selected row
		// is not the last (summary) row; with 5 rows, selecting only row 4 falls through to the
		// warning.
		if (tabela.getSelectedRowCount() > 0 && (!temSumario || tabela.getSelectedRow() < tabela.getRowCount() - 1)) {
			int[] linhasTabela = tabela.getSelectedRows();
			// If the user declines, nothing is removed and the tab state is left as it was.
			if (GuiUtil.mostrarConfirmaNaoPadrao(getMensagemExclusao(), getParametrosMensagemExclusao())) {
				TableListaModel model = (TableListaModel) tabela.getModel();
				List<Integer> linhasExcluidas = new ArrayList<Integer>();
				for (int linhaTabela : linhasTabela) {
					if (!temSumario || linhaTabela < tabela.getRowCount() - 1) {
						// Selected indices are view positions, which the sorter may reorder, so
						// each is converted to its model index before lookup; this requires the
						// row sorter to be a TableRowSorter.
						int indiceVetor = ((TableRowSorter)tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
						ObjetoNegocio objetoNegocio = model.getObjetoNegocio(indiceVetor);
						if (validarExclusao(indiceVetor, objetoNegocio)) {
							linhasExcluidas.add(new Integer(indiceVetor));
						}
					}
				}
				// Indices are collected first and removed in a single call so that earlier
				// removals cannot shift the positions of rows still to be removed.
				model.removeObjetoNegocio(linhasExcluidas.toArray(new Integer[linhasExcluidas.size()]));
				
				// Checked only after the removal, so the enabled state of tab 4 follows what the
				// sale object reports once the rows are gone.
				if (alienacao.existeCustoAquisicaoPosterior1969()) {
					painelPai.getTabbedPane().setEnabledAt(4, true);
				} else {
					painelPai.getTabbedPane().setEnabledAt(4, false);
				}
			}
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	/**
	 * The row-aware overload delegates to the single-argument one, so a subclass may override
	 * either; by default every row passes.
	 */
	public boolean validarExclusao(int row, ObjetoNegocio objetoNegocio) {
		return validarExclusao(objetoNegocio);
	}

	public boolean validarExclusao(ObjetoNegocio objetoNegocio) {
		return true;
	}

	public String getMensagemExclusao() {
		// Message key for the confirmation dialog; its placeholder is filled from
		// getParametrosMensagemExclusao.
		return "ConfirmaExcluirItens1";
	}

	public String[] getParametrosMensagemExclusao() {
		return new String[] { "desdobramento do custo de aquisi\u00e7\u00e3o" };
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
	}

}
