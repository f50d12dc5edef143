/*
 * Lets the user pick in-progress declarations by CPF, then prepares, validates, writes and
 * transmits each one. Selecting a table row enables Ok. Ok, or a double-click, hides the enclosing
 * dialog and runs ExecutarGravarIdDeclaracao.gravar. For each selected row, gravar loads the
 * declaration, stamps certificate, confidence and transmitting-CPF fields, shows the model,
 * tax-due or refund dialogs and checks pendencies. It then backs up older .DEC/.REC files, writes
 * the text file and passes it to transmitirDeclaracao. On a successful send, transmitirDeclaracao
 * records the receipt, replaces the in-progress copy with a transmitted one and copies the files
 * to the transmitted folder. The static recnet handle must first be set by verificaReceitanetOk.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ColecaoIdDeclaracao;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.TableModelSelecionaDeclaracaoPreenchimento;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.pendencias.PainelPendencias;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.util.Tarefa;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.RepositorioDeclaracaoCentralTxt;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.HTMLUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.certificadodigital.TokenUtil;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.receitanet.ControleReceitanet;
import serpro.receitanet.Receitanet;

/**
 * Expects to sit inside a JDialog: the Ok and Cancel handlers cast the root component to JDialog
 * to hide it.
 */
public class PainelGravarTransmitir extends JPanel  {

	private static final long serialVersionUID = 1L;

	/**
	 * Registered as the help topic for both the panel and the help button in each constructor.
	 */
	private static final String HELP_ID = "Como fazer para.../Entregar Declaração";

	/**
	 * Shared by all instances. It stays null until verificaReceitanetOk builds it, and while it is
	 * null transmitirDeclaracao only shows the not-installed message.
	 */
	private static Receitanet recnet = null;
	
	/**
	 * Folder where the .DEC/.REC files are written. Every constructor calls mkdirs on it, and
	 * transmitir hands its path to ExecutarGravarIdDeclaracao.
	 */
	private File dirSelecionado = new File(UtilitariosArquivo.getPathGravadas());

	private JButton btnAjuda;
	private JButton btnCancelar;
	private JButton btnGravar;
	private JCheckBox chkCertificacaoDigital;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel4;
	private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;

