package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Uma dívida vinculada à atividade rural: a discriminação, a situação em 31/12 do ano anterior e
 * do ano-calendário (ou nas datas que a declaração de espólio ou de saída usa) e o valor pago no
 * ano-calendário.
 */
public class DividaAR extends ObjetoNegocio {

	/**
	 * The discriminação holds at most 512 characters and is the only field of a debt with a rule.
	 */
	private final Alfa discriminacao = new Alfa(this, "Discriminação", 512);
	private final Valor contraidasAteExercicioAnterior = new Valor(this, "Situação em 31/12 do ano anterior");
	private final Valor contraidasAteExercicioAtual = new Valor(this, "Situação em 31/12 do ano-calendário");
	private final Valor valorPagamentoAnual = new Valor(this, "Valor pago no ano-calendário");

	public DividaAR() {
		discriminacao.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The message comes from ImovelAR.erro with this validator's severity, ERRO.
				return discriminacao.isVazio() ? ImovelAR.erro(MensagensIf.AR_DIVIDA_DISCRIMINACAO, this) : null;
			}
		});
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public Valor getContraidasAteExercicioAnterior() {
		return contraidasAteExercicioAnterior;
	}

	public Valor getContraidasAteExercicioAtual() {
		return contraidasAteExercicioAtual;
	}

	public Valor getValorPagamentoAnual() {
		return valorPagamentoAnual;
	}
}
