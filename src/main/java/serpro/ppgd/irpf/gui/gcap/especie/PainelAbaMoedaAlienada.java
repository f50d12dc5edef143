/*
 * Builds the "Identificação" tab for one MoedaAlienada: the foreign currency, plus the quantity
 * and total value of the initial balance, each shown in an edit field bound to the object's
 * Informacao fields. The constructor takes the MoedaAlienada from the parent panel's data source,
 * so the parent must be a PainelComAbasAb whose data source is a MoedaAlienada. initComponents
 * creates the fields and associarInformacao then binds them, so the two must run in that order.
 * The layout nests three GroupLayouts: the title above a white bordered panel, and inside it the
 * currency field above a titled "Saldo Inicial" panel holding the quantity and value fields side
 * by side.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.especie.MoedaAlienada;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.util.IRPFUtil;

public class PainelAbaMoedaAlienada extends PainelDemonstrativoAb implements PainelAbaIf {
    
    private static final long serialVersionUID = 1L;
    public static final String TITULO = "Moedas em Espécie";
    public static final String NOME_ABA = "Identificação";
    
    public static final String HELP_ID = "Índice";
    
    private PainelDemonstrativoIf painelPai;
    /**
     * Stays null until the constructor reads it from the parent. getSubtitulo and
     * associarInformacao both need it set.
     */
    private MoedaAlienada moedaAlienada = null;

    public PainelAbaMoedaAlienada(PainelDemonstrativoIf painelPai) {
        this.painelPai = painelPai;
        // The casts throw ClassCastException if the parent is not a PainelComAbasAb or if its data
        // source is not a MoedaAlienada.
        moedaAlienada = (MoedaAlienada) ((PainelComAbasAb) this.painelPai).getDataSource();
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        initComponents();
        // Must follow initComponents, because the edit fields are null until then.
        associarInformacao();
    }

    protected void associarInformacao() {
        // The currency field is bound to the value returned by IRPFUtil.getCodigoAsAlfa for the
        // currency code, not to getMoeda() itself.
        edtMoeda.setInformacao(IRPFUtil.getCodigoAsAlfa(moedaAlienada.getMoeda(), 1, true));
        // The quantity field shows the initial stock, and the value field on the next line shows
        // the initial balance in reais.
        edtQtdMoeda.setInformacao(moedaAlienada.getEstoqueInicial());
        edtValor.setInformacao(moedaAlienada.getSaldoInicial());
    }
    
    private void initComponents() {

        lblTitulo = new JLabel();
        jPanel1 = new JPanel();
        jLabel5 = new JLabel();
        jPanel2 = new JPanel();
        jLabel6 = new JLabel();
        edtQtdMoeda = new JEditValor();
        jLabel7 = new JLabel();
        edtValor = new JEditValor();
        edtMoeda = new JEditAlfa();

        lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13)); // NOI18N
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setText("Dados da Moeda Alienada");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // HTML labels mark each required field with a red asterisk; jLabel6 and jLabel7 below use
        // the same form.
        jLabel5.setText("<html>Moeda estrangeira: <font color=red>*</font></html>");

        jPanel2.setBackground(new Color(255, 255, 255));
        // The titled border groups the two initial-balance fields; a null base border lets Swing
        // pick its default.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Saldo Inicial", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12), new Color(0, 74, 106)));

        jLabel6.setText("<html>Quantidade de moeda estrangeira: <font color=red>*</font></html>");        

        jLabel7.setText("<html>Valor total (R$): <font color=red>*</font></html>");        

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally there are two columns, each a label over a field (188 and 191 pixels wide),
        // 41 pixels apart. The trailing gap starts at 74 pixels and can stretch, so the fields
        // keep their width when the panel widens.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtQtdMoeda, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE))
                .addGap(41, 41, 41)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtValor, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(74, Short.MAX_VALUE))
        );
        // Vertically the two labels share one baseline-aligned row and the two fields a second
        // row; the bottom gap can grow.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(edtQtdMoeda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        edtQtdMoeda.getAccessibleContext().setAccessibleName("Quantidade de moeda estrangeira");
        // The description is cleared, so screen readers announce only the accessible name;
        // edtValor does the same below.
        edtQtdMoeda.getAccessibleContext().setAccessibleDescription("");

        edtValor.getAccessibleContext().setAccessibleName("Valor total");
        edtValor.getAccessibleContext().setAccessibleDescription("");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The Saldo Inicial panel stretches to the full width, while the currency field stays at
        // 421 pixels and a zero-minimum gap takes up the extra space.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtMoeda, GroupLayout.PREFERRED_SIZE, 421, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Top to bottom: currency label, currency field, an 18-pixel gap, the Saldo Inicial panel,
        // then a bottom gap of at least 192 pixels that can grow.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(edtMoeda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(192, Short.MAX_VALUE))
        );

        edtMoeda.getAccessibleContext().setAccessibleName("Moeda Estrangeira");

        // The outermost layout puts the title at its natural size above jPanel1, which fills the
        // rest of the tab in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                            .addComponent(lblTitulo)
                            .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    @Override
    public void aposCriarAbas() { }

    @Override
    public String getNomeAba() {
        return NOME_ABA;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }
    
    @Override
    public JComponent getDefaultFocus() {
        // Focus starts on the currency field, the first required field in the tab.
        return edtMoeda;	
    }
    
    @Override	
    public boolean isTelaComSubtitulo() {
        return true;
    }
    
    @Override
    public String getSubtitulo()	{
        // Reads the same content as the subtitle of PainelDadosMoedaAlienada, so the tab and its
        // container show the same currency.
        return moedaAlienada.getMoeda().getConteudoAtual(1);
    }    

    /**
     * These fields are assigned only in initComponents and are null before it runs.
     */
    private JEditAlfa edtMoeda;
    private JEditValor edtQtdMoeda;
    private JEditValor edtValor;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblTitulo;
}
