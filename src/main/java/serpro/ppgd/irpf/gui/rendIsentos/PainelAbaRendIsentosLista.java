/*
 * Ties the shared quadro auxiliar list tab to the exempt and non-taxable income entries of the
 * open declaration. The entries are taken through IRPFFacade and wrapped in TableModelRendIsentos.
 * The detail page, help and titles all point back to the PainelDadosRendIsentos ficha.
 */
package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemRendIsento;
import serpro.ppgd.irpf.rendIsentos.ItemRendIsento;
import serpro.ppgd.negocio.Colecao;

/**
 * Aba de lista dos lançamentos da ficha de rendimentos isentos e não tributáveis.
 */
public class PainelAbaRendIsentosLista extends PainelAbaItensQuadroAuxiliarListaAb<ItemRendIsento> {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendIsentosLista(PainelDemonstrativoIf painelPai) {
		super(painelPai);
	}

	@Override
	protected Colecao<ItemRendIsento> getColecaoItens() {
		// Fetched through IRPFFacade on each call, so it follows the declaration held at that
		// moment.
		return IRPFFacade.getInstancia().getDeclaracao().getRendIsentos().getItensRendIsentos();
	}

	@Override
	protected TableListaModel getTableModel() {
		// The model constructor takes a ColecaoItemRendIsento, so the collection is cast to it. A
		// different collection type would throw ClassCastException.
		return new TableModelRendIsentos((ColecaoItemRendIsento) getColecaoItens());
	}

	@Override
	protected String getClassePainelFicha() {
		// A detail page opened from this list returns to this ficha page.
		return PainelDadosRendIsentos.class.getName();
	}

	@Override
	protected String getButtonHelpID() {
		// The help button opens the same help as the ficha.
		return PainelDadosRendIsentos.HELP_ID;
	}

	@Override
	public String getNomeAba() {
		return ColecaoItemRendIsento.NOME_ABA;
	}

	@Override
	public String getTituloPainel() {
		return ColecaoItemRendIsento.FICHA;
	}
}
