package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;


import serpro.ppgd.irpf.atividaderural.ParticipanteImovelAR;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

/**
 * A lista dos participantes da exploração de um imóvel rural, mostrada num diálogo pelo detalhe do
 * imóvel (botão "Participantes", habilitado com participação menor que 100%). Novo e Abrir editam o
 * participante num diálogo próprio (PainelParticipanteImovelARDetalhe); "Ok" fecha a lista, sem os
 * participantes deixados em branco.
 */
public class PainelQuadroAuxiliarParticipantesLista extends PainelQuadroAuxiliarListaAb<ParticipanteImovelAR> {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado";

	private final boolean exterior;

	/**
	 * @param colecao os participantes do imóvel
	 * @param textoCabecalho o texto do alto da lista
	 * @param exterior true para um imóvel no exterior (o CPF/CNPJ do participante pode faltar)
	 * @param indiceImovel o número (item) do imóvel, mostrado no cabeçalho
	 */
	public PainelQuadroAuxiliarParticipantesLista(Colecao<ParticipanteImovelAR> colecao, String textoCabecalho,
			boolean exterior, String indiceImovel) {
		super(colecao, textoCabecalho);
		this.exterior = exterior;
		// Example: textoCabecalho "Participantes", indiceImovel "2" and exterior true give
		// "Participantes da exploração do imóvel item 2 (exterior)".
		getLblQuadro().setText(textoCabecalho + " da exploração do imóvel item " + indiceImovel
				+ (exterior ? " (exterior)" : ""));
	}

	@Override
	protected void configurarTamanhoColunas() {
		// Three widths, one per column: Item, CPF/CNPJ, Nome.
		getTabela().setLargurasColunas(50, 150, 380);
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		tabela.accessibleColumnHeader = new String[] { "Item", "CPF/CNPJ", "Nome" };
		return tabela;
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelParticipanteImovelARDetalhe.class.getName();
	}

	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelParticipantesImovelAR(getColecao());
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Only Item and Nome are sortable; the CPF/CNPJ column is not.
		return new Integer[] { 0, 2 };
	}

	@Override
	protected String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	/** Inclui um participante e abre o diálogo dos seus dados. */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
		ParticipanteImovelAR participante = new ParticipanteImovelAR();
		// The participant is added before the dialog opens. This is why the detail panel is told
		// emEdicao = false, so that Cancelar removes it again.
		getColecao().itens().add(participante);
		abrirDetalhe(participante, false);
	}

	/** Abre o participante selecionado; sem seleção, avisa. */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		// The index is used directly as a position in the collection. With no selection (a
		// negative index) nothing is opened here.
		int indice = GuiUtil.obterIndiceSelecionado(getTabela());
		if (indice >= 0) {
			abrirDetalhe(getColecao().itens().get(indice), true);
		}
	}

	private void abrirDetalhe(ParticipanteImovelAR participante, boolean emEdicao) {
		// The table is refreshed once exibeDialog returns, so additions, removals and edits made
		// in the dialog show up.
		GuiUtil.exibeDialog(new PainelParticipanteImovelARDetalhe(getColecao(), participante, emEdicao, exterior), true,
				"Participante", false);
		((IRPFTableModelAb) getTabela().getModel()).refresh();
	}

	/** Tira os participantes em branco e fecha a lista. */
	@Override
	protected void onBtnOkClick(ActionEvent e) {
		// Blank participants are removed before the parent closes the list, so participants added
		// and left empty do not stay.
		getColecao().excluirRegistrosEmBranco();
		super.onBtnOkClick(e);
	}

	public boolean isExterior() {
		return exterior;
	}
}
