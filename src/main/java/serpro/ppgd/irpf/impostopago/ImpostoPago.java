package serpro.ppgd.irpf.impostopago;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Imposto pago e retido: imposto complementar, imposto pago no exterior e imposto retido na fonte
 * que a declaração compensa.
 */
public class ImpostoPago extends ObjetoNegocio {

	/**
	 * Each Valor is created with this object as its owner. The fields are final, so the getters
	 * always return the same instances and callers change the value inside them.
	 */
	private final Valor impostoComplementar = new Valor(this, "Imposto Complementar");
	private final Valor impostoPagoExterior = new Valor(this, "Imposto Pago no Exterior");
	private final Valor impostoRetidoFonteLei11033 = new Valor(this, "Imposto Retido na Fonte (Lei nº 11.033/2004)");

	public Valor getImpostoComplementar() {
		return impostoComplementar;
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public Valor getImpostoRetidoFonteLei11033() {
		return impostoRetidoFonteLei11033;
	}
}
