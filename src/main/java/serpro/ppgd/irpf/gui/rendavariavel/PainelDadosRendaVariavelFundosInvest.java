/*
 * Hosts the real-estate or agro-industrial fund (FII/Fiagro) statement as two tabs, Titular and
 * Dependentes. montarAbas takes the declaration currently open in ControladorGui, holds it through
 * a weak reference and hands it to the dependants list panel. On each tab change, the header, the
 * help ID sent to ControladorGui and the platform help ID are all derived from the selected index.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.event.KeyEvent;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelComAbasAb;

public class PainelDadosRendaVariavelFundosInvest extends PainelComAbasAb {
	
	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Operações em FII ou Fiagro";
	private PainelAbaRendaVariavelFundosInvestTitular painelAbaTitular;
	private PainelAbaRendaVariavelFundosInvestDependentesLista painelAbaDependente;
	/**
	 * A weak reference, so this panel does not by itself keep the declaration that was open when
	 * the tabs were built reachable.
	 */
	private WeakReference<DeclaracaoIRPF> weakDec;

	public PainelDadosRendaVariavelFundosInvest () {
		super ("/icones/png40px/RV_invimob.png");
		configurarHelpID();
		getTabbedPane().setName("tabRendaVariavelFundosInvest");
	}
	
	public PainelDadosRendaVariavelFundosInvest (String nomeAba) {
		this();
		// Builds the panel as the no-argument constructor does, then selects the tab named by
		// nomeAba.
		acionarAba(nomeAba, true);
	}

	@Override
	protected void montarAbas() {
		final DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		weakDec = new WeakReference<DeclaracaoIRPF>(dec);

		this.painelAbaTitular = new PainelAbaRendaVariavelFundosInvestTitular(this);
		this.painelAbaDependente = new PainelAbaRendaVariavelFundosInvestDependentesLista(this, weakDec.get());
		
		getTabbedPane().addTab ("Titular", this.painelAbaTitular);
		getTabbedPane().addTab ("Dependentes", this.painelAbaDependente);
		// Keyboard mnemonics U and S select the Titular and Dependentes tabs.
		getTabbedPane().setMnemonicAt(0, KeyEvent.VK_U);
		getTabbedPane().setMnemonicAt(1, KeyEvent.VK_S);
	}

	@Override
	protected void tratarMudancaTabbedPane() {
		ControladorGui.alterarCabecalhoFicha(getTituloPainel());
		ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));
		configurarHelpID();
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] {
			"Fundos de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais - Titular", 
			"Fundos de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais - Dependentes"};
	}

	@Override
	protected void configObservadores() {
		
	}
	
	private String getHelpIdAba(int indiceAba) {
		// Index 0 is the titular tab with the fixed help ID; any other index defers to the
		// dependants panel's button help ID.
		if( indiceAba == 0) {
			return HELP_ID;
		} else {
			return this.painelAbaDependente.getButtonHelpID();
		}

	}
	
	/**
	 * Retorna o título desta tela.
	 * @return String - título da tela.
	 */
	public String getTituloPainel() {
		// Tab names follow tab order, so selected index 0 or 1 picks the titular or the dependants
		// title.
		return getNomeAbas()[getTabbedPane().getSelectedIndex()];
	}


	/**
	 * Configura o helpID conforme a aba selecionada
	 */
	private void configurarHelpID() {
		// Makes the same choice as getHelpIdAba, but registers the result with the platform for
		// this panel instead of sending it to ControladorGui.
		if(getTabbedPane().getSelectedIndex() == 0){
			PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		} else {
			PlataformaPPGD.getPlataforma().setHelpID(this, this.painelAbaDependente.getButtonHelpID());
		}
	}


	@Override
	public JComponent getDefaultFocus() {
		return getTabbedPane();
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}	

	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}
}
