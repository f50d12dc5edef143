/*
 * Models one installment received from a deferred sale of an asset abroad, holding the dollar
 * inputs (amount received, brokerage, exchange rate) and many read-only computed fields split by
 * origin of the funds, MN and ME. calcularExterior is the single entry point that fills the
 * computed fields. It derives the installment's share of the sale price, prorates the acquisition
 * and torna costs, and computes each origin's first gain. It then runs each gain through its own
 * CadeiaReducoes, totals the two origins, caps the foreign tax credit at the tax due and hands the
 * result to calcularImposto. A validator on the exchange rate demands a nonzero rate whenever a
 * received amount is entered.
 */
package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;

import java.math.BigDecimal;
import java.math.MathContext;

import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Uma parcela recebida de uma alienação a prazo de bem (imóvel ou móvel). Além dos valores em
 * reais da parcela no Brasil, tem os do bem no exterior: recebido e corretagem na moeda da
 * operação, a cotação do dólar na data do recebimento e, por origem dos rendimentos, o custo
 * proporcional, o ganho e as reduções (MN: origem em moeda nacional; ME: em moeda estrangeira).
 */
public class ParcelaAlienacaoBem extends ParcelaAlienacao {

	/**
	 * Editable input in the operation's currency; calcularExterior divides it by the sale value to
	 * get the installment's proportion, and the cotacaoDolar validator checks it.
	 */
	private final Valor valorRecebidoDolar = new Valor(this, "Valor Recebido Dólar");
	/**
	 * Editable input subtracted from the received amount to give the installment's net value in
	 * dollars.
	 */
	private final Valor custoCorretagemDolar = new Valor(this, "Custo de Corretagem Dólar");
	/**
	 * Editable exchange rate for the receipt date; it converts both the net value and each
	 * origin's gain to reais.
	 */
	private final Valor cotacaoDolar = new Valor(this, "Cotação", 4);
	private final Valor valorLiquidoAlienacaoDolar = new Valor(this, "Valor Líquido Dólar");
	private final Valor valorLiquidoAlienacaoReal = new Valor(this, "Valor Líquido Real");
	/**
	 * These two stay editable: the constructor does not mark them read-only, and calcularExterior
	 * neither reads nor writes them.
	 */
	private final Valor valorInformadoReducaoAplicacaoOutroImovelMN = new Valor(this, "Valor Aplicado em Outro Imóvel MN");
	private final Valor valorInformadoReducaoAplicacaoOutroImovelME = new Valor(this, "Valor Aplicado em Outro Imóvel ME");
	/**
	 * The four prorated-cost fields are written only by calcularExterior, as the full cost times
	 * the installment proportion.
	 */
	private final Valor custoAquisicaoProporcionalOrigemNacionalReal = new Valor(this, "Custo Proporcional Origem Nacional Real");
	private final Valor custoAquisicaoProporcionalOrigemMEDolar = new Valor(this, "Custo Proporcional Origem ME Dólar");
	private final Valor custoAquisicaoTornaProporcionalOrigemNacionalReal = new Valor(this, "Custo da Torna Proporcional Origem Nacional Real");
	private final Valor custoAquisicaoTornaProporcionalOrigemMEDolar = new Valor(this, "Custo da Torna Proporcional Origem ME Dólar");
	/**
	 * ganhoCapital1ProporcionalOrigemNacionalReal and ganhoCapital1ProporcionalOrigemMEReal are
	 * never set directly here; they start the two reduction chains, and calcularExterior reads
	 * them back after the chains run.
	 */
	private final Valor ganhoCapital1ProporcionalOrigemNacionalReal = new Valor(this, "Ganho 1 Proporcional Origem Nacional Real");
	private final Valor ganhoCapital1ProporcionalOrigemMEDolar = new Valor(this, "Ganho 1 Proporcional Origem ME Dólar");
	private final Valor ganhoCapital1ProporcionalOrigemMEReal = new Valor(this, "Ganho 1 Proporcional Origem ME Real");
	/**
	 * Sum of the two gain-1 fields in reais, filled after both chains have run.
	 */
	private final Valor ganhoCapital1ProporcionalTotalReal = new Valor(this, "Ganho 1 Proporcional Total Real");
	private final Valor percentualReducaoLei7713MN = new Valor(this, "Percentual de Redução Lei 7.713 MN", 4);
	private final Valor valorReducaoLei7713MN = new Valor(this, "Valor de Redução Lei 7.713 MN");
	private final Valor percentualReducaoLei11196FR1MN = new Valor(this, "Percentual de Redução Lei 11.196 FR1 MN", 4);
	private final Valor valorReducaoLei11196FR1MN = new Valor(this, "Valor de Redução Lei 11.196 FR1 MN");
	private final Valor percentualReducaoLei11196FR2MN = new Valor(this, "Percentual de Redução Lei 11.196 FR2 MN", 4);
	private final Valor valorReducaoLei11196FR2MN = new Valor(this, "Valor de Redução Lei 11.196 FR2 MN");
	private final Valor percentualReducaoAplicacaoOutroImovelMN = new Valor(this, "Percentual de Redução Aplicação em Outro Imóvel MN", 4);
	private final Valor valorReducaoAplicacaoOutroImovelMN = new Valor(this, "Valor de Redução Aplicação em Outro Imóvel MN");
	private final Valor percentualReducaoUnicoImovelMN = new Valor(this, "Percentual de Redução Único Imóvel MN", 4);
	private final Valor valorReducaoUnicoImovelMN = new Valor(this, "Valor de Redução Único Imóvel MN");
	private final Valor percentualReducaoBemPequenoValorMN = new Valor(this, "Percentual de Redução Bem de Pequeno Valor MN", 4);
	private final Valor valorReducaoBemPequenoValorMN = new Valor(this, "Valor de Redução Bem de Pequeno Valor MN");
	/**
	 * The gain-2 to gain-5 fields of each origin are intermediate results of a chain; this class
	 * reads only gain 5, to build the total.
	 */
	private final Valor ganhoCapital2ProporcionalMN = new Valor(this, "Ganho de Capital 2 Proporcional MN");
	private final Valor ganhoCapital3ProporcionalMN = new Valor(this, "Ganho de Capital 3 Proporcional MN");
	private final Valor ganhoCapital4ProporcionalMN = new Valor(this, "Ganho de Capital 4 Proporcional MN");
	private final Valor ganhoCapital5ProporcionalMN = new Valor(this, "Ganho de Capital 5 Proporcional MN");
	private final Valor percentualReducaoLei7713ME = new Valor(this, "Percentual de Redução Lei 7.713 ME", 4);
	private final Valor valorReducaoLei7713ME = new Valor(this, "Valor de Redução Lei 7.713 ME");
	private final Valor percentualReducaoLei11196FR1ME = new Valor(this, "Percentual de Redução Lei 11.196 FR1 ME", 4);
	private final Valor valorReducaoLei11196FR1ME = new Valor(this, "Valor de Redução Lei 11.196 FR1 ME");
	private final Valor percentualReducaoLei11196FR2ME = new Valor(this, "Percentual de Redução Lei 11.196 FR2 ME", 4);
	private final Valor valorReducaoLei11196FR2ME = new Valor(this, "Valor de Redução Lei 11.196 FR2 ME");
	private final Valor percentualReducaoAplicacaoOutroImovelME = new Valor(this, "Percentual de Redução Aplicação em Outro Imóvel ME", 4);
	private final Valor valorReducaoAplicacaoOutroImovelME = new Valor(this, "Valor de Redução Aplicação em Outro Imóvel ME");
	private final Valor percentualReducaoUnicoImovelME = new Valor(this, "Percentual de Redução Único Imóvel ME", 4);
	private final Valor valorReducaoUnicoImovelME = new Valor(this, "Valor de Redução Único Imóvel ME");
	private final Valor percentualReducaoBemPequenoValorME = new Valor(this, "Percentual de Redução Bem de Pequeno Valor ME", 4);
	private final Valor valorReducaoBemPequenoValorME = new Valor(this, "Valor de Redução Bem de Pequeno Valor ME");
	private final Valor ganhoCapital2ProporcionalME = new Valor(this, "Ganho de Capital 2 Proporcional ME");
	private final Valor ganhoCapital3ProporcionalME = new Valor(this, "Ganho de Capital 3 Proporcional ME");
	private final Valor ganhoCapital4ProporcionalME = new Valor(this, "Ganho de Capital 4 Proporcional ME");
	private final Valor ganhoCapital5ProporcionalME = new Valor(this, "Ganho de Capital 5 Proporcional ME");
	/**
	 * MN gain 5 plus ME gain 5, both in reais; this total is the base for the tax due and for the
	 * foreign-credit cap.
	 */
	private final Valor ganhoCapital5ProporcionalTotalReal = new Valor(this, "Ganho 5 Proporcional Total Real");
	/**
	 * Foreign tax credited to this installment: the prorated foreign tax, limited to the tax due
	 * on ganhoCapital5ProporcionalTotalReal.
	 */
	private final Valor impostoPagoExterior = new Valor(this, "Imposto Pago no Exterior");

