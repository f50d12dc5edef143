package serpro.ppgd.irpf.gui.rendIsentos;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.negocio.Colecao;

/**
 * Aba de lista dos lançamentos de uma ficha de rendimentos com quadro auxiliar: Novo acrescenta um
 * lançamento e Abrir abre o selecionado, no detalhe (PainelItemQuadroAuxiliarDetalhe), que volta ao
 * painel da ficha.
 *
 * @param <T> o tipo dos lançamentos
 */
public abstract class PainelAbaItensQuadroAuxiliarListaAb<T extends ItemQuadroAuxiliarAb> extends PainelListaAb
		implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private PainelDemonstrativoIf painelPai;

	protected PainelAbaItensQuadroAuxiliarListaAb(PainelDemonstrativoIf painelPai) {
		super();
		this.painelPai = painelPai;
	}

	/** A coleção dos lançamentos (chamado durante a construção da lista). */
	protected abstract Colecao<T> getColecaoItens();

	/** O nome completo da classe do painel da ficha, ao qual o detalhe volta. */
	protected abstract String getClassePainelFicha();

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		tabela.accessibleColumnHeader = new String[] { "Item", "Tipo de Rendimento", "Beneficiário", "Fonte Pagadora",
				"Valor" };
		return tabela;
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1, 2, 3 };
	}

	@Override
	protected void configurarTamanhoColunas() {
		getTabela().getColumnModel().getColumn(0).setPreferredWidth(45);
		getTabela().getColumnModel().getColumn(1).setPreferredWidth(300);
		getTabela().getColumnModel().getColumn(2).setPreferredWidth(150);
		getTabela().getColumnModel().getColumn(3).setPreferredWidth(220);
		getTabela().getColumnModel().getColumn(4).setPreferredWidth(110);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelItemQuadroAuxiliarDetalhe.class.getName();
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "rendimento(s)" };
	}

	@SuppressWarnings("unchecked")
	private Colecao<T> colecaoDaTabela() {
		return (Colecao<T>) ((TableModelQuadroAuxiliarAb) getTabela().getModel()).getObjetoNegocio();
	}

	/** Acrescenta um lançamento e abre o seu detalhe. */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		Colecao<T> colecao = colecaoDaTabela();
		T item = colecao.instanciaNovoObjeto();
		colecao.itens().add(item);
		abrirDetalhe(item);
	}

	/** Abre o detalhe do lançamento selecionado. */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		if (linha < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		int indice = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
		abrirDetalhe(colecaoDaTabela().itens().get(indice));
	}

	private void abrirDetalhe(T item) {
		ControladorGui.acionarPainel(
				new PainelItemQuadroAuxiliarDetalhe(item, getTituloPainel(), getImagemTitulo(), getClassePainelFicha(), getHelpID()));
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public void aposCriarAbas() {
		// A lista é montada no construtor; nada a fazer depois das abas.
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return painelPai != null ? painelPai.getImagemTitulo() : null;
	}
}
