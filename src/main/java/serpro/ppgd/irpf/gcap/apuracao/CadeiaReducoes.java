package serpro.ppgd.irpf.gcap.apuracao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.percentual;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao.ParteCusto;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Valor;

/**
 * A sequência de reduções do ganho de capital de imóvel, sobre campos de um objeto do modelo:
 * Resultado 1 − redução da Lei nº 7.713 = Resultado 2 − FR1 = Resultado 3 − FR2 = Resultado 4 −
 * uma redução final (aplicação em outro imóvel, bem de pequeno valor ou único imóvel, pelo
 * enquadramento) = Resultado 5. Cada redução tem o seu percentual e o seu valor. Sem ganho
 * (Resultado 1 não positivo) não há redução e os resultados repetem o Resultado 1.
 */
public class CadeiaReducoes {

	/** Enquadramentos da redução final. */
	public static final int ENQUADRAMENTO_NENHUM = 0;
	public static final int ENQUADRAMENTO_BEM_PEQUENO_VALOR = 1;
	public static final int ENQUADRAMENTO_UNICO_IMOVEL = 2;
	/**
	 * aplicarFinal writes to the outro imóvel fields for this code, for NENHUM (at rate zero) and
	 * for any code not listed here.
	 */
	public static final int ENQUADRAMENTO_APLICACAO_OUTRO_IMOVEL = 3;

	private final Valor ganho1;
	private final Valor percentualLei7713;
	private final Valor valorLei7713;
	private final Valor ganho2;
	private final Valor percentualFR1;
	private final Valor valorFR1;
	private final Valor ganho3;
	private final Valor percentualFR2;
	private final Valor valorFR2;
	private final Valor ganho4;
	private final Valor percentualOutroImovel;
	private final Valor valorOutroImovel;
	private final Valor percentualUnicoImovel;
	private final Valor valorUnicoImovel;
	private final Valor percentualPequenoValor;
	private final Valor valorPequenoValor;
	private final Valor ganho5;

	/** Os campos, na ordem da sequência. */
	public CadeiaReducoes(Valor ganho1, Valor percentualLei7713, Valor valorLei7713, Valor ganho2, Valor percentualFR1,
			Valor valorFR1, Valor ganho3, Valor percentualFR2, Valor valorFR2, Valor ganho4, Valor percentualOutroImovel,
			Valor valorOutroImovel, Valor percentualUnicoImovel, Valor valorUnicoImovel, Valor percentualPequenoValor,
			Valor valorPequenoValor, Valor ganho5) {
		// The chain keeps references, not values: every run writes straight into the caller's
		// fields, so two chains must not share a field.
		this.ganho1 = ganho1;
		this.percentualLei7713 = percentualLei7713;
		this.valorLei7713 = valorLei7713;
		this.ganho2 = ganho2;
		this.percentualFR1 = percentualFR1;
		this.valorFR1 = valorFR1;
		this.ganho3 = ganho3;
		this.percentualFR2 = percentualFR2;
		this.valorFR2 = valorFR2;
		this.ganho4 = ganho4;
		this.percentualOutroImovel = percentualOutroImovel;
		this.valorOutroImovel = valorOutroImovel;
		this.percentualUnicoImovel = percentualUnicoImovel;
		this.valorUnicoImovel = valorUnicoImovel;
		this.percentualPequenoValor = percentualPequenoValor;
		this.valorPequenoValor = valorPequenoValor;
		this.ganho5 = ganho5;
	}

	/** Os valores passíveis de redução e os percentuais de uma parte do custo. */
	public static final class ReducaoParte {
		private final Data data;
		private final BigDecimal percentualCusto;
		private final BigDecimal valorPassivel;
		private final BigDecimal percentualLei7713;
		private final BigDecimal percentualFR1;
		private final BigDecimal percentualFR2;

		ReducaoParte(Data data, BigDecimal percentualCusto, BigDecimal valorPassivel, BigDecimal percentualLei7713,
				BigDecimal percentualFR1, BigDecimal percentualFR2) {
			this.data = data;
			this.percentualCusto = percentualCusto;
			this.valorPassivel = valorPassivel;
			this.percentualLei7713 = percentualLei7713;
			this.percentualFR1 = percentualFR1;
			this.percentualFR2 = percentualFR2;
		}

		public Data getData() {
			return data;
		}

		public BigDecimal getPercentualCusto() {
			return percentualCusto;
		}

		public BigDecimal getValorPassivel() {
			return valorPassivel;
		}

		public BigDecimal getPercentualLei7713() {
			return percentualLei7713;
		}

		public BigDecimal getPercentualFR1() {
			return percentualFR1;
		}

		public BigDecimal getPercentualFR2() {
			return percentualFR2;
		}
	}

