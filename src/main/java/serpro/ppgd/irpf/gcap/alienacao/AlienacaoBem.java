package serpro.ppgd.irpf.gcap.alienacao;

import static serpro.ppgd.irpf.gcap.CalculosGCAP.mult;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.apuracao.Apuracao;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoFinal;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gcap.bem.Bem;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Valor;

/**
 * Alienação de um bem (imóvel ou móvel): além do comum a toda alienação, os valores da operação no
 * exterior (na moeda da operação, com a cotação do dólar na data da alienação), o imposto pago no
 * exterior e o país com acordo, a apuração relativa às parcelas recebidas e o ajuste da última
 * parcela.
 */
public abstract class AlienacaoBem extends Alienacao {

	/** Natureza de bem móvel no exterior: crédito de juros de aplicação financeira. */
	public static final int CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA = 9;
	/** Natureza de bem móvel no exterior: liquidação ou resgate de aplicação financeira. */
	public static final int CODIGO_NATUREZA_LIQUID_OU_RESGATE_DE_APLIC_FINANCEIRA = 10;

	private final Valor cotacaoDolarDataAlienacao = new Valor(this, "Cotação na Data de Alienação", 4);
	private final Valor valorAlienacaoDolar = new Valor(this, "Valor de Alienação Dólar");
	private final Valor valorCorretagemDolar = new Valor(this, "Valor da Corretagem Dólar");
	private final Valor valorAlienacaoReal = new Valor(this, "Valor de Alienação em Reais");
	private final Valor valorCorretagemReal = new Valor(this, "Valor da Corretagem em Reais");
	private final Valor valorImpostoExteriorReal = new Valor(this, "Valor do Imposto Pago no Exterior em Reais");
	private final Codigo paisAcordo = new Codigo(this, "País com Acordo", CadastroTabelasIRPF.recuperarPaises());
	private final ApuracaoFinal apuracaoFinal = new ApuracaoFinal();
	private final Ajuste ajuste = new Ajuste();

	protected AlienacaoBem() {
		valorAlienacaoReal.setReadOnly(true);
		valorCorretagemReal.setReadOnly(true);
	}

	/**
	 * Converte em reais, pela cotação da data de alienação, o valor de alienação e a corretagem do
	 * bem no exterior (zero para o bem no Brasil).
	 */
	protected void calcularValoresReais() {
		boolean exterior = getBem().isAdquiridoNoExterior();
		BigDecimal cotacao = cotacaoDolarDataAlienacao.getConteudo();
		valorAlienacaoReal.setConteudo(exterior ? mult(valorAlienacaoDolar.getConteudo(), cotacao) : BigDecimal.ZERO);
		valorCorretagemReal.setConteudo(exterior ? mult(valorCorretagemDolar.getConteudo(), cotacao) : BigDecimal.ZERO);
	}

	/** O bem alienado. */
	public abstract Bem getBem();

	/** A apuração do ganho. */
	public abstract Apuracao getApuracao();

	@Override
	public abstract ColecaoParcelaAlienacaoBem getColecaoParcelaAlienacao();

	/** A aquisição do bem (a mesma de getBem().getAquisicao()). */
	public Aquisicao getAquisicao() {
		return getBem().getAquisicao();
	}

	/** A origem dos rendimentos da aquisição ("1" moeda nacional, "2" estrangeira, "3" ambas). */
	public Codigo obterCodigoOrigemRendimentos() {
		return getAquisicao().getOrigemRendimentos();
	}

	/** True quando o bem é do Brasil (adquirido no Brasil). */
	public boolean isAlienacaoBrasil() {
		return getBem().isAdquiridoNoBrasil();
	}

	/** O valor de alienação em reais: no exterior, o valor na moeda da operação pela cotação da alienação. */
	public BigDecimal obterValorAlienacaoReais() {
		if (getBem().isAdquiridoNoExterior()) {
			return mult(valorAlienacaoDolar.getConteudo(), cotacaoDolarDataAlienacao.getConteudo());
		}
		return getValorAlienacao().getConteudo();
	}

	/** O imposto pago no exterior que pode ser compensado: só com país com acordo ou reciprocidade. */
	protected BigDecimal obterImpostoExteriorCompensavel() {
		return paisAcordo.isVazio() ? BigDecimal.ZERO : valorImpostoExteriorReal.getConteudo();
	}

	/**
	 * Na alienação a prazo no exterior, a pergunta de bem de pequeno valor pode ser respondida a
	 * cada parcela quando o valor de alienação em reais não passa do limite mensal.
	 */
	public boolean podeResponderPerguntaPequenoValorNoExteriorPorParcelas() {
		BigDecimal reais = obterValorAlienacaoReais();
		return isAlienacaoAPrazo() && getBem().isAdquiridoNoExterior() && reais.signum() > 0
				&& reais.compareTo(CalculosGCAP.LIMITE_BEM_PEQUENO_VALOR) <= 0;
	}

	public Valor getCotacaoDolarDataAlienacao() {
		return cotacaoDolarDataAlienacao;
	}

	public Valor getValorAlienacaoDolar() {
		return valorAlienacaoDolar;
	}

	public Valor getValorCorretagemDolar() {
		return valorCorretagemDolar;
	}

	public Valor getValorAlienacaoReal() {
		return valorAlienacaoReal;
	}

	public Valor getValorCorretagemReal() {
		return valorCorretagemReal;
	}

	public Valor getValorImpostoExteriorReal() {
		return valorImpostoExteriorReal;
	}

	public Codigo getPaisAcordo() {
		return paisAcordo;
	}

	public ApuracaoFinal getApuracaoFinal() {
		return apuracaoFinal;
	}

	public Ajuste getAjuste() {
		return ajuste;
	}
}
