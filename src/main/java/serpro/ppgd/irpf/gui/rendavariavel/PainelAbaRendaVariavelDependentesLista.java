/*
 * Lists the dependents' variable-income items taken from the facade in a sortable table, and opens
 * a detail panel for a new or chosen item. A new item is appended to the backing collection before
 * its detail panel opens, and the model is refreshed afterwards so that the row appears. The most
 * recently built detail panel sits in a static field shared by every instance, and it is cleared
 * when the demonstrativo is about to close. On construction the panel registers itself with
 * ControladorGui so that it receives those demonstrativo events.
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
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;

/**
 * Monta a tela com a lista de dados de renda variavel dos dependentes.
 * A classe tambem e responsavel por tratar botoes e funcoes executadas na tela.
 * 
 */
public class PainelAbaRendaVariavelDependentesLista extends  PainelListaAb  implements PainelAbaIf, DemonstrativoListener {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Dependentes";

	/**
	 * Shared by all instances of this class. It is replaced each time a detail panel is opened and
	 * set to null in demonstrativoVaiFechar.
	 */
	private static PainelRendaVariavelDependentesDetalhe painelDetalhe;
	private PainelDemonstrativoIf painelPai;
	/**
	 * Held weakly, so get() returns null once the declaration has been collected. New items are
	 * built from whatever get() returns at that moment.
	 */
	private WeakReference<DeclaracaoIRPF> weakDec;

	public PainelAbaRendaVariavelDependentesLista(PainelDemonstrativoIf painelPai, DeclaracaoIRPF dec) {
		this.painelPai = painelPai;
		this.weakDec = new WeakReference<DeclaracaoIRPF>(dec);
		
		// This registration is what lets demonstrativoVaiFechar and the other callbacks below
		// reach this panel.
		ControladorGui.addDemonstrativoListener(this);
	}

	protected String getButtonHelpID() {
		return "Demonstrativo de Apuração de Ganhos - Renda Variável - Operações Comuns e Day-Trade";
	}

	protected String getClassePainelNavegacao() {
		return PainelRendaVariavelDependentesDetalhe.class.getName();
	}

	/**
	 * The table starts sorted by column 1, and getColunasOrdenaveis allows the user to re-sort
	 * only columns 0 and 1.
	 */
	protected int getColunaOrdenacao() {
		return 1;
	}

	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] {0, 1};
	}

	protected TableListaModel getTableModel() {
		return new TableModelRendaVariavelDependentes(IRPFFacade.getInstancia().getRendaVariavelDependente());
	}

	protected void configurarTamanhoColunas() {
		//trecho propositalmente em branco!
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
	}

	/**
	 * emEdicao is false for an item that was just added and true when an existing row is opened.
	 */
	private static PainelRendaVariavelDependentesDetalhe obterPainelDetalhe(ItemRendaVariavelDependente item, boolean emEdicao) {
		painelDetalhe = new PainelRendaVariavelDependentesDetalhe(item, emEdicao);
		
		// Mantem o painel de detalhes a primeira posicao
		painelDetalhe.getPnlPrincipal().getVerticalScrollBar().setValue(0);
		
		return painelDetalhe;
	}
	
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		TableModelRendaVariavelDependentes lModel = (TableModelRendaVariavelDependentes) this.getTabela().getModel();

		// Efetiva inclusao de novo item
		ItemRendaVariavelDependente lItem = new ItemRendaVariavelDependente(weakDec.get());
		 ((ColecaoRendaVariavelDependente) lModel.getObjetoNegocio()).itens().add(lItem);

		// Abre tela para o cadastro de dependentes
		ControladorGui.acionarPainel(obterPainelDetalhe(lItem, false));

		// The refresh comes after the item has been added and its detail panel activated, so the
		// table now shows the new row.
		lModel.refresh();

	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		boolean temSumario = this.getTabela() instanceof TableListaSumario;

		// With a TableListaSumario the last row is a summary, not an item. For example, 3 items
		// give 4 rows, and selecting row 3 gives 3 >= 3, so the warning is shown instead.
		if ((this.getTabela().getSelectedRow() < 0) || (temSumario && this.getTabela().getSelectedRow() >= this.getTabela().getRowCount() - 1))
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		else {
			int nLinha = this.getTabela().getSelectedRow();
			// The view may be sorted, so the selected view row is mapped to the model index, which
			// matches the item's position in itens().
			int indiceVetor = ((TableRowSorter<?>) this.getTabela().getRowSorter()).convertRowIndexToModel(nLinha);			
			IRPFTableModelAb model = (IRPFTableModelAb) this.getTabela().getModel();

			ColecaoRendaVariavelDependente colecao = (ColecaoRendaVariavelDependente) model.getObjetoNegocio();
			
			ItemRendaVariavelDependente lItem = colecao.itens().get(indiceVetor);

			// Abre tela para o cadastro de dependentes
			ControladorGui.acionarPainel(obterPainelDetalhe(lItem, true));
		}
	}

	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	/**
	 * Fills the parameter of the ConfirmaExcluirItens1 message used when rows are deleted.
	 */
	public String[] getParametrosMensagemExclusao() {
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
		// Releases the shared detail panel as the demonstrativo closes. Returning true never
		// blocks the close.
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
