package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A movimentação do rebanho no ano: uma linha por espécie, na ordem de ESPECIES.
 */
public class MovimentacaoRebanho extends ObjetoNegocio implements ObjetoFicha {

	/** A página da movimentação do rebanho. */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.atividaderural.PainelMovimentacaoRebanho";

	/** As espécies do rebanho, uma por linha. */
	public static final String[] ESPECIES = { "Bovinos e bubalinos", "Caprinos e ovinos", "Suínos", "Aves",
			"Outras espécies" };

	/**
	 * Field initializers run before the constructor body, so the rows already exist when the body
	 * propagates the ficha.
	 */
	private final ItemMovimentacaoRebanho[] especies = criarEspecies();

	public MovimentacaoRebanho() {
		this("Atividade Rural - Movimentação do Rebanho");
	}

	public MovimentacaoRebanho(String ficha) {
		setFicha(ficha);
		// Every row gets the same ficha as the whole table.
		for (ItemMovimentacaoRebanho item : especies) {
			item.setFicha(ficha);
		}
	}

	/**
	 * Builds one row per entry of ESPECIES, in the same order, so row i is ESPECIES[i].
	 */
	private static ItemMovimentacaoRebanho[] criarEspecies() {
		ItemMovimentacaoRebanho[] itens = new ItemMovimentacaoRebanho[ESPECIES.length];
		for (int i = 0; i < itens.length; i++) {
			itens[i] = new ItemMovimentacaoRebanho(ESPECIES[i]);
		}
		return itens;
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/** As linhas da movimentação, uma por espécie. */
	public ItemMovimentacaoRebanho[] getEspecies() {
		return especies;
	}

	@Override
	public boolean isVazio() {
		// The table is empty only when every row has no quantities.
		for (ItemMovimentacaoRebanho item : especies) {
			if (!item.isVazio()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void clear() {
		for (ItemMovimentacaoRebanho item : especies) {
			item.clear();
		}
	}
}
