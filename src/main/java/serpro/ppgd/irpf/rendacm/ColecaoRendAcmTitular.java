/*
 * Holds the holder's accumulated-income items together with fourteen Valor totals: a general total
 * and an A/E pair for each of rendRecebidos, prevailing contribution, alimony and withheld tax,
 * plus single totals for RRA tax due and interest. This class only stores the totals and does not
 * compute them. The protected constructor lets ColecaoRendAcmDependente reuse every total with its
 * own item class and sheet.
 */
package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos recebidos acumuladamente pelo titular, com os totais gerais e separados pela opção
 * de tributação ("A" ajuste anual, "E" exclusiva na fonte) que CalculosRendAcmTitular mantém (a
 * declaração o registra nesta coleção).
 */
public class ColecaoRendAcmTitular extends Colecao<RendAcmTitular> {

	/**
	 * The general total over all items. The two fields that follow hold the same amount separated
	 * by option, "A" and "E".
	 */
	private final Valor totaisRendRecebidos = new Valor(this, "Total dos Rendimentos Tributáveis");
	private final Valor totaisRendRecebidosAjuste = new Valor(this, "Total dos Rendimentos Tributáveis - Ajuste Anual");
	private final Valor totaisRendRecebidosExclusiva = new Valor(this, "Total dos Rendimentos Tributáveis - Exclusiva na Fonte");
	private final Valor totaisContribuicaoPrevOficial = new Valor(this, "Total da Contribuição Previdenciária Oficial");
	private final Valor totaisContribuicaoPrevOficialAjuste = new Valor(this, "Total da Contribuição Previdenciária Oficial - Ajuste Anual");
	private final Valor totaisContribuicaoPrevOficialExclusiva = new Valor(this, "Total da Contribuição Previdenciária Oficial - Exclusiva na Fonte");
	private final Valor totaisPensaoAlimenticia = new Valor(this, "Total da Pensão Alimentícia");
	private final Valor totaisPensaoAlimenticiaAjuste = new Valor(this, "Total da Pensão Alimentícia - Ajuste Anual");
	private final Valor totaisPensaoAlimenticiaExclusiva = new Valor(this, "Total da Pensão Alimentícia - Exclusiva na Fonte");
	private final Valor totaisImpostoRetidoFonte = new Valor(this, "Total do Imposto Retido na Fonte");
	private final Valor totaisImpostoRetidoFonteAjuste = new Valor(this, "Total do Imposto Retido na Fonte - Ajuste Anual");
	private final Valor totaisImpostoRetidoFonteExclusiva = new Valor(this, "Total do Imposto Retido na Fonte - Exclusiva na Fonte");
	/**
	 * Has no A/E pair, in line with an item's tax due being calculated only under option "E".
	 */
	private final Valor totaisImpostoDevidoRRA = new Valor(this, "Total do Imposto Devido RRA");
	private final Valor totaisJuros = new Valor(this, "Total dos Juros");

	public ColecaoRendAcmTitular() {
		// Defaults to the holder's item class and sheet; the dependents' collection goes through
		// the protected constructor instead.
		this(RendAcmTitular.class.getName(), RendAcmTitular.FICHA);
	}

	/** Uma coleção de itens da classe dada, da ficha dada (a dos dependentes usa esta). */
	protected ColecaoRendAcmTitular(String tipoItens, String ficha) {
		// Colecao receives the item class by its full name; the dependents' subclass passes
		// RendAcmDependente's name here.
		super(tipoItens);
		// Sets the sheet after super, so the collection reports the same sheet as its items.
		setFicha(ficha);
	}

	/**
	 * Each getter returns the field object itself, so whatever is set on it changes this
	 * collection's total.
	 */
	public Valor getTotaisRendRecebidos() {
		return totaisRendRecebidos;
	}

	public Valor getTotaisRendRecebidosAjuste() {
		return totaisRendRecebidosAjuste;
	}

	public Valor getTotaisRendRecebidosExclusiva() {
		return totaisRendRecebidosExclusiva;
	}

	public Valor getTotaisContribuicaoPrevOficial() {
		return totaisContribuicaoPrevOficial;
	}

	public Valor getTotaisContribuicaoPrevOficialAjuste() {
		return totaisContribuicaoPrevOficialAjuste;
	}

	public Valor getTotaisContribuicaoPrevOficialExclusiva() {
		return totaisContribuicaoPrevOficialExclusiva;
	}

	public Valor getTotaisPensaoAlimenticia() {
		return totaisPensaoAlimenticia;
	}

	public Valor getTotaisPensaoAlimenticiaAjuste() {
		return totaisPensaoAlimenticiaAjuste;
	}

	public Valor getTotaisPensaoAlimenticiaExclusiva() {
		return totaisPensaoAlimenticiaExclusiva;
	}

	public Valor getTotaisImpostoRetidoFonte() {
		return totaisImpostoRetidoFonte;
	}

	public Valor getTotaisImpostoRetidoFonteAjuste() {
		return totaisImpostoRetidoFonteAjuste;
	}

	public Valor getTotaisImpostoRetidoFonteExclusiva() {
		return totaisImpostoRetidoFonteExclusiva;
	}

	public Valor getTotaisImpostoDevidoRRA() {
		return totaisImpostoDevidoRRA;
	}

	public Valor getTotaisJuros() {
		return totaisJuros;
	}
}
