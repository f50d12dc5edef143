package serpro.ppgd.irpf.calculos;

import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.MesFundosInvestimentos;
import serpro.ppgd.negocio.Valor;

/**
 * Mantém os totais do ano das operações em fundos de investimento imobiliário ou Fiagro: base de
 * cálculo, imposto devido, imposto pago e imposto retido no mês (Lei nº 11.033/2004), cada um a soma
 * dos doze meses, e o saldo do imposto retido que nenhum mês compensou (o de dezembro). Observa o
 * FundosInvestimentos, que lhe repassa as mudanças dos meses.
 */
public class CalculosTotaisFundosInvestimentos extends CalculosAb {

	/**
	 * Read on every run and written back into; all totals and the carry-over live on this object.
	 */
	private final FundosInvestimentos fundo;

	public CalculosTotaisFundosInvestimentos(FundosInvestimentos fundo) {
		// Keep in step with executar: every month field read there is named here, including the
		// December carry-over.
		super(MesFundosInvestimentos.BASE_CALCULO, MesFundosInvestimentos.IMPOSTO_DEVIDO,
				MesFundosInvestimentos.IMPOSTO_PAGO, MesFundosInvestimentos.IMPOSTO_RETIDO_FONTE,
				MesFundosInvestimentos.IMPOSTO_RETIDO_COMPENSAR);
		this.fundo = fundo;
	}

	@Override
	protected void executar() {
		// Fresh accumulators on each run, so a rerun never adds on top of earlier totals.
		Valor base = new Valor();
		Valor devido = new Valor();
		Valor pago = new Valor();
		Valor retido = new Valor();
		for (MesFundosInvestimentos mes : fundo.getMeses()) {
			base.append('+', mes.getBaseCalcImposto());
			devido.append('+', mes.getImpostoDevido());
			pago.append('+', mes.getImpostoPago());
			retido.append('+', mes.getImpostoRetidoFonte());
		}
		fundo.getTotalBaseCalcImposto().setConteudo(base);
		fundo.getTotalImpostoDevido().setConteudo(devido);
		fundo.getTotalImpostoPago().setConteudo(pago);
		fundo.getTotalImpostoRetidoFonteLei11033().setConteudo(retido);
		// Not a sum: the carry-over left after December is the balance that no month offset.
		fundo.getSaldoImpostoRetidoCompensar().setConteudo(fundo.getDez().getImpostoRetidoCompensar());
	}
}
