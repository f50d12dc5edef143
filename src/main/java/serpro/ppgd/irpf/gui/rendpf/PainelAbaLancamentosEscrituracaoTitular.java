/*
 * Lists the titular's self-employment bookkeeping entries for one month tab, identified by
 * siglaMes. The table model wraps the ContasMes that the declaration's contasAno returns for that
 * month. The toolbar listens to table selection, and its New, Open and Delete clicks call back
 * into this panel. New appends an entry dated to the month and opens the detail panel for it. Open
 * maps the selected view row through the row sorter to a model index before opening that entry.
 * Delete removes every selected entry after confirmation, and preExibir drops blank entries before
 * the tab is shown.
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
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.JIRPFToolbar;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class PainelAbaLancamentosEscrituracaoTitular extends PainelAbaAb implements PainelAbaIf, ToolBarListener {

    private static final long serialVersionUID = 1L;

    private PainelDemonstrativoIf painelPai;

    /**
     * The month sigla serves as the tab name and the title suffix. It is also the key used to look
     * up the month's ContasMes and the source of the month index for new entries.
     */
    private String siglaMes;

    private JIRPFToolbar irpfToolbar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private TableLista tableLista;

    /**
     * siglaMes must be set before initComponents, because the table model and the title label are
     * built from it. The column widths, decorator, listeners and renderer that follow all need the
     * table that initComponents creates.
     */
    public PainelAbaLancamentosEscrituracaoTitular(PainelDemonstrativoIf painelPai, String mes) {
        super(painelPai);
        this.painelPai = painelPai;
        siglaMes = mes;
        initComponents();

        getTabela().setRowHeight(30);

        configurarTamanhoColunas();
        CarneLeaoTableDecorator.decorate(getTabela(), this);
        // This two-way wiring lets the toolbar react to selection changes and route its button
        // clicks to the onBtn handlers below.
        getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
        irpfToolbar.addToolBarListener(this);
        // Every cell whose column class is Informacao is drawn by EscrituracaoTableCellRenderer.
        getTabela().setDefaultRenderer(Informacao.class, new EscrituracaoTableCellRenderer(1));
        jScrollPane1.getViewport().setBackground(Color.white);
        PlataformaPPGD.getPlataforma().setHelpID(
            this,
            "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // The table is created here with a fresh model from getTableModel and sorting allowed only
        // on column 0.
        tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
        irpfToolbar = new JIRPFToolbar();
        jLabel1 = new JLabel();

        setBackground(new Color(241, 245, 249));

        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jScrollPane1.setViewportView(tableLista);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(
                jScrollPane1, GroupLayout.DEFAULT_SIZE, 673, Short.MAX_VALUE).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1,
                    GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE).addContainerGap()));

        jLabel1.setFont(FontesUtil.FONTE_TITULO_MAIOR);
        jLabel1.setForeground(new Color(26, 135, 191));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText(String.format("Rendimentos do Trabalho Não Assalariado - %1$s", siglaMes));


        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1,
                    GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                    GroupLayout.Alignment.TRAILING,
                    layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(irpfToolbar,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING,
            layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(irpfToolbar,
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addContainerGap()));
    }

    /**
     * Each call builds a new TableModelEscrituracao over the month's ContasMes, looked up by
     * siglaMes in the open declaration.
     */
    public TableListaModel getTableModel() {
        return new TableModelEscrituracao(IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular()
            .getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes));
    }

    public int getColunaOrdenacao() {
        return 0;
    }

    public Integer[] getColunasOrdenaveis() {
        return new Integer[] { 0 };
    }

    /**
     * Only columns 0 to 2 get a preferred width. The fourth column, "Valor" in the accessible
     * headers, keeps the default width.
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

    public TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
        // These names are the accessible headers for the four columns, in model order.
        tableLista.accessibleColumnHeader = new String[] { "Data", "Titular do Pagamento", "Histórico", "Valor" };
        return tableLista;
    }

    public void aposCriarAbas() {
    }

    public String getTituloPainel() {
        return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular";
    }

    public String getNomeAba() {
        return siglaMes;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }

    /**
     * The table gets focus only when it has a real entry. A plain model needs at least 1 row. A
     * TableListaSumarioModel needs more than 1 row, so with exactly 1 row focus goes to the New
     * button. Example: a plain model with 1 row focuses the table.
     */
    public JComponent getDefaultFocus() {
        // Foco no botao novo, caso nao tenha nenhum item na tabela.
        if ((getTabela().getModel().getRowCount() > 0)
            && (!TableListaSumarioModel.class.isAssignableFrom(getTabela().getModel().getClass()) || (getTabela().getModel()
                .getRowCount() > 1))) {
            return getTabela();
        }
        return getIrpfToolbar().getBtnNovo();
    }

    @Override
    public void onBtnNovoClick(ActionEvent e) {

        TableModelEscrituracao lModel = (TableModelEscrituracao) getTabela().getModel();

        Conta lItem = new Conta();
        // The new entry is stamped with the open declaration's CPF in unformatted form.
        lItem.getCpfContribuinte().setConteudo(IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado());
        // The value is the month index string followed by the base calendar year.
        lItem.getDataMesAno().setConteudo(ContasMes.obterIndiceAsString(siglaMes) + ConstantesGlobais.EXERCICIO_ANTERIOR);
        ContasMes contasMes = IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getContasAno().obterMesEscrituracaoAbaSelecionada(siglaMes);
        // The entry joins the month's collection before the detail panel opens, so the detail
        // panel edits an item that is already listed. If the entry is left blank,
        // removerContasEmBranco can drop it in preExibir.
        contasMes.itens().add(lItem);


        ControladorGui.acionarPainel(new PainelAbaEscrituracaoDetalheTitular(painelPai, lItem, siglaMes, true));
        // The refresh runs after navigation, so this tab's model includes the appended entry when
        // it is shown again.
        lModel.refresh();
    }

    @SuppressWarnings({ "unused", "unchecked" })
    @Override
    public void onBtnAbrirClick(ActionEvent e) {

        // getSelectedRow returns -1 when nothing is selected. That case, and an index outside the
        // current row count, fall through to the "ErroSelecioneItem" warning.
        if ((getTabela().getSelectedRow() >= 0) && (getTabela().getSelectedRow() < getTabela().getRowCount())) {
            int nLinha = getTabela().getSelectedRow();
            // Sorting on column 0 can reorder rows, so the view index has to be converted to a
            // model index before reading the list. For example, view row 0 may be model row 3
            // after sorting.
            int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);

            IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
            ContasMes colecao = (ContasMes) model.getObjetoNegocio();
            Conta item = colecao.recuperarLista().get(indiceVetor);

            ControladorGui.acionarPainel(new PainelAbaEscrituracaoDetalheTitular(painelPai, item, siglaMes, false));

        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
    }

    @SuppressWarnings({ "unused", "unchecked" })
    @Override
    public void onBtnExcluirClick(ActionEvent e) {
        IRPFTableAb tabela = getTabela();

        if (tabela.getSelectedRowCount() > 0) {
            int[] linhasTabela = tabela.getSelectedRows();

            if (GuiUtil.mostrarConfirmaNaoPadrao("ConfirmaExcluirItens1", new String[] { "Lançamento(s)" })) {
                // Objects are collected first and removed together. Removing them one by one by
                // index would shift the later rows: with model rows 1 and 2 selected, removing 1
                // would move the old row 2 to index 1.
                List<ObjetoNegocio> listaRemocao = new ArrayList<ObjetoNegocio>(linhasTabela.length);
                // This placeholder is always replaced inside the loop by the model's own
                // collection, because the loop runs at least once when rows are selected. The
                // removal therefore acts on the month's data.
                Colecao<? extends ObjetoNegocio> colecao = new Colecao<ObjetoNegocio>() {
                };

                for (int linhaTabela : linhasTabela) {
                    int indiceVetor = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
                    TableListaModel model = (TableListaModel) tabela.getModel();
                    colecao = (Colecao) model.getObjetoNegocio();
                    ObjetoNegocio objetoNegocio = colecao.itens().get(indiceVetor);
                    listaRemocao.add(objetoNegocio);
                }
                colecao.itens().removeAll(listaRemocao);
            }
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
    }

    /**
     * Before the tab is shown, blank entries are removed from the month's ContasMes, for example
     * those left by New and never filled in.
     */
    public void preExibir() {
        ((ContasMes)((TableListaModel) getTabela().getModel()).getObjetoNegocio()).removerContasEmBranco();
    }

    public JIRPFToolbar getIrpfToolbar() {
        return irpfToolbar;
    }
}
