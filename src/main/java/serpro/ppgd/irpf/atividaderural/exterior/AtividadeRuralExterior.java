package serpro.ppgd.irpf.atividaderural.exterior;

import serpro.ppgd.irpf.atividaderural.ColecaoDividaAR;
import serpro.ppgd.irpf.atividaderural.ColecaoImovelAR;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Atividade rural no exterior: os imóveis explorados, as receitas e despesas por país, a apuração
 * do resultado, a movimentação do rebanho e as dívidas vinculadas à atividade. Os totais em dólares
 * das receitas e despesas são levados à apuração sempre que mudam.
 */
public class AtividadeRuralExterior extends ObjetoNegocio {

	private final ColecaoImovelAR<ImovelAR> identificacaoImovel = new ColecaoImovelAR<>(ImovelAR.class.getName(),
			"Atividade Rural - Exterior - Dados do Imóvel Explorado");
	private final ColecaoReceitasDespesas receitasDespesas = new ColecaoReceitasDespesas();
	private final ApuracaoResultadoExterior apuracaoResultado = new ApuracaoResultadoExterior();
	private final MovimentacaoRebanho movimentacaoRebanho = new MovimentacaoRebanho(
			"Atividade Rural - Exterior - Movimentação do Rebanho");
	private final ColecaoDividaAR dividas = new ColecaoDividaAR(
			"Atividade Rural - Exterior - Dívidas Vinculadas à Atividade Rural");

	public AtividadeRuralExterior() {
		receitasDespesas.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				levarTotaisApuracao();
			}
		});
		levarTotaisApuracao();
	}

	/** Leva os totais em dólares das receitas e despesas à apuração do resultado (que se recalcula). */
	public void levarTotaisApuracao() {
		apuracaoResultado.getResultadoI_EmDolar().setConteudo(receitasDespesas.getTotalResultadoEmDolar());
		apuracaoResultado.getReceitaBrutaTotalEmDolar().setConteudo(receitasDespesas.getTotalReceitaBrutaEmDolar());
	}

	/** Refaz os totais das receitas e despesas e das dívidas e a apuração do resultado. */
	public void recalcular() {
		receitasDespesas.calcularTotais();
		for (int i = 0; i < movimentacaoRebanho.getEspecies().length; i++) {
			movimentacaoRebanho.getEspecies()[i].calcularEstoqueFinal();
		}
		dividas.calcularTotais();
		levarTotaisApuracao();
		apuracaoResultado.recalcular();
	}

	public ColecaoImovelAR<ImovelAR> getIdentificacaoImovel() {
		return identificacaoImovel;
	}

	public ColecaoReceitasDespesas getReceitasDespesas() {
		return receitasDespesas;
	}

	public ApuracaoResultadoExterior getApuracaoResultado() {
		return apuracaoResultado;
	}

	public MovimentacaoRebanho getMovimentacaoRebanho() {
		return movimentacaoRebanho;
	}

	public ColecaoDividaAR getDividas() {
		return dividas;
	}

	/** Vazia quando nenhuma das partes tem dados. */
	@Override
	public boolean isVazio() {
		return identificacaoImovel.isVazio() && receitasDespesas.isVazio() && apuracaoResultado.isVazio()
				&& movimentacaoRebanho.isVazio() && dividas.isVazio();
	}
}
