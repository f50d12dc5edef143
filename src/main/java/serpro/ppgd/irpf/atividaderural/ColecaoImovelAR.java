package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * Os imóveis explorados na atividade rural (do Brasil ou do exterior), editados na página
 * "Dados do Imóvel Explorado".
 */
public class ColecaoImovelAR<T extends ImovelAR> extends Colecao<T> implements ObjetoFicha {

	/** A página dos imóveis (NavegacaoIf.PAINEL_AR_IDENTIFICACAO). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.atividaderural.PainelIdentificacaoImovel";

	public ColecaoImovelAR() {
		// The default is for items of exactly ImovelAR; the Brasil variant passes its own class
		// and ficha.
		this(ImovelAR.class.getName(), "Atividade Rural - Dados do Imóvel Explorado");
	}

	public ColecaoImovelAR(String classeItens, String ficha) {
		super(classeItens);
		setFicha(ficha);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/** O maior índice dos imóveis da coleção (0 sem imóveis). */
	public int getMaiorIndice() {
		// The scan starts at 0, so an empty list or only non-positive indices give 0, and
		// proximoIndice then yields 1.
		int maior = 0;
		for (T imovel : itens()) {
			maior = Math.max(maior, imovel.getIndice().asInteger());
		}
		return maior;
	}
}
