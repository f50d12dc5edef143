/*
 * Keeps the fields of a real-estate gain calculation as three parallel groups (Brazil,
 * national-currency origin, foreign-currency origin), each wired into a CadeiaReducoes that writes
 * Resultados 2 to 5 and the six reduction percentages and values straight into them. Callers run
 * aplicarPorPartes or aplicar on a chain, then read the results through the getters here, because
 * the chains and the getters share the same Valor objects. registrarPartes then copies each
 * chain's per-part detail into the installment collection, and zerarExterior resets the two
 * foreign groups together with the exterior totals.
 */
package serpro.ppgd.irpf.gcap.apuracao;

import java.math.BigDecimal;
import java.util.List;

import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes.ReducaoParte;
import serpro.ppgd.negocio.Valor;

/**
 * Apuração do ganho de capital na alienação de imóvel: o Resultado 1 (como em toda apuração) e as
 * reduções até o Resultado 5, numa sequência para o bem no Brasil (em reais) e uma para cada origem
 * dos rendimentos do bem no exterior (moeda nacional, moeda estrangeira, ambas convertidas em
 * reais). Quando o custo foi desdobrado, as reduções por data de cada parcela ficam em
 * getParcelasCustoAquisicao(). Todos os campos são calculados pela alienação.
 */
public class ApuracaoBemImovel extends Apuracao {

