/*
 * Edits one installment of a sale of real property paid in foreign currency, in a Swing form whose
 * editors are bound straight to the fields of a ParcelaAlienacaoBem, so typed values and computed
 * results live in the same model objects. The constructor keeps a copy of the installment, builds
 * the components, binds them and sets which reduction rows are visible from the sale's
 * enquadramento. Focus loss on the received-value and exchange-rate editors starts a background
 * poll that re-runs that visibility update on the event thread. Voltar stops on the first
 * error-level pendency, may ask a one-time small-value question, drops blank installments and
 * returns to the parent panel; Cancelar restores the copy instead.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Overrides PainelDemonstrativoAb hooks: the isTelaCom methods return true for subtitle, Voltar
 * and Cancelar, and executaVoltar and executaCancelar hold what those two actions do to the model
 * and the navigation.
 */
public class PainelParcelaExteriorNacionalDetalhe extends PainelDemonstrativoAb {
	private static final long serialVersionUID = 1L;
	/**
	 * TITULO is what getTituloPainel returns; HELP_ID is registered with the platform for this
	 * panel in the constructor and is also what getHelpID returns, so both paths give the same
	 * help entry.
	 */
	public static final String
		TITULO = "Bens Imóveis - Cálculo do Imposto - Parcela da Alienação a Prazo",
		HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";

	/**
	 * The installment being edited. The editors write into its fields as the user types, so
	 * changes reach the model before Voltar or Cancelar is chosen.
	 */
	private ParcelaAlienacaoBem parcela = null;
	/**
	 * Value returned by parcela.obterCopia() before any editor is bound; executaCancelar passes it
	 * to parcela.restaurar to put the installment back as it was when the panel opened.
	 */
	private ParcelaAlienacaoBem parcelaAnterior = null;
	/**
	 * The sale that owns the installment; it supplies the enquadramento for the reduction rows,
	 * the permuta-with-torna switch, the small-value state and the collection of installments that
	 * gets cleaned of blank records.
	 */
	private AlienacaoBemImovel alienacaoBemImovel;
	/**
	 * Panel that ControladorGui.acionarPainel returns to on both Voltar and Cancelar.
	 */
	private PainelDemonstrativoIf painelPai;
	/**
	 * List panel of installments; only executaVoltar refreshes its UI and table model, Cancelar
	 * does not touch it.
	 */
	private PainelCalculoImpostoAPrazoExterior painelLista;
	/**
	 * Keeps the small-value question in executaVoltar to at most one time per panel instance, even
	 * when the user presses Voltar again after an error.
	 */
	private boolean mostrouMensagemPequenoValor;
	private JEditValor edtAliquotaMedia;
	private JEditValor edtCotacaoDolar;
	private JEditValor edtCustoAquisicaoProporcional;
	private JEditValor edtCustoCorretagem;
	private JEditData edtDataRecebimentoUltimaParcela;
	private JEditValor edtGanhoCapital2;
	private JEditValor edtGanhoCapital3;
	private JEditValor edtGanhoCapital4;
	private JEditValor edtGanhoCapital5;
	private JEditValor edtGanhoCapitalProporcionalReal;
	private JEditValor edtImpostoDevido;
	private JEditValor edtImpostoDevido2;
	private JEditValor edtImpostoPago;
	private JEditValor edtImpostoPagoExterior;
	private JEditValor edtPercentualAplicacaoOutroImovel;
	private JEditValor edtPercentualBemPequenoValor;
	private JEditValor edtPercentualLei11196FR1;
	private JEditValor edtPercentualLei11196FR2;
	private JEditValor edtPercentualLei7713;
	private JEditValor edtPercentualUnicoImovel;
	private JEditValor edtValorAplicacaoOutroImovel;
	private JEditValor edtValorBemPequenoValor;
	private JEditValor edtValorInformadoAplicacaoOutroImovel;
	private JEditValor edtValorLei11196FR1;
	private JEditValor edtValorLei11196FR2;
	private JEditValor edtValorLei7713;
	private JEditValor edtValorLiquidoAlienacaoDolar;
	private JEditValor edtValorLiquidoAlienacaoReal;
	private JEditValor edtValorRecebido;
	private JEditValor edtValorUnicoImovel;
	private JEditAlfa grpUltimaParcela;
	private JLabel jLabel10;
	private JLabel jLabel12;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel2;
	private JLabel jLabel20;
	private JLabel jLabel21;
	private JLabel jLabel22;
	private JLabel jLabel23;
	private JLabel jLabel24;
	private JLabel jLabel25;
	private JLabel jLabel26;
	private JLabel jLabel27;
	private JLabel jLabel28;
	private JLabel jLabel29;
	private JLabel jLabel30;
	private JLabel jLabel31;
	private JLabel jLabel32;
	private JLabel jLabel33;
	private JLabel jLabel34;
	private JLabel jLabel35;
	private JLabel jLabel36;
	private JLabel jLabel37;
	private JLabel jLabel38;
	private JLabel jLabel39;
	private JLabel jLabel4;
	private JLabel jLabel40;
	private JLabel jLabel41;
	private JLabel jLabel42;
	private JLabel jLabel43;
	private JLabel jLabel44;
	private JLabel jLabel49;
	private JLabel jLabel5;
	private JLabel jLabel50;
	private JLabel jLabel8;
	private JPanel jPanel1;
	private JLabel lblCustoAquisicaoProporcional;
	private JLabel lblCustoAquisicaoProporcional2;
	private JLabel lblPercentualAplicacaoOutroImovel;
	private JLabel lblPercentualAplicacaoOutroImovel2;
	private JLabel lblPercentualBemPequenoValor;
	private JLabel lblPercentualBemPequenoValor2;
	private JLabel lblPercentualUnicoImovel;
	private JLabel lblPercentualUnicoImovel2;
	private JLabel lblTitulo;
	private JLabel lblValorAplicacaoOutroImovel;
	private JLabel lblValorAplicacaoOutroImovel2;
	private JLabel lblValorBemPequenoValor;
	private JLabel lblValorBemPequenoValor2;
	private JLabel lblValorInformadoAplicacaoOutroImovel;
	private JLabel lblValorInformadoAplicacaoOutroImovel2;
	private JLabel lblValorLiquidoRecebidoDolar;
	private JLabel lblValorLiquidoRecebidoDolar2;
	private JLabel lblValorLiquidoRecebidoReal;
	private JLabel lblValorLiquidoRecebidoReal2;
	private JLabel lblValorRecebido;
	private JLabel lblValorRecebido2;
	private JLabel lblValorUnicoImovel;
	private JLabel lblValorUnicoImovel2;

