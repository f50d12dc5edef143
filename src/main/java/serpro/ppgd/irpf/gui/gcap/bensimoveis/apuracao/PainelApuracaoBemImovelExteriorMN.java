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
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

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

	private Linha linhaValorAlienacao;
	private Linha linhaCustoCorretagem;
	private Linha linhaValorLiquido;
	private Linha linhaCotacao;
	private Linha linhaValorLiquidoReal;
	private Linha linhaCustoAquisicao;
	private Linha linhaCustoAquisicaoTorna;
	private Linha linhaGanho1;
	private Linha linhaPercentual7713;
	private Linha linhaValor7713;
	private Linha linhaGanho2;
	private Linha linhaPercentualFR1;
	private Linha linhaValorFR1;
	private Linha linhaGanho3;
	private Linha linhaPercentualFR2;
	private Linha linhaValorFR2;
	private Linha linhaGanho4;
	private Linha linhaPercentualOutroImovel;
	private Linha linhaValorOutroImovel;
	private Linha linhaPercentualUnicoImovel;
	private Linha linhaValorUnicoImovel;
	private Linha linhaPercentualPequenoValor;
	private Linha linhaValorPequenoValor;
	private Linha linhaGanho5;

	public PainelApuracaoBemImovelExteriorMN(AlienacaoBemImovel alienacaoBemImovel) {
		this.alienacaoBemImovel = alienacaoBemImovel;
		this.tableListaModel = new TableModelParcelaAquisicaoApuracaoBemImovelExteriorMN(alienacaoBemImovel.getApuracao()
				.getParcelasCustoAquisicao());
		construirUI();
	}

	public void construirUI() {
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		tableLista = instanciarTabela(getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		scrParcelasAquisicao = new JScrollPane(tableLista);
		scrParcelasAquisicao.setPreferredSize(new Dimension(500, 150));
		scrParcelasAquisicao.getViewport().setBackground(Color.WHITE);
		add(scrParcelasAquisicao, BorderLayout.NORTH);

		PainelFormularioGCAP form = new PainelFormularioGCAP();
		linhaValorAlienacao = form.adicionarValor("Valor de Alienação", "XX$", null);
		linhaCustoCorretagem = form.adicionarValor("Custo de Corretagem", "XX$", null);
		linhaValorLiquido = form.adicionarValor("Valor Líquido de Alienação", "XX$", null);
		linhaCotacao = form.adicionarValor("Cotação da Moeda Estrangeira na Data de Alienação", null, null);
		linhaValorLiquidoReal = form.adicionarValor("Valor Líquido de Alienação em Reais", "R$", null);
		linhaCustoAquisicao = form.adicionarValor("Custo de Aquisição", "R$", null);
		linhaCustoAquisicaoTorna = form.adicionarValor("Custo de Aquisição da Torna", "R$", null);
		linhaGanho1 = form.adicionarValor("Ganho de Capital - Resultado 1", "R$", null);
		linhaPercentual7713 = form.adicionarValor("Percentual de Redução (Lei nº 7.713, de 1988)", "%", null);
		linhaValor7713 = form.adicionarValor("Valor de Redução (Lei nº 7.713, de 1988)", "R$", null);
		linhaGanho2 = form.adicionarValor("Ganho de Capital - Resultado 2", "R$", null);
		linhaPercentualFR1 = form.adicionarValor("Percentual de Redução (Lei nº 11.196, de 2005 - FR1)", "%", null);
		linhaValorFR1 = form.adicionarValor("Valor de Redução (Lei nº 11.196, de 2005 - FR1)", "R$", null);
		linhaGanho3 = form.adicionarValor("Ganho de Capital - Resultado 3", "R$", null);
		linhaPercentualFR2 = form.adicionarValor("Percentual de Redução (Lei nº 11.196, de 2005 - FR2)", "%", null);
		linhaValorFR2 = form.adicionarValor("Valor de Redução (Lei nº 11.196, de 2005 - FR2)", "R$", null);
		linhaGanho4 = form.adicionarValor("Ganho de Capital - Resultado 4", "R$", null);
		linhaPercentualOutroImovel = form.adicionarValor("Percentual de Redução - Aplicação em Outro Imóvel", "%", null);
		linhaValorOutroImovel = form.adicionarValor("Valor de Redução - Aplicação em Outro Imóvel", "R$", null);
		linhaPercentualUnicoImovel = form.adicionarValor("Percentual de Redução - Único Imóvel", "%", null);
		linhaValorUnicoImovel = form.adicionarValor("Valor de Redução - Único Imóvel", "R$", null);
		linhaPercentualPequenoValor = form.adicionarValor("Percentual de Redução - Bem de Pequeno Valor", "%", null);
		linhaValorPequenoValor = form.adicionarValor("Valor de Redução - Bem de Pequeno Valor", "R$", null);
		linhaGanho5 = form.adicionarValor("<html><b>Ganho de Capital - Resultado 5</b></html>", "R$", null);
		form.fechar();
		add(form, BorderLayout.CENTER);
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
	}

	/** Liga cada linha ao seu valor da apuração (origem em moeda nacional) e aplica a visibilidade. */
	public void associarInformacao() {
		ApuracaoBemImovel ap = alienacaoBemImovel.getApuracao();
		linhaValorAlienacao.getEditor().setInformacao(ap.getValorAlienacaoOrigemNacionalDolar());
		linhaCustoCorretagem.getEditor().setInformacao(ap.getCustoCorretagemOrigemNacionalDolar());
		linhaValorLiquido.getEditor().setInformacao(ap.getValorLiquidoAlienacaoOrigemNacionalDolar());
		linhaCotacao.getEditor().setInformacao(ap.getCotacaoDolarOrigemNacional());
		linhaValorLiquidoReal.getEditor().setInformacao(ap.getValorLiquidoAlienacaoOrigemNacionalReal());
		linhaCustoAquisicao.getEditor().setInformacao(ap.getCustoAquisicaoOrigemNacionalReal());
		linhaCustoAquisicaoTorna.getEditor().setInformacao(ap.getCustoAquisicaoTornaOrigemMNReal());
		linhaGanho1.getEditor().setInformacao(ap.getGanhoCapital1OrigemNacionalReal());
		linhaPercentual7713.getEditor().setInformacao(ap.getPercentualReducaoLei7713OrigemMN());
		linhaValor7713.getEditor().setInformacao(ap.getValorReducaoLei7713OrigemMN());
		linhaGanho2.getEditor().setInformacao(ap.getGanhoCapital2OrigemMNReal());
		linhaPercentualFR1.getEditor().setInformacao(ap.getPercentualReducaoLei11196FR1OrigemMN());
		linhaValorFR1.getEditor().setInformacao(ap.getValorReducaoLei11196FR1OrigemMN());
		linhaGanho3.getEditor().setInformacao(ap.getGanhoCapital3OrigemMNReal());
		linhaPercentualFR2.getEditor().setInformacao(ap.getPercentualReducaoLei11196FR2OrigemMN());
		linhaValorFR2.getEditor().setInformacao(ap.getValorReducaoLei11196FR2OrigemMN());
		linhaGanho4.getEditor().setInformacao(ap.getGanhoCapital4OrigemMNReal());
		linhaPercentualOutroImovel.getEditor().setInformacao(ap.getPercentualReducaoAplicacaoOutroImovelOrigemMN());
		linhaValorOutroImovel.getEditor().setInformacao(ap.getValorReducaoAplicacaoOutroImovelOrigemMN());
		linhaPercentualUnicoImovel.getEditor().setInformacao(ap.getPercentualReducaoUnicoImovelOrigemMN());
		linhaValorUnicoImovel.getEditor().setInformacao(ap.getValorReducaoUnicoImovelOrigemMN());
		linhaPercentualPequenoValor.getEditor().setInformacao(ap.getPercentualReducaoBemPequenoValorOrigemMN());
		linhaValorPequenoValor.getEditor().setInformacao(ap.getValorReducaoBemPequenoValorOrigemMN());
		linhaGanho5.getEditor().setInformacao(ap.getGanhoCapital5OrigemMNReal());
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
		int enquadramento = alienacaoBemImovel.obterEnquadramentoInicial();
		boolean pequenoValor = enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		boolean unicoImovel = enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL;
		boolean outroImovel = enquadramento == CadeiaReducoes.ENQUADRAMENTO_NENHUM
				|| enquadramento == CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL;
		linhaPercentualPequenoValor.setVisible(pequenoValor);
		linhaValorPequenoValor.setVisible(pequenoValor);
		linhaPercentualUnicoImovel.setVisible(unicoImovel);
		linhaValorUnicoImovel.setVisible(unicoImovel);
		linhaPercentualOutroImovel.setVisible(outroImovel);
		linhaValorOutroImovel.setVisible(outroImovel);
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
				getTableHeader().setPreferredSize(new Dimension(getTableHeader().getWidth(), 60));
			}
		};
		tabela.accessibleColumnHeader = new String[] { "Data", "Percentual do Custo Unitário sobre o Custo Total",
				"Valor Passível de Redução em Reais", "Percentual de Redução da Lei 7.713 de 1988",
				"Percentual de Redução da Lei 11.196 de 2005 FR1", "Percentual de Redução da Lei 11.196 de 2005 FR2" };
		return tabela;
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	protected TableListaModel getTableModel() {
		return tableListaModel;
	}

	/** Torna, reduções e a tabela de parcelas do custo (só quando o custo foi desdobrado). */
	public void preExibir() {
		exibirTorna();
		exibirReducoes();
		tableListaModel.refresh();
		scrParcelasAquisicao.setVisible(alienacaoBemImovel.getBemImovel().getAquisicao().houveReforma());
	}
}
