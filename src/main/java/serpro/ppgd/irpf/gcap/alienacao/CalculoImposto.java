package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.aplicaPercentual;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.min;
import static serpro.ppgd.irpf.gcap.CalculosGCAP.positivo;

import java.math.BigDecimal;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * O cálculo do imposto da alienação à vista: ganho tributável, alíquota média, imposto devido, o
 * imposto pago no exterior passível de compensação, o devido no Brasil e o imposto pago (este
 * informado).
 */
public class CalculoImposto extends ObjetoNegocio {

	private final Valor ganhoCapital = new Valor(this, "Ganho de Capital");
	private final Valor aliquotaMedia = new Valor(this, "Alíquota Média", 4);
	private final Valor impostoDevido = new Valor(this, "Imposto Devido");
	private final Valor impostoPagoExterior = new Valor(this, "Imposto Pago no Exterior");
	private final Valor impostoDevido2 = new Valor(this, "Imposto Devido no Brasil");
	/**
	 * Informed, not calculated: calcular() never writes it, and it stays editable.
	 */
	private final Valor impostoPago = new Valor(this, "Imposto Pago");

	public CalculoImposto() {
		ganhoCapital.setReadOnly(true);
		aliquotaMedia.setReadOnly(true);
		impostoDevido.setReadOnly(true);
		impostoPagoExterior.setReadOnly(true);
		impostoDevido2.setReadOnly(true);
	}

	/**
	 * Imposto devido = ganho tributável × alíquota média; do devido compensa-se o imposto pago no
	 * exterior (até o devido) e o resto é o devido no Brasil.
	 */
	public void calcular(BigDecimal ganho, BigDecimal aliquota, BigDecimal impostoExterior) {
		// A loss is taxed as zero, so devido is never computed from a negative base.
		BigDecimal tributavel = positivo(ganho);
		BigDecimal devido = aplicaPercentual(tributavel, aliquota);
		// Compensation is capped at devido. Example: devido 1.500,00 and 2.000,00 paid abroad give
		// 1.500,00 compensated and 0,00 due in Brazil.
		BigDecimal compensado = min(positivo(impostoExterior), devido);
		ganhoCapital.setConteudo(tributavel);
		// The rate is shown only when there is taxable gain.
		aliquotaMedia.setConteudo(tributavel.signum() > 0 ? aliquota : BigDecimal.ZERO);
		impostoDevido.setConteudo(devido);
		impostoPagoExterior.setConteudo(compensado);
		impostoDevido2.setConteudo(devido.subtract(compensado));
	}

	/** Zera os valores calculados (alienação a prazo). */
	public void zerar() {
		// Goes through calcular() so the same fields are reset; impostoPago keeps its informed
		// value.
		calcular(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
	}

	public Valor getGanhoCapital() {
		return ganhoCapital;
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

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
