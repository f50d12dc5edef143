/*
 * Shows the ledger entries (Conta) that one dependent's income item holds for one month, named by
 * siglaMes. The table model comes from the parent panel's data source, which is cast to
 * ItemRendPFDependente, and takes the ContasMes for siglaMes. The toolbar buttons add, open or
 * delete entries in that ContasMes, and adding or opening goes to
 * PainelAbaEscrituracaoDetalheDependentes. preExibir drops blank entries before the tab is shown,
 * and the custom button moves to PainelDadosEscrituracao.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Color;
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
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.JIRPFToolbar;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.irpf.gui.listener.CustomToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class PainelAbaLancamentosEscrituracaoDependentes extends PainelAbaAb implements CustomToolBarListener {
	
	private static final String HELP_ID = "Instruções de Preenchimento/Fichas de Livro Caixa e Carnê-leão/Livro Caixa - Escrituração";
	private PainelDemonstrativoIf painelPai;
	private ItemRendPFDependente itemRendPFDependente;
	private String siglaMes;
	private JIRPFToolbar irpfToolbar;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private TableLista tableLista;
    /**
     * mes is the month label that names the tab, appears in the title and picks the ContasMes; the
     * constructor's itemRendPFDependente is used for new entries, while the table reads the
     * parent's data source.
     */
    public PainelAbaLancamentosEscrituracaoDependentes(PainelDemonstrativoIf painelPai, String mes,ItemRendPFDependente itemRendPFDependente) {
        super(painelPai);
        this.painelPai = painelPai;
        this.siglaMes = mes;
        this.itemRendPFDependente = itemRendPFDependente;
        
        // This must run before any getTabela() call, because tableLista is created inside
        // initComponents; it also needs painelPai and siglaMes assigned first, because
        // getTableModel reads both.
        initComponents();
        
        String nome = "";
        // The dependent is looked up by the unformatted CPF, and nome stays empty when no
        // dependent matches.
        Dependente dependente = IRPFFacade.getInstancia().getDeclaracao().getDependentes().getDependenteByCpf(itemRendPFDependente.getCpf().naoFormatado());
        if (dependente != null){
        	nome = dependente.getNome().naoFormatado();
        }
        
        getTabela().setRowHeight(30);
        configurarTamanhoColunas();

        CarneLeaoTableDecorator.decorate(this.getTabela(), this);
    	// The toolbar listens to selection changes on the table, and its button events come back
    	// to this panel through the CustomToolBarListener methods.
    	getTabela().getSelectionModel().
    			  	    addListSelectionListener(irpfToolbar);
    	irpfToolbar.addToolBarListener(this);
    	
    	getTabela().setDefaultRenderer(Informacao.class, new EscrituracaoTableCellRenderer(1));
    	jScrollPane1.getViewport().setBackground(Color.white);
    	
    	PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
    }

    /** Called from within the constructor to initialize the form. */
	private void initComponents() {

		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		// Building the table calls getTableModel, which casts the parent's data source; a parent
		// whose data source is not an ItemRendPFDependente fails here with a ClassCastException.
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		jLabel1 = new JLabel();
		irpfToolbar = new JIRPFToolbar();

		setBackground(new Color(241, 245, 249));

		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		
		jScrollPane1.setViewportView(tableLista);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 673, Short.MAX_VALUE)
				.addContainerGap())
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
				.addContainerGap())
		);

		jLabel1.setFont(FontesUtil.FONTE_TITULO_MAIOR);
		jLabel1.setForeground(new Color(26, 135, 191));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText(String.format("Rendimentos do Trabalho Não Assalariado - %1$s",siglaMes));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addGap(0, 0, Short.MAX_VALUE)
						.addComponent(irpfToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(jLabel1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(irpfToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
	}

	public TableListaModel getTableModel() {
    	ObjetoNegocio dataSource = ((PainelComAbasAb)painelPai).getDataSource();
    	
    	// New entries are added through itemRendPFDependente, so they appear in this table only
    	// when that item is the same object as the parent's data source.
    	return new TableModelEscrituracao(((ItemRendPFDependente)dataSource).getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes));
    }

    public int getColunaOrdenacao() {
        return 0;
    }

    public Integer[] getColunasOrdenaveis() {
        return new Integer[]{0};
    }

    /**
     * This assumes the model has at least three columns, since columns 0 to 2 are addressed
     * directly.
     */
    public void configurarTamanhoColunas() {
        TableColumnModel tcm = getTabela().getColumnModel();
        tcm.getColumn(0).setPreferredWidth(210);
        tcm.getColumn(1).setPreferredWidth(230);
        tcm.getColumn(2).setPreferredWidth(150);
    }
	
	public IRPFTableAb getTabela() {
		return tableLista;
	}

	public TableLista instanciarTabela(TableListaModel model,
			int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);		
		tableLista.accessibleColumnHeader = new String[] { "Item", "Código",
				"Nome", "Data de Nascimento", "CPF" };

		return tableLista;
	}

	public void aposCriarAbas() {
	}
	
	public String getNomeAba() {
		return siglaMes;
	}

	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}
	
	public JComponent getDefaultFocus() {
		// A summary model keeps one summary row, so focus goes to the table only when there is a
		// real row: a summary model with one row, or any model with zero rows, focuses the New
		// button instead.
		if (getTabela().getModel().getRowCount() > 0
				&& (!TableListaSumarioModel.class.isAssignableFrom(getTabela()
						.getModel().getClass()) || getTabela().getModel()
						.getRowCount() > 1)) {
			return getTabela();
		} else {
			return getIrpfToolbar().getBtnNovo();
		}
	}
	
	public String getTituloPainel() {
		return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
	}
    
    @Override
    public void onBtnNovoClick(ActionEvent e) {
		TableModelEscrituracao lModel = (TableModelEscrituracao) this.getTabela().getModel();
		Conta lItem = new Conta();

		// Each new entry is tied to the dependent through the CPF and to this tab's month through
		// the month-year field, so it is filed under the right person and period.
		lItem.getCpfContribuinte().setConteudo(itemRendPFDependente.getCpf().naoFormatado());
		// The month index string and the calendar year are joined with no separator.
		lItem.getDataMesAno().setConteudo(ContasMes.obterIndiceAsString(siglaMes) + ConstantesGlobais.EXERCICIO_ANTERIOR);
		
		ContasMes contasMes = itemRendPFDependente.getRendimentos().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes);
		
		// The entry is stored in the month before the detail panel opens (flag true here, false
		// when opening an existing entry), so edits land on an object the collection already
		// holds.
		contasMes.itens().add(lItem);

		ControladorGui.acionarPainel(new PainelAbaEscrituracaoDetalheDependentes(painelPai, lItem,itemRendPFDependente,siglaMes, true));

		lModel.refresh();
	}
    
    @Override
    public void onBtnAbrirClick(ActionEvent e) {
		// Unlike the dependents list, no summary row is excluded here: any selected row within the
		// row count is accepted.
		if (getTabela().getSelectedRow() >= 0 && (getTabela().getSelectedRow() < getTabela().getRowCount()) ) {
				int nLinha = getTabela().getSelectedRow();
				int indiceVetor = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);

				IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();

				ContasMes colecao = (ContasMes) model.getObjetoNegocio();

				// The model index is applied to recuperarLista(), while deletion applies it to
				// itens(), so both are expected to list the entries in the same order.
				Conta item = colecao.recuperarLista().get(indiceVetor);

				ControladorGui.acionarPainel(new PainelAbaEscrituracaoDetalheDependentes(painelPai,item,itemRendPFDependente,siglaMes,false));
			
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}
    
    @Override
    public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabela = getTabela();

		if (tabela.getSelectedRowCount() > 0) {

			int[] linhasTabela = tabela.getSelectedRows();

			if (GuiUtil.mostrarConfirmaNaoPadrao("ConfirmaExcluirItens1", new String[] { "Lançamento(s)" })) {

				// The objects are collected first and removed in one step, because removing by
				// index inside the loop would shift later indexes; for example, with model rows 1
				// and 3 selected, removing 1 first would move the old row 3 to index 2.
				List<ObjetoNegocio> listaRemocao = new ArrayList<ObjetoNegocio>(linhasTabela.length);

				// This placeholder is replaced on the first pass of the loop, which always runs
				// because at least one row is selected.
				Colecao<? extends ObjetoNegocio> colecao = new Colecao<ObjetoNegocio>() {
				};

				for (int linhaTabela : linhasTabela) {
					int indiceVetor = ((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);

					TableListaModel model = (TableListaModel) tabela.getModel();

					colecao = (Colecao<? extends ObjetoNegocio>) model.getObjetoNegocio();
					ObjetoNegocio objetoNegocio = colecao.itens().get(indiceVetor);

					listaRemocao.add(objetoNegocio);
				}

				colecao.itens().removeAll(listaRemocao);
			}
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	public void preExibir() {
		// Blank entries, as ContasMes defines them, are removed from this month's collection each
		// time the tab is about to be shown.
		ContasMes contasMes = (ContasMes)((TableListaModel)this.getTabela().getModel()).getObjetoNegocio();
		
		contasMes.removerContasEmBranco();
	}
	
	public void onBtnCustomClick(ActionEvent e) {
		// The custom button leaves this tab for PainelDadosEscrituracao and selects its
		// "Dependentes" tab.
		PainelDadosEscrituracao painel = new PainelDadosEscrituracao("Dependentes");
		
		ControladorGui.acionarPainel(painel);
		painel.acionarAba("Dependentes", true);
		painel.acionarAba("Dependentes", true);
	}

	public JIRPFToolbar getIrpfToolbar() {
		return irpfToolbar;
	}
}