	/**
	 * Aplica a sequência com as reduções por data de aquisição: o ganho divide-se entre as partes do
	 * custo pela parte (%) de cada uma; cada parte tem os percentuais da Lei nº 7.713, do FR1 e do
	 * FR2 pela sua data e a data de alienação, aplicados um após o outro sobre o que resta dela. Os
	 * percentuais gravados são os efetivos sobre o ganho inteiro. Devolve o detalhe de cada parte.
	 */
	public List<ReducaoParte> aplicarPorPartes(BigDecimal g1, List<ParteCusto> partes, Data dataAlienacao,
			int enquadramento, BigDecimal percentualFinal, boolean reducoesImovel) {
		List<ReducaoParte> detalhe = new ArrayList<>();
		BigDecimal base = CalculosGCAP.positivo(g1);
		BigDecimal v7713 = BigDecimal.ZERO;
		BigDecimal vFR1 = BigDecimal.ZERO;
		BigDecimal vFR2 = BigDecimal.ZERO;
		for (ParteCusto parte : partes) {
			// Without reducoesImovel all three rates are zero, and only the final reduction lowers
			// the gain.
			BigDecimal p7713 = reducoesImovel ? CalculosGCAP.percentualReducaoLei7713(parte.getData()) : BigDecimal.ZERO;
			BigDecimal pFR1 = reducoesImovel ? CalculosGCAP.percentualReducaoFR1(parte.getData(), dataAlienacao) : BigDecimal.ZERO;
			BigDecimal pFR2 = reducoesImovel ? CalculosGCAP.percentualReducaoFR2(parte.getData(), dataAlienacao) : BigDecimal.ZERO;
			// Each rate applies to what the earlier rates left of the part, never to the whole
			// gain. Example: gain 1000, a part holding half the cost, rates of 10%, 20% and 10%.
			// The amount liable is 500, then 50 on 500, 90 on 450 and 36 on 360.
			BigDecimal passivel = aplicaPercentual(base, parte.getPercentual());
			BigDecimal r7713 = aplicaPercentual(passivel, p7713);
			BigDecimal rFR1 = aplicaPercentual(passivel.subtract(r7713), pFR1);
			BigDecimal rFR2 = aplicaPercentual(passivel.subtract(r7713).subtract(rFR1), pFR2);
			v7713 = v7713.add(r7713);
			vFR1 = vFR1.add(rFR1);
			vFR2 = vFR2.add(rFR2);
			detalhe.add(new ReducaoParte(parte.getData(), parte.getPercentual(), passivel, p7713, pFR1, pFR2));
		}
		// Resultado 1 keeps g1 itself; only the split between parts uses base.
		ganho1.setConteudo(g1);
		// With no base to divide, no reductions are written. A lone part still shows its rates;
		// several parts have no common rate, so they show zero. An empty partes list never reaches
		// get(0).
		if (base.signum() == 0) {
			zerarReducoes(g1);
			percentualLei7713.setConteudo(partes.size() == 1 ? detalhe.get(0).getPercentualLei7713() : BigDecimal.ZERO);
			percentualFR1.setConteudo(partes.size() == 1 ? detalhe.get(0).getPercentualFR1() : BigDecimal.ZERO);
			percentualFR2.setConteudo(partes.size() == 1 ? detalhe.get(0).getPercentualFR2() : BigDecimal.ZERO);
			return detalhe;
		}
		BigDecimal g2 = g1.subtract(v7713);
		BigDecimal g3 = g2.subtract(vFR1);
		BigDecimal g4 = g3.subtract(vFR2);
		if (partes.size() == 1) {
			percentualLei7713.setConteudo(detalhe.get(0).getPercentualLei7713());
			percentualFR1.setConteudo(detalhe.get(0).getPercentualFR1());
			percentualFR2.setConteudo(detalhe.get(0).getPercentualFR2());
		} else {
			// Each effective rate is taken over the result before it, the same base aplicar uses,
			// so feeding these rates to aplicar gives back these amounts up to rounding. Example:
			// Lei 7.713 reductions of 50 and 30 on a gain of 1000 give 8%.
			percentualLei7713.setConteudo(percentual(v7713, g1));
			percentualFR1.setConteudo(percentual(vFR1, g2));
			percentualFR2.setConteudo(percentual(vFR2, g3));
		}
		valorLei7713.setConteudo(v7713);
		ganho2.setConteudo(g2);
		valorFR1.setConteudo(vFR1);
		ganho3.setConteudo(g3);
		valorFR2.setConteudo(vFR2);
		ganho4.setConteudo(g4);
		aplicarFinal(g4, enquadramento, percentualFinal);
		return detalhe;
	}

