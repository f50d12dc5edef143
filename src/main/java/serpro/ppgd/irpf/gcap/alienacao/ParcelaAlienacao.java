/*
 * Computes one received instalment of a deferred sale in reais and holds both what the user enters
 * and what is derived from it. The owning sale calls calcularBrasil on each parcel with the
 * operation-wide values. That method prorates the cost by received over total, pushes the
 * resulting gain through a CadeiaReducoes wired to this parcel's own result and reduction fields,
 * and then taxes Resultado 5 with calcularImposto. Derived fields are read-only and change only
 * through that path, and the collection totals and the sale's consolidation read them afterwards.
 */
package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Uma parcela recebida de uma alienação a prazo (valores em reais): o valor recebido, a
 * corretagem, o custo proporcional ao recebido, o ganho da parcela com as reduções da apuração
 * (Resultados 1 a 5), a alíquota média da operação e o imposto. O recebido, a corretagem, a data, a
 * indicação de última parcela, o valor aplicado em outro imóvel e o imposto pago são informados;
 * o resto é calculado pela alienação.
 */
public class ParcelaAlienacao extends ObjetoNegocio {

	private final Data dataRecebimento = new Data(this, "Data de Recebimento");
	private final Logico ultimaParcela = new Logico(this, "Última Parcela");
	private final Valor valorRecebido = new Valor(this, "Valor Recebido");
	private final Valor custoCorretagem = new Valor(this, "Custo de Corretagem");
	private final Valor valorLiquidoAlienacao = new Valor(this, "Valor Líquido de Alienação");
	private final Valor valorInformadoReducaoAplicacaoOutroImovel = new Valor(this, "Valor Aplicado em Outro Imóvel");
	private final Valor custoAquisicaoProporcional = new Valor(this, "Custo de Aquisição Proporcional");
	private final Valor custoAquisicaoTornaProporcional = new Valor(this, "Custo da Torna Proporcional");
	private final Valor ganhoCapital1Proporcional = new Valor(this, "Ganho de Capital 1 Proporcional");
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
	private final Valor ganhoCapital2Proporcional = new Valor(this, "Ganho de Capital 2 Proporcional");
	private final Valor ganhoCapital3Proporcional = new Valor(this, "Ganho de Capital 3 Proporcional");
	private final Valor ganhoCapital4Proporcional = new Valor(this, "Ganho de Capital 4 Proporcional");
	private final Valor ganhoCapital5Proporcional = new Valor(this, "Ganho de Capital 5 Proporcional");
	private final Valor aliquotaMedia = new Valor(this, "Alíquota Média", 4);
	private final Valor impostoDevido = new Valor(this, "Imposto Devido");
	private final Valor impostoDevido2 = new Valor(this, "Imposto Devido no Brasil");
	private final Valor impostoPago = new Valor(this, "Imposto Pago");

	/**
	 * The chain is built over this parcel's fields in stage order: Resultado 1, the Lei 7.713
	 * reduction, Resultado 2, FR1, Resultado 3, FR2, Resultado 4, then the other-property,
	 * single-property and small-value reductions, ending in Resultado 5. Applying it writes
	 * straight into those fields. Because it is transient, it is not part of the serialized state;
	 * only the fields it points to are.
	 */
	private final transient CadeiaReducoes cadeia = new CadeiaReducoes(ganhoCapital1Proporcional, percentualReducaoLei7713, valorReducaoLei7713, ganhoCapital2Proporcional, percentualReducaoLei11196FR1, valorReducaoLei11196FR1, ganhoCapital3Proporcional, percentualReducaoLei11196FR2, valorReducaoLei11196FR2, ganhoCapital4Proporcional, percentualReducaoAplicacaoOutroImovel, valorReducaoAplicacaoOutroImovel, percentualReducaoUnicoImovel, valorReducaoUnicoImovel, percentualReducaoBemPequenoValor, valorReducaoBemPequenoValor, ganhoCapital5Proporcional);

