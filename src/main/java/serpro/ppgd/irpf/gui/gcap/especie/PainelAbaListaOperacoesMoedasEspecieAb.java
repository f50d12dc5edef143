package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.table.GCAPTableAb;
import serpro.ppgd.irpf.gui.gcap.table.TableLista;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Base panel: table above, "Ganho de Capital Total" field below. Subclasses supply the table, the
 * widths and the help id.
 */
public abstract class PainelAbaListaOperacoesMoedasEspecieAb extends JPanel
{

	//O serialversion é importante para evitar alguns avisos desnecessarios do compilador
	private static final long serialVersionUID = 1L;
	private TableListaModel tableListaModel = null;
	private JEditValor edtGanhoCapitalTotal;
	private JLabel jLabel31;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private TableLista tableLista;
	
	public PainelAbaListaOperacoesMoedasEspecieAb(boolean construir) 
	{
		if (construir)
			construirUI();
	}
	
	
	public PainelAbaListaOperacoesMoedasEspecieAb() 
	{
		this( true );
	}

	public PainelAbaListaOperacoesMoedasEspecieAb(TableListaModel model) 
	{
		// The model must be stored before construirUI, since initComponents asks for it through
		// getTableModel.
		this.tableListaModel = model;	
		
		// CRIA A INTERFACE GRÁFICA
		construirUI();  
	}

	public void construirUI(){
		// ASSOCIA UM HELP ESPECIFICO DESSA JANELA. FEITO ANTES DE CRIAR OS COMPONENTES
		PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
		initComponents();
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		
		// Selecionando a primeira célula selecionável (linha 1) quando o painel é apresentado
		if( getTabela().getModel().getRowCount() > 0 )
			getTabela().selecionaCelula(1, 0);
	}
	
	/**
	 * This constructor ignores the collection, so getTableModel returns null unless a subclass
	 * overrides it.
	 */
	public PainelAbaListaOperacoesMoedasEspecieAb( Colecao <? extends ObjetoNegocio> colecao )
	{
		// CRIA A INTERFACE GRÁFICA
		construirUI();   
	}

	/**
	 * This method is called from construirUI to initialize the form.
	 */
	private void initComponents() {
            jPanel2 = new JPanel();
            jScrollPane1 = new JScrollPane();
            // The table comes from the abstract hooks, which run during superclass construction
            // and must not rely on subclass fields.
            tableLista = instanciarTabela( getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis() );
            jPanel1 = new JPanel();
            edtGanhoCapitalTotal = new JEditValor();
            jLabel31 = new JLabel();

            setBackground(new Color(241, 245, 249));

            jPanel2.setBackground(new Color(255, 255, 255));
            jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

            jScrollPane1.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(new Color(211, 222, 232)),
                    BorderFactory.createEmptyBorder(1, 1, 1, 1)));
            jScrollPane1.setViewportView(tableLista);

            jPanel1.setBackground(new Color(234, 242, 251));
            jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

            jLabel31.setFont(new Font("FreeSans", 1, 12));
            jLabel31.setForeground(new Color(0, 74, 106));
            jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
            jLabel31.setText("Ganho de Capital Total - (R$)");
            jLabel31.setName("lblMN");

            GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).add(jLabel31).addPreferredGap(LayoutStyle.RELATED).add(edtGanhoCapitalTotal, -2, 175, -2).addContainerGap()));
            jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtGanhoCapitalTotal, -2, -1, -2).add(jLabel31)).addContainerGap()));

            edtGanhoCapitalTotal.getAccessibleContext().setAccessibleName("Ganho de Capital Total ");
            edtGanhoCapitalTotal.getAccessibleContext().setAccessibleDescription("");

            GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
            jPanel2.setLayout(jPanel2Layout);
            jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1, -1, -1, Short.MAX_VALUE).add(jScrollPane1, -1, 617, Short.MAX_VALUE)).addContainerGap()));
            jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jScrollPane1, -1, 244, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(jPanel1, -2, -1, -2).addContainerGap()));

            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jPanel2, -1, -1, Short.MAX_VALUE).addContainerGap()));
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jPanel2, -1, -1, Short.MAX_VALUE).addContainerGap()));
	}
	
	
	
	public GCAPTableAb getTabela()
	{
		return tableLista;
	}
	
	/**
	 * Exige que a classe filha defina a largura das colunas da tabela
	 */
	protected abstract void configurarTamanhoColunas();
	
	/**
	 * Exige que a classe filha faça a implementação de como a tabela vai ser instanciada
	 * @param model Model da tabela
	 * @param colunaOrdenacao coluna na qual a tabela deve ser ordenada
	 * @param colunasOrdenaveis Colunas que são permitidas serem ordenadas
	 */
	protected abstract TableLista instanciarTabela( TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis );
	
	protected abstract String getClassePainelNavegacao();
	
	protected abstract String getButtonHelpID();
	
	protected abstract int getColunaOrdenacao();
	
	protected abstract Integer[] getColunasOrdenaveis();
		
	protected TableListaModel getTableModel()
	{
		return tableListaModel;
	}
	
	/**
	 * @param row linha da tabela
	 * @param objetoNegocio Objeto de Negócio que será validado quanto à sua exclusão
	 * @return True caso seja possível excluir o objeto de negócio
	 *  	   False caso não seja possível excluir o objeto de negócio
	 */
	public boolean validarExclusao( int row, ObjetoNegocio objetoNegocio)
	{
		// The row is ignored; subclasses override the single-argument form. Exclusion is allowed
		// by default.
		return validarExclusao( objetoNegocio );
	}
	
	public boolean validarExclusao(ObjetoNegocio objetoNegocio)
	{
		return true;
	}
	
	public abstract String getMensagemExclusao();
	
	public abstract String[] getParametrosMensagemExclusao();
	
    public String getHelpID()
    {
	    return getButtonHelpID();
	}


	public JEditValor getEdtGanhoCapitalTotal()
	{
		return edtGanhoCapitalTotal;
	}	

}
