/*
 * A Swing panel hosted in a JDialog asks whether the data to import belongs to the titular or to a
 * dependent, and if to a dependent, which one. Choices flow into an ImportacaoModel. The radio
 * group writes the tipo code. The combo edits the dependent name, and an item listener copies the
 * selected row's CPF into cpfDependente. OK validates the model and hides the dialog. Cancel just
 * hides it. The caller then reads getOpcaoSelecionada and getImportacaoModel. Each constructor
 * must build the components before atualizaGui wires them to the model.
 */
package serpro.ppgd.irpf.gui.rendpf.nuvem;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.GroupPanelEvent;
import serpro.ppgd.gui.xbeans.GroupPanelListener;
import serpro.ppgd.gui.xbeans.JButtonGroupPanel;
import serpro.ppgd.gui.xbeans.PPGDRadioItem;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;

public class PainelImportacaoCarneLeao extends JPanel {

    /**
     * Created during field initialisation, so it captures the declaration open when the panel is
     * built. This also lets the second constructor fill it before any component exists.
     */
    private ImportacaoModel importacaoModel = new ImportacaoModel();
    public static final int OPT_OK = 0;
    public static final int OPT_CANCELAR = 1;
    /**
     * Starts as cancel, so a dialog closed without pressing OK or Cancel reports OPT_CANCELAR.
     */
    private int opcaoSelecionada = OPT_CANCELAR;

    private JButton btnCancelar;
    private JButton btnOK;
    private JAutoCompleteEditAlfa cmbDependente;
    private JPanel jPanelPrincipal;
    private IRPFLabelInfo lblAvisoDependenteVazio;
    private JLabel lblDependente;
    private JLabel lblOu;
    private JLabel lblPerguntaDeclaracao;
    private PPGDRadioItem rdbDependente;
    private PPGDRadioItem rdbTitular;
    private JButtonGroupPanel tipoGroup;

    /** Creates new form PainelImportacaoCarneLeao */
    public PainelImportacaoCarneLeao() {
        // atualizaGui reads and configures the components, so it must run after initComponents.
        initComponents();
        atualizaGui();
    }

    public PainelImportacaoCarneLeao(String cpfSolicitante, String codigoAcesso, char[] senha) {
        // The credentials are only stored in the model for the caller. No component in this panel
        // shows them.
        importacaoModel.getCpfSolicitante().setConteudo(cpfSolicitante);
        importacaoModel.getCodigoAcesso().setConteudo(codigoAcesso);
        importacaoModel.setSenha(senha);

        initComponents();
        atualizaGui();
    }

    /**
     * Reloads the dependent names from the tables on each call. It runs once at start-up and again
     * each time Dependente is selected, so the list reflects the current tables.
     */
    private void atualizaDadosComboDepentende() {
        List<ElementoTabela> dependentes = CadastroTabelasIRPF.recuperarNomesDependentes();
        cmbDependente.setDados(dependentes);
    }

