package serpro.ppgd.irpf.gcap.especie;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.consolidacao.ConsolidacaoEspecie;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A totalização mensal das alienações de moeda estrangeira em espécie de um CPF no ano-calendário,
 * somadas todas as moedas dele, e a sua consolidação (o que vai à declaração).
 * <p>
 * É isento o ganho de capital na alienação de moeda estrangeira mantida em espécie quando o total
 * das alienações no ano-calendário não passa do equivalente a US$ 5.000,00. As alienações em dólares
 * se acumulam mês a mês (alienações consolidadas); enquanto o acumulado não passa do limite, o ganho
 * do mês fica sem tributação; no mês em que o passa, tornam-se tributáveis o ganho desse mês e os
 * ganhos dos meses anteriores do ano, e daí em diante o ganho de cada mês. O imposto devido no mês é
 * o ganho tributável pela alíquota média das alíquotas progressivas (CalculosGCAP), contados os
 * ganhos tributáveis dos meses anteriores do ano. O imposto pago de cada mês é informado.
 */
public class TotalizacaoMoedasAlienadas extends ObjetoNegocio {

	/** Limite anual, em dólares, das alienações com ganho isento. */
	public static final BigDecimal LIMITE_ISENCAO_DOLAR = new BigDecimal("5000.00");

	/**
	 * Index i names month i + 1; it must stay aligned with the 12-slot array below.
	 */
	private static final String[] NOMES_MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	private final CPF cpf = new CPF(this, "CPF do Alienante");
	/**
	 * Always twelve months, created in the constructor and reused, so the tax paid entered in a
	 * month survives totalizar.
	 */
	private final MoedasAlienadasMensal[] meses = new MoedasAlienadasMensal[12];
	private final ConsolidacaoEspecie consolidacao = new ConsolidacaoEspecie();

	public TotalizacaoMoedasAlienadas() {
		cpf.setReadOnly(true);
		for (int i = 0; i < meses.length; i++) {
			meses[i] = new MoedasAlienadasMensal();
			meses[i].getMes().setConteudo(NOMES_MESES[i]);
		}
	}

	/**
	 * Refaz os meses a partir das moedas do CPF (as operações do ano dado) e a consolidação. O
	 * imposto pago de cada mês é mantido.
	 */
	public void totalizar(List<MoedaAlienada> moedas, String ano) {
		BigDecimal acumuladoDolar = BigDecimal.ZERO;
		BigDecimal ganhosSemTributacao = BigDecimal.ZERO;
		BigDecimal tributavelAnterior = BigDecimal.ZERO;
		BigDecimal valorAlienacao = BigDecimal.ZERO;
		// The month loops run in calendar order. The accumulated dollars, the untaxed gains and
		// the prior taxable amount all depend on the earlier months.
		for (int i = 0; i < meses.length; i++) {
			int numeroMes = i + 1;
			BigDecimal dolar = BigDecimal.ZERO;
			BigDecimal ganho = BigDecimal.ZERO;
			for (MoedaAlienada m : moedas) {
				dolar = dolar.add(m.obterValorAlienacaoDolarMes(ano, numeroMes));
				ganho = ganho.add(m.obterGanhoCapitalMes(ano, numeroMes));
				// Summed over all months, so the consolidation receives the year's total
				// alienation value in reais.
				valorAlienacao = valorAlienacao.add(m.obterValorAlienacaoMes(ano, numeroMes));
			}
			acumuladoDolar = acumuladoDolar.add(dolar);
			BigDecimal tributavel = BigDecimal.ZERO;
			// Strictly greater: an accumulated total of exactly 5,000.00 is still exempt. Worked
			// example: January 3,000 with a gain of 100 stays untaxed. February 2,500 with a gain
			// of 50 brings the total to 5,500, so 150 becomes taxable.
			if (acumuladoDolar.compareTo(LIMITE_ISENCAO_DOLAR) > 0) {
				tributavel = ganho.add(ganhosSemTributacao);
				ganhosSemTributacao = BigDecimal.ZERO;
			} else {
				ganhosSemTributacao = ganhosSemTributacao.add(ganho);
			}
			// Computed before the prior amount is updated, so the rate sees only earlier months'
			// taxable gains.
			BigDecimal aliquota = CalculosGCAP.aliquotaMedia(tributavel, tributavelAnterior, false);
			tributavelAnterior = tributavelAnterior.add(tributavel);
			MoedasAlienadasMensal mes = meses[i];
			mes.getAlienacoesDolar().setConteudo(dolar);
			mes.getAlienacoesConsolidadasDolar().setConteudo(acumuladoDolar);
			mes.getGanhosCapital().setConteudo(ganho);
			mes.getGanhosCapitalTributavel().setConteudo(tributavel);
			mes.getAliquotaMedia().setConteudo(aliquota);
			mes.getImpostoDevido().setConteudo(CalculosGCAP.moeda(CalculosGCAP.aplicaPercentual(tributavel, aliquota)));
		}
		consolidacao.getCpf().setConteudo(cpf);
		consolidacao.consolidar(this, valorAlienacao);
	}

	public CPF getCpf() {
		return cpf;
	}

	/** O mês de índice 0 (janeiro) a 11 (dezembro). */
	public MoedasAlienadasMensal getMes(int indice) {
		// Index 0 to 11; any other index throws.
		return meses[indice];
	}

	/** Os doze meses, de janeiro a dezembro. */
	public List<MoedasAlienadasMensal> getMeses() {
		// A fixed-size view over the array, not a copy.
		return Arrays.asList(meses);
	}

	/** O que as alienações do CPF levam à declaração. */
	public ConsolidacaoEspecie getConsolidacao() {
		return consolidacao;
	}
}
