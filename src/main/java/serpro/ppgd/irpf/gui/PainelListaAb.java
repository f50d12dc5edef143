package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Base das listas de uma ficha: a tabela dos itens de uma coleção e a barra Novo/Abrir/Excluir.
 * Os construtores () e (Colecao) montam a tela na hora; (false, false) deixa a montagem para a
 * subclasse, que chama construirUI() depois de preparar os seus campos.
 */
public abstract class PainelListaAb extends PainelPrincipalAb {

	private static final long serialVersionUID = 1L;

	private Colecao<? extends ObjetoNegocio> colecao;
	private JIRPFToolbar toolbar;
	private JScrollPane scrollPane;
	private TableLista tabela;

	/**
	 * Builds the screen at once, so the abstract methods run before the subclass's own fields are
	 * initialized.
	 */
	public PainelListaAb() {
		construirUI();
	}

	public PainelListaAb(Colecao<? extends ObjetoNegocio> colecao) {
		this.colecao = colecao;
		construirUI();
	}

	/** Com os dois valores false a tela não é montada aqui: a subclasse chama construirUI(). */
	public PainelListaAb(boolean construir, boolean exibirToolbar) {
		// With construir false, exibirToolbar is not used. The subclass then calls construirUI
		// itself, and ocultarToolBar after it if needed.
		if (construir) {
			construirUI();
			if (!exibirToolbar) {
				ocultarToolBar();
			}
		}
	}

	/** Monta a tabela e a barra de botões; chama os métodos abstratos. */
	public void construirUI() {
		// removeAll lets construirUI run again without duplicating the table and toolbar.
		removeAll();
		PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
		setLayout(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		toolbar = new JIRPFToolbar();
		tabela = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		tabela.setRowHeight(30);
		scrollPane = new JScrollPane(tabela);
		scrollPane.getViewport().setBackground(Color.WHITE);
		add(scrollPane, BorderLayout.CENTER);
		add(toolbar, BorderLayout.SOUTH);
		// The panel receives the toolbar clicks; below, the toolbar also follows the row
		// selection.
		toolbar.addToolBarListener(this);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(tabela, this);
		tabela.getSelectionModel().addListSelectionListener(toolbar);
		// Only a table with rows gets a first cell selected; an empty table starts with no
		// selection.
		if (tabela.getModel().getRowCount() > 0) {
			tabela.selecionaCelula(0, 0);
		}
	}

	protected Colecao<? extends ObjetoNegocio> getColecao() {
		return colecao;
	}

	@Override
	public IRPFTableAb getTabela() {
		return tabela;
	}

	public JIRPFToolbar getToolbar() {
		return toolbar;
	}

	/** Esconde a barra de botões (lista só de consulta), quando a tela tem a barra. */
	public void ocultarToolBar() {
		// toolbar stays null until construirUI has run.
		if (toolbar != null) {
			toolbar.setVisible(false);
		}
	}

	/** Na lista cujos itens entram por importação, o botão Novo passa a ser Importar. */
	public void ajustarToolBarImportar() {
		// Needs construirUI to have run, or toolbar is null.
		toolbar.getBtnNovo().setText("Importar");
		toolbar.getBtnNovo().setMnemonic('I');
	}

	protected abstract TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao,
			Integer[] colunasOrdenaveis);

	protected abstract TableListaModel getTableModel();

	protected abstract int getColunaOrdenacao();

	protected abstract Integer[] getColunasOrdenaveis();

	protected abstract void configurarTamanhoColunas();

	protected abstract String getClassePainelNavegacao();

	protected abstract String getButtonHelpID();

	public abstract String getMensagemExclusao();

	public abstract String[] getParametrosMensagemExclusao();

	@Override
	public String getHelpID() {
		return getButtonHelpID();
	}

	/** Antes de exibir, tira da coleção os itens em branco e atualiza a tabela. */
	@Override
	public void preExibir() {
		IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
		// Only a Colecao has blank items to drop; the refresh runs in every case.
		if (model.getObjetoNegocio() instanceof Colecao) {
			((Colecao<?>) model.getObjetoNegocio()).excluirRegistrosEmBranco();
		}
		model.refresh();
	}

	/** A tabela, quando tem itens (numa tabela com totais, além da linha de totais). */
	@Override
	public JComponent getDefaultFocus() {
		int linhas = getTabela().getModel().getRowCount();
		boolean sumario = getTabela().getModel() instanceof TableListaSumarioModel;
		// In a table with totals, the totals row is always there, so it needs more than one row to
		// have items. Without items, focus goes to Novo.
		if (linhas > (sumario ? 1 : 0)) {
			return getTabela();
		}
		return toolbar.getBtnNovo();
	}

	/** Exclui os itens selecionados, depois de confirmar com a mensagem de exclusão da lista. */
	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabelaLista = getTabela();
		int[] linhas = tabelaLista.getSelectedRows();
		boolean sumario = tabelaLista instanceof TableListaSumario;
		List<ObjetoNegocio> remover = new ArrayList<>();
		IRPFTableModelAb model = (IRPFTableModelAb) tabelaLista.getModel();
		for (int linha : linhas) {
			// Selected rows are view indices; they are converted because the table may be sorted.
			int indice = ((TableRowSorter<?>) tabelaLista.getRowSorter()).convertRowIndexToModel(linha);
			// The totals row is the model's last row and is never removed, even when selected.
			if (!(sumario && indice == model.getRowCount() - 1)) {
				remover.add(model.getObjetoNegocio(indice));
			}
		}
		// With nothing removable selected (for example only the totals row), warn instead of
		// asking.
		if (remover.isEmpty()) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		} else if (GuiUtil.mostrarConfirmaNaoPadrao(getMensagemExclusao(), getParametrosMensagemExclusao())) {
			((Colecao<?>) model.getObjetoNegocio()).itens().removeAll(remover);
		}
	}
}
