/*
 * Lists the currency consolidations of the open declaration's capital-gains data in a sortable
 * two-column table (item and seller CPF). It reads the collection again from ControladorGui each
 * time a table model is requested. Opening a row maps the selected view row to its model index and
 * shows a PainelAbaConsolidacaoMoeda for that item. Deleting collects the selected items first,
 * removes them from the GCAP and then recomputes the consolidations and the GCAP. The "new" button
 * imports a capital-gains file instead of creating a row.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.irpf.gcap.especie.ColecaoTotalizacaoMoedasAlienadas;
import serpro.ppgd.irpf.gcap.especie.TotalizacaoMoedasAlienadas;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Exibe uma lista de consolidações do ganho de capital com moedas em espécie
 */
public class PainelAbaListaConsolidacoesEspecie extends PainelListaAb {

	private static final long serialVersionUID = 1L;
	public static final String TITULO = "Consolidação";
	public static final String NOME_ABA = "Consolidação";
	public static final String HELP_ID = "Demonstrativo de Ganhos de Capital (GCAP 2022)";

	
	/**
	 * Return target passed on to each opened detail panel; only the constructor taking a
	 * PainelDemonstrativoIf sets it.
	 */
	private PainelDemonstrativoIf painelPai;
	

	/** Construtor padrão */
	public PainelAbaListaConsolidacoesEspecie() {
		// Every constructor calls ajustarToolBarImportar, so the toolbar is set up the same way
		// whichever constructor is used.
		ajustarToolBarImportar();
	}
	/** 
	 * @param lista Coleção usada na tabela
	 */ 
	public PainelAbaListaConsolidacoesEspecie(Colecao<? extends ObjetoNegocio> lista) {
		super(lista);
		ajustarToolBarImportar();
	}
	
	public PainelAbaListaConsolidacoesEspecie(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
		ajustarToolBarImportar();
	}

	@Override
	/** Importa um demonstrativo de ganhos de capital */
	public void onBtnNovoClick(ActionEvent e) {
		// The action is run with a null event; imported data reaches this list only through the
		// GCAP collection that getTableModel reads.
		new ImportarGCAPAction().executarAcao(null);
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		// getSelectedRow returns -1 when nothing is selected, which is what sends the user to the
		// warning branch.
		if (getTabela().getSelectedRow() >= 0) {
			int nLinha = getTabela().getSelectedRow();
			    // Pega o índice real no vetor de dados devido à ordenação (sorter) da tabela
			    int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			    
			    // For example, if the table is sorted by CPF, view row 0 may be model index 2;
			    // that converted index selects the item from the model's underlying collection,
			    // not from the visible order.
			    TableListaModel model = (TableListaModel) getTabela().getModel();
				
			    ColecaoTotalizacaoMoedasAlienadas totalizacoes = (ColecaoTotalizacaoMoedasAlienadas) model.getObjetoNegocio();
			
				TotalizacaoMoedasAlienadas totalizacao = (TotalizacaoMoedasAlienadas) totalizacoes.itens().get(indiceVetor) ;

				ControladorGui.acionarPainel(new PainelAbaConsolidacaoMoeda(painelPai,totalizacao ));
			
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabela = (IRPFTableAb) getTabela();
		// A summary table keeps a totals row last, which must not be deleted.
		boolean temSumario = (tabela instanceof TableListaSumario);
		// With a summary table of 4 rows, a selection whose first row is 3 (the totals row) is
		// rejected, and so is an empty selection; only the first selected row is checked.
		if ((tabela.getSelectedRowCount() > 0) && (!temSumario || (tabela.getSelectedRow() < tabela.getRowCount() - 1))) {
			int[] linhasTabela = tabela.getSelectedRows();
			if (GuiUtil.mostrarConfirma("gcap_excluir_cpf")) {
				// All items are resolved before any removal, so every view-to-model index is
				// computed against the unchanged collection.
				List<TotalizacaoMoedasAlienadas> listaRemocao = new ArrayList<TotalizacaoMoedasAlienadas>(linhasTabela.length);
				ColecaoTotalizacaoMoedasAlienadas colecao = null;
				for (int linhaTabela : linhasTabela) {
		            // Pega o índice real no vetor de dados devido à ordenação (sorter) da tabela
				    int indiceVetor = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
				    // Carrega a coleção
					IRPFTableModelAb model = (IRPFTableModelAb) tabela.getModel();
					colecao = (ColecaoTotalizacaoMoedasAlienadas) model.getObjetoNegocio();				
					listaRemocao.add((TotalizacaoMoedasAlienadas) colecao.itens().get(indiceVetor));
				}
				// Remove os itens selecionados do demonstrativo
				for (TotalizacaoMoedasAlienadas alienacao : listaRemocao) {
					// Removal happens first, and recalculation runs once afterwards, so the
					// consolidations and the declaration figures reflect all deletions together.
					ControladorGui.getDemonstrativoAberto().getGCAP().removerDemonstrativo(alienacao);
				}							
				// Recalcula as consolidações
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularConsolidacoes();
				// Recalcula o GCAP
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularGCAPDeclaracaoIRPF();
							}
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = (getTabela()).getColumnModel();
		// Preferred widths only set the ratio, about 1:8.5, between the item and CPF columns; the
		// table layout still scales them to the available width.
		tcm.getColumn(0).setPreferredWidth(100);
		tcm.getColumn(1).setPreferredWidth(850);
		
	}//configurarTamanhoColunas

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Accessible header names follow the column order: item at index 0, seller CPF at index 1.
		tableLista.accessibleColumnHeader = new String[] { "Item", "CPF do Alienante" };
		return tableLista;
	}

	@Override
	protected String getClassePainelNavegacao() {
		return null;
	}

	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}
	@Override
	protected TableListaModel getTableModel() {
		// A new model is built on each request from whichever declaration is open at that moment,
		// so the table shows the current collection.
		return new TableModelTotalizacoesEspecie
				(ControladorGui.getDemonstrativoAberto().getGCAP().getColecaoTotalizacaoMoedasAlienadas());
	}
	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}
	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Both columns can be sorted, which is why the open and delete handlers convert view rows
		// to model indices.
		return new Integer[] { 0, 1};
	}
	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}
	@Override
	public String[] getParametrosMensagemExclusao() {	 
		// Supplies the word substituted into the ConfirmaExcluirItens1 message.
		return new String[] {"totalizações"};
	}
	@Override
	public String getTituloPainel() {
		return NOME_ABA;
	}
	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}
	
	

	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/ME_especie.png");
	}
}
