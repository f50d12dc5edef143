/*
 * Shows the identification and acquisition data of a movable asset being disposed of, for a
 * domestic asset, as a read-and-edit Swing form. The constructor must build the widgets in
 * initComponents before associarInformacao hands each editor its model field, because every editor
 * field is null until initComponents creates it. The four editors cover the specification, the
 * public-registry yes/no flag, the acquisition date and the acquisition cost, all taken from the
 * alienation's movable asset. The window subtitle is set once from the unformatted specification
 * after binding.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.identificacao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.util.IRPFUtil;

public class PainelIdentificacaoBrasil extends JPanel {
    /**
     * Model passed in by the caller; every editor reads and writes through the objects reached
     * from it, so the panel holds no copy of the values.
     */
    private AlienacaoBemMovel alienacaoBemMovel;
    private JEditValor edtCustoAquisicao;
    private JEditData edtDataAquisicao;
    private JEditAlfa edtEspecificacao;
    private JEditAlfa grpSujeitoRegistroPublico;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel2;
    private JPanel jPanel3;

    /**
     * Call order matters: initComponents creates the editors, associarInformacao binds them, and
     * only then is the subtitle read from the model.
     */
    public PainelIdentificacaoBrasil(AlienacaoBemMovel alienacaoBemMovel) {
        this.alienacaoBemMovel = alienacaoBemMovel;
        initComponents();
        associarInformacao();
        // The subtitle is computed only here, so later edits to the specification do not change it
        // while this panel is open.
        ControladorGui.atualizarSubtitulo(alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado());
    }

    /**
     * Public so a caller can re-bind the editors to the same model objects; each call replaces the
     * Informacao held by every one of the four editors.
     */
    public void associarInformacao() {
        edtEspecificacao.setInformacao(alienacaoBemMovel.getBemMovel().getEspecificacao());
        // The logical registry flag is wrapped in an alphanumeric view with the labels "Sim" and
        // "Não" so a JEditAlfa can display and edit it.
        grpSujeitoRegistroPublico.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getBemMovel().getSujeitoRegistroPublico(), "Sim", "Não", true));
        // Date and cost come from the asset's own acquisition object, reached through
        // getBemMovel(), not from the alienation's getAquisicao().
        edtDataAquisicao.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getDataAquisicao());
        edtCustoAquisicao.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicao());
    }

    /**
     * In the GroupLayout calls, -2 is GroupLayout.PREFERRED_SIZE, -1 is GroupLayout.DEFAULT_SIZE
     * and 32767 is Short.MAX_VALUE, so a (-2, n, -2) triple pins a component to exactly n pixels.
     */
    private void initComponents() {
        this.jPanel2 = new JPanel();
        this.jLabel2 = new JLabel();
        this.jLabel1 = new JLabel();
        this.edtEspecificacao = new JEditAlfa();
        this.grpSujeitoRegistroPublico = new JEditAlfa();
        this.jPanel3 = new JPanel();
        this.jLabel3 = new JLabel();
        this.jLabel4 = new JLabel();
        this.edtDataAquisicao = new JEditData();
        this.edtCustoAquisicao = new JEditValor();
        setBackground(new Color(254, 254, 254));
        this.jPanel2.setBackground(new Color(255, 255, 255));
        // In the titled border, 0 and 0 are the default title justification and position, and the
        // font style 0 is Font.PLAIN.
        this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Identificação", 0, 0, new Font("Dialog", 0, 12), new Color(0, 74, 106)));
        this.jLabel2.setText("<html>Sujeito a Registro Público?  <font color=red>*</font></html>");
        this.jLabel1.setText("<html>Especificação <font color=red>*</font></html>");
        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        // The specification editor is fixed at 517 pixels wide; the trailing container gap can
        // grow to 32767, so extra width goes to the right margin instead of stretching the fields.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(this.jLabel2, -2, -1, -2).addComponent(this.jLabel1, -2, -1, -2).addComponent(this.edtEspecificacao, -2, 517, -2).addComponent(this.grpSujeitoRegistroPublico, -2, -1, -2)).addContainerGap(-1, 32767)));
        // The zero-size gap places the registry editor directly under its label, while the
        // UNRELATED gap separates it from the specification editor above.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap(14, 32767).addComponent(this.jLabel1, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.edtEspecificacao, -2, -1, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.jLabel2, -2, -1, -2).addGap(0, 0, 0).addComponent(this.grpSujeitoRegistroPublico, -2, -1, -2).addContainerGap()));
        this.edtEspecificacao.getAccessibleContext().setAccessibleName("Especificação");
        this.edtEspecificacao.getAccessibleContext().setAccessibleDescription("");
        this.jPanel3.setBackground(new Color(255, 255, 255));
        this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Aquisição", 0, 0, new Font("Dialog", 0, 12), new Color(0, 74, 106)));
        this.jLabel3.setText("<html>Data de Aquisição <font color=red>*</font></html>");
        this.jLabel4.setText("<html>Custo de Aquisição - (R$) <font color=red>*</font></html>");
        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        // A fixed 69-pixel gap puts the cost column beside the date column, and each editor is
        // pinned at 139 pixels.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addComponent(this.edtDataAquisicao, -2, 139, -2).addComponent(this.jLabel3, -2, -1, -2)).addGap(69, 69, 69).addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addComponent(this.jLabel4, -2, -1, -2).addComponent(this.edtCustoAquisicao, -2, 139, -2)).addContainerGap(340, 32767)));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE).addComponent(this.jLabel3, -2, -1, -2).addComponent(this.jLabel4, -2, -1, -2)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE).addComponent(this.edtDataAquisicao, -2, -1, -2).addComponent(this.edtCustoAquisicao, -2, -1, -2)).addContainerGap(-1, 32767)));
        this.edtDataAquisicao.getAccessibleContext().setAccessibleName("Data de Aquisição");
        this.edtDataAquisicao.getAccessibleContext().setAccessibleDescription("");
        this.edtCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição");
        this.edtCustoAquisicao.getAccessibleContext().setAccessibleDescription("");
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both titled subpanels stretch to the full width of this panel.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.jPanel2, -1, -1, 32767).addComponent(this.jPanel3, -1, -1, 32767));
        // Vertically, the two subpanels keep their preferred heights and are stacked with an
        // UNRELATED gap, so any extra height stays empty below them.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.jPanel2, -2, -1, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.jPanel3, -2, -1, -2)));
    }
}
