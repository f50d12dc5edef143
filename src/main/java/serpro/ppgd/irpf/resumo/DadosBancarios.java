package serpro.ppgd.irpf.resumo;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * A conta bancária da declaração: para o crédito da restituição (ou, em vez dela, a chave PIX que é
 * o CPF do contribuinte) e para o débito automático das quotas do imposto a pagar. As regras olham
 * o cálculo do imposto da opção escolhida: com imposto a pagar e débito automático autorizado a conta
 * é obrigatória; com imposto a restituir, sem conta nem PIX, fica um aviso.
 */
public class DadosBancarios extends ObjetoNegocio implements ObjetoFicha {

	/** A aba em que os dados são editados no painel do resumo (SubPainelParcelamentoInfoBancarias). */
	public static final String ABA = "Informações Bancárias";

	/** A ficha dos dados, para as pendências. */
	public static final String FICHA = "Resumo da Declaração";

	/** O painel em que os dados são editados (NavegacaoIf: nome completo da classe). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto";

	/** O valor do débito automático quando o contribuinte o autorizou (CalculoImposto.getDebitoAutomatico()). */
	public static final String DEBITO_AUTORIZADO = "autorizado";

	private final Alfa banco = new Alfa(this, "Banco", 3);
	private final Alfa agencia = new Alfa(this, "Agência", 4);
	private final Alfa conta = new Alfa(this, "Conta", 13);
	private final Alfa dvConta = new Alfa(this, "DV da Conta", 2);
	private final Logico restituicaoPix = new Logico(this, "Restituição por PIX (chave CPF)", Logico.NAO);

	/** O cálculo do imposto cuja restituição ou débito estes dados atendem (null: sem essas regras). */
	private final transient CalculoImposto calculoImposto;

	public DadosBancarios() {
		this(null);
	}

	public DadosBancarios(CalculoImposto calculoImposto) {
		this.calculoImposto = calculoImposto;
		// The validators go in before the aba is set. Every field returned by getRecursos gets the
		// same aba.
		adicionarValidadores();
		for (Informacao<?> campo : getRecursos()) {
			campo.setAba(ABA);
		}
		setFicha(FICHA);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	private void adicionarValidadores() {
		// This is an error only when the debit is authorized and there is a balance to pay.
		banco.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CALCULO_IMPOSTO_INFO_BANCARIAS_VAZIO,
				() -> banco.isVazio() && isDebitoAutorizado()));
		banco.addValidador(new ValidadorDefault(ValidadorDefault.AVISO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Only a warning: a refund can go ahead with either a bank or PIX.
				if (banco.isVazio() && !isPix() && temRestituicao()) {
					return new RetornoValidacao(
							"Informe a conta bancária ou a chave PIX (CPF) para o crédito da restituição.", getSeveridade());
				}
				return null;
			}
		});
		agencia.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Required once a bank is typed, or when the debit is authorized even without a
				// bank.
				if (agencia.isVazio() && (!banco.isVazio() || isDebitoAutorizado())) {
					return new RetornoValidacao("Agência não informada.", getSeveridade());
				}
				return null;
			}
		});
		conta.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (conta.isVazio() && (!banco.isVazio() || isDebitoAutorizado())) {
					return new RetornoValidacao("Conta não informada.", getSeveridade());
				}
				return null;
			}
		});
		dvConta.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The DV is only required when an account number is present.
				if (dvConta.isVazio() && !conta.isVazio()) {
					return new RetornoValidacao("Dígito verificador da conta não informado.", getSeveridade());
				}
				return null;
			}
		});
	}

	/** True quando há imposto a pagar em quotas e o débito automático delas está autorizado. */
	public boolean isDebitoAutorizado() {
		// An authorization with a zero balance requires no account.
		return calculoImposto != null && DEBITO_AUTORIZADO.equals(calculoImposto.getDebitoAutomatico().naoFormatado())
				&& calculoImposto.getSaldoImpostoPagar().comparacao(">", "0,00");
	}

	/** True quando há imposto a restituir. */
	public boolean temRestituicao() {
		return calculoImposto != null && calculoImposto.getImpostoRestituir().comparacao(">", "0,00");
	}

	/** True quando a restituição vai para a chave PIX (o CPF do contribuinte). */
	public boolean isPix() {
		// Only Logico.SIM counts. The field starts as Logico.NAO.
		return Logico.SIM.equals(restituicaoPix.naoFormatado());
	}

	public Alfa getBanco() {
		return banco;
	}

	public Alfa getAgencia() {
		return agencia;
	}

	public Alfa getConta() {
		return conta;
	}

	public Alfa getDvConta() {
		return dvConta;
	}

	public Logico getRestituicaoPix() {
		return restituicaoPix;
	}
}
