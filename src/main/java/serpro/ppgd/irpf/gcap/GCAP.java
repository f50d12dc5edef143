package serpro.ppgd.irpf.gcap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import serpro.ppgd.irpf.gcap.alienacao.Alienacao;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.consolidacao.ColecaoConsolidacaoCPF;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.gcap.consolidacao.ConsolidacaoCPF;
import serpro.ppgd.irpf.gcap.especie.ColecaoMoedaAlienada;
import serpro.ppgd.irpf.gcap.especie.ColecaoTotalizacaoMoedasAlienadas;
import serpro.ppgd.irpf.gcap.especie.MoedaAlienada;
import serpro.ppgd.irpf.gcap.especie.TotalizacaoMoedasAlienadas;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Ganhos de capital: as alienações importadas dos demonstrativos de ganhos de capital (um
 * demonstrativo por CPF: o titular ou um dependente) e as consolidações. Cada alienação mantém os
 * seus próprios cálculos; aqui se juntam os demonstrativos por CPF (recalcularConsolidacoes) e os
 * totais que passam à declaração (recalcularGCAPDeclaracaoIRPF): rendimentos isentos, rendimentos
 * sujeitos à tributação exclusiva, imposto devido e imposto pago sobre ganhos de capital.
 * <p>
 * As alienações de moeda estrangeira mantida em espécie formam à parte as moedas alienadas
 * (getEspecie) e, por CPF, a totalização mensal com a sua consolidação
 * (getColecaoTotalizacaoMoedasAlienadas), refeitas em recalcularConsolidacoes a partir das
 * operações; essa consolidação entra na do CPF e nos totais da declaração, e o ganho dela vai às
 * fichas de rendimentos isentos ou de tributação exclusiva (ver associarFichasEspecie).
 */
public class GCAP extends ObjetoNegocio {

	private final ColecaoAlienacaoBemImovel bensImoveis = new ColecaoAlienacaoBemImovel();
	private final ColecaoAlienacaoBemMovel bensMoveis = new ColecaoAlienacaoBemMovel();
	private final ColecaoAlienacaoParticipacaoSocietaria pSocietarias = new ColecaoAlienacaoParticipacaoSocietaria();
	private final ColecaoMoedaAlienada especie = new ColecaoMoedaAlienada();
	private final ColecaoTotalizacaoMoedasAlienadas colecaoTotalizacaoMoedasAlienadas = new ColecaoTotalizacaoMoedasAlienadas();
	private final ColecaoConsolidacaoCPF consolidacoes = new ColecaoConsolidacaoCPF();
	/**
	 * Holds only the coin-in-cash part of the totals. totalDeclaracao already includes it, because
	 * each CPF consolidation adds in its totalization.
	 */
	private final Consolidacao totalDeclaracao = new Consolidacao();
	private final Consolidacao totalEspecie = new Consolidacao();

	/** Os campos das fichas da declaração que recebem o ganho isento e o tributável das moedas em espécie. */
	private transient Valor fichaIsentosEspecie;
	/**
	 * Both fields stay null until associarFichasEspecie is called. Being transient, they are null
	 * again after deserialization.
	 */
	private transient Valor fichaTributacaoExclusivaEspecie;

	public GCAP() {
	}

	public ColecaoAlienacaoBemImovel getBensImoveis() {
		return bensImoveis;
	}

	/** As alienações de bens móveis e direitos. */
	public ColecaoAlienacaoBemMovel getBensMoveis() {
		return bensMoveis;
	}

	/** As alienações de participações societárias. */
	public ColecaoAlienacaoParticipacaoSocietaria getpSocietarias() {
		return pSocietarias;
	}

	/** As moedas estrangeiras em espécie alienadas. */
	public ColecaoMoedaAlienada getEspecie() {
		return especie;
	}

