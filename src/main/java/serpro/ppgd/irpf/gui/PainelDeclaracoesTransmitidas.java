/*
 * Lists the declarations already transmitted in a sortable table that can be filtered by name, and
 * runs actions on the selected row: open, rectify, print the declaration, print the receipt, print
 * the DARF and save a backup copy. Each action is a JLabel with a mouse listener. Every click
 * handler first checks that a row is selected. It then maps the view row through the table's row
 * sorter to a model row and reads either the declaration identifier or the receipt number from it.
 * That value goes to ControladorGui, IRPFFacade, a print action or a dialog. Button icons switch
 * between the _PB files and the plain ones as the selection changes.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImprimirDarfCodBarrasAction;
import serpro.ppgd.app.acoes.ImprimirReciboAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarCopiaDeclaracaoTransmitida;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

public class PainelDeclaracoesTransmitidas extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Como fazer para.../Imprimir Recibo de Entrega da Declaração";
	/**
	 * Folder for transmitted declarations; the constructor creates it with mkdirs if it does not
	 * exist.
	 */
	private File dirSelecionado = new File(UtilitariosArquivo.getPathTransmitidas());
	private boolean cancelou;
	private JLabel btnAbrir;
	private JLabel btnDARF;
	private JLabel btnGravar;
	private JLabel btnImprimir;
	private JLabel btnRecibo;
	private JLabel btnRetificar;
	private ButtonGroup buttonGroup1;
	/**
	 * atualizarListaDeclaracoesTransmitidas swaps this for a new instance, so listeners and the
	 * search panel's sorter must be attached again each time it changes.
	 */
	private TableSelecionaDeclaracaoTransmitida edtTableDecs;
	private JLabel jLabel5;
	private JLabel jLabel7;
	private JPanel jPanel4;
	private JScrollPane jScrollPane1;
	private PainelPesquisaPorNome painelPesquisaPorNome;

	public PainelDeclaracoesTransmitidas() {
		// Must run first: every later statement uses components that initComponents creates.
		this.initComponents();
		

		// One shared listener repaints the welcome screen when the pointer enters or leaves the
		// five labels below; btnAbrir only gets the cursor and click listeners.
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
		this.btnDARF.addMouseListener(mouseListener);
		this.btnGravar.addMouseListener(mouseListener);
		this.btnImprimir.addMouseListener(mouseListener);
		this.btnRecibo.addMouseListener(mouseListener);
		this.btnRetificar.addMouseListener(mouseListener);

		// The search panel filters through the table's own sorter, so typing a name hides rows
		// without changing the model.
		this.painelPesquisaPorNome.setSorter(this.edtTableDecs.getTableRowSorter());

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		
		// Paints the viewport white so the area under the last row matches the table rather than
		// the panel's light background.
		this.jScrollPane1.getViewport().setBackground(Color.WHITE);
		

		configurarBotao(this.btnAbrir, "Abrir Declaração");
		configurarBotao(this.btnRetificar, "Retificar Declaração");
		configurarBotao(this.btnImprimir, "Imprimir Declaração");
		configurarBotao(this.btnRecibo, "Imprimir Recibo de Entrega");
		configurarBotao(this.btnDARF, "Imprimir DARF do IRPF");
		configurarBotao(this.btnGravar, "Gravar Cópia de Segurança e Recibo");
		// Creates the whole folder path if missing; the boolean result is ignored, so a failure
		// here is silent.
		dirSelecionado.mkdirs();
		// Adds the selection and mouse listeners and sets the initial icons; needs the table built
		// by initComponents.
		configurarEventosTabela();
		
		// Each handler guards against an empty selection because the helpers below pass
		// getSelectedRow to the sorter, where -1 is out of range.
		btnAbrir.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (edtTableDecs.getSelectedRow() == (-1)) {
					ControladorGui.repaintTelaBemVindos();
					GuiUtil.mostrarInfo(null, "Selecione uma declaração");
				} else {
					btnAbrirClick();
				}
			}
		});
		
		btnRetificar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (edtTableDecs.getSelectedRow() == (-1)) {
					ControladorGui.repaintTelaBemVindos();
					GuiUtil.mostrarInfo(null, "Selecione uma declaração");
				} else {
					// The unformatted CPF is used to check whether the same taxpayer already has a
					// declaration being filled in; each branch shows a different confirmation, and
					// only a confirmed dialog proceeds.
					String cpf = getIdDeclaracaoSelecionado().getCpf().naoFormatado();
					if (!IRPFFacade.existeDeclaracaoEmPreenchimento(cpf)) {
						if (GuiUtil.mostrarConfirma(null, "Uma cópia da declaração selecionada será disponibilizada na aba \"Em Preenchimento\". \nDeseja continuar?")) {
							btnRetificarClick();
						}
					} else if (GuiUtil.mostrarConfirma(null, MensagemUtil.getMensagem("ja_existe_declaracao_preenchimento"))) {
						btnRetificarClick();
					}
				}
			}
		});
		
		btnImprimir.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (edtTableDecs.getSelectedRow() == (-1)) {
					ControladorGui.repaintTelaBemVindos();
					GuiUtil.mostrarInfo(null, "Selecione uma declaração");
				} else {
					btnImprimirClick();
				}
			}
		});
		
		btnRecibo.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (edtTableDecs.getSelectedRow() == (-1)) {
					ControladorGui.repaintTelaBemVindos();
					GuiUtil.mostrarInfo(null, "Selecione uma declaração");
				} else {
					btnReciboClick();
				}
			}
		});
		
		btnDARF.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (edtTableDecs.getSelectedRow() == (-1)) {
					ControladorGui.repaintTelaBemVindos();
					GuiUtil.mostrarInfo(null, "Selecione uma declaração");
				} else {
					btnDARFClick();
				}
			}
		});
		
		btnGravar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (edtTableDecs.getSelectedRow() == (-1)) {
					ControladorGui.repaintTelaBemVindos();
					GuiUtil.mostrarInfo(null, "Selecione uma declaração");
				} else {
					btnGravarClick();
				}
			}
		});
		
		// Space with at least one selected row opens the declaration, the same as clicking Abrir.
		edtTableDecs.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(edtTableDecs.getSelectedRowCount() > 0 && e.getKeyCode() == KeyEvent.VK_SPACE)
				{
					btnAbrirClick();
				}
			}			
		});
	}

	/**
	 * Counts model rows, so rows hidden by the name filter still count; 5 declarations with 2
	 * visible returns 5.
	 */
	public int obterNumeroDeclaracoes() {
		return this.edtTableDecs.getModel().getRowCount();
	}

	/**
	 * Gives a label a tooltip and a hand cursor while hovered, so it looks clickable.
	 */
	private void configurarBotao(final JLabel botao, String hint) {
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
	 * Runs from the constructor and again after the table is replaced. Selection changes refresh
	 * the icons, and a double click opens the selected declaration the same way btnAbrirClick
	 * does.
	 */
	private void configurarEventosTabela() {
		this.edtTableDecs.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent lse) {
				habilitarBotoes();
			}
		});

		this.edtTableDecs.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				habilitarBotoes();
				// Only a click count of exactly 2 opens, so the third click of a triple click does
				// not open it again.
				if (e.getClickCount() == 2 && edtTableDecs.getSelectedRowCount() > 0) {
					try {
						ControladorGui.abrirDemonstrativo(PainelDeclaracoesTransmitidas.this.getIdDeclaracaoSelecionado(), true);
					} catch (HashInvalidoException ex) {
						ControladorGui.tratarException(ex);
					}
				}
			}
		});
		
		// Brings the icons in line with the current selection, which is empty for a new table.
		habilitarBotoes();
		painelPesquisaPorNome.setSorter(edtTableDecs.getTableRowSorter());
	}

	/**
	 * Only the icons change; the labels stay clickable, and their handlers show "Selecione uma
	 * declaração" when nothing is selected. Each call loads new ImageIcons from the classpath.
	 */
	public void habilitarBotoes() {
	if (this.edtTableDecs.getSelectedRow() == (-1)) {
		btnAbrir.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/MN_abrir_PB.png")));
		btnRetificar.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_retif_PB.png")));
		btnImprimir.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/IM_decl_PB.png")));
		btnRecibo.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/IM_recibo_PB.png")));
		btnDARF.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/IM_darf_cb_PB.png")));
		btnGravar.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/MN_gravar_PB.png")));
	} else {
		btnAbrir.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/MN_abrir.png")));
		btnRetificar.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_retif.png")));
		btnImprimir.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/IM_decl.png")));
		btnRecibo.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/IM_recibo.png")));
		btnDARF.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/IM_darf_cb.png")));
		btnGravar.setIcon(new ImageIcon(this.getClass().getResource("/icones/png20px/MN_gravar.png")));
	}
}

	

	public void btnAcompanharClick() {
		GuiUtil.mostrarAviso(null, "Implementar operação de acompanhar declaração...");
	}

	/**
	 * Opens the selected row's declaration; a HashInvalidoException goes to
	 * ControladorGui.tratarException instead of propagating.
	 */
	public void btnAbrirClick() {
		try {
			ControladorGui.abrirDemonstrativo(getIdDeclaracaoSelecionado(), true);
		} catch (HashInvalidoException ex) {
			ControladorGui.tratarException(ex);
		}
	}

	/**
	 * Passes the identifier and the receipt number, both read from the same selected model row.
	 */
	public void btnRetificarClick() {
		ControladorGui.retificarDeclaracaoTransmitida(getIdDeclaracaoSelecionado(), getNumeroReciboSelecionado());
	}
	
	/**
	 * The dialog title includes ConstantesGlobais.EXERCICIO.
	 */
	public void btnImprimirClick() {
		ControladorGui.repaintTelaBemVindos();
		PainelSelecaoTipoImpressaoNova selTipoImpressao = new PainelSelecaoTipoImpressaoNova(this.getIdDeclaracaoSelecionado());
		GuiUtil.exibeDialog(selTipoImpressao, true, "IRPF " + ConstantesGlobais.EXERCICIO + " Impressão", false);
	}
	
	/**
	 * The receipt is printed from the receipt number alone.
	 */
	public void btnReciboClick() {
		ControladorGui.repaintTelaBemVindos();
		new ImprimirReciboAction(getNumeroReciboSelecionado()).executarAcao(null);
	}

	/**
	 * Loads the full declaration through the facade by unformatted CPF and transmitted receipt
	 * number, then prints the DARF with getTipoOperacao, which is 1 in this panel.
	 */
	public void btnDARFClick() {
		IdentificadorDeclaracao id = getIdDeclaracaoSelecionado();
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());
		ImprimirDarfCodBarrasAction.imprimirDARF(dec, this.getTipoOperacao());
	}	
	
	public void btnGravarClick() {
		ControladorGui.repaintTelaBemVindos();
		PainelGravarCopiaDeclaracaoTransmitida pnlCopiaSelecionada = new PainelGravarCopiaDeclaracaoTransmitida(getNumeroReciboSelecionado());
		GuiUtil.exibeDialog(pnlCopiaSelecionada, true, "Gravação de Cópia de Segurança", false);
	}
	
	/**
	 * Sorting and filtering reorder rows, so the view index must be mapped to the model; if model
	 * row 3 is shown at the top, selecting the top row gives 3. A row must be selected.
	 */
	private IdentificadorDeclaracao getIdDeclaracaoSelecionado() {
		int linha = ((TableRowSorter) edtTableDecs.getRowSorter()).convertRowIndexToModel(edtTableDecs.getSelectedRow());
		return this.edtTableDecs.getIdentificadorDeclaracao(linha);
	}	

	/**
	 * Builds the same panel as the no-arg constructor.
	 */
	public PainelDeclaracoesTransmitidas(boolean salvarImagem) {
		this();
	}

	/**
	 * Takes the text of column 0, keeps what follows "Recibo: " and strips the dots; "... Recibo:
	 * 12.345" gives "12345". Text without "Recibo: " throws ArrayIndexOutOfBoundsException.
	 */
	private String getNumeroReciboSelecionado() {
		int linha = ((TableRowSorter) edtTableDecs.getRowSorter()).convertRowIndexToModel(edtTableDecs.getSelectedRow());
		return String.valueOf(this.edtTableDecs.getModel().getValueAt(linha, 0)).split("Recibo: ")[1].replaceAll("\\.", "");
	}

	/**
	 * Reloads the list by building a new table and putting it in the scroll pane;
	 * configurarEventosTabela then attaches the listeners and the sorter to it.
	 */
	public void atualizarListaDeclaracoesTransmitidas() {
		this.edtTableDecs = new TableSelecionaDeclaracaoTransmitida();
		this.jScrollPane1.setViewportView(edtTableDecs);
		configurarEventosTabela();
	}

	/**
	 * Places the search field above the table on the left, the action labels stacked on the right
	 * and a legend strip with the Completa and Simplificada icons along the bottom.
	 */
	private void initComponents() {
		this.buttonGroup1 = new ButtonGroup();
		this.jPanel4 = new JPanel();
		this.jLabel5 = new JLabel();
		this.jLabel7 = new JLabel();
		this.jScrollPane1 = new JScrollPane();
		this.edtTableDecs = new TableSelecionaDeclaracaoTransmitida();
		this.btnRetificar = new JLabel();
		this.btnImprimir = new JLabel();
		this.btnRecibo = new JLabel();
		this.btnDARF = new JLabel();
		this.btnGravar = new JLabel();
		this.painelPesquisaPorNome = new PainelPesquisaPorNome(true);
		this.btnAbrir = new JLabel();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		this.jPanel4.setBackground(new Color(255, 255, 255));
		this.jPanel4.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		this.jLabel5.setFont(FontesUtil.FONTE_NORMAL);
		this.jLabel5.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_completa.png")));
		this.jLabel5.setText("Completa");

		this.jLabel7.setFont(FontesUtil.FONTE_NORMAL);
		this.jLabel7.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_simplif.png")));
		this.jLabel7.setText("Simplificada");

		GroupLayout jPanel4Layout = new GroupLayout(this.jPanel4);
		this.jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
			.add(jPanel4Layout.createSequentialGroup()
				.addContainerGap()
				.add(this.jLabel5, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(this.jLabel7)
				.addContainerGap(536, Short.MAX_VALUE)));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
			.add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(this.jLabel5, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
				.add(this.jLabel7, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)));

		this.jScrollPane1.setViewportView(this.edtTableDecs);

		// 0 is SwingConstants.CENTER; the fixed 26x20 size matches the 26 width this label gets in
		// the horizontal group below.
		this.btnRetificar.setHorizontalAlignment(0);
		this.btnRetificar.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_retif_PB.png")));
		this.btnRetificar.setMaximumSize(new Dimension(26, 20));
		this.btnRetificar.setMinimumSize(new Dimension(26, 20));
		this.btnRetificar.setPreferredSize(new Dimension(26, 20));
		
		// Starts with the _PB icons, the same ones habilitarBotoes sets when no row is selected.
		this.btnImprimir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/IM_decl_PB.png")));

		this.btnRecibo.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/IM_recibo_PB.png")));

		this.btnDARF.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/IM_darf_cb_PB.png")));

		this.btnGravar.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_gravar_PB.png")));
		this.btnGravar.setName("");
		this.btnAbrir.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_abrir_PB.png")));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The legend spans the full width. Below it, after a 12-pixel inset, the search panel and
		// table share a column with a preferred width of 687 that can grow, followed by the column
		// of labels.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
			.add(this.jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.add(layout.createSequentialGroup()
				.add(12, 12, 12)
				.add(layout.createParallelGroup(GroupLayout.LEADING, false)
					.add(this.jScrollPane1)
					.add(this.painelPesquisaPorNome, GroupLayout.DEFAULT_SIZE, 687, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createParallelGroup(GroupLayout.LEADING, false)
						.add(this.btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(this.btnRecibo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(this.btnDARF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(this.btnGravar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(this.btnRetificar, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
					.add(this.btnAbrir))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The search panel is 27 high and the table starts at 197 and takes extra height. The
		// labels stack beside them in the order Abrir, Retificar, Imprimir, Recibo, DARF, Gravar,
		// with the legend below.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(this.painelPesquisaPorNome, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE))
					.add(layout.createSequentialGroup()
						.add(this.btnAbrir)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.btnRetificar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.btnImprimir)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.btnRecibo)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.btnDARF)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(this.btnGravar)))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(this.jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		this.painelPesquisaPorNome.getAccessibleContext().setAccessibleName("");
		this.painelPesquisaPorNome.getAccessibleContext().setAccessibleDescription("");
	}

	/**
	 * Fixed value that btnDARFClick passes to ImprimirDarfCodBarrasAction.imprimirDARF.
	 */
	public int getTipoOperacao() {
		return 1;
	}

	public boolean isCancelou() {
		return this.cancelou;
	}
}
