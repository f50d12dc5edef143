package serpro.ppgd.irpf.atividaderural.exterior;

import serpro.ppgd.irpf.atividaderural.AtividadeRuralLocalAb;
import serpro.ppgd.irpf.atividaderural.ColecaoImovelAR;
import serpro.ppgd.irpf.atividaderural.ImovelAR;

/**
 * Atividade rural no exterior: os imóveis explorados, as receitas e despesas por país, a apuração
 * do resultado, a movimentação do rebanho e as dívidas vinculadas à atividade. Os totais em dólares
 * das receitas e despesas são levados à apuração sempre que mudam.
 */
public class AtividadeRuralExterior extends AtividadeRuralLocalAb {

	private final ColecaoImovelAR<ImovelAR> identificacaoImovel = new ColecaoImovelAR<>(ImovelAR.class.getName(),
			"Atividade Rural - Exterior - Dados do Imóvel Explorado");
	/**
	 * The countries are a collection, not fixed months like the Brazil side.
	 */
	private final ColecaoReceitasDespesas receitasDespesas = new ColecaoReceitasDespesas();
	private final ApuracaoResultadoExterior apuracaoResultado = new ApuracaoResultadoExterior();

	public AtividadeRuralExterior() {
		super("Exterior");
		// Called in the body so the fields are already assigned when the observers are attached.
		observarReceitasDespesas();
	}

	/** Leva os totais em dólares das receitas e despesas à apuração do resultado (que se recalcula). */
	@Override
	public void levarTotaisApuracao() {
		// Only dollar totals move here. Conversion to reais happens in the calculation.
		apuracaoResultado.getResultadoI_EmDolar().setConteudo(receitasDespesas.getTotalResultadoEmDolar());
		apuracaoResultado.getReceitaBrutaTotalEmDolar().setConteudo(receitasDespesas.getTotalReceitaBrutaEmDolar());
	}

	@Override
	protected void calcularTotaisReceitasDespesas() {
		receitasDespesas.calcularTotais();
	}

	@Override
	public ColecaoImovelAR<ImovelAR> getIdentificacaoImovel() {
		return identificacaoImovel;
	}

	@Override
	public ColecaoReceitasDespesas getReceitasDespesas() {
		return receitasDespesas;
	}

	@Override
	public ApuracaoResultadoExterior getApuracaoResultado() {
		return apuracaoResultado;
	}
}
