/*
 * Panel with a single dollar editor for the acquisition cost of a property abroad bought with
 * foreign-currency income. The constructor builds the label and editor, and associarInformacao
 * later binds the editor to the acquisition's foreign-origin dollar cost.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;

/*
 * Custo de aquisição de imóvel no exterior com rendimentos de origem em moeda estrangeira.
*/
public class PainelCustoAquisicaoBemImovelExteriorME extends JPanel {
    private static final long serialVersionUID = 1L;
    private AlienacaoBemImovel alienacaoBemImovel;
    /**
     * The only editable value; it stays unbound until associarInformacao runs.
     */
    private JEditValor edtCustoAquisicao;
    private javax.swing.JLabel jLabel4;

    public PainelCustoAquisicaoBemImovelExteriorME(AlienacaoBemImovel alienacao) {
        this.alienacaoBemImovel = alienacao;
        initComponents();
    }

    /**
     * Binds the editor to the foreign-origin dollar cost of the property held by the stored sale
     * record; the constructor does not call this.
     */
    public void associarInformacao() {
        edtCustoAquisicao.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemMEDolar());
    }

    private void initComponents() {

        jLabel4 = new javax.swing.JLabel();
        edtCustoAquisicao = new JEditValor();

        setBackground(new java.awt.Color(255, 255, 255));

        // The red asterisk marks the value as required in the label only.
        jLabel4.setText("<html>Custo de Aquisição - (US$) <font color=red>*</font></html>");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label sits over a 167-wide editor in one column, and a gap of 0 to 394 takes the
        // remaining width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 394, Short.MAX_VALUE))
        );
        // Label, a related gap, the editor, then a stretchable gap of 0 to 75 at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 75, Short.MAX_VALUE))
        );

        // Screen-reader name for the editor, with an empty description.
        edtCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar");
        edtCustoAquisicao.getAccessibleContext().setAccessibleDescription("");
    }
}
