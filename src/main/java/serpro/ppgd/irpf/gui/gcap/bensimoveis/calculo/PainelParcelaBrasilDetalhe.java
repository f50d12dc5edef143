/*
 * Shows and edits one installment (ParcelaAlienacao) of the sale of a property
 * (AlienacaoBemImovel), paid in installments, as a form of received values, capital-gain results,
 * reductions and tax figures. The constructor keeps a copy of the installment with obterCopia and
 * builds the Swing form in initComponents. associarInformacao then hands every editor a field
 * object of the installment and adapts labels and visible rows to flags of the sale. The panel is
 * left through executaVoltar, which stops on the first ERRO-severity pendency and otherwise prunes
 * blank installments, returns to the parent panel and refreshes the list panel. executaCancelar
 * restores the saved copy first, then prunes and returns.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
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
 * Holds no figures of its own: every value shown is a field of the bound installment. It answers
 * the screen's queries (title, help id, subtitle, default focus, which buttons to offer) with
 * fixed values or with data read from the sale.
 */
public class PainelParcelaBrasilDetalhe extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    /**
     * Public and static, so it can be read without an instance; getTituloPainel returns it
     * unchanged for every installment and sale.
     */
    public static final String TITULO = "Bens Imóveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
    /**
     * Registered with the platform in the constructor and returned by getHelpID, so both report
     * the same identifier.
     */
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";
    /**
     * The installment being edited. Its field objects are handed to the editors, and
     * executaCancelar undoes changes by calling restaurar on this same object rather than by
     * dropping a separate working copy.
     */
    private ParcelaAlienacao parcela = null;
    /**
     * Copy taken once in the constructor, before any editor receives a field, so it holds the
     * installment as it was when the panel opened; only executaCancelar reads it.
     */
    private ParcelaAlienacao parcelaAnterior = null;
    /**
     * The owning sale. It supplies the permuta-com-torna and exemption flags that drive labels and
     * row visibility, the property whose specification becomes the subtitle, and the installment
     * collection pruned on exit.
     */
    private AlienacaoBemImovel alienacaoBemImovel;
    /**
     * Panel activated again by both executaVoltar and executaCancelar.
     */
    private PainelDemonstrativoIf painelPai;
    /**
     * List panel whose table model is rebuilt after a successful executaVoltar; executaCancelar
     * does not call it.
     */
    private PainelCalculoImpostoAPrazoBrasil painelLista;

    /**
     * Order matters here. The copy is taken before associarInformacao binds anything.
     * initComponents must run before associarInformacao, because the latter calls setInformacao,
     * setText and setVisible on components that initComponents creates, and before that those
     * fields are still null. The parcela argument must be non-null, since obterCopia is called on
     * it right away. The itemNovo argument is not read in this constructor.
     */
    public PainelParcelaBrasilDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoBrasil painelLista, AlienacaoBemImovel alienacaoBemImovel, ParcelaAlienacao parcela, boolean itemNovo) {
        super();
        this.painelPai = painelPai;
        this.alienacaoBemImovel = alienacaoBemImovel;
        this.parcela = parcela;
        this.parcelaAnterior = parcela.obterCopia();
        this.painelLista = painelLista;
        // The help id is attached to this panel instance before any child component exists.
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        initComponents();
        // Last step of construction: after it returns, every editor shows installment data, and
        // labels and visibility match the sale's flags as they were at this moment.
        associarInformacao();
    }

    /**
     * Returns the same constant whatever installment or sale is shown.
     */
    public String getTituloPainel() {
        return TITULO;
    }

    /**
     * Switches three labels, and the field behind the cost editor, between the torna case and the
     * ordinary case. The texts set here replace the ones given in initComponents, so this must run
     * after it. The red required-field asterisk on lblValorRecebido is kept in both branches.
     */
    private void configurarPermutaComTorna() {
        if (alienacaoBemImovel.isPermutaComTorna()) {
            lblValorRecebido.setText("<html>Valor da torna <font color=red>*</font></html>");
            lblValorLiquidoRecebido.setText("<html>Valor líquido da torna</html>");
            lblCustoAquisicaoProporcional.setText("<html>Custo de aquisição da torna</html>");
            // The cost editor is bound here rather than in associarInformacao's main list because
            // the installment field behind it depends on the torna flag:
            // getCustoAquisicaoTornaProporcional here, getCustoAquisicaoProporcional in the else
            // branch. Only one of the two is shown at a time.
            edtCustoAquisicaoProporcional.setInformacao(parcela.getCustoAquisicaoTornaProporcional());
        } else {
            lblValorRecebido.setText("<html>Valor Recebido <font color=red>*</font></html>");
            lblValorLiquidoRecebido.setText("<html>Valor Líquido Recebido</html>");
            lblCustoAquisicaoProporcional.setText("<html>Custo de Aquisicão</html>");
            edtCustoAquisicaoProporcional.setInformacao(parcela.getCustoAquisicaoProporcional());
        }
    }

    /**
     * Decides two separate things. The informed-value row appears only when the sale's answers say
     * the value was partly reapplied and criticarLei180Dias() returns true. The percentage and
     * value rows of the reduction for applying the money in another property follow exibir
     * instead, so either group can be shown while the other is hidden.
     */
    private void mostrarCamposReducaoAplicacaoOutroImovel() {
        boolean exibir = false;
        // First case: residential and not small-value exempt. Example: residential=true with
        // isentoPorPequenoValor=true skips this branch, and the else test fails too because of
        // !isIsentoPorPequenoValor(). So a small-value exempt sale never shows these rows.
        if (alienacaoBemImovel.getPerguntas().isImovelResidencial() && !alienacaoBemImovel.isIsentoPorPequenoValor()) {
            exibir = true;
        } else {
            // Reached when the property is not residential or the sale is small-value exempt.
            // Example: residential=false, isentoPorUnicoImovel=true, isentoPorPequenoValor=false.
            // Here !isIsentoPorUnicoImovel() is false, exibir stays false, and the rows are
            // hidden.
            if (!alienacaoBemImovel.isIsentoPorUnicoImovel() && !alienacaoBemImovel.isIsentoPorPequenoValor()) {
                exibir = true;
            }
        }
        // The label, its unit label and the editor are switched together, so the whole row appears
        // or disappears as one.
        if (alienacaoBemImovel.getPerguntas().isValorReaplicadoParcialmente() && alienacaoBemImovel.criticarLei180Dias()) {
            lblValorInformadoAplicacaoOutroImovel.setVisible(true);
            lblValorInformadoAplicacaoOutroImovel2.setVisible(true);
            edtValorInformadoAplicacaoOutroImovel.setVisible(true);
        } else {
            lblValorInformadoAplicacaoOutroImovel.setVisible(false);
            lblValorInformadoAplicacaoOutroImovel2.setVisible(false);
            edtValorInformadoAplicacaoOutroImovel.setVisible(false);
        }
        // Six components (label, unit label and editor for the percentage, and the same three for
        // the value) share one flag, so the two rows always appear or vanish as a pair.
        lblPercentualAplicacaoOutroImovel.setVisible(exibir);
        lblPercentualAplicacaoOutroImovel2.setVisible(exibir);
        edtPercentualAplicacaoOutroImovel.setVisible(exibir);
        lblValorAplicacaoOutroImovel.setVisible(exibir);
        lblValorAplicacaoOutroImovel2.setVisible(exibir);
        edtValorAplicacaoOutroImovel.setVisible(exibir);
    }

    /**
     * Shows the percentage and value rows of the single-property reduction exactly when
     * isIsentoPorUnicoImovel() is true. This check does not look at the small-value flag, so if
     * both exemptions were true both blocks would be visible.
     */
    private void mostrarCamposReducaoUnicoImovel() {
        boolean exibir = false;
        if (alienacaoBemImovel.isIsentoPorUnicoImovel()) {
            exibir = true;
        }
        // The same flag drives all six components, so no row is left half-visible.
        lblPercentualUnicoImovel.setVisible(exibir);
        lblPercentualUnicoImovel2.setVisible(exibir);
        edtPercentualUnicoImovel.setVisible(exibir);
        lblValorUnicoImovel.setVisible(exibir);
        lblValorUnicoImovel2.setVisible(exibir);
        edtValorUnicoImovel.setVisible(exibir);
    }

    /**
     * Same pattern for the small-value reduction rows, driven only by isIsentoPorPequenoValor().
     */
    private void mostrarCamposReducaoImovelPequenoValor() {
        boolean exibir = false;
        if (alienacaoBemImovel.isIsentoPorPequenoValor()) {
            exibir = true;
        }
        // Also hides the unit labels, so a hidden row leaves no stray (%) or (R$) behind.
        lblPercentualBemPequenoValor.setVisible(exibir);
        lblPercentualBemPequenoValor2.setVisible(exibir);
        edtPercentualBemPequenoValor.setVisible(exibir);
        lblValorBemPequenoValor.setVisible(exibir);
        lblValorBemPequenoValor2.setVisible(exibir);
        edtValorBemPequenoValor.setVisible(exibir);
    }

    /**
     * Each setInformacao call hands one editor a separate field of parcela. The four calls at the
     * end must follow initComponents, because they rewrite label texts and bind
     * edtCustoAquisicaoProporcional, which the main list leaves out. In this class, label texts
     * and visibility are computed only here, from the flags as they are when the panel is built;
     * nothing here recomputes them if the sale's flags change while the panel is open.
     */
    protected void associarInformacao() {
        // The logical ultimaParcela field is shown through IRPFUtil.getLogicoAsAlfa with the texts
        // Sim and Não, so this editor works with those strings instead of a boolean.
        grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(), "Sim", "Não", true));
        edtDataRecebimentoUltimaParcela.setInformacao(parcela.getDataRecebimento());
        edtValorRecebido.setInformacao(parcela.getValorRecebido());
        edtCustoCorretagem.setInformacao(parcela.getCustoCorretagem());
        edtValorLiquidoAlienacao.setInformacao(parcela.getValorLiquidoAlienacao());
        // This editor is filled here for every sale, but it is only visible under the condition
        // checked in mostrarCamposReducaoAplicacaoOutroImovel.
        edtValorInformadoAplicacaoOutroImovel.setInformacao(parcela.getValorInformadoReducaoAplicacaoOutroImovel());

        // From here the bindings follow the order of the form's rows: a gain result, then the
        // percentage and value of one reduction, then the next gain result, up to Resultado 5.
        edtGanhoCapitalProporcional.setInformacao(parcela.getGanhoCapital1Proporcional());
        edtPercentualLei7713.setInformacao(parcela.getPercentualReducaoLei7713());
        edtValorLei7713.setInformacao(parcela.getValorReducaoLei7713());
        edtGanhoCapital2.setInformacao(parcela.getGanhoCapital2Proporcional());
        edtPercentualLei11196FR1.setInformacao(parcela.getPercentualReducaoLei11196FR1());
        edtValorLei11196FR1.setInformacao(parcela.getValorReducaoLei11196FR1());
        edtGanhoCapital3.setInformacao(parcela.getGanhoCapital3Proporcional());
        edtPercentualLei11196FR2.setInformacao(parcela.getPercentualReducaoLei11196FR2());
        edtValorLei11196FR2.setInformacao(parcela.getValorReducaoLei11196FR2());
        edtGanhoCapital4.setInformacao(parcela.getGanhoCapital4Proporcional());
        // The reduction fields for reapplication, single property and small value are bound
        // whatever the sale's flags; the mostrarCampos methods only decide whether they are
        // visible.
        edtPercentualAplicacaoOutroImovel.setInformacao(parcela.getPercentualReducaoAplicacaoOutroImovel());
        edtValorAplicacaoOutroImovel.setInformacao(parcela.getValorReducaoAplicacaoOutroImovel());
        edtPercentualUnicoImovel.setInformacao(parcela.getPercentualReducaoUnicoImovel());
        edtValorUnicoImovel.setInformacao(parcela.getValorReducaoUnicoImovel());
        edtPercentualBemPequenoValor.setInformacao(parcela.getPercentualReducaoBemPequenoValor());
        edtValorBemPequenoValor.setInformacao(parcela.getValorReducaoBemPequenoValor());
        edtGanhoCapital5.setInformacao(parcela.getGanhoCapital5Proporcional());
        // Average rate, tax due and tax paid close the list, matching the last three rows of the
        // form.
        edtAliquotaMediaImpostoDevido.setInformacao(parcela.getAliquotaMedia());
        edtImpostoDevido.setInformacao(parcela.getImpostoDevido());
        edtImpostoPago.setInformacao(parcela.getImpostoPago());

        //Outras associações
        configurarPermutaComTorna();
        // The three visibility methods read flags only from alienacaoBemImovel and change disjoint
        // sets of components, so their order among themselves does not change the result.
        mostrarCamposReducaoAplicacaoOutroImovel();
        mostrarCamposReducaoUnicoImovel();
        mostrarCamposReducaoImovelPequenoValor();
    }

    /**
     * The same constant the constructor registered with the platform.
     */
    public String getHelpID() {
        return HELP_ID;
    }

    /**
     * Paired with getSubtitulo below, which supplies the subtitle text.
     */
    public boolean isTelaComSubtitulo() {
        return true;
    }

    @Override
    public String getSubtitulo() {
        // Reads through alienacaoBemImovel on every call instead of caching the text.
        // getBemImovel() and its specification must be non-null, or this throws a
        // NullPointerException.
        return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();
    }

    public JComponent getDefaultFocus() {
        // Focus starts on the last-installment answer, which is also the first editor in the top
        // row of the form.
        return grpUltimaParcela;
    }

    /**
     * Paired with executaVoltar, which validates before leaving.
     */
    public boolean isTelaComVoltar() {
        return true;
    }

    /**
     * Paired with executaCancelar, which discards the edits by restoring the saved copy.
     */
    public boolean isTelaComCancelar() {
        return true;
    }

    /**
     * Checks the installment with FabricaUtilitarios.verificarPendencias and looks for the first
     * pendency whose severity equals ValidadorDefault.ERRO. Pendencies of any other severity never
     * block. An empty list, or one without errors, goes straight to the exit path: prune blank
     * installments, activate the parent panel, rebuild the list table.
     */
    public void executaVoltar() {
        List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(parcela);
        Pendencia erro = null;
        // The loop breaks on the first match, so only that one message is shown, even when several
        // ERRO pendencies exist.
        for (Pendencia pendencia: pendencias) {
            // Severity is compared with ==, against the ERRO constant of ValidadorDefault.
            if (pendencia.getSeveridade() == ValidadorDefault.ERRO) {
                erro = pendencia;
                break;
            }
        }
        if (erro != null) {
            // Nothing is restored or pruned on this path, so the panel stays open with the edits
            // in place and the user can correct the field and press voltar again.
            GuiUtil.mostrarErro(null, erro.getMsg());
        } else {
            //Remove os registros em branco da coleção de parcelas.
            this.alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
            // Pruning happens before the panel switch and the table refresh, so painelLista
            // rebuilds its model from a collection that no longer holds blank entries.
            ControladorGui.acionarPainel(painelPai);
            painelLista.atualizarTableModel();
        }
    }

    /**
     * Restores parcela from the copy taken in the constructor, then prunes blank installments.
     * Because the restore comes first, an installment whose original state counts as blank is
     * removed as well. No validation runs on this path.
     */
    public void executaCancelar() {
        parcela.restaurar(parcelaAnterior);
        //Remove os registros em branco da coleção de parcelas.
        this.alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
        // Returns to the same parent panel as executaVoltar, without calling
        // painelLista.atualizarTableModel.
        ControladorGui.acionarPainel(painelPai);
    }

    // Generated code
    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates every component before any property or layout call. All editors are JEditValor,
        // used for both money and percentages, except grpUltimaParcela (JEditAlfa) and the date
        // editor (JEditData).
        jPanel1 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        edtDataRecebimentoUltimaParcela = new serpro.ppgd.gui.xbeans.JEditData();
        jLabel5 = new javax.swing.JLabel();
        lblValorRecebido = new javax.swing.JLabel();
        edtValorRecebido = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblCustoAquisicaoProporcional = new javax.swing.JLabel();
        edtCustoAquisicaoProporcional = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel3 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        edtGanhoCapitalProporcional = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel4 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        edtAliquotaMediaImpostoDevido = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel6 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        edtImpostoDevido = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel7 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        edtImpostoPago = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        edtCustoCorretagem = new serpro.ppgd.gui.xbeans.JEditValor();
        lblValorLiquidoRecebido = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        edtValorLiquidoAlienacao = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel27 = new javax.swing.JLabel();
        edtValorLei11196FR2 = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel26 = new javax.swing.JLabel();
        lblPercentualAplicacaoOutroImovel = new javax.swing.JLabel();
        lblPercentualAplicacaoOutroImovel2 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        edtGanhoCapital4 = new serpro.ppgd.gui.xbeans.JEditValor();
        edtPercentualAplicacaoOutroImovel = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel19 = new javax.swing.JLabel();
        edtPercentualLei11196FR1 = new serpro.ppgd.gui.xbeans.JEditValor();
        edtValorLei11196FR1 = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        edtGanhoCapital3 = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        edtPercentualLei11196FR2 = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel25 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        edtPercentualLei7713 = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        jLabel37 = new javax.swing.JLabel();
        edtGanhoCapital2 = new serpro.ppgd.gui.xbeans.JEditValor();
        edtValorLei7713 = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel38 = new javax.swing.JLabel();
        lblValorAplicacaoOutroImovel = new javax.swing.JLabel();
        edtValorAplicacaoOutroImovel = new serpro.ppgd.gui.xbeans.JEditValor();
        lblValorAplicacaoOutroImovel2 = new javax.swing.JLabel();
        lblPercentualUnicoImovel = new javax.swing.JLabel();
        lblPercentualUnicoImovel2 = new javax.swing.JLabel();
        edtPercentualUnicoImovel = new serpro.ppgd.gui.xbeans.JEditValor();
        lblValorUnicoImovel = new javax.swing.JLabel();
        lblValorUnicoImovel2 = new javax.swing.JLabel();
        edtValorUnicoImovel = new serpro.ppgd.gui.xbeans.JEditValor();
        lblPercentualBemPequenoValor = new javax.swing.JLabel();
        lblPercentualBemPequenoValor2 = new javax.swing.JLabel();
        edtPercentualBemPequenoValor = new serpro.ppgd.gui.xbeans.JEditValor();
        lblValorBemPequenoValor = new javax.swing.JLabel();
        lblValorBemPequenoValor2 = new javax.swing.JLabel();
        edtValorBemPequenoValor = new serpro.ppgd.gui.xbeans.JEditValor();
        jLabel49 = new javax.swing.JLabel();
        jLabel50 = new javax.swing.JLabel();
        edtGanhoCapital5 = new serpro.ppgd.gui.xbeans.JEditValor();
        lblValorInformadoAplicacaoOutroImovel = new javax.swing.JLabel();
        lblValorInformadoAplicacaoOutroImovel2 = new javax.swing.JLabel();
        edtValorInformadoAplicacaoOutroImovel = new serpro.ppgd.gui.xbeans.JEditValor();
        // The last-installment editor is a JEditAlfa text editor, not a Swing button group, which
        // is why associarInformacao feeds it Sim/Não text.
        grpUltimaParcela = new serpro.ppgd.gui.xbeans.JEditAlfa();
        lblTitulo = new javax.swing.JLabel();

        // The inner panel gets a white background and a one-pixel line border in a fixed RGB
        // colour, setting it apart from the title above it.
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        // Labels written in HTML add a red asterisk after their text. In this method only the
        // date, last-installment and received-value labels carry one.
        jLabel8.setText("<html>Data de Recebimento da Parcela:<font color=red>*</font></html>");

        jLabel5.setText("<html>Esta é a última parcela? <font color=red>*</font></html>");

        // configurarPermutaComTorna always sets a new text for this label, lblValorLiquidoRecebido
        // and lblCustoAquisicaoProporcional, so the texts given here are replaced before the panel
        // is first shown.
        lblValorRecebido.setText("<html>Valor Recebido <font color=red>*</font></html>");
        // A matte border with a one-pixel bottom edge and zero on the other sides draws an
        // underline under the label; most field labels below get the same border.
        lblValorRecebido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel1.setText("(R$)");

        // Later in the layout this unit label gets a stretchable width, and right alignment keeps
        // (R$) next to the editor when the cell widens.
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("(R$)");

        lblCustoAquisicaoProporcional.setText("Custo de Aquisição Proporcional");
        lblCustoAquisicaoProporcional.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel3.setText("(R$)");

        // These labels name the five gain results and the reductions between them; their texts are
        // repeated further down as the accessible names of the matching editors.
        jLabel11.setText("Ganho de Capital - Resultado 1");
        jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        // (%) marks percentage editors and (R$) money ones; each unit label sits between a field
        // label and its editor in the same row.
        jLabel4.setText("(%)");

        jLabel12.setText("Alíquota Média");
        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel6.setText("(R$)");

        jLabel13.setText("Imposto Devido");
        jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel7.setText("(R$)");

        jLabel14.setText("Imposto Pago");
        jLabel14.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("(R$)");

        jLabel16.setText("Custo de Corretagem");
        jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblValorLiquidoRecebido.setText("Valor Líquido Recebido");
        lblValorLiquidoRecebido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("(R$)");

        jLabel27.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel27.setText("Ganho de capital - Resultado 4");
        jLabel27.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel26.setText("(R$)");

        // The labels for reapplication in another property, single property and small value have
        // their visibility switched at runtime by the mostrarCampos methods; no other label in
        // this class is hidden.
        lblPercentualAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercentualAplicacaoOutroImovel.setText("Percentual de redução - Aplicação em outro imóvel");
        lblPercentualAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblPercentualAplicacaoOutroImovel2.setText("(%)");

        jLabel28.setText("(R$)");

        // jLabel19, the FR1 value label, is created before jLabel35, the FR1 percentage label, but
        // shown below it, because screen position comes from the vertical group, not from creation
        // order.
        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel19.setText("Valor de redução lei nº 11.196, de 2005 - FR1");
        jLabel19.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel20.setText("(R$)");

        jLabel21.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel21.setText("Ganho de capital - Resultado 3");
        jLabel21.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel22.setText("(R$)");

        // The FR2 percentage label's text has a space inside "n º", and its editor's accessible
        // name repeats that same text.
        jLabel23.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel23.setText("Percentual de redução (lei n º 11.196, de 2005 - FR2)");
        jLabel23.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel24.setText("(%)");

        jLabel25.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel25.setText("Valor de redução lei nº 11.196, de 2005 - FR2");
        jLabel25.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel31.setText("(R$)");

        jLabel32.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel32.setText("Valor de redução lei nº 7.713, de 1988");
        jLabel32.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel33.setText("(%)");

        jLabel34.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel34.setText("Percentual de redução (lei nº 7.713, de 1988)");
        jLabel34.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel35.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel35.setText("Percentual de redução (lei nº 11.196, de 2005 - FR1)");
        jLabel35.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel36.setText("(%)");

        jLabel37.setText("(R$)");

        jLabel38.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel38.setText("Ganho de capital - Resultado 2");
        jLabel38.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        // Value label for the reapplication reduction; it shares a label column with the
        // reapplication and single-property percentage labels in the horizontal layout.
        lblValorAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorAplicacaoOutroImovel.setText("Valor de redução - Aplicação em outro imóvel");
        lblValorAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblValorAplicacaoOutroImovel2.setText("(R$)");

        lblPercentualUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercentualUnicoImovel.setText("Percentual de redução - Único imóvel");
        lblPercentualUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblPercentualUnicoImovel2.setText("(%)");

        lblValorUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorUnicoImovel.setText("Valor de redução - Único imóvel");
        lblValorUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblValorUnicoImovel2.setText("(R$)");

        // The small-value percentage label shares a label column with the single-property value
        // label, so the two rows line up even though different flags control them.
        lblPercentualBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercentualBemPequenoValor.setText("Percentual de redução - Bem de pequeno valor");
        lblPercentualBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblPercentualBemPequenoValor2.setText("(%)");

        lblValorBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorBemPequenoValor.setText("Valor de redução - Bem de pequeno valor");
        lblValorBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblValorBemPequenoValor2.setText("(R$)");

        // Label of the last gain result, which comes after the three exemption-specific reduction
        // blocks in the vertical order.
        jLabel49.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel49.setText("Ganho de capital - Resultado 5");
        jLabel49.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel50.setText("(R$)");

        // Row for the part of the installment applied in another property; it is only shown under
        // the condition in mostrarCamposReducaoAplicacaoOutroImovel.
        lblValorInformadoAplicacaoOutroImovel.setText("Valor da parcela aplicado em outro imóvel");
        lblValorInformadoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        // This label and jLabel18 both get a fixed 26-pixel width in the horizontal layout, and
        // right alignment keeps (R$) against the editor in that column.
        lblValorInformadoAplicacaoOutroImovel2.setHorizontalAlignment(SwingConstants.RIGHT);
        lblValorInformadoAplicacaoOutroImovel2.setText("(R$)");

        // GroupLayout needs a horizontal and a vertical group, and every component added must
        // appear on both axes, or the layout throws at runtime. Horizontally, most rows are a
        // sequential group of a stretchable label, a unit label and an editor with a fixed
        // preferred width of 144 or 146 pixels, so extra width goes to the labels.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The first row puts the last-installment question and the date side by side. The date
        // editor is fixed at 115 pixels, and a trailing gap with minimum 0, preferred 45 and
        // maximum Short.MAX_VALUE takes up extra width so the row stays left-aligned. Rows that
        // share a label column use a parallel group for the labels, and a non-resizable parallel
        // group (second argument false) for the unit-plus-editor pairs.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 45, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblValorRecebido)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel32, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel31)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtValorLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel38, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel37)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel22)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel27, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel28)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblValorBemPequenoValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblValorBemPequenoValor2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtValorBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel49, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel50)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel34, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblCustoAquisicaoProporcional, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtGanhoCapitalProporcional, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel33, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel35, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel36, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel20)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel24, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel26)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblValorAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblPercentualAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblPercentualUnicoImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(lblPercentualUnicoImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualUnicoImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(lblPercentualAplicacaoOutroImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(lblValorAplicacaoOutroImovel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblValorUnicoImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblPercentualBemPequenoValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(lblPercentualBemPequenoValor2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(lblValorUnicoImovel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorUnicoImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtAliquotaMediaImpostoDevido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel16, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblValorLiquidoRecebido, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblValorInformadoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel15)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(lblValorInformadoAplicacaoOutroImovel2, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorInformadoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))))
        );
        // The rows are stacked in a fixed order, from the last-installment question down to
        // Imposto Pago. Each row is a BASELINE-aligned parallel group so the texts of label, unit
        // and editor line up, and RELATED gaps separate the rows. Rows whose components are hidden
        // take no space, because GroupLayout by default ignores invisible components. The closing
        // container gap grows to take any leftover height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(lblValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(jLabel16))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtValorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18)
                    .addComponent(lblValorLiquidoRecebido))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtValorInformadoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorInformadoAplicacaoOutroImovel2)
                    .addComponent(lblValorInformadoAplicacaoOutroImovel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(lblCustoAquisicaoProporcional))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtGanhoCapitalProporcional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jLabel11))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel34)
                    .addComponent(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel33))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel32)
                    .addComponent(edtValorLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel31))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel38)
                    .addComponent(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel37))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel35)
                    .addComponent(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel36))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel19)
                    .addComponent(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel20))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel21)
                    .addComponent(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel22))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel23)
                    .addComponent(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel24))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel25)
                    .addComponent(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel26))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel27)
                    .addComponent(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel28))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPercentualAplicacaoOutroImovel)
                    .addComponent(edtPercentualAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPercentualAplicacaoOutroImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorAplicacaoOutroImovel)
                    .addComponent(edtValorAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorAplicacaoOutroImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPercentualUnicoImovel)
                    .addComponent(edtPercentualUnicoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPercentualUnicoImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorUnicoImovel)
                    .addComponent(edtValorUnicoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorUnicoImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPercentualBemPequenoValor)
                    .addComponent(edtPercentualBemPequenoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPercentualBemPequenoValor2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorBemPequenoValor)
                    .addComponent(edtValorBemPequenoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorBemPequenoValor2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel49)
                    .addComponent(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel50))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtAliquotaMediaImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel12))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(jLabel13))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(jLabel14))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names repeat the visible label texts for screen readers, and the descriptions
        // are set to empty strings.
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Parcela");
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleDescription("");
        edtValorRecebido.getAccessibleContext().setAccessibleName("Valor Recebido");
        edtValorRecebido.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoProporcional.getAccessibleContext().setAccessibleName("Custo de Aquisição Proporcional");
        edtCustoAquisicaoProporcional.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapitalProporcional.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 1");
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
        edtValorLei11196FR2.getAccessibleContext().setAccessibleName("Valor de redução lei nº 11.196, de 2005 - FR2");
        edtValorLei11196FR2.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital4.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 4");
        edtGanhoCapital4.getAccessibleContext().setAccessibleDescription("");
        edtPercentualAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Percentual de redução - Aplicação em outro imóvel");
        edtPercentualAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
        edtPercentualLei11196FR1.getAccessibleContext().setAccessibleName("Percentual de redução (lei nº 11.196, de 2005 - FR1)");
        edtPercentualLei11196FR1.getAccessibleContext().setAccessibleDescription("");
        edtValorLei11196FR1.getAccessibleContext().setAccessibleName("Valor de redução lei nº 11.196, de 2005 - FR1");
        edtValorLei11196FR1.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital3.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 3");
        edtGanhoCapital3.getAccessibleContext().setAccessibleDescription("");
        edtPercentualLei11196FR2.getAccessibleContext().setAccessibleName("Percentual de redução (lei n º 11.196, de 2005 - FR2)");
        edtPercentualLei11196FR2.getAccessibleContext().setAccessibleDescription("");
        edtPercentualLei7713.getAccessibleContext().setAccessibleName("Percentual de redução (lei nº 7.713, de 1988)");
        edtPercentualLei7713.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital2.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 2");
        edtGanhoCapital2.getAccessibleContext().setAccessibleDescription("");
        edtValorLei7713.getAccessibleContext().setAccessibleName("Valor de redução lei nº 7.713, de 1988");
        edtValorLei7713.getAccessibleContext().setAccessibleDescription("");
        edtValorAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Valor de redução - Aplicação em outro imóvel");
        edtValorAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
        edtPercentualUnicoImovel.getAccessibleContext().setAccessibleName("Percentual de redução - Único imóvel");
        edtPercentualUnicoImovel.getAccessibleContext().setAccessibleDescription("");
        edtValorUnicoImovel.getAccessibleContext().setAccessibleName("Valor de redução - Único imóvel");
        edtValorUnicoImovel.getAccessibleContext().setAccessibleDescription("");
        edtPercentualBemPequenoValor.getAccessibleContext().setAccessibleName("Percentual de redução - Bem de pequeno valor");
        edtPercentualBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
        edtValorBemPequenoValor.getAccessibleContext().setAccessibleName("Valor de redução - Bem de pequeno valor");
        edtValorBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital5.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 5");
        edtGanhoCapital5.getAccessibleContext().setAccessibleDescription("");
        edtValorInformadoAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Valor da parcela aplicado em outro imóvel");
        edtValorInformadoAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
        // grpUltimaParcela gets only an accessible name; its description is left unset, unlike the
        // other editors.
        grpUltimaParcela.getAccessibleContext().setAccessibleName("Esta é a última parcela?");

        // Font style 1 is Font.BOLD at 15 points, and the title colour is a fixed RGB value set
        // here instead of coming from the look and feel.
        lblTitulo.setFont(new java.awt.Font("DejaVu Sans", 1, 15));
        lblTitulo.setForeground(new java.awt.Color(107, 151, 9));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        // Fixed heading text, the same for every installment; the variable context comes from
        // getSubtitulo.
        lblTitulo.setText("Dados da Parcela");
        lblTitulo.setHorizontalTextPosition(SwingConstants.CENTER);

        // The outer layout only places lblTitulo and jPanel1, with container gaps on every side.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both the title and the inner panel may stretch to the full width, since their maximum is
        // Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The title is added with default sizes and keeps its preferred height; only jPanel1 has
        // an unbounded maximum and grows vertically.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private serpro.ppgd.gui.xbeans.JEditValor edtAliquotaMediaImpostoDevido;
    /**
     * The only editor whose backing field depends on the sale: configurarPermutaComTorna binds it
     * to either the torna cost or the ordinary proportional cost.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtCustoAquisicaoProporcional;
    private serpro.ppgd.gui.xbeans.JEditValor edtCustoCorretagem;
    /**
     * Filled from the installment's getDataRecebimento in associarInformacao.
     */
    private serpro.ppgd.gui.xbeans.JEditData edtDataRecebimentoUltimaParcela;
    private serpro.ppgd.gui.xbeans.JEditValor edtGanhoCapital2;
    private serpro.ppgd.gui.xbeans.JEditValor edtGanhoCapital3;
    private serpro.ppgd.gui.xbeans.JEditValor edtGanhoCapital4;
    private serpro.ppgd.gui.xbeans.JEditValor edtGanhoCapital5;
    /**
     * Bound to getGanhoCapital1Proporcional; it is the Resultado 1 editor even though the other
     * four gain editors carry numbers in their names.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtGanhoCapitalProporcional;
    private serpro.ppgd.gui.xbeans.JEditValor edtImpostoDevido;
    private serpro.ppgd.gui.xbeans.JEditValor edtImpostoPago;
    /**
     * Part of the reapplication reduction block whose visibility follows exibir in
     * mostrarCamposReducaoAplicacaoOutroImovel.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtPercentualAplicacaoOutroImovel;
    private serpro.ppgd.gui.xbeans.JEditValor edtPercentualBemPequenoValor;
    private serpro.ppgd.gui.xbeans.JEditValor edtPercentualLei11196FR1;
    private serpro.ppgd.gui.xbeans.JEditValor edtPercentualLei11196FR2;
    private serpro.ppgd.gui.xbeans.JEditValor edtPercentualLei7713;
    private serpro.ppgd.gui.xbeans.JEditValor edtPercentualUnicoImovel;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorAplicacaoOutroImovel;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorBemPequenoValor;
    /**
     * Bound to the installment's informed reapplication value; visible only when partial
     * reapplication was answered and criticarLei180Dias() returns true.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtValorInformadoAplicacaoOutroImovel;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorLei11196FR1;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorLei11196FR2;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorLei7713;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorLiquidoAlienacao;
    /**
     * Its label text switches to the torna wording when the sale is a permuta com torna, while the
     * installment field behind it stays getValorRecebido.
     */
    private serpro.ppgd.gui.xbeans.JEditValor edtValorRecebido;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorUnicoImovel;
    /**
     * Holds the Sim/Não text built by getLogicoAsAlfa and receives the panel's initial focus.
     */
    private serpro.ppgd.gui.xbeans.JEditAlfa grpUltimaParcela;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel49;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel50;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    /**
     * Container of every field row; the outer layout places it under lblTitulo.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblCustoAquisicaoProporcional;
    private javax.swing.JLabel lblPercentualAplicacaoOutroImovel;
    private javax.swing.JLabel lblPercentualAplicacaoOutroImovel2;
    private javax.swing.JLabel lblPercentualBemPequenoValor;
    private javax.swing.JLabel lblPercentualBemPequenoValor2;
    private javax.swing.JLabel lblPercentualUnicoImovel;
    private javax.swing.JLabel lblPercentualUnicoImovel2;
    /**
     * Declared together with the field components but used only in the outer layout, outside
     * jPanel1.
     */
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JLabel lblValorAplicacaoOutroImovel;
    private javax.swing.JLabel lblValorAplicacaoOutroImovel2;
    private javax.swing.JLabel lblValorBemPequenoValor;
    private javax.swing.JLabel lblValorBemPequenoValor2;
    private javax.swing.JLabel lblValorInformadoAplicacaoOutroImovel;
    private javax.swing.JLabel lblValorInformadoAplicacaoOutroImovel2;
    private javax.swing.JLabel lblValorLiquidoRecebido;
    private javax.swing.JLabel lblValorRecebido;
    private javax.swing.JLabel lblValorUnicoImovel;
    private javax.swing.JLabel lblValorUnicoImovel2;
    // End of variables declaration//GEN-END:variables
}
