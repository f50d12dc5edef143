package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.irpf.calculos.CalculosTotaisRendaVariavel;
import serpro.ppgd.irpf.rendavariavel.ColecaoFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.resumo.ObservadorItensColecao;
import serpro.ppgd.irpf.resumo.CalculosResumo;
import serpro.ppgd.irpf.rendpjexigibilidade.ColecaoRendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.rendpjexigibilidade.ColecaoRendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJTitular;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJDependente;
import serpro.ppgd.irpf.rendpj.CalculosRendPJDependente;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmTitular;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmDependente;
import serpro.ppgd.irpf.doacoes.Doacoes;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoIdoso;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.calculos.CalculosRendPJTitular;
import serpro.ppgd.irpf.calculos.CalculosRendAcmTitular;
import serpro.ppgd.irpf.calculos.CalculosRendAcmDependentes;
import serpro.ppgd.irpf.calculos.CalculosDeducoesIncentivos;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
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

	/**
	 * Fields and the { } blocks below initialize in textual order, before any constructor body. A
	 * block sees fields declared after it as null, so a field a block uses must be declared above
	 * that block.
	 */
	private final IdentificadorDeclaracao identificadorDeclaracao = new IdentificadorDeclaracao();
	private final Contribuinte contribuinte = new Contribuinte();
	private final Dependentes dependentes = new Dependentes();
	private final RendPF rendPFTitular = new RendPF();
	private final ColecaoRendPFDependente rendPFDependente = new ColecaoRendPFDependente();
	private final Bens bens = new Bens();
	private final Pagamentos pagamentos = new Pagamentos();
	/**
	 * Espolio receives this declaration's identifier, so identificadorDeclaracao must be declared
	 * before this line.
	 */
	private final Espolio espolio = new Espolio(identificadorDeclaracao);
	private final Saida saida = new Saida();
	private final RendIsentos rendIsentos = new RendIsentos();
	private final RendTributacaoExclusiva rendTributacaoExclusiva = new RendTributacaoExclusiva();
	private final ImpostoPago impostoPago = new ImpostoPago();
	private final AtividadeRural atividadeRural = new AtividadeRural();
	private final GCAP gcap = new GCAP();
	private final Resumo resumo = new Resumo();
	private final Logico emCalamidade = new Logico(this, "Em Calamidade", Logico.NAO);
	/**
	 * This holds up to 11 characters, the length of an unformatted CPF.
	 */
	private final Alfa utlimoCPFAutenticado = new Alfa(this, "Último CPF Autenticado", 11);

	public DeclaracaoIRPF() {
	}

	public DeclaracaoIRPF(IdentificadorDeclaracao id) {
		// The content of id is copied into this declaration's own identifier; id itself is not
		// kept. The calculations are already registered by the initializer blocks when this runs.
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
		// IdentityHashMap marks visited objects by reference. An object reachable along two paths,
		// or through a cycle, is visited once, and distinct but equal records are not merged.
		excluirRegistrosEmBranco(this, new java.util.IdentityHashMap<>());
	}

	private static void excluirRegistrosEmBranco(ObjetoNegocio objeto, java.util.Map<Object, Object> visitados) {
		// put returns a non-null value only for an object already visited.
		if (visitados.put(objeto, objeto) != null) {
			return;
		}
		if (objeto instanceof serpro.ppgd.negocio.Colecao) {
			serpro.ppgd.negocio.Colecao<?> colecao = (serpro.ppgd.negocio.Colecao<?>) objeto;
			// Blank items are removed before descending, so they are not visited.
			colecao.excluirRegistrosEmBranco();
			for (Object item : colecao.itens()) {
				// Items of a collection are cast to ObjetoNegocio. Any other item type throws
				// ClassCastException.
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
		// Anything other than Logico.SIM, including blank, counts as not in calamity.
		return Logico.SIM.equals(emCalamidade.naoFormatado());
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
		// For example, with a limit date in month 5, mes 5 gives true and mes 6 gives false.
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
		// These texts are the ficha names that the entries' pendências carry, by which the
		// pendências are grouped.
		rendPFTitular.atribuirFichaLancamentos("Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular");
		rendPFDependente.atribuirFichaLancamentos("Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes");
	}

	private final Alimentandos alimentandos = new Alimentandos();

	public Alimentandos getAlimentandos() {
		return alimentandos;
	}

	/** Rendimentos tributáveis recebidos de pessoa jurídica pelo titular. */
	private final ColecaoRendPJTitular colecaoRendPJTitular = new ColecaoRendPJTitular();

	/** Rendimentos tributáveis recebidos de pessoa jurídica pelos dependentes. */
	private final ColecaoRendPJDependente colecaoRendPJDependente = new ColecaoRendPJDependente();

	/** Rendimentos de pessoa jurídica com exigibilidade suspensa do titular (a coleção registra o seu cálculo). */
	private final ColecaoRendPJComExigibilidadeTitular colecaoRendPJComExigibilidadeTitular = new ColecaoRendPJComExigibilidadeTitular();

	/** Rendimentos de pessoa jurídica com exigibilidade suspensa dos dependentes. */
	private final ColecaoRendPJComExigibilidadeDependente colecaoRendPJComExigibilidadeDependente = new ColecaoRendPJComExigibilidadeDependente();

	/** Rendimentos recebidos acumuladamente pelo titular. */
	private final ColecaoRendAcmTitular colecaoRendAcmTitular = new ColecaoRendAcmTitular();

	/** Rendimentos recebidos acumuladamente pelos dependentes. */
	private final ColecaoRendAcmDependente colecaoRendAcmDependente = new ColecaoRendAcmDependente();

	/** Doações efetuadas. */
	private final Doacoes doacoes = new Doacoes();

	/** Doações diretamente na declaração aos fundos da criança e do adolescente. */
	private final ColecaoEstatutoCriancaAdolescente colecaoEstatutoCriancaAdolescente = new ColecaoEstatutoCriancaAdolescente();

	/** Doações diretamente na declaração aos fundos da pessoa idosa. */
	private final ColecaoEstatutoIdoso colecaoEstatutoIdoso = new ColecaoEstatutoIdoso();

	/** O cálculo do imposto (resumo), posto em registrarCalculos(). */
	private transient CalculosResumo calculosResumo;

	// Os cálculos observam as fichas desde a criação da declaração (este bloco vem depois dos campos acima).
	{ registrarCalculos(); }

	/**
	 * Registra os cálculos nas fichas: os totais dos rendimentos de pessoa jurídica e dos recebidos
	 * acumuladamente (o imposto devido de cada RRA é registrado pelo próprio item), a dedução de
	 * incentivo (doações, doações diretamente na declaração e o imposto do modelo completo) e o
	 * cálculo do imposto dos dois modelos.
	 */
	private void registrarCalculos() {
		// This runs from an initializer block, so every constructor gets these observers before
		// its own body runs.
		colecaoRendPJTitular.addObservador(new CalculosRendPJTitular(colecaoRendPJTitular, this));
		colecaoRendPJDependente.addObservador(new CalculosRendPJDependente(colecaoRendPJDependente, this));
		colecaoRendAcmTitular.addObservador(new CalculosRendAcmTitular(colecaoRendAcmTitular, this));
		colecaoRendAcmDependente.addObservador(new CalculosRendAcmDependentes(colecaoRendAcmDependente, this));
		// One instance serves the three donation collections and the complete model's tax, so a
		// change in any of them recomputes the same deduction.
		CalculosDeducoesIncentivos incentivos = new CalculosDeducoesIncentivos(this);
		ObservadorItensColecao.observar(doacoes, incentivos);
		ObservadorItensColecao.observar(colecaoEstatutoCriancaAdolescente, incentivos);
		ObservadorItensColecao.observar(colecaoEstatutoIdoso, incentivos);
		getModeloCompleta().getImposto().addObservador(incentivos);
		// calculosResumo is set here. registrarCalculosRendaVariavel calls observarTambem on it,
		// so that block must come after this one.
		calculosResumo = new CalculosResumo(this);
		calculosResumo.registrar();
		// An initial computation gives the deduction a value before any ficha changes.
		CalculosDeducoesIncentivos.calculaDeducaoIncentivo(this);
	}

	/** Refaz o cálculo do imposto dos dois modelos e da opção escolhida. */
	public void recalcularResumo() {
		calculosResumo.recalcular();
	}

	public ColecaoRendPJTitular getColecaoRendPJTitular() {
		return colecaoRendPJTitular;
	}

	public ColecaoRendPJDependente getColecaoRendPJDependente() {
		return colecaoRendPJDependente;
	}

	public ColecaoRendPJComExigibilidadeTitular getColecaoRendPJComExigibilidadeTitular() {
		return colecaoRendPJComExigibilidadeTitular;
	}

	public ColecaoRendPJComExigibilidadeDependente getColecaoRendPJComExigibilidadeDependente() {
		return colecaoRendPJComExigibilidadeDependente;
	}

	public ColecaoRendAcmTitular getColecaoRendAcmTitular() {
		return colecaoRendAcmTitular;
	}

	public ColecaoRendAcmDependente getColecaoRendAcmDependente() {
		return colecaoRendAcmDependente;
	}

	public Doacoes getDoacoes() {
		return doacoes;
	}

	public ColecaoEstatutoCriancaAdolescente getColecaoEstatutoCriancaAdolescente() {
		return colecaoEstatutoCriancaAdolescente;
	}

	public ColecaoEstatutoIdoso getColecaoEstatutoIdoso() {
		return colecaoEstatutoIdoso;
	}

	/** Renda variável - operações comuns e day-trade do titular. */
	private final RendaVariavel rendaVariavel = new RendaVariavel();

	/** Renda variável - operações comuns e day-trade dos dependentes. */
	private final ColecaoRendaVariavelDependente rendaVariavelDependente = new ColecaoRendaVariavelDependente();

	/** Operações em fundos de investimento imobiliário ou Fiagro do titular. */
	private final FundosInvestimentos fundosInvestimentos = new FundosInvestimentos();

	/** Operações em fundos de investimento imobiliário ou Fiagro dos dependentes. */
	private final ColecaoFundosInvestimentosDependente fundosInvestimentosDependente = new ColecaoFundosInvestimentosDependente();

	// Os cálculos da renda variável (este bloco vem depois dos quatro campos acima).
	{ registrarCalculosRendaVariavel(); }

	/**
	 * Registra os cálculos da renda variável: os totais do demonstrativo do titular, a apuração
	 * mensal e os totais dos fundos do titular (os dos dependentes, as coleções registram); dá às
	 * coleções dos dependentes esta declaração e põe o cálculo do imposto a ouvir os saldos de
	 * imposto retido da Lei nº 11.033/2004 não compensados (ver obterSaldoIRFonteLei11033RendaVariavel).
	 */
	private void registrarCalculosRendaVariavel() {
		rendaVariavel.adicionarObservadorCalculosTotaisRendaVariavel(new CalculosTotaisRendaVariavel(rendaVariavel));
		fundosInvestimentos.registrarCalculos();
		// The dependents' collections register their own calculations, for which they need this
		// declaration.
		rendaVariavelDependente.setDeclaracao(this);
		fundosInvestimentosDependente.setDeclaracao(this);
		// Until this call the resumo does not hear these four saldos. From here on, a change in
		// any of them recomputes the tax.
		calculosResumo.observarTambem(rendaVariavel.getSaldoIRFonteLei11033Compensar(),
				fundosInvestimentos.getSaldoImpostoRetidoCompensar(),
				rendaVariavelDependente.getTotalSaldoIRFonteLei11033Compensar(),
				fundosInvestimentosDependente.getTotalSaldoImpostoRetidoCompensar());
	}

	public RendaVariavel getRendaVariavel() {
		return rendaVariavel;
	}

	public ColecaoRendaVariavelDependente getRendaVariavelDependente() {
		return rendaVariavelDependente;
	}

	public FundosInvestimentos getFundosInvestimentos() {
		return fundosInvestimentos;
	}

	public ColecaoFundosInvestimentosDependente getFundosInvestimentosDependente() {
		return fundosInvestimentosDependente;
	}

	/**
	 * O imposto retido na fonte (Lei nº 11.033/2004) da renda variável que nenhum mês compensou:
	 * o saldo de dezembro das operações comuns/day-trade e dos fundos de investimento, do titular e
	 * dos dependentes; vai ao imposto pago do resumo. Zero enquanto a declaração ainda cria essas
	 * fichas (o cálculo do imposto é registrado antes delas).
	 */
	public Valor obterSaldoIRFonteLei11033RendaVariavel() {
		Valor saldo = new Valor();
		// These final fields are still null while registrarCalculos runs, because they are
		// declared after its block. Zero is returned instead of throwing.
		if (rendaVariavel == null || fundosInvestimentos == null || rendaVariavelDependente == null
				|| fundosInvestimentosDependente == null) {
			return saldo;
		}
		// Example: saldos of 100, 50, 0 and 20 give 170.
		saldo.append('+', rendaVariavel.getSaldoIRFonteLei11033Compensar());
		saldo.append('+', fundosInvestimentos.getSaldoImpostoRetidoCompensar());
		saldo.append('+', rendaVariavelDependente.getTotalSaldoIRFonteLei11033Compensar());
		saldo.append('+', fundosInvestimentosDependente.getTotalSaldoImpostoRetidoCompensar());
		return saldo;
	}

	/**
	 * True quando, na declaração de saída, o contribuinte passou à condição de residente no próprio
	 * ano-calendário (data da condição de residente da saída, válida e desse ano): entrou e saiu do
	 * país no mesmo ano.
	 */
	public boolean entrouSaiuNoMesmoAno() {
		serpro.ppgd.negocio.Data entrada = getSaida().getDtCondicaoResidente();
		// The year is compared as text with ANO_BASE, and only a valid, non-blank date counts.
		return getIdentificadorDeclaracao().isSaida() && !entrada.isVazio() && entrada.isValida()
				&& serpro.ppgd.negocio.ConstantesGlobais.ANO_BASE.equals(entrada.getAno());
	}

	// As regras de preenchimento que cruzam fichas (CPFs repetidos, dependentes não cadastrados...)
	// valem desde a criação; este bloco vem depois de todos os campos.
	{ ValidacoesCruzadasDeclaracao.registrar(this); }

	// O identificador acompanha a ficha de identificação do contribuinte (este bloco vem depois dos campos acima).
	{ vincularRetificadoraAoIdentificador(); }

	/**
	 * Liga o identificador à ficha do contribuinte: a marca de declaração retificadora e o recibo da
	 * declaração retificada que o contribuinte informa (ou que a retificação de uma transmitida põe)
	 * passam ao identificador, que nomeia o arquivo de entrega (RETIF/ORIGI) e vai às listas e ao recibo.
	 */
	private void vincularRetificadoraAoIdentificador() {
		// One observer serves both fields and copies both on either change, so the identifier
		// never mixes an old mark with a new recibo.
		Observador retificadora = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// The copy runs one way only. A value set directly on the identifier is
				// overwritten at the next change in the contribuinte.
				identificadorDeclaracao.getDeclaracaoRetificadora().setConteudo(contribuinte.getDeclaracaoRetificadora().naoFormatado());
				identificadorDeclaracao.getNumReciboDecRetif().setConteudo(contribuinte.getNumReciboDecRetif().naoFormatado());
			}
		};
		contribuinte.getDeclaracaoRetificadora().addObservador(retificadora);
		contribuinte.getNumReciboDecRetif().addObservador(retificadora);
	}

	// O ganho de capital das moedas em espécie do GCAP vai às fichas de rendimentos isentos e de tributação exclusiva (este bloco vem depois dos campos das fichas).
	{ gcap.associarFichasEspecie(rendIsentos.getGanhoCapitalMoedaEspecie(), rendTributacaoExclusiva.getGanhoCapitalMoedaEspecie()); }
}
