/*
 * Ties the shared quadro auxiliar list tab to the exclusive/definitive taxation income entries of
 * the open declaration. The collection comes from the IRPFFacade declaration and is wrapped in
 * TableModelRendTributExclusiva. The detail page, help button, tab name and title all come from
 * the PainelDadosRendTributExclusiva ficha or the collection class.
 */
package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.rendIsentos.PainelAbaItensQuadroAuxiliarListaAb;
import serpro.ppgd.irpf.rendTributacaoExclusiva.ColecaoItemRendTributExclusiva;
import serpro.ppgd.irpf.rendTributacaoExclusiva.ItemRendTributExclusiva;
import serpro.ppgd.negocio.Colecao;

/**
 * Aba de lista dos lançamentos da ficha de rendimentos sujeitos à tributação exclusiva/definitiva.
 */
public class PainelAbaRendTributExclusivaLista extends PainelAbaItensQuadroAuxiliarListaAb<ItemRendTributExclusiva> {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendTributExclusivaLista(PainelDemonstrativoIf painelPai) {
		super(painelPai);
	}

	@Override
	protected Colecao<ItemRendTributExclusiva> getColecaoItens() {
		// Looked up through IRPFFacade on each call, so it follows the declaration currently held.
		return IRPFFacade.getInstancia().getDeclaracao().getRendTributacaoExclusiva().getItensRendTributExclusiva();
	}

	@Override
	protected TableListaModel getTableModel() {
		// The model constructor takes a ColecaoItemRendTributExclusiva, so the collection is cast
		// to it. Any other collection type would throw ClassCastException.
		return new TableModelRendTributExclusiva((ColecaoItemRendTributExclusiva) getColecaoItens());
	}

	@Override
	protected String getClassePainelFicha() {
		// Voltar on a detail page opened from this list leads back to this ficha page.
		return PainelDadosRendTributExclusiva.class.getName();
	}

	@Override
	protected String getButtonHelpID() {
		// Help for the list is the ficha's help.
		return PainelDadosRendTributExclusiva.HELP_ID;
	}

	@Override
	public String getNomeAba() {
		return ColecaoItemRendTributExclusiva.NOME_ABA;
	}

	@Override
	public String getTituloPainel() {
		// The title matches the one the ficha page shows.
		return ColecaoItemRendTributExclusiva.FICHA;
	}
}
