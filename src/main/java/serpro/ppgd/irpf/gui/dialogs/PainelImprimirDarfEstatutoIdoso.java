/*
 * A Swing panel, hosted in a JDialog, where the user picks one declaration from an in-progress tab
 * or a transmitted tab and then gets one DARF PDF for each elderly-fund donation in that
 * declaration. The constructor builds the two tabs and wires listeners so that Ok is enabled only
 * while the visible tab has a selected row. Ok hides the dialog and maps the selected view row to
 * a model row. It then loads the declaration and runs a chain of checks. A SwingWorker fetches the
 * PDFs while a progress dialog is open, and its done() shows each PDF. Callers read isCancelou and
 * getTipoOperacao after the dialog hides.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoIdoso;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PainelDownloads;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * The layout and component fields come from initComponents. The constructor then adds the two
 * declaration tabs and the listeners on top of that generated form.
 */
public class PainelImprimirDarfEstatutoIdoso extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Registered for both the panel and the Ajuda button, so help opened from either one goes to
     * the same topic.
     */
    private static final String HELP_ID = "Como fazer para.../Imprimir Darf - Doações Diretamente na Declaração - Pessoa Idosa";
    /**
     * Only Cancelar sets this to true. Ok hides the dialog but leaves it false, which lets the
     * caller tell the two exits apart.
     */
    private boolean cancelou = false;

    /**
     * Tab index 0 holds this subpanel and index 1 holds the transmitted one. The order of the
     * addTab calls below fixes that mapping, and the listeners and btnOkActionPerformed depend on
     * it.
     */
    private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
    private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;

    public PainelImprimirDarfEstatutoIdoso() {
        initComponents();
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
        subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
        // With single selection, rows in btnOkActionPerformed holds at most one entry, and only
        // rows[0] is ever used.
        subpainelDeclaracoesPreenchimento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
        subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")), subpainelDeclaracoesPreenchimento);
        tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")), subpainelDeclaracoesTransmitidas);
        // The mnemonics are tied to the tab indexes: E opens the in-progress tab and R opens the
        // transmitted tab.
        tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
        tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);
        // Both setup calls dereference the subpanels, so they must run after the subpanels have
        // been created above.
        configurarBotaoOK();
        configurarPainelComAbas();
    }

    /**
     * On every tab switch, the selection in the hidden tab is cleared and Ok is enabled only if
     * the newly visible tab already has a selected row.
     */
    private void configurarPainelComAbas() {
        tabPaneDeclaracoes.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
                    // The selection is cleared before the enable decision is made. As a result,
                    // the final Ok state reflects only the visible tab, and a leftover row in the
                    // hidden table cannot drive the Ok action.
                    subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel().clearSelection();
                    if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                        btnOk.setEnabled(true);

                    } else {
                        btnOk.setEnabled(false);
                    }
                } else {
                    subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel().clearSelection();
                    if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                        btnOk.setEnabled(true);
                    } else {
                        btnOk.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Each table gets two listeners. A selection listener keeps Ok in step with the selection, and
     * a double-click listener acts as a shortcut for pressing Ok.
     */
    private void configurarBotaoOK() {
        subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The tab-index test keeps a selection change in the hidden table from enabling
                // Ok, for example when configurarPainelComAbas clears that table.
                if (tabPaneDeclaracoes.getSelectedIndex() == 0 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });

        subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click is acted on only when a row is selected, so btnOkActionPerformed
                // always finds rows[0]. The null event is harmless because that method never reads
                // evt.
                if (e.getClickCount() == 2 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });

        subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // This mirrors the check for the in-progress table, but for tab index 1.
                if (tabPaneDeclaracoes.getSelectedIndex() == 1 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });

        subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });
    }

    /**
     * Creates new form PainelImprimirDarfEstatutoIdoso
     */
    public PainelImprimirDarfEstatutoIdoso(boolean salvarImagem) {
        this();
        if (salvarImagem) {
            jLabel1.setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
            rbImprimir.setVisible(false);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnAjuda = new javax.swing.JButton();
        rbImprimir = new javax.swing.JRadioButton();
        rbVisualizar = new javax.swing.JRadioButton();
        jLabel6 = new javax.swing.JLabel();
        tabPaneDeclaracoes = new javax.swing.JTabbedPane();

        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        jLabel1.setFont(FontesUtil.FONTE_NORMAL);
        jLabel1.setForeground(new java.awt.Color(0, 74, 106));
        jLabel1.setText("Selecione o contribuinte cujos dados deseja imprimir:");

        jPanel2.setBackground(new java.awt.Color(241, 245, 249));
        jPanel2.setForeground(new java.awt.Color(255, 255, 255));

        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // Ok starts disabled, and only the selection and tab listeners enable it.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");

        rbImprimir.setBackground(new java.awt.Color(241, 245, 249));
        buttonGroup1.add(rbImprimir);
        rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
        rbImprimir.setText("Imprimir");

        rbVisualizar.setBackground(new java.awt.Color(241, 245, 249));
        buttonGroup1.add(rbVisualizar);
        rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
        // This default selection means getTipoOperacao returns 1 unless the user picks Imprimir.
        rbVisualizar.setSelected(true);
        rbVisualizar.setText("Visualizar");

        jLabel6.setFont(FontesUtil.FONTE_NORMAL);
        jLabel6.setForeground(new java.awt.Color(0, 74, 106));
        jLabel6.setText("Selecione a opção desejada:");

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(btnCancelar).add(btnAjuda).add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 104, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(rbImprimir).add(rbVisualizar).add(jLabel6)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel2Layout.linkSize(new java.awt.Component[]{btnAjuda, btnCancelar, btnOk}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap().add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(rbVisualizar).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(rbImprimir).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 31, Short.MAX_VALUE).add(btnOk).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(btnCancelar).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(btnAjuda).add(111, 111, 111)));
        jPanel2Layout.linkSize(new java.awt.Component[]{btnAjuda, btnCancelar, btnOk}, org.jdesktop.layout.GroupLayout.VERTICAL);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(tabPaneDeclaracoes).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(layout.createSequentialGroup().add(jLabel1).add(0, 508, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jLabel1).add(9, 9, 9).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)).add(tabPaneDeclaracoes)).addContainerGap()));

        jLabel1.getAccessibleContext().setAccessibleName("Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
    }// </editor-fold>//GEN-END:initComponents

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnCancelarActionPerformed
        // The root component is cast to JDialog, so the panel must be shown inside a JDialog. Any
        // other root causes a ClassCastException here and in the Ok handler.
        cancelou = true;
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }// GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The dialog is hidden first, so any error or progress dialog opened later is not stacked
     * behind it. Each selected view row is converted to a model index, because
     * getIdentificadorDeclaracao works with model rows. The method relies on the enable rules
     * having ensured at least one selected row.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnOkActionPerformed
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
        int rows[];
        if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
            int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela().getSelectedRows();
            rows = new int[linhasSelecionadas.length];
            for (int indice = 0; indice < rows.length; indice++) {
                // This requires the table's row sorter to be a TableRowSorter. For example, after
                // sorting, view row 0 may be model row 3. In that case the conversion yields 3,
                // and the declaration in model row 3 is used.
                rows[indice] = ((TableRowSorter<?>) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[indice]);
            }
            IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento.getTabela().getIdentificadorDeclaracao(rows[0]);
            imprimirDarfsSelecionados(rows, id);
        } else {
            int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas.getTabela().getSelectedRows();
            rows = new int[linhasSelecionadas.length];
            for (int indice = 0; indice < rows.length; indice++) {
                rows[indice] = ((TableRowSorter<?>) subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[indice]);
            }
            IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(rows[0]);
            imprimirDarfsSelecionados(rows, id);
        }
    }// GEN-LAST:event_btnOkActionPerformed

    /**
     * The declaration is looked up by CPF and transmitted receipt number. Checks then run in a
     * fixed order: found, complete, gross within net, one donation per fund, no incomplete
     * donation, delivery period open, and at least one non-zero donation. Each failing check
     * throws an AplicacaoException that the catch at the bottom shows as an error. The exception
     * is the delivery-period check, which shows an info message and returns.
     */
    private void imprimirDarfsSelecionados(int[] rows, IdentificadorDeclaracao id) {
        if (rows.length > 0) {
            final DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());

            try {

                if (dec == null) {
					throw new AplicacaoException("Declaração não encontrada.", false);

                }

                if (!dec.getIdentificadorDeclaracao().isCompleta()) {
                    throw new AplicacaoException("darf_sem_info");
                }

                // This check stops when the gross total is greater than the net total. For
                // example, a gross total of 1000 against a net total of 600 makes the comparison
                // true and throws.
                if (dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoBruto().comparacao(">", dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoLiquido())) {
                    throw new AplicacaoException("darf_nao_gerado_doacao_diretamente_dec_excedeu_limite");
                }

                // This check must pass before fetching, because the worker keys its result map by
                // fund CNPJ. Two donations to the same fund would otherwise overwrite each other's
                // PDF.
                if (dec.getColecaoEstatutoIdoso().existeMaisDeUmaDoacaoParaMesmoFundo()) {
                    throw new AplicacaoException("doacoes_diretamente_dec_mais_de_uma_doacao_mesmo_fundo");
                }


                if (dec.getColecaoEstatutoIdoso().existeDoacaoComDadosIncompletos()) {
                    throw new AplicacaoException("darf_nao_gerado_doacao_diretamente_dec_informacoes_incompletas");
                }

                // Outside the delivery phase, no DARF is generated. The end date shown comes from
                // the calamity constant when the declaration is flagged as in calamity, and from
                // the regular constant otherwise.
                if (!ControladorGui.emFaseEntrega(dec.getEmCalamidade())) {
                    String dataFimEntrega = TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getDataFormatada();
                    if (dec.getEmCalamidade()) {
                        dataFimEntrega = TabelaDatasIRPF.ConstantesDatas.dataFimRecepcaoCalamidade.getDataFormatada();
                    }
                    GuiUtil.mostrarInfo("doacao_idoso_fora_prazo_entrega", new String[]{dataFimEntrega});
                    return;
                }


                // The assessment period is always the last day of the base year. The same Data
                // object is passed to every DARF request.
                final Data dataPAAux = new Data();
                dataPAAux.setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
                final ColecaoEstatutoIdoso colecaoEstatutoIdoso = dec.getColecaoEstatutoIdoso();
                // Both an empty collection and a collection whose donations are all zero fall
                // through to the darf_sem_info error at the else branch.
                if (!colecaoEstatutoIdoso.itens().isEmpty() && !colecaoEstatutoIdoso.todasDoacoesZeradas()) {
                    final PainelDownloads painelDownlodas = new PainelDownloads("Darf - Pessoa Idosa", null);
                    final List<EstatutoIdoso> itens = colecaoEstatutoIdoso.itens();
                    // The worker's result maps each fund CNPJ to its PDF bytes. Its progress
                    // values are the 1-based numbers of the items being fetched.
                    final SwingWorker<Map<String, byte[]>, Integer> sw = new SwingWorker<Map<String, byte[]>, Integer>() {

                        protected Map<String, byte[]> doInBackground() throws Exception {
                            Map<String, byte[]> darfs = new HashMap<String, byte[]>();
                            // The loop checks isCancelled before each item, so cancelling stops
                            // the loop before the next PDF is requested.
                            for (int i = 0; i < itens.size() && !this.isCancelled(); i++) {

                                try {
                                    // The item number is published before the fetch, so the label
                                    // reads "Obtendo Darf 1 de 3" while the first of three PDFs is
                                    // loading.
                                    this.publish(i + 1);
                                    EstatutoIdoso idoso = itens.get(i);
                                    byte[] pdf = obterPdfDarfIdoso(dec, id.getCpf().naoFormatado(), id.getNome().naoFormatado(), dataPAAux, idoso);
                                    darfs.put(idoso.getCnpjFundo().naoFormatado(), pdf);

                                } catch (AplicacaoException e) {
                                    throw e;
                                } catch (BarramentoException e) {
                                    throw new AplicacaoException(e.getMessage(), e, false);
                                } catch (Throwable e) {
                                    LogPPGD.erro(e.getMessage());
                                    throw new AplicacaoException("Ocorreu um erro durante a geração do Darf.", e, false);
                                }
                            }
                            return darfs;
                        }

                        // Several published values may arrive in one chunk list. The label is set
                        // for each value, so the last one is what stays visible.
                        protected void process(List<Integer> chunks) {
                            System.out.println("size: " + itens.size());
                            for (Integer item : chunks) {
                                painelDownlodas.getLblDescricao().setText("Obtendo Darf " + item + " de " + (itens.size()));
                            }
                        }

                        // This runs on the event dispatch thread after doInBackground finishes,
                        // throws, or is cancelled.
                        protected void done() {
                            // On cancel, the Cancelar action has already closed the progress
                            // dialog, so only the notice is shown here.
                            if (this.isCancelled()) {
                                GuiUtil.mostrarAviso(GuiUtil.getParent(PainelImprimirDarfEstatutoIdoso.this), "OperacaoCancelada pelo usuário");
                            } else {
                                try {
                                    // The progress dialog is closed before get is called, so it is
                                    // gone whether the PDFs are displayed or an error is shown.
                                    GuiUtil.fecharDialog(painelDownlodas);
                                    Map<String, byte[]> darfs = this.get();
                                    // The value is "retif" when the declaration is flagged as a
                                    // rectifying one and "origi" otherwise. It becomes part of
                                    // each PDF file name.
                                    String tipo = (dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals(Logico.SIM) ? "retif" : "origi");
                                    exibirPdfsDarfsIdoso(darfs, id.getCpf().naoFormatado(), tipo);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    // get wraps a background failure in an ExecutionException. The
                                    // AplicacaoException raised inside doInBackground is therefore
                                    // found as the cause, and its message is shown.
                                    Throwable cause = e.getCause();
                                    if (cause != null && cause instanceof AplicacaoException) {
                                        GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDarfEstatutoIdoso.this), cause.getMessage());
                                    } else {
                                        GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDarfEstatutoIdoso.this), "Ocorreu um erro durante a geração do Darf");
                                    }
                                }
                            }
                        }
                    };
                    // This replaces the progress dialog's cancel button action. The worker is
                    // cancelled with interruption allowed, and the dialog is closed right away.
                    painelDownlodas.getBtnCancelar().setAction(new AbstractAction("Cancelar") {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            sw.cancel(true);
                            GuiUtil.fecharDialog(painelDownlodas);
                        }
                    });
                    // The worker starts before the progress dialog is displayed, so fetching runs
                    // while the dialog is open, and done() is what closes it.
                    sw.execute();
                    GuiUtil.exibeDialog(painelDownlodas, true, "Imprimir Darf", false);
                } else {
                    throw new AplicacaoException("darf_sem_info");
                }
            } catch (AplicacaoException e) {
                e.printStackTrace();
                GuiUtil.mostrarErro(GuiUtil.getParent(this), e.getMessage());
            } catch (Throwable e) {
                e.printStackTrace();
                GuiUtil.mostrarErro(GuiUtil.getParent(this), "Ocorreu um erro durante a geração do Darf");
            }

        }
    }

    /**
     * For each fund, a file name is built from the CPF, the declaration type, the fixed
     * "darfidoso" tag and the fund CNPJ. The file is placed in the platform's default user
     * directory and handed to PdfUtil for display. HashMap iteration order is unspecified, so PDFs
     * may appear in a different order from the donation list.
     */
    private void exibirPdfsDarfsIdoso(Map<String, byte[]> darfs, String cpfContribuinte, String tipoDec) {

        for (String cnpjFundo : darfs.keySet()) {
            byte[] pdf = darfs.get(cnpjFundo);
            String nomeArq = IRPFUtil.obterNomeArquivoPDF(cpfContribuinte, tipoDec, "darfidoso", cnpjFundo);
            String path = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), nomeArq).getAbsolutePath();
            PdfUtil.exibirPdf(pdf, "Darf - Doações Diretamente na Declaração - Pessoa Idosa", path);
        }
    }

    /**
     * The fund description depends on the fund type: N is national, E is state (with DF handled
     * separately), and M is municipal. The due date is the first quota due date, which takes
     * calamity into account. The call to BarramentoIRPFService does the actual PDF request.
     */
    @SuppressWarnings("deprecation")
    private byte[] obterPdfDarfIdoso(DeclaracaoIRPF dec, String cpf, String nomeContribuinte, Data periodoApuracao, EstatutoIdoso doacao) throws BarramentoException, AplicacaoException {

        try {

            String observacoes = "Caso seja feriado local, antecipe o pagamento||Imposto sobre a Renda da Pessoa Física " + ConstantesGlobais.EXERCICIO;

            String descricaoPrincipal;
            String descricoesAdicionais;

            // For example, a type-M donation produces "Fundo Municipal - <municipio> - <UF> - CNPJ
            // <formatted CNPJ>|". Any type other than N, E or M leaves the main description empty
            // and the additional text as just "|".
            if ("N".equals(doacao.getTipoFundo().naoFormatado())) {
                descricaoPrincipal = "Doações a Fundos Idoso";
                descricoesAdicionais = "Fundo Nacional - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
            } else if ("E".equals(doacao.getTipoFundo().naoFormatado())) {
                if ("DF".equals(doacao.getUf().naoFormatado())) {
                    descricaoPrincipal = "Doações a Fundos Idoso";
                    descricoesAdicionais = "Fundo do Distrito Federal" + " - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
                } else {
                    descricaoPrincipal = "Doações a Fundos Idoso";
                    descricoesAdicionais = "Fundo Estadual" + " - " + doacao.getUf().naoFormatado() + " - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
                }
            } else if ("M".equals(doacao.getTipoFundo().naoFormatado())) {
                descricaoPrincipal = "Doações a Fundos Idoso";
                descricoesAdicionais = "Fundo Municipal - " + doacao.getNomeMunicipio() + " - " + doacao.getUf().naoFormatado() + " - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
            } else {
                descricaoPrincipal = "";
                descricoesAdicionais = "|";
            }


            Data dataVencimento = new Data();
            // Element 0 of the quota due dates is used, and the same date is passed below for both
            // date parameters that follow the period.
            dataVencimento.setConteudo(TabelaDatasIRPF.obterVencimentosQuotas(dec.getEmCalamidade())[0]);

            // The amount is rebuilt by joining the integer and decimal parts with a dot and
            // parsing the result. For example, parts "150" and "50" give the string "150.50",
            // which parses to 150.5.
            byte[] pdf = BarramentoIRPFService.obterPdfDarfIdoso(cpf, nomeContribuinte, observacoes, descricaoPrincipal, descricoesAdicionais, periodoApuracao.asDate(), dataVencimento.asDate(), dataVencimento.asDate(), Double.valueOf(doacao.getValor().getParteInteira() + "." + doacao.getValor().getParteDecimal()), doacao.getCnpjFundo().naoFormatado(), dec.getContribuinte().getMunicipio().naoFormatado());

            return pdf;

        } catch (Throwable e) {
            throw new AplicacaoException("Ocorreu um erro durante geração do Darf.", e);
        }
    }

    /**
     * Returns 1 for Visualizar, 3 for Imprimir, and 0 only if neither radio button is selected.
     */
    public int getTipoOperacao() {
        if (rbVisualizar.isSelected()) {
            return 1;
        } else if (rbImprimir.isSelected()) {
        	return 3;
		}
        return 0;
    }

    /**
     * Meant to be read after the dialog hides. It is true only when Cancelar was pressed.
     */
    public boolean isCancelou() {
        return cancelou;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAjuda;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JRadioButton rbImprimir;
    private javax.swing.JRadioButton rbVisualizar;
    private javax.swing.JTabbedPane tabPaneDeclaracoes;
    // End of variables declaration//GEN-END:variables
}
