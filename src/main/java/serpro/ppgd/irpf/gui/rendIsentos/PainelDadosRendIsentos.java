package serpro.ppgd.irpf.gui.rendIsentos;

import java.awt.Component;

import javax.swing.JComponent;

import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemRendIsento;

/**
 * Ficha Rendimentos Isentos e Não Tributáveis: a aba de lista dos lançamentos
 * (PainelAbaRendIsentosLista).
 */
public class PainelDadosRendIsentos extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	static final String HELP_ID = "Fichas da Declaração/Rendimentos Isentos e Não Tributáveis";

	public PainelDadosRendIsentos() {
		super("/icones/png40px/DE_rend_isentos.png");
	}

	@Override
	protected void montarAbas() {
		getTabbedPane().addTab(ColecaoItemRendIsento.NOME_ABA, new PainelAbaRendIsentosLista(this));
		getTabbedPane().setMnemonicAt(0, 'R');
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { ColecaoItemRendIsento.NOME_ABA };
	}

	/** A aba que passa a ser exibida é preparada como uma página exibida (lista atualizada). */
	@Override
	protected void tratarMudancaTabbedPane() {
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
		tratarMudancaTabbedPane();
	}

	@Override
	public JComponent getDefaultFocus() {
		Component aba = getTabbedPane().getSelectedComponent();
		return aba instanceof PainelDemonstrativoIf ? ((PainelDemonstrativoIf) aba).getDefaultFocus() : getTabbedPane();
	}

	@Override
	public String getTituloPainel() {
		return ColecaoItemRendIsento.FICHA;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
}
