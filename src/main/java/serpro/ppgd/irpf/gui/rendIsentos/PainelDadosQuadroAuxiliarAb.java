package serpro.ppgd.irpf.gui.rendIsentos;

import java.awt.Component;

import javax.swing.JComponent;

import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

/**
 * Página de uma ficha de rendimentos com quadro auxiliar (isentos e não tributáveis, tributação
 * exclusiva/definitiva): uma aba, a lista dos lançamentos, que a subclasse cria.
 */
public abstract class PainelDadosQuadroAuxiliarAb extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	private final String helpId;

	protected PainelDadosQuadroAuxiliarAb(String caminhoIcone, String helpId) {
		super(caminhoIcone);
		this.helpId = helpId;
	}

	/** A aba de lista dos lançamentos (chamado durante a construção da página). */
	protected abstract PainelAbaItensQuadroAuxiliarListaAb<?> criarAbaLista();

	@Override
	protected void montarAbas() {
		PainelAbaItensQuadroAuxiliarListaAb<?> lista = criarAbaLista();
		getTabbedPane().addTab(lista.getNomeAba(), lista);
		// The list is the only tab, at index 0.
		getTabbedPane().setMnemonicAt(0, 'R');
	}

	@Override
	protected String[] definirNomeAbas() {
		// The name is read back from the tab added in montarAbas, so that method must run first.
		return new String[] { getTabbedPane().getTitleAt(0) };
	}

	/** A aba que passa a ser exibida é preparada como uma página exibida (lista atualizada). */
	@Override
	protected void tratarMudancaTabbedPane() {
		// Only tabs that are PainelDemonstrativoIf get preExibir; any other tab is left as it is.
		Component aba = getTabbedPane().getSelectedComponent();
		if (aba instanceof PainelDemonstrativoIf) {
			((PainelDemonstrativoIf) aba).preExibir();
		}
	}

	@Override
	protected void configObservadores() {
		// A lista observa a coleção pelo seu modelo; a página não tem outros campos.
	}

	@Override
	public void preExibir() {
		// Showing the page prepares the selected tab as if the user had just switched to it.
		tratarMudancaTabbedPane();
	}

	@Override
	public JComponent getDefaultFocus() {
		Component aba = getTabbedPane().getSelectedComponent();
		// Without a demonstrative tab, focus goes to the tab pane itself.
		return aba instanceof PainelDemonstrativoIf ? ((PainelDemonstrativoIf) aba).getDefaultFocus() : getTabbedPane();
	}

	@Override
	public String getHelpID() {
		return helpId;
	}
}
