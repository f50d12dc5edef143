/*
 * Detail screen for one dependent's FII or Fiagro fund item. A title sits above a bordered panel
 * holding a CPF autocomplete box of the declaration's dependents and a table bound to the item's
 * getFundosInvestimentos data. In edit mode the constructor keeps an obterCopia snapshot. Cancel
 * replaces the live item with that snapshot in the open statement's
 * getFundosInvestimentosDependente collection, or removes the item when it is new. Both Back and
 * Cancel then activate the PainelDadosRendaVariavelFundosInvest screen by class name. setItem
 * rebinds the table, the combo options and the CPF to another item without rebuilding the screen.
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
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendavariavel.ItemFundosInvestimentosDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;

public class PainelRendaVariavelFundosInvestDependentesDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Operações em FII ou Fiagro";

	/**
	 * Live fund item for a dependent; it feeds the table and the CPF combo, and Cancel removes it
	 * from the collection.
	 */
	private ItemFundosInvestimentosDependente itemRendaVariavelDependente;

	/**
	 * Cancel snapshot; it is set only in edit mode, and only the edit branch of executaCancelar
	 * uses it.
	 */
	private ItemFundosInvestimentosDependente itemInicial;

	/**
	 * Chooses between the Editar/Detalhe and Novo titles, and between restoring and discarding on
	 * Cancel.
	 */
	private boolean emEdicao;

	private JAutoCompleteEditCPF cmbDependente;

	private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;

	private JLabel lblDependente;

	private JLabel lblTitulo;

	private JPanel pnlTabela;

	private JScrollPane scrollTabela;

	/**
	 * Grid bound to the item's fund data; it is created in initComponents and placed in
	 * scrollTabela.
	 */
	private TableRendaVariavelFundosInvestimentos tableRendaVariavelFundosInvestimentos;

	public PainelRendaVariavelFundosInvestDependentesDetalhe(ItemFundosInvestimentosDependente item, boolean emEdicao) {
		itemRendaVariavelDependente = item;
		this.emEdicao = emEdicao;

		if (emEdicao) {
			// The snapshot is taken before the table binds to the item, so table edits made later
			// are what Cancel undoes.
			itemInicial = itemRendaVariavelDependente.obterCopia();
		}
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		initComponents();
		// The table exists only after initComponents, so setObjetoNegocio has to come after it.
		tableRendaVariavelFundosInvestimentos.setObjetoNegocio(item.getFundosInvestimentos());
		// associarInformacao also depends on initComponents having created cmbDependente.
		associarInformacao();
	}

	private void associarInformacao() {
		cmbDependente.setInformacao(itemRendaVariavelDependente.getCpf());
	}

	private void initComponents() {
		lblTitulo = new JLabel();
		pnlTabela = new JPanel();
		scrollTabela = new JScrollPane();
		tableRendaVariavelFundosInvestimentos = new TableRendaVariavelFundosInvestimentos();
		lblDependente = new JLabel();
		cmbDependente = new JAutoCompleteEditCPF();
		lblAvisoDependenteAlimentandoVazio = new IRPFLabelInfo(MensagemUtil.getMensagem("info_listagem", new String[] { "Dependentes" }));

		setBackground(new Color(241, 245, 249));

		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new Color(0, 74, 106));
		lblTitulo.setText("Ganhos Líquidos ou Perdas");

		pnlTabela.setBackground(new Color(255, 255, 255));
		pnlTabela.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		// The table is the scroll pane's view, so long fund lists scroll inside the fixed-height
		// area.
		scrollTabela.setViewportView(tableRendaVariavelFundosInvestimentos);

		lblDependente.setText("Dependente:");
		lblDependente.setVerticalAlignment(SwingConstants.BOTTOM);
		// Options are read once here; setItem reloads them on rebinding.
		cmbDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());

		GroupLayout pnlTabelaLayout = new GroupLayout(pnlTabela);
		pnlTabela.setLayout(pnlTabelaLayout);
		// In GroupLayout, -2 means preferred size and -1 default size; the combo stays at 424
		// wide, followed by a fixed 205 gap, while scrollTabela spans the full width.
		pnlTabelaLayout.setHorizontalGroup(pnlTabelaLayout.createParallelGroup(GroupLayout.LEADING).add(pnlTabelaLayout.createSequentialGroup().addContainerGap()
				     .add(pnlTabelaLayout.createParallelGroup(GroupLayout.LEADING).add(scrollTabela).add(pnlTabelaLayout.createSequentialGroup()
				               .add(pnlTabelaLayout.createParallelGroup(GroupLayout.LEADING).add(pnlTabelaLayout.createSequentialGroup().add(lblDependente)
				                      .addPreferredGap(LayoutStyle.RELATED).add(lblAvisoDependenteAlimentandoVazio, -2, -1, -2)).add(cmbDependente,
				                      -2, 424, -2)).add(205, 205, 205))).addContainerGap()));

		// Label and info label are aligned on their bottom edges; the table is held at 347 high,
		// and the trailing container gap takes any extra height.
		pnlTabelaLayout.setVerticalGroup(pnlTabelaLayout.createParallelGroup(GroupLayout.LEADING).add(pnlTabelaLayout.createSequentialGroup().addContainerGap()
		       .add(pnlTabelaLayout.createParallelGroup(GroupLayout.TRAILING).add(lblDependente, -2, 19, -2).add(lblAvisoDependenteAlimentandoVazio,
		                 -2, -1, -2)).addPreferredGap(LayoutStyle.RELATED).add(cmbDependente, -2, -1, -2).addPreferredGap(LayoutStyle.RELATED)
		       .add(scrollTabela, -2, 347, -2).addContainerGap(-1, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap()
		       .add(layout.createParallelGroup(GroupLayout.LEADING).add(pnlTabela, -1, -1, Short.MAX_VALUE).add(lblTitulo)).addContainerGap()));
		// The title sits above the bordered panel, which keeps its preferred height; the leftover
		// height goes to the bottom gap.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(lblTitulo)
		       .addPreferredGap(LayoutStyle.RELATED).add(pnlTabela, -2, -1, -2).addContainerGap(-1, Short.MAX_VALUE)));
	}

	@Override
	public JComponent getDefaultFocus() {
		return cmbDependente;
	}

	@Override
	public void executaVoltar() {
		// Back leaves the collection untouched and only switches to the fund list screen.
		ControladorGui.acionarPainel(PainelDadosRendaVariavelFundosInvest.class.getName());
	}

	@Override
	public boolean isTelaComCancelar() {
		return true;
	}

	@Override
	public void executaCancelar() {
		// Edit mode puts the snapshot back in place of the live item, undoing changes made since
		// the screen opened or since the last setItem.
		if (emEdicao) {
			ControladorGui.getDemonstrativoAberto().getFundosInvestimentosDependente().remove(itemRendaVariavelDependente);
			ControladorGui.getDemonstrativoAberto().getFundosInvestimentosDependente().add(itemInicial);
		} else {
			// A new item is dropped from the collection entirely.
			ControladorGui.getDemonstrativoAberto().getFundosInvestimentosDependente().remove(itemRendaVariavelDependente);
		}
		ControladorGui.acionarPainel(PainelDadosRendaVariavelFundosInvest.class.getName());
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/RV_invimob.png");
	}

	@Override
	public String getTituloPainel() {
		// Only matters in edit mode: a transmitted declaration turns the Editar title into
		// Detalhe.
		boolean ehTransmitida = IRPFFacade.getInstancia().getDeclaracao().getCopiaIdentificador().isTransmitida();

		if (emEdicao) {
			if (ehTransmitida) {
				return "Detalhe Fundo de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais";
			} else {
				return "Editar Fundo de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais";
			}
		} else {
			return "Novo Fundo de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais";
		}
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	/**
	 * Rebinds the table, dependent list and CPF to another item. In edit mode the Cancel snapshot is
	 * retaken from the new item.
	 */
	public void setItem(ItemFundosInvestimentosDependente item) {
		itemRendaVariavelDependente = item;
		if (emEdicao) {
			itemInicial = itemRendaVariavelDependente.obterCopia();
		}
		// The table is repointed to the new item's fund data before the combo options are reloaded
		// and the CPF is rebound.
		tableRendaVariavelFundosInvestimentos.setObjetoNegocio(item.getFundosInvestimentos());
		cmbDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());
		associarInformacao();
	}

	@Override
	public boolean isTelaComFavoritos() {
		return false;
	}
}
