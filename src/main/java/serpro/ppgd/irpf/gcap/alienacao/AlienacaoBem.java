package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.positivo;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.apuracao.Apuracao;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoFinal;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gcap.bem.Bem;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * Alienação de um bem (imóvel ou móvel): além do comum a toda alienação, os valores da operação no
 * exterior (na moeda da operação, com a cotação do dólar na data da alienação), o imposto pago no
 * exterior e o país com acordo, a apuração relativa às parcelas recebidas e o ajuste da última
 * parcela, e o que o cálculo das subclasses tem em comum: o enquadramento de pequeno valor pelas
 * parcelas, a apuração das parcelas recebidas, o ajuste da última e a consolidação do ano.
 */
public abstract class AlienacaoBem extends Alienacao {

	/** Natureza de bem móvel no exterior: crédito de juros de aplicação financeira. */
	public static final int CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA = 9;
	/** Natureza de bem móvel no exterior: liquidação ou resgate de aplicação financeira. */
	public static final int CODIGO_NATUREZA_LIQUID_OU_RESGATE_DE_APLIC_FINANCEIRA = 10;

	private final Valor cotacaoDolarDataAlienacao = new Valor(this, "Cotação na Data de Alienação", 4);
	private final Valor valorAlienacaoDolar = new Valor(this, "Valor de Alienação Dólar");
	private final Valor valorCorretagemDolar = new Valor(this, "Valor da Corretagem Dólar");
	private final Valor valorAlienacaoReal = new Valor(this, "Valor de Alienação em Reais");
	private final Valor valorCorretagemReal = new Valor(this, "Valor da Corretagem em Reais");
	private final Valor valorImpostoExteriorReal = new Valor(this, "Valor do Imposto Pago no Exterior em Reais");
	private final Codigo paisAcordo = new Codigo(this, "País com Acordo", CadastroTabelasIRPF.recuperarPaises());
	private final ApuracaoFinal apuracaoFinal = new ApuracaoFinal();
	private final Ajuste ajuste = new Ajuste();

	protected AlienacaoBem() {
		valorAlienacaoReal.setReadOnly(true);
		valorCorretagemReal.setReadOnly(true);
	}

	/**
	 * Converte em reais, pela cotação da data de alienação, o valor de alienação e a corretagem do
	 * bem no exterior (zero para o bem no Brasil).
	 */
	protected void calcularValoresReais() {
		// A property in Brazil keeps both reais fields at zero. Its value comes from
		// getValorAlienacao instead (see obterValorAlienacaoReais).
		boolean exterior = getBem().isAdquiridoNoExterior();
		BigDecimal cotacao = cotacaoDolarDataAlienacao.getConteudo();
		// Example: 50,000 at a rate of 5.1234 gives 256,170.
		valorAlienacaoReal.setConteudo(exterior ? mult(valorAlienacaoDolar.getConteudo(), cotacao) : BigDecimal.ZERO);
		valorCorretagemReal.setConteudo(exterior ? mult(valorCorretagemDolar.getConteudo(), cotacao) : BigDecimal.ZERO);
	}

	/** O bem alienado. */
	public abstract Bem getBem();

	/** A apuração do ganho. */
	public abstract Apuracao getApuracao();

	@Override
	public abstract ColecaoParcelaAlienacaoBem getColecaoParcelaAlienacao();

	/** A aquisição do bem (a mesma de getBem().getAquisicao()). */
	public Aquisicao getAquisicao() {
		return getBem().getAquisicao();
	}

	/** A origem dos rendimentos da aquisição ("1" moeda nacional, "2" estrangeira, "3" ambas). */
	public Codigo obterCodigoOrigemRendimentos() {
		return getAquisicao().getOrigemRendimentos();
	}

	/** True quando o bem é do Brasil (adquirido no Brasil). */
	public boolean isAlienacaoBrasil() {
		return getBem().isAdquiridoNoBrasil();
	}

	/** O valor de alienação em reais: no exterior, o valor na moeda da operação pela cotação da alienação. */
	public BigDecimal obterValorAlienacaoReais() {
		if (getBem().isAdquiridoNoExterior()) {
			// Computed directly rather than read from valorAlienacaoReal, so the result is current
			// even before calcularValoresReais runs.
			return mult(valorAlienacaoDolar.getConteudo(), cotacaoDolarDataAlienacao.getConteudo());
		}
		return getValorAlienacao().getConteudo();
	}

