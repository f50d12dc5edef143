package serpro.ppgd.irpf.rendavariavel;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.calculos.CalculosTotaisRendaVariavel;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Demonstrativo de apuração de ganhos em renda variável - operações comuns e day-trade, do titular
 * ou de um dependente (ItemRendaVariavelDependente): os doze meses e os totais do ano.
 * <p>
 * A apuração de cada mês se refaz sozinha a cada mudança de um mês, deste mês em diante, porque o
 * prejuízo a compensar e os saldos de imposto retido passam de um mês ao seguinte (ver
 * MesRendaVariavel.calcular). Quem observa o demonstrativo ouve também as mudanças dos campos dos
 * meses, com o nome do campo: é assim que CalculosTotaisRendaVariavel, posto por
 * adicionarObservadorCalculosTotaisRendaVariavel, mantém os totais, que CalculosRendaVariavelDependentes
 * soma para os dependentes.
 */
public class RendaVariavel extends DemonstrativoRendaVariavelAb<MesRendaVariavel> {

	/** O começo do nome da ficha; PainelPendencias reconhece as pendências dos meses por ele. */
	public static final String FICHA = "Renda Variável - Operações Comuns/Day-Trade";

	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade";

	public static final String TOTAL_BASE_CALCULO = "Total Base Cálculo";
	public static final String TOTAL_IMPOSTO_A_PAGAR = "Total Imposto a Pagar";
	public static final String TOTAL_IMPOSTO_PAGO = "Total Imposto Pago";
	public static final String TOTAL_IR_FONTE_DAY_TRADE = "Total IR Fonte Day Trade";
	public static final String TOTAL_IR_FONTE_LEI_11033 = "Total IR Fonte Lei 11.033";
	public static final String SALDO_IR_FONTE_LEI_11033 = "Saldo IR Fonte Lei 11.033 a Compensar";

	private final MesRendaVariavel janeiro = new MesRendaVariavel();
	private final MesRendaVariavel fevereiro = new MesRendaVariavel();
	private final MesRendaVariavel marco = new MesRendaVariavel();
	private final MesRendaVariavel abril = new MesRendaVariavel();
	private final MesRendaVariavel maio = new MesRendaVariavel();
	private final MesRendaVariavel junho = new MesRendaVariavel();
	private final MesRendaVariavel julho = new MesRendaVariavel();
	private final MesRendaVariavel agosto = new MesRendaVariavel();
	private final MesRendaVariavel setembro = new MesRendaVariavel();
	private final MesRendaVariavel outubro = new MesRendaVariavel();
	private final MesRendaVariavel novembro = new MesRendaVariavel();
	private final MesRendaVariavel dezembro = new MesRendaVariavel();

	/** Soma das bases de cálculo das operações comuns e day-trade dos doze meses. */
	private final Valor totalBaseCalculo = new Valor(this, TOTAL_BASE_CALCULO);
	private final Valor totalImpostoAPagar = new Valor(this, TOTAL_IMPOSTO_A_PAGAR);
	private final Valor totalImpostoPago = new Valor(this, TOTAL_IMPOSTO_PAGO);
	/** Soma do imposto retido na fonte de day-trade informado nos meses. */
	private final Valor totalIRFonteDayTrade = new Valor(this, TOTAL_IR_FONTE_DAY_TRADE);
	/** Soma do imposto retido na fonte da Lei nº 11.033/2004 informado nos meses. */
	private final Valor totalImpostoRetidoFonteLei11033 = new Valor(this, TOTAL_IR_FONTE_LEI_11033);
	/** O imposto retido da Lei nº 11.033/2004 que nenhum mês compensou (o saldo a compensar de dezembro). */
	private final Valor saldoIRFonteLei11033Compensar = new Valor(this, SALDO_IR_FONTE_LEI_11033);

	/**
	 * These are the same objects as the month fields, with index 0 for January. calcularAPartirDe
	 * relies on this order to pass each month its predecessor.
	 */
	private final transient MesRendaVariavel[] meses = { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto,
			setembro, outubro, novembro, dezembro };

	/** Verdadeiro enquanto a apuração dos meses escreve nos campos calculados. */
	private transient boolean calculando;

	public RendaVariavel() {
		// The loop starts at 1 on purpose. Only January's previous loss stays editable; from
		// February on it is written by the calculation from the month before.
		for (int i = 1; i < 12; i++) {
			meses[i].getOperacoesComuns().getResultadoNegativoAnterior().setReadOnly(true);
			meses[i].getOperacoesDayTrade().getResultadoNegativoAnterior().setReadOnly(true);
		}
		// The totals are maintained by the totals calculation, never typed by the user.
		for (Valor total : getTotais()) {
			total.setReadOnly(true);
		}
		// One observer per month is registered on the month and on both of its operations. A
		// change in any of the three recalculates from that month onward.
		for (int i = 0; i < 12; i++) {
			Observador observador = new ObservadorMes(i);
			meses[i].addObservador(observador);
			meses[i].getOperacoesComuns().addObservador(observador);
			meses[i].getOperacoesDayTrade().addObservador(observador);
		}
		// The fields start labelled as the holder's. Calling atribuirFicha again relabels every
		// month and total.
		atribuirFicha("Titular", "Titular");
	}

