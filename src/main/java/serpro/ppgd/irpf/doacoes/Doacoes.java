package serpro.ppgd.irpf.doacoes;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * As doações efetuadas da declaração, com o total da dedução de incentivo aceita (as doações dos
 * códigos de incentivo dentro dos seus limites), que CalculosDeducoesIncentivos escreve.
 */
public class Doacoes extends Colecao<Doacao> {

	private final Valor totalDeducaoIncentivo = new Valor(this, "Total da Dedução de Incentivo");

	public Doacoes() {
		super(Doacao.class.getName());
		setFicha(Doacao.FICHA);
		// Written by the deduction calculation, so it cannot be typed in.
		totalDeducaoIncentivo.setReadOnly(true);
	}

	public Valor getTotalDeducaoIncentivo() {
		return totalDeducaoIncentivo;
	}
}