	/** O imposto pago no exterior que pode ser compensado: só com país com acordo ou reciprocidade. */
	protected BigDecimal obterImpostoExteriorCompensavel() {
		// With no country chosen, nothing is compensable, whatever tax was paid abroad.
		return paisAcordo.isVazio() ? BigDecimal.ZERO : valorImpostoExteriorReal.getConteudo();
	}

	/**
	 * Na alienação a prazo no exterior, a pergunta de bem de pequeno valor pode ser respondida a
	 * cada parcela quando o valor de alienação em reais não passa do limite mensal.
	 */
	public boolean podeResponderPerguntaPequenoValorNoExteriorPorParcelas() {
		BigDecimal reais = obterValorAlienacaoReais();
		// signum > 0 rules out an empty or zero value. The limit itself still counts as small
		// value.
		return isAlienacaoAPrazo() && getBem().isAdquiridoNoExterior() && reais.signum() > 0
				&& reais.compareTo(CalculosGCAP.LIMITE_BEM_PEQUENO_VALOR) <= 0;
	}

	/**
	 * Se a pergunta de pequeno valor não foi respondida e cabia respondê-la por parcelas (ver
	 * podeResponderPerguntaPequenoValorNoExteriorPorParcelas): o total recebido em reais não passa do
	 * limite.
	 */
	protected boolean isPequenoValorPelasParcelas() {
		// An answered question always prevails. Only an unanswered one is inferred from the
		// installments.
		if (!getBemGrandeValor().isVazio() || !podeResponderPerguntaPequenoValorNoExteriorPorParcelas()) {
			return false;
		}
		BigDecimal recebido = BigDecimal.ZERO;
		for (ParcelaAlienacaoBem p : getColecaoParcelaAlienacao().itens()) {
			// Each installment is converted at its own rate, not at the alienation date's rate.
			recebido = recebido.add(mult(p.getValorRecebidoDolar().getConteudo(), p.getCotacaoDolar().getConteudo()));
		}
		// Nothing received yet means not small value.
		return recebido.signum() > 0 && recebido.compareTo(CalculosGCAP.LIMITE_BEM_PEQUENO_VALOR) <= 0;
	}

	/** True quando a última parcela foi recebida (respondido, ou informada a data). */
	public boolean isUltimaParcelaRecebida() {
		// Either the answer SIM or an informed date is enough.
		return Logico.SIM.equals(getTemUltimaParcela().naoFormatado()) || !getDataRecebimentoUltimaParcela().isVazio();
	}

