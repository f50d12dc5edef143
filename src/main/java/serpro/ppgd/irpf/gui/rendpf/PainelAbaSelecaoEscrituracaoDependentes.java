/*
 * Lists the dependents' income records of the declaration in a table and routes toolbar actions to
 * other panels. The table model wraps the declaration's dependent collection; the toolbar listens
 * to table selection and, through CustomToolBarListener, reports its button clicks back here. New
 * opens PainelAbaSelecaoDependente in new mode with a fresh item, Abrir opens it in edit mode for
 * the selected item, Excluir removes the selected items after confirmation, and the custom button,
 * labelled Informar Rendimentos, opens the monthly entry panel for the selected item. Each
 * selected view row is translated through the row sorter to a model index before the item is read
 * from the collection.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.JIRPFToolbarCustom;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.listener.CustomToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Painel de escrituração mensal de rendimentos recebidos de Pessoa Física
 * pelos Dependentes.
 * 
 */
public class PainelAbaSelecaoEscrituracaoDependentes extends PainelDemonstrativoAb implements PainelAbaIf, CustomToolBarListener {

	public static final String HELP_ID = "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";

	/** Referência na tela pai. */
	private PainelDemonstrativoIf painelPai;

	private JIRPFToolbarCustom irpfToolbar;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private TableLista tableLista;