	public ParcelaAlienacao() {
		// Only derived fields are made read-only; the entered ones, including impostoPago, stay
		// editable.
		valorLiquidoAlienacao.setReadOnly(true);
		custoAquisicaoProporcional.setReadOnly(true);
		custoAquisicaoTornaProporcional.setReadOnly(true);
		ganhoCapital1Proporcional.setReadOnly(true);
		percentualReducaoLei7713.setReadOnly(true);
		valorReducaoLei7713.setReadOnly(true);
		percentualReducaoLei11196FR1.setReadOnly(true);
		valorReducaoLei11196FR1.setReadOnly(true);
		percentualReducaoLei11196FR2.setReadOnly(true);
		valorReducaoLei11196FR2.setReadOnly(true);
		percentualReducaoAplicacaoOutroImovel.setReadOnly(true);
		valorReducaoAplicacaoOutroImovel.setReadOnly(true);
		percentualReducaoUnicoImovel.setReadOnly(true);
		valorReducaoUnicoImovel.setReadOnly(true);
		percentualReducaoBemPequenoValor.setReadOnly(true);
		valorReducaoBemPequenoValor.setReadOnly(true);
		ganhoCapital2Proporcional.setReadOnly(true);
		ganhoCapital3Proporcional.setReadOnly(true);
		ganhoCapital4Proporcional.setReadOnly(true);
		ganhoCapital5Proporcional.setReadOnly(true);
		aliquotaMedia.setReadOnly(true);
		impostoDevido.setReadOnly(true);
		impostoDevido2.setReadOnly(true);
		// The error is raised only when isVazio() is false and the date fails isValida. Otherwise
		// the validator returns null, meaning no error.
		dataRecebimento.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (!isVazio() && !dataRecebimento.isValida()) {
					return new RetornoValidacao("Informe a data de recebimento da parcela.", ValidadorDefault.ERRO);
				}
				return null;
			}
		});
		valorInformadoReducaoAplicacaoOutroImovel.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Equal amounts pass and only a larger one fails: with 50,000.00 received,
				// 50,000.00 applied is accepted and 50,000.01 is rejected. Both values are read at
				// validation time, so lowering the received amount can make an entry that was
				// accepted before fail.
				if (valorInformadoReducaoAplicacaoOutroImovel.getConteudo().compareTo(valorRecebido.getConteudo()) > 0) {
					return new RetornoValidacao("O valor aplicado em outro imóvel não pode ser maior que o valor recebido na parcela.",
							ValidadorDefault.ERRO);
				}
				return null;
			}
		});
	}

	/**
	 * Calcula a parcela no Brasil: a proporção é o recebido sobre o valor de alienação; o custo
	 * proporcional (ou o da torna, na permuta) sai do líquido para dar o Resultado 1, e as reduções
	 * seguem os percentuais dados. O imposto é o Resultado 5 pela alíquota média da operação.
	 */
	public void calcularBrasil(BigDecimal valorAlienacao, BigDecimal custo, BigDecimal custoTorna, boolean torna,
			BigDecimal pct7713, BigDecimal pctFR1, BigDecimal pctFR2, int enquadramento, BigDecimal pctFinal,
			BigDecimal aliquota) {
		BigDecimal recebido = valorRecebido.getConteudo();
		// A zero sale value gives a zero proportion instead of the ArithmeticException that
		// BigDecimal.divide would throw. DECIMAL64 rounds to 16 significant digits, so repeating
		// quotients end. Example: 25,000.00 received of 100,000.00 gives 0.25, and 1 of 3 gives
		// 0.3333333333333333.
		BigDecimal proporcao = valorAlienacao.signum() == 0 ? BigDecimal.ZERO
				: recebido.divide(valorAlienacao, java.math.MathContext.DECIMAL64);
		// The net amount is not clamped: brokerage above the received amount makes it negative,
		// and that negative value flows into the chain.
		BigDecimal liquido = recebido.subtract(custoCorretagem.getConteudo());
		BigDecimal custoProp = mult(custo, proporcao);
		// The torna cost is prorated by the same proportion even when torna is false. In that case
		// it is stored as zero and not used for the gain.
		BigDecimal tornaProp = mult(custoTorna, proporcao);
		valorLiquidoAlienacao.setConteudo(liquido);
		custoAquisicaoProporcional.setConteudo(custoProp);
		custoAquisicaoTornaProporcional.setConteudo(torna ? tornaProp : BigDecimal.ZERO);
		// With torna, the gain subtracts only the prorated torna cost; otherwise it subtracts the
		// prorated full cost. The chain must run before the tax line, because it writes the
		// Resultado 5 read next.
		cadeia.aplicar(liquido.subtract(torna ? tornaProp : custoProp), pct7713, pctFR1, pctFR2, enquadramento, pctFinal);
		// No foreign tax is passed here, so for parcels computed by this method the tax due in
		// Brazil always equals the tax due.
		calcularImposto(ganhoCapital5Proporcional.getConteudo(), aliquota, BigDecimal.ZERO);
	}

	/**
	 * O imposto da parcela: ganho tributável pela alíquota média; do devido sai o imposto pago no
	 * exterior passível de compensação, e o resto é o devido no Brasil.
	 */
	protected void calcularImposto(BigDecimal ganho, BigDecimal aliquota, BigDecimal pagoExterior) {
		// A zero or negative gain gives zero tax and a zero displayed rate rather than a negative
		// amount.
		BigDecimal devido = ganho.signum() > 0 ? aplicaPercentual(ganho, aliquota) : BigDecimal.ZERO;
		// Compensation is capped at the tax due. Example: 1,500.00 due with 400.00 paid abroad
		// leaves 1,100.00 due in Brazil; with 2,000.00 paid abroad only 1,500.00 is used and 0.00
		// remains.
		BigDecimal compensado = pagoExterior.compareTo(devido) > 0 ? devido : pagoExterior;
		aliquotaMedia.setConteudo(ganho.signum() > 0 ? aliquota : BigDecimal.ZERO);
		impostoDevido.setConteudo(devido);
		impostoDevido2.setConteudo(devido.subtract(compensado));
	}

	/** A sequência de reduções em reais desta parcela. */
	public CadeiaReducoes getCadeia() {
		// The sale's consolidation takes this chain's somaReducoes as the parcel's exempt amount,
		// and the collection sums it in obterTotalSomatorioReducoes.
		return cadeia;
	}

	/** Restaura os valores da cópia dada (tirada com obterCopia). */
	public void restaurar(ParcelaAlienacao copia) {
		copiaConteudoDe(copia);
	}

	public boolean isUltimaParcela() {
		// True only when the flag's unformatted content equals Logico.SIM; any other content
		// counts as false.
		return Logico.SIM.equals(ultimaParcela.naoFormatado());
	}

	/**
	 * The getters return the live fields; the derived ones hold the results of the last
	 * calcularBrasil.
	 */
	public Data getDataRecebimento() {
		return dataRecebimento;
	}

	public Logico getUltimaParcela() {
		return ultimaParcela;
	}

	public Valor getValorRecebido() {
		return valorRecebido;
	}

	public Valor getCustoCorretagem() {
		return custoCorretagem;
	}

	public Valor getValorLiquidoAlienacao() {
		return valorLiquidoAlienacao;
	}

	public Valor getValorInformadoReducaoAplicacaoOutroImovel() {
		return valorInformadoReducaoAplicacaoOutroImovel;
	}

	public Valor getCustoAquisicaoProporcional() {
		return custoAquisicaoProporcional;
	}

	public Valor getCustoAquisicaoTornaProporcional() {
		return custoAquisicaoTornaProporcional;
	}

	public Valor getGanhoCapital1Proporcional() {
		return ganhoCapital1Proporcional;
	}

	public Valor getPercentualReducaoLei7713() {
		return percentualReducaoLei7713;
	}

	public Valor getValorReducaoLei7713() {
		return valorReducaoLei7713;
	}

	public Valor getPercentualReducaoLei11196FR1() {
		return percentualReducaoLei11196FR1;
	}

	public Valor getValorReducaoLei11196FR1() {
		return valorReducaoLei11196FR1;
	}

	public Valor getPercentualReducaoLei11196FR2() {
		return percentualReducaoLei11196FR2;
	}

	public Valor getValorReducaoLei11196FR2() {
		return valorReducaoLei11196FR2;
	}

	public Valor getPercentualReducaoAplicacaoOutroImovel() {
		return percentualReducaoAplicacaoOutroImovel;
	}

	public Valor getValorReducaoAplicacaoOutroImovel() {
		return valorReducaoAplicacaoOutroImovel;
	}

	public Valor getPercentualReducaoUnicoImovel() {
		return percentualReducaoUnicoImovel;
	}

	public Valor getValorReducaoUnicoImovel() {
		return valorReducaoUnicoImovel;
	}

	public Valor getPercentualReducaoBemPequenoValor() {
		return percentualReducaoBemPequenoValor;
	}

	public Valor getValorReducaoBemPequenoValor() {
		return valorReducaoBemPequenoValor;
	}

	public Valor getGanhoCapital2Proporcional() {
		return ganhoCapital2Proporcional;
	}

	public Valor getGanhoCapital3Proporcional() {
		return ganhoCapital3Proporcional;
	}

	public Valor getGanhoCapital4Proporcional() {
		return ganhoCapital4Proporcional;
	}

	public Valor getGanhoCapital5Proporcional() {
		return ganhoCapital5Proporcional;
	}

	public Valor getAliquotaMedia() {
		return aliquotaMedia;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public Valor getImpostoDevido2() {
		return impostoDevido2;
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
