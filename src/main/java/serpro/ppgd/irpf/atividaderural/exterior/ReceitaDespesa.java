package serpro.ppgd.irpf.atividaderural.exterior;

import java.math.BigDecimal;
import java.math.RoundingMode;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * As receitas e despesas da atividade rural num país: a receita bruta e a despesa de custeio e
 * investimento do ano na moeda do país, e o resultado na moeda original e em dólares (informados
 * pelo declarante; podem ser negativos, mas com o mesmo sinal).
 */
public class ReceitaDespesa extends ObjetoNegocio {

	private final Codigo pais = new Codigo(this, "País", CadastroTabelasIRPF.recuperarPaises());
	private final Valor receitaBruta = new Valor(this, "Receita bruta total - moeda original");
	private final Valor despesaCusteio = new Valor(this, "Despesa de custeio e investimento total - moeda original");
	private final Valor resultadoIMoedaOriginal = new Valor(this, "Resultado - moeda original");
	private final Valor resultadoI_EmDolar = new Valor(this, "Resultado - US$");

	public ReceitaDespesa() {
		pais.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// An error is reported both when the country is empty and when its code is not in
				// the country table.
				return pais.isVazio() || !pais.isCodigoDaTabela() ? new RetornoValidacao("País não informado ou inválido.", getSeveridade())
						: null;
			}
		});
		resultadoI_EmDolar.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				int original = resultadoIMoedaOriginal.getConteudo().signum();
				int dolar = resultadoI_EmDolar.getConteudo().signum();
				// There is a result whenever receipts and expenses differ. Equal values allow both
				// results to be zero.
				boolean temResultado = receitaBruta.getConteudo().compareTo(despesaCusteio.getConteudo()) != 0;
				// Both results must be filled or both zero. They cannot be zero while receipts
				// differ from expenses.
				if ((temResultado && original == 0) || (original == 0) != (dolar == 0)) {
					return new RetornoValidacao(MensagemUtil.getMensagem(MensagensIf.AR_REC_DESP_RESULT_BRANCO), getSeveridade());
				}
				// signum returns -1, 0 or 1, so a negative product means the two results have
				// opposite signs.
				if (original * dolar < 0) {
					return new RetornoValidacao(MensagemUtil.getMensagem(MensagensIf.AR_REC_DESP_RESULT_SINAL_INVALIDO),
							getSeveridade());
				}
				return null;
			}
		});
	}

	/**
	 * A receita bruta em dólares, convertida pela mesma razão entre o resultado em dólares e o
	 * resultado na moeda original (o câmbio que o declarante usou); zero sem resultado na moeda
	 * original, que não dá essa razão.
	 */
	public BigDecimal getReceitaBrutaEmDolar() {
		BigDecimal original = resultadoIMoedaOriginal.getConteudo();
		// Dividing by zero would throw ArithmeticException, so a zero original result gives zero.
		if (original.signum() == 0) {
			return BigDecimal.ZERO;
		}
		// Multiplies before dividing and rounds to cents, half up. For example, 5000 × 200 / 1000
		// = 1000.00.
		return receitaBruta.getConteudo().multiply(resultadoI_EmDolar.getConteudo()).divide(original, 2, RoundingMode.HALF_UP);
	}

	public Codigo getPais() {
		return pais;
	}

	public Valor getReceitaBruta() {
		return receitaBruta;
	}

	public Valor getDespesaCusteio() {
		return despesaCusteio;
	}

	public Valor getResultadoIMoedaOriginal() {
		return resultadoIMoedaOriginal;
	}

	public Valor getResultadoI_EmDolar() {
		return resultadoI_EmDolar;
	}
}