	/**
	 * Construtor
	 * @param avPainelPai
	 */
	public PainelAbaSelecaoEscrituracaoDependentes(PainelDemonstrativoIf avPainelPai) {
		
		// Stored first; everything after initComponents relies on it having created tableLista and
		// irpfToolbar, since getTabela returns tableLista, which is null before that.
		painelPai = avPainelPai;
		
		initComponents();
		
		// Formatação da tela
		getTabela().setRowHeight(30);
		// Must follow initComponents: it reads the column model of the table built there and
		// expects at least three columns.
		configurarTamanhoColunas();
		CarneLeaoTableDecorator.decorate(getTabela(), this);
		// The toolbar is registered as selection listener before the initial selection below, so
		// it also receives that first selection.
		getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
		// Clicks on New, Abrir, Excluir and the custom button come back to the onBtn...Click
		// methods of this panel.
		irpfToolbar.addToolBarListener(this);
		irpfToolbar.getBtnCustom().setPreferredSize(new Dimension(160, 25));
		
		irpfToolbar.getBtnCustom().setText("Informar Rendimentos");
		// Preselects a cell only when the collection has rows; on an empty table the addressed row
		// would not exist.
		if (getTabela().getModel().getRowCount() > 0) {
			getTabela().selecionaCelula(1, 0);
		}
		getTabela().setDefaultRenderer(Informacao.class, new EscrituracaoTableCellRenderer(1));
		jScrollPane1.getViewport().setBackground(Color.WHITE);
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		// Built through the factory methods below; getTableModel wraps the declaration's
		// collection as it is when the panel is created.
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		jLabel1 = new JLabel();
		irpfToolbar = new JIRPFToolbarCustom("Novo Lançamento", false, false);

		setBackground(new Color(241, 245, 249));

		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		jScrollPane1.setViewportView(tableLista);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout
						.createSequentialGroup().addContainerGap()
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 673, Short.MAX_VALUE).addContainerGap()));
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE).addContainerGap()));

		jLabel1.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_MAIOR);
		jLabel1.setForeground(new Color(26, 135, 191));
		jLabel1.setText("Rendimentos do Trabalho  Não Assalariado");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup().addComponent(jLabel1).addGap(0, 0, Short.MAX_VALUE))
								.addGroup(
										GroupLayout.Alignment.TRAILING,
										layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
												.addComponent(irpfToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout
						.createSequentialGroup().addComponent(jLabel1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(irpfToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
	}

	public TableListaModel getTableModel() {
		// A new model is created on each call; the constructor calls it once, and later updates go
		// through the model's refresh.
		return new TableModelRendPFDependentes(IRPFFacade.getInstancia().getDeclaracao().getRendPFDependente());
	}

	public int getColunaOrdenacao() {
		return 0;
	}

	public Integer[] getColunasOrdenaveis() {
		// null is passed straight to TableLista as the set of sortable columns.
		return null;
	}

	public void configurarTamanhoColunas() {
		// Widths 100, 200 and 100 for item, CPF and name, in the column order named by the
		// accessible headers in instanciarTabela.
		TableColumnModel tcm = getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(100);
		tcm.getColumn(1).setPreferredWidth(200);
		tcm.getColumn(2).setPreferredWidth(100);
	}

	public IRPFTableAb getTabela() {
		return tableLista;
	}

	public TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Names the three columns for assistive technologies.
		tableLista.accessibleColumnHeader = new String[] { "Item", "CPF do Dependente", "Nome do Dependente" };
		return tableLista;
	}

	public void aposCriarAbas() {

	}

	public String getNomeAba() {
		return "Dependentes";
	}

	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	public JComponent getDefaultFocus() {
		// Focus lands on the New button, which is usable even when the table is empty.
		return this.irpfToolbar.getBtnNovo();
	}

	public String getHelpID() {
		return HELP_ID;
	}

	public String getTituloPainel() {
		return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		// Model is fetched up front so it can be refreshed after the selection panel is opened.
		TableModelRendPFDependentes lModel = (TableModelRendPFDependentes) getTabela().getModel();
		
		// The item is not put in the collection here; PainelAbaSelecaoDependente adds it in
		// executaVoltar only when a valid, unused CPF was entered.
		ItemRendPFDependente lItem = new ItemRendPFDependente();
		ControladorGui.acionarPainel(new PainelAbaSelecaoDependente(lItem, true));
		// Refresh runs as soon as acionarPainel returns.
		lModel.refresh();
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		// getSelectedRow is -1 with no selection, which leads to the warning instead.
		if (this.getTabela().getSelectedRow() >= 0) {
		int nLinha = this.getTabela().getSelectedRow();
		// View and model rows differ once the table is sorted, e.g. view row 0 may be model index
		// 2, so the conversion picks the right item; the cast expects the table's sorter to be a
		// TableRowSorter.
		int indiceVetor = ((TableRowSorter) this.getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
		IRPFTableModelAb model = (IRPFTableModelAb) this.getTabela().getModel();
		
		ColecaoRendPFDependente colecao = (ColecaoRendPFDependente) model.getObjetoNegocio();
		ItemRendPFDependente rendPf = colecao.itens().get(indiceVetor);
		
		// Edit mode: the selection panel will not add the item a second time.
		ControladorGui.acionarPainel(new PainelAbaSelecaoDependente(rendPf, false));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}
	
	@Override
	public void onBtnExcluirClick(ActionEvent e) {
	    IRPFTableAb tabela = this.getTabela();
	    if (tabela.getSelectedRowCount() > 0) {
	        // Indices are read once, before the confirmation dialog is shown.
	        int[] linhasTabela = tabela.getSelectedRows();
	        if (GuiUtil.mostrarConfirma("ConfirmaExcluirItens1", new String[] { "rendimento(s)" })) {
	            List<ObjetoNegocio> listaRemocao = new ArrayList<ObjetoNegocio>(linhasTabela.length);
	            // Placeholder only; it is reassigned on every loop pass, and the loop runs at
	            // least once because the selected row count is positive.
	            Colecao<? extends ObjetoNegocio> colecao = new Colecao<ObjetoNegocio>() {};
	            // Items are gathered first and removed together after the loop, because removing
	            // inside it would shift the model indices still to be read: with model indices 1
	            // and 3 selected, removing index 1 first would make index 3 point at the former
	            // index 4.
	            for (int linhaTabela : linhasTabela) {
	                int indiceVetor = ((TableRowSorter) tabela.getRowSorter())
	                        .convertRowIndexToModel(linhaTabela);
	                TableListaModel model = (TableListaModel) tabela.getModel();
	                colecao =  (Colecao) model
	                        .getObjetoNegocio();
	                ObjetoNegocio objetoNegocio = colecao.itens().get(indiceVetor);
	                listaRemocao.add(objetoNegocio);
	            }
	            // Works directly on the collection's item list; removeAll drops every element
	            // equal to a collected item.
	            colecao.itens().removeAll(listaRemocao);            
	        }
	    } else {
	        GuiUtil.mostrarAviso("ErroSelecioneItem");
	    }
	}

	@Override
	public void onBtnCustomClick(ActionEvent e) {
		
		TableModelRendPFDependentes lModel = (TableModelRendPFDependentes) getTabela().getModel();
				
		// With no selection, getSelectedRow returns -1 and a selection warning is shown.
		int nLinha = this.getTabela().getSelectedRow();
		if (nLinha < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		int indiceVetor = ((TableRowSorter) this.getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
		IRPFTableModelAb model = (IRPFTableModelAb) this.getTabela().getModel();

		ColecaoRendPFDependente colecao = (ColecaoRendPFDependente) model.getObjetoNegocio();
		ItemRendPFDependente rendPf = colecao.itens().get(indiceVetor);
		// Opens the monthly entry panel for the chosen dependent's record, under the tab name
		// "Dependentes".
		ControladorGui.acionarPainel(new PainelDadosEscrituracaoMensalDependentes("Dependentes", rendPf));
		lModel.refresh();
	}

}
