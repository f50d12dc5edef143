package serpro.ppgd.irpf.gcap.consolidacao;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.especie.MoedasAlienadasMensal;
import serpro.ppgd.irpf.gcap.especie.TotalizacaoMoedasAlienadas;
import serpro.ppgd.negocio.Valor;

/**
 * A consolidação das alienações de moeda estrangeira em espécie de um CPF no ano-calendário: a
 * soma, nos doze meses da totalização, dos ganhos de capital, do imposto devido e do imposto pago.
 * Sem imposto devido, o ganho vai aos rendimentos isentos e não tributáveis; com imposto devido, aos
 * rendimentos sujeitos à tributação exclusiva. Os valores são refeitos por inteiro a cada
 * consolidação, de modo que consolidar de novo não soma o ganho outra vez.
 */
public class ConsolidacaoEspecie extends ConsolidacaoCPF {

	private final Valor ganhoCapital = new Valor(this, "Ganho de Capital");

	public ConsolidacaoEspecie() {
		ganhoCapital.setReadOnly(true);
	}

	/** Refaz a consolidação a partir dos meses da totalização e do total alienado em reais. */
	public void consolidar(TotalizacaoMoedasAlienadas totalizacao, BigDecimal valorAlienacao) {
		// Starts from zero and replaces every value, so consolidating again never accumulates.
		BigDecimal ganho = BigDecimal.ZERO;
		BigDecimal devido = BigDecimal.ZERO;
		BigDecimal pago = BigDecimal.ZERO;
		for (MoedasAlienadasMensal mes : totalizacao.getMeses()) {
			ganho = ganho.add(mes.getGanhosCapital().getConteudo());
			devido = devido.add(mes.getImpostoDevido().getConteudo());
			pago = pago.add(mes.getImpostoPago().getConteudo());
		}
		ganhoCapital.setConteudo(ganho);
		// With zero tax the whole gain goes to isentos, otherwise all of it goes to tributação
		// exclusiva. For example, a gain of 800 with tax 0 gives isentos 800 and tributáveis 0.
		// Nothing is paid abroad, and devido fills both tax fields.
		boolean semImposto = devido.signum() == 0;
		atribuir(valorAlienacao, semImposto ? ganho : BigDecimal.ZERO, semImposto ? BigDecimal.ZERO : ganho, devido,
				BigDecimal.ZERO, devido, pago);
	}

	/** A soma dos ganhos de capital dos meses. */
	public Valor getGanhoCapital() {
		return ganhoCapital;
	}
}
