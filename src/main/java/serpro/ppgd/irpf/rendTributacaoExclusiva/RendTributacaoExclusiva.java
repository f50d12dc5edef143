package serpro.ppgd.irpf.rendTributacaoExclusiva;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos sujeitos à tributação exclusiva/definitiva.
 */
public class RendTributacaoExclusiva extends ObjetoNegocio {

	private final Valor decimoTerceiro = new Valor(this, "13º Salário");
	private final Valor rraTitular = new Valor(this, "Rendimentos Recebidos Acumuladamente - Titular");
	private final Valor rraDependentes = new Valor(this, "Rendimentos Recebidos Acumuladamente - Dependentes");

	public Valor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Valor getRraTitular() {
		return rraTitular;
	}

	public Valor getRraDependentes() {
		return rraDependentes;
	}

	/** Os lançamentos da ficha informados pelo usuário, um por rendimento recebido. */
	private final ColecaoItemRendTributExclusiva itensRendTributExclusiva = new ColecaoItemRendTributExclusiva();

	public ColecaoItemRendTributExclusiva getItensRendTributExclusiva() {
		return itensRendTributExclusiva;
	}

	/** Vazia quando, além dos valores transportados de outras fichas, não tem lançamentos. */
	@Override
	public boolean isVazio() {
		// Both parts must be empty. A single lançamento makes the ficha non-empty even when every
		// amount field is blank.
		return super.isVazio() && itensRendTributExclusiva.isVazio();
	}

	/** O 13º salário recebido de pessoas jurídicas pelos dependentes (total de CalculosRendPJDependente). */
	private final Valor decimoTerceiroDependentes = new Valor(this, "13º Salário dos Dependentes");

	public Valor getDecimoTerceiroDependentes() {
		return decimoTerceiroDependentes;
	}

	/**
	 * O ganho de capital tributado na alienação de moeda estrangeira mantida em espécie, vindo do
	 * demonstrativo de ganhos de capital (GCAP.recalcularGCAPDeclaracaoIRPF).
	 */
	private final Valor ganhoCapitalMoedaEspecie = new Valor(this, "Ganho de Capital na Alienação de Moeda Estrangeira em Espécie");

	/**
	 * This has the same label as the field in RendIsentos, but the two are separate values held by
	 * different objects: the taxed amount here, the exempt one there.
	 */
	public Valor getGanhoCapitalMoedaEspecie() {
		return ganhoCapitalMoedaEspecie;
	}
}
