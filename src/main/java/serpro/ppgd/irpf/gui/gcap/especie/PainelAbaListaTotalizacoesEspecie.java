/*
 * Lists the currency totalizations of the open declaration's GCAP, with one row per item and
 * alienating CPF. The "new" button starts the GCAP import, "open" shows the selected totalization
 * in PainelAbaListaTotalizacaoMoedasEspecie, and "delete" removes the selected totalizations
 * through the GCAP and then recalculates. Both columns can be sorted, so each button handler
 * converts view rows to model indices through the table's TableRowSorter before it indexes the
 * collection. The table model is rebuilt from ControladorGui.getDemonstrativoAberto() each time
 * getTableModel is called.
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

public class PainelAbaListaTotalizacoesEspecie extends PainelListaAb {
	
    private static final long serialVersionUID = 1L;

	public static final String TITULO = "Totalização";
	public static final String NOME_ABA = "Totalização";

	public static final String HELP_ID = "Demonstrativo de Ganhos de Capital (GCAP 2022)";

	/**
	 * Set only by the PainelDemonstrativoIf constructor; the other two constructors leave it null.
	 * It becomes the back target of the detail panel opened in onBtnAbrirClick.
	 */
	private PainelDemonstrativoIf painelPai;

	public PainelAbaListaTotalizacoesEspecie() {
		super();
        ajustarToolBarImportar();
	}
	
	public PainelAbaListaTotalizacoesEspecie(Colecao<? extends ObjetoNegocio> colecao) {
		super(colecao);
        ajustarToolBarImportar();
	}
	
	/**
	 * This constructor implicitly calls the no-argument superclass constructor before it stores
	 * painelPai.
	 */
	public PainelAbaListaTotalizacoesEspecie(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
        ajustarToolBarImportar();
	}
	
	@Override
    public void onBtnNovoClick(ActionEvent e) {
        // Nothing is added to the table here; the import action is run with a null argument
        // instead.
        new ImportarGCAPAction().executarAcao(null);
    }
	
    @Override
    public void onBtnAbrirClick(ActionEvent e) {        
        // getSelectedRow() is -1 when nothing is selected, which leads to the warning branch.
        if(getTabela().getSelectedRow() >= 0) {
            int nLinha = getTabela().getSelectedRow();
            // Sorting makes view order differ from model order. For example, with the list sorted
            // by CPF descending, view row 0 may be model row 2, and itens().get(2) is then the
            // matching object.
            int indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
            TableListaModel model = (TableListaModel) getTabela().getModel();                        
            ColecaoTotalizacaoMoedasAlienadas totalizacoes = (ColecaoTotalizacaoMoedasAlienadas) model.getObjetoNegocio();                        
            // The model index is used directly as a position in itens(), which relies on model
            // rows being in collection order.
            TotalizacaoMoedasAlienadas totalizacao = (TotalizacaoMoedasAlienadas) totalizacoes.itens().get(indiceVetor);
                        
            ControladorGui.acionarPainel(new PainelAbaListaTotalizacaoMoedasEspecie(painelPai, totalizacao));        
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");                
        }
    }
    
    @Override
    public void onBtnExcluirClick(ActionEvent e) {
        IRPFTableAb tabela = getTabela();
        // A TableListaSumario has a summary row at the end, which must not be deleted.
        boolean temSumario = tabela instanceof TableListaSumario;

        // Needs at least one selected row. On a summary table it also needs getSelectedRow(), the
        // first selected row, to come before the last row.
        if (tabela.getSelectedRowCount() > 0 && (!temSumario || tabela.getSelectedRow() < tabela.getRowCount() - 1)) {
            IRPFTableModelAb tableModel;
            int indiceVetor;

            int[] linhasTabela = tabela.getSelectedRows();

            if (GuiUtil.mostrarConfirma("gcap_excluir_cpf")) {
                // The objects are collected before any removal, so that every index is converted
                // against the unchanged model; removing inside this loop could shift the indices
                // of rows still to be read.
                List<TotalizacaoMoedasAlienadas> listaRemocao = new ArrayList<TotalizacaoMoedasAlienadas> (linhasTabela.length);
                
                ColecaoTotalizacaoMoedasAlienadas colecao = null;
                for (int linhaTabela : linhasTabela) {
                    indiceVetor = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
                    tableModel = (IRPFTableModelAb) tabela.getModel();
                    colecao = (ColecaoTotalizacaoMoedasAlienadas) tableModel.getObjetoNegocio();
                    listaRemocao.add((TotalizacaoMoedasAlienadas) colecao.itens().get(indiceVetor));
                }
                
                for(TotalizacaoMoedasAlienadas alienacao : listaRemocao) {
                    // Each removal goes through the GCAP of the open declaration, not directly
                    // through the collection read above.
                    ControladorGui.getDemonstrativoAberto().getGCAP().removerDemonstrativo(alienacao);
                }
                
                // Recalculation runs once after all removals: consolidations first, then the GCAP
                // values for the IRPF declaration.
                ControladorGui.getDemonstrativoAberto().getGCAP().recalcularConsolidacoes();
                ControladorGui.getDemonstrativoAberto().getGCAP().recalcularGCAPDeclaracaoIRPF();                
            }
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
    }	

    @Override
	protected void configurarTamanhoColunas() {
        final TableColumnModel tcm = getTabela().getColumnModel();

        tcm.getColumn(0).setPreferredWidth(100);
        // Column 0 holds the item number and column 1 the CPF, so nearly all the width goes to
        // column 1.
        tcm.getColumn(1).setPreferredWidth(850);
	}

    @Override
    protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
        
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
		// Each call builds a new model over the current collection of the declaration that is open
		// at that moment.
		return new TableModelTotalizacoesEspecie(ControladorGui.getDemonstrativoAberto().getGCAP().getColecaoTotalizacaoMoedasAlienadas());
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Both columns can be sorted, which is why the handlers above convert view rows to model
		// indices.
		return new Integer[] { 0, 1 };
	}

    /**
     * Message key for an exclusion confirmation, filled with the parameter from
     * getParametrosMensagemExclusao.
     */
    public String getMensagemExclusao() {
        return "ConfirmaExcluirItens1";
    }

    public String[] getParametrosMensagemExclusao() {
        return new String[] {"totalizações"};
    }

	@Override
	public String getTituloPainel() {
		return TITULO;
	}
	
    @Override
    public boolean isTelaComFavoritos() {
        return true;
    }  	
    
    @Override
    public ImageIcon getImagemTitulo() {
    	return GuiUtil.getImage("/icones/png40px/ME_especie.png");
    }	
}
