/*
 * Builds the Swing form for the operation data of one property-sale record and keeps what it shows
 * in step with an AlienacaoBemImovel model taken from the parent panel's data source. The
 * constructor runs in a fixed order: it creates the two operation sub-panels, builds every
 * component and layout, binds each editor to a model field, and then sets which optional panels
 * are visible from the current model values. Visibility rules depend on the nature code and its
 * description, on the judicial-decision motive, on whether the sale was in an earlier year, on the
 * partial-sale answer and on whether the property was acquired in Brazil. exibirPaineis is the
 * public entry point that refreshes the visibility that depends on place of acquisition and on the
 * nature description.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.GCAPLabelInfo;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Logico;

public class PainelAbaOperacaoBemImovel extends PainelDemonstrativoAb implements PainelAbaIf {
	private static final long serialVersionUID = 1L;
	public final static String TITULO = "Operação";
	public static final String NOME_ABA = "Operação";
	public final static String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Operação";
	/**
	 * Model edited by this tab; the same instance is handed to both operation sub-panels, so edits
	 * made through either sub-panel land in this object too.
	 */
	private AlienacaoBemImovel alienacaoBemImovel = null;
	/**
	 * Parent tab container; the constructor reads the model from it through its data source.
	 */
	private PainelDemonstrativoIf painelPai;
	private PainelOperacaoBrasil painelOperacaoBrasil;
	private PainelOperacaoExterior painelOperacaoExterior;
	private JEditAlfa cmbNaturezaOperacao;
	private JEditAlfa edtAlienacaoParcial;
	private JEditAlfa edtAlienacaoPrazo;
	private JEditData edtDataAlienacao;
	private JEditData edtDataTransitoJulgado;
	private JEditValor edtGanhoCapital;
	private JEditAlfa edtMotivoTCM;
	private JEditAlfa edtPaisAcordo;
	private JEditValor edtValorImpostoReais;
	/**
	 * Holds the Brazil operation panel as component A and the foreign operation panel as component
	 * B, and shows one of them at a time.
	 */
	private JFlipComponentes flipOperacao;
	/**
	 * Info icon next to the previous-sale gain field; it is shown and hidden together with that
	 * field and its label.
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
	private JLabel lblTitulo1;
	private JPanel painelImpostoExterior;
	/**
	 * Wraps the partial-sale question and the previous-sale gain field so the whole block can be
	 * hidden in one call.
	 */
	private JPanel pnlAlienacaoParcial;
	/**
	 * Shown only for a causa mortis transmission whose motive is a judicial decision.
	 */
	private JPanel pnlDataTransitoJulgado;
	/**
	 * Shown only when the nature description matches the causa mortis transmission constant.
	 */
	private JPanel pnlMotivoTransmissaoCausaMortis;

	public PainelDemonstrativoIf getPainelPai() {
		return null;
	}

	public String getNomeAba() {
		return null;
	}

	/**
	 * The parent must be a PainelComAbasAb whose data source is an AlienacaoBemImovel, otherwise
	 * the cast throws ClassCastException. The order of the calls matters: the sub-panels must
	 * exist before initComponents puts them into flipOperacao, the editors must exist before
	 * associarInformacao binds them, and the visibility checks need both the components and the
	 * bindings in place.
	 */
	public PainelAbaOperacaoBemImovel(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
		alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) this.painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		criarSubPanels();
		initComponents();
		associarInformacao();
		exibirGanhoCapitalAlienacaoAnterior();
		verificaSeTransmissaoCausaMortis();
		verificaSeNaturezaSemAlienacaoAPrazo();
	}

	public void aposCriarAbas() {
		
	}

	/**
	 * Shows the partial-sale question when the model allows a partial sale. Otherwise the answer
	 * is cleared as well as hidden, so a hidden field keeps no earlier answer in the model. The
	 * gain field's visibility is re-evaluated afterwards in both branches, because it follows
	 * temAlienacaoParcial and the answer may just have been cleared.
	 */
	private void verificaSeExibePerguntaAlienacaoParcial() {
		if (alienacaoBemImovel.podeTerAlienacaoParcial()) {
			pnlAlienacaoParcial.setVisible(true);
		} else {
			alienacaoBemImovel.getAlienacaoParcial().clear();
			pnlAlienacaoParcial.setVisible(false);
		}
		exibirGanhoCapitalAlienacaoAnterior();
	}

	/**
	 * Tests column 1 of the nature's table entry, its description, against the causa mortis
	 * constant. In the other case the date label gets its generic text and the trânsito em julgado
	 * date is hidden. For causa mortis, the label text and the trânsito panel are left to
	 * selecionarTipoTransmissaoCausaMortis. In both cases the motive chooser ends up visible only
	 * for causa mortis.
	 */
	private void verificaSeTransmissaoCausaMortis() {
		boolean transmissaoCausaMortis = false;
		if (AlienacaoBem.DESCRICAO_NATUREZA_TRASMISSAO_CAUSA_MORTIS.equals(alienacaoBemImovel.getNatureza().getConteudoAtual(1))) {
			transmissaoCausaMortis = true;
		}

		if (transmissaoCausaMortis) {
			selecionarTipoTransmissaoCausaMortis();
		} else {
			lblDataAlienacao.setText("<html>Data de Alienação <font color=red>*</font></html>");
			pnlDataTransitoJulgado.setVisible(false);
		}
		pnlMotivoTransmissaoCausaMortis.setVisible(transmissaoCausaMortis);
	}

	/**
	 * The motive is a logical value whose Sim side is bound in associarInformacao to "Decisão
	 * Judicial" and whose other side is bound to "Escritura Pública". A judicial decision relabels
	 * the date as the decision date and adds the trânsito em julgado date. Any other value,
	 * including an empty one, relabels it as the date of the deed and hides the second date.
	 */
	private void selecionarTipoTransmissaoCausaMortis() {
		if (alienacaoBemImovel.getMotivoTransmissaoCausaMortisDecisaoJudicial().naoFormatado().equals(Logico.SIM)) {
			lblDataAlienacao.setText("<html>Data da decisão judicial <font color=red>*</font></html>");
			pnlDataTransitoJulgado.setVisible(true);
		} else {
			lblDataAlienacao.setText("<html>Data da Lavratura <font color=red>*</font></html>");
			pnlDataTransitoJulgado.setVisible(false);
		}
	}

	/**
	 * Must run before initComponents, because flipOperacao receives these two panels there.
	 */
	private void criarSubPanels() {
		painelOperacaoBrasil = new PainelOperacaoBrasil(alienacaoBemImovel);
		painelOperacaoExterior = new PainelOperacaoExterior(alienacaoBemImovel);
	}

	/**
	 * Connects each editor to its model field, so typing updates the model directly. The nature is
	 * shown from table column 1 and the country from column 2. Each logical field is shown as a
	 * pair of texts, for example Sim/Não. Must run after initComponents, since the editors are
	 * still null before it.
	 */
	private void associarInformacao() {
		cmbNaturezaOperacao.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemImovel.getNatureza(), 1, true));
		edtDataAlienacao.setInformacao(alienacaoBemImovel.getDataAlienacao());
		edtDataTransitoJulgado.setInformacao(alienacaoBemImovel.getDataTransitoJulgado());
		edtMotivoTCM.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getMotivoTransmissaoCausaMortisDecisaoJudicial(), "Decisão Judicial", "Escritura Pública", true));
		edtAlienacaoPrazo.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getAlienacaoAPrazo(), "Sim", "Não", true));
		edtAlienacaoParcial.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getAlienacaoParcial(), "Sim", "Não", true));
		edtGanhoCapital.setInformacao(alienacaoBemImovel.getGanhoCapitalAlienacaoAnterior());
		edtPaisAcordo.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemImovel.getPaisAcordo(), 2, true));
		edtValorImpostoReais.setInformacao(alienacaoBemImovel.getValorImpostoExteriorReal());
	}

	/**
	 * Hides the partial-sale block for three nature codes and otherwise decides it from the sale
	 * year.
	 */
	private void verificaSeNaturezaSemAlienacaoAPrazo() {
		boolean usaAliquotaFixa = false;
		int codNaturezaNovo = -1;
		try {			
			// The nature is read from the model: the field on screen is a read-only text, not a combo.
			ElementoTabela elementoSelecionado = alienacaoBemImovel.getNatureza().getElementoTabela();
			// Column 0 of the table entry holds the numeric code as text. If the entry is missing
			// or the text is not numeric, the exception is only printed and the code stays -1. For
			// example, the text "abc" makes Integer.valueOf throw NumberFormatException, leaving
			// -1 for the comparison below.
			codNaturezaNovo = Integer.valueOf(elementoSelecionado.getConteudo(0));
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		// Compares against three code constants: dissolution of a marriage or stable union, causa
		// mortis transmission, and donation as an advance on the inheritance share.
		if ( codNaturezaNovo == AlienacaoBem.CODIGO_NATUREZA_DISSOLUCAO_DA_SOCIEDADE_CONJUGAL_OU_UNIAO_ESTAVEL || 
			 codNaturezaNovo == AlienacaoBem.CODIGO_NATUREZA_TRASMISSAO_CAUSA_MORTIS || 
			 codNaturezaNovo == AlienacaoBem.CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA ) {
			usaAliquotaFixa = true;
		}

		if (usaAliquotaFixa) {
			// The answer is cleared before the gain visibility is re-evaluated, so the gain field
			// is hidden along with the question whenever clearing leaves temAlienacaoParcial
			// false.
			alienacaoBemImovel.getAlienacaoParcial().clear();
			exibirGanhoCapitalAlienacaoAnterior();			
			pnlAlienacaoParcial.setVisible(false);
		} else {
			// For a sale in an earlier year, whether the question appears depends on
			// podeTerAlienacaoParcial. Otherwise it is always shown, and the gain visibility keeps
			// the value it was last given.
			if (alienacaoBemImovel.isAlienacaoEmAnoAnterior()) {
				verificaSeExibePerguntaAlienacaoParcial();
			} else {
				pnlAlienacaoParcial.setVisible(true);
			}
		}
	}

	/**
	 * Refreshes visibility from the place of acquisition and the nature description. Property
	 * acquired in Brazil shows the Brazil operation panel and hides the foreign-tax block; any
	 * other property shows the foreign operation panel and the foreign-tax fields. Both sub-panels
	 * are then asked to refresh their own displays, whichever of them is visible. The partial-sale
	 * block is not re-evaluated here.
	 */
	public void exibirPaineis() {
		verificaSeTransmissaoCausaMortis();
		if (alienacaoBemImovel.getBemImovel().isAdquiridoNoBrasil()) {
			flipOperacao.exibeComponenteA();
			painelImpostoExterior.setVisible(false);
		} else {
			flipOperacao.exibeComponenteB();
			painelImpostoExterior.setVisible(true);
		}

		painelOperacaoBrasil.exibirTorna();
		painelOperacaoExterior.exibirValoresReal();
		painelOperacaoExterior.exibirTorna();
	}

	/**
	 * Label, editor and info icon always share one visibility, driven by temAlienacaoParcial.
	 */
	private void exibirGanhoCapitalAlienacaoAnterior() {
		if (alienacaoBemImovel.temAlienacaoParcial()) {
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
	 * Creates every component and nests the layouts as follows: this panel holds a title over
	 * jPanel2, jPanel2 stacks jPanel1 over the foreign-tax panel, and jPanel1 holds the operation
	 * fields, the flip area and the partial-sale block. Texts containing an HTML red asterisk mark
	 * required fields.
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
		pnlMotivoTransmissaoCausaMortis = new JPanel();
		lblDadosSobre = new JLabel();
		edtMotivoTCM = new JEditAlfa();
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
		edtAlienacaoParcial = new JEditAlfa();
		jLabel1 = new JLabel();
		edtAlienacaoPrazo = new JEditAlfa();
		cmbNaturezaOperacao = new JEditAlfa();
		lblTitulo1 = new JLabel();

		setBorder(BorderFactory.createTitledBorder(""));

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		painelImpostoExterior.setBackground(new Color(255, 255, 255));
		// The titled border uses the Dialog font at size 12 in a blue-green colour. This panel's
		// visibility is set later by exibirPaineis, not here.
		painelImpostoExterior.setBorder(BorderFactory.createTitledBorder(null, "Imposto Pago no Exterior", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12), new Color(0, 102, 153)));

		jLabel9.setText("<html>País com Acordo Internacional/Reciprocidade de Tratamento <font color=red>*</font></html>");

		jLabel13.setText("<html>Valor do Imposto em Reais <font color=red>*</font></html>");

		GroupLayout painelImpostoExteriorLayout = new GroupLayout(painelImpostoExterior);
		painelImpostoExterior.setLayout(painelImpostoExteriorLayout);
		// One left-aligned column: tax label, a 144-pixel value editor, country label and a
		// 415-pixel country editor. The trailing container gap absorbs extra width.
		painelImpostoExteriorLayout.setHorizontalGroup(painelImpostoExteriorLayout.createParallelGroup(Alignment.LEADING).addGroup(painelImpostoExteriorLayout.createSequentialGroup().addContainerGap().addGroup(painelImpostoExteriorLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtValorImpostoReais, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtPaisAcordo, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)).addContainerGap(-1, Short.MAX_VALUE)));

		painelImpostoExteriorLayout.setVerticalGroup(painelImpostoExteriorLayout.createParallelGroup(Alignment.LEADING).addGroup(painelImpostoExteriorLayout.createSequentialGroup().addContainerGap().addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(edtPaisAcordo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(edtValorImpostoReais, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(14, Short.MAX_VALUE)));

		edtValorImpostoReais.getAccessibleContext().setAccessibleName("Valor do Imposto em Reais");
		edtValorImpostoReais.getAccessibleContext().setAccessibleDescription("");

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createTitledBorder(""));

		jLabel5.setText("<html>A alienação foi a prazo/prestação? <font color=red>*</font></html>");

		jLabel8.setText("<html>Natureza <font color=red>*</font></html>");

		// The sub-panels must already exist here. criarSubPanels guarantees this when the
		// constructor runs, and a null would leave the flip area empty.
		flipOperacao.setComponenteA(painelOperacaoBrasil);
		flipOperacao.setComponenteB(painelOperacaoExterior);

		pnlMotivoTransmissaoCausaMortis.setBackground(Color.white);

		lblDadosSobre.setText("<html>Dados sobre: <font color=red>*</font></html>");

		GroupLayout pnlMotivoTransmissaoCausaMortisLayout = new GroupLayout(pnlMotivoTransmissaoCausaMortis);
		pnlMotivoTransmissaoCausaMortis.setLayout(pnlMotivoTransmissaoCausaMortisLayout);
		// The trailing gap of 149 pixels or more keeps the motive chooser narrow, next to the date
		// column.
		pnlMotivoTransmissaoCausaMortisLayout.setHorizontalGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup().addGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(Alignment.LEADING).addComponent(lblDadosSobre, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtMotivoTCM, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap(149, Short.MAX_VALUE)));

		pnlMotivoTransmissaoCausaMortisLayout.setVerticalGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup().addComponent(lblDadosSobre, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE).addComponent(edtMotivoTCM, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));

		edtMotivoTCM.getAccessibleContext().setAccessibleName("Dados Sobre");

		// Only a starting text; the constructor's call to verificaSeTransmissaoCausaMortis always
		// replaces it.
		lblDataAlienacao.setText("<html>Data de alienação <font color=red>*</font></html>");

		pnlDataTransitoJulgado.setBackground(Color.white);

		lblDataTransitoJulgado.setText("<html>Data do trânsito em julgado<font color=red>*</font></html>");

		GroupLayout pnlDataTransitoJulgadoLayout = new GroupLayout(pnlDataTransitoJulgado);
		pnlDataTransitoJulgado.setLayout(pnlDataTransitoJulgadoLayout);
		// The label and the 141-pixel date editor share one column, so this panel can sit to the
		// right of the sale date.
		pnlDataTransitoJulgadoLayout.setHorizontalGroup(pnlDataTransitoJulgadoLayout.createParallelGroup(Alignment.LEADING).addComponent(lblDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE));

		pnlDataTransitoJulgadoLayout.setVerticalGroup(pnlDataTransitoJulgadoLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlDataTransitoJulgadoLayout.createSequentialGroup().addComponent(lblDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(edtDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));

		edtDataTransitoJulgado.getAccessibleContext().setAccessibleName("Data do trânsito em julgado");
		edtDataTransitoJulgado.getAccessibleContext().setAccessibleDescription("");

		pnlAlienacaoParcial.setBackground(Color.white);
		pnlAlienacaoParcial.setBorder(null);

		jLabel7.setText("<html>Já houve alienação parcial desse bem? <font color=red>*</font></html>");

		lblGanhoCapital.setText("<html>Ganho de capital da alienação anterior - (R$) <font color=red>*</font></html>");

		// The message is looked up by key, with the previous base year substituted into it and
		// line breaks inserted.
		infoAlienacaoAnterior.setMensagem(MensagemUtil.getMensagemComQuebraDeLinha("infoGCAPApos0101CalendarioGCAP", new String[] { ConstantesGlobais.ANO_BASE_ANTERIOR }));

		GroupLayout pnlAlienacaoParcialLayout = new GroupLayout(pnlAlienacaoParcial);
		pnlAlienacaoParcial.setLayout(pnlAlienacaoParcialLayout);
		// The partial-sale question and its editor sit on the left. After a 34-pixel gap come the
		// gain label and, on the row below it, the 144-pixel gain editor with the info icon,
		// separated by 3-pixel gaps.
		pnlAlienacaoParcialLayout.setHorizontalGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlAlienacaoParcialLayout.createSequentialGroup().addGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtAlienacaoParcial, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(34, 34, 34).addGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlAlienacaoParcialLayout.createSequentialGroup().addGap(3, 3, 3).addComponent(edtGanhoCapital, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3).addComponent(infoAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addComponent(lblGanhoCapital, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE)));

		pnlAlienacaoParcialLayout.setVerticalGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlAlienacaoParcialLayout.createSequentialGroup().addGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addGroup(pnlAlienacaoParcialLayout.createSequentialGroup().addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(edtAlienacaoParcial, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGroup(pnlAlienacaoParcialLayout.createSequentialGroup().addComponent(lblGanhoCapital, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(pnlAlienacaoParcialLayout.createParallelGroup(Alignment.LEADING).addComponent(edtGanhoCapital, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(infoAlienacaoAnterior, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))).addContainerGap(-1, Short.MAX_VALUE)));

		edtGanhoCapital.getAccessibleContext().setAccessibleName("Ganho de capital da alienação anterior");
		edtGanhoCapital.getAccessibleContext().setAccessibleDescription("");

		edtAlienacaoParcial.getAccessibleContext().setAccessibleName("Já houve alienação parcial desse bem? ");

		// Text of blank spaces only; the layout places it as an invisible spacer at the bottom of
		// jPanel1.
		jLabel1.setText("          ");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Horizontally, the nature and instalment fields form a left column, the nature editor 450
		// pixels wide. A 30-pixel gap separates it from a right column that holds either the sale
		// date with the trânsito panel or the motive chooser. The flip area and the partial-sale
		// block span the full width.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(flipOperacao, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(jLabel1).addGap(16, 16, 16)).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(cmbNaturezaOperacao, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(edtAlienacaoPrazo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(30, 30, 30).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(edtDataAlienacao, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE).addComponent(lblDataAlienacao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addComponent(pnlDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addComponent(pnlMotivoTransmissaoCausaMortis, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))).addGap(37, 37, 37)).addComponent(pnlAlienacaoParcial, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addContainerGap()));

		// Vertically, the nature field and the motive chooser share the top row, and the
		// instalment question and the dates share the second row. The flip area takes any extra
		// height, and the partial-sale block is fixed at 62 pixels.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false).addGroup(jPanel1Layout.createSequentialGroup().addGap(10, 10, 10).addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE).addComponent(cmbNaturezaOperacao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(pnlMotivoTransmissaoCausaMortis, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGroup(jPanel1Layout.createSequentialGroup().addGap(24, 24, 24).addComponent(edtAlienacaoPrazo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(lblDataAlienacao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(edtDataAlienacao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addComponent(pnlDataTransitoJulgado, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addComponent(flipOperacao, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(pnlAlienacaoParcial, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabel1)));

		edtDataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");
		edtDataAlienacao.getAccessibleContext().setAccessibleDescription("");

		edtAlienacaoPrazo.getAccessibleContext().setAccessibleName("A alienação foi a prazo/prestação?");

		cmbNaturezaOperacao.getAccessibleContext().setAccessibleName("Natureza");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(painelImpostoExterior, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addContainerGap()));

		// jPanel1 and the foreign-tax panel keep their preferred heights; the trailing gap takes
		// any extra space, so hiding the tax panel leaves empty space below jPanel1.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(painelImpostoExterior, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));

		// Title in bold DejaVu Sans at size 13, drawn in green.
		lblTitulo1.setFont(new Font("DejaVu Sans", 1, 13));
		lblTitulo1.setForeground(new Color(107, 151, 9));
		lblTitulo1.setText("Dados da Operação");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The title is fixed at 148 pixels wide, while jPanel2 stretches to the full width and, in
		// the vertical group, to the remaining height.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(lblTitulo1, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE)).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addContainerGap()));

		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(6, 6, 6).addComponent(lblTitulo1).addPreferredGap(ComponentPlacement.RELATED).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addContainerGap()));
	}
}
