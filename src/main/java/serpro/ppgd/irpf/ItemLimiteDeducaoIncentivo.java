/*
 * Holds the values of one incentive-deduction limit calculation, with no logic of its own. Each
 * field is a Valor created with this object as its owner, and each getter returns that same live
 * instance, so the calculating code writes a result by setting the Valor's content. Because the
 * fields are final, a recalculation updates the same objects that readers already hold, and a new
 * object has every value at the starting state of a fresh Valor. The object does not enforce any
 * order or relation among the values, such as used plus leftover equalling a limit; keeping those
 * consistent is up to whatever fills them.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * O resultado do cálculo dos limites da dedução de incentivo (CalculosDeducoesIncentivos): os
 * totais doados por código, os limites sobre o imposto devido (o global de 6% com o acréscimo do
 * desporto, 1% para os códigos 45 e 46, 3% para as doações diretamente na declaração), as deduções
 * efetivas, as sobras e o valor aceito no exercício. Todos os valores começam em zero.
 */
public class ItemLimiteDeducaoIncentivo extends ObjetoNegocio {

	private final Valor totalDeducoesCod39 = new Valor(this, "Total das Doações ao ECA (Código 39)");
	private final Valor totalDeducoesCod40 = new Valor(this, "Total das Doações do Código 40");
	private final Valor totalDeducoesCod45 = new Valor(this, "Total das Doações do Código 45");
	private final Valor totalDeducoesCod46 = new Valor(this, "Total das Doações do Código 46");
	/**
	 * A separate total from totalDeducoesCod39, so the ECA donations of code 39 can be limited
	 * apart from the global limit.
	 */
	private final Valor totalDeducoesSemCod39 = new Valor(this, "Total das Doações Sujeitas ao Limite Global");
	private final Valor totalDeducoesIdoso = new Valor(this, "Total das Doações à Pessoa Idosa");
	/**
	 * Two fields, kept apart, so the global limit can be held both as first computed and as it
	 * stands after being changed.
	 */
	private final Valor limite6porcentoOriginal = new Valor(this, "Limite Global Original");
	private final Valor limite6porcento = new Valor(this, "Limite Global");
	private final Valor limite1porcento = new Valor(this, "Limite de 1%");
	private final Valor limite3porcento = new Valor(this, "Limite de 3%");
	private final Valor deducaoEfetivaSemCod39 = new Valor(this, "Dedução Efetiva Sujeita ao Limite Global");
	private final Valor deducaoEfetivaCod45 = new Valor(this, "Dedução Efetiva do Código 45");
	private final Valor deducaoEfetivaCod46 = new Valor(this, "Dedução Efetiva do Código 46");
	private final Valor sobraDeducaoAnoCalendario = new Valor(this, "Sobra do Limite Global no Ano-Calendário");
	private final Valor sobraDeducaoAnoSeguinte = new Valor(this, "Sobra para o Exercício Seguinte");
	private final Valor valorAceitoDeducaoExercicio = new Valor(this, "Dedução de Incentivo Aceita no Exercício");
	private final Valor valorAceitoDeducaoExercicioSeguinteECA = new Valor(this, "Dedução Aceita das Doações ao ECA");
	private final Valor valorAceitoDeducaoExercicioSeguinteIdoso = new Valor(this, "Dedução Aceita das Doações à Pessoa Idosa");
	private final Valor usadoGlobalDeducao = new Valor(this, "Total Usado do Limite Global");
	private final Valor sobraGlobalDeducao = new Valor(this, "Sobra do Limite Global");
	private final Valor sobraECADeducao = new Valor(this, "Sobra para Doações ao ECA");
	private final Valor sobraIdosoDeducao = new Valor(this, "Sobra para Doações à Pessoa Idosa");
	private final Valor disponivelInicialECA = new Valor(this, "Disponível Inicial para Doações ao ECA");
	private final Valor disponivelInicialIdoso = new Valor(this, "Disponível Inicial para Doações à Pessoa Idosa");

	/**
	 * Does nothing beyond the field initialisers; all values are ready once construction returns.
	 */
	public ItemLimiteDeducaoIncentivo() {
	}

	public Valor getTotalDeducoesCod39() {
		return totalDeducoesCod39;
	}

	public Valor getTotalDeducoesCod40() {
		return totalDeducoesCod40;
	}

	public Valor getTotalDeducoesCod45() {
		return totalDeducoesCod45;
	}

	public Valor getTotalDeducoesCod46() {
		return totalDeducoesCod46;
	}

	public Valor getTotalDeducoesSemCod39() {
		return totalDeducoesSemCod39;
	}

	public Valor getTotalDeducoesIdoso() {
		return totalDeducoesIdoso;
	}

	public Valor getLimite6porcentoOriginal() {
		return limite6porcentoOriginal;
	}

	public Valor getLimite6porcento() {
		return limite6porcento;
	}

	public Valor getLimite1porcento() {
		return limite1porcento;
	}

	public Valor getLimite3porcento() {
		return limite3porcento;
	}

	public Valor getDeducaoEfetivaSemCod39() {
		return deducaoEfetivaSemCod39;
	}

	public Valor getDeducaoEfetivaCod45() {
		return deducaoEfetivaCod45;
	}

	public Valor getDeducaoEfetivaCod46() {
		return deducaoEfetivaCod46;
	}

	public Valor getSobraDeducaoAnoCalendario() {
		return sobraDeducaoAnoCalendario;
	}

	public Valor getSobraDeducaoAnoSeguinte() {
		return sobraDeducaoAnoSeguinte;
	}

	public Valor getValorAceitoDeducaoExercicio() {
		return valorAceitoDeducaoExercicio;
	}

	public Valor getValorAceitoDeducaoExercicioSeguinteECA() {
		return valorAceitoDeducaoExercicioSeguinteECA;
	}

	public Valor getValorAceitoDeducaoExercicioSeguinteIdoso() {
		return valorAceitoDeducaoExercicioSeguinteIdoso;
	}

	public Valor getUsadoGlobalDeducao() {
		return usadoGlobalDeducao;
	}

	public Valor getSobraGlobalDeducao() {
		return sobraGlobalDeducao;
	}

	public Valor getSobraECADeducao() {
		return sobraECADeducao;
	}

	public Valor getSobraIdosoDeducao() {
		return sobraIdosoDeducao;
	}

	public Valor getDisponivelInicialECA() {
		return disponivelInicialECA;
	}

	public Valor getDisponivelInicialIdoso() {
		return disponivelInicialIdoso;
	}
}
