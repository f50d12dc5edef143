package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.irpf.atividaderural.AtividadeRuralLocalAb;
import serpro.ppgd.irpf.atividaderural.ColecaoImovelAR;

/**
 * Atividade rural no Brasil: os imóveis explorados, as receitas e despesas mês a mês, a apuração do
 * resultado, a movimentação do rebanho e as dívidas vinculadas à atividade. Os totais das receitas
 * e despesas são levados à apuração sempre que mudam.
 */
public class AtividadeRuralBrasil extends AtividadeRuralLocalAb {

	private final ColecaoImovelAR<ImovelARBrasil> identificacaoImovel = new ColecaoImovelAR<>(
			ImovelARBrasil.class.getName(), "Atividade Rural - Brasil - Dados do Imóvel Explorado");
	/**
	 * The supplier is evaluated only when the rule runs, so it sees the properties as they are at
	 * that moment.
	 */
	private final ReceitasDespesas receitasDespesas = new ReceitasDespesas(() -> !getIdentificacaoImovel().isVazio());
	private final ApuracaoResultadoBrasil apuracaoResultado = new ApuracaoResultadoBrasil();

	public AtividadeRuralBrasil() {
		super("Brasil");
		// Must run in the body. Fields are assigned only after super() returns, so this step
		// cannot move into the superclass constructor.
		observarReceitasDespesas();
	}

	/** Leva os totais do ano das receitas e despesas à apuração do resultado (que se recalcula). */
	@Override
	public void levarTotaisApuracao() {
		// Each setContent replaces the total. Nothing is added on top of an earlier value.
		apuracaoResultado.getReceitaBrutaTotal().setConteudo(receitasDespesas.getTotalReceitaBruta());
		apuracaoResultado.getDespesaCusteio().setConteudo(receitasDespesas.getTotalDespesaCusteio());
	}

	@Override
	protected void calcularTotaisReceitasDespesas() {
		receitasDespesas.calcularTotais();
	}

	@Override
	public ColecaoImovelAR<ImovelARBrasil> getIdentificacaoImovel() {
		return identificacaoImovel;
	}

	@Override
	public ReceitasDespesas getReceitasDespesas() {
		return receitasDespesas;
	}

	@Override
	public ApuracaoResultadoBrasil getApuracaoResultado() {
		return apuracaoResultado;
	}
}
