package serpro.ppgd.irpf;

import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.pagamentos.Pagamentos;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.Resumo;
import serpro.ppgd.irpf.saida.Saida;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A declaração de ajuste anual: o identificador e as fichas. Cada ficha é um objeto de negócio
 * criado aqui; os cálculos que mantêm os totais observam as fichas desde a criação.
 */
public class DeclaracaoIRPF extends ObjetoNegocio {

	private final IdentificadorDeclaracao identificadorDeclaracao = new IdentificadorDeclaracao();
	private final Contribuinte contribuinte = new Contribuinte();
	private final Dependentes dependentes = new Dependentes();
	private final RendPF rendPFTitular = new RendPF();
	private final ColecaoRendPFDependente rendPFDependente = new ColecaoRendPFDependente();
	private final Bens bens = new Bens();
	private final Pagamentos pagamentos = new Pagamentos();
	private final Espolio espolio = new Espolio(identificadorDeclaracao);
	private final Saida saida = new Saida();
	private final RendIsentos rendIsentos = new RendIsentos();
	private final RendTributacaoExclusiva rendTributacaoExclusiva = new RendTributacaoExclusiva();
	private final ImpostoPago impostoPago = new ImpostoPago();
	private final AtividadeRural atividadeRural = new AtividadeRural();
	private final GCAP gcap = new GCAP();
	private final Resumo resumo = new Resumo();
	private final Logico emCalamidade = new Logico(this, "Em Calamidade", Logico.NAO);
	private final Alfa utlimoCPFAutenticado = new Alfa(this, "Último CPF Autenticado", 11);

	public DeclaracaoIRPF() {
	}

	public DeclaracaoIRPF(IdentificadorDeclaracao id) {
		identificadorDeclaracao.copiaConteudoDe(id);
	}

	public IdentificadorDeclaracao getIdentificadorDeclaracao() {
		return identificadorDeclaracao;
	}

	/** Uma cópia do identificador, que pode ser alterada sem mudar a declaração. */
	public IdentificadorDeclaracao getCopiaIdentificador() {
		return identificadorDeclaracao.obterCopia();
	}

	public Contribuinte getContribuinte() {
		return contribuinte;
	}

	public Dependentes getDependentes() {
		return dependentes;
	}

	public RendPF getRendPFTitular() {
		return rendPFTitular;
	}

	public ColecaoRendPFDependente getRendPFDependente() {
		return rendPFDependente;
	}

	public Bens getBens() {
		return bens;
	}

	public Pagamentos getPagamentos() {
		return pagamentos;
	}

	public Espolio getEspolio() {
		return espolio;
	}

	public Saida getSaida() {
		return saida;
	}

	public RendIsentos getRendIsentos() {
		return rendIsentos;
	}

	public RendTributacaoExclusiva getRendTributacaoExclusiva() {
		return rendTributacaoExclusiva;
	}

	public ImpostoPago getImpostoPago() {
		return impostoPago;
	}

	public AtividadeRural getAtividadeRural() {
		return atividadeRural;
	}

	/** Tira os itens em branco de todas as coleções da declaração. */
	public void excluirRegistrosEmBrancoTodasColecoes() {
		excluirRegistrosEmBranco(this, new java.util.IdentityHashMap<>());
	}

	private static void excluirRegistrosEmBranco(ObjetoNegocio objeto, java.util.Map<Object, Object> visitados) {
		if (visitados.put(objeto, objeto) != null) {
			return;
		}
		if (objeto instanceof serpro.ppgd.negocio.Colecao) {
			serpro.ppgd.negocio.Colecao<?> colecao = (serpro.ppgd.negocio.Colecao<?>) objeto;
			colecao.excluirRegistrosEmBranco();
			for (Object item : colecao.itens()) {
				excluirRegistrosEmBranco((ObjetoNegocio) item, visitados);
			}
		}
		for (Object filho : objeto.getFilhos()) {
			if (filho instanceof ObjetoNegocio) {
				excluirRegistrosEmBranco((ObjetoNegocio) filho, visitados);
			}
		}
	}

	public GCAP getGCAP() {
		return gcap;
	}

	public Resumo getResumo() {
		return resumo;
	}

	/** O cálculo do imposto da opção de tributação escolhida. */
	public CalculoImposto getModelo() {
		return resumo.getCalculoImposto();
	}

	public CalculoImposto getModeloCompleta() {
		return resumo.getModeloCompleta();
	}

	public CalculoImposto getModeloSimplificada() {
		return resumo.getModeloSimplificada();
	}

	/** True quando o desconto simplificado dá resultado melhor que as deduções legais. */
	public boolean simplesEhMelhor() {
		return getModeloSimplificada().getResultado().comparacao(">", getModeloCompleta().getResultado());
	}

	/** True quando os dois modelos dão o mesmo resultado. */
	public boolean simplesIgualCompleta() {
		return getModeloSimplificada().getResultado().comparacao("=", getModeloCompleta().getResultado());
	}

	/** True quando o contribuinte declara estar em área de calamidade, com prazos próprios. */
	public boolean getEmCalamidade() {
		return Logico.SIM.equals(emCalamidade.naoFormatado());
	}

	public Logico getIndicadorEmCalamidade() {
		return emCalamidade;
	}

	public Alfa getUtlimoCPFAutenticado() {
		return utlimoCPFAutenticado;
	}

	/**
	 * True quando a declaração admite rendimentos no mês dado (1 a 12): na declaração de saída,
	 * até o mês em que o contribuinte passou a não residente; na de espólio sem bens a inventariar,
	 * até o mês da data limite dos cálculos (Espolio.obterDataLimiteParaCalculos); nas demais, e
	 * enquanto essas datas não estão informadas, em todos os meses.
	 */
	public boolean permiteInformarRendimento(int mes) {
		serpro.ppgd.negocio.Data limite = null;
		if (identificadorDeclaracao.isSaida()) {
			limite = saida.getDtCondicaoNaoResidente();
		} else if (identificadorDeclaracao.isEspolio() && !espolio.isBensInventariarMarcado()) {
			limite = espolio.obterDataLimiteParaCalculos();
		}
		if (limite == null || limite.isVazio() || !limite.isValida()) {
			return true;
		}
		return mes <= Integer.parseInt(limite.getMes());
	}

	/**
	 * Tira os lançamentos vazios do carnê-leão do titular e dos dependentes e refaz o rendimento do
	 * trabalho não assalariado de cada mês a partir dos lançamentos que restam (um mês sem lançamento
	 * fica sem esse rendimento).
	 */
	public void limparTrabalhoNaoAssalariadoSemLancamento() {
		rendPFTitular.limparTrabalhoNaoAssalariadoSemLancamento();
		rendPFDependente.limparTrabalhoNaoAssalariadoSemLancamento();
	}

	/** Dá aos lançamentos do carnê-leão a ficha a que pertencem, para as pendências deles. */
	public void atribuirFichaLancamentosTrabalhoNaoAssalariado() {
		rendPFTitular.atribuirFichaLancamentos("Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular");
		rendPFDependente.atribuirFichaLancamentos("Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes");
	}
}
