/*
 * Shows taxable income received from individuals and from abroad as a two-tab form, one tab for
 * the holder and one for the dependents. It keeps the form header, help id and accessible name
 * matched to the selected tab. montarAbas builds both tab panels with this panel as their parent,
 * and preExibir hands the pre-display call down to both. tratarMudancaTabbedPane refreshes every
 * tab-dependent text on each switch. The import action reaches into the holder panel's second tab
 * to end editing before the import and to redraw its grid afterwards.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;

import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelComAbasAb;

public class PainelDadosEscrituracao extends PainelComAbasAb {
 
    private static final long serialVersionUID = 1L;
    private PainelDadosEscrituracaoTitular painelAbaTitular;
    private PainelDadosDependentesLista painelAbaDependentes;
    public static final String TITULO_TITULAR = "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular";
    public static final String TITULO_DEPENDENTES = "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
    public static final String ABA_TITULAR = "Titular";
    public static final String ABA_DEPENDENTES = "Dependentes";
    
    public PainelDadosEscrituracao() {
        super("/icones/png40px/DE_rend_pf.png");
        PlataformaPPGD.getPlataforma().setHelpID(this, getHelpID());
    }
    
    /**
     * The help id is registered again after acionarAba because it is derived from the selected
     * tab. The first registration, made in this(), read the selection before the requested tab was
     * chosen.
     */
    public PainelDadosEscrituracao(String nomeAba) {
        this();
        acionarAba(nomeAba, true);
        PlataformaPPGD.getPlataforma().setHelpID(this, getHelpID());
    }
    
    /**
     * Maps a tab index to its panel's help id. Index 0 asks the holder panel, and index 1 asks the
     * dependents list for its button help id. Any other index, including the -1 that JTabbedPane
     * reports when nothing is selected, yields an empty string.
     */
    private String getHelpIdAba(int indiceAba){
        switch (indiceAba) {
            case 0:
                return painelAbaTitular.getHelpID(); 
            case 1:
                return painelAbaDependentes.getButtonHelpID();
            default:
                return ""; 
        }
    }
    
    public String getHelpID() {
        return getHelpIdAba(getTabbedPane().getSelectedIndex());
    }
    
    @Override
    protected void montarAbas() {
        
        painelAbaTitular = new PainelDadosEscrituracaoTitular(this);  
        painelAbaDependentes = new PainelDadosDependentesLista(this);
         
        getTabbedPane().addTab(ABA_TITULAR, painelAbaTitular);
        getTabbedPane().addTab(ABA_DEPENDENTES, painelAbaDependentes);
        
         // Alt+U selects Titular and Alt+S selects Dependentes; the indexes follow the addTab
         // order above.
         getTabbedPane().setMnemonicAt(0, KeyEvent.VK_U);
         getTabbedPane().setMnemonicAt(1, KeyEvent.VK_S);
         
    }
    
     
	/** As abas se preparam com a ficha: meses habilitados do titular, lista dos dependentes sem itens em branco. */
	@Override
	public void preExibir() {
	    painelAbaTitular.preExibir();
	    painelAbaDependentes.preExibir();
	}

	@Override
	public void posExibir(){
	    super.posExibir();

	}
	
	/**
	 * All four updates read the current selection, so they must run after each switch to keep the
	 * header, the help and the screen-reader name in step with the tab.
	 */
	@Override
    protected void tratarMudancaTabbedPane() {
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
        ControladorGui.alterarHelpId(getHelpID());
        
        this.getAccessibleContext().setAccessibleName(getTituloPainel());//Nomeia o tipo da aba
       
        PlataformaPPGD.getPlataforma().setHelpID(this, getHelpID());
       
    }
	
    @Override
    protected String[] definirNomeAbas() {
        return new String[]{ABA_TITULAR, ABA_DEPENDENTES};
    }

    @Override
    protected void configObservadores() {
    }
    
    /**
     * Index 0 gives the holder title; every other index, including -1 with no selection, gives the
     * dependents title.
     */
    public String getTituloPainel() {
        if(getTabbedPane().getSelectedIndex() == 0){
        	return TITULO_TITULAR;
        }
        else{
        	return TITULO_DEPENDENTES; 	
        }
    }
    
    public boolean isTelaComImportacao() {
        return true;
    }

    public String getLabelImportacao() {
        return "Importar Dados do Carnê-Leão";
    }

    public Action obterImportacaoAction() {
		// Wraps the import so that element 1 of the holder panel's getAbas() stops its edit before
		// super.executarAcao runs. The cast requires that element to be a PainelAbaRendPFTitular,
		// which is the type of the second tab added in PainelDadosEscrituracaoTitular.montarAbas.
		ImportarCarneLeaoAction action = new ImportarCarneLeaoAction(){
		    @Override
                    public void executarAcao(ActionEvent e) {
                        ((PainelAbaRendPFTitular)painelAbaTitular.getAbas()[1]).pararEdicao();
                        super.executarAcao(e);
                    }
		    
			// Refreshes the grid of the same tab whose editing executarAcao stopped, so it can
			// show the rows the import loaded.
			public void finalizou() {
			    ((PainelAbaRendPFTitular)painelAbaTitular.getAbas()[1]).refreshGrid();
			}
		};
        return action;
    }

    public boolean isTelaComFavoritos() {
        return true;
    }

}
