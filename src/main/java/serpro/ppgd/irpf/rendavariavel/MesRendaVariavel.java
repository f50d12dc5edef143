package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um mês da apuração de renda variável: as colunas de operações comuns (15%) e day-trade (20%) e a
 * consolidação do mês, em que o imposto devido das duas é compensado com o imposto de renda retido
 * na fonte (primeiro o de day-trade, depois o da Lei nº 11.033/2004, cada um somando o do mês ao
 * saldo dos meses anteriores), dando o imposto a pagar e os saldos a compensar nos meses seguintes.
 * O imposto pago informado que não confere com o imposto a pagar do mês é um aviso.
 */
public class MesRendaVariavel extends ObjetoNegocio {

	public static final String TOTAL_IMPOSTO_DEVIDO = "Total do Imposto Devido";
	public static final String IR_FONTE_DAY_TRADE_MES = "IR Fonte de Day-Trade no Mês";
	public static final String IR_FONTE_DAY_TRADE_MESES_ANTERIORES = "IR Fonte de Day-Trade nos Meses Anteriores";
	public static final String IR_FONTE_DAY_TRADE_COMPENSAR = "IR Fonte de Day-Trade a Compensar";
	public static final String IR_FONTE_LEI_11033_MES = "IR Fonte (Lei nº 11.033/2004) no Mês";
	public static final String IR_FONTE_LEI_11033_MESES_ANTERIORES = "IR Fonte (Lei nº 11.033/2004) nos Meses Anteriores";
	public static final String IR_FONTE_LEI_11033_COMPENSAR = "IR Fonte (Lei nº 11.033/2004) a Compensar";
	public static final String IMPOSTO_A_PAGAR = "Imposto a Pagar";
	public static final String IMPOSTO_PAGO = "Imposto Pago";

	/**
	 * Each column's rate is fixed when it is created. Day-trade must pass its own rate, because
	 * the no-argument column takes the common-operations rate.
	 */
	private final OperacoesRendaVariavel operacoesComuns = new OperacoesRendaVariavel(RegrasRendaVariavel.ALIQUOTA_OPERACOES_COMUNS);
	private final OperacoesRendaVariavel operacoesDayTrade = new OperacoesRendaVariavel(RegrasRendaVariavel.ALIQUOTA_DAY_TRADE);

	private final Valor totalImpostoDevido = new Valor(this, TOTAL_IMPOSTO_DEVIDO);
	private final Valor irFonteDayTradeMes = new Valor(this, IR_FONTE_DAY_TRADE_MES);
	private final Valor irFonteDayTradeMesesAnteriores = new Valor(this, IR_FONTE_DAY_TRADE_MESES_ANTERIORES);
	private final Valor irFonteDayTradeCompensar = new Valor(this, IR_FONTE_DAY_TRADE_COMPENSAR);
	private final Valor irFonteLei11033Mes = new Valor(this, IR_FONTE_LEI_11033_MES);
	private final Valor irFonteLei11033MesesAnteriores = new Valor(this, IR_FONTE_LEI_11033_MESES_ANTERIORES);
	private final Valor irFonteLei11033Compensar = new Valor(this, IR_FONTE_LEI_11033_COMPENSAR);
	private final Valor impostoAPagar = new Valor(this, IMPOSTO_A_PAGAR);
	private final Valor impostoPago = new Valor(this, IMPOSTO_PAGO);

