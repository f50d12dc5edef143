/*
 * Lets the user pick one declaration from two tabbed tables (in progress or transmitted) and
 * generates one Darf PDF per ECA fund donation in it. Selecting a row enables Ok, and a
 * double-click or Ok hides the dialog and maps the selected view row to a model row. The
 * declaration is then loaded and checked in a fixed order of rules. A SwingWorker fetches each PDF
 * from BarramentoIRPFService behind a progress dialog, and on success every PDF is shown through
 * PdfUtil. The Ok button's enabled state depends on the current tab index and both tables'
 * selections, and callers read cancelou and getTipoOperacao after the dialog closes.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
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

public class PainelImprimirDarfECA extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Help topic key registered for both the panel and the Ajuda button, so help opens on the same
	 * page from either.
	 */
	private static final String HELP_ID = "Como fazer para.../Imprimir Darf - Doações Diretamente na Declaração - ECA";
	/**
	 * Set only by Cancelar; Ok leaves it false, so callers use it to tell the two ways of closing
	 * apart.
	 */
	private boolean cancelou = false;
	private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
	private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
	private JButton btnAjuda;
	private JButton btnCancelar;
	private JButton btnOk;
	private ButtonGroup buttonGroup1;
	private JLabel jLabel1;
	private JLabel jLabel6;
	private JPanel jPanel2;
	private JRadioButton rbImprimir;
	private JRadioButton rbVisualizar;
	private JTabbedPane tabPaneDeclaracoes;

	/**
	 * Builds the Swing components first, because the help registration, the tabs and the listeners
	 * all use fields that initComponents creates. Both tables allow a single selection, so Ok
	 * always works on one declaration. Tab 0 holds in-progress declarations and tab 1 holds
	 * transmitted ones, and the listeners depend on those indexes.
	 */
	public PainelImprimirDarfECA() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);

		subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
		subpainelDeclaracoesPreenchimento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
		subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass().getResource(
				"/icones/png16px/Icon_barraTitulo_16px.png")), subpainelDeclaracoesPreenchimento);
		tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass().getResource(
				"/icones/png16px/AB_transmitido.png")), subpainelDeclaracoesTransmitidas);
		tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
		tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);
		configurarBotaoOK();
		configurarPainelComAbas();
	}

	/**
	 * Keeps the selection limited to the visible tab. Switching tabs clears the other table's
	 * selection and sets Ok from the newly shown table, so btnOkActionPerformed, which reads only
	 * the current tab's table, never acts on a hidden row.
	 */
	private void configurarPainelComAbas() {
		tabPaneDeclaracoes.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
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
	 * Wires each table so Ok is enabled only when that table is on the current tab and has a
	 * selected row. A selection event from the hidden table therefore disables Ok. A double-click
	 * on a row calls the Ok handler directly with a null event, and that handler ignores the
	 * event.
	 */
	private void configurarBotaoOK() {
		subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if ((tabPaneDeclaracoes.getSelectedIndex() == 0)
						&& (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0)) {
					btnOk.setEnabled(true);
				} else {
					btnOk.setEnabled(false);
				}
			}
		});
		subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The selected-row check stops a double-click on empty table space from starting
				// generation with nothing selected.
				if (e.getClickCount() == 2
						&& subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
					btnOkActionPerformed(null);
				}
			}
		});

		subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if ((tabPaneDeclaracoes.getSelectedIndex() == 1)
						&& (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0)) {
					btnOk.setEnabled(true);
				} else {
					btnOk.setEnabled(false);
				}
			}
		});
		subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2
						&& subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
					btnOkActionPerformed(null);
				}
			}
		});
	}

	/**
	 * Save mode reuses the same panel but hides Imprimir and forces Visualizar, so getTipoOperacao
	 * can only return the Visualizar value in this mode.
	 */
	public PainelImprimirDarfECA(boolean salvarImagem) {
		this();

		if (salvarImagem) {
			jLabel1.setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
			rbImprimir.setVisible(false);
			rbVisualizar.setSelected(true);
		}
	}

	/**
	 * Creates the components and their GroupLayout. Ok starts disabled until a row is selected,
	 * and Visualizar is preselected in a ButtonGroup with Imprimir, so exactly one of the two
	 * radio buttons is selected.
	 */
	private void initComponents() {
		buttonGroup1 = new ButtonGroup();
		jLabel1 = new JLabel();
		jPanel2 = new JPanel();
		btnOk = new JButton();
		btnCancelar = new JButton();
		btnAjuda = new JButton();
		rbImprimir = new JRadioButton();
		rbVisualizar = new JRadioButton();
		jLabel6 = new JLabel();
		tabPaneDeclaracoes = new JTabbedPane();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		jLabel1.setFont(FontesUtil.FONTE_NORMAL);
		jLabel1.setForeground(new Color(0, 74, 106));
		jLabel1.setText("Selecione o contribuinte cujos dados deseja imprimir:");

		jPanel2.setBackground(new Color(241, 245, 249));
		jPanel2.setForeground(new Color(255, 255, 255));

		btnOk.setMnemonic('O');
		btnOk.setText("Ok");
		btnOk.setEnabled(false);
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancelar.setMnemonic('C');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		btnAjuda.setMnemonic('A');
		btnAjuda.setText("Ajuda");

		rbImprimir.setBackground(new Color(241, 245, 249));
		buttonGroup1.add(rbImprimir);
		rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
		rbImprimir.setText("Imprimir");

		rbVisualizar.setBackground(new Color(241, 245, 249));
		buttonGroup1.add(rbVisualizar);
		rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
		rbVisualizar.setSelected(true);
		rbVisualizar.setText("Visualizar");

		jLabel6.setFont(FontesUtil.FONTE_NORMAL);
		jLabel6.setForeground(new Color(0, 74, 106));
		jLabel6.setText("Selecione a opção desejada:");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel2Layout
								.createSequentialGroup()
								.add(jPanel2Layout
										.createParallelGroup(GroupLayout.LEADING)
										.add(jPanel2Layout
												.createSequentialGroup()
												.addContainerGap()
												.add(jPanel2Layout
														.createParallelGroup(GroupLayout.LEADING)
														.add(btnCancelar)
														.add(btnAjuda)
														.add(btnOk, GroupLayout.PREFERRED_SIZE,
																104, GroupLayout.PREFERRED_SIZE)))
										.add(rbImprimir).add(rbVisualizar).add(jLabel6))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives Ok, Cancelar and Ajuda a common width, and the call further down gives them a
		// common height.
		jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk },
				GroupLayout.HORIZONTAL);
		jPanel2Layout.setVerticalGroup(jPanel2Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING,
						jPanel2Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jLabel6, GroupLayout.PREFERRED_SIZE, 20,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(rbVisualizar)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(rbImprimir)
								.addPreferredGap(LayoutStyle.RELATED,
										39, Short.MAX_VALUE)
								.add(btnOk)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(btnCancelar)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(btnAjuda).add(111, 111, 111)));
		jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk },
				GroupLayout.VERTICAL);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(layout.createSequentialGroup()
										.add(tabPaneDeclaracoes)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel2, GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE))
								.add(layout.createSequentialGroup().add(jLabel1).add(0, 502,
										Short.MAX_VALUE))).addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup().addContainerGap().add(jLabel1)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(layout.createSequentialGroup()
										.add(9, 9, 9)
										.add(jPanel2, GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.add(layout.createSequentialGroup()
										.addPreferredGap(LayoutStyle.RELATED)
										.add(tabPaneDeclaracoes).addContainerGap()))));

		// The accessible name explains to screen-reader users how to reach the table with TAB and
		// move through it with the arrow keys.
		jLabel1.getAccessibleContext()
				.setAccessibleName(
						"Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
	}

	/**
	 * Hides the root window instead of disposing it, so the caller can still query isCancelou and
	 * getTipoOperacao afterwards. This cast assumes the panel is shown inside a JDialog.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {
		cancelou = true;
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * Hides the dialog before generation starts, so any error or progress dialogs shown later are
	 * not stacked behind it.
	 */
	private void btnOkActionPerformed(ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);

		if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
			// getSelectedRows returns view indexes, which can differ from model indexes after
			// sorting. Each one is converted through the row sorter before the model is queried.
			// With a single selection this yields one model row, and only linhas[0] is used to
			// pick the declaration.
			int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela().getSelectedRows();
			int[] linhas = new int[linhasSelecionadas.length];
			for (int indice = 0; indice < linhas.length; indice++) {
				linhas[indice] = ((TableRowSorter) subpainelDeclaracoesPreenchimento.getTabela()
						.getRowSorter()).convertRowIndexToModel(linhasSelecionadas[indice]);
			}
			IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento.getTabela()
					.getIdentificadorDeclaracao(linhas[0]);
			imprimirDarfsSelecionados(linhas, id);
		} else {
			int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas.getTabela().getSelectedRows();
			int[] linhas = new int[linhasSelecionadas.length];
			for (int indice = 0; indice < linhas.length; indice++) {
				linhas[indice] = ((TableRowSorter) subpainelDeclaracoesTransmitidas.getTabela()
						.getRowSorter()).convertRowIndexToModel(linhasSelecionadas[indice]);
			}
			IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela()
					.getIdentificadorDeclaracao(linhas[0]);
			imprimirDarfsSelecionados(linhas, id);
		}
	}

	/**
	 * Only rows.length is read, to skip all work when nothing is selected; the declaration comes
	 * from id. The checks run in this order: declaration found, declaration complete, gross
	 * deduction not greater than net, no repeated fund, no donation with missing data, still
	 * inside the delivery period, and at least one donation that is not zero. Each failed rule
	 * except the delivery period throws an AplicacaoException whose message the catch at the end
	 * shows as an error. A late delivery is reported as an information message instead.
	 */
	private void imprimirDarfsSelecionados(int[] rows, IdentificadorDeclaracao id) {
		if (rows.length > 0) {
			// Looks the declaration up by unformatted CPF and transmitted receipt number, so the
			// same code serves both tabs.
			DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(),
					id.getNumReciboTransmitido().naoFormatado());
			try {
				if (dec != null) {
					if (dec.getIdentificadorDeclaracao().isCompleta()) {
						// Rejects the declaration when the gross incentive deduction is greater
						// than the net one. Generation continues only when the two are equal or
						// gross is smaller.
						if (!dec.getColecaoEstatutoCriancaAdolescente()
								.getTotalDeducaoIncentivoBruto()
								.comparacao(">", dec.getColecaoEstatutoCriancaAdolescente()
										.getTotalDeducaoIncentivoLiquido())) {
							if (!dec.getColecaoEstatutoCriancaAdolescente()
									.existeMaisDeUmaDoacaoParaMesmoFundo()) {
								if (!dec.getColecaoEstatutoCriancaAdolescente()
										.existeDoacaoComDadosIncompletos()) {
									// Whether the current date is inside the delivery phase
									// depends on the declaration's calamity flag, so calamity
									// cases use their own deadline.
									if (ControladorGui.emFaseEntrega(dec.getEmCalamidade())) {
										// The Darf's assessment period is the last day of the base
										// year, for example 31/12 followed by the value of
										// ConstantesGlobais.ANO_BASE.
										Data dataPAAux = new Data();
										dataPAAux.setConteudo(
												"31/12/" + ConstantesGlobais.ANO_BASE);

										final ColecaoEstatutoCriancaAdolescente colecaoEstatutoCriancaAdolescente = dec
												.getColecaoEstatutoCriancaAdolescente();
										if (!colecaoEstatutoCriancaAdolescente.itens().isEmpty() && !colecaoEstatutoCriancaAdolescente.todasDoacoesZeradas()) { 

											final PainelDownloads painelDownlodas = new PainelDownloads(
													"Darf - ECA", null);
											final List<EstatutoCriancaAdolescente> itens = colecaoEstatutoCriancaAdolescente
													.itens();
	
											// Runs the slow service calls off the event dispatch
											// thread. Results are collected into a map keyed by
											// the fund CNPJ, so two donations to one CNPJ would
											// leave a single PDF. The worker publishes 1-based
											// progress numbers for process to show.
											final SwingWorker<Map<String, byte[]>, Integer> sw = new SwingWorker<Map<String, byte[]>, Integer>() {
												@Override
												protected Map<String, byte[]> doInBackground() throws Exception {
													Map<String, byte[]> darfs = new HashMap<String, byte[]>();
													// isCancelled is checked before each item, so
													// Cancelar stops the loop at the next donation even
													// if the interrupt from cancel(true) has no effect
													// on a call in progress.
													for (int i = 0; i < itens.size() && !isCancelled(); i++) {
														try {
															publish(i + 1);
															EstatutoCriancaAdolescente eca = itens.get(i);
															byte[] pdf = obterPdfDarfECA(dec,
																	id.getCpf().naoFormatado(),
																	id.getNome().naoFormatado(), dataPAAux,
																	eca);
															darfs.put(eca.getCnpjFundo().naoFormatado(),
																	pdf);
														} catch (AplicacaoException e) {
															throw (e);
														} catch (BarramentoException e) {
															throw new AplicacaoException(e.getMessage(), e,
																	false);
														} catch (Throwable e) {
															LogPPGD.erro(e.getMessage());
															throw new AplicacaoException(
																	"Ocorreu um erro durante a geração do Darf ECA.",
																	e, false);
														}
													}
													return darfs;
												}
	
												@Override
												protected void process(java.util.List<Integer> chunks) {
													for (Integer item : chunks) {
														painelDownlodas.getLblDescricao().setText(
																"Obtendo Darf " + item + " de " + itens.size());
													}
												};
	
												@Override
												protected void done() {
													if (isCancelled()) {
														GuiUtil.mostrarAviso(
																GuiUtil.getParent(PainelImprimirDarfECA.this),
																"OperacaoCancelada pelo usuário");
													} else {
														try {
															GuiUtil.fecharDialog(painelDownlodas);
															// get() rethrows a failure from doInBackground
															// wrapped in another exception. The catch below
															// therefore looks at getCause to find the
															// AplicacaoException message and shows a generic
															// text for anything else.
															Map<String, byte[]> darfs = get();
															// The file-name tag is "retif" when the contributor
															// is marked as a rectifying declaration and "origi"
															// otherwise.
															String tipo = dec.getContribuinte()
																	.getDeclaracaoRetificadora()
																	.formatado().equals(Logico.SIM)
																			? "retif"
																			: "origi";
															exibirPdfsDarfsECA(darfs, id.getCpf().naoFormatado(),
																	tipo);
														} catch (Throwable e) {
															e.printStackTrace();
															Throwable cause = e.getCause();
															if (cause != null
																	&& cause instanceof AplicacaoException) {
																GuiUtil.mostrarErro(
																		GuiUtil.getParent(
																				PainelImprimirDarfECA.this),
																		cause.getMessage());
															} else {
																GuiUtil.mostrarErro(
																		GuiUtil.getParent(
																				PainelImprimirDarfECA.this),
																		"Ocorreu um erro durante a geração do Darf");
															}
														}
													}
												}
											};
	
											// Replaces the progress dialog's cancel button action,
											// so cancelling both stops the worker and closes the
											// dialog. done() then shows the cancellation notice.
											painelDownlodas.getBtnCancelar()
													.setAction(new AbstractAction("Cancelar") {
														@Override
														public void actionPerformed(ActionEvent e) {
															sw.cancel(true);
															GuiUtil.fecharDialog(painelDownlodas);
														}
													});
											// The worker starts before the progress dialog opens,
											// so the download runs while the dialog is displayed.
											// done() closes that dialog when the work ends
											// normally.
											sw.execute();
											GuiUtil.exibeDialog(painelDownlodas, true, "Imprimir Darf",
													false);
	
										} else {
											throw new AplicacaoException("darf_sem_info");
										}	
									} else {
										// Outside the delivery phase no Darf is generated. The
										// user is told the reception deadline, using the calamity
										// deadline when the declaration is marked as in calamity.
										String dataFimEntrega = TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao
												.getDataFormatada();
										if (dec.getEmCalamidade()) {
											dataFimEntrega = TabelaDatasIRPF.ConstantesDatas.dataFimRecepcaoCalamidade
													.getDataFormatada();
										}
										GuiUtil.mostrarInfo("doacao_eca_fora_prazo_entrega",
												new String[] { dataFimEntrega });
									}
								} else {
									throw new AplicacaoException(
											"darf_nao_gerado_doacao_diretamente_dec_informacoes_incompletas");	
								}
							} else {
								throw new AplicacaoException(
										"doacoes_diretamente_dec_mais_de_uma_doacao_mesmo_fundo");
							}
						} else {
							throw new AplicacaoException(
									"darf_nao_gerado_doacao_diretamente_dec_excedeu_limite");
						}
					} else {
						throw new AplicacaoException("darf_sem_info");
					}
				} else {
					throw new AplicacaoException("Declaração não encontrada.", false);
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
	 * Shows one PDF per fund, in the map's iteration order, which HashMap does not define. Each is
	 * given a path in the user's default directory, named from the CPF, the retif or origi tag,
	 * the "darfeca" label and the fund CNPJ, so fund files do not share a name.
	 */
	private void exibirPdfsDarfsECA(Map<String, byte[]> darfs, String cpfContribuinte,
			String tipoDec) {
		for (String cnpjFundo : darfs.keySet()) {
			byte[] pdf = darfs.get(cnpjFundo);
			String nomeArq = IRPFUtil.obterNomeArquivoPDF(cpfContribuinte,
					tipoDec, "darfeca", cnpjFundo);
			String path = new File(FileSystemView.getFileSystemView().getDefaultDirectory(),
					nomeArq).getAbsolutePath();
			PdfUtil.exibirPdf(pdf, "Darf - Doações Diretamente na Declaração - ECA", path);
		}
	}

	/**
	 * Builds the Darf texts for one donation and asks BarramentoIRPFService for the PDF bytes.
	 * Every failure, including the service's own exceptions, is wrapped here in one
	 * AplicacaoException, so the worker's BarramentoException branch is not reached from this
	 * call. The descriptions depend on the fund type: N is national, E is state (with DF named as
	 * the Federal District), and M is municipal.
	 */
	private byte[] obterPdfDarfECA(DeclaracaoIRPF dec, String cpf, String nomeContribuinte,
			Data periodoApuracao, EstatutoCriancaAdolescente doacao)
			throws BarramentoException, AplicacaoException {
		try {

			String descricaoPrincipal; 

			String descricoesAdicionais;

			if ("N".equals(doacao.getTipoFundo().naoFormatado())) {
				descricaoPrincipal = "Doações a Fundos ECA"; 
				descricoesAdicionais = "Fundo Nacional" + " - CNPJ "
						+ doacao.getCnpjFundo().formatado() + "|";

			} else if ("E".equals(doacao.getTipoFundo().naoFormatado())) {
				if ("DF".equals(doacao.getUf().naoFormatado())) {
					descricaoPrincipal = "Doações a Fundos ECA";
					
					descricoesAdicionais = "Fundo do Distrito Federal"
							+ " - CNPJ " + doacao.getCnpjFundo().formatado() + "|";

				} else {
					descricaoPrincipal = "Doações a Fundos ECA"; 

					// For type E with UF SP this gives "Fundo Estadual - SP - CNPJ " plus the
					// formatted CNPJ, ending with the "|" separator that every branch appends.
					descricoesAdicionais = "Fundo Estadual"
							+ " - " + doacao.getUf().naoFormatado()
							+ " - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
				}
			} else if ("M".equals(doacao.getTipoFundo().naoFormatado())) {
				descricaoPrincipal = "Doações a Fundos ECA"; 

				descricoesAdicionais = "Fundo Municipal" + " - "
						+ doacao.getNomeMunicipio() + " - "
						+ doacao.getUf().naoFormatado() + " - CNPJ "
						+ doacao.getCnpjFundo().formatado() + "|";

			} else {
				// Any other fund type gets an empty main description and only the separator.
				descricaoPrincipal = "";
				descricoesAdicionais = "|";
			}

			// The "||" joins the local-holiday notice and the income tax line for the exercise
			// year as separate parts of one observation string.
			String observacoes = "Caso seja feriado local, antecipe o pagamento" + "||"
					+ "Imposto sobre a Renda da Pessoa Física "
					+ ConstantesGlobais.EXERCICIO;

			// The due date is the first entry of the quota due dates for the declaration's
			// calamity case. It is passed twice, once as the due date and once as the second date
			// argument of the service call.
			Data dataVencimento = new Data();
			dataVencimento.setConteudo(
					TabelaDatasIRPF.obterVencimentosQuotas(dec.getEmCalamidade())[0]);

			// The amount is rebuilt from its integer and decimal parts, so integer part 150 and
			// decimal part 50 become "150.50" and are parsed as 150.5. The unformatted fund CNPJ
			// and the contributor's municipality are passed as they are.
			return BarramentoIRPFService.obterPdfDarfECA(cpf, nomeContribuinte, observacoes,
					descricaoPrincipal, descricoesAdicionais, periodoApuracao.asDate(),
					dataVencimento.asDate(), dataVencimento.asDate(),
					Double.valueOf(doacao.getValor().getParteInteira() + "."
							+ doacao.getValor().getParteDecimal()),
					doacao.getCnpjFundo().naoFormatado(),
					dec.getContribuinte().getMunicipio().naoFormatado());

		} catch (Throwable e) {
			throw new AplicacaoException("Ocorreu um erro durante geração do Darf.", e);
		}
	}

	/**
	 * Returns 1 when Visualizar is selected and 3 when Imprimir is selected, with 0 as the
	 * fallback when neither is selected.
	 */
	public int getTipoOperacao() {

		if (this.rbVisualizar.isSelected()) {
			return 1;
		} else if (this.rbImprimir.isSelected()) {
			return 3;
		} else {
			return 0;
		}
	}

	public boolean isCancelou() {
		return cancelou;
	}

}
