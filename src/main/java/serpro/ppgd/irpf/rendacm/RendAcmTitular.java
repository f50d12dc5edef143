package serpro.ppgd.irpf.rendacm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.irpf.calculos.CalculosRendAcmImpostoDevido;
import serpro.ppgd.irpf.rendpj.NI;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um rendimento recebido acumuladamente (RRA) pelo titular: a fonte pagadora, os valores recebidos
 * e deduzidos, o mês do recebimento, o número de meses a que se refere e a opção de tributação:
 * "A" (no ajuste anual, somado aos demais rendimentos tributáveis) ou "E" (exclusiva na fonte, com o
 * imposto devido calculado aqui pela tabela progressiva mensal vezes o número de meses). O item
 * registra o seu próprio CalculosRendAcmImpostoDevido; os nomes dos campos são os que os cálculos
 * comparam.
 */
public class RendAcmTitular extends ObjetoNegocio {

	public static final String FICHA = "Rendimentos Recebidos Acumuladamente pelo Titular";

	/** Opção pela tributação no ajuste anual. */
	public static final String OPCAO_AJUSTE = "A";
	/** Opção pela tributação exclusiva na fonte. */
	public static final String OPCAO_EXCLUSIVA = "E";

	/** As opções de tributação (código, descrição). */
	public static final List<ElementoTabela> OPCOES = Collections.unmodifiableList(Arrays.asList(
			new ElementoTabela(OPCAO_AJUSTE, "Ajuste anual"),
			new ElementoTabela(OPCAO_EXCLUSIVA, "Exclusiva na fonte")));

	/** Os meses do recebimento, "1" a "12" (código, nome do mês). */
	public static final List<ElementoTabela> MESES;

	static {
		// Codes are "1" to "12" with no leading zero, so "01" is not a code of this table.
		String[] nomes = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro",
				"Outubro", "Novembro", "Dezembro" };
		List<ElementoTabela> meses = new ArrayList<>();
		for (int i = 0; i < nomes.length; i++) {
			meses.add(new ElementoTabela(String.valueOf(i + 1), nomes[i]));
		}
		MESES = Collections.unmodifiableList(meses);
	}

	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da Fonte Pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da Fonte Pagadora", 60);
	private final Codigo opcaoTributacao = new Codigo(this, "Opção pela Forma de Tributação", OPCOES);
	private final Valor rendRecebidos = new Valor(this, "Rendimentos Tributáveis");
	private final Valor contribuicaoPrevOficial = new Valor(this, "Contribuição Previdenciária Oficial");
	private final Valor pensaoAlimenticia = new Valor(this, "Pensão Alimentícia");
	private final Valor impostoRetidoFonte = new Valor(this, "Imposto Retido na Fonte");
	private final Codigo mesRecebimento = new Codigo(this, "Mês do Recebimento", MESES);
	private final Valor numMeses = new Valor(this, "Número de Meses", 1);
	private final Valor impostoDevidoRRA = new Valor(this, "Imposto Devido RRA");
	private final Valor valorJuros = new Valor(this, "Valor recebido referente a juros");

	/** O cálculo do imposto devido deste item (opção "E"), registrado como observador do item. */
	private final transient CalculosRendAcmImpostoDevido calculoImpostoDevido;

	public RendAcmTitular() {
		this(FICHA);
	}

	/** Um rendimento da ficha dada (a do titular ou a dos dependentes). */
	protected RendAcmTitular(String ficha) {
		// The imposto devido is computed by the item's calculation, so the user cannot edit it.
		impostoDevidoRRA.setReadOnly(true);
		adicionarValidadores();
		setFicha(ficha);
		// This is created last, when the fields and validators of this class exist. When called
		// from RendAcmDependente, the subclass fields are not yet initialized at this point.
		calculoImpostoDevido = new CalculosRendAcmImpostoDevido(this);
		addObservador(calculoImpostoDevido);
	}

	private void adicionarValidadores() {
		niFontePagadora.addValidador(
				ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.REND_ACM_CPF_CNPJ_FONTE_PAGADORA_BRANCO));
		// Validity is tested only for a non-empty NI, so an empty one gets only the blank-NI
		// message.
		niFontePagadora.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CPF_CNPJ_INVALIDO,
				() -> !niFontePagadora.isVazio() && !niFontePagadora.isValido()));
		nomeFontePagadora.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.REND_ACM_NOME_AUSENTE));
		// This raises an error when semValor holds for all four values together.
		rendRecebidos.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.REND_ACM_SEM_VALOR,
				() -> RendPJTitular.semValor(rendRecebidos, contribuicaoPrevOficial, pensaoAlimenticia, impostoRetidoFonte)));
		// This raises an error when semValor holds for the rendimentos alone but not for the three
		// deductions. Deductions without a rendimento get their own message this way.
		rendRecebidos.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.REND_ACM_FALTAM_VALORES,
				() -> RendPJTitular.semValor(rendRecebidos)
						&& !RendPJTitular.semValor(contribuicaoPrevOficial, pensaoAlimenticia, impostoRetidoFonte)));
		// An empty opção and a code other than "A" or "E" are both reported with the same message.
		opcaoTributacao.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO,
				MensagensIf.REND_ACM_OPCAO_TRIBUTACAO_NAO_INFORMADA,
				() -> opcaoTributacao.isVazio() || !opcaoTributacao.isCodigoDaTabela()));
		mesRecebimento.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The month is required only under opção "E". Under "A" it may stay empty.
				if (isExclusiva() && (mesRecebimento.isVazio() || !mesRecebimento.isCodigoDaTabela())) {
					return new RetornoValidacao("Mês do recebimento não informado.", getSeveridade());
				}
				return null;
			}
		});
		numMeses.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.REND_ACM_NUMERO_MESES_BRANCO,
				() -> isExclusiva() && !numMeses.comparacao(">", "0")));
	}

	/** True quando a opção é a tributação exclusiva na fonte. */
	public boolean isExclusiva() {
		// With an empty or unknown opção, both isExclusiva and isAjuste are false, so none of the
		// "E"-only checks run.
		return OPCAO_EXCLUSIVA.equals(opcaoTributacao.naoFormatado());
	}

	/** True quando a opção é a tributação no ajuste anual. */
	public boolean isAjuste() {
		return OPCAO_AJUSTE.equals(opcaoTributacao.naoFormatado());
	}

	public NI getNIFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public Codigo getOpcaoTributacao() {
		return opcaoTributacao;
	}

	public Valor getRendRecebidos() {
		return rendRecebidos;
	}

	public Valor getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public Valor getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	/** O mês do recebimento: o código "1" a "12". */
	public Codigo getMesRecebimento() {
		return mesRecebimento;
	}

	/** O número de meses a que o rendimento se refere (com uma casa decimal). */
	public Valor getNumMeses() {
		return numMeses;
	}

	/** O imposto devido na opção "E", calculado; zero na opção "A". */
	public Valor getImpostoDevidoRRA() {
		return impostoDevidoRRA;
	}

	public Valor getValorJuros() {
		return valorJuros;
	}
}
