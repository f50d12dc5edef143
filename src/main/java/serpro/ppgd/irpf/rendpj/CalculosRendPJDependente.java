package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Mantém os totais dos rendimentos de pessoa jurídica dos dependentes: observa a coleção
 * (inclusões e exclusões) e cada rendimento, e a cada mudança refaz todos os totais. O total do 13º
 * salário vai também para a ficha de tributação exclusiva (13º salário dos dependentes), como
 * CalculosRendPJTitular faz com o do titular.
 */
public class CalculosRendPJDependente extends Observador {

	private final ColecaoRendPJDependente colecao;
	private final DeclaracaoIRPF declaracao;

	public CalculosRendPJDependente(ColecaoRendPJDependente colecao, DeclaracaoIRPF declaracao) {
		this.colecao = colecao;
		this.declaracao = declaracao;
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		// valorNovo is the item that was added or removed; the cast assumes that this collection
		// only holds RendPJDependente.
		if (Colecao.OBJETO_INSERIDO.equals(nomePropriedade)) {
			((RendPJDependente) valorNovo).addObservador(this);
			calcular();
		} else if (Colecao.OBJETO_REMOVIDO.equals(nomePropriedade)) {
			((RendPJDependente) valorNovo).removeObservador(this);
			calcular();
		} else if (observado instanceof RendPJDependente) {
			calcular();
		}
	}

	/** Refaz os totais a partir de todos os rendimentos. */
	public void calcular() {
		// Every total is rebuilt from new Valor(), so an empty collection resets all of them.
		Valor rendimentos = new Valor();
		Valor contribuicao = new Valor();
		Valor imposto = new Valor();
		Valor decimoTerceiro = new Valor();
		Valor irrfDecimoTerceiro = new Valor();
		for (RendPJDependente rend : colecao.itens()) {
			rendimentos.append('+', rend.getRendRecebidoPJ());
			contribuicao.append('+', rend.getContribuicaoPrevOficial());
			imposto.append('+', rend.getImpostoRetidoFonte());
			decimoTerceiro.append('+', rend.getDecimoTerceiro());
			irrfDecimoTerceiro.append('+', rend.getIRRFDecimoTerceiro());
		}
		colecao.getTotaisRendRecebidoPJ().setConteudo(rendimentos);
		colecao.getTotaisContribuicaoPrevOficial().setConteudo(contribuicao);
		colecao.getTotaisImpostoRetidoFonte().setConteudo(imposto);
		colecao.getTotaisDecimoTerceiro().setConteudo(decimoTerceiro);
		colecao.getTotaisIRRFDecimoTerceiro().setConteudo(irrfDecimoTerceiro);
		// This keeps the ficha of tributação exclusiva equal to the 13º total of this collection
		// after every change.
		declaracao.getRendTributacaoExclusiva().getDecimoTerceiroDependentes().setConteudo(decimoTerceiro);
	}
}
