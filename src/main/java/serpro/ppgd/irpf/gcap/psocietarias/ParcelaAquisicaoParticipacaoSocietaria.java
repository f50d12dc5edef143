package serpro.ppgd.irpf.gcap.psocietarias;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Uma linha da apuração do custo de aquisição das quotas ou ações alienadas: a espécie, a
 * quantidade alienada e o custo médio ponderado unitário (informados) e o custo total, que é a
 * quantidade vezes o custo médio. A descrição da espécie é a da tabela.
 */
public class ParcelaAquisicaoParticipacaoSocietaria extends ObjetoNegocio {

	private final Codigo especieParticipacaoSocietaria = new Codigo(this, "Espécie de Participação Societária", tabelaEspecies());
	private final Alfa especieParticipacaoSocietariaAlfa = new Alfa(this, "Descrição da Espécie", 60);
	private final Valor quantidadeQuotas = new Valor(this, "Quantidade de Quotas/Ações Alienadas", 0);
	private final Valor custoMedio = new Valor(this, "Custo Médio Ponderado Unitário", 4);
	private final Valor custoAquisicao = new Valor(this, "Custo Total de Aquisição");

	public ParcelaAquisicaoParticipacaoSocietaria() {
		especieParticipacaoSocietariaAlfa.setReadOnly(true);
		custoAquisicao.setReadOnly(true);
	}

	/** As espécies das quotas e ações (código;descrição). */
	public static List<ElementoTabela> tabelaEspecies() {
		// Returns a new list on each call. These codes differ from those of
		// ParticipacaoSocietaria.tabelaEspecies, except for "Q" and "O".
		List<ElementoTabela> t = new ArrayList<>();
		t.add(new ElementoTabela("ON", "Ações ordinárias"));
		t.add(new ElementoTabela("PN", "Ações preferenciais"));
		t.add(new ElementoTabela("Q", "Quotas"));
		t.add(new ElementoTabela("O", "Outras"));
		return t;
	}

	/** Custo total = quantidade × custo médio; a descrição acompanha a espécie. */
	void calcular() {
		// The description changes only when calcular runs, not when the species is edited.
		especieParticipacaoSocietariaAlfa.setConteudo(especieParticipacaoSocietaria.getDescricaoDefault());
		// Worked example: 1,000 quotas at 2.50 each give 2,500.00.
		custoAquisicao.setConteudo(mult(quantidadeQuotas.getConteudo(), custoMedio.getConteudo()));
	}

	public Codigo getEspecieParticipacaoSocietaria() {
		return especieParticipacaoSocietaria;
	}

	/** A descrição da espécie, para as listas. */
	public Alfa getEspecieParticipacaoSocietariaAlfa() {
		return especieParticipacaoSocietariaAlfa;
	}

	public Valor getQuantidadeQuotas() {
		return quantidadeQuotas;
	}

	public Valor getCustoMedio() {
		return custoMedio;
	}

	public Valor getCustoAquisicao() {
		return custoAquisicao;
	}
}
