/*
 * Shows the tax calculation for an installment sale of a property abroad, laid out in one
 * scrollable column. The column holds the last-installment question, the installment table, the
 * button and message, an apuração area and an adjustment form. The apuração area switches between
 * national-currency, foreign-currency, combined and empty views, according to the origin code of
 * the income. The constructor builds the screen through the base class and then calls
 * atualizaSubPainelCalculoImposto, which picks the view and rebinds every panel. After an
 * installment changes, atualizarUI refreshes the apuração panels, the adjustment's visibility and
 * the red message.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.Ajuste;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.PainelCalculoImpostoAVistaAb;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Cálculo do imposto da alienação a prazo de imóvel no exterior: a pergunta da última parcela, a
 * tabela das parcelas (as colunas dependem da origem dos rendimentos), o detalhe da parcela, a
 * apuração relativa às parcelas recebidas (por origem) e o ajuste no recebimento da última parcela.
 */
public class PainelCalculoImpostoAPrazoExterior extends PainelCalculoImpostoAPrazoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds four alternative views, and only one of them is shown at a time.
	 */
	private final JFlipComponentes flipApuracao = new JFlipComponentes();
	private PainelApuracaoFinalExteriorBrasil painelApuracaoMN;
	private PainelApuracaoFinalExteriorME painelApuracaoME;
	private PainelApuracaoFinalExteriorBrasil painelApuracaoAmbasMN;
	private PainelApuracaoFinalExteriorME painelApuracaoAmbasME;
	private PainelFormularioGCAP painelAjuste;

	public PainelCalculoImpostoAPrazoExterior(PainelDemonstrativoIf painelPai) {
		super(painelPai);
		construirUI();
		// Depends on the panels and table that construirUI creates in montarTela, so it must come
		// second.
		atualizaSubPainelCalculoImposto();
	}

	@Override
	protected void montarTela(PainelFormularioGCAP pergunta, JScrollPane tabela, JPanel botoes) {
		JPanel conteudo = new JPanel();
		conteudo.setLayout(new BoxLayout(conteudo, BoxLayout.Y_AXIS));
		conteudo.setBackground(Color.WHITE);
		conteudo.add(pergunta);
		tabela.setPreferredSize(new Dimension(900, 230));
		conteudo.add(tabela);
		conteudo.add(botoes);

		painelApuracaoMN = new PainelApuracaoFinalExteriorBrasil(alienacaoBemImovel);
		painelApuracaoME = new PainelApuracaoFinalExteriorME(alienacaoBemImovel);
		JPanel ambas = new JPanel();
		ambas.setLayout(new BoxLayout(ambas, BoxLayout.Y_AXIS));
		ambas.setOpaque(false);
		// A Swing component can sit in only one container, so the combined view gets its own pair
		// of panels instead of sharing those in views A and B.
		painelApuracaoAmbasMN = new PainelApuracaoFinalExteriorBrasil(alienacaoBemImovel);
		painelApuracaoAmbasME = new PainelApuracaoFinalExteriorME(alienacaoBemImovel);
		ambas.add(painelApuracaoAmbasMN);
		ambas.add(painelApuracaoAmbasME);
		flipApuracao.setComponenteA(painelApuracaoMN);
		flipApuracao.setComponenteB(painelApuracaoME);
		flipApuracao.setComponenteC(ambas);
		// Shown when the origin code matches none of the three known codes.
		flipApuracao.setComponenteD(new PainelVazio());
		conteudo.add(flipApuracao);

		// The adjustment lines are bound once, here, to the fields of this Ajuste; later updates
		// only change the form's visibility.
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
	}

	private String origem() {
		// Returns the unformatted code, because that is the form the Aquisicao constants are
		// compared with.
		return alienacaoBemImovel.obterCodigoOrigemRendimentos().naoFormatado();
	}

	/**
	 * Refaz as colunas da tabela pela origem dos rendimentos e mostra a apuração das parcelas da
	 * origem (moeda nacional, estrangeira ou ambas); o ajuste só aparece depois da última parcela.
	 */
	public void atualizaSubPainelCalculoImposto() {
		((TableModelParcelasExterior) getTabela().getModel()).fireTableStructureChanged();
		// Called after the structure change, so the view and the widths below follow the current
		// origin.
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
		// A structure change lets JTable rebuild its columns and drop their preferred widths, so
		// the widths are applied again.
		configurarTamanhoColunas();
		// Rebinds the panels after the switch, so the newly visible view shows current values.
		atualizarUI();
	}

	/** Atualiza as apurações, o ajuste e a mensagem depois de uma parcela mudar. */
	public void atualizarUI() {
		associaInformacao();
		// All four apuração panels are refreshed, hidden ones included, so a later switch of
		// origin never shows stale values.
		painelApuracaoMN.associarInformacao();
		painelApuracaoME.associarInformacao();
		painelApuracaoAmbasMN.associarInformacao();
		painelApuracaoAmbasME.associarInformacao();
		// The adjustment shows once the last installment's date is filled in or the total gain is
		// not zero; for example, an empty date with a zero total keeps it hidden.
		painelAjuste.setVisible(!alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()
				|| alienacaoBemImovel.getAjuste().getGanhoCapitalTotal().getConteudo().signum() != 0);
		exibirTextoIsencao();
	}

	/**
	 * A mensagem em vermelho: sem a última parcela, o imposto zero das parcelas; depois dela, o
	 * imposto zero do ajuste.
	 */
	public void exibirTextoIsencao() {
		// Before the last installment, the zero-tax test uses the installments' Brazilian tax
		// total; after it, it uses the adjustment's tax due.
		boolean impostoZero = alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()
				? alienacaoBemImovel.getColecaoParcelaAlienacao().getImpostoDevido2Total().isVazio()
				: alienacaoBemImovel.getAjuste().getImpostoDevido().isVazio();
		String texto = PainelCalculoImpostoAVistaAb.textoIsencao(alienacaoBemImovel.isIsentoPorPequenoValor(), impostoZero);
		// When tax is due, the last installment has been received and the initial and final
		// classification differ, the change-of-classification message replaces the zero-tax text.
		if (!impostoZero && alienacaoBemImovel.obterEnquadramentoFinal() != alienacaoBemImovel.obterEnquadramentoInicial()
				&& !alienacaoBemImovel.getDataRecebimentoUltimaParcela().isVazio()) {
			texto = MensagemUtil.getMensagem("mudancaEnquadramento");
		}
		lblMensagemIsencao.setText(texto);
	}

	/** Atualiza a tabela depois de uma parcela ser alterada. */
	public void atualizarTableModel() {
		((TableModelParcelasExterior) getTabela().getModel()).refresh();
	}

	@Override
	protected int[] getLargurasColunas() {
		if (Aquisicao.ORIGEM_AMBAS.equals(origem())) {
			// The combined origin uses eight widths against eleven otherwise; the base loop also
			// stops at the table's column count.
			return new int[] { 80, 110, 110, 110, 110, 100, 100, 100 };
		}
		return new int[] { 80, 105, 120, 105, 105, 115, 100, 110, 80, 100, 100 };
	}

	@Override
	protected String[] getCabecalhosAcessiveis() {
		return new String[] { "Data Parcela", "Valor Líquido Recebido", "Cotação", "Valor Líquido Recebido em Reais",
				"Custo de Aquisição", "Resultado 1", "Total Redução", "Ganho de Capital", "Alíquota Média",
				"Imposto Devido no Brasil", "Imposto Pago no Brasil" };
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelParcelasExterior(alienacaoBemImovel);
	}

	/** Abre o detalhe da parcela conforme a origem dos rendimentos. */
	@Override
	protected void abrirParcela(ParcelaAlienacaoBem parcela) {
		// When the origin matches none of the three codes, no detail panel opens and no warning is
		// shown.
		String origem = origem();
		if (Aquisicao.ORIGEM_MOEDA_NACIONAL.equals(origem)) {
			ControladorGui.acionarPainel(new PainelParcelaExteriorNacionalDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
		} else if (Aquisicao.ORIGEM_MOEDA_ESTRANGEIRA.equals(origem)) {
			ControladorGui.acionarPainel(new PainelParcelaExteriorMEDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
		} else if (Aquisicao.ORIGEM_AMBAS.equals(origem)) {
			ControladorGui.acionarPainel(new PainelParcelaExteriorAmbasDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
		}
	}
}
