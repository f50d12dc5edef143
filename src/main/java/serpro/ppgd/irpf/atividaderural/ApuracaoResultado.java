package serpro.ppgd.irpf.atividaderural;

import java.math.BigDecimal;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * A apuração do resultado da atividade rural (a parte comum ao Brasil e ao exterior). O resultado
 * da atividade em reais (getResultadoApurado) e a receita bruta total em reais
 * (getReceitaBrutaReais) vêm das subclasses; a partir deles a apuração calcula, a cada mudança
 * dos seus campos:
 * <ul>
 * <li>o limite de 20% sobre a receita bruta total;</li>
 * <li>o resultado tributável: pela opção "1" (limite de 20%), o próprio limite; pela opção "2"
 * (pelo resultado) ou sem opção, o resultado menos a compensação de prejuízos de exercícios
 * anteriores, nunca abaixo de zero;</li>
 * <li>o saldo de prejuízos a compensar no exercício seguinte: pela opção "1", zero (quem opta
 * pelo limite perde o direito à compensação); senão, o saldo anterior menos a compensação (nunca
 * abaixo de zero), mais o prejuízo do ano (o resultado negativo);</li>
 * <li>o resultado não tributável: os adiantamentos recebidos no ano por conta de venda para
 * entrega futura menos os adiantamentos de anos anteriores informados como receita de produtos
 * entregues no ano.</li>
 * </ul>
 * Os campos calculados são só de leitura; a compensação também, enquanto a opção for o limite de
 * 20% (e ela fica zerada).
 */
public abstract class ApuracaoResultado extends ObjetoNegocio implements ObjetoFicha {

	/** A página da apuração do resultado. */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.atividaderural.PainelApuracaoResultado";

	/** Nenhuma forma de apuração escolhida. */
	public static final String OPCAO_VAZIA = "0";

	/** Apuração pelo limite de 20% sobre a receita bruta total. */
	public static final String OPCAO_LIMITE_VINTE_POR_CENTO = "1";

	/** Apuração pelo resultado. */
	public static final String OPCAO_RESULTADO = "2";

	/**
	 * This is an exact decimal, so the limit carries no binary rounding; for example, 150000.00 ×
	 * 0.20 = 30000.00.
	 */
	private static final BigDecimal VINTE_POR_CENTO = new BigDecimal("0.20");

	private final Valor prejuizoExercicioAnterior = new Valor(this, "Saldo de prejuízo(s) a compensar de exercício(s) anterior(es)");
	private final Valor limiteVintePorCentoReceitaBruta = new Valor(this, "Limite de 20% sobre a receita bruta total");
	private final Alfa opcaoFormaApuracao = new Alfa(this, "Opção pela forma de apuração do resultado tributável", 1);
	private final Valor compensacaoPrejuizoExerciciosAnteriores = new Valor(this,
			"Compensação de prejuízo(s) de exercício(s) anterior(es)");
	private final Valor resultadoTributavel = new Valor(this, "Resultado tributável");
	private final Valor prejuizoCompensar = new Valor(this, "Saldo de prejuízo(s) a compensar");
	private final Valor receitaRecebidaContaVenda = new Valor(this,
			"Adiantamento(s) recebido(s) no ano por conta de venda para entrega futura");
	private final Valor valorAdiantamento = new Valor(this,
			"Adiantamento(s) recebido(s) até o ano anterior informado(s) como receita de produtos entregues no ano");
	private final Valor resultadoNaoTributavel = new Valor(this, "Resultado não tributável");

	/** True enquanto a apuração escreve os seus campos calculados (as mudanças deles não recalculam). */
	private transient boolean calculando;

