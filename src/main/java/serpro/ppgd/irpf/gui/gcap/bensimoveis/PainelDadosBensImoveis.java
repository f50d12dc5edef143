/*
 * Assembles an eight-tab screen for viewing and editing one AlienacaoBemImovel. Each tab panel is
 * built with this screen as its argument, and all of them read the same disposal object held in a
 * field. The constructor runs in a fixed order: build the tabs, set the help topic, select
 * Identificação, compute which tabs are enabled, attach observers that recompute enablement when
 * sale or acquisition values change, and finally show a warning if the disposal asks for it. On
 * each tab switch the header and help topic are updated and only the newly selected tab is
 * refreshed. Tab positions 0 to 7 are hard-coded in several methods and must match the addTab
 * order.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis;

import java.awt.event.KeyEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.adquirente.PainelAbaListaAdquirente;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao.PainelAbaApuracaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao.PainelAbaAquisicaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo.PainelAbaCalculoImpostoBemImovel;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.consolidacao.PainelAbaConsolidacao;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.identificacao.PainelAbaIdentificacaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao.PainelAbaOperacaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.perguntas.PainelAbaPerguntas;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Observador;

public class PainelDadosBensImoveis extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;
	private static String TITULO = "Visualizar Bem Imóvel";
	
	// Paineis de aba
	private PainelAbaIdentificacaoBemImovel painelAbaIdentificacao;
	private PainelAbaAquisicaoBemImovel painelAbaAquisicao;
	private PainelAbaListaAdquirente painelAbaAdquirente;
	private PainelAbaOperacaoBemImovel painelAbaOperacaoBemImovel;
	private PainelAbaPerguntas painelAbaPerguntas;
	private PainelAbaApuracaoBemImovel painelAbaApuracaoBemImovel;
	private PainelAbaCalculoImpostoBemImovel painelAbaCalculoImpostoBemImovel;
	private PainelAbaConsolidacao painelAbaConsolidacao;
	
	/**
	 * Disposal passed to the constructor; it is also handed to the superclass, and read by the
	 * enablement checks, the observers, the warning and the subtitle.
	 */
	private AlienacaoBemImovel alienacaoBemImovel;
	
	
	public PainelDadosBensImoveis(AlienacaoBemImovel alienacaoBemImovel) {
		super(alienacaoBemImovel);
		this.alienacaoBemImovel = alienacaoBemImovel;

		// The tabs must exist before acionarAba, tratarHabilitacaoAbas and configurarHelpID run,
		// since those address tabs by name or by selected index.
		this.montarAbas();

		configurarHelpID();

		acionarAba("Identificação", true);

		// Atualiza habilitação de abas
		tratarHabilitacaoAbas();
		// Configura observadores que atualiza habilitação de abas
		configObservadoresHabilitacaoDeAbas();
		
		// Runs last, so the warning is shown only after the tabs, enablement and observers are all
		// set up.
		exibirMensagemValorecebidoAnoAnterior();
	}

	/**
	 * Recomputes tab enablement; it is called once from the constructor and again on each
	 * notification from the observers registered in configObservadoresHabilitacaoDeAbas.
	 */
	protected void tratarHabilitacaoAbas() {
		this.tratarHabilitacaoAbaAdquirentes();
		// Métodos para demais abas
		this.tratarHabilitacaoAbaPerguntas();
		
	}
	
	/**
	 * Método para habilitar e desablitar aba de adquirentes.
	 */
	public void tratarHabilitacaoAbaAdquirentes() {
		PainelAbaListaAdquirente painelAbaAdquirente = this.painelAbaAdquirente;
		// Habilita / desabilita aba de Adquirentes
		setEnabledAbaPorNome("Adquirentes", this.alienacaoBemImovel.isAdquirenteRequerido());
	}
	
	/**
	 * Método para desabilitar aba de perguntas quando todas as respostas estão vazias.
	 */
	private void tratarHabilitacaoAbaPerguntas() {
		// The tab is disabled only when all five answers are empty. For example, if getMP252 holds
		// a value, the expression is false, nothing is called, and the tab keeps its current
		// enabled state; this method never re-enables it.
		boolean deveDesabilitarPerguntas = this.alienacaoBemImovel.getBemGrandeValor().isVazio()
				&& this.alienacaoBemImovel.getPerguntas().getImovelResidencial().isVazio()
				&& this.alienacaoBemImovel.getPerguntas().getMP252().isVazio()
				&& this.alienacaoBemImovel.getPerguntas().getOutraAlienacao().isVazio()
				&& this.alienacaoBemImovel.getPerguntas().getPropriedadeOutroImovel().isVazio();

		if (deveDesabilitarPerguntas) {
			setEnabledAbaPorNome("Perguntas", false);
		}
	}

	
	/**
	 * The addTab order, not the construction order, fixes each tab's index: Perguntas is created
	 * after Apuração but sits at index 4, and Apuração at 5.
	 */
	protected void montarAbas() {
		painelAbaIdentificacao = new PainelAbaIdentificacaoBemImovel(this);
		painelAbaAquisicao = new PainelAbaAquisicaoBemImovel(this);
		painelAbaAdquirente = new PainelAbaListaAdquirente(this);
		painelAbaOperacaoBemImovel = new PainelAbaOperacaoBemImovel(this); 
		painelAbaApuracaoBemImovel = new PainelAbaApuracaoBemImovel(this); 
		painelAbaPerguntas = new PainelAbaPerguntas(this);
		painelAbaCalculoImpostoBemImovel = new PainelAbaCalculoImpostoBemImovel(this);
		painelAbaConsolidacao = new PainelAbaConsolidacao(this);

		getTabbedPane().addTab("Identificação", painelAbaIdentificacao);
		getTabbedPane().addTab("Aquisição", painelAbaAquisicao);
		getTabbedPane().addTab("Adquirentes", painelAbaAdquirente); 
		getTabbedPane().addTab("Operação", painelAbaOperacaoBemImovel);
		getTabbedPane().addTab("Perguntas", painelAbaPerguntas);
		getTabbedPane().addTab("Apuração", painelAbaApuracaoBemImovel);
		getTabbedPane().addTab("Cálculo do Imposto", painelAbaCalculoImpostoBemImovel);
		getTabbedPane().addTab("Consolidação", painelAbaConsolidacao);

		// Mnemonic indices follow the addTab order, e.g. index 4 is Perguntas with VK_G and index
		// 7 is Consolidação with VK_L; reordering tabs requires updating these lines too.
		getTabbedPane().setMnemonicAt(0, KeyEvent.VK_I);
		getTabbedPane().setMnemonicAt(1, KeyEvent.VK_Q);
		getTabbedPane().setMnemonicAt(2, KeyEvent.VK_U);
		getTabbedPane().setMnemonicAt(3, KeyEvent.VK_E);
		getTabbedPane().setMnemonicAt(4, KeyEvent.VK_G);
		getTabbedPane().setMnemonicAt(5, KeyEvent.VK_R);
		getTabbedPane().setMnemonicAt(6, KeyEvent.VK_S);
		getTabbedPane().setMnemonicAt(7, KeyEvent.VK_L);
	}
	
	/**
	 * Runs on a tab change: the header gets the fixed panel title, and the help topic comes from
	 * getHelpIdAba for the selected index.
	 */
	protected void tratarMudancaTabbedPane(){
		ControladorGui.alterarCabecalhoFicha(getTituloPainel());
		ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));

		// Index 1 is Aquisição, 3 Operação, 4 Perguntas, 5 Apuração, 6 Cálculo do Imposto and 7
		// Consolidação; indexes 0 and 2 have no refresh step, so Identificação and Adquirentes are
		// shown as they are.
		if (getTabbedPane().getSelectedIndex() == 1) {
			painelAbaAquisicao.atualizaSubPainelAquisicao();
		}
		if (getTabbedPane().getSelectedIndex() == 3) {
			painelAbaOperacaoBemImovel.exibirPaineis();
		}
		if (getTabbedPane().getSelectedIndex() == 4) {
			painelAbaPerguntas.tratarExibicaoPerguntas();
		}
		if (getTabbedPane().getSelectedIndex() == 5) {
			painelAbaApuracaoBemImovel.atualizaSubPainelApuracao();
		}
		if (getTabbedPane().getSelectedIndex() == 6) {
			painelAbaCalculoImpostoBemImovel.atualizaSubPainelCalculoImposto();
		}
		if (getTabbedPane().getSelectedIndex() == 7) {
			painelAbaConsolidacao.atualizaSubPainelConsolidacao();
		}
		
		// Registers the selected tab's help topic with the platform after the refresh; this is the
		// same step the constructor performs once.
		configurarHelpID();
	}

	/**
	 * One observer instance is added to thirteen fields: sale and acquisition dates, values and
	 * costs in reais and dollars, dollar quotations and brokerage. A change in any of them reruns
	 * the full enablement check.
	 */
	public void configObservadoresHabilitacaoDeAbas() {
		
		Observador lObsHabilitacaoAbas = new Observador() {
			// Source, property and old and new values are ignored; every notification triggers the
			// same recomputation.
			public void notifica(Object origem, String propriedade, Object valorAntigo, Object valorNovo) {
				tratarHabilitacaoAbas();
			}
		};
		
		alienacaoBemImovel.getDataAlienacao().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getAquisicao().getDataAquisicao().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getAquisicao().getCustoAquisicao().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getBemImovel().getAquisicao().getCotacaoDolarDataAquisicao().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalDolar().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemMEDolar().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalReal().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getValorAlienacao().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getCotacaoDolarDataAlienacao().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getValorAlienacaoDolar().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getValorCorretagemDolar().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoTornaOrigemMNDolar().addObservador(lObsHabilitacaoAbas);
		alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoTornaOrigemMEDolar().addObservador(lObsHabilitacaoAbas);
	}

	private void exibirMensagemValorecebidoAnoAnterior() {
		// Shows the warning keyed infoValorRecebidoAnosAnteriores only when the disposal reports
		// it should; this is checked once, at construction.
		if (this.alienacaoBemImovel.deveExibirMensagemValorecebidoAnoAnterior()) {
			GuiUtil.mostrarAviso("infoValorRecebidoAnosAnteriores");
		}
		
	}	
	
	protected String[] definirNomeAbas() {
		return new String[] {"Identificação", "Aquisição", "Adquirentes", "Operação", "Perguntas", "Apuração", "Consolidação"};
	}
	
	protected void configObservadores() {
	}
	
	/**
	 * Fixed title written to the header on every tab change.
	 */
	public String getTituloPainel() {
		return TITULO;
	}
	
	public String getHelpID(){
		return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel";
	}
	
	/**
	 * Maps the selected index to a help path; any index other than 0 to 6, including 7 and -1 when
	 * no tab is selected, falls through to the Consolidação path.
	 */
	private void configurarHelpID(){
		if(getTabbedPane().getSelectedIndex() == 0){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel");
		} else if(getTabbedPane().getSelectedIndex() == 1){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Identificação");
		} else if(getTabbedPane().getSelectedIndex() == 2){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Adquirentes");
		} else if(getTabbedPane().getSelectedIndex() == 3){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Operação");
		} else if(getTabbedPane().getSelectedIndex() == 4){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Perguntas");
		} else if(getTabbedPane().getSelectedIndex() == 5){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Apuração");
		} else if(getTabbedPane().getSelectedIndex() == 6){
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Cálculo do Imposto");
		} else{
			PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Consolidação");
		}
		
	}
	
	/**
	 * Mirrors the mapping in configurarHelpID as a return value; indexes outside 0 to 7 return an
	 * empty string. Both methods must change together when tabs move.
	 */
	private String getHelpIdAba(int indiceAba) {
		
		if(indiceAba == 0){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel";
		} else if(indiceAba == 1){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Identificação";
		} else if(indiceAba == 2){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Adquirentes";
		} else if(indiceAba == 3){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Operação";
		} else if(indiceAba == 4){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Perguntas";
		} else if(indiceAba == 5){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Apuração";
		} else if(indiceAba == 6){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Cálculo do Imposto";
		} else if(indiceAba == 7){
			return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Consolidação";
		}else {
			return "";
		}
	}
	
	public boolean isTelaComVoltar(){
		return true;
	}
	
	/**
	 * Returns to the list panel of real-estate disposals.
	 */
	public void executaVoltar(){
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS);
	}
	
	public boolean isTelaComSubtitulo(){
		return true;
	}
	
	@Override
	public String getSubtitulo(){
		// The subtitle is the property's specification text without formatting.
		return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();
	}

	/**
	 * @return the painelAbaAquisicao
	 */
	public PainelAbaAquisicaoBemImovel getPainelAbaAquisicao() {
		// Exposes the Aquisição tab to other code; it is null until montarAbas has run, which the
		// constructor does first.
		return painelAbaAquisicao;
	}


}
