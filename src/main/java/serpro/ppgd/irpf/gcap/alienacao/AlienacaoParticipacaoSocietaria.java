package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.CEM;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.positivo;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.apuracao.Apuracao;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gcap.psocietarias.ColecaoParcelaAquisicaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.psocietarias.ParticipacaoSocietaria;
import serpro.ppgd.negocio.Logico;

/**
 * Alienação de participação societária (quotas ou ações fora de bolsa). O custo de aquisição é o
 * total da apuração do custo (quantidade alienada × custo médio ponderado, por espécie); o ganho é
 * o valor líquido menos esse custo, sem reduções. A única isenção é a de pequeno valor (respondido
 * que as alienações do mês não passaram do limite: R$ 20.000,00 para ações do mercado de balcão,
 * R$ 35.000,00 para as demais), que nas parcelas aparece como a redução final de 100%. O cálculo é
 * refeito a cada mudança de dado: imposto à vista ou de cada parcela recebida e a consolidação do
 * ano.
 */
public class AlienacaoParticipacaoSocietaria extends Alienacao {

	/**
	 * The apuração and the installments are filled only by calcular(); the apuração always uses
	 * the same acquisition cost that each installment gets.
	 */
	private final ParticipacaoSocietaria participacaoSocietaria = new ParticipacaoSocietaria();
	private final ColecaoParcelaAquisicaoParticipacaoSocietaria colecaoParcelaAquisicaoParticipacaoSocietaria = new ColecaoParcelaAquisicaoParticipacaoSocietaria();
	private final Apuracao apuracao = new Apuracao();
	private final ColecaoParcelaAlienacao colecaoParcelaAlienacao = new ColecaoParcelaAlienacao();

	public AlienacaoParticipacaoSocietaria() {
		ativarRecalculo();
	}

	public ParticipacaoSocietaria getParticipacaoSocietaria() {
		return participacaoSocietaria;
	}

	public ColecaoParcelaAquisicaoParticipacaoSocietaria getColecaoParcelaAquisicaoParticipacaoSocietaria() {
		return colecaoParcelaAquisicaoParticipacaoSocietaria;
	}

	/** A apuração do ganho (no Brasil, em reais). */
	public Apuracao getApuracao() {
		return apuracao;
	}

	@Override
	public ColecaoParcelaAlienacao getColecaoParcelaAlienacao() {
		return colecaoParcelaAlienacao;
	}

	/** Isenta como de pequeno valor: respondido que as alienações do mês não passaram do limite. */
	public boolean isIsento() {
		return Logico.NAO.equals(getBemGrandeValor().naoFormatado());
	}

	/** O limite mensal de pequeno valor da espécie da participação. */
	public BigDecimal obterLimitePequenoValor() {
		return participacaoSocietaria.isAcoesMercadoBalcao() ? CalculosGCAP.LIMITE_BEM_PEQUENO_VALOR_ACOES
				: CalculosGCAP.LIMITE_BEM_PEQUENO_VALOR;
	}

	/** Há ganho a apurar (Resultado 1 positivo): os adquirentes devem ser identificados. */
	@Override
	public boolean isAdquirenteRequerido() {
		// Recalculates first, so the answer reflects the current data and not the result of an
		// earlier calculation.
		recalcular();
		return apuracao.getGanhoCapital1().getConteudo().signum() > 0;
	}

	/** O ganho tributável da operação inteira: nenhum quando isenta. */
	private BigDecimal obterGanhoTributavel() {
		// A loss counts as no taxable gain. When exempt, the whole gain leaves the tax base.
		return isIsento() ? BigDecimal.ZERO : positivo(apuracao.getGanhoCapital1().getConteudo());
	}

	@Override
	protected void calcular() {
		// Must come first: the total acquisition cost read on the next line is only current after
		// the acquisition installments are calculated.
		colecaoParcelaAquisicaoParticipacaoSocietaria.calcular();
		BigDecimal custo = colecaoParcelaAquisicaoParticipacaoSocietaria.getCustoAquisicaoTotal().getConteudo();
		apuracao.calcularBrasil(getValorAlienacao().getConteudo(), getCustoCorretagem().getConteudo(), custo, custo);
		// One rate, taken from the whole operation's taxable gain, is applied to every
		// installment. An installment is never taxed at a rate of its own gain.
		BigDecimal aliquota = obterAliquotaMedia(obterGanhoTributavel());
		if (isAlienacaoAVista()) {
			getCalculoImposto().calcular(obterGanhoTributavel(), aliquota, BigDecimal.ZERO);
		} else {
			// A prazo, tax arises only per installment; zeroing keeps old à vista figures out of
			// the form.
			getCalculoImposto().zerar();
		}
		// The exemption reaches installments through the reduction chain: only this enquadramento
		// applies the final CEM (100%) percentage.
		int enquadramento = isIsento() ? CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR : CadeiaReducoes.ENQUADRAMENTO_NENHUM;
		for (ParcelaAlienacao p : colecaoParcelaAlienacao.itens()) {
			// Participations have no torna and no law reductions, so those arguments are zero or
			// false.
			p.calcularBrasil(getValorAlienacao().getConteudo(), custo, BigDecimal.ZERO, false, BigDecimal.ZERO,
					BigDecimal.ZERO, BigDecimal.ZERO, enquadramento, CEM, aliquota);
		}
		// After the loop, because the totals sum the fields calcularBrasil has just set.
		colecaoParcelaAlienacao.recalcularTotais();
		// Last, because it reads the à vista tax and the installment results computed above.
		calcularConsolidacao();
	}

	/**
	 * O que a alienação leva à declaração do ano-calendário: à vista, a operação inteira se ocorreu
	 * no ano; a prazo, as parcelas recebidas no ano. O ganho isento vai para os rendimentos isentos;
	 * o tributável, para os de tributação exclusiva.
	 */
	private void calcularConsolidacao() {
		BigDecimal alienacao = BigDecimal.ZERO;
		BigDecimal isentos = BigDecimal.ZERO;
		BigDecimal tributaveis = BigDecimal.ZERO;
		BigDecimal devido = BigDecimal.ZERO;
		BigDecimal pago = BigDecimal.ZERO;
		if (isAlienacaoAVista()) {
			if (isDoAnoCalendario(getDataAlienacao())) {
				alienacao = getValorAlienacao().getConteudo();
				// Exactly one of isentos and tributaveis can be nonzero; a loss gives zero in
				// both.
				isentos = isIsento() ? positivo(apuracao.getGanhoCapital1().getConteudo()) : BigDecimal.ZERO;
				tributaveis = obterGanhoTributavel();
				devido = getCalculoImposto().getImpostoDevido().getConteudo();
				pago = getCalculoImposto().getImpostoPago().getConteudo();
			}
		} else if (isAlienacaoAPrazo()) {
			for (ParcelaAlienacao p : colecaoParcelaAlienacao.itens()) {
				if (isDoAnoCalendario(p.getDataRecebimento())) {
					alienacao = alienacao.add(p.getValorRecebido().getConteudo());
					// The exempt part of an installment is what its chain reduced.
					isentos = isentos.add(p.getCadeia().somaReducoes());
					tributaveis = tributaveis.add(positivo(p.getGanhoCapital5Proporcional().getConteudo()));
					devido = devido.add(p.getImpostoDevido().getConteudo());
					pago = pago.add(p.getImpostoPago().getConteudo());
				}
			}
		}
		getConsolidacao().atribuir(alienacao, isentos, tributaveis, devido, BigDecimal.ZERO, devido, pago);
	}
}
