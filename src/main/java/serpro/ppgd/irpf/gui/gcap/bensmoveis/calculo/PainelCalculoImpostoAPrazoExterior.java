/*
 * Shows the installment-sale tax calculation for one AlienacaoBemMovel: a sortable table of its
 * parcels, a switchable final-assessment sub-panel and a read-only block of adjustment totals. The
 * constructor reads the alienation from the parent tab panel, builds the three assessment
 * sub-panels, lays out the components, copies the adjustment values into the editors, and then
 * picks the sub-panel and column widths. The alienation's origin code ("1", "2" or "3") decides
 * which sub-panel the flip component shows, the table column widths, and which detail panel the
 * Visualizar button and the open action push through ControladorGui. Callers keep the screen
 * current through atualizaSubPainelCalculoImposto, atualizarTableModel, associaInformacao and
 * exibirTextoIsencao.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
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
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Painel que contem o calculo do imposto a prazo
 */
public class PainelCalculoImpostoAPrazoExterior extends PainelListaAb {

    /**
     * The tab name reuses this title through NOME_ABA.
     */
    public static final String TITULO = "Calculo de Imposto";
    public static final String NOME_ABA = TITULO;
    /**
     * construirUI does not register this help ID; it registers the one returned by
     * getButtonHelpID.
     */
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";
    /**
     * Parent panel. The constructor and getTableModel cast it to PainelComAbasAb to reach the data
     * source, and every detail panel opened from here receives it.
     */
    private PainelDemonstrativoIf painelPai;
    /**
     * The alienation being shown. All editor values, the origin code and the parcel collection are
     * read from it. It is set in the constructor and set again from the same data source by
     * getTableModel.
     */
    private AlienacaoBemMovel alienacaoBemMovel;
    /**
     * The three assessment sub-panels are created by criarPaineis and then installed by
     * initComponents as components A, B and C of flipApuracao.
     */
    private PainelApuracaoFinalExteriorBrasil painelApuracaoBrasil;
    private PainelApuracaoFinalExteriorME painelApuracaoME;
    private PainelApuracaoFinalExteriorAmbas painelApuracaoAmbas;
    /**
     * Enabled only while exactly one table row is selected; see configurarBtnVisualizarClick.
     */
    private JButton btnVisualizar;
    private JEditValor edtAliquotaMedia;
    private JEditData edtDataRecebimentoUltimaParcela;
    private JEditValor edtGanhoCapitalTotal;
    private JEditValor edtImpostoDevido;
    private JEditValor edtImpostoDevidoBrasil;
    private JEditValor edtImpostoDevidoParcelasAnterioresBrasil;
    private JEditValor edtImpostoPagoExterior;
    private JEditValor edtImpostoPagoRelativoAjuste;
    private JEditValor edtSaldoImpostoDevidoBrasil;
    /**
     * Holds the three assessment sub-panels and shows the one chosen by origin code in
     * atualizaSubPainelCalculoImposto.
     */
    private JFlipComponentes flipApuracao;
    /**
     * Shows the alienation's last-parcel flag as the text "Sim" or "Não".
     */
    private JEditAlfa grpUltimaParcela;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    /**
     * Red message line under the table. It starts with the impostoDevidoZero text and is rewritten
     * by exibirTextoIsencao.
     */
    private JLabel lblMensagemIsencao;
    private JLabel lblTitulo1;
    private JPanel pnlAjuste;
    /**
     * Parcel table built by instanciarTabela from the model of getTableModel; getTabela returns
     * it.
     */
    private TableLista tableLista;

