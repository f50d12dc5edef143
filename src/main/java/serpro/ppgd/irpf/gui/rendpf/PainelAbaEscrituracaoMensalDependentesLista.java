/*
 * Lists the dependents' taxable income items received from individuals and from abroad, through
 * the hooks of PainelListaAb. The table model wraps the facade's ColecaoRendPFDependente. "New"
 * appends a fresh item to that collection and then opens PainelAbaRendPFDependentesDetalhe on it.
 * "Open" maps the selected row to a model index and opens the same detail panel on the existing
 * item.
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

public class PainelAbaEscrituracaoMensalDependentesLista extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	public static final String NOME_ABA = "Dependentes";
	private PainelDemonstrativoIf painelPai;

	public PainelAbaEscrituracaoMensalDependentesLista(
			PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
	}

	protected String getButtonHelpID() {
		return "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/"
				+ "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";
	}

	protected String getClassePainelNavegacao() {
		return PainelAbaRendPFDependentesDetalhe.class.getName();
	}

	/**
	 * Rows start sorted by column 1, and only columns 0 and 1 can be re-sorted by the user.
	 */
	protected int getColunaOrdenacao() {
		return 1;
	}

	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	protected TableListaModel getTableModel() {
		return new TableModelRendPFDependentes(IRPFFacade.getInstancia()
				.getRendPFDependente());
	}

	protected void configurarTamanhoColunas() {
	}

	protected TableLista instanciarTabela(TableListaModel model,
			int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
	}

	public void onBtnNovoClick(ActionEvent e) {
		TableModelRendPFDependentes lModel = (TableModelRendPFDependentes) this
				.getTabela().getModel();
		ItemRendPFDependente lItem = new ItemRendPFDependente();

		ColecaoRendPFDependente lRendPFColecao = (ColecaoRendPFDependente) lModel
				.getObjetoNegocio();
		// The item joins the collection before the detail panel opens, so the detail edits an item
		// that is already stored, and refresh() then shows it as a new row.
		lRendPFColecao.itens().add(lItem);

		ControladorGui.acionarPainel(new PainelAbaRendPFDependentesDetalhe(
				lItem));

		lModel.refresh();
	}

	public void onBtnAbrirClick(ActionEvent e) {
		boolean temSumario = getTabela() instanceof TableListaSumario;

		// In a TableListaSumario the last row is a summary, not an item, so it is rejected; for
		// example, with 3 items plus the summary there are 4 rows, and selecting row 3 shows the
		// warning.
		if ((getTabela().getSelectedRow() >= 0 && (!temSumario || getTabela()
				.getSelectedRow() < getTabela().getRowCount() - 1))) {

			int nLinha = getTabela().getSelectedRow();
			// Sorting reorders the view, so the view row must be converted before it is used as an
			// index into itens().
			int indiceVetor = ((TableRowSorter<?>) getTabela().getRowSorter())
					.convertRowIndexToModel(nLinha);

			IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();

			ColecaoRendPFDependente colecao = (ColecaoRendPFDependente) model
					.getObjetoNegocio();

			ItemRendPFDependente rendPf = colecao
					.itens().get(indiceVetor);

			ControladorGui.acionarPainel(new PainelAbaRendPFDependentesDetalhe(
					rendPf));

		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	/**
	 * This text fills the parameter of the message key returned by getMensagemExclusao.
	 */
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "rendimento(s)" };
	}

	public void aposCriarAbas() {
	}

	public String getNomeAba() {
		return NOME_ABA;
	}

	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}
}
