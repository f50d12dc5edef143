/*
 * Shows and edits the income entries of one dependent. The constructor builds the Swing widgets,
 * links the dependent selector to the item's CPF and points the entries table at the item's income
 * collection. The import button runs the Carnê-Leão import against that same dependent item and
 * then refreshes the table model so the imported rows appear. Both the import handler and
 * isPodeSair first end any open cell edit, so a value still being typed reaches the model. The
 * back action returns to the panel for taxable income received from individuals and from abroad.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Tela do detalhe dos lançamentos dos rendimentos dos dependentes.
 */
@SuppressWarnings({"serial",
    "PMD.SingularField",
    "PMD.VariableNamingConventions"})
public class PainelAbaLancamentosEscrituracaoDependentesDetalhe extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    // The constructor registers this topic with the platform and getHelpID returns it, so both
    // point at the same help page.
    private static final String HELP_ID = "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";

    private JButton btnImportar;
    private JAutoCompleteEditCPF cmbDependente;
    private ItemRendPFDependente itemRendPFDependente;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;
    private JLabel lblDependente;
    private TableRendPF tableLancamentos;

    // The order of steps matters. initComponents must run first because associarInformacao and
    // setObjetoNegocio use cmbDependente and tableLancamentos, which are null until it creates
    // them. The item must be stored before associarInformacao reads its CPF.
    public PainelAbaLancamentosEscrituracaoDependentesDetalhe(ItemRendPFDependente itemRendPFDependente) {
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        initComponents();
        this.itemRendPFDependente = itemRendPFDependente;
        associarInformacao();
        tableLancamentos.setObjetoNegocio(itemRendPFDependente.getRendimentos());
    }

    @SuppressWarnings("PMD.SingularField")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        lblDependente = new JLabel();
        btnImportar = new JButton();
        jScrollPane1 = new JScrollPane();
        tableLancamentos = new TableRendPF();
        cmbDependente = new JAutoCompleteEditCPF();
        // The same "info_listagem" message, filled with "Dependentes", is reused as the selector's
        // accessible description further down.
        lblAvisoDependenteAlimentandoVazio = new IRPFLabelInfo(
            MensagemUtil.getMensagem("info_listagem", new String[] { "Dependentes" }));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0, 100,
                Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0, 100,
                Short.MAX_VALUE));

        setBackground(new java.awt.Color(241, 245, 249));
        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        lblDependente.setText("Dependente:");
        lblDependente.setVerticalAlignment(SwingConstants.BOTTOM);

        btnImportar.setMnemonic('I');
        btnImportar.setText("Importar Dados do Carnê-Leão");
        btnImportar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(tableLancamentos);

        // The selector's choices come from CadastroTabelasIRPF.recuperarDependentes. The selected
        // value is bound to this item's CPF in associarInformacao.
        cmbDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontal layout: the label and the warning share the top row. The selector has a fixed
        // width of 424 px. The table starts at a preferred 698 px and stretches with the panel,
        // and the import button sits below it.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
            jPanel2Layout.createSequentialGroup().addContainerGap().add(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                    jPanel2Layout.createSequentialGroup().add(lblDependente).addPreferredGap(
                        LayoutStyle.RELATED).add(lblAvisoDependenteAlimentandoVazio,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)).add(
                    jPanel2Layout.createSequentialGroup().add(
                        jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(cmbDependente,
                            GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE).add(jScrollPane1,
                            GroupLayout.DEFAULT_SIZE, 698, Short.MAX_VALUE).add(2, btnImportar)).addContainerGap()))));
        // Vertical layout: the label row is fixed at 29 px, then the selector, then the table at a
        // fixed 314 px, then the import button. The final container gap takes up any extra height.
        jPanel2Layout
            .setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(
                    jPanel2Layout.createSequentialGroup()
                        .add(
                            jPanel2Layout
                                .createParallelGroup(GroupLayout.LEADING)
                                .add(lblDependente, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                .add(
                                    jPanel2Layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(lblAvisoDependenteAlimentandoVazio, GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.RELATED).add(cmbDependente, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            LayoutStyle.UNRELATED)
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 314, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED).add(btnImportar).addContainerGap(
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        cmbDependente.getAccessibleContext().setAccessibleName("Dependente");
        cmbDependente.getAccessibleContext().setAccessibleDescription(
            MensagemUtil.getMensagem("info_listagem", new String[] { "Dependentes" }));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap().add(jPanel2, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap().add(jPanel2, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    }

    // Ending the cell edit first writes a pending cell value into the model before the import
    // changes the same rendimentos collection. The model is cast to IRPFTableModelAb only to call
    // refresh, which redraws the rows after the import.
    private void btnImportarActionPerformed(ActionEvent evt) {
        if (tableLancamentos.getCellEditor() != null) {
            tableLancamentos.getCellEditor().stopCellEditing();
        }
        new ImportarCarneLeaoAction(itemRendPFDependente).actionPerformed(evt);
        ((IRPFTableModelAb) tableLancamentos.getModel()).refresh();
    }

    private void associarInformacao() {
        // Links the selector to the CPF field of the dependent item whose entries this panel
        // shows.
        cmbDependente.setInformacao(itemRendPFDependente.getCpf());
    }

    // Back navigation always goes to the taxable income from individuals and abroad panel,
    // whichever dependent was open.
    public void executaVoltar() {
        ControladorGui.acionarPainel(NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT);
    }

    public JComponent getDefaultFocus() {
        return cmbDependente;
    }

    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/png40px/DE_rend_pf.png");
    }

    public String getTituloPainel() {
        return "Rendimentos Tributáveis Recebidos de Pessoa Física";
    }

    public boolean isTelaComFavoritos() {
        return false;
    }

    public boolean isTelaComVoltar() {
        return true;
    }

    // Before the panel is shown, the table is positioned on row 0, column 0.
    public void preExibir() {
        tableLancamentos.proximaCelula(0, 0);
    }

    public String getHelpID() {
        return HELP_ID;
    }

    // The open edit is ended before the parent's check, so that check sees the last typed value
    // and not the value from before the edit.
    @Override
    public boolean isPodeSair() {
        if (tableLancamentos.getCellEditor() != null) {
            tableLancamentos.getCellEditor().stopCellEditing();
        }
        return super.isPodeSair();
    }

}
