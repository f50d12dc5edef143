/*
 * Shows the dependents' investment-fund items from the facade in a table sorted by column 1, and
 * opens a detail panel to fill in a new item or edit a selected one. Adding appends a fresh item
 * to the collection, opens its detail panel in non-editing mode, then refreshes the model. Opening
 * maps the selected view row back to its collection index, skipping any summary row. The last
 * detail panel opened is held in a static field shared by every instance, and it is dropped when a
 * demonstrativo is about to close; the panel listens for that event through ControladorGui.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendavariavel.ColecaoFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.ItemFundosInvestimentosDependente;

/**
 * Monta a tela para a entrada dos dados sobre operacoes em FII ou Fiagro dos dependentes.
 * A classe tambem e responsavel por tratar botoes e funcoes executadas na tela.
 * 
 */
public class PainelAbaRendaVariavelFundosInvestDependentesLista extends  PainelListaAb  implements PainelAbaIf, DemonstrativoListener {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Dependentes";

	/**
	 * Static, so every instance shares the one reference. It is overwritten on each open and
	 * cleared in demonstrativoVaiFechar.
	 */
	private static PainelRendaVariavelFundosInvestDependentesDetalhe painelDetalhe;
	private PainelDemonstrativoIf painelPai;
	/**
	 * A weak reference, so get() can return null after the declaration has been collected. The new
	 * item then receives that null.
	 */
	private WeakReference<DeclaracaoIRPF> weakDec;

	public PainelAbaRendaVariavelFundosInvestDependentesLista(PainelDemonstrativoIf painelPai, DeclaracaoIRPF dec) {
		this.painelPai = painelPai;
		this.weakDec = new WeakReference<DeclaracaoIRPF>(dec);
		
		// Needed for the close callback below to be delivered to this panel.
		ControladorGui.addDemonstrativoListener(this);
	}

	protected String getButtonHelpID() {
		return "Operações em FII ou Fiagro";
	}

	protected String getClassePainelNavegacao() {
		return PainelRendaVariavelFundosInvestDependentesDetalhe.class.getName();
	}

	protected int getColunaOrdenacao() {
		return 1;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Only these two columns react to user sorting, and the initial order comes from column 1.
		return new Integer[] {0, 1};
	}

	protected TableListaModel getTableModel() {
		return new TableModelFundosInvestimentosDependentes(IRPFFacade.getInstancia().getFundosInvestimentosDependente());
	}

	protected void configurarTamanhoColunas() {
		//trecho propositalmente em branco!
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
	}

	/**
	 * Builds a new detail panel on every call and keeps it in the static field. Unlike the sibling
	 * variable-income list, this method does not reset the scroll position.
	 */
	private static PainelRendaVariavelFundosInvestDependentesDetalhe obterPainelDetalhe(ItemFundosInvestimentosDependente item, boolean emEdicao) {
		painelDetalhe = new PainelRendaVariavelFundosInvestDependentesDetalhe(item, emEdicao);
		
		return painelDetalhe;
	}
	
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		TableModelFundosInvestimentosDependentes lModel = (TableModelFundosInvestimentosDependentes) this.getTabela().getModel();

		// Efetiva inclusao de novo item
		ItemFundosInvestimentosDependente lItem = new ItemFundosInvestimentosDependente(weakDec.get());
		 ((ColecaoFundosInvestimentosDependente) lModel.getObjetoNegocio()).itens().add(lItem);

		// Abre tela para o cadastro de dependentes
		ControladorGui.acionarPainel(obterPainelDetalhe(lItem, false));

		// Refreshing after the panel is activated makes the added row visible when the user
		// returns to the table.
		lModel.refresh();

	}


	@Override
	public void onBtnAbrirClick(ActionEvent e) {

		boolean temSumario = this.getTabela() instanceof TableListaSumario;

		// No selection gives -1 and shows the warning. With a summary table, the last row holds
		// totals: 2 items plus the summary make 3 rows, so selecting row 2 (2 >= 2) is rejected.
		if ((this.getTabela().getSelectedRow() < 0) || (temSumario && this.getTabela().getSelectedRow() >= this.getTabela().getRowCount() - 1))
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		else {
			int nLinha = this.getTabela().getSelectedRow();
			// Sorting changes the row order on screen, so the view index is converted to the model
			// index before indexing itens().
			int indiceVetor = ((TableRowSorter<?>) this.getTabela().getRowSorter()).convertRowIndexToModel(nLinha);			
			IRPFTableModelAb model = (IRPFTableModelAb) this.getTabela().getModel();

			ColecaoFundosInvestimentosDependente colecaoFundosInvestimentosDependente = (ColecaoFundosInvestimentosDependente) model.getObjetoNegocio();
			
			ItemFundosInvestimentosDependente lItem = colecaoFundosInvestimentosDependente.itens().get(indiceVetor);

			// Abre tela para o cadastro de dependentes
			ControladorGui.acionarPainel(obterPainelDetalhe(lItem, true));
		}
	}

	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	public String[] getParametrosMensagemExclusao() {
		// Parameter inserted into the ConfirmaExcluirItens1 message shown before deletion.
		return new String[] {"rendimento(s)"};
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

	

	@Override
	public void demonstrativoAberto() {
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		// Lets the cached detail panel be released when the demonstrativo closes. Returning true
		// allows the close to go ahead.
		painelDetalhe = null;
		return true;
	}

	@Override
	public void demonstrativoFechado() {
	}

	@Override
	public void demonstrativoSalvo() {
	}

	@Override
	public void mudouNumeroDemonstrativos() {
	}

	@Override
	public void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
	}

	@Override
	public void demonstrativoVaiGravar() {
	}

	@Override
	public void demonstrativoGravado() {
	}
}
