package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos tributáveis recebidos de pessoa jurídica pelo titular, com os totais e a maior
 * fonte pagadora que CalculosRendPJTitular mantém (a declaração o registra nesta coleção).
 */
public class ColecaoRendPJTitular extends Colecao<RendPJTitular> {

	private final Valor totaisRendRecebidoPJ = new Valor(this, "Total dos Rendimentos Recebidos de Pessoa Jurídica");
	private final Valor totaisContribuicaoPrevOficial = new Valor(this, "Total da Contribuição Previdenciária Oficial");
	private final Valor totaisImpostoRetidoFonte = new Valor(this, "Total do Imposto Retido na Fonte");
	private final Valor totaisDecimoTerceiro = new Valor(this, "Total do 13º Salário");
	private final Valor totaisIRRFDecimoTerceiro = new Valor(this, "Total do IRRF sobre o 13º Salário");
	private final Alfa niMaiorFontePagadora = new Alfa(this, "CPF/CNPJ da Maior Fonte Pagadora", 18);

	public ColecaoRendPJTitular() {
		super(RendPJTitular.class.getName());
		setFicha(RendPJTitular.FICHA);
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

	/** O CPF/CNPJ (formatado) da fonte que mais pagou, somados os rendimentos por fonte. */
	public Alfa getNiMaiorFontePagadora() {
		return niMaiorFontePagadora;
	}
}
