package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Lista de uma ficha cujos itens se editam num detalhe (alimentandos, bens, lançamentos de quadro
 * auxiliar): Novo acrescenta um item à coleção da tabela e abre o seu detalhe; Abrir abre o detalhe
 * do item selecionado.
 *
 * @param <T> o tipo dos itens
 */
public abstract class PainelListaDetalheAb<T extends ObjetoNegocio> extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	/** Abre o detalhe do item dado. */
	protected abstract void abrirDetalhe(T item);

	/** A coleção mostrada na tabela. */
	@SuppressWarnings("unchecked")
	protected Colecao<T> getColecaoTabela() {
		return (Colecao<T>) ((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio();
	}

	/** Acrescenta um item e abre o seu detalhe. */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		Colecao<T> colecao = getColecaoTabela();
		T item = colecao.instanciaNovoObjeto();
		// The item joins the collection before its detail opens, so the detail edits a listed
		// item. If it stays blank, the list's preExibir removes it.
		colecao.itens().add(item);
		abrirDetalhe(item);
	}

	/** Abre o detalhe do item selecionado; sem seleção, avisa. */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int indice = GuiUtil.obterIndiceSelecionado(getTabela());
		// A negative index means there is no row to open.
		if (indice >= 0) {
			abrirDetalhe(getColecaoTabela().itens().get(indice));
		}
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}
}
