package serpro.ppgd.irpf.gcap.alienacao;

import java.math.BigDecimal;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.DataUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Uma alienação de um demonstrativo de ganhos de capital: os dados da operação comuns a imóveis,
 * móveis e participações societárias (alienante, natureza, datas, à vista ou a prazo, valores
 * recebidos em anos anteriores), o cálculo do imposto à vista e a consolidação do que a operação
 * leva à declaração. Os valores calculados são refeitos sempre que um dado da alienação muda: a
 * subclasse, ao fim do seu construtor, chama ativarRecalculo(), que passa a observar toda a árvore
 * de objetos da alienação, e implementa calcular().
 */
public abstract class Alienacao extends ObjetoNegocio {

	/** Natureza tributada a alíquota fixa: doação em adiantamento da legítima. */
	public static final int CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA = 3;
	/** Natureza tributada a alíquota fixa: dissolução da sociedade conjugal ou união estável. */
	public static final int CODIGO_NATUREZA_DISSOLUCAO_DA_SOCIEDADE_CONJUGAL_OU_UNIAO_ESTAVEL = 4;
	/** Natureza tributada a alíquota fixa: transmissão causa mortis. */
	public static final int CODIGO_NATUREZA_TRASMISSAO_CAUSA_MORTIS = 5;
	/** Descrição (coluna 1 da tabela de naturezas) da transmissão causa mortis. */
	public static final String DESCRICAO_NATUREZA_TRASMISSAO_CAUSA_MORTIS = "Transmissão causa mortis";

	private final Inteiro codigoOperacao = new Inteiro(this, "Código da Operação");
	private final CPF cpf = new CPF(this, "CPF do Alienante");
	private final Alfa nomePaisDeclarante = new Alfa(this, "País", 60);
	private final Codigo natureza = new Codigo(this, "Natureza", CadastroTabelasIRPF.recuperarNaturezasGCAP());
	private final Data dataAlienacao = new Data(this, "Data de Alienação");
	private final Data dataTransitoJulgado = new Data(this, "Data do Trânsito em Julgado");
	private final Logico motivoTransmissaoCausaMortisDecisaoJudicial = new Logico(this, "Decisão Judicial");
	private final Data dataInicioPermanencia = new Data(this, "Início do Período de Permanência");
	private final Data dataFimPermanencia = new Data(this, "Fim do Período de Permanência");
	private final Logico alienacaoAPrazo = new Logico(this, "Alienação a Prazo");
	private final Logico alienacaoParcial = new Logico(this, "Alienação Parcial");
	private final Valor ganhoCapitalAlienacaoAnterior = new Valor(this, "Ganho de Capital da Alienação Anterior");
	private final Logico bemGrandeValor = new Logico(this, "Bem de Grande Valor");
	private final Valor valorAlienacao = new Valor(this, "Valor de Alienação");
	private final Valor custoCorretagem = new Valor(this, "Custo de Corretagem");
	private final Logico temUltimaParcela = new Logico(this, "Última Parcela Recebida");
	private final Data dataRecebimentoUltimaParcela = new Data(this, "Data de Recebimento da Última Parcela");
	private final Valor valorRecebidoAnosAnteriores = new Valor(this, "Valor Recebido em Anos Anteriores");
	private final Valor corretagemAnosAnteriores = new Valor(this, "Corretagem em Anos Anteriores");
	private final Valor valorLiquidoRecebidoAnosAnteriores = new Valor(this, "Valor Líquido Recebido em Anos Anteriores");
	private final CalculoImposto calculoImposto = new CalculoImposto();
	private final Consolidacao consolidacao = new Consolidacao();

