/*
 * Keeps the collection-wide totals for dependents' investment funds up to date. As an observer, it
 * wires a new item into the calculation chain when the item is inserted and then recomputes four
 * sums: tax base, tax due, tax paid and tax withheld at source. After that, each named total
 * change from an item recomputes only the matching sum. Every sum is rebuilt from scratch over the
 * current items and written into the collection's matching field.
 */
package serpro.ppgd.irpf.calculos;

import java.util.Iterator;

import serpro.ppgd.irpf.rendavariavel.ColecaoFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.ItemFundosInvestimentosDependente;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class CalculosFundosInvestimentosDependentes extends Observador{
	
	/**
	 * Supplies both the items that are summed and the total fields that receive the results. It is
	 * set once by the constructor.
	 */
	private ColecaoFundosInvestimentosDependente colecaoFundosInvestimentosDependente = null;
	
	public CalculosFundosInvestimentosDependentes(ColecaoFundosInvestimentosDependente pColecaoFundosInvestimentosDependente){
		colecaoFundosInvestimentosDependente = pColecaoFundosInvestimentosDependente;
	}

	/**
	 * Dispatches on the property name. A null name or an unmatched name is ignored. Insertion and
	 * removal recompute all four sums because either event can change any of them.
	 */
	public void notifica(Object pFonte, String pPropriedade, Object pConteudoAntigo, Object pConteudoNovo) {
		if (pPropriedade != null){
			if (pPropriedade.equals("ObjetoInserido") ){
				// For an insertion, the new item arrives in pConteudoNovo, and the cast relies on
				// the collection sending this item type.
				ItemFundosInvestimentosDependente _item = (ItemFundosInvestimentosDependente) pConteudoNovo; 
				// This registration is what later routes the item's named total notifications back
				// to this observer.
				_item.getFundosInvestimentos().addObservador(this);
				
				// Each month gets its own calculator, also observing the previous month's loss to offset
				CalculosFundosInvestimentos _calFundInvest = null;
				for(int i = 0; i < 12; i++){
					// Indices 0 to 11 are used, so getMeses() must hold at least twelve entries.
					_calFundInvest = new CalculosFundosInvestimentos(_item.getFundosInvestimentos().getMeses()[i], _item.getFundosInvestimentos());
					_item.getFundosInvestimentos().getMeses()[i].getResultLiquidoMes().addObservador(_calFundInvest);
					_item.getFundosInvestimentos().getMeses()[i].getResultNegativoAnterior().addObservador(_calFundInvest);
					_item.getFundosInvestimentos().getMeses()[i].getBaseCalcImposto().addObservador(_calFundInvest);
					_item.getFundosInvestimentos().getMeses()[i].getImpostoRetidoMesesAnteriores().addObservador(_calFundInvest);
					_item.getFundosInvestimentos().getMeses()[i].getImpostoRetidoFonte().addObservador(_calFundInvest);
					_item.getFundosInvestimentos().getMeses()[i].getImpostoDevido().addObservador(_calFundInvest);
					_item.getFundosInvestimentos().getMeses()[i].getImpostoPago().addObservador(_calFundInvest);
					
					// Month 0 has no earlier month to take a loss from. For example, the
					// calculator for index 3 also observes index 2's getPrejuizoCompensar.
					if( i > 0)
						_item.getFundosInvestimentos().getMeses()[i-1].getPrejuizoCompensar().addObservador(_calFundInvest);
				}
				
				_item.getFundosInvestimentos().adicionarCalculosTotaisFundInvest(new CalculosTotaisFundosInvestimentos(_item.getFundosInvestimentos()));
				// The sums are recomputed at once so that the new item's current values count
				// without waiting for a later change.
				calculaTotaisBaseCalculo();
				calculaTotaisImpostoDevido();
				calculaTotaisImpostoPago();
				calculaTotaisImpostoRetidoFonteLei11033();
			}
			else if (pPropriedade.equals("ObjetoRemovido") ){
				// The removed item is also read from pConteudoNovo. Unsubscribing here leaves its
				// month calculators attached to its own fields.
				ItemFundosInvestimentosDependente _item = (ItemFundosInvestimentosDependente) pConteudoNovo;				
				_item.getFundosInvestimentos().removeObservador(this);				
				// The sums cover whatever itens() returns at this moment.
				calculaTotaisBaseCalculo();
				calculaTotaisImpostoDevido();
				calculaTotaisImpostoPago();
				calculaTotaisImpostoRetidoFonteLei11033();
			}
			else if  (pPropriedade.equals("Total Base Cálculo") ){
				calculaTotaisBaseCalculo();
			}
			else if  (pPropriedade.equals("Total Imposto Devido") ){
				calculaTotaisImpostoDevido();
			}
			else if  (pPropriedade.equals("Total Imposto Pago") ){
				calculaTotaisImpostoPago();
			}
			else if  (pPropriedade.equals("Total Imposto Retido Na Fonte") ){
				calculaTotaisImpostoRetidoFonteLei11033();
			}
		}
	}
	
	private void calculaTotaisImpostoDevido(){
		// Appends each item's value to a fresh Valor with '+'. For example, items owing 100 and 50
		// give 150. With no items, the fresh Valor is written as the total.
		Valor _total = new Valor();
		Iterator<ItemFundosInvestimentosDependente> _itFundInvest = colecaoFundosInvestimentosDependente.itens().iterator();
		while(_itFundInvest.hasNext()){
			FundosInvestimentos _fundInvest = _itFundInvest.next().getFundosInvestimentos();
			_total.append('+', _fundInvest.getTotalImpostoDevido());
		}
		colecaoFundosInvestimentosDependente.getTotalImpostoDevido().setConteudo(_total);
	}
	
	private void calculaTotaisImpostoPago(){
		// Uses the same accumulate-then-set pattern, summing each item's total tax paid.
		Valor _total = new Valor();
		Iterator<ItemFundosInvestimentosDependente> _itFundInvest = colecaoFundosInvestimentosDependente.itens().iterator();
		while(_itFundInvest.hasNext()){
			FundosInvestimentos _fundInvest = _itFundInvest.next().getFundosInvestimentos();
			_total.append('+', _fundInvest.getTotalImpostoPago());
		}
		colecaoFundosInvestimentosDependente.getTotalImpostoPago().setConteudo(_total);
	}
	
	private void calculaTotaisBaseCalculo(){
		// Sums each item's total tax base into the collection's base-calculation total.
		Valor _total = new Valor();
		Iterator<ItemFundosInvestimentosDependente> _itFundInvest = colecaoFundosInvestimentosDependente.itens().iterator();
		while(_itFundInvest.hasNext()){
			FundosInvestimentos _fundInvest = _itFundInvest.next().getFundosInvestimentos();
			_total.append('+', _fundInvest.getTotalBaseCalcImposto());
		}
		colecaoFundosInvestimentosDependente.getTotalBaseCalculo().setConteudo(_total);
	}
	
	private void calculaTotaisImpostoRetidoFonteLei11033(){
		// Sums each item's total withheld tax into the collection's matching withheld-tax field.
		Valor _total = new Valor();
		Iterator<ItemFundosInvestimentosDependente> _itFundInvest = colecaoFundosInvestimentosDependente.itens().iterator();
		while(_itFundInvest.hasNext()){
			FundosInvestimentos _fundInvest = _itFundInvest.next().getFundosInvestimentos();
			_total.append('+', _fundInvest.getTotalImpostoRetidoFonteLei11033());
		}
		colecaoFundosInvestimentosDependente.getTotalImpostoRetidoFonteLei11033().setConteudo(_total);
	}

}
