/*
 * A small panel meant for a JDialog that tells the user a gov.br login is needed to import
 * Carnê-Leão data. It offers one button to proceed. Pressing the button records OPT_GOVBR and
 * hides the dialog, and the caller then reads getOpcaoSelecionada. Layout uses the org.jdesktop
 * GroupLayout and LayoutStyle classes, whose add calls play the role of addComponent and addGroup
 * in the javax.swing version.
 */
package serpro.ppgd.irpf.gui.rendpf.nuvem;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.ConstantesGlobaisGUI;
import serpro.ppgd.infraestrutura.util.FontesUtil;

public class PainelLoginGovBrOuCodigoAcesso extends JPanel {


    private static final long serialVersionUID = 1L;
    public static final int OPT_CANCELAR = 0;
    public static final int OPT_GOVBR = 1;
    public static final int OPT_CODIGO = 2;

    /**
     * Zero equals OPT_CANCELAR, so a dialog closed without the button reports cancel.
     */
    private int opcaoSelecionada = 0;

    private JButton btnLoginGov;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;


    /**
     * Creates new form PainelLoginGovBrOuCodigoAcesso
     */
    public PainelLoginGovBrOuCodigoAcesso() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel7 = new JLabel();
        jPanel3 = new JPanel();
        jPanel2 = new JPanel();
        btnLoginGov = new JButton();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        jPanel1.setBackground(new Color(241, 245, 249));
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setForeground(new Color(255, 255, 255));

        jLabel7.setFont(FontesUtil.FONTE_NORMAL);
        jLabel7.setForeground(ConstantesGlobaisGUI.COR_AZUL_ESCURO);
        // The HTML wrapper lets the label wrap its text and keeps the bold markup.
        jLabel7.setText("<html><center><p>Para importar as informações do Carnê-Leão, é necessário entrar com a conta <b>gov.br</b>.</p></center></html>");
        jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The message label is at least 445 wide and 54 high, and can grow in both directions.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel7, GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel7, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)
        );

        jPanel3.setBackground(new Color(241, 245, 249));
        jPanel3.setForeground(new Color(255, 255, 255));

        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setForeground(new Color(255, 255, 255));

        btnLoginGov.setMnemonic('g');
        btnLoginGov.setText("Entrar com gov.br");
        btnLoginGov.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLoginGovActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The button is placed with a fixed 136-pixel left gap and a trailing gap of at least 144,
        // which roughly centres it.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(136, 136, 136)
                .add(btnLoginGov)
                .addContainerGap(144, Short.MAX_VALUE))
        );
        // The button is fixed at 26 high. A gap of preferred size 6 below it can stretch.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(btnLoginGov, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .add(0, 6, Short.MAX_VALUE))
        );

        // jPanel2 is added to jPanel3 under jPanel3's default layout, a FlowLayout for a plain
        // JPanel, with no constraints.
        jPanel3.add(jPanel2);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // A stretchable gap at the top pushes the message and the 42-pixel button strip toward the
        // bottom of the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The root is assumed to be a JDialog. It is hidden, not disposed, so the caller can still
     * read the choice.
     */
    private void btnLoginGovActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLoginGovActionPerformed
        opcaoSelecionada = OPT_GOVBR;
        ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
    }//GEN-LAST:event_btnLoginGovActionPerformed

    public int getOpcaoSelecionada() {
        return opcaoSelecionada;
    }

}
