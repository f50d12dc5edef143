/*
 * Builds the screen that ties a taxable income entry to a dependent chosen by CPF and edits that
 * entry's data. The constructor lays out the widgets and binds the CPF combo to the item's CPF. It
 * then embeds a PainelDadosEscrituracaoDependente in a scroll pane inside painelPrincipal. That
 * panel is visible only while the chosen CPF belongs to a dependent of the open declaration. A CPF
 * observer keeps this visibility current and rejects a CPF that another entry already uses. Before
 * display, tabs are enabled by declaration rules. The import action stops editing before an import
 * and refreshes the grid after it.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteComboBox;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Observador;

public class PainelAbaEscrituracaoDependente extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private ItemRendPFDependente itemRendPFDependente;

	/**
	 * Stored from the constructor; it also decides whether the CPF combo can be edited.
	 */
	private boolean isNovo;

	/**
	 * Package-visible and exposed through a getter; built in the constructor after the CPF
	 * binding.
	 */
	PainelDadosEscrituracaoDependente painelDadosEscrituracaoDependente;

	private JAutoCompleteEditCPF cmbDependente;

	private JPanel jPanel1;
	private JPanel jPanel2;
	private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;
	private javax.swing.JLabel lblDependente2;

	private JPanel painelPrincipal;
	private JScrollPane scrollPrincipal;

	/**
	 * The order matters: widgets are built before the observer is registered, because the observer
	 * touches cmbDependente and painelPrincipal. The binding is made before the data panel, which
	 * receives both the item and this panel.
	 */
	@SuppressWarnings("static-access")
	public PainelAbaEscrituracaoDependente(
			ItemRendPFDependente itemRendPFDependente, boolean isNovo) {

		PlataformaPPGD
				.getPlataforma()
				.setHelpID(
						this,
						"Fichas da Declara\u00E7\u00E3o/Rendimentos Tribut\u00E1veis Recebidos de Pessoa F\u00EDsica e do Exterior/Rendimentos Tribut\u00E1veis Recebidos de Pessoa F\u00EDsica e do Exterior pelos Dependentes");

		initComponents();

		this.itemRendPFDependente = itemRendPFDependente;

		// Shows the data panel only for a registered dependent; a dependent
		// already used in another entry is rejected and the selection cleared.
		itemRendPFDependente.getCpf().addObservador(new Observador() {
			@Override
			public void notifica(Object source, String property,
					Object oldValue, Object newValue) {

				// The length check runs after the dependent lookup, so an empty CPF reaches
				// isExisteCpf before it is rejected.
				if (ControladorGui.getDemonstrativoAberto() != null
						&& ControladorGui.getDemonstrativoAberto()
								.getDependentes()
								.isExisteCpf(newValue.toString())
						&& newValue.toString().length() > 0) {

					// True when more than one entry of the open declaration holds this CPF.
					boolean rendPFComDependenteJaCadastrado = ControladorGui
							.getDemonstrativoAberto().getRendPFDependente()
							.possuiMaisDeUmDependenteComCPF(
									newValue.toString());

					if (rendPFComDependenteJaCadastrado) {
						GuiUtil.mostrarAviso("rendpf_dependente_duplicado");
						// Both the stored CPF and the combo selection are reset; index -1 means
						// nothing is selected.
						itemRendPFDependente.getCpf().clear();
						((JAutoCompleteComboBox) cmbDependente
								.getComponenteEditor()).setSelectedIndex(-1);
					} else {
						painelPrincipal.setVisible(true);
					}
				} else {
					painelPrincipal.setVisible(false);
				}
			}
		});

		this.isNovo = isNovo;
		// Links the combo to the item's CPF so the combo both shows and edits that value.
		associarInformacao();

		painelDadosEscrituracaoDependente = new PainelDadosEscrituracaoDependente(
				itemRendPFDependente, this);

		// The data panel becomes the scroll pane's view, so a tall data panel scrolls inside
		// painelPrincipal.
		scrollPrincipal.getViewport().add(painelDadosEscrituracaoDependente);

		// Sets the initial visibility with the same test the observer uses, since the observer
		// reacts only to later changes. Unlike the observer, this path does not check for
		// duplicates.
		if (ControladorGui.getDemonstrativoAberto().getDependentes()
				.isExisteCpf(itemRendPFDependente.getCpf().naoFormatado())
				&& !itemRendPFDependente.getCpf().isVazio()) {
			painelPrincipal.setVisible(true);
		} else {
			painelPrincipal.setVisible(false);
		}

		// The dependent can be chosen only for a new entry; an existing entry keeps its CPF.
		cmbDependente.getComponenteEditor().setEnabled(isNovo);

	}

	@SuppressWarnings("static-access")
	private void initComponents() {

		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		lblDependente2 = new JLabel();
		cmbDependente = new JAutoCompleteEditCPF();

		// Text comes from the "info_listagem" message with "Dependentes" filled in.
		lblAvisoDependenteAlimentandoVazio = new IRPFLabelInfo(MensagemUtil
				.getMensagem("info_listagem",
						new String[] { "Dependentes" }));

		painelPrincipal = new JPanel();
		scrollPrincipal = new JScrollPane();

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(0, 100, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(0, 100, Short.MAX_VALUE));

		setBackground(new java.awt.Color(241, 245, 249));

		jPanel2.setBackground(new java.awt.Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory
				.createLineBorder(new java.awt.Color(211, 222, 232)));


		lblDependente2.setText("Dependente:");
		lblDependente2.setVerticalAlignment(SwingConstants.BOTTOM);

		// The combo's choices are the dependents returned by
		// CadastroTabelasIRPF.recuperarDependentes().
		cmbDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());

		cmbDependente.setToolTipText(MensagemUtil.getMensagem(
				"info_listagem_acessibilidade_dependente",
				new String[] { "Dependentes" }));

		GroupLayout painelPrincipalLayout = new GroupLayout(painelPrincipal);
		painelPrincipal.setLayout(painelPrincipalLayout);
		painelPrincipalLayout.setHorizontalGroup(painelPrincipalLayout
				.createParallelGroup(GroupLayout.LEADING).add(scrollPrincipal));
		painelPrincipalLayout.setVerticalGroup(painelPrincipalLayout
				.createParallelGroup(GroupLayout.LEADING).add(
						GroupLayout.TRAILING, scrollPrincipal,
						GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE));

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Horizontally, the caption and the info label share one row. The combo below has a fixed
		// width of 424 followed by a gap of up to 274, and painelPrincipal stretches across the
		// full width.
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel2Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jPanel2Layout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(jPanel2Layout
												.createSequentialGroup()
												.add(lblDependente2)
												.addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED)
												.add(lblAvisoDependenteAlimentandoVazio,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(0, 0, Short.MAX_VALUE))
										.add(jPanel2Layout
												.createSequentialGroup()
												.add(jPanel2Layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(jPanel2Layout
																.createSequentialGroup()
																.add(cmbDependente,
																		GroupLayout.PREFERRED_SIZE,
																		424,
																		GroupLayout.PREFERRED_SIZE)
																.add(0,
																		274,
																		Short.MAX_VALUE))
														.add(painelPrincipal,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
												.addContainerGap()))));

		// Vertically, the 29-pixel caption sits beside the info label, then come the combo and
		// painelPrincipal, which takes all the remaining height.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel2Layout
						.createSequentialGroup()
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(lblDependente2,
										GroupLayout.PREFERRED_SIZE, 29,
										GroupLayout.PREFERRED_SIZE)
								.add(jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.add(lblAvisoDependenteAlimentandoVazio,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(cmbDependente, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(painelPrincipal, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));

		// The accessible name is blanked; the tooltip set above carries the descriptive text.
		cmbDependente.getAccessibleContext().setAccessibleName("");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));

	}

	private void associarInformacao() {
		cmbDependente.setInformacao(itemRendPFDependente.getCpf());

	}

	@Override
	public void executaVoltar() {
		// Going back returns to the main panel for taxable income from individuals and abroad.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT);
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focus starts on the dependent combo.
		return cmbDependente;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_rend_pf.png");
	}

	@Override
	public String getTituloPainel() {
		return "Rendimentos Tribut\u00E1veis Recebidos de Pessoa F\u00EDsica e do Exterior pelos Dependentes";
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public String getHelpID() {
		return "Fichas da Declara\u00E7\u00E3o/Rendimentos Tribut\u00E1veis Recebidos de Pessoa F\u00EDsica e do Exterior/Rendimentos Tribut\u00E1veis Recebidos de Pessoa F\u00EDsica e do Exterior pelos Dependentes";
	}

	@Override
	public boolean isTelaComFavoritos() {
		return false;
	}

	public PainelDadosEscrituracaoDependente getPainelDadosEscrituracaoDependente() {
		return painelDadosEscrituracaoDependente;
	}

	/**
	 * Runs before each display, so tab availability follows the declaration's current state.
	 */
	@Override
	public void preExibir() {
		for (int i = 0; i < painelDadosEscrituracaoDependente
				.getPainelDadosEscrituracaoMensalDependentes().getTabbedPane()
				.getTabCount(); i++) {

			// Tab index i is passed as the 1-based number i + 1, so tab 0 is checked with 1.
			painelDadosEscrituracaoDependente
					.getPainelDadosEscrituracaoMensalDependentes()
					.getTabbedPane()
					.setEnabledAt(
							i,
							IRPFFacade
									.getInstancia()
									.getDeclaracao()
									.permiteInformarRendimento(i + 1));
		}

		// Called after the loop so that tabs disabled above are skipped when picking the starting
		// tab.
		painelDadosEscrituracaoDependente
				.getPainelDadosEscrituracaoMensalDependentes()
				.acionarAbaPrimeiroMesHabilitado();
	}

	public boolean isTelaComImportacao() {
		return true;
	}

	@Override
	public String getLabelImportacao() {
		return "Importar Dados do Carn\u00ea-Le\u00E3o";
	}

	/**
	 * Returns an import action bound to this entry, with hooks that act on the detail tab at index
	 * 1 of the data panel.
	 */
	@Override
	public Action obterImportacaoAction() {
		return new ImportarCarneLeaoAction(itemRendPFDependente) {

			// Ends any cell edit in progress before the import changes the entry's data.
			@Override
			public void executarAcao(ActionEvent e) {
				((PainelAbaRendPFDependentesDetalhe) painelDadosEscrituracaoDependente
						.getAbas()[1]).pararEdicao();
				super.executarAcao(e);
			}

			// Once the import finishes, the detail grid is reloaded so the imported rows appear.
			@Override
			public void finalizou() {
				((PainelAbaRendPFDependentesDetalhe) painelDadosEscrituracaoDependente
						.getAbas()[1]).refreshGrid();
			}
		};
	}

}
