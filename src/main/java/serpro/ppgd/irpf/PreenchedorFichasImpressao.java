package serpro.ppgd.irpf;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoIdoso;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.impressao.SecaoRelatorio;
import serpro.ppgd.irpf.impressao.TabelaRelatorio;
import serpro.ppgd.irpf.resumo.Resumo;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Põe no relatório de impressão as fichas da declaração, uma seção por ficha. Cada ficha é
 * percorrida pelos seus campos: cada Informacao sai como "nome do campo: valor formatado", cada
 * coleção como tabela (um item por linha) e cada parte como subtítulo com os seus campos; assim a
 * impressão mostra o que o modelo da ficha tiver. Cada seção leva o parâmetro "fichaX" que o
 * diálogo de impressão dá, e só sai quando ele é verdadeiro (ou não foi dado).
 * <p>
 * Uma ficha sem nenhuma informação sai com "Sem informações." e fica marcada como sem dados
 * (SecaoRelatorio.isSemDados), para a impressão da declaração inteira deixá-la de fora. As fichas
 * que o modelo ainda não tem (herdeiros, dívidas e ônus reais, doações eleitorais, renda variável)
 * são achadas entre os campos da declaração pelo nome da classe (ver secaoPorTipo) e saem assim
 * que existirem; até lá saem vazias. "primeiro" diz se a seção abre o relatório.
 */
public final class PreenchedorFichasImpressao {

	private static final Pattern CAMEL = Pattern.compile("(?<=[a-z0-9])(?=[A-Z])");
	private static final String SEM_INFORMACOES = "Sem informações.";

	private PreenchedorFichasImpressao() {
	}

	// ---------------------------------------------------------------- a declaração inteira

	/**
	 * Todas as fichas, na ordem do diálogo de impressão: herdeiros e espólio só na declaração de
	 * espólio, saída só na de saída, renda variável, doações diretamente na declaração e resumo no
	 * fim.
	 */
	public static void preencheTodas(Relatorio relatorio, DeclaracaoIRPF dec) {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		// Only this first section is created with primeiro true.
		preencheContribuinte(relatorio, dec, true);
		preencheDependentes(dec, relatorio, false);
		preencheAlimentandos(dec, relatorio, false);
		if (id.isEspolio()) {
			preencheHerdeiros(dec, relatorio, false);
		}
		preencheRendPJTitular(relatorio, dec, false);
		preencheRendPJDependente(dec, relatorio, false);
		preencheRendPFTitular(dec, relatorio, false);
		preencheRendPFDependente(dec, relatorio, false);
		preencheRendIsentos(dec, relatorio, false);
		preencheRendTribExcl(dec, relatorio, false);
		preencheRendPJComExigibilidadeTitular(relatorio, dec, false);
		preencheRendPJComExigibilidadeDependente(dec, relatorio, false);
		preencheRendAcumuladamenteTitular(relatorio, dec, false);
		preencheRendAcumuladamenteDependente(dec, relatorio, false);
		preencheImpostoPago(dec, relatorio, false);
		preenchePagamentos(dec, relatorio, false);
		preencheDoacoes(dec, relatorio, false);
		preencheBensDireitos(dec, relatorio, false);
		preencheDividasOnus(dec, relatorio, false);
		// preencheInventariante has no check of its own, so espólio is tested here.
		if (id.isEspolio()) {
			preencheInventariante(dec, relatorio, false);
		}
		if (id.isSaida()) {
			preencheSaida(dec, relatorio, false);
		}
		preencheDoacoesCampanha(dec, relatorio, false);
		preencheARBrasil(dec, relatorio, false);
		preencheARApuracaoBrasil(dec, relatorio, false);
		preencheARExterior(dec, relatorio, false);
		preencheARApuracaoExterior(dec, relatorio, false);
		preencheGCAP(dec, relatorio, false);
		preencheRendaVariavel(dec, relatorio, false);
		preencheResumo(dec, relatorio, false);
	}

	// ---------------------------------------------------------------- as fichas

	/** Identificação do contribuinte: nome e CPF do identificador e os campos da ficha. */
	public static void preencheContribuinte(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeiro) {
		relatorio.setDeclaracao(dec);
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		SecaoRelatorio secao = relatorio.novaSecao("contribuinte", "Identificação do Contribuinte", primeiro,
				"fichaContribuinte");
		secao.addLinha("Nome", id.getNome().formatado());
		secao.addLinha("CPF", id.getCpf().formatado());
		secao.addLinha("Tipo de Declaração", Relatorio.descricaoTipo(id));
		// A fresh map for each section, so parts printed in one section are not suppressed in
		// another.
		adicionaObjeto(secao, dec.getContribuinte(), new IdentityHashMap<>());
	}

