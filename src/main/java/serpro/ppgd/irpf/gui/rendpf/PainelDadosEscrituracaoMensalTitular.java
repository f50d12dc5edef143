/*
 * Splits the holder's bookkeeping into twelve month tabs placed on the left, each a
 * PainelAbaLancamentosEscrituracaoTitular that receives this panel. The constructor selects the
 * first enabled month as soon as the superclass has built the tabs. Unlike the dependents variant,
 * this class does not enable or disable months itself. PainelDadosEscrituracaoTitular.preExibir
 * does that, then calls acionarAbaPrimeiroMesHabilitado again.
 */
package serpro.ppgd.irpf.gui.rendpf;

import javax.swing.SwingConstants;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

public class PainelDadosEscrituracaoMensalTitular extends PainelComAbasAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	private PainelDemonstrativoIf painelPai;
	private  PainelAbaLancamentosEscrituracaoTitular [] painelAbaMeses;
	
	/**
	 * Scans the tabs from index 0, activates the first enabled month by the name its panel
	 * reports, and stops. If no month is enabled, nothing is activated. For example, with months 1
	 * to 3 blocked, tabs 0 to 2 are disabled and i = 3, Abril, is chosen.
	 */
	public void acionarAbaPrimeiroMesHabilitado()
	{
		for(int i = 0; i < getTabbedPane().getTabCount(); i++)
		{
			if(getTabbedPane().isEnabledAt(i))
			{
				this.acionarAba(painelAbaMeses[i].getNomeAba(), true);
				break;					
			}
		}
		
	}
	

    /**
     * acionarAbaPrimeiroMesHabilitado reads painelAbaMeses, so the month panels must already be in
     * place when super returns.
     */
    public PainelDadosEscrituracaoMensalTitular(String abaSuperior) {
    super("/icones/png40px/DE_rend_pf.png",abaSuperior);
    
    acionarAbaPrimeiroMesHabilitado();
}
	
	/**
	 * "Titular" is the upper tab name given to the superclass. painelPai is set only after the
	 * whole constructor chain, including the tabs, has run.
	 */
	public PainelDadosEscrituracaoMensalTitular(PainelDemonstrativoIf painelPai) {
        this("Titular");
		this.painelPai=painelPai;
		
	}
	
	public String getHelpID() {		
		return "Fichas da Declara\u00e7\u00e3o/"
	    + "Rendimentos Tribut\u00e1veis Recebidos de Pessoa F\u00edsica e do Exterior/"
	    + "Rendimentos Tribut\u00e1veis Recebidos de Pessoa F\u00edsica e do Exterior pelo Titular";
	}
	
	/**
	 * Left empty; the month tabs come from montarAbasComAninhamento.
	 */
	protected void montarAbas(){		
        }
    
    
    protected void montarAbasComAninhamento(String abaSuperior) {
        painelAbaMeses = new PainelAbaLancamentosEscrituracaoTitular[12];
        
        // Month tabs get this panel as their parent: they are built during the superclass
        // constructor, before painelPai is assigned.
        painelAbaMeses[0] = new PainelAbaLancamentosEscrituracaoTitular (this, "Janeiro");
        painelAbaMeses[1] = new PainelAbaLancamentosEscrituracaoTitular (this, "Fevereiro");
        painelAbaMeses[2] = new PainelAbaLancamentosEscrituracaoTitular (this, "Março");
        painelAbaMeses[3] = new PainelAbaLancamentosEscrituracaoTitular (this, "Abril");
        painelAbaMeses[4] = new PainelAbaLancamentosEscrituracaoTitular (this, "Maio");
        painelAbaMeses[5] = new PainelAbaLancamentosEscrituracaoTitular (this, "Junho");
        painelAbaMeses[6] = new PainelAbaLancamentosEscrituracaoTitular (this, "Julho");
        painelAbaMeses[7] = new PainelAbaLancamentosEscrituracaoTitular (this, "Agosto");
        painelAbaMeses[8] = new PainelAbaLancamentosEscrituracaoTitular (this, "Setembro");
        painelAbaMeses[9] = new PainelAbaLancamentosEscrituracaoTitular (this, "Outubro");
        painelAbaMeses[10] = new PainelAbaLancamentosEscrituracaoTitular (this, "Novembro");
        painelAbaMeses[11] = new PainelAbaLancamentosEscrituracaoTitular (this, "Dezembro");
        
        // Months run down the left side. The add order below makes tab i the month i+1, which
        // matches the array and the i+1 month numbers used when the tabs are enabled.
        getTabbedPane().setTabPlacement(SwingConstants.LEFT);
    	
        getTabbedPane().addTab("Janeiro", painelAbaMeses[0]);
        getTabbedPane().addTab("Fevereiro", painelAbaMeses[1]);
        getTabbedPane().addTab("Março", painelAbaMeses[2]);
        getTabbedPane().addTab("Abril", painelAbaMeses[3]);        
        getTabbedPane().addTab("Maio",painelAbaMeses[4]);
        getTabbedPane().addTab("Junho",painelAbaMeses[5]);
        getTabbedPane().addTab("Julho",painelAbaMeses[6]);
        getTabbedPane().addTab("Agosto",painelAbaMeses[7]);
        getTabbedPane().addTab("Setembro", painelAbaMeses[8]);
        getTabbedPane().addTab("Outubro", painelAbaMeses[9]);
        getTabbedPane().addTab("Novembro", painelAbaMeses[10]);
        getTabbedPane().addTab("Dezembro", painelAbaMeses[11]);
    }
	
	@Override
	public void posExibir(){
	    super.posExibir();

	}
	
	@Override
    protected void tratarMudancaTabbedPane() {
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
    }
	    
    @Override
    protected String[] definirNomeAbas() {
    	// Lists the same twelve names in the same order as the tabs added in
    	// montarAbasComAninhamento.
    	return new String[]{"Janeiro","Fevereiro","Março","Abril","Maio","Junho","Julho","Agosto","Setembro", "Outubro", "Novembro","Dezembro"};
    }

    @Override
    protected void configObservadores() {
    	//empty method
    }
    
    public String getTituloPainel() {
        return "Rendimentos Tribut\u00e1veis Recebidos de Pessoa F\u00edsica e do Exterior pelo Titular";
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
