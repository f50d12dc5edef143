/*
 * Shows a credits screen meant to sit inside a dialog: a year label, a scrolling column of titles
 * and names, and an OK button. getInstance builds one shared panel on first use. The constructor
 * lays out every component and then starts a vertical scroller on the shared scroll pane. Each
 * call to getInstance, the first included, moves the scroll bar back to its minimum, so the
 * credits start at the top every time they are shown. The OK button hides the enclosing dialog
 * rather than disposing it, so the dialog and the shared panel stay in place for the next showing.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Singleton credits panel. The constructor is private, so getInstance is the only way to get an
 * instance. All text, images and sizes are fixed inside initComponents.
 */
public class PainelCreditos extends javax.swing.JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * The single shared instance. It is created lazily by getInstance and kept for the life of the
   * class, so the scroller started in the constructor runs for this one object only.
   */
  private static PainelCreditos painelCreditos = null;
  private javax.swing.JButton btnOK;
  private javax.swing.JLabel lblComandoTecnicoProgramasIRPF;
  private javax.swing.JLabel lblCoordenadoraGeralArrecadacaoCobranca1;
  private javax.swing.JLabel lblCoordenadoraGeralArrecadacaoCobranca2;
  private javax.swing.JLabel lblCoordenadoraGeralArrecadacaoCobranca3;
  private javax.swing.JLabel lblEquipeDesenvolvimento;
  private javax.swing.JLabel lblEquipeDesenvolvimentoDESDR;
  private javax.swing.JLabel lblEquipeDesenvolvimentoDESDR1;
  private javax.swing.JLabel lblEquipeDesignDEBHE;
  private javax.swing.JLabel lblEquipeDesigners;
  private javax.swing.JLabel lblEquipeElaboracaoAjudaCosit;
  private javax.swing.JLabel lblExercicio;
  private javax.swing.JLabel lblLiderProjetoDEBHE;
  private javax.swing.JLabel lblLiderProjetoDESDR;
  private javax.swing.JLabel lblReceitaFederal;
  private javax.swing.JLabel lblSerpro;
  private javax.swing.JLabel lblSecretarioReceitaFederalDoBrasil;
  private javax.swing.JLabel lblSubsecretarioArrecadacaoCobranca;
  private javax.swing.JLabel lblSubsecretarioGeralReceita;
  private javax.swing.JLabel lblSupervisorNacionalProgramaImpostoRenda;
  private javax.swing.JLabel lblSupervisorasDefinicaoDesenvolvimento;
  private javax.swing.JLabel lblTestadoresHomologadores;
  private javax.swing.JLabel nomeCoordenadoraGeraArrecadacaoAtendimento2;
  private javax.swing.JLabel nomeCoordenadoraGeraArrecadacaoAtendimento3;
  private javax.swing.JLabel nomeCoordenadoraGeraArrecadacaoAtendimento4;
  private javax.swing.JLabel nomeEquipeDesenvolvimento;
  private javax.swing.JLabel nomeEquipeDesigners;
  private javax.swing.JLabel nomeEquipeElaboracaoAjudaCosit;
  private javax.swing.JLabel nomeLiderProjetoDEBHE;
  private javax.swing.JLabel nomeLiderProjetoDESDR;
  private javax.swing.JLabel nomeSecretarioReceitaFederalDoBrasil;
  private javax.swing.JLabel nomeSubsecretarioArrecadacaoCobranca;
  private javax.swing.JLabel nomeSubsecretarioGeralReceita;
  private javax.swing.JLabel nomeSupervisorNacionalProgramaImpostoRenda;
  private javax.swing.JLabel nomeSupervisorasDefinicaoDesenvolvimento;
  private javax.swing.JLabel nomeSupervisorasDefinicaoDesenvolvimento1;
  private javax.swing.JLabel nomeTestadoresHomologadores;
  /**
   * Outer panel that holds the year label, the scroll pane and the OK button. Its own layout is
   * built at the end of initComponents, and this panel fills the whole PainelCreditos.
   */
  private serpro.ppgd.irpf.gui.dialogs.PainelCreditosBackground painelCreditosBackground1;
  /**
   * Content panel with every title and name label. It becomes the scroll pane's view, so its
   * preferred height decides how far the credits can scroll.
   */
  private javax.swing.JPanel panelCreditos;
  /**
   * Static so that the static getInstance can reset its scroll bar. It is assigned in
   * initComponents, so it stays null until the first instance has been built.
   */
  private static javax.swing.JScrollPane scrollCreditos;

  /**
   * Returns the shared panel, building it on the first call. The creation step has to come before
   * the scroll reset, because the constructor is what assigns scrollCreditos. Without it, the
   * first call would dereference null.
   */
  public static PainelCreditos getInstance() {
    if (painelCreditos == null) {
      painelCreditos = new PainelCreditos();
    }
    // volta a rolagem ao início a cada exibição
    scrollCreditos.getVerticalScrollBar().setValue(scrollCreditos.getVerticalScrollBar().getMinimum());

    return painelCreditos;
  }

  /**
   * Order matters here. The components must exist before rolarCreditos hands scrollCreditos to the
   * scroller, and focus is requested only once the panel's contents are complete.
   */
  private PainelCreditos() {
    initComponents();
    // Runs once per instance. Because getInstance creates only one instance, the scroller is
    // started a single time, however often the panel is shown.
    rolarCreditos();
    requestFocus();
  }

  /**
   * Wraps the current scroll pane in a RolagemVertical and starts it. Only the scroll pane is
   * passed, so whatever the scroller does goes through that pane's scroll bars.
   */
  private void rolarCreditos() {
    RolagemVertical rolagem = null;
    rolagem = new RolagemVertical(scrollCreditos);
    rolagem.start();

  }

  /**
   * Builds the screen in a fixed sequence. First every component is created, then each label gets
   * its font, color and text. The labels are arranged in panelCreditos, which becomes the scroll
   * view. The button and year label are configured next, then placed with the scroll pane in the
   * background panel, and finally that panel fills this one. Every GroupLayout must refer only to
   * components already created above it.
   */
  private void initComponents() {

    this.painelCreditosBackground1 = new PainelCreditosBackground();
    scrollCreditos = new JScrollPane();
    panelCreditos = new javax.swing.JPanel();
    nomeSecretarioReceitaFederalDoBrasil = new javax.swing.JLabel();
    lblSecretarioReceitaFederalDoBrasil = new javax.swing.JLabel();
    nomeSubsecretarioGeralReceita = new javax.swing.JLabel();
    lblSubsecretarioGeralReceita = new javax.swing.JLabel();
    nomeSubsecretarioArrecadacaoCobranca = new javax.swing.JLabel();
    lblSubsecretarioArrecadacaoCobranca = new javax.swing.JLabel();
    nomeSupervisorNacionalProgramaImpostoRenda = new javax.swing.JLabel();
    lblSupervisorNacionalProgramaImpostoRenda = new javax.swing.JLabel();
    lblComandoTecnicoProgramasIRPF = new javax.swing.JLabel();
    lblSupervisorasDefinicaoDesenvolvimento = new javax.swing.JLabel();
    nomeSupervisorasDefinicaoDesenvolvimento = new javax.swing.JLabel();
    lblEquipeElaboracaoAjudaCosit = new javax.swing.JLabel();
    nomeEquipeElaboracaoAjudaCosit = new javax.swing.JLabel();
    lblTestadoresHomologadores = new javax.swing.JLabel();
    nomeTestadoresHomologadores = new javax.swing.JLabel();
    lblSerpro = new javax.swing.JLabel();
    lblEquipeDesenvolvimentoDESDR = new javax.swing.JLabel();
    lblLiderProjetoDESDR = new javax.swing.JLabel();
    nomeLiderProjetoDESDR = new javax.swing.JLabel();
    lblEquipeDesenvolvimento = new javax.swing.JLabel();
    nomeEquipeDesenvolvimento = new javax.swing.JLabel();
    lblEquipeDesignDEBHE = new javax.swing.JLabel();
    nomeLiderProjetoDEBHE = new javax.swing.JLabel();
    lblLiderProjetoDEBHE = new javax.swing.JLabel();
    lblEquipeDesigners = new javax.swing.JLabel();
    nomeEquipeDesigners = new javax.swing.JLabel();
    lblReceitaFederal = new javax.swing.JLabel();
    lblEquipeDesenvolvimentoDESDR1 = new javax.swing.JLabel();
    nomeSupervisorasDefinicaoDesenvolvimento1 = new javax.swing.JLabel();
    lblCoordenadoraGeralArrecadacaoCobranca1 = new javax.swing.JLabel();
    nomeCoordenadoraGeraArrecadacaoAtendimento2 = new javax.swing.JLabel();
    nomeCoordenadoraGeraArrecadacaoAtendimento3 = new javax.swing.JLabel();
    lblCoordenadoraGeralArrecadacaoCobranca2 = new javax.swing.JLabel();
    nomeCoordenadoraGeraArrecadacaoAtendimento4 = new javax.swing.JLabel();
    lblCoordenadoraGeralArrecadacaoCobranca3 = new javax.swing.JLabel();
    btnOK = new javax.swing.JButton();
    lblExercicio = new javax.swing.JLabel();

    // The viewport and the scroll pane are made non-opaque and lose their border. This lets the
    // background panel paint through behind the scrolling credits, with no frame around them.
    scrollCreditos.getViewport().setOpaque(false);
    scrollCreditos.setBorder(null);
    // Horizontal scrolling is switched off. The vertical bar keeps its default policy, so only
    // vertical movement is available, whether by the user or by the scroller.
    scrollCreditos.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollCreditos.setOpaque(false);
    scrollCreditos.setPreferredSize(new java.awt.Dimension(465, 1260));

    // The content panel is non-opaque so the background shows through it as well. Its preferred
    // size is set explicitly, so that size overrides the one its GroupLayout would compute. The
    // 1355-pixel height is what the scroll pane scrolls over.
    panelCreditos.setAlignmentX(0.0F);
    panelCreditos.setAlignmentY(0.0F);
    panelCreditos.setOpaque(false);
    panelCreditos.setPreferredSize(new java.awt.Dimension(465, 1355));

    // Every label uses the same font. Colors follow the roles of the labels: single names use the
    // RGB color (0, 74, 106), role titles and section headings use (90, 150, 180), and multi-name
    // lists use gray (102, 102, 102).
    nomeSecretarioReceitaFederalDoBrasil.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeSecretarioReceitaFederalDoBrasil.setForeground(new java.awt.Color(0, 74, 106));
    nomeSecretarioReceitaFederalDoBrasil.setText("Otávio Brandão Lacerda");

    lblSecretarioReceitaFederalDoBrasil.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblSecretarioReceitaFederalDoBrasil.setForeground(new java.awt.Color(90, 150, 180));
    lblSecretarioReceitaFederalDoBrasil.setText("Secretário Especial da Receita Federal do Brasil");

    nomeSubsecretarioGeralReceita.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeSubsecretarioGeralReceita.setForeground(new java.awt.Color(0, 74, 106));
    nomeSubsecretarioGeralReceita.setText("Beatriz Noronha Pacheco");

    lblSubsecretarioGeralReceita.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblSubsecretarioGeralReceita.setForeground(new java.awt.Color(90, 150, 180));
    lblSubsecretarioGeralReceita.setText("Subsecretária-Geral da Receita Federal do Brasil");

    nomeSubsecretarioArrecadacaoCobranca.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeSubsecretarioArrecadacaoCobranca.setForeground(new java.awt.Color(0, 74, 106));
    nomeSubsecretarioArrecadacaoCobranca.setText("Caetano Vilar Montenegro");

    lblSubsecretarioArrecadacaoCobranca.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblSubsecretarioArrecadacaoCobranca.setForeground(new java.awt.Color(90, 150, 180));
    lblSubsecretarioArrecadacaoCobranca.setText("Subsecretário de Arrecadação, Cadastros e Atendimento ");

    nomeSupervisorNacionalProgramaImpostoRenda.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeSupervisorNacionalProgramaImpostoRenda.setForeground(new java.awt.Color(0, 74, 106));
    nomeSupervisorNacionalProgramaImpostoRenda.setText("Diogo Queiroz Almada");

    lblSupervisorNacionalProgramaImpostoRenda.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    // The HTML break forces this title onto two lines, which narrows the label. That matters
    // because this label shares a non-resizable column with the wrapped lists, which take their
    // width from that column.
    lblSupervisorNacionalProgramaImpostoRenda.setForeground(new java.awt.Color(90,
      150, 180));
    lblSupervisorNacionalProgramaImpostoRenda.setText("<html>Supervisor Nacional do Programa do Imposto sobre a Renda <br/>da Pessoa Física</html>");

    lblComandoTecnicoProgramasIRPF.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblComandoTecnicoProgramasIRPF.setForeground(new java.awt.Color(90, 150, 180));
    // The heading ends with the exercise constant from ConstantesGlobais. The big year label
    // further down reads its text from AplicacaoPropertiesUtil instead.
    lblComandoTecnicoProgramasIRPF.setText("COMANDO TÉCNICO DOS PROGRAMAS DE IRPF " + ConstantesGlobais.EXERCICIO);

    lblSupervisorasDefinicaoDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblSupervisorasDefinicaoDesenvolvimento.setForeground(new java.awt.Color(90,
      150, 180));
    lblSupervisorasDefinicaoDesenvolvimento.setText("Supervisores de Definição e Desenvolvimento");

    nomeSupervisorasDefinicaoDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeSupervisorasDefinicaoDesenvolvimento.setForeground(new java.awt.Color(102,
      102, 102));
    // An HTML label with line breaks gives one name per line, and the div justifies any wrapped
    // text. The label's height grows with the number of lines, and the vertical layout uses that
    // preferred height.
    nomeSupervisorasDefinicaoDesenvolvimento.setText("<html><div align=\"justify\">Elisa Tavares Prado<br>Fernanda Lobo Castilho</div></html>");

    lblEquipeElaboracaoAjudaCosit.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblEquipeElaboracaoAjudaCosit.setForeground(new java.awt.Color(90, 150, 180));
    lblEquipeElaboracaoAjudaCosit.setText("Equipe de Elaboração do Ajuda - Cosit/Dirpf");

    nomeEquipeElaboracaoAjudaCosit.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeEquipeElaboracaoAjudaCosit.setForeground(new java.awt.Color(102, 102, 102));
    nomeEquipeElaboracaoAjudaCosit.setText("<html><div align=\"justify\">Gilberto Moura Falcão<br>Heitor Campos Viana</div></html>");

    lblTestadoresHomologadores.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblTestadoresHomologadores.setForeground(new java.awt.Color(90, 150, 180));
    lblTestadoresHomologadores.setText("Testadores e Homologadores");

    nomeTestadoresHomologadores.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeTestadoresHomologadores.setForeground(new java.awt.Color(102, 102, 102));
    nomeTestadoresHomologadores.setText("<html><div align=\\\"justify\\\">Igor Bastos Teles<br>" +
      "Júlia Nogueira Arantes<br>" +
      "Vitor Rocha Ventura<br>" +
      "Larissa Peixoto Quintela<br>" +
      "Mônica Siqueira Farias<br>" +
      "Natália Brito Cordeiro<br>" +
      "Paula Xavier Bezerra<br>Regina Toledo Salgado<br>" +
      "Samuel Barros Leite<br>" +
      "Túlio Freitas Magalhães<br>" +
      "Ulisses Carvalho Pimenta<br>" +
      "Vera Batista Correia<br>" +
      "Wagner Lopes Figueira<br>" +
      "Yara Mendes Quaresma</div></html>");

    lblSerpro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/novaMarcaSerpro.png"))); // NOI18N
    lblSerpro.setIcon(GuiUtil.getImage("/imagens/novaMarcaSerpro.png"));

    lblEquipeDesenvolvimentoDESDR.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblEquipeDesenvolvimentoDESDR.setForeground(new java.awt.Color(90, 150, 180));
    lblEquipeDesenvolvimentoDESDR.setText("DESENVOLVIMENTO");

    lblLiderProjetoDESDR.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblLiderProjetoDESDR.setForeground(new java.awt.Color(90, 150, 180));
    lblLiderProjetoDESDR.setText("Gerentes de Projeto");

    nomeLiderProjetoDESDR.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeLiderProjetoDESDR.setForeground(new java.awt.Color(102, 102, 102));
    nomeLiderProjetoDESDR.setText("<html>Sílvia Cunha Reis<br>Roberto Pinheiro Aguiar<br>Murilo Sales Fontes</html>");

    lblEquipeDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblEquipeDesenvolvimento.setForeground(new java.awt.Color(90, 150, 180));
    lblEquipeDesenvolvimento.setText("Equipe de Desenvolvimento");

    nomeEquipeDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeEquipeDesenvolvimento.setForeground(new java.awt.Color(102, 102, 102));
    // The names are separated by bars and run as one justified paragraph with no breaks. Where the
    // lines wrap depends on the width the horizontal layout gives this label, which starts from a
    // preferred width of 0.
    nomeEquipeDesenvolvimento.setText("<html><div align=\"justify\">Augusto Ramos Serrano | Bruno Ferraz Lins | Cláudia Neves Pontes | Eduardo Macedo Lustosa | Fábio Rangel Sodré</div></html>");

    lblEquipeDesignDEBHE.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblEquipeDesignDEBHE.setForeground(new java.awt.Color(90, 150, 180));
    lblEquipeDesignDEBHE.setText("DESIGN DE INTERFACE");

    nomeLiderProjetoDEBHE.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeLiderProjetoDEBHE.setForeground(new java.awt.Color(102, 102, 102));
    nomeLiderProjetoDEBHE.setText("Gabriel Teixeira Valença");

    lblLiderProjetoDEBHE.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblLiderProjetoDEBHE.setForeground(new java.awt.Color(90, 150, 180));
    lblLiderProjetoDEBHE.setText("Líder de Projeto");

    lblEquipeDesigners.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblEquipeDesigners.setForeground(new java.awt.Color(90, 150, 180));
    lblEquipeDesigners.setText("Designers");

    nomeEquipeDesigners.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeEquipeDesigners.setForeground(new java.awt.Color(102, 102, 102));
    // Another single justified paragraph, wrapped the same way as the development team list. The
    // layout below passes its own maximum for this label, and that maximum is what the group uses.
    nomeEquipeDesigners.setText("<html><div align=\"justify\">Hugo Brum Caldas | Irene Sá Fontana | Joana Pires Amaral | Kátia Mota Bragança | Lívia Ribeiro Sena | Mateus Cabral Guedes</div></html>");
    nomeEquipeDesigners.setMaximumSize(new java.awt.Dimension(701, 13));
    nomeEquipeDesigners.setName("");

    // Image-only label with no text, used as the heading of the first block. It is the top
    // component in the vertical sequence below.
    lblReceitaFederal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/marcaReceita.png"))); // NOI18N
    lblReceitaFederal.setIcon(GuiUtil.getImage("/imagens/marcaReceita.png"));

    lblEquipeDesenvolvimentoDESDR1.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblEquipeDesenvolvimentoDESDR1.setForeground(new java.awt.Color(90, 150, 180));
    lblEquipeDesenvolvimentoDESDR1.setText("COORDENADORES DE NEGÓCIOS");

    nomeSupervisorasDefinicaoDesenvolvimento1.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeSupervisorasDefinicaoDesenvolvimento1.setForeground(new java.awt.Color(102,
      102, 102));
    // Three lines separated by breaks. This is the list shown under the business-coordinators
    // heading, not under the supervisors heading that its field name resembles.
    nomeSupervisorasDefinicaoDesenvolvimento1.setText("<html>Nelson Barreto Prates<br>Osvaldo Fraga Coelho<br>Priscila Antunes Cortez</html>");

    lblCoordenadoraGeralArrecadacaoCobranca1.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblCoordenadoraGeralArrecadacaoCobranca1.setForeground(new java.awt.Color(90,
      150, 180));
    lblCoordenadoraGeralArrecadacaoCobranca1.setText("Coordenação-Geral de Administração do Crédito Tributário");

    nomeCoordenadoraGeraArrecadacaoAtendimento2.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeCoordenadoraGeraArrecadacaoAtendimento2.setForeground(new java.awt.Color(0,
      74, 106));
    nomeCoordenadoraGeraArrecadacaoAtendimento2.setText("Renato Gusmão Seixas");

    nomeCoordenadoraGeraArrecadacaoAtendimento3.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeCoordenadoraGeraArrecadacaoAtendimento3.setForeground(new java.awt.Color(0,
      74, 106));
    nomeCoordenadoraGeraArrecadacaoAtendimento3.setText("Sabrina Vasconcelos Leal");

    lblCoordenadoraGeralArrecadacaoCobranca2.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblCoordenadoraGeralArrecadacaoCobranca2.setForeground(new java.awt.Color(90,
      150, 180));
    lblCoordenadoraGeralArrecadacaoCobranca2.setText("Coordenadora Operacional de Administração do Crédito Tributário");

    nomeCoordenadoraGeraArrecadacaoAtendimento4.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    nomeCoordenadoraGeraArrecadacaoAtendimento4.setForeground(new java.awt.Color(0,
      74, 106));
    nomeCoordenadoraGeraArrecadacaoAtendimento4.setText("Tadeu Albuquerque Meireles");

    lblCoordenadoraGeralArrecadacaoCobranca3.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
    lblCoordenadoraGeralArrecadacaoCobranca3.setForeground(new java.awt.Color(90,
      150, 180));
    lblCoordenadoraGeralArrecadacaoCobranca3.setText("Chefe da Divisão de Obrigações Acessórias");

    // Horizontal arrangement of the credits. A stretchable gap with a minimum of 0 pushes the
    // whole column to the right, and a fixed 30-pixel gap keeps the right edge off the panel
    // border. Most labels line up on their leading edge inside this right-shifted column.
    final javax.swing.GroupLayout panelCreditosLayout = new javax.swing.GroupLayout(panelCreditos);
    panelCreditos.setLayout(panelCreditosLayout);
    panelCreditosLayout.setHorizontalGroup(
      panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelCreditosLayout.createSequentialGroup()
      .addGap(0, 0, Short.MAX_VALUE)
      .addGroup(panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(lblCoordenadoraGeralArrecadacaoCobranca3)
      .addComponent(lblCoordenadoraGeralArrecadacaoCobranca2)
      .addGroup(panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
      .addComponent(lblReceitaFederal)
      .addComponent(lblSupervisorNacionalProgramaImpostoRenda, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addComponent(nomeSupervisorNacionalProgramaImpostoRenda)
      .addComponent(lblSecretarioReceitaFederalDoBrasil)
      .addComponent(nomeSecretarioReceitaFederalDoBrasil)
      .addComponent(lblSubsecretarioGeralReceita)
      .addComponent(nomeSubsecretarioGeralReceita)
      .addComponent(lblSubsecretarioArrecadacaoCobranca)
      .addComponent(nomeSubsecretarioArrecadacaoCobranca)
      .addComponent(lblComandoTecnicoProgramasIRPF)
      .addComponent(lblTestadoresHomologadores)
      .addComponent(nomeSupervisorasDefinicaoDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addComponent(lblSupervisorasDefinicaoDesenvolvimento)
      .addComponent(lblEquipeElaboracaoAjudaCosit)
      .addComponent(lblEquipeDesenvolvimento)
      .addComponent(lblSerpro)
      .addComponent(lblEquipeDesenvolvimentoDESDR)
      .addComponent(nomeLiderProjetoDESDR, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addComponent(lblLiderProjetoDESDR)
      .addComponent(lblEquipeDesigners)
      .addComponent(lblEquipeDesignDEBHE)
      .addComponent(nomeLiderProjetoDEBHE)
      .addComponent(lblLiderProjetoDEBHE)
      .addComponent(lblEquipeDesenvolvimentoDESDR1)
      .addComponent(nomeSupervisorasDefinicaoDesenvolvimento1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addComponent(nomeEquipeDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
      .addComponent(nomeTestadoresHomologadores, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
      .addComponent(nomeEquipeElaboracaoAjudaCosit, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
      .addComponent(nomeEquipeDesigners, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
      .addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento2, javax.swing.GroupLayout.PREFERRED_SIZE, 250, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addComponent(lblCoordenadoraGeralArrecadacaoCobranca1)
      .addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento3)
      .addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento4))
      .addGap(30, 30, 30))
    );
    // Vertical order of the credits. In the leadership blocks the name comes first, then its title
    // 1 pixel below. Related pairs are separated by the look-and-feel's unrelated gap. In the team
    // blocks the heading comes first and the list follows, with fixed 18- or 20-pixel gaps between
    // sections.
    panelCreditosLayout.setVerticalGroup(
      panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelCreditosLayout.createSequentialGroup()
      .addComponent(lblReceitaFederal)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(nomeSecretarioReceitaFederalDoBrasil)
      .addGap(1, 1, 1)
      .addComponent(lblSecretarioReceitaFederalDoBrasil)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(nomeSubsecretarioGeralReceita)
      .addGap(1, 1, 1)
      .addComponent(lblSubsecretarioGeralReceita)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(nomeSubsecretarioArrecadacaoCobranca)
      .addGap(1, 1, 1)
      .addComponent(lblSubsecretarioArrecadacaoCobranca)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento2)
      .addGap(1, 1, 1)
      .addComponent(lblCoordenadoraGeralArrecadacaoCobranca1)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento3)
      .addGap(1, 1, 1)
      .addComponent(lblCoordenadoraGeralArrecadacaoCobranca2)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento4)
      .addGap(1, 1, 1)
      .addComponent(lblCoordenadoraGeralArrecadacaoCobranca3)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(nomeSupervisorNacionalProgramaImpostoRenda)
      .addGap(1, 1, 1)
      .addComponent(lblSupervisorNacionalProgramaImpostoRenda, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(lblComandoTecnicoProgramasIRPF)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(lblSupervisorasDefinicaoDesenvolvimento)
      .addGap(1, 1, 1)
      .addComponent(nomeSupervisorasDefinicaoDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(lblEquipeElaboracaoAjudaCosit)
      .addGap(1, 1, 1)
      .addComponent(nomeEquipeElaboracaoAjudaCosit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(18, 18, 18)
      .addComponent(lblTestadoresHomologadores)
      .addGap(1, 1, 1)
      .addComponent(nomeTestadoresHomologadores, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(18, 18, 18)
      .addComponent(lblSerpro)
      .addGap(15, 15, 15)
      .addComponent(lblEquipeDesenvolvimentoDESDR1)
      .addGap(5, 5, 5)
      .addComponent(nomeSupervisorasDefinicaoDesenvolvimento1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(18, 18, 18)
      .addComponent(lblEquipeDesenvolvimentoDESDR)
      .addGap(18, 18, 18)
      .addComponent(lblLiderProjetoDESDR)
      .addGap(1, 1, 1)
      .addComponent(nomeLiderProjetoDESDR, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(18, 18, 18)
      .addComponent(lblEquipeDesenvolvimento)
      .addGap(1, 1, 1)
      .addComponent(nomeEquipeDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(20, 20, 20)
      .addComponent(lblEquipeDesignDEBHE)
      .addGap(18, 18, 18)
      .addComponent(lblLiderProjetoDEBHE)
      .addGap(1, 1, 1)
      .addComponent(nomeLiderProjetoDEBHE)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(lblEquipeDesigners)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
      .addComponent(nomeEquipeDesigners, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addContainerGap())
    );

    lblSupervisorNacionalProgramaImpostoRenda.getAccessibleContext().setAccessibleDescription("");

    // Makes panelCreditos the scrolled content. The scroll bar that getInstance resets and that
    // RolagemVertical receives therefore moves over this panel.
    scrollCreditos.setViewportView(panelCreditos);

    btnOK.setText("OK");
    // The listener only delegates, so all closing behavior lives in btnOKActionPerformed.
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(final java.awt.event.ActionEvent evt) {
        btnOKActionPerformed(evt);
      }
    });

    // Derives a larger bold version of the label's current font. The style is ORed with BOLD, so
    // italic is kept if it was already set, and 9 points are added to the size. For example, a
    // 12-point default becomes 21-point bold.
    lblExercicio.setFont(lblExercicio.getFont().deriveFont(lblExercicio.getFont().getStyle() | java.awt.Font.BOLD, lblExercicio.getFont().getSize() + 9));
    lblExercicio.setForeground(new Color(87, 184, 237));
    lblExercicio.setText(AplicacaoPropertiesUtil.getExercicio());

    // Places the three children of the background panel by absolute offsets from its left edge.
    // The scroll pane starts at 40 and is fixed at 468 wide, ending at 508. The year label starts
    // at 423 and is 76 wide. The button starts at 241. A trailing gap of at least 18 follows, so
    // the preferred width comes out at about 526.
    final javax.swing.GroupLayout painelCreditosBackground1Layout = new javax.swing.GroupLayout(painelCreditosBackground1);
    painelCreditosBackground1.setLayout(painelCreditosBackground1Layout);
    painelCreditosBackground1Layout.setHorizontalGroup(
      painelCreditosBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(painelCreditosBackground1Layout.createSequentialGroup()
      .addGroup(painelCreditosBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(painelCreditosBackground1Layout.createSequentialGroup().addGap(40, 40, 40)
      .addComponent(scrollCreditos, javax.swing.GroupLayout.PREFERRED_SIZE, 468, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addGroup(painelCreditosBackground1Layout.createSequentialGroup().addGap(423, 423, 423)
      .addComponent(lblExercicio, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addGroup(painelCreditosBackground1Layout.createSequentialGroup().addGap(241, 241, 241)
      .addComponent(btnOK)))
      .addContainerGap(18, Short.MAX_VALUE))
    );

    // Stacks the year label, fixed at 35 high, then the scroll pane, fixed at 502, then the button
    // 27 pixels lower. With the 1355-pixel content and a viewport height of 502, the vertical
    // scroll bar's value ranges from 0 to 853.
    painelCreditosBackground1Layout.setVerticalGroup(
      painelCreditosBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, painelCreditosBackground1Layout.createSequentialGroup().addContainerGap()
      .addComponent(lblExercicio, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
      .addComponent(scrollCreditos, javax.swing.GroupLayout.PREFERRED_SIZE, 502, javax.swing.GroupLayout.PREFERRED_SIZE)
      .addGap(27, 27, 27)
      .addComponent(btnOK)
      .addContainerGap(-1, Short.MAX_VALUE))
    );

    // The background panel keeps its preferred width and takes the whole height. Its preferred
    // height is 628, and it can grow without limit, down to its own minimum.
    final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(painelCreditosBackground1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(painelCreditosBackground1, javax.swing.GroupLayout.DEFAULT_SIZE, 628, Short.MAX_VALUE)
    );
  }

  /**
   * Assumes the panel's root component is a JDialog. Any other root type makes the cast throw a
   * ClassCastException, and a panel without a root leads to a NullPointerException. The dialog is
   * only hidden, so it keeps its contents, and getInstance resets the scroll position the next
   * time the panel is requested.
   */
  private void btnOKActionPerformed(final java.awt.event.ActionEvent evt) {
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
  }
}
