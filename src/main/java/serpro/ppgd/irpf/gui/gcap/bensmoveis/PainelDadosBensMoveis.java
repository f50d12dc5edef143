/*
 * Builds the tabbed form for viewing one movable asset or right sale, with six tabs that share the
 * same AlienacaoBemMovel object. The constructor must run montarAbas before anything that uses tab
 * indexes, because the add order fixes index 0 to 5 for the mnemonics, the per-tab refresh in
 * tratarMudancaTabbedPane and the help lookups. Whenever the selected tab changes, the form header
 * and help ID are updated and the selected sub-panel is refreshed from the shared object. Whether
 * the Adquirentes and Cálculo do Imposto tabs are enabled depends on that object's rules.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis;

import java.awt.event.KeyEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.adquirente.PainelAbaListaAdquirente;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.apuracao.PainelAbaApuracaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo.PainelAbaCalculoImpostoBemMovel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.consolidacao.PainelAbaConsolidacao;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.identificacao.PainelAbaIdentificacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.operacao.PainelAbaOperacaoBemMovel;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PainelDadosBensMoveis extends PainelComAbasAb {

	private static String TITULO = "Visualizar Direito/Bem Móvel";
	
    private static final long serialVersionUID = 1L;

	private PainelAbaIdentificacaoBemMovel painelAbaIdentificacao;
	private PainelAbaListaAdquirente painelAbaAdquirente;
	private PainelAbaOperacaoBemMovel painelAbaOperacaoBemMovel;
	private PainelAbaApuracaoBemMovel painelAbaApuracaoBemMovel;
	private PainelAbaCalculoImpostoBemMovel painelAbaCalculoImpostoBemMovel;
	private PainelAbaConsolidacao painelAbaConsolidacao;
	
	private AlienacaoBemMovel alienacaoBemMovel;
	
	/**
	 * The order matters: tabs are built first, help is set for the selected index, the first tab
	 * is opened by its title, and then a warning may be shown each time the form is constructed.
	 */
	public PainelDadosBensMoveis(AlienacaoBemMovel alienacaoBemMovel) {
		super(alienacaoBemMovel);
		this.alienacaoBemMovel = alienacaoBemMovel;
		montarAbas();
		configurarHelpID();
		acionarAba("Identificação/Aquisição", true);
		exibirMensagemValorecebidoAnoAnterior();
		//Executar esse trecho apesar de já estar na montarAbas()
		tratarHabilitacaoAbaAdquirentes();
	}

	/**
	 * Looks the tab up by title, so the string must match the title given in montarAbas; the tab
	 * is enabled exactly when isAdquirenteRequerido returns true.
	 */
	public void tratarHabilitacaoAbaAdquirentes(){
		PainelAbaListaAdquirente painelAbaAdquirente = this.painelAbaAdquirente;
		setEnabledAbaPorNome("Adquirentes", alienacaoBemMovel.isAdquirenteRequerido());
	}
	
	public void tratarVisibilidadeAbaCalculo(){
		//A aba de índice 4 (Cálculo do Imposto) só fica habilitada quando o cálculo pode ser preenchido.
		if(getTabbedPane().getTabCount() >= 4){
			// Index 4 is the fifth tab added in montarAbas, so reordering the addTab calls means
			// this index must change too.
			getTabbedPane().setEnabledAt(4, alienacaoBemMovel.podePreencherCalculo());
		}
	}
	
	/**
	 * Each sub-panel is given this form as its parent before being added as a tab.
	 */
	protected void montarAbas() {
		painelAbaIdentificacao = new PainelAbaIdentificacaoBemMovel(this);
		painelAbaAdquirente = new PainelAbaListaAdquirente(this);
		painelAbaApuracaoBemMovel = new PainelAbaApuracaoBemMovel(this);
		painelAbaCalculoImpostoBemMovel = new PainelAbaCalculoImpostoBemMovel(this);
		painelAbaOperacaoBemMovel = new PainelAbaOperacaoBemMovel(this);
		painelAbaConsolidacao = new PainelAbaConsolidacao(this);
		
		getTabbedPane().addTab("Identificação/Aquisição", painelAbaIdentificacao);
		getTabbedPane().addTab("Adquirentes", painelAbaAdquirente);
		getTabbedPane().addTab("Operação", painelAbaOperacaoBemMovel);
		getTabbedPane().addTab("Apuração" , painelAbaApuracaoBemMovel);
		getTabbedPane().addTab("Cálculo do Imposto", painelAbaCalculoImpostoBemMovel);
		getTabbedPane().addTab("Consolidação", painelAbaConsolidacao);
		
		tratarHabilitacaoAbaAdquirentes();
		
		tratarVisibilidadeAbaCalculo();
	    
	    getTabbedPane().setMnemonicAt(0, KeyEvent.VK_I);
	    getTabbedPane().setMnemonicAt(1, KeyEvent.VK_U);
	    getTabbedPane().setMnemonicAt(2, KeyEvent.VK_E);
	    getTabbedPane().setMnemonicAt(3, KeyEvent.VK_R);
	    getTabbedPane().setMnemonicAt(4, KeyEvent.VK_S);
	    getTabbedPane().setMnemonicAt(5, KeyEvent.VK_L);
	    
	}

	/**
	 * Tabs 0 and 1 get no refresh. Tabs 2 to 5 each rebuild their sub-panel from the shared object
	 * when selected, so values edited on earlier tabs are shown.
	 */
	protected void tratarMudancaTabbedPane() {
		ControladorGui.alterarCabecalhoFicha(getTituloPainel());
		ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));
		
		if(getTabbedPane().getSelectedIndex() == 2){
			painelAbaOperacaoBemMovel.exibirPaineis();
		}
		if(getTabbedPane().getSelectedIndex() == 3) {
			painelAbaApuracaoBemMovel.atualizaSubPainelApuracao();
		}
		if(getTabbedPane().getSelectedIndex() == 4) {
			painelAbaCalculoImpostoBemMovel.atualizaSubPainelCalculoImposto();
		}
		if(getTabbedPane().getSelectedIndex() == 5) {
			painelAbaConsolidacao.atualizaSubPainelConsolidacao();
		}
		configurarHelpID();
	}

	public void tratarMudancaNatureza() {
		painelAbaIdentificacao.tratarMudancaNatureza();
	}
	
	private void exibirMensagemValorecebidoAnoAnterior(){
		if(alienacaoBemMovel.deveExibirMensagemValorecebidoAnoAnterior())
			GuiUtil.mostrarAviso("infoValorRecebidoAnosAnteriores");
	}
	
	/**
	 * Lists the same six titles in the same order used by montarAbas.
	 */
	protected String[] definirNomeAbas() {
		return new String[]{"Identificação/Aquisição", "Adquirentes", "Operação", "Apuração", "Cálculo do Imposto", "Consolidação"};
	}

	protected void configObservadores() {
	}
	
	public String getTituloPainel() {
		return TITULO;
	}
	
	/**
	 * Always returns the help ID for tab 0, whichever tab is selected.
	 */
	public String getHelpID() {
		return getHelpIdAba(0);
	}
	
	/**
	 * Registers the help ID for the selected tab with the platform. Any index other than 0 to 4,
	 * including -1 when no tab is selected, falls through to the final branch.
	 */
	private void configurarHelpID(){
		if(getTabbedPane().getSelectedIndex() == 0){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação");
		} else if(getTabbedPane().getSelectedIndex() == 1){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes");
		} else if(getTabbedPane().getSelectedIndex() == 2){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Operação");
		} else if(getTabbedPane().getSelectedIndex() == 3){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação");
		} else if(getTabbedPane().getSelectedIndex() == 4) {
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação");
		} else
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação");
	}
	
	/**
	 * Maps a tab index to its help path. Any index outside 0 to 5, such as -1, returns an empty
	 * string.
	 */
	private String getHelpIdAba(int indiceAba) {
		if(indiceAba == 0) {
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";
		} else if(indiceAba == 1) {
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";
		} else if(indiceAba == 2) {
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Operação";
		} else if(indiceAba == 3) {
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";
		} else if(indiceAba == 4) {
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";
		} else if(indiceAba == 5) {
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";
		}
		return "";
	}
	
	public boolean isTelaComVoltar() {
		return true;
	}
	
	/**
	 * Going back always returns to the movable-asset list panel.
	 */
	public void executaVoltar() {
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS);
	}
	
	public boolean isTelaComSubtitulo() {
		return true;
		
	}	
	
	@Override
	public String getSubtitulo() {
		// Uses the asset's specification in unformatted form as the subtitle.
		return alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado();
	}
}
