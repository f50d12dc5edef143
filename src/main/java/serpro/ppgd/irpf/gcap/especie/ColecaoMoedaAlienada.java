package serpro.ppgd.irpf.gcap.especie;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * As moedas estrangeiras em espécie alienadas dos demonstrativos de ganhos de capital da
 * declaração, listadas na aba "Moedas Alienadas" do painel de moedas em espécie (as pendências delas
 * levam a esse painel).
 */
public class ColecaoMoedaAlienada extends Colecao<MoedaAlienada> implements ObjetoFicha {

	public static final String FICHA = "Ganhos de Capital - Moeda Estrangeira em Espécie";

	/** O painel das moedas em espécie (NavegacaoIf.PAINEL_GCME_ESPECIE). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.gcap.especie.PainelDadosMoedas";

	public ColecaoMoedaAlienada() {
		super(MoedaAlienada.class.getName());
		setFicha(FICHA);
	}

	/** As moedas do CPF, na ordem da coleção. */
	public List<MoedaAlienada> obterPorCpf(String cpf) {
		List<MoedaAlienada> moedas = new ArrayList<>();
		for (MoedaAlienada m : itens()) {
			// Matches the unformatted CPF exactly. The list is new on each call and empty when
			// nothing matches.
			if (m.getCpf().naoFormatado().equals(cpf)) {
				moedas.add(m);
			}
		}
		return moedas;
	}

	@Override
	public String getClassePainel() {
		// This is a plain string, so renaming or moving the panel class does not update it.
		return CLASSE_PAINEL;
	}
}
