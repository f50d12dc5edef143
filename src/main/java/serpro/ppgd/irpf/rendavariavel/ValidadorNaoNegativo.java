package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Valor que não pode ser negativo (prejuízo acumulado, imposto retido, imposto pago): falha com
 * "<nome do campo> não pode ser negativo.".
 */
public class ValidadorNaoNegativo extends ValidadorDefault {

	public ValidadorNaoNegativo(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// Only a Valor below zero fails. Zero passes, and information of any other type is never
		// checked; null means no error.
		if (getInformacao() instanceof Valor && ((Valor) getInformacao()).comparacao("<", "0,00")) {
			return new RetornoValidacao(getInformacao().getNomeCampo() + " não pode ser negativo.", getSeveridade());
		}
		return null;
	}
}
