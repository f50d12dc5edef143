/*
 * Shows the Brazilian address of the property held by an AlienacaoBemImovel as a form of editors
 * for tipo logradouro, logradouro, número, complemento, bairro, UF, município and CEP. The
 * constructor stores the AlienacaoBemImovel, then builds and lays out the widgets in
 * initComponents. It then calls associarInformacao, which hands each editor its value from
 * getBemImovel().getEndereco(). The stored AlienacaoBemImovel is the only state the two methods
 * share. The widgets must exist before associarInformacao runs, because it dereferences every
 * editor field.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.identificacao;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCEP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.util.IRPFUtil;

public class PainelEnderecoBrasil extends JPanel {

    private static final long serialVersionUID = 1L;
    private JEditAlfa edtBairro;
    private JEditCEP edtCEP;
    private JEditAlfa edtComplemento;
    private JEditAlfa edtLogradouro;
    private JEditAlfa edtMunicipio;
    private JEditAlfa edtNumero;
    private JEditAlfa edtTipoLogradouro;
    private JEditAlfa edtUF;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel lblBairro;
    private JLabel lblCEP;
    private JLabel lblComplemento;
    private JLabel lblMunicipio;
    private JLabel lblNumero;
    private JLabel lblUF;
    /**
     * Source of every value the editors show. It is set once in the constructor and is read only
     * by associarInformacao.
     */
    private AlienacaoBemImovel alienacaoBemImovel;

    public PainelEnderecoBrasil(AlienacaoBemImovel alienacaoBemImovel) {
        // The field is assigned before associarInformacao reads it. initComponents must run first
        // because the editor fields stay null until it creates them, so swapping the two calls
        // would throw a NullPointerException.
        this.alienacaoBemImovel = alienacaoBemImovel;
        initComponents();
        associarInformacao();
    }

    /**
     * Public, and it walks getBemImovel().getEndereco() again on every call, so a later call
     * points the editors at whatever endereco that chain returns then. No step is null-guarded: a
     * null AlienacaoBemImovel, bem imóvel or endereco throws a NullPointerException before any
     * later editor is set.
     */
    public void associarInformacao() {
        edtTipoLogradouro.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getTipoLogradouro());
        edtLogradouro.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getLogradouro());
        edtNumero.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getNumero());
        edtComplemento.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getComplemento());
        edtBairro.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getBairro());
        // Unlike the plain text fields above, UF and município are not passed as they are. They go
        // through IRPFUtil.getCodigoAsAlfa with the arguments 1 and true, and each editor receives
        // that call's result.
        edtUF.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemImovel.getBemImovel().getEndereco().getUf(), 1, true));
        edtMunicipio.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemImovel.getBemImovel().getEndereco().getMunicipio(), 1, true));
        // CEP is the only value here given to a JEditCEP rather than a JEditAlfa, and it is passed
        // straight from the endereco.
        edtCEP.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getCep());

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings(
    { "unchecked",
        "rawtypes"})
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        edtLogradouro = new JEditAlfa();
        lblNumero = new JLabel();
        edtNumero = new JEditAlfa();
        lblComplemento = new JLabel();
        edtComplemento = new JEditAlfa();
        lblBairro = new JLabel();
        edtBairro = new JEditAlfa();
        lblUF = new JLabel();
        lblCEP = new JLabel();
        lblMunicipio = new JLabel();
        edtCEP = new JEditCEP();
        edtTipoLogradouro = new JEditAlfa();
        edtUF = new JEditAlfa();
        edtMunicipio = new JEditAlfa();
        setBackground(new java.awt.Color(254, 254, 254));
        // Labels are HTML so that required fields can carry a red asterisk. Here that marks tipo
        // logradouro, logradouro, UF, município and CEP, while número, complemento and bairro have
        // none.
        jLabel5.setText("<html>Tipo logradouro <font color=red>*</font></html>");
        jLabel6.setText("<html>Logradouro <font color=red>*</font></html>");
        lblNumero.setText("<html>N\u00famero</html>");
        lblComplemento.setText("<html>Complemento</html>");
        lblBairro.setText("<html>Bairro/Distrito</html>");
        lblUF.setText("<html>UF <font color=red>*</font></html>");
        lblCEP.setText("<html>CEP <font color=red>*</font></html>");
        lblMunicipio.setText("<html>Munic\u00edpio <font color=red>*</font></html>");
        // The layout is bound to this panel, and GroupLayout adds each component to the panel when
        // the component is placed in a group. Any widget left out of the groups below would
        // therefore not appear.
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there are two columns. The left one holds tipo logradouro, número, UF and
        // CEP, with the CEP editor fixed at 162 px, followed by a 34 px gap. The right column is a
        // non-resizable parallel group, so logradouro and município, whose maximum is
        // Short.MAX_VALUE, stretch to the width of the complemento row (258 px) plus the bairro
        // row (preferred 264 px). A trailing container gap of at least 171 px follows.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblCEP, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblUF, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtCEP, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE).addComponent(edtTipoLogradouro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtUF, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(34, 34, 34).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblMunicipio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblComplemento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtComplemento, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtBairro, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE))).addComponent(edtLogradouro, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(edtMunicipio, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)))).addContainerGap(171, Short.MAX_VALUE)));
        // Vertically the rows run as follows: the two logradouro labels, a 9 px gap, then their
        // editors. Next, número sits beside the complemento and bairro labels and editors, whose
        // stack ends with the município label next to the UF label. Then come the UF and município
        // editors, a 20 px gap, and CEP alone at the bottom with at least 14 px below.
        // Side-by-side labels share a baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(9, 9, 9).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(edtLogradouro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtTipoLogradouro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblUF, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblComplemento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(edtComplemento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtBairro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblMunicipio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(edtUF, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtMunicipio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(20, 20, 20).addComponent(lblCEP, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtCEP, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(14, Short.MAX_VALUE)));
        // The labels are HTML and none is linked to an editor with setLabelFor. These calls
        // therefore give each editor its plain-text name for assistive tools.
        edtLogradouro.getAccessibleContext().setAccessibleName("Logradouro");
        edtLogradouro.getAccessibleContext().setAccessibleDescription("");
        edtNumero.getAccessibleContext().setAccessibleName("N\u00famero");
        edtNumero.getAccessibleContext().setAccessibleDescription("");
        edtComplemento.getAccessibleContext().setAccessibleName("Complemento");
        edtComplemento.getAccessibleContext().setAccessibleDescription("");
        edtBairro.getAccessibleContext().setAccessibleName("Bairro/Distrito");
        edtBairro.getAccessibleContext().setAccessibleDescription("");
        edtCEP.getAccessibleContext().setAccessibleName("CEP");
        edtCEP.getAccessibleContext().setAccessibleDescription("");
        edtTipoLogradouro.getAccessibleContext().setAccessibleName("Tipo de Logradouro");
        edtTipoLogradouro.getAccessibleContext().setAccessibleDescription("");
        // Both the UF and município editors get a name, but no description call.
        edtUF.getAccessibleContext().setAccessibleName("Unidade Federativa");
        edtMunicipio.getAccessibleContext().setAccessibleName("Munic\u00edpio");
    }// </editor-fold>//GEN-END:initComponents

}
