/*
 * Shows and edits one instalment of a real-estate sale paid over time, with amounts received in US
 * dollars, the exchange rate, a chain of gain reductions and the resulting tax in reais. The
 * constructor first snapshots the parcel. It then builds the Swing form, attaches each editor to a
 * field object of the parcel, and shows or hides the reduction rows using the sale's initial or
 * final classification. When the received-value or exchange-rate editor loses focus, a background
 * DelayedSetter polls the parcel until both values are filled or about two seconds pass, then
 * reruns the visibility logic on the event thread. Going back validates the parcel, may ask the
 * small-value question once, drops blank records and returns to the parent panel; cancelling first
 * restores the snapshot.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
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
 * Detail screen built on PainelDemonstrativoAb. The boolean is...() overrides all return true, and
 * executaVoltar and executaCancelar are the two ways out: the first validates and keeps the edits,
 * the second rolls the parcel back. Shared state is small: the parcel under edit, its snapshot,
 * the sale it belongs to, the two panels it hands control back to, and one flag that limits the
 * small-value dialog to a single showing.
 */
public class PainelParcelaExteriorMEDetalhe extends PainelDemonstrativoAb {
	private static final long serialVersionUID = 1L;

	/**
	 * Fixed title returned by getTituloPainel; it stays the same whether or not the sale is a
	 * permuta with torna and whatever the parcel holds.
	 */
	public static final String TITULO = "Bens Imóveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
	/**
	 * Help identifier returned by getHelpID. The constructor registers the same text as a separate
	 * literal with the platform, so editing this constant alone does not change what that call
	 * registers.
	 */
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";

	/**
	 * Parcel under edit. executaCancelar has to restore it from parcelaAnterior, which shows that
	 * what the user types reaches this object while the screen is open. It is also read from the
	 * DelayedSetter thread through getParcelaAlienacao.
	 */
	private ParcelaAlienacaoBem parcela = null;
	/**
	 * Copy made by obterCopia in the constructor, before any editor is attached. Nothing refreshes
	 * it later, so a cancel always goes back to the parcel as it was when the screen opened, not
	 * to the last successful back attempt.
	 */
	private ParcelaAlienacaoBem parcelaAnterior = null;

	/**
	 * Sale that owns the parcel. It supplies the initial and final reduction classification, the
	 * permuta-com-torna switch, the answers used for the informed-value row, the big-value answer
	 * that executaVoltar may set, and the parcel collection cleaned on both exits.
	 */
	private AlienacaoBemImovel alienacaoBemImovel;
	/**
	 * Panel reactivated through ControladorGui.acionarPainel when leaving by either button.
	 */
	private PainelDemonstrativoIf painelPai;
	/**
	 * Parcel list. Only executaVoltar refreshes its UI and table model; executaCancelar leaves it
	 * untouched.
	 */
	private PainelCalculoImpostoAPrazoExterior painelLista;
	/**
	 * Becomes true once the small-value confirmation has been shown, so the dialog appears at most
	 * once for this panel instance; it stays false if the conditions for asking were never met.
	 */
	private boolean mostrouMensagemPequenoValor;

