package serpro.ppgd.irpf.gcap.especie;

import java.math.BigDecimal;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Uma moeda estrangeira mantida em espécie e alienada no ano-calendário, de um demonstrativo de
 * ganhos de capital: o CPF do alienante, a moeda (tabela de moedas), o saldo inicial (quantidade e
 * valor total em reais em 1º de janeiro) e as operações do ano, com o controle do custo médio
 * ponderado e os ganhos de capital (ColecaoOperacaoEspecie). O saldo inicial fica na coleção das
 * operações, que é quem o usa; aqui ele é exposto como dado da moeda.
 */
public class MoedaAlienada extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF do Alienante");
	private final Codigo moeda = new Codigo(this, "Moeda Estrangeira", CadastroTabelasIRPF.recuperarMoedas());
	private final ColecaoOperacaoEspecie operacoesEspecie = new ColecaoOperacaoEspecie();

	public MoedaAlienada() {
	}

	/** Refaz o controle do estoque e os ganhos das operações. */
	public void recalcular() {
		// Delegates to the collection, which keeps the initial balance and the operations.
		operacoesEspecie.calcular();
	}

	/** Soma, das saídas do mês (1 a 12) do ano dado, os valores de alienação em reais. */
	public BigDecimal obterValorAlienacaoMes(String ano, int mes) {
		// Includes only exits; entries never count as alienations. No matching exit gives zero.
		BigDecimal total = BigDecimal.ZERO;
		for (OperacaoEspecie op : operacoesEspecie.itens()) {
			if (op.isSaida() && isDoMes(op, ano, mes)) {
				total = total.add(op.getValor().getConteudo());
			}
		}
		return total;
	}

	/** Soma, das saídas do mês (1 a 12) do ano dado, os valores de alienação em dólares. */
	public BigDecimal obterValorAlienacaoDolarMes(String ano, int mes) {
		// Same filter as the reais sum, so the two totals cover the same exits.
		BigDecimal total = BigDecimal.ZERO;
		for (OperacaoEspecie op : operacoesEspecie.itens()) {
			if (op.isSaida() && isDoMes(op, ano, mes)) {
				total = total.add(op.getValorDolar().getConteudo());
			}
		}
		return total;
	}

	/**
	 * Soma, das saídas do mês (1 a 12) do ano dado, os ganhos de capital; a perda numa alienação não
	 * se compensa com o ganho de outra (conta zero).
	 */
	public BigDecimal obterGanhoCapitalMes(String ano, int mes) {
		// Worked example: gains of 80.00 and −30.00 in one month sum to 80.00, not 50.00.
		BigDecimal total = BigDecimal.ZERO;
		for (OperacaoEspecie op : operacoesEspecie.itens()) {
			if (op.isSaida() && isDoMes(op, ano, mes) && op.getGanhoCapital().getConteudo().signum() > 0) {
				total = total.add(op.getGanhoCapital().getConteudo());
			}
		}
		return total;
	}

	/**
	 * Invalid dates are excluded first, so the month is parsed only for valid dates. The year is
	 * compared as text and must match exactly.
	 */
	private static boolean isDoMes(OperacaoEspecie op, String ano, int mes) {
		return op.getData().isValida() && ano.equals(op.getData().getAno())
				&& Integer.parseInt(op.getData().getMes()) == mes;
	}

	public CPF getCpf() {
		return cpf;
	}

	public Codigo getMoeda() {
		return moeda;
	}

	/** A quantidade de moeda em 1º de janeiro do ano-calendário. */
	public Valor getEstoqueInicial() {
		return operacoesEspecie.getEstoqueInicial();
	}

	/** O valor total, em reais, da moeda em 1º de janeiro do ano-calendário. */
	public Valor getSaldoInicial() {
		return operacoesEspecie.getSaldoInicial();
	}

	public ColecaoOperacaoEspecie getOperacoesEspecie() {
		return operacoesEspecie;
	}
}
