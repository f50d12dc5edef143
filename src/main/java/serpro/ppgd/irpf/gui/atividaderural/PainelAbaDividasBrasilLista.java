/*
 * Lists the rural-activity debts in the facade's Brasil collection in a sortable summary table and
 * opens a detail panel for new or selected items. New appends a fresh DividaAR to that collection,
 * opens the detail panel on it, then refreshes the table model. Open maps the selected view row to
 * its model index and opens the same collection item for editing. Each time the panel is shown,
 * the column headers are reloaded from the model.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

/**
 * Painel de lista de dívidas do Brasil na atividade rural.
 */
public class PainelAbaDividasBrasilLista extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	public static final String NOME_ABA = "Brasil";
	private PainelDemonstrativoIf painelPai;

	public PainelAbaDividasBrasilLista(PainelDemonstrativoIf painelPai){
		this.painelPai = painelPai;
	}

	@Override
	protected String getButtonHelpID() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/D\u00edvidas Vinculadas \u00e0 Atividade Rural";
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelAbaDividasBrasilDetalhe.class.getName();
	}

	@Override
	protected int getColunaOrdenacao() {
		// Sorts by the Discriminação column by default; only the Item and Discriminação columns
		// can be sorted.
		return 1;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] {0, 1};
	}

	@Override
	protected TableListaModel getTableModel() {
		// Builds a new model on each call over the facade's live debt collection, so the header
		// code below creates several throwaway models.
		return new TableModelDividasAR(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getDividas());
	}

	@Override
	protected TableListaSumario instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer [] colunasOrdenaveis){

		TableListaSumario tabelaLista = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);

        // Screen-reader headers strip the HTML from the model's column names, e.g.
        // "<html><center>X<br>R$</center></html>" becomes "X ".
        tabelaLista.accessibleColumnHeader = new String[] {
        		"Item",
        		"Discrimina\u00e7\u00e3o",
        		this.getTableModel().getColumnName(2).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " "),
        		this.getTableModel().getColumnName(3).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " "),
        		this.getTableModel().getColumnName(4).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " ")
        };

		return tabelaLista;
	}

	@Override
	protected void configurarTamanhoColunas() {}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		TableModelDividasAR lModel = (TableModelDividasAR) getTabela().getModel();
		DividaAR lItem = new DividaAR();
		// The item is added before the detail panel opens, so that panel edits the instance held
		// in the collection.
		IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getDividas().itens().add(lItem);
		ControladorGui.acionarPainel(new PainelAbaDividasBrasilDetalhe(lItem, false));
		lModel.refresh();
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		boolean temSumario = getTabela() instanceof TableListaSumario;
		// With a summary table, the last row is the totals row, not a debt, so selecting it counts
		// as no selection.
		if (getTabela().getSelectedRow() >= 0 && !(temSumario && getTabela().getSelectedRow() >= getTabela().getRowCount() - 1)){
			int nLinha = getTabela().getSelectedRow();
			// The sorter may reorder rows, so the view row must be converted before indexing the
			// collection.
			int indiceVetor = ((TableRowSorter)getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			DividaAR divida = (DividaAR)colecao.itens().get(indiceVetor);
			ControladorGui.acionarPainel(new PainelAbaDividasBrasilDetalhe(divida, true));
		} else {
			// Shows the warning for the ErroSelecioneItem message key.
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	@Override
	public String getMensagemExclusao() {
		// Message key for the delete confirmation; its placeholder takes the words returned by
		// getParametrosMensagemExclusao.
		return "ConfirmaExcluirItens2";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "d\u00edvida(s)" };
	}

	@Override
	public void aposCriarAbas() {}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public void preExibir() {
		super.preExibir();
		IRPFTableAb tabela = getTabela();
		for (int i = 0; i < tabela.getColumnCount(); i++){
			// Headers are copied from the model again on every display, so any changed column
			// names reach the visible header.
			tabela.getColumnModel().getColumn(i).setHeaderValue(tabela.getModel().getColumnName(i));
		}
		tabela.getTableHeader().repaint();
	}
}
