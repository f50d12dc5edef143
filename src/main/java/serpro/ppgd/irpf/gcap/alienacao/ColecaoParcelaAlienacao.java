package serpro.ppgd.irpf.gcap.alienacao;

/**
 * As parcelas recebidas de uma alienação a prazo cujos valores são só em reais (participações
 * societárias).
 */
public class ColecaoParcelaAlienacao extends ColecaoParcelaAlienacaoAb<ParcelaAlienacao> {

	public ColecaoParcelaAlienacao() {
		// Items are real-only installments; bem installments use ColecaoParcelaAlienacaoBem.
		super(ParcelaAlienacao.class.getName());
	}
}
