package serpro.ppgd.irpf.gcap.especie;

import serpro.ppgd.negocio.Colecao;

/**
 * As totalizações das alienações de moeda estrangeira em espécie, uma por CPF alienante, listadas
 * nas abas "Totalização" e "Consolidação" do painel de moedas em espécie.
 */
public class ColecaoTotalizacaoMoedasAlienadas extends Colecao<TotalizacaoMoedasAlienadas> {

	public ColecaoTotalizacaoMoedasAlienadas() {
		super(TotalizacaoMoedasAlienadas.class.getName());
	}

	/** A totalização do CPF, ou null. */
	public TotalizacaoMoedasAlienadas obterPorCpf(String cpf) {
		for (TotalizacaoMoedasAlienadas t : itens()) {
			if (t.getCpf().naoFormatado().equals(cpf)) {
				return t;
			}
		}
		return null;
	}
}
