package serpro.ppgd.irpf.calculos;

import serpro.ppgd.irpf.rendavariavel.MesRendaVariavel;
import serpro.ppgd.irpf.rendavariavel.OperacoesRendaVariavel;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.negocio.Valor;

/**
 * Mantém os totais do ano de um demonstrativo de renda variável (operações comuns e day-trade):
 * base de cálculo (comuns mais day-trade), imposto a pagar, imposto pago, imposto retido na fonte
 * de day-trade e da Lei nº 11.033/2004 informados nos meses e o saldo deste último que nenhum mês
 * compensou (o de dezembro). Observa o RendaVariavel, que lhe repassa as mudanças dos meses.
 */
public class CalculosTotaisRendaVariavel extends CalculosAb {

	private final RendaVariavel rendaVariavel;

	public CalculosTotaisRendaVariavel(RendaVariavel rendaVariavel) {
		// Keep in step with executar: the base-of-calculation name covers both the common and the
		// day-trade blocks of each month.
		super(OperacoesRendaVariavel.BASE_CALCULO, MesRendaVariavel.IMPOSTO_A_PAGAR, MesRendaVariavel.IMPOSTO_PAGO,
				MesRendaVariavel.IR_FONTE_DAY_TRADE_MES, MesRendaVariavel.IR_FONTE_LEI_11033_MES,
				MesRendaVariavel.IR_FONTE_LEI_11033_COMPENSAR);
		this.rendaVariavel = rendaVariavel;
	}

	@Override
	protected void executar() {
		// Fresh accumulators on each run, so a rerun never adds on top of earlier totals.
		Valor base = new Valor();
		Valor aPagar = new Valor();
		Valor pago = new Valor();
		Valor fonteDayTrade = new Valor();
		Valor fonteLei11033 = new Valor();
		for (MesRendaVariavel mes : rendaVariavel.getMeses()) {
			// The yearly base adds both blocks of every month, common operations first, then
			// day-trade.
			base.append('+', mes.getOperacoesComuns().getBaseCalculo());
			base.append('+', mes.getOperacoesDayTrade().getBaseCalculo());
			aPagar.append('+', mes.getImpostoAPagar());
			pago.append('+', mes.getImpostoPago());
			fonteDayTrade.append('+', mes.getIrFonteDayTradeMes());
			fonteLei11033.append('+', mes.getIrFonteLei11033Mes());
		}
		rendaVariavel.getTotalBaseCalculo().setConteudo(base);
		rendaVariavel.getTotalImpostoAPagar().setConteudo(aPagar);
		rendaVariavel.getTotalImpostoPago().setConteudo(pago);
		rendaVariavel.getTotalIRFonteDayTrade().setConteudo(fonteDayTrade);
		rendaVariavel.getTotalImpostoRetidoFonteLei11033().setConteudo(fonteLei11033);
		// Not a sum: the withholding left to offset after December is the balance no month used.
		rendaVariavel.getSaldoIRFonteLei11033Compensar().setConteudo(rendaVariavel.getDezembro().getIrFonteLei11033Compensar());
	}
}
