package serpro.ppgd.irpf.rendIsentos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um lançamento do quadro auxiliar de uma ficha de rendimentos (isentos, de tributação exclusiva):
 * o tipo de rendimento, quem o recebeu (o titular ou um dependente, este pelo CPF), a fonte
 * pagadora (CNPJ ou CPF e nome) e o valor. A subclasse dá a tabela dos tipos da sua ficha, a ficha
 * e a aba em que os lançamentos são editados, e as chaves das mensagens próprias da ficha. O
 * beneficiário dependente deve estar na ficha Dependentes (ValidacoesCruzadasDeclaracao).
 */
public abstract class ItemQuadroAuxiliarAb extends ObjetoNegocio {

	public static final String BENEFICIARIO_TITULAR = "T";
	public static final String BENEFICIARIO_DEPENDENTE = "D";

	private final Codigo tipoRendimento = new Codigo(this, "Tipo de Rendimento");
	private final Codigo tipoBeneficiario = new Codigo(this, "Tipo de Beneficiário", new ArrayList<>(Arrays.asList(
			new ElementoTabela(BENEFICIARIO_TITULAR, "Titular"), new ElementoTabela(BENEFICIARIO_DEPENDENTE, "Dependente"))));
	private final CPF cpfBeneficiario = new CPF(this, "CPF do Beneficiário");
	private final Alfa niFontePagadora = new Alfa(this, "CNPJ/CPF da Fonte Pagadora", 14);
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da Fonte Pagadora", 60);
	private final Valor valor = new Valor(this, "Valor");

	/**
	 * @param tiposRendimento a tabela dos tipos de rendimento da ficha (código, descrição)
	 * @param ficha o título da ficha dos lançamentos
	 * @param aba a aba da ficha em que os lançamentos são listados
	 */
	protected ItemQuadroAuxiliarAb(List<ElementoTabela> tiposRendimento, String ficha, String aba) {
		// The tipo de rendimento validator checks codes against this table, so the list each
		// subclass passes decides which codes are accepted.
		tipoRendimento.setColecaoElementoTabela(tiposRendimento);
		adicionarValidadores();
		setFicha(ficha);
		// Only fields declared in this class exist here. A field declared in a subclass is
		// initialized after this constructor returns, so this loop does not give it the aba.
		for (Informacao<?> campo : getRecursos()) {
			campo.setAba(aba);
		}
	}

	private void adicionarValidadores() {
		tipoRendimento.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (tipoRendimento.isVazio()) {
					return new RetornoValidacao("Tipo de rendimento não informado.", getSeveridade());
				}
				if (!tipoRendimento.isCodigoDaTabela()) {
					return new RetornoValidacao("Tipo de rendimento inválido.", getSeveridade());
				}
				return null;
			}
		});
		tipoBeneficiario.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (tipoBeneficiario.isVazio()) {
					return new RetornoValidacao("Beneficiário do rendimento não informado.", getSeveridade());
				}
				return null;
			}
		});
		// The CPF is required only for a dependent beneficiary. For the titular it may stay empty.
		cpfBeneficiario.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_BRANCO,
				() -> isBeneficiarioDependente() && cpfBeneficiario.isVazio()));
		cpfBeneficiario.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_INVALIDO));
		niFontePagadora.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CPF_CNPJ_INVALIDO, () -> {
			// Non-digits are dropped before the check, so formatted input is judged by its digits.
			// Eleven digits are checked as a CPF and any other length as a CNPJ, which needs
			// exactly 14. An empty NI raises no error here.
			String ni = niFontePagadora.naoFormatado().replaceAll("[^0-9]", "");
			return !ni.isEmpty() && !(ni.length() == 11 ? CPF.validaCPF(ni) : isCNPJValido(ni));
		}));
		nomeFontePagadora.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The name is required only once an NI is informed. An item with neither passes
				// this check.
				if (!niFontePagadora.isVazio() && nomeFontePagadora.isVazio()) {
					// The message key is read when validation runs, not in the constructor, so a
					// subclass override of the key is the one used.
					return new RetornoValidacao(MensagemUtil.getMensagem(getChaveNomeFontePagadoraAusente()), getSeveridade());
				}
				return null;
			}
		});
		// Only a value above zero passes, so zero is reported as a rendimento not informed.
		valor.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.REND_NAO_INFORMADO,
				() -> !valor.comparacao(">", "0,00")));
	}

	/** A chave da mensagem do nome da fonte pagadora não informado (a da ficha do lançamento). */
	protected String getChaveNomeFontePagadoraAusente() {
		return MensagensIf.RENDIMENTOS_ISENTOS_NOME_FONTE_PAGADORA_AUSENTE;
	}

	/** A chave da mensagem do beneficiário que não está na ficha Dependentes (a da ficha do lançamento). */
	public String getChaveBeneficiarioNaoDependente() {
		return MensagensIf.RENDIMENTOS_ISENTOS_BENEFICIARIO_NAO_DEPENDENTE;
	}

	/** Regra dos dígitos verificadores do CNPJ (14 dígitos, pesos 5..2,9..2 e 6..2,9..2). */
	static boolean isCNPJValido(String cnpj) {
		// Without the repeated-digit test, "00000000000000" would pass: its sums are 0, so both
		// check digits come out 0. The input must be digits only, because any other character
		// gives a wrong digit value.
		if (cnpj.length() != 14 || cnpj.chars().distinct().count() == 1) {
			return false;
		}
		// The offset pesos.length - n picks the weights. For the first check digit (n = 12) they
		// start at index 1 (5,4,3,2,9..2). For the second (n = 13) they start at index 0
		// (6,5,..,2).
		int[] pesos = { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
		for (int n = 12; n <= 13; n++) {
			int soma = 0;
			for (int i = 0; i < n; i++) {
				soma += (cnpj.charAt(i) - '0') * pesos[pesos.length - n + i];
			}
			// A remainder of 0 or 1 gives digit 0, otherwise the digit is 11 minus the remainder.
			// For example, a sum of 100 leaves remainder 1 and gives 0, and a sum of 105 leaves
			// remainder 6 and gives 5.
			int dv = soma % 11 < 2 ? 0 : 11 - soma % 11;
			// n is both the count of digits summed and the index of the check digit being tested:
			// positions 12 and 13.
			if (dv != cnpj.charAt(n) - '0') {
				return false;
			}
		}
		return true;
	}

	/** True quando o rendimento é de um dependente. */
	public boolean isBeneficiarioDependente() {
		// The stored code is compared as is. An empty beneficiary counts as neither dependent nor
		// titular.
		return BENEFICIARIO_DEPENDENTE.equals(tipoBeneficiario.naoFormatado());
	}

	public Codigo getTipoRendimento() {
		return tipoRendimento;
	}

	public Codigo getTipoBeneficiario() {
		return tipoBeneficiario;
	}

	public CPF getCpfBeneficiario() {
		return cpfBeneficiario;
	}

	public Alfa getNiFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public Valor getValor() {
		return valor;
	}
}
