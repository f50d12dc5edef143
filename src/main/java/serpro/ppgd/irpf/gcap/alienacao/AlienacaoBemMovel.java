package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.CEM;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.positivo;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemMovel;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gcap.bem.BemMovel;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;

/**
 * Alienação de bem móvel ou direito. O ganho é o valor líquido menos o custo (Resultado 1), sem as
 * reduções do ganho de imóvel; no exterior, apurado por origem dos rendimentos. A única isenção é a
 * de bem de pequeno valor (respondido que as alienações do mês não passaram do limite), que nas
 * parcelas aparece como a redução final de 100%. O cálculo (refeito a cada mudança de dado) dá o
 * imposto à vista ou de cada parcela recebida, a apuração das parcelas e o ajuste da última
 * (exterior) e a consolidação do ano.
 */
public class AlienacaoBemMovel extends AlienacaoBem {

	/**
	 * Movable property has no Law 7.713, FR1 or FR2 reductions, so these three percentages are
	 * always zero.
	 */
	private static final BigDecimal[] SEM_REDUCOES = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };

	private final BemMovel bemMovel = new BemMovel();
	private final ApuracaoBemMovel apuracao = new ApuracaoBemMovel();
	private final ColecaoParcelaAlienacaoBem colecaoParcelaAlienacao = new ColecaoParcelaAlienacaoBem();

	public AlienacaoBemMovel() {
		ativarRecalculo();
	}

	@Override
	public BemMovel getBem() {
		return bemMovel;
	}

	public BemMovel getBemMovel() {
		return bemMovel;
	}

	@Override
	public ApuracaoBemMovel getApuracao() {
		return apuracao;
	}

	@Override
	public ColecaoParcelaAlienacaoBem getColecaoParcelaAlienacao() {
		return colecaoParcelaAlienacao;
	}

	/** Isento como bem de pequeno valor: respondido que as alienações do mês não passaram do limite. */
	public boolean isIsento() {
		return Logico.NAO.equals(getBemGrandeValor().naoFormatado());
	}

	/** O ganho de capital da operação inteira (Resultado 1; no exterior, as duas origens em reais). */
	public BigDecimal obterGanhoTotal() {
		// Recalculates first, so the loss forecast and the buyer check read current values.
		recalcular();
		return apuracao.getGanhoCapitalTotal().getConteudo();
	}

	/** Sem ganho na operação inteira (prejuízo previsto): não haverá imposto. */
	public boolean isPrevisaoPrejuizo() {
		return obterGanhoTotal().signum() <= 0;
	}

	/** Há ganho a apurar: os adquirentes devem ser identificados. */
	@Override
	public boolean isAdquirenteRequerido() {
		return obterGanhoTotal().signum() > 0;
	}

	/**
	 * O cálculo do imposto só pode ser feito com a natureza, a data de alienação, a forma (à vista
	 * ou a prazo) e o local do bem informados.
	 */
	public boolean podePreencherCalculo() {
		// Both location tests are needed because the location may not have been given yet.
		return !getNatureza().isVazio() && getDataAlienacao().isValida() && !getAlienacaoAPrazo().isVazio()
				&& (bemMovel.isAdquiridoNoBrasil() || bemMovel.isAdquiridoNoExterior());
	}

	/** O enquadramento pelos dados da alienação: bem de pequeno valor (isento) ou nenhum. */
	public int obterEnquadramentoInicial() {
		return isIsento() ? CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR : CadeiaReducoes.ENQUADRAMENTO_NENHUM;
	}

	/**
	 * O enquadramento no recebimento da última parcela: se a pergunta de pequeno valor não foi
	 * respondida e cabia respondê-la por parcelas, o total recebido em reais decide.
	 */
	public int obterEnquadramentoFinal() {
		// Only the last instalment can change the enquadramento; otherwise the initial one stands.
		return isPequenoValorPelasParcelas() ? CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR : obterEnquadramentoInicial();
	}

	/**
	 * O aviso de que o enquadramento mudou no recebimento da última parcela (o total recebido tornou
	 * a operação de pequeno valor); null quando não mudou ou a última parcela não foi recebida.
	 */
	public String obterMensagemMudancaEnquadramento() {
		if (!isUltimaParcelaRecebida() || obterEnquadramentoInicial() == obterEnquadramentoFinal()) {
			return null;
		}
		// When no text exists under the key, a fixed default message is used.
		return MensagemUtil.existeMensagem("mudancaEnquadramento") ? MensagemUtil.getMensagem("mudancaEnquadramento")
				: "O enquadramento da operação mudou no recebimento da última parcela.";
	}

	/** O ganho tributável da operação inteira: nenhum quando isenta. */
	private BigDecimal obterGanhoTributavel() {
		// A loss gives zero taxable gain rather than a negative amount.
		return isIsento() ? BigDecimal.ZERO : positivo(apuracao.getGanhoCapitalTotal().getConteudo());
	}

	@Override
	protected void calcular() {
		Aquisicao aquisicao = getAquisicao();
		aquisicao.calcular();
		calcularValoresReais();
		boolean exterior = bemMovel.isAdquiridoNoExterior();
		BigDecimal pctMN = aquisicao.getPercentualCustoAquisicaoOrigemNacional().getConteudo();
		BigDecimal pctME = aquisicao.getPercentualCustoAquisicaoOrigemME().getConteudo();
		BigDecimal custoMN = pctMN.signum() == 0 ? BigDecimal.ZERO : aquisicao.getCustoAquisicaoOrigemNacionalReal().getConteudo();
		BigDecimal custoME = pctME.signum() == 0 ? BigDecimal.ZERO : aquisicao.getCustoAquisicaoOrigemMEDolar().getConteudo();
		if (exterior) {
			// The unused side is zeroed so totalizing never mixes in values from the other
			// location.
			apuracao.calcularBrasil(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
			apuracao.calcularExterior(getValorAlienacaoDolar().getConteudo(), getValorCorretagemDolar().getConteudo(),
					getCotacaoDolarDataAlienacao().getConteudo(), custoMN, custoME, custoMN, custoME, pctMN, pctME);
		} else {
			apuracao.calcularExterior(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
					BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
			BigDecimal custo = aquisicao.getCustoAquisicao().getConteudo();
			apuracao.calcularBrasil(getValorAlienacao().getConteudo(), getCustoCorretagem().getConteudo(), custo, custo);
		}
		// Must come before the rate, since the taxable gain reads the total set here.
		apuracao.totalizar(exterior);

		BigDecimal aliquota = obterAliquotaMedia(obterGanhoTributavel());
		if (isAlienacaoAVista()) {
			getCalculoImposto().calcular(obterGanhoTributavel(), aliquota, exterior ? obterImpostoExteriorCompensavel()
					: BigDecimal.ZERO);
		} else {
			getCalculoImposto().zerar();
		}
		calcularParcelas(exterior, custoMN, custoME, pctMN, pctME, aliquota);
		// When exempt, the positive gain is reported as exempt and nothing is taxable; otherwise
		// nothing is exempt.
		calcularConsolidacao(exterior, isIsento() ? positivo(apuracao.getGanhoCapitalTotal().getConteudo()) : BigDecimal.ZERO,
				obterGanhoTributavel());
	}

	/**
	 * Cada parcela recebida: o custo proporcional ao recebido, o ganho da parcela (a redução final
	 * de 100% quando a operação é de pequeno valor) e o imposto pela alíquota média da operação; os
	 * totais; no exterior, a apuração das parcelas recebidas e o ajuste da última parcela.
	 */
	private void calcularParcelas(boolean exterior, BigDecimal custoMN, BigDecimal custoME, BigDecimal pctMN,
			BigDecimal pctME, BigDecimal aliquota) {
		int enqInicial = obterEnquadramentoInicial();
		int enqFinal = obterEnquadramentoFinal();
		BigDecimal custo = apuracao.getCustoAquisicao().getConteudo();
		for (ParcelaAlienacaoBem p : colecaoParcelaAlienacao.itens()) {
			int enq = p.isUltimaParcela() ? enqFinal : enqInicial;
			if (exterior) {
				// There is no top-up and there are no reductions; the final percentage is always
				// 100, since the only final reduction here is the small-value exemption.
				p.calcularExterior(getValorAlienacaoDolar().getConteudo(), custoMN, custoME, BigDecimal.ZERO, BigDecimal.ZERO,
						false, pctMN, pctME, SEM_REDUCOES, SEM_REDUCOES, enq, CEM, CEM, aliquota,
						obterImpostoExteriorCompensavel());
			} else {
				p.calcularBrasil(getValorAlienacao().getConteudo(), custo, BigDecimal.ZERO, false, BigDecimal.ZERO,
						BigDecimal.ZERO, BigDecimal.ZERO, enq, CEM, aliquota);
			}
		}
		colecaoParcelaAlienacao.recalcularTotais();
		if (exterior && isAlienacaoAPrazo()) {
			// Called with no top-up, zero reductions and 100 for both origins, matching the
			// instalments.
			calcularApuracaoFinal(false, pctMN, pctME, enqFinal, SEM_REDUCOES, SEM_REDUCOES, CEM, CEM);
		} else {
			getApuracaoFinal().zerarExterior();
		}
		calcularAjuste(exterior);
	}
}
