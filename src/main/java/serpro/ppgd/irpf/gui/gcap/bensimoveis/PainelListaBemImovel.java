package serpro.ppgd.irpf.gui.gcap.bensimoveis;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoBemImovel;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Aba para listagem e importação de bens imóveis do Ganhos de Capital
 *
 */
public class PainelListaBemImovel extends PainelListaAb {

	private static final long serialVersionUID = 1L;
	public static final String TITULO_PAINEL = "Bens Imóveis";

	public PainelListaBemImovel() {
		super();
		ajustarToolBarImportar();
	}

	/**
	 * Construtor.
	 */
	public PainelListaBemImovel(Colecao<? extends ObjetoNegocio> colecao) {
		super(colecao);
		ajustarToolBarImportar();
	}

	public String getTituloPainel() {
		return TITULO_PAINEL;
	}

	/**
	 * Ação do botão novo
	 */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		// New runs the GCAP import action rather than creating a blank entry.
		new ImportarGCAPAction().executarAcao(null);
	}

	/**
	 * Abre o painel de edição/visualização para o bem selecionado
	 */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		// A selected row is -1 when nothing is chosen, which triggers the warning instead.
		if (getTabela().getSelectedRow() >= 0) {
			int nLinha = getTabela().getSelectedRow();
			// The view row is mapped to the model row so sorting does not open the wrong item.
			int indiceVetor = ((TableRowSorter) getTabela().getRowSorter())
					.convertRowIndexToModel(nLinha);
			TableModelBensImoveis model = (TableModelBensImoveis) getTabela().getModel();
			ColecaoAlienacaoBemImovel colAlienacoes = (ColecaoAlienacaoBemImovel) model
					.getObjetoNegocio();
			AlienacaoBemImovel alienacao = colAlienacoes.itens().get(indiceVetor);
			ControladorGui.acionarPainel(new PainelDadosBensImoveis(alienacao));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	/**
	 * Ação do botão excluir
	 */
	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabela = getTabela();
		if (tabela.getSelectedRowCount() > 0
				&& tabela.getSelectedRow() <= tabela.getRowCount() - 1) {
			// Items are collected before any removal, because removing while iterating would shift
			// the model indices of later rows.
			int[] linhasTabela = tabela.getSelectedRows();
			// Nothing is removed unless the user confirms.
			if (GuiUtil.mostrarConfirma("gcap_excluir_cpf")) {
				List<AlienacaoBemImovel> listaRemocao = new ArrayList<>(linhasTabela.length);
				ColecaoAlienacaoBemImovel colecao = null;
				for (int linhaTabela : linhasTabela) {
					int indiceVetor = ((TableRowSorter) tabela.getRowSorter())
							.convertRowIndexToModel(linhaTabela);
					IRPFTableModelAb model = (IRPFTableModelAb) tabela.getModel();
					colecao = (ColecaoAlienacaoBemImovel) model.getObjetoNegocio();
					listaRemocao.add(colecao.itens().get(indiceVetor));
				}
				for (AlienacaoBemImovel alienacao : listaRemocao) {
					ControladorGui.getDemonstrativoAberto().getGCAP().removerDemonstrativo(alienacao);
				}
				// After removal, consolidations, the declaration totals and operation codes are
				// recomputed in this order so later steps see updated consolidations.
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularConsolidacoes();
				ControladorGui.getDemonstrativoAberto().getGCAP().recalcularGCAPDeclaracaoIRPF();
				ControladorGui.getDemonstrativoAberto().getGCAP().atualizarCodigosOperacao();
			}
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	/**
	 * Configura o tamanho das colunas da tabela de listagem de bens imóveis
	 */
	protected void configurarTamanhoColunas() {
		// Widths are applied by index and assume the five columns of TableModelBensImoveis.
		TableColumnModel tcm = getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(100);
		tcm.getColumn(1).setPreferredWidth(400);
		tcm.getColumn(2).setPreferredWidth(150);
		tcm.getColumn(3).setPreferredWidth(200);
		tcm.getColumn(4).setPreferredWidth(300);
	}

	/**
	 * Cria o modelo da tabela para o ganhos de capital
	 */
	protected TableListaModel getTableModel() {
		TableModelBensImoveis tm = new TableModelBensImoveis(ControladorGui.getDemonstrativoAberto()
				.getGCAP().getBensImoveis());
		return tm;
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao,
			Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// Accessible headers name only the first two columns, matching the two sortable ones.
		tableLista.accessibleColumnHeader = new String[] { "Item",
				"Relação de Bens Imóveis Alienados" };
		return tableLista;
	}

	/**
	 * Retorna o nome da classe de painel de dados para navegação
	 *
	 * @return Nome da classe do painel de dados
	 */
	protected String getClassePainelNavegacao() {
		return PainelDadosBensImoveis.class.getName();
	}

	/**
	 * Retorna o helpID
	 *
	 * @return helpID
	 */
	protected String getButtonHelpID() {
		return "Demonstrativo de Ganhos de Capital (GCAP 2022)";
	}

	/**
	 * Retorna a coluna que será ordenada
	 *
	 * @return posição da coluna
	 */
	protected int getColunaOrdenacao() {
		return 0;
	}

	/**
	 * Retorna o vetor de posições de colunas ordenáveis
	 *
	 * @return vetor de posições de colunas ordenáveis
	 */
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	/**
	 * Imagem de exibição no painel da direita
	 *
	 * @return Imagem a ser exibida
	 */
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/GC_imoveis.png");
	}

	/**
	 * Retorna a chave da mensagem a ser exibida na janela de confirmação de
	 * exclusão
	 *
	 * @return String com a chave para a mensagem de confirmação de exclusão
	 */
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	/**
	 * Retorna os parâmetros da mensagem a ser exibida na janela de
	 * confirmação de exclusão
	 *
	 * @return vetor com os parâmetros da mensagem de confirmação de exclusão
	 */
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "bens imóveis" };
	}

	/**
	 * Indica que a tela tem itens favoritos
	 *
	 * @return true para tela com favoritos
	 */
	public boolean isTelaComFavoritos() {
		return true;
	}
}
