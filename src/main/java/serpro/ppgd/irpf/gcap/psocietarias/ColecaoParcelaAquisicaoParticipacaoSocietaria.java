package serpro.ppgd.irpf.gcap.psocietarias;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * A apuração do custo de aquisição das quotas ou ações alienadas, por espécie, e o custo total,
 * que é o custo de aquisição da alienação.
 */
public class ColecaoParcelaAquisicaoParticipacaoSocietaria extends Colecao<ParcelaAquisicaoParticipacaoSocietaria> {

	private final Valor custoAquisicaoTotal = new Valor(this, "Total do Custo de Aquisição");

	public ColecaoParcelaAquisicaoParticipacaoSocietaria() {
		super(ParcelaAquisicaoParticipacaoSocietaria.class.getName());
		custoAquisicaoTotal.setReadOnly(true);
	}

	/** Calcula o custo de cada linha e o total. */
	public void calcular() {
		// Each line is recalculated before it is added, so the total uses current quantities and
		// costs. With no lines, the total is zero.
		BigDecimal total = BigDecimal.ZERO;
		for (ParcelaAquisicaoParticipacaoSocietaria p : itens()) {
			p.calcular();
			total = total.add(p.getCustoAquisicao().getConteudo());
		}
		custoAquisicaoTotal.setConteudo(total);
	}

	public Valor getCustoAquisicaoTotal() {
		return custoAquisicaoTotal;
	}
}