	/**
	 * calculando stops re-entry while values are being set. recalculoAtivo stays false until the
	 * subclass calls ativarRecalculo.
	 */
	private transient boolean calculando;
	private transient boolean recalculoAtivo;
	private final transient Observador observadorRecalculo = new Observador() {
		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			// A newly inserted item is observed as well, so edits inside it also trigger
			// recalculation.
			if (Colecao.OBJETO_INSERIDO.equals(nomePropriedade) && valorNovo instanceof ObjetoNegocio) {
				observarArvore((ObjetoNegocio) valorNovo);
			}
			recalcular();
		}
	};

	protected Alienacao() {
		// Both fields are computed, not typed in.
		codigoOperacao.setReadOnly(true);
		valorLiquidoRecebidoAnosAnteriores.setReadOnly(true);
	}

	/**
	 * Passa a observar a alienação e todos os objetos e coleções que ela contém (e os itens que
	 * entrarem nas coleções), recalculando a cada mudança; e calcula uma vez.
	 */
	protected final void ativarRecalculo() {
		// This is set before the calls below, because recalcular returns at once while it is
		// false.
		recalculoAtivo = true;
		observarArvore(this);
		recalcular();
	}

	private void observarArvore(ObjetoNegocio objeto) {
		objeto.addObservador(observadorRecalculo);
		for (Object filho : objeto.getFilhos()) {
			if (filho instanceof ObjetoNegocio) {
				observarArvore((ObjetoNegocio) filho);
			}
		}
		// A collection's items are walked separately from its children.
		if (objeto instanceof Colecao) {
			for (Object item : ((Colecao<?>) objeto).itens()) {
				// Assumes every item is an ObjetoNegocio. Any other item makes the cast fail.
				observarArvore((ObjetoNegocio) item);
			}
		}
	}

	/** Refaz todos os valores calculados; as mudanças feitas durante o cálculo não o disparam de novo. */
	public final void recalcular() {
		// setConteudo inside the calculation notifies the observer, which calls recalcular again.
		// This guard turns those calls into no-ops.
		if (calculando || !recalculoAtivo) {
			return;
		}
		calculando = true;
		try {
			// Example: 10,000 received minus 600 brokerage gives 9,400. The result is negative
			// when brokerage exceeds the amount received.
			valorLiquidoRecebidoAnosAnteriores.setConteudo(
					valorRecebidoAnosAnteriores.getConteudo().subtract(corretagemAnosAnteriores.getConteudo()));
			calcular();
		} finally {
			// Reset in finally, so a failing calcular does not block every later recalculation.
			calculando = false;
		}
	}

	/** O cálculo próprio de cada tipo de alienação. */
	protected abstract void calcular();

	/** As parcelas recebidas da alienação a prazo. */
	public abstract ColecaoParcelaAlienacaoAb<? extends ParcelaAlienacao> getColecaoParcelaAlienacao();

	/** True quando a operação exige a identificação dos adquirentes (há ganho de capital). */
	public abstract boolean isAdquirenteRequerido();

	/** O código da natureza como número, ou -1. */
	public int obterCodigoNatureza() {
		try {
			// An empty or non-numeric code gives -1, which matches none of the nature constants.
			return Integer.parseInt(natureza.naoFormatado().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** Naturezas tributadas a alíquota fixa, sem alienação parcial. */
	public boolean isNaturezaAliquotaFixa() {
		int codigo = obterCodigoNatureza();
		return codigo == CODIGO_NATUREZA_DOACAO_ADIANTAMENTO_LEGITIMA
				|| codigo == CODIGO_NATUREZA_DISSOLUCAO_DA_SOCIEDADE_CONJUGAL_OU_UNIAO_ESTAVEL
				|| codigo == CODIGO_NATUREZA_TRASMISSAO_CAUSA_MORTIS;
	}

	public boolean isTransmissaoCausaMortis() {
		return obterCodigoNatureza() == CODIGO_NATUREZA_TRASMISSAO_CAUSA_MORTIS;
	}

	public boolean isAlienacaoAPrazo() {
		// An empty answer is neither SIM nor NAO, so such an alienation is neither à vista nor a
		// prazo.
		return Logico.SIM.equals(alienacaoAPrazo.naoFormatado());
	}

	public boolean isAlienacaoAVista() {
		return Logico.NAO.equals(alienacaoAPrazo.naoFormatado());
	}

	public boolean temAlienacaoParcial() {
		return Logico.SIM.equals(alienacaoParcial.naoFormatado());
	}

	/** True quando a alienação ocorreu antes do ano-calendário da declaração. */
	public boolean isAlienacaoEmAnoAnterior() {
		return DataUtil.isAnoDataAnteriorAoAnoExercicioGCAP(dataAlienacao);
	}

	/**
	 * A pergunta sobre alienação parcial cabe fora das naturezas de alíquota fixa; na alienação de
	 * ano anterior, só quando já foi respondida (a resposta vem do ano da alienação).
	 */
	public boolean podeTerAlienacaoParcial() {
		// Only an answer that is already present is kept for an earlier-year alienation. An empty
		// one is not asked for.
		return !isNaturezaAliquotaFixa() && (!isAlienacaoEmAnoAnterior() || !alienacaoParcial.isVazio());
	}

	/**
	 * Avisa que os valores recebidos em anos anteriores devem ser informados: alienação a prazo de
	 * ano anterior sem esses valores.
	 */
	public boolean deveExibirMensagemValorecebidoAnoAnterior() {
		return isAlienacaoAPrazo() && isAlienacaoEmAnoAnterior() && valorRecebidoAnosAnteriores.isVazio();
	}

	/** A alíquota média da operação sobre o ganho tributável (com o ganho da alienação parcial anterior). */
	protected BigDecimal obterAliquotaMedia(BigDecimal ganhoTributavel) {
		// The earlier partial alienation's gain counts only when partial alienation is answered
		// SIM.
		BigDecimal anterior = temAlienacaoParcial() ? ganhoCapitalAlienacaoAnterior.getConteudo() : BigDecimal.ZERO;
		return CalculosGCAP.aliquotaMedia(ganhoTributavel, anterior, isNaturezaAliquotaFixa());
	}

	/** True quando a data é do ano-calendário da declaração. */
	protected static boolean isDoAnoCalendario(Data data) {
		// An invalid date is never in the calendar year.
		return data.isValida() && ConstantesGlobais.ANO_BASE.equals(data.getAno());
	}

	/** Ajusta o código da operação (numeração das operações do GCAP). */
	public void atribuirCodigoOperacao(int codigo) {
		codigoOperacao.setConteudo(codigo);
	}

	public Inteiro getCodigoOperacao() {
		return codigoOperacao;
	}

	public CPF getCpf() {
		return cpf;
	}

	/** O nome do país de residência do declarante. */
	public Alfa getNomePaisDeclarante() {
		return nomePaisDeclarante;
	}

	public Codigo getNatureza() {
		return natureza;
	}

	public Data getDataAlienacao() {
		return dataAlienacao;
	}

	public Data getDataTransitoJulgado() {
		return dataTransitoJulgado;
	}

	public Logico getMotivoTransmissaoCausaMortisDecisaoJudicial() {
		return motivoTransmissaoCausaMortisDecisaoJudicial;
	}

	public Data getDataInicioPermanencia() {
		return dataInicioPermanencia;
	}

	public Data getDataFimPermanencia() {
		return dataFimPermanencia;
	}

	public Logico getAlienacaoAPrazo() {
		return alienacaoAPrazo;
	}

	public Logico getAlienacaoParcial() {
		return alienacaoParcial;
	}

	public Valor getGanhoCapitalAlienacaoAnterior() {
		return ganhoCapitalAlienacaoAnterior;
	}

	public Logico getBemGrandeValor() {
		return bemGrandeValor;
	}

	public Valor getValorAlienacao() {
		return valorAlienacao;
	}

	public Valor getCustoCorretagem() {
		return custoCorretagem;
	}

	public Logico getTemUltimaParcela() {
		return temUltimaParcela;
	}

	public Data getDataRecebimentoUltimaParcela() {
		return dataRecebimentoUltimaParcela;
	}

	public Valor getValorRecebidoAnosAnteriores() {
		return valorRecebidoAnosAnteriores;
	}

	public Valor getCorretagemAnosAnteriores() {
		return corretagemAnosAnteriores;
	}

	public Valor getValorLiquidoRecebidoAnosAnteriores() {
		return valorLiquidoRecebidoAnosAnteriores;
	}

	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}

	public Consolidacao getConsolidacao() {
		return consolidacao;
	}
}
