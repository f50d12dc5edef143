package serpro.ppgd.irpf.gcap.especie;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * As operações do ano-calendário com uma moeda estrangeira mantida em espécie e o saldo inicial (a
 * posição em 1º de janeiro: quantidade e valor total em reais), com o controle pelo custo médio
 * ponderado: cada entrada soma a quantidade e o custo ao estoque; cada saída tem por custo a parte
 * do valor acumulado correspondente à quantidade alienada (quantidade × custo médio ponderado) e
 * por ganho de capital o valor da alienação menos esse custo, e tira do estoque a quantidade e o
 * custo. O custo médio ponderado unitário é o valor acumulado dividido pela quantidade. O cálculo
 * segue a ordem das operações na coleção e é refeito a cada mudança do saldo inicial ou de uma
 * operação, e a cada operação incluída ou excluída.
 */
public class ColecaoOperacaoEspecie extends Colecao<OperacaoEspecie> {

	/**
	 * Holds the initial quantity; the calculation starts the running stock from it.
	 */
	private final Valor estoqueInicial = new Valor(this, "Quantidade Inicial de Moeda Estrangeira");
	private final Valor saldoInicial = new Valor(this, "Valor Total Inicial (R$)");
	/**
	 * Read-only and rewritten by each calculation as the initial value divided by the initial
	 * quantity.
	 */
	private final Valor custoMedioInicial = new Valor(this, "Custo Médio Ponderado Unitário Inicial", 4);
	private final Valor totalGanhoCapital = new Valor(this, "Ganho de Capital Total");

	/**
	 * Re-entry guard for calcular; transient, so it is not saved with the collection.
	 */
	private transient boolean calculando;
	private final transient Observador observadorCalculo = new Observador() {
		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			// An inserted operation gets this same observer, so editing its fields also
			// recalculates, not only inserting or removing it.
			if (OBJETO_INSERIDO.equals(nomePropriedade) && valorNovo instanceof ObjetoNegocio) {
				((ObjetoNegocio) valorNovo).addObservador(this);
			}
			calcular();
		}
	};

	public ColecaoOperacaoEspecie() {
		super(OperacaoEspecie.class.getName());
		custoMedioInicial.setReadOnly(true);
		totalGanhoCapital.setReadOnly(true);
		addObservador(observadorCalculo);
	}

	/** Refaz o controle do estoque pelo custo médio ponderado e o ganho de capital total. */
	public void calcular() {
		// If the writes below notify this observer, the call comes back here, and the flag makes
		// that nested call return at once.
		if (calculando) {
			return;
		}
		calculando = true;
		try {
			BigDecimal estoque = estoqueInicial.getConteudo();
			BigDecimal saldo = saldoInicial.getConteudo();
			BigDecimal total = BigDecimal.ZERO;
			// Worked example: 500.00 for 100 units gives an initial unit cost of 5.
			custoMedioInicial.setConteudo(CalculosGCAP.div(saldo, estoque));
			for (OperacaoEspecie op : itens()) {
				BigDecimal quantidade = op.getQuantidade().getConteudo();
				// Set before the stock changes, so the sale's quantity validator compares against
				// the stock as it was before this operation.
				op.atribuirEstoqueAnterior(estoque);
				BigDecimal custo = BigDecimal.ZERO;
				BigDecimal ganho = BigDecimal.ZERO;
				// An operation that is neither an entry nor an exit leaves stock and value
				// unchanged and gets cost and gain of zero.
				if (op.isEntrada()) {
					estoque = estoque.add(quantidade);
					saldo = saldo.add(op.getValor().getConteudo());
				} else if (op.isSaida()) {
					// Worked example: 100 units worth 500.00 and a sale of 40 gives a cost of 500
					// × 40 / 100 = 200.00. If it sells for 260.00, the gain is 60.00, leaving 60
					// units worth 300.00.
					custo = CalculosGCAP.moeda(CalculosGCAP.div(CalculosGCAP.mult(saldo, quantidade), estoque));
					ganho = op.getValor().getConteudo().subtract(custo);
					estoque = estoque.subtract(quantidade);
					saldo = saldo.subtract(custo);
					// Losses enter the total as negatives here, unlike the monthly sums in
					// MoedaAlienada.
					total = total.add(ganho);
				}
				op.getCustoAlienacao().setConteudo(custo);
				op.getGanhoCapital().setConteudo(ganho);
				op.getEstoque().setConteudo(estoque);
				op.getSaldo().setConteudo(saldo);
				op.getCustoMedio().setConteudo(CalculosGCAP.div(saldo, estoque));
			}
			totalGanhoCapital.setConteudo(total);
		} finally {
			calculando = false;
		}
	}

	/** A quantidade de moeda em 1º de janeiro do ano-calendário. */
	public Valor getEstoqueInicial() {
		return estoqueInicial;
	}

	/** O valor total, em reais, da moeda em 1º de janeiro do ano-calendário. */
	public Valor getSaldoInicial() {
		return saldoInicial;
	}

	/** O custo médio ponderado unitário em 1º de janeiro (valor total / quantidade). */
	public Valor getCustoMedioInicial() {
		return custoMedioInicial;
	}

	/** A soma dos ganhos de capital das saídas. */
	public Valor getTotalGanhoCapital() {
		return totalGanhoCapital;
	}
}
