/*
 * Builds and drives the Swing tab that edits the operation data of a movable-asset disposal,
 * reading and writing the AlienacaoBemMovel taken from the parent panel's data source. The
 * constructor must create the Brazil and exterior sub-panels before initComponents, because the
 * layout puts them into the flip component; only after the widgets exist are they bound to model
 * fields and their visibility set. Each visibility helper reads the shared model field: the nature
 * code, the disposal date, the causa mortis motive and the partial-disposal answer. A focus-lost
 * listener on the date editor and the public exibirPaineis re-run these checks. exibirPaineis also
 * picks the Brazil or exterior sub-panel from where the asset was acquired.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.operacao;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.GCAPLabelInfo;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelDadosBensMoveis;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Logico;

/** Aba de dados da operação da alienação de bem móvel. */
public class PainelAbaOperacaoBemMovel extends PainelDemonstrativoAb implements PainelAbaIf {
	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Operação";
	public static final String NOME_ABA = "Operação";
	/**
	 * Help topic registered for this panel with the platform in the constructor, so the platform's
	 * help lookup for this component resolves to this path.
	 */
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Operação";

	// configuração do objeto informação do modelo
	private AlienacaoBemMovel alienacaoBemMovel = null;
	/**
	 * The constructor casts this reference to PainelComAbasAb and tratarMudancaNatureza casts it
	 * to PainelDadosBensMoveis, so the parent passed in must be of both types or a
	 * ClassCastException is thrown.
	 */
	private PainelDemonstrativoIf painelPai;

	/**
	 * Created in criarSubPanels before initComponents and installed as component A of
	 * flipOperacao, shown when the asset was acquired in Brazil.
	 */
	private PainelOperacaoBrasil painelOperacaoBrasil;
	/**
	 * Installed as component B of flipOperacao; exibirPaineis always switches its values back to
	 * reais when the tab is shown.
	 */
	private PainelOperacaoExterior painelOperacaoExterior;

	// Variables declaration
	private JEditAlfa cmbNaturezaOperacao;
	private JEditData edtDataAlienacao;
	private JEditData edtDataTransitoJulgado;
	private JEditValor edtGanhoCapital;
	private JEditAlfa edtPaisAcordo;
	private JEditValor edtValorImpostoReais;
	private JFlipComponentes flipOperacao;
	/**
	 * Yes/no editor for the partial-disposal question; it is bound through
	 * IRPFUtil.getLogicoAsAlfa, so the model keeps a Logico value while the widget works on text.
	 */
	private JEditAlfa grpAlienacaoParcial;
	private JEditAlfa grpAlienacaoPrazo;
	private JEditAlfa grpGrandeValor;
	/**
	 * Choice between judicial decision and public deed for a causa mortis transfer; its model
	 * value decides the date label and whether the res judicata date is shown.
	 */
	private JEditAlfa grpMotivoTCM;
	/**
	 * Info marker next to the previous-disposal gain field; exibirGanhoCapitalAlienacaoAnterior
	 * shows or hides it together with that field and its label.
	 */
	private GCAPLabelInfo infoAlienacaoAnterior;
	private JLabel jLabel1;
	private JLabel jLabel13;
	private JLabel jLabel5;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JLabel lblDadosSobre;
	private JLabel lblDataAlienacao;
	private JLabel lblDataTransitoJulgado;
	private JLabel lblGanhoCapital;
	/**
	 * Text is built at run time by ajustarPerguntaBemPequenoValor from the disposal month/year;
	 * the constructor also copies it into the accessible name of grpGrandeValor.
	 */
	private JLabel lblPerguntaBemGrandeValor;
	private JLabel lblTitulo1;
	private JPanel painelImpostoExterior;
	/**
	 * Holds the partial-disposal question and the previous-gain field; the nature and the disposal
	 * date both decide whether it is visible.
	 */
	private JPanel pnlAlienacaoParcial;
	private JPanel pnlDataTransitoJulgado;
	private JPanel pnlMotivoTransmissaoCausaMortis;
	private JPanel pnlPerguntaGrandeValor;

	// End of variables declaration

