package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * A atividade rural de um local (Brasil ou exterior): os imóveis explorados, as receitas e despesas e
 * a apuração do resultado, que a subclasse declara, a movimentação do rebanho e as dívidas
 * vinculadas à atividade. Os totais das receitas e despesas são levados à apuração sempre que mudam.
 */
public abstract class AtividadeRuralLocalAb extends ObjetoNegocio {

	private final MovimentacaoRebanho movimentacaoRebanho;
	private final ColecaoDividaAR dividas;

	/** A atividade do local dado ("Brasil" ou "Exterior"), que dá nome às fichas das partes. */
	protected AtividadeRuralLocalAb(String local) {
		// The ficha names carry the local, for example "Atividade Rural - Brasil - Movimentação do
		// Rebanho".
		movimentacaoRebanho = new MovimentacaoRebanho("Atividade Rural - " + local + " - Movimentação do Rebanho");
		dividas = new ColecaoDividaAR("Atividade Rural - " + local + " - Dívidas Vinculadas à Atividade Rural");
	}

	public abstract ColecaoImovelAR<?> getIdentificacaoImovel();

	public abstract ObjetoNegocio getReceitasDespesas();

	public abstract ApuracaoResultado getApuracaoResultado();

	/** Leva os totais das receitas e despesas à apuração do resultado (que se recalcula). */
	public abstract void levarTotaisApuracao();

	/** Refaz os totais das receitas e despesas. */
	protected abstract void calcularTotaisReceitasDespesas();

	/**
	 * Passa a levar os totais à apuração a cada mudança das receitas e despesas, e os leva; a
	 * subclasse chama ao fim do seu construtor, quando as partes existem.
	 */
	protected void observarReceitasDespesas() {
		getReceitasDespesas().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				levarTotaisApuracao();
			}
		});
		// The totals are carried once right away, so the apuração matches the receitas e despesas
		// before any change.
		levarTotaisApuracao();
	}

	/** Refaz os totais das receitas e despesas e das dívidas e a apuração do resultado. */
	public void recalcular() {
		// The order matters: the totals are refreshed first, so the values carried to the apuração
		// and the final recalcular read current numbers.
		calcularTotaisReceitasDespesas();
		for (int i = 0; i < movimentacaoRebanho.getEspecies().length; i++) {
			movimentacaoRebanho.getEspecies()[i].calcularEstoqueFinal();
		}
		dividas.calcularTotais();
		levarTotaisApuracao();
		getApuracaoResultado().recalcular();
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
		// Every one of the five parts must be empty; one item in any of them makes the local
		// non-empty.
		return getIdentificacaoImovel().isVazio() && getReceitasDespesas().isVazio() && getApuracaoResultado().isVazio()
				&& movimentacaoRebanho.isVazio() && dividas.isVazio();
	}
}
