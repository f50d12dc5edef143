package serpro.ppgd.irpf.rendpjexigibilidade;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.irpf.rendpj.NI;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um rendimento tributável recebido de pessoa jurídica pelo titular com o imposto de exigibilidade
 * suspensa: a fonte pagadora, o rendimento e o depósito judicial do imposto. Os nomes dos campos
 * são os que CalculosRendPJComExigibilidadeTitular compara.
 */
public class RendPJComExigibilidadeTitular extends ObjetoNegocio {

	public static final String FICHA = "Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelo Titular com Exigibilidade Suspensa";

	/**
	 * The field names are the ones CalculosRendPJComExigibilidadeTitular compares, so renaming a
	 * campo changes how it is matched there.
	 */
	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da Fonte Pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da Fonte Pagadora", 60);
	private final Valor rendExigSuspensa = new Valor(this, "Rendimentos Tributáveis (Imposto com Exigibilidade Suspensa)");
	private final Valor depositoJudicial = new Valor(this, "Depósito Judicial");

	public RendPJComExigibilidadeTitular() {
		this(FICHA);
	}

	/** Um rendimento da ficha dada (a do titular ou a dos dependentes). */
	protected RendPJComExigibilidadeTitular(String ficha) {
		niFontePagadora.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.NI_FONTE_PAGADORA_BRANCO));
		// A blank value is left to the naoNulo rule; a value of any other length than 11 or 14 is
		// invalid.
		niFontePagadora.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CPF_CNPJ_INVALIDO,
				() -> !niFontePagadora.isVazio() && !niFontePagadora.isValido()));
		nomeFontePagadora.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.NOME_FONTE_PAGADORA_AUSENTE));
		// This error is raised when both rendimento and depósito judicial are zero or below.
		rendExigSuspensa.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO,
				MensagensIf.RENDIMENTO_PJ_EXIGIBILIDADE_SUSPENSA_SEM_VALOR,
				() -> RendPJTitular.semValor(rendExigSuspensa, depositoJudicial)));
		// This fires when there is a positive depósito judicial with no rendimento; it does not
		// overlap the rule above.
		rendExigSuspensa.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.REND_PJ_EXIG_SUSP_FALTAM_VALORES,
				() -> RendPJTitular.semValor(rendExigSuspensa) && !RendPJTitular.semValor(depositoJudicial)));
		setFicha(ficha);
	}

	public NI getNIFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public Valor getRendExigSuspensa() {
		return rendExigSuspensa;
	}

	public Valor getDepositoJudicial() {
		return depositoJudicial;
	}
}
