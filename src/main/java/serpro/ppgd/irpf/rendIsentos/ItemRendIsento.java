/*
 * Defines the exempt-income entry by passing the base item a fixed table of type codes, plus the
 * sheet title and tab name taken from ColecaoItemRendIsento. All validation of type, beneficiary,
 * payer and amount therefore comes from ItemQuadroAuxiliarAb, including its message keys for a
 * missing payer name and a beneficiary who is not a dependent.
 */
package serpro.ppgd.irpf.rendIsentos;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Um lançamento da ficha de rendimentos isentos e não tributáveis.
 */
public class ItemRendIsento extends ItemQuadroAuxiliarAb {

	/** Os tipos de rendimento isento (código, descrição). */
	public static final List<ElementoTabela> TIPOS = Collections.unmodifiableList(Arrays.asList(
			new ElementoTabela("01", "Bolsas de estudo e de pesquisa caracterizadas como doação"),
			new ElementoTabela("02", "Capital de apólices de seguro ou pecúlio pago por morte do segurado"),
			new ElementoTabela("03", "Indenizações por rescisão de contrato de trabalho, inclusive PDV, e FGTS"),
			new ElementoTabela("04", "Lucro na alienação de bens de pequeno valor ou do único imóvel"),
			new ElementoTabela("05", "Lucros e dividendos recebidos"),
			new ElementoTabela("06", "Parcela isenta de proventos de aposentadoria, reserva, reforma e pensão de declarante com 65 anos ou mais"),
			new ElementoTabela("07", "Pensão e proventos de aposentadoria ou reforma por moléstia grave ou acidente em serviço"),
			new ElementoTabela("08", "Rendimentos de cadernetas de poupança, letras hipotecárias e similares"),
			new ElementoTabela("09", "Transferências patrimoniais - doações e heranças"),
			new ElementoTabela("99", "Outros")));

	public ItemRendIsento() {
		// The sheet and tab come from the collection's constants, so items and their collection
		// report the same sheet. The type validator accepts only codes in TIPOS: "05" passes,
		// while "10" gets "Tipo de rendimento inválido.".
		super(TIPOS, ColecaoItemRendIsento.FICHA, ColecaoItemRendIsento.NOME_ABA);
	}
}
