/*
 * Builds the screen for the gain on a property abroad bought with income in Brazilian currency. A
 * table of the acquisition cost installments sits on top and a GCAP form sits below it. Every form
 * row reads its field through a supplier that calls apuracao(). Because of this,
 * associarInformacao() can rebind the whole form to whatever apuração the alienation holds at that
 * moment. preExibir() then decides what is visible: the torna rows, the single final reduction,
 * and the table. The table shows only when the property's acquisition had a renovation.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemImovel;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.LinhasReducoes;

/**
 * Apuração do ganho de imóvel no exterior adquirido com rendimentos de origem em moeda nacional:
 * o valor de alienação e a corretagem na moeda estrangeira (XX$), o líquido convertido em reais pela
 * cotação da alienação, o custo de aquisição em reais (ou o custo da torna) e as reduções até o
 * Resultado 5. Com o custo desdobrado, a tabela mostra as reduções por parcela do custo.
 */
public class PainelApuracaoBemImovelExteriorMN extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final TableListaModel tableListaModel;
	private TableLista tableLista;
	private JScrollPane scrParcelasAquisicao;

	private PainelFormularioGCAP form;
	private Linha linhaValorAlienacao;
	private Linha linhaValorLiquido;
	private Linha linhaValorLiquidoReal;
	private Linha linhaCustoAquisicao;
	private Linha linhaCustoAquisicaoTorna;
	private LinhasReducoes reducoes;

	public PainelApuracaoBemImovelExteriorMN(AlienacaoBemImovel alienacaoBemImovel) {
		this.alienacaoBemImovel = alienacaoBemImovel;
		// The table model is built once from the cost installment collection returned here, before
		// construirUI() runs, because construirUI() reads it through getTableModel(). religar()
		// only rebinds form rows, so it never replaces this model.
		this.tableListaModel = new TableModelParcelaAquisicaoApuracaoBemImovelExteriorMN(alienacaoBemImovel.getApuracao()
				.getParcelasCustoAquisicao());
		construirUI();
	}

	public void construirUI() {
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		// construirUI() is called from the constructor. An override of getTableModel(),
		// getColunaOrdenacao(), getColunasOrdenaveis() or instanciarTabela() therefore runs before
		// any field of a subclass has been set.
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		scrParcelasAquisicao = new JScrollPane(tableLista);
		scrParcelasAquisicao.setPreferredSize(new Dimension(500, 150));
		scrParcelasAquisicao.getViewport().setBackground(Color.WHITE);
		add(scrParcelasAquisicao, BorderLayout.NORTH);

		form = new PainelFormularioGCAP();
		// Each supplier calls apuracao() again on every call instead of capturing the current
		// object. This lets religar() pick up a replaced ApuracaoBemImovel.
		linhaValorAlienacao = form.adicionarValorReligavel("Valor de Alienação", "XX$", () -> apuracao().getValorAlienacaoOrigemNacionalDolar());
		form.adicionarValorReligavel("Custo de Corretagem", "XX$", () -> apuracao().getCustoCorretagemOrigemNacionalDolar());
		linhaValorLiquido = form.adicionarValorReligavel("Valor Líquido de Alienação", "XX$",
				() -> apuracao().getValorLiquidoAlienacaoOrigemNacionalDolar());
		// The null unit leaves the unit column empty, since a currency rate carries neither "XX$"
		// nor "R$".
		form.adicionarValorReligavel("Cotação da Moeda Estrangeira na Data de Alienação", null, () -> apuracao().getCotacaoDolarOrigemNacional());
		linhaValorLiquidoReal = form.adicionarValorReligavel("Valor Líquido de Alienação em Reais", "R$",
				() -> apuracao().getValorLiquidoAlienacaoOrigemNacionalReal());
		linhaCustoAquisicao = form.adicionarValorReligavel("Custo de Aquisição", "R$", () -> apuracao().getCustoAquisicaoOrigemNacionalReal());
		linhaCustoAquisicaoTorna = form.adicionarValorReligavel("Custo de Aquisição da Torna", "R$",
				() -> apuracao().getCustoAquisicaoTornaOrigemMNReal());
		form.adicionarValorReligavel("Ganho de Capital - Resultado 1", "R$", () -> apuracao().getGanhoCapital1OrigemNacionalReal());
		// LinhasReducoes takes these 16 suppliers by position, so the order must follow its
		// labels. Positions 9 to 14 become the final reduction rows that exibirEnquadramento
		// toggles. Positions 0, 3, 6, 9, 11 and 13 get "%"; position 4, for example, is FR1's
		// value in "R$".
		reducoes = new LinhasReducoes(form, false, () -> apuracao().getPercentualReducaoLei7713OrigemMN(),
				() -> apuracao().getValorReducaoLei7713OrigemMN(), () -> apuracao().getGanhoCapital2OrigemMNReal(),
				() -> apuracao().getPercentualReducaoLei11196FR1OrigemMN(), () -> apuracao().getValorReducaoLei11196FR1OrigemMN(),
				() -> apuracao().getGanhoCapital3OrigemMNReal(), () -> apuracao().getPercentualReducaoLei11196FR2OrigemMN(),
				() -> apuracao().getValorReducaoLei11196FR2OrigemMN(), () -> apuracao().getGanhoCapital4OrigemMNReal(),
				() -> apuracao().getPercentualReducaoAplicacaoOutroImovelOrigemMN(),
				() -> apuracao().getValorReducaoAplicacaoOutroImovelOrigemMN(), () -> apuracao().getPercentualReducaoUnicoImovelOrigemMN(),
				() -> apuracao().getValorReducaoUnicoImovelOrigemMN(), () -> apuracao().getPercentualReducaoBemPequenoValorOrigemMN(),
				() -> apuracao().getValorReducaoBemPequenoValorOrigemMN(), () -> apuracao().getGanhoCapital5OrigemMNReal());
		form.fechar();
		add(form, BorderLayout.CENTER);
		getTabela().setRowHeight(30);
		// Column widths are set by index 0 to 5, so the model must expose at least six columns.
		// These match the six accessible headers set in instanciarTabela.
		configurarTamanhoColunas();
	}

	private ApuracaoBemImovel apuracao() {
		return alienacaoBemImovel.getApuracao();
	}

	/** Liga cada linha ao seu valor da apuração (origem em moeda nacional) e aplica a visibilidade. */
	public void associarInformacao() {
		form.religar();
		preExibir();
	}

	/** Na permuta com recebimento de torna, o custo deduzido é o da torna e o valor é o da torna. */
	public void exibirTorna() {
		boolean torna = alienacaoBemImovel.isPermutaComTorna();
		linhaCustoAquisicaoTorna.setVisible(torna);
		linhaCustoAquisicao.setVisible(!torna);
		linhaValorAlienacao.setRotulo(torna ? "Valor da Torna" : "Valor de Alienação");
		linhaValorLiquido.setRotulo(torna ? "Valor Líquido da Torna" : "Valor Líquido de Alienação");
		linhaValorLiquidoReal.setRotulo(torna ? "Valor Líquido da Torna em Reais" : "Valor Líquido de Alienação em Reais");
	}

	/** Mostra só a redução final do enquadramento (0 e 3: aplicação em outro imóvel). */
	public void exibirReducoes() {
		reducoes.exibirEnquadramento(alienacaoBemImovel.obterEnquadramentoInicial());
	}

	public IRPFTableAb getTabela() {
		return tableLista;
	}

	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(50);
		tcm.getColumn(1).setPreferredWidth(50);
		tcm.getColumn(2).setPreferredWidth(250);
		tcm.getColumn(3).setPreferredWidth(50);
		tcm.getColumn(4).setPreferredWidth(50);
		tcm.getColumn(5).setPreferredWidth(50);
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void configuraLayout() {
				super.configuraLayout();
				getTableHeader().setForeground(new Color(0, 74, 106));
				getTableHeader().setFont(getTableHeader().getFont().deriveFont(Font.BOLD));
				// The header keeps its current width but its height is fixed at 60 pixels.
				getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 60));
			}
		};
		// These names are given to the columns in the same order as the model's columns, 0 to 5.
		tabela.accessibleColumnHeader = new String[] { "Data", "Percentual do Custo Unitário sobre o Custo Total",
				"Valor Passível de Redução em Reais", "Percentual de Redução da Lei 7.713 de 1988",
				"Percentual de Redução da Lei 11.196 de 2005 FR1", "Percentual de Redução da Lei 11.196 de 2005 FR2" };
		return tabela;
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Only column 0, the date, can be sorted, and it is also the initial sort column.
		return new Integer[] { 0 };
	}

	protected TableListaModel getTableModel() {
		return tableListaModel;
	}

	/** Torna, reduções e a tabela de parcelas do custo (só quando o custo foi desdobrado). */
	public void preExibir() {
		exibirTorna();
		exibirReducoes();
		// The model is refreshed before the table's visibility is decided, so that the rows are
		// current whenever the table is shown.
		tableListaModel.refresh();
		// When houveReforma() is false the whole table scroll pane is hidden, and the form alone
		// fills the panel.
		scrParcelasAquisicao.setVisible(alienacaoBemImovel.getBemImovel().getAquisicao().houveReforma());
	}
}
