package serpro.ppgd.irpf.saida;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Declaração de saída definitiva do país: a data em que o contribuinte passou à condição de não
 * residente, que deve ser um dia do ano-calendário.
 */
public class Saida extends ObjetoNegocio {

	public static final String FICHA = "Saída Definitiva do País";

	private final Data dtCondicaoNaoResidente = new Data(this, "Data da Condição de Não Residente");

	public Saida() {
		// The rule fails only when a date is filled in: an empty date passes. A filled date fails
		// when it is not a valid date, or when its year differs from ANO_BASE.
		dtCondicaoNaoResidente.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO,
				MensagensIf.SAIDA_DATA_EXCLUSIVAMENTE_ANO_CALENDARIO,
				() -> !dtCondicaoNaoResidente.isVazio() && (!dtCondicaoNaoResidente.isValida()
						|| !ConstantesGlobais.ANO_BASE.equals(dtCondicaoNaoResidente.getAno()))));
		setFicha(FICHA);
	}

	public Data getDtCondicaoNaoResidente() {
		return dtCondicaoNaoResidente;
	}

	/** A data em que o contribuinte passou à condição de residente, quando isso foi no ano-calendário. */
	private final Data dtCondicaoResidente = new Data(this, "Data da Condição de Residente");

	public Data getDtCondicaoResidente() {
		return dtCondicaoResidente;
	}
}