    private void atualizaGui() {
        atualizaDadosComboDepentende();
        cmbDependente.getAccessibleContext().setAccessibleName("Nome do dependente");
        cmbDependente.setInformacao(importacaoModel.getDependente());
        // The combo stays disabled until the Dependente radio is chosen in
        // tipoGroupAtualizaPainel.
        cmbDependente.getComponenteEditor().setEnabled(false);
        lblAvisoDependenteVazio.setMensagem(MensagemUtil.getMensagem("info_listagem", new String[] { "Dependentes" }));
        // With tipo set to this code and no dependent chosen, OK stays blocked. Tipo is not "T",
        // and validarCampos returns the dependent-not-null message.
        importacaoModel.getTipo().setConteudo(ImportacaoModel.TIPO_PADRAO);

        ((JComboBox) cmbDependente.getComponenteEditor()).addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // Column 2 of the selected table row is copied as the dependent's CPF. Only
                    // SELECTED events act, so the DESELECTED event of the previous item does not
                    // overwrite it.
                    String cpf = ((ElementoTabela) e.getItem()).getConteudo(2);
                    importacaoModel.getCpfDependente().setConteudo(cpf);
                }
            }
        });
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        jPanelPrincipal = new JPanel();
        cmbDependente = new JAutoCompleteEditAlfa();
        lblDependente = new JLabel();
        lblPerguntaDeclaracao = new JLabel();
        btnOK = new JButton();
        lblAvisoDependenteVazio = new IRPFLabelInfo();
        tipoGroup = new JButtonGroupPanel();
        rdbTitular = new PPGDRadioItem();
        rdbDependente = new PPGDRadioItem();
        lblOu = new JLabel();
        btnCancelar = new JButton();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        jPanelPrincipal.setBackground(new Color(255, 255, 255));
        jPanelPrincipal.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        lblDependente.setFont(FontesUtil.FONTE_NORMAL);
        lblDependente.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblDependente.setText("Nome do dependente");
        lblDependente.setVerticalAlignment(SwingConstants.BOTTOM);

        lblPerguntaDeclaracao.setFont(FontesUtil.FONTE_NORMAL);
        lblPerguntaDeclaracao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblPerguntaDeclaracao.setText("Os dados que deseja importar pertencem ao:");

        btnOK.setMnemonic('O');
        btnOK.setText("<html><u>O</u>K</html>");
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });

        tipoGroup.setBorder(null);
        // Each change of selection in the group reaches tipoGroupAtualizaPainel, which keeps tipo
        // and the combo state in step with the radios.
        tipoGroup.addGroupPanelListener(new GroupPanelListener() {
            public void atualizaPainel(GroupPanelEvent evt) {
                tipoGroupAtualizaPainel(evt);
            }
        });

        rdbTitular.setBackground(new Color(255, 255, 255));
        rdbTitular.setText("Titular");
        rdbTitular.setFont(FontesUtil.FONTE_NORMAL);
        // Links this radio to code "T", and the Dependente radio below to "D".
        rdbTitular.setValorSelecionadoTrue(ImportacaoModel.TIPO_TITULAR);
        rdbTitular.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                rdbTitularKeyPressed(evt);
            }
        });
        rdbDependente.setBackground(new Color(255, 255, 255));
        rdbDependente.setText("Dependente");
        rdbDependente.setFont(FontesUtil.FONTE_NORMAL);
        rdbDependente.setValorSelecionadoTrue(ImportacaoModel.TIPO_DEPENDENTE);
        rdbDependente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                rdbDependenteKeyPressed(evt);
            }
        });
        lblOu.setFont(FontesUtil.FONTE_NORMAL);
        lblOu.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblOu.setText("Ou");

        GroupLayout tipoGroupLayout = new GroupLayout(tipoGroup);
        tipoGroup.setLayout(tipoGroupLayout);

        // Titular, the "Ou" label and Dependente sit on one row, followed by a stretchable
        // trailing gap of at least 68.
        tipoGroupLayout.setHorizontalGroup(tipoGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tipoGroupLayout.createSequentialGroup()
            .addComponent(rdbTitular, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(lblOu)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(rdbDependente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(68, Short.MAX_VALUE))
        );

        tipoGroupLayout.setVerticalGroup(tipoGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tipoGroupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(rdbTitular, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(rdbDependente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(lblOu)
            )
        );

        btnCancelar.setMnemonic('C');
        btnCancelar.setText("<html><u>C</u>ancelar</html>");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout jPanelPrincipalLayout = new GroupLayout(jPanelPrincipal);
        jPanelPrincipal.setLayout(jPanelPrincipalLayout);

        // All rows share one left-aligned column. The combo is fixed at 496 wide and the OK button
        // at 80.
        jPanelPrincipalLayout.setHorizontalGroup(jPanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPrincipalLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(lblPerguntaDeclaracao)
            .addGroup(jPanelPrincipalLayout.createSequentialGroup()
                .addComponent(lblDependente)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblAvisoDependenteVazio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
            .addComponent(cmbDependente, GroupLayout.PREFERRED_SIZE, 496, GroupLayout.PREFERRED_SIZE)
            .addComponent(tipoGroup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(jPanelPrincipalLayout.createSequentialGroup()
                .addComponent(btnOK, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
            )
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        // Top to bottom: question, radios, the label row, combo, a fixed 18-pixel gap, then the
        // buttons on a shared baseline.
        jPanelPrincipalLayout.setVerticalGroup(jPanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelPrincipalLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(lblPerguntaDeclaracao)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tipoGroup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(lblDependente, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblAvisoDependenteVazio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cmbDependente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addGroup(jPanelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(btnOK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
            .addContainerGap(17, Short.MAX_VALUE)            
            )
        );

        // The bordered white inner panel stretches to fill this panel, inside the default
        // container gaps.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanelPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanelPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
        );

    }// </editor-fold>

    /**
     * The choice is accepted either when tipo is "T", whatever validarCampos found, or when no
     * validation message was produced. For example, tipo "D" with a name absent from the
     * declaration yields the "dependent does not exist" message, so the dialog stays open.
     */
    private void btnOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOKActionPerformed
        String pendencias = validarCampos();
        if (importacaoModel.getTipo().naoFormatado().equals(ImportacaoModel.TIPO_TITULAR)
                || (pendencias.length() == 0)) {
            // The root is assumed to be a JDialog. It is hidden, not disposed, and the caller
            // reads the result afterwards.
            opcaoSelecionada = OPT_OK;
            ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
        }
    }//GEN-LAST:event_btnOKActionPerformed

    private void rdbTitularKeyPressed(KeyEvent evt) {
    }

    private void rdbDependenteKeyPressed(KeyEvent evt) {
        // Tab from the Dependente radio jumps straight to the combo, but only while the combo is
        // enabled.
        if (evt.getKeyCode() == KeyEvent.VK_TAB && cmbDependente.isEnabled()) {
            cmbDependente.requestFocusInWindow();
        }
    }

    /**
     * On Dependente, tipo becomes "D" and the names are reloaded and rebound. Otherwise tipo
     * becomes "T" and the combo is emptied and bound to a fresh blank Alfa. Binding to a fresh
     * Alfa does not clear a name or CPF already stored in the model.
     */
    private void tipoGroupAtualizaPainel(GroupPanelEvent evt) {
        if (rdbDependente.isSelected()) {
            importacaoModel.getTipo().setConteudo(ImportacaoModel.TIPO_DEPENDENTE);
            atualizaDadosComboDepentende();
            cmbDependente.setInformacao(importacaoModel.getDependente());
            cmbDependente.getComponenteEditor().setEnabled(true);
        } else {
            importacaoModel.getTipo().setConteudo(ImportacaoModel.TIPO_TITULAR);
            // An empty list leaves nothing selectable, so the CPF listener cannot fire while
            // Titular is chosen.
            cmbDependente.setDados(Collections.emptyList());
            cmbDependente.setInformacao(new Alfa());
            cmbDependente.getComponenteEditor().setEnabled(false);
        }
    }

    /**
     * Records cancel and hides the dialog the same way OK does. The model keeps whatever was
     * entered.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        opcaoSelecionada = OPT_CANCELAR;
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    public ImportacaoModel getImportacaoModel() {
        return importacaoModel;
    }

    public int getOpcaoSelecionada() {
        return opcaoSelecionada;
    }

    /**
     * Runs the validators of dependente and tipo, then joins the messages of every invalid result,
     * each followed by the system line separator. An empty string means every result was valid.
     */
    private String validarCampos() {
        RetornosValidacoes retornosValidacoesDependente = importacaoModel.getDependente().validar();
        RetornosValidacoes retornosValidacoesTipo = importacaoModel.getTipo().validar();

        List<RetornoValidacao> listaRetornoValidacao = new ArrayList<RetornoValidacao>();
        listaRetornoValidacao.addAll(retornosValidacoesDependente.getLista());
        listaRetornoValidacao.addAll(retornosValidacoesTipo.getLista());

        StringBuilder mensagens = new StringBuilder();
        for (RetornoValidacao retornoValidacao : listaRetornoValidacao) {
            if (!retornoValidacao.isValido()) {
                mensagens.append(retornoValidacao.getMensagemValidacao()).append(System.getProperty("line.separator"));
            }
        }

        return mensagens.toString();
    }
}
