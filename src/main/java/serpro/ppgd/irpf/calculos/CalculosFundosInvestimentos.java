package serpro.ppgd.irpf.calculos;

import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.MesFundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.RegrasRendaVariavel;
import serpro.ppgd.negocio.Valor;

/**
 * A apuração de um mês de fundos de investimento imobiliário ou Fiagro, refeita a cada mudança dos
 * campos do mês que observa e do prejuízo a compensar do mês anterior:
 * <ul>
 * <li>o resultado negativo até o mês anterior é o prejuízo a compensar do mês anterior (em janeiro,
 * o informado, vindo do ano anterior);</li>
 * <li>a base de cálculo e o prejuízo a compensar saem de RegrasRendaVariavel.apurarBaseCalculo, e o
 * imposto devido é a base pela alíquota de 20%;</li>
 * <li>o saldo do imposto retido nos meses anteriores é o imposto a compensar do mês anterior (em
 * janeiro, nenhum); somado ao retido no mês, compensa o imposto devido: o que sobra é o imposto a
 * compensar, e o devido não compensado é o imposto a pagar.</li>
 * </ul>
 * O imposto a compensar vai para o saldo dos meses anteriores do mês seguinte, cujo cálculo observa
 * esse campo; assim a apuração corre até dezembro.
 */
public class CalculosFundosInvestimentos extends CalculosAb {

	private final MesFundosInvestimentos mes;

	private final FundosInvestimentos fundo;

	public CalculosFundosInvestimentos(MesFundosInvestimentos mes, FundosInvestimentos fundo) {
		this.mes = mes;
		this.fundo = fundo;
	}

	/** Refaz a apuração do mês e leva o saldo de imposto retido ao mês seguinte. */
	@Override
	protected void executar() {
		int indice = fundo.indiceMes(mes);
		// January (index 0) has no previous month. Its prior negative result keeps the value
		// entered for the previous year.
		MesFundosInvestimentos anterior = indice > 0 ? fundo.getMeses()[indice - 1] : null;
		if (anterior != null) {
			mes.getResultNegativoAnterior().setConteudo(anterior.getPrejuizoCompensar());
			mes.getImpostoRetidoMesesAnteriores().setConteudo(anterior.getImpostoRetidoCompensar());
		} else {
			// In January there is no retained tax from earlier months.
			mes.getImpostoRetidoMesesAnteriores().clear();
		}
		// Must run after the previous month's values are copied, because it reads them.
		Valor[] apuracao = RegrasRendaVariavel.apurarBaseCalculo(mes.getResultLiquidoMes(), mes.getResultNegativoAnterior());
		mes.getBaseCalcImposto().setConteudo(apuracao[0]);
		mes.getPrejuizoCompensar().setConteudo(apuracao[1]);
		mes.getAliquotaImposto().setConteudo(RegrasRendaVariavel.ALIQUOTA_FUNDOS_INVESTIMENTO);
		// Reads the base written just above, so these two steps keep their order.
		Valor devido = RegrasRendaVariavel.calcularImposto(mes.getBaseCalcImposto(), RegrasRendaVariavel.ALIQUOTA_FUNDOS_INVESTIMENTO);
		mes.getImpostoDevido().setConteudo(devido);
		Valor disponivel = RegrasRendaVariavel.naoNegativo(mes.getImpostoRetidoFonte()).operacao('+',
				mes.getImpostoRetidoMesesAnteriores());
		Valor[] compensacao = RegrasRendaVariavel.compensarImpostoRetido(devido, disponivel);
		// compensacao[1] is what remains to carry. compensacao[0] is what offsets the tax due now.
		mes.getImpostoRetidoCompensar().setConteudo(compensacao[1]);
		mes.getImpostoAPagar().setConteudo(devido.operacao('-', compensacao[0]));
		// December (index 11) has no next month. A negative index, where the month is not found,
		// also skips this step.
		if (indice >= 0 && indice < 11) {
			// This write triggers the next month's calculation, which has its own guard, so the
			// chain runs up to December.
			fundo.getMeses()[indice + 1].getImpostoRetidoMesesAnteriores().setConteudo(compensacao[1]);
		}
	}
}
