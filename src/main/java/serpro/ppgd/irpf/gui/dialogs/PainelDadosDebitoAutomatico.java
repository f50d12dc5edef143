/*
 * Builds the panel for confirming automatic debit of the tax due. It shows the taxpayer's CPF and
 * name, a notice with the debit deadline date, a SubPainelDadosBancarios bound to the declaration,
 * and Ok, Cancelar and Ajuda buttons. The constructor first creates every component in
 * initComponents and only then binds the declaration and replaces the placeholder label texts. Ok
 * sets opcao to 1 and hides the enclosing JDialog, while Cancelar only hides it, so opcao tells
 * afterwards which of the two closed the dialog. getPreferredSize is a separate helper that
 * measures an HTML label for a given width or height.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.View;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;

public class PainelDadosDebitoAutomatico extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * The constructor registers this help topic on both the panel and btnAjuda; btnAjuda gets no
     * ActionListener in this class.
     */
    private static final String HELP_ID = "Fichas da Declaração/Resumo da Declaração/Informações Bancárias";
    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnOk;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblCPFContribuinte;
    private JLabel lblNomeContribuinte;
    private SubPainelDadosBancarios subPainelDadosBancarios;

    /**
     * Starts at -1 and is changed only by btnOkActionPerformed, to 1; Cancelar and any other way
     * of hiding the dialog leave it at -1.
     */
    protected int opcao = -1;

    public PainelDadosDebitoAutomatico(final DeclaracaoIRPF dec)
    {
        // Must run first, since the next calls and the setText lines dereference fields that
        // initComponents creates; reordering would throw NullPointerException.
        this.initComponents();
        this.configurarSubPainelDadosBancarios(dec);

        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(this.btnAjuda, HELP_ID);

        // Overwrites the design-time placeholder with an HTML label whose "CPF:" prefix is bold.
        this.lblCPFContribuinte.setText("<html><b>CPF:</b> " + dec.getIdentificadorDeclaracao().getCpf().formatado() + "</html>");
        this.lblNomeContribuinte.setText("<html><b>Nome:</b> " + dec.getIdentificadorDeclaracao().getNome().formatado() + "</html>");
    }

    private void configurarSubPainelDadosBancarios(final DeclaracaoIRPF dec)
    {
        // Same three-step setup as in PainelDadosRestituicao except that the first configurarTela
        // argument is true here instead of false.
        this.subPainelDadosBancarios.configurarTela(true, false);
        this.subPainelDadosBancarios.setDeclaracao(dec);
        this.subPainelDadosBancarios.configurarComponentes();
    }

    private void initComponents()
    {
        this.jPanel2 = new JPanel();
        // Minimum and preferred size 0 with maximum width 32767 make horizontal glue; with filler2
        // on the other side it centres jPanel1 inside jPanel2.
        this.filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        this.jPanel1 = new JPanel();
        this.btnOk = new JButton();
        this.btnCancelar = new JButton();
        this.btnAjuda = new JButton();
        this.filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        this.lblCPFContribuinte = new JLabel();
        this.lblNomeContribuinte = new JLabel();
        this.jLabel1 = new JLabel();
        this.subPainelDadosBancarios = new SubPainelDadosBancarios();

        this.setBackground(new Color(241, 245, 249));

        this.jPanel2.setBackground(new Color(241, 245, 249));
        this.jPanel2.setOpaque(false);
        // Axis value 2 is BoxLayout.LINE_AXIS, so filler1, jPanel1 and filler2 are laid out in a
        // row in text direction.
        this.jPanel2.setLayout(new BoxLayout(this.jPanel2, 2));
        this.jPanel2.add(this.filler1);

        this.jPanel1.setOpaque(false);

        this.btnOk.setMnemonic('o');
        this.btnOk.setText("Ok");
        this.btnOk.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent evt)
            {
                PainelDadosDebitoAutomatico.this.btnOkActionPerformed(evt);
            }
        });

        this.btnCancelar.setMnemonic('c');
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent evt)
            {
                PainelDadosDebitoAutomatico.this.btnCancelarActionPerformed(evt);
            }
        });

        this.btnAjuda.setMnemonic('a');
        this.btnAjuda.setText("Ajuda");

        final GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        // Size arguments -2, 82, -2 mean minimum and maximum are the preferred size, fixing btnOk
        // at 82 pixels wide.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(
                this.btnOk, -2, 82, -2).addPreferredGap(LayoutStyle.RELATED).add(this.btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(this.btnAjuda)
                .addContainerGap()));

        // Gives all three buttons the width of the widest, so Cancelar and Ajuda are at least as
        // wide as Ok's 82 pixels.
        jPanel1Layout.linkSize(new Component[] { this.btnAjuda, this.btnCancelar, this.btnOk }, GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(
                jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.btnOk).add(this.btnCancelar).add(this.btnAjuda)).addContainerGap()));

        jPanel1Layout.linkSize(new Component[] { this.btnAjuda, this.btnCancelar, this.btnOk }, GroupLayout.VERTICAL);

        this.jPanel2.add(this.jPanel1);
        this.jPanel2.add(this.filler2);

        // Placeholder text only; the constructor replaces it with the declaration's CPF.
        this.lblCPFContribuinte.setText("CPF: 999.999.999.-99");

        this.lblNomeContribuinte.setText("Nome: Contribuinte de Testes Com Sobrenomes Grande Demais Da Conta");

        // The deadline date is read once, when the panel is built, and the HTML wrapper lets the
        // br tag split the notice into two lines.
        this.jLabel1.setText("<HTML>Você optou pelo débito automático do valor de imposto.<br>Esse débito poderá ocorrer a partir da primeira quota, desde que a declaração seja transmitida até o dia "
                + TabelaDatasIRPF.ConstantesDatas.dataLimiteDebitoAutomatico.getDataFormatada() + ".</HTML>");
        this.jLabel1.setVerticalAlignment(SwingConstants.BOTTOM);

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the name label stretches after an 18-pixel gap from the CPF; the bank
        // subpanel is indented 67 pixels and the button strip 30 pixels with a fixed width of 612.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                layout.createSequentialGroup().add(this.lblCPFContribuinte).add(18, 18, 18).add(this.lblNomeContribuinte, -1, 524,
                                        Short.MAX_VALUE)).add(this.jLabel1, -1, -1, Short.MAX_VALUE))).add(
                layout.createSequentialGroup().add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                layout.createSequentialGroup().add(67, 67, 67).add(this.subPainelDadosBancarios, -2, -1, -2)).add(
                                layout.createSequentialGroup().add(30, 30, 30).add(this.jPanel2, -2, 612, -2))).add(0, 0, Short.MAX_VALUE)));

        // Vertically, the bank subpanel is fixed at 344 pixels and the button strip at 46,
        // separated by an 18-pixel gap.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblCPFContribuinte).add(
                        this.lblNomeContribuinte)).addPreferredGap(LayoutStyle.UNRELATED).add(this.jLabel1).addPreferredGap(LayoutStyle.RELATED).add(
                        this.subPainelDadosBancarios, -2, 344, -2).add(18, 18, 18).add(this.jPanel2, -2, 46, -2).addContainerGap(31, Short.MAX_VALUE)));
    }

    /**
     * Requires the root of this panel to be a JDialog, else the cast throws ClassCastException;
     * the dialog is hidden, not disposed, and opcao stays unchanged.
     */
    private void btnCancelarActionPerformed(final ActionEvent evt)
    {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    private void btnOkActionPerformed(final ActionEvent evt)
    {
        // Set before hiding, so code that resumes once the dialog is hidden already sees 1.
        this.opcao = 1;
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Retorna a área necessária para exibir um texto em um label html
     *
     * @param label Label que contém o texto a ser exibido
     * @param flagCol Indica se o tamanho informado é a largura (true) ou a altura (false)
     * @param size Largura ou altura disponível para o texto
     */
    public Dimension getPreferredSize(final JLabel label, final boolean flagCol, final int size)
    {
        // The "html" client property holds the View that Swing installs when the label text is
        // HTML; for plain text it is null and the next line throws NullPointerException.
        final View view = (View) label.getClientProperty("html");
        // With flagCol true the width is fixed to size and height left at 0, so the Y span below
        // gives the wrapped height; e.g. size 400 yields the text's height when wrapped at 400
        // pixels.
        view.setSize(flagCol ? size : 0f, flagCol ? 0f : size);

        final float w = view.getPreferredSpan(View.X_AXIS);
        final float h = view.getPreferredSpan(View.Y_AXIS);

        // Rounding up, e.g. 120.3 to 121, keeps the last fraction of a pixel from being clipped.
        return new Dimension((int) Math.ceil(w), (int) Math.ceil(h));
    }

}
