package serpro.ppgd.irpf.gcap.apuracao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Apuração do ganho de capital até o Resultado 1: valor de alienação, corretagem, valor líquido,
 * custo e ganho. No Brasil tudo em reais; no exterior, pela origem dos rendimentos: a parte de
 * origem em moeda nacional é convertida em reais antes de se subtrair o custo em reais, a de origem
 * em moeda estrangeira tem o ganho apurado em dólar e convertido depois. Todos os campos são
 * calculados.
 */
public class Apuracao extends ObjetoNegocio {

	private final Valor valorAlienacao = new Valor(this, "Valor de Alienação");
	private final Valor custoCorretagem = new Valor(this, "Custo de Corretagem");
	private final Valor valorLiquidoAlienacao = new Valor(this, "Valor Líquido de Alienação");
	private final Valor custoAquisicao = new Valor(this, "Custo de Aquisição");
	private final Valor ganhoCapital1 = new Valor(this, "Ganho de Capital 1");

	private final Valor valorAlienacaoDolar = new Valor(this, "Valor de Alienação Dólar");
	private final Valor custoCorretagemDolar = new Valor(this, "Custo de Corretagem Dólar");
	private final Valor valorLiquidoAlienacaoDolar = new Valor(this, "Valor Líquido de Alienação Dólar");
	private final Valor percentualCustoAquisicaoOrigemMN = new Valor(this, "Percentual Custo Origem MN", 4);
	private final Valor percentualCustoAquisicaoOrigemME = new Valor(this, "Percentual Custo Origem ME", 4);

	private final Valor valorAlienacaoOrigemNacionalDolar = new Valor(this, "Valor de Alienação Origem Nacional Dólar");
	private final Valor custoCorretagemOrigemNacionalDolar = new Valor(this, "Custo de Corretagem Origem Nacional Dólar");
	private final Valor valorLiquidoAlienacaoOrigemNacionalDolar = new Valor(this, "Valor Líquido Origem Nacional Dólar");
	private final Valor cotacaoDolarOrigemNacional = new Valor(this, "Cotação Origem Nacional", 4);
	private final Valor valorLiquidoAlienacaoOrigemNacionalReal = new Valor(this, "Valor Líquido Origem Nacional Real");
	private final Valor custoAquisicaoOrigemNacionalReal = new Valor(this, "Custo de Aquisição Origem Nacional Real");
	private final Valor ganhoCapital1OrigemNacionalReal = new Valor(this, "Ganho de Capital 1 Origem Nacional Real");

	private final Valor valorAlienacaoOrigemMEDolar = new Valor(this, "Valor de Alienação Origem ME Dólar");
	private final Valor custoCorretagemOrigemMEDolar = new Valor(this, "Custo de Corretagem Origem ME Dólar");
	private final Valor valorLiquidoAlienacaoOrigemMEDolar = new Valor(this, "Valor Líquido Origem ME Dólar");
	private final Valor custoAquisicaoOrigemMEDolar = new Valor(this, "Custo de Aquisição Origem ME Dólar");
	private final Valor ganhoCapital1OrigemMEDolar = new Valor(this, "Ganho de Capital 1 Origem ME Dólar");
	private final Valor cotacaoDolarOrigemME = new Valor(this, "Cotação Origem ME", 4);
	private final Valor ganhoCapital1OrigemMEReal = new Valor(this, "Ganho de Capital 1 Origem ME Real");

	public Apuracao() {
		// This runs after the field initializers, so the fields above already exist when
		// getRecursos is walked. A subclass that overrides marcarCalculados would run before its
		// own fields are initialized.
		marcarCalculados();
	}

	/** Todos os campos da apuração são calculados: ficam só para leitura. */
	protected void marcarCalculados() {
		// Everything getRecursos returns is marked, with no exceptions; this object receives
		// values only through the calcular methods.
		for (Informacao<?> info : getRecursos()) {
			info.setReadOnly(true);
		}
	}

