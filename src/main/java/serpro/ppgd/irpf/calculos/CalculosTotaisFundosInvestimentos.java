package serpro.ppgd.irpf.calculos;

import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.MesFundosInvestimentos;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Mantém os totais do ano das operações em fundos de investimento imobiliário ou Fiagro: base de
 * cálculo, imposto devido, imposto pago e imposto retido no mês (Lei nº 11.033/2004), cada um a soma
 * dos doze meses, e o saldo do imposto retido que nenhum mês compensou (o de dezembro). Observa o
 * FundosInvestimentos, que lhe repassa as mudanças dos meses.
 */
public class CalculosTotaisFundosInvestimentos extends Observador {

	private final FundosInvestimentos fundo;

	private boolean calculando;

	public CalculosTotaisFundosInvestimentos(FundosInvestimentos fundo) {
		this.fundo = fundo;
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		if (nomePropriedade == null || nomePropriedade.equals(MesFundosInvestimentos.BASE_CALCULO)
				|| nomePropriedade.equals(MesFundosInvestimentos.IMPOSTO_DEVIDO)
				|| nomePropriedade.equals(MesFundosInvestimentos.IMPOSTO_PAGO)
				|| nomePropriedade.equals(MesFundosInvestimentos.IMPOSTO_RETIDO_FONTE)
				|| nomePropriedade.equals(MesFundosInvestimentos.IMPOSTO_RETIDO_COMPENSAR)) {
			calcular();
		}
	}

	/** Refaz os totais a partir dos doze meses. */
	public void calcular() {
		if (calculando) {
			return;
		}
		calculando = true;
		try {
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
			fundo.getSaldoImpostoRetidoCompensar().setConteudo(fundo.getDez().getImpostoRetidoCompensar());
		} finally {
			calculando = false;
		}
	}
}
