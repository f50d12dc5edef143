package serpro.ppgd.irpf.saida;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Declaração de saída definitiva do país: a data em que o contribuinte passou à condição de não
 * residente.
 */
public class Saida extends ObjetoNegocio {

	private final Data dtCondicaoNaoResidente = new Data(this, "Data da Condição de Não Residente");

	public Data getDtCondicaoNaoResidente() {
		return dtCondicaoNaoResidente;
	}
}
