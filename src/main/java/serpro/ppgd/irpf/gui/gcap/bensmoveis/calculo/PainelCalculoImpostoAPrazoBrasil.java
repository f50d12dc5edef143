/*
 * Shows the installments of a movable-asset sale in a summary table, inside a tabbed parent panel
 * whose data source supplies the sale. Above the table is an embedded panel for previous years.
 * Below it are a red zero-tax message, a "Visualizar" button, and a yes/no field and date for the
 * final installment. The main constructor reads the sale, builds the widgets, then copies the
 * final-installment values into them. The button and the open action both map the selected view
 * row to a model row through the row sorter and open a detail panel for that installment. The sale
 * field is shared by the table model, the display methods and the detail panels.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.gcap.PainelAlienacaoAnosAnteriores;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Painel de visualizacao das parcelas adicionadas.
 */
public class PainelCalculoImpostoAPrazoBrasil extends PainelListaAb {

    public static final String TITULO = "Calculo de Imposto";
    public static final String NOME_ABA = "Calculo de Imposto";
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";
    /**
     * Parent panel. It is cast to PainelComAbasAb at construction and in getTableModel, so it must
     * also be one, or a ClassCastException follows.
     */
    private PainelDemonstrativoIf painelPai;
    /**
     * Sale whose installments and final-installment values are shown; set at construction and set
     * again by getTableModel from the same parent data source.
     */
    private AlienacaoBemMovel alienacaoBemMovel;
    
    private JButton btnVisualizar;
    private JEditData edtDataRecebimentoUltimaParcela;
    private JEditAlfa grpUltimaParcela;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblMensagemIsencao;
    private PainelAlienacaoAnosAnteriores painelAlienacaoAnosAnteriores;
    private TableLista tableLista;