	/**
	 * Resultados 2 to 5 of the Brazil chain: CadeiaReducoes overwrites them on every run, so
	 * values set here by hand do not survive the next calculation.
	 */
	private final Valor ganhoCapital2 = new Valor(this, "Ganho de Capital 2");
	private final Valor ganhoCapital3 = new Valor(this, "Ganho de Capital 3");
	private final Valor ganhoCapital4 = new Valor(this, "Ganho de Capital 4");
	private final Valor ganhoCapital5 = new Valor(this, "Ganho de Capital 5");
	private final Valor percentualReducaoLei7713 = new Valor(this, "Percentual de Redução Lei 7.713", 4);
	private final Valor valorReducaoLei7713 = new Valor(this, "Valor de Redução Lei 7.713");
	private final Valor percentualReducaoLei11196FR1 = new Valor(this, "Percentual de Redução Lei 11.196 FR1", 4);
	private final Valor valorReducaoLei11196FR1 = new Valor(this, "Valor de Redução Lei 11.196 FR1");
	private final Valor percentualReducaoLei11196FR2 = new Valor(this, "Percentual de Redução Lei 11.196 FR2", 4);
	private final Valor valorReducaoLei11196FR2 = new Valor(this, "Valor de Redução Lei 11.196 FR2");
	private final Valor percentualReducaoAplicacaoOutroImovel = new Valor(this, "Percentual de Redução Aplicação em Outro Imóvel", 4);
	private final Valor valorReducaoAplicacaoOutroImovel = new Valor(this, "Valor de Redução Aplicação em Outro Imóvel");
	private final Valor percentualReducaoUnicoImovel = new Valor(this, "Percentual de Redução Único Imóvel", 4);
	private final Valor valorReducaoUnicoImovel = new Valor(this, "Valor de Redução Único Imóvel");
	private final Valor percentualReducaoBemPequenoValor = new Valor(this, "Percentual de Redução Bem de Pequeno Valor", 4);
	private final Valor valorReducaoBemPequenoValor = new Valor(this, "Valor de Redução Bem de Pequeno Valor");
	/**
	 * National-currency origin group, filled by cadeiaOrigemMN from the base class's
	 * national-origin Resultado 1, all in reais.
	 */
	private final Valor ganhoCapital2OrigemMNReal = new Valor(this, "Ganho de Capital 2 Origem MN");
	private final Valor ganhoCapital3OrigemMNReal = new Valor(this, "Ganho de Capital 3 Origem MN");
	private final Valor ganhoCapital4OrigemMNReal = new Valor(this, "Ganho de Capital 4 Origem MN");
	private final Valor ganhoCapital5OrigemMNReal = new Valor(this, "Ganho de Capital 5 Origem MN");
	private final Valor percentualReducaoLei7713OrigemMN = new Valor(this, "Percentual de Redução Lei 7.713 Origem MN", 4);
	private final Valor valorReducaoLei7713OrigemMN = new Valor(this, "Valor de Redução Lei 7.713 Origem MN");
	private final Valor percentualReducaoLei11196FR1OrigemMN = new Valor(this, "Percentual de Redução Lei 11.196 FR1 Origem MN", 4);
	private final Valor valorReducaoLei11196FR1OrigemMN = new Valor(this, "Valor de Redução Lei 11.196 FR1 Origem MN");
	private final Valor percentualReducaoLei11196FR2OrigemMN = new Valor(this, "Percentual de Redução Lei 11.196 FR2 Origem MN", 4);
	private final Valor valorReducaoLei11196FR2OrigemMN = new Valor(this, "Valor de Redução Lei 11.196 FR2 Origem MN");
	private final Valor percentualReducaoAplicacaoOutroImovelOrigemMN = new Valor(this, "Percentual de Redução Aplicação em Outro Imóvel Origem MN", 4);
	private final Valor valorReducaoAplicacaoOutroImovelOrigemMN = new Valor(this, "Valor de Redução Aplicação em Outro Imóvel Origem MN");
	private final Valor percentualReducaoUnicoImovelOrigemMN = new Valor(this, "Percentual de Redução Único Imóvel Origem MN", 4);
	private final Valor valorReducaoUnicoImovelOrigemMN = new Valor(this, "Valor de Redução Único Imóvel Origem MN");
	private final Valor percentualReducaoBemPequenoValorOrigemMN = new Valor(this, "Percentual de Redução Bem de Pequeno Valor Origem MN", 4);
	private final Valor valorReducaoBemPequenoValorOrigemMN = new Valor(this, "Valor de Redução Bem de Pequeno Valor Origem MN");
	/**
	 * Foreign-currency origin group, filled by cadeiaOrigemME from the base class's foreign-origin
	 * Resultado 1 converted to reais.
	 */
	private final Valor ganhoCapital2OrigemMEReal = new Valor(this, "Ganho de Capital 2 Origem ME");
	private final Valor ganhoCapital3OrigemMEReal = new Valor(this, "Ganho de Capital 3 Origem ME");
	private final Valor ganhoCapital4OrigemMEReal = new Valor(this, "Ganho de Capital 4 Origem ME");
	private final Valor ganhoCapital5OrigemMEReal = new Valor(this, "Ganho de Capital 5 Origem ME");
	private final Valor percentualReducaoLei7713OrigemME = new Valor(this, "Percentual de Redução Lei 7.713 Origem ME", 4);
	private final Valor valorReducaoLei7713OrigemME = new Valor(this, "Valor de Redução Lei 7.713 Origem ME");
	private final Valor percentualReducaoLei11196FR1OrigemME = new Valor(this, "Percentual de Redução Lei 11.196 FR1 Origem ME", 4);
	private final Valor valorReducaoLei11196FR1OrigemME = new Valor(this, "Valor de Redução Lei 11.196 FR1 Origem ME");
	private final Valor percentualReducaoLei11196FR2OrigemME = new Valor(this, "Percentual de Redução Lei 11.196 FR2 Origem ME", 4);
	private final Valor valorReducaoLei11196FR2OrigemME = new Valor(this, "Valor de Redução Lei 11.196 FR2 Origem ME");
	private final Valor percentualReducaoAplicacaoOutroImovelOrigemME = new Valor(this, "Percentual de Redução Aplicação em Outro Imóvel Origem ME", 4);
	private final Valor valorReducaoAplicacaoOutroImovelOrigemME = new Valor(this, "Valor de Redução Aplicação em Outro Imóvel Origem ME");
	private final Valor percentualReducaoUnicoImovelOrigemME = new Valor(this, "Percentual de Redução Único Imóvel Origem ME", 4);
	private final Valor valorReducaoUnicoImovelOrigemME = new Valor(this, "Valor de Redução Único Imóvel Origem ME");
	private final Valor percentualReducaoBemPequenoValorOrigemME = new Valor(this, "Percentual de Redução Bem de Pequeno Valor Origem ME", 4);
	private final Valor valorReducaoBemPequenoValorOrigemME = new Valor(this, "Valor de Redução Bem de Pequeno Valor Origem ME");
	/**
	 * zerarExterior zeroes the MN and ME torna costs below but leaves this one unchanged.
	 */
	private final Valor custoAquisicaoTorna = new Valor(this, "Custo de Aquisição da Torna");
	private final Valor custoAquisicaoTornaOrigemMNReal = new Valor(this, "Custo da Torna Origem MN Real");
	private final Valor custoAquisicaoTornaOrigemMEDolar = new Valor(this, "Custo da Torna Origem ME Dólar");
	private final Valor ganhoCapitalTotalExterior = new Valor(this, "Ganho de Capital Total Exterior");

