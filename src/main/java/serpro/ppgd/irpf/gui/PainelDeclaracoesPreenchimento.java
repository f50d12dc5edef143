/*
 * Swing panel that lists the declarations in progress in a sortable table, with five clickable
 * labels beside it that act as Open, Delete, Transmit, Print and Backup buttons. The constructor
 * builds the widgets through initComponents and then attaches listeners. Each label click checks
 * that a row is selected and calls the matching *Click method. Those methods turn the selected
 * view row into a model-row identifier through getIdDeclaracaoSelecionado and pass it to
 * ControladorGui or to an action class. habilitarBotoes swaps the label icons between grey and
 * coloured versions as the selection changes. atualizarListaDeclaracoesPreenchimento swaps in a
 * new table instance, so configurarEventosTabela runs again for each new table.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.acoes.GravarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.RecuperarDecOnlineAction;
import serpro.ppgd.app.acoes.SalvarOnlineAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarTransmitir;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Painel que exibe a tabela de declarações em preenchimento.
 */
public class PainelDeclaracoesPreenchimento extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    private static final String HELP_ID =
            "Como fazer para.../Abrir uma declaração";
    private static final int INDICE_COLUNA_TIPO = 1;
    private static final int INDICE_COLUNA_AJUSTE_ESPOLIO_SAIDA = 2;
    private static final int INDICE_COLUNA_CPF = 3;
    private static final int INDICE_COLUNA_NOME = 4;
    /**
     * Labels used as buttons: they take clicks through mouse listeners, and habilitarBotoes
     * changes their icons to show whether an action is available.
     */
    private JLabel btnAbrir;
    private JLabel btnExcluir;
    private JLabel btnGravar;
    private JLabel btnImprimir;
    private JLabel btnTransmitir;
    /**
     * Its state is read only when btnTransmitirClick runs, and is passed on to
     * PainelGravarTransmitir.
     */
    private JCheckBox chkCertificacaoDigital;
    /**
     * Not final: atualizarListaDeclaracoesPreenchimento replaces it. The anonymous listeners read
     * this field when an event fires, so after a refresh they act on the new table.
     */
    private TableSelecionaDeclaracaoPreenchimento edtTableDecs;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    /**
     * Filters the table by name through the table's row sorter, which configurarEventosTabela
     * hands to it.
     */
    private PainelPesquisaPorNome painelPesquisaPorNome;

    /**
     * Construtor.
     */
    public PainelDeclaracoesPreenchimento() {
        initComponents();
        // One listener instance is shared by all five labels, and it repaints the welcome screen
        // whenever the pointer enters or leaves any of them.
        MouseListener mouseListener = new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                ControladorGui.repaintTelaBemVindos();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                ControladorGui.repaintTelaBemVindos();
            }
        };
        
        btnAbrir.addMouseListener(mouseListener);
        btnExcluir.addMouseListener(mouseListener);
        btnGravar.addMouseListener(mouseListener);
        btnImprimir.addMouseListener(mouseListener);
        btnTransmitir.addMouseListener(mouseListener);

        // Must run after initComponents, because it uses edtTableDecs and painelPesquisaPorNome,
        // which initComponents creates.
        configurarEventosTabela();
        jScrollPane1.getViewport().setBackground(Color.WHITE);

        // Adds a tooltip and the hand cursor on hover. This is a second mouse listener on each
        // label, in addition to the repaint listener above.
        configurarBotao(btnAbrir, "Abrir Declaração");
        configurarBotao(btnExcluir, "Excluir Declaração");
        configurarBotao(btnTransmitir, "Entregar Declaração");
        configurarBotao(btnImprimir, "Imprimir Declaração");
        configurarBotao(btnGravar, "Gravar Cópia de Segurança");
        // The -1 check matters because getIdDeclaracaoSelecionado passes the selected row straight
        // to the sorter's convertRowIndexToModel, and that method rejects an out-of-range index
        // with an IndexOutOfBoundsException.
        btnAbrir.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (edtTableDecs.getSelectedRow() == -1) {
                    ControladorGui.repaintTelaBemVindos();
                    GuiUtil.mostrarInfo(null, "Selecione uma declaração");
                } else {                
                    btnAbrirClick();
                }
            }
        });
        
        // Same selection guard as Open. Passing true makes btnExcluirClick ask for confirmation
        // before deleting.
        btnExcluir.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (edtTableDecs.getSelectedRow() == -1) {
                    ControladorGui.repaintTelaBemVindos();
                    GuiUtil.mostrarInfo(null, "Selecione uma declaração");
                } else {                
                    btnExcluirClick(true);
                }
            }
        });
        
        btnTransmitir.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (edtTableDecs.getSelectedRow() == -1) {
                    ControladorGui.repaintTelaBemVindos();
                    GuiUtil.mostrarInfo(null, "Selecione uma declaração");
                } else {                
                    btnTransmitirClick();
                }
            }
        });
        
        btnImprimir.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (edtTableDecs.getSelectedRow() == -1) {
                    ControladorGui.repaintTelaBemVindos();
                    GuiUtil.mostrarInfo(null, "Selecione uma declaração");
                } else {                
                    btnImprimirClick();
                }
            }
        });
        
        // Same guard as the other labels, except that the welcome screen is not repainted before
        // the message appears.
        btnGravar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (edtTableDecs.getSelectedRow() == -1) {
                    GuiUtil.mostrarInfo(null, "Selecione uma declaração");
                } else {                
                    btnGravarClick(); 
                }
            }
        });
        
        // The space key opens the selected declaration, like a double click. The row-count check
        // keeps the call from running with no selection.
        edtTableDecs.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (edtTableDecs.getSelectedRowCount() > 0
                        && e.getKeyCode() == KeyEvent.VK_SPACE) {
                    btnAbrirClick();
                }
            }
        });
    }

    /**
     * Retorna o número de declarações em preenchimento.
     *
     * @return a quantidade de declarações.
     */
    public int obterNumeroDeclaracoes() {
        // Counts model rows, so rows hidden by the name filter are still counted. With five
        // declarations and a filter that shows two, the result is still 5.
        return this.edtTableDecs.getModel().getRowCount();
    }

    /**
     * Método que abre uma declaração.
     */
    public void btnAbrirClick() {
        // The HashInvalidoException from opening is handed to ControladorGui.tratarException
        // instead of being passed up to the caller.
        try {
            ControladorGui.abrirDemonstrativo(
                    this.getIdDeclaracaoSelecionado(), true);
        } catch (HashInvalidoException ex) {
            ControladorGui.tratarException(ex);
        }
    }

    /**
     * Método que exclui uma declaração.
     *
     * @param confirmar boolean indicando se será exibida uma mensagem de
     *                   confirmação.
     */
    public void btnExcluirClick(boolean confirmar) {
        ControladorGui.repaintTelaBemVindos();
        // Deletion happens only when confirmar is true and the user answers Yes. With confirmar
        // false, the && short-circuits and the method only repaints.
        if (confirmar && JOptionPane.showConfirmDialog(this.getParent(),
                "Tem certeza que deseja excluir esta declaração?",
                "Confirmação", JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION) {
            // The exclusion API takes a list, so the single selected identifier is wrapped in a
            // one-element list.
            List ids = new ArrayList();
            ids.add(this.getIdDeclaracaoSelecionado());
            ControladorGui.excluirDemonstrativo(ids);

            // Rebuilds the table so the deleted declaration no longer appears. The new table
            // starts with no selection, so the icons return to grey.
            this.atualizarListaDeclaracoesPreenchimento();
        }
    }

    /**
     * Método que transmite a declaração selecionada.
     */
    public void btnTransmitirClick() {

                // Checks first that the external transmission program is available, and shows its
                // own message otherwise. No identifier is read in that branch.
                if (PainelGravarTransmitir.verificaReceitanetOk()) {
                    ControladorGui.repaintTelaBemVindos();
            // Only the unformatted CPF of the selected declaration and the checkbox state are
            // passed on. Constructing PainelGravarTransmitir is the whole call, and the instance
            // is not kept.
            String cpfAberto = this.getIdDeclaracaoSelecionado().getCpf().naoFormatado();
            new PainelGravarTransmitir(cpfAberto, chkCertificacaoDigital.isSelected());
        } else {
                    PainelGravarTransmitir.exibeMsgReceitanetNaoInstalado();
                }
    }


    /**
     * Método que cria e exibe o painel de opção de impressão.
     */
    public void btnImprimirClick() {
        ControladorGui.repaintTelaBemVindos();
        // The print options dialog is built for the selected declaration and shown by
        // GuiUtil.exibeDialog, with a title made from the fiscal-year constant.
        PainelSelecaoTipoImpressaoNova selTipoImpressao =
                new PainelSelecaoTipoImpressaoNova(
                getIdDeclaracaoSelecionado());
        GuiUtil.exibeDialog(selTipoImpressao, true,
                "IRPF " + ConstantesGlobais.EXERCICIO + " Impressão", false);
    }

    /**
     * Chama rotina tratar click btnSalvar.
     */
    public void btnSalvarClick() {
        // Needs a selected row, since it calls getIdDeclaracaoSelecionado without the -1 guard the
        // labels use. Nothing happens unless the user accepts the confirmation whose message is
        // looked up by that key.
        ControladorGui.repaintTelaBemVindos();
        if (GuiUtil.mostrarConfirma("nuvem.info.salvar.declaracao.fechada")) {
            try {
                // The declaration is opened first, and only then does SalvarOnlineAction run with
                // a null event. The action gets no identifier, so this order is what decides which
                // declaration it sees.
                ControladorGui.abrirDemonstrativo(
                        this.getIdDeclaracaoSelecionado(), true);
                SalvarOnlineAction salvarRecuperarOnlineAction =
                        new SalvarOnlineAction();
                salvarRecuperarOnlineAction.executarAcao(null);
            } catch (HashInvalidoException ex) {
                ControladorGui.tratarException(ex);
            }
        }
    }

    /**
     * Método click do botão recuperar.
     */
    public void btnRecuperarClick() {
        // Unlike the other handlers, this one does not use the table selection. The recovery
        // action runs with a null event.
        ControladorGui.repaintTelaBemVindos();
        RecuperarDecOnlineAction recuperarOnlineAction =
                new RecuperarDecOnlineAction();
        recuperarOnlineAction.executarAcao(null);
    }

    /**
     * Método click do botão gravar.
     */
    public void btnGravarClick() {
        ControladorGui.repaintTelaBemVindos();
        // Constructing the action with the selected identifier does the whole job, and the
        // instance is discarded.
        new GravarCopiaSegurancaAction(this.getIdDeclaracaoSelecionado());

    }

    /**
     * Retorna o identificador da declaração selecionada.
     *
     * @return identificador da declaração.
     */
    private IdentificadorDeclaracao getIdDeclaracaoSelecionado() {
        // The view index must be converted, because sorting and name filtering reorder and hide
        // rows. For example, if sorting by name puts model row 3 first, a selection at view row 0
        // converts to 3, and getIdentificadorDeclaracao expects that model index.
        int linha =((TableRowSorter) edtTableDecs.getRowSorter()).
        convertRowIndexToModel(edtTableDecs.getSelectedRow());

        return edtTableDecs.getIdentificadorDeclaracao(linha);
    }

    /**
     * Configurar eventos de clicks nas linhas da lista de declarações.
     */
    private void configurarEventosTabela() {
        // A single click only refreshes the icons. A double click with a selected row also opens
        // the declaration, with the same exception handling as btnAbrirClick.
        this.edtTableDecs.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                habilitarBotoes();

                if (e.getClickCount() == 2
                        && edtTableDecs.getSelectedRowCount() > 0) {
                    try {
                        ControladorGui.abrirDemonstrativo(
                                getIdDeclaracaoSelecionado(), true);
                    } catch (HashInvalidoException ex) {
                        ControladorGui.tratarException(ex);
                    }
                }
            }
        });
        // Selection changes made from the keyboard or in code do not go through the mouse
        // listener, so this listener keeps the icons in step in those cases too.
        this.edtTableDecs.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent lse) {
                        habilitarBotoes();
                    }
                });
        // Sets the icons for the current selection right away, so a table that starts with no
        // selection shows the grey set.
        habilitarBotoes();
        // Each new table has its own sorter, so it is handed to the search panel again after every
        // refresh. Otherwise the filter would keep acting on the old, detached table.
        painelPesquisaPorNome.setSorter(edtTableDecs.getTableRowSorter());
    }

    /**
     * Atualiza os ícones dos botões conforme haja ou não seleção na tabela.
     */
    private void habilitarBotoes() {
        // An empty selection gets the "_PB" icon variants and any selection gets the coloured
        // ones. The ImageIcons are loaded again on every call, and every selection event calls
        // this.
        if (edtTableDecs.getSelectionModel().isSelectionEmpty()) {
            btnAbrir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_abrir_PB.png")));
            btnExcluir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_excluir_PB.png")));
            btnTransmitir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_transmitir_globo_PB.png")));
            btnImprimir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/IM_decl_PB.png")));
            btnGravar.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_gravar_PB.png")));
        } else {
            btnAbrir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_abrir.png")));
            btnExcluir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_excluir.png")));
            btnTransmitir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_transmitir_globo.png")));
            btnImprimir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/IM_decl.png")));
            btnGravar.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_gravar.png")));
        }
    }


    /**
     * The lambda-free anonymous class captures the botao parameter, which Java allows because
     * botao is effectively final. Each label gets its own cursor listener.
     */
    private void configurarBotao (JLabel botao, String hint) {
        botao.setToolTipText(hint);
        botao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                botao.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                botao.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            
        });
    }

    /**
     * Atualiza tabela para exibir novas declarações de preenchimento.
     */
    public void atualizarListaDeclaracoesPreenchimento() {
        // The old table is dropped, along with its mouse and selection listeners. Only the
        // listeners added by configurarEventosTabela are attached to the new one, which is why
        // that method is called again below.
        this.edtTableDecs = new TableSelecionaDeclaracaoPreenchimento();
        jScrollPane1.setViewportView(edtTableDecs);
        configurarEventosTabela();
    }

    /**
     * Inicializa os componentes do formulário.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any layout code runs, because both GroupLayouts below refer
        // to these fields.
        jPanel3 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        chkCertificacaoDigital = new javax.swing.JCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        edtTableDecs = new TableSelecionaDeclaracaoPreenchimento();
        btnAbrir = new javax.swing.JLabel();
        btnExcluir = new javax.swing.JLabel();
        btnTransmitir = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JLabel();
        btnGravar = new javax.swing.JLabel();
        painelPesquisaPorNome = new PainelPesquisaPorNome(false);

        // Light blue-grey background for the panel. The legend panel below is white with a thin
        // blue-grey border.
        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        // jLabel4 and jLabel5 are legend entries that pair the icons for the complete and
        // simplified declaration types with their names.
        jLabel4.setFont(FontesUtil.FONTE_NORMAL
        );
        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png16px/AB_completa.png"))); // NOI18N
        jLabel4.setText("Completa");

        jLabel5.setFont(FontesUtil.FONTE_NORMAL
        );
        jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png16px/AB_simplif.png"))); // NOI18N
        jLabel5.setText("Simplificada");

        chkCertificacaoDigital.setBackground(new java.awt.Color(254, 254, 254));
        chkCertificacaoDigital.setFont(FontesUtil.FONTE_NORMAL
        );
        chkCertificacaoDigital.setText("Transmitir com certificação digital");
        chkCertificacaoDigital.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkCertificacaoDigital.setOpaque(true);
        // The action handler does nothing, so the checkbox matters only through isSelected() in
        // btnTransmitirClick.
        chkCertificacaoDigital.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCertificacaoDigitalActionPerformed(evt);
            }
        });

        // Legend row: the two type labels and the checkbox sit side by side on one baseline, at a
        // fixed height of 28 for the labels.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 91, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel5)
                .add(18, 18, 18)
                .add(chkCertificacaoDigital)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(jLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(chkCertificacaoDigital))
        );

        jLabel4.getAccessibleContext().setAccessibleName("");
        jLabel4.getAccessibleContext().setAccessibleDescription("");
        jLabel5.getAccessibleContext().setAccessibleName("");
        jLabel5.getAccessibleContext().setAccessibleDescription("");

        // The scroll pane shows the table built in initComponents.
        // atualizarListaDeclaracoesPreenchimento later swaps in a replacement through the same
        // call.
        jScrollPane1.setViewportView(edtTableDecs);

        // Initial icons are the grey variants, which match the empty selection a new table starts
        // with, until habilitarBotoes runs.
        btnAbrir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/MN_abrir_PB.png")));

        btnExcluir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/MN_excluir_PB.png"))); // NOI18N

        btnTransmitir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/MN_transmitir_globo_PB.png"))); // NOI18N

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/IM_decl_PB.png"))); // NOI18N

        btnGravar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/MN_gravar_PB.png"))); // NOI18N

        // Main layout: the search panel sits above the table scroll pane on the left, the five
        // labels are stacked on the right, and the legend panel spans the full width at the
        // bottom.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(painelPesquisaPorNome, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 686, Short.MAX_VALUE)
                    .add(jScrollPane1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(btnAbrir)
                                .add(2, btnExcluir))
                            .add(2, btnTransmitir))
                        .add(2, btnImprimir))
                    .add(2, btnGravar))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The zero-to-unbounded gap under btnGravar keeps the labels packed at the top while the
        // table column stretches vertically from its 198 default.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(painelPesquisaPorNome, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(btnAbrir)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnExcluir)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnTransmitir)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnImprimir)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnGravar)
                        .add(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        painelPesquisaPorNome.getAccessibleContext().setAccessibleName("");
        painelPesquisaPorNome.getAccessibleContext().setAccessibleDescription("");
    }// </editor-fold>//GEN-END:initComponents

    private void chkCertificacaoDigitalActionPerformed (ActionEvent evt) {

    }
}
