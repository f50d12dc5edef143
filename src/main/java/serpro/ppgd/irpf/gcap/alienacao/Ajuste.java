package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.min;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.positivo;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * O ajuste no recebimento da última parcela de uma alienação a prazo de bem no exterior: o imposto
 * de toda a operação (sobre o ganho de todas as parcelas) menos o já devido nas parcelas
 * anteriores dá o devido na última parcela. Tudo calculado.
 */
public class Ajuste extends ObjetoNegocio {

	private final Valor ganhoCapitalTotal = new Valor(this, "Ganho de Capital Total");
	private final Valor aliquotaMedia = new Valor(this, "Alíquota Média", 4);
	private final Valor impostoDevido = new Valor(this, "Imposto Total Devido");
	private final Valor impostoPagoExterior = new Valor(this, "Imposto Pago no Exterior Passível de Compensação");
	private final Valor impostoDevido2 = new Valor(this, "Imposto Total Devido no Brasil");
	private final Valor impostoDevidoNoBrasilRelativoParcelasAnteriores = new Valor(this, "Imposto Devido Relativo às Parcelas Anteriores");
	private final Valor saldoImpostoDevidoNoBrasil = new Valor(this, "Imposto Devido na Última Parcela");
	private final Valor impostoPago = new Valor(this, "Imposto Total Pago no Brasil");

	public Ajuste() {
		// Every field is written by calcular, so none is editable.
		for (Informacao<?> info : getRecursos()) {
			info.setReadOnly(true);
		}
	}

	/**
	 * Calcula o ajuste: imposto total = ganho total × alíquota média; compensa-se o imposto pago no
	 * exterior (até o devido); do devido no Brasil sai o devido nas parcelas anteriores, e o saldo
	 * (não negativo) é o devido na última parcela.
	 */
	public void calcular(BigDecimal ganho, BigDecimal aliquota, BigDecimal impostoExterior, BigDecimal devidoAnteriores,
			BigDecimal pago) {
		// A loss is taxed as a zero gain.
		BigDecimal tributavel = positivo(ganho);
		BigDecimal devido = aplicaPercentual(tributavel, aliquota);
		// Compensation never exceeds the tax due, and a negative foreign tax counts as zero.
		// Example: due 150, foreign 200 gives compensated 150 and due in Brazil 0.
		BigDecimal compensado = min(positivo(impostoExterior), devido);
		BigDecimal devidoBrasil = devido.subtract(compensado);
		ganhoCapitalTotal.setConteudo(ganho);
		// With no taxable gain, the rate is shown as zero.
		aliquotaMedia.setConteudo(tributavel.signum() > 0 ? aliquota : BigDecimal.ZERO);
		impostoDevido.setConteudo(devido);
		impostoPagoExterior.setConteudo(compensado);
		impostoDevido2.setConteudo(devidoBrasil);
		impostoDevidoNoBrasilRelativoParcelasAnteriores.setConteudo(devidoAnteriores);
		// Never negative. Example: due in Brazil 1,000 and earlier installments 1,200 give a
		// last-installment balance of 0.
		saldoImpostoDevidoNoBrasil.setConteudo(positivo(devidoBrasil.subtract(devidoAnteriores)));
		impostoPago.setConteudo(pago);
	}

	/** Zera o ajuste (a última parcela ainda não foi recebida). */
	public void zerar() {
		// With all inputs zero, every field comes out zero.
		calcular(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
	}

	public Valor getGanhoCapitalTotal() {
		return ganhoCapitalTotal;
	}

	public Valor getAliquotaMedia() {
		return aliquotaMedia;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public Valor getImpostoDevido2() {
		return impostoDevido2;
	}

	public Valor getImpostoDevidoNoBrasilRelativoParcelasAnteriores() {
		return impostoDevidoNoBrasilRelativoParcelasAnteriores;
	}

	public Valor getSaldoImpostoDevidoNoBrasil() {
		return saldoImpostoDevidoNoBrasil;
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
