/*
 * Displays the capital-gain computation of one AlienacaoBemImovel as a table of
 * cost-of-acquisition parcels above a column of rows, each a caption, a unit label and a value
 * editor, running from the sale value through five gain results with reduction pairs between them.
 * The constructor stores the table model built from the computation's parcel list, then creates
 * and lays out every component, so the model has to exist before the components are built.
 * associarInformacao binds each editor to the value object the computation returns for it and then
 * calls preExibir. preExibir reads the AlienacaoBemImovel again to choose what shows: the torna
 * cost row or the ordinary one with matching captions, one of three alternative reduction groups
 * picked by obterEnquadramentoInicial(), and the parcel table only when houveReforma() is true.
 * That AlienacaoBemImovel is the state every method shares.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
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
 * Holds one AlienacaoBemImovel for its whole life, with no setter, so every binding and visibility
 * decision reads through that same reference and showing another sale means building another
 * panel.
 */
public class PainelApuracaoBemImovelBrasil extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Model of the parcel table. It must be assigned before construirUI runs, because
     * initComponents fetches it through getTableModel() to build tableLista; until then it is
     * null.
     */
    private TableListaModel tableListaModel;
    /**
     * Source of every value the editors show and of each visibility decision in preExibir. It is
     * read again on each call rather than cached, so preExibir always reflects its current
     * natureza, classification and acquisition.
     */
    private AlienacaoBemImovel alienacaoBemImovel;
    /**
     * Value editors, one per row of jPanel1, created in initComponents. They show nothing from the
     * computation until associarInformacao binds each one to its information object.
     */
    private JEditValor edtCustoAquisicao;
    private JEditValor edtCustoAquisicaoTorna;
    private JEditValor edtCustoCorretagem;
    private JEditValor edtGanhoCapital1;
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
    private JEditValor edtValorAlienacao;
    private JEditValor edtValorLei11196FR1;
    private JEditValor edtValorLei11196FR2;
    private JEditValor edtValorLei7713;
    private JEditValor edtValorLiquidoAlienacao;
    private JEditValor edtValorReducaoAplicacaoOutroImovel;
    private JEditValor edtValorReducaoBemPequenoValor;
    private JEditValor edtValorReducaoUnicoImovel;
    /**
     * Generic labels. The captions carry odd numbers (5, 9, 11 to 27, 39) and the unit symbols
     * even ones (4, 6, 8, 10 to 28, 40); none of them is hidden or retitled after initComponents,
     * unlike the named labels below.
     */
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
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * Named labels: every one of these is hidden, shown or retitled by exibirTorna or
     * exibirReducoes, so code that toggles a row must toggle its caption, its symbol and its
     * editor together.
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
     * Wraps tableLista; preExibir hides it when the acquisition's houveReforma() is false.
     */
    private JScrollPane scrParcelasAquisicao;
    /**
     * Built by instanciarTabela with a grouped, 60 px header; exposed to callers as IRPFTableAb
     * through getTabela.
     */
    private TableLista tableLista;

    /**
     * Leaves every editor unbound and every row visible; callers must run associarInformacao
     * afterwards to load values and apply the visibility rules.
     */
    public PainelApuracaoBemImovelBrasil(AlienacaoBemImovel alienacaoBemImovel) {
        super();

        this.alienacaoBemImovel = alienacaoBemImovel;
        // The parcel rows come from getApuracao() once, here; neither associarInformacao nor
        // preExibir rebuilds the table model.
        TableModelParcelaAquisicaoApuracaoBemImovelBrasil model = new TableModelParcelaAquisicaoApuracaoBemImovelBrasil(
                alienacaoBemImovel.getApuracao().getParcelasCustoAquisicao());
        // Must precede construirUI: swapping these two steps would hand a null model to
        // instanciarTabela inside initComponents.
        this.tableListaModel = model;

        // Because construirUI and the protected factory methods run inside this constructor, any
        // override in a subclass executes before that subclass's own fields are initialised.
        construirUI();
    }

    /**
     * Binds each editor to the object the computation returns for it, then calls preExibir so row
     * visibility matches the bound data. The binding order follows the on-screen order of the
     * vertical layout, which makes it easy to check a row against its binding. Calling it again
     * rebinds every editor to whatever getApuracao() returns at that moment.
     */
    public void associarInformacao() {
        edtValorAlienacao.setInformacao(alienacaoBemImovel.getApuracao().getValorAlienacao());
        edtCustoCorretagem.setInformacao(alienacaoBemImovel.getApuracao().getCustoCorretagem());
        edtValorLiquidoAlienacao.setInformacao(alienacaoBemImovel.getApuracao().getValorLiquidoAlienacao());
        // Both cost editors are bound regardless of natureza; exibirTorna only decides which of
        // the two rows is visible, so the hidden one still holds its value.
        edtCustoAquisicao.setInformacao(alienacaoBemImovel.getApuracao().getCustoAquisicao());
        edtCustoAquisicaoTorna.setInformacao(alienacaoBemImovel.getApuracao().getCustoAquisicaoTorna());
        // Results 1 to 5 alternate with reduction pairs: result 1, the Lei 7.713 pair, result 2,
        // the FR1 pair, result 3, the FR2 pair, result 4, then the three alternative pairs of
        // which exibirReducoes shows one, and result 5 last.
        edtGanhoCapital1.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital1());
        edtPercentualLei7713.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei7713());
        edtValorLei7713.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei7713());
        edtGanhoCapital2.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital2());
        edtPercentualLei11196FR1.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR1());
        edtValorLei11196FR1.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR1());
        edtGanhoCapital3.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital3());
        edtPercentualLei11196FR2.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoLei11196FR2());
        edtValorLei11196FR2.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoLei11196FR2());
        edtGanhoCapital4.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital4());
        // All three alternative pairs are bound whatever the classification; exibirReducoes hides
        // the ones that do not apply without unbinding them.
        edtPercentualReducaoAplicacaoOutroImovel.setInformacao(alienacaoBemImovel.getApuracao()
                .getPercentualReducaoAplicacaoOutroImovel());
        edtValorReducaoAplicacaoOutroImovel.setInformacao(alienacaoBemImovel.getApuracao()
                .getValorReducaoAplicacaoOutroImovel());
        edtPercentualReducaoUnicoImovel.setInformacao(alienacaoBemImovel.getApuracao().getPercentualReducaoUnicoImovel());
        edtValorReducaoUnicoImovel.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoUnicoImovel());
        edtPercentualReducaoBemPequenoValor.setInformacao(alienacaoBemImovel.getApuracao()
                .getPercentualReducaoBemPequenoValor());
        edtValorReducaoBemPequenoValor.setInformacao(alienacaoBemImovel.getApuracao().getValorReducaoBemPequenoValor());
        edtGanhoCapital5.setInformacao(alienacaoBemImovel.getApuracao().getGanhoCapital5());

        // Visibility is recomputed from the sale's current data every time the editors are
        // rebound, so captions and visible rows never lag behind the bindings.
        preExibir();
    }

    /**
     * Builds the components, then tunes the table's row height and column widths; both steps need
     * tableLista, which does not exist until initComponents has run.
     */
    public void construirUI() {
        initComponents();
        // Rows are 30 px high; the header is forced to 60 px in instanciarTabela's
        // configuraLayout, twice this height.
        getTabela().setRowHeight(30);
        configurarTamanhoColunas();
    }

    /**
     * Chooses between the torna layout and the ordinary one from the sale's natureza. The constant
     * is turned into its decimal text and compared with the unformatted natureza, so only an exact
     * textual match counts: a constant of 7 would match "7" but not "07" or " 7". A null
     * unformatted text makes equals return false, which selects the ordinary layout.
     */
    public void exibirTorna() {
        boolean torna = String.valueOf(AlienacaoBemImovel.CODIGO_NATUREZA_PERMURTA_COM_RECEBIMENTO_DE_TORNA).equals(
                alienacaoBemImovel.getNatureza().naoFormatado());

        // Exactly one of the two cost rows is visible at a time: the torna cost row when torna is
        // true, the ordinary cost row otherwise.
        edtCustoAquisicaoTorna.setVisible(torna);
        lblCustoAquisicaoTorna.setVisible(torna);
        lblMoedaCustoAquisicaoTorna.setVisible(torna);

        edtCustoAquisicao.setVisible(!torna);
        lblCustoAquisicao.setVisible(!torna);
        lblMoedaCustoAquisicao.setVisible(!torna);

        // Only the visible captions change; the accessible names set in initComponents keep the
        // sale-value wording in both cases.
        if (torna) {
            lblValorAlienacao.setText("Valor da Torna");
            lblValorLiquidoAlienacao.setText("Valor Líquido da Torna");
        } else {
            // These texts equal the initial ones from initComponents, so the non-torna case looks
            // exactly as the panel did before preExibir.
            lblValorAlienacao.setText("Valor de Alienação");
            lblValorLiquidoAlienacao.setText("Valor Líquido de Alienação");
        }
    }

    /**
     * Shows one of three reduction groups chosen by obterEnquadramentoInicial(). Each flag
     * compares that value with a CadeiaReducoes constant and each group is toggled on its own
     * flag, so a value equal to none of the four constants hides all three groups, and
     * ENQUADRAMENTO_NENHUM shows the same group as ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL. For
     * example, a value equal to ENQUADRAMENTO_UNICO_IMOVEL shows the six único imóvel components
     * and, as long as the four constants differ, hides the other two groups.
     */
    public void exibirReducoes() {
        int enquadramento = alienacaoBemImovel.obterEnquadramentoInicial();

        // 1: bem de pequeno valor, 2: unico imovel, 0 e 3: aplicacao em outro imovel
        boolean bemPequenoValor = enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
        boolean unicoImovel = enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL;
        boolean aplicacaoOutroImovel = enquadramento == CadeiaReducoes.ENQUADRAMENTO_NENHUM
                || enquadramento == CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL;

        // Each group has six components (percent caption, percent symbol, percent editor, value
        // caption, value symbol, value editor) driven by one flag, so a group never shows partly;
        // a new component in a group needs a line in the matching block here.
        lblPercentualReducaoBemPequenoValor.setVisible(bemPequenoValor);
        lblSimboloPercentualReducaoBemPequenoValor.setVisible(bemPequenoValor);
        edtPercentualReducaoBemPequenoValor.setVisible(bemPequenoValor);
        lblValorReducaoBemPequenoValor.setVisible(bemPequenoValor);
        lblSimboloValorReducaoBemPequenoValor.setVisible(bemPequenoValor);
        edtValorReducaoBemPequenoValor.setVisible(bemPequenoValor);

        lblPercentualReducaoUnicoImovel.setVisible(unicoImovel);
        lblSimboloPercentualReducaoUnicoImovel.setVisible(unicoImovel);
        edtPercentualReducaoUnicoImovel.setVisible(unicoImovel);
        lblValorReducaoUnicoImovel.setVisible(unicoImovel);
        lblSimboloValorReducaoUnicoImovel.setVisible(unicoImovel);
        edtValorReducaoUnicoImovel.setVisible(unicoImovel);

        lblPercentualReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
        lblSimboloPercentualReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
        edtPercentualReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
        lblValorReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
        lblSimboloValorReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
        edtValorReducaoAplicacaoOutroImovel.setVisible(aplicacaoOutroImovel);
    }

    /**
     * Creates the form components and lays them out.
     */
    private void initComponents() {
        // Components are all created first and configured and placed afterwards; the layout code
        // below refers to every one of these fields, so each must be non-null before it runs.
        scrParcelasAquisicao = new JScrollPane();
        // Built through the overridable factory with the model from getTableModel(), which is null
        // unless the constructor has already stored it; the sort arguments are read only here.
        tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
        jPanel1 = new JPanel();
        lblCustoAquisicao = new JLabel();
        edtCustoAquisicao = new JEditValor();
        lblMoedaCustoAquisicao = new JLabel();
        lblValorAlienacao = new JLabel();
        jLabel4 = new JLabel();
        edtValorAlienacao = new JEditValor();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        edtCustoCorretagem = new JEditValor();
        lblValorLiquidoAlienacao = new JLabel();
        jLabel8 = new JLabel();
        edtValorLiquidoAlienacao = new JEditValor();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        edtGanhoCapital1 = new JEditValor();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        edtPercentualLei7713 = new JEditValor();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        edtValorLei7713 = new JEditValor();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        edtGanhoCapital2 = new JEditValor();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        edtPercentualLei11196FR1 = new JEditValor();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        edtValorLei11196FR1 = new JEditValor();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        edtGanhoCapital3 = new JEditValor();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        edtPercentualLei11196FR2 = new JEditValor();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        edtValorLei11196FR2 = new JEditValor();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        edtGanhoCapital4 = new JEditValor();
        lblPercentualReducaoAplicacaoOutroImovel = new JLabel();
        lblSimboloPercentualReducaoAplicacaoOutroImovel = new JLabel();
        edtPercentualReducaoAplicacaoOutroImovel = new JEditValor();
        lblValorReducaoAplicacaoOutroImovel = new JLabel();
        lblSimboloValorReducaoAplicacaoOutroImovel = new JLabel();
        edtValorReducaoAplicacaoOutroImovel = new JEditValor();
        lblPercentualReducaoBemPequenoValor = new JLabel();
        lblSimboloPercentualReducaoBemPequenoValor = new JLabel();
        edtPercentualReducaoBemPequenoValor = new JEditValor();
        lblValorReducaoBemPequenoValor = new JLabel();
        lblSimboloValorReducaoBemPequenoValor = new JLabel();
        edtValorReducaoBemPequenoValor = new JEditValor();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        edtGanhoCapital5 = new JEditValor();
        lblPercentualReducaoUnicoImovel = new JLabel();
        lblSimboloPercentualReducaoUnicoImovel = new JLabel();
        edtPercentualReducaoUnicoImovel = new JEditValor();
        lblValorReducaoUnicoImovel = new JLabel();
        lblSimboloValorReducaoUnicoImovel = new JLabel();
        edtValorReducaoUnicoImovel = new JEditValor();
        lblCustoAquisicaoTorna = new JLabel();
        lblMoedaCustoAquisicaoTorna = new JLabel();
        edtCustoAquisicaoTorna = new JEditValor();

        // White background on this panel and on jPanel1, with a light blue-grey line border around
        // the scroll pane and around jPanel1.
        setBackground(new java.awt.Color(255, 255, 255));

        scrParcelasAquisicao.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));
        scrParcelasAquisicao.setViewportView(tableLista);

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        // Every caption gets left alignment and a one-pixel light-grey bottom rule (a matte border
        // with insets 0, 0, 1, 0) that draws a separator under its row; unit labels get only their
        // text.
        lblCustoAquisicao.setHorizontalAlignment(SwingConstants.LEFT);
        lblCustoAquisicao.setText("Custo de Aquisição");
        lblCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblMoedaCustoAquisicao.setText("(R$)");

        lblValorAlienacao.setHorizontalAlignment(SwingConstants.LEFT);
        // Initial caption that exibirTorna may rewrite; the same holds for the net-value caption
        // below.
        lblValorAlienacao.setText("Valor de Alienação");
        lblValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel4.setText("(R$)");

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Custo de Corretagem");
        jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel6.setText("(R$)");

        lblValorLiquidoAlienacao.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorLiquidoAlienacao.setText("Valor Líquido de Alienação");
        lblValorLiquidoAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel8.setText("(R$)");

        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText("Ganho de Capital - Resultado 1");
        jLabel9.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel10.setText("(R$)");

        jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel11.setText("Percentual de Redução (Lei nº 7.713, de 1988)");
        jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel12.setText("(%)");

        jLabel13.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel13.setText("Valor de Redução (Lei nº 7.713, de 1988)");
        jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel14.setText("(R$)");

        jLabel15.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel15.setText("Ganho de Capital - Resultado 2");
        jLabel15.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel16.setText("(R$)");

        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setText("Percentual de Redução (Lei nº 11.196, de 2005 - FR1)");
        jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel18.setText("(%)");

        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel19.setText("Valor de Redução (Lei nº 11.196, de 2005 - FR1)");
        jLabel19.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel20.setText("(R$)");

        jLabel21.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel21.setText("Ganho de Capital - Resultado 3");
        jLabel21.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel22.setText("(R$)");

        jLabel23.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel23.setText("Percentual de Redução (Lei nº 11.196, de 2005 - FR2)");
        jLabel23.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel24.setText("(%)");

        jLabel25.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel25.setText("Valor de Redução (Lei nº 11.196, de 2005 - FR2)");
        jLabel25.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel26.setText("(R$)");

        jLabel27.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel27.setText("Ganho de Capital - Resultado 4");
        jLabel27.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel28.setText("(R$)");

        lblPercentualReducaoAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercentualReducaoAplicacaoOutroImovel.setText("Percentual de Redução - Aplicação em Outro Imóvel");
        lblPercentualReducaoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        lblSimboloPercentualReducaoAplicacaoOutroImovel.setText("(%)");

        lblValorReducaoAplicacaoOutroImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorReducaoAplicacaoOutroImovel.setText("Valor de Redução - Aplicação em Outro Imóvel");
        lblValorReducaoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(
                230, 230, 230)));

        lblSimboloValorReducaoAplicacaoOutroImovel.setText("(R$)");

        lblPercentualReducaoBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercentualReducaoBemPequenoValor.setText("Percentual de Redução - Bem de Pequeno Valor");
        lblPercentualReducaoBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230,
                230, 230)));

        lblSimboloPercentualReducaoBemPequenoValor.setText("(%)");

        lblValorReducaoBemPequenoValor.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorReducaoBemPequenoValor.setText("Valor de Redução - Bem de Pequeno Valor");
        lblValorReducaoBemPequenoValor.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230,
                230)));

        lblSimboloValorReducaoBemPequenoValor.setText("(R$)");

        jLabel39.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel39.setText("Ganho de Capital - Resultado 5");
        jLabel39.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        jLabel40.setText("(R$)");

        lblPercentualReducaoUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercentualReducaoUnicoImovel.setText("Percentual de Redução - Único Imóvel");
        lblPercentualReducaoUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230,
                230)));

        lblSimboloPercentualReducaoUnicoImovel.setText("(%)");

        lblValorReducaoUnicoImovel.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorReducaoUnicoImovel.setText("Valor de Redução - Único Imóvel");
        lblValorReducaoUnicoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230,
                230)));

        lblSimboloValorReducaoUnicoImovel.setText("(R$)");

        // Starts visible like every other row, so until preExibir runs both the ordinary and the
        // torna cost rows are shown.
        lblCustoAquisicaoTorna.setHorizontalAlignment(SwingConstants.LEFT);
        lblCustoAquisicaoTorna.setText("Custo de Aquisição da Torna");
        lblCustoAquisicaoTorna.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        lblMoedaCustoAquisicaoTorna.setText("(R$)");

        // jPanel1 uses GroupLayout: the horizontal group sets only widths and the vertical
        // sequential group fixes the top-to-bottom order of rows. Each component appears in both
        // groups; GroupLayout rejects a component placed in only one dimension, so a new row needs
        // an entry in each.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Each row is a sequence of caption, gap, unit label, gap, editor. Captions stretch from
        // their default size up to Short.MAX_VALUE and absorb any extra width, unit labels keep
        // their preferred size, and editors are pinned at 144 px. The two cost captions ask for
        // 406 px, and since all rows share one parallel group this sets the panel's preferred
        // width to about 406 + 144 plus a unit label and the gaps. The order of rows in this
        // parallel group has no visual effect.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel1Layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.LEADING)
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblCustoAquisicao, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblMoedaCustoAquisicao)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblValorAlienacao, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel4)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtValorAlienacao, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel5, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel6)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(org.jdesktop.layout.GroupLayout.TRAILING,
                                        jPanel1Layout
                                                .createSequentialGroup()
                                                .add(lblValorLiquidoAlienacao, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jLabel8)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(edtValorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, 144,
                                                        GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel9, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel10)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtGanhoCapital1, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel11, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel12)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel13, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel14)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtValorLei7713, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(org.jdesktop.layout.GroupLayout.TRAILING,
                                        jPanel1Layout
                                                .createSequentialGroup()
                                                .add(jLabel15, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jLabel16)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, 144,
                                                        GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel17, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel18)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel19, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel20)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel21, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel22)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel23, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel24)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel25, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel26)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(org.jdesktop.layout.GroupLayout.TRAILING,
                                        jPanel1Layout
                                                .createSequentialGroup()
                                                .add(jLabel27, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jLabel28)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, 144,
                                                        GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblPercentualReducaoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, -1,
                                                Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblSimboloPercentualReducaoAplicacaoOutroImovel)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtPercentualReducaoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblValorReducaoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, -1,
                                                Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblSimboloValorReducaoAplicacaoOutroImovel)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtValorReducaoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(org.jdesktop.layout.GroupLayout.TRAILING,
                                        jPanel1Layout
                                                .createSequentialGroup()
                                                .add(lblPercentualReducaoBemPequenoValor, GroupLayout.DEFAULT_SIZE, -1,
                                                        Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(lblSimboloPercentualReducaoBemPequenoValor)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(edtPercentualReducaoBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144,
                                                        GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblValorReducaoBemPequenoValor, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblSimboloValorReducaoBemPequenoValor)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtValorReducaoBemPequenoValor, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jLabel39, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel40)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblPercentualReducaoUnicoImovel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblSimboloPercentualReducaoUnicoImovel)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtPercentualReducaoUnicoImovel, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblValorReducaoUnicoImovel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblSimboloValorReducaoUnicoImovel)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtValorReducaoUnicoImovel, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(lblCustoAquisicaoTorna, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblMoedaCustoAquisicaoTorna)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(edtCustoAquisicaoTorna, GroupLayout.PREFERRED_SIZE, 144,
                                                GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // This sequence is what orders rows on screen, and it differs from the horizontal group's
        // order: sale value, brokerage, net value, cost, torna cost, result 1, the Lei 7.713 pair,
        // result 2, the FR1 pair, result 3, the FR2 pair, result 4, the outro imóvel, único imóvel
        // and bem de pequeno valor pairs, then result 5. Each row is a BASELINE-aligned parallel
        // group, and the final container gap may grow to Short.MAX_VALUE so spare height collects
        // below the last row.
        jPanel1Layout.setVerticalGroup(jPanel1Layout
                .createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblValorAlienacao)
                                .add(edtValorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel4)).addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel5)
                                .add(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel6))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblValorLiquidoAlienacao)
                                .add(edtValorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel8)).addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblCustoAquisicao)
                                .add(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(lblMoedaCustoAquisicao))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblCustoAquisicaoTorna)
                                .add(edtCustoAquisicaoTorna, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(lblMoedaCustoAquisicaoTorna))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel9)
                                .add(edtGanhoCapital1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel10)).addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel11)
                                .add(edtPercentualLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel12)).addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel13)
                                .add(edtValorLei7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel14))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel15)
                                .add(edtGanhoCapital2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel16))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel17)
                                .add(edtPercentualLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel18)).addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel19)
                                .add(edtValorLei11196FR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel20))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel21)
                                .add(edtGanhoCapital3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel22))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel23)
                                .add(edtPercentualLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel24)).addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel25)
                                .add(edtValorLei11196FR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel26))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel27)
                                .add(edtGanhoCapital4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel28))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblPercentualReducaoAplicacaoOutroImovel)
                                .add(edtPercentualReducaoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblSimboloPercentualReducaoAplicacaoOutroImovel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblValorReducaoAplicacaoOutroImovel)
                                .add(edtValorReducaoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblSimboloValorReducaoAplicacaoOutroImovel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblPercentualReducaoUnicoImovel)
                                .add(edtPercentualReducaoUnicoImovel, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblSimboloPercentualReducaoUnicoImovel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblValorReducaoUnicoImovel)
                                .add(edtValorReducaoUnicoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE)
                                .add(lblSimboloValorReducaoUnicoImovel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblPercentualReducaoBemPequenoValor)
                                .add(edtPercentualReducaoBemPequenoValor, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblSimboloPercentualReducaoBemPequenoValor))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(lblValorReducaoBemPequenoValor)
                                .add(edtValorReducaoBemPequenoValor, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblSimboloValorReducaoBemPequenoValor))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel39)
                                .add(edtGanhoCapital5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(jLabel40)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Accessible names for assistive technology are set once here, one per editor, with empty
        // descriptions; neither exibirTorna nor exibirReducoes changes them afterwards.
        edtCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição");
        edtCustoAquisicao.getAccessibleContext().setAccessibleDescription("");
        edtValorAlienacao.getAccessibleContext().setAccessibleName("Valor de Alienação");
        edtValorAlienacao.getAccessibleContext().setAccessibleDescription("");
        edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem");
        edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
        edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleName("Valor Líquido Alienação");
        edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital1.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 1");
        edtGanhoCapital1.getAccessibleContext().setAccessibleDescription("");
        edtPercentualLei7713.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei nº 7.713, de 1998)");
        edtPercentualLei7713.getAccessibleContext().setAccessibleDescription("");
        edtValorLei7713.getAccessibleContext().setAccessibleName("Valor de Redução (Lei nº 7.713, de 1998)");
        edtValorLei7713.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital2.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 2");
        edtGanhoCapital2.getAccessibleContext().setAccessibleDescription("");
        edtPercentualLei11196FR1.getAccessibleContext().setAccessibleName(
                "Percentual de Redução (Lei nº 11.196, de 2005 - FR1)");
        edtPercentualLei11196FR1.getAccessibleContext().setAccessibleDescription("");
        edtValorLei11196FR1.getAccessibleContext().setAccessibleName("Valor de Redução (Lei nº 11.196, de 2005 - FR1)");
        edtValorLei11196FR1.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital3.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 3");
        edtGanhoCapital3.getAccessibleContext().setAccessibleDescription("");
        edtPercentualLei11196FR2.getAccessibleContext().setAccessibleName(
                "Percentual de Redução (Lei n º 11.196, de 2005 - FR2)");
        edtPercentualLei11196FR2.getAccessibleContext().setAccessibleDescription("");
        edtValorLei11196FR2.getAccessibleContext().setAccessibleName("Valor de Redução (Lei nº 11.196, de 2005 - FR2)");
        edtValorLei11196FR2.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital4.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 4");
        edtGanhoCapital4.getAccessibleContext().setAccessibleDescription("");
        edtPercentualReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleName(
                "Percentual de Redução - Aplicação em Outro Imóvel");
        edtPercentualReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
        edtValorReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleName(
                "Valor de Redução - Aplicação em Outro Imóvel");
        edtValorReducaoAplicacaoOutroImovel.getAccessibleContext().setAccessibleDescription("");
        edtPercentualReducaoBemPequenoValor.getAccessibleContext().setAccessibleName(
                "Percentual de Redução - Bem de Pequeno Valor");
        edtPercentualReducaoBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
        edtValorReducaoBemPequenoValor.getAccessibleContext().setAccessibleName(
                "Valor de Redução - Bem de Pequeno Valor");
        edtValorReducaoBemPequenoValor.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapital5.getAccessibleContext().setAccessibleName("Ganho de Capital - Resultado 5");
        edtGanhoCapital5.getAccessibleContext().setAccessibleDescription("");
        edtPercentualReducaoUnicoImovel.getAccessibleContext().setAccessibleName("Percentual de Redução - Único Imóvel");
        edtPercentualReducaoUnicoImovel.getAccessibleContext().setAccessibleDescription("");
        edtValorReducaoUnicoImovel.getAccessibleContext().setAccessibleName("Valor de Redução - Único Imóvel");
        edtValorReducaoUnicoImovel.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoTorna.getAccessibleContext().setAccessibleName("Custo de Aquisição da Torna");
        edtCustoAquisicaoTorna.getAccessibleContext().setAccessibleDescription("");

        // The outer layout stacks the parcel table above jPanel1. Both stretch horizontally, the
        // scroll pane from a preferred 620 px; vertically the scroll pane is fixed at 186 px, an
        // 18 px gap follows, and jPanel1 takes all the remaining height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.LEADING)
                .add(scrParcelasAquisicao, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
                layout.createSequentialGroup()
                        .add(scrParcelasAquisicao, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * Returns the field set by initComponents, so it is null before construirUI; construirUI calls
     * it only after initComponents, when setRowHeight and the column widths can use it.
     */
    public IRPFTableAb getTabela() {
        return tableLista;
    }

    /**
     * Sets preferred widths for columns 0 to 5, giving column 2 five times the 50 px of the others
     * (250 of 500 px in total). It looks columns up by index, so the table's column model must
     * hold at least six columns. Being protected, a subclass using a different model can supply
     * its own widths.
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
     * Creates the parcel table as an anonymous TableLista subclass that overrides two layout
     * hooks. The local variable shadows the field; initComponents assigns the field from the value
     * returned here.
     */
    protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis) {
            @Override
            protected void configuraLayoutHeader() {
                // The column model is replaced before the header is built, so the
                // GroupableTableHeader is created over the new GroupableTableColumnModel;
                // reversing these two lines would attach the header to the model about to be
                // discarded.
                setColumnModel(new GroupableTableColumnModel());
                setTableHeader(new GroupableTableHeader(getColumnModel()));
                getTableHeader().setForeground(new Color(0, 74, 106));
                getTableHeader().setBackground(new Color(231, 245, 249));
                // deriveFont keeps the header's current font family and size and changes only the
                // style to bold.
                getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
            }

            @Override
            protected void configuraLayout() {
                // The superclass hook runs first, so any header size it sets is then replaced: the
                // preferred height becomes 60 px while the width is taken from the header's
                // current width.
                super.configuraLayout();
                getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 60));
            }

        };

        return tableLista;
    }

    /**
     * Column 0 is passed to TableLista as colunaOrdenacao; it is read once, in initComponents,
     * when the table is created.
     */
    protected int getColunaOrdenacao() {
        return 0;
    }

    /**
     * Column 0 is also the only entry of colunasOrdenaveis. A new one-element array is returned on
     * every call, so a caller that changes it affects no other caller.
     */
    protected Integer[] getColunasOrdenaveis() {
        return new Integer[]{0};
    }

    /**
     * Returns the model stored by the constructor; it is null if called before that assignment,
     * for instance from a subclass override that runs during construction.
     */
    protected TableListaModel getTableModel() {
        return this.tableListaModel;
    }

    /**
     * Recomputes which cost row, captions, reduction group and parcel table show, from the sale's
     * current data. It toggles only visibility and caption text, never values, so it can be called
     * again whenever natureza, classification or acquisition change without rebinding the editors.
     */
    public void preExibir() {
        exibirTorna();
        exibirReducoes();
        // The parcel table is shown only when houveReforma() on the acquisition is true; otherwise
        // the scroll pane is hidden while jPanel1 stays visible.
        scrParcelasAquisicao.setVisible(alienacaoBemImovel.getBemImovel().getAquisicao().houveReforma());
    }

}
