package serpro.ppgd.irpf.gcap.consolidacao;

import java.math.BigDecimal;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * O que uma alienação (ou um conjunto delas) leva à declaração de ajuste no ano-calendário: o ganho
 * isento ou reduzido (rendimentos isentos e não tributáveis), o ganho tributável (rendimentos
 * sujeitos à tributação exclusiva), o imposto devido, o imposto pago no exterior compensado, o
 * imposto devido no Brasil e o imposto pago. Tudo calculado.
 */
public class Consolidacao extends ObjetoNegocio {

	private final Valor valorAlienacao = new Valor(this, "Valor de Alienação");
	private final Valor rendimentosIsentos = new Valor(this, "Rendimentos Isentos e Não Tributáveis");
	private final Valor rendimentosTributacaoExclusiva = new Valor(this, "Rendimentos Sujeitos à Tributação Exclusiva");
	private final Valor impostoDevido = new Valor(this, "Imposto Devido");
	private final Valor impostoPagoExterior = new Valor(this, "Imposto Pago no Exterior");
	private final Valor impostoDevido2 = new Valor(this, "Imposto Devido no Brasil");
	private final Valor impostoPago = new Valor(this, "Imposto Pago");

	public Consolidacao() {
		// Every resource is read-only. Values arrive through atribuir, zerar or somar.
		for (Informacao<?> info : getRecursos()) {
			info.setReadOnly(true);
		}
	}

	/** Grava os valores consolidados. */
	public void atribuir(BigDecimal alienacao, BigDecimal isentos, BigDecimal tributaveis, BigDecimal devido,
			BigDecimal pagoExterior, BigDecimal devidoBrasil, BigDecimal pago) {
		// Argument order matters. devido goes to impostoDevido and devidoBrasil goes to
		// impostoDevido2, with no checks on any value.
		valorAlienacao.setConteudo(alienacao);
		rendimentosIsentos.setConteudo(isentos);
		rendimentosTributacaoExclusiva.setConteudo(tributaveis);
		impostoDevido.setConteudo(devido);
		impostoPagoExterior.setConteudo(pagoExterior);
		impostoDevido2.setConteudo(devidoBrasil);
		impostoPago.setConteudo(pago);
	}

	/** Zera os valores. */
	public void zerar() {
		atribuir(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
				BigDecimal.ZERO);
	}

	/** Soma aos valores os de outra consolidação. */
	public void somar(Consolidacao outra) {
		// All sums are evaluated before atribuir writes anything, so c.somar(c) doubles every
		// value. For example, an alienação of 1000 plus 500 gives 1500.
		atribuir(valorAlienacao.getConteudo().add(outra.valorAlienacao.getConteudo()),
				rendimentosIsentos.getConteudo().add(outra.rendimentosIsentos.getConteudo()),
				rendimentosTributacaoExclusiva.getConteudo().add(outra.rendimentosTributacaoExclusiva.getConteudo()),
				impostoDevido.getConteudo().add(outra.impostoDevido.getConteudo()),
				impostoPagoExterior.getConteudo().add(outra.impostoPagoExterior.getConteudo()),
				impostoDevido2.getConteudo().add(outra.impostoDevido2.getConteudo()),
				impostoPago.getConteudo().add(outra.impostoPago.getConteudo()));
	}

	public Valor getValorAlienacao() {
		return valorAlienacao;
	}

	public Valor getRendimentosIsentos() {
		return rendimentosIsentos;
	}

	public Valor getRendimentosTributacaoExclusiva() {
		return rendimentosTributacaoExclusiva;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public Valor getImpostoDevido2() {
		return impostoDevido2;
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
