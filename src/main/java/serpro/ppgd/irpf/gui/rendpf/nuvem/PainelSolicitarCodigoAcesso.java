/*
 * Collects a requester CPF, a password and an access code in a Swing panel shown inside a JDialog,
 * and records whether the user chose to enter. The constructor hands the model's CPF and
 * access-code objects to their edit fields, and the button press later validates those same model
 * objects. Each press copies the password into the model and validates. On success the option
 * becomes OPT_ENTRAR and the enclosing dialog is hidden. Callers read getOpcaoSelecionada and
 * getCodigoAcessoModel once the dialog is no longer visible; until a press passes validation, the
 * option stays OPT_CANCELAR.
 */
package serpro.ppgd.irpf.gui.rendpf.nuvem;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;

/**
 * Presentation usado para informações do código de acesso
*/
public class PainelSolicitarCodigoAcesso extends JPanel {
  
  /**
   * One model per panel, and getCodigoAcessoModel returns this same object, so the caller sees
   * what the edit fields and the button handler filled in.
   */
  private final CodigoAcessoModel codigoAcessoModel = new CodigoAcessoModel();
  
  /**
   * Values for opcaoSelecionada; OPT_ENTRAR is set only by a button press that passes validation.
   */
  public static final int OPT_ENTRAR = 0;
  
  public static final int OPT_CANCELAR = 1;
  
  /**
   * Opção selecionada pelo usuário.
  */
  private int opcaoSelecionada = OPT_CANCELAR;
  
  private JButton btnEntrar;
  
  private JEditAlfa edtCodigoAcesso;
  
  private JEditCPF edtCpfSolicitante;
  
  /**
   * Has no model object of its own; its content reaches the model only when the button is pressed.
   */
  private JPasswordField edtSenha;
  
  private JLabel lblCodigoAcesso;
  
  private JLabel lblCpfSolicitante;
  
  private JLabel lblSenha;
  
  private JPanel panelPrincipal;
  
  /**
   * Creates new form PainelSolicitarCodigoAcesso
  */
  public PainelSolicitarCodigoAcesso() {
    // Must run before the next two lines, because the edit fields are created there and are null
    // until then.
    this.initComponents();
    edtCpfSolicitante.setInformacao(codigoAcessoModel.getCpfSolicitante());
    edtCodigoAcesso.setInformacao(codigoAcessoModel.getCodigoAcesso());
  }
  