	/**
	 * Bem no Brasil: valor líquido = alienação − corretagem; Resultado 1 = líquido − custo deduzido
	 * (o custo de aquisição, ou outro que o substitua, como o custo da torna na permuta).
	 */
	public void calcularBrasil(BigDecimal alienacao, BigDecimal corretagem, BigDecimal custo, BigDecimal custoDeduzido) {
		valorAlienacao.setConteudo(alienacao);
		custoCorretagem.setConteudo(corretagem);
		valorLiquidoAlienacao.setConteudo(alienacao.subtract(corretagem));
		custoAquisicao.setConteudo(custo);
		// The gain deducts custoDeduzido, while custo is only stored for display. Example: a
		// 500,000 sale with 10,000 brokerage and a 300,000 deducted cost gives a 490,000 net and a
		// 190,000 gain.
		ganhoCapital1.setConteudo(alienacao.subtract(corretagem).subtract(custoDeduzido));
	}

	/**
	 * Bem no exterior. O valor de alienação e a corretagem (na moeda da operação) dividem-se entre as
	 * origens pelos percentuais do custo; a parte nacional vai a reais pela cotação e dela se
	 * subtrai o custo em reais; a parte estrangeira tem o ganho em dólar (líquido − custo em dólar)
	 * convertido pela cotação. Os custos deduzidos são os custos de aquisição, ou os que os
	 * substituem (custo da torna na permuta).
	 */
	public void calcularExterior(BigDecimal alienacaoDolar, BigDecimal corretagemDolar, BigDecimal cotacao,
			BigDecimal custoMNReal, BigDecimal custoMEDolar, BigDecimal custoMNRealDeduzido,
			BigDecimal custoMEDolarDeduzido, BigDecimal pctMN, BigDecimal pctME) {
		// The net is taken in dollars before the split, so brokerage reduces both origins.
		BigDecimal liquido = alienacaoDolar.subtract(corretagemDolar);
		valorAlienacaoDolar.setConteudo(alienacaoDolar);
		custoCorretagemDolar.setConteudo(corretagemDolar);
		valorLiquidoAlienacaoDolar.setConteudo(liquido);
		percentualCustoAquisicaoOrigemMN.setConteudo(pctMN);
		percentualCustoAquisicaoOrigemME.setConteudo(pctME);

		// Sale and brokerage are split by the same cost percentage, so the two nets add up to the
		// whole net when the percentages sum to 100%. Example: a 100,000 sale with 2,000 brokerage
		// and 60% MN gives 60,000 − 1,200 = 58,800 MN and 39,200 ME.
		BigDecimal alienacaoMN = aplicaPercentual(alienacaoDolar, pctMN);
		BigDecimal corretagemMN = aplicaPercentual(corretagemDolar, pctMN);
		BigDecimal liquidoMN = alienacaoMN.subtract(corretagemMN);
		BigDecimal liquidoMNReal = mult(liquidoMN, cotacao);
		valorAlienacaoOrigemNacionalDolar.setConteudo(alienacaoMN);
		custoCorretagemOrigemNacionalDolar.setConteudo(corretagemMN);
		valorLiquidoAlienacaoOrigemNacionalDolar.setConteudo(liquidoMN);
		// The quote is shown as zero for an origin with no share, but the conversions still use
		// cotacao.
		cotacaoDolarOrigemNacional.setConteudo(pctMN.signum() == 0 ? BigDecimal.ZERO : cotacao);
		valorLiquidoAlienacaoOrigemNacionalReal.setConteudo(liquidoMNReal);
		custoAquisicaoOrigemNacionalReal.setConteudo(custoMNReal);
		// No zero-share check here: the gain is liquidoMNReal less custoMNRealDeduzido even when
		// pctMN is zero.
		ganhoCapital1OrigemNacionalReal.setConteudo(liquidoMNReal.subtract(custoMNRealDeduzido));

		BigDecimal alienacaoME = aplicaPercentual(alienacaoDolar, pctME);
		BigDecimal corretagemME = aplicaPercentual(corretagemDolar, pctME);
		BigDecimal liquidoME = alienacaoME.subtract(corretagemME);
		// The ME gain is taken in dollars and converted only afterwards. Example: a 39,200 net
		// less a 30,000 cost is 9,200 dollars; at quote 5.0 that is 46,000 reais.
		BigDecimal ganhoMEDolar = liquidoME.subtract(custoMEDolarDeduzido);
		valorAlienacaoOrigemMEDolar.setConteudo(alienacaoME);
		custoCorretagemOrigemMEDolar.setConteudo(corretagemME);
		valorLiquidoAlienacaoOrigemMEDolar.setConteudo(liquidoME);
		custoAquisicaoOrigemMEDolar.setConteudo(custoMEDolar);
		ganhoCapital1OrigemMEDolar.setConteudo(ganhoMEDolar);
		cotacaoDolarOrigemME.setConteudo(pctME.signum() == 0 ? BigDecimal.ZERO : cotacao);
		ganhoCapital1OrigemMEReal.setConteudo(mult(ganhoMEDolar, cotacao));
	}

