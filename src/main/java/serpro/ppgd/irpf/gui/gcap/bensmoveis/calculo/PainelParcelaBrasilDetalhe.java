/*
 * Shows one installment of a deferred-payment sale of a movable asset in a form and lets the user
 * go back or cancel. The constructor takes a snapshot of the installment, builds the widgets and
 * then loads each installment value into its editor. Going back checks the installment's pending
 * issues and stays on the screen if any is an error. Otherwise it purges blank records from the
 * sale's installment collection, returns to the parent panel and refreshes the list panel's table.
 * Cancelling restores the installment from the snapshot, purges blank records and returns to the
 * parent panel without refreshing the list.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Detail screen for one installment, shown from a list panel and returning to a parent panel. The
 * installment, its owning sale and both panels are fixed at construction, so each instance serves
 * a single installment.
 */
public class PainelParcelaBrasilDetalhe extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;

    public static final String TITULO = "Direitos/Bens Móveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
    /**
     * Help topic key, registered with the platform in the constructor and also returned by
     * getHelpID, so both report the same topic.
     */
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";
    /**
     * The installment this screen shows and edits. executaCancelar rolls it back from
     * parcelaAnterior, and executaVoltar validates it.
     */
    private ParcelaAlienacao parcela = null;
    /**
     * Snapshot of the installment taken in the constructor. executaCancelar uses it to restore the
     * state the installment had when the screen opened.
     */
    private ParcelaAlienacao parcelaAnterior = null;
    /**
     * Sale that owns the installment collection. It supplies the subtitle and is the target of the
     * blank-record purge on back and on cancel.
     */
    private AlienacaoBemMovel alienacaoBemMovel;
    /**
     * Panel reactivated by both executaVoltar and executaCancelar.
     */
    private PainelDemonstrativoIf painelPai;
    /**
     * List panel whose table model is refreshed only after a successful back, so the list shows
     * the values as they stand after editing.
     */
    private PainelCalculoImpostoAPrazoBrasil painelLista;

    /** Creates new form PainelParcelaBrasilDetalhe */
    public PainelParcelaBrasilDetalhe(final PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoBrasil painelLista, AlienacaoBemMovel alienacaoBemMovel, ParcelaAlienacao parcela, boolean itemNovo) {
        this.painelPai = painelPai;
        this.alienacaoBemMovel = alienacaoBemMovel;
        this.parcela = parcela;
        // The copy is taken before associarInformacao loads values into the widgets. It therefore
        // records the installment exactly as it was passed in, before this screen could touch it.
        this.parcelaAnterior = parcela.obterCopia();
        this.painelLista = painelLista;
        // Registers this panel with the platform's help system under HELP_ID, before the widgets
        // exist.
        PlataformaPPGD.getPlataforma().setHelpID(this,HELP_ID);
        // initComponents must run before associarInformacao. Every editor field is still null
        // until initComponents assigns it, so swapping these two calls would throw a
        // NullPointerException.
        initComponents();
        associarInformacao();
    }

    /**
     * Passes each value of the installment to the editor of the same meaning, one setInformacao
     * call per widget. Ten widgets are loaded in all, including the computed ones such as
     * proportional cost, gain, average rate and taxes.
     */
    protected void associarInformacao() {
        // The last-installment flag is turned into the alpha form used by the JEditAlfa widget,
        // with "Sim" and "Não" as the two texts for its logical value.
        grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(),"Sim", "Não", true));
        edtDataRecebimentoUltimaParcela.setInformacao(parcela.getDataRecebimento());
        edtValorRecebido.setInformacao(parcela.getValorRecebido());
        edtCustoCorretagem.setInformacao(parcela.getCustoCorretagem());
        edtValorLiquidoAlienacao.setInformacao(parcela.getValorLiquidoAlienacao());
        edtCustoAquisicaoProporcional.setInformacao(parcela.getCustoAquisicaoProporcional());
        // The proportional capital gain editor takes getGanhoCapital1Proporcional, while its label
        // reads simply "Ganho de Capital".
        edtGanhoCapitalProporcional.setInformacao(parcela.getGanhoCapital1Proporcional());
         edtAliquotaMediaImpostoDevido.setInformacao(parcela.getAliquotaMedia());
        edtImpostoDevido.setInformacao(parcela.getImpostoDevido());
        edtImpostoPago.setInformacao(parcela.getImpostoPago());
    }

    /**
     * Returns the same key that the constructor registered with the platform.
     */
    public String getHelpID() {
        return HELP_ID;
    }

    /**
     * Returns true so the screen reports that it has a subtitle; the text itself comes from
     * getSubtitulo.
     */
    public boolean isTelaComSubtitulo() {
        return true;
    }

    @Override
    public String getSubtitulo() {
        // The subtitle is the specification of the sale's movable asset, taken as unformatted
        // text. The screen is thus headed by the asset the installment belongs to.
        return alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado();
    }

    /**
     * Initial focus goes to the last-installment question, the first editor in the form's top row.
     */
    public JComponent getDefaultFocus() {
        return grpUltimaParcela;
    }

    /**
     * Both flags return true, so the screen offers back and cancel actions, handled by
     * executaVoltar and executaCancelar.
     */
    public boolean isTelaComVoltar() {
        return true;
    }

    public boolean isTelaComCancelar() {
        return true;
    }

    /**
     * Back action. An installment with an error cannot be left this way; only cancel leaves it
     * then.
     */
    public void executaVoltar() {
        // Collects every pending issue of the installment. Only the first one with error severity
        // is used below; issues of any other severity never block leaving the screen.
        List<Pendencia> lista = FabricaUtilitarios.verificarPendencias(parcela);
        Pendencia erro = null;
        // severidade 3 indica erro
        for (Pendencia pendencia : lista) {
            if (pendencia.getSeveridade() == ValidadorDefault.ERRO) {
                erro = pendencia;
                // Stops at the first error, so only one message is shown even when several errors
                // are pending.
                break;
            }
        }
        // On error the screen stays open with the installment as edited. No purge, navigation or
        // table refresh happens.
        if (erro != null) {
            // The dialog is shown with a null parent component and the message text of the first
            // error found.
            GuiUtil.mostrarErro(null, erro.getMsg());
        } else {
            // With no error, blank records are purged from the sale's installment collection
            // before the list is refreshed, so the refreshed table works on the purged collection.
            alienacaoBemMovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
            // Navigation happens first and the table refresh second. The list panel is then
            // updated after the parent panel becomes active again.
            ControladorGui.acionarPainel(painelPai);
            painelLista.atualizarTableModel();
        }
    }

    /**
     * Cancel action. It runs no validation, so it is always available to leave the screen, even
     * with errors pending.
     */
    public void executaCancelar() {
        // Restoring comes before the purge, so the purge works on the installment as it was when
        // the screen opened rather than on the edited values.
        this.parcela.restaurar(parcelaAnterior);
        alienacaoBemMovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
        // Unlike executaVoltar, the list table is not refreshed here; the installment has been put
        // back to its earlier state.
        ControladorGui.acionarPainel(this.painelPai);
     }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {

        // Creates every widget before any property or layout is set. The layout code below refers
        // to all of them, so none may be left null.
        jPanel1 = new JPanel();
        jLabel8 = new JLabel();
        edtDataRecebimentoUltimaParcela = new JEditData();
        jLabel5 = new JLabel();
        jLabel9 = new JLabel();
        edtValorRecebido = new JEditValor();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel10 = new JLabel();
        edtCustoAquisicaoProporcional = new JEditValor();
        jLabel3 = new JLabel();
        jLabel11 = new JLabel();
        edtGanhoCapitalProporcional = new JEditValor();
        jLabel4 = new JLabel();
        jLabel12 = new JLabel();
        edtAliquotaMediaImpostoDevido = new JEditValor();
        jLabel6 = new JLabel();
        jLabel13 = new JLabel();
        edtImpostoDevido = new JEditValor();
        jLabel7 = new JLabel();
        jLabel14 = new JLabel();
        edtImpostoPago = new JEditValor();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        edtCustoCorretagem = new JEditValor();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        edtValorLiquidoAlienacao = new JEditValor();
        grpUltimaParcela = new JEditAlfa();
        lblTitulo = new JLabel();

        // The form area is white with a thin light blue-gray line border, set apart from the title
        // above it.
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // Labels wrapped in HTML show a red asterisk to mark required entries: the installment
        // date, the last-installment question and the value received.
        jLabel8.setText("<html>Data de Recebimento da Parcela:<font color=red>*</font></html>");

        jLabel5.setText("<html>Esta é a última parcela? <font color=red>*</font></html>");

        jLabel9.setText("<html>Valor Recebido <font color=red>*</font></html>");
        // A one-pixel light gray bottom border under each value label serves as a row separator.
        jLabel9.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel1.setText("(R$)");

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("(R$)");

        jLabel10.setText("Custo de Aquisição Proporcional");
        jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel3.setText("(R$)");

        jLabel11.setText("Ganho de Capital");
        jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel4.setText("(%)");

        jLabel12.setText("Alíquota Média");
        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel6.setText("(R$)");

        jLabel13.setText("Imposto Devido");
        jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel7.setText("(R$)");

        jLabel14.setText("Imposto Pago");
        jLabel14.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("(R$)");

        jLabel16.setText("Custo de Corretagem");
        jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel17.setText("Valor Líquido Recebido");
        jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("(R$)");

        // The inner panel uses GroupLayout. Each value row is a label, a unit label such as (R$)
        // or (%), and an editor fixed at 146 pixels wide. The top row instead holds the
        // last-installment question, its editor, the date label and a 115-pixel date editor.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the value labels stretch up to Short.MAX_VALUE. The editors therefore line
        // up on the right edge as the panel widens, while the top row is padded by a gap that may
        // grow.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(8, 8, 8)
                            .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel9)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel1)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel4)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtAliquotaMediaImpostoDevido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel6)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel7)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE)
                                .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel3)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtGanhoCapitalProporcional, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel17, GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtValorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
        );
        // The vertical group sets the on-screen order. Top to bottom, the rows are question and
        // date, value received, brokerage cost, net value received, proportional acquisition cost,
        // capital gain, average rate, tax due and tax paid. This order differs from the order of
        // the horizontal groups above.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel5)
                            .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jLabel8, Alignment.LEADING))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel15)
                        .addComponent(jLabel16))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtValorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel18)
                        .addComponent(jLabel17))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2)
                        .addComponent(jLabel10))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtGanhoCapitalProporcional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3)
                        .addComponent(jLabel11))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtAliquotaMediaImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)
                        .addComponent(jLabel12))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6)
                        .addComponent(jLabel13))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel7)
                        .addComponent(jLabel14))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names repeat the visible label texts without the HTML markup and the red
        // asterisk. Each accessible description is set to an empty string.
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Parcela");
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleDescription("");

        edtValorRecebido.getAccessibleContext().setAccessibleName("Valor Recebido");
        edtValorRecebido.getAccessibleContext().setAccessibleDescription("");

        edtCustoAquisicaoProporcional.getAccessibleContext().setAccessibleName("Custo de Aquisição Proporcional");
        edtCustoAquisicaoProporcional.getAccessibleContext().setAccessibleDescription("");

        edtGanhoCapitalProporcional.getAccessibleContext().setAccessibleName("Ganho de Capital");
        edtGanhoCapitalProporcional.getAccessibleContext().setAccessibleDescription("");

        edtAliquotaMediaImpostoDevido.getAccessibleContext().setAccessibleName("Alíquota Média");
        edtAliquotaMediaImpostoDevido.getAccessibleContext().setAccessibleDescription("");

        edtImpostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido");
        edtImpostoDevido.getAccessibleContext().setAccessibleDescription("");

        edtImpostoPago.getAccessibleContext().setAccessibleName("Imposto Pago");
        edtImpostoPago.getAccessibleContext().setAccessibleDescription("");

        edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem");
        edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");

        edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleName("Valor Líquido Recebido");
        edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleDescription("");

        // The last-installment editor gets an accessible name but no description, unlike the value
        // editors above.
        grpUltimaParcela.getAccessibleContext().setAccessibleName("Esta é a última parcela? ");

        // Title label in bold 15-point DejaVu Sans, green and centered, placed above the form
        // panel.
        lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 15));
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("Dados da Parcela");

        // The outer layout stacks the title over the form panel. Both stretch across the full
        // width, and the panel takes any extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Vertically, the title keeps its preferred height and the panel fills the rest down to
        // the container gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblTitulo)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
    }
    // </editor-fold>
    // Variables declaration - do not modify
    private JEditAlfa grpUltimaParcela;
    /**
     * Editor for the installment's receipt date, loaded from getDataRecebimento.
     */
    private JEditData edtDataRecebimentoUltimaParcela;
    private JEditValor edtValorRecebido;
    private JEditValor edtCustoAquisicaoProporcional;
    private JEditValor edtGanhoCapitalProporcional;
    private JEditValor edtAliquotaMediaImpostoDevido;
    private JEditValor edtImpostoDevido;
    private JEditValor edtImpostoPago;
    private JEditValor edtCustoCorretagem;
    /**
     * Editor for the net value received, loaded from getValorLiquidoAlienacao and shown below the
     * brokerage cost.
     */
    private JEditValor edtValorLiquidoAlienacao;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Bordered white panel holding every label and editor of the form. The title label is the only
     * other child of this screen.
     */
    private JPanel jPanel1;
    private JLabel lblTitulo;
    // End of variables declaration
}
