package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.gcap.PainelAlienacaoAnosAnteriores;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Cálculo do imposto da alienação a prazo de imóvel no Brasil: a pergunta sobre o recebimento da
 * última parcela, a tabela das parcelas recebidas (com os totais), o botão que abre o detalhe da
 * parcela e, na alienação de ano anterior, os valores recebidos em anos anteriores.
 */
public class PainelCalculoImpostoAPrazoBrasil extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Cálculo do Imposto";
	public static final String NOME_ABA = TITULO;

	private PainelDemonstrativoIf painelPai;
	private AlienacaoBemImovel alienacaoBemImovel;
	private TableLista tableLista;
	private PainelAlienacaoAnosAnteriores painelAlienacaoAnosAnteriores;
	private final JButton btnVisualizar = new JButton("Visualizar");
	private final JLabel lblMensagemIsencao = new JLabel(" ");
	private Linha linhaUltimaParcela;
	private Linha linhaDataUltimaParcela;

	public PainelCalculoImpostoAPrazoBrasil(PainelDemonstrativoIf painelPai) {
		super(false, false);
		this.painelPai = painelPai;
		this.alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) painelPai).getDataSource();
		construirUI();
		associaInformacao();
	}

	@Override
	public void construirUI() {
		PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
		removeAll();
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);

		PainelFormularioGCAP pergunta = new PainelFormularioGCAP();
		linhaUltimaParcela = pergunta.adicionarAlfa("A prestação/parcela final foi recebida em "
				+ (AplicacaoPropertiesUtil.getExercicioAsInt() - 1) + "?", null, 80);
		linhaDataUltimaParcela = pergunta.adicionarData("Data de Recebimento da Última Parcela", null);
		add(pergunta, BorderLayout.NORTH);

		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		JScrollPane scroll = new JScrollPane(tableLista);
		scroll.setPreferredSize(new Dimension(700, 230));
		scroll.getViewport().setBackground(Color.WHITE);
		add(scroll, BorderLayout.CENTER);

		JPanel sul = new JPanel();
		sul.setLayout(new BoxLayout(sul, BoxLayout.Y_AXIS));
		sul.setOpaque(false);
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
		botoes.setOpaque(false);
		btnVisualizar.setMnemonic('v');
		botoes.add(btnVisualizar);
		lblMensagemIsencao.setForeground(Color.RED);
		botoes.add(lblMensagemIsencao);
		sul.add(botoes);
		painelAlienacaoAnosAnteriores = new PainelAlienacaoAnosAnteriores(alienacaoBemImovel);
		sul.add(painelAlienacaoAnosAnteriores);
		sul.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		add(sul, BorderLayout.SOUTH);

		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		if (getTabela().getModel().getRowCount() > 1) {
			getTabela().selecionaCelula(1, 0);
		}
		getTabela().getSelectionModel().addListSelectionListener(e -> btnVisualizar.setEnabled(
				getTabela().getSelectedRowCount() == 1 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1));
		btnVisualizar.addActionListener(e -> onBtnAbrirClick(e));
	}

	/** Liga a pergunta da última parcela e a data do seu recebimento. */
	public void associaInformacao() {
		linhaUltimaParcela.getEditor().setInformacao(
				IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getTemUltimaParcela(), "Sim", "Não", true));
		linhaDataUltimaParcela.getEditor().setInformacao(alienacaoBemImovel.getDataRecebimentoUltimaParcela());
	}

	/** Mostra ou esconde os valores recebidos em anos anteriores (alienação de ano anterior). */
	public void definirVisibilidadePainelAlienacaoAnterior(boolean visivel) {
		painelAlienacaoAnosAnteriores.setVisible(visivel);
	}

	/** Explica o imposto zero das parcelas (isenção ou ganho zerado). */
	public void exibirTextoIsencao() {
		associaInformacao();
		lblMensagemIsencao.setText(PainelCalculoImpostoAVistaBrasil.textoIsencao(alienacaoBemImovel,
				alienacaoBemImovel.getColecaoParcelaAlienacao().getImpostoDevidoTotal().isVazio()));
	}

	/** Atualiza a tabela depois de uma parcela ser alterada. */
	public void atualizarTableModel() {
		((TableModelParcelasBrasil) getTabela().getModel()).refresh();
		exibirTextoIsencao();
	}

	@Override
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		int[] larguras = { 80, 105, 100, 105, 105, 105, 100, 105, 80, 100, 100 };
		for (int i = 0; i < larguras.length && i < tcm.getColumnCount(); i++) {
			tcm.getColumn(i).setPreferredWidth(larguras[i]);
		}
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableListaSumario tabela = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
		tabela.accessibleColumnHeader = new String[] { "Data Parcela", "Valor Recebido", "Custo de Corretagem",
				"Valor Líquido", "Custo de Aquisição", "Resultado 1", "Total Redução", "Ganho de Capital",
				"Alíquota Média", "Imposto Devido", "Imposto Pago" };
		return tabela;
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelParcelasBrasil(alienacaoBemImovel);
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

	/** As parcelas vêm do demonstrativo importado: não há inclusão aqui. */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
	}

	/** Abre o detalhe da parcela selecionada (a linha de totais não abre). */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		if (linha >= 0) {
			int indice = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
			if (indice < alienacaoBemImovel.getColecaoParcelaAlienacao().size()) {
				ParcelaAlienacaoBem parcela = alienacaoBemImovel.getColecaoParcelaAlienacao().itens().get(indice);
				ControladorGui.acionarPainel(new PainelParcelaBrasilDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
				return;
			}
		}
		GuiUtil.mostrarAviso("ErroSelecioneItem");
	}

	/** As parcelas vêm do demonstrativo importado: não há exclusão aqui. */
	@Override
	public void onBtnExcluirClick(ActionEvent e) {
	}
}
