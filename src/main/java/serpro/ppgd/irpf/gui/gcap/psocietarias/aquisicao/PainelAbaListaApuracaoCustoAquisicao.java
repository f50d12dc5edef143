/*
 * Builds a Swing tab that lists the acquisition installments of a share disposal in a four-column
 * table, with a read-only total acquisition cost field below it. The parent panel's data source
 * supplies the AlienacaoParticipacaoSocietaria whose installment collection feeds both the table
 * model and the total field. The main constructor calls construirUI and then associarInformacao,
 * and that order is required because the total editor only exists after initComponents has run.
 * Table creation goes through the overridable hooks getTableModel, getColunaOrdenacao,
 * getColunasOrdenaveis and instanciarTabela. The toolbar is hidden in both constructors, and the
 * new and open handlers are empty.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.aquisicao;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.table.GCAPTableModelAb;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class PainelAbaListaApuracaoCustoAquisicao extends PainelListaAb implements PainelAbaIf {
    private static final long serialVersionUID = 1L;
    public static final String TITULO;
    public static final String NOME_ABA;
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Apuração do Custo de Aquisição";
    /**
     * Must be a PainelComAbasAb whose data source is an AlienacaoParticipacaoSocietaria, because
     * the constructor and getTableModel both cast it that way.
     */
    private PainelDemonstrativoIf painelPai;
    /**
     * Assigned in the main constructor and assigned again from the same source each time
     * getTableModel runs.
     */
    private AlienacaoParticipacaoSocietaria alienacaoParticipacaoSocietaria;
    private JEditValor edtCustoAquisicaoTotal;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblCustoAquisicaoTotal;
    private JLabel lblTitulo;
    /**
     * Stays null until initComponents creates it through instanciarTabela, and getTabela returns
     * this field.
     */
    private TableLista tableLista;
    static {
        // The chained assignment gives both constants the same text, and getNomeAba returns it.
        NOME_ABA = TITULO = "Apuração do Custo de Aquisição";
    }

    public PainelAbaListaApuracaoCustoAquisicao(PainelDemonstrativoIf painelPai){
        super(false, false);
        this.painelPai = painelPai;
        // Throws ClassCastException if the parent is not a PainelComAbasAb or its data source is
        // not an AlienacaoParticipacaoSocietaria.
        alienacaoParticipacaoSocietaria = (AlienacaoParticipacaoSocietaria)((PainelComAbasAb)this.painelPai).getDataSource();
        // painelPai is assigned before this call because initComponents reaches getTableModel,
        // which reads it.
        construirUI();
        // This must follow construirUI, since edtCustoAquisicaoTotal is created inside
        // initComponents and would still be null here otherwise.
        associarInformacao();
        this.ocultarToolBar();
    }

    /**
     * Only passes the collection to the superclass and hides the toolbar, so painelPai, the data
     * source and every UI field stay null on this path.
     */
    public PainelAbaListaApuracaoCustoAquisicao(Colecao<? extends  ObjetoNegocio> colecao){
        super(colecao);
        this.ocultarToolBar();
    }

    public void construirUI() {
        // Help is registered with the ID from getButtonHelpID and not with the HELP_ID constant.
        PlataformaPPGD.getPlataforma().setHelpID(this, this.getButtonHelpID());
        this.initComponents();
        this.getTabela().setRowHeight(30);
        // The column model must already hold the four columns that
        // TableModelCustoApuracaoAquisicao reports, or getColumn throws.
        configurarTamanhoColunas();
        IRPFTableDecorator.decorate(getTabela(), this);
        // When the collection is empty, no cell selection is attempted.
        if (getTabela().getModel().getRowCount() > 0) {
            getTabela().selecionaCelula(1, 0);
        }
    }

    public void associarInformacao() {
        // The total is disabled before it is bound, so the editor shows it without letting the
        // user change it.
        alienacaoParticipacaoSocietaria.getColecaoParcelaAquisicaoParticipacaoSocietaria().getCustoAquisicaoTotal().setHabilitado(false);
        edtCustoAquisicaoTotal.setInformacao(alienacaoParticipacaoSocietaria.getColecaoParcelaAquisicaoParticipacaoSocietaria().getCustoAquisicaoTotal());
    }

    private void initComponents(){
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // The table model is built through getTableModel, which depends on painelPai already being
        // set.
        tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
        jPanel1 = new JPanel();
        lblCustoAquisicaoTotal = new JLabel();
        edtCustoAquisicaoTotal = new JEditValor();
        lblTitulo = new JLabel();

        this.setBackground(new Color(241, 245, 249));

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jScrollPane1.setViewportView(tableLista);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        lblCustoAquisicaoTotal.setText("Total do Custo de Aquisicao - (R$)");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The total label sits at left, followed by the editor at a fixed 145 px, and the trailing
        // gap absorbs any extra width.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(lblCustoAquisicaoTotal)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(edtCustoAquisicaoTotal, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(267, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(13, 13, 13)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(lblCustoAquisicaoTotal)
                                        .add(edtCustoAquisicaoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(18, Short.MAX_VALUE))
        );

        edtCustoAquisicaoTotal.getAccessibleContext().setAccessibleName("Total do Custo de Aquisicao");
        edtCustoAquisicaoTotal.getAccessibleContext().setAccessibleDescription("");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The scroll pane spans the full width, while the total panel is inset by container gaps
        // on both sides.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
                        .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 653, Short.MAX_VALUE)
        );
        // The table area starts at 227 px and takes any extra height, while the total panel keeps
        // its preferred height below it.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        lblTitulo.setFont(new Font("DejaVu Sans", 1, 13));
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setText("Apuração do Custo de Aquisição");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(layout.createSequentialGroup()
                                                .add(lblTitulo)
                                                .add(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(lblTitulo)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
    }

    /**
     * All four columns get the same preferred width of 100, so they start out equal and the table
     * shares any remaining width among them.
     */
    protected void configurarTamanhoColunas() {
        TableColumnModel tcm = getTabela().getColumnModel();
        tcm.getColumn(0).setPreferredWidth(100); //Espécie de Participação Societária
        tcm.getColumn(1).setPreferredWidth(100); //Quantidade de quotas/ações alienadas
        tcm.getColumn(2).setPreferredWidth(100); //Custo Médio Pond./Unitário em Reais-(R$)
        tcm.getColumn(3).setPreferredWidth(100); //Custo Total de Aquisição em Reais-(R$)
    }

    @Override
    protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
        // These names follow the model's column order 0 to 3, giving screen readers plain text in
        // place of the HTML headers.
        tableLista.accessibleColumnHeader = new String[]{
                "Espécie de Participação Societária",
                "Quantidade de Quotas/Ações Alienadas",
                "Custo Médio Pond./Unitário em Reais-(R$)",
                "Custo Total de Aquisição em Reais-(R$)"
        };
        return  tableLista;
    }

    protected String getClassePainelNavegacao() {
        // No navigation panel class is given for this tab.
        return null;
    }

    protected String getButtonHelpID() {
        return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel";
    }

    protected TableListaModel getTableModel() {
        // The data source is fetched again from the parent each time before the model wraps its
        // installment collection.
        alienacaoParticipacaoSocietaria = (AlienacaoParticipacaoSocietaria)((PainelComAbasAb)painelPai).getDataSource();
        return new TableModelCustoApuracaoAquisicao(alienacaoParticipacaoSocietaria.getColecaoParcelaAquisicaoParticipacaoSocietaria());
    }

    protected int getColunaOrdenacao() {
        // Column 0 is passed to TableLista as the sort column.
        return 0;
    }

    protected  Integer[] getColunasOrdenaveis(){
        // null is passed to TableLista as the set of sortable columns.
        return null;
    }

    public String getMensagemExclusao() {
        // Returns a message key that getParametrosMensagemExclusao fills with the word for the
        // deleted items.
        return "ConfirmaExcluirItens1";
    }

    public String[] getParametrosMensagemExclusao() {
        return new String[]{"parcela(s)"};
    }

    public IRPFTableAb getTabela() {
        return tableLista;
    }

    @Override
    public void onBtnNovoClick(ActionEvent e) {
    }

    @Override
    public void onBtnAbrirClick(ActionEvent e) {
    }

    public void atualizarTableModel() {
        GCAPTableModelAb lModel = (GCAPTableModelAb) getTabela().getModel();
        // The cast requires the table's model to be a GCAPTableModelAb, otherwise it throws
        // ClassCastException before refresh runs.
        lModel.refresh();
    }

    public void aposCriarAbas() {

    }

    public String getNomeAba() {
        return TITULO;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }
}
