/*
 * Splits one dependent's bookkeeping into twelve month tabs placed on the left, each a
 * PainelAbaLancamentosEscrituracaoDependentes over the same ItemRendPFDependente. The months are
 * built in montarAbasComAninhamento from the data source, and the constructor then selects the
 * first enabled month. posExibir enables each month only when the declaration allows income in
 * that month. The sequence is therefore: build the tabs, select the first enabled month, then
 * re-evaluate the permissions on each display.
 */
package serpro.ppgd.irpf.gui.rendpf;

import javax.swing.SwingConstants;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

public class PainelDadosEscrituracaoMensalDependentes extends PainelComAbasAb implements PainelAbaIf {
	private static String TITULO_PAINEL  = "Livro Caixa - Escrituração";
	private PainelDemonstrativoIf painelPai;
	private String siglaMes;

	private  PainelAbaLancamentosEscrituracaoDependentes [] painelAbaMeses;
	
	/**
	 * Walks the tabs from January onward and activates the first enabled one, using the name its
	 * panel reports through getNomeAba. If no tab is enabled, the selection is left as it is. For
	 * example, with tabs 0 and 1 disabled the loop stops at i = 2, Março. Each tab index needs a
	 * matching entry in painelAbaMeses.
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
     * Relies on the month tabs already existing when super returns, because
     * acionarAbaPrimeiroMesHabilitado indexes painelAbaMeses.
     */
    public PainelDadosEscrituracaoMensalDependentes(String abaSuperior, ItemRendPFDependente itemRendPFDependente) {
    super("/icones/png40px/DE_rend_pf.png",abaSuperior,itemRendPFDependente);
    
    acionarAbaPrimeiroMesHabilitado();
}
	
	/**
	 * siglaMes is passed on as the upper tab name and then stored, so getNomeAba returns it. The
	 * explicit acionarAba then replaces the first-enabled choice made inside this(...).
	 */
	public PainelDadosEscrituracaoMensalDependentes(PainelDemonstrativoIf painelPai, String siglaMes, ItemRendPFDependente itemRendPFDependente) {
        this(siglaMes, itemRendPFDependente);
		this.siglaMes=siglaMes;
		acionarAba(siglaMes, true);		
	}
	
	public String getHelpID() {		
		return "Fichas da Declara\u00e7\u00e3o/"
	    + "Rendimentos Tribut\u00e1veis Recebidos de Pessoa F\u00edsica e do Exterior/"
	    + "Rendimentos Tribut\u00e1veis Recebidos de Pessoa F\u00edsica e do Exterior pelos Dependentes";
    }
	
	/**
	 * Left empty because the months are built in montarAbasComAninhamento from the data source.
	 */
	protected void montarAbas(){		
        }
    
    
    protected void montarAbasComAninhamento(String abaSuperior) {
        ItemRendPFDependente lItem = (ItemRendPFDependente)getDataSource();
    	
        // Index i holds month i+1, and the addTab calls below keep the same order, so the tab
        // index and the array index match.
        painelAbaMeses = new PainelAbaLancamentosEscrituracaoDependentes[12];
        
        painelAbaMeses[0] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Janeiro", lItem);
        painelAbaMeses[1] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Fevereiro", lItem);
        painelAbaMeses[2] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Março", lItem);
        painelAbaMeses[3] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Abril", lItem);
        painelAbaMeses[4] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Maio", lItem);
        painelAbaMeses[5] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Junho", lItem);
        painelAbaMeses[6] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Julho", lItem);
        painelAbaMeses[7] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Agosto", lItem);
        painelAbaMeses[8] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Setembro", lItem);
        painelAbaMeses[9] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Outubro", lItem);
        painelAbaMeses[10] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Novembro", lItem);
        painelAbaMeses[11] = new PainelAbaLancamentosEscrituracaoDependentes (this, "Dezembro", lItem);
        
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
	    // Tab i maps to month i+1: Janeiro asks permiteInformarRendimento(1) and Dezembro asks
	    // permiteInformarRendimento(12). The permissions are read again on every display because
	    // they come from the current declaration.
	    for (int i = 0; i < getTabbedPane().getTabCount(); i++) {
	        getTabbedPane().setEnabledAt(i, IRPFFacade.getInstancia().getDeclaracao().permiteInformarRendimento(i+1));
	    }
	}
	
	/**
	 * Atualiza o título da ficha.
	 */
	@Override
    protected void tratarMudancaTabbedPane() {
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
    }
	    
    @Override
    protected String[] definirNomeAbas() {
    	return new String[]{TITULO_PAINEL};
    }

    @Override
    protected void configObservadores() {
    	//empty method
    }
    
    public String getTituloPainel() {
        return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
    }
    
    public void aposCriarAbas() {    	    	
	}

	public String getNomeAba() {
		return siglaMes;
	}
	
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}
	
	
}