	/** As totalizações mensais (com as consolidações) das alienações de moeda em espécie, uma por CPF. */
	public ColecaoTotalizacaoMoedasAlienadas getColecaoTotalizacaoMoedasAlienadas() {
		return colecaoTotalizacaoMoedasAlienadas;
	}

	/** Os totais das consolidações das moedas em espécie de todos os CPFs. */
	public Consolidacao getTotalEspecie() {
		return totalEspecie;
	}

	/**
	 * Dá os campos das fichas da declaração em que recalcularGCAPDeclaracaoIRPF põe o ganho de capital
	 * das moedas em espécie: o isento (rendimentos isentos e não tributáveis) e o tributado
	 * (rendimentos sujeitos à tributação exclusiva).
	 */
	public void associarFichasEspecie(Valor isentos, Valor tributacaoExclusiva) {
		fichaIsentosEspecie = isentos;
		fichaTributacaoExclusivaEspecie = tributacaoExclusiva;
		// These fields are overwritten on every recalcularGCAPDeclaracaoIRPF, so a value typed
		// into them would be lost.
		isentos.setReadOnly(true);
		tributacaoExclusiva.setReadOnly(true);
	}

	/** As consolidações por CPF (um demonstrativo por CPF). */
	public ColecaoConsolidacaoCPF getConsolidacoes() {
		return consolidacoes;
	}

	/** Os totais de ganhos de capital de todos os demonstrativos, levados à declaração. */
	public Consolidacao getTotalDeclaracao() {
		return totalDeclaracao;
	}

	/**
	 * As coleções de alienações do demonstrativo de ganhos de capital: bens imóveis, bens móveis e
	 * direitos, participações societárias.
	 */
	public List<Colecao<? extends Alienacao>> obterColecoesAlienacoes() {
		List<Colecao<? extends Alienacao>> colecoes = new ArrayList<>();
		colecoes.add(bensImoveis);
		colecoes.add(bensMoveis);
		colecoes.add(pSocietarias);
		return colecoes;
	}

	/** Todas as alienações, na ordem das coleções. */
	public List<Alienacao> obterAlienacoes() {
		List<Alienacao> todas = new ArrayList<>();
		for (Colecao<? extends Alienacao> colecao : obterColecoesAlienacoes()) {
			todas.addAll(colecao.itens());
		}
		return todas;
	}

	/** Os CPFs que têm alienações, na ordem em que aparecem. */
	public Set<String> obterCpfsDemonstrativos() {
		Set<String> cpfs = new LinkedHashSet<>();
		for (Alienacao a : obterAlienacoes()) {
			// The LinkedHashSet keeps the order of first appearance and drops repeats. Alienations
			// come first, then coins, then totalizations.
			cpfs.add(a.getCpf().naoFormatado());
		}
		for (MoedaAlienada m : especie.itens()) {
			cpfs.add(m.getCpf().naoFormatado());
		}
		for (TotalizacaoMoedasAlienadas t : colecaoTotalizacaoMoedasAlienadas.itens()) {
			cpfs.add(t.getCpf().naoFormatado());
		}
		return cpfs;
	}

	/** True quando não há nenhuma alienação (nem de moeda em espécie). */
	@Override
	public boolean isVazio() {
		return obterAlienacoes().isEmpty() && especie.isVazio() && colecaoTotalizacaoMoedasAlienadas.isVazio();
	}

