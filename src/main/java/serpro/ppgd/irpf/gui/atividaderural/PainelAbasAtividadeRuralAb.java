package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

/**
 * Base das páginas da atividade rural com as abas "Brasil" e "Exterior" (ou só "Brasil"): cada aba
 * é preparada como uma página ao ser exibida (a lista se atualiza), o foco inicial é o da aba
 * selecionada e o cabeçalho da ficha acompanha a aba. A página guarda a aba escolhida: quem volta
 * do detalhe de um item volta à aba de onde saiu.
 */
public abstract class PainelAbasAtividadeRuralAb extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	private final String titulo;

	private final String helpId;

	/** A página do ícone dado, com o título e a ajuda da ficha. */
	protected PainelAbasAtividadeRuralAb(String caminhoIcone, String titulo, String helpId) {
		super(caminhoIcone);
		this.titulo = titulo;
		this.helpId = helpId;
		// The help for this page is registered once, when the page is built.
		PlataformaPPGD.getPlataforma().setHelpID(this, helpId);
	}

	/** As abas da página, na ordem (cada uma um PainelAbaIf cujo nome é o título da aba). */
	protected abstract PainelAbaIf[] criarAbas();

	@Override
	protected void montarAbas() {
		// All tabs are added before any aposCriarAbas runs, so each tab finds the tabbed pane
		// already complete.
		PainelAbaIf[] abas = criarAbas();
		for (int i = 0; i < abas.length; i++) {
			getTabbedPane().addTab(abas[i].getNomeAba(), (Component) abas[i]);
			// The mnemonic index i matches the addTab order. "Brasil" gets Alt+B and any other tab
			// gets Alt+X.
			getTabbedPane().setMnemonicAt(i, "Brasil".equals(abas[i].getNomeAba()) ? KeyEvent.VK_B : KeyEvent.VK_X);
		}
		for (PainelAbaIf aba : abas) {
			aba.aposCriarAbas();
		}
	}

	@Override
	protected String[] definirNomeAbas() {
		String[] nomes = new String[getTabbedPane().getTabCount()];
		for (int i = 0; i < nomes.length; i++) {
			// Every tab gets the page title, so the ficha header does not change with the selected
			// tab.
			nomes[i] = getTituloPainel();
		}
		return nomes;
	}

	/** A aba que passa a ser exibida é preparada como uma página exibida; o cabeçalho acompanha. */
	@Override
	protected void tratarMudancaTabbedPane() {
		Component aba = getTabbedPane().getSelectedComponent();
		// Only the tab that becomes visible is refreshed; the others refresh when they are
		// selected.
		if (aba instanceof PainelDemonstrativoIf) {
			((PainelDemonstrativoIf) aba).preExibir();
		}
		// A tab change while another page is on screen leaves that page's header alone.
		if (ControladorGui.getPainelAtualmenteExibido() == this) {
			ControladorGui.alterarCabecalhoFicha(getTituloPainel());
		}
	}

	@Override
	protected void configObservadores() {
		// As listas observam as coleções pelos seus modelos; a página não tem outros campos.
	}

	@Override
	public void preExibir() {
		// Showing the page again refreshes the tab it was left on.
		Component aba = getTabbedPane().getSelectedComponent();
		if (aba instanceof PainelDemonstrativoIf) {
			((PainelDemonstrativoIf) aba).preExibir();
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		Component aba = getTabbedPane().getSelectedComponent();
		JComponent foco = aba instanceof PainelDemonstrativoIf ? ((PainelDemonstrativoIf) aba).getDefaultFocus() : null;
		// A tab without a focus target (or one that is not a PainelDemonstrativoIf) falls back to
		// the tabbed pane itself.
		return foco != null ? foco : getTabbedPane();
	}

	/** A tabela da aba selecionada, quando ela tem uma. */
	@Override
	public IRPFTableAb getTabela() {
		Component aba = getTabbedPane().getSelectedComponent();
		// Checked before the general case, so the Brasil receitas tab always answers with its own
		// table. The result is null when the selected tab has no table.
		if (aba instanceof PainelAbaReceitasDespesasBrasil) {
			return ((PainelAbaReceitasDespesasBrasil) aba).getTableReceitasDespesasBrasil();
		}
		return aba instanceof PainelDemonstrativoIf ? ((PainelDemonstrativoIf) aba).getTabela() : null;
	}

	/** A aba selecionada. */
	public Component getAbaSelecionada() {
		return getTabbedPane().getSelectedComponent();
	}

	@Override
	public String getTituloPainel() {
		return titulo;
	}

	@Override
	public String getHelpID() {
		return helpId;
	}

	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}
}
