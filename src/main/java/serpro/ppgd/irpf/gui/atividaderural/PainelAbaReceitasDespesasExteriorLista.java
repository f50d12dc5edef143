/*
 * Lists the foreign revenue and expense items of the rural activity in a summary table whose model
 * reads the collection from the IRPFFacade instance. New adds an empty item to the collection
 * before opening the detail panel in non-edit mode, so the detail panel's cancel can remove it
 * again. Abrir opens the selected existing item in edit mode, where cancel restores a copy. The
 * panel is one tab of a parent demonstrative panel, which it reports through getPainelPai.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.exterior.ColecaoReceitasDespesas;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

/**
 * Painel de Lista de Receitas e Despesas no Exterior
 */
public class PainelAbaReceitasDespesasExteriorLista extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	public static final String NOME_ABA = "Exterior";

	private PainelDemonstrativoIf painelPai;

	public PainelAbaReceitasDespesasExteriorLista(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
	}

	@Override
	protected String getButtonHelpID() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior";
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelAbaReceitasDespesasExteriorDetalhe.class.getName();
	}

	/**
	 * Sorting starts on column 1, the country, and only columns 0 and 1 (item and country) can be
	 * re-sorted.
	 */
	@Override
	protected int getColunaOrdenacao() {
		return 1;
	}
	
	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelReceitasDespesasExterior(IRPFFacade.getInstancia().getAtividadeRural()
				.getExterior().getReceitasDespesas());
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableListaSumario tableListaSumario = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
		
		// Accessible names for the six columns, from the item number through to the dollar result.
		tableListaSumario.accessibleColumnHeader = new String[] {
				"Item",
				"País",
			    "Receita bruta total - moeda original",
			    "Despesas de Custeio / Investimento<br>Total - Moeda original",
			    "Resultado I Total - Moeda original",
			    "Resultado I Total - US$"
		};
		
		return tableListaSumario;
	}

	@Override
	protected void configurarTamanhoColunas() { }

	/**
	 * The item is added before navigating, so the detail panel edits a member of the collection;
	 * refresh runs afterwards so the table shows the new row.
	 */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		// Pega o modelo.
		TableModelReceitasDespesasExterior lModel = (TableModelReceitasDespesasExterior) getTabela().getModel();

		// Cria um novo item.
		ReceitaDespesa lItem = new ReceitaDespesa();

		// Adiciona o novo item na coleção.
		((ColecaoReceitasDespesas) lModel.getObjetoNegocio()).itens().add(lItem);

		// Vai para tela de detalhe.
		ControladorGui.acionarPainel(new PainelAbaReceitasDespesasExteriorDetalhe(lItem, false));

		// Atualizar a lista.
		lModel.refresh();
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		
		// getSelectedRow gives -1 when nothing is selected, which leads to the warning instead.
		if (getTabela().getSelectedRow() >= 0) { 
			int nLinha = getTabela().getSelectedRow();
			// The view row must be mapped to the model index because sorting can reorder rows;
			// with sorting by country, the third visible row may hold the first item in the
			// collection.
			int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);

			IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
			Colecao colecao = (Colecao) model.getObjetoNegocio();

			ReceitaDespesa receitaDespesa = (ReceitaDespesa) colecao.itens().get(indiceVetor);
			ControladorGui.acionarPainel(new PainelAbaReceitasDespesasExteriorDetalhe(receitaDespesa, true));
		}
		else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}
	

	@Override
	public String getMensagemExclusao() {
		// Returns a message key rather than text; the parameter below fills in the item wording.
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "item(ns)" };
	}

	@Override
	public void aposCriarAbas() {
		
	}
	
	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

}