	public static void preencheDependentes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "dependentes", "Dependentes", primeiro, dec.getDependentes(), "fichaDependentes");
	}

	public static void preencheAlimentandos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "alimentandos", "Alimentandos", primeiro, dec.getAlimentandos(),
				"fichaAlimentandos");
	}

	/** Só na declaração de espólio (a ficha não existe nas outras). */
	public static void preencheHerdeiros(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		relatorio.setDeclaracao(dec);
		// setDeclaracao runs before the check, so the report has the declaration even when no
		// section is added.
		if (!dec.getIdentificadorDeclaracao().isEspolio()) {
			return;
		}
		adicionaFicha(relatorio, dec, "herdeiros", "Herdeiros / Meeiro", primeiro,
				secaoPorTipo(dec, "Herdeiros", "ColecaoHerdeiros"), "fichaHerdeiros");
	}

	public static void preencheRendPJTitular(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendPJTitular", "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular",
				primeiro, dec.getColecaoRendPJTitular(), "fichaRendimentosTributaveisPJTitular");
	}

	public static void preencheRendPJDependente(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendPJDependente",
				"Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelos Dependentes", primeiro,
				dec.getColecaoRendPJDependente(), "fichaRendimentosTributaveisPJDependente");
	}

	public static void preencheRendPFTitular(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendPFTitular",
				"Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular", primeiro,
				dec.getRendPFTitular(), "fichaRendimentosTributaveisPFTitular");
	}

	/** Sai com a ficha dos dependentes ou com a variante "sem CPF" (o diálogo liga uma ou outra). */
	public static void preencheRendPFDependente(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendPFDependente",
				"Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes", primeiro,
				dec.getRendPFDependente(), "fichaRendimentosTributaveisPFDependente",
				"fichaRendimentosTributaveisPFDependenteSemCPF");
	}

	public static void preencheRendIsentos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendIsentos", "Rendimentos Isentos e Não Tributáveis", primeiro,
				dec.getRendIsentos(), "fichaRendimentosIsentosNaoTributaveis");
	}

	public static void preencheRendTribExcl(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendTribExclusiva", "Rendimentos Sujeitos à Tributação Exclusiva/Definitiva",
				primeiro, dec.getRendTributacaoExclusiva(), "fichaRendimentosSujTribExclusiva");
	}

	public static void preencheRendPJComExigibilidadeTitular(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendPJExigibilidadeTitular",
				"Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelo Titular com Exigibilidade Suspensa", primeiro,
				dec.getColecaoRendPJComExigibilidadeTitular(), "fichaRendimentosPJComExigibilidadeTitular");
	}

	public static void preencheRendPJComExigibilidadeDependente(DeclaracaoIRPF dec, Relatorio relatorio,
			boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendPJExigibilidadeDependente",
				"Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelos Dependentes com Exigibilidade Suspensa",
				primeiro, dec.getColecaoRendPJComExigibilidadeDependente(),
				"fichaRendimentosPJComExigibilidadeDependente");
	}

	public static void preencheRendAcumuladamenteTitular(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendAcmTitular", "Rendimentos Recebidos Acumuladamente pelo Titular", primeiro,
				dec.getColecaoRendAcmTitular(), "fichaRendimentosAcmTitular");
	}

	public static void preencheRendAcumuladamenteDependente(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "rendAcmDependente", "Rendimentos Recebidos Acumuladamente pelos Dependentes",
				primeiro, dec.getColecaoRendAcmDependente(), "fichaRendimentosAcmDependente");
	}

	public static void preencheImpostoPago(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "impostoPago", "Imposto Pago/Retido", primeiro, dec.getImpostoPago(),
				"fichaImpostoPago");
	}

	public static void preenchePagamentos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "pagamentos", "Pagamentos Efetuados", primeiro, dec.getPagamentos(),
				"fichaPagamentos");
	}

	public static void preencheDoacoes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "doacoes", "Doações Efetuadas", primeiro, dec.getDoacoes(), "fichaDoacoes");
	}

	public static void preencheBensDireitos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "bens", "Declaração de Bens e Direitos", primeiro, dec.getBens(),
				"fichaBensDireitos");
	}

	public static void preencheDividasOnus(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "dividas", "Dívidas e Ônus Reais", primeiro,
				secaoPorTipo(dec, "Dividas", "ColecaoDividas"), "fichaDividasOnusReais");
	}

	/** Os dados do espólio (falecimento, inventário e partilha). */
	public static void preencheInventariante(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "espolio", "Espólio", primeiro, dec.getEspolio(), "fichaInventariante");
	}

	/** Só na declaração de saída definitiva (a ficha não existe nas outras). */
	public static void preencheSaida(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		relatorio.setDeclaracao(dec);
		if (!dec.getIdentificadorDeclaracao().isSaida()) {
			return;
		}
		adicionaFicha(relatorio, dec, "saida", "Declaração de Saída Definitiva do País", primeiro, dec.getSaida(),
				"fichaSaida");
	}

	public static void preencheDoacoesCampanha(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "doacoesCampanha", "Doações a Partidos Políticos e Candidatos a Cargos Eletivos",
				primeiro, secaoPorTipo(dec, "DoacoesEleitorais", "ColecaoDoacoesEleitorais", "DoacoesCampanha"),
				"fichaDoacoesEleitorais");
	}

	/** Atividade rural no Brasil: tudo menos a apuração do resultado, que tem ficha própria. */
	public static void preencheARBrasil(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		AtividadeRural ar = dec.getAtividadeRural();
		// The apuração is excluded because preencheARApuracaoBrasil prints it. Both sections use
		// "fichaARBrasil", so the dialog turns them on and off together.
		adicionaFicha(relatorio, dec, "arBrasil", "Atividade Rural - Brasil", primeiro, ar.getBrasil(),
				new ObjetoNegocio[] { ar.getBrasil().getApuracaoResultado() }, "fichaARBrasil");
	}

	public static void preencheARApuracaoBrasil(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "arApuracaoBrasil", "Atividade Rural - Brasil - Apuração do Resultado", primeiro,
				dec.getAtividadeRural().getBrasil().getApuracaoResultado(), "fichaARBrasil");
	}

	/** Atividade rural no exterior: tudo menos a apuração do resultado, que tem ficha própria. */
	public static void preencheARExterior(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		AtividadeRural ar = dec.getAtividadeRural();
		// Same split for the exterior, with both sections on "fichaARExterior".
		adicionaFicha(relatorio, dec, "arExterior", "Atividade Rural - Exterior", primeiro, ar.getExterior(),
				new ObjetoNegocio[] { ar.getExterior().getApuracaoResultado() }, "fichaARExterior");
	}

	public static void preencheARApuracaoExterior(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "arApuracaoExterior", "Atividade Rural - Exterior - Apuração do Resultado",
				primeiro, dec.getAtividadeRural().getExterior().getApuracaoResultado(), "fichaARExterior");
	}

	public static void preencheGCAP(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		adicionaFicha(relatorio, dec, "gcap", "Ganhos de Capital", primeiro, dec.getGCAP(), "fichaGCAP");
	}

	/**
	 * As quatro fichas de renda variável (operações comuns/day-trade e fundos imobiliários ou das
	 * cadeias agroindustriais, do titular e dos dependentes), cada uma com o seu parâmetro.
	 */
	public static void preencheRendaVariavel(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		boolean p = primeiro;
		// adicionaFicha always returns true, so p is false after the first call. Only the first
		// renda variável section can open the report.
		p &= !adicionaFicha(relatorio, dec, "rendaVariavelTitular",
				"Renda Variável - Operações Comuns/Day-Trade - Titular", p, secaoPorTipo(dec, "RendaVariavel"),
				"fichaRendaVariavelTitular");
		p &= !adicionaFicha(relatorio, dec, "rendaVariavelDependente",
				"Renda Variável - Operações Comuns/Day-Trade - Dependentes", p,
				secaoPorTipo(dec, "ColecaoRendaVariavelDependente"), "fichaRendaVariavelDependente");
		p &= !adicionaFicha(relatorio, dec, "fundosInvestimentoTitular",
				"Renda Variável - Fundos de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais - Titular",
				p, secaoPorTipo(dec, "FundosInvestimentos"), "fichaRendaVariavelFundoInvestimentoTitular");
		adicionaFicha(relatorio, dec, "fundosInvestimentoDependente",
				"Renda Variável - Fundos de Investimento Imobiliário ou nas Cadeias Produtivas Agroindustriais - Dependentes",
				p, secaoPorTipo(dec, "ColecaoFundosInvestimentosDependente"),
				"fichaRendaVariavelFundoInvestimentoDependente");
	}

	/**
	 * O resumo da declaração e as doações feitas diretamente na declaração (ECA e pessoa idosa),
	 * cada um com o seu parâmetro. O resumo traz o cálculo do imposto da opção de tributação da
	 * declaração, a comparação entre os dois modelos (deduções legais e desconto simplificado) e a
	 * conta informada para a restituição ou o débito automático.
	 */
	public static void preencheResumo(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeiro) {
		relatorio.setDeclaracao(dec);
		ColecaoEstatutoCriancaAdolescente eca = dec.getColecaoEstatutoCriancaAdolescente();
		ColecaoEstatutoIdoso idoso = dec.getColecaoEstatutoIdoso();
		// The donation section takes primeiro. The resumo section after it is always created with
		// false.
		SecaoRelatorio doacoes = relatorio.novaSecao("doacoesDiretamenteDeclaracao",
				"Doações Diretamente na Declaração", primeiro, "fichaDoacoesDiretamenteDeclaracao");
		// Checks the items directly, so any item prints with no comparison against a new instance.
		if (eca.itens().isEmpty() && idoso.itens().isEmpty()) {
			doacoes.addTexto(SEM_INFORMACOES);
			doacoes.setSemDados(true);
		} else {
			if (!eca.itens().isEmpty()) {
				doacoes.addSubtitulo("Estatuto da Criança e do Adolescente (ECA)");
				adicionaObjeto(doacoes, eca, new IdentityHashMap<>());
			}
			if (!idoso.itens().isEmpty()) {
				doacoes.addSubtitulo("Estatuto da Pessoa Idosa");
				adicionaObjeto(doacoes, idoso, new IdentityHashMap<>());
			}
		}

		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		Resumo resumo = dec.getResumo();
		SecaoRelatorio secao = relatorio.novaSecao("resumo", "Resumo da Declaração", false, "fichaResumo");
		secao.addLinha("Tipo de Declaração", Relatorio.descricaoTipo(id));
		secao.addLinha("Opção pela Forma de Tributação", opcaoTributacao(id));
		secao.addSubtitulo("Cálculo do Imposto");
		// An unnamed field gets an empty label here, because the fallback attribute name is "".
		for (Informacao<?> info : informacoes(resumo.getCalculoImposto())) {
			secao.addLinha(rotulo(info, ""), formata(info));
		}
		TabelaRelatorio comparacao = new TabelaRelatorio("Comparação entre os Modelos", "Item", "Deduções Legais",
				"Desconto Simplificado");
		List<Informacao<?>> completa = informacoes(resumo.getModeloCompleta());
		List<Informacao<?>> simplificada = informacoes(resumo.getModeloSimplificada());
		// Rows are paired by position, up to the shorter list, so both models must keep their
		// fields in the same order. A row is shown only when the completa entry is a Valor.
		for (int i = 0; i < completa.size() && i < simplificada.size(); i++) {
			if (completa.get(i) instanceof Valor) {
				comparacao.addLinha(rotulo(completa.get(i), ""), formata(completa.get(i)), formata(simplificada.get(i)));
			}
		}
		secao.addTabela(comparacao);
		// A fresh map, so the check does not mark the bank data; otherwise adicionaObjeto would
		// skip it.
		if (temDados(resumo.getDadosBancarios(), new IdentityHashMap<>())) {
			secao.addSubtitulo("Dados Bancários");
			adicionaObjeto(secao, resumo.getDadosBancarios(), new IdentityHashMap<>());
		}
	}

	/**
	 * A opção de tributação cujo cálculo o resumo traz: desconto simplificado quando o tipo da
	 * declaração é o simplificado, senão deduções legais (como em CalculosResumo).
	 */
	private static String opcaoTributacao(IdentificadorDeclaracao id) {
		// Anything other than TIPO_SIMPLIFICADA, including an empty type, is shown as Deduções
		// Legais.
		return IdentificadorDeclaracao.TIPO_SIMPLIFICADA.equals(id.getTipoDeclaracao().naoFormatado())
				? "Desconto Simplificado" : "Deduções Legais";
	}

	// ---------------------------------------------------------------- o percurso genérico

	private static boolean adicionaFicha(Relatorio relatorio, DeclaracaoIRPF dec, String chave, String titulo,
			boolean primeiro, ObjetoNegocio parte, String... parametros) {
		return adicionaFicha(relatorio, dec, chave, titulo, primeiro, parte, new ObjetoNegocio[0], parametros);
	}

	/**
	 * Uma seção com o conteúdo da parte (sem as partes excluídas); sem nenhuma informação (ou
	 * quando a parte ainda não existe na declaração), a seção diz "Sem informações." e fica marcada
	 * como sem dados. Devolve true (a seção foi posta).
	 */
	private static boolean adicionaFicha(Relatorio relatorio, DeclaracaoIRPF dec, String chave, String titulo,
			boolean primeiro, ObjetoNegocio parte, ObjetoNegocio[] excluidas, String... parametros) {
		relatorio.setDeclaracao(dec);
		SecaoRelatorio secao = relatorio.novaSecao(chave, titulo, primeiro, parametros);
		Map<Object, Object> visitados = new IdentityHashMap<>();
		// Excluded parts are marked as visited beforehand, so both temDados and adicionaObjeto
		// pass over them.
		for (ObjetoNegocio excluida : excluidas) {
			if (excluida != null) {
				visitados.put(excluida, excluida);
			}
		}
		// When the declaration lacks the part (null from secaoPorTipo), the notice prints, but the
		// section is still created.
		if (parte == null || !temDados(parte, visitados)) {
			secao.addTexto(SEM_INFORMACOES);
			secao.setSemDados(true);
			// Always true; callers use the result only to clear primeiro.
			return true;
		}
		adicionaObjeto(secao, parte, visitados);
		return true;
	}

	/**
	 * A parte da declaração cuja classe tem um desses nomes simples (o primeiro achado entre os
	 * campos da declaração); null quando a declaração ainda não tem a parte.
	 */
	static ObjetoNegocio secaoPorTipo(DeclaracaoIRPF dec, String... nomesClasse) {
		List<Field> campos = ObjetoNegocio.getCamposPersistentes(dec.getClass());
		for (String nome : nomesClasse) {
			for (Field f : campos) {
				// Matches on the simple name of the declared field type. The names are tried in
				// the order given, so an earlier name wins over field order.
				if (f.getType().getSimpleName().equals(nome)) {
					try {
						Object v = f.get(dec);
						// A null or non-ObjetoNegocio value is passed over, and the search goes
						// on.
						if (v instanceof ObjetoNegocio) {
							return (ObjetoNegocio) v;
						}
					} catch (IllegalAccessException e) {
						// campo inacessível: a parte fica de fora
					}
				}
			}
		}
		return null;
	}

	/**
	 * Os campos do objeto, na ordem da classe: Informacao como linha, coleção como tabela (itens
	 * com partes próprias saem um a um, com subtítulo), parte como subtítulo e os seus campos
	 * (coleções e partes sem nada informado ficam de fora);
	 * partes seguidas da mesma classe e só com campos simples (os meses, por exemplo) saem juntas
	 * numa tabela, uma linha por parte. Numa coleção, os itens vêm antes dos totais.
	 */
	static void adicionaObjeto(SecaoRelatorio secao, ObjetoNegocio objeto, Map<Object, Object> visitados) {
		// Matching is by identity, not equals. A part reached twice, whether shared or through a
		// cycle, prints once. The same map carries the parts excluded by adicionaFicha.
		if (visitados.put(objeto, objeto) != null) {
			return;
		}
		// A collection prints its items first, then its own fields below, so the totals come after
		// the items.
		if (objeto instanceof Colecao) {
			adicionaItens(secao, null, (Colecao<?>) objeto, visitados);
		}
		List<Field> campos = ObjetoNegocio.getCamposPersistentes(objeto.getClass());
		int i = 0;
		while (i < campos.size()) {
			Field campo = campos.get(i);
			Object valor = valor(campo, objeto);
			// Null fields, and anything already printed or excluded, are skipped.
			if (valor == null || visitados.containsKey(valor)) {
				i++;
				continue;
			}
			if (valor instanceof Informacao) {
				Informacao<?> info = (Informacao<?>) valor;
				secao.addLinha(rotulo(info, campo.getName()), formata(info));
			} else if (valor instanceof Colecao) {
				// The collection is marked before the check, so it is not tried again. A
				// collection with no data prints nothing here, not even its title.
				visitados.put(valor, valor);
				if (temDados((Colecao<?>) valor, new IdentityHashMap<>())) {
					adicionaItens(secao, humaniza(campo.getName()), (Colecao<?>) valor, visitados);
					adicionaTotais(secao, (Colecao<?>) valor, visitados);
				}
			} else if (valor instanceof ObjetoNegocio) {
				int fim = i + 1;
				if (ehSimples((ObjetoNegocio) valor)) {
					// Consecutive fields of the same declared type are gathered when each is
					// simple and not yet printed. For example, twelve month fields in a row become
					// one table of twelve rows.
					while (fim < campos.size() && campos.get(fim).getType() == campo.getType()
							&& valor(campos.get(fim), objeto) instanceof ObjetoNegocio
							&& ehSimples((ObjetoNegocio) valor(campos.get(fim), objeto))
							&& !visitados.containsKey(valor(campos.get(fim), objeto))) {
						fim++;
					}
				}
				// A lone simple part does not become a table. It falls through to adicionaParte as
				// a subtitle block.
				if (fim - i >= 2) {
					List<String> rotulos = new ArrayList<>();
					List<ObjetoNegocio> partes = new ArrayList<>();
					for (int k = i; k < fim; k++) {
						rotulos.add(humaniza(campos.get(k).getName()));
						partes.add((ObjetoNegocio) valor(campos.get(k), objeto));
					}
					adicionaTabela(secao, null, "", rotulos, partes, visitados);
					i = fim;
					continue;
				}
				adicionaParte(secao, humaniza(campo.getName()), (ObjetoNegocio) valor, visitados);
			} else if (valor.getClass().isArray()) {
				adicionaVetor(secao, campo.getName(), valor, visitados);
			}
			i++;
		}
	}

	private static void adicionaParte(SecaoRelatorio secao, String titulo, ObjetoNegocio parte,
			Map<Object, Object> visitados) {
		// Fresh maps keep these checks from marking anything as printed. A skipped part is itself
		// marked, so later references to it are skipped too.
		if (!temCampos(parte, new IdentityHashMap<>()) || !temDados(parte, new IdentityHashMap<>())) {
			// parte sem nenhum campo (ainda) ou sem nada informado: nada a mostrar
			visitados.put(parte, parte);
			return;
		}
		secao.addSubtitulo(titulo);
		adicionaObjeto(secao, parte, visitados);
	}

	private static void adicionaVetor(SecaoRelatorio secao, String nomeCampo, Object vetor, Map<Object, Object> visitados) {
		int n = Array.getLength(vetor);
		List<ObjetoNegocio> partes = new ArrayList<>();
		List<String> rotulos = new ArrayList<>();
		boolean simples = true;
		for (int k = 0; k < n; k++) {
			Object e = Array.get(vetor, k);
			if (e instanceof Informacao) {
				Informacao<?> info = (Informacao<?>) e;
				String r = rotulo(info, nomeCampo);
				// The position is added only when the array has more than one element. For
				// example, three Valor entries give "X (1)", "X (2)", "X (3)".
				secao.addLinha(n > 1 ? r + " (" + (k + 1) + ")" : r, formata(info));
			} else if (e instanceof ObjetoNegocio && !visitados.containsKey(e)) {
				partes.add((ObjetoNegocio) e);
				rotulos.add(String.valueOf(k + 1));
				// A table needs every part to be simple and of the same class as the first
				// element. Otherwise each part prints as its own block titled "name - n".
				simples &= ehSimples((ObjetoNegocio) e) && e.getClass() == Array.get(vetor, 0).getClass();
			}
		}
		if (partes.isEmpty()) {
			return;
		}
		if (simples) {
			adicionaTabela(secao, humaniza(nomeCampo), "Nº", rotulos, partes, visitados);
		} else {
			for (int k = 0; k < partes.size(); k++) {
				adicionaParte(secao, humaniza(nomeCampo) + " - " + rotulos.get(k), partes.get(k), visitados);
			}
		}
	}

	/** Os itens da coleção: tabela quando todos são simples; senão um bloco por item. */
	private static void adicionaItens(SecaoRelatorio secao, String titulo, Colecao<?> colecao,
			Map<Object, Object> visitados) {
		List<? extends ObjetoNegocio> itens = colecao.itens();
		// An empty collection that reaches here still prints its title and a notice.
		if (itens.isEmpty()) {
			if (titulo != null) {
				secao.addSubtitulo(titulo);
			}
			secao.addTexto("Nenhum item informado.");
			return;
		}
		boolean simples = true;
		for (ObjetoNegocio item : itens) {
			// Same rule as for arrays: one item that differs or is not simple turns the whole
			// collection into per-item blocks.
			simples &= ehSimples(item) && item.getClass() == itens.get(0).getClass();
		}
		if (simples) {
			List<String> rotulos = new ArrayList<>();
			for (int k = 0; k < itens.size(); k++) {
				rotulos.add(String.valueOf(k + 1));
			}
			// There is no row-number column here, so the items appear in list order without
			// numbers.
			adicionaTabela(secao, titulo, null, rotulos, new ArrayList<ObjetoNegocio>(itens), visitados);
		} else {
			// Items of an untitled collection, the one given to adicionaObjeto itself, are headed
			// "Item - n".
			String nomeItem = titulo == null ? "Item" : titulo;
			for (int k = 0; k < itens.size(); k++) {
				secao.addSubtitulo(nomeItem + " - " + (k + 1));
				adicionaObjeto(secao, itens.get(k), visitados);
			}
		}
	}

	/** Os campos próprios de uma coleção dentro de uma parte (os totais). */
	private static void adicionaTotais(SecaoRelatorio secao, Colecao<?> colecao, Map<Object, Object> visitados) {
		// The collection was marked visited by the caller, so its own fields are walked here
		// directly instead of through adicionaObjeto.
		for (Field campo : ObjetoNegocio.getCamposPersistentes(colecao.getClass())) {
			Object v = valor(campo, colecao);
			if (v instanceof Informacao) {
				secao.addLinha(rotulo((Informacao<?>) v, campo.getName()), formata((Informacao<?>) v));
			} else if (v instanceof ObjetoNegocio && !visitados.containsKey(v)) {
				adicionaParte(secao, humaniza(campo.getName()), (ObjetoNegocio) v, visitados);
			}
		}
	}

	/**
	 * Uma tabela das partes simples, uma linha cada; as colunas são os campos, na ordem da classe
	 * (a primeira parte dá os nomes). cabecalhoRotulo: o nome da coluna dos rótulos das linhas, ou
	 * null para não ter essa coluna.
	 */
	private static void adicionaTabela(SecaoRelatorio secao, String titulo, String cabecalhoRotulo, List<String> rotulos,
			List<ObjetoNegocio> partes, Map<Object, Object> visitados) {
		Map<String, Integer> indices = new LinkedHashMap<>();
		List<List<Informacao<?>>> campos = new ArrayList<>();
		for (ObjetoNegocio parte : partes) {
			// Each part is marked before reading, so it is not printed again elsewhere in the
			// section.
			visitados.put(parte, parte);
			List<Informacao<?>> infos = informacoes(parte);
			campos.add(infos);
			for (int c = 0; c < infos.size(); c++) {
				// Columns are keyed by label, so fields with the same label in different parts
				// share one column. An unnamed field falls back to "Campo n" by its position.
				String nome = rotulo(infos.get(c), "Campo " + (c + 1));
				// putIfAbsent keeps first-seen order. For example, parts with (Mês, Valor) and
				// (Mês, Valor, Imposto) give the columns Mês, Valor, Imposto, and the first row's
				// Imposto cell stays null.
				indices.putIfAbsent(nome, indices.size());
			}
		}
		List<String> colunas = new ArrayList<>();
		if (cabecalhoRotulo != null) {
			colunas.add(cabecalhoRotulo);
		}
		colunas.addAll(indices.keySet());
		TabelaRelatorio tabela = new TabelaRelatorio(titulo, colunas);
		for (int k = 0; k < partes.size(); k++) {
			String[] linha = new String[colunas.size()];
			// When the label column is present, it shifts every field one cell to the right.
			int desloca = 0;
			if (cabecalhoRotulo != null) {
				linha[0] = rotulos.get(k);
				desloca = 1;
			}
			List<Informacao<?>> infos = campos.get(k);
			for (int c = 0; c < infos.size(); c++) {
				Integer indice = indices.get(rotulo(infos.get(c), "Campo " + (c + 1)));
				linha[indice + desloca] = formata(infos.get(c));
			}
			tabela.addLinha(linha);
		}
		secao.addTabela(tabela);
	}

	/** As Informacao do objeto, na ordem da classe (vetores desdobrados). */
	private static List<Informacao<?>> informacoes(ObjetoNegocio objeto) {
		List<Informacao<?>> lista = new ArrayList<>();
		// Reads getFilhos, not the declared fields, and keeps only the Informacao children. Parts
		// and collections inside are dropped.
		for (Object filho : objeto.getFilhos()) {
			if (filho instanceof Informacao) {
				lista.add((Informacao<?>) filho);
			}
		}
		return lista;
	}

	/** Simples: só tem campos Informacao (nem partes, nem coleções), e tem algum. */
	private static boolean ehSimples(ObjetoNegocio objeto) {
		// A collection is never simple, and neither is a part with no children, so empty parts are
		// never grouped into tables.
		if (objeto instanceof Colecao) {
			return false;
		}
		List<Object> filhos = objeto.getFilhos();
		if (filhos.isEmpty()) {
			return false;
		}
		for (Object filho : filhos) {
			if (!(filho instanceof Informacao)) {
				return false;
			}
		}
		return true;
	}

	/** True quando o objeto, ou algo dentro dele, tem algum campo Informacao ou é uma coleção. */
	private static boolean temCampos(ObjetoNegocio objeto, Map<Object, Object> visitados) {
		// A repeat visit answers false, which ends cycles.
		if (visitados.put(objeto, objeto) != null) {
			return false;
		}
		if (objeto instanceof Colecao) {
			return true;
		}
		for (Object filho : objeto.getFilhos()) {
			if (filho instanceof Informacao) {
				return true;
			}
			if (filho instanceof ObjetoNegocio && temCampos((ObjetoNegocio) filho, visitados)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True quando a parte tem informações: numa coleção, algum item; senão, algum campo (fora das
	 * partes excluídas) diferente do que uma parte nova da mesma classe traz, de modo que os rótulos
	 * fixos e as alíquotas com que a parte já nasce não contam, e os valores calculados a partir de
	 * outras fichas contam. Uma parte que não se cria sem argumentos tem informações quando algum
	 * campo está preenchido (temConteudo).
	 */
	static boolean temDados(ObjetoNegocio parte, Map<Object, Object> excluidas) {
		// One item is enough. With no items, the collection is still compared field by field, so
		// changed totals count.
		if (parte instanceof Colecao && !((Colecao<?>) parte).itens().isEmpty()) {
			return true;
		}
		// A new instance is built on every call. Its fields are the "nothing informed" baseline,
		// which includes the labels and rates the constructor sets.
		ObjetoNegocio nova = novaInstancia(parte.getClass());
		if (nova == null) {
			// The copy keeps temConteudo from adding entries to the caller's map. adicionaFicha
			// next hands that map to adicionaObjeto, which would print nothing for a root already
			// marked.
			return temConteudo(parte, new IdentityHashMap<>(excluidas));
		}
		for (Field campo : ObjetoNegocio.getCamposPersistentes(parte.getClass())) {
			Object meu = valor(campo, parte);
			// Fields are compared by their written lines, so a value equal to what a new part
			// holds counts as not informed. Excluded parts are ignored.
			if (meu != null && !excluidas.containsKey(meu) && !linhas(meu).equals(linhas(valor(campo, nova)))) {
				return true;
			}
		}
		return false;
	}

	/** Uma parte nova da classe, pelo construtor sem argumentos; null quando não há um. */
	private static ObjetoNegocio novaInstancia(Class<?> classe) {
		try {
			Constructor<?> construtor = classe.getDeclaredConstructor();
			// setAccessible reaches private constructors too. Any failure, including an exception
			// thrown by the constructor, gives null.
			construtor.setAccessible(true);
			Object nova = construtor.newInstance();
			return nova instanceof ObjetoNegocio ? (ObjetoNegocio) nova : null;
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	/** O conteúdo de um campo como as linhas que a gravação escreve (para comparar). */
	private static List<String> linhas(Object valor) {
		List<String> linhas = new ArrayList<>();
		if (valor instanceof Informacao) {
			linhas.add(((Informacao<?>) valor).naoFormatado());
		} else if (valor instanceof ObjetoNegocio) {
			linhas.addAll(GravadorTXT.linhas((ObjetoNegocio) valor));
		} else if (valor != null && valor.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(valor); i++) {
				// The index marker keeps positions apart: [a, empty] and [empty, a] give different
				// lists.
				linhas.add("[" + i + "]");
				linhas.addAll(linhas(Array.get(valor, i)));
			}
		}
		return linhas;
	}

	/**
	 * True quando algum campo (dele, das partes ou dos itens) está preenchido; uma marcação "Não"
	 * sozinha (o valor inicial das perguntas sim/não) não conta como informação.
	 */
	static boolean temConteudo(ObjetoNegocio objeto, Map<Object, Object> visitados) {
		if (visitados.put(objeto, objeto) != null) {
			return false;
		}
		if (objeto instanceof Colecao && !((Colecao<?>) objeto).itens().isEmpty()) {
			return true;
		}
		for (Object filho : objeto.getFilhos()) {
			if (filho instanceof Informacao) {
				Informacao<?> info = (Informacao<?>) filho;
				// A yes/no question starts as Logico.NAO, so only other values count. Logico.SIM
				// does count.
				if (!info.isVazio() && !(info instanceof Logico && Logico.NAO.equals(info.naoFormatado()))) {
					return true;
				}
			} else if (filho instanceof ObjetoNegocio && temConteudo((ObjetoNegocio) filho, visitados)) {
				return true;
			}
		}
		return false;
	}

	private static Object valor(Field campo, Object objeto) {
		try {
			return campo.get(objeto);
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/** O nome do campo (o que os observadores recebem), ou o nome do atributo por extenso. */
	static String rotulo(Informacao<?> info, String nomeAtributo) {
		String nome = info.getNomeCampo();
		// A null or blank name falls back to the attribute name, for example "valorTotal" becomes
		// "Valor Total". With an empty attribute name, the label is empty.
		return nome == null || nome.trim().isEmpty() ? humaniza(nomeAtributo) : nome.trim();
	}

	/** O valor como o usuário o vê: lógicos como Sim/Não, códigos com a descrição da tabela. */
	static String formata(Informacao<?> info) {
		if (info instanceof Logico) {
			String v = info.naoFormatado();
			if (Logico.SIM.equals(v)) {
				return "Sim";
			}
			if (Logico.NAO.equals(v)) {
				return "Não";
			}
			return info.formatado();
		}
		if (info instanceof Codigo) {
			Codigo codigo = (Codigo) info;
			String c = codigo.naoFormatado();
			// An empty code skips the lookup. A description equal to the code is not repeated,
			// which avoids "X - X".
			String descricao = c.isEmpty() ? "" : codigo.getDescricaoDefault();
			return descricao.isEmpty() || descricao.equals(c) ? c : c + " - " + descricao;
		}
		String v = info.formatado();
		// Never returns null; a missing formatted value prints as empty.
		return v == null ? "" : v;
	}

	/** "calculoImposto" dá "Calculo Imposto". */
	static String humaniza(String nomeAtributo) {
		// charAt(0) below needs at least one character.
		if (nomeAtributo == null || nomeAtributo.isEmpty()) {
			return "";
		}
		// Splits only where a lowercase letter or digit meets an uppercase one, so runs of
		// capitals stay joined: "rendPJTitular" gives "Rend PJTitular". Underscores become spaces.
		String s = String.join(" ", CAMEL.split(nomeAtributo)).replace('_', ' ');
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