	/**
	 * Creates new form PainelParcelaExteriorNacionalDetalhe
	 */
	public PainelParcelaExteriorNacionalDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista, 
			AlienacaoBemImovel alienacaoBemImovel, ParcelaAlienacaoBem parcela, boolean itemNovo) {

		// Fields are set before initComponents and associarInformacao because associarInformacao
		// reads parcela and alienacaoBemImovel to bind the editors and choose the visible rows.
		this.painelPai = painelPai;
		this.alienacaoBemImovel = alienacaoBemImovel;
		this.parcela = parcela;
		// Taken before associarInformacao binds the editors, so the copy holds the installment's
		// state from before this panel changed anything.
		this.parcelaAnterior = parcela.obterCopia();
		this.painelLista = painelLista;
		
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
				
		// Must run before associarInformacao: every editor and label field is null until created
		// here, and binding or setting visibility on them first would throw NullPointerException.
		initComponents();
		associarInformacao();
		
		// Only these two editors get the poll, because the non-last-installment exit test in
		// DelayedSetter waits for exactly these two model values. The cast assumes
		// getComponenteEditor returns a JTextField; any other component type fails here with
		// ClassCastException.
		adicionarDelayedSetter((JTextField) edtValorRecebido.getComponenteEditor());
		adicionarDelayedSetter((JTextField) edtCotacaoDolar.getComponenteEditor());
		
		// Starts the panel with the small-value question not yet asked, so the first Voltar that
		// meets the other conditions will ask it.
		this.mostrouMensagemPequenoValor = false;
	}
	
	/**
	 * Hooks a focus listener that, every time the field loses focus, starts a new background
	 * thread running DelayedSetter with flagUltimaParcela false; repeated focus changes each start
	 * their own thread, and each ends in one visibility refresh.
	 */
	private void adicionarDelayedSetter(JTextField campo){
		campo.addFocusListener(new FocusAdapter(){		
			@Override
			public void focusLost(FocusEvent e) {
				// The poll runs off the event thread so its one-second sleeps do not freeze the
				// form; the work that touches components is handed back through
				// SwingUtilities.invokeLater in run().
				new Thread(new DelayedSetter(PainelParcelaExteriorNacionalDetalhe.this, false)).start();
			}
		});
	}

	/**
	 * Inner class that waits, by polling the installment, for a condition chosen by
	 * flagUltimaParcela and then schedules atualizarApresentacaoReducao on the event thread.
	 * Within this file it is only built with the flag false, from adicionarDelayedSetter.
	 */
	class DelayedSetter implements Runnable {

		/**
		 * Panel whose installment is polled and whose visibility update is run at the end; passed
		 * in explicitly although the inner class could also reach the enclosing instance.
		 */
		private PainelParcelaExteriorNacionalDetalhe painel;
		/**
		 * Selects the exit test: true compares the ultimaParcela checks with isUltimaParcela,
		 * false waits for both the received value and the exchange rate to be non-empty.
		 */
		private boolean flagUltimaParcela;
		
		public DelayedSetter(PainelParcelaExteriorNacionalDetalhe painel, boolean flagUltimaParcela) {
			this.painel = painel;
			this.flagUltimaParcela = flagUltimaParcela;
		}

		@Override
		public void run() {

			// The counter starts at 1 and is pre-incremented after each sleep, so with tentativas
			// = 3 the loop runs at most three times: passes give 2, 3, then 4 > 3 sets sair. Worst
			// case is about three seconds of sleeping; if the condition holds on the first pass it
			// ends after about one second.
			int tentativaAtual = 1;
			int tentativas = 3;
			int milisegundos = 1000;
			boolean sair = false;
			
			while(!sair){
				// Every pass sleeps before testing, so even a condition already true costs one
				// second. Any exception from sleep, interruption included, is swallowed and the
				// loop simply goes on.
				try{Thread.sleep(milisegundos);} catch(Exception e) {}
				// Reaching the attempt limit sets sair but does not skip the test below; the last
				// pass still checks, though the loop ends either way.
				if(++tentativaAtual>tentativas) sair = true;
				
				// Both branches only decide when to stop waiting; whether the condition was met or
				// the attempts ran out, control falls through to the same refresh after the loop.
				if(flagUltimaParcela){
					if( painel.ultimaParcelaSimMarcado() && painel.getParcelaAlienacao().isUltimaParcela() ||
						painel.ultimaParcelaNaoMarcado() && !painel.getParcelaAlienacao().isUltimaParcela()){
						sair = true;
					}	
				}else{
					// Leaves early only when both the foreign-currency received value and the
					// exchange rate hold content; if either stays empty the thread waits the full
					// three passes.
					if(!painel.getParcelaAlienacao().getValorRecebidoDolar().isVazio() &&
					   !painel.getParcelaAlienacao().getCotacaoDolar().isVazio()){
						sair = true;
					}
				}
			}
			// Component visibility is changed only on the Swing event thread, so the refresh is
			// queued with invokeLater instead of being called from this background thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					painel.atualizarApresentacaoReducao();
				}
			});
		}
	}

	/**
	 * Chooses one enquadramento for the sale and passes it to the three row-visibility methods,
	 * which each set their rows shown or hidden explicitly, so calling this again after the
	 * installment changes brings the form in line. Called on construction and after each
	 * DelayedSetter poll.
	 */
	public void atualizarApresentacaoReducao( ) {
		
		// Vai buscar o enquadramento inicial, se a parcela informada não for a última (ainda tem parcelas, logo não houve alteração).
		// Caso contrátio, vai buscar o enquadramento final das reduções (inicial + parcela + última parcela).
		int enquadramento = 0;
		
		// A non-last installment uses the sale's initial enquadramento; when the installment is
		// marked as the last one the final enquadramento is used instead, so flipping the
		// last-installment answer can change which reduction rows appear.
		if(!parcela.isUltimaParcela()){
			enquadramento = alienacaoBemImovel.obterEnquadramentoInicial();
		}else{
			enquadramento = alienacaoBemImovel.obterEnquadramentoFinal();
		}
		
		// The three calls are independent: each tests the same value against its own constants.
		// For example ENQUADRAMENTO_UNICO_IMOVEL shows only the único-imóvel rows,
		// ENQUADRAMENTO_NENHUM shows only the aplicação-em-outro-imóvel rows, and a value matching
		// none of the tested constants hides all three groups.
		mostrarCamposReducaoAplicacaoOutroImovel(enquadramento);
		mostrarCamposReducaoUnicoImovel(enquadramento);
		mostrarCamposReducaoImovelPequenoValor(enquadramento);
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	/**
	 * Switches four label texts and the cost editor's binding between the permuta-with-torna case
	 * and the plain sale case. It overrides the texts set in initComponents, so it must run after
	 * them, and it is the only place edtCustoAquisicaoProporcional gets bound.
	 */
	private void configurarPermutaComTorna() {

		// With torna the received, net and cost rows are relabelled for the torna amount and the
		// cost editor shows the torna's proportional acquisition cost from the parcel.
		if (alienacaoBemImovel.isPermutaComTorna()) {
			// The red asterisk inside the HTML marks the field as required, the same convention
			// the other required labels use in initComponents.
			lblValorRecebido.setText("<html>Valor da torna <font color=red>*</font></html>");
			lblValorLiquidoRecebidoDolar.setText("<html>Valor líquido da torna</html>");
			lblValorLiquidoRecebidoReal.setText("<html>Valor líquido da torna</html>");
			lblCustoAquisicaoProporcional.setText("<html>Custo de aquisição da torna</html>");
			// The cost editor is bound to a different parcel field per case, so which value the
			// user sees depends on isPermutaComTorna at the time associarInformacao runs.
			edtCustoAquisicaoProporcional.setInformacao(parcela.getCustoAquisicaoTornaProporcionalOrigemNacionalReal());
		} else {
			// Without torna the labels return to the received-value wording and the cost editor
			// shows the ordinary proportional acquisition cost.
			lblValorRecebido.setText("<html>Valor Recebido <font color=red>*</font></html>");
			lblValorLiquidoRecebidoDolar.setText("<html>Valor Líquido Recebido</html>");
			lblValorLiquidoRecebidoReal.setText("<html>Valor Líquido Recebido</html>");
			lblCustoAquisicaoProporcional.setText("<html>Custo de Aquisicão</html>");
			edtCustoAquisicaoProporcional
					.setInformacao(parcela.getCustoAquisicaoProporcionalOrigemNacionalReal());

		}
	}

	/**
	 * Shows the percent and value rows of this reduction for ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL
	 * and also for ENQUADRAMENTO_NENHUM; any other enquadramento hides them. The user-entered
	 * amount row is decided separately below.
	 */
	private void mostrarCamposReducaoAplicacaoOutroImovel(int enquadramento) {
		boolean exibir = false;

		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL || enquadramento == CadeiaReducoes.ENQUADRAMENTO_NENHUM) {
			exibir = true;
			// mostrar os campos do quadro IV
		}
		
		// The row for the amount the user reports as applied in another property does not depend
		// on the enquadramento: it appears only when the sale's questions say the value was partly
		// reapplied and criticarLei180Dias also returns true; if either is false all three of its
		// components are hidden.
		if(alienacaoBemImovel.getPerguntas().isValorReaplicadoParcialmente() &&
		   alienacaoBemImovel.criticarLei180Dias()){
			lblValorInformadoAplicacaoOutroImovel.setVisible(true);
			lblValorInformadoAplicacaoOutroImovel2.setVisible(true);
			edtValorInformadoAplicacaoOutroImovel.setVisible(true);
		}else{
			lblValorInformadoAplicacaoOutroImovel.setVisible(false);
			lblValorInformadoAplicacaoOutroImovel2.setVisible(false);
			edtValorInformadoAplicacaoOutroImovel.setVisible(false);
		}

		// The same flag drives both rows of this reduction, the percent row and the value row,
		// each with its description label, unit label and editor, so they always appear or vanish
		// together.
		lblPercentualAplicacaoOutroImovel.setVisible(exibir);
		lblPercentualAplicacaoOutroImovel2.setVisible(exibir);
		edtPercentualAplicacaoOutroImovel.setVisible(exibir);
		lblValorAplicacaoOutroImovel.setVisible(exibir);
		lblValorAplicacaoOutroImovel2.setVisible(exibir);
		edtValorAplicacaoOutroImovel.setVisible(exibir);
	}

	/**
	 * Shows the percent and value rows of the único-imóvel reduction only when the enquadramento
	 * is ENQUADRAMENTO_UNICO_IMOVEL; every other value, ENQUADRAMENTO_NENHUM included, hides them.
	 */
	private void mostrarCamposReducaoUnicoImovel(int enquadramento) {
		boolean exibir = false;

		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL) {
			exibir = true;
			// mostrar os campos do quadro III
		}

		// Visibility is set both ways on every call rather than only turned on, so an earlier call
		// that showed these rows is undone when the enquadramento changes.
		lblPercentualUnicoImovel.setVisible(exibir);
		lblPercentualUnicoImovel2.setVisible(exibir);
		edtPercentualUnicoImovel.setVisible(exibir);
		lblValorUnicoImovel.setVisible(exibir);
		lblValorUnicoImovel2.setVisible(exibir);
		edtValorUnicoImovel.setVisible(exibir);
	}

	/**
	 * Shows the percent and value rows of the bem-de-pequeno-valor reduction only when the
	 * enquadramento is ENQUADRAMENTO_BEM_PEQUENO_VALOR; any other value hides them.
	 */
	private void mostrarCamposReducaoImovelPequenoValor(int enquadramento) {
		boolean exibir = false;

		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR) {
			exibir = true;
			// mostrar os campos do quadro II
		}

		// Because GroupLayout leaves out invisible components when it lays out, hiding these six
		// components also closes the space their two rows would take in the form.
		lblPercentualBemPequenoValor.setVisible(exibir);
		lblPercentualBemPequenoValor2.setVisible(exibir);
		edtPercentualBemPequenoValor.setVisible(exibir);
		lblValorBemPequenoValor.setVisible(exibir);
		lblValorBemPequenoValor2.setVisible(exibir);
		edtValorBemPequenoValor.setVisible(exibir);
	}

	/**
	 * Faz as associações das informações dos Editores da tela com a parcela.
	 */
	private void associarInformacao() {
		// The last-installment answer is shown through an alphanumeric view of the parcel's
		// logical field built by IRPFUtil.getLogicoAsAlfa with the texts "Sim" and "Não", so the
		// choice made here ends up in parcela.getUltimaParcela().
		grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(), "Sim", "Não", true));

		// Binds each editor to its parcel field in the order the rows appear on screen; input
		// fields and computed results use the same setInformacao call, so computed values show
		// whatever the parcel currently holds.
		edtDataRecebimentoUltimaParcela.setInformacao(parcela.getDataRecebimento());
		edtValorRecebido.setInformacao(parcela.getValorRecebidoDolar());
		edtCustoCorretagem.setInformacao(parcela.getCustoCorretagemDolar());
		edtValorLiquidoAlienacaoDolar.setInformacao(parcela.getValorLiquidoAlienacaoDolar());
		edtCotacaoDolar.setInformacao(parcela.getCotacaoDolar());
		edtValorLiquidoAlienacaoReal.setInformacao(parcela.getValorLiquidoAlienacaoReal());
		// This editor is bound even when its row is hidden by
		// mostrarCamposReducaoAplicacaoOutroImovel; hiding only changes what is shown, not the
		// binding.
		edtValorInformadoAplicacaoOutroImovel.setInformacao(parcela.getValorInformadoReducaoAplicacaoOutroImovelMN());
		// From here to the tax rows are the chained results and reductions: each ganho de capital
		// result is shown after the percent and value of the reduction placed before it on screen,
		// down to ganho de capital resultado 5.
		edtGanhoCapitalProporcionalReal.setInformacao(parcela.getGanhoCapital1ProporcionalOrigemNacionalReal());
		edtPercentualLei7713.setInformacao(parcela.getPercentualReducaoLei7713MN());
		edtValorLei7713.setInformacao(parcela.getValorReducaoLei7713MN());
		edtGanhoCapital2.setInformacao(parcela.getGanhoCapital2ProporcionalMN());
		edtPercentualLei11196FR1.setInformacao(parcela.getPercentualReducaoLei11196FR1MN());
		edtValorLei11196FR1.setInformacao(parcela.getValorReducaoLei11196FR1MN());
		edtGanhoCapital3.setInformacao(parcela.getGanhoCapital3ProporcionalMN());
		edtPercentualLei11196FR2.setInformacao(parcela.getPercentualReducaoLei11196FR2MN());
		edtValorLei11196FR2.setInformacao(parcela.getValorReducaoLei11196FR2MN());
		edtGanhoCapital4.setInformacao(parcela.getGanhoCapital4ProporcionalMN());
		edtPercentualAplicacaoOutroImovel.setInformacao(parcela.getPercentualReducaoAplicacaoOutroImovelMN());
		edtValorAplicacaoOutroImovel.setInformacao(parcela.getValorReducaoAplicacaoOutroImovelMN());
		edtPercentualUnicoImovel.setInformacao(parcela.getPercentualReducaoUnicoImovelMN());
		edtValorUnicoImovel.setInformacao(parcela.getValorReducaoUnicoImovelMN());
		edtPercentualBemPequenoValor.setInformacao(parcela.getPercentualReducaoBemPequenoValorMN());
		edtValorBemPequenoValor.setInformacao(parcela.getValorReducaoBemPequenoValorMN());
		edtGanhoCapital5.setInformacao(parcela.getGanhoCapital5ProporcionalMN());
		// The closing tax rows: average rate, tax due, tax paid abroad that can be offset, tax due
		// in Brazil and tax paid.
		edtAliquotaMedia.setInformacao(parcela.getAliquotaMedia());
		edtImpostoDevido.setInformacao(parcela.getImpostoDevido());
		edtImpostoPagoExterior.setInformacao(parcela.getImpostoPagoExterior());
		edtImpostoDevido2.setInformacao(parcela.getImpostoDevido2());
		edtImpostoPago.setInformacao(parcela.getImpostoPago());
		
		// Runs after the bindings above; it binds the one editor not bound in this list, the
		// proportional acquisition cost, and sets the labels that depend on permuta with torna.
		configurarPermutaComTorna();
		// Run last, once every editor is bound, so the first layout of the form already has the
		// right reduction rows shown or hidden.
		atualizarApresentacaoReducao();
	}

	/**
	 * Retorna o Help ID do painel.
	 */
	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		// The subtitle is the unformatted especificacao of the property being sold, so the heading
		// names the property the installment belongs to.
		return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();
	}
	
	@Override
	public JComponent getDefaultFocus() {
		// Initial focus goes to the last-installment answer, the first row of the form.
		return grpUltimaParcela;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public boolean isTelaComCancelar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		// Checks the whole installment and looks only for the first pendency of severity ERRO;
		// pendencies of other severities do not keep the user on this panel.
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(this.parcela);
		Pendencia erro = null;
		for (Pendencia pendencia : pendencias) {
			if(pendencia.getSeveridade() == ValidadorDefault.ERRO) {
				erro = pendencia; 
				break;
			}
		}
		
		// With an error the message is shown and the method returns without navigating, so the
		// user stays on the form with the installment as typed; nothing is cleaned or refreshed on
		// this path.
		if(erro != null){
			GuiUtil.mostrarErro(null, erro.getMsg());
		}else{

			// The small-value question is asked only when all five hold: not yet asked on this
			// panel, the sale's bemGrandeValor still empty, the sale says the question can be
			// answered per installment abroad, and both the received value and the exchange rate
			// of this installment are filled in.
			if( !mostrouMensagemPequenoValor &&
				alienacaoBemImovel.getBemGrandeValor().isVazio() &&
				alienacaoBemImovel.podeResponderPerguntaPequenoValorNoExteriorPorParcelas() &&
				!parcela.getValorRecebidoDolar().isVazio() && 
				!parcela.getCotacaoDolar().isVazio()){
				
				// Builds the month/year text from the sale date as the month, a slash and the
				// year, e.g. month M and year Y give "M/Y"; it is the first argument of the
				// confirmation message.
				String mesAno = alienacaoBemImovel.getDataAlienacao().getMes()+"/"+alienacaoBemImovel.getDataAlienacao().getAno(); 
				// The message key and the three argument strings are passed as they are to
				// GuiUtil.mostrarConfirma; a confirming answer records SIM in the sale's
				// bemGrandeValor.
				if (GuiUtil.mostrarConfirma("perguntaBemPequenoValorSemhtml", new String[]{mesAno,"35.000,00","perguntas"}) ) {
					alienacaoBemImovel.getBemGrandeValor().setConteudo(Logico.SIM);
				} else {
					// A negative answer records NAO and then shows the warning keyed
					// impostoDevidoZeroPorBemPequenoValor.
					alienacaoBemImovel.getBemGrandeValor().setConteudo(Logico.NAO);
					GuiUtil.mostrarAviso("impostoDevidoZeroPorBemPequenoValor");
				}
				// Set only after an answer is stored, so the question is not repeated by a later
				// Voltar on this same panel.
				mostrouMensagemPequenoValor = true;
			}
			// Blank installments are dropped before the list panel refreshes, so the refreshed
			// list works on the cleaned collection. The order below is refresh list UI, switch to
			// the parent panel, then rebuild the table model.
			alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
			this.painelLista.atualizarUI();
			ControladorGui.acionarPainel(this.painelPai);
			this.painelLista.atualizarTableModel();
		}
	}

	@Override
	public void executaCancelar() {
		// Puts back the state copied when the panel opened, then removes installments that the
		// collection treats as blank, and returns to the parent panel without refreshing the list
		// panel.
		parcela.restaurar(parcelaAnterior);
		alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		ControladorGui.acionarPainel(this.painelPai);
	}
	
	/**
	 * Reads the model, not the radio component: it reports whether the installment itself is
	 * marked as last, which is what DelayedSetter polls.
	 */
	public boolean ultimaParcelaSimMarcado(){
		return parcela.isUltimaParcela();
	}
	
	/**
	 * Exact negation of ultimaParcelaSimMarcado, also read from the installment rather than from
	 * the editor.
	 */
	public boolean ultimaParcelaNaoMarcado(){
		return !parcela.isUltimaParcela();
	}
	
	/**
	 * Gives DelayedSetter access to the edited installment for its polling tests.
	 */
	public ParcelaAlienacaoBem getParcelaAlienacao(){
		return parcela;
	}

	/**
	 * Builds every component, sets label texts, unit captions and underline borders, lays the rows
	 * out in jPanel1 with GroupLayout, sets accessible names and then places the title above
	 * jPanel1. It only creates and arranges components; binding to the model is left to
	 * associarInformacao.
	 */
	private void initComponents() {

      // All labels and editors are created before any layout code because GroupLayout groups
      // reference the component fields directly and would receive null otherwise.
      jPanel1 = new JPanel();
      jLabel8 = new JLabel();
      edtDataRecebimentoUltimaParcela = new JEditData();
      jLabel5 = new JLabel();
      lblValorRecebido = new JLabel();
      edtValorRecebido = new JEditValor();
      lblValorRecebido2 = new JLabel();
      jLabel2 = new JLabel();
      jLabel10 = new JLabel();
      edtCustoCorretagem = new JEditValor();
      lblValorLiquidoRecebidoDolar2 = new JLabel();
      lblValorLiquidoRecebidoDolar = new JLabel();
      edtValorLiquidoAlienacaoDolar = new JEditValor();
      jLabel4 = new JLabel();
      jLabel12 = new JLabel();
      edtCotacaoDolar = new JEditValor();
      lblValorLiquidoRecebidoReal2 = new JLabel();
      lblValorLiquidoRecebidoReal = new JLabel();
      edtValorLiquidoAlienacaoReal = new JEditValor();
      lblCustoAquisicaoProporcional2 = new JLabel();
      lblCustoAquisicaoProporcional = new JLabel();
      edtCustoAquisicaoProporcional = new JEditValor();
      edtGanhoCapitalProporcionalReal = new JEditValor();
      jLabel15 = new JLabel();
      jLabel16 = new JLabel();
      jLabel17 = new JLabel();
      edtAliquotaMedia = new JEditValor();
      jLabel18 = new JLabel();
      jLabel19 = new JLabel();
      edtImpostoDevido = new JEditValor();
      jLabel20 = new JLabel();
      jLabel25 = new JLabel();
      edtImpostoPago = new JEditValor();
      jLabel26 = new JLabel();
      lblValorInformadoAplicacaoOutroImovel = new JLabel();
      lblValorInformadoAplicacaoOutroImovel2 = new JLabel();
      edtValorInformadoAplicacaoOutroImovel = new JEditValor();
      lblPercentualBemPequenoValor2 = new JLabel();
      edtPercentualBemPequenoValor = new JEditValor();
      lblPercentualAplicacaoOutroImovel = new JLabel();
      edtValorUnicoImovel = new JEditValor();
      jLabel27 = new JLabel();
      lblPercentualBemPequenoValor = new JLabel();
      edtValorLei11196FR2 = new JEditValor();
      lblValorUnicoImovel = new JLabel();
      lblValorUnicoImovel2 = new JLabel();
      lblPercentualUnicoImovel2 = new JLabel();
      edtPercentualUnicoImovel = new JEditValor();
      lblValorBemPequenoValor = new JLabel();
      lblValorBemPequenoValor2 = new JLabel();
      edtGanhoCapital4 = new JEditValor();
      edtPercentualAplicacaoOutroImovel = new JEditValor();
      lblPercentualAplicacaoOutroImovel2 = new JLabel();
      jLabel28 = new JLabel();
      edtValorLei11196FR1 = new JEditValor();
      jLabel21 = new JLabel();
      jLabel22 = new JLabel();
      edtPercentualLei11196FR1 = new JEditValor();
      jLabel49 = new JLabel();
      jLabel50 = new JLabel();
      edtGanhoCapital5 = new JEditValor();
      edtValorBemPequenoValor = new JEditValor();
      jLabel29 = new JLabel();
      lblPercentualUnicoImovel = new JLabel();
      lblValorAplicacaoOutroImovel2 = new JLabel();
      edtValorAplicacaoOutroImovel = new JEditValor();
      lblValorAplicacaoOutroImovel = new JLabel();
      jLabel38 = new JLabel();
      edtValorLei7713 = new JEditValor();
      edtGanhoCapital2 = new JEditValor();
      jLabel37 = new JLabel();
      jLabel34 = new JLabel();
      jLabel36 = new JLabel();
      jLabel35 = new JLabel();
      jLabel33 = new JLabel();
      edtPercentualLei7713 = new JEditValor();
      jLabel32 = new JLabel();
      jLabel31 = new JLabel();
      jLabel30 = new JLabel();
      edtPercentualLei11196FR2 = new JEditValor();
      jLabel24 = new JLabel();
      jLabel23 = new JLabel();
      edtGanhoCapital3 = new JEditValor();
      jLabel39 = new JLabel();
      jLabel40 = new JLabel();
      jLabel41 = new JLabel();
      edtImpostoDevido2 = new JEditValor();
      jLabel42 = new JLabel();
      edtImpostoPagoExterior = new JEditValor();
      jLabel43 = new JLabel();
      jLabel44 = new JLabel();
      grpUltimaParcela = new JEditAlfa();
      lblTitulo = new JLabel();

      // The inner panel that holds all the rows gets a solid background and a thin line border,
      // setting it apart from the outer panel that holds the title.
      jPanel1.setBackground(new Color(255, 255, 255));
      jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

      // Labels with the red asterisk in their HTML mark required inputs: the payment date, the
      // last-installment answer, the received value and the exchange rate.
      jLabel8.setText("<html>Data de Recebimento da Parcela:<font color=red>*</font></html>");

      jLabel5.setText("<html>Esta é a última parcela? <font color=red>*</font></html>");

      // Description labels get a one-pixel bottom matte border, which draws a light rule under
      // each row caption; the same border is repeated on the other row captions below.
      lblValorRecebido.setText("<html>Valor Recebido <font color=red>*</font></html>");
      lblValorRecebido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      // Unit captions sit between the description and the editor: "(XX$)" on the rows entered in
      // foreign currency, "(R$)" on the rows in reais and "(%)" on the percent rows.
      lblValorRecebido2.setHorizontalAlignment(SwingConstants.CENTER);
      lblValorRecebido2.setText("(XX$)");

      jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel2.setText("(XX$)");

      jLabel10.setText("Custo de Corretagem");
      jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblValorLiquidoRecebidoDolar2.setHorizontalAlignment(SwingConstants.CENTER);
      lblValorLiquidoRecebidoDolar2.setText("(XX$)");

      lblValorLiquidoRecebidoDolar.setText("Valor Líquido Recebido");
      lblValorLiquidoRecebidoDolar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel4.setText("(R$)");

      // The exchange-rate label is required and its value, with the received value, is what the
      // focus-lost poll waits for before refreshing the reduction rows.
      jLabel12.setText("<html>Cotação da Moeda Estrangeira na Data do Recebimento da Parcela <font color=red>*</font></html>");
      jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblValorLiquidoRecebidoReal2.setHorizontalAlignment(SwingConstants.CENTER);
      lblValorLiquidoRecebidoReal2.setText("(R$)");

      lblValorLiquidoRecebidoReal.setText("Valor Líquido Recebido");
      lblValorLiquidoRecebidoReal.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblCustoAquisicaoProporcional2.setHorizontalAlignment(SwingConstants.CENTER);
      lblCustoAquisicaoProporcional2.setText("(R$)");

      // Default texts here are replaced by configurarPermutaComTorna for the received, net and
      // cost labels, so editing these strings alone does not change what the user sees.
      lblCustoAquisicaoProporcional.setText("Custo de Aquisição Proporcional");
      lblCustoAquisicaoProporcional.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel15.setText("(R$)");

      jLabel16.setText("Ganho de Capital");
      jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel17.setText("Alíquota Média");
      jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel18.setText("(%)");

      // The tax rows use right-aligned unit captions, while the rows above use centered ones.
      jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel19.setText("(R$)");

      jLabel20.setText("Imposto Devido");
      jLabel20.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel25.setText("(R$)");

      jLabel26.setText("Imposto Pago no Brasil");
      jLabel26.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      // This row, its unit caption and its editor are hidden or shown together by
      // mostrarCamposReducaoAplicacaoOutroImovel according to the reapplication answer, not the
      // enquadramento.
      lblValorInformadoAplicacaoOutroImovel.setText("Valor da parcela aplicado em outro imóvel");
      lblValorInformadoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblValorInformadoAplicacaoOutroImovel2.setHorizontalAlignment(SwingConstants.CENTER);
      lblValorInformadoAplicacaoOutroImovel2.setText("(R$)");

      lblPercentualBemPequenoValor2.setHorizontalAlignment(SwingConstants.CENTER);
      lblPercentualBemPequenoValor2.setText("(%)");

      // Captions of the reduction rows that can be hidden keep the lbl prefix, and each is paired
      // with a lbl...2 unit caption, so the visibility methods can switch the whole row by name.
      lblPercentualAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
      lblPercentualAplicacaoOutroImovel.setText("Percentual de redução - Aplicação em outro imóvel");
      lblPercentualAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel27.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel27.setText("(R$)");

      lblPercentualBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
      lblPercentualBemPequenoValor.setText("Percentual de redução - Bem de pequeno valor");
      lblPercentualBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblValorUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
      lblValorUnicoImovel.setText("Valor de redução - Único imóvel");
      lblValorUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblValorUnicoImovel2.setHorizontalAlignment(SwingConstants.CENTER);
      lblValorUnicoImovel2.setText("(R$)");

      lblPercentualUnicoImovel2.setHorizontalAlignment(SwingConstants.CENTER);
      lblPercentualUnicoImovel2.setText("(%)");

      lblValorBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
      lblValorBemPequenoValor.setText("Valor de redução - Bem de pequeno valor");
      lblValorBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblValorBemPequenoValor2.setHorizontalAlignment(SwingConstants.CENTER);
      lblValorBemPequenoValor2.setText("(R$)");

      lblPercentualAplicacaoOutroImovel2.setHorizontalAlignment(SwingConstants.CENTER);
      lblPercentualAplicacaoOutroImovel2.setText("(%)");

      jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel28.setText("(R$)");

      jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel21.setText("(R$)");

      // Reduction and result captions carry the legal reference in the text itself; the matching
      // editors receive the same wording as their accessible names further down.
      jLabel22.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel22.setText("Valor de redução lei nº 11.196, de 2005 - FR1");
      jLabel22.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel49.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel49.setText("Ganho de capital - Resultado 5");
      jLabel49.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel50.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel50.setText("(R$)");

      jLabel29.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel29.setText("Ganho de capital - Resultado 4");
      jLabel29.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblPercentualUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
      lblPercentualUnicoImovel.setText("Percentual de redução - Único imóvel");
      lblPercentualUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      lblValorAplicacaoOutroImovel2.setHorizontalAlignment(SwingConstants.CENTER);
      lblValorAplicacaoOutroImovel2.setText("(R$)");

      lblValorAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
      lblValorAplicacaoOutroImovel.setText("Valor de redução - Aplicação em outro imóvel");
      lblValorAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel38.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel38.setText("Ganho de capital - Resultado 2");
      jLabel38.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel37.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel37.setText("(R$)");

      jLabel34.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel34.setText("Percentual de redução (lei nº 7.713, de 1988)");
      jLabel34.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel36.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel36.setText("(%)");

      jLabel35.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel35.setText("Percentual de redução (lei nº 11.196, de 2005 - FR1)");
      jLabel35.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel33.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel33.setText("(%)");

      jLabel32.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel32.setText("Valor de redução lei nº 7.713, de 1988");
      jLabel32.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel31.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel31.setText("(R$)");

      jLabel30.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel30.setText("Valor de redução lei nº 11.196, de 2005 - FR2");
      jLabel30.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel24.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel24.setText("(%)");

      jLabel23.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel23.setText("Percentual de redução (lei n º 11.196, de 2005 - FR2)");
      jLabel23.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel39.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel39.setText("Ganho de capital - Resultado 3");
      jLabel39.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel40.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel40.setText("(R$)");

      jLabel41.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel41.setText("(R$)");

      jLabel42.setText("Imposto Devido no Brasil");
      jLabel42.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      jLabel43.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel43.setText("(R$)");

      jLabel44.setText("Imposto Pago no Exterior Passível de Compensação");
      jLabel44.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

      // Horizontal layout: each row is a sequence of caption, unit caption and editor, and rows
      // that share a column align their unit captions and editors in parallel groups. The top
      // fields have a fixed width of 146 pixels and the reduction rows 144, with unit captions of
      // 36 or 38.
      GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      // The first row keeps the last-installment answer and the payment date together on the left;
      // its container gap can grow without limit, so extra width goes to the right of the date
      // field.
      jPanel1Layout.setHorizontalGroup(
         jPanel1Layout.createParallelGroup(Alignment.LEADING)
         .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(jPanel1Layout.createSequentialGroup()
                  .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addGap(2, 2, 2)
                  .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .addGroup(jPanel1Layout.createSequentialGroup()
                  .addComponent(lblValorRecebido)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(lblValorRecebido2)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                     .addComponent(jLabel12, Alignment.LEADING)
                     .addComponent(lblValorLiquidoRecebidoReal, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(lblValorLiquidoRecebidoReal2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                  .addGap(158, 158, 158))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                     .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(lblValorLiquidoRecebidoDolar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addGap(6, 6, 6)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblValorLiquidoRecebidoDolar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                     .addComponent(jLabel16, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(lblCustoAquisicaoProporcional, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapitalProporcionalReal, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblCustoAquisicaoProporcional2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addComponent(lblValorInformadoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(lblValorInformadoAplicacaoOutroImovel2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(edtValorInformadoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGap(0, 0, Short.MAX_VALUE)
                  .addComponent(edtValorLiquidoAlienacaoReal, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                     .addComponent(jLabel20, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jLabel17, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtAliquotaMedia, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                     .addComponent(jLabel38, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jLabel35, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel36, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addComponent(jLabel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(jLabel21, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                     .addComponent(jLabel39, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel24, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addComponent(jLabel30, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(jLabel27, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                     .addComponent(jLabel29, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(lblPercentualAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(lblPercentualUnicoImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(lblValorAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(lblPercentualBemPequenoValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(lblValorUnicoImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(lblPercentualBemPequenoValor2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtPercentualBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblValorUnicoImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtValorUnicoImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(lblPercentualUnicoImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtPercentualUnicoImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblValorAplicacaoOutroImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtValorAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(lblPercentualAplicacaoOutroImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtPercentualAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addComponent(lblValorBemPequenoValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(lblValorBemPequenoValor2, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(edtValorBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addComponent(jLabel49, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(jLabel50, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
               .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                     .addComponent(jLabel32, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jLabel34, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel33, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                     .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel31, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(edtValorLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
               .addGroup(jPanel1Layout.createSequentialGroup()
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                     .addComponent(jLabel44, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                     .addComponent(jLabel42, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                     .addComponent(jLabel43, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                     .addComponent(jLabel41, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                     .addComponent(edtImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                     .addComponent(edtImpostoDevido2, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)))))
      );
      // Vertical layout: one baseline-aligned parallel group per row, stacked top to bottom in
      // screen order, from the last-installment and date row through the values, the reduction and
      // result chain, and the tax rows, ending in a container gap that can grow so spare height
      // collects below the last row.
      jPanel1Layout.setVerticalGroup(
         jPanel1Layout.createParallelGroup(Alignment.LEADING)
         .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
               .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel5, Alignment.LEADING)
               .addGroup(Alignment.LEADING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(jLabel8)
                  .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblValorRecebido2)
               .addComponent(lblValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel2)
               .addComponent(jLabel10))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblValorLiquidoRecebidoDolar2)
               .addComponent(lblValorLiquidoRecebidoDolar))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel4)
               .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtValorLiquidoAlienacaoReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblValorLiquidoRecebidoReal2)
               .addComponent(lblValorLiquidoRecebidoReal))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtValorInformadoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblValorInformadoAplicacaoOutroImovel2)
               .addComponent(lblValorInformadoAplicacaoOutroImovel))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblCustoAquisicaoProporcional2)
               .addComponent(lblCustoAquisicaoProporcional))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtGanhoCapitalProporcionalReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel15)
               .addComponent(jLabel16))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel34)
               .addComponent(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel33))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel32)
               .addComponent(edtValorLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel31))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel38)
               .addComponent(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel37))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel35)
               .addComponent(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel36))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel22)
               .addComponent(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel21))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel39)
               .addComponent(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel40))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel23)
               .addComponent(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel24))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel30)
               .addComponent(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel27))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel29)
               .addComponent(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel28))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(lblPercentualAplicacaoOutroImovel)
               .addComponent(edtPercentualAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblPercentualAplicacaoOutroImovel2))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(lblValorAplicacaoOutroImovel)
               .addComponent(edtValorAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblValorAplicacaoOutroImovel2))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(lblPercentualUnicoImovel)
               .addComponent(edtPercentualUnicoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblPercentualUnicoImovel2))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(lblValorUnicoImovel)
               .addComponent(edtValorUnicoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblValorUnicoImovel2))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(lblPercentualBemPequenoValor)
               .addComponent(edtPercentualBemPequenoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblPercentualBemPequenoValor2))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(lblValorBemPequenoValor)
               .addComponent(edtValorBemPequenoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(lblValorBemPequenoValor2))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(jLabel49)
               .addComponent(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel50))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtAliquotaMedia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel18)
               .addComponent(jLabel17))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel19)
               .addComponent(jLabel20))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel43)
               .addComponent(jLabel44))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtImpostoDevido2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel41)
               .addComponent(jLabel42))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel25)
               .addComponent(jLabel26))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      // Accessible names repeat the visible caption and add the unit, because the unit captions
      // are separate labels that a screen reader would not read together with the editor.
      edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Parcela");
      edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleDescription("");
      edtValorRecebido.getAccessibleContext().setAccessibleName("Valor Recebido em Moeda Estrangeira");
      edtValorRecebido.getAccessibleContext().setAccessibleDescription("");
      edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem em Moeda Estrangeira");
      edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
      edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleName("Valor Líquido Recebido em Moeda Estrangeira");
      edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleDescription("");
      edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação do Dólar na Data do Recebimento da Parcela em reais");
      edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
      edtValorLiquidoAlienacaoReal.getAccessibleContext().setAccessibleName("Valor Líquido Recebido em reais");
      edtValorLiquidoAlienacaoReal.getAccessibleContext().setAccessibleDescription("");
      edtCustoAquisicaoProporcional.getAccessibleContext().setAccessibleName("Custo de Aquisição Proporcional em reais");
      edtCustoAquisicaoProporcional.getAccessibleContext().setAccessibleDescription("");
      edtGanhoCapitalProporcionalReal.getAccessibleContext().setAccessibleName("Ganho de Capital em reais");
      edtGanhoCapitalProporcionalReal.getAccessibleContext().setAccessibleDescription("");
      edtAliquotaMedia.getAccessibleContext().setAccessibleName("Alíquota Média");
      edtAliquotaMedia.getAccessibleContext().setAccessibleDescription("");
      edtImpostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido em reais");
      edtImpostoDevido.getAccessibleContext().setAccessibleDescription("");
      edtImpostoPago.getAccessibleContext().setAccessibleName("Imposto Pago no Brasil em reais");
      edtImpostoPago.getAccessibleContext().setAccessibleDescription("");
      edtValorInformadoAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Valor da parcela aplicado em outro imóvel em reais");
      edtValorInformadoAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
      edtPercentualBemPequenoValor.getAccessibleContext().setAccessibleName("Percentual de redução - Bem de pequeno valor");
      edtPercentualBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
      edtValorUnicoImovel.getAccessibleContext().setAccessibleName("Valor de redução - Único imóvel em reais");
      edtValorUnicoImovel.getAccessibleContext().setAccessibleDescription("");
      edtValorLei11196FR2.getAccessibleContext().setAccessibleName("Valor de redução lei nº 11.196, de 2005 - FR2 em reais");
      edtValorLei11196FR2.getAccessibleContext().setAccessibleDescription("");
      edtPercentualUnicoImovel.getAccessibleContext().setAccessibleName("Percentual de redução - Único imóvel");
      edtPercentualUnicoImovel.getAccessibleContext().setAccessibleDescription("");
      edtGanhoCapital4.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 4 em reais");
      edtGanhoCapital4.getAccessibleContext().setAccessibleDescription("");
      edtPercentualAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Percentual de redução - Aplicação em outro imóvel");
      edtPercentualAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
      edtValorLei11196FR1.getAccessibleContext().setAccessibleName("Valor de redução lei nº 11.196, de 2005 - FR1 em reais");
      edtValorLei11196FR1.getAccessibleContext().setAccessibleDescription("");
      edtPercentualLei11196FR1.getAccessibleContext().setAccessibleName("Percentual de redução (lei nº 11.196, de 2005 - FR1)");
      edtPercentualLei11196FR1.getAccessibleContext().setAccessibleDescription("");
      edtGanhoCapital5.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 5 em reais");
      edtGanhoCapital5.getAccessibleContext().setAccessibleDescription("");
      edtValorBemPequenoValor.getAccessibleContext().setAccessibleName("Valor de redução - Bem de pequeno valor em reais");
      edtValorBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
      edtValorAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Valor de redução - Aplicação em outro imóvel em reais");
      edtValorAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
      edtValorLei7713.getAccessibleContext().setAccessibleName("Valor de redução lei nº 7.713, de 1988 em reais");
      edtValorLei7713.getAccessibleContext().setAccessibleDescription("");
      edtGanhoCapital2.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 2 em reais");
      edtGanhoCapital2.getAccessibleContext().setAccessibleDescription("");
      edtPercentualLei7713.getAccessibleContext().setAccessibleName("Percentual de redução (lei nº 7.713, de 1988)");
      edtPercentualLei7713.getAccessibleContext().setAccessibleDescription("");
      edtPercentualLei11196FR2.getAccessibleContext().setAccessibleName("Percentual de redução (lei n º 11.196, de 2005 - FR2)");
      edtPercentualLei11196FR2.getAccessibleContext().setAccessibleDescription("");
      edtGanhoCapital3.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 3 em reais");
      edtGanhoCapital3.getAccessibleContext().setAccessibleDescription("");
      edtImpostoDevido2.getAccessibleContext().setAccessibleName("Imposto Devido no Brasil em reais");
      edtImpostoDevido2.getAccessibleContext().setAccessibleDescription("");
      edtImpostoPagoExterior.getAccessibleContext().setAccessibleName("Imposto Pago no Exterior Passível de Compensação  em reais");
      edtImpostoPagoExterior.getAccessibleContext().setAccessibleDescription("");
      grpUltimaParcela.getAccessibleContext().setAccessibleName("Esta é a última parcela? ");

      // The title is a centered bold label set to the fixed text "Dados da Parcela", drawn above
      // the bordered panel.
      lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 15));
      lblTitulo.setForeground(new Color(107, 151, 9));
      lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
      lblTitulo.setText("Dados da Parcela");

      // Outer layout of this panel: title and jPanel1 stretch across the full width between
      // container gaps, the title above; only jPanel1 can take extra height.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(Alignment.LEADING)
               .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(lblTitulo)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
      );
   }
}
