package serpro.ppgd.irpf.gcap.especie;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Um mês da totalização das alienações de moeda estrangeira em espécie de um CPF: as alienações do
 * mês em dólares, as alienações acumuladas no ano até o mês (consolidadas, em dólares, para o limite
 * de isenção), os ganhos de capital do mês, a parte tributável, a alíquota média, o imposto devido
 * (calculados por TotalizacaoMoedasAlienadas) e o imposto pago, que é informado.
 */
public class MoedasAlienadasMensal extends ObjetoNegocio {

	private final Alfa mes = new Alfa(this, "Mês", 20);
	private final Valor alienacoesDolar = new Valor(this, "Alienações em Dólar (US$)");
	private final Valor alienacoesConsolidadasDolar = new Valor(this, "Alienações Consolidadas em Dólar (US$)");
	private final Valor ganhosCapital = new Valor(this, "Ganhos de Capital (R$)");
	private final Valor ganhosCapitalTributavel = new Valor(this, "Ganhos de Capital Tributável (R$)");
	private final Valor aliquotaMedia = new Valor(this, "Alíquota Média (%)", 4);
	private final Valor impostoDevido = new Valor(this, "Imposto Devido (R$)");
	private final Valor impostoPago = new Valor(this, "Imposto Pago (R$)");

	/**
	 * Every field is read-only except the tax paid. A field added to this class becomes read-only
	 * here unless it is excluded too.
	 */
	public MoedasAlienadasMensal() {
		for (Informacao<?> info : getRecursos()) {
			info.setReadOnly(info != impostoPago);
		}
	}

	/** O nome do mês. */
	public Alfa getMes() {
		return mes;
	}

	public Valor getAlienacoesDolar() {
		return alienacoesDolar;
	}

	public Valor getAlienacoesConsolidadasDolar() {
		return alienacoesConsolidadasDolar;
	}

	public Valor getGanhosCapital() {
		return ganhosCapital;
	}

	public Valor getGanhosCapitalTributavel() {
		return ganhosCapitalTributavel;
	}

	public Valor getAliquotaMedia() {
		return aliquotaMedia;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
