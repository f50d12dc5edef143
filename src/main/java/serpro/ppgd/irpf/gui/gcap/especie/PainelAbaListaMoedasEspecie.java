/*
 * Lists the MoedaAlienada items of the open GCAP statement and handles adding, opening and
 * deleting them. The table model is rebuilt from the GCAP especie collection of the open
 * statement. A row picked in the sorted view is mapped back to a model index before its item is
 * read from that collection. New entries come only through the GCAP import action, and opening an
 * item shows its data panel. Deleting removes the chosen items through the GCAP object and then
 * recalculates its consolidations and the GCAP values of the IRPF declaration.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.irpf.gcap.especie.ColecaoMoedaAlienada;
import serpro.ppgd.irpf.gcap.especie.MoedaAlienada;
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

public class PainelAbaListaMoedasEspecie extends PainelListaAb {    
	
	private static final long serialVersionUID = 1L;
	public static final String TITULO = "Moedas em Espécie";	
	public static final String NOME_ABA = "Moedas Alienadas";
	public static final String HELP_ID = "Demonstrativo de Ganhos de Capital (GCAP 2022)";
	
	private PainelDemonstrativoIf painelPai;
	
	public PainelAbaListaMoedasEspecie()
	{
		super();		
		ajustarToolBarImportar();
	}
	
	public PainelAbaListaMoedasEspecie(Colecao<? extends ObjetoNegocio> colecao)
	{
		super( colecao );	
		ajustarToolBarImportar();
	}	
	
	public	PainelAbaListaMoedasEspecie( PainelDemonstrativoIf painelPai )
	{
		super();
		this.painelPai = painelPai;
		ajustarToolBarImportar();
	}
	
	/**
	 * The Novo button creates no item in this panel; it runs the GCAP import action with a null
	 * event.
	 */
	public void onBtnNovoClick( ActionEvent e )
	{
		new ImportarGCAPAction().executarAcao( null );		
	}

	public void onBtnAbrirClick( ActionEvent e )
	{
		// Se tem algum item selecionado...
		if( getTabela().getSelectedRow() >= 0 )
		{
			int nLinha = getTabela().getSelectedRow();

			// Convertendo a linha visual para o modelo (devido a ordenação)
			int indiceVetor = ((TableRowSorter)getTabela().getRowSorter()).convertRowIndexToModel(nLinha);			
			
			TableListaModel model = ((TableListaModel)getTabela().getModel());
			
			ColecaoMoedaAlienada moedas = (ColecaoMoedaAlienada)model.getObjetoNegocio();
			// The model index picks the item straight from the collection's item list, so the
			// model rows must keep that list's order.
			MoedaAlienada moeda = moedas.itens().get( indiceVetor );
			
			//Abre o painel para edição do item
			ControladorGui.acionarPainel( new PainelDadosMoedaAlienada( moeda ) );
		}
		else
			GuiUtil.mostrarAviso( "ErroSelecioneItem" );
	}
	
	public void onBtnExcluirClick( ActionEvent e )
	{
		IRPFTableAb tabela = getTabela();
		boolean temSumario = tabela instanceof TableListaSumario;
		// A TableListaSumario keeps a summary row last, and getSelectedRow (the lowest selected
		// index) must fall below it; with five rows, where index 4 is the summary, selecting row 4
		// alone shows the warning.
		if( tabela.getSelectedRowCount() > 0 && (!temSumario || tabela.getSelectedRow() < tabela.getRowCount()-1) )
    	{
    		int[] linhasTabela = tabela.getSelectedRows();			
			
			if ( GuiUtil.mostrarConfirma( "gcap_excluir_cpf" ) )
			{
				// Items are gathered first and removed only after the loop, so every selected
				// index is resolved against the collection as it stood before any removal.
				List<MoedaAlienada> listaRemocao = new ArrayList<>( linhasTabela.length );
				ColecaoMoedaAlienada colecao = null;
				for ( int linhaTabela : linhasTabela )
				{
					// Convertendo a linha visual para o modelo devido a possibilidade de ordenacao
					int indiceVetor = ((TableRowSorter)tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
					
					IRPFTableModelAb model = (IRPFTableModelAb)tabela.getModel();
													
					colecao = (ColecaoMoedaAlienada)model.getObjetoNegocio();
					listaRemocao.add( colecao.itens().get( indiceVetor ) );
				}	
				
				for ( MoedaAlienada alienacao : listaRemocao )
					ControladorGui.getDemonstrativoAberto().getGCAP().removerDemonstrativo( alienacao );

				// Both recalculations run once, after all removals, with the consolidations first
				// and then the values for the IRPF declaration.
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularConsolidacoes();
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularGCAPDeclaracaoIRPF();
			}
		}
		else
			GuiUtil.mostrarAviso( "ErroSelecioneItem" );
	}
	
	@Override
	protected TableLista instanciarTabela( TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis )
	{
		TableLista tableLista = new TableLista( model, colunaOrdenacao, colunasOrdenaveis );
		
		// Screen-reader names for the column headers.
		tableLista.accessibleColumnHeader = new String[]{ "Item", "Relação de Moedas Alienadas" };

		return tableLista;
	}	
	
	/*
	 * A largura das colunas e linhas devem ser ajustadas de acordo com o layout da tela
	 */
	protected void configurarTamanhoColunas() 
	{
		TableColumnModel tcm = getTabela().getColumnModel();

		// Three preferred widths, 100, 850 and 150 pixels, which the table layout may still
		// stretch or shrink.
		tcm.getColumn(0).setPreferredWidth( 100 );
		tcm.getColumn(1).setPreferredWidth( 850 );
		tcm.getColumn(2).setPreferredWidth( 150 );
	}

	protected String getClassePainelNavegacao()
	{
		return PainelDadosMoedaAlienada.class.getName();
	}

	protected String getButtonHelpID()
	{
		return HELP_ID;
	}

	protected TableListaModel getTableModel() 
	{
		// Each call builds a new model over the especie collection of the GCAP of the statement
		// open at that moment.
		return new TableModelMoedasEspecie( ControladorGui.getDemonstrativoAberto().getGCAP().getEspecie() );
	}

	protected int getColunaOrdenacao() 
	{
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() 
	{
		// The table is first sorted on column 0, and only columns 0 and 1 can be re-sorted.
		return new Integer[] { 0, 1 };
	}

	public String getMensagemExclusao() 
	{
		// Message key used together with the parameter returned by getParametrosMensagemExclusao.
		return "ConfirmaExcluirItens1";
	}

	public String[] getParametrosMensagemExclusao() 
	{
		return new String[] { "moedas em espécie" };
	}	
	
	public String getTituloPainel()
	{
		return TITULO;
	}

	public boolean isTelaComFavoritos()
	{
		return true;
	}

	public ImageIcon getImagemTitulo()
	{
		return GuiUtil.getImage( "/icones/png40px/ME_especie.png" );
	}
		
}
