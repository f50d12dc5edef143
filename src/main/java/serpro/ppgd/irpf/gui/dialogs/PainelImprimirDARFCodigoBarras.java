/*
 * Lets the user pick one income tax declaration, from either the in-progress tab or the
 * transmitted tab, and view or print its DARF with a bar code. The panel must sit inside a
 * JDialog: Ok and Cancel both hide that dialog, and the caller then reads isCancelou to tell them
 * apart. The tab-change listener and both tables' selection listeners all write Ok's enabled
 * state, each from whether the visible tab has a selected row. On Ok, the selected view row is
 * mapped to a model row and the declaration is loaded through IRPFFacade.
 * ImprimirDarfCodBarrasAction.imprimirDARF then receives it with the code from getTipoOperacao.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImprimirDarfCodBarrasAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

public class PainelImprimirDARFCodigoBarras extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * One help key serves both the panel and the Ajuda button, so both open the same help topic.
	 */
	private static final String HELP_ID = "Como fazer para.../Imprimir Darf do IRPF";
	/**
	 * Only the Cancel handler sets this to true; hiding through Ok leaves it false.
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
	 * Order matters: initComponents creates tabPaneDeclaracoes and btnOk, the subpanels are built
	 * next, and the listeners are added last because they dereference both subpanels.
	 */
	public PainelImprimirDARFCodigoBarras() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
		subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
		// Single selection matches btnOkActionPerformed, which only ever uses the first selected
		// row.
		subpainelDeclaracoesPreenchimento
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
		subpainelDeclaracoesTransmitidas
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass()
				.getResource("/icones/png16px/Icon_barraTitulo_16px.png")),
				subpainelDeclaracoesPreenchimento);
		tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass()
				.getResource("/icones/png16px/AB_transmitido.png")),
				subpainelDeclaracoesTransmitidas);
		// Mnemonic indexes follow addTab order: 0 is Em Preenchimento and 1 is Transmitidas. The
		// listeners and btnOkActionPerformed rely on these same indexes.
		tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
		tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);
		configurarBotaoOK();
		configurarPainelComAbas();
	}

	/**
	 * On a tab switch, the hidden tab's selection is cleared and Ok is enabled only if the newly
	 * visible table has a row. The enable decision comes after the clear, so any listener fired by
	 * the clear cannot leave the final state wrong.
	 */
	private void configurarPainelComAbas() {
		tabPaneDeclaracoes.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent arg0) {
				if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
					subpainelDeclaracoesTransmitidas.getTabela()
							.getSelectionModel().clearSelection();
					if (subpainelDeclaracoesPreenchimento.getTabela()
							.getSelectedRowCount() > 0) {
						btnOk.setEnabled(true);
					} else {
						btnOk.setEnabled(false);
					}
				} else {
					subpainelDeclaracoesPreenchimento.getTabela()
							.getSelectionModel().clearSelection();
					if (subpainelDeclaracoesTransmitidas.getTabela()
							.getSelectedRowCount() > 0) {
						btnOk.setEnabled(true);
					} else {
						btnOk.setEnabled(false);
					}
				}
			}
		});
	}

	/**
	 * Each table's selection listener enables Ok only when its own tab is the visible one and it
	 * has a selection, so a change in the hidden table cannot enable Ok. A double click acts as
	 * Ok.
	 */
	private void configurarBotaoOK() {
		subpainelDeclaracoesPreenchimento.getTabela()
				.addDeclaracaoSelectionListener(new ListSelectionListener() {

					@Override
					public void valueChanged(ListSelectionEvent ev) {
						if ((tabPaneDeclaracoes.getSelectedIndex() == 0)
								&& (subpainelDeclaracoesPreenchimento.getTabela()
										.getSelectedRowCount() > 0)) {
							btnOk.setEnabled(true);
						} else {
							btnOk.setEnabled(false);
						}
					}
				});
		subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(
				new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent me) {
						// The double click needs a selected row, or nothing happens. The null
						// event is harmless because btnOkActionPerformed never reads it.
						if (me.getClickCount() == 2
								&& subpainelDeclaracoesPreenchimento
										.getTabela().getSelectedRowCount() > 0) {
							btnOkActionPerformed(null);
						}
					}
				});
		subpainelDeclaracoesTransmitidas.getTabela()
				.addDeclaracaoSelectionListener(new ListSelectionListener() {

					@Override
					public void valueChanged(ListSelectionEvent ev) {
						if ((tabPaneDeclaracoes.getSelectedIndex() == 1)
								&& (subpainelDeclaracoesTransmitidas.getTabela()
										.getSelectedRowCount() > 0)) {
							btnOk.setEnabled(true);
						} else {
							btnOk.setEnabled(false);
						}
					}
				});
		subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(
				new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent me) {
						if (me.getClickCount() == 2
								&& subpainelDeclaracoesTransmitidas.getTabela()
										.getSelectedRowCount() > 0) {
							btnOkActionPerformed(null);
						}
					}
				});
	}

	/**
	 * Save-image mode reuses the same flow but hides Imprimir and forces Visualizar, so
	 * getTipoOperacao returns 1 here.
	 */
	public PainelImprimirDARFCodigoBarras(boolean salvarImagem) {
		this();
		if (salvarImagem) {
			jLabel1.setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
			rbImprimir.setVisible(false);
			rbVisualizar.setSelected(true);
		}
	}

	/**
	 * Builds the label, the option radio buttons, the Ok/Cancelar/Ajuda column and the tab pane,
	 * and lays them out with GroupLayout.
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
		jLabel1.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		jLabel1.setForeground(new Color(0, 74, 106));
		jLabel1.setText("Selecione o contribuinte cujos dados deseja imprimir:");
		jPanel2.setBackground(new Color(241, 245, 249));
		jPanel2.setForeground(new Color(255, 255, 255));

		btnOk.setMnemonic('O');
		btnOk.setText("Ok");
		// Starts disabled because no row can be selected yet; only the listeners enable it.
		btnOk.setEnabled(false);
		btnOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancelar.setMnemonic('C');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		btnAjuda.setMnemonic('A');
		btnAjuda.setText("Ajuda");

		rbImprimir.setBackground(new Color(241, 245, 249));
		buttonGroup1.add(rbImprimir);
		rbImprimir.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		rbImprimir.setText("Imprimir");
		rbVisualizar.setBackground(new Color(241, 245, 249));
		buttonGroup1.add(rbVisualizar);
		rbVisualizar.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		// Visualizar is the default, so getTipoOperacao returns 1 until the user picks Imprimir.
		rbVisualizar.setSelected(true);
		rbVisualizar.setText("Visualizar");
		jLabel6.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		jLabel6.setForeground(new Color(0, 74, 106));
		jLabel6.setText("Selecione a opção desejada:");
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout
				.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
						jLabel6, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
						jPanel2Layout.createSequentialGroup()
								.add(jPanel2Layout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(jPanel2Layout
												.createSequentialGroup()
												.addContainerGap()
												.add(jPanel2Layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(btnCancelar)
														.add(btnAjuda)
														.add(btnOk,
																GroupLayout.PREFERRED_SIZE,
																104,
																GroupLayout.PREFERRED_SIZE)))
										.add(rbImprimir).add(rbVisualizar))
								.add(75, 75, 75)));
		// Gives the three buttons one common width; the vertical link below gives them one height.
		jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk },
				GroupLayout.HORIZONTAL);
		jPanel2Layout.setVerticalGroup(jPanel2Layout
				.createParallelGroup(GroupLayout.LEADING).add(
						GroupLayout.TRAILING,
						jPanel2Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jLabel6, GroupLayout.PREFERRED_SIZE,
										20,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(rbVisualizar)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(rbImprimir)
								.addPreferredGap(LayoutStyle.RELATED, 35,
										Short.MAX_VALUE).add(btnOk)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(btnCancelar)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(btnAjuda).add(111, 111, 111)));
		jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk },
				GroupLayout.VERTICAL);
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.LEADING).add(
						layout.createSequentialGroup()
								.addContainerGap()
								.add(layout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(layout
												.createSequentialGroup()
												.add(tabPaneDeclaracoes)
												.addPreferredGap(
														LayoutStyle.UNRELATED)
												.add(jPanel2,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.add(layout
												.createSequentialGroup()
												.add(jLabel1)
												.add(0, 501, Short.MAX_VALUE)))
								.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.addContainerGap()
						.add(jLabel1)
						.add(9, 9, 9)
						.add(layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(layout
										.createSequentialGroup()
										.add(jPanel2,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(0, 0, Short.MAX_VALUE))
								.add(tabPaneDeclaracoes))
						.addContainerGap()));
		// The screen-reader name tells keyboard users how to reach and move through the
		// declaration table.
		jLabel1.getAccessibleContext()
				.setAccessibleName(
						"Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
	}

	/**
	 * The flag is set before hiding, so it is already true when a caller checks isCancelou after
	 * the dialog closes. The cast requires the root to be a JDialog.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {
		cancelou = true;
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * Hides the dialog first and then does the work. Selected view rows go through the table's
	 * TableRowSorter to get model rows, because sorting changes row order. For example, view row 0
	 * may be model row 4, and getIdentificadorDeclaracao needs the model index.
	 */
	private void btnOkActionPerformed(ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
			int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento
					.getTabela().getSelectedRows();
			int[] linhas = new int[linhasSelecionadas.length];
			for (int i = 0; i < linhas.length; i++) {
				linhas[i] = ((TableRowSorter<?>) subpainelDeclaracoesPreenchimento
						.getTabela().getRowSorter())
						.convertRowIndexToModel(linhasSelecionadas[i]);
			}
			int[] rows = linhas;
			// With no selection the dialog is still hidden but nothing is printed. Otherwise only
			// rows[0] is used.
			if (rows.length > 0) {
				IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento
						.getTabela().getIdentificadorDeclaracao(rows[0]);
				// The declaration is fetched by the unformatted CPF and receipt number taken from
				// the row's identifier.
				DeclaracaoIRPF dec = IRPFFacade.getInstancia()
						.recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(),
												 id.getNumReciboTransmitido().naoFormatado());
				ImprimirDarfCodBarrasAction.imprimirDARF(dec, getTipoOperacao());
			}
		} else {
			int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas
					.getTabela().getSelectedRows();
			int[] linhas = new int[linhasSelecionadas.length];
			for (int i = 0; i < linhas.length; i++) {
				linhas[i] = ((TableRowSorter<?>) subpainelDeclaracoesTransmitidas
						.getTabela().getRowSorter())
						.convertRowIndexToModel(linhasSelecionadas[i]);
			}
			int[] rows = linhas;
			if (rows.length > 0) {
				IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas
						.getTabela().getIdentificadorDeclaracao(rows[0]);
				DeclaracaoIRPF dec = IRPFFacade.getInstancia()
						.recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(),
												 id.getNumReciboTransmitido().naoFormatado());
				ImprimirDarfCodBarrasAction.imprimirDARF(dec, getTipoOperacao());
			}
		}
	}

	/**
	 * Maps the radio choice to the operation code given to imprimirDARF: 1 to view, 3 to print,
	 * and 0 if neither is selected.
	 */
	public int getTipoOperacao() {
		if (rbVisualizar.isSelected()) {
			return 1;
		} else if (rbImprimir.isSelected()) {
			return 3;
		} else {
			return 0;
		}
	}

	/**
	 * Read by the caller after the dialog hides: true means Cancel was pressed.
	 */
	public boolean isCancelou() {
		return cancelou;
	}
}
