/*
 * Shows a movable asset acquired abroad: its specification, acquisition date, foreign currency,
 * currency quote on the acquisition date, and a read-only resident flag. It also shows a flip area
 * that holds one of four acquisition subpanels. The constructor must first create the subpanels,
 * because initComponents installs them in the flip. It then binds the editors, picks the visible
 * subpanel from the asset's income-origin code (1, 2, 3, or anything else), and registers the
 * focus listener that refreshes the window subtitle. tratarMudancaNatureza is public for callers
 * reacting to a change of the disposal's nature. It hides the whole acquisition block and clears
 * its values for the credit/interest nature, and shows the block for every other nature.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.identificacao;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.aquisicao.PainelAquisicaoMoedaEstrangeira;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.aquisicao.PainelAquisicaoMoedaNacional;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.aquisicao.PainelIAquisicaoAmbasMoedas;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Logico;

public class PainelIdentificacaoExterior extends JPanel {
    private AlienacaoBemMovel alienacaoBemMovel;
    private PainelAquisicaoMoedaNacional painelAquisicaoMoedaNacional;
    private PainelAquisicaoMoedaEstrangeira painelAquisicaoMoedaEstrangeira;
    private PainelIAquisicaoAmbasMoedas painelAquisicaoAmbasMoedas;
    private PainelDemonstrativoIf painelPai;
    private PainelVazio painelVazio;
    private JCheckBox chkResidenteBrasilAplicacaoExterior;
    private JEditValor edtCotacaoDolar;
    private JEditData edtDataAquisicao;
    private JEditAlfa edtEspecificacao;
    private JEditAlfa edtMoeda;
    private JFlipComponentes flipOrigemRendimentos;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel8;
    private JPanel jPanel2;
    private JLabel lblCotacaoDolar;
    private JPanel pnlAquisicao;

    /**
     * Order is required: criarSubPanels before initComponents (the flip needs the subpanels),
     * associarInformacao before atualizaSubPainelOrigemRendimentos (the subpanels re-bind after
     * the main editors), and the listener last, once edtEspecificacao exists.
     */
    public PainelIdentificacaoExterior(PainelDemonstrativoIf painelPai, AlienacaoBemMovel alienacaoBemMovel) {
        this.painelPai = painelPai;
        this.alienacaoBemMovel = alienacaoBemMovel;
        criarSubPanels();
        initComponents();
        associarInformacao();
        atualizaSubPainelOrigemRendimentos();
        adicionarEventoAtualizarSubtitulo();
    }

    /**
     * Matches the nature by comparing its unformatted text with the decimal string of the
     * credit/interest constant. Only on a match are the acquisition values cleared.
     */
    public void tratarMudancaNatureza() {
        boolean naturezaCreditoJuros = true;
        String codigoCreditoJuros = String.valueOf(AlienacaoBem.CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA);
        String codigoNatureza = this.alienacaoBemMovel.getNatureza().naoFormatado();
        if (codigoCreditoJuros == null ? codigoNatureza != null : !codigoCreditoJuros.equals(codigoNatureza)) {
            naturezaCreditoJuros = false;
        }
        if (naturezaCreditoJuros) {
            this.pnlAquisicao.setVisible(false);
            // Clears every acquisition amount on the alienation's own acquisition object, so no
            // cost data from an earlier nature remains in a section the user can no longer see.
            this.alienacaoBemMovel.getAquisicao().getDataAquisicao().clear();
            this.alienacaoBemMovel.getAquisicao().getCustoAquisicao().clear();
            this.alienacaoBemMovel.getAquisicao().getCustoAquisicaoOrigemMEDolar().clear();
            this.alienacaoBemMovel.getAquisicao().getCustoAquisicaoOrigemNacionalDolar().clear();
            this.alienacaoBemMovel.getAquisicao().getCustoAquisicaoOrigemNacionalReal().clear();
            this.alienacaoBemMovel.getAquisicao().getCustoAquisicaoTotalDolar().clear();
            // Origin is reset to code 1. The flip is not re-selected here; it stays inside the
            // hidden pnlAquisicao until the panel is rebuilt.
            this.alienacaoBemMovel.getAquisicao().getOrigemRendimentos().setConteudo(1);
            return;
        }
        // Any other nature only makes the block visible again; values cleared by an earlier
        // credit/interest selection are not restored.
        this.pnlAquisicao.setVisible(true);
    }

    /**
     * Casts the editor's focus component to JTextField, so construction throws ClassCastException
     * if getComponenteFoco returns another component type.
     */
    private void adicionarEventoAtualizarSubtitulo() {
        ((JTextField) this.edtEspecificacao.getComponenteFoco()).addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // On focus loss the subtitle is read from the model's specification, not from the
                // text field, so it reflects whatever the editor has committed.
                ControladorGui.atualizarSubtitulo(PainelIdentificacaoExterior.this.alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado());
            }
        });
    }

    /**
     * The quote label and its editor are always shown or hidden together.
     */
    private void setVisibilidadeCotacaoDolar(boolean visivel) {
        this.lblCotacaoDolar.setVisible(visivel);
        this.edtCotacaoDolar.setVisible(visivel);
    }

    /**
     * All three acquisition subpanels share this panel's alienacaoBemMovel. They are created once
     * and only swapped by the flip afterwards, never recreated.
     */
    private void criarSubPanels() {
        this.painelAquisicaoMoedaNacional = new PainelAquisicaoMoedaNacional(this.alienacaoBemMovel);
        this.painelAquisicaoMoedaEstrangeira = new PainelAquisicaoMoedaEstrangeira(this.alienacaoBemMovel);
        this.painelAquisicaoAmbasMoedas = new PainelIAquisicaoAmbasMoedas(this.alienacaoBemMovel);
        this.painelVazio = new PainelVazio();
    }

    /**
     * Public so a caller can re-bind; the checkbox is only set from the model here and is never
     * written back.
     */
    public void associarInformacao() {
        this.edtEspecificacao.setInformacao(this.alienacaoBemMovel.getBemMovel().getEspecificacao());
        this.edtDataAquisicao.setInformacao(this.alienacaoBemMovel.getBemMovel().getAquisicao().getDataAquisicao());
        this.edtMoeda.setInformacao(IRPFUtil.getCodigoAsAlfa(this.alienacaoBemMovel.getBemMovel().getAquisicao().getMoedaEstrangeira(), 1, true));
        this.edtCotacaoDolar.setInformacao(this.alienacaoBemMovel.getBemMovel().getAquisicao().getCotacaoDolarDataAquisicao());
        // The box is ticked when the flag's unformatted text equals Logico.SIM. It is then
        // disabled, so it is display-only.
        this.chkResidenteBrasilAplicacaoExterior.setSelected(this.alienacaoBemMovel.getAquisicao().getResidenteBrasilAplicacaoExterior().naoFormatado().equals(Logico.SIM));
        this.chkResidenteBrasilAplicacaoExterior.setEnabled(false);
    }

    /**
     * Called only from the constructor. It turns the income-origin content into a number and
     * selects the flip component. For example, "2" selects the foreign-currency panel and hides
     * the quote, while "1" or "3" shows it.
     */
    private void atualizaSubPainelOrigemRendimentos() {
        int posicaoComboOrigem = 0;
        // A missing or non-numeric origin makes parseInt throw; the catch leaves the value at 0,
        // which falls through to the empty panel D.
        try {
            posicaoComboOrigem = Integer.parseInt(this.alienacaoBemMovel.getBemMovel().getAquisicao().getOrigemRendimentos().getConteudoAtual(0));
        } catch (Exception e) {
            // origem not set or not numeric: keep 0 and show the empty panel
        }
        if (posicaoComboOrigem == 1) {
            // For single-currency origins (1 and 2) and for the empty case, the both-currency
            // percentages are cleared so stale splits are not kept in the model.
            this.painelAquisicaoAmbasMoedas.limparPercental();
            this.flipOrigemRendimentos.exibeComponenteA();
            this.painelAquisicaoMoedaNacional.associarInformacao();
            setVisibilidadeCotacaoDolar(true);
        } else if (posicaoComboOrigem == 2) {
            this.painelAquisicaoAmbasMoedas.limparPercental();
            this.flipOrigemRendimentos.exibeComponenteB();
            this.painelAquisicaoMoedaEstrangeira.associarInformacao();
            setVisibilidadeCotacaoDolar(false);
        } else if (posicaoComboOrigem == 3) {
            // Code 3 is written back to the field before the percentages are recomputed with
            // atualizarPercentualAquisicaoMoeda(true), and only then is the both-currency panel
            // shown and bound.
            this.alienacaoBemMovel.getBemMovel().getAquisicao().getOrigemRendimentos().setConteudo(3);
            this.painelAquisicaoAmbasMoedas.atualizarPercentualAquisicaoMoeda(true);
            this.flipOrigemRendimentos.exibeComponenteC();
            this.painelAquisicaoAmbasMoedas.associarInformacao();
            setVisibilidadeCotacaoDolar(true);
        } else {
            this.painelAquisicaoAmbasMoedas.limparPercental();
            this.flipOrigemRendimentos.exibeComponenteD();
            setVisibilidadeCotacaoDolar(false);
        }
    }

    /**
     * Same GroupLayout size encoding as elsewhere: -2 PREFERRED_SIZE, -1 DEFAULT_SIZE, 32767
     * Short.MAX_VALUE.
     */
    private void initComponents() {
        this.jPanel2 = new JPanel();
        this.jLabel1 = new JLabel();
        this.edtEspecificacao = new JEditAlfa();
        this.pnlAquisicao = new JPanel();
        this.jLabel3 = new JLabel();
        this.edtDataAquisicao = new JEditData();
        this.jLabel8 = new JLabel();
        this.lblCotacaoDolar = new JLabel();
        this.flipOrigemRendimentos = new JFlipComponentes();
        this.edtCotacaoDolar = new JEditValor();
        this.edtMoeda = new JEditAlfa();
        this.chkResidenteBrasilAplicacaoExterior = new JCheckBox();
        setBackground(new Color(254, 254, 254));
        this.jPanel2.setBackground(new Color(255, 255, 255));
        this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Identificação", 0, 0, new Font("Dialog", 0, 12), new Color(0, 74, 106)));
        this.jLabel1.setText("<html>Especificação <font color=red>*</font></html>");
        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(this.jLabel1, -2, -1, -2).addComponent(this.edtEspecificacao, -2, 517, -2)).addContainerGap(-1, 32767)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(this.jLabel1, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.edtEspecificacao, -2, -1, -2).addContainerGap(-1, 32767)));
        this.edtEspecificacao.getAccessibleContext().setAccessibleName("Especificação");
        this.edtEspecificacao.getAccessibleContext().setAccessibleDescription("");
        this.pnlAquisicao.setBackground(new Color(255, 255, 255));
        this.pnlAquisicao.setBorder(BorderFactory.createTitledBorder(null, "Aquisição", 0, 0, new Font("Dialog", 0, 12), new Color(0, 74, 106)));
        this.jLabel3.setText("<html>Data de Aquisição <font color=red>*</font></html>");
        this.jLabel8.setText("<html>Moeda Estrangeira <font color=red>*</font></html>");
        this.lblCotacaoDolar.setText("<html>Cotação da moeda estrangeira na data de aquisição <font color=red>*</font></html>");
        // Flip slots map to origin codes: A = national (1), B = foreign (2), C = both (3), D =
        // empty (anything else), matching the branches of atualizaSubPainelOrigemRendimentos.
        this.flipOrigemRendimentos.setComponenteA(this.painelAquisicaoMoedaNacional);
        this.flipOrigemRendimentos.setComponenteB(this.painelAquisicaoMoedaEstrangeira);
        this.flipOrigemRendimentos.setComponenteC(this.painelAquisicaoAmbasMoedas);
        this.flipOrigemRendimentos.setComponenteD(this.painelVazio);
        // The flip container itself takes no focus, so tab traversal goes into the fields of the
        // visible subpanel instead.
        this.flipOrigemRendimentos.setFocusable(false);
        this.chkResidenteBrasilAplicacaoExterior.setBackground(Color.white);
        this.chkResidenteBrasilAplicacaoExterior.setText("<html>Contribuinte é Pessoa física residente no País e o bem é aplicação financeira, entidade controlada ou trust no exterior?</html>");
        this.chkResidenteBrasilAplicacaoExterior.setOpaque(true);
        GroupLayout pnlAquisicaoLayout = new GroupLayout(this.pnlAquisicao);
        this.pnlAquisicao.setLayout(pnlAquisicaoLayout);
        // The flip spans the full width, while the currency (425), quote (131), date (139) and
        // checkbox (470) columns have fixed pixel widths, and a zero-to-max gap absorbs the
        // remaining width.
        pnlAquisicaoLayout.setHorizontalGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlAquisicaoLayout.createSequentialGroup().addContainerGap().addGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.LEADING).addComponent(this.flipOrigemRendimentos, -1, -1, 32767).addGroup(pnlAquisicaoLayout.createSequentialGroup().addGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlAquisicaoLayout.createSequentialGroup().addGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.LEADING).addComponent(this.jLabel8, -2, -1, -2).addComponent(this.edtMoeda, -2, 425, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.LEADING).addComponent(this.edtCotacaoDolar, -2, 131, -2).addComponent(this.lblCotacaoDolar, -2, -1, -2))).addGroup(pnlAquisicaoLayout.createSequentialGroup().addGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.LEADING).addComponent(this.edtDataAquisicao, -2, 139, -2).addComponent(this.jLabel3, -2, -1, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.chkResidenteBrasilAplicacaoExterior, -2, 470, -2))).addGap(0, 0, 32767))).addContainerGap()));
        // The checkbox is fixed at 45 pixels high so its wrapped HTML text fits beside the date.
        // The 24-pixel gap drops the currency editor below its label so it lines up with the quote
        // editor in the non-resizable trailing group.
        pnlAquisicaoLayout.setVerticalGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlAquisicaoLayout.createSequentialGroup().addContainerGap().addGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.TRAILING).addGroup(pnlAquisicaoLayout.createSequentialGroup().addComponent(this.jLabel3, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.edtDataAquisicao, -2, -1, -2)).addComponent(this.chkResidenteBrasilAplicacaoExterior, -2, 45, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(pnlAquisicaoLayout.createParallelGroup(Alignment.TRAILING, false).addGroup(pnlAquisicaoLayout.createSequentialGroup().addComponent(this.lblCotacaoDolar, -2, 0, 32767).addGap(8, 8, 8).addComponent(this.edtCotacaoDolar, -2, -1, -2)).addComponent(this.jLabel8, Alignment.LEADING, -2, -1, -2).addGroup(Alignment.LEADING, pnlAquisicaoLayout.createSequentialGroup().addGap(24, 24, 24).addComponent(this.edtMoeda, -2, -1, -2))).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.flipOrigemRendimentos, -1, -1, 32767).addContainerGap()));
        this.edtDataAquisicao.getAccessibleContext().setAccessibleName("Data de Aquisição");
        this.edtDataAquisicao.getAccessibleContext().setAccessibleDescription("");
        this.edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação do dolar na data de aquisição");
        this.edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
        this.edtMoeda.getAccessibleContext().setAccessibleName("Moeda Estrangeira");
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.jPanel2, -1, -1, 32767).addComponent(this.pnlAquisicao, -1, -1, 32767));
        // Unlike the identification panel, pnlAquisicao stretches vertically, so the flip area
        // receives the extra height of the window.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.jPanel2, -2, -1, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.pnlAquisicao, -1, -1, 32767).addContainerGap()));
    }
}