	/**
	 * A apuração relativa às parcelas recebidas (bem no exterior a prazo): as somas das parcelas,
	 * cada uma convertida pela cotação do seu recebimento, e o ganho de cada origem (na permuta com
	 * torna, sobre o custo da torna), com os percentuais dados (Lei nº 7.713, FR1, FR2) de cada
	 * origem, o enquadramento final e o percentual final de cada origem.
	 */
	protected void calcularApuracaoFinal(boolean torna, BigDecimal pctMN, BigDecimal pctME, int enqFinal,
			BigDecimal[] percentuaisMN, BigDecimal[] percentuaisME, BigDecimal finalMN, BigDecimal finalME) {
		ColecaoParcelaAlienacaoBem parcelas = getColecaoParcelaAlienacao();
		ApuracaoFinal f = getApuracaoFinal();
		BigDecimal recebido = BigDecimal.ZERO;
		BigDecimal corretagem = BigDecimal.ZERO;
		BigDecimal liquidoMNReal = BigDecimal.ZERO;
		BigDecimal ganhoMEReal = BigDecimal.ZERO;
		for (ParcelaAlienacaoBem p : parcelas.itens()) {
			// Received amount and brokerage are summed in dollars, unconverted. Only the
			// national-origin net amount is converted here, installment by installment.
			recebido = recebido.add(p.getValorRecebidoDolar().getConteudo());
			corretagem = corretagem.add(p.getCustoCorretagemDolar().getConteudo());
			// The national-origin share is taken in dollars and then converted at that
			// installment's rate.
			liquidoMNReal = liquidoMNReal.add(mult(aplicaPercentual(p.getValorLiquidoAlienacaoDolar().getConteudo(), pctMN),
					p.getCotacaoDolar().getConteudo()));
			ganhoMEReal = ganhoMEReal.add(p.getGanhoCapital1ProporcionalOrigemMEReal().getConteudo());
		}
		BigDecimal custoMN = parcelas.getCustoAquisicaoProporcionalOrigemNacionalRealTotal().getConteudo();
		BigDecimal tornaMN = parcelas.getCustoAquisicaoTornaProporcionalOrigemNacionalRealTotal().getConteudo();
		BigDecimal custoME = parcelas.getCustoAquisicaoProporcionalOrigemMEDolarTotal().getConteudo();
		BigDecimal tornaME = parcelas.getCustoAquisicaoTornaProporcionalOrigemMEDolarTotal().getConteudo();
		// With a swap involving torna, the torna costs replace the acquisition costs as the base
		// of the gain.
		f.calcularExterior(recebido, corretagem, BigDecimal.ZERO, custoMN, custoME, torna ? tornaMN : custoMN,
				torna ? tornaME : custoME, pctMN, pctME);
		// With no national-origin share, that gain is zero rather than minus the cost.
		BigDecimal ganhoMN = pctMN.signum() == 0 ? BigDecimal.ZERO : liquidoMNReal.subtract(torna ? tornaMN : custoMN);
		f.getValorLiquidoAlienacaoOrigemNacionalReal().setConteudo(liquidoMNReal);
		f.getGanhoCapital1OrigemNacionalReal().setConteudo(ganhoMN);
		f.getGanhoCapital1OrigemMEReal().setConteudo(ganhoMEReal);
		f.getCustoAquisicaoTornaOrigemMNReal().setConteudo(tornaMN);
		f.getCustoAquisicaoTornaOrigemMEDolar().setConteudo(tornaME);
		// Each percentage array must have at least three entries (Lei nº 7.713, FR1, FR2), in that
		// order.
		f.getCadeiaOrigemMN().aplicar(ganhoMN, percentuaisMN[0], percentuaisMN[1], percentuaisMN[2], enqFinal, finalMN);
		f.getCadeiaOrigemME().aplicar(ganhoMEReal, percentuaisME[0], percentuaisME[1], percentuaisME[2], enqFinal, finalME);
		// The total is the sum of the Resultado 5 gains of both origins.
		f.getGanhoCapitalTotalExterior().setConteudo(
				f.getGanhoCapital5OrigemMNReal().getConteudo().add(f.getGanhoCapital5OrigemMEReal().getConteudo()));
	}

	/**
	 * O ajuste da última parcela (bem no exterior a prazo, última parcela recebida): o imposto da
	 * operação inteira, menos o devido nas parcelas anteriores, dá o devido na última; senão, zera.
	 */
	protected void calcularAjuste(boolean exterior) {
		ColecaoParcelaAlienacaoBem parcelas = getColecaoParcelaAlienacao();
		// In any other case the adjustment is zeroed, so values from an earlier state do not
		// linger.
		if (exterior && isAlienacaoAPrazo() && isUltimaParcelaRecebida()) {
			BigDecimal devidoAnteriores = BigDecimal.ZERO;
			for (ParcelaAlienacaoBem p : parcelas.itens()) {
				// This sum is taken before the last installment's tax is overwritten below. The
				// last installment is left out of it.
				if (!p.isUltimaParcela()) {
					devidoAnteriores = devidoAnteriores.add(p.getImpostoDevido2().getConteudo());
				}
			}
			BigDecimal ganhoTotal = getApuracaoFinal().getGanhoCapitalTotalExterior().getConteudo();
			getAjuste().calcular(ganhoTotal, obterAliquotaMedia(ganhoTotal), obterImpostoExteriorCompensavel(),
					devidoAnteriores, parcelas.getImpostoPagoTotal().getConteudo());
			for (ParcelaAlienacaoBem p : parcelas.itens()) {
				if (p.isUltimaParcela()) {
					// Only the last installment's tax due in Brazil is replaced by the adjustment
					// balance.
					p.getImpostoDevido2().setConteudo(getAjuste().getSaldoImpostoDevidoNoBrasil());
				}
			}
			// Totals are redone after the overwrite so that they include the balance.
			parcelas.recalcularTotais();
		} else {
			getAjuste().zerar();
		}
	}

