/*
 * Builds a Swing panel for the alienação of a property with foreign-currency origin. The panel has
 * the acquisition-parcel table on top and, below it, a box of captioned value editors. These run
 * from the dollar sale amounts through five numbered capital-gain results and the reduction rows
 * between them. The constructor wraps the apuração's acquisition-cost parcels in a table model,
 * then construirUI creates the components, lays them out with GroupLayout and sizes the table
 * columns. associarInformacao binds each editor to its value in the apuração and ends by calling
 * preExibir, which sets visibility from three things: the alienação's natureza, its initial
 * enquadramento and whether the acquisition had a reform. All shown data lives in the
 * AlienacaoBemImovel passed to the constructor; the panel only keeps references to it and to its
 * own components.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.table.GroupableTableColumnModel;
import serpro.ppgd.irpf.gui.table.GroupableTableHeader;

/**
 * Panel tied to one AlienacaoBemImovel for its whole life: only the constructor assigns that
 * field, so showing a different alienação needs a new panel.
 */
public class PainelApuracaoBemImovelExteriorME extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Model of the acquisition-parcel table. It must be assigned before construirUI runs, because
	 * initComponents reads it back through getTableModel to build tableLista.
	 */
	private TableListaModel tableListaModel;
	/**
	 * Source of every value the editors show and of the three visibility decisions in preExibir;
	 * set once in the constructor and never reassigned here.
	 */
	private AlienacaoBemImovel alienacaoBemImovel;
	/**
	 * Value editors. associarInformacao binds each one to a single apuração value, and
	 * initComponents places each in a row with a caption and a unit marker such as (US$), (R$) or
	 * (%).
	 */
	private JEditValor edtCotacaoDolar;
	private JEditValor edtCustoAquisicao;
	private JEditValor edtCustoAquisicaoTorna;
	private JEditValor edtCustoCustoCorretagem;
	private JEditValor edtGanhoCapital1Dolar;
	private JEditValor edtGanhoCapital1Real;
	private JEditValor edtGanhoCapital2;
	private JEditValor edtGanhoCapital3;
	private JEditValor edtGanhoCapital4;
	private JEditValor edtGanhoCapital5;
	private JEditValor edtPercentualLei11196FR1;
	private JEditValor edtPercentualLei11196FR2;
	private JEditValor edtPercentualLei7713;
	private JEditValor edtPercentualReducaoAplicacaoOutroImovel;
	private JEditValor edtPercentualReducaoBemPequenoValor;
	private JEditValor edtPercentualReducaoUnicoImovel;
	private JEditValor edtValorLei11196FR1;
	private JEditValor edtValorLei11196FR2;
	private JEditValor edtValorLei7713;
	private JEditValor edtValorLiquidoAlienacao;
	private JEditValor edtValorRecebido;
	private JEditValor edtValorReducaoAplicacaoOutroImovel;
	private JEditValor edtValorReducaoBemPequenoValor;
	private JEditValor edtValorReducaoUnicoImovel;
	/**
	 * Labels with generated numeric names. Each holds either a row caption or its unit marker, as
	 * set in initComponents; none of them changes after construction.
	 */
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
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
	private JLabel jLabel39;
	private JLabel jLabel4;
	private JLabel jLabel40;
	private JLabel jLabel43;
	private JLabel jLabel44;
	private JLabel jLabel45;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	/**
	 * Labels kept under descriptive names because exibirTorna or exibirReducoes toggle their
	 * visibility, or, for lblValorAlienacao and lblValorLiquidoAlienacao, rewrite their text.
	 */
	private JLabel lblCustoAquisicao;
	private JLabel lblCustoAquisicaoTorna;
	private JLabel lblMoedaCustoAquisicao;
	private JLabel lblMoedaCustoAquisicaoTorna;
	private JLabel lblPercentualReducaoAplicacaoOutroImovel;
	private JLabel lblPercentualReducaoBemPequenoValor;
	private JLabel lblPercentualReducaoUnicoImovel;
	private JLabel lblSimboloPercentualReducaoAplicacaoOutroImovel;
	private JLabel lblSimboloPercentualReducaoBemPequenoValor;
	private JLabel lblSimboloPercentualReducaoUnicoImovel;
	private JLabel lblSimboloValorReducaoAplicacaoOutroImovel;
	private JLabel lblSimboloValorReducaoBemPequenoValor;
	private JLabel lblSimboloValorReducaoUnicoImovel;
	private JLabel lblValorAlienacao;
	private JLabel lblValorLiquidoAlienacao;
	private JLabel lblValorReducaoAplicacaoOutroImovel;
	private JLabel lblValorReducaoBemPequenoValor;
	private JLabel lblValorReducaoUnicoImovel;
	/**
	 * Scroll pane around the parcel table; preExibir hides it as a whole when the acquisition had
	 * no reform.
	 */
	private JScrollPane scrParcelasAquisicao;
	/**
	 * Table created by instanciarTabela and returned by getTabela, through which construirUI sets
	 * the row height and column widths.
	 */
	private TableLista tableLista;

	/**
	 * Wraps the apuração's acquisition-cost parcels in the table model and builds the UI, but
	 * binds no editor values, so callers must still call associarInformacao. A null alienação, or
	 * a null getApuracao result, throws a NullPointerException on this chain before any component
	 * exists.
	 */
	public PainelApuracaoBemImovelExteriorME(AlienacaoBemImovel alienacaoBemImovel) {
		this.alienacaoBemImovel = alienacaoBemImovel;
		// The model receives the list that getParcelasCustoAquisicao returns and becomes the data
		// source of the parcel table.
		TableModelParcelaAquisicaoApuracaoBemImovelExteriorME model = new TableModelParcelaAquisicaoApuracaoBemImovelExteriorME(alienacaoBemImovel.getApuracao().getParcelasCustoAquisicao());
		// Stored before construirUI because initComponents reads it back through getTableModel;
		// swapping these two lines would hand a null model to the TableLista constructor.
		this.tableListaModel = model;
		construirUI();
	}
	
    /**
     * Binds all 24 editors to their matching apuração values and then refreshes visibility. The
     * upper rows take the OrigemMEDolar getters and the cotação and later rows take the
     * real-valued ones. It depends on the editors created by construirUI, which the constructor
     * has already run. Because it reads the getters afresh each time, calling it again rebinds the
     * editors to whatever objects the apuração currently returns.
     */
    public void associarInformacao(){
    	// Dollar block first: valor recebido, corretagem, valor líquido, custo de aquisição, custo
    	// da torna and result 1 in dollars are all read from OrigemMEDolar getters.
    	edtValorRecebido.setInformacao(this.alienacaoBemImovel.getApuracao().getValorAlienacaoOrigemMEDolar());
    	edtCustoCustoCorretagem.setInformacao(this.alienacaoBemImovel.getApuracao().getCustoCorretagemOrigemMEDolar());
    	edtValorLiquidoAlienacao.setInformacao(this.alienacaoBemImovel.getApuracao().getValorLiquidoAlienacaoOrigemMEDolar());
    	edtCustoAquisicao.setInformacao(this.alienacaoBemImovel.getApuracao().getCustoAquisicaoOrigemMEDolar());
    	// The torna cost is bound even in the ordinary case; exibirTorna decides which of the two
    	// cost editors is actually shown.
    	edtCustoAquisicaoTorna.setInformacao(this.alienacaoBemImovel.getApuracao().getCustoAquisicaoTornaOrigemMEDolar());
    	edtGanhoCapital1Dolar.setInformacao(this.alienacaoBemImovel.getApuracao().getGanhoCapital1OrigemMEDolar());
    	// The cotação sits between result 1 in dollars and result 1 in reais, the same position
    	// its row has in the vertical layout.
    	edtCotacaoDolar.setInformacao(this.alienacaoBemImovel.getApuracao().getCotacaoDolarOrigemME());
    	edtGanhoCapital1Real.setInformacao(this.alienacaoBemImovel.getApuracao().getGanhoCapital1OrigemMEReal());
    	// From here the bindings follow the on-screen pattern of percentage, value and next
    	// result. The Lei 7.713 pair comes before result 2, FR1 before result 3 and FR2 before
    	// result 4.
    	edtPercentualLei7713.setInformacao(this.alienacaoBemImovel.getApuracao().getPercentualReducaoLei7713OrigemME());
    	edtValorLei7713.setInformacao(this.alienacaoBemImovel.getApuracao().getValorReducaoLei7713OrigemME());
    	edtGanhoCapital2.setInformacao(this.alienacaoBemImovel.getApuracao().getGanhoCapital2OrigemMEReal());
    	edtPercentualLei11196FR1.setInformacao(this.alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR1OrigemME());
    	edtValorLei11196FR1.setInformacao(this.alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR1OrigemME());
    	edtGanhoCapital3.setInformacao(this.alienacaoBemImovel.getApuracao().getGanhoCapital3OrigemMEReal());
    	
    	edtPercentualLei11196FR2.setInformacao(this.alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR2OrigemME());
    	edtValorLei11196FR2.setInformacao(this.alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR2OrigemME());
    	edtGanhoCapital4.setInformacao(this.alienacaoBemImovel.getApuracao().getGanhoCapital4OrigemMEReal());
    	// All three enquadramento reductions are bound here regardless of which applies;
    	// exibirReducoes later hides the groups that do not match.
    	edtPercentualReducaoAplicacaoOutroImovel.setInformacao(this.alienacaoBemImovel.getApuracao().getPercentualReducaoAplicacaoOutroImovelOrigemME());
    	edtValorReducaoAplicacaoOutroImovel.setInformacao(this.alienacaoBemImovel.getApuracao().getValorReducaoAplicacaoOutroImovelOrigemME());
    	edtPercentualReducaoUnicoImovel.setInformacao(this.alienacaoBemImovel.getApuracao().getPercentualReducaoUnicoImovelOrigemME());
    	edtValorReducaoUnicoImovel.setInformacao(this.alienacaoBemImovel.getApuracao().getValorReducaoUnicoImovelOrigemME());
    	edtPercentualReducaoBemPequenoValor.setInformacao(this.alienacaoBemImovel.getApuracao().getPercentualReducaoBemPequenoValorOrigemME());
    	edtValorReducaoBemPequenoValor.setInformacao(this.alienacaoBemImovel.getApuracao().getValorReducaoBemPequenoValorOrigemME());
    	// Result 5 closes the chain and is shown after whichever enquadramento group is visible.
    	edtGanhoCapital5.setInformacao(this.alienacaoBemImovel.getApuracao().getGanhoCapital5OrigemMEReal());
		
    	// Runs last so that the visibility of the rows reflects the natureza, enquadramento and
    	// reform flag as they stand once binding is done.
    	preExibir();
    	
    }
	
	/**
	 * Builds components and layout, then tunes the table. It must run after tableListaModel is set
	 * and before associarInformacao, whose editors it creates; the constructor keeps both orders.
	 */
	public void construirUI() {
		initComponents();
        // A row height of 30 px is set on the table that initComponents has just assigned; before
        // that call getTabela would return null.
        getTabela().setRowHeight(30);
		// Column widths are applied only after the table exists, so an override of
		// configurarTamanhoColunas sees the column model installed by the table's header setup.
		configurarTamanhoColunas();
	}
	
	/**
	 * Chooses between the ordinary and the torna layout by comparing the natureza's unformatted
	 * text with the decimal string of the torna code. If the two match, the custo de aquisição da
	 * torna row replaces the ordinary custo de aquisição row and both valor captions switch to
	 * torna wording. For example, a natureza whose naoFormatado equals
	 * String.valueOf(CODIGO_NATUREZA_PERMURTA_COM_RECEBIMENTO_DE_TORNA) shows
	 * edtCustoAquisicaoTorna and hides edtCustoAquisicao; any other text gives the reverse.
	 */
	public void exibirTorna() {
		// The constant's string sits on the left of equals, so a null unformatted value just
		// compares unequal and yields the ordinary layout, but a null getNatureza still throws.
		boolean torna = String.valueOf(AlienacaoBemImovel.CODIGO_NATUREZA_PERMURTA_COM_RECEBIMENTO_DE_TORNA).equals(this.alienacaoBemImovel.getNatureza().naoFormatado());
		// The three torna components and the three ordinary ones always get opposite visibility,
		// so exactly one custo de aquisição row is shown.
		this.edtCustoAquisicaoTorna.setVisible(torna);
		this.lblCustoAquisicaoTorna.setVisible(torna);
		this.lblMoedaCustoAquisicaoTorna.setVisible(torna);
		this.edtCustoAquisicao.setVisible(!torna);
		this.lblCustoAquisicao.setVisible(!torna);
		this.lblMoedaCustoAquisicao.setVisible(!torna);
		// Captions are rewritten on every call, so running again after the natureza changes back
		// restores the ordinary wording instead of leaving torna text behind.
		if (torna) {
			this.lblValorAlienacao.setText("Valor da Torna");
			this.lblValorLiquidoAlienacao.setText("Valor L\u00EDquido da Torna");
		} else {
			this.lblValorAlienacao.setText("Valor de aliena\u00E7\u00E3o");
			this.lblValorLiquidoAlienacao.setText("Valor L\u00EDquido de Aliena\u00E7\u00E3o");
		}
	}
	
	/**
	 * Shows the percentage and value rows of the reduction group that matches
	 * obterEnquadramentoInicial and hides the others. The tests are independent ifs rather than
	 * else-if, and each flag starts false, so a value that matches none of the four constants
	 * hides all three groups. For instance, ENQUADRAMENTO_NENHUM sets only aplicacaoOutroImovel:
	 * the aplicação em outro imóvel rows stay visible while the bem de pequeno valor and único
	 * imóvel rows are hidden.
	 */
	public void exibirReducoes() {
		// Read fresh on each call, so rerunning preExibir picks up a changed enquadramento.
		int enquadramento = alienacaoBemImovel.obterEnquadramentoInicial();
		boolean bemPequenoValor = false;
		boolean unicoImovel = false;
		boolean aplicacaoOutroImovel = false;
		// 1: bem de pequeno valor, 2: unico imovel, 3 ou 0: aplicacao em outro imovel
		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR) 
			bemPequenoValor = true;
		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL) 
			unicoImovel = true;
		// NENHUM is grouped with aplicação em outro imóvel, so an alienação without an
		// enquadramento still shows that group's two rows.
		if ((enquadramento == CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL) || (enquadramento == CadeiaReducoes.ENQUADRAMENTO_NENHUM)) 
			aplicacaoOutroImovel = true;
		// Each group toggles six components together: caption, unit symbol and editor for both its
		// percentage row and its value row, so a row never shows half-hidden.
		this.lblPercentualReducaoBemPequenoValor.setVisible(bemPequenoValor);
		this.lblSimboloPercentualReducaoBemPequenoValor.setVisible(bemPequenoValor);
		this.edtPercentualReducaoBemPequenoValor.setVisible(bemPequenoValor);
		this.lblValorReducaoBemPequenoValor.setVisible(bemPequenoValor);
		this.lblSimboloValorReducaoBemPequenoValor.setVisible(bemPequenoValor);
		this.edtValorReducaoBemPequenoValor.setVisible(bemPequenoValor);
		this.lblPercentualReducaoUnicoImovel.setVisible(unicoImovel);
		this.lblSimboloPercentualReducaoUnicoImovel.setVisible(unicoImovel);
		this.edtPercentualReducaoUnicoImovel.setVisible(unicoImovel);
		this.lblValorReducaoUnicoImovel.setVisible(unicoImovel);
		this.lblSimboloValorReducaoUnicoImovel.setVisible(unicoImovel);
		this.edtValorReducaoUnicoImovel.setVisible(unicoImovel);
		this.lblPercentualReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
		this.lblSimboloPercentualReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
		this.edtPercentualReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
		this.lblValorReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
		this.lblSimboloValorReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
		this.edtValorReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
	}
	
	/**
	 * Creates the table first, through the overridable instanciarTabela and the model and sort
	 * getters, then creates the remaining labels and editors, styles them and lays them out.
	 * Because it runs from the constructor, any subclass override of those hooks executes before
	 * that subclass's own field initialisers.
	 */
	private void initComponents() {
		this.scrParcelasAquisicao = new JScrollPane();
		// Reads the model through getTableModel, so tableListaModel must already hold the parcel
		// model at this point.
		this.tableLista = instanciarTabela(getTableModel(),getColunaOrdenacao(),getColunasOrdenaveis());
		this.jPanel1 = new JPanel();
		this.jLabel1 = new JLabel();
		this.edtCotacaoDolar = new JEditValor();
		this.jLabel2 = new JLabel();
		this.lblValorAlienacao = new JLabel();
		this.jLabel4 = new JLabel();
		this.edtValorRecebido = new JEditValor();
		this.jLabel5 = new JLabel();
		this.jLabel6 = new JLabel();
		this.edtCustoCustoCorretagem = new JEditValor();
		this.lblValorLiquidoAlienacao = new JLabel();
		this.jLabel8 = new JLabel();
		this.edtValorLiquidoAlienacao = new JEditValor();
		this.jLabel9 = new JLabel();
		this.jLabel10 = new JLabel();
		this.edtGanhoCapital1Real = new JEditValor();
		this.jLabel11 = new JLabel();
		this.jLabel12 = new JLabel();
		this.edtPercentualLei7713 = new JEditValor();
		this.jLabel13 = new JLabel();
		this.jLabel14 = new JLabel();
		this.edtValorLei7713 = new JEditValor();
		this.jLabel15 = new JLabel();
		this.jLabel16 = new JLabel();
		this.edtGanhoCapital2 = new JEditValor();
		this.jLabel17 = new JLabel();
		this.jLabel18 = new JLabel();
		this.edtPercentualLei11196FR1 = new JEditValor();
		this.jLabel19 = new JLabel();
		this.jLabel20 = new JLabel();
		this.edtValorLei11196FR1 = new JEditValor();
		this.jLabel21 = new JLabel();
		this.jLabel22 = new JLabel();
		this.edtGanhoCapital3 = new JEditValor();
		this.jLabel23 = new JLabel();
		this.jLabel24 = new JLabel();
		this.edtPercentualLei11196FR2 = new JEditValor();
		this.jLabel25 = new JLabel();
		this.jLabel26 = new JLabel();
		this.edtValorLei11196FR2 = new JEditValor();
		this.jLabel27 = new JLabel();
		this.jLabel28 = new JLabel();
		this.edtGanhoCapital4 = new JEditValor();
		this.lblPercentualReducaoAplicacaoOutroImovel = new JLabel();
		this.lblSimboloPercentualReducaoAplicacaoOutroImovel = new JLabel();
		this.edtPercentualReducaoAplicacaoOutroImovel = new JEditValor();
		this.lblValorReducaoAplicacaoOutroImovel = new JLabel();
		this.lblSimboloValorReducaoAplicacaoOutroImovel = new JLabel();
		this.edtValorReducaoAplicacaoOutroImovel = new JEditValor();
		this.lblPercentualReducaoBemPequenoValor = new JLabel();
		this.lblSimboloPercentualReducaoBemPequenoValor = new JLabel();
		this.edtPercentualReducaoBemPequenoValor = new JEditValor();
		this.lblValorReducaoBemPequenoValor = new JLabel();
		this.lblSimboloValorReducaoBemPequenoValor = new JLabel();
		this.edtValorReducaoBemPequenoValor = new JEditValor();
		this.jLabel39 = new JLabel();
		this.jLabel40 = new JLabel();
		this.edtGanhoCapital5 = new JEditValor();
		this.lblCustoAquisicao = new JLabel();
		this.lblMoedaCustoAquisicao = new JLabel();
		this.edtCustoAquisicao = new JEditValor();
		this.jLabel43 = new JLabel();
		this.jLabel44 = new JLabel();
		this.edtGanhoCapital1Dolar = new JEditValor();
		this.jLabel45 = new JLabel();
		this.lblPercentualReducaoUnicoImovel = new JLabel();
		this.lblSimboloPercentualReducaoUnicoImovel = new JLabel();
		this.edtPercentualReducaoUnicoImovel = new JEditValor();
		this.lblValorReducaoUnicoImovel = new JLabel();
		this.lblSimboloValorReducaoUnicoImovel = new JLabel();
		this.edtValorReducaoUnicoImovel = new JEditValor();
		this.lblCustoAquisicaoTorna = new JLabel();
		this.lblMoedaCustoAquisicaoTorna = new JLabel();
		this.edtCustoAquisicaoTorna = new JEditValor();
		// The panel and the inner box get white backgrounds; both the table's scroll pane and the
		// box get a light blue-grey line border of RGB (211, 222, 232).
		setBackground(new Color(255, 255, 255));
		this.scrParcelasAquisicao.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		this.scrParcelasAquisicao.setViewportView(this.tableLista);
		this.jPanel1.setBackground(new Color(255, 255, 255));
		this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		// Alignment 2 is SwingConstants.LEFT. Each caption also gets a 1 px bottom matte border in
		// light grey, which draws an underline across the full stretched width of the label.
		this.jLabel1.setHorizontalAlignment(2);
		this.jLabel1.setText("Cota\u00e7\u00e3o do D\u00f3lar na Data de Aliena\u00e7\u00e3o");
		this.jLabel1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		// Unit markers get no border or alignment and keep their preferred width inside each row.
		this.jLabel2.setText("(R$)");
		this.lblValorAlienacao.setHorizontalAlignment(2);
		this.lblValorAlienacao.setText("Valor de Aliena\u00e7\u00e3o");
		this.lblValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel4.setText("(US$)");
		this.jLabel5.setHorizontalAlignment(2);
		this.jLabel5.setText("Custo de Corretagem");
		this.jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel6.setText("(US$)");
		this.lblValorLiquidoAlienacao.setHorizontalAlignment(2);
		this.lblValorLiquidoAlienacao.setText("Valor L\u00edquido de Aliena\u00e7\u00e3o");
		this.lblValorLiquidoAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel8.setText("(US$)");
		this.jLabel9.setHorizontalAlignment(2);
		this.jLabel9.setText("Ganho de Capital - Resultado 1 em Reais");
		this.jLabel9.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel10.setText("(R$)");
		this.jLabel11.setHorizontalAlignment(2);
		this.jLabel11.setText("Percentual de Redu\u00e7\u00e3o (Lei n\u00ba 7.713, de 1988)");
		this.jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel12.setText("(%)");
		this.jLabel13.setHorizontalAlignment(2);
		this.jLabel13.setText("Valor de Redu\u00e7\u00e3o (Lei n\u00ba 7.713, de 1988)");
		this.jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel14.setText("(R$)");
		this.jLabel15.setHorizontalAlignment(2);
		this.jLabel15.setText("Ganho de Capital - Resultado 2");
		this.jLabel15.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel16.setText("(R$)");
		this.jLabel17.setHorizontalAlignment(2);
		this.jLabel17.setText("Percentual de Redu\u00e7\u00e3o (Lei n\u00ba 11.196, de 2005 - FR1)");
		this.jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel18.setText("(%)");
		this.jLabel19.setHorizontalAlignment(2);
		this.jLabel19.setText("Valor de Redu\u00e7\u00e3o (Lei n\u00ba 11.196, de 2005 - FR1)");
		this.jLabel19.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel20.setText("(R$)");
		this.jLabel21.setHorizontalAlignment(2);
		this.jLabel21.setText("Ganho de Capital - Resultado 3");
		this.jLabel21.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel22.setText("(R$)");
		this.jLabel23.setHorizontalAlignment(2);
		this.jLabel23.setText("Percentual de Redu\u00e7\u00e3o (Lei n\u00ba 11.196, de 2005 - FR2)");
		this.jLabel23.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel24.setText("(%)");
		this.jLabel25.setHorizontalAlignment(2);
		this.jLabel25.setText("Valor de Redu\u00e7\u00e3o (Lei n\u00ba 11.196, de 2005 - FR2)");
		this.jLabel25.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel26.setText("(R$)");
		this.jLabel27.setHorizontalAlignment(2);
		this.jLabel27.setText("Ganho de Capital - Resultado 4");
		this.jLabel27.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel28.setText("(R$)");
		this.lblPercentualReducaoAplicacaoOutroImovel.setHorizontalAlignment(2);
		this.lblPercentualReducaoAplicacaoOutroImovel.setText("Percentual de Redu\u00e7\u00e3o - Aplica\u00e7\u00e3o em Outro Im\u00f3vel");
		this.lblPercentualReducaoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblSimboloPercentualReducaoAplicacaoOutroImovel.setText("(%)");
		this.lblValorReducaoAplicacaoOutroImovel.setHorizontalAlignment(2);
		this.lblValorReducaoAplicacaoOutroImovel.setText("Valor de Redu\u00e7\u00e3o - Aplica\u00e7\u00e3o em Outro Im\u00f3vel");
		this.lblValorReducaoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblSimboloValorReducaoAplicacaoOutroImovel.setText("(R$)");
		this.lblPercentualReducaoBemPequenoValor.setHorizontalAlignment(2);
		this.lblPercentualReducaoBemPequenoValor.setText("Percentual de Redu\u00e7\u00e3o - Bem de Pequeno Valor");
		this.lblPercentualReducaoBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblSimboloPercentualReducaoBemPequenoValor.setText("(%)");
		this.lblValorReducaoBemPequenoValor.setHorizontalAlignment(2);
		this.lblValorReducaoBemPequenoValor.setText("Valor de Redu\u00e7\u00e3o - Bem de Pequeno Valor");
		this.lblValorReducaoBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblSimboloValorReducaoBemPequenoValor.setText("(R$)");
		this.jLabel39.setHorizontalAlignment(2);
		this.jLabel39.setText("Ganho de Capital - Resultado 5");
		this.jLabel39.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel40.setText("(R$)");
		this.lblCustoAquisicao.setHorizontalAlignment(2);
		this.lblCustoAquisicao.setText("Custo de Aquisi\u00e7\u00e3o");
		this.lblCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblMoedaCustoAquisicao.setText("(US$)");
		this.jLabel43.setHorizontalAlignment(2);
		this.jLabel43.setText("Ganho de Capital - Resultado 1 em D\u00f3lar");
		this.jLabel43.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.jLabel44.setText("(US$)");
		// Style 1 is Font.BOLD at size 15; this label is the box's title and sits alone in the
		// first row.
		this.jLabel45.setFont(new Font("Ubuntu", 1, 15));
		this.jLabel45.setText("Origem em Moeda Estrangeira");
		this.lblPercentualReducaoUnicoImovel.setHorizontalAlignment(2);
		this.lblPercentualReducaoUnicoImovel.setText("Percentual de Redu\u00e7\u00e3o - \u00danico Im\u00f3vel");
		this.lblPercentualReducaoUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblSimboloPercentualReducaoUnicoImovel.setText("(%)");
		this.lblValorReducaoUnicoImovel.setHorizontalAlignment(2);
		this.lblValorReducaoUnicoImovel.setText("Valor de Redu\u00e7\u00e3o - \u00danico Im\u00f3vel");
		this.lblValorReducaoUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblSimboloValorReducaoUnicoImovel.setText("(R$)");
		this.lblCustoAquisicaoTorna.setHorizontalAlignment(2);
		this.lblCustoAquisicaoTorna.setText("Custo de Aquisi\u00e7\u00e3o da Torna");
		this.lblCustoAquisicaoTorna.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.lblMoedaCustoAquisicaoTorna.setText("(US$)");
		// Horizontal layout: each row is a sequential group of caption, unit marker and editor.
		// Captions use default minimum and preferred sizes with Short.MAX_VALUE as maximum, so
		// they absorb any extra width. Each editor is pinned to 144 px, since -2 means
		// PREFERRED_SIZE for both its minimum and maximum. The order of rows inside this parallel
		// group has no visual effect, because only the vertical group sets top-to-bottom
		// placement.
		GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		// jLabel23 alone asks for a 409 px preferred width, which puts a floor under the preferred
		// width of the whole box. The title row is padded by a gap with zero minimum that may grow
		// to Short.MAX_VALUE.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(this.jLabel1, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel2).addPreferredGap(LayoutStyle.RELATED).add(this.edtCotacaoDolar, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.lblValorAlienacao, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel4).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorRecebido, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel5, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel6).addPreferredGap(LayoutStyle.RELATED).add(this.edtCustoCustoCorretagem, -2, 144, -2)).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(this.lblValorLiquidoAlienacao, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel8).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorLiquidoAlienacao, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel9, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel10).addPreferredGap(LayoutStyle.RELATED).add(this.edtGanhoCapital1Real, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel11, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel12).addPreferredGap(LayoutStyle.RELATED).add(this.edtPercentualLei7713, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel13, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel14).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorLei7713, -2, 144, -2)).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(this.jLabel15, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel16).addPreferredGap(LayoutStyle.RELATED).add(this.edtGanhoCapital2, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel17, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel18).addPreferredGap(LayoutStyle.RELATED).add(this.edtPercentualLei11196FR1, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel19, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel20).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorLei11196FR1, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel21, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel22).addPreferredGap(LayoutStyle.RELATED).add(this.edtGanhoCapital3, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel23, -1, 409, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel24).addPreferredGap(LayoutStyle.RELATED).add(this.edtPercentualLei11196FR2, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel25, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel26).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorLei11196FR2, -2, 144, -2)).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(this.jLabel27, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel28).addPreferredGap(LayoutStyle.RELATED).add(this.edtGanhoCapital4, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.lblPercentualReducaoAplicacaoOutroImovel, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblSimboloPercentualReducaoAplicacaoOutroImovel).addPreferredGap(LayoutStyle.RELATED).add(this.edtPercentualReducaoAplicacaoOutroImovel, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.lblValorReducaoAplicacaoOutroImovel, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblSimboloValorReducaoAplicacaoOutroImovel).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorReducaoAplicacaoOutroImovel, -2, 144, -2)).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(this.lblPercentualReducaoBemPequenoValor, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblSimboloPercentualReducaoBemPequenoValor).addPreferredGap(LayoutStyle.RELATED).add(this.edtPercentualReducaoBemPequenoValor, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.lblValorReducaoBemPequenoValor, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblSimboloValorReducaoBemPequenoValor).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorReducaoBemPequenoValor, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel39, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel40).addPreferredGap(LayoutStyle.RELATED).add(this.edtGanhoCapital5, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.lblCustoAquisicao, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblMoedaCustoAquisicao).addPreferredGap(LayoutStyle.RELATED).add(this.edtCustoAquisicao, -2, 144, -2)).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().add(this.jLabel43, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel44).addPreferredGap(LayoutStyle.RELATED).add(this.edtGanhoCapital1Dolar, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.jLabel45).add(0, 0, Short.MAX_VALUE)).add(jPanel1Layout.createSequentialGroup().add(this.lblPercentualReducaoUnicoImovel, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblSimboloPercentualReducaoUnicoImovel).addPreferredGap(LayoutStyle.RELATED).add(this.edtPercentualReducaoUnicoImovel, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.lblValorReducaoUnicoImovel, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblSimboloValorReducaoUnicoImovel).addPreferredGap(LayoutStyle.RELATED).add(this.edtValorReducaoUnicoImovel, -2, 144, -2)).add(jPanel1Layout.createSequentialGroup().add(this.lblCustoAquisicaoTorna, -1, -1, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.lblMoedaCustoAquisicaoTorna).addPreferredGap(LayoutStyle.RELATED).add(this.edtCustoAquisicaoTorna, -2, 144, -2))).addContainerGap()));
		// The vertical layout fixes the on-screen order. It runs: title, an unrelated gap, valor
		// de alienação, corretagem, valor líquido, custo de aquisição, custo da torna, result 1 in
		// dollars, cotação, result 1 in reais. Then come the Lei 7.713, FR1 and FR2 percentage and
		// value pairs, each followed by its result, then the aplicação, único imóvel and pequeno
		// valor groups, and finally result 5. Rows align on the text baseline, and the closing
		// container gap can grow without limit, so spare height collects at the bottom.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(this.jLabel45).addPreferredGap(LayoutStyle.UNRELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblValorAlienacao).add(this.edtValorRecebido, -2, -1, -2).add(this.jLabel4)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel5).add(this.edtCustoCustoCorretagem, -2, -1, -2).add(this.jLabel6)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblValorLiquidoAlienacao).add(this.edtValorLiquidoAlienacao, -2, -1, -2).add(this.jLabel8)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblCustoAquisicao).add(this.edtCustoAquisicao, -2, -1, -2).add(this.lblMoedaCustoAquisicao)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblCustoAquisicaoTorna).add(this.edtCustoAquisicaoTorna, -2, -1, -2).add(this.lblMoedaCustoAquisicaoTorna)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel43).add(this.edtGanhoCapital1Dolar, -2, -1, -2).add(this.jLabel44)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel1).add(this.edtCotacaoDolar, -2, -1, -2).add(this.jLabel2)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel9).add(this.edtGanhoCapital1Real, -2, -1, -2).add(this.jLabel10)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel11).add(this.edtPercentualLei7713, -2, -1, -2).add(this.jLabel12)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel13).add(this.edtValorLei7713, -2, -1, -2).add(this.jLabel14)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel15).add(this.edtGanhoCapital2, -2, -1, -2).add(this.jLabel16)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel17).add(this.edtPercentualLei11196FR1, -2, -1, -2).add(this.jLabel18)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel19).add(this.edtValorLei11196FR1, -2, -1, -2).add(this.jLabel20)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel21).add(this.edtGanhoCapital3, -2, -1, -2).add(this.jLabel22)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel23).add(this.edtPercentualLei11196FR2, -2, -1, -2).add(this.jLabel24)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel25).add(this.edtValorLei11196FR2, -2, -1, -2).add(this.jLabel26)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel27).add(this.edtGanhoCapital4, -2, -1, -2).add(this.jLabel28)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblPercentualReducaoAplicacaoOutroImovel).add(this.edtPercentualReducaoAplicacaoOutroImovel, -2, -1, -2).add(this.lblSimboloPercentualReducaoAplicacaoOutroImovel)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblValorReducaoAplicacaoOutroImovel).add(this.edtValorReducaoAplicacaoOutroImovel, -2, -1, -2).add(this.lblSimboloValorReducaoAplicacaoOutroImovel)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblPercentualReducaoUnicoImovel).add(this.edtPercentualReducaoUnicoImovel, -2, -1, -2).add(this.lblSimboloPercentualReducaoUnicoImovel)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblValorReducaoUnicoImovel).add(this.edtValorReducaoUnicoImovel, -2, -1, -2).add(this.lblSimboloValorReducaoUnicoImovel)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblPercentualReducaoBemPequenoValor).add(this.edtPercentualReducaoBemPequenoValor, -2, -1, -2).add(this.lblSimboloPercentualReducaoBemPequenoValor)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblValorReducaoBemPequenoValor).add(this.edtValorReducaoBemPequenoValor, -2, -1, -2).add(this.lblSimboloValorReducaoBemPequenoValor)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel39).add(this.edtGanhoCapital5, -2, -1, -2).add(this.jLabel40)).addContainerGap(-1, Short.MAX_VALUE)));
		// Accessible names repeat each caption and, for monetary editors, append the currency, so
		// screen readers announce the unit that the separate (US$) and (R$) labels show visually;
		// every description is set to an empty string.
		this.edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cota\u00e7\u00e3o do D\u00f3lar na Data de Aliena\u00e7\u00e3o em real");
		this.edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
		this.edtValorRecebido.getAccessibleContext().setAccessibleName("Valor de Aliena\u00e7\u00e3o em d\u00f3lar");
		this.edtValorRecebido.getAccessibleContext().setAccessibleDescription("");
		this.edtCustoCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem em d\u00f3lar");
		this.edtCustoCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
		this.edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleName("Valor L\u00edquido de Aliena\u00e7\u00e3o em d\u00f3lar");
		this.edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleDescription("");
		this.edtGanhoCapital1Real.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 1 em Reais");
		this.edtGanhoCapital1Real.getAccessibleContext().setAccessibleDescription("");
		this.edtPercentualLei7713.getAccessibleContext().setAccessibleName("Percentual de Redu\u00e7\u00e3o (Lei n\u00ba 7.713, de 1988)");
		this.edtPercentualLei7713.getAccessibleContext().setAccessibleDescription("");
		this.edtValorLei7713.getAccessibleContext().setAccessibleName("Valor de Redu\u00e7\u00e3o (Lei n\u00ba 7.713, de 1988) em real");
		this.edtValorLei7713.getAccessibleContext().setAccessibleDescription("");
		this.edtGanhoCapital2.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 2 em real");
		this.edtGanhoCapital2.getAccessibleContext().setAccessibleDescription("");
		this.edtPercentualLei11196FR1.getAccessibleContext().setAccessibleName("Percentual de Redu\u00e7\u00e3o (Lei n\u00ba 11.196, de 2005 - FR1)");
		this.edtPercentualLei11196FR1.getAccessibleContext().setAccessibleDescription("");
		this.edtValorLei11196FR1.getAccessibleContext().setAccessibleName("Valor de Redu\u00e7\u00e3o (Lei n\u00ba 11.196, de 2005 - FR1) em real");
		this.edtValorLei11196FR1.getAccessibleContext().setAccessibleDescription("");
		this.edtGanhoCapital3.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 3 em real");
		this.edtGanhoCapital3.getAccessibleContext().setAccessibleDescription("");
		this.edtPercentualLei11196FR2.getAccessibleContext().setAccessibleName("Percentual de Redu\u00e7\u00e3o (Lei n \u00ba 11.196, de 2005 - FR2)");
		this.edtPercentualLei11196FR2.getAccessibleContext().setAccessibleDescription("");
		this.edtValorLei11196FR2.getAccessibleContext().setAccessibleName("Valor de Redu\u00e7\u00e3o (Lei n\u00ba 11.196, de 2005 - FR2) em real");
		this.edtValorLei11196FR2.getAccessibleContext().setAccessibleDescription("");
		this.edtGanhoCapital4.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 4 em real");
		this.edtGanhoCapital4.getAccessibleContext().setAccessibleDescription("");
		this.edtPercentualReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Percentual de Redu\u00e7\u00e3o - Aplica\u00e7\u00e3o em Outro Im\u00f3vel");
		this.edtPercentualReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
		this.edtValorReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleName("Valor de Redu\u00e7\u00e3o - Aplica\u00e7\u00e3o em Outro Im\u00f3vel em real");
		this.edtValorReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
		this.edtPercentualReducaoBemPequenoValor.getAccessibleContext().setAccessibleName("Percentual de Redu\u00e7\u00e3o - Bem de Pequeno Valor");
		this.edtPercentualReducaoBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
		this.edtValorReducaoBemPequenoValor.getAccessibleContext().setAccessibleName("Valor de Redu\u00e7\u00e3o - Bem de Pequeno Valor em real");
		this.edtValorReducaoBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
		this.edtGanhoCapital5.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 5 em real");
		this.edtGanhoCapital5.getAccessibleContext().setAccessibleDescription("");
		this.edtCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o em d\u00f3lar");
		this.edtCustoAquisicao.getAccessibleContext().setAccessibleDescription("");
		this.edtGanhoCapital1Dolar.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 1 em D\u00f3lar");
		this.edtGanhoCapital1Dolar.getAccessibleContext().setAccessibleDescription("");
		this.edtPercentualReducaoUnicoImovel.getAccessibleContext().setAccessibleName("Percentual de Redu\u00e7\u00e3o - \u00danico Im\u00f3vel");
		this.edtPercentualReducaoUnicoImovel.getAccessibleContext().setAccessibleDescription("");
		this.edtValorReducaoUnicoImovel.getAccessibleContext().setAccessibleName("Valor de Redu\u00e7\u00e3o - \u00danico Im\u00f3vel em real");
		this.edtValorReducaoUnicoImovel.getAccessibleContext().setAccessibleDescription("");
		this.edtCustoAquisicaoTorna.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o da Torna em d\u00f3lar");
		this.edtCustoAquisicaoTorna.getAccessibleContext().setAccessibleDescription("");
		// Outer layout: the parcel scroll pane sits on top at a fixed 186 px height with a
		// growable 620 px preferred width. An 18 px rigid gap follows, then the value box, which
		// takes all remaining height and width.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(this.scrParcelasAquisicao, -1, 620, Short.MAX_VALUE).add(this.jPanel1, -1, -1, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(this.scrParcelasAquisicao, -2, 186, -2).add(18, 18, 18).add(this.jPanel1, -1, -1, Short.MAX_VALUE)));
	}

	/**
	 * Accessor used by construirUI for the row height and column widths; it returns the field
	 * assigned in initComponents.
	 */
	public IRPFTableAb getTabela() {
		return tableLista;
	}
	
	/**
	 * Sets preferred widths of 50, 50, 250, 50, 50 and 50 px, a 500 px total in which the third
	 * column takes half. It expects the column model to hold at least six columns.
	 */
	protected void configurarTamanhoColunas() {

		TableColumnModel tcm = getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(50);
		tcm.getColumn(1).setPreferredWidth(50);
		tcm.getColumn(2).setPreferredWidth(250);
		tcm.getColumn(3).setPreferredWidth(50);
		tcm.getColumn(4).setPreferredWidth(50);
		tcm.getColumn(5).setPreferredWidth(50);
	}
	
	 /**
	  * Builds TableLista with the given model, initial sort column and sortable columns, as an
	  * anonymous subclass that restyles the header. configuraLayoutHeader swaps in a
	  * GroupableTableColumnModel and a GroupableTableHeader bound to it, colours the header dark
	  * blue on pale blue and bolds its font. configuraLayout keeps the base layout and then fixes
	  * the header height at 60 px. The table is returned rather than stored; initComponents
	  * assigns it to tableLista.
	  */
	 protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis){
			TableLista tableLista = new TableLista(model,colunaOrdenacao,colunasOrdenaveis) {
				@Override
				protected void configuraLayoutHeader() {
					// The new header is built on the column model installed just before it, which
					// keeps the two paired; reversing these calls would bind the header to the
					// previous model.
					this.setColumnModel(new GroupableTableColumnModel());
					this.setTableHeader(new GroupableTableHeader(getColumnModel()));
					getTableHeader().setForeground(new Color(0,74,106));
					getTableHeader().setBackground(new Color(231,245,249));
					// deriveFont keeps the header's current family and size and only adds the bold
					// style.
					getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
				}
				
				@Override
				protected void configuraLayout() {
					// super runs first, so the base layout is applied before the header height is
					// overridden.
					super.configuraLayout();
					// Only the height is forced to 60 px; the width passes through from getWidth,
					// which is 0 while the header has not yet been laid out.
					getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(),60));
				}
			};
			
			
			return tableLista;
		}
	 
    /**
     * Column 0 is the initial sort column passed to TableLista. Like the other hooks, an override
     * is consulted during construction.
     */
    protected int getColunaOrdenacao() {
        return 0;
    }

	/**
	 * Only column 0 is listed as sortable. A new array is built on every call, so a caller that
	 * edits the returned array cannot change later results.
	 */
	protected Integer[] getColunasOrdenaveis() {
	    Integer[] colunasOrdenaveis = {
	        0 
	    };

	    return colunasOrdenaveis;
	}
	
	/**
	 * Hook read by initComponents; it returns the parcel model the constructor stored.
	 */
	protected TableListaModel getTableModel() {
		return this.tableListaModel;
	}

	/**
	 * Refreshes visibility from the alienação's current state. It chooses torna or ordinary cost
	 * rows, shows the reduction group for the enquadramento, and shows the parcel table only when
	 * houveReforma() is true. It changes no values, so it can be rerun whenever the natureza,
	 * enquadramento or reform status change; a null getBemImovel or getAquisicao result throws
	 * here.
	 */
	public void preExibir() {
		exibirTorna();
		exibirReducoes();
		// Without a reform the whole scroll pane, table included, is hidden, while the value box
		// below stays visible.
		this.scrParcelasAquisicao.setVisible(this.alienacaoBemImovel.getBemImovel().getAquisicao().houveReforma());
	}    
}
