package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.rendpj.NI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um participante da exploração de um imóvel rural, quando o declarante explora o imóvel com
 * participação menor que 100%: o CPF ou CNPJ e o nome. As regras que exigem esses dados ficam no
 * imóvel (ImovelAR), que sabe se o participante é de imóvel no Brasil ou no exterior.
 */
public class ParticipanteImovelAR extends ObjetoNegocio {

	private final NI ni = new NI(this, "CPF/CNPJ do participante");
	/**
	 * 60 is the field's size, as TAMANHO_CIB is for the CIB.
	 */
	private final Alfa nome = new Alfa(this, "Nome do participante", 60);

	public NI getNi() {
		return ni;
	}

	public Alfa getNome() {
		return nome;
	}
}
