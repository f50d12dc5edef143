/*
 * Lists the alienations of participações societárias held in the GCAP of the open demonstrativo
 * and routes the toolbar buttons. New runs the GCAP import action instead of creating a blank
 * item. Open converts the selected view row to a model index and opens PainelDadosPSocietarias for
 * that alienation. Delete asks for confirmation, removes each selected alienation from the GCAP,
 * and then recalculates its consolidations, its IRPF declaration figures and its operation codes.
 * Both constructors finish by adjusting the import toolbar.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelDadosBensMoveis;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class PainelListaPSocietarias extends PainelListaAb {

    private static final long serialVersionUID = 1L;
    public static final String TITULO_PAINEL = "Participações Societárias";

    public PainelListaPSocietarias() {
        super();
        ajustarToolBarImportar();
    }

    public PainelListaPSocietarias(Colecao<? extends ObjetoNegocio> colecao) {
        super(colecao);
        ajustarToolBarImportar();
    }

    @Override
    public String getTituloPainel() {
        return TITULO_PAINEL;
    }

    @Override
    public void onBtnNovoClick(ActionEvent e) {
        // New does not add an empty row; it starts the GCAP import with a null event argument.
        new ImportarGCAPAction().executarAcao(null);
    }

    @Override
    public void onBtnAbrirClick(ActionEvent e) {

        if (getTabela().getSelectedRow() >= 0) {
            int nLinha = getTabela().getSelectedRow();
            // The table can be sorted, so the view row must be converted to a collection index.
            // For example, with rows sorted by name, view row 0 may be item 3 of the collection.
            int indiceVetor = ((TableRowSorter<TableListaModel>) getTabela().getRowSorter())
                    .convertRowIndexToModel(nLinha);

            TableModelPSocietarias model = (TableModelPSocietarias) getTabela().getModel();
            ColecaoAlienacaoParticipacaoSocietaria colAlienacoes = (ColecaoAlienacaoParticipacaoSocietaria) model
                    .getObjetoNegocio();
            AlienacaoParticipacaoSocietaria alienacao = (AlienacaoParticipacaoSocietaria) colAlienacoes.itens()
                    .get(indiceVetor);
            ControladorGui.acionarPainel(new PainelDadosPSocietarias(alienacao));
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
    }

    @Override
    public void onBtnExcluirClick(ActionEvent e) {

        IRPFTableAb tabela = (IRPFTableAb) getTabela();

        // Stops with a warning when nothing is selected or when the selected row lies past the
        // last row.
        if (tabela.getSelectedRowCount() <= 0 || tabela.getSelectedRow() > (tabela.getRowCount() - 1)) {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
            return;
        }

        int[] linhasTabela = tabela.getSelectedRows();
        // Confirma dialog.
        if (GuiUtil.mostrarConfirma("gcap_excluir_cpf")) {

            // Every selected row is resolved to its alienation before anything is removed. This
            // way no index lookup runs against a collection already shrunk by an earlier removal.
            List<AlienacaoParticipacaoSocietaria> listaRemocao = new ArrayList<>(linhasTabela.length);
            ColecaoAlienacaoParticipacaoSocietaria colecao = null;
            for (int linhaTabela : linhasTabela) {
                int indiceVetor = ((TableRowSorter<TableListaModel>) tabela.getRowSorter())
                        .convertRowIndexToModel(linhaTabela);
                IRPFTableModelAb model = (IRPFTableModelAb) tabela.getModel();
                colecao = (ColecaoAlienacaoParticipacaoSocietaria) model.getObjetoNegocio();
                listaRemocao.add((AlienacaoParticipacaoSocietaria) colecao.itens().get(indiceVetor));
            }

            // remove as alienações selecionadas
            for (AlienacaoParticipacaoSocietaria alienacao : listaRemocao) {
                ControladorGui.getDemonstrativoAberto().getGCAP().removerDemonstrativo(alienacao);
            }
            // Recalculation runs once, after all removals rather than per item, in this order:
            // consolidations, then IRPF declaration figures, then operation codes.
            ControladorGui.getDemonstrativoAberto().getGCAP().recalcularConsolidacoes();
            ControladorGui.getDemonstrativoAberto().getGCAP().recalcularGCAPDeclaracaoIRPF();
            ControladorGui.getDemonstrativoAberto().getGCAP().atualizarCodigosOperacao();
        }
    }

    @Override
    protected void configurarTamanhoColunas() {
        TableColumnModel tcm = getTabela().getColumnModel();
        // Sets widths for the five columns of TableModelPSocietarias: item, name, CPF, period and
        // country.
        tcm.getColumn(0).setPreferredWidth(100);
        tcm.getColumn(1).setPreferredWidth(400);
        tcm.getColumn(2).setPreferredWidth(150);
        tcm.getColumn(3).setPreferredWidth(200);
        tcm.getColumn(4).setPreferredWidth(300);
    }

    @Override
    protected TableListaModel getTableModel() {
        // Builds a new model on each call, wrapping the pSocietarias collection of the open
        // demonstrativo's GCAP.
        return new TableModelPSocietarias(ControladorGui.getDemonstrativoAberto().getGCAP().getpSocietarias());
    }

    @Override
    protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        final TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
        // The accessible headers name only the item and name columns.
        tableLista.accessibleColumnHeader = new String[] { "Item", "Relação de Participações Societárias Alienadas" };
        return tableLista;
    }

    @Override
    protected String getClassePainelNavegacao() {
        return PainelDadosBensMoveis.class.getName();
    }

    @Override
    protected String getButtonHelpID() {
        return "Demonstrativo de Ganhos de Capital (GCAP 2022)";
    }

    @Override
    protected int getColunaOrdenacao() {
        return 0;
    }

    @Override
    protected Integer[] getColunasOrdenaveis() {
        // Only the item and name columns can be sorted; CPF, period and country cannot.
        return new Integer[] { 0, 1 };
    }

    @Override
    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/png40px/GC_socio.png");
    }

    @Override
    public String getMensagemExclusao() {
        // Message key for the deletion confirmation, filled with the parameter returned below.
        return "ConfirmaExcluirItens1";
    }

    @Override
    public String[] getParametrosMensagemExclusao() {
        return new String[] { "participações societárias" };
    }

    @Override
    public boolean isTelaComSubtitulo() {
        return false;
    }

    @Override
    public String getSubtitulo() {
        return null;
    }

    @Override
    public boolean isTelaComFavoritos() {
        return true;
    }

}
