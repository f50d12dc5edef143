package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.gui.PainelAbaIf;

/**
 * Ficha "Dívidas Vinculadas à Atividade Rural" (NavegacaoIf.PAINEL_AR_DIVIDAS): as listas das
 * dívidas do Brasil e do exterior, cada uma com a linha de totais.
 */
public class PainelDividas extends PainelAbasAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Dívidas Vinculadas à Atividade Rural";

	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural";

	public PainelDividas() {
		super("/icones/png40px/AR_dividas.png", TITULO, HELP_ID);
	}

	@Override
	protected PainelAbaIf[] criarAbas() {
		// The array order sets the tab order and mnemonics: Brasil first (Alt+B), Exterior second
		// (Alt+X).
		return new PainelAbaIf[] { new PainelAbaDividasBrasilLista(this), new PainelAbaDividasExteriorLista(this) };
	}
}
