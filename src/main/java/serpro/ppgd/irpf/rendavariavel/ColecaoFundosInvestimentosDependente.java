package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.calculos.CalculosFundosInvestimentosDependentes;
import serpro.ppgd.negocio.Valor;

/**
 * Operações em fundos de investimento imobiliário ou Fiagro dos dependentes: um item por
 * dependente. Os quatro totais são a soma dos totais dos itens, mantidos por
 * CalculosFundosInvestimentosDependentes, que a coleção registra ao ser criada (ele também põe em
 * cada item que entra a apuração dos meses e o cálculo dos totais do item). A soma dos saldos de
 * imposto retido que os itens não compensaram é da classe base.
 */
public class ColecaoFundosInvestimentosDependente extends ColecaoRendaVariavelDependenteAb<ItemFundosInvestimentosDependente> {

	/**
	 * This label is for the collection's sum. The per-item saldo name passed to the base class is
	 * FundosInvestimentos.SALDO_IMPOSTO_RETIDO_COMPENSAR.
	 */
	public static final String TOTAL_SALDO_IMPOSTO_RETIDO_COMPENSAR = "Total Saldo do Imposto Retido a Compensar";

	private final Valor totalBaseCalculo = new Valor(this, FundosInvestimentos.TOTAL_BASE_CALCULO);
	private final Valor totalImpostoDevido = new Valor(this, FundosInvestimentos.TOTAL_IMPOSTO_DEVIDO);
	private final Valor totalImpostoPago = new Valor(this, FundosInvestimentos.TOTAL_IMPOSTO_PAGO);
	private final Valor totalImpostoRetidoFonteLei11033 = new Valor(this, FundosInvestimentos.TOTAL_IMPOSTO_RETIDO_FONTE);
	private final Valor totalSaldoImpostoRetidoCompensar = new Valor(this, TOTAL_SALDO_IMPOSTO_RETIDO_COMPENSAR);

	private final transient CalculosFundosInvestimentosDependentes calculos;

	public ColecaoFundosInvestimentosDependente() {
		// The third argument must be the property name the item demonstrativo reports when its
		// saldo changes. Otherwise the sum is refreshed only when items are inserted or removed.
		super(ItemFundosInvestimentosDependente.class, FundosInvestimentos.FICHA,
				FundosInvestimentos.SALDO_IMPOSTO_RETIDO_COMPENSAR);
		// The calculation is created with this collection and registered on it. getCalculos
		// returns this same instance.
		calculos = new CalculosFundosInvestimentosDependentes(this);
		addObservador(calculos);
	}

	@Override
	protected Valor getSaldoACompensar(ItemFundosInvestimentosDependente item) {
		// The saldo is read from each item's FundosInvestimentos. It must be the value whose
		// change is reported under the name given to the base class.
		return item.getFundosInvestimentos().getSaldoImpostoRetidoCompensar();
	}

	@Override
	protected Valor getTotalSaldoACompensar() {
		return totalSaldoImpostoRetidoCompensar;
	}

	/** O cálculo dos totais registrado nesta coleção. */
	public CalculosFundosInvestimentosDependentes getCalculos() {
		return calculos;
	}

	@Override
	public String getClassePainel() {
		return FundosInvestimentos.CLASSE_PAINEL;
	}

	public Valor getTotalBaseCalculo() {
		return totalBaseCalculo;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getTotalImpostoPago() {
		return totalImpostoPago;
	}

	public Valor getTotalImpostoRetidoFonteLei11033() {
		return totalImpostoRetidoFonteLei11033;
	}

	public Valor getTotalSaldoImpostoRetidoCompensar() {
		return totalSaldoImpostoRetidoCompensar;
	}
}