	/**
	 * registrarPartes sizes this collection to the number of cost parts, with one item per part in
	 * the chain's order.
	 */
	private final ColecaoParcelaApuracaoCustoAquisicao parcelasCustoAquisicao = new ColecaoParcelaApuracaoCustoAquisicao();

	/**
	 * These chains must stay declared after the Valor fields: Java runs field initializers in
	 * textual order, so moving them up would pass null references. The superclass is already built
	 * here, so getGanhoCapital1() is available. transient keeps the chains out of Java
	 * serialization; they hold only references to the fields above.
	 */
	private final transient CadeiaReducoes cadeiaBrasil = new CadeiaReducoes(getGanhoCapital1(), percentualReducaoLei7713, valorReducaoLei7713, ganhoCapital2, percentualReducaoLei11196FR1, valorReducaoLei11196FR1, ganhoCapital3, percentualReducaoLei11196FR2, valorReducaoLei11196FR2, ganhoCapital4, percentualReducaoAplicacaoOutroImovel, valorReducaoAplicacaoOutroImovel, percentualReducaoUnicoImovel, valorReducaoUnicoImovel, percentualReducaoBemPequenoValor, valorReducaoBemPequenoValor, ganhoCapital5);
	/**
	 * CadeiaReducoes assigns its seventeen arguments by position, so swapping two Valor arguments
	 * of the same type compiles but writes a result into the wrong field.
	 */
	private final transient CadeiaReducoes cadeiaOrigemMN = new CadeiaReducoes(getGanhoCapital1OrigemNacionalReal(), percentualReducaoLei7713OrigemMN, valorReducaoLei7713OrigemMN, ganhoCapital2OrigemMNReal, percentualReducaoLei11196FR1OrigemMN, valorReducaoLei11196FR1OrigemMN, ganhoCapital3OrigemMNReal, percentualReducaoLei11196FR2OrigemMN, valorReducaoLei11196FR2OrigemMN, ganhoCapital4OrigemMNReal, percentualReducaoAplicacaoOutroImovelOrigemMN, valorReducaoAplicacaoOutroImovelOrigemMN, percentualReducaoUnicoImovelOrigemMN, valorReducaoUnicoImovelOrigemMN, percentualReducaoBemPequenoValorOrigemMN, valorReducaoBemPequenoValorOrigemMN, ganhoCapital5OrigemMNReal);
	private final transient CadeiaReducoes cadeiaOrigemME = new CadeiaReducoes(getGanhoCapital1OrigemMEReal(), percentualReducaoLei7713OrigemME, valorReducaoLei7713OrigemME, ganhoCapital2OrigemMEReal, percentualReducaoLei11196FR1OrigemME, valorReducaoLei11196FR1OrigemME, ganhoCapital3OrigemMEReal, percentualReducaoLei11196FR2OrigemME, valorReducaoLei11196FR2OrigemME, ganhoCapital4OrigemMEReal, percentualReducaoAplicacaoOutroImovelOrigemME, valorReducaoAplicacaoOutroImovelOrigemME, percentualReducaoUnicoImovelOrigemME, valorReducaoUnicoImovelOrigemME, percentualReducaoBemPequenoValorOrigemME, valorReducaoBemPequenoValorOrigemME, ganhoCapital5OrigemMEReal);

	public ApuracaoBemImovel() {
		// Runs after every field initializer, so all Valor fields of this class exist when it is
		// called.
		marcarCalculados();
	}

	/** A sequência de reduções do bem no Brasil (em reais). */
	public CadeiaReducoes getCadeiaBrasil() {
		// The chain writes into this object's own fields, so a run on it updates what
		// getGanhoCapital2() to getGanhoCapital5() and the reduction getters return.
		return cadeiaBrasil;
	}

	/** A sequência de reduções da parte de origem em moeda nacional (em reais). */
	public CadeiaReducoes getCadeiaOrigemMN() {
		return cadeiaOrigemMN;
	}

