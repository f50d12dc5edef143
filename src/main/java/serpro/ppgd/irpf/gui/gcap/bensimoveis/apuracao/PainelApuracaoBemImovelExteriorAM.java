/*
 * Shows, in a Swing panel, the capital-gain calculation for the sale of a property abroad. An
 * optional table of acquisition installments sits above a grid of value editors in which each step
 * appears twice: once for the part that originated in national currency and once for the part in
 * foreign currency, followed by a grand total. The constructor stores the sale, wraps its
 * installment list in a table model, builds the components and registers observers that keep both
 * column headings in step with the two origin percentages. associarInformacao then binds every
 * editor to its field in the sale's calculation object and ends with preExibir, which shows or
 * hides rows according to the sale's nature, its initial reduction framing and whether the
 * acquisition had a reform. Both instance fields must be set before construirUI, because
 * initComponents reaches the table model through getTableModel.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.table.GCAPTableAb;
import serpro.ppgd.irpf.gui.gcap.table.TableLista;
import serpro.ppgd.irpf.gui.table.ColumnGroup;
import serpro.ppgd.irpf.gui.table.GroupableTableColumnModel;
import serpro.ppgd.irpf.gui.table.GroupableTableHeader;
import serpro.ppgd.negocio.Observador;

/**
 * Holds no calculation logic. Every figure on screen comes from the object returned by
 * alienacaoBemImovel.getApuracao(). The panel only routes those values into JEditValor editors and
 * decides which rows are visible. Grid rows pair an editor with an MN suffix (national-currency
 * origin) and one with an ME suffix (foreign-currency origin). A Real or Dolar in a field name
 * spells out the currency of that figure where it matters.
 */
public class PainelApuracaoBemImovelExteriorAM extends JPanel {

	/**
	 * Fixed serialization version for this JPanel subclass; it has no effect at run time unless an
	 * instance is serialized.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Component name that initComponents gives to the labels and editors of the other-property
	 * reduction rows and of the single-property reduction rows. setComponentsVisibleByName matches
	 * this kind of name. It is an instance field, but it is initialized with a literal, so its
	 * value is the same for every panel.
	 */
	private final String ID_CAMPO_APLICACAO_OUTRO_IMOVEL="AplicacaoOutroImovel";
	/**
	 * Component name given to the ten labels and editors of the small-value reduction rows: two
	 * captions, four symbol labels and four editors. A name search through
	 * setComponentsVisibleByName can therefore reach that whole family at once.
	 */
	private final String ID_CAMPO_BEM_PEQUENO_VALOR="BemPequenoValor";

	/**
	 * Model behind the installment table. The constructor assigns it before construirUI because
	 * initComponents builds the table from getTableModel(), which simply returns this field. If it
	 * were still null at that point, the TableLista constructor would receive a null model.
	 */
	private TableListaModel tableListaModel;
	/**
	 * The sale whose calculation is shown. Bindings, observers, heading percentages and every
	 * visibility decision read from it, so it must be non-null and set before any other method of
	 * the panel runs.
	 */
	private AlienacaoBemImovel alienacaoBemImovel;

	/**
	 * One value editor per grid cell. Each editor gets a model field only when associarInformacao
	 * calls setInformacao on it; until then it is an unbound component. There are two separate
	 * rate editors because each origin column is bound to its own rate field
	 * (getCotacaoDolarOrigemME and getCotacaoDolarOrigemNacional), although both carry the same
	 * caption.
	 */
	private JEditValor edtCotacaoDolarME;
	private JEditValor edtCotacaoDolarMN;
	private JEditValor edtCustoAquisicaoMEDolar;
	private JEditValor edtCustoAquisicaoMNReal;
	/**
	 * Cost editors used only when the sale is a swap with torna. exibirTorna shows this pair and
	 * hides edtCustoAquisicaoMNReal and edtCustoAquisicaoMEDolar, or the reverse, so only one of
	 * the two cost rows is visible at a time.
	 */
	private JEditValor edtCustoAquisicaoTornaMEDolar;
	private JEditValor edtCustoAquisicaoTornaMNReal;
	private JEditValor edtCustoCorretagemDolar;
	private JEditValor edtGanhoCapital1MEDolar;
	private JEditValor edtGanhoCapital1MEReal;
	private JEditValor edtGanhoCapital1MNReal;
	private JEditValor edtGanhoCapital2ME;
	private JEditValor edtGanhoCapital2MN;
	private JEditValor edtGanhoCapital3ME;
	private JEditValor edtGanhoCapital3MN;
	private JEditValor edtGanhoCapital4ME;
	private JEditValor edtGanhoCapital4MN;
	private JEditValor edtGanhoCapital5ME;
	private JEditValor edtGanhoCapital5MN;
	/**
	 * Grand-total editor, the only editor in the tinted strip at the bottom. It is bound to
	 * getGanhoCapitalTotalExterior(), so the panel shows the total computed by the model and does
	 * not add the two columns itself.
	 */
	private JEditValor edtGanhoCapitalTotal;
	private JEditValor edtPercentualLei11196FR1ME;
	private JEditValor edtPercentualLei11196FR1MN;
	private JEditValor edtPercentualLei11196FR2ME;
	private JEditValor edtPercentualLei11196FR2MN;
	private JEditValor edtPercentualLei7713ME;
	private JEditValor edtPercentualLei7713MN;
	private JEditValor edtPercentualReducaoAplicacaoOutroImovelME;
	private JEditValor edtPercentualReducaoAplicacaoOutroImovelMN;
	private JEditValor edtPercentualReducaoBemPequenoValorME;
	private JEditValor edtPercentualReducaoBemPequenoValorMN;
	private JEditValor edtPercentualReducaoUnicoImovelME;
	private JEditValor edtPercentualReducaoUnicoImovelMN;
	private JEditValor edtValorLei11196FR1ME;
	private JEditValor edtValorLei11196FR1MN;
	private JEditValor edtValorLei11196FR2ME;
	private JEditValor edtValorLei11196FR2MN;
	private JEditValor edtValorLei7713ME;
	private JEditValor edtValorLei7713MN;
	/**
	 * The first editor holds the whole net sale value in dollars. The MN and ME dollar editors
	 * hold that value split by origin. edtValorLiquidoAlienacaoMNReal holds the national-origin
	 * part in reais, next to the dollar rate of that column.
	 */
	private JEditValor edtValorLiquidoAlienacaoDolar;
	private JEditValor edtValorLiquidoAlienacaoMEDolar;
	private JEditValor edtValorLiquidoAlienacaoMNDolar;
	private JEditValor edtValorLiquidoAlienacaoMNReal;
	/**
	 * Top row of the grid: the amount received in dollars. exibirTorna relabels it as the torna
	 * value when the nature calls for it; the bound field does not change.
	 */
	private JEditValor edtValorRecebidoDolar;
	private JEditValor edtValorReducaoAplicacaoOutroImovelME;
	private JEditValor edtValorReducaoAplicacaoOutroImovelMN;
	private JEditValor edtValorReducaoBemPequenoValorME;
	private JEditValor edtValorReducaoBemPequenoValorMN;
	private JEditValor edtValorReducaoUnicoImovelME;
	private JEditValor edtValorReducaoUnicoImovelMN;
	/**
	 * Labels with numbered names carry fixed captions and currency marks such as (US$), (R$) and
	 * (%). In this class, only the lbl-prefixed labels change after construction, through
	 * exibirTorna, exibirReducoes or atualizarPercentualCustoAquisicao.
	 */
	private JLabel jLabel1;
	private JLabel jLabel116;
	private JLabel jLabel117;
	private JLabel jLabel118;
	private JLabel jLabel119;
	private JLabel jLabel120;
	private JLabel jLabel121;
	private JLabel jLabel122;
	private JLabel jLabel123;
	private JLabel jLabel161;
	private JLabel jLabel162;
	private JLabel jLabel163;
	private JLabel jLabel176;
	private JLabel jLabel177;
	private JLabel jLabel178;
	private JLabel jLabel4;
	private JLabel jLabel46;
	private JLabel jLabel47;
	private JLabel jLabel5;
	private JLabel jLabel50;
	private JLabel jLabel51;
	private JLabel jLabel54;
	private JLabel jLabel58;
	private JLabel jLabel59;
	private JLabel jLabel6;
	private JLabel jLabel61;
	private JLabel jLabel62;
	private JLabel jLabel64;
	private JLabel jLabel65;
	private JLabel jLabel66;
	private JLabel jLabel71;
	private JLabel jLabel72;
	private JLabel jLabel73;
	private JLabel jLabel74;
	private JLabel jLabel75;
	private JLabel jLabel76;
	private JLabel jLabel77;
	private JLabel jLabel78;
	private JLabel jLabel79;
	private JLabel jLabel8;
	private JLabel jLabel81;
	private JLabel jLabel82;
	private JLabel jLabel84;
	private JLabel jLabel85;
	private JLabel jLabel87;
	private JLabel jLabel88;
	private JLabel jLabel89;
	/**
	 * jPanel1 is the tinted strip at the bottom that holds the total caption and editor. jPanel2
	 * is an empty white spacer placed just above it.
	 */
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JLabel lblCustoAquisicao;
	private JLabel lblCustoAquisicaoTorna;
	private JLabel lblMoedaCustoAquisicaoME;
	private JLabel lblMoedaCustoAquisicaoMN;
	private JLabel lblMoedaCustoAquisicaoTornaME;
	private JLabel lblMoedaCustoAquisicaoTornaMN;
	/**
	 * Column headings of the grid. Each starts with a 100% placeholder and is rewritten with the
	 * current origin percentage whenever either percentage changes.
	 */
	private JLabel lblOrigemME;
	private JLabel lblOrigemMN;
	/**
	 * Captions of the three framing-specific reduction families. exibirReducoes toggles each
	 * caption together with its editors and symbol labels.
	 */
	private JLabel lblPercentualReducaoAplicacaoOutroImovel;
	private JLabel lblPercentualReducaoBemPequenoValor;
	private JLabel lblPercentualReducaoUnicoImovel;
	/**
	 * Symbol labels such as (%) and (R$) that belong to the framing-specific rows. They are hidden
	 * with their rows, so a row never shows a stray currency mark.
	 */
	private JLabel lblSimboloPercentualReducaoAplicacaoOutroImovelME;
	private JLabel lblSimboloPercentualReducaoAplicacaoOutroImovelMN;
	private JLabel lblSimboloPercentualReducaoBemPequenoValorME;
	private JLabel lblSimboloPercentualReducaoBemPequenoValorMN;
	private JLabel lblSimboloPercentualReducaoUnicoImovelME;
	private JLabel lblSimboloPercentualReducaoUnicoImovelMN;
	private JLabel lblSimboloValorReducaoAplicacaoOutroImovelME;
	private JLabel lblSimboloValorReducaoAplicacaoOutroImovelMN;
	private JLabel lblSimboloValorReducaoBemPequenoValorME;
	private JLabel lblSimboloValorReducaoBemPequenoValorMN;
	private JLabel lblSimboloValorReducaoUnicoImovelME;
	private JLabel lblSimboloValorReducaoUnicoImovelMN;
	/**
	 * Captions whose text exibirTorna swaps between sale wording and torna wording.
	 */
	private JLabel lblValorAlienacao;
	private JLabel lblValorLiquidoAlienacao;
	private JLabel lblValorLiquidoAlienacaoDolar;
	private JLabel lblValorLiquidoAlienacaoReal;
	private JLabel lblValorReducaoAplicacaoOutroImovel;
	private JLabel lblValorReducaoBemPequenoValor;
	private JLabel lblValorReducaoUnicoImovel;
	/**
	 * Bordered container for the whole calculation grid. Its GroupLayout lays out every grid label
	 * and editor and adds each of them as a direct child, which is what lets
	 * setComponentsVisibleByName find them by name.
	 */
	private JPanel pnlApuracao;
	/**
	 * Scroll pane around the installment table. preExibir shows it only when the acquisition
	 * records a reform.
	 */
	private JScrollPane scrParcelasAquisicao;
	/**
	 * Installment table created by instanciarTabela. getTabela exposes it under its GCAPTableAb
	 * type for the row-height and column-width setup.
	 */
	private TableLista tableLista;

