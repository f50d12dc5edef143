/*
 * Lists the dependents' income records in the generic list panel supplied by PainelListaAb and
 * opens PainelAbaEscrituracaoDependente to create or edit one. The base panel is configured
 * through the overridden hooks: table model over the dependent collection, sort column, sortable
 * columns, deletion message and help ID. New adds a fresh item to the collection before opening
 * the edit panel in new mode. Abrir opens the selected item in edit mode, refusing a trailing
 * summary row when the table is a TableListaSumario.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

public class PainelDadosDependentesLista extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	public static final String HELP_ID = "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
	public static final String NOME_ABA = "Dependentes";	
	
	private PainelDemonstrativoIf painelPai;
	
	public PainelDadosDependentesLista(PainelDemonstrativoIf avPainelPai){
		painelPai = avPainelPai;
	}
	
	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	};

	@Override
	protected String getClassePainelNavegacao() {
		// Class name handed to the base panel for its navigation.
		return PainelAbaRendPFDependentesDetalhe.class.getName();
	}

	@Override
	protected int getColunaOrdenacao() {
		// Initial sort on column 1; only columns 0 and 1 can be sorted.
		return 1;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[]{0,1};
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelRendPFDependentes(IRPFFacade.getInstancia().getRendPFDependente());
	}

	@Override
	protected void configurarTamanhoColunas() {
		
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
	}

	public void onBtnNovoClick(ActionEvent e) {
		TableModelRendPFDependentes lModel = (TableModelRendPFDependentes) getTabela().getModel();
		
		ItemRendPFDependente lItem = new ItemRendPFDependente();
		((ColecaoRendPFDependente)lModel.getObjetoNegocio()).itens().add(lItem);
		ControladorGui.acionarPainel(new PainelAbaEscrituracaoDependente(lItem, true));
		lModel.refresh();
	}
	
	public void onBtnAbrirClick(ActionEvent e) {
		boolean temSumario = getTabela() instanceof TableListaSumario;
		// With a summary table the last view row is a total, not an item: with 4 rows, rows 0 to 2
		// open and row 3 shows the warning, as does no selection (-1).
		if (this.getTabela().getSelectedRow() >= 0 && (!temSumario || getTabela().getSelectedRow() < getTabela().getRowCount()-1) ) {
			int nLinha = this.getTabela().getSelectedRow();
			// Converted to the model index so that a sorted table still yields the item the user
			// selected.
			int indiceVetor = ((TableRowSorter) this.getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			IRPFTableModelAb model = (IRPFTableModelAb) this.getTabela().getModel();
			
			ColecaoRendPFDependente colecao = (ColecaoRendPFDependente) model.getObjetoNegocio();
			ItemRendPFDependente rendPf = colecao.itens().get(indiceVetor);
			
			ControladorGui.acionarPainel(new PainelAbaEscrituracaoDependente(rendPf, false));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}
	
	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[]{"rendimento(s)"};
	}
	
	@Override
	public void aposCriarAbas() {
		// não usado.
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public String getTituloPainel() {
		return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
	
	
}