	/**
	 * Arguments run as starting gain, then percent, value and next gain for Lei 7.713, FR1 and
	 * FR2, then three percent/value pairs (outro imóvel, único imóvel, pequeno valor) ending in
	 * gain 5. These declarations must stay below the Valor fields, because Java runs initializers
	 * in declaration order and a forward reference by simple name does not compile. transient
	 * keeps the chains out of Java serialization.
	 */
	private final transient CadeiaReducoes cadeiaMN = new CadeiaReducoes(ganhoCapital1ProporcionalOrigemNacionalReal, percentualReducaoLei7713MN, valorReducaoLei7713MN, ganhoCapital2ProporcionalMN, percentualReducaoLei11196FR1MN, valorReducaoLei11196FR1MN, ganhoCapital3ProporcionalMN, percentualReducaoLei11196FR2MN, valorReducaoLei11196FR2MN, ganhoCapital4ProporcionalMN, percentualReducaoAplicacaoOutroImovelMN, valorReducaoAplicacaoOutroImovelMN, percentualReducaoUnicoImovelMN, valorReducaoUnicoImovelMN, percentualReducaoBemPequenoValorMN, valorReducaoBemPequenoValorMN, ganhoCapital5ProporcionalMN);
	/**
	 * Same layout as cadeiaMN, but it starts from the ME gain already converted to reais
	 * (ganhoCapital1ProporcionalOrigemMEReal), not from the dollar gain.
	 */
	private final transient CadeiaReducoes cadeiaME = new CadeiaReducoes(ganhoCapital1ProporcionalOrigemMEReal, percentualReducaoLei7713ME, valorReducaoLei7713ME, ganhoCapital2ProporcionalME, percentualReducaoLei11196FR1ME, valorReducaoLei11196FR1ME, ganhoCapital3ProporcionalME, percentualReducaoLei11196FR2ME, valorReducaoLei11196FR2ME, ganhoCapital4ProporcionalME, percentualReducaoAplicacaoOutroImovelME, valorReducaoAplicacaoOutroImovelME, percentualReducaoUnicoImovelME, valorReducaoUnicoImovelME, percentualReducaoBemPequenoValorME, valorReducaoBemPequenoValorME, ganhoCapital5ProporcionalME);

