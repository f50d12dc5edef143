/*
 * Detail screen for one dependent's variable-income item for common and day-trade operations. It
 * shows a CPF autocomplete box filled with the declaration's dependents, and a data panel from
 * PainelDadosRendaVariavel.getInstancia is placed inside a scroll pane. In edit mode the
 * constructor keeps an obterCopia snapshot of the item, and Cancel swaps the live item for that
 * snapshot in the open statement's getRendaVariavelDependente collection. In new mode Cancel only
 * removes the item. Back and Cancel both return to the common/day-trade panel, reusing the cached
 * instance on its "Dependentes" tab or creating one. setItem lets the same screen be pointed at
 * another item.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;

public class PainelRendaVariavelDependentesDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Demonstrativo de Apuração de Ganhos - Renda Variável - Operações Comuns e Day-Trade";

	/**
	 * Live item shown on screen; its CPF is bound to the combo, and it is the object that
	 * executaCancelar removes from the open statement's collection.
	 */
	private ItemRendaVariavelDependente itemRendaVariavelDependente;

	/**
	 * Snapshot used by Cancel; it is set only when emEdicao is true, and executaCancelar reads it
	 * only in that case.
	 */
	private ItemRendaVariavelDependente itemInicial;

	private PainelDadosRendaVariavel painelDadosRendaVariavel;

	/**
	 * True when an existing item is opened, false for a new one; it picks the title and what
	 * Cancel does to the collection.
	 */
	private boolean emEdicao;

	private JAutoCompleteEditCPF cmbDependente;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;

	private JLabel lblDependente;

	private JScrollPane pnlPrincipal;

	public PainelRendaVariavelDependentesDetalhe(ItemRendaVariavelDependente itemRendaVariavelDependente, boolean emEdicao) {
		this.itemRendaVariavelDependente = itemRendaVariavelDependente;
		this.emEdicao = emEdicao;

		// The snapshot is taken before the panels bind to the item, so it reflects the item as it
		// was when the screen opened.
		if (emEdicao) {
			itemInicial = itemRendaVariavelDependente.obterCopia();
		}
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// initComponents must run first because it creates pnlPrincipal and cmbDependente, which
		// the next lines and associarInformacao use.
		initComponents();
		painelDadosRendaVariavel = PainelDadosRendaVariavel.getInstancia(this, itemRendaVariavelDependente);
		// The viewport is cleared before the data panel becomes the scroll view.
		pnlPrincipal.getViewport().removeAll();
		pnlPrincipal.getViewport().add(painelDadosRendaVariavel);
		associarInformacao();
	}

	private void initComponents() {
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		lblDependente = new JLabel();
		cmbDependente = new JAutoCompleteEditCPF();
		pnlPrincipal = new JScrollPane();
		// Info label text comes from the "info_listagem" message with "Dependentes" as its
		// argument.
		lblAvisoDependenteAlimentandoVazio = new IRPFLabelInfo(MensagemUtil.getMensagem("info_listagem", new String[] { "Dependentes" }));

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0, 100, 32767));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0, 100, 32767));

		setBackground(new Color(241, 245, 249));

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		lblDependente.setText("Dependente:");
		lblDependente.setVerticalAlignment(SwingConstants.BOTTOM);
		// Combo options are loaded here once; setItem reloads them so dependents added later
		// appear.
		cmbDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// In org.jdesktop GroupLayout, -1 is DEFAULT_SIZE and -2 is PREFERRED_SIZE; the scroll
		// pane stretches from 594 wide, while the combo is held at 424 with the label and info
		// label side by side above it.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap()
				     .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(pnlPrincipal,
				               -1, 594, Short.MAX_VALUE).add(jPanel2Layout.createSequentialGroup().add(jPanel2Layout
				                      .createParallelGroup(GroupLayout.LEADING).add(cmbDependente,
				                               -2, 424, -2).add(jPanel2Layout.createSequentialGroup().add(lblDependente).addPreferredGap(LayoutStyle.RELATED)
				                               .add(lblAvisoDependenteAlimentandoVazio, -2, -1, -2)))
				                      .add(0, 0, Short.MAX_VALUE))).addContainerGap()));

		// Rows run top to bottom: label row (label fixed at 29 high), combo, then the scroll pane,
		// which grows from 307 to take any extra height.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().add(jPanel2Layout.createParallelGroup(
				GroupLayout.LEADING).add(lblDependente, -2, 29, -2).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(lblAvisoDependenteAlimentandoVazio,
				           -2, -1, -2))).addPreferredGap(LayoutStyle.RELATED).add(cmbDependente, -2, -1, -2).addPreferredGap(LayoutStyle.RELATED)
				.add(pnlPrincipal, -1, 307, Short.MAX_VALUE).addContainerGap()));

		cmbDependente.getAccessibleContext().setAccessibleName("Dependente");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jPanel2, -1, -1, Short.MAX_VALUE)
		       .addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
		       .add(layout.createSequentialGroup().addContainerGap().add(jPanel2, -1, -1, Short.MAX_VALUE).addContainerGap()));
	}

	private void associarInformacao() {
		// Binds the combo to the item's CPF Informacao, so the chosen dependent is read from and
		// written to the item.
		cmbDependente.setInformacao(itemRendaVariavelDependente.getCpf());
	}

	public JScrollPane getPnlPrincipal() {
		return pnlPrincipal;
	}

	@Override
	public void executaVoltar() {
		// Null from the cacher means no cached instance exists, so a new panel is created already
		// opened on the "Dependentes" tab.
		PainelDadosRendaVariavelOpComunsDayTrade painel = (PainelDadosRendaVariavelOpComunsDayTrade) PainelCacher.getInstancia()
		       .obtemUrgentemente(PainelDadosRendaVariavelOpComunsDayTrade.class.getName());

		if (painel == null) {
			painel = new PainelDadosRendaVariavelOpComunsDayTrade("Dependentes");
		} else {
			painel.acionarAba("Dependentes", true);
		}
		ControladorGui.acionarPainel(painel);
	}

	@Override
	public JComponent getDefaultFocus() {
		return cmbDependente;
	}

	@Override
	public void preExibir() {
		if (painelDadosRendaVariavel != null) {
			painelDadosRendaVariavel.preExibir();
		}
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/RV_daytrade.png");
	}

	@Override
	public String getTituloPainel() {
		// For a transmitted declaration an existing item is titled as a read-only "Detalhe" rather
		// than "Editar"; new items ignore this flag.
		boolean ehTransmitida = IRPFFacade.getInstancia().getDeclaracao().getCopiaIdentificador().isTransmitida();

		if (emEdicao) {
			if (ehTransmitida) {
				return "Detalhe Renda Variável - Ganho Líquido ou Perda em Operações Comuns/Day-Trade";
			}
			return "Editar Renda Variável - Ganho Líquido ou Perda em Operações Comuns/Day-Trade";
		} else {
			return "Novo Renda Variável - Ganho Líquido ou Perda em Operações Comuns/Day-Trade";
		}
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public boolean isTelaComCancelar() {
		return true;
	}

	@Override
	public void executaCancelar() {
		// Removes the edited item and adds back the snapshot, so the collection ends up holding
		// the state taken at open time or at the last setItem.
		if (emEdicao) {
			ControladorGui.getDemonstrativoAberto().getRendaVariavelDependente().remove(itemRendaVariavelDependente);
			ControladorGui.getDemonstrativoAberto().getRendaVariavelDependente().add(itemInicial);
		} else {
			// A new item is discarded by removing it from the collection.
			ControladorGui.getDemonstrativoAberto().getRendaVariavelDependente().remove(itemRendaVariavelDependente);
		}
		// Same return path as executaVoltar, run after the collection has been restored.
		PainelDadosRendaVariavelOpComunsDayTrade painel = (PainelDadosRendaVariavelOpComunsDayTrade) PainelCacher.getInstancia()
		       .obtemUrgentemente(PainelDadosRendaVariavelOpComunsDayTrade.class.getName());

		if (painel == null) {
			painel = new PainelDadosRendaVariavelOpComunsDayTrade("Dependentes");
		} else {
			painel.acionarAba("Dependentes", true);
		}
		ControladorGui.acionarPainel(painel);
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	/**
	 * Rebinds the screen to another item without rebuilding it. The data panel, dependent list and
	 * CPF are all refreshed. In edit mode itemInicial is retaken from the new item, so Cancel
	 * restores that item.
	 */
	public void setItem(ItemRendaVariavelDependente item) {
		itemRendaVariavelDependente = item;
		if (emEdicao) {
			itemInicial = item.obterCopia();
		}
		painelDadosRendaVariavel.setItem(item);
		cmbDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());
		associarInformacao();
	}

	@Override
	public boolean isTelaComFavoritos() {
		return false;
	}
}
