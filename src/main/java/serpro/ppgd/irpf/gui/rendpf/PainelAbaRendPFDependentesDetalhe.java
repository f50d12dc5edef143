/*
 * Shows one dependent's taxable income received from individuals and abroad as a tab. The tab has
 * a masked NIT/PIS/PASEP field and a TableRendPF, both bound to the rendimentos of the
 * ItemRendPFDependente passed to the constructor, so that item must not be null. Before the import
 * handler, isPodeSair or pararEdicao go on, they stop any cell edit still in progress, so a
 * half-typed value is committed to the model first. Going back returns to the panel registered as
 * PAINEL_REND_TRIB_RECEB_PF_EXT.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

public class PainelAbaRendPFDependentesDetalhe extends PainelDemonstrativoAb
        implements PainelAbaIf {

    private static final long serialVersionUID = 1L;

    public static final String NOME_ABA = "Totais";

    private ItemRendPFDependente itemRendPFDependente;

    private PainelDemonstrativoIf painelPai;

    private JButton btnImportar;

    private JEditMascara edtNit;

    private JPanel jPanel1;

    private JScrollPane jScrollPane1;

    private JLabel lblDependente1;

    private TableRendPF tableRendPF1;

    public PainelAbaRendPFDependentesDetalhe(ItemRendPFDependente itemRendPFDependente) {
        // The help ID is registered on this panel before its components exist. It is the same path
        // string that getHelpID returns, so a change to one must be made to the other.
        PlataformaPPGD
                .getPlataforma()
                .setHelpID(
                        this,
                        "Fichas da Declaração"
                        + "/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior"
                        + "/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes");
        // initComponents must run first, because associarInformacao and setObjetoNegocio
        // dereference edtNit and tableRendPF1, which stay null until it creates them. The item is
        // stored before associarInformacao because that method reads it.
        initComponents();
        this.itemRendPFDependente = itemRendPFDependente;
        associarInformacao();
        this.tableRendPF1.setObjetoNegocio(itemRendPFDependente.getRendimentos());
        // The import button is built, wired and laid out, then hidden here once construction ends.
        this.btnImportar.setVisible(false);
    }

    @SuppressWarnings("deprecation")
    private void initComponents() {
        jPanel1 = new JPanel();
        btnImportar = new JButton();
        jScrollPane1 = new JScrollPane();
        tableRendPF1 = new TableRendPF();
        lblDependente1 = new JLabel();
        edtNit = new JEditMascara();

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);

        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );

setBackground(new java.awt.Color(241, 245, 249));
        btnImportar.setMnemonic('I');
        btnImportar.setText("Importar Dados do Carnê-Leão");
        btnImportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(tableRendPF1);

        lblDependente1.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblDependente1.setForeground(new java.awt.Color(0, 74, 106));
        lblDependente1.setText("NIT/PIS/PASEP:");

        // Only digits and spaces can be typed. The mask holds eleven '*' positions separated by
        // literal '.' and '-' characters.
        edtNit.setCaracteresInvalidos("");
        edtNit.setCaracteresValidos("0123456789 ");
        edtNit.setMascara("***.*****.**-*");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the label and a 131-pixel field sit at the left, and the table stretches
        // from a 724-pixel default to the full width. The button is pushed to the right edge by a
        // zero-minimum spring.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
        		.add(layout.createSequentialGroup()
        				.addContainerGap()
        				.add(layout.createParallelGroup(GroupLayout.LEADING)
        						.add(layout.createSequentialGroup()
        								.add(lblDependente1)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(edtNit, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
        								.add(0, 0, Short.MAX_VALUE))
        						.add(GroupLayout.TRAILING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 724, Short.MAX_VALUE)
        						.add(GroupLayout.TRAILING, layout.createSequentialGroup()
        								.add(0, 0, Short.MAX_VALUE)
        								.add(btnImportar)))
        				.addContainerGap())
        );
        // Vertically, the label (fixed at 24 px) and the field share the top row, and the
        // non-resizable parallel group lets the field take that row's height. Below them come the
        // table at a fixed 333 px, then the button, and any leftover height goes into the bottom
        // gap.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
        		.add(layout.createSequentialGroup()
        				.addContainerGap()
        				.add(layout.createParallelGroup(GroupLayout.LEADING, false)
        						.add(edtNit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.add(lblDependente1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
        				.addPreferredGap(LayoutStyle.UNRELATED)
        				.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.UNRELATED)
        				.add(btnImportar)
        				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        edtNit.getAccessibleContext().setAccessibleName("NIT/PIS/PASEP");
    }

    private void btnImportarActionPerformed(ActionEvent evt) {
        // Commit any cell still being edited before importing, so the pending value is written to
        // the model rather than left in the editor.
        if (this.tableRendPF1.getCellEditor() != null) {
            this.tableRendPF1.getCellEditor().stopCellEditing();
        }
        // The import action receives this dependent's item. The refresh afterwards makes the table
        // re-read rendimentos that the import may have changed.
        new ImportarCarneLeaoAction(itemRendPFDependente).actionPerformed(evt);
        ((IRPFTableModelAb)this.tableRendPF1.getModel()).refresh();
    }

    private void associarInformacao() {
        // The field is bound to the NIT/PIS/PASEP of the same rendimentos object that the table
        // shows.
        edtNit.setInformacao(itemRendPFDependente.getRendimentos().getNITPISPASEP());
    }

    @Override
    public void executaVoltar() {
        ControladorGui
                .acionarPainel(NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT);
    }

    @Override
    public JComponent getDefaultFocus() {
        return edtNit;
    }

    @Override
    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/png40px/DE_rend_pf.png");
    }

    @Override
    public String getTituloPainel() {
        return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior"
                + " pelos Dependentes";
    }

    @Override
    public boolean isTelaComVoltar() {
        return true;
    }

    @Override
    public void preExibir() {
        // Each time the tab is about to be shown, the table cursor is placed on row 0, column 0.
        this.tableRendPF1.proximaCelula(0, 0);
    }

    @Override
    public String getHelpID() {
        return "Fichas da Declaração"
                + "/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior"
                + "/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
    }

    @Override
    public boolean isPodeSair() {
    	// An open edit is ended before the superclass's leave check runs, so that check sees the
    	// committed value.
    	if (this.tableRendPF1.getCellEditor() != null) {
    		this.tableRendPF1.getCellEditor().stopCellEditing();
    	}
         return super.isPodeSair();
    }

    public boolean isTelaComFavoritos() {
        return false;
    }

    public void aposCriarAbas() {
        // ignorar
    }

    public void pararEdicao() {
        if (this.tableRendPF1.getCellEditor() != null) {
            this.tableRendPF1.getCellEditor().stopCellEditing();
        }
    }

    public void refreshGrid() {
        ((IRPFTableModelAb) this.tableRendPF1.getModel()).refresh();
        this.tableRendPF1.validate();
        // Selecting index 0 and then 1 fires tab-change events and leaves the second tab selected.
        // The null check covers the case where the panel is not inside a tabbed pane.
        if (this.getTabbedPane() != null) {
        this.getTabbedPane().setSelectedIndex(0);
        this.getTabbedPane().setSelectedIndex(1);
        }
    }

    public String getNomeAba() {
        return NOME_ABA;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }

}
