package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.CEM;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.min;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.percentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.positivo;

import java.math.BigDecimal;
import java.util.List;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemImovel;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes.ReducaoParte;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gcap.bem.BemImovel;
import serpro.ppgd.negocio.Logico;

/**
 * Alienação de imóvel. O cálculo (refeito a cada mudança de dado) segue a apuração do ganho no
 * Brasil ou no exterior, com as reduções do ganho de imóvel (Lei nº 7.713, FR1 e FR2 por data de
 * aquisição, e a redução final pelo enquadramento: bem de pequeno valor, único imóvel ou aplicação
 * em outro imóvel residencial), o imposto à vista ou de cada parcela recebida, a apuração das
 * parcelas e o ajuste da última (exterior) e a consolidação do ano.
 */
public class AlienacaoBemImovel extends AlienacaoBem {

	/** Natureza permuta com recebimento de torna: o ganho é apurado só sobre a torna. */
	public static final int CODIGO_NATUREZA_PERMURTA_COM_RECEBIMENTO_DE_TORNA = 2;

	private final BemImovel bemImovel = new BemImovel();
	private final Perguntas perguntas = new Perguntas();
	private final ApuracaoBemImovel apuracao = new ApuracaoBemImovel();
	private final ColecaoParcelaAlienacaoBem colecaoParcelaAlienacao = new ColecaoParcelaAlienacaoBem();

	public AlienacaoBemImovel() {
		// Field initializers run before this body, so recalculation is switched on only once the
		// property, questions, assessment and instalments all exist.
		ativarRecalculo();
	}

	@Override
	public BemImovel getBem() {
		return bemImovel;
	}

	public BemImovel getBemImovel() {
		return bemImovel;
	}

	public Perguntas getPerguntas() {
		return perguntas;
	}

	@Override
	public ApuracaoBemImovel getApuracao() {
		return apuracao;
	}

	@Override
	public ColecaoParcelaAlienacaoBem getColecaoParcelaAlienacao() {
		return colecaoParcelaAlienacao;
	}

	public boolean isPermutaComTorna() {
		// Any other nature code counts as an exchange without a cash top-up, and the gain then
		// uses the full cost.
		return obterCodigoNatureza() == CODIGO_NATUREZA_PERMURTA_COM_RECEBIMENTO_DE_TORNA;
	}

	/** Isento como bem de pequeno valor: respondido que o valor do mês não passou do limite. */
	public boolean isIsentoPorPequenoValor() {
		return Logico.NAO.equals(getBemGrandeValor().naoFormatado());
	}

	/**
	 * Isento como único imóvel: não tem outro imóvel, não alienou outro nos últimos cinco anos e o
	 * valor de alienação não passa de R$ 440.000,00.
	 */
	public boolean isIsentoPorUnicoImovel() {
		BigDecimal valor = obterValorAlienacaoReais();
		// A zero or negative sale value never qualifies, and the limit itself still qualifies.
		return Logico.NAO.equals(perguntas.getPropriedadeOutroImovel().naoFormatado())
				&& Logico.NAO.equals(perguntas.getOutraAlienacao().naoFormatado()) && valor.signum() > 0
				&& valor.compareTo(CalculosGCAP.LIMITE_UNICO_IMOVEL) <= 0;
	}

	/**
	 * Na alienação a prazo com aplicação em outro imóvel, o prazo de 180 dias corre de cada
	 * recebimento: o valor aplicado é informado em cada parcela.
	 */
	public boolean criticarLei180Dias() {
		return isAlienacaoAPrazo() && perguntas.isAplicacaoOutroImovel() && getDataAlienacao().isValida();
	}

	/** True quando alguma parte do custo é de 1970 em diante (antes disso a redução é de 100%). */
	public boolean existeCustoAquisicaoPosterior1969() {
		return getAquisicao().existeCustoPosterior1969();
	}