	public PainelAbaOperacaoBemMovel(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
		// The parent's data source must be an AlienacaoBemMovel; every helper below reads this
		// model, so it is fetched before any widget is built.
		this.alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) this.painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// Must run before initComponents: setComponenteA/B in the layout code take these
		// sub-panels, and they would be null if this were moved after.
		criarSubPanels();
		initComponents();
		// The visibility and label helpers run only after initComponents, because they touch
		// panels and labels created there.
		verificarExibirPerguntaBemPequenoValor();
		ajustarPerguntaBemPequenoValor();
		// Binding runs after the label and question setup; grpGrandeValor and the other editors
		// exist by now but hold no model value until this call.
		associarInformacao();
		exibirGanhoCapitalAlienacaoAnterior();
		// From here on, leaving the date field refreshes the small-value question text, the
		// partial-disposal panel and the small-value panel.
		criarListenersDataAlienacao();
		verificaSeTransmissaoCausaMortis();
		// Reads the nature from the model.
		verificaSeNaturezaSemAlienacaoAPrazo();
		// Lets the parent react to the nature already stored in the model once this tab is fully
		// set up.
		tratarMudancaNatureza();
		// Runs last among the model checks because it calls into whichever sub-panel matches the
		// disposal location.
		verificarSeDesabilitaCustoCorretagem();
		// Reads the label text set by ajustarPerguntaBemPequenoValor, so it must stay after that
		// call or the accessible name would be the "Pergunta" placeholder.
		grpGrandeValor.getAccessibleContext().setAccessibleName(lblPerguntaBemGrandeValor.getText());
	}

	/**
	 * Repassa o tratamento da mudança de natureza ao painel pai.
	 */
	public void tratarMudancaNatureza() {
		((PainelDadosBensMoveis) painelPai).tratarMudancaNatureza();
	}

	/**
	 * Sets the date label and the res judicata date panel from the causa mortis flag; the motive
	 * panel is visible only for a causa mortis transfer.
	 */
	private void verificaSeTransmissaoCausaMortis() {
		if (alienacaoBemMovel.isTransmissaoCausaMortis()) {
			// For causa mortis, the label and the res judicata date depend on the chosen motive,
			// handled by selecionarTipoTransmissaoCausaMortis.
			selecionarTipoTransmissaoCausaMortis();
		} else {
			// Any other transfer uses the plain disposal-date label and never shows the res
			// judicata date.
			lblDataAlienacao.setText("<html>Data de Alienação <font color=red>*</font></html>");
			pnlDataTransitoJulgado.setVisible(false);
		}
		pnlMotivoTransmissaoCausaMortis.setVisible(alienacaoBemMovel.isTransmissaoCausaMortis());
	}

	/**
	 * Se a natureza for de crédito de juros ou de liquidação/resgate de aplicação financeira, o campo de corretagem será bloqueado
	 */
	private void verificarSeDesabilitaCustoCorretagem() {
		// Brokerage stays enabled unless the nature is one of the two financial-investment codes
		// tested below.
		boolean visivel = true;
		// Compares the constant, turned into a string, with the unformatted nature; any other
		// nature, including an empty one, leaves visivel true.
		if (String.valueOf(AlienacaoBem.CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA).equals(alienacaoBemMovel.getNatureza().naoFormatado()) ||
				String.valueOf(AlienacaoBem.CODIGO_NATUREZA_LIQUID_OU_RESGATE_DE_APLIC_FINANCEIRA).equals(alienacaoBemMovel.getNatureza().naoFormatado())) {
			visivel = false;
		}
		// Only the sub-panel matching isAlienacaoBrasil is configured; the other keeps its earlier
		// brokerage state.
		if (alienacaoBemMovel.isAlienacaoBrasil()) {
			painelOperacaoBrasil.configurarCorretagem(visivel);
		} else {
			painelOperacaoExterior.configurarCorretagem(visivel);
		}
	}

	/**
	 * For a causa mortis transfer, picks the label wording and whether the res judicata date panel
	 * appears, from the motive answer.
	 */
	private void selecionarTipoTransmissaoCausaMortis() {
		// Only an answer equal to Logico.SIM counts as judicial decision; a "no" or an empty
		// answer falls to the deed branch.
		if (alienacaoBemMovel.getMotivoTransmissaoCausaMortisDecisaoJudicial().naoFormatado().equals(Logico.SIM)) {
			lblDataAlienacao.setText("<html>Data da decisão judicial <font color=red>*</font></html>");
			// A judicial decision also needs the res judicata date, so its panel is shown.
			pnlDataTransitoJulgado.setVisible(true);
		} else {
			lblDataAlienacao.setText("<html>Data da Lavratura <font color=red>*</font></html>");
			// A public deed needs only its drawing-up date, so the res judicata date panel stays
			// hidden.
			pnlDataTransitoJulgado.setVisible(false);
		}
	}

	/*
	 * Exibe a pergunta sobre bem de pequeno valor somente quando a resposta já estiver preenchida
	 */
	public void verificarExibirPerguntaBemPequenoValor() {
		// The question stays hidden while the model value is empty; the date focus listener and
		// exibirPaineis call this again to re-check.
		if (!alienacaoBemMovel.getBemGrandeValor().isVazio()) {
			pnlPerguntaGrandeValor.setVisible(true);
		} else {
			pnlPerguntaGrandeValor.setVisible(false);
		}
	}

	/**
	 * Builds the month/year shown in the small-value question; while the stored date does not
	 * validate, the literal placeholder "mês/ano" is used.
	 */
	private void ajustarPerguntaBemPequenoValor() {
		String mesAno = "mês/ano";

		// Only a date whose most severe validation result is valid is trusted for month and year;
		// an empty or partial date keeps the placeholder.
		if (alienacaoBemMovel.getDataAlienacao().validar().getPrimeiroRetornoValidacaoMaisSevero().isValido()) {
			// Joins the model's month and year with a slash, so month 3 of year 2023 yields
			// "3/2023".
			mesAno = alienacaoBemMovel.getDataAlienacao().getMes() + "/" + alienacaoBemMovel.getDataAlienacao().getAno();
		}
		// The message takes the month/year and the fixed amount "35.000,00" as its two arguments.
		lblPerguntaBemGrandeValor.setText(MensagemUtil.getMensagem("perguntaBemPequenoValor", new String[] { mesAno, "35.000,00" }));
	}

	/**
	 * The listener is attached to the inner focus component of the date editor, which is cast to
	 * JTextField; any other component type would make this cast fail.
	 */
	private void criarListenersDataAlienacao() {
		((JTextField) edtDataAlienacao.getComponenteFoco()).addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ajustarPerguntaBemPequenoValor(); // como pode ou não ter data de alienação no momento de criar o painel, sempre acionamos o método
				// Re-applies the nature and previous-year rules to the partial-disposal panel now
				// that the date may have changed.
				verificarDataAlienacao(true);
				// Runs after the label update so the small-value panel, if it becomes visible,
				// already shows the new month/year.
				verificarExibirPerguntaBemPequenoValor();
			}
		});
	}

	private void criarSubPanels() {
		// Both sub-panels receive this tab and the same model object, so edits in either write to
		// the disposal being shown.
		painelOperacaoBrasil = new PainelOperacaoBrasil(this, alienacaoBemMovel);
		painelOperacaoExterior = new PainelOperacaoExterior(this, alienacaoBemMovel);
	}

	/**
	 * Faz a associação dos objetos da Informação do Modelo com os componentes do wizard
	 */
	private void associarInformacao() {
		// The nature editor gets an alfa view of the nature code table field through
		// IRPFUtil.getCodigoAsAlfa; the date editors below are bound to the model fields directly.
		this.cmbNaturezaOperacao.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemMovel.getNatureza(), 1, true));
		this.edtDataAlienacao.setInformacao(alienacaoBemMovel.getDataAlienacao());
		this.edtDataTransitoJulgado.setInformacao(alienacaoBemMovel.getDataTransitoJulgado());
		// The motive Logico is shown as two options, "Decisão Judicial" and "Escritura Pública";
		// selecionarTipoTransmissaoCausaMortis treats Logico.SIM as the judicial decision.
		this.grpMotivoTCM.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getMotivoTransmissaoCausaMortisDecisaoJudicial(), "Decisão Judicial",
				"Escritura Pública", true));
		this.grpAlienacaoPrazo.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getAlienacaoAPrazo(), "Sim", "Não", true));
		this.grpAlienacaoParcial.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getAlienacaoParcial(), "Sim", "Não", true));
		// The previous-gain value is bound even while hidden; exibirGanhoCapitalAlienacaoAnterior
		// decides when it is visible.
		this.edtGanhoCapital.setInformacao(alienacaoBemMovel.getGanhoCapitalAlienacaoAnterior());
		this.grpGrandeValor.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getBemGrandeValor(), "Sim", "Não", true));
		this.edtPaisAcordo.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemMovel.getPaisAcordo(), 1, true));
		// Foreign tax fields are bound for every asset, but painelImpostoExterior is visible only
		// for assets not acquired in Brazil.
		this.edtValorImpostoReais.setInformacao(alienacaoBemMovel.getValorImpostoExteriorReal());
	}

	/**
	 * verifica a data da alienação de acordo com os campos USar alíquota Fixa Exibir apergunta de Alienação parcial Método invocado através do listener focuslost do JEditData
	 * {@link #criarListenersDataAlienacao()}
	 */
	public void verificarDataAlienacao(boolean exibirAlerta) {
		// Fixed-rate natures never show the partial-disposal question.
		boolean usaAliquotaFixa = false;

		// Starts at 1; if reading or parsing the current nature content throws, the exception is
		// swallowed and this default is used.
		int natureza = 1;
		try {
			// Reads column 0 of the nature's current table element as the numeric nature code.
			natureza = Integer.parseInt(alienacaoBemMovel.getNatureza().getConteudoAtual(0));
		} catch (Exception e) {};

		// naturezas que usam alíquota fixa
		if (AlienacaoBem.CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA == natureza
				|| AlienacaoBem.CODIGO_NATUREZA_DISSOLUCAO_DA_SOCIEDADE_CONJUGAL_OU_UNIAO_ESTAVEL == natureza
				|| AlienacaoBem.CODIGO_NATUREZA_TRASMISSAO_CAUSA_MORTIS == natureza) {
			// Three natures are treated as fixed-rate: donation as advance of inheritance,
			// dissolution of marriage or stable union, and causa mortis transfer.
			usaAliquotaFixa = true;
		}
		// For a disposal in an earlier year this method leaves the panel alone;
		// verificaSeExibePerguntaAlienacaoParcial handles that case using podeTerAlienacaoParcial.
		// Unlike that method, this one never clears the answer.
		if (!alienacaoBemMovel.isAlienacaoEmAnoAnterior()) {
			if (usaAliquotaFixa) {
				pnlAlienacaoParcial.setVisible(false);
			} else {
				pnlAlienacaoParcial.setVisible(true);
			}
		}
	}

	/*
	 * efetua toda calculado de exibição do questionário sobre alienação parcial
	 */
	private void verificaSeExibePerguntaAlienacaoParcial() {
		// So pode alienar parcialmente um bem se a data de alienação for dentro do calendario do GCAP
		if (alienacaoBemMovel.podeTerAlienacaoParcial()) {
			// The model decides whether partial disposal is allowed for the stored date, per the
			// comment above.
			pnlAlienacaoParcial.setVisible(true);
		} else {
			// The stored answer is cleared before the panel is hidden, so a value the user can no
			// longer see is not kept in the model.
			alienacaoBemMovel.getAlienacaoParcial().clear();
			pnlAlienacaoParcial.setVisible(false);
		}
		// Refreshes the previous-gain field after the answer may have been cleared.
		exibirGanhoCapitalAlienacaoAnterior();
	}

	/**
	 * Ajusta a pergunta sobre alienação parcial conforme a natureza selecionada.
	 */
	private void verificaSeNaturezaSemAlienacaoAPrazo() {
		// Stays -1 when the nature lookup throws, and the exception message is printed to standard
		// output.
		int codNaturezaNovo = -1; // essa variavel será utilizada para verificar qual parte da pergunta sobre alienação parcial sera exibida
		boolean usaAliquotaFixa = false;

		// resgata a natureza selecionada
		try {
			// The nature is read from the model: the field on screen is a read-only text, not a combo.
			ElementoTabela elementoSelecionado = alienacaoBemMovel.getNatureza().getElementoTabela();
			// Column 0 of the selected table element holds the code; a missing element or
			// non-numeric content ends in the catch below.
			codNaturezaNovo = Integer.valueOf(elementoSelecionado.getConteudo(0));
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		// Same three fixed-rate natures as in verificarDataAlienacao, compared here with the code
		// read from the table element.
		if (codNaturezaNovo == AlienacaoBem.CODIGO_NATUREZA_DISSOLUCAO_DA_SOCIEDADE_CONJUGAL_OU_UNIAO_ESTAVEL
				|| codNaturezaNovo == AlienacaoBem.CODIGO_NATUREZA_TRASMISSAO_CAUSA_MORTIS
				|| codNaturezaNovo == AlienacaoBem.CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA) {
			usaAliquotaFixa = true;
		}
		// For fixed-rate natures the answer is cleared first, then the gain field is refreshed,
		// then the panel is hidden.
		if (usaAliquotaFixa) {
			//limpar os dados e esconder a pergunta de Alienação parcial.
			alienacaoBemMovel.getAlienacaoParcial().clear();
			exibirGanhoCapitalAlienacaoAnterior();
			pnlAlienacaoParcial.setVisible(false);
		} else {
			/*
			 * So pode alienar parcialmente um bem se a data de alienação for dentro do calendario do GCAP
			 */
			if (alienacaoBemMovel.isAlienacaoEmAnoAnterior()) {
				// For an earlier-year disposal the decision goes to podeTerAlienacaoParcial, which
				// may also clear the answer.
				verificaSeExibePerguntaAlienacaoParcial();
			} else {
				// A current-year disposal with a non-fixed-rate nature always shows the question.
				pnlAlienacaoParcial.setVisible(true);
			}

		}
	}

	/**
	 * Ajusta a exibição dos painéis conforme os dados da alienação.
	 */
	public void exibirPaineis() {
		// Passes false, the same entry point the date listener uses with true, to re-apply the
		// partial-disposal rules when the tab is shown.
		verificarDataAlienacao(false);
		verificarExibirPerguntaBemPequenoValor();
		// Re-applies the causa mortis labels so they match the model each time the tab is
		// displayed.
		verificaSeTransmissaoCausaMortis();
		// Picks the sub-panel from where the asset was acquired, not from the disposal location
		// used by verificarSeDesabilitaCustoCorretagem.
		if (alienacaoBemMovel.getBemMovel().isAdquiridoNoBrasil()) {
			flipOperacao.exibeComponenteA();
			// The foreign-tax box is shown only together with the exterior sub-panel.
			painelImpostoExterior.setVisible(false);
		} else {
			flipOperacao.exibeComponenteB();
			painelImpostoExterior.setVisible(true);
		}
		painelOperacaoExterior.exibirValoresReal(); // quando a janela é aberta sempre deve mostrar apenas em real
	}

	private void exibirGanhoCapitalAlienacaoAnterior() {
		// The gain field, its label and the info marker are always shown or hidden together,
		// according to temAlienacaoParcial.
		if (alienacaoBemMovel.temAlienacaoParcial()) {
			edtGanhoCapital.setVisible(true);
			lblGanhoCapital.setVisible(true);
			infoAlienacaoAnterior.setVisible(true);
		} else {
			edtGanhoCapital.setVisible(false);
			lblGanhoCapital.setVisible(false);
			infoAlienacaoAnterior.setVisible(false);
		}
	}

	/**
	 * Builds and lays out every widget with GroupLayout; it reads painelOperacaoBrasil and
	 * painelOperacaoExterior, so criarSubPanels must have run first.
	 */
	private void initComponents() {

		jPanel2 = new JPanel();
		painelImpostoExterior = new JPanel();
		jLabel9 = new JLabel();
		edtValorImpostoReais = new JEditValor();
		jLabel13 = new JLabel();
		edtPaisAcordo = new JEditAlfa();
		jPanel1 = new JPanel();
		jLabel5 = new JLabel();
		jLabel8 = new JLabel();
		flipOperacao = new JFlipComponentes();
		pnlPerguntaGrandeValor = new JPanel();
		lblPerguntaBemGrandeValor = new JLabel();
		grpGrandeValor = new JEditAlfa();
		pnlMotivoTransmissaoCausaMortis = new JPanel();
		lblDadosSobre = new JLabel();
		grpMotivoTCM = new JEditAlfa();
		edtDataAlienacao = new JEditData();
		lblDataAlienacao = new JLabel();
		pnlDataTransitoJulgado = new JPanel();
		lblDataTransitoJulgado = new JLabel();
		edtDataTransitoJulgado = new JEditData();
		pnlAlienacaoParcial = new JPanel();
		jLabel7 = new JLabel();
		lblGanhoCapital = new JLabel();
		edtGanhoCapital = new JEditValor();
		infoAlienacaoAnterior = new GCAPLabelInfo();
		grpAlienacaoParcial = new JEditAlfa();
		jLabel1 = new JLabel();
		cmbNaturezaOperacao = new JEditAlfa();
		grpAlienacaoPrazo = new JEditAlfa();
		lblTitulo1 = new JLabel();

		// An empty title gives the tab a plain titled border frame with no caption.
		setBorder(BorderFactory.createTitledBorder(""));

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		painelImpostoExterior.setBackground(new Color(255, 255, 255));
		// Foreign-tax box with its own titled border; its visibility is switched in exibirPaineis.
		painelImpostoExterior.setBorder(BorderFactory.createTitledBorder(null, "Imposto Pago no Exterior", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12), new Color(0, 102, 153)));

		jLabel9.setText("<html>País com Acordo Internacional/Reciprocidade de Tratamento <font color=red>*</font></html>");

		jLabel13.setText("<html>Valor do Imposto em Reais <font color=red>*</font></html>");

		GroupLayout painelImpostoExteriorLayout = new GroupLayout(painelImpostoExterior);
		painelImpostoExterior.setLayout(painelImpostoExteriorLayout);
		// Stacks the tax label, a 144 px value field, the country label and a 415 px country field
		// in one column.
		painelImpostoExteriorLayout.setHorizontalGroup(painelImpostoExteriorLayout.createParallelGroup(Alignment.LEADING).addGroup(
				painelImpostoExteriorLayout.createSequentialGroup().addContainerGap().addGroup(painelImpostoExteriorLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(edtValorImpostoReais, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addComponent(jLabel9, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
								edtPaisAcordo, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)).addContainerGap(434, Short.MAX_VALUE)));
		painelImpostoExteriorLayout.setVerticalGroup(painelImpostoExteriorLayout.createParallelGroup(Alignment.LEADING).addGroup(
				painelImpostoExteriorLayout.createSequentialGroup().addContainerGap().addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(
						edtPaisAcordo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(4, 4, 4).addComponent(jLabel13,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(edtValorImpostoReais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addContainerGap(14, Short.MAX_VALUE)));

		this.edtValorImpostoReais.getAccessibleContext().setAccessibleName("Valor do Imposto em Reais");
		this.edtValorImpostoReais.getAccessibleContext().setAccessibleDescription("");

		this.edtPaisAcordo.getAccessibleContext().setAccessibleName("País com Acordo Internacional/Reciprocidade de Tratamento");

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createTitledBorder(""));

		jLabel5.setText("<html>A alienação foi a prazo/prestação? <font color=red>*</font></html>");

		jLabel8.setText("<html>Natureza <font color=red>*</font></html>");

		// The Brazil panel is component A and the exterior panel component B; exibirPaineis relies
		// on this order when it calls exibeComponenteA or exibeComponenteB.
		flipOperacao.setComponenteA(painelOperacaoBrasil);
		flipOperacao.setComponenteB(painelOperacaoExterior);

		pnlPerguntaGrandeValor.setBackground(Color.white);

		// Placeholder text; the constructor replaces it through ajustarPerguntaBemPequenoValor.
		lblPerguntaBemGrandeValor.setText("Pergunta");

		GroupLayout pnlPerguntaGrandeValorLayout = new GroupLayout(pnlPerguntaGrandeValor);
		pnlPerguntaGrandeValor.setLayout(pnlPerguntaGrandeValorLayout);
		// Question label above its yes/no editor, stretched by a trailing flexible gap.
		pnlPerguntaGrandeValorLayout.setHorizontalGroup(pnlPerguntaGrandeValorLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlPerguntaGrandeValorLayout.createSequentialGroup().addGroup(pnlPerguntaGrandeValorLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblPerguntaBemGrandeValor).addComponent(grpGrandeValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE)));
		pnlPerguntaGrandeValorLayout.setVerticalGroup(pnlPerguntaGrandeValorLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlPerguntaGrandeValorLayout.createSequentialGroup().addComponent(lblPerguntaBemGrandeValor).addGap(0, 0, Short.MAX_VALUE).addComponent(
						grpGrandeValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		pnlMotivoTransmissaoCausaMortis.setBackground(Color.white);

		lblDadosSobre.setText("<html>Dados sobre: <font color=red>*</font></html>");

		GroupLayout pnlMotivoTransmissaoCausaMortisLayout = new GroupLayout(pnlMotivoTransmissaoCausaMortis);
		pnlMotivoTransmissaoCausaMortis.setLayout(pnlMotivoTransmissaoCausaMortisLayout);
		pnlMotivoTransmissaoCausaMortisLayout.setHorizontalGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup().addGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDadosSobre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(grpMotivoTCM,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(149, Short.MAX_VALUE)));
		pnlMotivoTransmissaoCausaMortisLayout.setVerticalGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup().addComponent(lblDadosSobre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE).addComponent(grpMotivoTCM,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		this.grpMotivoTCM.getAccessibleContext().setAccessibleName("Dados Sobre");

		// Initial wording only; verificaSeTransmissaoCausaMortis rewrites it according to the
		// transfer type.
		lblDataAlienacao.setText("<html>Data de alienação <font color=red>*</font></html>");

		pnlDataTransitoJulgado.setBackground(Color.white);
		pnlDataTransitoJulgado.setBorder(null);

		lblDataTransitoJulgado.setText("<html>Data do trânsito em julgado<font color=red>*</font></html>");

		GroupLayout pnlDataTransitoJulgadoLayout = new GroupLayout(pnlDataTransitoJulgado);
		pnlDataTransitoJulgado.setLayout(pnlDataTransitoJulgadoLayout);
		// The res judicata date sits in its own panel so a single setVisible call can hide label
		// and field together.
		pnlDataTransitoJulgadoLayout.setHorizontalGroup(pnlDataTransitoJulgadoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlDataTransitoJulgadoLayout.createSequentialGroup().addContainerGap().addGroup(pnlDataTransitoJulgadoLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
								edtDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, 141,
								GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pnlDataTransitoJulgadoLayout.setVerticalGroup(pnlDataTransitoJulgadoLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlDataTransitoJulgadoLayout.createSequentialGroup().addComponent(lblDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(edtDataTransitoJulgado, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		edtDataTransitoJulgado.getAccessibleContext().setAccessibleName("Data do trânsito em julgado");
		edtDataTransitoJulgado.getAccessibleContext().setAccessibleDescription("");

		pnlAlienacaoParcial.setBackground(Color.white);
		pnlAlienacaoParcial.setBorder(null);

		jLabel7.setText("<html>Já houve alienação parcial desse bem? <font color=red>*</font></html>");

		lblGanhoCapital.setText("<html>Ganho de Capital da Alienação Anterior - (R$) <font color=red>*</font></html>");

		// Info text is filled with the previous base year from ConstantesGlobais and has line
		// breaks added by MensagemUtil.
		infoAlienacaoAnterior.setMensagem(MensagemUtil.getMensagemComQuebraDeLinha("infoGCAPApos0101CalendarioGCAP",
				new String[] { ConstantesGlobais.ANO_BASE_ANTERIOR }));

		GroupLayout pnlAlienacaoParcialLayout = new GroupLayout(pnlAlienacaoParcial);
		pnlAlienacaoParcial.setLayout(pnlAlienacaoParcialLayout);
		// The partial-disposal question is on the left and, 34 px to its right, the 144 px
		// previous-gain field with its info marker.
		pnlAlienacaoParcialLayout.setHorizontalGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlAlienacaoParcialLayout.createSequentialGroup().addGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel7,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(grpAlienacaoParcial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(34, 34, 34)
						.addGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addGroup(
								pnlAlienacaoParcialLayout.createSequentialGroup().addGap(3, 3, 3).addComponent(edtGanhoCapital, GroupLayout.PREFERRED_SIZE, 144,
										GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3).addComponent(infoAlienacaoAnterior, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(lblGanhoCapital, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE)));
		pnlAlienacaoParcialLayout.setVerticalGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addGroup(
				pnlAlienacaoParcialLayout.createSequentialGroup().addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(grpAlienacaoParcial,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(
				pnlAlienacaoParcialLayout.createSequentialGroup().addComponent(lblGanhoCapital, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(
						pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addComponent(edtGanhoCapital, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(infoAlienacaoAnterior, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

		edtGanhoCapital.getAccessibleContext().setAccessibleName("Ganho de Capital da Alienação Anterior");
		edtGanhoCapital.getAccessibleContext().setAccessibleDescription("");

		grpAlienacaoParcial.getAccessibleContext().setAccessibleName("Já houve alienação parcial desse bem? ");

		// Blank label used as a spacer row under the partial-disposal panel.
		jLabel1.setText("          ");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Main column: nature and installment questions on the left and the date and causa mortis
		// controls 40 px to the right, then the flip, small-value and partial-disposal panels at
		// full width.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(
						jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(pnlPerguntaGrandeValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).addComponent(flipOperacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
								pnlAlienacaoParcial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
								jPanel1Layout.createSequentialGroup().addGroup(
										jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel1).addGroup(
												jPanel1Layout.createSequentialGroup().addGroup(
														jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel8, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cmbNaturezaOperacao,
																GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(grpAlienacaoPrazo,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(
														40, 40, 40).addGroup(
														jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(
																jPanel1Layout.createSequentialGroup().addGroup(
																		jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(edtDataAlienacao,
																				GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE).addComponent(
																				lblDataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addComponent(
																		pnlDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)).addComponent(pnlMotivoTransmissaoCausaMortis,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addGap(
										0, 0, Short.MAX_VALUE))).addContainerGap()));
		// Vertical order: nature row, installment and date row, the flip area (104 px preferred
		// height), then the small-value and partial-disposal panels.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addGroup(
						jPanel1Layout.createParallelGroup(Alignment.LEADING, false).addGroup(
								jPanel1Layout.createSequentialGroup().addGap(10, 10, 10).addComponent(jLabel8, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE).addComponent(cmbNaturezaOperacao,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(
								jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(pnlMotivoTransmissaoCausaMortis, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18).addGroup(
						jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addGroup(
								jPanel1Layout.createSequentialGroup().addGap(24, 24, 24).addComponent(grpAlienacaoPrazo, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(
								jPanel1Layout.createSequentialGroup().addComponent(lblDataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(edtDataAlienacao,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(pnlDataTransitoJulgado,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addComponent(flipOperacao,
						GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(pnlPerguntaGrandeValor,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(
						pnlAlienacaoParcial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						ComponentPlacement.RELATED).addComponent(jLabel1)));

		edtDataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");
		edtDataAlienacao.getAccessibleContext().setAccessibleDescription("");

		grpAlienacaoPrazo.getAccessibleContext().setAccessibleName("A alienação foi a prazo/prestação? ");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The operation box sits above the foreign-tax box, both stretched to the full width.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(
				jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(painelImpostoExterior,
								Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(painelImpostoExterior, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Section title in bold 13-point DejaVu Sans, placed above the white content panel.
		lblTitulo1.setFont(new Font("DejaVu Sans", 1, 13));
		lblTitulo1.setForeground(new Color(107, 151, 9));
		lblTitulo1.setText("Dados da Operação");

		// The tab itself holds only the title and jPanel2, which grows to fill the remaining
		// space.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(Alignment.LEADING).addGroup(
								layout.createSequentialGroup().addComponent(lblTitulo1, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE).addGap(0, 0,
										Short.MAX_VALUE)).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(6, 6, 6).addComponent(lblTitulo1).addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

	}

	/**
	 * Answers the tab-name query with null.
	 */
	@Override
	public String getNomeAba() {
		return null;
	}

	/**
	 * Empty hook; all setup is done in the constructor.
	 */
	@Override
	public void aposCriarAbas() {
	}

	/**
	 * Returns null; the parent given to the constructor stays only in the private field.
	 */
	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return null;
	}

}
