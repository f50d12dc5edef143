/*
 * Shows the installments of an acquisition cost in a sortable five-column table, with two totals
 * below it, one in foreign currency and one in reais. The constructor creates the table model from
 * the installment collection, builds the UI, and only then binds both total fields, because the
 * fields and the table exist only after initComponents. The toolbar delete action confirms with
 * the user, converts the selected view rows to model indices, removes the accepted ones together,
 * and then enables or disables tab 4 of the parent panel according to the sale object. The panel
 * shares the installment collection and sale object passed in by the caller rather than creating
 * its own.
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

public class PainelListaCustoAquisicaoParceladoBemImovelExteriorMN extends JPanel implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	private TableListaModel tableListaModel = null;

	private ColecaoParcelaAquisicao parcelas;

	private PainelDemonstrativoIf painelPai;

	private String subTitulo;

	private AlienacaoBemImovel alienacao;

	private JEditValor edtCustoAquisicaoTotalOrigemMNDolar;
	private JEditValor edtCustoAquisicaoTotalOrigemMNReal;
	private JLabel jLabel10;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private TableLista tableLista;

	public PainelListaCustoAquisicaoParceladoBemImovelExteriorMN(PainelDemonstrativoIf painelPai, String subTitulo, ColecaoParcelaAquisicao parcelas, AlienacaoBemImovel alienacao) {
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		this.parcelas = parcelas;
		this.alienacao = alienacao;
		// The model is stored in the field before construirUI, since instanciarTabela receives it
		// through getTableModel; reversing the order would build the table on a null model.
		TableModelParcelaAquisicaoBemImovelExteriorMN model = new TableModelParcelaAquisicaoBemImovelExteriorMN(parcelas);
		this.tableListaModel = model;
		construirUI();
		// Must follow construirUI: both edit fields are instantiated in initComponents and would
		// be null before it.
		associarInformacao();
	}

	public void associarInformacao() {
		// Each field is bound to its own total taken from the installment collection, the
		// foreign-currency total here and the reais total on the next line.
		edtCustoAquisicaoTotalOrigemMNDolar.setInformacao(parcelas.getTotalCustoAquisicaoOrigemMNDolar());
		edtCustoAquisicaoTotalOrigemMNReal.setInformacao(parcelas.getTotalCustoAquisicaoOrigemMNReal());
	}

	public void construirUI() {
		initComponents();
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		// Initial cell selection is attempted only when the model has at least one row.
		if (getTabela().getModel().getRowCount() > 0) {
			getTabela().selecionaCelula(1, 0);
		}
	}

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		// Table construction goes through overridable methods for the model, sort column and
		// sortable columns, so subclasses can change them without altering the layout.
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		jPanel1 = new JPanel();
		edtCustoAquisicaoTotalOrigemMNReal = new JEditValor();
		edtCustoAquisicaoTotalOrigemMNDolar = new JEditValor();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		setBackground(new Color(255, 255, 255));
		jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		jScrollPane1.setViewportView(tableLista);
		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel3.setText("Custo de Aquisi\u00e7\u00e3o em Moeda Estrangeira");
		jLabel3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel4.setText("Custo de Aquisi\u00e7\u00e3o em Reais");
		jLabel4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		// Currency tags pair with the fields by layout row: "(XX$)" sits beside the
		// foreign-currency field and "(R$)" beside the reais field.
		jLabel9.setText("(XX$)");
		jLabel10.setText("(R$)");
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
		    Short.MAX_VALUE).add(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(jLabel9).addPreferredGap(
		    LayoutStyle.RELATED).add(edtCustoAquisicaoTotalOrigemMNDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(jLabel10).addPreferredGap(LayoutStyle.RELATED).add(edtCustoAquisicaoTotalOrigemMNReal,
		    GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		// The vertical layout places the foreign-currency row above the reais row, separated by an
		// unrelated gap, with each row baseline-aligned.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtCustoAquisicaoTotalOrigemMNDolar,
		    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel3).add(jLabel9)).addPreferredGap(LayoutStyle.UNRELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtCustoAquisicaoTotalOrigemMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
		    GroupLayout.PREFERRED_SIZE).add(jLabel4).add(jLabel10)).addContainerGap()));
		edtCustoAquisicaoTotalOrigemMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o em reais");
		edtCustoAquisicaoTotalOrigemMNReal.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoTotalOrigemMNDolar.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o em Moeda Estrangeira");
		edtCustoAquisicaoTotalOrigemMNDolar.getAccessibleContext().setAccessibleDescription("");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 643, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(jPanel1, GroupLayout.PREFERRED_SIZE,
		    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
	}

	public IRPFTableAb getTabela() {
		return this.tableLista;
	}

	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();

		// Widths are set for column indices 0 to 4, so the model must expose at least five columns
		// or getColumn throws.
		tcm.getColumn(0).setPreferredWidth(25);

		tcm.getColumn(1).setPreferredWidth(200);
		tcm.getColumn(2).setPreferredWidth(50);

		tcm.getColumn(3).setPreferredWidth(200);
		tcm.getColumn(4).setPreferredWidth(25);
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Accessible header names are given for column indices 0 to 2 only.
		tableLista.accessibleColumnHeader = new String[] { "Data", "Desdobramento do Custo de Aquisi\u00e7\u00e3o em Reais", "Custo Unit\u00e1rio por Custo Total" };
		return tableLista;
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Null is passed unchanged to the TableLista constructor as the sortable-column list.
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
		// Requires a selection and, for a summary table, that the lowest selected row is not the
		// last one; with 6 rows including a summary row, selecting only row 5 shows the warning
		// instead.
		if (tabela.getSelectedRowCount() > 0 && (!temSumario || tabela.getSelectedRow() < tabela.getRowCount() - 1)) {
			int[] linhasTabela = tabela.getSelectedRows();
			// Declining the confirmation leaves the rows and the tab state untouched.
			if (GuiUtil.mostrarConfirmaNaoPadrao(getMensagemExclusao(), getParametrosMensagemExclusao())) {
				TableListaModel model = (TableListaModel) tabela.getModel();
				List<Integer> linhasExcluidas = new ArrayList<Integer>();
				for (int linhaTabela : linhasTabela) {
					// Re-checks each row, so a summary row selected together with data rows is
					// skipped while the others are still removed.
					if (!temSumario || linhaTabela < tabela.getRowCount() - 1) {
						// Converts the sorted view position to the model index before reading the
						// business object; this requires the row sorter to be a TableRowSorter.
						int indiceVetor = ((TableRowSorter)tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
						ObjetoNegocio objetoNegocio = model.getObjetoNegocio(indiceVetor);
						// A row is removed only if the validation hook accepts it; the default
						// hook accepts every row.
						if (this.validarExclusao(indiceVetor, objetoNegocio)) {
							linhasExcluidas.add(new Integer(indiceVetor));
						}
					}
				}
				// Collected indices are removed in one call, so no removal can shift the index of
				// a row still waiting to be removed; an empty list is passed through as an empty
				// array.
				model.removeObjetoNegocio(linhasExcluidas.toArray(new Integer[linhasExcluidas.size()]));
				
				// Evaluated only after removal, so tab 4's enabled state follows the sale object
				// once the deleted installments are gone.
				if (alienacao.existeCustoAquisicaoPosterior1969()) {
					painelPai.getTabbedPane().setEnabledAt(4, true);
				} else {
					painelPai.getTabbedPane().setEnabledAt(4, false);
				}
			}
		} else {
			// Warning key shown when no eligible row is selected.
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	/**
	 * The row index is dropped and validation delegates to the single-argument overload, which
	 * subclasses may override instead.
	 */
	public boolean validarExclusao(int row, ObjetoNegocio objetoNegocio) {
		return validarExclusao(objetoNegocio);
	}

	public boolean validarExclusao(ObjetoNegocio objetoNegocio) {
		return true;
	}

	public String getMensagemExclusao() {
		// Confirmation message key; getParametrosMensagemExclusao supplies the text for its
		// placeholder.
		return "ConfirmaExcluirItens1";
	}

	public String[] getParametrosMensagemExclusao() {
		return new String[] { "desdobramento do custo de aquisi\u00e7\u00e3o" };
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
	}

}
