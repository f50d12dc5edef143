package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

public class PainelAbaDadosImovelBrasilLista extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Brasil"; //$NON-NLS-1$

	private PainelDemonstrativoIf painelPai;

	public PainelAbaDadosImovelBrasilLista(PainelDemonstrativoIf painelPai) {
		super();
		this.painelPai = painelPai;
	}

	protected String getButtonHelpID() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado"; //$NON-NLS-1$
	}

	protected String getClassePainelNavegacao() {
		return PainelAbaDadosImovelBrasilDetalhe.class.getName();
	}

	/**
	 * Index of the column used for the first sort; it must be one of the sortable columns below.
	 */
	protected int getColunaOrdenacao() {
		return 1;
	}

	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	protected TableListaModel getTableModel() {
		return new TableModelDadosImovel(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getIdentificacaoImovel(), true);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see serpro.ppgd.irpf.gui.PainelListaAb#instanciarTabela(TableListaModel, int, Integer[])
	 */
	public TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Five accessible header names, one per column of the table model, in model order.
		tableLista.accessibleColumnHeader = new String[] { "Item", "Código", "Nome", "Localização", "CIB (Nirf)" };
		return tableLista;
	}

	/*
	 * (non-Javadoc)
	 * @see serpro.ppgd.irpf.gui.PainelListaAb#configurarTamanhoColunas()
	 */
	protected void configurarTamanhoColunas() {

	}

	/**
	 * The new item gets the next index from the rural activity and is added to the list before the
	 * detail panel opens, so the detail screen always edits an item that is already in the
	 * collection.
	 */
	public void onBtnNovoClick(ActionEvent e) {
		// Recupera o tableModel da tabela
		TableModelDadosImovel lModel = (TableModelDadosImovel) this.getTabela().getModel();
		// Cria um novo Objeto
		ImovelARBrasil lItem = new ImovelARBrasil();
		//Cria o indice do Item
		lItem.getIndice().setConteudo(IRPFFacade.getInstancia().getAtividadeRural().proximoIndice());
		// Adiciona o Objeto a Lista
		IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getIdentificacaoImovel().itens().add(lItem);

		// Cria o (papa) nagevador para o painel de cadastro,
		// para o caso de cancelar exclua o item da lista
		// Adiciona o papa nagevador ao controlador da Gui
		ControladorGui.acionarPainel(new PainelAbaDadosImovelBrasilDetalhe(lItem, false));

		// Notifica o tablemodel que a lista sofreu uma alteração estrutural (quantidade de linhas)
		lModel.refresh();
	}

	/**
	 * Opens the selected item for editing; with no selection a warning is shown instead.
	 */
	public void onBtnAbrirClick(ActionEvent e) {
		if (this.getTabela().getSelectedRow() >= 0) {
			// Guarda a linha selecionada
			int nLinha = this.getTabela().getSelectedRow();
			// Converte numero da linha (selecionada) para o numero do vetor, considerando a ordenacao
			int indiceVetor = ((TableRowSorter<?>) this.getTabela().getRowSorter()).convertRowIndexToModel(
					nLinha);
			IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			ImovelARBrasil imovel = (ImovelARBrasil) colecao.itens().get(indiceVetor);
			ControladorGui.acionarPainel(new PainelAbaDadosImovelBrasilDetalhe(imovel, true));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see serpro.ppgd.irpf.gui.PainelListaAb#getMensagemExclusao()
	 */
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	/*
	 * (non-Javadoc)
	 * @see serpro.ppgd.irpf.gui.PainelListaAb#getParametrosMensagemExclusao()
	 */
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "imóvel(is)" };
	}

	public ImageIcon getImagemTitulo() {
		return null;
	}

	public void aposCriarAbas() {

	}

	public String getNomeAba() {
		return NOME_ABA;
	}

	public PainelDemonstrativoIf getPainelPai() {
		return this.painelPai;
	}
}