	/** O enquadramento da redução final pelos dados da alienação (ver CadeiaReducoes). */
	public int obterEnquadramentoInicial() {
		return obterEnquadramento(isIsentoPorPequenoValor());
	}

	/**
	 * O enquadramento no recebimento da última parcela: se a pergunta de pequeno valor não foi
	 * respondida e cabia respondê-la por parcelas, o total recebido em reais decide.
	 */
	public int obterEnquadramentoFinal() {
		return obterEnquadramento(isIsentoPorPequenoValor() || isPequenoValorPelasParcelas());
	}

	private int obterEnquadramento(boolean pequenoValor) {
		// Order gives precedence: small value, then only property, then reinvestment, so a sale
		// meeting several rules gets the first.
		if (pequenoValor) {
			return CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		}
		if (isIsentoPorUnicoImovel()) {
			return CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL;
		}
		// Reinvestment counts only when the property is also residential.
		if (perguntas.isAplicacaoOutroImovel() && perguntas.isImovelResidencial()) {
			return CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL;
		}
		return CadeiaReducoes.ENQUADRAMENTO_NENHUM;
	}

	/**
	 * O percentual da redução final da operação: 100% para pequeno valor e único imóvel; na
	 * aplicação em outro imóvel, 100% ou, se parcial, o aplicado sobre o valor de alienação.
	 */
	public BigDecimal obterPercentualReducaoFinal(int enquadramento) {
		switch (enquadramento) {
		case CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR:
		case CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL:
			return CEM;
		case CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL:
			if (perguntas.isValorReaplicadoParcialmente()) {
				// Example: 300,000.00 reinvested of a 400,000.00 sale gives 75; reinvesting more
				// than the sale value is capped at 100.
				return min(CEM, percentual(perguntas.getValorAplicacao().getConteudo(), obterValorAlienacaoReais()));
			}
			return CEM;
		default:
			return BigDecimal.ZERO;
		}
	}

	/** O percentual final de uma parcela: com aplicação parcial informada por parcela, o aplicado sobre o recebido. */
	private BigDecimal obterPercentualFinalParcela(int enquadramento, BigDecimal aplicado, BigDecimal recebidoReais) {
		// Only with the 180-day rule per receipt (instalment sale, reinvestment, valid date) does
		// the instalment use its own applied amount; otherwise it takes the whole operation's
		// percentage.
		if (enquadramento == CadeiaReducoes.ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL && perguntas.isValorReaplicadoParcialmente()
				&& criticarLei180Dias()) {
			return min(CEM, percentual(aplicado, recebidoReais));
		}
		return obterPercentualReducaoFinal(enquadramento);
	}

	/**
	 * Há ganho a apurar (Resultado 1 positivo): os adquirentes devem ser identificados. Recalcula
	 * antes, porque quem pergunta pode ter sido avisado da mudança de um dado antes do cálculo.
	 */
	@Override
	public boolean isAdquirenteRequerido() {
		recalcular();
		if (bemImovel.isAdquiridoNoBrasil()) {
			return apuracao.getGanhoCapital1().getConteudo().signum() > 0;
		}
		// Abroad the gain is split by origin, so both origins' Result 1 are added before testing
		// the sign.
		return apuracao.getGanhoCapital1OrigemNacionalReal().getConteudo()
				.add(apuracao.getGanhoCapital1OrigemMEReal().getConteudo()).signum() > 0;
	}

	/** O ganho tributável da operação inteira (Resultado 5, somadas as origens no exterior). */
	public BigDecimal obterGanhoTributavel() {
		if (bemImovel.isAdquiridoNoBrasil()) {
			return apuracao.getGanhoCapital5().getConteudo();
		}
		return apuracao.getGanhoCapitalTotalExterior().getConteudo();
	}