	/**
	 * Creates new form PainelApuracaoBemImovelExteriorAM
	 */
	public PainelApuracaoBemImovelExteriorAM(final AlienacaoBemImovel alienacaoBemImovel) {
		// Stored first, because atualizarPercentualCustoAquisicao, the observers registered below
		// and associarInformacao all reach the sale through this field.
		this.alienacaoBemImovel = alienacaoBemImovel;
		// Builds the installment table model over the list returned by getParcelasCustoAquisicao()
		// of the sale's calculation object.
		final TableModelParcelaAquisicaoApuracaoBemImovelExteriorAM model = new TableModelParcelaAquisicaoApuracaoBemImovelExteriorAM(alienacaoBemImovel.getApuracao().getParcelasCustoAquisicao());
		// Must come before construirUI. initComponents calls getTableModel(), which returns this
		// field, to create the table.
		this.tableListaModel = model;

		// Creates and lays out every component, then sets a 30-pixel row height and the column
		// widths. At this point the column headings still read 100%.
		construirUI();
		// Replaces the 100% placeholders with the current origin percentages, so the headings are
		// right before any observer fires.
		atualizarPercentualCustoAquisicao();

		// Keeps the headings live. When either origin percentage notifies a change, both headings
		// are rebuilt, because atualizarPercentualCustoAquisicao rewrites the two labels together.
		// The notification's old and new values are ignored; the method reads the current values
		// again from the sale.
		alienacaoBemImovel.getApuracao().getPercentualCustoAquisicaoOrigemMN().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				atualizarPercentualCustoAquisicao();
			}
		});
		// Same listener for the foreign-currency percentage. Two listeners are needed because each
		// percentage object notifies its own observers.
		alienacaoBemImovel.getApuracao().getPercentualCustoAquisicaoOrigemME().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				atualizarPercentualCustoAquisicao();
			}
		});
	}

	/**
	 * Writes each heading as HTML so the text breaks into two centered, bold lines. The percentage
	 * is the field's formatado() text placed inside the parentheses. For example, if formatado()
	 * returns 40,00 for the national origin, the first heading ends with "Moeda Nacional
	 * (40,00%)". Public, so other code can refresh the headings as well.
	 */
	public void atualizarPercentualCustoAquisicao(){
		// The national-currency heading is rewritten first, then the foreign-currency one. There
		// is no dependency between the two, so their order carries no meaning.
		lblOrigemMN.setText("<html><b><center>Origem em<br>Moeda Nacional ("+alienacaoBemImovel.getApuracao().getPercentualCustoAquisicaoOrigemMN().formatado()+"%)</center></b></html>");
		lblOrigemME.setText("<html><b><center>Origem em<br>Moeda Estrangeira ("+alienacaoBemImovel.getApuracao().getPercentualCustoAquisicaoOrigemME().formatado()+"%)</center></b></html>");
	}

	/**
	 * @category [CONSTRUÇÃO] Associa cada componente da UI a um campo do modelo de dados.
	 */
	public void associarInformacao() {
		/* Valores dólar */
		edtValorRecebidoDolar.setInformacao(alienacaoBemImovel.getApuracao().getValorAlienacaoDolar());
		// associarInformacao calls getApuracao() again on every line, so calling it a second time
		// rebinds each editor to whatever calculation object the sale holds then. The constructor
		// binds nothing; this method must run before the editors show model values. The amount
		// received, brokerage cost and net value in dollars bound here form the three top rows
		// that apply to the sale as a whole.
		edtCustoCorretagemDolar.setInformacao(alienacaoBemImovel.getApuracao().getCustoCorretagemDolar());
		edtValorLiquidoAlienacaoDolar.setInformacao(alienacaoBemImovel.getApuracao().getValorLiquidoAlienacaoDolar());
		// Splits the net dollar value by origin. The national-origin part is bound here, with the
		// rate of that column on the next line.
		edtValorLiquidoAlienacaoMNDolar.setInformacao(alienacaoBemImovel.getApuracao().getValorLiquidoAlienacaoOrigemNacionalDolar());
		edtCotacaoDolarMN.setInformacao(alienacaoBemImovel.getApuracao().getCotacaoDolarOrigemNacional());

		/* Origens moeda nacional */
		edtValorLiquidoAlienacaoMNReal.setInformacao(alienacaoBemImovel.getApuracao().getValorLiquidoAlienacaoOrigemNacionalReal());
		// Plain acquisition cost of the national-currency origin, in reais. Its foreign-currency
		// counterpart is bound further down, in the foreign-currency block.
		edtCustoAquisicaoMNReal.setInformacao(alienacaoBemImovel.getApuracao().getCustoAquisicaoOrigemNacionalReal());
		// Both torna cost editors, reais and dollars, are bound here together. exibirTorna decides
		// whether they or the plain cost editors are visible; both pairs stay bound either way.
		edtCustoAquisicaoTornaMNReal .setInformacao(alienacaoBemImovel.getApuracao().getCustoAquisicaoTornaOrigemMNReal());
		edtCustoAquisicaoTornaMEDolar.setInformacao(alienacaoBemImovel.getApuracao().getCustoAquisicaoTornaOrigemMEDolar());
		
		// National-currency reduction chain, in the same order as the rows of the vertical layout:
		// result 1, the Lei 7.713 percentage and value, result 2, the FR1 percentage and value,
		// result 3, the FR2 percentage and value, result 4, the three framing-specific reductions,
		// and result 5.
		edtGanhoCapital1MNReal.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital1OrigemNacionalReal());
		edtPercentualLei7713MN.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei7713OrigemMN());
		edtValorLei7713MN.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei7713OrigemMN());
		edtGanhoCapital2MN.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital2OrigemMNReal());
		edtPercentualLei11196FR1MN.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR1OrigemMN());
		edtValorLei11196FR1MN.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR1OrigemMN());
		edtGanhoCapital3MN.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital3OrigemMNReal());
		edtPercentualLei11196FR2MN.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR2OrigemMN());
		edtValorLei11196FR2MN.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR2OrigemMN());
		edtGanhoCapital4MN.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital4OrigemMNReal());
		// All three framing-specific reduction pairs are bound whatever the framing.
		// exibirReducoes only hides the families that do not apply, so hidden editors remain
		// linked to their fields.
		edtPercentualReducaoAplicacaoOutroImovelMN.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoAplicacaoOutroImovelOrigemMN());
		edtValorReducaoAplicacaoOutroImovelMN.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoAplicacaoOutroImovelOrigemMN());
		edtPercentualReducaoUnicoImovelMN.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoUnicoImovelOrigemMN());
		edtValorReducaoUnicoImovelMN.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoUnicoImovelOrigemMN());
		edtPercentualReducaoBemPequenoValorMN.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoBemPequenoValorOrigemMN());
		edtValorReducaoBemPequenoValorMN.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoBemPequenoValorOrigemMN());
		edtGanhoCapital5MN.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital5OrigemMNReal());

		/* Origens moeda estrangeira */
		edtValorLiquidoAlienacaoMEDolar.setInformacao(alienacaoBemImovel.getApuracao().getValorLiquidoAlienacaoOrigemMEDolar());
		edtCustoAquisicaoMEDolar .setInformacao(alienacaoBemImovel.getApuracao().getCustoAquisicaoOrigemMEDolar());
		edtGanhoCapital1MEDolar.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital1OrigemMEDolar());
		edtCotacaoDolarME.setInformacao(alienacaoBemImovel.getApuracao().getCotacaoDolarOrigemME());
		edtGanhoCapital1MEReal.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital1OrigemMEReal());
		
		// From the Lei 7.713 reduction onward, the ME editors bind to fields whose getters end in
		// OrigemMEReal or OrigemME. Below result 1, both columns therefore show amounts in reais,
		// matching the (R$) marks beside them.
		edtPercentualLei7713ME.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei7713OrigemME());
		edtValorLei7713ME.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei7713OrigemME());
		edtGanhoCapital2ME.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital2OrigemMEReal());
		edtPercentualLei11196FR1ME.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR1OrigemME());
		edtValorLei11196FR1ME.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR1OrigemME());
		edtGanhoCapital3ME.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital3OrigemMEReal());
		edtPercentualLei11196FR2ME.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR2OrigemME());
		edtValorLei11196FR2ME.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR2OrigemME());
		edtGanhoCapital4ME.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital4OrigemMEReal());
		
		// The framing-specific reductions of the foreign-currency column are bound
		// unconditionally, mirroring the national-currency block.
		edtPercentualReducaoAplicacaoOutroImovelME.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoAplicacaoOutroImovelOrigemME());
		edtValorReducaoAplicacaoOutroImovelME.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoAplicacaoOutroImovelOrigemME());
		edtPercentualReducaoUnicoImovelME.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoUnicoImovelOrigemME());
		edtValorReducaoUnicoImovelME.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoUnicoImovelOrigemME());
		edtPercentualReducaoBemPequenoValorME.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoBemPequenoValorOrigemME());
		edtValorReducaoBemPequenoValorME.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoBemPequenoValorOrigemME());
		// Result 5 is the last step of each column. The grand total below it is bound once, since
		// it is not split by origin.
		edtGanhoCapital5ME.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital5OrigemMEReal());

		/* Ganho de capital total */
		edtGanhoCapitalTotal.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapitalTotalExterior());

		// Runs the visibility rules only after binding, so the first display already reflects the
		// nature, the framing and the reform status. This class registers no observer on those
		// three, so a caller that changes them later has to call preExibir again.
		preExibir();
	}

	/**
	 * Builds the components and then tunes the table. getTabela() stays null until initComponents
	 * has run, so the row height and column widths cannot be set before it.
	 */
	public void construirUI(){
		initComponents();
		// Sets a single height of 30 pixels for every row of the installment table.
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
	}

	/**
	 * Decides the torna case by comparing text. The numeric nature code is turned into a string
	 * with String.valueOf and compared with the unformatted nature value. A code N matches only
	 * the exact text of N, so padding or a leading zero would not match. A null from
	 * naoFormatado() gives false and falls into the non-torna branch. getNatureza() itself must
	 * not be null.
	 */
	public void exibirTorna() {
		boolean torna = String.valueOf(AlienacaoBemImovel.CODIGO_NATUREZA_PERMURTA_COM_RECEBIMENTO_DE_TORNA).equals(alienacaoBemImovel.getNatureza().naoFormatado());
		
		// The torna cost row and the plain cost row take opposite flags, so exactly one of them is
		// visible after each call. Each row's caption, both currency marks and both editors switch
		// together.
		edtCustoAquisicaoTornaMNReal.setVisible(torna);
		edtCustoAquisicaoTornaMEDolar.setVisible(torna);
		lblCustoAquisicaoTorna.setVisible(torna);
		lblMoedaCustoAquisicaoTornaMN.setVisible(torna);
		lblMoedaCustoAquisicaoTornaME.setVisible(torna);
		
		edtCustoAquisicaoMNReal.setVisible(!torna);
		edtCustoAquisicaoMEDolar.setVisible(!torna);
		lblCustoAquisicao.setVisible(!torna);
		lblMoedaCustoAquisicaoMN.setVisible(!torna);
		lblMoedaCustoAquisicaoME.setVisible(!torna);

		// Relabels the four sale rows so the same editors read as torna amounts. Only the captions
		// change; the fields behind the editors stay the same.
		if(torna){
			lblValorAlienacao.setText("Valor da Torna");
			lblValorLiquidoAlienacao.setText("Valor Líquido da Torna");
			lblValorLiquidoAlienacaoDolar.setText("Valor Líquido da Torna em Dolar");
			lblValorLiquidoAlienacaoReal.setText("Valor Líquido da Torna em Reais");
		}else{
			// Restores the sale captions. This matters when the method runs again after the nature
			// has moved away from torna, because the captions do not reset on their own.
			lblValorAlienacao.setText("Valor de Alienação");
			lblValorLiquidoAlienacao.setText("Valor Líquido de Alienação");
			lblValorLiquidoAlienacaoDolar.setText("Valor Líquido de Alienação em Dólar");
			lblValorLiquidoAlienacaoReal.setText("Valor Líquido de Alienação em Reais");
		}
	}

	/**
	 * Maps the initial framing from obterEnquadramentoInicial() to three visibility flags, each
	 * set by its own test. ENQUADRAMENTO_NENHUM is grouped with the other-property case, so a sale
	 * with no framing still shows the other-property rows. A value that matches none of the four
	 * constants leaves all three families hidden.
	 */
	public void exibirReducoes(){
		int enquadramento = alienacaoBemImovel.obterEnquadramentoInicial();
		// All flags start false, so any family whose test does not match below stays hidden.
		// Nothing resets a flag once it has been set.
		boolean bemPequenoValor = false;
		boolean unicoImovel = false;
		boolean aplicacaoOutroImovel = false;
		
		if(enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR){
			bemPequenoValor = true;
		}
		if(enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL){
			unicoImovel = true;
		}
		// Two framings lead to the same rows here. Example: obterEnquadramentoInicial() returning
		// ENQUADRAMENTO_NENHUM sets aplicacaoOutroImovel to true, leaves the other two flags
		// false, and shows the ten other-property components.
		if(enquadramento == CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL || enquadramento == CadeiaReducoes.ENQUADRAMENTO_NENHUM){
			aplicacaoOutroImovel = true;
		}
		
		// Each family has ten components: the percentage and value captions, their MN and ME
		// symbol labels, and their MN and ME editors. All ten share one flag, so a caption never
		// appears without its editors.
		lblPercentualReducaoBemPequenoValor.setVisible(bemPequenoValor);
		lblSimboloPercentualReducaoBemPequenoValorMN.setVisible(bemPequenoValor);
		lblSimboloPercentualReducaoBemPequenoValorME.setVisible(bemPequenoValor);
		edtPercentualReducaoBemPequenoValorMN.setVisible(bemPequenoValor);
		edtPercentualReducaoBemPequenoValorME.setVisible(bemPequenoValor);
		lblValorReducaoBemPequenoValor.setVisible(bemPequenoValor);
		lblSimboloValorReducaoBemPequenoValorMN.setVisible(bemPequenoValor);
		lblSimboloValorReducaoBemPequenoValorME.setVisible(bemPequenoValor);
		edtValorReducaoBemPequenoValorMN.setVisible(bemPequenoValor);
		edtValorReducaoBemPequenoValorME.setVisible(bemPequenoValor);
		
		// The single-property family is toggled by its own flag. Its components share a name with
		// the other-property family, but this method sets them through their fields and not by
		// name.
		lblPercentualReducaoUnicoImovel.setVisible(unicoImovel);
		lblSimboloPercentualReducaoUnicoImovelMN.setVisible(unicoImovel);
		lblSimboloPercentualReducaoUnicoImovelME.setVisible(unicoImovel);
		edtPercentualReducaoUnicoImovelMN.setVisible(unicoImovel);
		edtPercentualReducaoUnicoImovelME.setVisible(unicoImovel);
		lblValorReducaoUnicoImovel.setVisible(unicoImovel);
		lblSimboloValorReducaoUnicoImovelMN.setVisible(unicoImovel);
		lblSimboloValorReducaoUnicoImovelME.setVisible(unicoImovel);
		edtValorReducaoUnicoImovelMN.setVisible(unicoImovel);
		edtValorReducaoUnicoImovelME.setVisible(unicoImovel);
		
		// The other-property family comes last. Its flag also covers the no-framing case set
		// above.
		lblPercentualReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
		lblSimboloPercentualReducaoAplicacaoOutroImovelMN.setVisible(aplicacaoOutroImovel);
		lblSimboloPercentualReducaoAplicacaoOutroImovelME.setVisible(aplicacaoOutroImovel);
		edtPercentualReducaoAplicacaoOutroImovelMN.setVisible(aplicacaoOutroImovel);
		edtPercentualReducaoAplicacaoOutroImovelME.setVisible(aplicacaoOutroImovel);
		lblValorReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
		lblSimboloValorReducaoAplicacaoOutroImovelMN.setVisible(aplicacaoOutroImovel);
		lblSimboloValorReducaoAplicacaoOutroImovelME.setVisible(aplicacaoOutroImovel);
		edtValorReducaoAplicacaoOutroImovelMN.setVisible(aplicacaoOutroImovel);
		edtValorReducaoAplicacaoOutroImovelME.setVisible(aplicacaoOutroImovel);

	}
	
	/**
	 * Walks only the direct children of the given panel, without descending into nested panels,
	 * and sets the visibility of every child whose name equals componentName. A child with no name
	 * is skipped, because equals(null) is false. A null componentName would throw
	 * NullPointerException. Example: passing pnlApuracao and ID_CAMPO_BEM_PEQUENO_VALOR reaches
	 * the ten small-value components, which pnlApuracao's GroupLayout added there directly.
	 */
	public void setComponentsVisibleByName(JPanel panel,String componentName,boolean visible){
		for( int i = 0; i < panel.getComponentCount(); i++) { 
		  Component c = panel.getComponent( i ); 
		  // componentName is the receiver of equals, so a child's null name needs no separate
		  // check.
		  if( componentName.equals(c.getName()) ) c.setVisible( visible ); 
		}
	}
	
	/**
	 * Cria os componentes da tela e monta o seu leiaute.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		scrParcelasAquisicao = new JScrollPane();
		// Creates the table before any property is set, because its constructor needs the model,
		// sort column and sortable columns. instanciarTabela, getTableModel, getColunaOrdenacao
		// and getColunasOrdenaveis can all be overridden. A subclass override runs here, inside
		// this class's constructor, before the subclass's own fields have been initialized.
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		pnlApuracao = new JPanel();
		lblValorAlienacao = new JLabel();
		jLabel4 = new JLabel();
		edtValorRecebidoDolar = new JEditValor();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		edtCustoCorretagemDolar = new JEditValor();
		lblValorLiquidoAlienacao = new JLabel();
		jLabel8 = new JLabel();
		edtValorLiquidoAlienacaoDolar = new JEditValor();
		edtValorLiquidoAlienacaoMEDolar = new JEditValor();
		jLabel46 = new JLabel();
		edtValorLiquidoAlienacaoMNDolar = new JEditValor();
		jLabel47 = new JLabel();
		lblValorLiquidoAlienacaoDolar = new JLabel();
		jLabel50 = new JLabel();
		edtCotacaoDolarMN = new JEditValor();
		jLabel51 = new JLabel();
		lblValorLiquidoAlienacaoReal = new JLabel();
		edtValorLiquidoAlienacaoMNReal = new JEditValor();
		jLabel54 = new JLabel();
		edtCustoAquisicaoMEDolar = new JEditValor();
		lblMoedaCustoAquisicaoME = new JLabel();
		lblCustoAquisicao = new JLabel();
		edtCustoAquisicaoMNReal = new JEditValor();
		lblMoedaCustoAquisicaoMN = new JLabel();
		edtGanhoCapital1MEDolar = new JEditValor();
		jLabel58 = new JLabel();
		jLabel59 = new JLabel();
		edtCotacaoDolarME = new JEditValor();
		jLabel61 = new JLabel();
		jLabel62 = new JLabel();
		edtGanhoCapital1MEReal = new JEditValor();
		jLabel64 = new JLabel();
		jLabel65 = new JLabel();
		edtGanhoCapital1MNReal = new JEditValor();
		jLabel66 = new JLabel();
		lblOrigemMN = new JLabel();
		lblOrigemME = new JLabel();
		jLabel71 = new JLabel();
		edtPercentualLei7713MN = new JEditValor();
		jLabel72 = new JLabel();
		jLabel73 = new JLabel();
		edtPercentualLei7713ME = new JEditValor();
		jLabel74 = new JLabel();
		edtValorLei7713MN = new JEditValor();
		jLabel75 = new JLabel();
		jLabel76 = new JLabel();
		edtValorLei7713ME = new JEditValor();
		jLabel77 = new JLabel();
		edtGanhoCapital2MN = new JEditValor();
		jLabel78 = new JLabel();
		jLabel79 = new JLabel();
		edtGanhoCapital2ME = new JEditValor();
		edtPercentualLei11196FR1MN = new JEditValor();
		jLabel81 = new JLabel();
		jLabel82 = new JLabel();
		edtPercentualLei11196FR1ME = new JEditValor();
		edtValorLei11196FR1MN = new JEditValor();
		jLabel84 = new JLabel();
		jLabel85 = new JLabel();
		edtValorLei11196FR1ME = new JEditValor();
		edtGanhoCapital3MN = new JEditValor();
		jLabel87 = new JLabel();
		jLabel88 = new JLabel();
		edtGanhoCapital3ME = new JEditValor();
		jLabel89 = new JLabel();
		jLabel116 = new JLabel();
		jLabel117 = new JLabel();
		jLabel118 = new JLabel();
		jLabel119 = new JLabel();
		edtPercentualLei11196FR2MN = new JEditValor();
		jLabel120 = new JLabel();
		edtPercentualLei11196FR2ME = new JEditValor();
		jLabel121 = new JLabel();
		jLabel122 = new JLabel();
		edtValorLei11196FR2MN = new JEditValor();
		jLabel123 = new JLabel();
		edtValorLei11196FR2ME = new JEditValor();
		jLabel161 = new JLabel();
		jLabel162 = new JLabel();
		edtGanhoCapital4MN = new JEditValor();
		jLabel163 = new JLabel();
		edtGanhoCapital4ME = new JEditValor();
		lblPercentualReducaoAplicacaoOutroImovel = new JLabel();
		lblSimboloPercentualReducaoAplicacaoOutroImovelMN = new JLabel();
		edtPercentualReducaoAplicacaoOutroImovelMN = new JEditValor();
		lblSimboloPercentualReducaoAplicacaoOutroImovelME = new JLabel();
		edtPercentualReducaoAplicacaoOutroImovelME = new JEditValor();
		lblValorReducaoAplicacaoOutroImovel = new JLabel();
		lblSimboloValorReducaoAplicacaoOutroImovelMN = new JLabel();
		edtValorReducaoAplicacaoOutroImovelMN = new JEditValor();
		lblSimboloValorReducaoAplicacaoOutroImovelME = new JLabel();
		edtValorReducaoAplicacaoOutroImovelME = new JEditValor();
		lblPercentualReducaoBemPequenoValor = new JLabel();
		lblSimboloPercentualReducaoBemPequenoValorMN = new JLabel();
		edtPercentualReducaoBemPequenoValorMN = new JEditValor();
		lblSimboloPercentualReducaoBemPequenoValorME = new JLabel();
		edtPercentualReducaoBemPequenoValorME = new JEditValor();
		lblValorReducaoBemPequenoValor = new JLabel();
		lblSimboloValorReducaoBemPequenoValorMN = new JLabel();
		edtValorReducaoBemPequenoValorMN = new JEditValor();
		lblSimboloValorReducaoBemPequenoValorME = new JLabel();
		edtValorReducaoBemPequenoValorME = new JEditValor();
		jLabel176 = new JLabel();
		jLabel177 = new JLabel();
		edtGanhoCapital5MN = new JEditValor();
		jLabel178 = new JLabel();
		edtGanhoCapital5ME = new JEditValor();
		jPanel1 = new JPanel();
		edtGanhoCapitalTotal = new JEditValor();
		jLabel1 = new JLabel();
		jPanel2 = new JPanel();
		lblPercentualReducaoUnicoImovel = new JLabel();
		lblSimboloPercentualReducaoUnicoImovelMN = new JLabel();
		edtPercentualReducaoUnicoImovelMN = new JEditValor();
		lblSimboloPercentualReducaoUnicoImovelME = new JLabel();
		edtPercentualReducaoUnicoImovelME = new JEditValor();
		lblValorReducaoUnicoImovel = new JLabel();
		lblSimboloValorReducaoUnicoImovelMN = new JLabel();
		edtValorReducaoUnicoImovelMN = new JEditValor();
		lblSimboloValorReducaoUnicoImovelME = new JLabel();
		edtValorReducaoUnicoImovelME = new JEditValor();
		lblCustoAquisicaoTorna = new JLabel();
		lblMoedaCustoAquisicaoTornaMN = new JLabel();
		edtCustoAquisicaoTornaMNReal = new JEditValor();
		lblMoedaCustoAquisicaoTornaME = new JLabel();
		edtCustoAquisicaoTornaMEDolar = new JEditValor();

		// The panel, the grid and the spacer share a white background. Only the total strip and
		// the table header use tinted colors.
		setBackground(new Color(255, 255, 255));

		// The same pale blue-grey line color frames the scroll pane, the grid and the total strip,
		// so the three read as one set.
		scrParcelasAquisicao.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		// Placing the table in the scroll pane's viewport lets the table put its header into the
		// scroll pane's column-header area above the rows.
		scrParcelasAquisicao.setViewportView(tableLista);

		pnlApuracao.setBackground(new Color(255, 255, 255));
		pnlApuracao.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Captions are left-aligned and stretch to fill the free width, so the currency marks and
		// editors after them are pushed to the right.
		lblValorAlienacao.setHorizontalAlignment(SwingConstants.LEFT);
		lblValorAlienacao.setText("Valor de Alienação");
		// A one-pixel bottom rule (top, left, bottom, right = 0, 0, 1, 0) in light grey draws a
		// line under the caption. Every caption below repeats this border, which gives the grid
		// its ruled look.
		lblValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel4.setText("(US$)");

		jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel5.setText("Custo de Corretagem");
		jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel6.setText("(US$)");

		lblValorLiquidoAlienacao.setHorizontalAlignment(SwingConstants.LEFT);
		lblValorLiquidoAlienacao.setText("Valor Líquido de Alienação");
		lblValorLiquidoAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel8.setText("(US$)");

		jLabel46.setText("(US$)");

		jLabel47.setText("(US$)");

		lblValorLiquidoAlienacaoDolar.setHorizontalAlignment(SwingConstants.LEFT);
		// Starting text for a caption that exibirTorna may later replace with torna wording.
		lblValorLiquidoAlienacaoDolar.setText("Valor Líquido de Alienação em Dólar");
		lblValorLiquidoAlienacaoDolar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel50.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel50.setText("Cotação do Dólar na Data de Alienação");
		jLabel50.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel51.setText("(R$)");

		lblValorLiquidoAlienacaoReal.setHorizontalAlignment(SwingConstants.LEFT);
		lblValorLiquidoAlienacaoReal.setText("Valor Líquido de Alienação em Reais");
		lblValorLiquidoAlienacaoReal.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel54.setText("(R$)");

		lblMoedaCustoAquisicaoME.setText("(US$)");

		lblCustoAquisicao.setHorizontalAlignment(SwingConstants.LEFT);
		lblCustoAquisicao.setText("Custo de Aquisição");
		lblCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		lblMoedaCustoAquisicaoMN.setText("(R$)");

		jLabel58.setText("(US$)");

		jLabel59.setHorizontalAlignment(SwingConstants.LEFT);
		// Result 1 appears as three captions: in dollars for the foreign-currency column, then,
		// two rows down, in reais for both columns.
		jLabel59.setText("Ganho de Capital - Resultado 1 em Dólar");
		jLabel59.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel61.setText("(R$)");

		jLabel62.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel62.setText("Cotação do Dólar na Data de Alienação");
		jLabel62.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel64.setText("(R$)");

		jLabel65.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel65.setText("Ganho de Capital - Resultado 1 em Reais");
		jLabel65.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel66.setText("(R$)");

		lblOrigemMN.setHorizontalAlignment(SwingConstants.CENTER);
		// The 100% placeholder lasts only until the constructor calls
		// atualizarPercentualCustoAquisicao right after construirUI.
		lblOrigemMN.setText("<html><b><center>Origem em<br>Moeda Nacional (100%)</center></b></html>");

		lblOrigemME.setHorizontalAlignment(SwingConstants.CENTER);
		lblOrigemME.setText("<html><b><center>Origem em<br>Moeda Estrangeira (100%)</center></b></html>");

		jLabel71.setHorizontalAlignment(SwingConstants.LEFT);
		// Captions of the two fixed reductions, Lei 7.713 and Lei 11.196 FR1/FR2, are never
		// hidden. Only the three framing-specific families below are toggled.
		jLabel71.setText("Percentual de Redução (Lei nº 7.713, de 1988)");
		jLabel71.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel72.setText("(%)");

		jLabel73.setText("(%)");

		jLabel74.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel74.setText("Valor de Redução (Lei nº 7.713, de 1988)");
		jLabel74.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel75.setText("(R$)");

		jLabel76.setText("(R$)");

		jLabel77.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel77.setText("Ganho de Capital - Resultado 2");
		jLabel77.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel78.setText("(R$)");

		jLabel79.setText("(R$)");

		jLabel81.setText("(%)");

		jLabel82.setText("(%)");

		jLabel84.setText("(R$)");

		jLabel85.setText("(R$)");

		jLabel87.setText("(R$)");

		jLabel88.setText("(R$)");

		jLabel89.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel89.setText("Percentual de Redução (Lei nº 11.196, de 2005 - FR1)");
		jLabel89.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel116.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel116.setText("Valor de Redução (Lei nº 11.196, de 2005 - FR1)");
		jLabel116.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel117.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel117.setText("Ganho de Capital - Resultado 3");
		jLabel117.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel118.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel118.setText("Percentual de Redução (Lei nº 11.196, de 2005 - FR2)");
		jLabel118.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel119.setText("(%)");

		jLabel120.setText("(%)");

		jLabel121.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel121.setText("Valor de Redução (Lei nº 11.196, de 2005 - FR2)");
		jLabel121.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel122.setText("(R$)");

		jLabel123.setText("(R$)");

		jLabel161.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel161.setText("Ganho de Capital - Resultado 4");
		jLabel161.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel162.setText("(R$)");

		jLabel163.setText("(R$)");

		lblPercentualReducaoAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
		lblPercentualReducaoAplicacaoOutroImovel.setText("Percentual de Redução - Aplicação em Outro Imóvel");
		lblPercentualReducaoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		// Tagging with ID_CAMPO_APLICACAO_OUTRO_IMOVEL lets setComponentsVisibleByName find each
		// of the ten components of this family by name.
		lblPercentualReducaoAplicacaoOutroImovel.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloPercentualReducaoAplicacaoOutroImovelMN.setText("(%)");
		lblSimboloPercentualReducaoAplicacaoOutroImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtPercentualReducaoAplicacaoOutroImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloPercentualReducaoAplicacaoOutroImovelME.setText("(%)");
		lblSimboloPercentualReducaoAplicacaoOutroImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtPercentualReducaoAplicacaoOutroImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblValorReducaoAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
		lblValorReducaoAplicacaoOutroImovel.setText("Valor de Redução - Aplicação em Outro Imóvel");
		lblValorReducaoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		lblValorReducaoAplicacaoOutroImovel.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloValorReducaoAplicacaoOutroImovelMN.setText("(R$)");
		lblSimboloValorReducaoAplicacaoOutroImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtValorReducaoAplicacaoOutroImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloValorReducaoAplicacaoOutroImovelME.setText("(R$)");
		lblSimboloValorReducaoAplicacaoOutroImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtValorReducaoAplicacaoOutroImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblPercentualReducaoBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
		lblPercentualReducaoBemPequenoValor.setText("Percentual de Redução - Bem de Pequeno Valor");
		lblPercentualReducaoBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		// The small-value family uses ID_CAMPO_BEM_PEQUENO_VALOR on all ten of its components in
		// the same way.
		lblPercentualReducaoBemPequenoValor.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		lblSimboloPercentualReducaoBemPequenoValorMN.setText("(%)");
		lblSimboloPercentualReducaoBemPequenoValorMN.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		edtPercentualReducaoBemPequenoValorMN.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		lblSimboloPercentualReducaoBemPequenoValorME.setText("(%)");
		lblSimboloPercentualReducaoBemPequenoValorME.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		edtPercentualReducaoBemPequenoValorME.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		lblValorReducaoBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
		lblValorReducaoBemPequenoValor.setText("Valor de Redução - Bem de Pequeno Valor");
		lblValorReducaoBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		lblValorReducaoBemPequenoValor.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		lblSimboloValorReducaoBemPequenoValorMN.setText("(R$)");
		lblSimboloValorReducaoBemPequenoValorMN.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		edtValorReducaoBemPequenoValorMN.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		lblSimboloValorReducaoBemPequenoValorME.setText("(R$)");
		lblSimboloValorReducaoBemPequenoValorME.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		edtValorReducaoBemPequenoValorME.setName(ID_CAMPO_BEM_PEQUENO_VALOR);

		// The result 5 caption stays visible whatever the framing. It is the last row of the grid,
		// above the spacer and total strip.
		jLabel176.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel176.setText("Ganho de Capital - Resultado 5");
		jLabel176.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel177.setText("(R$)");

		jLabel178.setText("(R$)");

		// Light blue background that sets the grand total apart from the white grid.
		jPanel1.setBackground(new Color(234, 242, 251));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Same dark blue as the table header text set in configuraLayoutHeader, tying the total to
		// the table visually.
		jLabel1.setForeground(new Color(0, 74, 106));
		jLabel1.setText("<html><b>Ganho de Capital Total - (R$)</b></html>");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Horizontally, a flexible leading gap pushes the caption and the 144-pixel total editor
		// to the right edge. The total therefore lines up with the right-hand column of 144-pixel
		// editors in the grid.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
						jPanel1Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
								.add(edtGanhoCapitalTotal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// Vertically, a flexible gap pushes the row down, and BASELINE alignment lines up the
		// caption text with the editor's text.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
						jPanel1Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(edtGanhoCapitalTotal, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel1, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		// Screen readers announce this name for the total editor; the accessible description is
		// set to an empty string.
		edtGanhoCapitalTotal.getAccessibleContext().setAccessibleName("Ganho de Capital Total em reais");
		edtGanhoCapitalTotal.getAccessibleContext().setAccessibleDescription("");

		jPanel2.setBackground(new Color(255, 255, 255));

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Empty spacer with no minimum or preferred width, so it stretches across the grid. Its
		// only job is the vertical space set on the next line.
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(0, 0, Short.MAX_VALUE));
		// Preferred height of 18 pixels. The grid's vertical group adds the spacer at preferred
		// size, which keeps that height fixed.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(0, 18, Short.MAX_VALUE));

		lblPercentualReducaoUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
		lblPercentualReducaoUnicoImovel.setText("Percentual de Redução - Único Imóvel");
		lblPercentualReducaoUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		lblPercentualReducaoUnicoImovel.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloPercentualReducaoUnicoImovelMN.setText("(%)");
		lblSimboloPercentualReducaoUnicoImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtPercentualReducaoUnicoImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloPercentualReducaoUnicoImovelME.setText("(%)");
		lblSimboloPercentualReducaoUnicoImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtPercentualReducaoUnicoImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblValorReducaoUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
		lblValorReducaoUnicoImovel.setText("Valor de Redução - Único Imóvel");
		lblValorReducaoUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		lblValorReducaoUnicoImovel.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloValorReducaoUnicoImovelMN.setText("(R$)");
		lblSimboloValorReducaoUnicoImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtValorReducaoUnicoImovelMN.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		lblSimboloValorReducaoUnicoImovelME.setText("(R$)");
		lblSimboloValorReducaoUnicoImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		edtValorReducaoUnicoImovelME.setName(ID_CAMPO_APLICACAO_OUTRO_IMOVEL);

		// Caption of the torna cost row, which the vertical layout places directly below the plain
		// cost row. exibirTorna shows one of the two.
		lblCustoAquisicaoTorna.setHorizontalAlignment(SwingConstants.LEFT);
		lblCustoAquisicaoTorna.setText("Custo de Aquisição da Torna");
		lblCustoAquisicaoTorna.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		lblMoedaCustoAquisicaoTornaMN.setText("(R$)");

		lblMoedaCustoAquisicaoTornaME.setText("(US$)");

		// The grid gets its own GroupLayout, whose horizontal and vertical groups are defined
		// separately below. Every component has to appear in both groups.
		GroupLayout pnlApuracaoLayout = new GroupLayout(pnlApuracao);
		pnlApuracao.setLayout(pnlApuracaoLayout);
		// Horizontally, the grid is one parallel group of rows. Each row is a caption that absorbs
		// spare width, followed by a currency mark and a 144-pixel editor; paired rows add a
		// second mark and editor for the foreign-currency column. Fixed gaps of 216, 226 and 184
		// pixels fill the empty national-currency cell in rows that have a value only in the
		// foreign-currency column, keeping that value under the right-hand column. Widening the
		// panel moves all editors right together.
		pnlApuracaoLayout.setHorizontalGroup(pnlApuracaoLayout.createParallelGroup(GroupLayout.LEADING).add(
				pnlApuracaoLayout.createSequentialGroup().addContainerGap().add(
						pnlApuracaoLayout
								.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(pnlApuracaoLayout
										.createSequentialGroup()
										.add(lblValorAlienacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel4)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(edtValorRecebidoDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
								.add(pnlApuracaoLayout
										.createSequentialGroup()
										.add(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel6)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(edtCustoCorretagemDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
								.add(GroupLayout.TRAILING,
										pnlApuracaoLayout
										.createSequentialGroup()
										.add(lblValorLiquidoAlienacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel8)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
								.add(pnlApuracaoLayout.createSequentialGroup().add(jLabel59, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(216, 216, 216)
										.add(jLabel58).addPreferredGap(LayoutStyle.RELATED).add(edtGanhoCapital1MEDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
								.add(GroupLayout.TRAILING,
										pnlApuracaoLayout.createSequentialGroup()
												.add(pnlApuracaoLayout
														.createParallelGroup(GroupLayout.TRAILING)
														.add(GroupLayout.LEADING, lblValorLiquidoAlienacaoDolar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(GroupLayout.LEADING, jLabel50, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(lblValorLiquidoAlienacaoReal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(pnlApuracaoLayout
														.createParallelGroup(GroupLayout.LEADING)
														.add(jLabel47)
														.add(GroupLayout.TRAILING, jLabel54)
														.add(GroupLayout.TRAILING, jLabel51))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(pnlApuracaoLayout
														.createParallelGroup(GroupLayout.LEADING)
														.add(pnlApuracaoLayout
																.createSequentialGroup()
																.add(pnlApuracaoLayout
																		.createParallelGroup(GroupLayout.LEADING)
																		.add(pnlApuracaoLayout.createSequentialGroup().add(edtValorLiquidoAlienacaoMNDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																				.add(18, 18, 18).add(jLabel46))
																		.add(edtCotacaoDolarMN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
																.add(edtValorLiquidoAlienacaoMEDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
														.add(edtValorLiquidoAlienacaoMNReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)))
								.add(GroupLayout.TRAILING,
										pnlApuracaoLayout.createSequentialGroup().add(jLabel62, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(226, 226, 226).add(jLabel61).addPreferredGap(LayoutStyle.RELATED)
												.add(edtCotacaoDolarME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
								.add(GroupLayout.TRAILING,
										pnlApuracaoLayout.createSequentialGroup().add(0, 0, Short.MAX_VALUE)
												.add(pnlApuracaoLayout
														.createParallelGroup(GroupLayout.LEADING)
														.add(GroupLayout.TRAILING,
																pnlApuracaoLayout.createSequentialGroup().add(jLabel88).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtGanhoCapital3ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
														.add(GroupLayout.TRAILING,
																pnlApuracaoLayout.createSequentialGroup().add(lblOrigemMN, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
																		.add(18, 18, 18).add(lblOrigemME, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE))
														.add(GroupLayout.TRAILING,
																pnlApuracaoLayout.createSequentialGroup().add(jLabel82).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtPercentualLei11196FR1ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
								.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(pnlApuracaoLayout
										.createSequentialGroup()
										.add(pnlApuracaoLayout
												.createParallelGroup(GroupLayout.TRAILING)
												.add(GroupLayout.LEADING, jLabel176, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(GroupLayout.LEADING, lblValorReducaoBemPequenoValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(GroupLayout.LEADING, lblPercentualReducaoBemPequenoValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(16, 16, 16)
										.add(pnlApuracaoLayout
												.createParallelGroup(GroupLayout.LEADING)
												.add(GroupLayout.TRAILING,
														pnlApuracaoLayout.createSequentialGroup().add(jLabel177).add(184, 184, 184).add(jLabel178)
																.addPreferredGap(LayoutStyle.RELATED)
																.add(edtGanhoCapital5ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
												.add(pnlApuracaoLayout
														.createSequentialGroup()
														.add(pnlApuracaoLayout
																.createParallelGroup(GroupLayout.LEADING)
																.add(lblSimboloPercentualReducaoBemPequenoValorMN)
																.add(GroupLayout.TRAILING, lblSimboloValorReducaoBemPequenoValorMN)).add(184, 184, 184)
														.add(pnlApuracaoLayout
																.createParallelGroup(GroupLayout.LEADING)
																.add(GroupLayout.TRAILING,
																		pnlApuracaoLayout.createSequentialGroup().add(lblSimboloPercentualReducaoBemPequenoValorME)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(edtPercentualReducaoBemPequenoValorME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(GroupLayout.TRAILING,
																		pnlApuracaoLayout.createSequentialGroup().add(lblSimboloValorReducaoBemPequenoValorME)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(edtValorReducaoBemPequenoValorME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))))
								.add(GroupLayout.TRAILING,
										pnlApuracaoLayout
												.createSequentialGroup()
												.add(pnlApuracaoLayout
														.createParallelGroup(GroupLayout.LEADING)
														.add(pnlApuracaoLayout.createSequentialGroup().add(jLabel77, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(16, 16, 16)
																.add(jLabel78))
														.add(pnlApuracaoLayout.createSequentialGroup().add(lblCustoAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(16, 16, 16)
																.add(lblMoedaCustoAquisicaoMN))
														.add(GroupLayout.TRAILING,
																pnlApuracaoLayout
																		.createSequentialGroup()
																		.add(pnlApuracaoLayout
																				.createParallelGroup(GroupLayout.TRAILING)
																				.add(jLabel74, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel71, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel65, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(16, 16, 16)
																		.add(pnlApuracaoLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jLabel66).add(GroupLayout.TRAILING, jLabel72).add(GroupLayout.TRAILING, jLabel75)))
														.add(GroupLayout.TRAILING,
																pnlApuracaoLayout.createSequentialGroup().add(jLabel89, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE).add(19, 19, 19)
																		.add(jLabel81))
														.add(GroupLayout.TRAILING,
																pnlApuracaoLayout
																		.createSequentialGroup()
																		.add(pnlApuracaoLayout
																				.createParallelGroup(GroupLayout.TRAILING)
																				.add(lblValorReducaoUnicoImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(lblPercentualReducaoUnicoImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(lblValorReducaoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(lblPercentualReducaoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel161, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel121, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel118, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel117, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel116, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(16, 16, 16)
																		.add(pnlApuracaoLayout
																				.createParallelGroup(GroupLayout.LEADING)
																				.add(GroupLayout.TRAILING, jLabel84)
																				.add(GroupLayout.TRAILING, jLabel87)
																				.add(GroupLayout.TRAILING, jLabel119)
																				.add(GroupLayout.TRAILING, jLabel122)
																				.add(GroupLayout.TRAILING, jLabel162)
																				.add(GroupLayout.TRAILING, lblSimboloPercentualReducaoAplicacaoOutroImovelMN)
																				.add(GroupLayout.TRAILING, lblSimboloValorReducaoAplicacaoOutroImovelMN)
																				.add(GroupLayout.TRAILING, lblSimboloPercentualReducaoUnicoImovelMN)
																				.add(GroupLayout.TRAILING, lblSimboloValorReducaoUnicoImovelMN))))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(pnlApuracaoLayout
														.createParallelGroup(GroupLayout.LEADING)
														.add(edtPercentualReducaoBemPequenoValorMN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
														.add(pnlApuracaoLayout
																.createParallelGroup(GroupLayout.LEADING, false)
																.add(pnlApuracaoLayout
																		.createSequentialGroup()
																		.add(edtValorReducaoUnicoImovelMN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(lblSimboloValorReducaoUnicoImovelME).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtValorReducaoUnicoImovelME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout
																		.createSequentialGroup()
																		.add(edtPercentualReducaoUnicoImovelMN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(lblSimboloPercentualReducaoUnicoImovelME).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtPercentualReducaoUnicoImovelME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout
																		.createSequentialGroup()
																		.add(edtValorReducaoAplicacaoOutroImovelMN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(lblSimboloValorReducaoAplicacaoOutroImovelME).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtValorReducaoAplicacaoOutroImovelME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout
																		.createSequentialGroup()
																		.add(edtPercentualReducaoAplicacaoOutroImovelMN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(lblSimboloPercentualReducaoAplicacaoOutroImovelME).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtPercentualReducaoAplicacaoOutroImovelME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout.createSequentialGroup().add(edtGanhoCapital4MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(jLabel163).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtGanhoCapital4ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout.createSequentialGroup().add(edtValorLei11196FR2MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(jLabel123).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtValorLei11196FR2ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout.createSequentialGroup().add(edtValorLei11196FR1MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(jLabel85).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtValorLei11196FR1ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout.createSequentialGroup().add(edtGanhoCapital2MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(jLabel79).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtGanhoCapital2ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout.createSequentialGroup().add(edtValorLei7713MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(jLabel76).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtValorLei7713ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(pnlApuracaoLayout.createSequentialGroup().add(edtPercentualLei7713MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(jLabel73).addPreferredGap(LayoutStyle.RELATED)
																		.add(edtPercentualLei7713ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(GroupLayout.TRAILING,
																		pnlApuracaoLayout
																				.createSequentialGroup()
																				.add(edtGanhoCapital1MNReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel64).addPreferredGap(LayoutStyle.RELATED)
																				.add(edtGanhoCapital1MEReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(GroupLayout.TRAILING,
																		pnlApuracaoLayout
																				.createSequentialGroup()
																				.add(edtCustoAquisicaoMNReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																				.add(18, 18, 18)
																				.add(lblMoedaCustoAquisicaoME)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(edtCustoAquisicaoMEDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(edtPercentualLei11196FR1MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																.add(GroupLayout.TRAILING,
																		pnlApuracaoLayout
																				.createSequentialGroup()
																				.add(edtPercentualLei11196FR2MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(jLabel120).addPreferredGap(LayoutStyle.RELATED)
																				.add(edtPercentualLei11196FR2ME, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
																.add(edtGanhoCapital3MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
														.add(edtValorReducaoBemPequenoValorMN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
														.add(edtGanhoCapital5MN, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)))
								.add(pnlApuracaoLayout
										.createSequentialGroup()
										.add(lblCustoAquisicaoTorna, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(16, 16, 16)
										.add(lblMoedaCustoAquisicaoTornaMN)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(edtCustoAquisicaoTornaMNReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
										.add(18, 18, 18)
										.add(lblMoedaCustoAquisicaoTornaME)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(edtCustoAquisicaoTornaMEDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

		// Vertically, the rows stack in a fixed order from the sale value down to result 5, each
		// one BASELINE-aligned. A flexible gap before the spacer and total strip pins the total to
		// the bottom when the panel is taller than it needs to be. Rows that exibirTorna or
		// exibirReducoes hide are still part of this sequence.
		pnlApuracaoLayout.setVerticalGroup(pnlApuracaoLayout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				pnlApuracaoLayout.createSequentialGroup().addContainerGap().add(
						pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(lblValorAlienacao)
								.add(edtValorRecebidoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel4))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(jLabel5)
								.add(edtCustoCorretagemDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel6))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(lblValorLiquidoAlienacao)
								.add(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel8))
						.add(18, 18, 18)
						.add(	pnlApuracaoLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(lblOrigemMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblOrigemME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorLiquidoAlienacaoMEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel46)
								.add(edtValorLiquidoAlienacaoMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel47)
								.add(lblValorLiquidoAlienacaoDolar))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtCotacaoDolarMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel51)
								.add(jLabel50))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorLiquidoAlienacaoMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel54)
								.add(lblValorLiquidoAlienacaoReal))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtCustoAquisicaoMEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblMoedaCustoAquisicaoME)
								.add(edtCustoAquisicaoMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblMoedaCustoAquisicaoMN)
								.add(lblCustoAquisicao))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtCustoAquisicaoTornaMEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblMoedaCustoAquisicaoTornaME)
								.add(edtCustoAquisicaoTornaMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblMoedaCustoAquisicaoTornaMN)
								.add(lblCustoAquisicaoTorna))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtGanhoCapital1MEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel58)
								.add(jLabel59))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtCotacaoDolarME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel61)
								.add(jLabel62))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtGanhoCapital1MEReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel64)
								.add(edtGanhoCapital1MNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel66)
								.add(jLabel65))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtPercentualLei7713ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel73)
								.add(edtPercentualLei7713MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel72)
								.add(jLabel71))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorLei7713ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel76)
								.add(edtValorLei7713MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel75)
								.add(jLabel74))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtGanhoCapital2ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel79)
								.add(edtGanhoCapital2MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel78)
								.add(jLabel77))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtPercentualLei11196FR1ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel82)
								.add(edtPercentualLei11196FR1MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel81)
								.add(jLabel89))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorLei11196FR1ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel85)
								.add(edtValorLei11196FR1MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel84)
								.add(jLabel116))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtGanhoCapital3ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel88)
								.add(edtGanhoCapital3MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel87)
								.add(jLabel117))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtPercentualLei11196FR2ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel120)
								.add(edtPercentualLei11196FR2MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel119)
								.add(jLabel118))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorLei11196FR2ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel123)
								.add(edtValorLei11196FR2MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel122)
								.add(jLabel121))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtGanhoCapital4ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel163)
								.add(edtGanhoCapital4MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel162)
								.add(jLabel161))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtPercentualReducaoAplicacaoOutroImovelME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloPercentualReducaoAplicacaoOutroImovelME)
								.add(edtPercentualReducaoAplicacaoOutroImovelMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).add(lblSimboloPercentualReducaoAplicacaoOutroImovelMN).add(lblPercentualReducaoAplicacaoOutroImovel))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorReducaoAplicacaoOutroImovelME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloValorReducaoAplicacaoOutroImovelME)
								.add(edtValorReducaoAplicacaoOutroImovelMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloValorReducaoAplicacaoOutroImovelMN).add(lblValorReducaoAplicacaoOutroImovel))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtPercentualReducaoUnicoImovelME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloPercentualReducaoUnicoImovelME)
								.add(edtPercentualReducaoUnicoImovelMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloPercentualReducaoUnicoImovelMN).add(lblPercentualReducaoUnicoImovel))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorReducaoUnicoImovelME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloValorReducaoUnicoImovelME)
								.add(edtValorReducaoUnicoImovelMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloValorReducaoUnicoImovelMN).add(lblValorReducaoUnicoImovel))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtPercentualReducaoBemPequenoValorME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloPercentualReducaoBemPequenoValorME)
								.add(edtPercentualReducaoBemPequenoValorMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloPercentualReducaoBemPequenoValorMN).add(lblPercentualReducaoBemPequenoValor))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtValorReducaoBemPequenoValorME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloValorReducaoBemPequenoValorME)
								.add(edtValorReducaoBemPequenoValorMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblSimboloValorReducaoBemPequenoValorMN).add(lblValorReducaoBemPequenoValor))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(pnlApuracaoLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(edtGanhoCapital5ME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel178)
								.add(edtGanhoCapital5MN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel177)
								.add(jLabel176)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel2,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

		// Accessible names give each editor a spoken label. Where two editors share one visible
		// caption, the name also states the origin column, national or foreign currency, so the
		// two can be told apart. Each description is set to an empty string.
		edtValorRecebidoDolar.getAccessibleContext().setAccessibleName("Valor de Alienação em dólar");
		edtValorRecebidoDolar.getAccessibleContext().setAccessibleDescription("");
		edtCustoCorretagemDolar.getAccessibleContext().setAccessibleName("Custo de Corretagem em dólar");
		edtCustoCorretagemDolar.getAccessibleContext().setAccessibleDescription("");
		edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleName("Valor Líquido de Alienação em dólar");
		edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleDescription("");
		edtValorLiquidoAlienacaoMEDolar.getAccessibleContext().setAccessibleName("Valor Líquido de Alienação em Dólar Origem Moeda Estrangeira");
		edtValorLiquidoAlienacaoMEDolar.getAccessibleContext().setAccessibleDescription("");
		edtValorLiquidoAlienacaoMNDolar.getAccessibleContext().setAccessibleName("Valor Líquido de Alienação em Dólar Origem Moeda Nacional");
		edtValorLiquidoAlienacaoMNDolar.getAccessibleContext().setAccessibleDescription("");
		edtCotacaoDolarMN.getAccessibleContext().setAccessibleName("Cotação do Dólar na Data de Alienação");
		edtCotacaoDolarMN.getAccessibleContext().setAccessibleDescription("");
		edtValorLiquidoAlienacaoMNReal.getAccessibleContext().setAccessibleName("Valor Líquido de Alienação em Reais");
		edtValorLiquidoAlienacaoMNReal.getAccessibleContext().setAccessibleDescription("");
		// The two cost editors of the same row are named by origin, so assistive technology can
		// distinguish columns that show the same caption.
		edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição Origem Moeda Estrangeira");
		edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisição Origem Moeda Nacional");
		edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital1MEDolar.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 1 em Dólar");
		edtGanhoCapital1MEDolar.getAccessibleContext().setAccessibleDescription("");
		edtCotacaoDolarME.getAccessibleContext().setAccessibleName("Cotação do Dólar na Data de Alienação");
		edtCotacaoDolarME.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital1MEReal.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 1 em Reais Origem Moeda Estrangeira");
		edtGanhoCapital1MEReal.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital1MNReal.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 1 em Reais  Moeda Nacional");
		edtGanhoCapital1MNReal.getAccessibleContext().setAccessibleDescription("");
		edtPercentualLei7713MN.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei nº 7.713, de 1988) origem Moeda Nacional");
		edtPercentualLei7713MN.getAccessibleContext().setAccessibleDescription("");
		edtPercentualLei7713ME.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei nº 7.713, de 1988) origem Moeda estrangeira");
		edtPercentualLei7713ME.getAccessibleContext().setAccessibleDescription("");
		edtValorLei7713MN.getAccessibleContext().setAccessibleName("Valor de Redução (Lei nº 7.713, de 1988) Origem Moeda Nacional");
		edtValorLei7713MN.getAccessibleContext().setAccessibleDescription("");
		edtValorLei7713ME.getAccessibleContext().setAccessibleName("Valor de Redução (Lei nº 7.713, de 1988) Origem Moeda Estrangeira");
		edtValorLei7713ME.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital2MN.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 2 Origem Moeda Nacional");
		edtGanhoCapital2MN.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital2ME.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 2 Origem Moeda Estrangeira");
		edtGanhoCapital2ME.getAccessibleContext().setAccessibleDescription("");
		edtPercentualLei11196FR1MN.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei n º 11.196, de 2005 - FR1) origem moeda nacional");
		edtPercentualLei11196FR1MN.getAccessibleContext().setAccessibleDescription("");
		edtPercentualLei11196FR1ME.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei n º 11.196, de 2005 - FR1) origem moeda estrangeira");
		edtPercentualLei11196FR1ME.getAccessibleContext().setAccessibleDescription("");
		edtValorLei11196FR1MN.getAccessibleContext().setAccessibleName("Valor de Redução (Lei n º 11.196, de 2005 - FR1) Origem Moeda Nacional");
		edtValorLei11196FR1MN.getAccessibleContext().setAccessibleDescription("");
		edtValorLei11196FR1ME.getAccessibleContext().setAccessibleName("Valor de Redução (Lei n º 11.196, de 2005 - FR1) Origem Moeda Estrangeira");
		edtValorLei11196FR1ME.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital3MN.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 3 Origem Moeda Nacional");
		edtGanhoCapital3MN.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital3ME.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 3 Origem Moeda Estrangeira");
		edtGanhoCapital3ME.getAccessibleContext().setAccessibleDescription("");
		edtPercentualLei11196FR2MN.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei n º 11.196, de 2005 - FR2) origem moeda nacional");
		edtPercentualLei11196FR2MN.getAccessibleContext().setAccessibleDescription("");
		edtPercentualLei11196FR2ME.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei n º 11.196, de 2005 - FR2) origem moeda estrangeira");
		edtPercentualLei11196FR2ME.getAccessibleContext().setAccessibleDescription("");
		edtValorLei11196FR2MN.getAccessibleContext().setAccessibleName("Valor de Redução (Lei n º 11.196, de 2005 - FR2) Origem Moeda Nacional");
		edtValorLei11196FR2MN.getAccessibleContext().setAccessibleDescription("");
		edtValorLei11196FR2ME.getAccessibleContext().setAccessibleName("Valor de Redução (Lei n º 11.196, de 2005 - FR2) Origem Moeda Estrangeira");
		edtValorLei11196FR2ME.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital4MN.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 4 Origem Moeda Nacional");
		edtGanhoCapital4MN.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital4ME.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 4 Origem Moeda Estrangeira");
		edtGanhoCapital4ME.getAccessibleContext().setAccessibleDescription("");
		edtPercentualReducaoAplicacaoOutroImovelMN.getAccessibleContext().setAccessibleName("Percentual de Redução - Aplicação em Outro Imóvel origem moeda nacional");
		edtPercentualReducaoAplicacaoOutroImovelMN.getAccessibleContext().setAccessibleDescription("");
		edtPercentualReducaoAplicacaoOutroImovelME.getAccessibleContext().setAccessibleName("Percentual de Redução - Aplicação em Outro Imóvel origem moeda estrangeira");
		edtPercentualReducaoAplicacaoOutroImovelME.getAccessibleContext().setAccessibleDescription("");
		edtValorReducaoAplicacaoOutroImovelMN.getAccessibleContext().setAccessibleName("Valor de Redução - Aplicação em Outro Imóvel Origem Moeda Nacional");
		edtValorReducaoAplicacaoOutroImovelMN.getAccessibleContext().setAccessibleDescription("");
		edtValorReducaoAplicacaoOutroImovelME.getAccessibleContext().setAccessibleName("Valor de Redução - Aplicação em Outro Imóvel Origem Moeda Estrangeira");
		edtValorReducaoAplicacaoOutroImovelME.getAccessibleContext().setAccessibleDescription("");
		edtPercentualReducaoBemPequenoValorMN.getAccessibleContext().setAccessibleName("Percentual de Redução - Bem de Pequeno Valor");
		edtPercentualReducaoBemPequenoValorMN.getAccessibleContext().setAccessibleDescription("");
		edtPercentualReducaoBemPequenoValorME.getAccessibleContext().setAccessibleName("Percentual de Redução - Bem de Pequeno Valor");
		edtPercentualReducaoBemPequenoValorME.getAccessibleContext().setAccessibleDescription("");
		edtValorReducaoBemPequenoValorMN.getAccessibleContext().setAccessibleName("Valor de Redução - Bem de Pequeno Valor Origem Moeda Nacional");
		edtValorReducaoBemPequenoValorMN.getAccessibleContext().setAccessibleDescription("");
		edtValorReducaoBemPequenoValorME.getAccessibleContext().setAccessibleName("Valor de Redução - Bem de Pequeno Valor Origem Moeda Estrangeira");
		edtValorReducaoBemPequenoValorME.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital5MN.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 5 Origem Moeda Nacional");
		edtGanhoCapital5MN.getAccessibleContext().setAccessibleDescription("");
		edtGanhoCapital5ME.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 5 Origem Moeda Estrangeira");
		edtGanhoCapital5ME.getAccessibleContext().setAccessibleDescription("");
		edtPercentualReducaoUnicoImovelMN.getAccessibleContext().setAccessibleName("Percentual de Redução - Único Imóvel");
		edtPercentualReducaoUnicoImovelMN.getAccessibleContext().setAccessibleDescription("");
		edtPercentualReducaoUnicoImovelME.getAccessibleContext().setAccessibleName("Percentual de Redução - Único Imóvel");
		edtPercentualReducaoUnicoImovelME.getAccessibleContext().setAccessibleDescription("");
		edtValorReducaoUnicoImovelMN.getAccessibleContext().setAccessibleName("Valor de Redução - Único Imóvel Origem Moeda Nacional");
		edtValorReducaoUnicoImovelMN.getAccessibleContext().setAccessibleDescription("");
		edtValorReducaoUnicoImovelME.getAccessibleContext().setAccessibleName("Valor de Redução - Único Imóvel Origem Moeda Estrangeira");
		edtValorReducaoUnicoImovelME.getAccessibleContext().setAccessibleDescription("");
		// The torna cost editors are named by origin as well, although exibirTorna keeps them
		// hidden unless the sale is a swap with torna.
		edtCustoAquisicaoTornaMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisição da Torna Origem Moeda Nacional");
		edtCustoAquisicaoTornaMNReal.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoTornaMEDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição da Torna Origem Moeda Estrangeira");
		edtCustoAquisicaoTornaMEDolar.getAccessibleContext().setAccessibleDescription("");

		// The panel itself stacks the installment scroll pane above the grid, and both span the
		// full width.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The scroll pane prefers 862 pixels of width and can grow without limit. The grid fills
		// the same width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(scrParcelasAquisicao, GroupLayout.DEFAULT_SIZE, 862, Short.MAX_VALUE).add(pnlApuracao,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Vertically, the scroll pane is held at its preferred 186 pixels, an 18-pixel gap
		// follows, and the grid takes all remaining height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().add(scrParcelasAquisicao, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE).add(18, 18, 18)
						.add(pnlApuracao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}
	// </editor-fold>

	public GCAPTableAb getTabela() {
		// Returns the table under its GCAPTableAb type. It is null until initComponents has run,
		// which is why construirUI builds the components before using it.
		return tableLista;
	}

	/**
	 * Sets preferred widths for eight columns, indices 0 to 7, so the table's column model must
	 * hold at least eight columns when this runs. Columns 1–2 and 3–4 each get widths of 50 and 93
	 * pixels, so each origin group prefers 143 pixels. These are preferred widths only; the
	 * table's resize mode can still spread or shrink them.
	 */
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(19);
		tcm.getColumn(1).setPreferredWidth(50);
		tcm.getColumn(2).setPreferredWidth(93);
		tcm.getColumn(3).setPreferredWidth(50);
		tcm.getColumn(4).setPreferredWidth(93);
		tcm.getColumn(5).setPreferredWidth(65);
		tcm.getColumn(6).setPreferredWidth(65);
		tcm.getColumn(7).setPreferredWidth(65);
	}

	/**
	 * Builds the installment table as an anonymous TableLista. It swaps in a groupable header and
	 * adds a heading row that groups columns 1–2 under national-currency origin and 3–4 under
	 * foreign-currency origin. It is protected so a subclass can supply another table, but it runs
	 * from initComponents during construction.
	 */
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis) {

			// Installs a GroupableTableColumnModel and a GroupableTableHeader built over it;
			// configuraLayout below depends on that model. The header gets dark blue text, a pale
			// blue background and a bold version of its current font.
			@Override
			protected void configuraLayoutHeader() {
				setColumnModel(new GroupableTableColumnModel());
				setTableHeader(new GroupableTableHeader(getColumnModel()));

				getTableHeader().setForeground(new Color(0, 74, 106));
				getTableHeader().setBackground(new Color(231, 245, 249));
				getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
			}

			// Applies the inherited layout first and then reads the column model. It ends by
			// setting the header's preferred height to 60 pixels, leaving room for the group row
			// above the column titles, while keeping the header's current width.
			@Override
			protected void configuraLayout() {
				super.configuraLayout();

				// The cast works only while the column model is the GroupableTableColumnModel
				// installed by configuraLayoutHeader; any other model throws ClassCastException.
				// cm is captured by the group subclasses below, which read live widths from it.
				GroupableTableColumnModel cm = (GroupableTableColumnModel) this.getColumnModel();

				/** ********************** (INICIO) Primeira Linha ************************ */
				ColumnGroup cgVazio = new ColumnGroup("");

				// getSize reports the group as wide as columns 1 and 2 together and 20 pixels
				// tall, reading the current widths on every call. With the preferred widths from
				// configurarTamanhoColunas, that is 50 + 93 = 143 pixels, and the value follows
				// the columns when the user resizes them.
				ColumnGroup cgOrigemMoedaNacional = new ColumnGroup("<HTML><CENTER>Origem em Moeda Nacional</CENTER></HTML>") {
					@Override
					public Dimension getSize(JTable table) {
						return new Dimension(cm.getColumn(1).getWidth() + cm.getColumn(2).getWidth(), 20);
					}
				};
				// The group holds the two national-currency columns, so its caption spans them in
				// the header.
				cgOrigemMoedaNacional.add(cm.getColumn(1));
				cgOrigemMoedaNacional.add(cm.getColumn(2));

				// Same for columns 3 and 4: 50 + 93 = 143 pixels at preferred widths, following
				// resizes because the widths are read on each call.
				ColumnGroup cgOrigemMoedaEstrangeira = new ColumnGroup("<HTML><CENTER>Origem em Moeda Estrangeira</CENTER></HTML>") {
					@Override
					public Dimension getSize(JTable table) {
						return new Dimension(cm.getColumn(3).getWidth() + cm.getColumn(4).getWidth(), 20);
					}
				};
				cgOrigemMoedaEstrangeira.add(cm.getColumn(3));
				cgOrigemMoedaEstrangeira.add(cm.getColumn(4));

				// The same empty-titled group instance, which holds no columns, is registered four
				// times: once before the two origin groups and three times after them.
				cm.addColumnGroup(cgVazio);
				cm.addColumnGroup(cgOrigemMoedaNacional);
				cm.addColumnGroup(cgOrigemMoedaEstrangeira);
				cm.addColumnGroup(cgVazio);
				cm.addColumnGroup(cgVazio);
				cm.addColumnGroup(cgVazio);

				// Aumentar o cabeçalho
				this.getTableHeader().setPreferredSize(new Dimension(this.getTableHeader().getWidth(), 60));
			}
		};
		return tableLista;
	}

	/**
	 * Column 0 is the initial sort column. This runs during initComponents, so an override must
	 * not rely on subclass fields.
	 */
	protected int getColunaOrdenacao() {
		return 0;
	}

	/**
	 * Only column 0 can be sorted. A new array is returned on every call, so no caller shares or
	 * changes another caller's array.
	 */
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	/**
	 * Returns the model assigned in the constructor. Reading it before that assignment gives null.
	 */
	protected TableListaModel getTableModel() {
		return this.tableListaModel;
	}
	
	/**
	 * Método que ajusta o estado inicial dos componentes da tela
	 */
	public void preExibir() {
		// Reapplies every visibility rule from the sale's current state. preExibir keeps no state
		// of its own, so calling it again after the nature, framing or reform flag changes brings
		// the panel up to date.
		exibirTorna();
		exibirReducoes();
		// The installment table is shown only when houveReforma() reports a reform. getBemImovel()
		// and getAquisicao() must both return non-null objects for this call to succeed.
		scrParcelasAquisicao.setVisible(alienacaoBemImovel.getBemImovel().getAquisicao().houveReforma());
	}
	
}