	/**
	 * Remove o demonstrativo a que o item pertence: sendo uma alienação com CPF, todas as alienações
	 * desse CPF (o demonstrativo foi importado inteiro); sem CPF, só o item. Outros itens (de coleções
	 * que não são de alienações) são removidos da coleção do GCAP que os contém. Uma moeda alienada ou
	 * uma totalização de moedas em espécie, com CPF, é tratada como uma alienação.
	 */
	public void removerDemonstrativo(ObjetoNegocio item) {
		// Only these three types carry a CPF. Any other item gets null and falls through to plain
		// removal.
		CPF cpf = item instanceof Alienacao ? ((Alienacao) item).getCpf()
				: item instanceof MoedaAlienada ? ((MoedaAlienada) item).getCpf()
						: item instanceof TotalizacaoMoedasAlienadas ? ((TotalizacaoMoedasAlienadas) item).getCpf() : null;
		// An item with an empty CPF is removed alone. Removing by CPF would also take every other
		// item whose CPF is equally empty.
		if (cpf != null && !cpf.isVazio()) {
			removerDemonstrativoCpf(cpf.naoFormatado());
			return;
		}
		// The item is removed from every child collection that holds it, not just the first one.
		for (Object filho : getFilhos()) {
			if (filho instanceof Colecao && ((Colecao<?>) filho).itens().contains(item)) {
				((Colecao<?>) filho).itens().remove(item);
			}
		}
	}

	/** Remove todas as alienações do CPF, as de moeda em espécie e a totalização delas incluídas. */
	public void removerDemonstrativoCpf(String cpf) {
		for (Colecao<? extends Alienacao> colecao : obterColecoesAlienacoes()) {
			// Loops over a copy so that removing from the live list does not disturb the
			// iteration.
			for (Alienacao a : new ArrayList<Alienacao>(colecao.itens())) {
				if (a.getCpf().naoFormatado().equals(cpf)) {
					colecao.itens().remove(a);
				}
			}
		}
		especie.itens().removeAll(especie.obterPorCpf(cpf));
		TotalizacaoMoedasAlienadas totalizacao;
		// Repeats until nothing is found, because one lookup returns a single totalization and the
		// same CPF may appear more than once.
		while ((totalizacao = colecaoTotalizacaoMoedasAlienadas.obterPorCpf(cpf)) != null) {
			colecaoTotalizacaoMoedasAlienadas.itens().remove(totalizacao);
		}
	}

	/**
	 * Junta ao GCAP as alienações de um demonstrativo importado: o demonstrativo de cada CPF
	 * importado substitui o que houver desse CPF. As alienações passam do GCAP importado para este.
	 */
	public void importarDemonstrativo(GCAP importado) {
		// Clearing each imported CPF first makes the import a replacement, not a duplicate. This
		// also covers CPFs that appear only among the imported coins or totalizations.
		for (String cpf : importado.obterCpfsDemonstrativos()) {
			removerDemonstrativoCpf(cpf);
		}
		// Moving leaves the imported GCAP's collections empty.
		mover(importado.getBensImoveis(), bensImoveis);
		mover(importado.getBensMoveis(), bensMoveis);
		mover(importado.getpSocietarias(), pSocietarias);
		mover(importado.getEspecie(), especie);
		mover(importado.getColecaoTotalizacaoMoedasAlienadas(), colecaoTotalizacaoMoedasAlienadas);
	}

	/** Passa os itens (alienações, moedas, totalizações) de uma coleção para a outra. */
	private static <T extends ObjetoNegocio> void mover(Colecao<T> origem, Colecao<T> destino) {
		for (T a : new ArrayList<T>(origem.itens())) {
			// Each item leaves the source before it joins the destination, so it is never in both.
			origem.itens().remove(a);
			destino.add(a);
		}
	}

	/**
	 * Recalcula cada alienação e refaz a consolidação de cada CPF: a soma das consolidações das suas
	 * alienações e a da totalização das suas moedas em espécie (refeita antes, ver
	 * recalcularTotalizacoesEspecie).
	 */
	public void recalcularConsolidacoes() {
		// Rebuilt from nothing, so a CPF that no longer has operations drops out.
		consolidacoes.clearItens();
		for (Alienacao a : obterAlienacoes()) {
			// Recalculates before summing so the consolidation is current. recalcular does nothing
			// while the alienation's recalculation is inactive.
			a.recalcular();
			consolidacaoDoCpf(a.getCpf().naoFormatado()).somar(a.getConsolidacao());
		}
		// This must come before the loop below, which sums the totalizations it refreshes.
		recalcularTotalizacoesEspecie();
		for (TotalizacaoMoedasAlienadas t : colecaoTotalizacaoMoedasAlienadas.itens()) {
			consolidacaoDoCpf(t.getCpf().naoFormatado()).somar(t.getConsolidacao());
		}
	}

