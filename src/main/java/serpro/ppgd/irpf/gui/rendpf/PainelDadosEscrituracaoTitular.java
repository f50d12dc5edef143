/*
 * Shows the holder's form as two tabs, monthly bookkeeping and other information, each built with
 * this panel as its parent. Before display it enables only the month tabs the declaration allows
 * and then selects the first of them. The help id is one fixed value whichever tab is selected.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.event.KeyEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

public class PainelDadosEscrituracaoTitular extends PainelComAbasAb implements PainelAbaIf{

    private static final long serialVersionUID = 1L;

    /**
     * Holds the same path text as PainelDadosEscrituracaoMensalTitular.getHelpID, so both panels
     * point at the same help page.
     */
    protected static final String HELP_ID = 
        "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular";
    private PainelDadosEscrituracaoMensalTitular painelAbaTitular;
    private PainelAbaRendPFTitular painelAbaTotaisTitular;
    private static String TITULO  = "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior";
    private static String ABA_TITULAR = "Rendimentos do Trabalho Não Assalariado";
    public static final String ABA_TOTAIS_TITULAR = "Outras Informações";
    private PainelDemonstrativoIf painelPai;
    
    public PainelDadosEscrituracaoTitular() {
        super("/icones/png40px/DE_rend_pf.png");
    }
    
    /**
     * Always opens on the bookkeeping tab; nomeAba does not choose the tab.
     */
    public PainelDadosEscrituracaoTitular(String nomeAba) {
        this();
        acionarAba(ABA_TITULAR, true);
    }

    public PainelDadosEscrituracaoTitular(PainelDemonstrativoIf painelPai) {
        this("Titular");
        this.painelPai=painelPai;
    }
    
    public String getHelpID() {
        return HELP_ID;
    }
    
    protected void montarAbas(){
        
        painelAbaTitular = new PainelDadosEscrituracaoMensalTitular(this);  
        painelAbaTotaisTitular = new PainelAbaRendPFTitular(this);
        
        getTabbedPane().addTab(ABA_TITULAR, painelAbaTitular);
        getTabbedPane().addTab(ABA_TOTAIS_TITULAR, painelAbaTotaisTitular);
        
    	// Alt+R selects the bookkeeping tab and Alt+O selects the other-information tab.
    	getTabbedPane().setMnemonicAt(0, KeyEvent.VK_R);
         getTabbedPane().setMnemonicAt(1, KeyEvent.VK_O);
        
    }  
    
    /**
     * Tab i of the nested panel is enabled when permiteInformarRendimento(i+1) allows month i+1.
     * Enabling must come first because the selection call below skips disabled tabs. For example,
     * if only month 1 is blocked, Fevereiro becomes the selected tab.
     */
    public void preExibir()
    {
        for (int i = 0; i < painelAbaTitular.getTabbedPane().getTabCount(); i++) 
        {
            painelAbaTitular.getTabbedPane().setEnabledAt(i, IRPFFacade.getInstancia().getDeclaracao().permiteInformarRendimento(i+1));
        }
        
        painelAbaTitular.acionarAbaPrimeiroMesHabilitado();
    }

    
	@Override
	public void posExibir(){
	    super.posExibir();

	}
	
	@Override
    protected void tratarMudancaTabbedPane() {
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
        
        PlataformaPPGD.getPlataforma().setHelpID(this, getHelpID());
    }
        
    @Override
    protected String[] definirNomeAbas() {
        return new String[]{ABA_TITULAR, ABA_TOTAIS_TITULAR};
    }

    @Override
    protected void configObservadores() {
    }
    
    public String getTituloPainel() {
    	return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular"; 	
    	
    }
    
    public void aposCriarAbas() {    	    	
	}
	public String getNomeAba() {
		return "Titular";
	}

	
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}
    
}