	/**
	 * Marca os campos calculados como só de leitura, põe as regras e passa a recalcular a cada
	 * mudança; a subclasse chama ao fim do seu construtor, quando todos os campos existem.
	 */
	protected void iniciar(String ficha) {
		// Computed fields are made read-only before the observer exists, so the first recalcular
		// writes them through code only.
		for (Valor v : getCamposCalculados()) {
			v.setReadOnly(true);
		}
		adicionarValidadores();
		setFicha(ficha);
		// Any change to a field of the apuração triggers recalcular, including the writes
		// recalcular makes itself; the calculando flag cuts those off.
		addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				recalcular();
			}
		});
		// A first calculation runs so the computed fields hold values before any edit.
		recalcular();
	}

	/** O resultado da atividade no ano, em reais, sobre o qual se apura o resultado tributável. */
	public abstract Valor getResultadoApurado();

	/** A receita bruta total do ano, em reais, base do limite de 20%. */
	protected abstract BigDecimal getReceitaBrutaReais();

	/** Calcula os campos próprios da subclasse (totais e resultado), antes dos comuns. */
	protected abstract void calcularResultado();

	/** True na apuração do exterior, cujas regras de compensação têm as mensagens "_ex" (as do Brasil, "_br"). */
	protected abstract boolean isExterior();

	/** Os campos calculados (só de leitura) da apuração; a subclasse acrescenta os seus. */
	protected Valor[] getCamposCalculados() {
		return new Valor[] { limiteVintePorCentoReceitaBruta, resultadoTributavel, prejuizoCompensar, resultadoNaoTributavel };
	}

	/** Refaz os campos calculados a partir dos informados (ver a descrição da classe). */
	public void recalcular() {
		// This guards against reentry: each setConteudo below notifies the observer, which calls
		// recalcular again.
		if (calculando) {
			return;
		}
		calculando = true;
		try {
			// The subclass fields go first because the result and the gross revenue read below
			// come from them.
			calcularResultado();
			BigDecimal limite = getReceitaBrutaReais().multiply(VINTE_POR_CENTO);
			limiteVintePorCentoReceitaBruta.setConteudo(limite);

			boolean pelo20 = isOpcaoLimiteVintePorCento();
			if (pelo20) {
				// With the 20% option, the compensation is cleared before it is read at 292, so a
				// value typed under option "2" never reaches the result.
				compensacaoPrejuizoExerciciosAnteriores.clear();
			}
			compensacaoPrejuizoExerciciosAnteriores.setReadOnly(pelo20);

			BigDecimal resultado = getResultadoApurado().getConteudo();
			BigDecimal compensacao = compensacaoPrejuizoExerciciosAnteriores.getConteudo();
			if (pelo20) {
				resultadoTributavel.setConteudo(limiteVintePorCentoReceitaBruta.getConteudo());
				prejuizoCompensar.setConteudo(BigDecimal.ZERO);
			} else {
				// With result 10000 and compensation 4000, the taxable result is 6000; with result
				// -3000 it is 0, never negative.
				resultadoTributavel.setConteudo(resultado.subtract(compensacao).max(BigDecimal.ZERO));
				BigDecimal saldo = prejuizoExercicioAnterior.getConteudo().subtract(compensacao).max(BigDecimal.ZERO);
				// With a previous balance of 6000, compensation 4000 and result 10000, the balance
				// is 2000. With result -3000 and no compensation, it is 6000 + 3000 = 9000.
				prejuizoCompensar.setConteudo(saldo.add(resultado.negate().max(BigDecimal.ZERO)));
			}
			// This is not floored at zero: 5000 received minus 8000 from earlier years gives
			// -3000.
			resultadoNaoTributavel.setConteudo(receitaRecebidaContaVenda.getConteudo().subtract(valorAdiantamento.getConteudo()));
		} finally {
			// The flag is reset in finally, even if a subclass calculation throws; otherwise every
			// later recalculation would return at once.
			calculando = false;
		}
	}

	private void adicionarValidadores() {
		opcaoFormaApuracao.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// An empty option and "0" both count as not chosen. This is an error only while
				// the result is positive.
				boolean escolhida = OPCAO_LIMITE_VINTE_POR_CENTO.equals(opcaoFormaApuracao.naoFormatado())
						|| OPCAO_RESULTADO.equals(opcaoFormaApuracao.naoFormatado());
				if (!escolhida && getResultadoApurado().getConteudo().signum() > 0) {
					return ImovelAR.erro(MensagensIf.AR_APURACAO_RESULTADO_LIMITE_20_VAZIO, this);
				}
				return null;
			}
		});
		compensacaoPrejuizoExerciciosAnteriores.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The two limits are checked in order, the previous balance first and then the
				// positive part of the result; only the first failure is reported. With a negative
				// result, any compensation above zero fails the second check.
				if (compensacaoPrejuizoExerciciosAnteriores.comparacao(">", prejuizoExercicioAnterior)) {
					return ImovelAR.erro(isExterior() ? MensagensIf.AR_APURACAO_COMP_PREJUIZO_EXCEDE_SALDO_PREJUIZO_EX
							: MensagensIf.AR_APURACAO_COMP_PREJUIZO_EXCEDE_SALDO_PREJUIZO_BR, this);
				}
				if (compensacaoPrejuizoExerciciosAnteriores.getConteudo()
						.compareTo(getResultadoApurado().getConteudo().max(BigDecimal.ZERO)) > 0) {
					return ImovelAR.erro(isExterior() ? MensagensIf.AR_APURACAO_COMP_PREJUIZO_EXCEDE_RESULTADO_EX
							: MensagensIf.AR_APURACAO_COMP_PREJUIZO_EXCEDE_RESULTADO_BR, this);
				}
				return null;
			}
		});
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/** True quando a forma de apuração escolhida é o limite de 20% sobre a receita bruta total. */
	public boolean isOpcaoLimiteVintePorCento() {
		return OPCAO_LIMITE_VINTE_POR_CENTO.equals(opcaoFormaApuracao.naoFormatado());
	}

	public Valor getPrejuizoExercicioAnterior() {
		return prejuizoExercicioAnterior;
	}

	public Valor getLimiteVintePorCentoReceitaBruta() {
		return limiteVintePorCentoReceitaBruta;
	}

	public Alfa getOpcaoFormaApuracao() {
		return opcaoFormaApuracao;
	}

	public Valor getCompensacaoPrejuizoExerciciosAnteriores() {
		return compensacaoPrejuizoExerciciosAnteriores;
	}

	public Valor getResultadoTributavel() {
		return resultadoTributavel;
	}

	public Valor getPrejuizoCompensar() {
		return prejuizoCompensar;
	}

	public Valor getReceitaRecebidaContaVenda() {
		return receitaRecebidaContaVenda;
	}

	public Valor getValorAdiantamento() {
		return valorAdiantamento;
	}

	public Valor getResultadoNaoTributavel() {
		return resultadoNaoTributavel;
	}
}
