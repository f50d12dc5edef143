package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.calculos.CalculosRendaVariavelDependentes;
import serpro.ppgd.negocio.Valor;

/**
 * Renda variável - operações comuns e day-trade dos dependentes: um item por dependente. Os cinco
 * totais são a soma dos totais dos itens, mantidos por CalculosRendaVariavelDependentes, que a
 * coleção registra ao ser criada (ele também põe em cada item que entra o cálculo dos totais do
 * item). A soma dos saldos de imposto retido da Lei nº 11.033/2004 que os itens não compensaram é
 * da classe base.
 */
public class ColecaoRendaVariavelDependente extends ColecaoRendaVariavelDependenteAb<ItemRendaVariavelDependente> {

	/**
	 * This label is for the collection's sum. The per-item saldo name passed to the base class is
	 * RendaVariavel.SALDO_IR_FONTE_LEI_11033.
	 */
	public static final String TOTAL_SALDO_IR_FONTE_LEI_11033 = "Total Saldo IR Fonte Lei 11.033 a Compensar";

	private final Valor totalBaseCalculo = new Valor(this, RendaVariavel.TOTAL_BASE_CALCULO);
	private final Valor totalImpostoAPagar = new Valor(this, RendaVariavel.TOTAL_IMPOSTO_A_PAGAR);
	private final Valor totalImpostoPago = new Valor(this, RendaVariavel.TOTAL_IMPOSTO_PAGO);
	private final Valor totalIRFonteDayTrade = new Valor(this, RendaVariavel.TOTAL_IR_FONTE_DAY_TRADE);
	private final Valor totalImpostoRetidoFonteLei11033 = new Valor(this, RendaVariavel.TOTAL_IR_FONTE_LEI_11033);
	private final Valor totalSaldoIRFonteLei11033Compensar = new Valor(this, TOTAL_SALDO_IR_FONTE_LEI_11033);

	private final transient CalculosRendaVariavelDependentes calculos;

	public ColecaoRendaVariavelDependente() {
		// The third argument must be the property name the item demonstrativo reports when its Lei
		// 11.033 saldo changes. Otherwise the sum is refreshed only when items are inserted or
		// removed.
		super(ItemRendaVariavelDependente.class, RendaVariavel.FICHA, RendaVariavel.SALDO_IR_FONTE_LEI_11033);
		// The calculation is created with this collection and registered on it. getCalculos
		// returns this same instance.
		calculos = new CalculosRendaVariavelDependentes(this);
		addObservador(calculos);
	}

	@Override
	protected Valor getSaldoACompensar(ItemRendaVariavelDependente item) {
		// The saldo is read from each item's RendaVariavel. It must be the value whose change is
		// reported under the name given to the base class.
		return item.getRendaVariavel().getSaldoIRFonteLei11033Compensar();
	}

	@Override
	protected Valor getTotalSaldoACompensar() {
		return totalSaldoIRFonteLei11033Compensar;
	}

	/** O cálculo dos totais registrado nesta coleção. */
	public CalculosRendaVariavelDependentes getCalculos() {
		return calculos;
	}

	@Override
	public String getClassePainel() {
		return RendaVariavel.CLASSE_PAINEL;
	}

	public Valor getTotalBaseCalculo() {
		return totalBaseCalculo;
	}

	public Valor getTotalImpostoAPagar() {
		return totalImpostoAPagar;
	}

	public Valor getTotalImpostoPago() {
		return totalImpostoPago;
	}

	public Valor getTotalIRFonteDayTrade() {
		return totalIRFonteDayTrade;
	}

	public Valor getTotalImpostoRetidoFonteLei11033() {
		return totalImpostoRetidoFonteLei11033;
	}

	public Valor getTotalSaldoIRFonteLei11033Compensar() {
		return totalSaldoIRFonteLei11033Compensar;
	}
}
