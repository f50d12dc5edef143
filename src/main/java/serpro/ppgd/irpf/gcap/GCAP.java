package serpro.ppgd.irpf.gcap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import serpro.ppgd.irpf.gcap.alienacao.Alienacao;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.consolidacao.ColecaoConsolidacaoCPF;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.gcap.consolidacao.ConsolidacaoCPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ganhos de capital: as alienações importadas dos demonstrativos de ganhos de capital (um
 * demonstrativo por CPF: o titular ou um dependente) e as consolidações. Cada alienação mantém os
 * seus próprios cálculos; aqui se juntam os demonstrativos por CPF (recalcularConsolidacoes) e os
 * totais que passam à declaração (recalcularGCAPDeclaracaoIRPF): rendimentos isentos, rendimentos
 * sujeitos à tributação exclusiva, imposto devido e imposto pago sobre ganhos de capital.
 */
public class GCAP extends ObjetoNegocio {

	private final ColecaoAlienacaoBemImovel bensImoveis = new ColecaoAlienacaoBemImovel();
	private final ColecaoConsolidacaoCPF consolidacoes = new ColecaoConsolidacaoCPF();
	private final Consolidacao totalDeclaracao = new Consolidacao();

	public GCAP() {
	}

	public ColecaoAlienacaoBemImovel getBensImoveis() {
		return bensImoveis;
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
	 * As coleções de alienações do demonstrativo de ganhos de capital (bens imóveis; os bens móveis
	 * e as participações societárias entram nesta lista quando o modelo os tiver).
	 */
	public List<Colecao<? extends Alienacao>> obterColecoesAlienacoes() {
		List<Colecao<? extends Alienacao>> colecoes = new ArrayList<>();
		colecoes.add(bensImoveis);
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
			cpfs.add(a.getCpf().naoFormatado());
		}
		return cpfs;
	}

	/** True quando não há nenhuma alienação. */
	@Override
	public boolean isVazio() {
		return obterAlienacoes().isEmpty();
	}

	/**
	 * Remove o demonstrativo a que o item pertence: sendo uma alienação com CPF, todas as alienações
	 * desse CPF (o demonstrativo foi importado inteiro); sem CPF, só o item. Outros itens (de coleções
	 * que não são de alienações) são removidos da coleção do GCAP que os contém.
	 */
	public void removerDemonstrativo(ObjetoNegocio item) {
		if (item instanceof Alienacao && !((Alienacao) item).getCpf().isVazio()) {
			removerDemonstrativoCpf(((Alienacao) item).getCpf().naoFormatado());
			return;
		}
		for (Object filho : getFilhos()) {
			if (filho instanceof Colecao && ((Colecao<?>) filho).itens().contains(item)) {
				((Colecao<?>) filho).itens().remove(item);
			}
		}
	}

	/** Remove todas as alienações do CPF. */
	public void removerDemonstrativoCpf(String cpf) {
		for (Colecao<? extends Alienacao> colecao : obterColecoesAlienacoes()) {
			for (Alienacao a : new ArrayList<Alienacao>(colecao.itens())) {
				if (a.getCpf().naoFormatado().equals(cpf)) {
					colecao.itens().remove(a);
				}
			}
		}
	}

	/**
	 * Junta ao GCAP as alienações de um demonstrativo importado: o demonstrativo de cada CPF
	 * importado substitui o que houver desse CPF. As alienações passam do GCAP importado para este.
	 */
	public void importarDemonstrativo(GCAP importado) {
		for (String cpf : importado.obterCpfsDemonstrativos()) {
			removerDemonstrativoCpf(cpf);
		}
		for (AlienacaoBemImovel a : new ArrayList<AlienacaoBemImovel>(importado.getBensImoveis().itens())) {
			importado.getBensImoveis().itens().remove(a);
			bensImoveis.add(a);
		}
	}

	/**
	 * Recalcula cada alienação e refaz a consolidação de cada CPF: a soma das consolidações das suas
	 * alienações.
	 */
	public void recalcularConsolidacoes() {
		consolidacoes.clearItens();
		for (Alienacao a : obterAlienacoes()) {
			a.recalcular();
			String cpf = a.getCpf().naoFormatado();
			ConsolidacaoCPF c = consolidacoes.obterPorCpf(cpf);
			if (c == null) {
				c = new ConsolidacaoCPF();
				c.getCpf().setConteudo(cpf);
				consolidacoes.add(c);
			}
			c.somar(a.getConsolidacao());
		}
	}

	/** Refaz os totais levados à declaração: a soma das consolidações de todos os CPFs. */
	public void recalcularGCAPDeclaracaoIRPF() {
		totalDeclaracao.zerar();
		for (ConsolidacaoCPF c : consolidacoes.itens()) {
			totalDeclaracao.somar(c);
		}
	}

	/** Numera as operações (alienações) de 1 em diante, na ordem das coleções. */
	public void atualizarCodigosOperacao() {
		int codigo = 1;
		for (Alienacao a : obterAlienacoes()) {
			a.atribuirCodigoOperacao(codigo++);
		}
	}
}
