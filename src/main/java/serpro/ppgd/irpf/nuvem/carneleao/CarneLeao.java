package serpro.ppgd.irpf.nuvem.carneleao;

/**
 * A escrituração do carnê-leão de um CPF no ano-calendário, como o serviço a devolve no conteudo
 * da resposta (um JSON dentro do JSON): <code>{"dados":{"registroIR":{...},"registro01":{...},
 * "registros02":[...],"registros03":[...],"registros04":[...]}}</code>. Os registros 02 são os
 * totais de cada mês, os 03 os lançamentos de rendimentos recebidos de pessoa física (titular do
 * pagamento, beneficiário, valor) e os 04 os rendimentos de fontes pagadoras pessoa jurídica.
 */
public class CarneLeao {

	/**
	 * The name must equal the JSON key "dados", or the registros are not read.
	 */
	private Dados dados;

	/**
	 * The no-argument constructor is used when the JSON is read.
	 */
	public CarneLeao() {
		super();
	}

	public CarneLeao(Dados dados) {
		this.dados = dados;
	}

	/** Os registros; null quando a resposta não os trouxe. */
	public Dados getDados() {
		return dados;
	}

	public void setDados(Dados dados) {
		this.dados = dados;
	}
}
