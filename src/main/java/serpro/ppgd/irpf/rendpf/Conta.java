package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um lançamento da escrituração mensal do trabalho não assalariado (carnê-leão): o rendimento
 * recebido de uma pessoa física, com o CPF de quem pagou (titular do pagamento) e o de quem recebeu
 * o serviço (beneficiário). O valor do mês em MesRendPF é a soma dos lançamentos do mês.
 */
public class Conta extends ObjetoNegocio {

	public static final String NOME_VALOR = "Valor";

	/** CPF de quem declara o rendimento: o titular da declaração ou o dependente. */
	private final CPF cpfContribuinte = new CPF(this, "CPF do Contribuinte");

	/** Mês e ano do lançamento: "MM" seguido do ano com quatro dígitos. */
	private final Alfa dataMesAno = new Alfa(this, "Mês/Ano", 6);

	private final Valor valor = new Valor(this, NOME_VALOR);

	private final CPF cpfTitularPagamento = new CPF(this, "CPF do Titular do Pagamento");

	private final CPF cpfBeneficiarioServico = new CPF(this, "CPF do Beneficiário do Serviço");

	private final Logico indTitularEhBeneficiario = new Logico(this, "Titular do Pagamento é o Beneficiário do Serviço", Logico.NAO);

	private final Logico indBeneficiarioNaoPossuiCPF = new Logico(this, "Beneficiário do Serviço não possui CPF", Logico.NAO);

	public Conta() {
		valor.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.REND_NAO_INFORMADO,
				() -> !valor.comparacao(">", "0,00")));
		cpfTitularPagamento.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.CPF_BRANCO));
		cpfTitularPagamento.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.CPF_INVALIDO));
		cpfBeneficiarioServico.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CPF_BRANCO,
				() -> cpfBeneficiarioServico.isVazio() && !isBeneficiarioNaoPossuiCPF()));
		cpfBeneficiarioServico.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.CPF_INVALIDO));
	}

	public CPF getCpfContribuinte() {
		return cpfContribuinte;
	}

	public Alfa getDataMesAno() {
		return dataMesAno;
	}

	/** O mês do lançamento (1 a 12), lido dos dois primeiros caracteres de dataMesAno; 0 se não houver. */
	public int getMes() {
		// The first two characters are parsed as they stand, so "032024" gives 3. A non-numeric
		// prefix or a string shorter than two characters gives 0.
		String s = dataMesAno.naoFormatado();
		if (s.length() >= 2) {
			try {
				return Integer.parseInt(s.substring(0, 2));
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}

	public Valor getValor() {
		return valor;
	}

	public CPF getCpfTitularPagamento() {
		return cpfTitularPagamento;
	}

	public CPF getCpfBeneficiarioServico() {
		return cpfBeneficiarioServico;
	}

	public Logico getIndTitularEhBeneficiario() {
		return indTitularEhBeneficiario;
	}

	public Logico getIndBeneficiarioNaoPossuiCPF() {
		return indBeneficiarioNaoPossuiCPF;
	}

	public boolean isBeneficiarioNaoPossuiCPF() {
		// Only SIM counts, so a blank indicator behaves like NAO.
		return Logico.SIM.equals(indBeneficiarioNaoPossuiCPF.naoFormatado());
	}

	/**
	 * Um lançamento está vazio quando nada do que o usuário informa foi preenchido: valor, CPF do
	 * titular do pagamento e CPF do beneficiário. O CPF do contribuinte e o mês, que o programa
	 * preenche ao criar o lançamento, e os indicadores não contam.
	 */
	public boolean isEmpty() {
		// removerContasEmBranco drops lançamentos for which this is true. Filling only the
		// indicators does not keep a lançamento.
		return valor.isVazio() && cpfTitularPagamento.isVazio() && cpfBeneficiarioServico.isVazio();
	}

	@Override
	public boolean isVazio() {
		return isEmpty();
	}
}
