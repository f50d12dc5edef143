/*
 * Shows the titular's common and day-trade variable-income statement as twelve month tabs placed
 * on the left, each a PainelRendaVariavelMensal built in montarAbas. One shared instance lives in
 * a static field. getInstancia creates it on first use, and its overload also pushes an
 * ItemRendaVariavelDependente into every month. The demonstrativoVaiFechar callback clears that
 * field, so the next declaration gets a fresh panel. Before display, preExibir enables only the
 * months allowed for an exit (saída) or estate (espólio) declaration and moves the selection off a
 * disabled tab.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;
import serpro.ppgd.irpf.saida.Saida;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;

public class PainelDadosRendaVariavel extends PainelComAbasAb implements PainelAbaIf, DemonstrativoListener {
	
	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Demonstrativo de Apuração de Ganhos - Renda Variável - Operações Comuns e Day-Trade";
	/**
	 * Shared instance returned by getInstancia. It stays set until demonstrativoVaiFechar nulls
	 * it, and panels built directly with the constructor are not tracked here.
	 */
	private static PainelDadosRendaVariavel instancia;
	/**
	 * Parent demonstrativo panel given at construction and returned unchanged by getPainelPai.
	 */
	private PainelDemonstrativoIf painelPai;
	/**
	 * Month panels are assigned only in montarAbas. setItem dereferences all twelve, so montarAbas
	 * must have run before it is called.
	 */
	private PainelRendaVariavelMensal janeiro;
	private PainelRendaVariavelMensal fevereiro;
	private PainelRendaVariavelMensal marco;
	private PainelRendaVariavelMensal abril;
	private PainelRendaVariavelMensal maio;
	private PainelRendaVariavelMensal junho;
	private PainelRendaVariavelMensal julho;
	private PainelRendaVariavelMensal agosto;
	private PainelRendaVariavelMensal setembro;
	private PainelRendaVariavelMensal outubro;
	private PainelRendaVariavelMensal novembro;
	private PainelRendaVariavelMensal dezembro;

	private PainelRendaVariavelMensal[] meses = { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro};
	
	public PainelDadosRendaVariavel(PainelDemonstrativoIf painelPai) {
		super ("/icones/png40px/RV_daytrade.png");
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		this.painelPai = painelPai;
		getTabbedPane().setTabPlacement(SwingConstants.LEFT);
		// Registering with ControladorGui delivers the close notification that resets the shared
		// instance.
		ControladorGui.addDemonstrativoListener(this);
	}
	
	public static PainelDadosRendaVariavel getInstancia(PainelDemonstrativoIf painelPai) {
		// Lazy creation uses painelPai only on the first call after a reset. Later calls return
		// the existing panel and ignore the argument.
		if (instancia == null) 
			instancia = new PainelDadosRendaVariavel(painelPai);
		
		return instancia;
	}

	// Reaproveita a instancia existente, apenas trocando o item exibido nos meses
	public static PainelDadosRendaVariavel getInstancia(PainelDemonstrativoIf painelPai, ItemRendaVariavelDependente item) {
		if (instancia == null) {
			instancia = getInstancia(painelPai);
		}
		// Runs on every call, whether the instance was just built or reused, so the given item
		// replaces whatever item the twelve months showed before.
		instancia.setItem(item);
		return instancia;
	}

	@Override
	protected void montarAbas() {
		// Months are created and added as tabs in calendar order, so tab index i (0 to 11) is
		// month i+1. The month arithmetic in preExibir relies on this order.
		this.janeiro =  new PainelRendaVariavelMensal(this, "Janeiro");
		this.fevereiro =  new PainelRendaVariavelMensal(this, "Fevereiro");
		this.marco =  new PainelRendaVariavelMensal(this, "Março");
		this.abril =  new PainelRendaVariavelMensal(this, "Abril");
		this.maio =  new PainelRendaVariavelMensal(this, "Maio");
		this.junho =  new PainelRendaVariavelMensal(this, "Junho");
		this.julho =  new PainelRendaVariavelMensal(this, "Julho");
		this.agosto =  new PainelRendaVariavelMensal(this, "Agosto");
		this.setembro =  new PainelRendaVariavelMensal(this, "Setembro");
		this.outubro =  new PainelRendaVariavelMensal(this, "Outubro");
		this.novembro =  new PainelRendaVariavelMensal(this, "Novembro");
		this.dezembro =  new PainelRendaVariavelMensal(this, "Dezembro");
		
		getTabbedPane().addTab (this.janeiro.getNomeAba(), this.janeiro);
		getTabbedPane().addTab (this.fevereiro.getNomeAba(), this.fevereiro);
		getTabbedPane().addTab (this.marco.getNomeAba(), this.marco);
		getTabbedPane().addTab (this.abril.getNomeAba(), this.abril);
		getTabbedPane().addTab (this.maio.getNomeAba(), this.maio);
		getTabbedPane().addTab (this.junho.getNomeAba(), this.junho);
		getTabbedPane().addTab (this.julho.getNomeAba(), this.julho);
		getTabbedPane().addTab (this.agosto.getNomeAba(), this.agosto);
		getTabbedPane().addTab (this.setembro.getNomeAba(), this.setembro);
		getTabbedPane().addTab (this.outubro.getNomeAba(), this.outubro);
		getTabbedPane().addTab (this.novembro.getNomeAba(), this.novembro);
		getTabbedPane().addTab (this.dezembro.getNomeAba(), this.dezembro);
	}

	@Override
	protected void tratarMudancaTabbedPane() {
		// All month tabs share one title, so switching months leaves the header text unchanged.
		ControladorGui.alterarCabecalhoFicha(getTituloPainel());
	}

	@Override
	protected String[] definirNomeAbas() {
		String[] abas = new String[12];
		// Gives all twelve tabs the same title; getTituloPainel reads only position 0.
		for (int i=0; i < abas.length; i++) abas[i] = "Renda Variável - Operações Comuns/Day-Trade";
		return abas;
	}

	@Override
	protected void configObservadores() {
		
	}
	
	@Override
	public String getTituloPainel() {
		return getNomeAbas()[0];
	}
			

	@Override
	public String getMensagemTela() {
		String retorno = null;
		// The calendar year in this HTML notice comes from ConstantesGlobais.EXERCICIO_ANTERIOR
		// each time the method is called.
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
	public boolean isTelaComMensagem() {
		return true;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public void preExibir() {
		// For an exit declaration, months after the month the taxpayer became non-resident are
		// disabled.
		if (ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isSaida()) {
			final Saida saida = IRPFFacade.getInstancia().getSaida();

			// An empty date falls back to "12", which enables all months. For example, if getMes
			// yields 5, tabs 0 to 4 (January to May) are enabled and June to December are
			// disabled.
			String mesCondicaoNaoResidente = saida.getDtCondicaoNaoResidente().isVazio() ? "12" : saida.getDtCondicaoNaoResidente().getMes();
			for (int i=0; i < 12; i++) {
				getTabbedPane().setEnabledAt(i,i<=(Integer.valueOf(mesCondicaoNaoResidente)-1));
			}
		} else if (ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isEspolio()) {
			// For an estate declaration, enabling is deferred to the Swing event queue. It
			// therefore runs after preExibir returns, and the synchronous selection check at the
			// end still sees the previous tab states.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					final Espolio espolio = IRPFFacade.getInstancia().getEspolio();
					
					final Data dtLimite = espolio.obterDataLimiteParaCalculos();
					String mesDecisaoJudicial = dtLimite.getMes();						
					// Months are restricted only when a limit date exists and the
					// goods-to-inventory option is not marked. Otherwise all twelve tabs are
					// enabled.
					if (!dtLimite.isVazio() && !IRPFFacade.getInstancia().getDeclaracao().getEspolio().isBensInventariarMarcado()) {
						boolean editavel;
						for (int i=0; i < 12; i++) {
							editavel =
								(!mesDecisaoJudicial.isEmpty() && (i < Integer.valueOf(mesDecisaoJudicial))); 
							getTabbedPane().setEnabledAt(i,editavel);
						}
					} else {
						for (int i=0; i < 12; i++) {
							getTabbedPane().setEnabledAt(i,true);
						}
					}
					// Repeated inside the deferred task because the tab states it checks are only
					// set here.
					if (!getTabbedPane().isEnabledAt(getTabbedPane().getSelectedIndex())) {
						getTabbedPane().setSelectedIndex(obterIndicePrimeiraAbaHabilitada());
					}
				}
			});
		}		 
		 // Moves the selection when the current tab is disabled. This covers the exit branch,
		 // whose tab states were set synchronously above.
		 if (!getTabbedPane().isEnabledAt(getTabbedPane().getSelectedIndex())) {
			 getTabbedPane().setSelectedIndex(obterIndicePrimeiraAbaHabilitada());
		 }
	}
	
	private int obterIndicePrimeiraAbaHabilitada() {
		// Scans in month order and returns the first enabled index. If no tab is enabled it
		// returns 0, which is itself disabled.
		int retorno = 0;
		for (int i=0; i < 12; i++) {
			if (getTabbedPane().isEnabledAt(i)) {
				retorno = i;
				break;
			}
		}
		return retorno;
	}

	@Override
	public void aposCriarAbas() {
		
	}

	@Override
	public String getNomeAba() {
		// The enclosing PainelDadosRendaVariavelOpComunsDayTrade adds this panel under the same
		// literal "Titular".
		return "Titular";
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	public PainelRendaVariavelMensal[] getMeses() {

		return meses;
	}
		
	public void setItem(ItemRendaVariavelDependente item) {
		// Each month receives the same item instance; all month fields must already be set by
		// montarAbas.
		this.janeiro.setItem(item);
		this.fevereiro.setItem(item);
		this.marco.setItem(item);
		this.abril.setItem(item);
		this.maio.setItem(item);
		this.junho.setItem(item);
		this.julho.setItem(item);
		this.agosto.setItem(item);
		this.setembro.setItem(item);
		this.outubro.setItem(item);
		this.novembro.setItem(item);
		this.dezembro.setItem(item);
	}

	@Override
	public void demonstrativoAberto() {
		
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		// Dropping the shared instance lets getInstancia build a new panel for the next
		// declaration; returning true lets the close go ahead.
		instancia = null;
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
}
