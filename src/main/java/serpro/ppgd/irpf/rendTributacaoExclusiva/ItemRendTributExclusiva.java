/*
 * Reuses the base item for the exclusive-taxation sheet, supplying its own five-code type table
 * and the sheet title and tab from ColecaoItemRendTributExclusiva. It overrides both message-key
 * methods so that errors name this sheet rather than the exempt-income one.
 */
package serpro.ppgd.irpf.rendTributacaoExclusiva;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Um lançamento da ficha de rendimentos sujeitos à tributação exclusiva/definitiva.
 */
public class ItemRendTributExclusiva extends ItemQuadroAuxiliarAb {

	/** Os tipos de rendimento de tributação exclusiva informados por lançamento (código, descrição). */
	public static final List<ElementoTabela> TIPOS = Collections.unmodifiableList(Arrays.asList(
			new ElementoTabela("01", "Rendimentos de aplicações financeiras"),
			new ElementoTabela("02", "Juros sobre capital próprio"),
			new ElementoTabela("03", "Participação nos lucros ou resultados"),
			new ElementoTabela("04", "Prêmios em dinheiro de loterias e sorteios"),
			new ElementoTabela("99", "Outros")));

	public ItemRendTributExclusiva() {
		// TIPOS holds five codes, so a code valid on the exempt sheet, such as "06", is rejected
		// here as an invalid type.
		super(TIPOS, ColecaoItemRendTributExclusiva.FICHA, ColecaoItemRendTributExclusiva.NOME_ABA);
	}

	/**
	 * The base name validator reads this key through MensagemUtil when a payer NI is filled but
	 * the name is empty, so this sheet's message is the one shown.
	 */
	@Override
	protected String getChaveNomeFontePagadoraAusente() {
		return MensagensIf.RENDIMENTOS_TRIBUTACAO_EXCLUSIVA_NOME_FONTE_PAGADORA_AUSENTE;
	}

	/**
	 * Returns this sheet's key in place of the exempt-income key the base class returns.
	 */
	@Override
	public String getChaveBeneficiarioNaoDependente() {
		return MensagensIf.RENDIMENTOS_TRIBUTACAO_EXCLUSIVA_BENEFICIARIO_NAO_DEPENDENTE;
	}
}
