/*
 * Shows, in a Swing panel, the installments that make up the acquisition cost of a property
 * abroad, with a summary of totals below the table. The constructor wraps the installment
 * collection in a table model, builds the UI, binds four value editors to the collection's totals,
 * and then writes the origin percentages into the two header labels. instanciarTabela creates a
 * table whose header is replaced by a groupable one, so that titled bands sit over the
 * national-currency and foreign-currency column blocks. The toolbar callbacks from ToolBarListener
 * are no-ops, and deletion validation always accepts.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.ColecaoParcelaAquisicao;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.table.GCAPTableAb;
import serpro.ppgd.irpf.gui.gcap.table.GCAPTableDecorator;
import serpro.ppgd.irpf.gui.gcap.table.TableLista;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.table.ColumnGroup;
import serpro.ppgd.irpf.gui.table.GroupableTableColumnModel;
import serpro.ppgd.irpf.gui.table.GroupableTableHeader;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Serves as the toolbar listener for its own table, because construirUI passes this to
 * GCAPTableDecorator.decorate.
 */
public class PainelListaCustoAquisicaoParceladoBemImovelExteriorAM extends JPanel implements ToolBarListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the table model built in the constructor; it must be set before initComponents runs,
	 * since getTableModel reads it there.
	 */
	private TableListaModel tableListaModel = null;

	/**
	 * Supplies both the table rows (through the model) and the summary totals and percentages.
	 */
	private ColecaoParcelaAquisicao parcelas;

	private PainelDemonstrativoIf painelPai;

	private String subTitulo;

	private AlienacaoBemImovel alienacao;

	/**
	 * Expects a non-null parcelas, because it is dereferenced here for the model and again for the
	 * percentage labels.
	 */
	public PainelListaCustoAquisicaoParceladoBemImovelExteriorAM(PainelDemonstrativoIf painelPai, String subTitulo,
			ColecaoParcelaAquisicao parcelas, AlienacaoBemImovel alienacao) {
		super();
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		this.parcelas = parcelas;
		this.alienacao = alienacao;

        // Builds the model before construirUI; if this ran later, initComponents would pass a null
        // model to instanciarTabela.
        TableModelParcelaAquisicaoBemImovelExteriorAM model = new TableModelParcelaAquisicaoBemImovelExteriorAM(parcelas);
        this.tableListaModel = model;
		
		construirUI();

		// Runs after construirUI because the editors it binds are created inside initComponents;
		// calling it first would throw a NullPointerException.
		associarInformacao();

		// Replaces the "(100%)" placeholder text set in initComponents with the collection's own
		// formatted percentage, so the label reads "Moeda Nacional (p%)" where p is the value from
		// getPercentualCustoAquisicaoOrigemNacional.
		this.lblPercentualOrigemMN.setText("<html><b>Moeda Nacional (" + parcelas.getPercentualCustoAquisicaoOrigemNacional().formatado() + "%)</b></html>");
		this.lblPercentualOrigemME.setText("<html><b>Moeda Estrangeira (" + parcelas.getPercentualCustoAquisicaoOrigemME().formatado() + "%)</b></html>");
	}

	/**
	 * Links each summary editor to a total object held by parcelas, so the editors display those
	 * values rather than copies typed into the panel; it is public and can be called again to
	 * rebind.
	 */
	public void associarInformacao() {
       	this.edtCustoAquisicaoTotalOrigemMNDolar.setInformacao(parcelas.getTotalCustoAquisicaoOrigemMNDolar());
       	this.edtCustoAquisicaoTotalOrigemMNReal.setInformacao(parcelas.getTotalCustoAquisicaoOrigemMNReal());
       	this.edtCustoAquisicaoTotalOrigemMEDolar.setInformacao(parcelas.getTotalCustoAquisicaoOrigemMEDolar());
       	this.edtCustoAquisicaoTotalDolar.setInformacao(parcelas.getTotalCustoAquisicaoDolar());
	}
	
	/**
	 * Construir a interface de usuário
	 * 
	 */
	public void construirUI() {
		// Creates the table and every summary component; the steps that follow all depend on
		// getTabela returning the table built here.
		initComponents();
		// Configura a tabela
		getTabela().setRowHeight(30);
		// Widths are set before decoration so the decorator works on columns that are already
		// sized.
		configurarTamanhoColunas();
		GCAPTableDecorator.decorate(getTabela(), this);

		// Ajusta a seleção dentro da grade
		if (getTabela().getModel().getRowCount() > 0) {
			// Pre-selects a cell only when the model has rows, which keeps an empty installment
			// list from triggering a selection.
			getTabela().selecionaCelula(1, 0);
		}
	}

	/** Inicializa os componentes do formulário. */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        // Gets the model, sort column and sortable-column list from the protected getters, so a
        // subclass can change any of them by overriding the getter.
        tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        edtCustoAquisicaoTotalOrigemMEDolar = new JEditValor();
        jLabel3 = new JLabel();
        edtCustoAquisicaoTotalOrigemMNDolar = new JEditValor();
        edtCustoAquisicaoTotalOrigemMNReal = new JEditValor();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        edtCustoAquisicaoTotalDolar = new JEditValor();
        jLabel5 = new JLabel();
        lblPercentualOrigemMN = new JLabel();
        lblPercentualOrigemME = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();

        // White background with light-blue line borders gives the table and the summary box the
        // same framing.
        setBackground(new Color(255, 255, 255));
        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jScrollPane1.setViewportView(tableLista);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Custo de Aquisição em Reais");
        // A one-pixel bottom matte border draws an underline beneath the label text.
        jLabel2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText("Custo de Aquisição em Dólar");
        jLabel3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jPanel2.setBackground(new Color(234, 242, 251));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("<html><b>Custo de Aquisição Total - (US$)</b></html>");

        // jPanel2 is the shaded "total in US$" strip, with its content pushed to the right by a
        // flexible leading gap.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtCustoAquisicaoTotalDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtCustoAquisicaoTotalDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Accessible names let screen readers announce the editors, which have no label attached
        // to them.
        edtCustoAquisicaoTotalDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição Total em dólar");
        edtCustoAquisicaoTotalDolar.getAccessibleContext().setAccessibleDescription("");

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("<html><b>Origem dos Rendimentos em:</b></html>");

        lblPercentualOrigemMN.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text only; the constructor overwrites it with the real percentage.
        lblPercentualOrigemMN.setText("<html><b>Moeda Nacional (100%)</b></html>");

        lblPercentualOrigemME.setHorizontalAlignment(SwingConstants.CENTER);
        lblPercentualOrigemME.setText("<html><b>Moeda Estrangeira (100%)</b></html>");

        jLabel8.setText("(US$)");

        jLabel9.setText("(US$)");

        jLabel10.setText("(R$)");

        // Lays out the summary box. The fixed gaps (410, 210, 218) shift rows so that the dollar
        // and real editors line up under the matching percentage captions.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel5)
                        .add(410, 410, 410))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(18, 18, 18)
                                .add(jLabel10)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(edtCustoAquisicaoTotalOrigemMNReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel9)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(edtCustoAquisicaoTotalOrigemMNDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)))
                        .add(210, 210, 210))
                    .add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel3, GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE)
                        .add(218, 218, 218)
                        .add(jLabel8)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtCustoAquisicaoTotalOrigemMEDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(lblPercentualOrigemMN, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(lblPercentualOrigemME, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Stacks the rows top to bottom: percentage captions, dollar totals by origin, reais
        // total, then the overall total strip, each row aligned on the text baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblPercentualOrigemMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblPercentualOrigemME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(edtCustoAquisicaoTotalOrigemMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(edtCustoAquisicaoTotalOrigemMEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel8)
                    .add(jLabel9))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(edtCustoAquisicaoTotalOrigemMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel10))
                .add(18, 18, 18)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        edtCustoAquisicaoTotalOrigemMEDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em Dólar moeda estrangeira");
        edtCustoAquisicaoTotalOrigemMEDolar.getAccessibleContext().setAccessibleDescription("");

        edtCustoAquisicaoTotalOrigemMNDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em Dólar moeda nacional");
        edtCustoAquisicaoTotalOrigemMNDolar.getAccessibleContext().setAccessibleDescription("");

        edtCustoAquisicaoTotalOrigemMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisição em reais");
        edtCustoAquisicaoTotalOrigemMNReal.getAccessibleContext().setAccessibleDescription("");

        // The scroll pane takes the extra vertical space (default 259, no upper limit), and the
        // summary panel keeps its preferred height at the bottom.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 807, Short.MAX_VALUE)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

	/**
	 * Returns the same TableLista instance created in initComponents, typed as GCAPTableAb.
	 */
	public GCAPTableAb getTabela() {
		return tableLista;
	}

	/**
	 * Assumes the model has at least seven columns, because indexes 0 to 6 are accessed directly.
	 * The preferred widths add up to 500 px; as they are only preferred values, the table's resize
	 * mode still decides the final widths.
	 */
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(30);
		tcm.getColumn(1).setPreferredWidth(110);
		tcm.getColumn(2).setPreferredWidth(30);
		tcm.getColumn(3).setPreferredWidth(110);
		tcm.getColumn(4).setPreferredWidth(55);
		tcm.getColumn(5).setPreferredWidth(110);
		tcm.getColumn(6).setPreferredWidth(55);
	}


	/**
	 * Returns an anonymous TableLista subclass that overrides header and layout setup to draw a
	 * two-level header.
	 */
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis) {
		    
		    @Override
		    protected void configuraLayoutHeader() {
		        super.configuraLayoutHeader();
		        // Installs a groupable column model and a header built on it; configuraLayout
		        // below casts the column model to GroupableTableColumnModel, so the cast relies on
		        // this replacement.
		        setColumnModel(new GroupableTableColumnModel());
                setTableHeader(new GroupableTableHeader(getColumnModel()));
                getTableHeader().setForeground(new Color(0, 74, 106));
                getTableHeader().setBackground(new Color(231, 245, 249));
                // Derives a bold version of the header's current font, so the size and family stay
                // as they were.
                getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
		    }

		    @SuppressWarnings({ "serial", "unchecked" })
			@Override
	        protected void configuraLayout() {
	            super.configuraLayout();
	            
	            final GroupableTableColumnModel cm = (GroupableTableColumnModel) getColumnModel();
	            
	            // A group with an empty title and no columns, registered first alongside the two
	            // titled groups.
	            ColumnGroup cgVazio = new ColumnGroup("");
	            
	            // Spans columns 1 to 4 with a height of 20, and its width is recomputed from the
	            // live column widths each time it is painted. For example, at the preferred widths
	            // 110+30+110+55 the band is 305 px wide.
	            ColumnGroup cgOrigemMoedaNacional = new ColumnGroup("<HTML><CENTER>Origem em Moeda Nacional</CENTER></HTML>") {
	            	public Dimension getSize(JTable table) {
	            		return new Dimension(cm.getColumn(1).getWidth() + cm.getColumn(2).getWidth() + cm.getColumn(3).getWidth() + cm.getColumn(4).getWidth(), 20);
	            	}
				};
	            cgOrigemMoedaNacional.add(cm.getColumn(1));
	            cgOrigemMoedaNacional.add(cm.getColumn(2));
	            cgOrigemMoedaNacional.add(cm.getColumn(3));
	            cgOrigemMoedaNacional.add(cm.getColumn(4));
	            
	            // Spans columns 5 and 6; at their preferred widths the band is 110+55 = 165 px
	            // wide. Column 0 belongs to no titled group.
	            ColumnGroup cgOrigemMoedaEstrangeira = new ColumnGroup("<HTML><CENTER>Origem em Moeda Estrangeira</CENTER></HTML>") {
	            	public Dimension getSize(JTable table) {
	            		return new Dimension(cm.getColumn(5).getWidth() + cm.getColumn(6).getWidth(), 20);
	            	}
				};
	            cgOrigemMoedaEstrangeira.add(cm.getColumn(5));
	            cgOrigemMoedaEstrangeira.add(cm.getColumn(6));
	            
	            cm.addColumnGroup(cgVazio);
	            cm.addColumnGroup(cgOrigemMoedaNacional);
	            cm.addColumnGroup(cgOrigemMoedaEstrangeira);
	    		// Raises the header to 60 px so the 20 px group band fits above the column titles;
	    		// the width is taken from the header's current width.
	    		getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 60));
	    		
			}
		};
		return tableLista;
	}

	/**
	 * The sort column index passed to TableLista when the table is created.
	 */
	protected int getColunaOrdenacao() {
		return 0;
	}

	/**
	 * Passes null as the sortable-column list; TableLista decides what null means.
	 */
	protected Integer[] getColunasOrdenaveis() {
		return null;
	}

	protected TableListaModel getTableModel() {
		return tableListaModel;
	}

	/**
	 * Left empty: the delete button's click does nothing in this panel.
	 */
	public void onBtnExcluirClick(ActionEvent e) {
	}

	/**
	 * Ignores the row and delegates to the single-argument overload.
	 */
	public boolean validarExclusao(int row, ObjetoNegocio objetoNegocio) {
		return validarExclusao(objetoNegocio);
	}

	/**
	 * Always approves, so no installment is blocked from deletion by this panel.
	 */
	public boolean validarExclusao(ObjetoNegocio objetoNegocio) {
		return true;
	}

	/**
	 * Returns a message key rather than text; getParametrosMensagemExclusao supplies its single
	 * parameter.
	 */
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	public String[] getParametrosMensagemExclusao() {
		return new String[] {"desdobramento do custo de aquisição"};
	}

	/**
	 * Left empty, like the open handler below, so these toolbar actions take no action here.
	 */
	public void onBtnNovoClick(ActionEvent e) {
	}

	public void onBtnAbrirClick(ActionEvent e) {
	}
	
    /**
     * These four editors are bound to the collection totals in associarInformacao.
     */
    private JEditValor edtCustoAquisicaoTotalDolar;
    private JEditValor edtCustoAquisicaoTotalOrigemMEDolar;
    private JEditValor edtCustoAquisicaoTotalOrigemMNDolar;
    private JEditValor edtCustoAquisicaoTotalOrigemMNReal;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * The two percentage labels get their final text in the constructor, after initComponents.
     */
    private JLabel lblPercentualOrigemME;
    private JLabel lblPercentualOrigemMN;
    /**
     * Created through instanciarTabela, so it is the anonymous subclass with the grouped header.
     */
    private TableLista tableLista;
	
}
