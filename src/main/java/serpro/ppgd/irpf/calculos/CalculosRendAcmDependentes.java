/*
 * Keeps the summary totals of a collection of dependents' accumulated-income entries in step with
 * those entries. Registered as an observer, it subscribes itself to each entry added to the
 * collection, unsubscribes from each removed one, and on every notification reruns only the
 * summations the changed property can affect. Each summation walks all entries, adds one field
 * into an overall total and, by the entry's taxation option code "A" or "E", into a matching
 * subtotal, then writes the results into the collection's total fields. The received-income pass
 * also writes a net exclusive-taxation amount into the declaration.
 */
package serpro.ppgd.irpf.calculos;

import java.util.Iterator;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;


public class CalculosRendAcmDependentes extends Observador {

	/**
	 * Source of the entries for every summation; the totals written back also live on this
	 * collection.
	 */
	private ColecaoRendAcmDependente colecaoRendAcm = null;
	/**
	 * Used only to write the net exclusive-taxation amount for dependents computed in
	 * calculaTotaisRendRecebidos.
	 */
	private DeclaracaoIRPF declaracaoIRPF;

	/**
	 * Only stores references; subscription to individual entries happens later, in notifica, as
	 * entries are inserted.
	 */
	public CalculosRendAcmDependentes(ColecaoRendAcmDependente colecao, DeclaracaoIRPF dec) {
		colecaoRendAcm = colecao;
		declaracaoIRPF = dec;
	}