	/**
	 * O que a alienação leva à declaração do ano-calendário: à vista, a operação inteira se ocorreu
	 * no ano, com os isentos e tributáveis dados; a prazo, as parcelas recebidas no ano, cujas
	 * reduções são isentas e cujo ganho que resta (Resultado 5) é tributável.
	 */
	protected void calcularConsolidacao(boolean exterior, BigDecimal isentosAVista, BigDecimal tributaveisAVista) {
		BigDecimal alienacao = BigDecimal.ZERO;
		BigDecimal isentos = BigDecimal.ZERO;
		BigDecimal tributaveis = BigDecimal.ZERO;
		BigDecimal devido = BigDecimal.ZERO;
		BigDecimal pagoExterior = BigDecimal.ZERO;
		BigDecimal devidoBrasil = BigDecimal.ZERO;
		BigDecimal pago = BigDecimal.ZERO;
		if (isAlienacaoAVista()) {
			// An à vista alienation from another year contributes zero to every total.
			if (isDoAnoCalendario(getDataAlienacao())) {
				alienacao = obterValorAlienacaoReais();
				isentos = isentosAVista;
				tributaveis = tributaveisAVista;
				CalculoImposto c = getCalculoImposto();
				devido = c.getImpostoDevido().getConteudo();
				pagoExterior = c.getImpostoPagoExterior().getConteudo();
				devidoBrasil = c.getImpostoDevido2().getConteudo();
				pago = c.getImpostoPago().getConteudo();
			}
		} else if (isAlienacaoAPrazo()) {
			for (ParcelaAlienacaoBem p : getColecaoParcelaAlienacao().itens()) {
				// Installments received in other years, or with invalid dates, are skipped.
				if (!isDoAnoCalendario(p.getDataRecebimento())) {
					continue;
				}
				if (exterior) {
					alienacao = alienacao.add(mult(p.getValorRecebidoDolar().getConteudo(), p.getCotacaoDolar().getConteudo()));
					isentos = isentos.add(p.getCadeiaMN().somaReducoes()).add(p.getCadeiaME().somaReducoes());
					// Each installment's gain is floored at zero, so a loss in one installment
					// does not offset another's gain.
					tributaveis = tributaveis.add(positivo(p.getGanhoCapital5ProporcionalTotalReal().getConteudo()));
				} else {
					alienacao = alienacao.add(p.getValorRecebido().getConteudo());
					isentos = isentos.add(p.getCadeia().somaReducoes());
					tributaveis = tributaveis.add(positivo(p.getGanhoCapital5Proporcional().getConteudo()));
				}
				devido = devido.add(p.getImpostoDevido().getConteudo());
				pagoExterior = pagoExterior.add(p.getImpostoPagoExterior().getConteudo());
				devidoBrasil = devidoBrasil.add(p.getImpostoDevido2().getConteudo());
				pago = pago.add(p.getImpostoPago().getConteudo());
			}
		}
		// If the a prazo answer is empty, everything stays zero.
		getConsolidacao().atribuir(alienacao, isentos, tributaveis, devido, pagoExterior, devidoBrasil, pago);
	}

	public Valor getCotacaoDolarDataAlienacao() {
		return cotacaoDolarDataAlienacao;
	}

	public Valor getValorAlienacaoDolar() {
		return valorAlienacaoDolar;
	}

	public Valor getValorCorretagemDolar() {
		return valorCorretagemDolar;
	}

	public Valor getValorAlienacaoReal() {
		return valorAlienacaoReal;
	}

	public Valor getValorCorretagemReal() {
		return valorCorretagemReal;
	}

	public Valor getValorImpostoExteriorReal() {
		return valorImpostoExteriorReal;
	}

	public Codigo getPaisAcordo() {
		return paisAcordo;
	}

	public ApuracaoFinal getApuracaoFinal() {
		return apuracaoFinal;
	}

	public Ajuste getAjuste() {
		return ajuste;
	}
}