	/** A consolidação do CPF, criada (zerada) se ainda não há. */
	private ConsolidacaoCPF consolidacaoDoCpf(String cpf) {
		ConsolidacaoCPF c = consolidacoes.obterPorCpf(cpf);
		if (c == null) {
			c = new ConsolidacaoCPF();
			c.getCpf().setConteudo(cpf);
			consolidacoes.add(c);
		}
		return c;
	}

	/**
	 * Refaz o controle de estoque de cada moeda em espécie e a totalização de cada CPF que tem
	 * moedas, com as operações do ano-calendário: a totalização de um CPF sem moedas sai; a de um CPF
	 * novo entra; o imposto pago informado em cada mês é mantido.
	 */
	public void recalcularTotalizacoesEspecie() {
		Set<String> cpfs = new LinkedHashSet<>();
		for (MoedaAlienada m : especie.itens()) {
			m.recalcular();
			cpfs.add(m.getCpf().naoFormatado());
		}
		// Loops over a copy because stale totalizations are removed inside the loop.
		for (TotalizacaoMoedasAlienadas t : new ArrayList<>(colecaoTotalizacaoMoedasAlienadas.itens())) {
			if (!cpfs.contains(t.getCpf().naoFormatado())) {
				colecaoTotalizacaoMoedasAlienadas.itens().remove(t);
			}
		}
		for (String cpf : cpfs) {
			TotalizacaoMoedasAlienadas t = colecaoTotalizacaoMoedasAlienadas.obterPorCpf(cpf);
			if (t == null) {
				t = new TotalizacaoMoedasAlienadas();
				t.getCpf().setConteudo(cpf);
				colecaoTotalizacaoMoedasAlienadas.add(t);
			}
			// Only this CPF's coins are totalized, for the base year. An existing totalization is
			// reused, which keeps the tax paid informed in each month.
			t.totalizar(especie.obterPorCpf(cpf), ConstantesGlobais.ANO_BASE);
		}
	}

	/**
	 * Refaz os totais levados à declaração: a soma das consolidações de todos os CPFs; e, à parte, a
	 * das consolidações das moedas em espécie, cujo ganho isento e tributado vai (substituindo o que
	 * havia, nunca somado de novo) aos campos das fichas dados em associarFichasEspecie.
	 */
	public void recalcularGCAPDeclaracaoIRPF() {
		// Zeroed before summing, so calling this twice does not double the totals.
		totalDeclaracao.zerar();
		for (ConsolidacaoCPF c : consolidacoes.itens()) {
			totalDeclaracao.somar(c);
		}
		totalEspecie.zerar();
		for (TotalizacaoMoedasAlienadas t : colecaoTotalizacaoMoedasAlienadas.itens()) {
			totalEspecie.somar(t.getConsolidacao());
		}
		// Without associated fields, only the totals are refreshed.
		if (fichaIsentosEspecie != null) {
			fichaIsentosEspecie.setConteudo(totalEspecie.getRendimentosIsentos());
		}
		if (fichaTributacaoExclusivaEspecie != null) {
			fichaTributacaoExclusivaEspecie.setConteudo(totalEspecie.getRendimentosTributacaoExclusiva());
		}
	}

	/** Numera as operações (alienações) de 1 em diante, na ordem das coleções. */
	public void atualizarCodigosOperacao() {
		// Codes follow obterAlienacoes order: properties, then movables, then shareholdings. Coin
		// operations get no code. Example: two properties and one movable are numbered 1, 2 and 3.
		int codigo = 1;
		for (Alienacao a : obterAlienacoes()) {
			a.atribuirCodigoOperacao(codigo++);
		}
	}
}
