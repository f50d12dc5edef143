package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos tributáveis recebidos de pessoa jurídica pelos dependentes, com os totais que
 * CalculosRendPJDependente mantém (a declaração o registra nesta coleção).
 */
public class ColecaoRendPJDependente extends Colecao<RendPJDependente> {

	private final Valor totaisRendRecebidoPJ = new Valor(this, "Total dos Rendimentos Recebidos de Pessoa Jurídica");
	private final Valor totaisContribuicaoPrevOficial = new Valor(this, "Total da Contribuição Previdenciária Oficial");
	private final Valor totaisImpostoRetidoFonte = new Valor(this, "Total do Imposto Retido na Fonte");
	private final Valor totaisDecimoTerceiro = new Valor(this, "Total do 13º Salário");
	private final Valor totaisIRRFDecimoTerceiro = new Valor(this, "Total do IRRF sobre o 13º Salário");

	public ColecaoRendPJDependente() {
		super(RendPJDependente.class.getName());
		setFicha(RendPJDependente.FICHA);
	}

	public Valor getTotaisRendRecebidoPJ() {
		return totaisRendRecebidoPJ;
	}

	public Valor getTotaisContribuicaoPrevOficial() {
		return totaisContribuicaoPrevOficial;
	}

	public Valor getTotaisImpostoRetidoFonte() {
		return totaisImpostoRetidoFonte;
	}

	public Valor getTotaisDecimoTerceiro() {
		return totaisDecimoTerceiro;
	}

	public Valor getTotaisIRRFDecimoTerceiro() {
		return totaisIRRFDecimoTerceiro;
	}
}
