package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um rendimento tributável recebido de pessoa jurídica pelo titular: a fonte pagadora, o
 * rendimento, a contribuição previdenciária oficial e o imposto retido, e o 13º salário com o seu
 * imposto retido (que são de tributação exclusiva). Os nomes dos campos são os que
 * CalculosRendPJTitular compara.
 */
public class RendPJTitular extends ObjetoNegocio {

	public static final String FICHA = "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular";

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
