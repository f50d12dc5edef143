package serpro.ppgd.irpf.gcap.apuracao;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Valor;

/**
 * Apuração do ganho de capital na alienação de bem móvel ou direito: só o Resultado 1 (os bens
 * móveis não têm as reduções do ganho de imóvel), no Brasil em reais e no exterior por origem dos
 * rendimentos, e o ganho de capital total em reais (no exterior, a soma das duas origens). Todos os
 * campos são calculados pela alienação.
 */
public class ApuracaoBemMovel extends Apuracao {

	private final Valor ganhoCapitalTotal = new Valor(this, "Ganho de Capital Total");

	/**
	 * This runs after the field initializer, so ganhoCapitalTotal is marked as well.
	 */
	public ApuracaoBemMovel() {
		marcarCalculados();
	}

	/** Grava o ganho total: o Resultado 1 no Brasil, ou a soma das origens em reais no exterior. */
	public void totalizar(boolean exterior) {
		BigDecimal total = exterior
				? getGanhoCapital1OrigemNacionalReal().getConteudo().add(getGanhoCapital1OrigemMEReal().getConteudo())
				: getGanhoCapital1().getConteudo();
		ganhoCapitalTotal.setConteudo(total);
	}

	public Valor getGanhoCapitalTotal() {
		return ganhoCapitalTotal;
	}
}
