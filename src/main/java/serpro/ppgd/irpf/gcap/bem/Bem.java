package serpro.ppgd.irpf.gcap.bem;

import serpro.ppgd.irpf.gcap.adquirente.ColecaoAdquirente;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * O bem ou direito alienado: a especificação, onde foi adquirido (Brasil ou exterior), a aquisição
 * e os adquirentes. Base do imóvel e do móvel.
 */
public abstract class Bem extends ObjetoNegocio {

	private final Alfa especificacao = new Alfa(this, "Especificação", 512);
	/** Sim: adquirido no Brasil; Não: no exterior; vazio: não informado. */
	private final Logico adquiridoNoBrasil = new Logico(this, "Adquirido no Brasil");
	/**
	 * Each bem owns one Aquisicao and one collection of adquirentes. Both are created with the bem
	 * and, being final, are never replaced.
	 */
	private final Aquisicao aquisicao = new Aquisicao();
	private final ColecaoAdquirente adquirentes = new ColecaoAdquirente();

	protected Bem() {
	}

	public Alfa getEspecificacao() {
		return especificacao;
	}

	public Logico getAdquiridoNoBrasil() {
		return adquiridoNoBrasil;
	}

	/**
	 * This and isAdquiridoNoExterior are both false while the field is empty, so "not Brazil" does
	 * not imply "exterior".
	 */
	public boolean isAdquiridoNoBrasil() {
		return Logico.SIM.equals(adquiridoNoBrasil.naoFormatado());
	}

	public boolean isAdquiridoNoExterior() {
		return Logico.NAO.equals(adquiridoNoBrasil.naoFormatado());
	}

	public Aquisicao getAquisicao() {
		return aquisicao;
	}

	public ColecaoAdquirente getAdquirentes() {
		return adquirentes;
	}
}
