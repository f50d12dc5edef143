/*
 * Shows the foreign address of the property held by an AlienacaoBemImovel as editors for
 * logradouro, número, complemento, bairro, país, cidade and código postal. The constructor stores
 * the AlienacaoBemImovel, creates and lays out the widgets in initComponents, then calls
 * associarInformacao. That method gives each editor a value from the endereco's Ex-suffixed
 * getters, not from the getters PainelEnderecoBrasil reads. The código postal editor is a JEditCEP
 * given its own set of valid characters and its own mask.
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

public class PainelEnderecoExterior extends JPanel {

    private static final long serialVersionUID = 1L;
    private JEditAlfa edtBairro;
    /**
     * Unlike every other editor here this field is public, so code outside the class can reach the
     * cidade editor directly.
     */
    public JEditAlfa edtCidade;
    private JEditCEP edtCodigoPostal;
    private JEditAlfa edtComplemento;
    private JEditAlfa edtLogradouro;
    private JEditAlfa edtNumero;
    private JEditAlfa edtPais;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel6;
    private JLabel lblBairro;
    private JLabel lblCodigoPostal;
    private JLabel lblComplemento;
    private JLabel lblNumero;
    /**
     * Source of every value shown. It is set once in the constructor and is read only by
     * associarInformacao.
     */
    private AlienacaoBemImovel alienacaoBemImovel;

    public PainelEnderecoExterior(AlienacaoBemImovel alienacaoBemImovel) {
        // The field must be set before associarInformacao reads it. initComponents must come first
        // because the editor fields stay null until it creates them, and reversing the two calls
        // would throw a NullPointerException.
        this.alienacaoBemImovel = alienacaoBemImovel;
        initComponents();
        associarInformacao();
    }

    /**
     * Public, and it re-reads getBemImovel().getEndereco() on every call, so a later call binds
     * whatever endereco the chain then returns. No step is null-checked: any null link throws a
     * NullPointerException, and the editors after it stay unset.
     */
    public void associarInformacao() {
        edtLogradouro.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getLogradouroEx());
        edtNumero.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getNumeroEx());
        edtComplemento.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getComplementoEx());
        edtBairro.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getBairroEx());
        // País is the only value here that goes through IRPFUtil.getCodigoAsAlfa. It does so with
        // the arguments 2 and true, while the Brazilian UF and município use 1.
        edtPais.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemImovel.getBemImovel().getEndereco().getPaisEx(), 2, true));
        // Cidade is handed over as it is, without getCodigoAsAlfa, unlike município in the
        // Brazilian panel.
        edtCidade.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getCidadeEx());
        edtCodigoPostal.setInformacao(alienacaoBemImovel.getBemImovel().getEndereco().getCodigoPostalEx());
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
        jLabel6 = new JLabel();
        edtLogradouro = new JEditAlfa();
        lblNumero = new JLabel();
        edtNumero = new JEditAlfa();
        lblComplemento = new JLabel();
        edtComplemento = new JEditAlfa();
        lblBairro = new JLabel();
        edtBairro = new JEditAlfa();
        lblCodigoPostal = new JLabel();
        edtCodigoPostal = new JEditCEP();
        jLabel1 = new JLabel();
        jLabel11 = new JLabel();
        edtCidade = new JEditAlfa();
        edtPais = new JEditAlfa();
        setBackground(new java.awt.Color(254, 254, 254));
        // A red asterisk in the HTML label marks the required fields: logradouro, código postal,
        // país and cidade. Número, complemento and bairro have none.
        jLabel6.setText("<html>Logradouro <font color=red>*</font></html>");
        lblNumero.setText("<html>N\u00famero</html>");
        lblComplemento.setText("<html>Complemento</html>");
        lblBairro.setText("<html>Bairro/Distrito</html>");
        lblCodigoPostal.setText("<html>C\u00f3digo Postal <font color=red>*</font></html>");
        // The valid set is the ten digits, a space, and the lower- and upper-case Latin letters.
        // The mask is nine '*' positions. The Brazilian panel sets neither on its CEP editor.
        edtCodigoPostal.setCaracteresValidos("1234567890 abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        edtCodigoPostal.setMascara("*********");
        jLabel1.setText("<html>Pa\u00eds <font color=red>*</font></html>");
        jLabel11.setText("<html>Cidade <font color=red>*</font></html>");
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Everything sits in one non-resizable parallel group, so the logradouro editor, whose
        // maximum is Short.MAX_VALUE, stretches to the widest row. One row is país (209 px), then
        // cidade (288 px), a gap that may grow from 0, and a código postal column at least the
        // label width plus 60 px, whose editor stretches. The other row is número, complemento
        // (258 px) and bairro (258 px). Both rows align trailing, and at least 126 px stays free
        // on the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING,false).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtPais, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtCidade, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(lblCodigoPostal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(60, 60, 60)).addComponent(edtCodigoPostal, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(edtNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(edtComplemento, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE).addComponent(lblComplemento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(edtBairro, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE).addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))).addComponent(edtLogradouro, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap(126, Short.MAX_VALUE)));
        // Vertically the order is: the logradouro label and editor, then a larger gap. Next come
        // the número, complemento and bairro labels on one baseline with their editors below. A 6
        // px gap leads to the país, cidade and código postal labels, and 9 px further down sit
        // their editors, with a default container gap below.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup( GroupLayout.Alignment.TRAILING,layout.createSequentialGroup().addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtLogradouro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblComplemento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblBairro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(edtNumero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtComplemento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtBairro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(6, 6, 6).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lblCodigoPostal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(9, 9, 9).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(edtCidade, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtCodigoPostal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtPais, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // The HTML labels are not attached to the editors through setLabelFor. These calls
        // therefore supply the plain-text name that assistive tools read for each editor.
        edtLogradouro.getAccessibleContext().setAccessibleName("Logradouro");
        edtLogradouro.getAccessibleContext().setAccessibleDescription("");
        edtNumero.getAccessibleContext().setAccessibleName("N\u00famero");
        edtNumero.getAccessibleContext().setAccessibleDescription("");
        edtComplemento.getAccessibleContext().setAccessibleName("Complemento");
        edtComplemento.getAccessibleContext().setAccessibleDescription("");
        edtBairro.getAccessibleContext().setAccessibleName("Bairro/Distrito");
        edtBairro.getAccessibleContext().setAccessibleDescription("");
        edtCodigoPostal.getAccessibleContext().setAccessibleName("C\u00f3digo Postal");
        edtCodigoPostal.getAccessibleContext().setAccessibleDescription("");
        edtCidade.getAccessibleContext().setAccessibleName("Cidade");
        edtCidade.getAccessibleContext().setAccessibleDescription("");
        // País gets a name but, unlike the other editors, no description call.
        edtPais.getAccessibleContext().setAccessibleName("Pa\u00eds");
    }// </editor-fold>//GEN-END:initComponents

}
