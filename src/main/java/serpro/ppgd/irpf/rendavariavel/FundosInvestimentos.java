package serpro.ppgd.irpf.rendavariavel;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.calculos.CalculosFundosInvestimentos;
import serpro.ppgd.irpf.calculos.CalculosTotaisFundosInvestimentos;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Operações em fundos de investimento imobiliário ou nas cadeias produtivas agroindustriais
 * (FII/Fiagro), do titular ou de um dependente: os doze meses e os totais do ano.
 * <p>
 * A apuração de cada mês é de CalculosFundosInvestimentos e os totais de
 * CalculosTotaisFundosInvestimentos, postos de fora: nos dependentes, por
 * CalculosFundosInvestimentosDependentes quando o item entra na coleção; no titular, pela
 * declaração, com registrarCalculos(). Quem observa o objeto ouve também as mudanças dos campos dos
 * meses, com o nome do campo.
 */
public class FundosInvestimentos extends DemonstrativoRendaVariavelAb<MesFundosInvestimentos> {

	public static final String FICHA = "Fundos de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais";

	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelFundosInvest";

	public static final String TOTAL_BASE_CALCULO = "Total Base Cálculo";
	public static final String TOTAL_IMPOSTO_DEVIDO = "Total Imposto Devido";
	public static final String TOTAL_IMPOSTO_PAGO = "Total Imposto Pago";
	public static final String TOTAL_IMPOSTO_RETIDO_FONTE = "Total Imposto Retido Na Fonte";
	public static final String SALDO_IMPOSTO_RETIDO_COMPENSAR = "Saldo do Imposto Retido a Compensar";

	private final MesFundosInvestimentos jan = new MesFundosInvestimentos();
	private final MesFundosInvestimentos fev = new MesFundosInvestimentos();
	private final MesFundosInvestimentos mar = new MesFundosInvestimentos();
	private final MesFundosInvestimentos abr = new MesFundosInvestimentos();
	private final MesFundosInvestimentos mai = new MesFundosInvestimentos();
	private final MesFundosInvestimentos jun = new MesFundosInvestimentos();
	private final MesFundosInvestimentos jul = new MesFundosInvestimentos();
	private final MesFundosInvestimentos ago = new MesFundosInvestimentos();
	private final MesFundosInvestimentos set = new MesFundosInvestimentos();
	private final MesFundosInvestimentos out = new MesFundosInvestimentos();
	private final MesFundosInvestimentos nov = new MesFundosInvestimentos();
	private final MesFundosInvestimentos dez = new MesFundosInvestimentos();

	private final Valor totalBaseCalcImposto = new Valor(this, TOTAL_BASE_CALCULO);
	private final Valor totalImpostoDevido = new Valor(this, TOTAL_IMPOSTO_DEVIDO);
	private final Valor totalImpostoPago = new Valor(this, TOTAL_IMPOSTO_PAGO);
	/** Soma do imposto retido no mês (Lei nº 11.033/2004) dos doze meses. */
	private final Valor totalImpostoRetidoFonteLei11033 = new Valor(this, TOTAL_IMPOSTO_RETIDO_FONTE);
	/** O imposto retido que nenhum mês compensou (o imposto a compensar de dezembro). */
	private final Valor saldoImpostoRetidoCompensar = new Valor(this, SALDO_IMPOSTO_RETIDO_COMPENSAR);

	/**
	 * The same twelve objects as the fields, in calendar order: index 0 is January and 11 is
	 * December.
	 */
	private final transient MesFundosInvestimentos[] meses = { jan, fev, mar, abr, mai, jun, jul, ago, set, out, nov, dez };

	/**
	 * Guards registrarCalculos, so the observers and the totals calculation are added only once.
	 */
	private transient boolean calculosRegistrados;

