package serpro.ppgd.irpf.rendpjexigibilidade;

import serpro.ppgd.irpf.rendpj.NI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um rendimento tributável recebido de pessoa jurídica pelo titular com o imposto de exigibilidade
 * suspensa: a fonte pagadora, o rendimento e o depósito judicial do imposto. Os nomes dos campos
 * são os que CalculosRendPJComExigibilidadeTitular compara.
 */
public class RendPJComExigibilidadeTitular extends ObjetoNegocio {

	public static final String FICHA = "Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelo Titular com Exigibilidade Suspensa";

	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da Fonte Pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da Fonte Pagadora", 60);
	private final Valor rendExigSuspensa = new Valor(this, "Rendimentos Tributáveis (Imposto com Exigibilidade Suspensa)");
	private final Valor depositoJudicial = new Valor(this, "Depósito Judicial");

	public RendPJComExigibilidadeTitular() {
		this(FICHA);
	}

	/** Um rendimento da ficha dada (a do titular ou a dos dependentes). */
	protected RendPJComExigibilidadeTitular(String ficha) {
		niFontePagadora.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (niFontePagadora.isVazio()) {
					return new RetornoValidacao("CPF/CNPJ da fonte pagadora não informado.", getSeveridade());
				}
				if (!niFontePagadora.isValido()) {
					return new RetornoValidacao("CPF/CNPJ da fonte pagadora inválido.", getSeveridade());
				}
				return null;
			}
		});
		nomeFontePagadora.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (nomeFontePagadora.naoFormatado().trim().isEmpty()) {
					return new RetornoValidacao("Nome da fonte pagadora não informado.", getSeveridade());
				}
				return null;
			}
		});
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
