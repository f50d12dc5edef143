package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.negocio.Valor;

/**
 * As regras da apuração mensal de renda variável, comuns às operações comuns, ao day-trade e aos
 * fundos de investimento imobiliário ou nas cadeias produtivas agroindustriais (FII/Fiagro):
 * compensação do resultado negativo (prejuízo) de meses anteriores, imposto pela alíquota e
 * compensação do imposto retido na fonte com o imposto devido.
 */
public final class RegrasRendaVariavel {

	/** Alíquota das operações comuns (%). */
	public static final String ALIQUOTA_OPERACOES_COMUNS = "15,00";

	/** Alíquota das operações day-trade (%). */
	public static final String ALIQUOTA_DAY_TRADE = "20,00";

	/** Alíquota dos fundos de investimento imobiliário e Fiagro (%). */
	public static final String ALIQUOTA_FUNDOS_INVESTIMENTO = "20,00";

	/** Os nomes dos meses, de janeiro a dezembro, como nos títulos das fichas. */
	public static final String[] NOMES_MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	private RegrasRendaVariavel() {
	}

	/** O valor, ou zero quando ele é negativo. */
	public static Valor naoNegativo(Valor valor) {
		Valor r = new Valor();
		// Only a value strictly above zero is kept. Null, zero and negative values all give a new
		// zero-filled Valor, so the caller never gets the argument object back.
		if (valor != null && valor.comparacao(">", "0,00")) {
			r.setConteudo(valor);
		}
		return r;
	}

	/**
	 * Compensa o resultado negativo acumulado até o mês anterior com o resultado líquido do mês.
	 * Devolve {base de cálculo, prejuízo a compensar nos meses seguintes}: com resultado positivo, a
	 * base é o que dele sobra depois de compensado o prejuízo (nunca negativa) e o prejuízo é o que
	 * não coube nele; com resultado negativo ou nulo, não há base e o prejuízo cresce com a perda do
	 * mês. Um resultado negativo anterior informado com sinal negativo conta como zero.
	 */
	public static Valor[] apurarBaseCalculo(Valor resultadoLiquido, Valor resultadoNegativoAnterior) {
		// A previous loss informed with a negative sign is read as zero, so it can never enlarge
		// the base.
		Valor anterior = naoNegativo(resultadoNegativoAnterior);
		Valor base = new Valor();
		Valor prejuizo = new Valor();
		// resultadoLiquido is dereferenced here, so unlike the previous loss it must not be null.
		if (resultadoLiquido.comparacao(">", "0,00")) {
			// The base is the result minus the loss. With result 1.000,00 and loss 300,00, the
			// base is 700,00 and the carried loss is 0,00. With result 200,00 and loss 300,00, the
			// base is 0,00 and 100,00 is carried.
			base.setConteudo(naoNegativo(resultadoLiquido.operacao('-', anterior)));
			prejuizo.setConteudo(naoNegativo(anterior.operacao('-', resultadoLiquido)));
		} else {
			// A zero or negative result adds its absolute value to the loss. A previous loss of
			// 300,00 and a result of -50,00 give 350,00.
			prejuizo.setConteudo(anterior.operacao('-', resultadoLiquido));
		}
		return new Valor[] { base, prejuizo };
	}

	/** O imposto da base pela alíquota (em %), arredondado aos centavos. */
	public static Valor calcularImposto(Valor base, String aliquota) {
		Valor imposto = new Valor();
		// The value is widened to six places before the product and the division, so intermediate
		// fractions are kept. It goes back to two places only at the end. For example, 1.000,00 at
		// "15,00" gives 150,00.
		imposto.converteQtdCasasDecimais(6);
		imposto.setConteudo(naoNegativo(base));
		imposto.append('*', aliquota);
		imposto.append('/', "100");
		imposto.converteQtdCasasDecimais(2);
		return imposto.asValor();
	}

	/**
	 * Compensa o imposto retido disponível (o do mês mais o saldo dos meses anteriores) com o
	 * imposto devido. Devolve {compensado, saldo a compensar nos meses seguintes}: compensa-se até o
	 * devido, e o que sobra do retido passa adiante.
	 */
	public static Valor[] compensarImpostoRetido(Valor impostoDevido, Valor retidoDisponivel) {
		Valor devido = naoNegativo(impostoDevido);
		Valor disponivel = naoNegativo(retidoDisponivel);
		Valor compensado = new Valor();
		// The amount compensated is the smaller of the tax due and the withholding available. Due
		// 50,00 with 80,00 available compensates 50,00 and carries 30,00. Due 80,00 with 50,00
		// available compensates 50,00 and carries 0,00.
		compensado.setConteudo(devido.comparacao("<=", disponivel) ? devido : disponivel);
		return new Valor[] { compensado, disponivel.operacao('-', compensado) };
	}
}