	public PainelGravarTransmitir() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, PainelGravarTransmitir.HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, PainelGravarTransmitir.HELP_ID);
		// The boolean result of mkdirs is ignored; an existing folder simply returns false.
		dirSelecionado.mkdirs();
		configurarPainelDeclaracoes();
	}

	/**
	 * Same setup as the no-argument constructor, with the certificate checkbox optionally
	 * pre-checked; no transmission starts here.
	 */
	public PainelGravarTransmitir(boolean comCertificado) {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, PainelGravarTransmitir.HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, PainelGravarTransmitir.HELP_ID);
		if (comCertificado) {
			chkCertificacaoDigital.setSelected(true);
		}
		dirSelecionado.mkdirs();
		configurarPainelDeclaracoes();
	}

	/**
	 * Chains to the no-argument constructor, then looks for the row whose unformatted CPF matches.
	 * Only when a row is found does it set the checkbox and start transmission at once, bypassing
	 * the Ok button. With no match, nothing is sent and the panel stays an ordinary selection
	 * screen.
	 */
	public PainelGravarTransmitir(String cpfSelecionado, boolean usarCertificado) {
		this();
		boolean selecionouDeclaracao = selecionarDeclaracao(cpfSelecionado);
		if (selecionouDeclaracao) {
			chkCertificacaoDigital.setSelected(usarCertificado);
			transmitir();
		}
	}

	/**
	 * Scans model rows in order and stops at the first unformatted CPF that equals the argument.
	 * The match is a model index, so it is converted through the row sorter before selecting. For
	 * example, model row 3 shown first after sorting selects view row 0. An empty table or no
	 * match leaves selIndice at -1 and returns false.
	 */
	private boolean selecionarDeclaracao(String cpfSelecionado) {
		boolean selecionouDeclaracao = false;
		TableModelSelecionaDeclaracaoPreenchimento tableModel = (TableModelSelecionaDeclaracaoPreenchimento) subpainelDeclaracoesPreenchimento
				.getTabela().getModel();
		int selIndice = -1;
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			IdentificadorDeclaracao idAtual = tableModel.getIdentificadorDeclaracao(i);
			if (idAtual.getCpf().naoFormatado().equals(cpfSelecionado)) {
				selIndice = ((TableRowSorter) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter())
						.convertRowIndexToView(i);
				break;
			}
		}

		if (selIndice > -1) {
			subpainelDeclaracoesPreenchimento.getTabela().setRowSelectionInterval(selIndice, selIndice);
			selecionouDeclaracao = true;
		}
		return selecionouDeclaracao;
	}

	private void configurarPainelDeclaracoes() {
		subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Keeps Ok enabled only while at least one row is selected, so gravar is never
				// reached through the button with an empty selection.
				if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {

					btnGravar.setEnabled(true);

				} else {
					btnGravar.setEnabled(false);
				}
			}

		});

		subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double-click acts as Ok, but only when a row is selected; the null event is
				// not read by the handler.
				if (e.getClickCount() == 2) {
					if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
						btnGravarActionPerformed(null);
					}
				}
			}
		});
	}

	/**
	 * Builds the widgets and the two GroupLayouts: buttons stacked in jPanel1 on the right, label
	 * and declaration table on the left, and the certificate checkbox in jPanel4 underneath.
	 */
	private void initComponents() {
		jLabel1 = new JLabel();
		jPanel1 = new JPanel();
		btnGravar = new JButton();
		btnCancelar = new JButton();
		btnAjuda = new JButton();
		jPanel4 = new JPanel();
		chkCertificacaoDigital = new JCheckBox();
		subpainelDeclaracoesPreenchimento = new serpro.ppgd.irpf.gui.dialogs.SubpainelDeclaracoesPreenchimento();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		jLabel1.setFont(FontesUtil.FONTE_NORMAL);
		jLabel1.setForeground(new Color(0, 74, 106));
		jLabel1.setText("Selecione o CPF da Declaração a ser entregue:");

		jPanel1.setBackground(new Color(241, 245, 249));
		jPanel1.setForeground(new Color(255, 255, 255));

		btnGravar.setMnemonic('o');
		btnGravar.setText("Ok");
		// Starts disabled; the selection listener added in configurarPainelDeclaracoes turns it
		// on.
		btnGravar.setEnabled(false);
		btnGravar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnGravarActionPerformed(evt);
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

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);

		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup().addContainerGap()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(btnCancelar).add(btnAjuda)
								.add(btnGravar, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Forces the three buttons to share one width; the later linkSize call does the same for
		// height.
		jPanel1Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnGravar }, GroupLayout.HORIZONTAL);

		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup().addContainerGap().add(btnGravar)
						.addPreferredGap(LayoutStyle.RELATED).add(btnCancelar).addPreferredGap(LayoutStyle.RELATED)
						.add(btnAjuda).addContainerGap(168, Short.MAX_VALUE)));

		jPanel1Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnGravar }, GroupLayout.VERTICAL);

		btnGravar.getAccessibleContext().setAccessibleName("OK");

		jPanel4.setBackground(new Color(241, 245, 249));
		jPanel4.setForeground(new Color(255, 255, 255));

		chkCertificacaoDigital.setBackground(new Color(241, 245, 249));
		chkCertificacaoDigital.setFont(FontesUtil.FONTE_NORMAL);
		chkCertificacaoDigital.setText("Transmitir com certificação Digital");
		chkCertificacaoDigital.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jPanel4.add(chkCertificacaoDigital);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING,
								layout.createSequentialGroup().addContainerGap()
										.add(layout.createParallelGroup(GroupLayout.LEADING)
												.add(GroupLayout.TRAILING, jPanel4, GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(layout.createSequentialGroup().add(jLabel1).add(0, 0,
														Short.MAX_VALUE))
												.add(subpainelDeclaracoesPreenchimento, GroupLayout.DEFAULT_SIZE, 628,
														Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup().addContainerGap().add(jLabel1).addPreferredGap(LayoutStyle.RELATED)
						.add(layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(subpainelDeclaracoesPreenchimento, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED).add(jPanel4, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		this.jLabel1.getAccessibleContext()
				.setAccessibleName("Selecione o CPF da Declaração a ser entregue. ");
	}

	/**
	 * Hides the enclosing dialog before running the whole write-and-send flow. The panel itself is
	 * kept, so the checkbox and table selection remain readable by gravar.
	 */
	private void btnGravarActionPerformed(ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		transmitir();
	}

	/**
	 * A fresh executor per run, bound to the current destination folder.
	 */
	private void transmitir() {
		ExecutarGravarIdDeclaracao executarGravarIdDeclaracao = new ExecutarGravarIdDeclaracao(dirSelecionado);
		executarGravarIdDeclaracao.gravar();
	}

	/**
	 * Only hides the dialog; nothing is written or sent.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * Carries the destination folder. It reads the outer panel's table selection and certificate
	 * checkbox directly, so it works only on the enclosing instance.
	 */
	class ExecutarGravarIdDeclaracao {
		private File dir = null;

		public ExecutarGravarIdDeclaracao(File _dir) {
			this.dir = _dir;
		}

		/**
		 * Processes the selected rows one by one. A continue skips only the current row. A return
		 * (user chose to view pendencies, or to quit and reinstall) stops the remaining rows. Any
		 * thrown exception is handled once at the end and also stops the remaining rows. The
		 * finally block always clears the declaration-in-writing state and ends the writing
		 * session.
		 */
		public void gravar() {

			// When the certificate is requested but the runtime lacks the module, the user may
			// quit. SairAction then exits without its own confirmation and opens the download page
			// in onExitPgd. If the user declines, the flow continues normally.
			if(possuiErroMSCAPI(chkCertificacaoDigital.isSelected())) {
				boolean confirma = GuiUtil.mostrarConfirma(
						GuiUtil.getParent(),
						"<html><body style='width:400px; height:80px;'>"
						+ "<p>Para a transmissão com o certificado digital é necessário realizar o download da versão mais recente do IRPF "+ConstantesGlobais.EXERCICIO+", disponível no site da RFB, e executar a reinstalação do programa para substituir a versão atual.</p>"
						+ "<p>Deseja fechar o programa IRPF"+ConstantesGlobais.EXERCICIO+" e acessar o sítio da RFB para download da instação mais recente?</p>"
						+ "</body></html>");

				if (confirma) {
					SairAction fecharAction = null;
					fecharAction = new SairAction() {
						protected void onExitPgd() {
							NavegadorHtml.executarNavegadorComMsgErro("https://www.gov.br/receitafederal/pt-br/centrais-de-conteudo/download/pgd/dirpf");
						};
					};
					
					fecharAction.setMostrarConfirmacaoFecharPrograma(false);
					fecharAction.actionPerformed(null);
					
					return;
				}
			}
						
			// Paired with terminarGravacaoDemonstrativo in the finally block, so every exit path,
			// including return and exceptions, closes the session.
			ControladorGui.iniciarGravacaoDemonstrativo();
			String path = "";
			TableModelSelecionaDeclaracaoPreenchimento tableModel = (TableModelSelecionaDeclaracaoPreenchimento) subpainelDeclaracoesPreenchimento
					.getTabela().getModel();
			// Selected indices are view positions, but getIdentificadorDeclaracao expects model
			// rows, so each one is converted through the sorter.
			int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela().getSelectedRows();
			int[] rows = new int[linhasSelecionadas.length];
			for (int indice = 0; indice < rows.length; indice++) {
				rows[indice] = ((TableRowSorter) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter())
						.convertRowIndexToModel(linhasSelecionadas[indice]);
			}
			try {

				// An empty selection skips all work and shows no message; only the finally block
				// runs.
				if (rows.length > 0) {

					path = this.dir.getPath();
					// Becomes true once any row reaches transmission, whatever the send outcome.
					// If it stays false, the cancelled message is shown.
					boolean emiteMsgSucesso = false;

					for (int i = 0; i < rows.length; i++) {

						IdentificadorDeclaracao idAtual = tableModel.getIdentificadorDeclaracao(rows[i]);

						// A blank folder path silently skips every row.
						if (!path.trim().isEmpty()) {

							final IdentificadorDeclaracao idAtualFinal = idAtual;

							// executarTarefa returns the task's result, here the in-progress
							// declaration for the row's CPF.
							DeclaracaoIRPF decAtual = (DeclaracaoIRPF) ProcessoSwing.executarTarefa(new Tarefa() {
								public Object definirTarefa() {
									DeclaracaoIRPF dec = IRPFFacade.getInstancia()
											.recuperarDeclaracaoIRPF(idAtualFinal.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
									return dec;
								}
							});

							// Self-employment entries are cleaned and certificate, confidence and
							// transmitting-CPF fields are stamped before any dialog or check reads
							// the declaration. The facade's declaration-in-writing reference is
							// cleared in finally.
							decAtual.limparTrabalhoNaoAssalariadoSemLancamento();
							decAtual.atribuirFichaLancamentosTrabalhoNaoAssalariado();
							setarSeCertificavel(decAtual, chkCertificacaoDigital.isSelected());
							setarConfiabilidade(decAtual);
							setarCpfEPerfilCpfTransmissao(decAtual);
							IRPFFacade.getInstancia().setDeclaracaoEmGravacao(decAtual);

							boolean simplesIgualCompleta = decAtual.simplesIgualCompleta();
							boolean simplesEhMelhor = decAtual.simplesEhMelhor();

							// Offers the other model only for an adjustment declaration whose
							// simple and complete results differ and whose chosen model is not the
							// better one. For example, isCompleta true, simplesEhMelhor true and
							// simplesIgualCompleta false shows the dialog. Simple chosen with
							// simplesEhMelhor true does not.
							if (!simplesIgualCompleta && idAtual.isAjuste() && ((idAtual.isCompleta() && simplesEhMelhor)
									|| (!idAtual.isCompleta() && (!simplesEhMelhor)))) {

								PainelGravacaoEntregaModeloMelhor painelGravacaoEntregaModeloMelhor = new PainelGravacaoEntregaModeloMelhor(
										decAtual, simplesEhMelhor);
								GuiUtil.exibeDialog(painelGravacaoEntregaModeloMelhor, true, "Confirmação", false);
							}

							// An adjustment declaration with a balance due at or above the table's
							// minimum shows the quota dialog. If automatic debit is then
							// "autorizado", it also asks for bank data.
							if (idAtual.isAjuste()
									&& decAtual.getModelo().getSaldoImpostoPagar().comparacao(">=",
											TabelaAliquotasIRPF.ConstantesAliquotas.valorMinIAP.getValor())) {

								PainelImpostoPagarAcessivel painelImpostoPagar = new PainelImpostoPagarAcessivel(
										decAtual);
								GuiUtil.exibeDialog(painelImpostoPagar, true, "Quotas do Imposto a Pagar", false);

								if (decAtual.getResumo().getCalculoImposto().getDebitoAutomatico().naoFormatado()
										.equals("autorizado")) {
									PainelDadosDebitoAutomatico painelDadosBancarios = new PainelDadosDebitoAutomatico(
											decAtual);
									GuiUtil.exibeDialog(painelDadosBancarios, true, "Dados do débito automático",
											false);
									// Option -1 drops this row: the cache is cleared and the loop
									// moves to the next selected declaration without writing or
									// sending this one.
									if (painelDadosBancarios.opcao == -1) {
										IRPFFacade.limpaCacheDeclaracoes();

										continue;
									}
								}
								
								ControladorGui.salvarDemonstrativo(decAtual);
								

							} else if (decAtual.getModelo().getImpostoRestituir().comparacao(">", "0,00")) {

								decAtual.getResumo().getCalculoImposto().getDebitoAutomatico().setConteudo("N");
								
								PainelDadosRestituicao painelDadosBancarios = new PainelDadosRestituicao(decAtual);
								GuiUtil.exibeDialog(painelDadosBancarios, true, "Dados da Restituição", false);
								if (painelDadosBancarios.opcao == -1) {
									IRPFFacade.limpaCacheDeclaracoes();
									continue;
								}
								// Saves inside a Swing task; exceptions are logged and handled
								// inside the task, so a failed save here does not stop the row.
								ProcessoSwing.executarTarefa(new Tarefa() {	
							
								public Object definirTarefa() {
										try {
											ControladorGui.salvarDemonstrativo(decAtual);
										} catch (Exception ex) {
											LogPPGD.erro(ex.getMessage());
											ControladorGui.tratarException(ex);
										}
										return null;
									}
								});
								
							}

							// Invalid dependent references in assets are removed before the save
							// that the pendency check runs against.
							decAtual.getBens().limparReferenciasInvalidasDependente(decAtual);

							ControladorGui.salvarDemonstrativo(decAtual);

							//Validacoes
							List<Pendencia> listaPendencias = FabricaUtilitarios.verificarPendencias(decAtual);
							PainelPendencias painelPendencias = new PainelPendencias(listaPendencias);
							painelPendencias.preExibir();
							if (painelPendencias.getQtdTotalErros() > 0) {
								if (GuiUtil.mostrarConfirma(PainelGravarTransmitir.this.getParent(),
										MensagemUtil.getMensagem("gravar_transmitir_erros_impeditivos",
												new String[] { idAtual.getCpf().formatado(), path }))) {

									IRPFFacade.limpaCacheDeclaracoes();
									ControladorGui.abrirDemonstrativo(decAtual, true);
									ControladorGui.acionarPainel(painelPendencias);

									// The tab bar is refreshed only when a task action is
									// registered for the pendencies panel.
									JTaskAction taskAction = ControladorGui.getJanelaPrincipal()
											.getTaskActionDoPainel(PainelPendencias.class.getName());
									if (taskAction != null) {
										JTaskTabs tabs = ControladorGui.getJanelaPrincipal().getAbas();
										tabs.atualizaAbas(taskAction, true);
									}
									return;
								} else {
									IRPFFacade.limpaCacheDeclaracoes();
									continue;
								}
							} else if (painelPendencias.getQtdTotalAvisos() > 0) {
								PainelGravarTransmitirPendenciasNaoImpeditivas painel = new PainelGravarTransmitirPendenciasNaoImpeditivas();
								GuiUtil.exibeDialog(painel, true, "Entregar Declaração", true);
								// OPCAO_SELECIONADA is a static field read after the modal dialog
								// closes. VER_PENDENCIAS goes to pendências and stops the loop,
								// NAO_ENTREGAR skips this row, and any other value goes on to
								// transmission.
								int opcao = PainelGravarTransmitirPendenciasNaoImpeditivas.OPCAO_SELECIONADA;
								if (opcao == PainelGravarTransmitirPendenciasNaoImpeditivas.VER_PENDENCIAS) {
									IRPFFacade.limpaCacheDeclaracoes();
									ControladorGui.abrirDemonstrativo(decAtual, true);
									ControladorGui.acionarPainel(painelPendencias);
									JTaskAction taskAction = ControladorGui.getJanelaPrincipal()
											.getTaskActionDoPainel(PainelPendencias.class.getName());
									if (taskAction != null) {
										JTaskTabs tabs = ControladorGui.getJanelaPrincipal().getAbas();
										tabs.atualizaAbas(taskAction, true);
									}
									return;
								}
								if (opcao == PainelGravarTransmitirPendenciasNaoImpeditivas.NAO_ENTREGAR) {
									IRPFFacade.limpaCacheDeclaracoes();
									continue;
								}
							}

							// When a user is logged in, their CPF is stored as the last
							// authenticated CPF and the declaration is saved again before the file
							// is written.
							UsuarioLogado usuarioGovBr = BarramentoIRPFService.getUsuarioLogado();

							if (usuarioGovBr != null) {
								decAtual.getUtlimoCPFAutenticado().setConteudo(usuarioGovBr.getCpf());
								ControladorGui.salvarDemonstrativo(decAtual);
							}

							// Sibling names come from replacing the first ".DEC" in the path. For
							// example, "A.DEC" gives "A.BAK", "A.REC" and "A.RAK".
							String nomeDec = GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, path,
									idAtual);

							File decFile = new File(nomeDec);
							File bakFile = new File(nomeDec.replaceFirst("\\.DEC", ".BAK"));
							File recFile = new File(nomeDec.replaceFirst("\\.DEC", ".REC"));
							File rakFile = new File(nomeDec.replaceFirst("\\.DEC", ".RAK"));

							// Rotates backups: an older .BAK is deleted and the current .DEC is
							// renamed to it, and likewise .REC to .RAK. Any failure throws
							// IOException, which ends the run with the folder-permission message.
							if (decFile.exists()) {
								if (bakFile.exists()) {
									if (!bakFile.delete()) {
										throw new IOException("Não foi possível apagar arquivo: " + bakFile.getPath());
									}
								}
								if (!decFile.renameTo(bakFile)) {
									throw new IOException("Não foi possível renomear arquivo: " + decFile.getPath());
								}
							}

							if (recFile.exists()) {
								if (rakFile.exists()) {
									if (!rakFile.delete()) {
										throw new IOException("Não foi possível apagar arquivo: " + rakFile.getPath());
									}
								}
								if (!recFile.renameTo(rakFile)) {
									throw new IOException("Não foi possível renomear arquivo: " + recFile.getPath());
								}
							}

							//Gravacao declaracao
							GravadorTXT.gravarDeclaracao(idAtual, path);
							RepositorioDeclaracaoCentralTxt repDeclaracao = null;
							try {
								// The freshly written file is reopened and validated. IOException
								// shows its own message; anything else shows the generic error.
								// Either way only this row is skipped.
								repDeclaracao = new RepositorioDeclaracaoCentralTxt("ARQ_IRPF", new File(nomeDec));
								repDeclaracao.validarDeclaracaoNaoPersistido();
							} catch (IOException e) {
								LogPPGD.erro(e.getMessage());
								GuiUtil.mostrarErro(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
										e.getMessage());
								continue;
							} catch (Exception e) {
								LogPPGD.erro(e.getMessage());
								GuiUtil.mostrarErroHTML("erro_inesperado_gravar_transmitir", new String[] {
										AplicacaoPropertiesUtil.getVersao(),
										AplicacaoPropertiesUtil.getNomeAplicacao() + " "
												+ AplicacaoPropertiesUtil.getExercicio() });
								continue;
							}

							emiteMsgSucesso = true;
							// Returns the receipt number, or null when the send did not complete.
							String recibo = transmitirDeclaracao(repDeclaracao, idAtual);

							// The evaluation dialog appears only when the user has not turned it
							// off and a receipt came back.
							boolean exibirAvaliacao = !ControladorGui.getIRPFPreferences()
									.getBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, false);

							if (exibirAvaliacao && recibo != null) {
								GuiUtil.exibeDialog(
										new PainelAvisoAvaliacao(recibo, usuarioGovBr != null ? true : false, false),
										true,
										"Avaliação do IRPF" + ConstantesGlobais.EXERCICIO, false);
							}
						}
					}

					if (emiteMsgSucesso) {
						if (ControladorGui.getPainelAtualmenteExibido() instanceof IRPFBemVindos) {
							((IRPFBemVindos) ControladorGui.getPainelAtualmenteExibido())
									.atualizarListaDeclaracoesRecentes();
						}
					} else {
						GuiUtil.mostrarInfo(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
								"Entrega cancelada pelo usuário.");
					}

					// Rebuilds the welcome panel's tabs while keeping the tab the user had
					// selected.
					if (ControladorGui.getPainelAtualmenteExibido() instanceof IRPFBemVindos) {
						IRPFBemVindos bemVindos = (IRPFBemVindos) ControladorGui.getPainelAtualmenteExibido();
						int abaSelecionada = bemVindos.getTabbedPane().getSelectedIndex();
						bemVindos.montarTabPane(abaSelecionada);
						bemVindos.preExibir();
					}

				}
			} catch (GeracaoTxtException ev) {
				LogPPGD.erro(ev.getMessage());
				GuiUtil.mostrarErro(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), ev.getMessage());

			} catch (IOException ev) {
				LogPPGD.erro(ev.getMessage());
				GuiUtil.mostrarErro(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
						MensagemUtil.getMensagem("gravar_pasta_sem_permissao"));
			} catch (Exception e) {
				LogPPGD.erro(e.getMessage());
				GuiUtil.mostrarErroHTML("erro_inesperado_gravar_transmitir",
						new String[] { AplicacaoPropertiesUtil.getVersao(), AplicacaoPropertiesUtil.getNomeAplicacao()
								+ " " + AplicacaoPropertiesUtil.getExercicio() });
			}
			finally {
				IRPFFacade.getInstancia().setDeclaracaoEmGravacao(null);
				ControladorGui.terminarGravacaoDemonstrativo();
			}
		}

	}
	
	/**
	 * Maps the checkbox to SIM/NAO on the declaration identifier.
	 */
	private void setarSeCertificavel(DeclaracaoIRPF decAtual, boolean usarCertificado) {
		if (usarCertificado) {
			decAtual.getIdentificadorDeclaracao().getInCertificavel().setConteudo(Logico.SIM);
		} else {
			decAtual.getIdentificadorDeclaracao().getInCertificavel().setConteudo(Logico.NAO);
		}
	}
	
	private void setarConfiabilidade(DeclaracaoIRPF decAtual) {

		UsuarioLogado usuarioGovBr = BarramentoIRPFService.getUsuarioLogado();

		// Uses the logged-in user's access level, or 0 when nobody is logged in, and stores it as
		// a decimal string.
		int confiabilidade = usuarioGovBr != null ? usuarioGovBr.getIntNivelAcessoGov() : 0;

		decAtual.getIdentificadorDeclaracao().getInConfiabilidade().setConteudo(String.valueOf(confiabilidade));

	}
	
	/**
	 * Three cases set transmitting CPF and profile. A logged-in user with another CPF stores that
	 * CPF and "2". A user whose CPF matches the declaration stores blanks and "1". No logged-in
	 * user stores blanks and "0". The comparison uses the declaration's unformatted CPF.
	 */
	private void setarCpfEPerfilCpfTransmissao(DeclaracaoIRPF decAtual) {

		String cpfLogado = null;
		String espacoEmBranco = "           ";
		String naoDefinido = "0";
		String proprio = "1";
		String procurador = "2";
		
			
		UsuarioLogado usuarioGovBr = BarramentoIRPFService.getUsuarioLogado();
		String cpfDeclaracao = decAtual.getIdentificadorDeclaracao().getCpf().naoFormatado();

		if (usuarioGovBr != null) {
			
			cpfLogado = usuarioGovBr.getCpf();
			
			if (!cpfLogado.equals(cpfDeclaracao)) {
				decAtual.getIdentificadorDeclaracao().getCpfTransmissao().setConteudo(cpfLogado);
				decAtual.getIdentificadorDeclaracao().getInPerfilCpfTransmissao().setConteudo(procurador);
			} else {
				decAtual.getIdentificadorDeclaracao().getCpfTransmissao().setConteudo(espacoEmBranco);
				decAtual.getIdentificadorDeclaracao().getInPerfilCpfTransmissao().setConteudo(proprio);
			}

		} else {
			// nao logou gov br nem certificado digital
			decAtual.getIdentificadorDeclaracao().getCpfTransmissao().setConteudo(espacoEmBranco);
			decAtual.getIdentificadorDeclaracao().getInPerfilCpfTransmissao().setConteudo(naoDefinido);
		}

	}

	/**
	 * Static so callers without a panel instance can report the missing tool; the exercise year
	 * fills both message placeholders.
	 */
	public static void exibeMsgReceitanetNaoInstalado() {
		GuiUtil.mostrarErro(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), MensagemUtil.getMensagem(
				"mensagem_transmitir_declaracao", new String[] { ConstantesGlobais.EXERCICIO, ConstantesGlobais.EXERCICIO }));
	}

	private void exibeMsgReceitanetVersaoErrada() {
		GuiUtil.mostrarErro(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
				MensagemUtil.getMensagem("versa_minima_recnet", new String[] { ConstantesGlobais.EXERCICIO }));

	}

	/**
	 * 
	 * @return true se o Receitanet pode ser inicializado, false caso contrario.
	 */
	public static boolean verificaReceitanetOk() {
		// Builds the shared ControleReceitanet once and reuses it. If construction throws, the
		// error is logged, the handle is reset to null and false is returned, so a later call
		// tries again.
		try {
			if (recnet == null) {
				recnet = new ControleReceitanet();
			}
			return true;
		} catch (Exception e) {
			LogPPGD.erro(e.getMessage());
			recnet = null;
			return false;
		}
	}
	
	/**
	 * Only checked with a certificate on Windows. It runs the updater's Java command with
	 * --list-modules and returns true when the output lacks "mscapi". Output is read to the end
	 * before waitFor, so the child cannot stall on a full pipe. Any failure to start, read or wait
	 * returns false.
	 */
	public boolean possuiErroMSCAPI(boolean comCertificado) {
		
		if (comCertificado && FabricaUtilitarios.isWindows()) {
			
			String comandoJava = IRPFUpdater.getInstance().getJavaCommand();

			try {
				Process process = new ProcessBuilder().command(comandoJava, "--list-modules").start();

				String response = new String(process.getInputStream().readAllBytes());

				process.waitFor();
				return response.contains("mscapi") ? false : true;
			} catch (Exception e) {
				return false;
			}

		}
		
		return false;
	}
	
	/**
	 * Sends the written file and returns the receipt. It returns null if repDecl is null, if
	 * recnet is missing, if the return code is not 0 or 2, or if an exception occurs. The tool
	 * fills msg, which is later shown in the success, error or exception dialog.
	 */
	public String transmitirDeclaracao(RepositorioDeclaracaoCentralTxt repDecl, IdentificadorDeclaracao idTransm) {

		StringBuffer msg = new StringBuffer();
		String nrRecibo = null;
		try {
			if (repDecl != null) {
				boolean comCertif = chkCertificacaoDigital.isSelected();
				if (recnet == null) {
					exibeMsgReceitanetNaoInstalado();
				} else {
					if (comCertif) {
						// Tokens are configured only for certificate sends, before
						// enviarDeclaracao is called.
						new TokenUtil().configurarTokens();
					}
					int retornoReceitaNet = recnet.enviarDeclaracao(
							PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new File(repDecl.getPath()),
							comCertif, msg);

					// Retorno 0 ou 2: a declaracao e tratada como transmitida
					if (retornoReceitaNet == 0 || retornoReceitaNet == 2) {

						if (ControladorGui.getPainelAtualmenteExibido() instanceof IRPFBemVindos) {
							((IRPFBemVindos) ControladorGui.getPainelAtualmenteExibido())
									.atualizarListaDeclaracoesRecentes();
						}

						// The receipt is read back from the repository and stamped into the file
						// before the identifier is updated.
						nrRecibo = repDecl.recuperarNroRecibo();
						repDecl.atualizarNroReciboTransmitida(nrRecibo);

						// cria a declaracao transmitida na area dos
						// demonstrativos
						idTransm.getNumReciboDecRetif().setConteudo(nrRecibo);
						idTransm.getNumReciboTransmitido().setConteudo(nrRecibo);
						IRPFFacade.criarDeclaracao(idTransm);

						// volta para manter a string zerada para poder remover
						// a declaracao gravada e nao transmitida
						idTransm.getNumReciboTransmitido()
								.setConteudo(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);

						// The in-progress declaration gets the receipt and is saved, then deleted
						// by identifier.
						DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(
								idTransm.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);

						dec.getIdentificadorDeclaracao().getNumReciboTransmitido().setConteudo(nrRecibo);
						ControladorGui.salvarDemonstrativo(dec);

						// exclui a declaracao zerada
						IdentificadorDeclaracao idExcluir = new IdentificadorDeclaracao(
								idTransm.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
						List<IdentificadorDeclaracao> ids = new ArrayList<IdentificadorDeclaracao>();
						ids.add(idExcluir);

						ControladorGui.excluirDemonstrativo(ids);

						// Se ainda existir no cache a instancia persistida,
						// atualiza nela o numero do recibo.
						if (IRPFFacade.existeDeclaracao(idTransm.getCpf().naoFormatado(),
								IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
							IdentificadorDeclaracao idPersistido = IRPFFacade.getInstancia().recuperarIdDeclaracao(
									idTransm.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
							idPersistido.getNumReciboDecRetif().setConteudo(nrRecibo);
							idPersistido.getNumReciboTransmitido().setConteudo(nrRecibo);
							dec.getIdentificadorDeclaracao().getNumReciboTransmitido().setConteudo(nrRecibo);
							IRPFFacade.getInstancia().salvarDeclaracao(dec);
						}

						String path = repDecl.getPath();
						String nomeFileDEC = path;
						// Drops the last four characters (".DEC") and appends ".REC". For example,
						// "A.DEC" gives "A.REC". Both files are then copied to the transmitted
						// folder.
						String nomeFileREC = path.substring(0, path.length() - 4) + ".REC";

						path = UtilitariosArquivo.getPathTransmitidas();

						IRPFTxtUtil.copiaBinariaArquivo(nomeFileDEC, path);
						IRPFTxtUtil.copiaBinariaArquivo(nomeFileREC, path);

						// muda a mensagem passada p/ dialog para que as linhas
						// não
						// fiquem muito grandes entre uma quebra e outra
						String mensagemDialog = null;
						// Newlines become spaces, then "<BR>" is inserted every 100 characters to
						// keep dialog lines short.
						mensagemDialog = UtilitariosString.insereQuebraDeLinha(msg.toString().replaceAll("\\n", " "),
								100, "<BR>");

						// remover da area de trabalho declaracoes nao zeradas
						IRPFFacade.limpaCacheDeclaracoes();

						ColecaoIdDeclaracao decsTransmitidos = IRPFFacade.getListaIdDeclaracoesTransmitidas();

						List<IdentificadorDeclaracao> idsExcluir = new ArrayList<IdentificadorDeclaracao>();
						List<IdentificadorDeclaracao> idsExcluirOriginal = new ArrayList<IdentificadorDeclaracao>();

						// Collects earlier transmissions of the same CPF, skipping the in-progress
						// marker and the new receipt. Earlier retificadoras always go to the plain
						// delete. Earlier originals go to the special delete when the new one is a
						// retificadora, else to the plain delete. For example, a new original
						// replaces an older original with another receipt.
						for (IdentificadorDeclaracao idSelecionado : decsTransmitidos.itens()) {
							if (idSelecionado.getCpf().naoFormatado().equals(idTransm.getCpf().naoFormatado())
									&& !idSelecionado.getNumReciboTransmitido().naoFormatado()
											.equals(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)
									&& !idSelecionado.getNumReciboTransmitido().naoFormatado().equals(nrRecibo)) {
								if (idSelecionado.isRetificadora())
									idsExcluir.add(idSelecionado);
								else if (idTransm.isRetificadora()) {
									idsExcluirOriginal.add(idSelecionado);
								} else { 
									idsExcluir.add(idSelecionado);
								}
							}
						}

						ControladorGui.excluirDemonstrativo(idsExcluir);
						// as originais de uma retificadora sao excluidas com
						// tratamento proprio
						ControladorGui.excluirDemonstrativo(idsExcluirOriginal, true);

						// Shows the tool's message and asks whether to print; yes prints the
						// receipt from the .DEC file.
						boolean sim = GuiUtil.mostrarConfirma(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
								"<HTML>" + mensagemDialog + "<BR><BR>"
										+ MensagemUtil.getMensagem("confirmarTransmissao") + "</HTML>");

						if (sim) {
							new PainelImprimirRecibo().imprimirDec(nomeFileDEC);
						}
					} else if (retornoReceitaNet == 1) {
						GuiUtil.mostrarErroHTML(HTMLUtil.obterMensagemHTMLComQuebraDeLinhas(msg.toString(), 100));
					}
				}
			}
		} catch (Exception e) {
			// Test builds print the stack trace; other builds only log the message. In both cases
			// the text collected in msg is shown.
			if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
				e.printStackTrace();
			} else {
				LogPPGD.erro(e.getMessage());
			}

			GuiUtil.mostrarErro(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
					"<HTML>" + UtilitariosString.insereQuebraDeLinha(msg.toString(), 100, "<BR>") + "</HTML>");
		}

		return nrRecibo;

	}

}
