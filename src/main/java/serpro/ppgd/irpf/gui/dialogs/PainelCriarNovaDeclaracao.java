/*
 * Builds the screen for starting a new declaration: three radio buttons choose the declaration
 * type, three buttons choose how to start it, and a flip component underneath swaps in the
 * sub-panel for the chosen start mode. Each radio's item listener stores its type in
 * tipoDeclaracao. The import path hands that stored type to ImportarAnoAnteriorAction. F12 on a
 * focused radio, or a click on the info label, shows the description of whichever type is
 * currently ticked. initComponents must run first in the constructor, because it creates the
 * buttons and flipNovaDeclaracao that the constructor then configures. limparTela resets the
 * screen, and the two public selecionar methods trigger the same paths as the buttons.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.ConstantesGlobais;

@SuppressWarnings("serial")
public class PainelCriarNovaDeclaracao extends PainelDemonstrativoAb {
	/**
	 * Starts null and changes only when a radio becomes selected or setTipoDeclaracao is called;
	 * initComponents selects no radio, so until one is chosen or limparTela runs, the import
	 * action receives null.
	 */
	private TipoDeclaracaoAES tipoDeclaracao = null;
	private SubPainelDeclaracaoEmBranco subPainelDeclaracaoEmBranco;
	private SubPainelDeclaracaoPrePreenchida subPainelDeclaracaoPrePreenchida;
	private SubPainelDeclaracaoAnoAnterior subPainelDeclaracaoAnoAnterior;
	private JButton btnImportar;
	private JButton btnNova;
	private JButton btnPrepreenchida;
	/**
	 * Holds four slots: A is an empty white panel, B the blank-declaration sub-panel, C the
	 * pre-filled sub-panel and D the previous-year sub-panel; the button handlers and limparTela
	 * decide which is visible.
	 */
	public JFlipComponentes flipNovaDeclaracao;

	private ButtonGroup grbTipoDeclaracao;
	private IRPFLabelInfo iRPFLabelInfo1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JRadioButton rdbAjusteAnual;
	private JRadioButton rdbFinalEspolio;
	private JRadioButton rdbSaidaDef;

	public enum TipoInicializacao {EmBranco, PrePreenchida, ExercicioAnterior};

	public PainelCriarNovaDeclaracao() {
		initComponents();
		// Registers the help topic for this panel with the platform.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Importar dados da Declaração");

		btnImportar.setIcon(GuiUtil.getImage("/icones/png20px/MN_import.png"));
		btnNova.setIcon(GuiUtil.getImage("/icones/png20px/MN_novo.png"));
		btnPrepreenchida.setIcon(GuiUtil.getImage("/icones/png20px/MN_prepreenchida.png"));

		MutableAttributeSet atributos = new SimpleAttributeSet();
		StyleConstants.setLineSpacing(atributos, 0.3f);

		// The blank and pre-filled sub-panels receive this panel as a reference, while the
		// previous-year sub-panel is built without one; only the first two keep Tab as a
		// focus-navigation key.
		subPainelDeclaracaoEmBranco = new SubPainelDeclaracaoEmBranco(this);
		subPainelDeclaracaoPrePreenchida = new SubPainelDeclaracaoPrePreenchida(this);
		subPainelDeclaracaoAnoAnterior = new SubPainelDeclaracaoAnoAnterior();
		GuiUtil.manterTabComoTeclaDeNavegacao(subPainelDeclaracaoEmBranco);
		GuiUtil.manterTabComoTeclaDeNavegacao(subPainelDeclaracaoPrePreenchida);

		// This empty panel fills slot A, shown after the import button and after limparTela so
		// that no sub-panel is left on screen.
		JPanel painelBranco = new JPanel();
		painelBranco.setBackground(Color.white);

		flipNovaDeclaracao.setComponenteA(painelBranco);
		flipNovaDeclaracao.setComponenteB(subPainelDeclaracaoEmBranco);
		flipNovaDeclaracao.setComponenteC(subPainelDeclaracaoPrePreenchida);
		flipNovaDeclaracao.setComponenteD(subPainelDeclaracaoAnoAnterior);

		// F12 with no modifiers is bound under WHEN_FOCUSED, so it fires only while that
		// particular radio has focus; all three radios share one action instance and one
		// action-map key.
		KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0);
		String infoActionName = "mostrar_info";
		AbstractAction infoAction = new AbstractAction(infoActionName) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				exibirInfo();
			}
		};
		rdbAjusteAnual.getInputMap(JComponent.WHEN_FOCUSED).put(ks, infoActionName);
		rdbAjusteAnual.getActionMap().put(infoActionName, infoAction);

		rdbFinalEspolio.getInputMap(JComponent.WHEN_FOCUSED).put(ks, infoActionName);
		rdbFinalEspolio.getActionMap().put(infoActionName, infoAction);

		rdbSaidaDef.getInputMap(JComponent.WHEN_FOCUSED).put(ks, infoActionName);
		rdbSaidaDef.getActionMap().put(infoActionName, infoAction);
	}

	/**
	 * Reads the radios directly instead of the tipoDeclaracao field. It falls back to AJUSTE
	 * whenever neither Espólio nor Saída is ticked, which includes the case where no radio is
	 * selected at all.
	 */
	private void exibirInfo() {
		TipoDeclaracaoAES tipo = TipoDeclaracaoAES.AJUSTE;
		if (rdbFinalEspolio.isSelected()) {
			tipo = TipoDeclaracaoAES.ESPOLIO;
		} else if (rdbSaidaDef.isSelected()) {
			tipo = TipoDeclaracaoAES.SAIDA;
		}
		PainelInformacaoTipoDeclaracao.exibir(tipo);
	}

	private void initComponents() {
		this.grbTipoDeclaracao = new ButtonGroup();
		this.jPanel1 = new JPanel();
		this.jPanel2 = new JPanel();
		// Overriding exibirMensagem makes a mouse click on the info icon show the same dialog as
		// F12.
		this.iRPFLabelInfo1 = new IRPFLabelInfo() {

			@Override
			public void exibirMensagem(MouseEvent evt) {
				exibirInfo();
			}
		};
		this.rdbAjusteAnual = new JRadioButton();
		this.rdbFinalEspolio = new JRadioButton();
		this.rdbSaidaDef = new JRadioButton();
		this.jPanel4 = new JPanel();
		this.jPanel5 = new JPanel();
		this.btnPrepreenchida = new JButton();
		this.btnImportar = new JButton();
		this.btnNova = new JButton();
		this.flipNovaDeclaracao = new JFlipComponentes();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		setVerifyInputWhenFocusTarget(false);

		this.jPanel1.setBackground(new Color(255, 255, 255));
		this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		this.jPanel2.setBackground(new Color(254, 254, 254));
		// The two zeros are the default title justification and default title position of a titled
		// border.
		this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Tipo", 0, 0, new Font(Font.DIALOG, Font.BOLD, 15), new Color(0, 74, 106)));
		this.jPanel2.setPreferredSize(new Dimension(270, 124));

		this.rdbAjusteAnual.setBackground(new Color(254, 254, 254));
		// Grouping makes the three radios mutually exclusive. Picking one fires DESELECTED on the
		// old choice and SELECTED on the new one, and the handlers act only on SELECTED.
		this.grbTipoDeclaracao.add(this.rdbAjusteAnual);
		this.rdbAjusteAnual.setText("Declaração de Ajuste Anual");
		this.rdbAjusteAnual.setOpaque(true);
		this.rdbAjusteAnual.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				rdbAjusteAnualItemStateChanged(evt);
			}
		});

		this.rdbFinalEspolio.setBackground(new Color(254, 254, 254));
		this.grbTipoDeclaracao.add(this.rdbFinalEspolio);
		this.rdbFinalEspolio.setText("Declaração Final de Espólio");
		this.rdbFinalEspolio.setOpaque(true);
		this.rdbFinalEspolio.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				rdbFinalEspolioItemStateChanged(evt);
			}
		});

		this.rdbSaidaDef.setBackground(new Color(254, 254, 254));
		this.grbTipoDeclaracao.add(this.rdbSaidaDef);
		this.rdbSaidaDef.setText("Declaração de Saída Definitiva do País");
		this.rdbSaidaDef.setOpaque(true);
		this.rdbSaidaDef.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				rdbSaidaDefItemStateChanged(evt);
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		// Horizontally, Ajuste Anual and the info icon share a row, pushed apart by a gap of
		// preferred size 56 that may grow. Espólio and Saída sit left-aligned beneath it.
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
					.addComponent(this.rdbAjusteAnual)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 56, Short.MAX_VALUE)
					.addComponent(this.iRPFLabelInfo1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(this.rdbFinalEspolio)
						.addComponent(this.rdbSaidaDef))
					.addGap(0, 28, Short.MAX_VALUE)))
				.addContainerGap())
		);
		// Vertically, the info icon is top-aligned with a sub-row holding the first radio, then
		// the other two follow with unrelated spacing and a bottom gap of at least 15.
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.iRPFLabelInfo1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(this.rdbAjusteAnual)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.rdbFinalEspolio)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.rdbSaidaDef)
				.addContainerGap(15, Short.MAX_VALUE))
		);

		// Screen readers announce the F12 shortcut, which only works through the key bindings set
		// in the constructor.
		this.rdbAjusteAnual.getAccessibleContext().setAccessibleDescription("Para mais informações sobre a declaração de Ajuste Anual, pressione a tecla F12");
		this.rdbFinalEspolio.getAccessibleContext().setAccessibleDescription("Para mais informações sobre a Declaração Final de Espólio, pressione a tecla F12");
		this.rdbSaidaDef.getAccessibleContext().setAccessibleDescription("Para mais informações sobre a Declaração de Saída Definitiva do País, pressione a tecla F12");

		this.jPanel4.setBackground(new Color(254, 254, 254));

		this.jPanel5.setBackground(new Color(254, 254, 254));
		// Centred flow with 5 pixels between buttons horizontally and 9 vertically, so the three
		// wide buttons wrap onto separate lines when space is short.
		this.jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 9));

		this.btnPrepreenchida.setFont(FontesUtil.FONTE_MAIOR);
		this.btnPrepreenchida.setForeground(new Color(0, 74, 106));
		// The HTML text renders two lines. Minimum, preferred and maximum heights are all 50 to
		// make room for the smaller second line, while the other two buttons use 29.
		this.btnPrepreenchida.setText("<html>Iniciar Declaração a partir da Pré-Preenchida"
			+ "<br/><font size=\"-1\">Disponível com a conta <strong>gov.br</strong> nos níveis ouro ou prata.</font></html>");
		this.btnPrepreenchida.setToolTipText("Iniciar Declaração a partir da Pré-Preenchida");
		this.btnPrepreenchida.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnPrepreenchida.setHorizontalAlignment(SwingConstants.LEADING);
		this.btnPrepreenchida.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
		this.btnPrepreenchida.setMinimumSize(new Dimension(132, 50));
		this.btnPrepreenchida.setPreferredSize(new Dimension(360, 50));
		this.btnPrepreenchida.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnPrepreenchidaActionPerformed(evt);
			}
		});
		this.jPanel5.add(this.btnPrepreenchida);

		this.btnImportar.setFont(FontesUtil.FONTE_MAIOR);
		this.btnImportar.setForeground(new Color(0, 74, 106));
		// Label and tooltip both embed the base-year constant, so they follow it automatically.
		this.btnImportar.setText("Iniciar Importando Declaração de " + ConstantesGlobais.ANO_BASE);
		this.btnImportar.setToolTipText("Iniciar Importando Declaração de " + ConstantesGlobais.ANO_BASE);
		this.btnImportar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnImportar.setHorizontalAlignment(SwingConstants.LEADING);
		this.btnImportar.setPreferredSize(new Dimension(360, 29));
		this.btnImportar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnImportarActionPerformed(evt);
			}
		});
		this.jPanel5.add(this.btnImportar);

		this.btnNova.setFont(FontesUtil.FONTE_MAIOR);
		this.btnNova.setForeground(new Color(0, 74, 106));
		this.btnNova.setText("Iniciar Declaração em Branco");
		this.btnNova.setToolTipText("Iniciar Declaração em Branco");
		this.btnNova.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.btnNova.setHorizontalAlignment(SwingConstants.LEFT);
		this.btnNova.setPreferredSize(new Dimension(360, 29));
		this.btnNova.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnNovaActionPerformed(evt);
			}
		});
		this.jPanel5.add(this.btnNova);

		this.flipNovaDeclaracao.setBackground(new Color(255, 255, 255));
		this.flipNovaDeclaracao.setBorder(null);
		// The flip container itself takes no focus; the sub-panels receive it through obterFoco.
		this.flipNovaDeclaracao.setFocusable(false);

		// Inside the white bordered panel: a 682 by 4 strip on top, then the type box (325 wide)
		// beside the button panel (at least 362, growable), then the flip area at a fixed 108
		// height.
		GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(jPanel1Layout.createSequentialGroup()
					.addGap(0, 0, Short.MAX_VALUE)
					.addComponent(this.jPanel4, GroupLayout.PREFERRED_SIZE, 682, GroupLayout.PREFERRED_SIZE))
				.addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
					.addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.jPanel5, GroupLayout.PREFERRED_SIZE, 362, Short.MAX_VALUE))
				.addComponent(this.flipNovaDeclaracao, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.jPanel4, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
				.addComponent(this.jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.flipNovaDeclaracao, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(-1, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
	}

	/**
	 * Import path: both other buttons get their border back and a plain font, slot A is shown, and
	 * the import action starts with the stored type, which may still be null. The import button's
	 * own font is not changed.
	 */
	private void btnImportarActionPerformed(ActionEvent evt) {
		this.btnNova.setBorderPainted(true);
		this.btnNova.setFont(this.btnNova.getFont().deriveFont(Font.PLAIN));
		this.btnPrepreenchida.setBorderPainted(true);
		// The font is derived from btnNova's font, which was made plain on the line above, so both
		// buttons end up with the same plain family and size.
		this.btnPrepreenchida.setFont(this.btnNova.getFont().deriveFont(Font.PLAIN));
		this.flipNovaDeclaracao.exibeComponenteA();
		new ImportarAnoAnteriorAction().iniciar(getTipoDeclaracao());
	}

	/**
	 * Blank path: bolds btnNova, resets the pre-filled button, shows slot B and moves focus into
	 * it. The import button is not touched.
	 */
	private void btnNovaActionPerformed(ActionEvent evt) {
		this.btnNova.setFont(this.btnNova.getFont().deriveFont(Font.BOLD));
		this.btnPrepreenchida.setBorderPainted(true);
		this.btnPrepreenchida.setFont(this.btnNova.getFont().deriveFont(Font.PLAIN));
		this.flipNovaDeclaracao.exibeComponenteB();
		this.subPainelDeclaracaoEmBranco.obterFoco();
	}

	private void btnPrepreenchidaActionPerformed(ActionEvent evt) {
		// Derives from btnNova's font as it currently is, which may be bold, but deriveFont(BOLD)
		// gives a bold result either way.
		this.btnPrepreenchida.setFont(this.btnNova.getFont().deriveFont(Font.BOLD));
		this.btnNova.setBorderPainted(true);
		this.btnNova.setFont(this.btnNova.getFont().deriveFont(Font.PLAIN));

		// Slot C is shown only when IRPFUtil.verificarVersaoJava returns true with the recommended
		// version passed as both arguments. Otherwise a warning appears and the flip keeps its
		// current slot, though this button stays bold.
		if (IRPFUtil.verificarVersaoJava(ConstantesGlobaisIRPF.JAVA_RECOMENDADO, ConstantesGlobaisIRPF.JAVA_RECOMENDADO)) {
			this.flipNovaDeclaracao.exibeComponenteC();
			this.subPainelDeclaracaoPrePreenchida.obterFoco();
		} else {
			// The message receives three arguments in order: the exercise, the recommended Java
			// version and the running JVM's java.version property.
			GuiUtil.mostrarAviso(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("msg_java_pre_preenchida", new String[]{ConstantesGlobais.EXERCICIO, ConstantesGlobaisIRPF.JAVA_RECOMENDADO, System.getProperty("java.version")}));
		}
	}

	/**
	 * Reacting only to SELECTED means the DESELECTED event from the previously chosen radio never
	 * overwrites the new type.
	 */
	private void rdbSaidaDefItemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			setTipoDeclaracao(TipoDeclaracaoAES.SAIDA);
		}
	}

	private void rdbFinalEspolioItemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			setTipoDeclaracao(TipoDeclaracaoAES.ESPOLIO);
		}
	}

	private void rdbAjusteAnualItemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			setTipoDeclaracao(TipoDeclaracaoAES.AJUSTE);
		}
	}

	public TipoDeclaracaoAES getTipoDeclaracao() {
		return this.tipoDeclaracao;
	}

	/**
	 * Changes only the field, not which radio is ticked, so exibirInfo, which reads the radios,
	 * can disagree with this value afterwards.
	 */
	public void setTipoDeclaracao(TipoDeclaracaoAES tipoDeclaracao) {
		this.tipoDeclaracao = tipoDeclaracao;
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focus lands on the first type option when the panel is shown.
		return this.rdbAjusteAnual;
	}

	@Override
	public String getTituloPainel() {
		return "Nova Declaração";
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_nova.png");
	}

	@Override
	public void executaCancelar() {
		// Cancelling goes back to the welcome panel; the selection and the flip state here are not
		// cleared.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_BEM_VINDOS);
	}

	@Override
	public boolean isTelaComCancelar() {
		return true;
	}

	@Override
	public boolean isTelaComAjuda() {
		return false;
	}

	@Override
	public boolean isTelaComFavoritos() {
		return false;
	}

	/**
	 * Passes a null event, which is harmless because the handler never reads its argument.
	 */
	public void selecionarCriacaoPrePreenchida() {
		this.btnPrepreenchidaActionPerformed(null);
	}

	/**
	 * Same as clicking the import button, including starting ImportarAnoAnteriorAction with the
	 * stored type.
	 */
	public void selecionarCriacaoAnoAnterior() {
		this.btnImportarActionPerformed(null);
	}

	/**
	 * If Ajuste Anual was not already selected, setSelected fires SELECTED and the field becomes
	 * AJUSTE. If it already was, no event fires and the field keeps its current value. Button
	 * fonts are not reset.
	 */
	public void limparTela() {
		this.rdbAjusteAnual.setSelected(true);
		this.flipNovaDeclaracao.exibeComponenteA();
	}
}