    /**
     * Cria o painel a partir do painel pai, que fornece a alienacao exibida.
     */
    public PainelCalculoImpostoAPrazoBrasil(PainelDemonstrativoIf painelPai) {
        super(false, false);
        this.painelPai = painelPai;
        // Read before construirUI because initComponents hands the sale to the previous-years
        // panel, and associaInformacao later reads its fields.
        this.alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) this.painelPai).getDataSource();
        // The order is required: associaInformacao writes into editors that only exist after
        // construirUI has run initComponents.
        construirUI();
        associaInformacao();
    }

    /**
     * Construtor que apenas repassa a colecao ao painel base, sem montar a interface.
     * Utilize o construtor PainelCalculoImpostoAPrazoBrasil(PainelDemonstrativoIf painelPai)
     * @param colecao
     */
    public PainelCalculoImpostoAPrazoBrasil(Colecao<? extends ObjetoNegocio> colecao) {
        // No widgets are built here, so tableLista, the editors and the button stay null, and
        // calls such as getTabela, associaInformacao or exibirTextoIsencao fail or return null.
        super(colecao);
    }

    @Override
    public void construirUI() {
        // The help target comes from getButtonHelpID, not from the HELP_ID constant.
        PlataformaPPGD.getPlataforma().setHelpID(this, this.getButtonHelpID());
        initComponents();
        this.getTabela().setRowHeight(30);
        // Column widths and decoration need the table, so they must follow initComponents.
        configurarTamanhoColunas();
        IRPFTableDecorator.decorate(this.getTabela(), this);
        // The table model must have at least one row before selecionaCelula is called.
        if (this.getTabela().getModel().getRowCount() > 0) {
            this.getTabela().selecionaCelula(1, 0);
        }
        // Registered after the preselection, so that preselection does not run the listener; the
        // button keeps its default enabled state until the selection next changes.
        configurarBtnVisualizarClick();
    }

    private void configurarBtnVisualizarClick() {
        this.getTabela().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                // Enabled only when exactly one row is selected: rows 2 to 4 give min 2 and max 4,
                // so the button is disabled; row 3 alone gives min equal to max, so it is enabled.
                btnVisualizar.setEnabled(!lsm.isSelectionEmpty() && (lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()));
            }
        });
        
        this.btnVisualizar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // getSelectedRow returns -1 when nothing is selected; that case shows a warning
                // instead.
                if (getTabela().getSelectedRow() >= 0) {
                    int nLinha = getTabela().getSelectedRow();
                    // The sorter can show rows in a different order than the model, so the view
                    // index is converted first. For example, view row 0 may be model row 3. The
                    // cast expects the table's sorter to be a TableRowSorter.
                    int indiceVetor = ((TableRowSorter<TableModelParcelasBrasil>) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
                    TableModelParcelasBrasil model = (TableModelParcelasBrasil) getTabela().getModel();
                    ColecaoParcelaAlienacaoBem colParcelas = (ColecaoParcelaAlienacaoBem) model.getObjetoNegocio();
                    // The model index is used directly as a position in the collection's item
                    // list, which assumes the model lists the items in collection order.
                    ParcelaAlienacaoBem parcela = colParcelas.itens().get(indiceVetor);
                    // The detail panel receives this panel as well as the parent, the sale and the
                    // chosen installment.
                    ControladorGui.acionarPainel(new PainelParcelaBrasilDetalhe(painelPai,  PainelCalculoImpostoAPrazoBrasil.this, alienacaoBemMovel, parcela, false));
                } else {
                    GuiUtil.mostrarAviso("ErroSelecioneItem");
                }
            }
        });
    }

    public void associaInformacao() {
        // Turns the sale's logical flag into the text "Sim" or "Não" that the alfa editor holds.
        this.grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getTemUltimaParcela(), "Sim", "Não", true));
        this.edtDataRecebimentoUltimaParcela.setInformacao(alienacaoBemMovel.getDataRecebimentoUltimaParcela());
    }

    /**
     * Lets callers show or hide the embedded previous-years panel without rebuilding the layout.
     */
    public void definirVisibilidadePainelAlienacaoAnterior(boolean visivel) {
        painelAlienacaoAnosAnteriores.setVisible(visivel);
    }

    /**
     * The zero-tax message is visible when the relevant tax due is empty and hidden otherwise. For
     * a cash sale, that is the tax due of the sale's single calculation. For an installment sale,
     * it is the total tax due over all installments.
     */
    public void exibirTextoIsencao() {
        if (alienacaoBemMovel.isAlienacaoAVista()) {
            if (alienacaoBemMovel.getCalculoImposto().getImpostoDevido().isVazio()) {
                lblMensagemIsencao.setVisible(true);
            } else {
                lblMensagemIsencao.setVisible(false);
            }
        } else if (alienacaoBemMovel.getColecaoParcelaAlienacao().getImpostoDevidoTotal().isVazio()) {
            lblMensagemIsencao.setVisible(true);
        } else {
            lblMensagemIsencao.setVisible(false);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // Built through the overridden instanciarTabela with a model from getTableModel, which
        // also sets alienacaoBemMovel again before the previous-years panel below reads it.
        tableLista = instanciarTabela(this.getTableModel(), this.getColunaOrdenacao(), this.getColunasOrdenaveis());
        lblMensagemIsencao = new JLabel();
        jPanel1 = new JPanel();
        jLabel9 = new JLabel();
        jLabel8 = new JLabel();
        edtDataRecebimentoUltimaParcela = new JEditData();
        grpUltimaParcela = new JEditAlfa();
        // Receives the sale directly, so alienacaoBemMovel must be set by this point.
        painelAlienacaoAnosAnteriores = new PainelAlienacaoAnosAnteriores(this.alienacaoBemMovel);
        btnVisualizar = new JButton();

        setBackground(new Color(241, 245, 249));

        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jScrollPane1.setViewportView(tableLista);

        lblMensagemIsencao.setForeground(Color.red);
        lblMensagemIsencao.setText(MensagemUtil.getMensagem("impostoDevidoZero"));

        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // The question names the year before the exercise year: for exercise N, the label asks
        // about year N-1.
        jLabel9.setText("A prestação/parcela final foi recebida em " + String.valueOf(AplicacaoPropertiesUtil.getExercicioAsInt() - 1) + "?");

        jLabel8.setText("Data de Recebimento da Última Parcela");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(14, 14, 14)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel9)
                        .add(jLabel8)
                        .add(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Última Parcela");
        // The accessible name repeats the question label's text so screen readers announce the
        // same question.
        grpUltimaParcela.getAccessibleContext().setAccessibleName("A prestação/parcela final foi recebida em " + String.valueOf(AplicacaoPropertiesUtil.getExercicioAsInt() - 1) + "?");

        // Alt+V activates the button through the standard Swing mnemonic.
        btnVisualizar.setMnemonic('v');
        btnVisualizar.setText("Visualizar");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(lblMensagemIsencao)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(btnVisualizar))
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(painelAlienacaoAnosAnteriores, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(jScrollPane1))
                .addContainerGap())
        );
        // From top to bottom: the previous-years panel, the table (preferred height 133,
        // stretching to fill), the message and button row, then the final-installment panel.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(painelAlienacaoAnosAnteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblMensagemIsencao)
                    .add(btnVisualizar))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    protected void configurarTamanhoColunas() {
        TableColumnModel tcm = this.getTabela().getColumnModel();
        // Sets widths for columns 0 to 8, so the model must expose at least nine columns or
        // getColumn throws.
        tcm.getColumn(0).setPreferredWidth(100);
        tcm.getColumn(1).setPreferredWidth(120);
        tcm.getColumn(2).setPreferredWidth(120);
        tcm.getColumn(3).setPreferredWidth(120);
        tcm.getColumn(4).setPreferredWidth(120);
        tcm.getColumn(5).setPreferredWidth(120);
        tcm.getColumn(6).setPreferredWidth(120);
        tcm.getColumn(7).setPreferredWidth(120);
        tcm.getColumn(8).setPreferredWidth(120);
    }

    @Override
    protected TableListaSumario instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        TableListaSumario tableLista = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
        // Names given to the table for its accessible column headers.
        tableLista.accessibleColumnHeader = new String[]{"Data Parcela", "Valor Recebido-(R$)", "% Ganho sobre Valor Alienação<", "Ganho de Capital Proporcional", "% Alíquota Média de Imposto Devido", "Imposto Devido-(R$)", "Imposto Pago-(R$)"};
        return tableLista;
    }

    protected String getClassePainelNavegacao() {
        return null;
    }

    protected String getButtonHelpID() {
        return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel";
    }

    protected TableListaModel getTableModel() {
        // Reads the sale again from the parent each time, so a new model is built over the current
        // data source's installment collection.
        alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) this.painelPai).getDataSource();
        return new TableModelParcelasBrasil(alienacaoBemMovel.getColecaoParcelaAlienacao());
    }

    protected int getColunaOrdenacao() {
        // The table is sorted by the first column at start, and per getColunasOrdenaveis that is
        // the only sortable column.
        return 0;
    }

    protected Integer[] getColunasOrdenaveis() {
        return new Integer[]{0};
    }

    /**
     * Message key for confirming a deletion; getParametrosMensagemExclusao supplies the word
     * filled into it.
     */
    public String getMensagemExclusao() {
        return "ConfirmaExcluirItens1";
    }

    public String[] getParametrosMensagemExclusao() {
        return new String[]{"parcela(s)"};
    }

    @Override
    public IRPFTableAb getTabela() {
        return tableLista;
    }

    @Override
    public void onBtnNovoClick(ActionEvent e) {
    }

    @Override
    public void onBtnAbrirClick(ActionEvent e) {
        // Same steps as the Visualizar button: view row to model row, then model row to collection
        // item, then open the detail panel.
        if (getTabela().getSelectedRow() >= 0) {
            int nLinha = getTabela().getSelectedRow();
            int indiceVetor = ((TableRowSorter<TableModelParcelasBrasil>) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
            TableModelParcelasBrasil model = (TableModelParcelasBrasil) getTabela().getModel();
            ColecaoParcelaAlienacaoBem colParcelas = (ColecaoParcelaAlienacaoBem) model.getObjetoNegocio();
            ParcelaAlienacaoBem parcela = colParcelas.itens().get(indiceVetor);
            ControladorGui.acionarPainel(new PainelParcelaBrasilDetalhe(painelPai, this, alienacaoBemMovel, parcela, false));
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
    }

    public void atualizarTableModel() {
        // The cast relies on the model coming from getTableModel; refresh reloads the rows after
        // an installment has changed.
        TableModelParcelasBrasil lModel = (TableModelParcelasBrasil) this.getTabela().getModel();
        lModel.refresh();
    }
}
