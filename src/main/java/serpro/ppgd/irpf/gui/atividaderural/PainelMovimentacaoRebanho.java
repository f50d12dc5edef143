package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.gui.PainelAbaIf;

/**
 * Ficha "Movimentação do Rebanho" da atividade rural (NavegacaoIf.PAINEL_AR_MOVIMENTACAO_REBANHO):
 * a tabela do Brasil, uma linha por espécie. A movimentação do exterior existe no modelo, mas não
 * tem aba nesta versão.
 */
public class PainelMovimentacaoRebanho extends PainelAbasAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Movimentação do Rebanho";

	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Movimentação do Rebanho";

	public PainelMovimentacaoRebanho() {
		// A single tab, Brasil; the icon path is passed as null.
		super(null, TITULO, HELP_ID);
	}

	@Override
	protected PainelAbaIf[] criarAbas() {
		// Only one entry, so the page has one tab and one mnemonic.
		return new PainelAbaIf[] { new PainelAbaMovimentacaoRebanhoBrasil(this) };
	}
}
