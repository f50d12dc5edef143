package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos tributáveis recebidos de pessoa jurídica (do titular ou dos dependentes), com os
 * totais que o cálculo da coleção mantém (a declaração o registra nela).
 */
public abstract class ColecaoRendPJAb<T extends RendPJTitular> extends Colecao<T> {

	/**
	 * These totals are written only by the collection's calculation; they are not sums the user
	 * enters.
	 */
	private final Valor totaisRendRecebidoPJ = new Valor(this, "Total dos Rendimentos Recebidos de Pessoa Jurídica");
	private final Valor totaisContribuicaoPrevOficial = new Valor(this, "Total da Contribuição Previdenciária Oficial");
	private final Valor totaisImpostoRetidoFonte = new Valor(this, "Total do Imposto Retido na Fonte");
	private final Valor totaisDecimoTerceiro = new Valor(this, "Total do 13º Salário");
	private final Valor totaisIRRFDecimoTerceiro = new Valor(this, "Total do IRRF sobre o 13º Salário");

	/** A coleção de itens da classe dada, na ficha dada. */
	protected ColecaoRendPJAb(Class<T> tipoItens, String ficha) {
		// The collection is identified by the name of its item class.
		super(tipoItens.getName());
		setFicha(ficha);
	}

	public Valor getTotaisRendRecebidoPJ() {
		return totaisRendRecebidoPJ;
	}

	public Valor getTotaisContribuicaoPrevOficial() {
		return totaisContribuicaoPrevOficial;
	}

	public Valor getTotaisImpostoRetidoFonte() {
		return totaisImpostoRetidoFonte;
	}

	public Valor getTotaisDecimoTerceiro() {
		return totaisDecimoTerceiro;
	}

	public Valor getTotaisIRRFDecimoTerceiro() {
		return totaisIRRFDecimoTerceiro;
	}
}
