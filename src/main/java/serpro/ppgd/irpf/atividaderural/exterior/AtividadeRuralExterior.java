package serpro.ppgd.irpf.atividaderural.exterior;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Atividade rural - Exterior: receitas e despesas, apuração do resultado e movimentação do rebanho.
 */
public class AtividadeRuralExterior extends ObjetoNegocio {

	private final ObjetoNegocio receitasDespesas = new ObjetoNegocio();
	private final ObjetoNegocio apuracaoResultado = new ObjetoNegocio();
	private final ObjetoNegocio movimentacaoRebanho = new ObjetoNegocio();

	public ObjetoNegocio getReceitasDespesas() {
		return receitasDespesas;
	}

	public ObjetoNegocio getApuracaoResultado() {
		return apuracaoResultado;
	}

	public ObjetoNegocio getMovimentacaoRebanho() {
		return movimentacaoRebanho;
	}
}