	/**
	 * A null property name and any name not matched below cause no recomputation.
	 */
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		if(nomePropriedade != null) {
			if(nomePropriedade.equals("ObjetoInserido")) {
				// valorNovo carries the inserted entry; subscribing here makes later edits to its
				// fields reach this method as property notifications.
				RendAcmDependente rendAcm = (RendAcmDependente) valorNovo;
				rendAcm.addObservador(this);
				calculaTotaisRendRecebidos();
				calculaTotaisContribPrev();
				calculaTotaisPensaoAlimenticia();
				calculaTotaisImpostoRetido();
				calculaTotaisImpostoDevidoRRA();
				calculaTotaisJuros();
			} else if(nomePropriedade.equals("ObjetoRemovido")) {
				// The removed entry is also read from valorNovo; unsubscribing stops it from
				// triggering recomputation after it has left the collection.
				RendAcmDependente rendAcm = (RendAcmDependente) valorNovo;
				rendAcm.removeObservador(this);
				calculaTotaisRendRecebidos();
				calculaTotaisContribPrev();
				calculaTotaisPensaoAlimenticia();
				calculaTotaisImpostoRetido();
				calculaTotaisImpostoDevidoRRA();
				calculaTotaisJuros();
			} else if(nomePropriedade.equals("Op\u00e7\u00e3o pela Forma de Tributa\u00e7\u00e3o")) 	{
				calculaTotaisRendRecebidos();
				calculaTotaisContribPrev();
				calculaTotaisPensaoAlimenticia();
				calculaTotaisImpostoRetido();
				calculaTotaisImpostoDevidoRRA();
			} else if(nomePropriedade.equals("Contribui\u00e7\u00e3o Previdenci\u00e1ria Oficial"))	{
				calculaTotaisContribPrev();
				calculaTotaisRendRecebidos();
			} else if(nomePropriedade.equals("Pens\u00e3o Aliment\u00edcia")) {
				calculaTotaisPensaoAlimenticia();
				calculaTotaisRendRecebidos();
			} else if(nomePropriedade.equals("Imposto Retido na Fonte")) {
				calculaTotaisImpostoRetido();
				calculaTotaisRendRecebidos();
			} else if(nomePropriedade.equals("Rendimentos Tributáveis")) {
				calculaTotaisRendRecebidos();
			} else if(nomePropriedade.equals("Rendimentos recebidos tributáveis")) {
				calculaTotaisRendRecebidos();
			} else if(nomePropriedade.equals("Imposto Devido RRA")) {
				calculaTotaisImpostoDevidoRRA();
			} else if(nomePropriedade.equals("Valor recebido referente a juros")) {
				calculaTotaisJuros();
			}
		}
	}

	/**
	 * Every item is cast to RendAcmDependente, so an item of another subtype would raise
	 * ClassCastException here and in the other passes that cast.
	 */
	private void calculaTotaisImpostoRetido( ) {
		Valor total = new Valor();
		Valor totalAjuste = new Valor();
		Valor totalExclusiva = new Valor();
		Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
		while(itRend.hasNext()){
			RendAcmDependente rendAtual = (RendAcmDependente) itRend.next();
			// An entry whose option is neither "A" nor "E" still counts in the overall total but
			// in neither subtotal.
			if("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				totalAjuste.append('+', rendAtual.getImpostoRetidoFonte());
			} else if("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				totalExclusiva.append('+', rendAtual.getImpostoRetidoFonte());
			}
			total.append('+',rendAtual.getImpostoRetidoFonte());
		}
		colecaoRendAcm.getTotaisImpostoRetidoFonte().setConteudo(total);
		colecaoRendAcm.getTotaisImpostoRetidoFonteAjuste().setConteudo(totalAjuste);
		colecaoRendAcm.getTotaisImpostoRetidoFonteExclusiva().setConteudo(totalExclusiva);
	}

	private void calculaTotaisPensaoAlimenticia( ) {
		Valor total = new Valor();
		Valor totalAjuste = new Valor();
		Valor totalExclusiva = new Valor();		
		Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
		while(itRend.hasNext()){
			RendAcmDependente rendAtual = (RendAcmDependente) itRend.next();
			if("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				 totalAjuste.append('+', rendAtual.getPensaoAlimenticia());
			 } else if("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				 totalExclusiva.append('+', rendAtual.getPensaoAlimenticia());
			 }
			total.append('+', rendAtual.getPensaoAlimenticia());	
		}
		colecaoRendAcm.getTotaisPensaoAlimenticiaAjuste().setConteudo(totalAjuste);
		colecaoRendAcm.getTotaisPensaoAlimenticiaExclusiva().setConteudo(totalExclusiva);
		colecaoRendAcm.getTotaisPensaoAlimenticia().setConteudo(total);
	}

	private void calculaTotaisContribPrev( ) {
		Valor total = new Valor();
		Valor totalAjuste = new Valor();
		Valor totalExclusiva = new Valor();		
		Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
		while(itRend.hasNext()){
			RendAcmDependente rendAtual = (RendAcmDependente) itRend.next();
			if("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				 totalAjuste.append('+', rendAtual.getContribuicaoPrevOficial());
			 } else if("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				 totalExclusiva.append('+', rendAtual.getContribuicaoPrevOficial());					 
			 }
			total.append('+', rendAtual.getContribuicaoPrevOficial());
		}
		colecaoRendAcm.getTotaisContribuicaoPrevOficial().setConteudo(total);
		colecaoRendAcm.getTotaisContribuicaoPrevOficialAjuste().setConteudo(totalAjuste);
		colecaoRendAcm.getTotaisContribuicaoPrevOficialExclusiva().setConteudo(totalExclusiva);	
	}

	/**
	 * Unlike the other passes, this one reads items through the RendAcmTitular type without
	 * casting.
	 */
	private void calculaTotaisRendRecebidos( ) {
		Valor total = new Valor();
		Valor totalAjuste = new Valor();
		Valor totalExclusiva = new Valor();
		Valor totalDependentes = new Valor();

		Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();

		while(itRend.hasNext()){
			RendAcmTitular rendAtual = itRend.next();
			if("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				 totalAjuste.append('+', rendAtual.getRendRecebidos());
			 } else if("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
				 totalExclusiva.append('+', rendAtual.getRendRecebidos());
				 // Net for one "E" entry: received 1.000,00 minus contribution 200,00, alimony
				 // 300,00 and withheld tax 600,00 gives -100,00.
				 Valor totalRraDependentesAux = new Valor();
				 totalRraDependentesAux.append('+', rendAtual.getRendRecebidos());
				 totalRraDependentesAux.append('-', rendAtual.getContribuicaoPrevOficial());
				 totalRraDependentesAux.append('-', rendAtual.getPensaoAlimenticia());
				 totalRraDependentesAux.append('-', rendAtual.getImpostoRetidoFonte());
				 // Only a strictly positive net is added, so the -100,00 example contributes
				 // nothing, and a sum of negatives never lowers the total.
				 if(totalRraDependentesAux.comparacao(">", "0,00")){
					 totalDependentes.append('+', totalRraDependentesAux);
				 }
			}
			 total.append('+', rendAtual.getRendRecebidos());
		}
		colecaoRendAcm.getTotaisRendRecebidos().setConteudo(total);
		colecaoRendAcm.getTotaisRendRecebidosAjuste().setConteudo(totalAjuste);
		colecaoRendAcm.getTotaisRendRecebidosExclusiva().setConteudo(totalExclusiva);
		// Written on every run, so with no "E" entries, or only non-positive nets, the declaration
		// field is reset to a zero Valor.
		declaracaoIRPF.getRendTributacaoExclusiva().getRraDependentes().setConteudo(totalDependentes);
	}

	/**
	 * Summed over all entries regardless of option; each entry's value is set by
	 * CalculosRendAcmImpostoDevido, which stores zero for non-"E" entries.
	 */
	private void calculaTotaisImpostoDevidoRRA() {
		Valor total = new Valor();

		Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();

		while(itRend.hasNext()) {
			RendAcmDependente rendAtual = (RendAcmDependente) itRend.next();
			total.append('+', rendAtual.getImpostoDevidoRRA());
		}

		colecaoRendAcm.getTotaisImpostoDevidoRRA().setConteudo(total);
	}

	/**
	 * The interest total has no "A"/"E" split, which is why option changes do not rerun it.
	 */
	private void calculaTotaisJuros() {
		Valor total = new Valor();

		Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();

		while(itRend.hasNext()) {
			RendAcmDependente rendAtual = (RendAcmDependente) itRend.next();
			total.append('+', rendAtual.getValorJuros());
		}

		colecaoRendAcm.getTotaisJuros().setConteudo(total);
	}
}
