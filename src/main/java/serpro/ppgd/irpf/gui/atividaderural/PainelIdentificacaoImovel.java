package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.gui.PainelAbaIf;

/**
 * Ficha "Dados do Imóvel Explorado" da atividade rural (NavegacaoIf.PAINEL_AR_IDENTIFICACAO): as
 * listas dos imóveis do Brasil e do exterior.
 */
public class PainelIdentificacaoImovel extends PainelAbasAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Dados do Imóvel Explorado";

	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado";

	public PainelIdentificacaoImovel() {
		super("/icones/png40px/AR_dados_imovel.png", TITULO, HELP_ID);
	}

	@Override
	protected PainelAbaIf[] criarAbas() {
		// The array order sets the tab order and mnemonics: Brasil first (Alt+B), Exterior second
		// (Alt+X).
		return new PainelAbaIf[] { new PainelAbaDadosImovelBrasilLista(this), new PainelAbaDadosImovelExteriorLista(this) };
	}
}
