/*
 * Maintains two sums over the collection's entries: one of judicial deposits and one of income
 * with suspended exigibility. notifica attaches itself to each inserted entry and detaches from
 * each removed one, recomputing both sums at those times. Later property changes on an entry
 * recompute only the sum that property feeds. Each sum is rebuilt from scratch by iterating every
 * entry, so the order of changes does not affect the result.
 */
package serpro.ppgd.irpf.calculos;

import java.util.Iterator;

import serpro.ppgd.irpf.rendpjexigibilidade.ColecaoRendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.rendpjexigibilidade.RendPJComExigibilidadeTitular;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class CalculosRendPJComExigibilidadeTitular extends Observador {
	private ColecaoRendPJComExigibilidadeTitular colecaoRendPJComExigibilidade = null;

	public CalculosRendPJComExigibilidadeTitular(ColecaoRendPJComExigibilidadeTitular colecao) {
		this.colecaoRendPJComExigibilidade = colecao;
	}

	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		if (nomePropriedade != null) {
			// Unlike the dependents' calculator, this attaches directly to the entry, since each
			// entry carries its own values rather than monthly records. valorNovo must be a
			// RendPJComExigibilidadeTitular, or the cast fails.
			if (nomePropriedade.equals("ObjetoInserido")) {
				RendPJComExigibilidadeTitular rendPJ = (RendPJComExigibilidadeTitular) valorNovo;
				rendPJ.addObservador(this);
				calculaTotaisRendExigSuspensa();
				calculaTotaisDepositoJudicial();
			} else if (nomePropriedade.equals("ObjetoRemovido")) {
				RendPJComExigibilidadeTitular rendPJ = (RendPJComExigibilidadeTitular) valorNovo;
				rendPJ.removeObservador(this);
				calculaTotaisRendExigSuspensa();
				calculaTotaisDepositoJudicial();
			} else if (nomePropriedade.equals("Depósito Judicial")) {
				calculaTotaisDepositoJudicial();
			} else if (nomePropriedade.equals("Rendimentos Tributáveis (Imposto com Exigibilidade Suspensa)") || nomePropriedade.equals("CPF/CNPJ da Fonte Pagadora")) {
				calculaTotaisRendExigSuspensa();
			}
		}
	}

	/**
	 * Adds up getDepositoJudicial over every entry. For example, deposits of 300.00 and 200.00
	 * give 500.00. An empty collection yields a freshly constructed Valor.
	 */
	private void calculaTotaisDepositoJudicial() {
		Valor total = new Valor();
		RendPJComExigibilidadeTitular rendAtual;
		Iterator<RendPJComExigibilidadeTitular> itRend = this.colecaoRendPJComExigibilidade.itens().iterator();
		while (itRend.hasNext()) {
			rendAtual = itRend.next();
			total.append('+', rendAtual.getDepositoJudicial());
		}
		this.colecaoRendPJComExigibilidade.getTotaisDepositoJudicial().setConteudo(total);
	}

	/**
	 * Adds up getRendExigSuspensa over every entry in the same way, and stores the result in
	 * getTotaisRendPJExigSuspensa.
	 */
	private void calculaTotaisRendExigSuspensa() {
		Valor total = new Valor();
		RendPJComExigibilidadeTitular rendAtual;
		Iterator<RendPJComExigibilidadeTitular> itRend = this.colecaoRendPJComExigibilidade.itens().iterator();
		while (itRend.hasNext()) {
			rendAtual = itRend.next();
			total.append('+', rendAtual.getRendExigSuspensa());
		}
		this.colecaoRendPJComExigibilidade.getTotaisRendPJExigSuspensa().setConteudo(total);
	}

}