	@Override
	protected void calcular() {
		Aquisicao aquisicao = getAquisicao();
		aquisicao.calcular();
		calcularValoresReais();
		int enquadramento = obterEnquadramentoInicial();
		BigDecimal pctFinal = obterPercentualReducaoFinal(enquadramento);
		if (bemImovel.isAdquiridoNoExterior()) {
			// The Brazil side is zeroed, chain included, so values from an earlier Brazil
			// calculation never reach the totals.
			apuracao.calcularBrasil(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
			apuracao.getCustoAquisicaoTorna().setConteudo(BigDecimal.ZERO);
			apuracao.getCadeiaBrasil().aplicar(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
					CadeiaReducoes.ENQUADRAMENTO_NENHUM, BigDecimal.ZERO);
			calcularApuracaoExterior(aquisicao, enquadramento, pctFinal);
		} else {
			// The foreign side is zeroed first, so switching the property's location leaves no
			// foreign gain behind.
			calcularApuracaoExterior(null, enquadramento, pctFinal);
			calcularApuracaoBrasil(aquisicao, enquadramento, pctFinal);
		}
		// Must come after the assessment, since the taxable gain is read from its Result 5.
		BigDecimal aliquota = obterAliquotaMedia(obterGanhoTributavel());
		if (isAlienacaoAVista()) {
			getCalculoImposto().calcular(obterGanhoTributavel(), aliquota,
					bemImovel.isAdquiridoNoExterior() ? obterImpostoExteriorCompensavel() : BigDecimal.ZERO);
		} else {
			getCalculoImposto().zerar();
		}
		calcularParcelas(aquisicao, aliquota);
		boolean exterior = bemImovel.isAdquiridoNoExterior();
		// The reductions reported are the sum of both origin chains abroad, or the Brazil chain; a
		// loss is reported as zero gain.
		calcularConsolidacao(exterior, exterior ? apuracao.getCadeiaOrigemMN().somaReducoes().add(
				apuracao.getCadeiaOrigemME().somaReducoes()) : apuracao.getCadeiaBrasil().somaReducoes(),
				positivo(obterGanhoTributavel()));
	}

	private void calcularApuracaoBrasil(Aquisicao aquisicao, int enquadramento, BigDecimal pctFinal) {
		boolean torna = isPermutaComTorna();
		BigDecimal custo = aquisicao.getCustoAquisicao().getConteudo();
		BigDecimal custoTorna = aquisicao.getCustoAquisicaoTorna().getConteudo();
		apuracao.calcularBrasil(getValorAlienacao().getConteudo(), getCustoCorretagem().getConteudo(), custo,
				torna ? custoTorna : custo);
		// Stored because the instalments read the top-up cost from the assessment; zero when there
		// is no top-up.
		apuracao.getCustoAquisicaoTorna().setConteudo(torna ? custoTorna : BigDecimal.ZERO);
		List<ReducaoParte> partes = apuracao.getCadeiaBrasil().aplicarPorPartes(apuracao.getGanhoCapital1().getConteudo(),
				aquisicao.obterPartesCusto(Aquisicao.CUSTO_REAIS), getDataAlienacao(), enquadramento, pctFinal, true);
		// Cost parts are kept only when there was a renovation; otherwise none are registered.
		apuracao.registrarPartes(aquisicao.houveReforma() ? partes : null, null, null);
	}

	/** Com aquisição nula, zera a apuração do exterior. */
	private void calcularApuracaoExterior(Aquisicao aquisicao, int enquadramento, BigDecimal pctFinal) {
		if (aquisicao == null) {
			apuracao.zerarExterior();
			return;
		}
		boolean torna = isPermutaComTorna();
		BigDecimal pctMN = aquisicao.getPercentualCustoAquisicaoOrigemNacional().getConteudo();
		BigDecimal pctME = aquisicao.getPercentualCustoAquisicaoOrigemME().getConteudo();
		// An origin with a zero share contributes no cost, even if a value was typed for it.
		BigDecimal custoMN = pctMN.signum() == 0 ? BigDecimal.ZERO : aquisicao.getCustoAquisicaoOrigemNacionalReal().getConteudo();
		BigDecimal custoME = pctME.signum() == 0 ? BigDecimal.ZERO : aquisicao.getCustoAquisicaoOrigemMEDolar().getConteudo();
		BigDecimal tornaMN = torna && pctMN.signum() != 0 ? aquisicao.obterCustoTornaOrigemMNReal() : BigDecimal.ZERO;
		BigDecimal tornaME = torna && pctME.signum() != 0 ? aquisicao.getCustoAquisicaoTornaOrigemMEDolar().getConteudo()
				: BigDecimal.ZERO;
		apuracao.calcularExterior(getValorAlienacaoDolar().getConteudo(), getValorCorretagemDolar().getConteudo(),
				getCotacaoDolarDataAlienacao().getConteudo(), custoMN, custoME, torna ? tornaMN : custoMN,
				torna ? tornaME : custoME, pctMN, pctME);
		// Stored so the instalment calculation reads the same top-up costs used here.
		apuracao.getCustoAquisicaoTornaOrigemMNReal().setConteudo(tornaMN);
		apuracao.getCustoAquisicaoTornaOrigemMEDolar().setConteudo(tornaME);
		List<ReducaoParte> partesMN = apuracao.getCadeiaOrigemMN().aplicarPorPartes(
				apuracao.getGanhoCapital1OrigemNacionalReal().getConteudo(),
				aquisicao.obterPartesCusto(Aquisicao.CUSTO_ORIGEM_MN), getDataAlienacao(), enquadramento, pctFinal, true);
		List<ReducaoParte> partesME = apuracao.getCadeiaOrigemME().aplicarPorPartes(
				apuracao.getGanhoCapital1OrigemMEReal().getConteudo(),
				aquisicao.obterPartesCusto(Aquisicao.CUSTO_ORIGEM_ME), getDataAlienacao(), enquadramento, pctFinal, true);
		// The foreign taxable gain is Result 5 of the domestic-currency origin plus that of the
		// foreign-currency origin, both in reais.
		apuracao.getGanhoCapitalTotalExterior().setConteudo(
				apuracao.getGanhoCapital5OrigemMNReal().getConteudo().add(apuracao.getGanhoCapital5OrigemMEReal().getConteudo()));
		// As on the Brazil side, parts are kept only after a renovation, and only for origins with
		// a nonzero share.
		if (aquisicao.houveReforma()) {
			apuracao.registrarPartes(null, pctMN.signum() != 0 ? partesMN : null, pctME.signum() != 0 ? partesME : null);
		} else {
			apuracao.registrarPartes(null, null, null);
		}
	}

	/** Os percentuais (Lei nº 7.713, FR1, FR2) de uma sequência da apuração. */
	private static BigDecimal[] percentuais(CadeiaReducoes cadeia) {
		return new BigDecimal[] { cadeia.getPercentualLei7713().getConteudo(), cadeia.getPercentualFR1().getConteudo(),
				cadeia.getPercentualFR2().getConteudo() };
	}

	/**
	 * As parcelas da alienação a prazo, os seus totais, a apuração das parcelas recebidas e o ajuste
	 * da última parcela (exterior).
	 */
	private void calcularParcelas(Aquisicao aquisicao, BigDecimal aliquota) {
		boolean torna = isPermutaComTorna();
		// Both enquadramentos are taken once, so every instalment but the last shares the initial
		// one.
		int enqInicial = obterEnquadramentoInicial();
		int enqFinal = obterEnquadramentoFinal();
		boolean exterior = bemImovel.isAdquiridoNoExterior();
		BigDecimal pctMN = aquisicao.getPercentualCustoAquisicaoOrigemNacional().getConteudo();
		BigDecimal pctME = aquisicao.getPercentualCustoAquisicaoOrigemME().getConteudo();
		for (ParcelaAlienacaoBem p : colecaoParcelaAlienacao.itens()) {
			int enq = p.isUltimaParcela() ? enqFinal : enqInicial;
			if (exterior) {
				// Each instalment converts at its own rate. Example: 10,000.00 dollars at 5.00
				// gives 50,000.00 reais.
				BigDecimal recebidoReais = mult(p.getValorRecebidoDolar().getConteudo(), p.getCotacaoDolar().getConteudo());
				BigDecimal finalMN = obterPercentualFinalParcela(enq, p.getValorInformadoReducaoAplicacaoOutroImovelMN()
						.getConteudo(), aplicaPercentual(recebidoReais, pctMN));
				BigDecimal finalME = obterPercentualFinalParcela(enq, p.getValorInformadoReducaoAplicacaoOutroImovelME()
						.getConteudo(), aplicaPercentual(recebidoReais, pctME));
				p.calcularExterior(getValorAlienacaoDolar().getConteudo(), apuracao.getCustoAquisicaoOrigemNacionalReal()
						.getConteudo(), apuracao.getCustoAquisicaoOrigemMEDolar().getConteudo(), apuracao
						.getCustoAquisicaoTornaOrigemMNReal().getConteudo(), apuracao.getCustoAquisicaoTornaOrigemMEDolar()
						.getConteudo(), torna, pctMN, pctME, percentuais(apuracao.getCadeiaOrigemMN()),
						percentuais(apuracao.getCadeiaOrigemME()), enq, finalMN, finalME, aliquota,
						obterImpostoExteriorCompensavel());
			} else {
				BigDecimal pctFinal = obterPercentualFinalParcela(enq, p.getValorInformadoReducaoAplicacaoOutroImovel()
						.getConteudo(), p.getValorRecebido().getConteudo());
				// Reads percentages the assessment chain has just set, so instalments must be
				// calculated after the assessment.
				BigDecimal[] pcts = percentuais(apuracao.getCadeiaBrasil());
				p.calcularBrasil(getValorAlienacao().getConteudo(), apuracao.getCustoAquisicao().getConteudo(), apuracao
						.getCustoAquisicaoTorna().getConteudo(), torna, pcts[0], pcts[1], pcts[2], enq, pctFinal, aliquota);
			}
		}
		// Totals are recomputed only after every instalment is updated.
		colecaoParcelaAlienacao.recalcularTotais();
		if (exterior && isAlienacaoAPrazo()) {
			// The final check uses the sum of all receipts and all applied amounts, each receipt
			// at its own rate.
			BigDecimal recebidoReais = somaRecebidoReais();
			calcularApuracaoFinal(torna, pctMN, pctME, enqFinal, percentuais(apuracao.getCadeiaOrigemMN()),
					percentuais(apuracao.getCadeiaOrigemME()),
					obterPercentualFinalParcela(enqFinal, somaAplicado(true), aplicaPercentual(recebidoReais, pctMN)),
					obterPercentualFinalParcela(enqFinal, somaAplicado(false), aplicaPercentual(recebidoReais, pctME)));
		} else {
			// For a cash sale or a Brazilian property the final foreign assessment is zeroed so
			// nothing stale remains.
			getApuracaoFinal().zerarExterior();
		}
		calcularAjuste(exterior);
	}

	private BigDecimal somaRecebidoReais() {
		BigDecimal soma = BigDecimal.ZERO;
		for (ParcelaAlienacaoBem p : colecaoParcelaAlienacao.itens()) {
			soma = soma.add(mult(p.getValorRecebidoDolar().getConteudo(), p.getCotacaoDolar().getConteudo()));
		}
		return soma;
	}

	private BigDecimal somaAplicado(boolean origemMN) {
		BigDecimal soma = BigDecimal.ZERO;
		for (ParcelaAlienacaoBem p : colecaoParcelaAlienacao.itens()) {
			soma = soma.add((origemMN ? p.getValorInformadoReducaoAplicacaoOutroImovelMN()
					: p.getValorInformadoReducaoAplicacaoOutroImovelME()).getConteudo());
		}
		return soma;
	}
}