	/**
	 * Marks every computed field read-only, leaving only the received amount, brokerage, rate and
	 * the two informed outro-imóvel values editable.
	 */
	public ParcelaAlienacaoBem() {
		valorLiquidoAlienacaoDolar.setReadOnly(true);
		valorLiquidoAlienacaoReal.setReadOnly(true);
		custoAquisicaoProporcionalOrigemNacionalReal.setReadOnly(true);
		custoAquisicaoProporcionalOrigemMEDolar.setReadOnly(true);
		custoAquisicaoTornaProporcionalOrigemNacionalReal.setReadOnly(true);
		custoAquisicaoTornaProporcionalOrigemMEDolar.setReadOnly(true);
		ganhoCapital1ProporcionalOrigemNacionalReal.setReadOnly(true);
		ganhoCapital1ProporcionalOrigemMEDolar.setReadOnly(true);
		ganhoCapital1ProporcionalOrigemMEReal.setReadOnly(true);
		ganhoCapital1ProporcionalTotalReal.setReadOnly(true);
		percentualReducaoLei7713MN.setReadOnly(true);
		valorReducaoLei7713MN.setReadOnly(true);
		percentualReducaoLei11196FR1MN.setReadOnly(true);
		valorReducaoLei11196FR1MN.setReadOnly(true);
		percentualReducaoLei11196FR2MN.setReadOnly(true);
		valorReducaoLei11196FR2MN.setReadOnly(true);
		percentualReducaoAplicacaoOutroImovelMN.setReadOnly(true);
		valorReducaoAplicacaoOutroImovelMN.setReadOnly(true);
		percentualReducaoUnicoImovelMN.setReadOnly(true);
		valorReducaoUnicoImovelMN.setReadOnly(true);
		percentualReducaoBemPequenoValorMN.setReadOnly(true);
		valorReducaoBemPequenoValorMN.setReadOnly(true);
		ganhoCapital2ProporcionalMN.setReadOnly(true);
		ganhoCapital3ProporcionalMN.setReadOnly(true);
		ganhoCapital4ProporcionalMN.setReadOnly(true);
		ganhoCapital5ProporcionalMN.setReadOnly(true);
		percentualReducaoLei7713ME.setReadOnly(true);
		valorReducaoLei7713ME.setReadOnly(true);
		percentualReducaoLei11196FR1ME.setReadOnly(true);
		valorReducaoLei11196FR1ME.setReadOnly(true);
		percentualReducaoLei11196FR2ME.setReadOnly(true);
		valorReducaoLei11196FR2ME.setReadOnly(true);
		percentualReducaoAplicacaoOutroImovelME.setReadOnly(true);
		valorReducaoAplicacaoOutroImovelME.setReadOnly(true);
		percentualReducaoUnicoImovelME.setReadOnly(true);
		valorReducaoUnicoImovelME.setReadOnly(true);
		percentualReducaoBemPequenoValorME.setReadOnly(true);
		valorReducaoBemPequenoValorME.setReadOnly(true);
		ganhoCapital2ProporcionalME.setReadOnly(true);
		ganhoCapital3ProporcionalME.setReadOnly(true);
		ganhoCapital4ProporcionalME.setReadOnly(true);
		ganhoCapital5ProporcionalME.setReadOnly(true);
		ganhoCapital5ProporcionalTotalReal.setReadOnly(true);
		impostoPagoExterior.setReadOnly(true);
		// Registered as ValidadorDefault.ERRO, so a missing rate is reported as an error rather
		// than a warning.
		cotacaoDolar.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The rate is required only when something was received: a received 1000 with rate
				// 0 fails, while a received 0 passes whatever the rate.
				if (valorRecebidoDolar.getConteudo().signum() != 0 && cotacaoDolar.getConteudo().signum() == 0) {
					return new RetornoValidacao("Informe a cotação na data do recebimento da parcela.", ValidadorDefault.ERRO);
				}
				// Returns null once the rule is met.
				return null;
			}
		});
	}

	/**
	 * Calcula a parcela de bem no exterior. A proporção é o recebido sobre o valor de alienação (na
	 * moeda da operação); o líquido divide-se entre as origens pelos percentuais do custo. Na origem
	 * nacional, o líquido vai a reais pela cotação da parcela e dele sai o custo proporcional em
	 * reais; na estrangeira, o ganho em dólar (líquido − custo proporcional) é convertido. As
	 * reduções seguem os percentuais da apuração de cada origem (índices 0 a 2 de pctMN e pctME:
	 * Lei nº 7.713, FR1, FR2). O imposto pago no exterior compensável é a parte proporcional do
	 * informado, limitada ao devido.
	 */
	public void calcularExterior(BigDecimal valorAlienacaoDolar, BigDecimal custoMNReal, BigDecimal custoMEDolar,
			BigDecimal custoTornaMNReal, BigDecimal custoTornaMEDolar, boolean torna, BigDecimal percentualMN,
			BigDecimal percentualME, BigDecimal[] pctMN, BigDecimal[] pctME, int enquadramento, BigDecimal pctFinalMN,
			BigDecimal pctFinalME, BigDecimal aliquota, BigDecimal impostoExterior) {
		// The received amount drives both the proportion and the net value, so every prorated
		// figure below scales with it.
		BigDecimal recebido = valorRecebidoDolar.getConteudo();
		// The zero check avoids an ArithmeticException when the sale value is 0, and then every
		// prorated cost and the credited tax become zero. DECIMAL64 bounds the quotient, since a
		// non-terminating division with no MathContext would throw. Example: 250 received on a
		// 1000 sale gives 0.25.
		BigDecimal proporcao = valorAlienacaoDolar.signum() == 0 ? BigDecimal.ZERO
				: recebido.divide(valorAlienacaoDolar, MathContext.DECIMAL64);
		// One rate per installment, used for the net value in reais and for both origins.
		BigDecimal cotacao = cotacaoDolar.getConteudo();
		// The net value covers the whole installment before it is split by origin; for example,
		// 250 received minus 10 brokerage gives 240.
		BigDecimal liquido = recebido.subtract(custoCorretagemDolar.getConteudo());
		valorLiquidoAlienacaoDolar.setConteudo(liquido);
		// The real-currency net value uses the installment's rate, not a rate from the sale's own
		// apuração.
		valorLiquidoAlienacaoReal.setConteudo(mult(liquido, cotacao));

		// All four costs are prorated even when torna is false, because the gain below takes
		// either the torna or the acquisition share. Example: custoMNReal 400 × 0.25 gives 100.
		BigDecimal custoPropMN = mult(custoMNReal, proporcao);
		BigDecimal tornaPropMN = mult(custoTornaMNReal, proporcao);
		BigDecimal custoPropME = mult(custoMEDolar, proporcao);
		BigDecimal tornaPropME = mult(custoTornaMEDolar, proporcao);
		custoAquisicaoProporcionalOrigemNacionalReal.setConteudo(custoPropMN);
		// The stored torna shares are zeroed when torna is false, though the local tornaProp
		// values are still computed.
		custoAquisicaoTornaProporcionalOrigemNacionalReal.setConteudo(torna ? tornaPropMN : BigDecimal.ZERO);
		custoAquisicaoProporcionalOrigemMEDolar.setConteudo(custoPropME);
		custoAquisicaoTornaProporcionalOrigemMEDolar.setConteudo(torna ? tornaPropME : BigDecimal.ZERO);

		// Takes percentualMN's share of the dollar net value and converts it to reais, so the MN
		// cost in reais can be subtracted directly.
		BigDecimal liquidoMNReal = mult(aplicaPercentual(liquido, percentualMN), cotacao);
		// A zero MN percentage forces a zero gain, so no cost is deducted for an absent origin.
		// With torna, the torna share replaces the acquisition share. Example: if percentualMN
		// takes half of 240, that is 120 dollars; at rate 5 it becomes 600 reais, and less 100
		// gives 500.
		BigDecimal ganhoMN = percentualMN.signum() == 0 ? BigDecimal.ZERO
				: liquidoMNReal.subtract(torna ? tornaPropMN : custoPropMN);
		// The ME gain is computed in dollars against the dollar cost and converted only when it
		// enters the chain; a zero ME percentage gives zero.
		BigDecimal ganhoMEDolar = percentualME.signum() == 0 ? BigDecimal.ZERO
				: aplicaPercentual(liquido, percentualME).subtract(torna ? tornaPropME : custoPropME);
		// Only the dollar ME gain is stored here; the real-currency gain-1 fields belong to the
		// chains.
		ganhoCapital1ProporcionalOrigemMEDolar.setConteudo(ganhoMEDolar);
		// pctMN and pctME need at least three elements (indices 0 to 2) or an
		// ArrayIndexOutOfBoundsException is thrown; the same enquadramento is passed to both
		// chains.
		cadeiaMN.aplicar(ganhoMN, pctMN[0], pctMN[1], pctMN[2], enquadramento, pctFinalMN);
		// The conversion happens here: a dollar gain of 40 at rate 5 enters the ME chain as 200.
		cadeiaME.aplicar(mult(ganhoMEDolar, cotacao), pctME[0], pctME[1], pctME[2], enquadramento, pctFinalME);
		// Must follow both aplicar calls, since it reads gain-1 fields that this class does not
		// set itself.
		ganhoCapital1ProporcionalTotalReal.setConteudo(ganhoCapital1ProporcionalOrigemNacionalReal.getConteudo()
				.add(ganhoCapital1ProporcionalOrigemMEReal.getConteudo()));
		// Also depends on the chains having run; this total feeds the tax and credit steps below.
		ganhoCapital5ProporcionalTotalReal.setConteudo(ganhoCapital5ProporcionalMN.getConteudo()
				.add(ganhoCapital5ProporcionalME.getConteudo()));

		// Prorates the foreign tax by the same proportion: informed 100 at 0.25 gives 25.
		BigDecimal exterior = mult(impostoExterior, proporcao);
		BigDecimal ganho = ganhoCapital5ProporcionalTotalReal.getConteudo();
		// A zero or negative gain gives zero tax due, which also caps the credit at zero.
		BigDecimal devido = ganho.signum() > 0 ? aplicaPercentual(ganho, aliquota) : BigDecimal.ZERO;
		// Keeps the smaller of the two: prorated 30 against 25 due stores 25, and prorated 20
		// stores 20.
		impostoPagoExterior.setConteudo(exterior.compareTo(devido) > 0 ? devido : exterior);
		// Must come last, because it takes the capped credit just stored along with the final gain
		// and rate.
		calcularImposto(ganho, aliquota, impostoPagoExterior.getConteudo());
	}

	/** Soma das reduções da origem em moeda nacional. */
	public Valor obterSomatorioReducoesMN() {
		// Builds a fresh Valor on each call from cadeiaMN.somaReducoes(), so it reflects the chain
		// at the time of the call.
		Valor soma = new Valor();
		soma.setConteudo(cadeiaMN.somaReducoes());
		return soma;
	}

	/** Soma das reduções da origem em moeda estrangeira. */
	public Valor obterSomatorioReducoesME() {
		// Same as obterSomatorioReducoesMN, but over cadeiaME, whose amounts are in reais after
		// conversion.
		Valor soma = new Valor();
		soma.setConteudo(cadeiaME.somaReducoes());
		return soma;
	}

	/**
	 * Returns the very chain object calcularExterior uses, so it shares its fields with this
	 * parcel.
	 */
	public CadeiaReducoes getCadeiaMN() {
		return cadeiaMN;
	}

	public CadeiaReducoes getCadeiaME() {
		return cadeiaME;
	}

	/**
	 * The main editable input; calcularExterior and the rate validator both read it.
	 */
	public Valor getValorRecebidoDolar() {
		return valorRecebidoDolar;
	}

	public Valor getCustoCorretagemDolar() {
		return custoCorretagemDolar;
	}

	/**
	 * Rate field with the required-when-received validator added in the constructor.
	 */
	public Valor getCotacaoDolar() {
		return cotacaoDolar;
	}

	public Valor getValorLiquidoAlienacaoDolar() {
		return valorLiquidoAlienacaoDolar;
	}

	public Valor getValorLiquidoAlienacaoReal() {
		return valorLiquidoAlienacaoReal;
	}

	/**
	 * Editable value that calcularExterior does not use.
	 */
	public Valor getValorInformadoReducaoAplicacaoOutroImovelMN() {
		return valorInformadoReducaoAplicacaoOutroImovelMN;
	}

	public Valor getValorInformadoReducaoAplicacaoOutroImovelME() {
		return valorInformadoReducaoAplicacaoOutroImovelME;
	}

	public Valor getCustoAquisicaoProporcionalOrigemNacionalReal() {
		return custoAquisicaoProporcionalOrigemNacionalReal;
	}

	public Valor getCustoAquisicaoProporcionalOrigemMEDolar() {
		return custoAquisicaoProporcionalOrigemMEDolar;
	}

	public Valor getCustoAquisicaoTornaProporcionalOrigemNacionalReal() {
		return custoAquisicaoTornaProporcionalOrigemNacionalReal;
	}

	public Valor getCustoAquisicaoTornaProporcionalOrigemMEDolar() {
		return custoAquisicaoTornaProporcionalOrigemMEDolar;
	}

	/**
	 * Read-only; its content is whatever cadeiaMN left in it, and it is summed into the gain-1
	 * total.
	 */
	public Valor getGanhoCapital1ProporcionalOrigemNacionalReal() {
		return ganhoCapital1ProporcionalOrigemNacionalReal;
	}

	public Valor getGanhoCapital1ProporcionalOrigemMEDolar() {
		return ganhoCapital1ProporcionalOrigemMEDolar;
	}

	/**
	 * Read-only; it starts cadeiaME and holds the converted ME gain.
	 */
	public Valor getGanhoCapital1ProporcionalOrigemMEReal() {
		return ganhoCapital1ProporcionalOrigemMEReal;
	}

	public Valor getGanhoCapital1ProporcionalTotalReal() {
		return ganhoCapital1ProporcionalTotalReal;
	}

	public Valor getPercentualReducaoLei7713MN() {
		return percentualReducaoLei7713MN;
	}

	public Valor getValorReducaoLei7713MN() {
		return valorReducaoLei7713MN;
	}

	public Valor getPercentualReducaoLei11196FR1MN() {
		return percentualReducaoLei11196FR1MN;
	}

	public Valor getValorReducaoLei11196FR1MN() {
		return valorReducaoLei11196FR1MN;
	}

	public Valor getPercentualReducaoLei11196FR2MN() {
		return percentualReducaoLei11196FR2MN;
	}

	public Valor getValorReducaoLei11196FR2MN() {
		return valorReducaoLei11196FR2MN;
	}

	public Valor getPercentualReducaoAplicacaoOutroImovelMN() {
		return percentualReducaoAplicacaoOutroImovelMN;
	}

	public Valor getValorReducaoAplicacaoOutroImovelMN() {
		return valorReducaoAplicacaoOutroImovelMN;
	}

	public Valor getPercentualReducaoUnicoImovelMN() {
		return percentualReducaoUnicoImovelMN;
	}

	public Valor getValorReducaoUnicoImovelMN() {
		return valorReducaoUnicoImovelMN;
	}

	public Valor getPercentualReducaoBemPequenoValorMN() {
		return percentualReducaoBemPequenoValorMN;
	}

	public Valor getValorReducaoBemPequenoValorMN() {
		return valorReducaoBemPequenoValorMN;
	}

	public Valor getGanhoCapital2ProporcionalMN() {
		return ganhoCapital2ProporcionalMN;
	}

	public Valor getGanhoCapital3ProporcionalMN() {
		return ganhoCapital3ProporcionalMN;
	}

	public Valor getGanhoCapital4ProporcionalMN() {
		return ganhoCapital4ProporcionalMN;
	}

	/**
	 * Read-only end of the MN chain; it makes up part of ganhoCapital5ProporcionalTotalReal.
	 */
	public Valor getGanhoCapital5ProporcionalMN() {
		return ganhoCapital5ProporcionalMN;
	}

	public Valor getPercentualReducaoLei7713ME() {
		return percentualReducaoLei7713ME;
	}

	public Valor getValorReducaoLei7713ME() {
		return valorReducaoLei7713ME;
	}

	public Valor getPercentualReducaoLei11196FR1ME() {
		return percentualReducaoLei11196FR1ME;
	}

	public Valor getValorReducaoLei11196FR1ME() {
		return valorReducaoLei11196FR1ME;
	}

	public Valor getPercentualReducaoLei11196FR2ME() {
		return percentualReducaoLei11196FR2ME;
	}

	public Valor getValorReducaoLei11196FR2ME() {
		return valorReducaoLei11196FR2ME;
	}

	public Valor getPercentualReducaoAplicacaoOutroImovelME() {
		return percentualReducaoAplicacaoOutroImovelME;
	}

	public Valor getValorReducaoAplicacaoOutroImovelME() {
		return valorReducaoAplicacaoOutroImovelME;
	}

	public Valor getPercentualReducaoUnicoImovelME() {
		return percentualReducaoUnicoImovelME;
	}

	public Valor getValorReducaoUnicoImovelME() {
		return valorReducaoUnicoImovelME;
	}

	public Valor getPercentualReducaoBemPequenoValorME() {
		return percentualReducaoBemPequenoValorME;
	}

	public Valor getValorReducaoBemPequenoValorME() {
		return valorReducaoBemPequenoValorME;
	}

	public Valor getGanhoCapital2ProporcionalME() {
		return ganhoCapital2ProporcionalME;
	}

	public Valor getGanhoCapital3ProporcionalME() {
		return ganhoCapital3ProporcionalME;
	}

	public Valor getGanhoCapital4ProporcionalME() {
		return ganhoCapital4ProporcionalME;
	}

	/**
	 * Read-only end of the ME chain; it makes up the other part of the gain-5 total.
	 */
	public Valor getGanhoCapital5ProporcionalME() {
		return ganhoCapital5ProporcionalME;
	}

	/**
	 * Read-only; the base for the tax due and for the credit cap in calcularExterior.
	 */
	public Valor getGanhoCapital5ProporcionalTotalReal() {
		return ganhoCapital5ProporcionalTotalReal;
	}

	/**
	 * Read-only; it holds the capped foreign credit passed to calcularImposto.
	 */
	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}
}
