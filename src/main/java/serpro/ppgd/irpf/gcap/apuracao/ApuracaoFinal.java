package serpro.ppgd.irpf.gcap.apuracao;

/**
 * Apuração relativa às parcelas recebidas de uma alienação a prazo de bem no exterior: a mesma
 * sequência da apuração do imóvel, sobre a soma do que foi recebido em cada parcela (cada parcela
 * convertida pela cotação da data do seu recebimento). É a base do ajuste na última parcela.
 */
public class ApuracaoFinal extends ApuracaoBemImovel {

	/**
	 * The superclass constructor builds the three chains and marks the fields as calculated.
	 */
	public ApuracaoFinal() {
	}
}
