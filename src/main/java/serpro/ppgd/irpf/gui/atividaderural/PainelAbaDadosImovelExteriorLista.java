package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

/**
 * "Exterior" tab that lists the foreign properties and opens the detail screen to create or edit
 * one.
 */
public class PainelAbaDadosImovelExteriorLista extends PainelListaAb implements PainelAbaIf{
	
	/**
	 * Identificador da versao de classe
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Nome da aba a ser exibido no painel
	 */
	public static final String NOME_ABA = "Exterior";
	
	private PainelDemonstrativoIf painelPai;
	
	/**
	 * Construtor do painel
	 */
	public PainelAbaDadosImovelExteriorLista(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
	}

	@Override
	protected String getButtonHelpID() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado";
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelAbaDadosImovelExteriorDetalhe.class.getName();
	}

	@Override
	protected int getColunaOrdenacao() {
		// Sorts by the second column, which the accessible headers name "Código", when the list
		// first opens.
		return 1;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Only the item and code columns can be sorted.
		Integer[] ordenaveis = new Integer[2];
		ordenaveis[0] = 0;
		ordenaveis[1] = 1;
		return ordenaveis;
	}

	@Override
	protected TableListaModel getTableModel() {
		// The table model wraps the live collection from the facade, so changes made on the detail
		// screen show up after refresh.
		return new TableModelDadosImovel(IRPFFacade.getInstancia().getAtividadeRural().getExterior()
				.getIdentificacaoImovel(),false);
	}
	
	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis){
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Names read by screen readers. They must match the order of the model's columns.
		tableLista.accessibleColumnHeader = new String[] { "Item", "Código", "Nome", "Localização"};
		return tableLista;
	}

	@Override
	protected void configurarTamanhoColunas() {
	}
	
	  /**
     * Ação executada quando o botão novo é pressionado.
     */
	public void onBtnNovoClick(ActionEvent e) {
		TableModelDadosImovel lModel = (TableModelDadosImovel) getTabela().getModel();
		
		//Criacao do objeto
		ImovelAR lItem = new ImovelAR();
		// aplica o indice de criacao
		lItem.getIndice().setConteudo(IRPFFacade.getInstancia().getAtividadeRural().proximoIndice());
		// The item goes into the collection before the detail screen opens. If the user cancels it
		// is removed there; if they go Back it stays, even with empty fields.
		IRPFFacade.getInstancia().getAtividadeRural().getExterior().getIdentificacaoImovel().itens().add(lItem);
		//Abre o painel de detalhamento com este item do objeto de negocio
		ControladorGui.acionarPainel(new PainelAbaDadosImovelExteriorDetalhe(lItem, false));
		//Atualiza o model
		lModel.refresh();
	}
	
	/**
	 * Ação executada quando o botão Abrir é pressionado.
	 */
	public void onBtnAbrirClick(ActionEvent e) {
		if (getTabela().getSelectedRow() >= 0){
			// retorna a linha selecionada na tabela
			int nLinha = getTabela().getSelectedRow();
			// converte para a linha original no objeto de negocio, considerando a ordenacao
		    int indiceVetor = ((TableRowSorter<?>)getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
		    // recupera o item
			IRPFTableModelAb model = (IRPFTableModelAb)getTabela().getModel();
			Colecao colecao = (Colecao)model.getObjetoNegocio();
			// This uses the converted index on the collection behind the model, which assumes the
			// model rows are in the same order as itens().
			ImovelAR imovel = (ImovelAR) colecao.itens().get(indiceVetor);
			// abre o painel de detalhamento com o item a ser alterado
			ControladorGui.acionarPainel(new PainelAbaDadosImovelExteriorDetalhe(imovel, true));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}	
	}

	/**
	 * Mensagem a ser exibida qdo um item for excluido
	 * @return String chave da mensagem a ser exibida
	 */
	public String getMensagemExclusao() { 
		return "ConfirmaExcluirItens1";
	}
	
	/**
	 * Mensagem a ser mostrada qdo um item for excluido
	 * @return String[] parâmetros das mensagens
	 */
	 public String[] getParametrosMensagemExclusao() {
		 return  new String[] {"imóvel(is)"};
	 }
	
	public ImageIcon getImagemTitulo() {
		// Não existe figura para esta lista
		return null;
	}

	/**
	 * Ação após a criação de todas as abas do painel pai
	 */
	public void aposCriarAbas() {
	}

	/**
	 * Retorna o nome a ser apresentado na aba
	 */
	public String getNomeAba() {
		return NOME_ABA;
	}

	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

}