	public FundosInvestimentos() {
		// The totals are only calculated, never typed.
		for (Valor total : getTotais()) {
			total.setReadOnly(true);
		}
		// From February on, the negative result up to the previous month comes from the previous
		// month's loss to offset. Only January's, the previous year's loss, is typed.
		for (int i = 1; i < 12; i++) {
			meses[i].getResultNegativoAnterior().setReadOnly(true);
		}
		// As mudanças dos meses chegam a quem observa o objeto.
		Observador repasse = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				disparaObservadores(nomePropriedade, valorAntigo, valorNovo);
			}
		};
		// One forwarder serves all twelve months. It passes on the field name and the old and new
		// values, so the totals calculation placed on this object by addObservador also hears the
		// months.
		for (MesFundosInvestimentos mes : meses) {
			mes.addObservador(repasse);
		}
		// Default for the titular. A dependent's item calls atribuirFicha again with
		// "Dependentes".
		atribuirFicha("Titular", "Titular");
	}

	/**
	 * Põe a apuração de cada mês (um CalculosFundosInvestimentos que observa os campos do mês e o
	 * prejuízo a compensar do mês anterior, como CalculosFundosInvestimentosDependentes faz nos
	 * dependentes) e o cálculo dos totais; uma segunda chamada não faz nada. Refaz a apuração.
	 */
	public void registrarCalculos() {
		// A second registration would add a second observer on every field and a second totals
		// calculation.
		if (calculosRegistrados) {
			return;
		}
		calculosRegistrados = true;
		for (int i = 0; i < 12; i++) {
			CalculosFundosInvestimentos calculo = new CalculosFundosInvestimentos(meses[i], this);
			// The calculation watches typed and computed fields alike, so a change in any of them
			// redoes the month.
			for (Valor campo : new Valor[] { meses[i].getResultLiquidoMes(), meses[i].getResultNegativoAnterior(),
					meses[i].getBaseCalcImposto(), meses[i].getImpostoRetidoMesesAnteriores(),
					meses[i].getImpostoRetidoFonte(), meses[i].getImpostoDevido(), meses[i].getImpostoPago() }) {
				campo.addObservador(calculo);
			}
			// January has no previous month. From February on, a change in the previous month's
			// loss to offset redoes this month, so a change in January ripples through to
			// December.
			if (i > 0) {
				meses[i - 1].getPrejuizoCompensar().addObservador(calculo);
			}
		}
		// Goes through trocarCalculosTotais, so a totals calculation already placed is replaced,
		// not doubled.
		adicionarCalculosTotaisFundInvest(new CalculosTotaisFundosInvestimentos(this));
		// Brings every month and the totals in line with what is already filled in.
		recalcular();
	}

	/** Refaz a apuração dos doze meses, de janeiro a dezembro. */
	@Override
	protected void recalcularMeses() {
		// Calendar order matters: each month depends on the previous month's loss to offset, so
		// January must be done first. These calculations exist only for this pass and are not left
		// as observers.
		for (int i = 0; i < 12; i++) {
			new CalculosFundosInvestimentos(meses[i], this).calcular();
		}
	}

	/** Põe o cálculo dos totais, no lugar do que houver (um só fica), e calcula os totais. */
	public void adicionarCalculosTotaisFundInvest(CalculosTotaisFundosInvestimentos calculos) {
		trocarCalculosTotais(calculos);
	}

	/**
	 * Atribui aos campos a ficha das pendências ("... - quem") e a aba da página ("Titular" ou
	 * "Dependentes").
	 */
	public void atribuirFicha(String quem, String aba) {
		for (MesFundosInvestimentos mes : meses) {
			// With quem "Titular", every field of every month gets FICHA + " - Titular".
			mes.atribuirFicha(FICHA + " - " + quem, aba);
		}
		// Then the object's own fields, that is, the totals.
		atribuirFicha(this, FICHA + " - " + quem, aba);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/** O índice (0 a 11) do mês dado, ou -1 quando não é deste objeto. */
	public int indiceMes(MesFundosInvestimentos mes) {
		for (int i = 0; i < 12; i++) {
			// Compares identity, not equals. A month with the same content from another object
			// gives -1.
			if (meses[i] == mes) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public MesFundosInvestimentos[] getMeses() {
		return meses;
	}

	/** Os totais do ano. */
	public List<Valor> getTotais() {
		// A new list on each call; adding to or removing from it does not change the object's
		// totals.
		List<Valor> totais = new ArrayList<Valor>();
		totais.add(totalBaseCalcImposto);
		totais.add(totalImpostoDevido);
		totais.add(totalImpostoPago);
		totais.add(totalImpostoRetidoFonteLei11033);
		totais.add(saldoImpostoRetidoCompensar);
		return totais;
	}

	public MesFundosInvestimentos getJan() {
		return jan;
	}

	public MesFundosInvestimentos getFev() {
		return fev;
	}

	public MesFundosInvestimentos getMar() {
		return mar;
	}

	public MesFundosInvestimentos getAbr() {
		return abr;
	}

	public MesFundosInvestimentos getMai() {
		return mai;
	}

	public MesFundosInvestimentos getJun() {
		return jun;
	}

	public MesFundosInvestimentos getJul() {
		return jul;
	}

	public MesFundosInvestimentos getAgo() {
		return ago;
	}

	public MesFundosInvestimentos getSet() {
		return set;
	}

	public MesFundosInvestimentos getOut() {
		return out;
	}

	public MesFundosInvestimentos getNov() {
		return nov;
	}

	public MesFundosInvestimentos getDez() {
		return dez;
	}

	public Valor getTotalBaseCalcImposto() {
		return totalBaseCalcImposto;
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

	public Valor getSaldoImpostoRetidoCompensar() {
		return saldoImpostoRetidoCompensar;
	}
}
