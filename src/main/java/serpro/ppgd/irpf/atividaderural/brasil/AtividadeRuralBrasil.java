package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.irpf.atividaderural.ColecaoDividaAR;
import serpro.ppgd.irpf.atividaderural.ColecaoImovelAR;
import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Atividade rural no Brasil: os imóveis explorados, as receitas e despesas mês a mês, a apuração do
 * resultado, a movimentação do rebanho e as dívidas vinculadas à atividade. Os totais das receitas
 * e despesas são levados à apuração sempre que mudam.
 */
public class AtividadeRuralBrasil extends ObjetoNegocio {

	private final ColecaoImovelAR<ImovelARBrasil> identificacaoImovel = new ColecaoImovelAR<>(
			ImovelARBrasil.class.getName(), "Atividade Rural - Brasil - Dados do Imóvel Explorado");
	private final ReceitasDespesas receitasDespesas = new ReceitasDespesas(() -> !getIdentificacaoImovel().isVazio());
	private final ApuracaoResultadoBrasil apuracaoResultado = new ApuracaoResultadoBrasil();
	private final MovimentacaoRebanho movimentacaoRebanho = new MovimentacaoRebanho(
			"Atividade Rural - Brasil - Movimentação do Rebanho");
	private final ColecaoDividaAR dividas = new ColecaoDividaAR("Atividade Rural - Brasil - Dívidas Vinculadas à Atividade Rural");

	public AtividadeRuralBrasil() {
		receitasDespesas.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				levarTotaisApuracao();
			}
		});
		levarTotaisApuracao();
	}

	/** Leva os totais do ano das receitas e despesas à apuração do resultado (que se recalcula). */
	public void levarTotaisApuracao() {
		apuracaoResultado.getReceitaBrutaTotal().setConteudo(receitasDespesas.getTotalReceitaBruta());
		apuracaoResultado.getDespesaCusteio().setConteudo(receitasDespesas.getTotalDespesaCusteio());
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

	public ColecaoImovelAR<ImovelARBrasil> getIdentificacaoImovel() {
		return identificacaoImovel;
	}

	public ReceitasDespesas getReceitasDespesas() {
		return receitasDespesas;
	}

	public ApuracaoResultadoBrasil getApuracaoResultado() {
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
