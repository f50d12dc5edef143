/*
 * Obtains a pre-filled income tax declaration and imports it into the local base, either for the
 * user's own declaration or, by power of attorney, for a CPF typed in the panel. The Ok button
 * leads to importarPrePreenchida, which validates the CPF when needed and calls iniciar, then
 * importar, which ensures a government login before obterArquivoPrePreenchida runs. That method
 * checks the access level, fetches the file in a SwingWorker behind a progress dialog, and writes
 * it to a temporary file. executarImportar then hands that file to a TarefaImportar thread, which
 * restores, flags, saves and reports each file. The deprecated path feeds files picked in a file
 * chooser into the same thread, and the declaration type always comes from the parent panel.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;

import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.ProgressMonitor;
import serpro.ppgd.irpf.gui.util.ProgressUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.RetornoBarramento;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaMensagens;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorPrePreenchida;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

public class SubPainelDeclaracaoPrePreenchida extends JPanel {

	/**
	 * Read only by importarPrePreenchida, which does nothing at all while this parent reports no
	 * declaration type.
	 */
	private PainelCriarNovaDeclaracao painelPai; //pai necessário para obter o tipo de declaração

	private static final long serialVersionUID = 1L;
	private JButton btnOk;
	private ButtonGroup buttonGroup1;
	private JEditCPF edtCpf;
	private IRPFLabelInfo iRPFLabelInfo1;
	private JPanel jPanel1;
	private JLabel lblAcaoIniciarDeclaracao;
	private JLabel lblCpf;
	private JPanel pnlCPF;
	private JPanel pntTitulo;
	/**
	 * Selecting this button is the only case in which the CPF in edtCpf is validated and sent;
	 * with the other button a null CPF is passed on and the logged-in user's CPF is used later.
	 */
	private JRadioButton rdbComProcuracao;
	private JRadioButton rdbSemProcuracao;

	/**
	 * initComponents must run first because it creates edtCpf, which receives the CPF model below.
	 * The model has two validators: a not-null check and a CPF check.
	 */
	public SubPainelDeclaracaoPrePreenchida(PainelCriarNovaDeclaracao painelPai) {
		initComponents();
		this.painelPai = painelPai;

		CPF cpf = new CPF(null, "CPF do declarante");
		cpf.addValidador(new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO));
		// The overridden check sets the "campo_invalido" message, filled with the field name,
		// before delegating. importarPrePreenchida shows that message when the CPF is rejected.
		cpf.addValidador(new ValidadorCPF(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				super.setMensagemValidacao(MensagemUtil.getMensagem("campo_invalido", new String[] { cpf.getNomeCampo() }));
				return super.validarImplementado();
			}
		});

		edtCpf.setInformacao(cpf);

		// The button starts unselected, so selecting it fires rdbSemProcuracaoItemStateChanged,
		// which hides the CPF panel and clears the model; the panel therefore opens in
		// own-declaration mode.
		limparTela(); //inicializa campos
	}

	/**
	 * Gives focus to the own-declaration option, which limparTela keeps selected by default.
	 */
	public void obterFoco() {
		rdbSemProcuracao.requestFocusInWindow();
	}

	/**
	 * Builds the title bar, the two mutually exclusive options, the CPF panel and the Ok button
	 * with GroupLayout, and wires their listeners to the handlers below.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents

        buttonGroup1 = new javax.swing.ButtonGroup();
        pntTitulo = new javax.swing.JPanel();
        lblAcaoIniciarDeclaracao = new javax.swing.JLabel();
        // The info label's text comes from the message table rather than from a literal.
        iRPFLabelInfo1 = new serpro.ppgd.irpf.gui.IRPFLabelInfo(CadastroTabelasIRPF.recuperarMensagemComQuebra(CodigoTabelaMensagens.CODIGO_00510));
        jPanel1 = new javax.swing.JPanel();
        rdbSemProcuracao = new javax.swing.JRadioButton();
        rdbComProcuracao = new javax.swing.JRadioButton();
        pnlCPF = new javax.swing.JPanel();
        edtCpf = new serpro.ppgd.gui.xbeans.JEditCPF();
        lblCpf = new javax.swing.JLabel();
        btnOk = new javax.swing.JButton();

        setBackground(new java.awt.Color(254, 254, 254));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        pntTitulo.setBackground(new java.awt.Color(205, 224, 239));

        lblAcaoIniciarDeclaracao.setFont(FontesUtil.FONTE_MAIOR);
        lblAcaoIniciarDeclaracao.setForeground(new java.awt.Color(0, 74, 106));
        lblAcaoIniciarDeclaracao.setText("Obter Declaração Pré-Preenchida");

        javax.swing.GroupLayout pntTituloLayout = new javax.swing.GroupLayout(pntTitulo);
        pntTitulo.setLayout(pntTituloLayout);
        pntTituloLayout.setHorizontalGroup(
            pntTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pntTituloLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblAcaoIniciarDeclaracao)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 504, Short.MAX_VALUE)
                .addComponent(iRPFLabelInfo1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pntTituloLayout.setVerticalGroup(
            pntTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lblAcaoIniciarDeclaracao, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
            .addComponent(iRPFLabelInfo1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        rdbSemProcuracao.setBackground(new java.awt.Color(255, 255, 255));
        // Both options share buttonGroup1, so selecting one fires DESELECTED on the other; the
        // handlers act only on SELECTED, so each change is handled once.
        buttonGroup1.add(rdbSemProcuracao);
        rdbSemProcuracao.setText("Declaração própria");
        rdbSemProcuracao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbSemProcuracaoItemStateChanged(evt);
            }
        });

        rdbComProcuracao.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(rdbComProcuracao);
        rdbComProcuracao.setText("Declaração por procuração");
        rdbComProcuracao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbComProcuracaoItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rdbSemProcuracao)
                .addGap(28, 28, 28)
                .addComponent(rdbComProcuracao)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rdbSemProcuracao)
                    .addComponent(rdbComProcuracao))
                .addGap(20, 20, 20))
        );

        pnlCPF.setBackground(new java.awt.Color(255, 255, 255));

        lblCpf.setForeground(new java.awt.Color(0, 74, 106));
        lblCpf.setText("CPF do declarante");

        javax.swing.GroupLayout pnlCPFLayout = new javax.swing.GroupLayout(pnlCPF);
        pnlCPF.setLayout(pnlCPFLayout);
        pnlCPFLayout.setHorizontalGroup(
            pnlCPFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlCPFLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlCPFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblCpf)
                    .addComponent(edtCpf, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlCPFLayout.setVerticalGroup(
            pnlCPFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlCPFLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblCpf)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtCpf, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pntTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlCPF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pntTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlCPF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        getAccessibleContext().setAccessibleName("Obter declaração pré-preenchida");
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Hides the CPF panel and clears its model, so a CPF typed earlier is not kept after switching
	 * back to the user's own declaration.
	 */
	private void rdbSemProcuracaoItemStateChanged(java.awt.event.ItemEvent evt) { //GEN-FIRST:event_rdbSemProcuracaoItemStateChanged
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			pnlCPF.setVisible(false);
			edtCpf.getInformacao().clear();
		}
	}//GEN-LAST:event_rdbSemProcuracaoItemStateChanged

	/**
	 * Only shows the CPF panel; the model stays empty until the user types, so validation then
	 * fails on the not-null check.
	 */
	private void rdbComProcuracaoItemStateChanged(java.awt.event.ItemEvent evt) { //GEN-FIRST:event_rdbComProcuracaoItemStateChanged
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			pnlCPF.setVisible(true);
		}
	}//GEN-LAST:event_rdbComProcuracaoItemStateChanged

	private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
		importarPrePreenchida();
	}//GEN-LAST:event_btnOkActionPerformed

	/**
	 * Re-selecting the own-declaration option goes through the item listener, which hides and
	 * clears the CPF field; if it is already selected, no event fires.
	 */
	public void limparTela() {
		rdbSemProcuracao.setSelected(true);
	}

	/**
	 * Turns the panel state into a CPF, or null for the user's own declaration, and starts the
	 * import with the parent's declaration type.
	 */
	public void importarPrePreenchida() {
		if (painelPai.getTipoDeclaracao() == null) { //garantia extra
			return;
		}
		// Validation always runs, even in own-declaration mode where the model was cleared, but
		// its result is read only when power of attorney is selected.
		edtCpf.getInformacao().validar();
		String cpf;
		if (rdbComProcuracao.isSelected()) {
			if (!edtCpf.getInformacao().isValido()) {
				// Shows the most severe validation message, returns focus to the CPF editor, and
				// stops before any login or download.
				JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
							new JLabel(edtCpf.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao()),
							"Erro",
							JOptionPane.ERROR_MESSAGE);
				edtCpf.getComponenteFoco().requestFocusInWindow();
				return;
			}
			cpf = edtCpf.getInformacao().naoFormatado();
		} else {
			// A null CPF tells the background worker to use the CPF of the logged-in user.
			cpf = null;
		}

		iniciar(cpf, painelPai.getTipoDeclaracao());
	}
	
	/**
	 * File-chooser variant. importar returns as soon as the import thread starts, so this refresh
	 * can run before the import finishes.
	 */
	@Deprecated
	public void iniciar(TipoDeclaracaoAES tipoDeclaracao) {
		importar(tipoDeclaracao);
		ControladorGui.atualizarNumeroDemonstrativos(); //recarrega a listagem de declarações
	}

    /**
     * importar may return while login, download or import is still pending, so this refresh can
     * run before the new declaration is saved.
     */
    public void iniciar(String cpfDeclaracao, TipoDeclaracaoAES tipoDeclaracao) {
        importar(cpfDeclaracao, tipoDeclaracao);
        ControladorGui.atualizarNumeroDemonstrativos(); //recarrega a listagem de declarações
    }
	
	
	/**
	 * Imports the given files one after another on its own thread. An error in one file is logged
	 * and recorded without stopping the others, and a final dialog reports the outcome.
	 */
	public class TarefaImportar extends Thread {
		private File[] selectedFiles;
		private TipoDeclaracaoAES tipoDeclaracaoAES;

		public TarefaImportar(File[] selectedFiles, TipoDeclaracaoAES tipoDeclaracaoAES) {
			this.selectedFiles = selectedFiles;
			this.tipoDeclaracaoAES = tipoDeclaracaoAES;
		}

		public void run() {
			// Newline-separated lists of file names, used only for the summary shown when several
			// files are imported.
			StringBuffer arquivosComSucesso = new StringBuffer();
			StringBuffer arquivosComErro = new StringBuffer();
			// Becomes true once any file is saved; only the single-file result message reads it.
			boolean concluiuImportacao = false;
			ProgressMonitor monitor = null;
			int qtdTotal = 0;
			try {
				String msgConfirmacao = null;
				// The declaration id cache stays enabled for the whole batch and is always turned
				// off in the outer finally, even when an exception escapes.
				IRPFFacade.setCacheIdDeclaracao(true);
				qtdTotal = selectedFiles.length;
				monitor = ProgressUtil.createProgressMonitor(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), qtdTotal, false, 1000, "Importando");

				boolean confirmacao = true;
				IdentificadorDeclaracao idDeclaracao = null;

				try {
					for (int i = 0; i < qtdTotal; i++) {
						// Resetting these for each file keeps one file's answer or id from
						// carrying over to the next.
						confirmacao = true;
						idDeclaracao = null;

						try {
							// The first file starts the monitor and pauses a second; later files
							// only advance it. With 3 files the texts are "Importando 1 de 3" at
							// start, then "2 de 3" at 2 and "3 de 3" at 3.
							if (i == 0) {
								monitor.start("Importando " + (i + 1) + " de " + qtdTotal);
								Thread.sleep(1000);
							} else {
								monitor.setCurrent("Importando " + (i + 1) + " de " + qtdTotal, i + 1);
							}

							ImportadorTxt importador = new ImportadorTxt();
							// Only the identifier is read first, so that an existing declaration
							// for the same CPF can be detected before the full restore.
							idDeclaracao = importador.restaurarIdDeclaracao(selectedFiles[i], false);

							if (IRPFFacade.existeDeclaracao(idDeclaracao.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
								msgConfirmacao = "<html>Já existe declaração do exercício de " + ConstantesGlobais.EXERCICIO + " para o CPF CPFCONTRIBUINTE em sua base de dados. " +
										"<br>Se importar os dados da pré-preenchida de " + ConstantesGlobais.EXERCICIO + ", as informações existentes serão substituídas" +
										"<br>integralmente. " +
										"<br><br>Deseja importar os dados da declaração pré-preenchida de "+ ConstantesGlobais.EXERCICIO + "?</html>";

								// The placeholder in the message is replaced by the formatted CPF
								// of the file being imported.
								msgConfirmacao = msgConfirmacao.replace("CPFCONTRIBUINTE", idDeclaracao.getCpf().formatado());

								// Declining skips the file, which then counts as neither success
								// nor error. Accepting deletes the existing declaration before the
								// restore, so it is gone even if the restore then fails.
								if (!GuiUtil.mostrarConfirma(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), msgConfirmacao)) {
									confirmacao = false;
								} else {
									List<IdentificadorDeclaracao> listaIds = new ArrayList<IdentificadorDeclaracao>(1);
									listaIds.add(idDeclaracao);
									ControladorGui.excluirDemonstrativo(listaIds);
								}
							}

							if (confirmacao) {
								// idDeclaracao is replaced by the restored declaration's
								// identifier, so the error handler and the final open use this
								// one.
								DeclaracaoIRPF dec = importador.restaurarDeclaracao(selectedFiles[i], false, true);
								idDeclaracao = dec.getIdentificadorDeclaracao();

								// Marks the restored declaration as a pre-filled one of the chosen
								// type and not new, sets every usage indicator to NAO, and clears
								// the creation date.
								idDeclaracao.getTipoDeclaracaoAES().setConteudo(tipoDeclaracaoAES.getTipo());
								idDeclaracao.getPrepreenchida().setConteudo(Logico.SIM);
								idDeclaracao.getInNovaDeclaracao().setConteudo(Logico.NAO);
								idDeclaracao.getTpIniciada().setConteudo("01");
								idDeclaracao.getPrepreenchida().setConteudo(Logico.SIM);
								idDeclaracao.getInUtilizouAPP().setConteudo(Logico.NAO);
								idDeclaracao.getInUtilizouOnLine().setConteudo(Logico.NAO);
								idDeclaracao.getInUtilizouRascunho().setConteudo(Logico.NAO);
								idDeclaracao.getInUtilizouAssistidaFontePagadora().setConteudo(Logico.NAO);
								idDeclaracao.getInUtilizouAssistidaPlanoSaude().setConteudo(Logico.NAO);
								idDeclaracao.getInUtilizouSalvarRecuperarOnLine().setConteudo(Logico.NAO);
								idDeclaracao.getDataCriacao().clear();

								//Se for espólio, fixa a natureza de ocupação e bloqueia o campo.
								if (idDeclaracao.isEspolio()) {
									dec.getContribuinte().getNaturezaOcupacao().setConteudo("81");
									dec.getContribuinte().getNaturezaOcupacao().setHabilitado(false);
								}

								// The declaration is saved first, then its NIs are added to
								// CacheNI, and finally the declaration cache is cleared, so later
								// lookups reload from the saved data.
								ControladorGui.salvarDemonstrativo(dec);
								CacheNI.getInstancia().importarNIs(dec, true);
								IRPFFacade.limpaCacheDeclaracoes();
								concluiuImportacao = true;
								arquivosComSucesso.append(selectedFiles[i].getName()+"\n");
							}
						} catch (Throwable e) {
							arquivosComErro.append(selectedFiles[i].getName()+"\n");
							//indica que a copia do arquivo nao foi concluida
							e.printStackTrace();
							LogPPGD.erro(e.getMessage());
							IRPFFacade.excluirDeclaracao(idDeclaracao); //desfaz qualquer copia que possa ter ocorrido da declaração
						}
					}
				} finally {
					// Runs however the loop ends. It fills the monitor to the total and deletes
					// the temporary pre-filled directory.
					if (monitor != null) {
						monitor.setCurrent("Importando " + qtdTotal + " de " + qtdTotal, qtdTotal);
					}
					FileUtils.deleteDirectory(new File(ImportadorPrePreenchida.CAMINHO_TEMP_PREPREENCHIDA));
				}
				// With one file there are three outcomes: it was saved, so a message is shown and
				// the declaration is opened; the user declined the replacement; or it failed.
				if (selectedFiles.length == 1) { //Exibe painel detalhado
					if (concluiuImportacao) {
						String msg = CadastroTabelasIRPF.recuperarMensagemComQuebra(CodigoTabelaMensagens.CODIGO_00501);
						GuiUtil.mostrarInfo(GuiUtil.getParent(), msg);
						ControladorGui.abrirDemonstrativo(idDeclaracao, true);
					} else if (!confirmacao) {
						GuiUtil.mostrarInfo("importar_prepreenchida_cancelado");
					} else {
						GuiUtil.mostrarInfo("importar_prepreenchida_erro");
					}
				} else { //Exibe painel resumo
					// Only non-empty lists are passed to the summary panel, which is shown in a
					// 460 by 300 dialog titled with the exercise year.
					PainelResultadoImportacao painelResultadoImportacaoAnoAnterior = new PainelResultadoImportacao();
					if (arquivosComSucesso.toString().length() > 0) {
						painelResultadoImportacaoAnoAnterior.setListaDeclaracoesImportadasOK(arquivosComSucesso.toString());
					}
					if (arquivosComErro.toString().length() > 0) {
						painelResultadoImportacaoAnoAnterior.setListaDeclaracoesImportadasErro(arquivosComErro.toString());
					}
					GuiUtil.exibeDialog(painelResultadoImportacaoAnoAnterior, true, MensagemUtil.getMensagem("importar_prepreenchida_titulo", new String[] {ConstantesGlobais.EXERCICIO}), false, 460, 300 );
				}
			} catch (Exception e) {
				// Reached only by errors outside the per-file handler, such as creating the
				// monitor or deleting the temporary directory.
				ControladorGui.tratarException(e);
			} finally {
				IRPFFacade.setCacheIdDeclaracao(false);
			}
		}
	}

	public void executarImportar(File[] selectedFiles, TipoDeclaracaoAES tipoDeclaracaoAES) {
		// Each call starts a new thread and returns immediately, so callers do not wait for the
		// import.
		new TarefaImportar(selectedFiles, tipoDeclaracaoAES).start();
	}

	/**
	 * Importação via seleção de arquivos locais.
	 * @param tipoDeclaracaoAES
	 */
	@Deprecated
	public void importar(TipoDeclaracaoAES tipoDeclaracaoAES) {
		// Multiple selection is allowed and only files accepted by DECFilter are listed.
		// Cancelling does nothing; an approved selection goes straight to executarImportar.
		FileChooser fc = FileChooserFactory.getInstance().createFileChooser();
		fc.setDialogTitle("Importação da Declaração Pré-preenchida do IRPF " + ConstantesGlobais.EXERCICIO);
		fc.setApproveButtonText("OK");
		fc.setApproveButtonToolTipText("Importa dados da declaração pré-preenchida do IRPF " + ConstantesGlobais.EXERCICIO);
		fc.setAcceptAllFileFilterUsed(false);
		fc.setFileFilter(new ImportadorPrePreenchida.DECFilter());
		fc.setMultiSelectionEnabled(true);
		FileChooserResponse ret = fc.showOpenDialog(ControladorGui.getJanelaPrincipal());
		if (ret == FileChooserResponse.APPROVE_OPTION) {
			File[] selectedFiles = fc.getSelectedFiles();
			executarImportar(selectedFiles, tipoDeclaracaoAES);
		}
	}

	/**
	 * Importação via acesso ao barramento.
	 * @param tipoDeclaracaoAES
	 */
	public void importar(String cpfDeclaracao, final TipoDeclaracaoAES tipoDeclaracaoAES) {
		// With no logged-in user, the login flow is started with a callback that continues with
		// the newly logged-in user. An AplicacaoException while starting login is shown as an
		// error and nothing is fetched.
		UsuarioLogado usuarioGov = BarramentoIRPFService.getUsuarioLogado();
		if (usuarioGov == null) {
			try {
				new LoginGovAction().iniciarLogon(usuarioLogado -> obterArquivoPrePreenchida(cpfDeclaracao, tipoDeclaracaoAES, usuarioLogado));
			} catch (AplicacaoException e) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getMessage());
			}
		} else {
			obterArquivoPrePreenchida(cpfDeclaracao, tipoDeclaracaoAES, usuarioGov);
		}
	}

	public void obterArquivoPrePreenchida(String cpfDeclaracao, final TipoDeclaracaoAES tipoDeclaracaoAES, UsuarioLogado usuarioGov) {
		// Only the "ouro" and "prata" access levels continue. Any other value, including null,
		// shows message 00505 and stops before any download.
		if (!"ouro".equals(usuarioGov.getNivelAcessoGov()) && !"prata".equals(usuarioGov.getNivelAcessoGov())) {
			String msg = CadastroTabelasIRPF.recuperarMensagemHTML(CodigoTabelaMensagens.CODIGO_00505);
			GuiUtil.mostrarErroHTML(msg);
			return;
		}

		// The progress bar is indeterminate because the download gives no progress, and the
		// percentage label is left blank.
		PainelDownloadAtualizacoes painelDownload =
				new PainelDownloadAtualizacoes("Importando Declaração Pré-Preenchida", GuiUtil.getImage("/icones/png20px/MN_prepreenchida.png"));
		painelDownload.getLblDescricao().setText("Importando...");
		painelDownload.getLblPercentual().setText("");
		painelDownload.getProgressBar().setIndeterminate(true);

		// doInBackground runs off the event thread and calls the remote service; done runs on the
		// event thread and handles the result or the error.
		final SwingWorker<RetornoBarramento, Void> sw = new SwingWorker<RetornoBarramento, Void>() {

			@Override
			protected RetornoBarramento doInBackground() throws Exception {
				String cpf = cpfDeclaracao;
				// The CPF is read again from the service here rather than from the usuarioGov
				// parameter.
				if (cpf == null) {
					cpf = BarramentoIRPFService.getUsuarioLogado().getCpf();
				}
				return BarramentoIRPFService.obterPrePreenchida(cpf);
			}

			@Override
			protected void done() {
				// A non-null ex marks a failure. The progress dialog is closed in finally before
				// any message or import.
				String ex = null;
				RetornoBarramento retorno = null;
				try {
					retorno = get();
				} catch (ExecutionException e) {
					e.printStackTrace();
					Throwable cause = e.getCause();
					// A BarramentoException with return code "99" maps to message 00508 and one
					// with "58" maps to 00112. Any other BarramentoException or AplicacaoException
					// shows its own message, and any other cause shows a generic text.
					if (cause != null && (cause instanceof BarramentoException || cause instanceof AplicacaoException)) {
						if (cause instanceof BarramentoException && "99".equals(((BarramentoException) cause).getCodigoRetorno())) {
							ex = CadastroTabelasIRPF.recuperarMensagemComQuebra(CodigoTabelaMensagens.CODIGO_00508);
						} else if (cause instanceof BarramentoException && "58".equals(((BarramentoException) cause).getCodigoRetorno())) {
							ex = CadastroTabelasIRPF.recuperarMensagemComQuebra(CodigoTabelaMensagens.CODIGO_00112);
						} else {
							ex = cause.getMessage();
						}
					} else {
						ex = "Ocorreu um erro durante importacao da declaração Pre-Preenchida.";
					}
				} catch (Exception e) {
					ex = "A operação foi cancelada.";
				} finally {
					GuiUtil.fecharDialog(painelDownload);
				}
				if (ex != null) {
					GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex);
				} else {
					try {
						// The returned content is Base64 text. It is decoded as UTF-8, written to
						// a temporary file, and imported as a one-file batch, so the single-file
						// result message applies.
						byte[] conteudo = Base64.decodeBase64(retorno.getConteudo().getBytes(StandardCharsets.UTF_8));

						File arquivo = GravadorTXT.salvarArquivoTemporario(new String(conteudo, StandardCharsets.UTF_8));
						executarImportar(new File[]{ arquivo }, tipoDeclaracaoAES);
					} catch (GeracaoTxtException e) {
						GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), "Ocorreu um erro durante importação da declaração Pre-Preenchida." +
								" Não foi possível salvar a declaração.");
					}
				}
			}
		};
		// cancel(true) may interrupt the background thread, and done then reports the
		// cancellation.
		painelDownload.getBtnCancelar().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sw.cancel(true);
			}
		});
		// Both steps are queued on the event thread in this order, so the progress dialog is
		// requested before the worker starts.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painelDownload, true, "Obter Declaração Pré-Preenchida", false, null, null, false, 2, false, true);
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				sw.execute();
			}
		});
	}
}