	/** Refaz a apuração a partir do mês de uma mudança e repassa a mudança a quem observa o demonstrativo. */
	private class ObservadorMes extends Observador {

		private final int indiceMes;

		ObservadorMes(int indiceMes) {
			this.indiceMes = indiceMes;
		}

		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			// Without this check, each computed field that calcular writes would notify this same
			// observer and start another recalculation from inside the first one.
			if (!calculando) {
				calcularAPartirDe(indiceMes);
			}
			// The change is forwarded even while calculating. That way the totals observer also
			// sees the computed fields, not only the typed ones.
			disparaObservadores(nomePropriedade, valorAntigo, valorNovo);
		}
	}

	/** Apura os meses do de índice dado (0 a 11) até dezembro. */
	private void calcularAPartirDe(int indice) {
		// The previous flag is restored rather than cleared. A nested call therefore cannot switch
		// off the guard of an outer one, and finally restores it even when a month throws.
		boolean antes = calculando;
		calculando = true;
		try {
			for (int i = indice; i < 12; i++) {
				// Months run in order because each one reads the month before it, which must
				// already be recomputed. January has no predecessor and gets null.
				meses[i].calcular(i == 0 ? null : meses[i - 1]);
			}
		} finally {
			calculando = antes;
		}
	}

	@Override
	protected void recalcularMeses() {
		calcularAPartirDe(0);
	}

	/**
	 * Põe o cálculo dos totais deste demonstrativo, no lugar do que houver (um só fica), e calcula
	 * os totais.
	 */
	public void adicionarObservadorCalculosTotaisRendaVariavel(CalculosTotaisRendaVariavel calculos) {
		trocarCalculosTotais(calculos);
	}

	/**
	 * Atribui aos campos a ficha das pendências ("Renda Variável - Operações Comuns/Day-Trade - quem -
	 * mês" nos meses, sem o mês nos totais) e a aba da página ("Titular" ou "Dependentes").
	 */
	public void atribuirFicha(String quem, String aba) {
		for (int i = 0; i < 12; i++) {
			// For the holder in March, this gives "Renda Variável - Operações Comuns/Day-Trade -
			// Titular - Março".
			meses[i].atribuirFicha(FICHA + " - " + quem + " - " + RegrasRendaVariavel.NOMES_MESES[i], aba);
		}
		atribuirFicha(this, FICHA + " - " + quem, aba);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	@Override
	public MesRendaVariavel[] getMeses() {
		// This is the internal array itself, so writing into it replaces months of this
		// demonstrativo.
		return meses;
	}

	/** O mês de número dado (1 a 12). */
	public MesRendaVariavel getMes(int mes) {
		// Months here are numbered 1 to 12, while getMeses is indexed 0 to 11.
		if (mes < 1 || mes > 12) {
			throw new IllegalArgumentException("Mês inválido: " + mes);
		}
		return meses[mes - 1];
	}

	/** Os totais do ano, na ordem em que são declarados. */
	public List<Valor> getTotais() {
		// A new list is built on each call, so adding to or removing from it leaves the totals
		// untouched.
		List<Valor> totais = new ArrayList<Valor>();
		totais.add(totalBaseCalculo);
		totais.add(totalImpostoAPagar);
		totais.add(totalImpostoPago);
		totais.add(totalIRFonteDayTrade);
		totais.add(totalImpostoRetidoFonteLei11033);
		totais.add(saldoIRFonteLei11033Compensar);
		return totais;
	}

	public MesRendaVariavel getJaneiro() {
		return janeiro;
	}

	public MesRendaVariavel getFevereiro() {
		return fevereiro;
	}

	public MesRendaVariavel getMarco() {
		return marco;
	}

	public MesRendaVariavel getAbril() {
		return abril;
	}

	public MesRendaVariavel getMaio() {
		return maio;
	}

	public MesRendaVariavel getJunho() {
		return junho;
	}

	public MesRendaVariavel getJulho() {
		return julho;
	}

	public MesRendaVariavel getAgosto() {
		return agosto;
	}

	public MesRendaVariavel getSetembro() {
		return setembro;
	}

	public MesRendaVariavel getOutubro() {
		return outubro;
	}

	public MesRendaVariavel getNovembro() {
		return novembro;
	}

	public MesRendaVariavel getDezembro() {
		return dezembro;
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

	public Valor getSaldoIRFonteLei11033Compensar() {
		return saldoIRFonteLei11033Compensar;
	}
}
