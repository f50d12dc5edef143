package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.Ajuste;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Cálculo do imposto da alienação a prazo de imóvel no exterior: a pergunta da última parcela, a
 * tabela das parcelas (as colunas dependem da origem dos rendimentos), o detalhe da parcela, a
 * apuração relativa às parcelas recebidas (por origem) e o ajuste no recebimento da última parcela.
 */
public class PainelCalculoImpostoAPrazoExterior extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Cálculo do Imposto";
	public static final String NOME_ABA = TITULO;

	private PainelDemonstrativoIf painelPai;
	private AlienacaoBemImovel alienacaoBemImovel;
	private TableLista tableLista;
	private final JButton btnVisualizar = new JButton("Visualizar");
	private final JLabel lblMensagemIsencao = new JLabel(" ");
	private final JFlipComponentes flipApuracao = new JFlipComponentes();
	private PainelApuracaoFinalExteriorBrasil painelApuracaoMN;
	private PainelApuracaoFinalExteriorME painelApuracaoME;
	private PainelApuracaoFinalExteriorBrasil painelApuracaoAmbasMN;
	private PainelApuracaoFinalExteriorME painelApuracaoAmbasME;
	private Linha linhaUltimaParcela;
	private Linha linhaDataUltimaParcela;
	private PainelFormularioGCAP painelAjuste;

	public PainelCalculoImpostoAPrazoExterior(PainelDemonstrativoIf painelPai) {
		super(false, false);
		this.painelPai = painelPai;
		this.alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) painelPai).getDataSource();
		construirUI();
		atualizaSubPainelCalculoImposto();
	}

	@Override
	public void construirUI() {
		PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
		removeAll();
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);

		JPanel conteudo = new JPanel();
		conteudo.setLayout(new BoxLayout(conteudo, BoxLayout.Y_AXIS));
		conteudo.setBackground(Color.WHITE);

		PainelFormularioGCAP pergunta = new PainelFormularioGCAP();
		linhaUltimaParcela = pergunta.adicionarAlfa("A prestação/parcela final foi recebida em "
				+ (AplicacaoPropertiesUtil.getExercicioAsInt() - 1) + "?", null, 80);
		linhaDataUltimaParcela = pergunta.adicionarData("Data de Recebimento da Última Parcela", null);
		conteudo.add(pergunta);

		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		JScrollPane scrollTabela = new JScrollPane(tableLista);
		scrollTabela.setPreferredSize(new Dimension(900, 230));
		scrollTabela.getViewport().setBackground(Color.WHITE);
		conteudo.add(scrollTabela);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
		botoes.setOpaque(false);
		btnVisualizar.setMnemonic('v');
		botoes.add(btnVisualizar);
		lblMensagemIsencao.setForeground(Color.RED);
		botoes.add(lblMensagemIsencao);
		conteudo.add(botoes);

		painelApuracaoMN = new PainelApuracaoFinalExteriorBrasil(alienacaoBemImovel);
		painelApuracaoME = new PainelApuracaoFinalExteriorME(alienacaoBemImovel);
		JPanel ambas = new JPanel();
		ambas.setLayout(new BoxLayout(ambas, BoxLayout.Y_AXIS));
		ambas.setOpaque(false);
		painelApuracaoAmbasMN = new PainelApuracaoFinalExteriorBrasil(alienacaoBemImovel);
		painelApuracaoAmbasME = new PainelApuracaoFinalExteriorME(alienacaoBemImovel);
		ambas.add(painelApuracaoAmbasMN);
		ambas.add(painelApuracaoAmbasME);
		flipApuracao.setComponenteA(painelApuracaoMN);
		flipApuracao.setComponenteB(painelApuracaoME);
		flipApuracao.setComponenteC(ambas);
		flipApuracao.setComponenteD(new PainelVazio());
		conteudo.add(flipApuracao);

		Ajuste ajuste = alienacaoBemImovel.getAjuste();
		painelAjuste = new PainelFormularioGCAP("Ajuste");
		painelAjuste.adicionarValor("Ganho de Capital Total", "R$", ajuste.getGanhoCapitalTotal());
		painelAjuste.adicionarValor("Alíquota Média", "%", ajuste.getAliquotaMedia());
		painelAjuste.adicionarValor("Imposto Total Devido", "R$", ajuste.getImpostoDevido());
		painelAjuste.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", ajuste.getImpostoPagoExterior());
		painelAjuste.adicionarValor("Imposto Total Devido no Brasil", "R$", ajuste.getImpostoDevido2());
		painelAjuste.adicionarValor("Imposto Devido Relativo às Parcelas Anteriores", "R$",
				ajuste.getImpostoDevidoNoBrasilRelativoParcelasAnteriores());
		painelAjuste.adicionarValor("Imposto Devido na Última Parcela", "R$", ajuste.getSaldoImpostoDevidoNoBrasil());
		painelAjuste.adicionarValor("Imposto Total Pago no Brasil", "R$", ajuste.getImpostoPago());
		conteudo.add(painelAjuste);

		JScrollPane scroll = new JScrollPane(conteudo);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);

		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		if (getTabela().getModel().getRowCount() > 1) {
			getTabela().selecionaCelula(1, 0);
		}
		getTabela().getSelectionModel().addListSelectionListener(e -> btnVisualizar.setEnabled(
				getTabela().getSelectedRowCount() == 1 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1));
		btnVisualizar.addActionListener(e -> onBtnAbrirClick(e));
		associaInformacao();
	}

	/** Liga a pergunta da última parcela e a data do seu recebimento. */
	public void associaInformacao() {
		linhaUltimaParcela.getEditor().setInformacao(
				IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getTemUltimaParcela(), "Sim", "Não", true));
		linhaDataUltimaParcela.getEditor().setInformacao(alienacaoBemImovel.getDataRecebimentoUltimaParcela());
	}

	private String origem() {
		return alienacaoBemImovel.obterCodigoOrigemRendimentos().naoFormatado();
	}

	/**
	 * Refaz as colunas da tabela pela origem dos rendimentos e mostra a apuração das parcelas da
	 * origem (moeda nacional, estrangeira ou ambas); o ajuste só aparece depois da última parcela.
	 */
	public void atualizaSubPainelCalculoImposto() {
		((TableModelParcelasExterior) tableLista.getModel()).fireTableStructureChanged();
		String origem = origem();
		if (Aquisicao.ORIGEM_MOEDA_NACIONAL.equals(origem)) {
			flipApuracao.exibeComponenteA();
		} else if (Aquisicao.ORIGEM_MOEDA_ESTRANGEIRA.equals(origem)) {
			flipApuracao.exibeComponenteB();
		} else if (Aquisicao.ORIGEM_AMBAS.equals(origem)) {
			flipApuracao.exibeComponenteC();
		} else {
			flipApuracao.exibeComponenteD();
		}
		configurarTamanhoColunas();
		atualizarUI();
	}

	/** Atualiza as apurações, o ajuste e a mensagem depois de uma parcela mudar. */
	public void atualizarUI() {
		associaInformacao();
		painelApuracaoMN.associarInformacao();
		painelApuracaoME.associarInformacao();
		painelApuracaoAmbasMN.associarInformacao();
		painelApuracaoAmbasME.associarInformacao();
		painelAjuste.setVisible(!alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()
				|| alienacaoBemImovel.getAjuste().getGanhoCapitalTotal().getConteudo().signum() != 0);
		exibirTextoIsencao();
	}

	/**
	 * A mensagem em vermelho: sem a última parcela, o imposto zero das parcelas; depois dela, o
	 * imposto zero do ajuste.
	 */
	public void exibirTextoIsencao() {
		boolean impostoZero = alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()
				? alienacaoBemImovel.getColecaoParcelaAlienacao().getImpostoDevido2Total().isVazio()
				: alienacaoBemImovel.getAjuste().getImpostoDevido().isVazio();
		String texto = PainelCalculoImpostoAVistaBrasil.textoIsencao(alienacaoBemImovel, impostoZero);
		if (!impostoZero && alienacaoBemImovel.obterEnquadramentoFinal() != alienacaoBemImovel.obterEnquadramentoInicial()
				&& !alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()) {
			texto = MensagemUtil.existeMensagem("mudancaEnquadramento") ? MensagemUtil.getMensagem("mudancaEnquadramento")
					: "<html>O enquadramento das reduções mudou no recebimento da última parcela.</html>";
		}
		lblMensagemIsencao.setText(texto);
	}

	/** Atualiza a tabela depois de uma parcela ser alterada. */
	public void atualizarTableModel() {
		((TableModelParcelasExterior) getTabela().getModel()).refresh();
	}

	@Override
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		int[] larguras;
		if (Aquisicao.ORIGEM_AMBAS.equals(origem())) {
			larguras = new int[] { 80, 110, 110, 110, 110, 100, 100, 100 };
		} else {
			larguras = new int[] { 80, 105, 120, 105, 105, 115, 100, 110, 80, 100, 100 };
		}
		for (int i = 0; i < larguras.length && i < tcm.getColumnCount(); i++) {
			tcm.getColumn(i).setPreferredWidth(larguras[i]);
		}
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableListaSumario tabela = new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
		tabela.accessibleColumnHeader = new String[] { "Data Parcela", "Valor Líquido Recebido", "Cotação",
				"Valor Líquido Recebido em Reais", "Custo de Aquisição", "Resultado 1", "Total Redução", "Ganho de Capital",
				"Alíquota Média", "Imposto Devido no Brasil", "Imposto Pago no Brasil" };
		return tabela;
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelParcelasExterior(alienacaoBemImovel);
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

	/** Abre o detalhe da parcela selecionada conforme a origem dos rendimentos. */
	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		if (linha >= 0) {
			int indice = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
			if (indice < alienacaoBemImovel.getColecaoParcelaAlienacao().size()) {
				ParcelaAlienacaoBem parcela = alienacaoBemImovel.getColecaoParcelaAlienacao().itens().get(indice);
				String origem = origem();
				if (Aquisicao.ORIGEM_MOEDA_NACIONAL.equals(origem)) {
					ControladorGui.acionarPainel(new PainelParcelaExteriorNacionalDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
				} else if (Aquisicao.ORIGEM_MOEDA_ESTRANGEIRA.equals(origem)) {
					ControladorGui.acionarPainel(new PainelParcelaExteriorMEDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
				} else if (Aquisicao.ORIGEM_AMBAS.equals(origem)) {
					ControladorGui.acionarPainel(new PainelParcelaExteriorAmbasDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
				}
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
