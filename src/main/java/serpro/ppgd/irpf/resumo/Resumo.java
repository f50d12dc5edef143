package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * O resumo da declaração: o cálculo do imposto nos dois modelos (com as deduções legais, a
 * completa, e com o desconto simplificado) e o cálculo da opção escolhida.
 */
public class Resumo extends ObjetoNegocio {

	/**
	 * Field initializers run in declaration order. This field must stay above dadosBancarios,
	 * which receives it at construction.
	 */
	private final CalculoImposto calculoImposto = new CalculoImposto();
	private final CalculoImposto modeloCompleta = new CalculoImposto();
	/**
	 * Three distinct objects: the chosen calculation receives copies of a model's values and never
	 * shares its fields.
	 */
	private final CalculoImposto modeloSimplificada = new CalculoImposto();

	/** O cálculo da opção de tributação escolhida. */
	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}

	public CalculoImposto getModeloCompleta() {
		return modeloCompleta;
	}

	public CalculoImposto getModeloSimplificada() {
		return modeloSimplificada;
	}

	/** A conta para o crédito da restituição ou para o débito automático das quotas. */
	private final DadosBancarios dadosBancarios = new DadosBancarios(calculoImposto);

	public DadosBancarios getDadosBancarios() {
		return dadosBancarios;
	}
}
