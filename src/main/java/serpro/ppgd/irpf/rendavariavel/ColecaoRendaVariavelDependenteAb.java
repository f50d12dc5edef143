package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Os itens de dependente de uma ficha de renda variável, um por dependente. A coleção dá a sua
 * declaração aos itens que entram e mantém a soma dos saldos de imposto retido que os itens não
 * compensaram (getTotalSaldoACompensar), que o resumo da declaração leva ao imposto pago; os demais
 * totais são do cálculo que a subclasse registra.
 */
public abstract class ColecaoRendaVariavelDependenteAb<T extends ItemRendaVariavelDependenteAb> extends Colecao<T>
		implements ObjetoFicha {

	/**
	 * This is a weak reference, so the collection does not keep the declaration reachable. It is
	 * null until setDeclaracao is called.
	 */
	private transient WeakReference<DeclaracaoIRPF> declaracao;

	/**
	 * A coleção de itens da classe dada, na ficha de nome dado; nomeSaldoItem é o nome do saldo a
	 * compensar do demonstrativo de um item, cuja mudança refaz a soma.
	 */
	protected ColecaoRendaVariavelDependenteAb(Class<T> tipoItens, String ficha, final String nomeSaldoItem) {
		super(tipoItens.getName());
		// The " - Dependentes" suffix keeps this ficha distinct from the titular one of the same
		// name.
		setFicha(ficha + " - Dependentes");
		addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (OBJETO_INSERIDO.equals(nomePropriedade)) {
					T item = tipoItens.cast(valorNovo);
					DeclaracaoIRPF dec = declaracao == null ? null : declaracao.get();
					// An item that already has a declaration keeps it. Items inserted before
					// setDeclaracao get one only when setDeclaracao runs.
					if (dec != null && !item.temDeclaracao()) {
						item.setDeclaracao(dec);
					}
					// Here this is the anonymous observer itself, which also listens to each
					// item's demonstrativo. That is why it handles the nomeSaldoItem branch.
					item.getDemonstrativo().addObservador(this);
					calcularSaldo();
				} else if (OBJETO_REMOVIDO.equals(nomePropriedade)) {
					// The removed item also arrives in valorNovo.
					T item = tipoItens.cast(valorNovo);
					// The observer is detached only when no copy of the item remains in the list,
					// so an item still held keeps refreshing the sum.
					if (!itens().contains(item)) {
						item.getDemonstrativo().removeObservador(this);
					}
					calcularSaldo();
				} else if (nomeSaldoItem.equals(nomePropriedade)) {
					calcularSaldo();
				}
			}
		});
	}

	/** O saldo de imposto retido que o demonstrativo do item não compensou. */
	protected abstract Valor getSaldoACompensar(T item);

	/** A soma dos saldos não compensados dos itens. */
	protected abstract Valor getTotalSaldoACompensar();

	private void calcularSaldo() {
		// The sum is rebuilt from every item on each change rather than adjusted by a difference.
		Valor saldo = new Valor();
		for (T item : itens()) {
			saldo.append('+', getSaldoACompensar(item));
		}
		getTotalSaldoACompensar().setConteudo(saldo);
	}

	/** A declaração da coleção, que os itens usam para conferir o dependente. */
	public void setDeclaracao(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		for (T item : itens()) {
			item.setDeclaracao(dec);
		}
	}

	/** Quantos itens têm o CPF dado (com ou sem formatação). */
	public int contarDependentesComCPF(String cpf) {
		// Null and non-digits are reduced, so "123.456.789-09" is searched as "12345678909". An
		// empty or null CPF always counts 0.
		String procurado = cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
		int n = 0;
		if (!procurado.isEmpty()) {
			for (T item : itens()) {
				if (item.getCpf().naoFormatado().equals(procurado)) {
					n++;
				}
			}
		}
		return n;
	}

	/** True quando algum item é do dependente de CPF dado. */
	public boolean possuiDependenteComCPF(String cpf) {
		return contarDependentesComCPF(cpf) > 0;
	}

	/** True quando mais de um item é do dependente de CPF dado. */
	public boolean possuiMaisDeUmDependenteComCPF(String cpf) {
		return contarDependentesComCPF(cpf) > 1;
	}

	/** Vazia quando nenhum item tem dependente escolhido nem valor informado. */
	@Override
	public boolean isVazio() {
		// Only the items count. The collection's own totals are ignored, and a collection with no
		// items is empty.
		for (T item : itens()) {
			if (!item.isVazio()) {
				return false;
			}
		}
		return true;
	}
}