	/**
	 * Editors, each attached in associarInformacao to one field of the parcel, except
	 * edtCustoAquisicaoProporcional, which configurarPermutaComTorna attaches. The percentual and
	 * valor editors for the three alternative reductions (outro imóvel, único imóvel, pequeno
	 * valor) are shown or hidden by the mostrarCampos methods.
	 */
	private JEditValor edtAliquotaMedia;
	private JEditValor edtCotacaoDolar;
	private JEditValor edtCustoAquisicaoProporcional;
	private JEditValor edtCustoCorretagem;
	private JEditData edtDataRecebimentoUltimaParcela;
	private JEditValor edtGanhoCapital2;
	private JEditValor edtGanhoCapital3;
	private JEditValor edtGanhoCapital4;
	private JEditValor edtGanhoCapital5;
	private JEditValor edtGanhoCapitalProporcionalDolar;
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
	private JEditValor edtValorRecebido;
	private JEditValor edtValorUnicoImovel;
	/**
	 * Yes/no editor for the last-parcel answer. It edits a text view of the parcel's Logico, not
	 * the Logico directly, and it is the component that receives default focus.
	 */
	private JEditAlfa grpUltimaParcela;
	/**
	 * Static captions and unit labels such as (R$), (US$) and (%). Their text is set once in
	 * initComponents and nothing else in this class changes it.
	 */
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
	private JLabel jLabel45;
	private JLabel jLabel46;
	private JLabel jLabel49;
	private JLabel jLabel5;
	private JLabel jLabel50;
	private JLabel jLabel8;
	/**
	 * Bordered white container holding every data row; the outer layout places it below lblTitulo.
	 */
	private JPanel jPanel1;
	/**
	 * Caption and unit-label pairs. The plain name carries the caption, the name ending in 2
	 * carries the unit, and both are toggled together with their editor so that a caption never
	 * shows without its field. lblValorRecebido, lblValorLiquidoRecebidoDolar and
	 * lblCustoAquisicaoProporcional are also retitled by configurarPermutaComTorna.
	 */
	private JLabel lblCustoAquisicaoProporcional;
	private JLabel lblCustoAquisicaoProporcional2;
	private JLabel lblPercentualAplicacaoOutroImovel;
	private JLabel lblPercentualAplicacaoOutroImovel2;
	private JLabel lblPercentualBemPequenoValor;
	private JLabel lblPercentualBemPequenoValor2;
	private JLabel lblPercentualUnicoImovel;
	private JLabel lblPercentualUnicoImovel2;
	/**
	 * Green, centred heading shown above jPanel1.
	 */
	private JLabel lblTitulo;
	private JLabel lblValorAplicacaoOutroImovel;
	private JLabel lblValorAplicacaoOutroImovel2;
	private JLabel lblValorBemPequenoValor;
	private JLabel lblValorBemPequenoValor2;
	private JLabel lblValorInformadoAplicacaoOutroImovel;
	private JLabel lblValorInformadoAplicacaoOutroImovel2;
	private JLabel lblValorLiquidoRecebidoDolar;
	private JLabel lblValorLiquidoRecebidoDolar2;
	private JLabel lblValorRecebido;
	private JLabel lblValorRecebido2;
	private JLabel lblValorUnicoImovel;
	private JLabel lblValorUnicoImovel2;
	
    
	/**
	 * Opens the form on a given parcel. The snapshot has to be taken before binding so that cancel
	 * can undo everything typed here. initComponents has to run before associarInformacao, because
	 * associarInformacao calls setInformacao and setVisible on components that are null until
	 * initComponents creates them. The focus listeners are added last, once the editors exist.
	 */
	public PainelParcelaExteriorMEDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,
			AlienacaoBemImovel alienacaoBemImovel, ParcelaAlienacaoBem parcela, boolean itemNovo) {
		super();
		this.painelPai = painelPai;
		this.alienacaoBemImovel = alienacaoBemImovel;
		this.parcela = parcela;
		// Snapshot for executaCancelar, taken before any editor is attached to the parcel.
		this.parcelaAnterior = parcela.obterCopia();
		this.painelLista = painelLista;
		// Registers the help topic for this component with the platform; the text matches HELP_ID
		// but is written out again here.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes");
		// Creates every widget and both GroupLayouts; all component fields are null until this
		// returns.
		initComponents();
		// Attaches the editors to the parcel, sets the torna-dependent captions and applies the
		// reduction visibility for the parcel's current state.
		associarInformacao();
		
		// Only these two editors trigger the delayed refresh, because DelayedSetter with flag
		// false waits for exactly these two parcel values. The casts throw ClassCastException if
		// getComponenteEditor returns something other than a JTextField.
		adicionarDelayedSetter((JTextField) edtValorRecebido.getComponenteEditor());
		adicionarDelayedSetter((JTextField) edtCotacaoDolar.getComponenteEditor());
		
		// The small-value question has not been asked yet; only executaVoltar sets this to true.
		mostrouMensagemPequenoValor = false;
	}
	
	/**
	 * On every focus loss of the given field, starts a new thread running DelayedSetter with flag
	 * false. The refresh of the reduction rows therefore waits until the parcel holds both the
	 * received value and the exchange rate, or until the polling runs out, rather than running at
	 * the moment focus leaves.
	 */
	private void adicionarDelayedSetter(JTextField campo) {
		campo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// One new thread per focus loss. For example, tabbing through both fields twice
				// starts four threads; each ends within four 500 ms sleeps and schedules its own
				// refresh.
				new Thread(new DelayedSetter(PainelParcelaExteriorMEDetalhe.this, false)).start();
			}
		});
	}
	
	/**
	 * Chooses the classification that drives the reduction rows: obterEnquadramentoInicial while
	 * the parcel is not marked last, obterEnquadramentoFinal once it is. It then applies that
	 * value to the three reduction groups. It reads the parcel, not the widgets. The constructor
	 * calls it directly and DelayedSetter calls it through invokeLater, so a change to the
	 * last-parcel answer is shown only when one of those triggers runs again.
	 */
	public void atualizarApresentacaoReducao() {
		int enquadramento = 0;
		// Example: with isUltimaParcela false, the rows follow obterEnquadramentoInicial. After
		// Sim is chosen and a later refresh runs, they follow obterEnquadramentoFinal, which can
		// show a different reduction group.
		if (!parcela.isUltimaParcela()) {
			enquadramento = alienacaoBemImovel.obterEnquadramentoInicial();
		} else {
			enquadramento = alienacaoBemImovel.obterEnquadramentoFinal();
		}
		
		// Each of the three methods sets visibility for its own rows only, so the calls do not
		// interfere with one another and their order does not matter.
		mostrarCamposReducaoAplicacaoOutroImovel(enquadramento);
		mostrarCamposReducaoUnicoImovel(enquadramento);
		mostrarCamposReducaoImovelPequenoValor(enquadramento);
	}
    
	public String getTituloPainel() {
		return TITULO;
	}
	
	/**
	 * Retitles three captions and decides which cost object the acquisition-cost editor shows: the
	 * torna cost when the sale is a permuta with torna, the plain proportional cost otherwise.
	 * associarInformacao does not bind this editor, so this method is where it gets its
	 * information. The captions set in initComponents are replaced on every call.
	 */
	private void configurarPermutaComTorna() {
		if (alienacaoBemImovel.isPermutaComTorna()) {
			// Both variants keep the red asterisk after the received-value caption; the HTML
			// wrapper lets the JLabel colour only that character.
			lblValorRecebido.setText("<html>Valor da torna <font color=red>*</font></html>");
			lblValorLiquidoRecebidoDolar.setText("<html>Valor líquido da torna</html>");
			lblCustoAquisicaoProporcional.setText("<html>Custo de aquisição da torna</html>");
			// Torna case: the editor shows the torna's share of the acquisition cost in dollars
			// instead of the plain proportional cost.
			edtCustoAquisicaoProporcional.setInformacao(parcela.getCustoAquisicaoTornaProporcionalOrigemMEDolar());
		} else {
			lblValorRecebido.setText("<html>Valor Recebido <font color=red>*</font></html>");
			lblValorLiquidoRecebidoDolar.setText("<html>Valor Líquido Recebido</html>");
			lblCustoAquisicaoProporcional.setText("<html>Custo de Aquisicão</html>");
			// Non-torna case: same editor, bound to the plain proportional acquisition cost in
			// dollars.
			edtCustoAquisicaoProporcional.setInformacao(parcela.getCustoAquisicaoProporcionalOrigemMEDolar());
		}
	}

	/**
	 * Makes two separate decisions. The percent and value rows for the other-property reduction
	 * are visible when the classification is ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL or
	 * ENQUADRAMENTO_NENHUM. The informed-value row depends only on the sale's answers. For
	 * example, with ENQUADRAMENTO_UNICO_IMOVEL the percent and value rows are hidden, while the
	 * informed-value row can still appear if its own conditions hold.
	 */
	private void mostrarCamposReducaoAplicacaoOutroImovel(int enquadramento) {
		boolean exibir = false;
		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL || enquadramento == CadeiaReducoes.ENQUADRAMENTO_NENHUM) {
			exibir = true;
		}
		
		// Both conditions must be true: the answers say the value was partly reapplied, and
		// criticarLei180Dias returns true. If either is false, all three informed-value widgets
		// are hidden, whatever the classification.
		if (alienacaoBemImovel.getPerguntas().isValorReaplicadoParcialmente() && alienacaoBemImovel.criticarLei180Dias()) {
			lblValorInformadoAplicacaoOutroImovel.setVisible(true);
			lblValorInformadoAplicacaoOutroImovel2.setVisible(true);
			edtValorInformadoAplicacaoOutroImovel.setVisible(true);
		} else {
			lblValorInformadoAplicacaoOutroImovel.setVisible(false);
			lblValorInformadoAplicacaoOutroImovel2.setVisible(false);
			edtValorInformadoAplicacaoOutroImovel.setVisible(false);
		}	

		// Caption, unit label and editor are toggled together. GroupLayout by default treats
		// invisible components as absent, so hidden rows take no height in the form.
		lblPercentualAplicacaoOutroImovel.setVisible(exibir);
		lblPercentualAplicacaoOutroImovel2.setVisible(exibir);
		edtPercentualAplicacaoOutroImovel.setVisible(exibir);
		lblValorAplicacaoOutroImovel.setVisible(exibir);
		lblValorAplicacaoOutroImovel2.setVisible(exibir);
		edtValorAplicacaoOutroImovel.setVisible(exibir);
	}

	/**
	 * Shows the single-property percent and value rows only for ENQUADRAMENTO_UNICO_IMOVEL. Any
	 * other value, including ENQUADRAMENTO_NENHUM, hides all six widgets.
	 */
	private void mostrarCamposReducaoUnicoImovel(int enquadramento) {
		boolean exibir = false;
		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL) {
			exibir = true;
		}

		lblPercentualUnicoImovel.setVisible(exibir);
		lblPercentualUnicoImovel2.setVisible(exibir);
		edtPercentualUnicoImovel.setVisible(exibir);
		lblValorUnicoImovel.setVisible(exibir);
		lblValorUnicoImovel2.setVisible(exibir);
		edtValorUnicoImovel.setVisible(exibir);
	}

	/**
	 * Same pattern for the small-value reduction: its six widgets are visible only for
	 * ENQUADRAMENTO_BEM_PEQUENO_VALOR.
	 */
	private void mostrarCamposReducaoImovelPequenoValor(int enquadramento) {
		boolean exibir = false;
		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR) {
			exibir = true;
		}

		lblPercentualBemPequenoValor.setVisible(exibir);
		lblPercentualBemPequenoValor2.setVisible(exibir);
		edtPercentualBemPequenoValor.setVisible(exibir);
		lblValorBemPequenoValor.setVisible(exibir);
		lblValorBemPequenoValor2.setVisible(exibir);
		edtValorBemPequenoValor.setVisible(exibir);
	}

	/**
	 * Attaches each editor to the parcel field it shows, in form order from the last-parcel answer
	 * down to the tax paid. Then it sets the torna captions and the reduction visibility. Those
	 * two calls come last because they retitle, rebind or hide widgets and read parcel and sale
	 * state, which must already be in place.
	 */
	private void associarInformacao() {
		// The yes/no editor receives a text view of the Logico built by IRPFUtil.getLogicoAsAlfa
		// with the captions Sim and Não, so the component works with those two strings rather than
		// with the Logico itself.
		grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(),"Sim","Não", true));
		edtDataRecebimentoUltimaParcela.setInformacao(parcela.getDataRecebimento());
		// Received value, brokerage cost and net value are dollar fields. The gain then goes from
		// dollars, through the exchange rate field, to the gain in reais bound two lines later.
		edtValorRecebido.setInformacao(parcela.getValorRecebidoDolar());
		edtCustoCorretagem.setInformacao(parcela.getCustoCorretagemDolar());
		edtValorLiquidoAlienacaoDolar.setInformacao(parcela.getValorLiquidoAlienacaoDolar());
		edtGanhoCapitalProporcionalDolar.setInformacao(parcela.getGanhoCapital1ProporcionalOrigemMEDolar());
		edtCotacaoDolar.setInformacao(parcela.getCotacaoDolar());
		edtGanhoCapitalProporcionalReal.setInformacao(parcela.getGanhoCapital1ProporcionalOrigemMEReal());
		// Reduction chain: each law's percentual and valor editors are followed by the gain shown
		// as the next Resultado. Law 7.713 leads to Resultado 2, FR1 to Resultado 3, FR2 to
		// Resultado 4, and the three alternative reductions to Resultado 5.
		edtPercentualLei7713.setInformacao(parcela.getPercentualReducaoLei7713ME());
		edtValorLei7713.setInformacao(parcela.getValorReducaoLei7713ME());
		edtGanhoCapital2.setInformacao(parcela.getGanhoCapital2ProporcionalME());
		edtPercentualLei11196FR1.setInformacao(parcela.getPercentualReducaoLei11196FR1ME());
		edtValorLei11196FR1.setInformacao(parcela.getValorReducaoLei11196FR1ME());
		edtGanhoCapital3.setInformacao(parcela.getGanhoCapital3ProporcionalME());
		edtPercentualLei11196FR2.setInformacao(parcela.getPercentualReducaoLei11196FR2ME());
		edtValorLei11196FR2.setInformacao(parcela.getValorReducaoLei11196FR2ME());
		edtGanhoCapital4.setInformacao(parcela.getGanhoCapital4ProporcionalME());
		// The informed value, the three alternative reductions and their percentages are bound
		// even when hidden, so they keep their parcel field while the mostrarCampos methods only
		// change visibility.
		edtValorInformadoAplicacaoOutroImovel.setInformacao(parcela.getValorInformadoReducaoAplicacaoOutroImovelME());
		edtPercentualAplicacaoOutroImovel.setInformacao(parcela.getPercentualReducaoAplicacaoOutroImovelME());
		edtValorAplicacaoOutroImovel.setInformacao(parcela.getValorReducaoAplicacaoOutroImovelME());
		edtPercentualUnicoImovel.setInformacao(parcela.getPercentualReducaoUnicoImovelME());
		edtValorUnicoImovel.setInformacao(parcela.getValorReducaoUnicoImovelME());
		edtPercentualBemPequenoValor.setInformacao(parcela.getPercentualReducaoBemPequenoValorME());
		edtValorBemPequenoValor.setInformacao(parcela.getValorReducaoBemPequenoValorME());
		edtGanhoCapital5.setInformacao(parcela.getGanhoCapital5ProporcionalME());
		// Tax rows: average rate, tax due, tax paid abroad, tax due in Brazil and tax paid,
		// matching the bottom five rows of the form.
		edtAliquotaMedia.setInformacao(parcela.getAliquotaMedia());
		edtImpostoDevido.setInformacao(parcela.getImpostoDevido());
		edtImpostoPagoExterior.setInformacao(parcela.getImpostoPagoExterior());
		edtImpostoDevido2.setInformacao(parcela.getImpostoDevido2());
		edtImpostoPago.setInformacao(parcela.getImpostoPago());
		
		//Seta no label Custo Aquisição proporcional o correcote (Custo/corretagem ou torna)
		configurarPermutaComTorna();
		
		// Atualiza apresentação dos campos da redução
		atualizarApresentacaoReducao();
	}

	public String getHelpID() {
		return HELP_ID;
	}

	public boolean isTelaComSubtitulo() {
		return true;
	}

	/**
	 * Subtitle is the unformatted especificacao of the sale's property, so it describes the
	 * property rather than anything stored in the parcel.
	 */
	public String getSubtitulo() {
		return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();		
	}

	/**
	 * Focus starts on the last-parcel answer, the first field in the form.
	 */
	public JComponent getDefaultFocus() {
		return grpUltimaParcela;
	}

	public boolean isTelaComVoltar() {
		return true;
	}

	public boolean isTelaComCancelar() {
		return true;
	}

	/**
	 * Leaves the screen keeping the edits, but only when none of the parcel's pending items has
	 * severity ERRO. The first such item is shown and the screen stays open; items of any other
	 * severity do not block. On success it may ask the small-value question. It then removes blank
	 * records, refreshes the list's UI, switches to the parent panel and finally refreshes the
	 * list's table model.
	 */
	public void executaVoltar() {
		// Pending items are collected for the parcel only, not for the whole sale, so checks on
		// other parcels do not block this screen.
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(parcela);
		Pendencia erro = null;
		// The loop stops at the first ERRO in list order, so when several errors exist only the
		// earliest one is reported.
		for (Pendencia pendencia : pendencias) {
    		if (pendencia.getSeveridade() == ValidadorDefault.ERRO) {
    			erro = pendencia;
    			break;
    		}
    	}
    	if (erro != null) {
	    	// The dialog has no parent component and shows the pending item's own message; nothing
	    	// else in the method runs, so the parcel stays as edited and the screen stays open.
	    	GuiUtil.mostrarErro(null,erro.getMsg());
    	} else {
    		// Tratamento para o caso de não receber o valor em um única parcela
    		if (!mostrouMensagemPequenoValor) {
    			// All four conditions must hold: the sale's big-value answer is still empty, the
    			// sale allows asking the question per parcel, and this parcel has both a received
    			// value and an exchange rate. If any of them fails, the dialog is skipped and the
    			// flag stays false.
    			if(
    				alienacaoBemImovel.getBemGrandeValor().isVazio() && alienacaoBemImovel.podeResponderPerguntaPequenoValorNoExteriorPorParcelas() &&
    				 !parcela.getValorRecebidoDolar().isVazio() && !parcela.getCotacaoDolar().isVazio()
    			) {
    				// Month and year of the sale date joined with a slash; this becomes the first
    				// parameter of the confirmation message.
    				String mesAno = alienacaoBemImovel.getDataAlienacao().getMes() + "/" + alienacaoBemImovel.getDataAlienacao().getAno();
					// The message key takes three parameters: the month/year text, a fixed amount
					// string and the word perguntas. Confirming stores SIM in the sale's big-value
					// answer. Declining stores NAO and then shows the warning with key
					// impostoDevidoZeroPorBemPequenoValor.
					if (GuiUtil.mostrarConfirma("perguntaBemPequenoValorSemhtml", new String[]{ mesAno, "35.000,00", "perguntas" })) {
						alienacaoBemImovel.getBemGrandeValor().setConteudo(Logico.SIM);
					} else {
						alienacaoBemImovel.getBemGrandeValor().setConteudo(Logico.NAO);
						GuiUtil.mostrarAviso("impostoDevidoZeroPorBemPequenoValor");
					}
					// Set only when the dialog was actually shown, whatever the user answered.
					mostrouMensagemPequenoValor = true;
    			}
    		}
    		
    		// Records that the sale's collection treats as blank are removed before the list
    		// redraws, so they do not appear as rows.
    		alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
	    	// The list UI is refreshed first, then the parent panel is activated, and the table
	    	// model is refreshed last, after the switch.
	    	painelLista.atualizarUI();
			ControladorGui.acionarPainel(painelPai);
	    	painelLista.atualizarTableModel();
    	}
	}

	/**
	 * Rolls the parcel back to the constructor's snapshot, removes blank records and returns to
	 * the parent panel. Unlike executaVoltar it does not validate and does not refresh
	 * painelLista. Only the parcel is restored; state kept on the sale is outside the snapshot.
	 */
	public void executaCancelar() {
		// restaurar is applied to the same parcel object, so the reference held by this panel, and
		// any other reference to that object, sees the restored values.
		this.parcela.restaurar(parcelaAnterior);
		// Runs after the restore, so a parcel that was blank when the screen opened is blank again
		// at this point and is removed.
		alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		ControladorGui.acionarPainel(painelPai);
	}

	/**
	 * Both helpers read the parcel's model value, not the yes/no widget, and always return
	 * opposite results; DelayedSetter calls them when its flag is true.
	 */
	public boolean ultimaParcelaSimMarcado() {
		return parcela.isUltimaParcela();
	}
	
	public boolean ultimaParcelaNaoMarcado() {
		return !parcela.isUltimaParcela();
	}

	/**
	 * Gives DelayedSetter the edited parcel so it can poll the received value, the exchange rate
	 * and the last-parcel flag from its background thread.
	 */
	public ParcelaAlienacaoBem getParcelaAlienacao() {
		return parcela;
	}

	/**
	 * Code generated by a GUI builder: it creates every widget, sets captions, unit labels and
	 * bottom borders, lays out jPanel1 and the title with GroupLayout, and sets accessible names.
	 * It loads no data; associarInformacao and configurarPermutaComTorna run afterwards, and the
	 * latter replaces three of the captions set here.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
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
        jLabel42 = new JLabel();
        edtGanhoCapitalProporcionalDolar = new JEditValor();
        jLabel43 = new JLabel();
        edtImpostoPagoExterior = new JEditValor();
        jLabel44 = new JLabel();
        edtImpostoDevido2 = new JEditValor();
        jLabel45 = new JLabel();
        jLabel46 = new JLabel();
        grpUltimaParcela = new JEditAlfa();
        lblTitulo = new JLabel();

        // White background and a blue-grey line border set the form panel apart from the rest of
        // the screen.
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // Captions with a red asterisk are written in HTML so that the JLabel can colour only that
        // character.
        jLabel8.setText("<html>Data de Recebimento da Parcela:<font color=red>*</font></html>");

        jLabel5.setText("<html>Esta é a última parcela? <font color=red>*</font></html>");

        // Initial caption only; configurarPermutaComTorna always replaces it with the torna or the
        // plain text.
        lblValorRecebido.setText("<html>Valor Recebido <font color=red>*</font></html>");
        // The matte border is one pixel at the bottom only (top, left, bottom, right = 0, 0, 1,
        // 0), drawing a light grey rule under the caption; the same border is repeated on the
        // captions below.
        lblValorRecebido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Unit labels sit between caption and editor and are centred within their slot.
        lblValorRecebido2.setHorizontalAlignment(SwingConstants.CENTER);
        lblValorRecebido2.setText("(US$)");

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("(US$)");

        jLabel10.setText("Custo de Corretagem");
        jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        lblValorLiquidoRecebidoDolar2.setHorizontalAlignment(SwingConstants.CENTER);
        lblValorLiquidoRecebidoDolar2.setText("(US$)");

        // Replaced by configurarPermutaComTorna with either the torna or the plain net-value text.
        lblValorLiquidoRecebidoDolar.setText("Valor Líquido Recebido");
        lblValorLiquidoRecebidoDolar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("(R$)");

        // Exchange-rate caption. Its unit label is jLabel4, reading (R$), and the editor is
        // edtCotacaoDolar.
        jLabel12.setText("<html>Cotação do Dólar na Data do Recebimento da Parcela <font color=red>*</font></html>");
        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        lblCustoAquisicaoProporcional2.setHorizontalAlignment(SwingConstants.CENTER);
        lblCustoAquisicaoProporcional2.setText("(US$)");

        // Replaced by configurarPermutaComTorna, which also decides which cost object the editor
        // on this row shows.
        lblCustoAquisicaoProporcional.setText("Custo de Aquisição Proporcional");
        lblCustoAquisicaoProporcional.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel15.setText("(R$)");

        // This Ganho de Capital caption belongs to the gain in reais; jLabel41 has the same text
        // for the gain in dollars.
        jLabel16.setText("Ganho de Capital");
        jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel17.setText("Alíquota Média");
        jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel18.setText("(%)");

        // Tax-row unit labels are right-aligned, unlike the centred unit labels used above them.
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("(R$)");

        // Caption for edtImpostoDevido; the separate Imposto Devido no Brasil row uses jLabel43
        // and edtImpostoDevido2.
        jLabel20.setText("Imposto Devido");
        jLabel20.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("(R$)");

        jLabel26.setText("Imposto Pago no Brasil");
        jLabel26.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Informed-value row, shown only when the partial-reapplication conditions in
        // mostrarCamposReducaoAplicacaoOutroImovel hold.
        lblValorInformadoAplicacaoOutroImovel.setText("Valor da parcela aplicado em outro imóvel");
        lblValorInformadoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        lblValorInformadoAplicacaoOutroImovel2.setHorizontalAlignment(SwingConstants.CENTER);
        lblValorInformadoAplicacaoOutroImovel2.setText("(R$)");

        lblPercentualBemPequenoValor2.setHorizontalAlignment(SwingConstants.CENTER);
        lblPercentualBemPequenoValor2.setText("(%)");

        lblPercentualAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
        // Caption for the other-property percentage; its row shares visibility with the valor row
        // under lblValorAplicacaoOutroImovel.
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

        jLabel22.setHorizontalAlignment(SwingConstants.LEFT);
        // Law 11.196 FR1 value row; like the other law rows, it is never hidden by the
        // mostrarCampos methods.
        jLabel22.setText("Valor de redução lei nº 11.196, de 2005 - FR1");
        jLabel22.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel49.setHorizontalAlignment(SwingConstants.LEFT);
        // Resultado 5 is the last gain in the chain and sits after the three alternative
        // reductions in the vertical order.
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
        // The law 7.713 percentage is the first step of the reduction chain in the vertical order.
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

        // Second caption reading Ganho de Capital, used for the dollar gain with unit label
        // jLabel42.
        jLabel41.setText("Ganho de Capital");
        jLabel41.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel42.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel42.setText("(US$)");

        // Caption for edtImpostoDevido2, separate from edtImpostoDevido under jLabel20.
        jLabel43.setText("Imposto Devido no Brasil");
        jLabel43.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel44.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel44.setText("(R$)");

        jLabel45.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel45.setText("(R$)");

        // Caption for edtImpostoPagoExterior.
        jLabel46.setText("Imposto Pago no Exterior Passível de Compensação");
        jLabel46.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Inner layout for jPanel1. Horizontally, each row is a caption, a unit label and an
        // editor. Captions may stretch up to Short.MAX_VALUE while editors keep a fixed width of
        // 146 or 144 pixels, so any extra width goes to the captions.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Rows grouped in parallel here are aligned in columns, not stacked. For example, the
        // exchange-rate editor sits in the same parallel group as the dollar-gain row, while
        // jLabel12 is placed alone with a fixed trailing gap of 200 pixels. The real top-to-bottom
        // order is defined by the vertical group.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblValorRecebido)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblValorRecebido2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblValorLiquidoRecebidoDolar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(lblValorLiquidoRecebidoDolar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addGap(200, 200, 200))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(lblCustoAquisicaoProporcional, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblCustoAquisicaoProporcional2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel41, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel42, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtGanhoCapitalProporcionalDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapitalProporcionalReal, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(lblValorInformadoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblValorInformadoAplicacaoOutroImovel2, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtValorInformadoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel38, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel35, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel36, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel21, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel39, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel24, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel30, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel27, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel29, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel32, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel34, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel33, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel31, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel43, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel46, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel49, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblValorBemPequenoValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblPercentualAplicacaoOutroImovel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblPercentualUnicoImovel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblValorAplicacaoOutroImovel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblPercentualBemPequenoValor, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblValorUnicoImovel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(lblPercentualBemPequenoValor2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(edtPercentualBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(lblValorUnicoImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(edtValorUnicoImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(lblPercentualUnicoImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(edtPercentualUnicoImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(lblValorAplicacaoOutroImovel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(edtValorAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(lblPercentualAplicacaoOutroImovel2, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(edtPercentualAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(lblValorBemPequenoValor2, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(edtValorBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel50, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel18)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(edtAliquotaMedia, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel19)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jLabel45, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel44, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(edtImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(edtImpostoDevido2, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))))))
        );
        // Vertical order of the rows: the last-parcel answer and the date on one line; then
        // received value, brokerage, net value, acquisition cost, dollar gain, exchange rate and
        // gain in reais; the law 7.713 and FR1/FR2 rows with results 2 to 4; the informed value;
        // the three alternative reductions; result 5; and the five tax rows. Rows align on the
        // text baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorRecebido2)
                    .addComponent(lblValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorLiquidoRecebidoDolar2)
                    .addComponent(lblValorLiquidoRecebidoDolar))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCustoAquisicaoProporcional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCustoAquisicaoProporcional2)
                    .addComponent(lblCustoAquisicaoProporcional))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtGanhoCapitalProporcionalDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel42)
                    .addComponent(jLabel41))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtGanhoCapitalProporcionalReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15)
                    .addComponent(jLabel16))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel34)
                    .addComponent(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel33))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel32)
                    .addComponent(edtValorLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel31))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel38)
                    .addComponent(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel37))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel35)
                    .addComponent(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel36))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel22)
                    .addComponent(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel21))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel39)
                    .addComponent(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel40))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel23)
                    .addComponent(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel24))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel30)
                    .addComponent(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel27))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel29)
                    .addComponent(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel28))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtValorInformadoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorInformadoAplicacaoOutroImovel2)
                    .addComponent(lblValorInformadoAplicacaoOutroImovel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPercentualAplicacaoOutroImovel)
                    .addComponent(edtPercentualAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPercentualAplicacaoOutroImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorAplicacaoOutroImovel)
                    .addComponent(edtValorAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorAplicacaoOutroImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPercentualUnicoImovel)
                    .addComponent(edtPercentualUnicoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPercentualUnicoImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorUnicoImovel)
                    .addComponent(edtValorUnicoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorUnicoImovel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPercentualBemPequenoValor)
                    .addComponent(edtPercentualBemPequenoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPercentualBemPequenoValor2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValorBemPequenoValor)
                    .addComponent(edtValorBemPequenoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValorBemPequenoValor2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel49)
                    .addComponent(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel50))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtAliquotaMedia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18)
                    .addComponent(jLabel17))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19)
                    .addComponent(jLabel20))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel45)
                    .addComponent(jLabel46))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtImpostoDevido2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel44)
                    .addComponent(jLabel43))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25)
                    .addComponent(jLabel26))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Accessible names let assistive technology announce each editor with its caption and
        // unit; every description is set to an empty string.
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Parcela");
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleDescription("");
        edtValorRecebido.getAccessibleContext().setAccessibleName("Valor Recebido em dólar");
        edtValorRecebido.getAccessibleContext().setAccessibleDescription("");
        edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem em dólar");
        edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
        edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleName("Valor Líquido Recebido em dólar");
        edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleDescription("");
        edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação do Dólar na Data do Recebimento da Parcela em reais");
        edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoProporcional.getAccessibleContext().setAccessibleName("Custo de Aquisição Proporcional em dólar");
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
        edtPercentualLei11196FR2.getAccessibleContext().setAccessibleName("Percentual de redução (lei n º 11.196, de 2005 - FR2) em reais");
        edtPercentualLei11196FR2.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital3.getAccessibleContext().setAccessibleName("Ganho de capital - Resultado 3 em reais");
        edtGanhoCapital3.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapitalProporcionalDolar.getAccessibleContext().setAccessibleName("Ganho de Capital em dólar");
        edtGanhoCapitalProporcionalDolar.getAccessibleContext().setAccessibleDescription("");
        edtImpostoPagoExterior.getAccessibleContext().setAccessibleName("Imposto Pago no Exterior Passível de Compensação em reais");
        edtImpostoPagoExterior.getAccessibleContext().setAccessibleDescription("");
        edtImpostoDevido2.getAccessibleContext().setAccessibleName("Imposto Devido no Brasil em reais");
        edtImpostoDevido2.getAccessibleContext().setAccessibleDescription("");
        // The yes/no editor gets an accessible name only; no description is set.
        grpUltimaParcela.getAccessibleContext().setAccessibleName("Esta é a última parcela? ");

        // Title font is DejaVu Sans, style 1 (bold) at size 15, in green and centred.
        lblTitulo.setFont(new Font("DejaVu Sans", 1, 15)); // NOI18N
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("Dados da Parcela");

        // Outer layout for the panel itself: the title and jPanel1 share the full width between
        // container gaps.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the title takes its preferred height and jPanel1 gets all remaining height,
        // up to Short.MAX_VALUE.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }//GEN-END:initComponents

	/**
	 * Task started on focus loss. It sleeps up to four times for 500 ms, stops early once the
	 * parcel reaches the state it waits for, and in every case ends by scheduling
	 * atualizarApresentacaoReducao on the Swing event thread.
	 */
	class DelayedSetter implements Runnable {
		
		/**
		 * Panel whose parcel is polled and whose reduction rows are refreshed; in the shown code
		 * it is always the enclosing instance.
		 */
		private PainelParcelaExteriorMEDetalhe painel;
		/**
		 * Chooses what the loop waits for: the last-parcel answer when true, the received value
		 * and exchange rate when false. The only shown caller passes false.
		 */
		private boolean flagUltimaParcela;
		
		public DelayedSetter(PainelParcelaExteriorMEDetalhe painel, boolean flagUltimaParcela) {
			super();
			this.painel = painel;
			this.flagUltimaParcela = flagUltimaParcela;
		}

		/**
		 * Sleep first, then check, so even an early exit waits at least 500 ms before the refresh
		 * is scheduled.
		 */
		public void run() {
			
			// Trace: after each sleep tentativaAtual becomes 2, 3, 4 and then 5. Since 5 > 4 sets
			// sair, there are at most four sleeps, about 2000 ms, before the refresh.
			int tentativaAtual = 1;
			int tentativas = 4;
			int milisegundos = 500;
			boolean sair = false;
			while (!sair) {
				try {
					// An exception thrown during the sleep is caught and ignored, and the loop
					// goes on to the count and the state check.
					Thread.sleep(milisegundos);
				} catch(Exception e) {
				}
				tentativaAtual++;
				if (tentativaAtual > tentativas) {
					sair = true;
				}
				
				// Both clauses read the same parcel value through different methods, so one of
				// them always holds and this branch ends the loop after the first sleep.
				if (flagUltimaParcela) {
					if (
						(painel.ultimaParcelaSimMarcado() && painel.getParcelaAlienacao().isUltimaParcela()) ||
						(painel.ultimaParcelaNaoMarcado() && !painel.getParcelaAlienacao().isUltimaParcela())
					) {
						sair = true;
					}
				} else {
					// Ends the loop early once both the dollar amount and the exchange rate are
					// non-empty in the parcel. For example, if only the received value has been
					// filled, all four sleeps happen and the refresh still runs at the end.
					if (
						!painel.getParcelaAlienacao().getValorRecebidoDolar().isVazio() &&
						!painel.getParcelaAlienacao().getCotacaoDolar().isVazio()
					) {
						sair = true;
					}
					
				}
				
			}
			// The refresh calls setVisible on Swing components, so it is handed to the event
			// thread; it is scheduled both when the wait ends early and when it runs out.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					painel.atualizarApresentacaoReducao();
				}
			});
		}
	}
}