	/** A sequência de reduções da parte de origem em moeda estrangeira (em reais). */
	public CadeiaReducoes getCadeiaOrigemME() {
		return cadeiaOrigemME;
	}

	/**
	 * Grava nas parcelas da apuração o detalhe das reduções por parte do custo: a parte (%) de cada
	 * parcela em cada origem e o ganho que lhe cabe. As listas podem ser nulas (origem ausente).
	 */
	public void registrarPartes(List<ReducaoParte> brasil, List<ReducaoParte> origemMN, List<ReducaoParte> origemME) {
		// The first non-null list, checked in the order Brazil, MN, ME, supplies the part count,
		// the dates and the three percentages. For example, with brasil null and origemMN holding
		// 2 parts, n is 2 and dates come from origemMN. In aplicarPorPartes these percentages
		// depend only on the part date, the alienation date and the reducoesImovel flag, so lists
		// built from the same parts agree on them.
		List<ReducaoParte> ref = brasil != null ? brasil : origemMN != null ? origemMN : origemME;
		// With all three lists null, n is 0, the collection is sized to 0 and the loop does not
		// run.
		int n = ref == null ? 0 : ref.size();
		// The loop reads itens().get(i) for each i below n, so the collection must hold at least n
		// items once this call returns.
		parcelasCustoAquisicao.ajustarTamanho(n);
		// Every non-null list must have at least n entries, in the same order, or get(i) throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < n; i++) {
			ParcelaApuracaoCustoAquisicao p = parcelasCustoAquisicao.itens().get(i);
			ReducaoParte r = ref.get(i);
			p.getData().setConteudo(r.getData());
			p.getPercentualReducaoLei7713().setConteudo(r.getPercentualLei7713());
			p.getPercentualReducaoLei11196FR1().setConteudo(r.getPercentualFR1());
			p.getPercentualReducaoLei11196FR2().setConteudo(r.getPercentualFR2());
			// Each origin keeps its own cost share and reducible amount from its own list: Brazil
			// to the plain fields, MN to the Real and OrigemMN fields, ME to the Dolar and
			// OrigemME fields. An absent list stores zero.
			p.getPercentualCustoTotal().setConteudo(brasil != null ? brasil.get(i).getPercentualCusto() : BigDecimal.ZERO);
			p.getValorPassivelReducao().setConteudo(brasil != null ? brasil.get(i).getValorPassivel() : BigDecimal.ZERO);
			p.getPercentualCustoTotalReal().setConteudo(origemMN != null ? origemMN.get(i).getPercentualCusto() : BigDecimal.ZERO);
			p.getValorPassivelReducaoOrigemMN().setConteudo(origemMN != null ? origemMN.get(i).getValorPassivel() : BigDecimal.ZERO);
			p.getPercentualCustoTotalDolar().setConteudo(origemME != null ? origemME.get(i).getPercentualCusto() : BigDecimal.ZERO);
			p.getValorPassivelReducaoOrigemME().setConteudo(origemME != null ? origemME.get(i).getValorPassivel() : BigDecimal.ZERO);
		}
	}

	/** Zera a apuração do exterior: os valores, os custos da torna, as duas sequências e o ganho total. */
	public void zerarExterior() {
		// Passes zero for each of the base calculation's nine exterior arguments before the chains
		// are reset.
		calcularExterior(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
				BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
		custoAquisicaoTornaOrigemMNReal.setConteudo(BigDecimal.ZERO);
		custoAquisicaoTornaOrigemMEDolar.setConteudo(BigDecimal.ZERO);
		// aplicar writes zero into the chain's Resultado 1 and percentages. Because zero is not
		// positive, zerarReducoes then sets Resultados 2 to 5 to that zero and every reduction
		// value to zero, returning before the enquadramento is used.
		cadeiaOrigemMN.aplicar(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
				CadeiaReducoes.ENQUADRAMENTO_NENHUM, BigDecimal.ZERO);
		cadeiaOrigemME.aplicar(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
				CadeiaReducoes.ENQUADRAMENTO_NENHUM, BigDecimal.ZERO);
		// Set last, so the exterior total is zero even if earlier steps touched it.
		ganhoCapitalTotalExterior.setConteudo(BigDecimal.ZERO);
	}

	/**
	 * Holds whatever the last registrarPartes call wrote, so it can be empty when there were no
	 * parts.
	 */
	public ColecaoParcelaApuracaoCustoAquisicao getParcelasCustoAquisicao() {
		return parcelasCustoAquisicao;
	}

	/**
	 * Resultado 1 minus the Lei 7.713 reduction. If that reduction comes to 100 on a Resultado 1
	 * of 1000, this holds 900, and FR1 is then taken from 900.
	 */
	public Valor getGanhoCapital2() {
		return ganhoCapital2;
	}

	public Valor getGanhoCapital3() {
		return ganhoCapital3;
	}

	public Valor getGanhoCapital4() {
		return ganhoCapital4;
	}

	/**
	 * Resultado 4 minus the final reduction. When Resultado 1 is not positive, this and Resultados
	 * 2 to 4 all repeat Resultado 1.
	 */
	public Valor getGanhoCapital5() {
		return ganhoCapital5;
	}

	/**
	 * With a single cost part this is that part's percentage. With several parts it is the
	 * effective rate, the summed reduction over the whole Resultado 1.
	 */
	public Valor getPercentualReducaoLei7713() {
		return percentualReducaoLei7713;
	}

	public Valor getValorReducaoLei7713() {
		return valorReducaoLei7713;
	}

	/**
	 * With several parts this is the summed FR1 reduction as a percentage of Resultado 2, not of
	 * Resultado 1.
	 */
	public Valor getPercentualReducaoLei11196FR1() {
		return percentualReducaoLei11196FR1;
	}

	public Valor getValorReducaoLei11196FR1() {
		return valorReducaoLei11196FR1;
	}

	/**
	 * With several parts this is the summed FR2 reduction as a percentage of Resultado 3.
	 */
	public Valor getPercentualReducaoLei11196FR2() {
		return percentualReducaoLei11196FR2;
	}

	public Valor getValorReducaoLei11196FR2() {
		return valorReducaoLei11196FR2;
	}

	/**
	 * aplicarFinal zeroes all three final-reduction pairs and then fills only one of them.
	 * ENQUADRAMENTO_NENHUM falls into the else branch and writes a zero percentage and zero value
	 * here.
	 */
	public Valor getPercentualReducaoAplicacaoOutroImovel() {
		return percentualReducaoAplicacaoOutroImovel;
	}

	public Valor getValorReducaoAplicacaoOutroImovel() {
		return valorReducaoAplicacaoOutroImovel;
	}

	/**
	 * Non-zero only when the chain ran with ENQUADRAMENTO_UNICO_IMOVEL and a positive Resultado 4.
	 */
	public Valor getPercentualReducaoUnicoImovel() {
		return percentualReducaoUnicoImovel;
	}

	public Valor getValorReducaoUnicoImovel() {
		return valorReducaoUnicoImovel;
	}

	/**
	 * Non-zero only when the chain ran with ENQUADRAMENTO_BEM_PEQUENO_VALOR and a positive
	 * Resultado 4.
	 */
	public Valor getPercentualReducaoBemPequenoValor() {
		return percentualReducaoBemPequenoValor;
	}

	public Valor getValorReducaoBemPequenoValor() {
		return valorReducaoBemPequenoValor;
	}

	/**
	 * Written only by cadeiaOrigemMN, so zerarExterior leaves it at zero.
	 */
	public Valor getGanhoCapital2OrigemMNReal() {
		return ganhoCapital2OrigemMNReal;
	}

	public Valor getGanhoCapital3OrigemMNReal() {
		return ganhoCapital3OrigemMNReal;
	}

	public Valor getGanhoCapital4OrigemMNReal() {
		return ganhoCapital4OrigemMNReal;
	}

	/**
	 * Final MN result in reais, after the single final reduction chosen by the enquadramento.
	 */
	public Valor getGanhoCapital5OrigemMNReal() {
		return ganhoCapital5OrigemMNReal;
	}

	public Valor getPercentualReducaoLei7713OrigemMN() {
		return percentualReducaoLei7713OrigemMN;
	}

	public Valor getValorReducaoLei7713OrigemMN() {
		return valorReducaoLei7713OrigemMN;
	}

	public Valor getPercentualReducaoLei11196FR1OrigemMN() {
		return percentualReducaoLei11196FR1OrigemMN;
	}

	public Valor getValorReducaoLei11196FR1OrigemMN() {
		return valorReducaoLei11196FR1OrigemMN;
	}

	public Valor getPercentualReducaoLei11196FR2OrigemMN() {
		return percentualReducaoLei11196FR2OrigemMN;
	}

	public Valor getValorReducaoLei11196FR2OrigemMN() {
		return valorReducaoLei11196FR2OrigemMN;
	}

	public Valor getPercentualReducaoAplicacaoOutroImovelOrigemMN() {
		return percentualReducaoAplicacaoOutroImovelOrigemMN;
	}

	public Valor getValorReducaoAplicacaoOutroImovelOrigemMN() {
		return valorReducaoAplicacaoOutroImovelOrigemMN;
	}

	public Valor getPercentualReducaoUnicoImovelOrigemMN() {
		return percentualReducaoUnicoImovelOrigemMN;
	}

	public Valor getValorReducaoUnicoImovelOrigemMN() {
		return valorReducaoUnicoImovelOrigemMN;
	}

	public Valor getPercentualReducaoBemPequenoValorOrigemMN() {
		return percentualReducaoBemPequenoValorOrigemMN;
	}

	public Valor getValorReducaoBemPequenoValorOrigemMN() {
		return valorReducaoBemPequenoValorOrigemMN;
	}

	/**
	 * Written only by cadeiaOrigemME, in reais, so zerarExterior leaves it at zero.
	 */
	public Valor getGanhoCapital2OrigemMEReal() {
		return ganhoCapital2OrigemMEReal;
	}

	public Valor getGanhoCapital3OrigemMEReal() {
		return ganhoCapital3OrigemMEReal;
	}

	public Valor getGanhoCapital4OrigemMEReal() {
		return ganhoCapital4OrigemMEReal;
	}

	/**
	 * Final ME result in reais. With a non-positive ME Resultado 1 it equals that Resultado 1.
	 */
	public Valor getGanhoCapital5OrigemMEReal() {
		return ganhoCapital5OrigemMEReal;
	}

	public Valor getPercentualReducaoLei7713OrigemME() {
		return percentualReducaoLei7713OrigemME;
	}

	public Valor getValorReducaoLei7713OrigemME() {
		return valorReducaoLei7713OrigemME;
	}

	public Valor getPercentualReducaoLei11196FR1OrigemME() {
		return percentualReducaoLei11196FR1OrigemME;
	}

	public Valor getValorReducaoLei11196FR1OrigemME() {
		return valorReducaoLei11196FR1OrigemME;
	}

	public Valor getPercentualReducaoLei11196FR2OrigemME() {
		return percentualReducaoLei11196FR2OrigemME;
	}

	public Valor getValorReducaoLei11196FR2OrigemME() {
		return valorReducaoLei11196FR2OrigemME;
	}

	public Valor getPercentualReducaoAplicacaoOutroImovelOrigemME() {
		return percentualReducaoAplicacaoOutroImovelOrigemME;
	}

	public Valor getValorReducaoAplicacaoOutroImovelOrigemME() {
		return valorReducaoAplicacaoOutroImovelOrigemME;
	}

	public Valor getPercentualReducaoUnicoImovelOrigemME() {
		return percentualReducaoUnicoImovelOrigemME;
	}

	public Valor getValorReducaoUnicoImovelOrigemME() {
		return valorReducaoUnicoImovelOrigemME;
	}

	public Valor getPercentualReducaoBemPequenoValorOrigemME() {
		return percentualReducaoBemPequenoValorOrigemME;
	}

	public Valor getValorReducaoBemPequenoValorOrigemME() {
		return valorReducaoBemPequenoValorOrigemME;
	}

	public Valor getCustoAquisicaoTorna() {
		return custoAquisicaoTorna;
	}

	public Valor getCustoAquisicaoTornaOrigemMNReal() {
		return custoAquisicaoTornaOrigemMNReal;
	}

	/**
	 * Reset to zero by zerarExterior together with the MN torna cost.
	 */
	public Valor getCustoAquisicaoTornaOrigemMEDolar() {
		return custoAquisicaoTornaOrigemMEDolar;
	}

	/**
	 * Within this class only zerarExterior writes this total, setting it to zero.
	 */
	public Valor getGanhoCapitalTotalExterior() {
		return ganhoCapitalTotalExterior;
	}
}
