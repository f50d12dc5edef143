package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.calculos.CalculosAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornosValidacoes;

/**
 * Um demonstrativo mensal de renda variável (operações comuns/day-trade ou fundos de investimento),
 * do titular ou de um dependente: os doze meses, que a subclasse declara, e os totais do ano, que o
 * cálculo de totais posto (um só) mantém.
 */
public abstract class DemonstrativoRendaVariavelAb<M extends ObjetoNegocio> extends ObjetoNegocio implements ObjetoFicha {

	/**
	 * Transient, so it is not saved with the object. Only one totals calculation is held at a
	 * time, and null means none.
	 */
	private transient CalculosAb calculosTotais;

	/** Os doze meses, de janeiro (índice 0) a dezembro (índice 11). */
	public abstract M[] getMeses();

	/** Refaz a apuração dos doze meses. */
	protected abstract void recalcularMeses();

	/** Refaz a apuração dos doze meses e, quando há cálculo de totais posto, os totais. */
	public void recalcular() {
		// The months go before the totals, so a totals calculation that reads the months sees this
		// round's values.
		recalcularMeses();
		if (calculosTotais != null) {
			calculosTotais.calcular();
		}
	}

	/** Põe o cálculo dos totais, no lugar do que houver (um só fica), e calcula os totais. */
	protected void trocarCalculosTotais(CalculosAb calculos) {
		// The old calculation stops observing first; otherwise both would keep reacting to every
		// change.
		if (calculosTotais != null) {
			removeObservador(calculosTotais);
		}
		calculosTotais = calculos;
		if (calculos != null) {
			addObservador(calculos);
			// Runs at once, so the totals match the months without waiting for the next change.
			calculos.calcular();
		}
	}

	/** Atribui a ficha e a aba dadas a todos os campos do objeto, para as pendências. */
	static void atribuirFicha(ObjetoNegocio objeto, String ficha, String aba) {
		for (Informacao<?> campo : objeto.getRecursos()) {
			campo.setFicha(ficha);
			campo.setAba(aba);
		}
	}

	/** Sem nada informado em nenhum mês. */
	@Override
	public boolean isVazio() {
		for (M mes : getMeses()) {
			if (!mes.isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Valida os totais e os doze meses. */
	@Override
	public RetornosValidacoes validar() {
		// super.validar covers the object's own fields, the totals among them; the months' results
		// are added after.
		RetornosValidacoes r = super.validar();
		for (M mes : getMeses()) {
			r.addAll(mes.validar());
		}
		return r;
	}

	/** Limpa o informado em todos os meses; a apuração e os totais se refazem. */
	@Override
	public void clear() {
		for (M mes : getMeses()) {
			mes.clear();
		}
	}
}
