/*
 * Shows one dependent's taxable income from individuals as two tabs, a monthly bookkeeping panel
 * and an other-information panel, both built over the same ItemRendPFDependente. The item is
 * handed to the superclass as its data source, and the panel opens on the bookkeeping tab. The
 * header is refreshed and the help id follows the selected tab on every switch. The parent panel
 * passed to the second constructor is returned by getPainelPai.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.event.KeyEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

public class PainelDadosEscrituracaoDependente extends PainelComAbasAb implements PainelAbaIf {
    private PainelDadosEscrituracaoMensalDependentes  painelAbaDependentes;
    private PainelAbaRendPFDependentesDetalhe  painelAbaTotaisDependentes;
    private static String TITULO  = "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior";
    private static String ABA_DEPENDENTES = "Rendimentos do Trabalho Não Assalariado";
    public static final String ABA_TOTAIS_DEPENDENTES = "Outras Informações";
    private ItemRendPFDependente itemRendPFDependente;
    private PainelDemonstrativoIf painelPai;
    
    /**
     * Opens on the bookkeeping tab whatever nomeAba names; nomeAba itself goes to the superclass
     * along with the item.
     */
    public  PainelDadosEscrituracaoDependente(ItemRendPFDependente itemRendPFDependente,String nomeAba) {
        super("/icones/png40px/DE_rend_pf.png",nomeAba, itemRendPFDependente);

        this.itemRendPFDependente=itemRendPFDependente;
        acionarAba(ABA_DEPENDENTES, true);
    }
    
    /**
     * Fixes the upper tab name to "Dependentes", matching getNomeAba, and stores painelPai.
     * painelPai stays null when the first constructor is used on its own.
     */
    public  PainelDadosEscrituracaoDependente(ItemRendPFDependente itemRendPFDependente,PainelDemonstrativoIf painelPai) {
        this(itemRendPFDependente,"Dependentes");
        this.painelPai=painelPai;
    }

    /**
     * Index 0 returns the monthly panel's fixed help id and index 1 the detail panel's help id. An
     * index of -1 or any other value gives an empty string.
     */
    private String getHelpIdAba(int indiceAba){
		
        switch (indiceAba) {
            case 0:
	        	return painelAbaDependentes.getHelpID(); 
            case 1:
	            return painelAbaTotaisDependentes.getHelpID();
            default:
                return ""; 
            
        }
        
    }

    public String getHelpID() {
    	return getHelpIdAba(getTabbedPane().getSelectedIndex());
    }
    

    /**
     * Builds both tabs from the superclass data source, cast to ItemRendPFDependente, and gives
     * the monthly panel "Dependentes" as its upper tab name.
     */
    protected void montarAbasComAninhamento(String abaSuperior){
    	
    	painelAbaDependentes = new PainelDadosEscrituracaoMensalDependentes("Dependentes",(ItemRendPFDependente)super.getDataSource());
    	painelAbaTotaisDependentes = new PainelAbaRendPFDependentesDetalhe((ItemRendPFDependente)super.getDataSource());    	
    	    	
    	getTabbedPane().addTab(ABA_DEPENDENTES, painelAbaDependentes);
    	getTabbedPane().addTab(ABA_TOTAIS_DEPENDENTES, painelAbaTotaisDependentes);
    	
         // Alt+R selects the bookkeeping tab and Alt+T selects the other-information tab.
         getTabbedPane().setMnemonicAt(0, KeyEvent.VK_R);
         getTabbedPane().setMnemonicAt(1, KeyEvent.VK_T);
    	    
    }
    @Override
    protected void montarAbas() {
        
    	painelAbaDependentes = new PainelDadosEscrituracaoMensalDependentes("Dependentes",itemRendPFDependente);
    	painelAbaTotaisDependentes = new PainelAbaRendPFDependentesDetalhe((ItemRendPFDependente)super.getDataSource());    	
    	     	
    	getTabbedPane().addTab(ABA_DEPENDENTES, painelAbaDependentes);
    	getTabbedPane().addTab(ABA_TOTAIS_DEPENDENTES, painelAbaTotaisDependentes);
    	
    }  
    
	@Override
	public void posExibir(){
	    super.posExibir();

	}
	
	/**
	 * Only the header and the platform help id are refreshed here. The title is the same for both
	 * tabs, while the help id changes with the selection.
	 */
	@Override
    protected void tratarMudancaTabbedPane() {
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
        PlataformaPPGD.getPlataforma().setHelpID(this, getHelpID());
    }
	
    @Override
    protected String[] definirNomeAbas() {
        return new String[]{ABA_DEPENDENTES, ABA_TOTAIS_DEPENDENTES};
    }

    @Override
    protected void configObservadores() {
    }
    
    public String getTituloPainel() {
    	return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
    }
    
    public void aposCriarAbas() {    	    	
    }
	public String getNomeAba() {
		return "Dependentes";
	}
	
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	public PainelDadosEscrituracaoMensalDependentes getPainelDadosEscrituracaoMensalDependentes() {
		return painelAbaDependentes;
	}
	
	
}
