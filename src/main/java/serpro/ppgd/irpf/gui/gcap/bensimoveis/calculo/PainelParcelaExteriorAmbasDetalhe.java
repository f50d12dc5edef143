/*
 * Builds the breakdown of one received installment of a deferred sale of a property abroad bought
 * with income of both origins, reading every value from the installment's getters. adicionarLinhas
 * lays out the form and stores the two reduction groups and the two reinvested-amount lines in
 * fields. atualizarApresentacaoReducao then reads those fields to choose what shows, so it can
 * only run once the form exists. The two refresh hooks pass changes on to the list panel given to
 * the constructor.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.gcap.PainelParcelaDetalheAb;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.LinhasReducoes;

/**
 * Detalhe de uma parcela recebida de alienação a prazo de imóvel no exterior adquirido com
 * rendimentos das duas origens (moeda nacional e estrangeira): o recebido em dólar e a cotação da
 * parcela, e para cada origem o custo proporcional, o ganho e as reduções até o Resultado 5; por
 * fim o imposto.
 */
public class PainelParcelaExteriorAmbasDetalhe extends PainelParcelaDetalheAb<ParcelaAlienacaoBem> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Bens Imóveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Cálculo do Imposto";

	/**
	 * List panel that owns this detail; the two refresh hooks below call it.
	 */
	private final PainelCalculoImpostoAPrazoExterior painelLista;
	private final AlienacaoBemImovel alienacaoBemImovel;
	/**
	 * Assigned in adicionarLinhas rather than here, so they stay null until the form is built.
	 */
	private LinhasReducoes reducoesMN;
	private LinhasReducoes reducoesME;
	private Linha linhaAplicadoMN;
	private Linha linhaAplicadoME;

	public PainelParcelaExteriorAmbasDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,
			AlienacaoBemImovel alienacaoBemImovel, ParcelaAlienacaoBem parcela, boolean itemNovo) {
		super(painelPai, alienacaoBemImovel, parcela, TITULO, HELP_ID, "perguntas");
		this.painelLista = painelLista;
		this.alienacaoBemImovel = alienacaoBemImovel;
		montar();
		// Must follow montar(), because it reads reducoesMN/ME and linhaAplicadoMN/ME, which only
		// adicionarLinhas assigns; calling it earlier would throw NullPointerException.
		atualizarApresentacaoReducao();
	}

	@Override
	protected void adicionarLinhas(PainelFormularioGCAP form) {
		// In a swap with a cash balance, the labels and the cost getters switch to the balance
		// versions in both origin sections.
		boolean torna = alienacaoBemImovel.isPermutaComTorna();
		adicionarRecebidoExterior(form, parcela, torna ? "Valor da Torna" : "Valor Recebido", "US$");

		form.adicionarTitulo("Origem dos Rendimentos em Moeda Nacional");
		form.adicionarValor(torna ? "Custo de Aquisição da Torna" : "Custo de Aquisição Proporcional", "R$",
				torna ? parcela.getCustoAquisicaoTornaProporcionalOrigemNacionalReal()
						: parcela.getCustoAquisicaoProporcionalOrigemNacionalReal());
		form.adicionarValor("Ganho de Capital - Resultado 1", "R$", parcela.getGanhoCapital1ProporcionalOrigemNacionalReal());
		linhaAplicadoMN = form.adicionarValor("Valor da parcela aplicado em outro imóvel", "R$",
				parcela.getValorInformadoReducaoAplicacaoOutroImovelMN());
		// The suppliers come in pairs of percentage and amount for each reduction, and each group
		// ends with the gain it leaves: Lei 7713 gives Result 2, the two Lei 11196 factors give
		// Results 3 and 4, and the reinvestment, single-property and small-value reductions give
		// Result 5. The order has to match the LinhasReducoes constructor.
		reducoesMN = new LinhasReducoes(form, true, parcela::getPercentualReducaoLei7713MN, parcela::getValorReducaoLei7713MN,
				parcela::getGanhoCapital2ProporcionalMN, parcela::getPercentualReducaoLei11196FR1MN,
				parcela::getValorReducaoLei11196FR1MN, parcela::getGanhoCapital3ProporcionalMN,
				parcela::getPercentualReducaoLei11196FR2MN, parcela::getValorReducaoLei11196FR2MN,
				parcela::getGanhoCapital4ProporcionalMN, parcela::getPercentualReducaoAplicacaoOutroImovelMN,
				parcela::getValorReducaoAplicacaoOutroImovelMN, parcela::getPercentualReducaoUnicoImovelMN,
				parcela::getValorReducaoUnicoImovelMN, parcela::getPercentualReducaoBemPequenoValorMN,
				parcela::getValorReducaoBemPequenoValorMN, parcela::getGanhoCapital5ProporcionalMN);

		form.adicionarTitulo("Origem dos Rendimentos em Moeda Estrangeira");
		form.adicionarValor(torna ? "Custo de Aquisição da Torna" : "Custo de Aquisição Proporcional", "US$",
				torna ? parcela.getCustoAquisicaoTornaProporcionalOrigemMEDolar() : parcela.getCustoAquisicaoProporcionalOrigemMEDolar());
		// The foreign-currency origin works out the gain in dollars first, then shows it in reais
		// as Result 1.
		form.adicionarValor("Ganho de Capital em Dólar", "US$", parcela.getGanhoCapital1ProporcionalOrigemMEDolar());
		form.adicionarValor("Ganho de Capital - Resultado 1", "R$", parcela.getGanhoCapital1ProporcionalOrigemMEReal());
		linhaAplicadoME = form.adicionarValor("Valor da parcela aplicado em outro imóvel", "R$",
				parcela.getValorInformadoReducaoAplicacaoOutroImovelME());
		// The same chain as the national-currency group, fed by the ME getters.
		reducoesME = new LinhasReducoes(form, true, parcela::getPercentualReducaoLei7713ME, parcela::getValorReducaoLei7713ME,
				parcela::getGanhoCapital2ProporcionalME, parcela::getPercentualReducaoLei11196FR1ME,
				parcela::getValorReducaoLei11196FR1ME, parcela::getGanhoCapital3ProporcionalME,
				parcela::getPercentualReducaoLei11196FR2ME, parcela::getValorReducaoLei11196FR2ME,
				parcela::getGanhoCapital4ProporcionalME, parcela::getPercentualReducaoAplicacaoOutroImovelME,
				parcela::getValorReducaoAplicacaoOutroImovelME, parcela::getPercentualReducaoUnicoImovelME,
				parcela::getValorReducaoUnicoImovelME, parcela::getPercentualReducaoBemPequenoValorME,
				parcela::getValorReducaoBemPequenoValorME, parcela::getGanhoCapital5ProporcionalME);

		form.adicionarTitulo("Imposto");
		form.adicionarValor("Ganho de Capital Total", "R$", parcela.getGanhoCapital5ProporcionalTotalReal());
		adicionarImpostoExterior(form, parcela);
	}

	/** Só a redução final do enquadramento (inicial, ou final na última parcela) fica visível. */
	public void atualizarApresentacaoReducao() {
		// The final classification applies only to the last installment; earlier installments use
		// the initial one.
		int enquadramento = parcela.isUltimaParcela() ? alienacaoBemImovel.obterEnquadramentoFinal()
				: alienacaoBemImovel.obterEnquadramentoInicial();
		reducoesMN.exibirEnquadramento(enquadramento);
		reducoesME.exibirEnquadramento(enquadramento);
		// The reinvested-amount lines show only when the reinvestment was partial and
		// criticarLei180Dias also returns true.
		boolean aplicado = alienacaoBemImovel.getPerguntas().isValorReaplicadoParcialmente() && alienacaoBemImovel.criticarLei180Dias();
		linhaAplicadoMN.setVisible(aplicado);
		linhaAplicadoME.setVisible(aplicado);
	}

	@Override
	protected void atualizarPainelLista() {
		// Refreshes the owning list panel's display.
		painelLista.atualizarUI();
	}

	@Override
	protected void atualizarTabelaLista() {
		// Reloads the owning list's table model, so its rows and totals pick up new values.
		painelLista.atualizarTableModel();
	}
}
