package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Atividade rural - Brasil: receitas e despesas, apuração do resultado e movimentação do rebanho.
 */
public class AtividadeRuralBrasil extends ObjetoNegocio {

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
