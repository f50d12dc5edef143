package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

/**
 * Painel de Lista de Dividas.
 */
public class PainelAbaDividasExteriorLista extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	/** Nome da aba. */
	public static final String NOME_ABA = "Exterior";

	/** Painel pai que contém as abas. */
	private PainelDemonstrativoIf painelPai;

	/**
	 * Construtor.
	 * 
	 * @param painelPai
	 */
	public PainelAbaDividasExteriorLista(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
	}

	/**
	 * HelpID do botão Ajuda.
	 * 
	 * @return String
	 */
	protected String getButtonHelpID() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/" + "Dívidas Vinculadas à Atividade Rural";
	}

	/**
	 * Classe do painel de navegação.
	 * 
	 * @return String
	 */
	protected String getClassePainelNavegacao() {
		return PainelAbaDividasExteriorDetalhe.class.getName();
	}

	/**
	 * Coluna da ordenação.
	 * 
	 * @return int
	 */
	protected int getColunaOrdenacao() {
		// Initial sort is on column 1, Discriminação in the accessible header list.
		return 1;
	}

	/**
	 * Colunas ordenáveis.
	 * 
	 * @return Integer[]
	 */
	protected Integer[] getColunasOrdenaveis() {
		// Only the item and discrimination columns can be sorted by the user.
		Integer cols[] = { 0, 1 };
		return cols;
	}

	/**
	 * Table Model a ser associado com a tabela.
	 * 
	 * @return TableListaModel
	 */
	protected TableListaModel getTableModel() {
		// Returns a new model on every call, bound to the exterior debts collection of the open
		// declaration.
		return new TableModelDividasAR(IRPFFacade.getInstancia().getAtividadeRural().getExterior().getDividas());
	}

	/**
	 * Instancia a tabela.
	 * 
	 * @param model
	 * @param colunaOrdenacao
	 * @param colunasOrdenaveis
	 * @return TableListaSumario
	 */

	@Override
	protected TableListaSumario instanciarTabela(final TableListaModel model, final int colunaOrdenacao, final Integer[] colunasOrdenaveis) {
		TableListaSumario tableLista = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);

		// Screen reader headers come from the model column names with the HTML and the trailing R$
		// removed. For example, "<html><center>A<br>B R$</center></html>" becomes "A B ".
		tableLista.accessibleColumnHeader = new String[] {
			"Item",
			"Discriminação",
			getTableModel().getColumnName(2).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " "),
			getTableModel().getColumnName(3).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " "),
			getTableModel().getColumnName(4).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " ") };

		return tableLista;
	}

	/**
	 * Configura tamanho das colunas.
	 */
	protected void configurarTamanhoColunas() {
	}

	/**
	 * Ação do botão Novo.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void onBtnNovoClick(ActionEvent e) {
		TableModelDividasAR lModel = (TableModelDividasAR) getTabela().getModel();
		DividaAR lItem = new DividaAR();
		// The item joins the collection before the detail panel opens. A cancel on that panel
		// removes it again.
		IRPFFacade.getInstancia().getAtividadeRural().getExterior().getDividas().itens().add(lItem);
		ControladorGui.acionarPainel(new PainelAbaDividasExteriorDetalhe(lItem, false));
		// Refreshes so the table row count includes the item just appended.
		lModel.refresh();
	}

	/**
	 * Ação do botão Abrir.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void onBtnAbrirClick(ActionEvent e) {
		// Em tabela com sumário, a última linha é o sumário e não um item.
		boolean temSumario = getTabela() instanceof TableListaSumario;

		// When the table has a summary row, it is the last row and cannot be opened as a debt.
		if ((getTabela().getSelectedRow() >= 0) && (!temSumario || (getTabela().getSelectedRow() < getTabela().getRowCount() - 1))) {

			int nLinha = getTabela().getSelectedRow();
			// The selected row is a view index. Convert it to the model index, because sorting
			// reorders the view rows.
			int indiceVetor = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			DividaAR divida = (DividaAR) colecao.itens().get(indiceVetor);

			ControladorGui.acionarPainel(new PainelAbaDividasExteriorDetalhe(divida, true));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	/**
	 * Mensagem exibida na exclusão de um item.
	 * 
	 * @return String
	 */
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens2";
	}

	/**
	 * Parâmetros adicionais da mensagem de exlusão.
	 * 
	 * @return String[]
	 */
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "dívida(s)" };
	}

	/**
	 * Nada implementado.
	 */
	public void aposCriarAbas() {
	}

	/**
	 * Nome da aba.
	 * 
	 * @return String
	 */
	public String getNomeAba() {
		return NOME_ABA;
	}

	/**
	 * Painel pai que contem as abas.
	 * 
	 * @return PainelDemonstrativoIf
	 */
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	/**
	 * Pre-exibir.
	 */
	@Override
	public void preExibir() {
		super.preExibir();

		// Atualiza os cabeçalhos das colunas com os nomes do modelo.
		IRPFTableAb tabela = this.getTabela();
		for (int i = 0; i < tabela.getColumnCount(); i++) {
			// Copies the current model column names into the header, because the header values
			// were fixed when the columns were created.
			tabela.getColumnModel().getColumn(i).setHeaderValue(tabela.getModel().getColumnName(i));
		}
		tabela.getTableHeader().repaint();
	}
}
