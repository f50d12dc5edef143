/*
 * Lists the dependents' income entries from IRPFFacade's ColecaoRendPFDependente in a sortable
 * TableLista. It opens PainelAbaRendPFDependentesDetalhe either for a new entry or for the
 * selected one. PainelListaAb builds the table through the hooks here: the model factory, default
 * sort column 1, sortable columns 0 and 1, and the table factory. The new and open actions both
 * work on the collection object that the table model wraps, so an entry added here appears in the
 * list once the model is refreshed.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

public class PainelAbaRendPFDependentesLista extends PainelListaAb implements
        PainelAbaIf {

    private static final long serialVersionUID = 1L;

    public static final String NOME_ABA = "Dependentes";

    private PainelDemonstrativoIf painelPai;

    public PainelAbaRendPFDependentesLista(PainelDemonstrativoIf painelPai) {
        this.painelPai = painelPai;
    }

    @Override
    protected String getButtonHelpID() {
        return "Fichas da Declaração"
                + "/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior"
                + "/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
    }

    @Override
    protected String getClassePainelNavegacao() {
        return PainelAbaRendPFDependentesDetalhe.class.getName();
    }

    @Override
    protected int getColunaOrdenacao() {
        // This is a model column index, so rows are first shown sorted by the second column.
        return 1;
    }

    @Override
    protected Integer[] getColunasOrdenaveis() {
        return new Integer[] {
            0,
            1};
    }

    @Override
    protected TableListaModel getTableModel() {
        return new TableModelRendPFDependentes(
                IRPFFacade.getInstancia().getRendPFDependente());
    }

    @Override
    protected void configurarTamanhoColunas() {
    }

    /**
     * This builds a plain TableLista rather than a TableListaSumario, so the summary-row check in
     * onBtnAbrirClick is false for tables made here.
     */
    protected TableLista instanciarTabela(TableListaModel model,
            int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        return new TableLista(model, colunaOrdenacao,
                colunasOrdenaveis);
    }

    public void onBtnNovoClick(ActionEvent e) {
        TableModelRendPFDependentes lModel = (TableModelRendPFDependentes) this
                .getTabela().getModel();
        // The item is added to the collection before the detail panel opens, so edits made there
        // go to an entry already held by the declaration. The refresh afterwards adds its row to
        // the list.
        ItemRendPFDependente lItem = new ItemRendPFDependente();

        ((ColecaoRendPFDependente) lModel.getObjetoNegocio()).itens().add(
                lItem);

        ControladorGui.acionarPainel(new PainelAbaRendPFDependentesDetalhe(
                lItem));

        lModel.refresh();
    }

    public void onBtnAbrirClick(ActionEvent e) {
        boolean temSumario = this.getTabela() instanceof TableListaSumario;

        // The action is rejected when no row is selected (-1), or when the table has a summary
        // line as its last row and that line is selected. For example, with 4 rows including a
        // summary, rows 0 to 2 open and row 3 is refused.
        if (this.getTabela().getSelectedRow() < 0
                || (temSumario && this.getTabela().getSelectedRow() >= this
                        .getTabela().getRowCount() - 1)) {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        } else {
            int nLinha = this.getTabela().getSelectedRow();
            // View order and model order differ once the table is sorted. For example, if sorting
            // puts model item 2 on top, view row 0 converts to 2, so the right item opens. The
            // cast assumes a TableRowSorter is installed.
            int indiceVetor = ((TableRowSorter<?>) this.getTabela()
                    .getRowSorter()).convertRowIndexToModel(nLinha);

            IRPFTableModelAb model = (IRPFTableModelAb) this.getTabela()
                    .getModel();

            ColecaoRendPFDependente colecao = (ColecaoRendPFDependente) model
                    .getObjetoNegocio();
            ItemRendPFDependente rendPf = colecao
                    .itens().get(indiceVetor);

            ControladorGui
                    .acionarPainel(new PainelAbaRendPFDependentesDetalhe(rendPf));
        }
    }

    public String getMensagemExclusao() {
        return "ConfirmaExcluirItens1";
    }

    /**
     * This supplies the parameter for the "ConfirmaExcluirItens1" confirmation message.
     */
    public String[] getParametrosMensagemExclusao() {
        return new String[] {
            "rendimento(s)"};
    }

    public void aposCriarAbas() {
        // Não faz nada
    }

    public String getNomeAba() {
        return NOME_ABA;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }

    public String getTituloPainel() {
        return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior"
                + " pelos Dependentes";
    }
}
