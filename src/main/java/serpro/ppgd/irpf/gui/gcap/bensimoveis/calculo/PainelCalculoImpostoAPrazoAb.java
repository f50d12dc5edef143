package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Base do cálculo do imposto da alienação a prazo de imóvel: a pergunta sobre o recebimento da
 * última parcela, a tabela das parcelas recebidas (com os totais) e o botão que abre o detalhe da
 * parcela, ao lado da mensagem do imposto zero; a subclasse dispõe essas peças na tela. As parcelas
 * vêm do demonstrativo importado: não há inclusão nem exclusão aqui.
 */
public abstract class PainelCalculoImpostoAPrazoAb extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Cálculo do Imposto";
	public static final String NOME_ABA = TITULO;

	protected final PainelDemonstrativoIf painelPai;
	protected final AlienacaoBemImovel alienacaoBemImovel;
	protected final JLabel lblMensagemIsencao = new JLabel(" ");
	private final JButton btnVisualizar = new JButton("Visualizar");
	private TableLista tableLista;
	private Linha linhaUltimaParcela;
	private Linha linhaDataUltimaParcela;

	protected PainelCalculoImpostoAPrazoAb(PainelDemonstrativoIf painelPai) {
		// The constructor does not build the screen; subclasses call construirUI from their own
		// constructors.
		super(false, false);
		this.painelPai = painelPai;
		// This assumes painelPai is a PainelComAbasAb whose data source is an AlienacaoBemImovel;
		// anything else fails here with ClassCastException.
		this.alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) painelPai).getDataSource();
	}

	@Override
	public void construirUI() {
		PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
		// Clearing first lets construirUI be called again without duplicating components.
		removeAll();
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);

		PainelFormularioGCAP pergunta = new PainelFormularioGCAP();
		// The question names the year before the exercise year read from the application
		// properties.
		linhaUltimaParcela = pergunta.adicionarAlfa("A prestação/parcela final foi recebida em "
				+ (AplicacaoPropertiesUtil.getExercicioAsInt() - 1) + "?", null, 80);
		linhaDataUltimaParcela = pergunta.adicionarData("Data de Recebimento da Última Parcela", null);
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		JScrollPane scrollTabela = new JScrollPane(tableLista);
		scrollTabela.getViewport().setBackground(Color.WHITE);
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
		botoes.setOpaque(false);
		btnVisualizar.setMnemonic('v');
		botoes.add(btnVisualizar);
		lblMensagemIsencao.setForeground(Color.RED);
		botoes.add(lblMensagemIsencao);
		// The subclass adds the pieces to this panel; the table setup below does not depend on
		// where they are placed.
		montarTela(pergunta, scrollTabela, botoes);

		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		// The last row is the totals row, so more than one row means at least one real parcel.
		if (getTabela().getModel().getRowCount() > 1) {
			getTabela().selecionaCelula(1, 0);
		}
		// Visualizar is enabled only when exactly one row is selected and it is not the last
		// (totals) row.
		getTabela().getSelectionModel().addListSelectionListener(e -> btnVisualizar.setEnabled(
				getTabela().getSelectedRowCount() == 1 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1));
		// The button and the toolbar's open action go through the same path.
		btnVisualizar.addActionListener(e -> onBtnAbrirClick(e));
		associaInformacao();
	}

	/** Dispõe na tela a pergunta da última parcela, a tabela das parcelas e o botão com a mensagem. */
	protected abstract void montarTela(PainelFormularioGCAP pergunta, JScrollPane tabela, JPanel botoes);

	/** As larguras das colunas da tabela. */
	protected abstract int[] getLargurasColunas();

	/** Os nomes das colunas lidos pelos leitores de tela. */
	protected abstract String[] getCabecalhosAcessiveis();

	/** Abre o detalhe da parcela. */
	protected abstract void abrirParcela(ParcelaAlienacaoBem parcela);

	/** Liga a pergunta da última parcela e a data do seu recebimento. */
	public void associaInformacao() {
		// The logical value is shown as "Sim" or "Não".
		linhaUltimaParcela.getEditor().setInformacao(
				IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getTemUltimaParcela(), "Sim", "Não", true));
		linhaDataUltimaParcela.getEditor().setInformacao(alienacaoBemImovel.getDataRecebimentoUltimaParcela());
	}

	@Override
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		int[] larguras = getLargurasColunas();
		// The loop stops at the shorter of the two, so a width array of the wrong length never
		// reaches a missing column.
		for (int i = 0; i < larguras.length && i < tcm.getColumnCount(); i++) {
			tcm.getColumn(i).setPreferredWidth(larguras[i]);
		}
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableListaSumario tabela = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
		tabela.accessibleColumnHeader = getCabecalhosAcessiveis();
		return tabela;
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	@Override
	protected String getClassePainelNavegacao() {
		return null;
	}

	@Override
	protected String getButtonHelpID() {
		return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Cálculo do Imposto";
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "parcela(s)" };
	}

	@Override
	public IRPFTableAb getTabela() {
		return tableLista;
	}

	@Override
	public JComponent getDefaultFocus() {
		return getTabela();
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
	}

	/** Abre o detalhe da parcela selecionada (a linha de totais não abre). */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		if (linha >= 0) {
			// View index to model index, because the rows may be sorted.
			int indice = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
			// The totals row's model index is at or beyond the collection size, so it falls
			// through to the warning, like an empty selection.
			if (indice < alienacaoBemImovel.getColecaoParcelaAlienacao().size()) {
				abrirParcela(alienacaoBemImovel.getColecaoParcelaAlienacao().itens().get(indice));
				return;
			}
		}
		GuiUtil.mostrarAviso("ErroSelecioneItem");
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
	}
}