    /**
     * The order of the calls matters. The sub-panels must exist before construirUI hands them to
     * flipApuracao. associaInformacao and atualizaSubPainelCalculoImposto write into editors, the
     * table and the flip component, and those are created only in initComponents.
     */
    public PainelCalculoImpostoAPrazoExterior(PainelDemonstrativoIf painelPai) {
        super(false, false);
        this.painelPai = painelPai;
        // The cast needs painelPai to be a PainelComAbasAb whose data source is an
        // AlienacaoBemMovel; any other type throws ClassCastException here.
        this.alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) this.painelPai).getDataSource();

        criarPaineis();

        construirUI();

        associaInformacao();

        // Last step: select the assessment sub-panel and column widths for the current origin
        // code.
        atualizaSubPainelCalculoImposto();
    }

    /**
     * Only forwards the collection to the superclass. painelPai and alienacaoBemMovel are not
     * assigned here, so the methods below that read them rely on the other constructor.
     */
    public PainelCalculoImpostoAPrazoExterior(Colecao<? extends ObjetoNegocio> colecao) {
        super(colecao);
    }

    @Override
    public void construirUI() {

        // Registers the ID from getButtonHelpID for this panel before any component is built.
        PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
        initComponents();
        getTabela().setRowHeight(30);
        // Column widths depend on the origin code, so alienacaoBemMovel must already be set when
        // this runs.
        configurarTamanhoColunas();
        IRPFTableDecorator.decorate(getTabela(), this);
        // Pre-selects a cell only when the model has rows, so an empty table starts with no
        // selection.
        if (getTabela().getModel().getRowCount() > 0){
            getTabela().selecionaCelula(1, 0);
        }
        // Listeners are attached last because they need the table and the button that
        // initComponents creates.
        configurarBtnVisualizarClick();
    }

    private void configurarBtnVisualizarClick(){
        // Keeps the button's enabled state in step with the table selection each time that
        // selection changes.
        getTabela().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                            ListSelectionModel lsm = (ListSelectionModel)e.getSource();

                            // Example: with rows 2 to 4 selected, min is 2 and max is 4, so the
                            // button is disabled. A single row 3 gives 3 == 3, so it is enabled.
                            // An empty selection disables it.
                            btnVisualizar.setEnabled(!(lsm.isSelectionEmpty()) &&  ((lsm.getMinSelectionIndex()) == (lsm.getMaxSelectionIndex())) );

                        }
            });

        btnVisualizar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                // getSelectedRow is -1 when nothing is selected, and that case falls through to
                // the warning below.
                if (getTabela().getSelectedRow() >= 0) {
                    int nLinha = getTabela().getSelectedRow();
                    // When the table is sorted on column 0, view rows and model rows differ, so
                    // the view index is converted before it is used on the parcel list. Example:
                    // if sorting puts model row 2 at the top, selecting view row 0 gives index 2.
                    int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
                    TableModelParcelasExterior model = (TableModelParcelasExterior) getTabela().getModel();
                    // Any runtime type other than ColecaoParcelaAlienacaoBem fails here with
                    // ClassCastException.
                    ColecaoParcelaAlienacaoBem colParcelas = (ColecaoParcelaAlienacaoBem) model.getObjetoNegocio();
                    // The converted index reads the parcel at the same position as in the model's
                    // collection.
                    ParcelaAlienacaoBem parcela = colParcelas.itens().get(indiceVetor);
                    // The origin code picks the detail panel. Any code other than "1", "2" or "3"
                    // opens nothing and shows no warning. Each detail panel receives the parent,
                    // this panel, the alienation and the parcel.
                    String origemRendimentos = alienacaoBemMovel.obterCodigoOrigemRendimentos().naoFormatado();
                    if ("1".equals(origemRendimentos))
                        ControladorGui.acionarPainel(new PainelParcelaExteriorNacionalDetalhe(painelPai, PainelCalculoImpostoAPrazoExterior.this, alienacaoBemMovel, parcela, false));
                    else
                    if ("2".equals(origemRendimentos))
                        ControladorGui.acionarPainel(new PainelParcelaExteriorMEDetalhe(painelPai, PainelCalculoImpostoAPrazoExterior.this, alienacaoBemMovel, parcela, false));
                     else
                    if ("3".equals(origemRendimentos))
                        ControladorGui.acionarPainel(new PainelParcelaExteriorAmbasDetalhe(painelPai, PainelCalculoImpostoAPrazoExterior.this, alienacaoBemMovel, parcela, false));
                }else{
                    // A selected row is required; otherwise only this warning, looked up by
                    // message key, is shown.
                    GuiUtil.mostrarAviso("ErroSelecioneItem");
                }

            }
        });
    }

    /**
     * Copies the alienation's values and those of its ajuste into the editors. The "Imposto Total
     * Devido no Brasil" editor takes getImpostoDevido2, and the "Última Parcela" editor takes the
     * Brazil balance from getSaldoImpostoDevidoNoBrasil.
     */
    public void associaInformacao(){
        // The boolean last-parcel flag is turned into the text "Sim" or "Não" for the alphanumeric
        // editor.
        grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getTemUltimaParcela(), "Sim", "Não", true));
        edtDataRecebimentoUltimaParcela.setInformacao(alienacaoBemMovel.getDataRecebimentoUltimaParcela());
        edtGanhoCapitalTotal.setInformacao(alienacaoBemMovel.getAjuste().getGanhoCapitalTotal());
        edtAliquotaMedia.setInformacao(alienacaoBemMovel.getAjuste().getAliquotaMedia());
        edtImpostoDevido.setInformacao(alienacaoBemMovel.getAjuste().getImpostoDevido());
        edtImpostoPagoExterior.setInformacao(alienacaoBemMovel.getAjuste().getImpostoPagoExterior());
        edtImpostoDevidoBrasil.setInformacao(alienacaoBemMovel.getAjuste().getImpostoDevido2());
        edtImpostoDevidoParcelasAnterioresBrasil.setInformacao(alienacaoBemMovel.getAjuste().getImpostoDevidoNoBrasilRelativoParcelasAnteriores());
        edtSaldoImpostoDevidoBrasil.setInformacao(alienacaoBemMovel.getAjuste().getSaldoImpostoDevidoNoBrasil());
        edtImpostoPagoRelativoAjuste.setInformacao(alienacaoBemMovel.getAjuste().getImpostoPago());
    }


    /**
     * Picks the red message from the last-parcel date, the forecast-loss and exempt flags, the
     * change-of-classification message and the adjusted tax due. A single space clears the
     * message.
     */
    public void exibirTextoIsencao(){
        // With no last-parcel date, the zero-tax message shows only when a loss is forecast or the
        // sale is exempt.
        if (alienacaoBemMovel.getDataRecebimentoUltimaParcela().isVazio())
            if (alienacaoBemMovel.isPrevisaoPrejuizo() || alienacaoBemMovel.isIsento())
                lblMensagemIsencao.setText(MensagemUtil.getMensagem("impostoDevidoZero"));
            else
                lblMensagemIsencao.setText(" ");
        else{
            // With a date, a non-null change-of-classification message takes precedence. Otherwise
            // the zero-tax message shows only when the adjusted tax due is empty.
            String msgMudancaEnquadramento = alienacaoBemMovel.obterMensagemMudancaEnquadramento();
            if(msgMudancaEnquadramento != null)
                lblMensagemIsencao.setText(msgMudancaEnquadramento);
            else
                if (alienacaoBemMovel.getAjuste().getImpostoDevido().isVazio())
                    lblMensagemIsencao.setText(MensagemUtil.getMensagem("impostoDevidoZero"));
                else
                    lblMensagemIsencao.setText(" ");
        }
    }

    /**
     * Each sub-panel is built around the same alienation. This must run before initComponents,
     * which installs these instances in flipApuracao.
     */
    public void criarPaineis(){
        this.painelApuracaoBrasil = new PainelApuracaoFinalExteriorBrasil(alienacaoBemMovel);
        this.painelApuracaoME = new PainelApuracaoFinalExteriorME(alienacaoBemMovel);
        this.painelApuracaoAmbas = new PainelApuracaoFinalExteriorAmbas(alienacaoBemMovel);
    }

    /**
     * Brings the table and the assessment area in line with the alienation's current origin code
     * and parcels.
     */
    public void atualizaSubPainelCalculoImposto() {

        //atualiza o TableModel
        ((TableModelParcelasExterior) tableLista.getModel()).fireTableStructureChanged();

        // Same switch as in configurarTamanhoColunas and the detail-panel choice: "1" shows A, "2"
        // shows B and "3" shows C. Any other code leaves the flip component on whatever it showed
        // before.
        String origemRendimentos = alienacaoBemMovel.obterCodigoOrigemRendimentos().naoFormatado();
        if ("1".equals(origemRendimentos)){
            this.flipApuracao.exibeComponenteA();
        }else if ("2".equals(origemRendimentos)){
            this.flipApuracao.exibeComponenteB();
        }else if ("3".equals(origemRendimentos)){
            this.flipApuracao.exibeComponenteC();
            // Only the combined sub-panel gets its percentage labels refreshed.
            painelApuracaoAmbas.atualizarRotulosPercentualOrigemRendimentos();
        }
        // The structure change rebuilds the table's columns, which resets their widths, so the
        // widths for the current origin code are applied again.
        configurarTamanhoColunas();
    }

    /**
     * Creates and lays out every component. The table comes from instanciarTabela with the model
     * from getTableModel, which also reloads alienacaoBemMovel from painelPai, so painelPai must
     * already be set.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
        jScrollPane3 = new JScrollPane();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        edtDataRecebimentoUltimaParcela = new JEditData();
        grpUltimaParcela = new JEditAlfa();
        flipApuracao = new JFlipComponentes();
        pnlAjuste = new JPanel();
        edtAliquotaMedia = new JEditValor();
        edtImpostoDevido = new JEditValor();
        jLabel25 = new JLabel();
        jLabel2 = new JLabel();
        edtImpostoPagoRelativoAjuste = new JEditValor();
        jLabel26 = new JLabel();
        jLabel3 = new JLabel();
        jLabel12 = new JLabel();
        edtGanhoCapitalTotal = new JEditValor();
        jLabel4 = new JLabel();
        lblTitulo1 = new JLabel();
        jLabel27 = new JLabel();
        jLabel13 = new JLabel();
        jLabel16 = new JLabel();
        edtImpostoDevidoParcelasAnterioresBrasil = new JEditValor();
        jLabel7 = new JLabel();
        jLabel17 = new JLabel();
        edtSaldoImpostoDevidoBrasil = new JEditValor();
        jLabel8 = new JLabel();
        edtImpostoPagoExterior = new JEditValor();
        jLabel5 = new JLabel();
        jLabel14 = new JLabel();
        jLabel6 = new JLabel();
        jLabel15 = new JLabel();
        edtImpostoDevidoBrasil = new JEditValor();
        lblMensagemIsencao = new JLabel();
        btnVisualizar = new JButton();

        // The outer panel uses a light grey background; the inner panels and the sub-panels are
        // white, with thin blue-grey line borders around the scroll panes.
        setBackground(new Color(241, 245, 249));

        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jScrollPane1.setViewportView(tableLista);

        jScrollPane3.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jPanel4.setBackground(Color.white);
        jPanel4.setBorder(null);

        jPanel3.setBackground(Color.white);
        jPanel3.setBorder(null);

        // The question names the year before the exercise: for exercise N it reads "recebida em
        // N-1?". The accessible name set below repeats this text.
        jLabel19.setText("A prestação/parcela final foi recebida em " + String.valueOf(AplicacaoPropertiesUtil.getExercicioAsInt()-1) + "?");

        jLabel20.setText("Data de Recebimento da Última Parcela");

        // Question row: the question label and the flag editor, then the date caption and a date
        // editor fixed at 119 pixels. The leading gap of up to Short.MAX_VALUE pushes the row to
        // the right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap(16, Short.MAX_VALUE)
                .add(jLabel19)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel20)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel19, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(0, 0, Short.MAX_VALUE))
        );

        // Accessible names repeat the visible captions so assistive tools announce the same text.
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Última Parcela");
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleDescription("");
        grpUltimaParcela.getAccessibleContext().setAccessibleName("A prestação/parcela final foi recebida em " + String.valueOf(AplicacaoPropertiesUtil.getExercicioAsInt()-1) + "?");

        flipApuracao.setBackground(Color.white);
        flipApuracao.setBorder(null);
        // The A, B and C order must match the code switch in atualizaSubPainelCalculoImposto:
        // Brasil for "1", ME for "2", Ambas for "3".
        flipApuracao.setComponenteA(painelApuracaoBrasil);
        flipApuracao.setComponenteB(painelApuracaoME);
        flipApuracao.setComponenteC(painelApuracaoAmbas);

        pnlAjuste.setBackground(Color.white);

        jLabel25.setText("Alíquota Média");
        // Each caption gets a one-pixel bottom rule, which acts as a row separator.
        jLabel25.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("(%)");

        jLabel26.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel26.setText("(R$)");

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("(R$)");

        jLabel12.setText("Imposto Total Devido");
        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("(R$)");

        // Heading for the adjustment block.
        lblTitulo1.setFont(new Font("FreeSans", 1, 14));
        lblTitulo1.setText("Ajuste");

        jLabel27.setText("Ganho de Capital Total");
        jLabel27.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel13.setText("Imposto Total Pago no Brasil");
        jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel16.setText("Imposto Devido Relativo às Parcelas Anteriores");
        jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("(R$)");

        jLabel17.setText("Imposto Devido na Última Parcela");
        jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("(R$)");

        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("(R$)");

        jLabel14.setText("Imposto Pago no Exterior Passível de Compensação");
        jLabel14.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("(R$)");

        jLabel15.setText("Imposto Total Devido no Brasil");
        jLabel15.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Adjustment block: captions stretch in the left column, unit labels sit next to them, and
        // value editors are about 142 pixels wide. The two "parcelas anteriores" and "última
        // parcela" captions are indented 24 pixels under "Imposto Total Pago no Brasil".
        GroupLayout pnlAjusteLayout = new GroupLayout(pnlAjuste);
        pnlAjuste.setLayout(pnlAjusteLayout);
        pnlAjusteLayout.setHorizontalGroup(
            pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlAjusteLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlAjusteLayout.createSequentialGroup()
                        .add(lblTitulo1)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlAjusteLayout.createSequentialGroup()
                        .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlAjusteLayout.createSequentialGroup()
                                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(jLabel27, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(2, jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(2, jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(2, jLabel5)
                                    .add(2, jLabel3)
                                    .add(2, jLabel2, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                    .add(2, jLabel4))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(2, edtAliquotaMedia, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                                    .add(2, edtImpostoDevido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(2, edtImpostoPagoExterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(edtGanhoCapitalTotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .add(pnlAjusteLayout.createSequentialGroup()
                                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(pnlAjusteLayout.createSequentialGroup()
                                        .add(24, 24, 24)
                                        .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
                                            .add(2, jLabel16, GroupLayout.DEFAULT_SIZE, 645, Short.MAX_VALUE)
                                            .add(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(pnlAjusteLayout.createSequentialGroup()
                                        .add(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtImpostoPagoRelativoAjuste, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE))
                                    .add(pnlAjusteLayout.createSequentialGroup()
                                        .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING, false)
                                            .add(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING, false)
                                            .add(edtImpostoDevidoParcelasAnterioresBrasil, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                                            .add(edtSaldoImpostoDevidoBrasil, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                            .add(2, pnlAjusteLayout.createSequentialGroup()
                                .add(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel6)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(edtImpostoDevidoBrasil, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        // Vertical order of the rows: ganho total, alíquota média, imposto devido, pago no
        // exterior, devido no Brasil, parcelas anteriores, última parcela, and imposto pago last.
        pnlAjusteLayout.setVerticalGroup(
            pnlAjusteLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlAjusteLayout.createSequentialGroup()
                .add(lblTitulo1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel27)
                    .add(edtGanhoCapitalTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel25)
                    .add(edtAliquotaMedia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel12)
                    .add(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel14)
                    .add(edtImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel15)
                    .add(edtImpostoDevidoBrasil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel16)
                    .add(edtImpostoDevidoParcelasAnterioresBrasil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel17)
                    .add(edtSaldoImpostoDevidoBrasil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel8))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjusteLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(edtImpostoPagoRelativoAjuste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel26)
                    .add(jLabel13))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names for the adjustment editors repeat their captions; the descriptions are
        // left empty.
        edtAliquotaMedia.getAccessibleContext().setAccessibleName("Alíquota Média");
        edtAliquotaMedia.getAccessibleContext().setAccessibleDescription("");
        edtImpostoDevido.getAccessibleContext().setAccessibleName("Imposto Total Devido");
        edtImpostoDevido.getAccessibleContext().setAccessibleDescription("");
        edtImpostoPagoRelativoAjuste.getAccessibleContext().setAccessibleName("Imposto Total Pago no Brasil");
        edtImpostoPagoRelativoAjuste.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapitalTotal.getAccessibleContext().setAccessibleName("Ganho de Capital Total");
        edtGanhoCapitalTotal.getAccessibleContext().setAccessibleDescription("");
        edtImpostoDevidoParcelasAnterioresBrasil.getAccessibleContext().setAccessibleName("Imposto Devido Relativo às Parcelas Anteriores");
        edtImpostoDevidoParcelasAnterioresBrasil.getAccessibleContext().setAccessibleDescription("");
        edtSaldoImpostoDevidoBrasil.getAccessibleContext().setAccessibleName("Imposto Devido na Última Parcela");
        edtSaldoImpostoDevidoBrasil.getAccessibleContext().setAccessibleDescription("");
        edtImpostoPagoExterior.getAccessibleContext().setAccessibleName("Imposto Pago no Exterior Passível de Compensação");
        edtImpostoPagoExterior.getAccessibleContext().setAccessibleDescription("");
        edtImpostoDevidoBrasil.getAccessibleContext().setAccessibleName("Imposto Total Devido no Brasil");
        edtImpostoDevidoBrasil.getAccessibleContext().setAccessibleDescription("");

        // jPanel4 stacks the question row, the flip component and the adjustment block. The flip
        // component is the only one that grows vertically, from a preferred height of 135.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(flipApuracao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pnlAjuste, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(flipApuracao, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAjuste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The whole calculation area scrolls inside jScrollPane3, so the adjustment block stays
        // reachable when the window is short.
        jScrollPane3.setViewportView(jPanel4);

        lblMensagemIsencao.setFont(new Font("Ubuntu", 0, 12));
        lblMensagemIsencao.setForeground(Color.red);
        // Starting text until exibirTextoIsencao sets it again.
        lblMensagemIsencao.setText(MensagemUtil.getMensagem("impostoDevidoZero"));

        // Alt+V triggers the button.
        btnVisualizar.setMnemonic('v');
        btnVisualizar.setText("Visualizar");

        // Main card: the table scroll pane is fixed at 230 pixels high. Under it, the 805-pixel
        // message line sits with the button pushed to the right. Below that, the calculation area
        // takes the remaining height, with a preferred height of 465.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jScrollPane1)
                    .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 911, Short.MAX_VALUE)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(lblMensagemIsencao, GroupLayout.PREFERRED_SIZE, 805, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(btnVisualizar)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblMensagemIsencao, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                    .add(btnVisualizar))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
                .addContainerGap())
        );

        // This panel holds only jPanel2, with standard container gaps on every side.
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

    /**
     * Sets preferred widths by origin code: codes "1" and "2" set columns 0 to 10, and code "3"
     * sets columns 0 to 7. Any other code changes nothing. The column model must have at least
     * that many columns, or getColumn throws for the missing index.
     */
    protected void configurarTamanhoColunas() {
        TableColumnModel tcm = getTabela().getColumnModel();
        // The origin code is read again for each branch instead of once; each read goes back to
        // the alienation.
        if ("1".equals(alienacaoBemMovel.obterCodigoOrigemRendimentos().naoFormatado())){
            tcm.getColumn(0).setPreferredWidth(80);
            tcm.getColumn(1).setPreferredWidth(105);
            tcm.getColumn(2).setPreferredWidth(120);
            tcm.getColumn(3).setPreferredWidth(105);
            tcm.getColumn(4).setPreferredWidth(80);
            tcm.getColumn(5).setPreferredWidth(115);
            tcm.getColumn(6).setPreferredWidth(100);
            tcm.getColumn(7).setPreferredWidth(110);
            tcm.getColumn(8).setPreferredWidth(80);
            tcm.getColumn(9).setPreferredWidth(100);
            tcm.getColumn(10).setPreferredWidth(100);
        }else if  ("2".equals(alienacaoBemMovel.obterCodigoOrigemRendimentos().naoFormatado())){
            tcm.getColumn(0).setPreferredWidth(80);
            tcm.getColumn(1).setPreferredWidth(105);
            tcm.getColumn(2).setPreferredWidth(120);
            tcm.getColumn(3).setPreferredWidth(105);
            tcm.getColumn(4).setPreferredWidth(115);
            tcm.getColumn(5).setPreferredWidth(115);
            tcm.getColumn(6).setPreferredWidth(80);
            tcm.getColumn(7).setPreferredWidth(110);
            tcm.getColumn(8).setPreferredWidth(80);
            tcm.getColumn(9).setPreferredWidth(100);
            tcm.getColumn(10).setPreferredWidth(100);
        }else if  ("3".equals(alienacaoBemMovel.obterCodigoOrigemRendimentos().naoFormatado())){
            tcm.getColumn(0).setPreferredWidth(80);
            tcm.getColumn(1).setPreferredWidth(110);
            tcm.getColumn(2).setPreferredWidth(110);
            tcm.getColumn(3).setPreferredWidth(110);
            tcm.getColumn(4).setPreferredWidth(110);
            tcm.getColumn(5).setPreferredWidth(100);
            tcm.getColumn(6).setPreferredWidth(80);
            tcm.getColumn(7).setPreferredWidth(80);
        }
    }

    @Override
    protected TableListaSumario instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        TableListaSumario tableLista = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
        // Screen-reader header names for the table columns, in column order; there are seven
        // entries.
        tableLista.accessibleColumnHeader = new String[]{"Data Parcela", "Valor Recebido-(R$)", "% Ganho sobre Valor Alienação<","Ganho de Capital Proporcional", "% Alíquota Média de Imposto Devido", "Imposto Devido-(R$)", "Imposto Pago-(R$)"};

        return tableLista;
    }

    /**
     * Returns null, so this panel names no navigation panel class.
     */
    protected String getClassePainelNavegacao() {
        return null;
    }

    /**
     * construirUI registers this ID, which is the path of the Bem Móvel form instead of the
     * Adquirentes path in HELP_ID.
     */
    protected String getButtonHelpID() {
        return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel";
    }

    /**
     * Runs during initComponents. It reloads alienacaoBemMovel from painelPai, then builds the
     * model from the acquisition's origin of income and the parcel collection.
     */
    protected TableListaModel getTableModel() {
        alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) painelPai).getDataSource();
        return new TableModelParcelasExterior(alienacaoBemMovel.getBemMovel().getAquisicao().getOrigemRendimentos(), alienacaoBemMovel.getColecaoParcelaAlienacao());
    }

    /**
     * Sorting starts on column 0, which getColunasOrdenaveis also makes the only sortable column.
     */
    protected int getColunaOrdenacao() {
        return 0;
    }

    protected Integer[] getColunasOrdenaveis() {
        return new Integer[]{0};
    }

    /**
     * Message key for the delete confirmation; the text "parcela(s)" fills its parameter.
     */
    public String getMensagemExclusao() {
        return "ConfirmaExcluirItens1";
    }

    public String[] getParametrosMensagemExclusao() {
        return new String[]{"parcela(s)"};
    }

    @Override
    public IRPFTableAb getTabela() {
        // Null until initComponents has run.
        return tableLista;
    }

    /**
     * Does nothing: no parcel can be added from this panel.
     */
    @Override
    public void onBtnNovoClick(ActionEvent e) {
    }

    /**
     * Same logic as the Visualizar button's handler. Here this can be passed directly because the
     * code is not inside an anonymous class.
     */
    @Override
    public void onBtnAbrirClick(ActionEvent e) {
        if (getTabela().getSelectedRow() >= 0) {
            int nLinha = getTabela().getSelectedRow();
            int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
            TableModelParcelasExterior model = (TableModelParcelasExterior) getTabela().getModel();
            ColecaoParcelaAlienacaoBem colParcelas = (ColecaoParcelaAlienacaoBem) model.getObjetoNegocio();
            ParcelaAlienacaoBem parcela = colParcelas.itens().get(indiceVetor);
            String origemRendimentos = alienacaoBemMovel.obterCodigoOrigemRendimentos().naoFormatado();
            if ("1".equals(origemRendimentos))
                ControladorGui.acionarPainel(new PainelParcelaExteriorNacionalDetalhe(painelPai, this, alienacaoBemMovel, parcela, false));
            else
            if ("2".equals(origemRendimentos))
                ControladorGui.acionarPainel(new PainelParcelaExteriorMEDetalhe(painelPai, this, alienacaoBemMovel, parcela, false));
             else
            if ("3".equals(origemRendimentos))
                ControladorGui.acionarPainel(new PainelParcelaExteriorAmbasDetalhe(painelPai, this, alienacaoBemMovel, parcela, false));
        }else{
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }

    }

    /**
     * Does nothing: no parcel can be deleted from this panel.
     */
    @Override
    public void onBtnExcluirClick(ActionEvent e) {
    }

    /**
     * Only asks the model to refresh. Column widths and the flip component are left as they are,
     * unlike in atualizaSubPainelCalculoImposto.
     */
    public void atualizarTableModel(){
   	TableModelParcelasExterior lModel = (TableModelParcelasExterior)getTabela().getModel();
   	lModel.refresh();
    }
}