  /**
   * Este método é chamado de dentro do construtor para inicializar o
   *       formulário. <strong style="color:#ff0000;">ATENÇÃO: NÃO modifique este código.
   *       O conteúdo deste método é sempre regenerado pelo editor de formulário.
  */
  //@formatter:off
  private void initComponents() {
    panelPrincipal = new JPanel();
    lblCpfSolicitante = new JLabel();
    edtCpfSolicitante = new JEditCPF();
    lblSenha = new JLabel();
    edtSenha = new JPasswordField();
    lblCodigoAcesso = new JLabel();
    edtCodigoAcesso = new JEditAlfa();
    btnEntrar = new JButton();

    // Light outer background around the white inner panel with its line border.
    setBackground(new Color(241, 245, 249));
    setForeground(new Color(255, 255, 255));

    panelPrincipal.setBackground(new Color(255, 255, 255));
    panelPrincipal.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

    lblCpfSolicitante.setFont(FontesUtil.FONTE_NORMAL);
    lblCpfSolicitante.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblCpfSolicitante.setText("CPF do solicitante");

    lblSenha.setFont(FontesUtil.FONTE_NORMAL);
    lblSenha.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblSenha.setText("Senha");

    lblCodigoAcesso.setFont(FontesUtil.FONTE_NORMAL);
    lblCodigoAcesso.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    lblCodigoAcesso.setText("Código de acesso");

    // Alt+R triggers the same handler as a mouse click.
    btnEntrar.setMnemonic('r');
    btnEntrar.setText("Entrar com código de acesso");
    btnEntrar.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        btnEntrarActionPerformed(evt);
      }

    });

    GroupLayout panelPrincipalLayout = new GroupLayout(panelPrincipal);
    panelPrincipal.setLayout(panelPrincipalLayout);
    // Horizontal layout: a 20-pixel left margin, then the 336-pixel button above two columns 15
    // pixels apart. CPF and access code (148 and 168 pixels) are on the left and the password is
    // on the right. The trailing gap of at least 20 absorbs extra width.
    panelPrincipalLayout
        .setHorizontalGroup(panelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelPrincipalLayout.createSequentialGroup().addGap(
            20, 20, 20).addGroup(
                panelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(btnEntrar, GroupLayout.PREFERRED_SIZE, 336,
                    GroupLayout.PREFERRED_SIZE).addGroup(
                        panelPrincipalLayout.createSequentialGroup().addGroup(
                            panelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                edtCpfSolicitante, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE).addComponent(lblCpfSolicitante).addComponent(
                                    lblCodigoAcesso).addComponent(edtCodigoAcesso, GroupLayout.PREFERRED_SIZE, 168,
                                        GroupLayout.PREFERRED_SIZE)).addGap(15, 15, 15).addGroup(
                                            panelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                                lblSenha).addComponent(edtSenha)))).addContainerGap(20, Short.MAX_VALUE)));
    // Vertical layout: the CPF label and field come first, then the password and access-code
    // labels share one baseline and their fields the next. A gap of preferred size 22 that can
    // grow comes before the button, with a 17-pixel bottom margin.
    panelPrincipalLayout.setVerticalGroup(
        panelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelPrincipalLayout.createSequentialGroup().addGap(17, 17, 17).addComponent(
            lblCpfSolicitante).addGap(1, 1, 1).addComponent(edtCpfSolicitante, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addGap(12, 12, 12).addGroup(
                    panelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblSenha).addComponent(
                        lblCodigoAcesso)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                            panelPrincipalLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(edtCodigoAcesso,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtSenha,
                                    GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE).addComponent(btnEntrar).addGap(17, 17, 17)));

    // Screen readers get the same names as the visible labels; descriptions are left empty.
    edtCpfSolicitante.getAccessibleContext().setAccessibleName("CPF do solicitante");
    edtCpfSolicitante.getAccessibleContext().setAccessibleDescription("");
    edtSenha.getAccessibleContext().setAccessibleName("Senha");
    edtSenha.getAccessibleContext().setAccessibleDescription("");
    edtCodigoAcesso.getAccessibleContext().setAccessibleName("Código de acesso");
    edtCodigoAcesso.getAccessibleContext().setAccessibleDescription("");

    // Wraps panelPrincipal in default container gaps and lets it take all extra space in both
    // directions.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(panelPrincipal,
            GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
    layout
        .setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(
            panelPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
  }
  //@formatter:on
  
  private void btnEntrarActionPerformed(ActionEvent evt) {
    // Only the CPF and the access code are validated; the password is not checked.
    String pendencias = validarCampos();
    // Copied even when validation fails, so after every press the model holds the latest typed
    // password.
    this.codigoAcessoModel.setSenha(this.edtSenha.getPassword());
    // An empty string means no validation return was invalid. Otherwise the messages are shown: the
    // dialog stays visible and the option keeps its previous value.
    if (pendencias.length() == 0) {
      // Set before the dialog is hidden, so code waiting on a modal setVisible(true) sees
      // OPT_ENTRAR when it resumes.
      opcaoSelecionada = OPT_ENTRAR;
      ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    } else {
      // Shows the joined messages, one per line, and leaves the dialog open for correction.
      JOptionPane.showMessageDialog(this, pendencias);
    }
    
  }
  
  private String validarCampos() {
    // Validates the model objects that the constructor gave to the edit fields.
    RetornosValidacoes retornosValidacoesCPF = codigoAcessoModel.getCpfSolicitante().validar();
    RetornosValidacoes retornosValidacoesCodigoAcesso = codigoAcessoModel.getCodigoAcesso().validar();
    // CPF returns are added first, so their messages appear above the access-code messages.
    List<RetornoValidacao> listaRetornoValidacao = new ArrayList<>();
    listaRetornoValidacao.addAll(retornosValidacoesCPF.getLista());
    listaRetornoValidacao.addAll(retornosValidacoesCodigoAcesso.getLista());
    StringBuilder mensagens = new StringBuilder();
    for (RetornoValidacao retornoValidacao : listaRetornoValidacao) {
      // Valid returns are skipped. For example, one failing CPF return and one failing code return
      // give two lines, each ended by the platform line separator, the last one included.
      if (!retornoValidacao.isValido()) {
        mensagens.append(retornoValidacao.getMensagemValidacao());
        mensagens.append(System.getProperty("line.separator"));
      }
    }
    
    // Empty exactly when there are no returns or every return from both validations is valid.
    return mensagens.toString();
  }
  
  /**
   * Returns the live model. Its CPF and code have passed validation only when getOpcaoSelecionada
   * returns OPT_ENTRAR.
   */
  public CodigoAcessoModel getCodigoAcessoModel() {
    return this.codigoAcessoModel;
  }
  
  /**
   * OPT_CANCELAR unless a button press passed validation; once set, OPT_ENTRAR is never reset.
   */
  public int getOpcaoSelecionada() {
    return opcaoSelecionada;
  }
  
}
