/*
 * Lists the movable asset sales of the open GCAP statement in a sortable five-column table and
 * handles the toolbar actions. Opening an entry sets up its nature table by whether the sale is in
 * Brazil and then shows PainelDadosBensMoveis for that entry. Deleting entries removes the
 * selected entries from the statement and then recalculates the dependent totals. The New button
 * starts an import instead of creating a blank entry.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoBemMovel;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class PainelListaBemMovel extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO_PAINEL = "Direitos/Bens Móveis";
	
	public PainelListaBemMovel() {
		super();
		// Both constructors adjust the import toolbar after the base class has been built.
		ajustarToolBarImportar();
	}

	public PainelListaBemMovel(Colecao<? extends ObjetoNegocio> colecao) {
		super(colecao);
		ajustarToolBarImportar();
	}

	public String getTituloPainel() {
		return TITULO_PAINEL;
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		// New entries come only from the GCAP import action, which is run with a null event.
		new ImportarGCAPAction().executarAcao(null);
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		if (getTabela().getSelectedRow() >= 0) {
			int nLinha = getTabela().getSelectedRow();
			// The view row must be converted through the sorter because sorting changes the row
			// order. For example, the first visible row after a sort may be model item 3, and
			// indexing the collection by the view row would open the wrong sale.
			int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			TableModelBensMoveis model = ((TableModelBensMoveis)getTabela().getModel());
			ColecaoAlienacaoBemMovel colAlienacoes = (ColecaoAlienacaoBemMovel) model.getObjetoNegocio();
			AlienacaoBemMovel alienacao = colAlienacoes.itens().get(indiceVetor);
			// The nature options are set before the form is built, so its identification tab
			// offers the domestic or the foreign-currency list that matches this sale.
			if(alienacao.isAlienacaoBrasil())  {
				alienacao.getNatureza().setColecaoElementoTabela(CadastroTabelasIRPF.recuperarNaturezaGCAPBemMovelDireitos());
			}else {
				alienacao.getNatureza().setColecaoElementoTabela(CadastroTabelasIRPF.recuperarNaturezaGCMEBemMovelDireitos());
			}
			ControladorGui.acionarPainel(new PainelDadosBensMoveis(alienacao));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
		
		
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabela = getTabela();
		// Deletion needs at least one selected row, and the first selected row must be inside the
		// table's current row count.
		if ((tabela.getSelectedRowCount() > 0) && (tabela.getSelectedRow() <= (tabela.getRowCount() - 1))) {
			int[] linhasTabela = tabela.getSelectedRows();
			if (GuiUtil.mostrarConfirma("gcap_excluir_cpf")) {
				List<AlienacaoBemMovel> listaRemocao = new ArrayList<AlienacaoBemMovel>(linhasTabela.length);
				ColecaoAlienacaoBemMovel colecao = null;

				// All selected items are collected before any is removed, so removals cannot shift
				// the model indexes still being converted.
				for (int linhaTabela : linhasTabela) {
					int indiceVetor = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
					IRPFTableModelAb model = ((IRPFTableModelAb) tabela.getModel());
					colecao = (ColecaoAlienacaoBemMovel) model.getObjetoNegocio();
					listaRemocao.add(colecao.itens().get(indiceVetor));
				}
				for (AlienacaoBemMovel alienacao : listaRemocao) {
					ControladorGui.getDemonstrativoAberto().getGCAP().removerDemonstrativo(alienacao);
				}
				// After the removals, consolidations are recalculated first, then the statement's
				// IRPF figures, then the operation codes.
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularConsolidacoes();
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularGCAPDeclaracaoIRPF();
				ControladorGui.getDemonstrativoAberto().getGCAP().atualizarCodigosOperacao();
			}
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		// The five widths match the five columns of TableModelBensMoveis, in the same order.
		tcm.getColumn(0).setPreferredWidth(100);
		tcm.getColumn(1).setPreferredWidth(400);
		tcm.getColumn(2).setPreferredWidth(150);
		tcm.getColumn(3).setPreferredWidth(200);
		tcm.getColumn(4).setPreferredWidth(300);
	}

	protected TableListaModel getTableModel() {
		// Each call builds a new model over the movable-asset collection of the statement open at
		// that moment.
		return new TableModelBensMoveis(ControladorGui.getDemonstrativoAberto().getGCAP().getBensMoveis());
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Accessible header names are given only for the first two columns.
		tableLista.accessibleColumnHeader = new String[] {"Item", "Relação de Bens Móveis Alienados"};
		return tableLista;		
	}
	
	protected String getClassePainelNavegacao() {
		return PainelDadosBensMoveis.class.getName();
	}

	protected String getButtonHelpID() {
		return "Demonstrativo de Ganhos de Capital (GCAP 2022)";
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Only the item column and the description column can be sorted, and the item column is
		// the default sort.
		return new Integer[]{0, 1};
	}

	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/GC_moveis.png");
	}

	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}
	
	public String[] getParametrosMensagemExclusao() {
		// The one parameter is filled into the deletion confirmation message named above.
		return new String[]{"bens móveis"};
	}

	public boolean isTelaComSubtitulo() {
		return false;
	}	
	
	public String getSubtitulo() {
		return null;
	}
	
	public boolean isTelaComFavoritos() {
		return true;
	}
}
