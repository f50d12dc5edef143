package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.gui.PainelAbaIf;

/**
 * Ficha "Receitas e Despesas" da atividade rural (NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS): a
 * tabela mensal do Brasil e a lista por país do exterior.
 */
public class PainelReceitasDespesas extends PainelAbasAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Receitas e Despesas";

	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas";

	public PainelReceitasDespesas() {
		super("/icones/png40px/AR_receitas_despesas.png", TITULO, HELP_ID);
	}

	@Override
	protected PainelAbaIf[] criarAbas() {
		// The array order sets the tab order and mnemonics: Brasil first (Alt+B), Exterior second
		// (Alt+X).
		return new PainelAbaIf[] { new PainelAbaReceitasDespesasBrasil(this), new PainelAbaReceitasDespesasExteriorLista(this) };
	}
}