	public MesRendaVariavel() {
		// These are filled by calcular. The retained tax of the month and the tax paid are typed.
		for (Valor calculado : new Valor[] { totalImpostoDevido, irFonteDayTradeMesesAnteriores, irFonteDayTradeCompensar,
				irFonteLei11033MesesAnteriores, irFonteLei11033Compensar, impostoAPagar }) {
			calculado.setReadOnly(true);
		}
		irFonteDayTradeMes.addValidador(new ValidadorNaoNegativo(ValidadorDefault.ERRO));
		irFonteLei11033Mes.addValidador(new ValidadorNaoNegativo(ValidadorDefault.ERRO));
		impostoPago.addValidador(new ValidadorNaoNegativo(ValidadorDefault.ERRO));
		impostoPago.addValidador(new ValidadorDefault(ValidadorDefault.AVISO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// An empty or zero tax paid gives no warning.
				if (!impostoPago.comparacao(">", "0,00")) {
					return null;
				}
				// Tax was paid, but nothing was computed to pay.
				if (impostoAPagar.isVazio()) {
					return new RetornoValidacao(MensagemUtil.getMensagem(MensagensIf.RENDA_VARIAVEL_IMPOSTO_PAGAR_VALOR_ZERADO),
							getSeveridade());
				}
				// Only a warning (AVISO); it does not block the declaration.
				if (impostoPago.comparacao("!=", impostoAPagar)) {
					return new RetornoValidacao(MensagemUtil.getMensagem(MensagensIf.RENDA_VARIAVEL_IMPOSTO_PAGAR_DIFERENTE),
							getSeveridade());
				}
				return null;
			}
		});
	}

	/**
	 * Apura o mês a partir do mês anterior (null em janeiro): as duas colunas, o total do imposto
	 * devido, a compensação do imposto retido de day-trade e depois o da Lei nº 11.033/2004 (o saldo
	 * dos meses anteriores é o saldo a compensar do mês anterior; em janeiro, nenhum) e o imposto a
	 * pagar, que é o devido que a compensação não cobriu.
	 */
	public void calcular(MesRendaVariavel anterior) {
		// Each column carries its own loss from the same column of the previous month.
		operacoesComuns.calcular(anterior == null ? null : anterior.operacoesComuns);
		operacoesDayTrade.calcular(anterior == null ? null : anterior.operacoesDayTrade);
		// For example, 100,00 from common operations plus 50,00 from day-trade gives 150,00 owed.
		Valor devido = operacoesComuns.getImpostoDevido().operacao('+', operacoesDayTrade.getImpostoDevido());
		totalImpostoDevido.setConteudo(devido);

		// The balance carried from the previous month. In January it is an empty Valor, so nothing
		// is carried.
		irFonteDayTradeMesesAnteriores.setConteudo(anterior == null ? new Valor() : anterior.irFonteDayTradeCompensar);
		// Element 0 is the part of the tax the retained tax covered, and element 1 is the balance
		// carried to the next month. The month's value passes through naoNegativo before it joins
		// the balance.
		Valor[] dayTrade = RegrasRendaVariavel.compensarImpostoRetido(devido, RegrasRendaVariavel
				.naoNegativo(irFonteDayTradeMes).operacao('+', irFonteDayTradeMesesAnteriores));
		irFonteDayTradeCompensar.setConteudo(dayTrade[1]);
		// For example, 150,00 owed with 30,00 covered by day-trade leaves 120,00 for the Lei
		// 11.033 step.
		Valor restante = devido.operacao('-', dayTrade[0]);

		// Day-trade goes first. Swapping the two steps would change which balance is used up and
		// which carries over.
		irFonteLei11033MesesAnteriores.setConteudo(anterior == null ? new Valor() : anterior.irFonteLei11033Compensar);
		Valor[] lei11033 = RegrasRendaVariavel.compensarImpostoRetido(restante, RegrasRendaVariavel
				.naoNegativo(irFonteLei11033Mes).operacao('+', irFonteLei11033MesesAnteriores));
		irFonteLei11033Compensar.setConteudo(lei11033[1]);
		// Whatever neither step covered. For example, 120,00 with 20,00 covered leaves 100,00 to
		// pay.
		impostoAPagar.setConteudo(restante.operacao('-', lei11033[0]));
	}

	/** Sem nada informado nas duas colunas, no imposto retido do mês e no imposto pago. */
	@Override
	public boolean isVazio() {
		// Computed fields do not count.
		return operacoesComuns.isVazio() && operacoesDayTrade.isVazio() && irFonteDayTradeMes.isVazio()
				&& irFonteLei11033Mes.isVazio() && impostoPago.isVazio();
	}

	/** Valida os campos do mês e das duas colunas. */
	@Override
	public RetornosValidacoes validar() {
		RetornosValidacoes r = super.validar();
		r.addAll(operacoesComuns.validar());
		r.addAll(operacoesDayTrade.validar());
		return r;
	}

	/** Limpa os valores informados. */
	@Override
	public void clear() {
		operacoesComuns.clear();
		operacoesDayTrade.clear();
		irFonteDayTradeMes.clear();
		irFonteLei11033Mes.clear();
		impostoPago.clear();
	}

	/** Atribui a ficha e a aba dadas a todos os campos do mês, para as pendências. */
	void atribuirFicha(String ficha, String aba) {
		// The columns are objects of their own, so their fields get the ficha through their own
		// call.
		operacoesComuns.atribuirFicha(ficha, aba);
		operacoesDayTrade.atribuirFicha(ficha, aba);
		DemonstrativoRendaVariavelAb.atribuirFicha(this, ficha, aba);
	}

	public OperacoesRendaVariavel getOperacoesComuns() {
		return operacoesComuns;
	}

	public OperacoesRendaVariavel getOperacoesDayTrade() {
		return operacoesDayTrade;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getIrFonteDayTradeMes() {
		return irFonteDayTradeMes;
	}

	public Valor getIrFonteDayTradeMesesAnteriores() {
		return irFonteDayTradeMesesAnteriores;
	}

	public Valor getIrFonteDayTradeCompensar() {
		return irFonteDayTradeCompensar;
	}

	public Valor getIrFonteLei11033Mes() {
		return irFonteLei11033Mes;
	}

	public Valor getIrFonteLei11033MesesAnteriores() {
		return irFonteLei11033MesesAnteriores;
	}

	public Valor getIrFonteLei11033Compensar() {
		return irFonteLei11033Compensar;
	}

	public Valor getImpostoAPagar() {
		return impostoAPagar;
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