	/**
	 * Aplica a sequência com percentuais já conhecidos (os da apuração do bem), como numa parcela
	 * recebida de uma alienação a prazo.
	 */
	public void aplicar(BigDecimal g1, BigDecimal pct7713, BigDecimal pctFR1, BigDecimal pctFR2, int enquadramento,
			BigDecimal percentualFinal) {
		ganho1.setConteudo(g1);
		percentualLei7713.setConteudo(pct7713);
		percentualFR1.setConteudo(pctFR1);
		percentualFR2.setConteudo(pctFR2);
		// Rates are written even with no gain, so the fields still show them. The reductions stay
		// zero and every result repeats g1, a loss included.
		if (g1.signum() <= 0) {
			zerarReducoes(g1);
			return;
		}
		BigDecimal v7713 = aplicaPercentual(g1, pct7713);
		BigDecimal g2 = g1.subtract(v7713);
		BigDecimal vFR1 = aplicaPercentual(g2, pctFR1);
		BigDecimal g3 = g2.subtract(vFR1);
		BigDecimal vFR2 = aplicaPercentual(g3, pctFR2);
		BigDecimal g4 = g3.subtract(vFR2);
		valorLei7713.setConteudo(v7713);
		ganho2.setConteudo(g2);
		valorFR1.setConteudo(vFR1);
		ganho3.setConteudo(g3);
		valorFR2.setConteudo(vFR2);
		ganho4.setConteudo(g4);
		aplicarFinal(g4, enquadramento, percentualFinal);
	}

	/** A redução final sobre o Resultado 4, no campo do enquadramento; as outras duas ficam zeradas. */
	private void aplicarFinal(BigDecimal g4, int enquadramento, BigDecimal percentualFinal) {
		// All six final fields are cleared before one is written, so a change of enquadramento
		// leaves nothing from the previous run. A non-positive Resultado 4 gets no reduction.
		BigDecimal pct = enquadramento == ENQUADRAMENTO_NENHUM ? BigDecimal.ZERO : percentualFinal;
		BigDecimal valor = g4.signum() > 0 ? aplicaPercentual(g4, pct) : BigDecimal.ZERO;
		percentualOutroImovel.setConteudo(BigDecimal.ZERO);
		valorOutroImovel.setConteudo(BigDecimal.ZERO);
		percentualUnicoImovel.setConteudo(BigDecimal.ZERO);
		valorUnicoImovel.setConteudo(BigDecimal.ZERO);
		percentualPequenoValor.setConteudo(BigDecimal.ZERO);
		valorPequenoValor.setConteudo(BigDecimal.ZERO);
		if (enquadramento == ENQUADRAMENTO_BEM_PEQUENO_VALOR) {
			percentualPequenoValor.setConteudo(pct);
			valorPequenoValor.setConteudo(valor);
		} else if (enquadramento == ENQUADRAMENTO_UNICO_IMOVEL) {
			percentualUnicoImovel.setConteudo(pct);
			valorUnicoImovel.setConteudo(valor);
		} else {
			percentualOutroImovel.setConteudo(pct);
			valorOutroImovel.setConteudo(valor);
		}
		ganho5.setConteudo(g4.subtract(valor));
	}

	/**
	 * This leaves the three rates alone; each caller writes them itself.
	 */
	private void zerarReducoes(BigDecimal g1) {
		valorLei7713.setConteudo(BigDecimal.ZERO);
		valorFR1.setConteudo(BigDecimal.ZERO);
		valorFR2.setConteudo(BigDecimal.ZERO);
		ganho2.setConteudo(g1);
		ganho3.setConteudo(g1);
		ganho4.setConteudo(g1);
		percentualOutroImovel.setConteudo(BigDecimal.ZERO);
		valorOutroImovel.setConteudo(BigDecimal.ZERO);
		percentualUnicoImovel.setConteudo(BigDecimal.ZERO);
		valorUnicoImovel.setConteudo(BigDecimal.ZERO);
		percentualPequenoValor.setConteudo(BigDecimal.ZERO);
		valorPequenoValor.setConteudo(BigDecimal.ZERO);
		ganho5.setConteudo(g1);
	}

	/** Soma das seis reduções. */
	public BigDecimal somaReducoes() {
		// After either aplicar method, ganho1 minus this sum equals ganho5.
		return valorLei7713.getConteudo().add(valorFR1.getConteudo()).add(valorFR2.getConteudo())
				.add(valorOutroImovel.getConteudo()).add(valorUnicoImovel.getConteudo())
				.add(valorPequenoValor.getConteudo());
	}

	public Valor getPercentualLei7713() {
		return percentualLei7713;
	}

	public Valor getPercentualFR1() {
		return percentualFR1;
	}

	public Valor getPercentualFR2() {
		return percentualFR2;
	}
}
