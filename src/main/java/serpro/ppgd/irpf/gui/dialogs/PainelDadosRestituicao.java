/*
 * Builds the panel that confirms the refund data: the taxpayer's CPF and name, the refund amount
 * and effective rate taken from the declaration summary, a SubPainelDadosBancarios bound to the
 * declaration, and Ok, Cancelar and Ajuda buttons. The constructor that takes a declaration
 * creates the components, binds the subpanel, fills the labels and then limits focus traversal on
 * the buttons to TAB; the no-argument constructor only creates the components with placeholder
 * texts. Ok sets opcao to 1 and hides the enclosing JDialog, while Cancelar only hides it. The
 * public message constants are loaded once, at class initialisation, and are not read anywhere in
 * this class.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaMensagens;
import serpro.ppgd.irpf.util.MensagemUtil;

public class PainelDadosRestituicao extends JPanel
{

    private static final long serialVersionUID = 1L;
    /**
     * Same help topic as the automatic-debit panel; it is registered on the panel and on btnAjuda,
     * which has no ActionListener here.
     */
    private static final String HELP_ID = "Fichas da Declaração/Resumo da Declaração/Informações Bancárias";
    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnOk;
    private JPanel jPanel2;
    private JLabel lblAliquotaEfetiva;
    private JLabel lblCPFContribuinte;
    private JLabel lblImpostoRestituir;
    private JLabel lblNomeContribuinte;
    private SubPainelDadosBancarios subPainelDadosBancarios;
    /**
     * Starts at -1 and only btnOkActionPerformed sets it, to 1; Cancelar leaves it at -1.
     */
    protected int opcao = -1;
    /**
     * Evaluated once when the class is initialised; an exception thrown by a lookup here surfaces
     * as ExceptionInInitializerError on first use of the class.
     */
    public static final String TEXTO_EXP_1 = MensagemUtil.getMensagem("texto_explicativo_restituicao_1");
    public static final String TEXTO_EXP_2 = MensagemUtil.getMensagem("texto_explicativo_restituicao_2");
    public static final String TEXTO_EXP_PIX = CadastroTabelasIRPF.recuperarMensagemHTML(CodigoTabelaMensagens.CODIGO_00507);
    public static final String TEXTO_CODIGO_BANCO = MensagemUtil.getMensagem("texto_codigo_banco");

    public PainelDadosRestituicao(final DeclaracaoIRPF dec)
    {
        // Must come first because every later step dereferences components created in
        // initComponents.
        this.initComponents();
        this.configurarSubPainelDadosBancarios(dec);

        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(this.btnAjuda, HELP_ID);

        // The summary's formatted refund value follows a bold label and a literal "R$ " prefix.
        this.lblImpostoRestituir.setText("<html><b>Imposto a Restituir:</b>  R$ " + dec.getResumo().getCalculoImposto().getImpostoRestituir().formatado() + "</html>");
        // A literal percent sign is appended after the formatted effective rate.
        this.lblAliquotaEfetiva.setText("<html><b>Alíquota Efetiva:</b>  " + dec.getResumo().getCalculoImposto().getAliquotaEfetiva().formatado() + "%</html>");
        this.lblCPFContribuinte.setText("<html><b>CPF:</b> " + dec.getIdentificadorDeclaracao().getCpf().formatado() + "</html>");
        this.lblNomeContribuinte.setText("<html><b>Nome:</b> " + dec.getIdentificadorDeclaracao().getNome().formatado() + "</html>");

        // Runs last, once the buttons exist; it is not called by the no-argument constructor.
        this.inibirEnterNavegacaoFocoBotoes();
    }

    private void configurarSubPainelDadosBancarios(final DeclaracaoIRPF dec)
    {
        // Unlike the automatic-debit panel, the first configurarTela argument is false here.
        this.subPainelDadosBancarios.configurarTela(false, false);
        this.subPainelDadosBancarios.setDeclaracao(dec);
        this.subPainelDadosBancarios.configurarComponentes();
    }

    /** Creates new form PainelDadosRestituicao */
    public PainelDadosRestituicao()
    {
        // Leaves the placeholder label texts, an unbound bank subpanel, no help registration and
        // the buttons' default traversal keys.
        this.initComponents();
    }

    private void inibirEnterNavegacaoFocoBotoes()
    {
        // Somente TAB avança o foco a partir dos botões
        final Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
        // Modifier 0 means plain TAB only; backward traversal keys are not touched, and the one
        // set instance is shared by all three buttons.
        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        this.btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        this.btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        this.btnAjuda.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
    }

    private void initComponents()
    {

        this.lblCPFContribuinte = new JLabel();
        this.lblNomeContribuinte = new JLabel();
        this.lblImpostoRestituir = new JLabel();
        this.lblAliquotaEfetiva = new JLabel();
        this.jPanel2 = new JPanel();
        this.btnOk = new JButton();
        this.btnCancelar = new JButton();
        this.btnAjuda = new JButton();
        this.subPainelDadosBancarios = new SubPainelDadosBancarios();

        this.setBackground(new Color(241, 245, 249));
        this.setName(""); // NOI18N

        // Placeholder texts shown until the declaration constructor overwrites them.
        this.lblCPFContribuinte.setText("CPF: 999.999.999-99");

        this.lblNomeContribuinte.setText("Nome: Contribuinte de Testes Com Sobrenomes Grande Demais da Comta");

        this.lblImpostoRestituir.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblImpostoRestituir.setText("Imposto a Restituir:  R$ 99.999.999.999,99");

        this.lblAliquotaEfetiva.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblAliquotaEfetiva.setText("Alíquota Efetiva:  100,00 %");

        this.jPanel2.setBackground(new Color(241, 245, 249));

        this.btnOk.setMnemonic('o');
        this.btnOk.setText("Ok");
        this.btnOk.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent evt)
            {
                PainelDadosRestituicao.this.btnOkActionPerformed(evt);
            }
        });

        this.btnCancelar.setMnemonic('c');
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent evt)
            {
                PainelDadosRestituicao.this.btnCancelarActionPerformed(evt);
            }
        });

        this.btnAjuda.setMnemonic('a');
        this.btnAjuda.setText("Ajuda");

        final GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        // Unlike the automatic-debit panel there is no linkSize: widths are fixed individually at
        // 86, 88 and 80 pixels after a 34-pixel left offset.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel2Layout.createSequentialGroup().add(34, 34, 34).add(this.btnOk, -2, 86, -2).addPreferredGap(LayoutStyle.RELATED).add(this.btnCancelar, -2,
                        88, -2).addPreferredGap(LayoutStyle.RELATED).add(this.btnAjuda, -2, 80, -2).addContainerGap(31, Short.MAX_VALUE)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(this.btnOk).add(
                        this.btnCancelar).add(this.btnAjuda)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, CPF/name and refund/rate form two rows of labels, the bank subpanel is
        // indented 99 pixels, and the button strip 186 pixels.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                layout.createSequentialGroup().add(99, 99, 99).add(this.subPainelDadosBancarios, -2, -1, -2)).add(
                                layout.createSequentialGroup().addContainerGap().add(
                                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                                layout.createSequentialGroup().add(this.lblCPFContribuinte).add(18, 18, 18).add(this.lblNomeContribuinte)).add(
                                                layout.createSequentialGroup().add(this.lblImpostoRestituir).add(27, 27, 27).add(this.lblAliquotaEfetiva))))
                                .add(layout.createSequentialGroup().add(186, 186, 186).add(this.jPanel2, -2, -1, -2))).addContainerGap(28, Short.MAX_VALUE)));

        // In the non-resizable row group, the rate label is fixed at 20 pixels while the refund
        // label may stretch to the row height; the bank subpanel is fixed at 333 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                GroupLayout.TRAILING,
                layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblCPFContribuinte).add(
                        this.lblNomeContribuinte)).addPreferredGap(LayoutStyle.RELATED).add(
                        layout.createParallelGroup(GroupLayout.LEADING, false).add(this.lblImpostoRestituir, -1, -1, Short.MAX_VALUE).add(this.lblAliquotaEfetiva,
                                -2, 20, -2)).addPreferredGap(LayoutStyle.RELATED).add(this.subPainelDadosBancarios, -2, 333, -2).addPreferredGap(LayoutStyle.UNRELATED)
                        .add(this.jPanel2, -2, -1, -2).addContainerGap(38, Short.MAX_VALUE)));

        this.getAccessibleContext().setAccessibleName(""); // NOI18N
    }

    private void btnOkActionPerformed(final ActionEvent evt)
    {
        this.opcao = 1;
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Only hides the dialog without disposing it; opcao keeps whatever value it had.
     */
    private void btnCancelarActionPerformed(final ActionEvent evt)
    {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

}
