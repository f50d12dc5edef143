package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Painel abstrato de visualizacao de um quadro que possui colecao de informacoes. Deve ser usado como super classe para painnel
 * de implementao use case para visualizacao de quadros.
 *
 * @param <E> {@link ObjetoNegocio}
 */
public abstract class PainelQuadroAuxiliarListaAb<E extends ObjetoNegocio> extends PainelPrincipalAb {
    private static final long serialVersionUID = 1L;

    protected Colecao<E> colecao;

    private String textoCabecalho;

    private javax.swing.JButton btnOk;

    private serpro.ppgd.irpf.gui.JIRPFToolbar irpfToolbar;

    private JScrollPane jScrollPane1;

    private javax.swing.JLabel lblQuadro;

    private TableLista tableLista;

    public PainelQuadroAuxiliarListaAb() {
        this(null, "");

    }

    public PainelQuadroAuxiliarListaAb(Colecao<E> colecao) {
        this(colecao, "");

    }
    /**
     * initComponents calls the abstract factory methods while this superclass constructor is still
     * running. Subclass overrides therefore run before the subclass's own fields are initialised.
     * colecao and textoCabecalho are set first because lblQuadro reads getTextoCabecalho during
     * initComponents.
     */
    public PainelQuadroAuxiliarListaAb(Colecao<E> colecao, String textoCabecalho) {
        super();

        this.colecao = colecao;
        this.textoCabecalho = textoCabecalho;

        // Registra o ID para ajuda sensivel ao contexto.
        //
        PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());

        initComponents();

        // The columns are sized after initComponents, because the table only exists from that
        // point.
        configurarTamanhoColunas();

        IRPFTableDecorator.decorate(getTabela(), this);

        // Adiciona a barra de botoes como listener da tabela.
        //
        getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);

        // The first cell is selected only when the model has rows.
        if (getTabela().getModel().getRowCount() > 0) {
            getTabela().selecionaCelula(0, 0);
        }

        inibirEnterNavegacaoFocoBotoes();
    }

	/**
	 * Each of the four buttons gets a set holding only plain Tab. On them no other key, Enter
	 * included, moves focus forward.
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);        
        irpfToolbar.getBtnNovo().setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        irpfToolbar.getBtnAbrir().setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        irpfToolbar.getBtnExcluir().setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}

    protected String getTextoCabecalho() {
        return textoCabecalho;
    }	private void initComponents() {//GEN-BEGIN:initComponents
        irpfToolbar = new JIRPFToolbar();

        jScrollPane1 = new javax.swing.JScrollPane();
        // The table comes from the subclass, using its model, default sort column and sortable
        // columns.
        tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());

        lblQuadro = new javax.swing.JLabel();
        btnOk = new javax.swing.JButton();

        this.setBackground(new java.awt.Color(241, 245, 249));
        irpfToolbar.addToolBarListener(this);

        jScrollPane1.setViewportView(tableLista);

        lblQuadro.setFont(FontesUtil.FONTE_NORMAL);
        lblQuadro.setForeground(new java.awt.Color(0, 74, 106));
        lblQuadro.setText(getTextoCabecalho());

        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, lblQuadro, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(irpfToolbar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(lblQuadro, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
                .add(32, 32, 32)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(irpfToolbar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }//GEN-END:initComponents

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        onBtnOkClick(evt);
    }

    /**
     * Retorna a tabela da tela.
     *
     * @return {@link TableLista}
     */
    @Override
    public IRPFTableAb getTabela() {
        return tableLista;
    }

    /**
     * Este metodo deve ser associado ao botao OK da tela. Fecha o dialogo que contem o painel.
     *
     * @param e {@link ActionEvent}
     */
    protected void onBtnOkClick(ActionEvent e) {
        GuiUtil.fecharDialog(this);
    }

    /**
     * Deve ser implementada de forma a instanciar as colunas de acordo com a tela
     *
     */
    abstract protected void configurarTamanhoColunas();

    /**
     * Deve ser implementada de forma a instanciar a tabela referente a tela, em geral e chamado o super e passado o modelo de
     * tabela proprio da tela e atributo de ordenaca e colunas utilizada como valor padrao pela tela
     *
     * @param model {@link TableListaModel}
     * @param colunaOrdenacao {@link Integer}
     * @param colunasOrdenaveis {@link Integer[]}
     * @return {@link TableLista}
     */
    abstract protected TableLista instanciarTabela(final TableListaModel model, final int colunaOrdenacao,
            final Integer[] colunasOrdenaveis);

    abstract protected String getClassePainelNavegacao();

    abstract protected String getButtonHelpID();

    /**
     * Deve ser implementada de forma a instanciar o model da tabela responsavel pela classe que implementa a tabela
     *
     * @return {@link TableListaModel}
     */
    abstract protected TableListaModel getTableModel();

    /**
     * Indica a coluna padrao de ordenacao da lista
     *
     * @return {@link Integer}
     */
    abstract protected int getColunaOrdenacao();

    abstract protected Integer[] getColunasOrdenaveis();

    /**
     * Deve ser implementado de forma a fornecer a mensagem a ser mostrada durante a exclusao
     *
     * @return {@link String}
     */
    abstract protected String getMensagemExclusao();

    /**
     * Before display, blank records are removed from the collection behind the model, and the
     * model is refreshed so they are not listed. The casts require the model to be an
     * IRPFTableModelAb whose business object is a Colecao.
     */
    @Override
    public void preExibir() {
        ((Colecao) ((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio()).excluirRegistrosEmBranco();
        ((IRPFTableModelAb) getTabela().getModel()).refresh();
    }

    @Override
    public JComponent getDefaultFocus() {
        // Focus starts on the "Novo" button of the toolbar.
        return irpfToolbar.getBtnNovo();
    }

    public JIRPFToolbar getIrpfToolbar() {
        return irpfToolbar;
    }

    public Colecao<E> getColecao() {
        return colecao;
    }

    public javax.swing.JLabel getLblQuadro() {
        return lblQuadro;
    }

    /**
     * Removes every selected row after confirmation, or only warns when nothing is selected. The
     * items are gathered first and then removed in one removeAll call. Removing inside the loop
     * would shift the remaining indexes.
     */
    @Override
    public void onBtnExcluirClick(ActionEvent e) {

        IRPFTableAb tabela = getTabela();
        if (tabela.getSelectedRowCount() > 0) {
            int[] linhasTabela = tabela.getSelectedRows();
            if (GuiUtil.mostrarConfirmaNaoPadrao("ConfirmaExcluirItens1", new String[] { "item(ns)" })) {

                List<ObjetoNegocio> listaRemocao = new ArrayList<ObjetoNegocio>(linhasTabela.length);
                // This placeholder is replaced inside the loop by the model's own collection. That
                // collection is the one removeAll acts on.
                Colecao<? extends ObjetoNegocio> colecao = new Colecao<ObjetoNegocio>() {
                };
                for (int linhaTabela : linhasTabela) {

                    // View rows are converted to model indexes because sorting reorders the view.
                    // For example, view row 0 may be item 4 of the collection. This requires the
                    // table's row sorter to be a TableRowSorter.
                    int indiceVetor = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);

                    TableListaModel model = (TableListaModel) tabela.getModel();
                    colecao = (Colecao) model.getObjetoNegocio();

                    ObjetoNegocio objetoNegocio = colecao.itens().get(indiceVetor);
                    listaRemocao.add(objetoNegocio);
                }
                try {
                    colecao.itens().removeAll(listaRemocao);

                } catch (Exception e1) {

                }

            }
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
    }

}
