/*
 * Swing tab that shows and edits the operation data of one AlienacaoParticipacaoSocietaria record
 * held by the parent panel with tabs. The constructor takes the record from the parent's data
 * source, builds the widgets in initComponents and binds each editor to a field of the record in
 * associarInformacao. It then runs three visibility methods that read the record to show or hide
 * optional sub-panels and to set the date caption. The record is the state all methods share, and
 * the visibility methods only read it. initComponents must run before the binding and the
 * visibility methods, because both dereference the widget fields it assigns.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.operacao;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.GCAPLabelInfo;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;

/**
 * Aba com os dados da operação de alienação de participação societária.
 */
public class PainelAbaOperacaoParticipacaoSocietaria extends PainelDemonstrativoAb implements PainelAbaIf {


    /**
     * Model record this tab edits, replaced in the constructor by the parent's data source before
     * any other use. Every binding in associarInformacao and every visibility rule reads from it,
     * so it must be non-null before those methods run.
     */
    private AlienacaoParticipacaoSocietaria alienacaoParticipacaoSocietaria = null;
    /**
     * Parent panel given to the constructor. It is read once, cast to PainelComAbasAb, to fetch
     * the model record, and is kept in this field afterwards.
     */
    private serpro.ppgd.irpf.gui.PainelDemonstrativoIf painelPai;
    /**
     * Public title text; it holds the same string as NOME_ABA.
     */
    public static final String TITULO = "Operação";
    private static final long serialVersionUID = 1L;
    /**
     * Public tab name constant with the same text as TITULO.
     */
    public static final String NOME_ABA = "Operação";

    /**
     * Help topic key passed unchanged to the platform's setHelpID in the constructor, so any edit
     * to this string changes the key the platform receives for this panel.
     */
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Operação";

