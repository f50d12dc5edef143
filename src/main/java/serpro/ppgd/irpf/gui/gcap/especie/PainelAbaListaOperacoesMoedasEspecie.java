/*
 * Shows the operations of one MoedaAlienada in a table with a grouped header, with the total
 * capital gain below it. The constructor hands the base panel a model over the item's operations,
 * and the base panel's construction builds the table through instanciarTabela. The subtitle and
 * the total are then filled in from the item. Row 0 is treated apart: it is drawn bold on a tinted
 * background and cannot be selected, while the base panel selects row 1 when there are rows.
 * Columns 1 to 8 sit under the Entrada, Saída and Saldo headings.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTable;

import serpro.ppgd.irpf.gcap.especie.MoedaAlienada;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaCellRenderer;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.table.GCAPListSelectionModel;
import serpro.ppgd.irpf.gui.gcap.table.TableLista;
import serpro.ppgd.irpf.gui.table.ColumnGroup;
import serpro.ppgd.irpf.gui.table.GroupableTableColumnModel;
import serpro.ppgd.irpf.gui.table.GroupableTableHeader;

public class PainelAbaListaOperacoesMoedasEspecie extends PainelAbaListaOperacoesMoedasEspecieAb implements PainelAbaIf
{
	//O serialversion é importante para evitar alguns avisos desnecessarios do compilador
	private static final long serialVersionUID = 1L;
	public static final String TITULO_PAINEL = "Moedas em Espécie";
	public static final String NOME_ABA = "Operações";
	public static final String HELP_ID = "Índice";
	
	private MoedaAlienada moedaAlienada = null;
	private PainelDemonstrativoIf painelPai;
	
	public PainelAbaListaOperacoesMoedasEspecie( PainelDemonstrativoIf painelPai, MoedaAlienada moedaAlienada )
	{
		// The super call builds the whole UI, so every hook it triggers (instanciarTabela,
		// getColunaOrdenacao, getColunasOrdenaveis, getButtonHelpID, configurarTamanhoColunas)
		// runs while moedaAlienada and painelPai are still null and must not use them.
		super( new TableModelOperacoesMoedasEspecie( moedaAlienada.getOperacoesEspecie() ) );

		this.painelPai = painelPai;
		this.moedaAlienada = moedaAlienada;
		
		// The subtitle is value 1 of the item's moeda field, the same value getSubtitulo returns.
		ControladorGui.atualizarSubtitulo( moedaAlienada.getMoeda().getConteudoAtual(1) );
		
		// The total is read once here, and nothing in this class refreshes it afterwards.
		getEdtGanhoCapitalTotal().setInformacao( this.moedaAlienada.getOperacoesEspecie().getTotalGanhoCapital() );
	}
	
	@Override
	protected void configurarTamanhoColunas()
	{}

	@Override
	protected TableLista instanciarTabela( TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis )
	{
		TableLista tableLista = new TableLista( model, colunaOrdenacao, colunasOrdenaveis )
		{

			@Override
			protected void configuraLayoutHeader()
			{
				super.configuraLayoutHeader();
				
				// The column model and the header are replaced with groupable ones, and
				// configuraLayout casts the column model to GroupableTableColumnModel, so this
				// replacement must already have happened by then.
				this.setColumnModel( new GroupableTableColumnModel() );
				this.setTableHeader( new GroupableTableHeader( this.getColumnModel() ) );				
				this.getTableHeader().setForeground( new Color( 0, 74, 106 ) );
				this.getTableHeader().setBackground( new Color( 231, 245, 249 ) );
				this.getTableHeader().setFont( this.getTableHeader().getFont().deriveFont( Font.BOLD )  );
			}



			@Override
			protected void configuraLayout()
			{
				super.configuraLayout();
				
				GroupableTableColumnModel cm = (GroupableTableColumnModel)this.getColumnModel();

					//grupo vazio
				ColumnGroup cgVazio = new ColumnGroup("");
				
				
			    ColumnGroup cgEntrada = new ColumnGroup("<HTML><CENTER>Entrada</CENTER></HTML>")
			    {
			        public Dimension getSize(JTable table)
			        {
			            // A group's header cell spans the summed current widths of its columns at
			            // a fixed height of 20; for example, columns of 90 and 110 pixels give a
			            // cell of 200 by 20.
			            return new Dimension( cm.getColumn(1).getWidth() + cm.getColumn(2).getWidth()  , 20);
			        }
			    };
			    cgEntrada.add(cm.getColumn(1));
			    cgEntrada.add(cm.getColumn(2));

			    ColumnGroup cgSaida = new ColumnGroup("<HTML><CENTER>Saída</CENTER></HTML>")
			    {
			        public Dimension getSize(JTable table)
			        {
			            return new Dimension( cm.getColumn(3).getWidth() + cm.getColumn(4).getWidth() + cm.getColumn(5).getWidth(), 20);
			        }
			    };
			    cgSaida.add(cm.getColumn(3));
			    cgSaida.add(cm.getColumn(4));
			    cgSaida.add(cm.getColumn(5));

			    ColumnGroup cgSaldo = new ColumnGroup("<HTML><CENTER>Saldo</CENTER></HTML>")
			    {
			        public Dimension getSize(JTable table)
			        {
			            return new Dimension( cm.getColumn(6).getWidth() + cm.getColumn(7).getWidth() + cm.getColumn(8).getWidth(), 20);
			        }
			    };
			    cgSaldo.add(cm.getColumn(6));
			    cgSaldo.add(cm.getColumn(7));
			    cgSaldo.add(cm.getColumn(8));
			    
			    cm.addColumnGroup(cgVazio);
			    cm.addColumnGroup(cgEntrada);
			    cm.addColumnGroup(cgSaida);
			    cm.addColumnGroup(cgSaldo);
			    
			    // The header is 80 pixels tall, which leaves room for the group row above the
			    // column titles.
			    this.getTableHeader().setPreferredSize( new Dimension(this.getTableHeader().getWidth(), 80) );
			}
			
		};
		
		
		
		// Screen-reader names for the nine columns in model order, matching column indexes 0 to 8
		// used by the groups.
		tableLista.accessibleColumnHeader = new String[]{ 
			"Data", "Quantidade de Enrada", "Custo Total de Aquisição", "Quantidade de Saída", "Custo Total", "Ganho de Capital", "Quantidade", "Valor Acumulado", "Custo Médio Ponderado Unitário" };
				
		// The selection model receives the model's row count as it is when the table is created.
		tableLista.setSelectionModel( new GCAPListSelectionModel( model.getRowCount() )
		{
			@Override
			public void setSelectionInterval( int index0, int index1 )
			{
					//não permitir que a primeira linha (posicao zero) seja selecionada
				if ( index0 > 0 && index1 > 0 )
					super.setSelectionInterval(index0, index1);
			}
			
			@Override
			public void addSelectionInterval( int index0, int index1 ) 
			{
				// The same rule holds for added ranges, so extending a selection up to row 0
				// leaves the current selection unchanged.
				if ( index0 > 0 && index1 > 0 )
					super.addSelectionInterval(index0, index1);
			}
			
		} );

		//ajustando o highlight na primeira linha
		tableLista.setDefaultRenderer( Object.class, new TableListaCellRenderer()
		{
			@Override
			public Component getTableCellRendererComponent( JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column )
			{
				 Component retorno = super.getTableCellRendererComponent(table, value, isSelected,
		                    hasFocus, row, column);
				 
				 // One renderer paints every Object cell, so the other rows reset their background
				 // and font; without that, row 0's tint and bold type would carry over to the
				 // cells painted after it.
				 if ( row == 0 )
				 {
					// The background is set only on unselected cells, so selected cells keep the
					// selection colour that super applied.
					if ( !isSelected )
						setBackground(new Color(234, 242, 251 ));
					
					setFont( getFont().deriveFont( Font.BOLD ) );
				 }
				 else
				 {
					if ( !isSelected )
						setBackground(Color.WHITE);

					setFont( getFont().deriveFont( Font.PLAIN ) );
				 }
				 
				 return retorno;
			}
		});
		
		
		return tableLista;
	}
	
	@Override
    protected String getClassePainelNavegacao()
    {
	    // No navigation panel class is given for this list.
	    return null;
    }	
	
	@Override
	protected String getButtonHelpID()
	{
		return HELP_ID;
	}

	@Override
	protected int getColunaOrdenacao()
	{
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis()
	{
		// No sortable column list is given, while the sort column stays at 0.
		return null;
	}
	
	@Override
	public String getMensagemExclusao()
	{
		return "ConfirmaExcluirItens1";
	}
	
	@Override
	public String[] getParametrosMensagemExclusao()
	{
		return new String[]{ "operação sobre moeda em espécie" };
	}
	
	public void aposCriarAbas() {
		
	}
	
	public String getNomeAba() {
		return NOME_ABA;
	}
	
	public PainelDemonstrativoIf getPainelPai() 
	{
		return painelPai;
	}	
	
	public boolean isTelaComSubtitulo() 
	{
		return true;
	}
	
	public String getSubtitulo() 
	{
		// The value is read from the item on every call and matches the subtitle set in the
		// constructor.
		return moedaAlienada.getMoeda().getConteudoAtual( 1 );
	}	
	
	
}