	public Valor getValorAlienacao() {
		return valorAlienacao;
	}

	public Valor getCustoCorretagem() {
		return custoCorretagem;
	}

	public Valor getValorLiquidoAlienacao() {
		return valorLiquidoAlienacao;
	}

	public Valor getCustoAquisicao() {
		return custoAquisicao;
	}

	public Valor getGanhoCapital1() {
		return ganhoCapital1;
	}

	public Valor getValorAlienacaoDolar() {
		return valorAlienacaoDolar;
	}

	public Valor getCustoCorretagemDolar() {
		return custoCorretagemDolar;
	}

	public Valor getValorLiquidoAlienacaoDolar() {
		return valorLiquidoAlienacaoDolar;
	}

	public Valor getPercentualCustoAquisicaoOrigemMN() {
		return percentualCustoAquisicaoOrigemMN;
	}

	public Valor getPercentualCustoAquisicaoOrigemME() {
		return percentualCustoAquisicaoOrigemME;
	}

	public Valor getValorAlienacaoOrigemNacionalDolar() {
		return valorAlienacaoOrigemNacionalDolar;
	}

	public Valor getCustoCorretagemOrigemNacionalDolar() {
		return custoCorretagemOrigemNacionalDolar;
	}

	public Valor getValorLiquidoAlienacaoOrigemNacionalDolar() {
		return valorLiquidoAlienacaoOrigemNacionalDolar;
	}

	public Valor getCotacaoDolarOrigemNacional() {
		return cotacaoDolarOrigemNacional;
	}

	public Valor getValorLiquidoAlienacaoOrigemNacionalReal() {
		return valorLiquidoAlienacaoOrigemNacionalReal;
	}

	public Valor getCustoAquisicaoOrigemNacionalReal() {
		return custoAquisicaoOrigemNacionalReal;
	}

	public Valor getGanhoCapital1OrigemNacionalReal() {
		return ganhoCapital1OrigemNacionalReal;
	}

	public Valor getValorAlienacaoOrigemMEDolar() {
		return valorAlienacaoOrigemMEDolar;
	}

	public Valor getCustoCorretagemOrigemMEDolar() {
		return custoCorretagemOrigemMEDolar;
	}

	public Valor getValorLiquidoAlienacaoOrigemMEDolar() {
		return valorLiquidoAlienacaoOrigemMEDolar;
	}

	public Valor getCustoAquisicaoOrigemMEDolar() {
		return custoAquisicaoOrigemMEDolar;
	}

	public Valor getGanhoCapital1OrigemMEDolar() {
		return ganhoCapital1OrigemMEDolar;
	}

	public Valor getCotacaoDolarOrigemME() {
		return cotacaoDolarOrigemME;
	}

	public Valor getGanhoCapital1OrigemMEReal() {
		return ganhoCapital1OrigemMEReal;
	}
}