    /**
     * Cria a aba usando como fonte de dados a alienação do painel pai.
     */
    public PainelAbaOperacaoParticipacaoSocietaria(PainelDemonstrativoIf ppgdFicha) {
        // Runs the PainelDemonstrativoAb constructor before any field here is set, so nothing in
        // that constructor can see the model record or the widgets yet.
        super();
        // Stored first because the next statement reads the data source through this field.
        this.painelPai = ppgdFicha;
        // Double cast: the parent must be a PainelComAbasAb whose getDataSource returns an
        // AlienacaoParticipacaoSocietaria, otherwise a ClassCastException is thrown here and the
        // tab is never built. A null parent fails at the getDataSource call with a
        // NullPointerException.
        this.alienacaoParticipacaoSocietaria =
            (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) this.painelPai).getDataSource();
        // Registers HELP_ID for this panel with the platform singleton. It uses only this and the
        // constant, so it does not depend on initComponents having run.
        PlataformaPPGD.getPlataforma().
                setHelpID(this,
                          HELP_ID);
        // Builds every widget and layout. It has to come before the calls below, because
        // associarInformacao and the three visibility methods dereference fields that stay null
        // until this call assigns them.
        initComponents();
        // Binds each editor to its model field. The visibility methods that follow read the model
        // directly, not the editors.
        associarInformacao();
        // Shows or hides the value question and, when it is shown, fills its label text. It must
        // run before the accessible-name line below, which copies that label text.
        ajustarVisibilidadePerguntaBemGrandeValor();
        // Shows or hides the partial-sale panel, and the previous-gain label, editor and icon
        // inside it, from the current model values.
        ajustarVisibilidadePerguntaAlienacaoParcial();
        // Picks one of three date captions and shows or hides the two causa mortis panels from the
        // model's flags.
        ajustarVisibilidadeTCM();
        // Copies the question label's text into the radio group's accessible name. If
        // getBemGrandeValor was empty, the label still holds the placeholder Pergunta set in
        // initComponents, and that placeholder becomes the name. The copy is made only here, so a
        // later call to ajustarPerguntaBemPequenoValor changes the visible text without updating
        // this name.
        grpGrandeValor.getAccessibleContext().setAccessibleName(lblPerguntaBemGrandeValor.getText());
    }

    /**
     * Decides whether the question panel appears, based only on whether the model's
     * getBemGrandeValor value is empty. Within this class it is called only from the constructor.
     * GroupLayout honours component visibility by default, so a hidden pnlPerguntaGrandeValor
     * takes no space and the components below it move up.
     */
    private void ajustarVisibilidadePerguntaBemGrandeValor() {

        // Empty means no answer is stored. The whole panel is hidden, which removes the label and
        // radio group together, and the label text is left unchanged.
        if (alienacaoParticipacaoSocietaria.getBemGrandeValor().isVazio()) {
            pnlPerguntaGrandeValor.setVisible(false);
        } else {
            // A stored answer, Sim or Não alike, shows the panel and rewrites the question text.
            // The species value read through getConteudoAtual(0) is passed as a String to
            // ajustarPerguntaBemPequenoValor.
            pnlPerguntaGrandeValor.setVisible(true);
            // Atualiza a pergunta sobre se o bem ou direito é de valor pequeno ou grande
            // conforme a espécie do Bem ou Direito
            ajustarPerguntaBemPequenoValor(alienacaoParticipacaoSocietaria.getParticipacaoSocietaria().getEspecie().
                    getConteudoAtual(0));
        }
    }

    /**
     * Drives the partial-sale panel with two nested checks on the model: the outer one on whether
     * getAlienacaoParcial is empty, the inner one on temAlienacaoParcial. Traced cases: an empty
     * answer hides the whole panel; a stored answer with temAlienacaoParcial false shows only the
     * question and its radio group; a stored answer with temAlienacaoParcial true also shows the
     * previous-gain label, editor and info icon.
     */
    private void ajustarVisibilidadePerguntaAlienacaoParcial() {
        // With no stored answer the inner label, editor and icon keep whatever visibility they
        // had, but they cannot be seen because their containing panel is hidden.
        if (alienacaoParticipacaoSocietaria.getAlienacaoParcial().isVazio()) {
            pnlAlienacaoParcial.setVisible(false);
        }
        else {
            pnlAlienacaoParcial.setVisible(true);
            // The label, its value editor and its info icon are switched together, so the three
            // always share one visibility state and GroupLayout treats the right-hand column as
            // present or absent as a whole.
            if (alienacaoParticipacaoSocietaria.temAlienacaoParcial()) {
                edtGanhoCapitalAlienacaoAnterior.setVisible(true);
                lblGanhoCapitalAlienacaoAnterior.setVisible(true);
                infoGanhoCapitalAlienacaoAnterior.setVisible(true);
            } else {
                edtGanhoCapitalAlienacaoAnterior.setVisible(false);
                lblGanhoCapitalAlienacaoAnterior.setVisible(false);
                infoGanhoCapitalAlienacaoAnterior.setVisible(false);
            }
        }
    }

    /**
     * Sets the date caption and the two causa mortis panels from isTransmissaoCausaMortis and the
     * judicial-decision flag. Traced cases: when it is not causa mortis, the caption is Data de
     * Alienação and both panels are hidden. When it is causa mortis and the flag equals
     * Logico.SIM, the caption is Data da decisão judicial and both panels are shown. When it is
     * causa mortis otherwise, the caption is Data da Lavratura and only the motive panel is shown.
     */
    private void ajustarVisibilidadeTCM() {
        // The motive panel is shown in both causa mortis branches; only the transit date panel
        // depends on the motive answer below.
        if (alienacaoParticipacaoSocietaria.isTransmissaoCausaMortis()) {
            pnlMotivoTransmissaoCausaMortis.setVisible(true);
            pnlDataTransitoJulgado.setVisible(true);
            // Compares the unformatted stored text of the flag with Logico.SIM. The branch
            // therefore depends on the raw value, not on the Decisão Judicial caption that
            // associarInformacao gives the radio group.
            if (alienacaoParticipacaoSocietaria.getMotivoTransmissaoCausaMortisDecisaoJudicial().naoFormatado().equals(
                    Logico.SIM)) {
                lblDataAlienacao.setText("<html>Data da decisão judicial <font color=red>*</font></html>");
                pnlDataTransitoJulgado.setVisible(true);
            } else {
                // Any value other than Logico.SIM lands here, so a causa mortis record with no
                // motive chosen yet already shows the Lavratura caption and hides the transit
                // date.
                lblDataAlienacao.setText("<html>Data da Lavratura <font color=red>*</font></html>");
                pnlDataTransitoJulgado.setVisible(false);
            }
        } else {
            // Outside causa mortis both extra panels are hidden. The constructor always calls this
            // method, so the lowercase caption set in initComponents is replaced before the panel
            // is first shown.
            lblDataAlienacao.setText("<html>Data de Alienação <font color=red>*</font></html>");
            pnlMotivoTransmissaoCausaMortis.setVisible(false);
            pnlDataTransitoJulgado.setVisible(false);
        }
    }

    /**
     * Builds the question text from the message key perguntaBemPequenoValor and two arguments: a
     * month/year text from the alienation date and an amount string chosen by the species code. It
     * is public and is also called from ajustarVisibilidadePerguntaBemGrandeValor. It only sets
     * the label text and does not change panel visibility. A null indiceEspecie throws
     * NullPointerException at the equals call.
     */
    public void ajustarPerguntaBemPequenoValor(String indiceEspecie) {

        // Placeholder used when the date cannot be split, so the question still reads as text
        // before the user types a valid date.
        String mesAno = "mês/ano";
        // Runs the date's own validation and checks the most severe first result. Only a valid
        // date is split into month and year, so a blank or malformed date keeps the placeholder.
        if (alienacaoParticipacaoSocietaria.getDataAlienacao().validar().getPrimeiroRetornoValidacaoMaisSevero().
                isValido()) {
            // Joins the values of getMes and getAno with a slash. For example, a month value 05
            // and a year value yyyy would give 05/yyyy as the first template argument.
            mesAno = alienacaoParticipacaoSocietaria.getDataAlienacao().getMes() + "/" +
                     alienacaoParticipacaoSocietaria.getDataAlienacao().getAno();
        }

        // An exact, case-sensitive match on A selects the 20.000,00 amount string. Any other code,
        // including lowercase a, selects 35.000,00.
        if (indiceEspecie.equals("A")) {
            lblPerguntaBemGrandeValor.setText(MensagemUtil.getMensagem("perguntaBemPequenoValor",
                                                                       new String[] {mesAno, "20.000,00"}));
        } else {
            // Same message key as the A branch and only the second argument differs, so the
            // template receives either amount in the same position.
            lblPerguntaBemGrandeValor.setText(MensagemUtil.getMensagem("perguntaBemPequenoValor",
                                                                       new String[] {mesAno, "35.000,00"}));

        }
    }

    /*
     * Metodo que associa os dados do modelo com a tela.
     */
    private void associarInformacao() {
        // Binds each editor to the model field it displays; setInformacao is called once per
        // widget here. The nature combo gets the natureza code wrapped by IRPFUtil.getCodigoAsAlfa
        // with the arguments 1 and true.
        cmbNaturezaOperacao.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoParticipacaoSocietaria.getNatureza(), 1,
                                                                   true));


        // Both date editors receive what the model's date getters return. getDataAlienacao is the
        // same getter that ajustarPerguntaBemPequenoValor validates to build its month/year text.
        edtDataAlienacao.setInformacao(alienacaoParticipacaoSocietaria.getDataAlienacao());
        edtDataTransitoJulgado.setInformacao(alienacaoParticipacaoSocietaria.getDataTransitoJulgado());

        // The yes/no groups use getLogicoAsAlfa with the captions Sim and Não. The same call
        // pattern is repeated for the partial-sale and value questions below, so a caption change
        // has to be made in each call.
        grpAlienacaoPrazo.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoParticipacaoSocietaria.getAlienacaoAPrazo(),
                                                                 "Sim",
                                                                 "Não",
                                                                 true));

        // Binds the partial-sale answer. Its emptiness and temAlienacaoParcial decide, in
        // ajustarVisibilidadePerguntaAlienacaoParcial, whether the previous-gain field is shown.
        grpAlienacaoParcial.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoParticipacaoSocietaria.getAlienacaoParcial(),
                                                                   "Sim",
                                                                   "Não",
                                                                   true));

        // Binds the answer whose emptiness decides whether pnlPerguntaGrandeValor is shown at all.
        grpGrandeValor.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoParticipacaoSocietaria.getBemGrandeValor(),
                                                              "Sim",
                                                              "Não",
                                                              true));

        // Monetary editors for the sale value, the brokerage cost and the previous gain. The
        // previous-gain editor is bound whether or not its components are currently visible.
        edtValorAlienacao.setInformacao(alienacaoParticipacaoSocietaria.getValorAlienacao());
        edtCustoCorretagem.setInformacao(alienacaoParticipacaoSocietaria.getCustoCorretagem());
        edtGanhoCapitalAlienacaoAnterior.setInformacao(alienacaoParticipacaoSocietaria.getGanhoCapitalAlienacaoAnterior());

        // Causa mortis motive group with the captions Decisão Judicial and Escritura Pública.
        // ajustarVisibilidadeTCM reads the same model field and compares its raw value with
        // Logico.SIM to pick the date caption.
        grpMotivoTCM.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoParticipacaoSocietaria.getMotivoTransmissaoCausaMortisDecisaoJudicial(),
                                                            "Decisão Judicial",
                                                            "Escritura Pública",
                                                            true));
    }


    /**
     * Cria os componentes e monta o layout da tela.
     */
    private void initComponents() {

        // Creates every widget field before any layout code runs, because the GroupLayout builders
        // below refer to these components. The nesting is: this panel holds the title and jPanel2,
        // jPanel2 holds jPanel1, and jPanel1 holds the loose value, brokerage and nature fields
        // plus five sub-panels, each with its own GroupLayout.
        jPanel2 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        edtValorAlienacao = new serpro.ppgd.gui.xbeans.JEditValor();
        lblValorAlienacao = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        lblCustoCorretagem = new javax.swing.JLabel();
        edtCustoCorretagem = new serpro.ppgd.gui.xbeans.JEditValor();
        pnlPerguntaGrandeValor = new javax.swing.JPanel();
        lblPerguntaBemGrandeValor = new javax.swing.JLabel();
        grpGrandeValor = new serpro.ppgd.gui.xbeans.JEditAlfa();
        pnlDadosAlienacao = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        lblDataAlienacao = new javax.swing.JLabel();
        edtDataAlienacao = new serpro.ppgd.gui.xbeans.JEditData();
        grpAlienacaoPrazo = new serpro.ppgd.gui.xbeans.JEditAlfa();
        pnlDataTransitoJulgado = new javax.swing.JPanel();
        lblDataTransitoJulgado = new javax.swing.JLabel();
        edtDataTransitoJulgado = new serpro.ppgd.gui.xbeans.JEditData();
        pnlMotivoTransmissaoCausaMortis = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        grpMotivoTCM = new serpro.ppgd.gui.xbeans.JEditAlfa();
        pnlAlienacaoParcial = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        lblGanhoCapitalAlienacaoAnterior = new javax.swing.JLabel();
        edtGanhoCapitalAlienacaoAnterior = new serpro.ppgd.gui.xbeans.JEditValor();
        infoGanhoCapitalAlienacaoAnterior = new GCAPLabelInfo();
        grpAlienacaoParcial = new serpro.ppgd.gui.xbeans.JEditAlfa();
        jLabel1 = new javax.swing.JLabel();
        cmbNaturezaOperacao = new serpro.ppgd.gui.xbeans.JEditAlfa();
        lblTitulo1 = new javax.swing.JLabel();

        //======== this ========
        setBorder(BorderFactory.createTitledBorder(""));

        //======== jPanel2 ========
        {
            // White background with a one-pixel line border in the RGB colour given. jPanel2 only
            // frames jPanel1 inside default container gaps.
            jPanel2.setBackground(new java.awt.Color(255, 255, 255));
            jPanel2.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

            //======== jPanel1 ========
            {
                // Inner panel with an empty titled border; it holds all the fields and the five
                // sub-panels laid out below.
                jPanel1.setBackground(new java.awt.Color(255, 255, 255));
                jPanel1.setBorder(BorderFactory.createTitledBorder(""));

                //---- lblValorAlienacao ----
                lblValorAlienacao.setText("<html>Valor de alienação - (R$) <font color=red>*</font></html>");

                //---- jLabel8 ----
                jLabel8.setText("<html>Natureza <font color=red>*</font></html>");

                //---- lblCustoCorretagem ----
                lblCustoCorretagem.setText("<html>Custo de corretagem - (R$) <font color=red>*</font></html>");

                //======== pnlPerguntaGrandeValor ========
                {
                    // Sub-panel that groups the question label and its radio group, so one
                    // setVisible call hides both. The Pergunta text is a placeholder that
                    // ajustarPerguntaBemPequenoValor replaces when the panel is shown.
                    pnlPerguntaGrandeValor.setBackground(java.awt.Color.white);

                    //---- lblPerguntaBemGrandeValor ----
                    lblPerguntaBemGrandeValor.setText("Pergunta");

                    // Each sub-panel gets its own GroupLayout built on that same panel;
                    // GroupLayout is tied to the container it is constructed with and rejects use
                    // on another.
                    GroupLayout pnlPerguntaGrandeValorLayout = new GroupLayout(pnlPerguntaGrandeValor);
                    pnlPerguntaGrandeValor.setLayout(pnlPerguntaGrandeValorLayout);
                    // Horizontal axis: label and radio group share the left edge, and the trailing
                    // gap from 0 to Short.MAX_VALUE takes any extra width, so neither component
                    // stretches.
                    pnlPerguntaGrandeValorLayout.setHorizontalGroup(
                                    pnlPerguntaGrandeValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlPerguntaGrandeValorLayout.createSequentialGroup()
                                                                    .addGroup(pnlPerguntaGrandeValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(lblPerguntaBemGrandeValor)
                                                                                    .addComponent(grpGrandeValor, GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE))
                                                                    .addGap(0, 0, Short.MAX_VALUE))
                                    );
                    // Vertical axis: a fixed 6-pixel top gap, the label, then the radio group
                    // directly below with no gap. Every component appears in both axes, which
                    // GroupLayout requires.
                    pnlPerguntaGrandeValorLayout.setVerticalGroup(
                                    pnlPerguntaGrandeValorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                    .addGroup(pnlPerguntaGrandeValorLayout.createSequentialGroup()
                                                                    .addGap(6, 6, 6)
                                                                    .addComponent(lblPerguntaBemGrandeValor)
                                                                    .addGap(0, 0, 0)
                                                                    .addComponent(grpGrandeValor, GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  GroupLayout.PREFERRED_SIZE))
                                    );
                }

                //======== pnlDadosAlienacao ========
                {
                    // Sub-panel that places the instalment question and the alienation date side
                    // by side on one row.
                    pnlDadosAlienacao.setBackground(java.awt.Color.white);

                    //---- jLabel5 ----
                    jLabel5.setText("<html>A alienação foi a prazo/prestação? <font color=red>*</font></html>");

                    //---- lblDataAlienacao ----
                    lblDataAlienacao.setText("<html>Data de alienação <font color=red>*</font></html>");

                    // Two columns separated by an unrelated-size gap: the left holds the prazo
                    // question and its group, and the right holds the date caption and a date
                    // editor with preferred width 141.
                    GroupLayout pnlDadosAlienacaoLayout = new GroupLayout(pnlDadosAlienacao);
                    pnlDadosAlienacao.setLayout(pnlDadosAlienacaoLayout);
                    pnlDadosAlienacaoLayout.setHorizontalGroup(
                                    pnlDadosAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlDadosAlienacaoLayout.createSequentialGroup()
                                                                    .addGroup(pnlDadosAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(jLabel5,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addComponent(grpAlienacaoPrazo,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE))
                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                    .addGroup(pnlDadosAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(edtDataAlienacao,
                                                                                                  GroupLayout.PREFERRED_SIZE, 141,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addComponent(lblDataAlienacao,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)))
                                    );
                    // Vertically the captions share one baseline row and the editors share a
                    // second, so the date editor lines up with the radio group across the two
                    // columns. The trailing container gap can grow without limit.
                    pnlDadosAlienacaoLayout.setVerticalGroup(
                                    pnlDadosAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlDadosAlienacaoLayout.createSequentialGroup()
                                                                    .addGroup(pnlDadosAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                    .addComponent(jLabel5,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addComponent(lblDataAlienacao,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE))
                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                    .addGroup(pnlDadosAlienacaoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                    .addComponent(edtDataAlienacao,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addComponent(grpAlienacaoPrazo,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE))
                                                                    .addContainerGap(GroupLayout.DEFAULT_SIZE,
                                                                                     Short.MAX_VALUE))
                                    );
                }

                //---- edtDataAlienacao ----
                edtDataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");
                // Gives assistive technology a plain name without the HTML markup of the visible
                // caption; the description is set to an empty string.
                edtDataAlienacao.getAccessibleContext().setAccessibleDescription("");

                //---- grpAlienacaoPrazo ----
                grpAlienacaoPrazo.getAccessibleContext().setAccessibleName("A alienação foi a prazo/prestação? ");

                //======== pnlDataTransitoJulgado ========
                {
                    // Sub-panel for the Data do trânsito em julgado caption and editor, shown and
                    // hidden as one unit by ajustarVisibilidadeTCM.
                    pnlDataTransitoJulgado.setBackground(java.awt.Color.white);

                    //---- lblDataTransitoJulgado ----
                    lblDataTransitoJulgado.setText("<html>Data do trânsito em julgado<font color=red>*</font></html>");

                    GroupLayout pnlDataTransitoJulgadoLayout = new GroupLayout(pnlDataTransitoJulgado);
                    pnlDataTransitoJulgado.setLayout(pnlDataTransitoJulgadoLayout);
                    // Horizontally the caption and editor share the left edge; the editor's
                    // preferred width of 141 matches the alienation date editor.
                    pnlDataTransitoJulgadoLayout.setHorizontalGroup(
                                    pnlDataTransitoJulgadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(lblDataTransitoJulgado, GroupLayout.PREFERRED_SIZE,
                                                                  GroupLayout.DEFAULT_SIZE,
                                                                  GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(edtDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, 141,
                                                                  GroupLayout.PREFERRED_SIZE)
                    );
                    // Vertically the order is caption, related gap, editor, then a gap with
                    // preferred size 5 that can grow, so extra height goes below the editor.
                    pnlDataTransitoJulgadoLayout.setVerticalGroup(
                                    pnlDataTransitoJulgadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlDataTransitoJulgadoLayout.createSequentialGroup()
                                                                    .addComponent(lblDataTransitoJulgado, GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                    .addComponent(edtDataTransitoJulgado, GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                    .addGap(0, 5, Short.MAX_VALUE))
                    );
                }

                //---- edtDataTransitoJulgado ----
                edtDataTransitoJulgado.getAccessibleContext().setAccessibleName("Data do trânsito em julgado");
                // Plain accessible name for the transit date editor with an empty description, as
                // for the other editors.
                edtDataTransitoJulgado.getAccessibleContext().setAccessibleDescription("");

                //======== pnlMotivoTransmissaoCausaMortis ========
                {
                    // Sub-panel for the motive question, switched by ajustarVisibilidadeTCM; in
                    // jPanel1 it sits to the right of the nature combo.
                    pnlMotivoTransmissaoCausaMortis.setBackground(java.awt.Color.white);

                    //---- jLabel10 ----
                    jLabel10.setText("<html>Dados sobre: <font color=red>*</font></html>");

                    // Layout bound to the motive sub-panel, built the same way as the other
                    // sub-panels.
                    GroupLayout pnlMotivoTransmissaoCausaMortisLayout = new GroupLayout(pnlMotivoTransmissaoCausaMortis);
                    pnlMotivoTransmissaoCausaMortis.setLayout(pnlMotivoTransmissaoCausaMortisLayout);
                    // The motive group has preferred width 205 and is followed by a container gap
                    // with preferred size 104 that can grow. The panel's preferred width is
                    // therefore the wider of the caption and 205, plus 104; with a caption
                    // narrower than 205 that gives 309.
                    pnlMotivoTransmissaoCausaMortisLayout.setHorizontalGroup(
                                    pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup()
                                                                    .addGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addComponent(grpMotivoTCM, GroupLayout.PREFERRED_SIZE,
                                                                                                  205, GroupLayout.PREFERRED_SIZE))
                                                                    .addContainerGap(104, Short.MAX_VALUE))
                                    );
                    // Vertically the caption sits above the group with a flexible gap between them
                    // that takes space only when the panel is taller than its preferred height. In
                    // jPanel1 the panel is sized to its preferred height and bottom-aligned with
                    // the nature combo.
                    pnlMotivoTransmissaoCausaMortisLayout.setVerticalGroup(
                                    pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup()
                                                                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                    .addGap(0, 0, Short.MAX_VALUE)
                                                                    .addComponent(grpMotivoTCM, GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  GroupLayout.PREFERRED_SIZE))
                                    );
                }

                //---- grpMotivoTCM ----
                grpMotivoTCM.getAccessibleContext().setAccessibleName("Dados Sobre");

                //======== pnlAlienacaoParcial ========
                {
                    // Sub-panel for the partial-sale question and the previous-gain label, editor
                    // and icon, with an explicitly null border. The info icon's message comes from
                    // the key infoGCAPApos0101CalendarioGCAP with
                    // ConstantesGlobais.ANO_BASE_ANTERIOR substituted and line breaks kept.
                    pnlAlienacaoParcial.setBackground(java.awt.Color.white);
                    pnlAlienacaoParcial.setBorder(null);

                    //---- jLabel7 ----
                    jLabel7.setText("<html>Já houve alienação parcial desse bem? <font color=red>*</font></html>");

                    //---- lblGanhoCapitalAlienacaoAnterior ----
                    lblGanhoCapitalAlienacaoAnterior.setText("<html>Ganho de  Capital Alienação Anterior - (R$) <font color=red>*</font></html>");

                    //---- infoGanhoCapitalAlienacaoAnterior ----
                    infoGanhoCapitalAlienacaoAnterior.setMensagem(MensagemUtil.getMensagemComQuebraDeLinha("infoGCAPApos0101CalendarioGCAP",
                                                                                                           new String[] {ConstantesGlobais.ANO_BASE_ANTERIOR}));

                    // Layout bound to the partial-sale sub-panel.
                    GroupLayout pnlAlienacaoParcialLayout = new GroupLayout(pnlAlienacaoParcial);
                    pnlAlienacaoParcial.setLayout(pnlAlienacaoParcialLayout);
                    // Horizontally there are two columns with an unrelated gap between them. The
                    // question and its group are on the left. On the right the previous-gain
                    // caption sits above a row made of the value editor (preferred width 144) and
                    // the info icon. A trailing gap with preferred size 77 can grow.
                    pnlAlienacaoParcialLayout.setHorizontalGroup(
                                    pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                                                                    .addGroup(pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(jLabel7,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addComponent(grpAlienacaoParcial,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE))
                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                    .addGroup(pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(lblGanhoCapitalAlienacaoAnterior,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                                                                                                    .addComponent(edtGanhoCapitalAlienacaoAnterior,
                                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                                  144,
                                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                    .addComponent(infoGanhoCapitalAlienacaoAnterior,
                                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                                  GroupLayout.PREFERRED_SIZE)))
                                                                    .addGap(0, 77, Short.MAX_VALUE))
                                    );
                    // Vertically the two columns are independent sequences in one leading parallel
                    // group. The question caption is fixed at height 14 and is followed by its
                    // group, while the right column stacks caption, gap, then editor and icon with
                    // their tops aligned.
                    pnlAlienacaoParcialLayout.setVerticalGroup(
                                    pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                                                                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 14,
                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                    .addComponent(grpAlienacaoParcial, GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  GroupLayout.PREFERRED_SIZE))
                                                    .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                                                                    .addComponent(lblGanhoCapitalAlienacaoAnterior,
                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                    .addGroup(pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                    .addComponent(edtGanhoCapitalAlienacaoAnterior,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)
                                                                                    .addComponent(infoGanhoCapitalAlienacaoAnterior,
                                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                                  GroupLayout.PREFERRED_SIZE)))
                                    );
                }

                //---- edtGanhoCapitalAlienacaoAnterior ----
                edtGanhoCapitalAlienacaoAnterior.getAccessibleContext()
                        .setAccessibleName("Ganho de  Capital Alienação Anterior ");
                // Plain accessible name for the previous-gain editor; the visible caption's markup
                // and asterisk are left out.
                edtGanhoCapitalAlienacaoAnterior.getAccessibleContext().setAccessibleDescription("");

                //---- grpAlienacaoParcial ----
                grpAlienacaoParcial.getAccessibleContext().setAccessibleName("Já houve alienação parcial desse bem? ");

                //---- jLabel1 ----
                jLabel1.setText("          ");

                // Layout for jPanel1, which arranges the loose fields and the five sub-panels.
                GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
                jPanel1.setLayout(jPanel1Layout);
                // Horizontal rows, each from the left: pnlDadosAlienacao then
                // pnlDataTransitoJulgado; the nature caption and combo (preferred width 309), an
                // 18-pixel gap, then pnlMotivoTransmissaoCausaMortis; the question panel and the
                // partial-sale panel, each stretching to the full width; and the value and
                // brokerage columns with 144-wide editors, sharing the left edge with the blank
                // jLabel1.
                jPanel1Layout.setHorizontalGroup(
                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                                                                                .addComponent(pnlDadosAlienacao,
                                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                                                                                .addComponent(pnlDataTransitoJulgado,
                                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                              GroupLayout.PREFERRED_SIZE))
                                                                                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                                                                                .addComponent(jLabel8,
                                                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                                                                                                                                .addComponent(cmbNaturezaOperacao,
                                                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                                              309,
                                                                                                                                                                                              GroupLayout.PREFERRED_SIZE))
                                                                                                                                                                .addGap(18, 18, 18)
                                                                                                                                                                .addComponent(pnlMotivoTransmissaoCausaMortis,
                                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                                                                                              GroupLayout.PREFERRED_SIZE)))
                                                                                                                                .addGap(0, 22, Short.MAX_VALUE))
                                                                                                                .addComponent(pnlPerguntaGrandeValor,
                                                                                                                              GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                                                                              Short.MAX_VALUE)
                                                                                                                .addComponent(pnlAlienacaoParcial,
                                                                                                                              GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
                                                                                                                              GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                                                .addContainerGap())
                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                                                .addComponent(lblValorAlienacao,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                                                                                                .addComponent(edtValorAlienacao,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                              144,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE))
                                                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                                                .addComponent(lblCustoCorretagem,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                                                                                                .addComponent(edtCustoCorretagem,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                                                                              144,
                                                                                                                                                              GroupLayout.PREFERRED_SIZE)))
                                                                                                                .addComponent(jLabel1))
                                                                                                .addGap(0, 0, Short.MAX_VALUE))))
                                );
                // Vertical order, top to bottom: the nature row, with the motive panel
                // bottom-aligned to the combo; the date row, where a non-resizable parallel group
                // sets both panels to the larger of 57 and the transit panel's preferred height;
                // the value and brokerage row; the question panel; the partial-sale panel; and a
                // gap that can grow without limit above jLabel1, so extra height collects at the
                // bottom.
                jPanel1Layout.setVerticalGroup(
                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addComponent(jLabel8,
                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(cmbNaturezaOperacao,
                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                              GroupLayout.PREFERRED_SIZE))
                                                                                .addComponent(pnlMotivoTransmissaoCausaMortis,
                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                              GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING,
                                                                                                            false)
                                                                                .addComponent(pnlDataTransitoJulgado,
                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                              Short.MAX_VALUE)
                                                                                .addComponent(pnlDadosAlienacao,
                                                                                              GroupLayout.PREFERRED_SIZE, 57,
                                                                                              Short.MAX_VALUE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addComponent(lblValorAlienacao,
                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(edtValorAlienacao,
                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                              GroupLayout.PREFERRED_SIZE))
                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                .addComponent(lblCustoCorretagem,
                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                              GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                .addComponent(edtCustoCorretagem,
                                                                                                              GroupLayout.PREFERRED_SIZE,
                                                                                                              GroupLayout.DEFAULT_SIZE,
                                                                                                              GroupLayout.PREFERRED_SIZE)))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(pnlPerguntaGrandeValor, GroupLayout.PREFERRED_SIZE,
                                                                              GroupLayout.DEFAULT_SIZE,
                                                                              GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(pnlAlienacaoParcial, GroupLayout.PREFERRED_SIZE,
                                                                              GroupLayout.DEFAULT_SIZE,
                                                                              GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                                                                 Short.MAX_VALUE)
                                                                .addComponent(jLabel1))
                                );
            }

            //---- edtValorAlienacao ----
            edtValorAlienacao.getAccessibleContext().setAccessibleName("Valor de alienação");
            // Accessible name for the sale-value editor without the caption's markup, with an
            // empty description.
            edtValorAlienacao.getAccessibleContext().setAccessibleDescription("");

            //---- edtCustoCorretagem ----
            edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de corretagem");
            // Same treatment for the brokerage editor; these settings do not affect the layout
            // built around them.
            edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");

            // jPanel2 holds only jPanel1.
            GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
            jPanel2.setLayout(jPanel2Layout);
            // jPanel1 is framed by default container gaps on both sides and stretches horizontally
            // with jPanel2.
            jPanel2Layout.setHorizontalGroup(
                            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                            .addContainerGap()
                                                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                            .addContainerGap())
                            );
            // Same framing vertically, so jPanel1 also takes up any extra height of jPanel2.
            jPanel2Layout.setVerticalGroup(
                            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(jPanel2Layout.createSequentialGroup()
                                                            .addContainerGap()
                                                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                            .addContainerGap())
                            );
        }

        //---- lblTitulo1 ----
        lblTitulo1.setFont(new java.awt.Font("DejaVu Sans", 1, 13));
        // The font is bold (style 1 is Font.BOLD), 13-point DejaVu Sans, and the foreground is a
        // fixed RGB colour. If that family is not installed, AWT maps the name to a default font.
        lblTitulo1.setForeground(new java.awt.Color(107, 151, 9));
        // Visible heading of the tab, separate from TITULO and NOME_ABA.
        lblTitulo1.setText("Dados da Operação");

        // Top-level layout of this panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the title has preferred width 148 and a flexible gap after it, and jPanel2
        // stretches to the full width between container gaps.
        layout.setHorizontalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                        .addContainerGap()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                        .addComponent(lblTitulo1, GroupLayout.PREFERRED_SIZE,
                                                                                                      148, GroupLayout.PREFERRED_SIZE)
                                                                                        .addGap(0, 0, Short.MAX_VALUE))
                                                                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE,
                                                                                      GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                        .addContainerGap())
                        );
        // Vertically there is a fixed 6-pixel top gap, then the title, a related gap, and jPanel2
        // taking all remaining height.
        layout.setVerticalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                        .addGap(6, 6, 6)
                                                        .addComponent(lblTitulo1)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE,
                                                                      GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addContainerGap())
                        );
    }

    /**
     * Empty: nothing is done when the tabs have been created.
     */
    public void aposCriarAbas() {}

    public java.lang.String getNomeAba() {
        return null;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return  null;
    }

    /**
     * Returns the alienation date editor itself rather than the model date, so callers receive the
     * live widget. It is the only widget this class exposes through a method.
     */
    public JEditData getDataAlienacao(){
        return edtDataAlienacao;
    }


    /**
     * Widget fields assigned in initComponents; each is null until that call, which is why the
     * constructor runs it before any other setup.
     */
    private serpro.ppgd.gui.xbeans.JEditAlfa cmbNaturezaOperacao;
    private serpro.ppgd.gui.xbeans.JEditValor edtCustoCorretagem;
    private serpro.ppgd.gui.xbeans.JEditData edtDataAlienacao;
    private serpro.ppgd.gui.xbeans.JEditData edtDataTransitoJulgado;
    private serpro.ppgd.gui.xbeans.JEditValor edtGanhoCapitalAlienacaoAnterior;
    private serpro.ppgd.gui.xbeans.JEditValor edtValorAlienacao;
    private serpro.ppgd.gui.xbeans.JEditAlfa grpAlienacaoParcial;
    private serpro.ppgd.gui.xbeans.JEditAlfa grpAlienacaoPrazo;
    /**
     * Radio group for the value question; the constructor copies its accessible name from
     * lblPerguntaBemGrandeValor.
     */
    private serpro.ppgd.gui.xbeans.JEditAlfa grpGrandeValor;
    private serpro.ppgd.gui.xbeans.JEditAlfa grpMotivoTCM;
    private GCAPLabelInfo infoGanhoCapitalAlienacaoAnterior;
    /**
     * Blank label made of spaces, placed at the bottom of jPanel1 below the flexible gap.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblCustoCorretagem;
    /**
     * Caption whose text ajustarVisibilidadeTCM replaces with one of three date captions.
     */
    private javax.swing.JLabel lblDataAlienacao;
    private javax.swing.JLabel lblDataTransitoJulgado;
    private javax.swing.JLabel lblGanhoCapitalAlienacaoAnterior;
    /**
     * Question label whose text ajustarPerguntaBemPequenoValor fills from the message template; it
     * keeps the placeholder while the answer is empty.
     */
    private javax.swing.JLabel lblPerguntaBemGrandeValor;
    private javax.swing.JLabel lblTitulo1;
    private javax.swing.JLabel lblValorAlienacao;
    /**
     * Of the five sub-panels below, all but pnlDadosAlienacao are switched on and off by the
     * visibility methods; pnlDadosAlienacao is always visible.
     */
    private javax.swing.JPanel pnlAlienacaoParcial;
    private javax.swing.JPanel pnlDadosAlienacao;
    private javax.swing.JPanel pnlDataTransitoJulgado;
    private javax.swing.JPanel pnlMotivoTransmissaoCausaMortis;
    private javax.swing.JPanel pnlPerguntaGrandeValor;

}
