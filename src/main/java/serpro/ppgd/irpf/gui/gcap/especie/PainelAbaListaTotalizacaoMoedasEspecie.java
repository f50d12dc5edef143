/*
 * Shows one TotalizacaoMoedasAlienadas as a monthly table, inside a list panel that has no
 * toolbar. The constructor wraps the totalization in a TableModelTotalizacaoMoedasEspecie and
 * passes it to the superclass. instanciarTabela then builds a TableLista on that model with a
 * groupable, recolored header and a renderer that styles the month column apart from the value
 * columns. The parent panel given at construction is where the back action returns.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import serpro.ppgd.irpf.gcap.especie.TotalizacaoMoedasAlienadas;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaSemToolbarAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaCellRenderer;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.table.GroupableTableColumnModel;
import serpro.ppgd.irpf.gui.table.GroupableTableHeader;
import serpro.ppgd.negocio.Informacao;

public class PainelAbaListaTotalizacaoMoedasEspecie extends PainelListaSemToolbarAb implements PainelAbaIf {

    private static final long serialVersionUID = 1L;

    public static final String TITULO_PAINEL = "Moedas em Espécie";
    public static final String NOME_ABA = "Totalização";

    public static final String HELP_ID = "Índice";

    /**
     * Only used to navigate back in executaVoltar and to expose through getPainelPai.
     */
    private PainelDemonstrativoIf painelPai;

    public PainelAbaListaTotalizacaoMoedasEspecie(PainelDemonstrativoIf painelPai, TotalizacaoMoedasAlienadas totalizacao) {
        super(new TableModelTotalizacaoMoedasEspecie(totalizacao));
        this.painelPai = painelPai;
        // Runs after the superclass constructor, because getTabela() has to return the already
        // built table here.
        configurarAcessibilidade();
    }

    public void configurarAcessibilidade() {
        getTabela().getAccessibleContext().setAccessibleDescription("Tabela de totalização de ganhos mensais com alienação de moeda estrangeira em espécie.");
    }

    /**
     * Left empty, so the columns keep the widths the table gives them by default.
     */
    protected void configurarTamanhoColunas() {
    }
    
    @Override
    protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        // An anonymous subclass, so only this table gets the grouped header and its colors.
        TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis) {
            @Override
            protected void configuraLayoutHeader() {
                super.configuraLayoutHeader();
                // setColumnModel must come before the new GroupableTableHeader, because the header
                // is built from getColumnModel(); reversing the two would bind the header to the
                // previous column model.
                setColumnModel(new GroupableTableColumnModel());
                setTableHeader(new GroupableTableHeader(getColumnModel()));                
                // This foreground matches the text color the renderer below gives to column 0, and
                // the background matches that column's unselected background.
                getTableHeader().setForeground(new Color(0, 74, 106));
                getTableHeader().setBackground(new Color(231, 245, 249));
                getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));                
            }            
            
            @Override
            protected void configuraLayout() {
                super.configuraLayout();
                // Only the height is forced, to 80 pixels; the width is taken from the header's
                // current width.
                getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 80));                
            }            
        };
        
        // Eight accessible names, one per model column in order, with index 0 being the month.
        tableLista.accessibleColumnHeader = new String[] { "Mês", "Alienações em dólar", "Alienações consolidadas em dólar",
                                                           "Ganhos de capital", "Ganhos de capital tributável", "Alíquota média", "Imposto devido", "Imposto pago" };

        tableLista.setDefaultRenderer(Object.class, new TableListaCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // The base renderer runs first and sets text, value and selection colors; the
                // lines below only override background, font, foreground and alignment.
                Component retorno = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);                
                
                if(column == 0) {
                    // The background is changed only when the cell is not selected, so selected
                    // cells keep the selection color set by super.
                    if(!isSelected) {
                        setBackground(new Color(231, 245, 249));
                    }
                    setFont(getFont().deriveFont(Font.BOLD));
                } else {
                    if(!isSelected) {
                        setBackground(new Color(242, 242, 242));
                    }
                    // The renderer component is reused for every cell, so PLAIN must be set here
                    // to undo the BOLD applied to column 0.
                    setFont(getFont().deriveFont(Font.PLAIN));
                }
                
                // Only Informacao values get the color and alignment changes; for any other value
                // the label keeps what super set.
                if(retorno instanceof JLabel && value != null && value instanceof Informacao) {
                    JLabel lRetorno = (JLabel) retorno;
                    if(column == 0) {
                        lRetorno.setForeground(new Color(0, 74, 106));
                        lRetorno.setHorizontalAlignment(SwingConstants.CENTER);
                    } else {
                        // Only columns 4 to 7 (taxable gain, average rate, tax due, tax paid)
                        // right-align a dash cell; a dash in columns 1 to 3 keeps the alignment
                        // from super.
                        if(column > 3 && TableModelTotalizacaoMoedasEspecie.CONST_TXT_TRACO.equals(lRetorno.getText())) {
                            lRetorno.setHorizontalAlignment(SwingConstants.RIGHT);
                        }
                        // Resets the foreground so that the blue set for column 0 does not carry
                        // over to the next cell drawn by this reused label.
                        lRetorno.setForeground(null);
                    }
                }
                
                return retorno;
            }            
        });
        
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
    protected int getColunaOrdenacao() {
        // Column 0, the month, is the initial sort column.
        return 0;
    }

    @Override
    protected Integer[] getColunasOrdenaveis() {
        return null;
    }

    @Override
    public String getTituloPainel() {
        return TITULO_PAINEL;
    }

    @Override
    public void aposCriarAbas() {
    }

    @Override
    public String getNomeAba() {
        return NOME_ABA;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }
    
    @Override
    public boolean isTelaComVoltar() {
        return true;
    }    
    
    @Override
    public void executaVoltar() {
        // Returns to the panel that opened this one, not to a fixed navigation entry.
        ControladorGui.acionarPainel(painelPai);
    }    
}
