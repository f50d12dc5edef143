/*
 * Hosts the common and day-trade variable-income statement as a Titular tab and a Dependentes tab.
 * The titular tab is a new PainelDadosRendaVariavel created directly with this panel as parent,
 * not that class's shared instance. The dependants tab is a list panel given the open declaration
 * through a weak reference. Each tab change pushes the notice, help ID, header and accessible name
 * chosen by selected index. The panel also registers as a demonstrativo listener and clears its
 * static placeholder panels when a declaration is about to close.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.event.KeyEvent;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelDadosRendaVariavelOpComunsDayTrade extends PainelComAbasAb implements DemonstrativoListener {
	
	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Demonstrativo de Apuração de Ganhos - Renda Variável - Operações Comuns e Day-Trade";
	/**
	 * Held statically, so these outlive any single panel instance until demonstrativoVaiFechar
	 * nulls them.
	 */
	private static DummyPanel dummyPanelTitular;
	private static DummyPanel dummyPanelDependente;
	private PainelDadosRendaVariavel painelAbaTitular;
	private PainelAbaRendaVariavelDependentesLista painelAbaDependente;
	/**
	 * A weak reference, so this panel does not by itself keep the declaration it was built for
	 * reachable.
	 */
	private WeakReference<DeclaracaoIRPF> weakDec;

	public PainelDadosRendaVariavelOpComunsDayTrade () {
		super ("/icones/png40px/RV_daytrade.png");
		configurarHelpID();
		getTabbedPane().setName("tabRendaVariavel");
		// Registration delivers the close notification handled in demonstrativoVaiFechar.
		ControladorGui.addDemonstrativoListener(this);
	}
	
	public PainelDadosRendaVariavelOpComunsDayTrade (String nomeAba) {
		this();
		// Builds as the no-argument constructor does, then selects the tab named by nomeAba.
		acionarAba(nomeAba, true);
	}

	@Override
	protected void montarAbas() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		weakDec = new WeakReference<DeclaracaoIRPF>(dec);

		// Created with the constructor rather than getInstancia, so the shared
		// PainelDadosRendaVariavel instance is neither used nor replaced here.
		this.painelAbaTitular = new PainelDadosRendaVariavel(this);
		this.painelAbaDependente = new PainelAbaRendaVariavelDependentesLista(this, weakDec.get());
		
		getTabbedPane().addTab ("Titular", this.painelAbaTitular);
		getTabbedPane().addTab ("Dependentes", this.painelAbaDependente);
		getTabbedPane().setMnemonicAt(0, KeyEvent.VK_U);
		getTabbedPane().setMnemonicAt(1, KeyEvent.VK_S);
	}

	@Override
	protected void tratarMudancaTabbedPane() {
		// First the notice, help ID and header go to ControladorGui. Then the accessible name
		// takes the same title as the header, and the platform help ID is set last.
		ControladorGui.alterarMensagemFicha(getMensagemAba(getTabbedPane().getSelectedIndex()));
		ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));
		ControladorGui.alterarCabecalhoFicha(getTituloPainel());
		getAccessibleContext().setAccessibleName(getTituloPainel());
		configurarHelpID();
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] {
			"Renda Variável - Ganhos Líquidos ou Perdas em Operações Comuns/Day-Trade - Titular", 
			"Renda Variável - Ganhos Líquidos ou Perdas em Operações Comuns/Day-Trade - Dependentes"};
	}

	@Override
	protected void configObservadores() {
		
	}
	
	private String getHelpIdAba(int indiceAba) {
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
		// Titles follow tab order, so selected index 0 or 1 picks the titular or the dependants
		// title.
		return getNomeAbas()[getTabbedPane().getSelectedIndex()];
	}

	@Override
	public String getMensagemTela() {
		// The notice shown when the screen opens is the titular's, whatever tab is selected.
		return getMensagemTitular();
	}	
	

	/**
	 * Configura o helpID conforme a aba selecionada
	 */
	private void configurarHelpID() {
		// Makes the same index-based choice as getHelpIdAba, but registers it with the platform
		// for this panel.
		if(getTabbedPane().getSelectedIndex() == 0){
			PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		} else {
			PlataformaPPGD.getPlataforma().setHelpID(this, this.painelAbaDependente.getButtonHelpID());
		}
	}
	
	private String getMensagemAba(int indiceAba) {
		// Index 0 gives the titular notice and any other index the dependants notice. Both methods
		// build identical HTML, with the calendar year taken from
		// ConstantesGlobais.EXERCICIO_ANTERIOR.
		if( indiceAba == 0) {
			return this.getMensagemTitular();
		} else {
			return this.getMensagemDependentes();
		}
	}
	
	@Override
	public boolean isTelaComMensagem() {
		return true;
	}
	

	private String getMensagemTitular() {
		String retorno = null;
		retorno = "<html>Este demonstrativo deve ser preenchido pelo contribuinte pessoa física, residente ou domiciliado no Brasil, "+
				"que durante o ano-calendário de "+ConstantesGlobais.EXERCICIO_ANTERIOR+" efetuou no Brasil:<br><br>" +
			"a) alienação de ações no mercado à vista em bolsa de valores;<br>" +
			"b) alienação de ouro, ativo financeiro, no mercado disponível ou à vista em bolsa de mercadorias, " +
			"    de futuro ou diretamente junto a instituições financeiras;<br>" +
			"c) operações nos mercados a termo, de opções e futuro, realizadas em bolsa de valores, " +
			"    de mercadorias e de futuros, com qualquer ativo.<br>"+
			"d) operações realizadas em mercados de liquidação futura, fora de bolsa, inclusive com opções flexíveis.</html>";
		return retorno;
	}

	private String getMensagemDependentes() {
		String retorno = null;
		retorno = "<html>Este demonstrativo deve ser preenchido pelo contribuinte pessoa física, residente ou domiciliado no Brasil, "+
				"que durante o ano-calendário de "+ConstantesGlobais.EXERCICIO_ANTERIOR+" efetuou no Brasil:<br><br>" +
			"a) alienação de ações no mercado à vista em bolsa de valores;<br>" +
			"b) alienação de ouro, ativo financeiro, no mercado disponível ou à vista em bolsa de mercadorias, " +
			"    de futuro ou diretamente junto a instituições financeiras;<br>" +
			"c) operações nos mercados a termo, de opções e futuro, realizadas em bolsa de valores, " +
			"    de mercadorias e de futuros, com qualquer ativo.<br>"+
			"d) operações realizadas em mercados de liquidação futura, fora de bolsa, inclusive com opções flexíveis.</html>";
		return retorno;
	}
	

	@Override
	public JComponent getDefaultFocus() {
		return getTabbedPane();
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
	
	/**
	 * Minimal PainelDemonstrativoAb that satisfies PainelAbaIf with no tab name and no parent
	 * panel. Its constructor is private, so only this class can create one.
	 */
	private static class DummyPanel extends PainelDemonstrativoAb implements PainelAbaIf{

		@Override
		public void aposCriarAbas() {
		}

		private static final long serialVersionUID = 1L;

		private DummyPanel() {
		}
		
		@Override
		public String getNomeAba() {
			return null;
		}

		@Override
		public PainelDemonstrativoIf getPainelPai() {
			return null;
		}
	}
	
	@Override
	public void demonstrativoAberto() {
		
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		// Clears both static placeholders and returns true so closing continues.
		dummyPanelTitular = null;
		dummyPanelDependente = null;
		return true;
	}

	@Override
	public void demonstrativoFechado() {
		
	}

	@Override
	public void demonstrativoSalvo() {
		
	}

	@Override
	public void mudouNumeroDemonstrativos() {
		
	}

	@Override
	public void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
		
	}

	@Override
	public void demonstrativoVaiGravar() {
		
	}

	@Override
	public void demonstrativoGravado() {
		
	}

	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}
}
