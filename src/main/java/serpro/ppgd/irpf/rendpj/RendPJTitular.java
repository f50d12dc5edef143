package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um rendimento tributável recebido de pessoa jurídica pelo titular: a fonte pagadora, o
 * rendimento, a contribuição previdenciária oficial e o imposto retido, e o 13º salário com o seu
 * imposto retido (que são de tributação exclusiva). Os nomes dos campos são os que
 * CalculosRendPJTitular compara. A fonte pagadora (CPF/CNPJ válido e nome) é obrigatória, e o
 * rendimento deve ter valor; as regras que olham o resto da declaração (fonte pagadora igual ao
 * declarante ou a um dependente) estão em ValidacoesCruzadasDeclaracao.
 */
public class RendPJTitular extends ObjetoNegocio {

	public static final String FICHA = "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular";

	/**
	 * The field names are the ones CalculosRendPJTitular compares, so renaming a campo changes how
	 * it is matched there.
	 */
	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da Fonte Pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da Fonte Pagadora", 60);
	private final Valor rendRecebidoPJ = new Valor(this, "Rendimentos Recebidos de Pessoa Jurídica");
	private final Valor contribuicaoPrevOficial = new Valor(this, "Contribuição Previdenciária Oficial");
	private final Valor impostoRetidoFonte = new Valor(this, "Imposto Retido na Fonte");
	private final Valor decimoTerceiro = new Valor(this, "13º Salário");
	private final Valor irrfDecimoTerceiro = new Valor(this, "IRRF sobre o 13º Salário");

	public RendPJTitular() {
		this(FICHA);
	}

	/** Um rendimento da ficha dada (a do titular ou a dos dependentes). */
	protected RendPJTitular(String ficha) {
		niFontePagadora.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.NI_FONTE_PAGADORA_BRANCO));
		// A blank value is left to the naoNulo rule, so a blank field gets only one message.
		niFontePagadora.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CPF_CNPJ_INVALIDO,
				() -> !niFontePagadora.isVazio() && !niFontePagadora.isValido()));
		nomeFontePagadora.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.NOME_FONTE_PAGADORA_AUSENTE));
		// This is an error only when all five values are zero or below.
		rendRecebidoPJ.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.RENDIMENTO_PJ_SEM_VALOR,
				() -> semValor(rendRecebidoPJ, contribuicaoPrevOficial, impostoRetidoFonte, decimoTerceiro, irrfDecimoTerceiro)));
		// This fires when rendimento is zero but contribuição or imposto is positive; a positive
		// 13º alone raises neither rule.
		rendRecebidoPJ.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.REND_PJ_FALTAM_VALORES,
				() -> semValor(rendRecebidoPJ) && !semValor(contribuicaoPrevOficial, impostoRetidoFonte)));
		setFicha(ficha);
	}

	/** True quando nenhum dos valores dados é maior que zero. */
	public static boolean semValor(Valor... valores) {
		for (Valor v : valores) {
			// A negative value counts as having no value, just like zero.
			if (v.comparacao(">", "0,00")) {
				return false;
			}
		}
		return true;
	}

	public NI getNIFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public Valor getRendRecebidoPJ() {
		return rendRecebidoPJ;
	}

	public Valor getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Valor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Valor getIRRFDecimoTerceiro() {
		return irrfDecimoTerceiro;
	}
}
