package serpro.ppgd.irpf.atividaderural;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import serpro.ppgd.irpf.atividaderural.brasil.AtividadeRuralBrasil;
import serpro.ppgd.irpf.atividaderural.exterior.AtividadeRuralExterior;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Atividade rural: a parte no Brasil e a parte no exterior. Os imóveis das duas partes têm uma só
 * numeração (proximoIndice). A atividade lida de um arquivo (ArquivoAtividadeRural) pode ser
 * importada parte a parte (importar).
 */
public class AtividadeRural extends ObjetoNegocio {

	private final AtividadeRuralBrasil brasil = new AtividadeRuralBrasil();
	private final AtividadeRuralExterior exterior = new AtividadeRuralExterior();

	public AtividadeRuralBrasil getBrasil() {
		return brasil;
	}

	public AtividadeRuralExterior getExterior() {
		return exterior;
	}

	/** O índice do próximo imóvel: um a mais que o maior índice dos imóveis do Brasil e do exterior. */
	public int proximoIndice() {
		// The numbering is shared: with Brasil at most 3 and exterior at most 5, the next is 6.
		// With no imóveis at all, it is 1.
		return Math.max(brasil.getIdentificacaoImovel().getMaiorIndice(), exterior.getIdentificacaoImovel().getMaiorIndice()) + 1;
	}

	/** Vazia quando nem a parte do Brasil nem a do exterior têm dados. */
	@Override
	public boolean isVazio() {
		return brasil.isVazio() && exterior.isVazio();
	}

	/** Refaz todos os totais e as apurações do resultado do Brasil e do exterior. */
	public void recalcular() {
		brasil.recalcular();
		exterior.recalcular();
	}

	/** As partes da atividade rural que se importam uma a uma, pelo nome com que são mostradas. */
	private static Map<String, Function<AtividadeRural, ObjetoNegocio>> partes() {
		// LinkedHashMap keeps insertion order, so the returned name lists follow this order,
		// Brasil first. The map is rebuilt on every call.
		Map<String, Function<AtividadeRural, ObjetoNegocio>> p = new LinkedHashMap<>();
		p.put("Dados do Imóvel Explorado - Brasil", a -> a.brasil.getIdentificacaoImovel());
		p.put("Receitas e Despesas - Brasil", a -> a.brasil.getReceitasDespesas());
		p.put("Apuração do Resultado - Brasil", a -> a.brasil.getApuracaoResultado());
		p.put("Movimentação do Rebanho - Brasil", a -> a.brasil.getMovimentacaoRebanho());
		p.put("Dívidas Vinculadas à Atividade Rural - Brasil", a -> a.brasil.getDividas());
		p.put("Dados do Imóvel Explorado - Exterior", a -> a.exterior.getIdentificacaoImovel());
		p.put("Receitas e Despesas - Exterior", a -> a.exterior.getReceitasDespesas());
		p.put("Apuração do Resultado - Exterior", a -> a.exterior.getApuracaoResultado());
		p.put("Movimentação do Rebanho - Exterior", a -> a.exterior.getMovimentacaoRebanho());
		p.put("Dívidas Vinculadas à Atividade Rural - Exterior", a -> a.exterior.getDividas());
		return p;
	}

	/** Os nomes das partes que têm dados tanto nesta atividade quanto na dada (as que a importação substitui). */
	public List<String> partesSubstituidasPor(AtividadeRural importada) {
		List<String> nomes = new ArrayList<>();
		for (Map.Entry<String, Function<AtividadeRural, ObjetoNegocio>> parte : partes().entrySet()) {
			// Only parts with data on both sides are listed. A part empty here is filled by the
			// import without being reported as replaced.
			if (!parte.getValue().apply(importada).isVazio() && !parte.getValue().apply(this).isVazio()) {
				nomes.add(parte.getKey());
			}
		}
		return nomes;
	}

	/**
	 * Cada parte com dados na atividade dada substitui a mesma parte desta; as partes vazias nela
	 * ficam como estão. Os imóveis importados cujo índice já é de outro imóvel recebem índices novos,
	 * e os totais e as apurações são refeitos. Devolve os nomes das partes importadas.
	 */
	public List<String> importar(AtividadeRural importada) {
		List<String> importadas = new ArrayList<>();
		for (Map.Entry<String, Function<AtividadeRural, ObjetoNegocio>> parte : partes().entrySet()) {
			ObjetoNegocio origem = parte.getValue().apply(importada);
			// Empty parts of the imported activity are skipped, so they never erase data already
			// here.
			if (!origem.isVazio()) {
				parte.getValue().apply(this).copiaConteudoDe(origem);
				importadas.add(parte.getKey());
			}
		}
		// Copied imóveis can carry indices already in use, so they are renumbered before the
		// totals and apurações are refreshed.
		renumerarIndicesRepetidos();
		recalcular();
		return importadas;
	}

	/** Dá um índice novo a cada imóvel sem índice ou com o índice de um imóvel anterior (Brasil primeiro). */
	private void renumerarIndicesRepetidos() {
		// The first imóvel in order (Brasil, then exterior) keeps its index; later repeats and
		// indices ≤ 0 are collected.
		Set<Integer> usados = new HashSet<>();
		List<ImovelAR> imoveis = new ArrayList<>(brasil.getIdentificacaoImovel().itens());
		imoveis.addAll(exterior.getIdentificacaoImovel().itens());
		List<ImovelAR> renumerar = new ArrayList<>();
		for (ImovelAR imovel : imoveis) {
			int indice = imovel.getIndice().asInteger();
			if (indice <= 0 || !usados.add(indice)) {
				renumerar.add(imovel);
			}
		}
		// The new indices are assigned only after the scan, and each proximoIndice sees the
		// previous assignment. With Brasil at 1 and 2 and exterior at 2 and 0, the exterior items
		// become 3 and 4.
		for (ImovelAR imovel : renumerar) {
			imovel.getIndice().setConteudo(proximoIndice());
		}
	}
}
