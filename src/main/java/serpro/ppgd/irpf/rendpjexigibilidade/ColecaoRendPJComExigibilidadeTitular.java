package serpro.ppgd.irpf.rendpjexigibilidade;

import serpro.ppgd.irpf.calculos.CalculosRendPJComExigibilidadeTitular;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos de pessoa jurídica com exigibilidade suspensa do titular, com os totais de
 * rendimentos e de depósitos judiciais que CalculosRendPJComExigibilidadeTitular mantém; a coleção
 * registra o cálculo ao ser criada.
 */
public class ColecaoRendPJComExigibilidadeTitular extends Colecao<RendPJComExigibilidadeTitular> {

	private final Valor totaisRendPJExigSuspensa = new Valor(this,
			"Total dos Rendimentos Tributáveis (Imposto com Exigibilidade Suspensa)");
	private final Valor totaisDepositoJudicial = new Valor(this, "Total do Depósito Judicial");

	/**
	 * The calculation is not saved with the collection; the constructor creates it again.
	 */
	private final transient CalculosRendPJComExigibilidadeTitular calculos;

	public ColecaoRendPJComExigibilidadeTitular() {
		this(RendPJComExigibilidadeTitular.class.getName(), RendPJComExigibilidadeTitular.FICHA);
	}

	/** Uma coleção de itens da classe dada, da ficha dada (a dos dependentes usa esta). */
	protected ColecaoRendPJComExigibilidadeTitular(String tipoItens, String ficha) {
		super(tipoItens);
		setFicha(ficha);
		// The totals fields are already initialized when the constructor body runs, so the
		// calculation can reach them. Each collection, including the one for dependentes, gets its
		// own calculation.
		calculos = new CalculosRendPJComExigibilidadeTitular(this);
		addObservador(calculos);
	}

	/** O cálculo dos totais registrado nesta coleção. */
	public CalculosRendPJComExigibilidadeTitular getCalculos() {
		return calculos;
	}

	public Valor getTotaisRendPJExigSuspensa() {
		return totaisRendPJExigSuspensa;
	}

	public Valor getTotaisDepositoJudicial() {
		return totaisDepositoJudicial;
	}
}
