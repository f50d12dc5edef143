package serpro.ppgd.irpf.gui.bens;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Ficha Bens e Direitos: a lista dos bens da declaração; Novo e Abrir levam ao detalhe de um bem
 * (PainelBemDetalhe), que volta a esta lista.
 */
public class PainelBensLista extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Bens e Direitos";

	private static final String HELP_ID = "Fichas da Declaração/Bens e Direitos";

	public PainelBensLista() {
		super();
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelBens(IRPFFacade.getInstancia().getBens());
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		tabela.accessibleColumnHeader = new String[] { "Item", "Código", "Discriminação",
				"Situação em 31/12 do Ano Anterior", "Situação em 31/12 do Ano-Calendário" };
		return tabela;
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	protected void configurarTamanhoColunas() {
		getTabela().getColumnModel().getColumn(0).setPreferredWidth(50);
		getTabela().getColumnModel().getColumn(1).setPreferredWidth(60);
		getTabela().getColumnModel().getColumn(2).setPreferredWidth(360);
		getTabela().getColumnModel().getColumn(3).setPreferredWidth(140);
		getTabela().getColumnModel().getColumn(4).setPreferredWidth(140);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelBemDetalhe.class.getName();
	}

	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "bem(ns)" };
	}

	/** Acrescenta um bem e abre o seu detalhe. */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		Bens bens = (Bens) ((TableModelBens) getTabela().getModel()).getObjetoNegocio();
		Bem bem = new Bem();
		bens.itens().add(bem);
		ControladorGui.acionarPainel(new PainelBemDetalhe(bem));
	}

	/** Abre o detalhe do bem selecionado. */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		if (linha < 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		int indice = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
		Bens bens = (Bens) ((TableModelBens) getTabela().getModel()).getObjetoNegocio();
		ControladorGui.acionarPainel(new PainelBemDetalhe(bens.itens().get(indice)));
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_bens.png");
	}
}
