/*
 * Computes the incentive-donation deductions of an income tax declaration and writes the results
 * back into it. Donations are totalled by code and capped against percentages of the tax due,
 * which are read from TabelaAliquotasIRPF. The two-argument calculaDeducaoIncentivo does all the
 * arithmetic into a fresh ItemLimiteDeducaoIncentivo and only reads the declaration. The
 * one-argument version runs it with the complete model's tax and then copies the figures into the
 * Doacoes, ECA and Idoso collections. notifica reruns that publishing path on every observed
 * change, and the totalizar methods supply the sums.
 */
package serpro.ppgd.irpf.calculos;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemLimiteDeducaoIncentivo;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoIdoso;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.doacoes.Doacoes;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Observer that keeps the incentive-deduction fields of one declaration recalculated; it holds no
 * state besides the declaration.
 */
public class CalculosDeducoesIncentivos extends Observador {
	/**
	 * Declaration read for donations and tax and written with the published results on every
	 * notification.
	 */
	private DeclaracaoIRPF declaracaoIRPF;

	public CalculosDeducoesIncentivos(DeclaracaoIRPF dec) {
		declaracaoIRPF = dec;
	}

	/**
	 * All four arguments are ignored: any observed change triggers a full recalculation, and the
	 * returned item is discarded.
	 */
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		calculaDeducaoIncentivo(declaracaoIRPF);
		
	}

	/**
	 * Uses the complete model's tax as the base, then publishes the computed item into the
	 * declaration and also returns it to the caller.
	 */
	public static ItemLimiteDeducaoIncentivo calculaDeducaoIncentivo(DeclaracaoIRPF declaracaoIRPF) {
		
		ItemLimiteDeducaoIncentivo lItemLimiteDeducaoIncentivo = calculaDeducaoIncentivo(declaracaoIRPF, declaracaoIRPF.getModeloCompleta().getImposto());

		// Four decimals keep the sum precise before it is stored in the Doacoes total field.
		Valor auxTotalDeducaoIncentivo = new Valor();
		auxTotalDeducaoIncentivo.setCasasDecimais(4);
		// The published total covers only the capped group and codes 45 and 46; unlike
		// ValorAceitoDeducaoExercicio it leaves out the accepted ECA and Idoso amounts.
		auxTotalDeducaoIncentivo.append('+',lItemLimiteDeducaoIncentivo.getDeducaoEfetivaSemCod39());
		auxTotalDeducaoIncentivo.append('+',lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod45());
		auxTotalDeducaoIncentivo.append('+',lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod46());
		
		declaracaoIRPF.getDoacoes().getTotalDeducaoIncentivo().setConteudo(auxTotalDeducaoIncentivo);
		//Valor exibido do espaço ainda disponivel para doações ao ECA (limpo quando negativo)
		if(lItemLimiteDeducaoIncentivo.getSobraECADeducao().comparacao("<","0,00")) {
			declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().getValorDisponivelDoacaoExibido().clear();
		}else {
			declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().getValorDisponivelDoacaoExibido().setConteudo(lItemLimiteDeducaoIncentivo.getSobraECADeducao());
		}
		// The raw remainder is stored even when negative; only the displayed copy above is
		// cleared.
		declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().getValorDisponivelDoacao().setConteudo(lItemLimiteDeducaoIncentivo.getSobraECADeducao());
		// Net field gets the initial room for ECA (the smaller of unused 6% room and the 3%
		// limit); gross field gets the plain sum of ECA entries.
		declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido().setConteudo(lItemLimiteDeducaoIncentivo.getDisponivelInicialECA());
		declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39());

		//Valor exibido do espaço ainda disponivel para doações ao Idoso (limpo quando negativo)
		if(lItemLimiteDeducaoIncentivo.getSobraIdosoDeducao().comparacao("<","0,00")) {
			declaracaoIRPF.getColecaoEstatutoIdoso().getValorDisponivelDoacaoExibido().clear();
		}else {
			declaracaoIRPF.getColecaoEstatutoIdoso().getValorDisponivelDoacaoExibido().setConteudo(lItemLimiteDeducaoIncentivo.getSobraIdosoDeducao());
		}
		// Same publishing as for ECA: raw remainder, initial room as net and the sum of Idoso
		// entries as gross.
		declaracaoIRPF.getColecaoEstatutoIdoso().getValorDisponivelDoacao().setConteudo(lItemLimiteDeducaoIncentivo.getSobraIdosoDeducao());
		declaracaoIRPF.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoLiquido().setConteudo(lItemLimiteDeducaoIncentivo.getDisponivelInicialIdoso());
		declaracaoIRPF.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoBruto().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesIdoso());
		
		return lItemLimiteDeducaoIncentivo;
	}
		
	
		/**
		 * Builds a new item from donations and the given tax: codes 40 to 44 and 47 share one
		 * capped limit, codes 45 and 46 are each capped by another, and ECA and Idoso entries are
		 * checked against a third limit and the room left over. Later steps read the fields set by
		 * earlier ones, so the order of blocks matters.
		 */
		public static ItemLimiteDeducaoIncentivo calculaDeducaoIncentivo(DeclaracaoIRPF declaracaoIRPF,
				                                                         Valor pImpostoDevido) {

			Valor totalDesporto;
			// Code 43 is totalled once up front because it is used both in the shared sum and to
			// size the extra desporto allowance.
			totalDesporto = totalizarDoacoes(declaracaoIRPF.getDoacoes(),
							                         new String[] { "43" }, false);
			
			
			ItemLimiteDeducaoIncentivo lItemLimiteDeducaoIncentivo;
			lItemLimiteDeducaoIncentivo = new ItemLimiteDeducaoIncentivo();

			// Code 40 is kept in its own field as well as being added to the shared sum below.
			lItemLimiteDeducaoIncentivo.getTotalDeducoesCod40().setConteudo(totalizarDoacoes(declaracaoIRPF.getDoacoes(),
         new String[] { "40" }, false));			
			

			lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().append('+',
					lItemLimiteDeducaoIncentivo.getTotalDeducoesCod40());
			
			/* Código 41, abatendo a parcela não dedutível*/
			lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().append('+',
			                                                              totalizarDoacoes(declaracaoIRPF.getDoacoes(),
							                                                               new String[] { "41" }, true));

			// Codes 42, 43, 44 and 47 are summed at full value paid; only code 41 above has its
			// non-deductible part subtracted.
			lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().append('+',
			                                                              totalizarDoacoes(declaracaoIRPF.getDoacoes(),
							                                                  new String[] { "42" }, false));

			lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().append('+',
					                                                      totalDesporto);
			
			lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().append('+',
					totalizarDoacoes(declaracaoIRPF.getDoacoes(), new String[] { "44" }, false));

			lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().append('+',
					totalizarDoacoes(declaracaoIRPF.getDoacoes(), new String[] { "47" }, false));
			
			Valor percentualIncentivo;
			percentualIncentivo = new Valor();
			// The table holds a percentage, so dividing by 100 gives a factor; a table value of
			// 6,00 would become 0,06.
			percentualIncentivo.setConteudo(
					TabelaAliquotasIRPF.ConstantesAliquotas.deducaoIncentivo.getValor());
			percentualIncentivo.append('/', "100,00");



			Valor limite6porcento;
			limite6porcento = new Valor();
			limite6porcento.setCasasDecimais(4);
			// Limit is tax due times the factor; the uncombined value is saved as the original
			// before any desporto allowance is added.
			limite6porcento.setConteudo(pImpostoDevido);
			limite6porcento.append('*', percentualIncentivo);
			lItemLimiteDeducaoIncentivo.getLimite6porcentoOriginal().setConteudo(limite6porcento);

			Valor percentualDesporto;
			/* Percentual permitido de desconto em desporto*/
			percentualDesporto = new Valor();
			percentualDesporto.setConteudo(
					TabelaAliquotasIRPF.ConstantesAliquotas.deducoesIncDesporto.getValor());
			percentualDesporto.append('/', "100,00");

			// The desporto allowance applies only when some code 43 donation exists; otherwise the
			// shared limit stays at its original value.
			if (totalDesporto.comparacao(">", "0,00")) {

				Valor limiteDesporto;
				limiteDesporto = new Valor();
				limiteDesporto.setCasasDecimais(4);
				limiteDesporto.setConteudo(pImpostoDevido);

				/* Limite do desporto sobre o imposto*/
				limiteDesporto.append('*', percentualDesporto);

				// Allowance is the smaller of the code 43 total and tax times the desporto factor.
				// With tax 10.000,00 and factors 0,06 and 0,01, a code 43 total of 80,00 gives
				// 80,00 and a shared limit of 680,00.
				if (totalDesporto.comparacao("<", limiteDesporto)) {

					limiteDesporto.setConteudo(totalDesporto);

				}

				Valor limiteIncentivoComDesporto;
				/*Valor sobre o limete de 6% adiocionado ao valor do desporto*/
				limiteIncentivoComDesporto = new Valor();
				limiteIncentivoComDesporto.setCasasDecimais(4);
				limiteIncentivoComDesporto.setConteudo(limite6porcento);
				// Final shared limit is the original limit plus the desporto allowance; it is what
				// the shared total is compared against below.
				limiteIncentivoComDesporto.append('+', limiteDesporto);
				lItemLimiteDeducaoIncentivo.getLimite6porcento().setConteudo(limiteIncentivoComDesporto);
			} else {
				lItemLimiteDeducaoIncentivo.getLimite6porcento().setConteudo(limite6porcento);
			}

			// Codes 45 and 46 are totalled into separate fields and are not part of the shared
			// sum.
			lItemLimiteDeducaoIncentivo.getTotalDeducoesCod45().append('+',
					totalizarDoacoes(declaracaoIRPF.getDoacoes(), new String[] { "45" }, false));

			lItemLimiteDeducaoIncentivo.getTotalDeducoesCod46().append('+',
					totalizarDoacoes(declaracaoIRPF.getDoacoes(), new String[] { "46" }, false));

			Valor percentualPrononPronas;
			percentualPrononPronas = new Valor();
			percentualPrononPronas.setConteudo(
					TabelaAliquotasIRPF.ConstantesAliquotas.deducoesIncPronas.getValor());
			percentualPrononPronas.append('/', "100,00");


			Valor limite1porcento;
			limite1porcento = new Valor();
			limite1porcento.setCasasDecimais(4);
			limite1porcento.setConteudo(pImpostoDevido);
			limite1porcento.append('*', percentualPrononPronas);
			// The next block caps the shared sum at this limit. When capped, the year's remainder
			// is zero; otherwise it is limit minus total, e.g. 680,00 − 500,00 leaves 180,00.
			lItemLimiteDeducaoIncentivo.getLimite1porcento().setConteudo(limite1porcento);
			
					
    	//Verifica se o total sem o Cód 39 atinge o limite de 6%
    	if (lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().comparacao(">=", lItemLimiteDeducaoIncentivo.getLimite6porcento())) {
    		//Joga o limite se for superior
    		lItemLimiteDeducaoIncentivo.getDeducaoEfetivaSemCod39().setConteudo(lItemLimiteDeducaoIncentivo.getLimite6porcento());
	    	//Como o limite foi atingido, não há sobra (Nesse ano)
	    	lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario().setConteudo(0L);
    	}else {
    		//Caso contrario deduz o total
    		lItemLimiteDeducaoIncentivo.getDeducaoEfetivaSemCod39().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39());
	    	//Informa quanto ainda pode ser deduzido
	    	lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario().setConteudo(lItemLimiteDeducaoIncentivo.getLimite6porcento().operacao('-', lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39()));

    	}

    	//Verifica se o total do Cód 45 atinge o limite de 1%
    	if (lItemLimiteDeducaoIncentivo.getTotalDeducoesCod45().comparacao(">=", lItemLimiteDeducaoIncentivo.getLimite1porcento())) {
    		//Se for superior joga o valor do limite
    		lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod45().setConteudo(lItemLimiteDeducaoIncentivo.getLimite1porcento());
    	}else {
    		// Below the 1% limit the whole code 45 total counts.
    		lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod45().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesCod45());
    	}
    	//Verifica se o total do Cód 46 atinge o limite de 1%
    	if (lItemLimiteDeducaoIncentivo.getTotalDeducoesCod46().comparacao(">=", lItemLimiteDeducaoIncentivo.getLimite1porcento())) {
    		// Code 46 is compared with the same 1% limit independently, so codes 45 and 46 can
    		// each reach the full limit rather than sharing it.
    		lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod46().setConteudo(lItemLimiteDeducaoIncentivo.getLimite1porcento());
    	}else {
    		lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod46().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesCod46());
    	}
    	
    	//Faz caulculo do ECA
    	lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39().append('+', totalizarDoacoesECA(declaracaoIRPF
    			                                                                              .getColecaoEstatutoCriancaAdolescente()));
    
    	//Faz caulculo do idoso
    	lItemLimiteDeducaoIncentivo.getTotalDeducoesIdoso().append('+',totalizarDoacoesIdoso(declaracaoIRPF.getColecaoEstatutoIdoso()));
    	
    	
    	// ECA and Idoso totals above are plain sums of their entries, with no code or
    	// non-deductible filtering.
    	Valor percentualECA;
		percentualECA = new Valor();
		percentualECA.setConteudo(
				TabelaAliquotasIRPF.ConstantesAliquotas.deducoesIncECA.getValor());
		percentualECA.append('/', "100,00");
		
    	//Calcula o limite para idoso e ECA
    	Valor limite3porcento;
		limite3porcento = new Valor();
		limite3porcento.setConteudo(pImpostoDevido);
		limite3porcento.append('*', percentualECA);
		// One 3% limit serves both ECA and Idoso. Each of the chains that follow accepts the
		// smallest of the year's remainder, its own total and this limit; with remainder 180,00,
		// ECA total 80,00 and limit 300,00 the ECA amount accepted is 80,00.
		lItemLimiteDeducaoIncentivo.getLimite3porcento().setConteudo(limite3porcento);
    	
		//Caso a sobra do ano seja menor ou igual ao total do ECA e ao limite de 3%
		if(lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario().comparacao("<=", lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39()) 
		   && lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario().comparacao("<=", lItemLimiteDeducaoIncentivo.getLimite3porcento()) ) {
			//Aceita a sobra
			lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteECA().setConteudo(lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario());
		}else if(lItemLimiteDeducaoIncentivo.getLimite3porcento().comparacao("<=", lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario())
	    		&& lItemLimiteDeducaoIncentivo.getLimite3porcento().comparacao("<=", lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39()))   {
			//Caso o limite de 3% seja o menor valor, aceita o limite
			lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteECA().setConteudo(lItemLimiteDeducaoIncentivo.getLimite3porcento());
		}else {
			//Caso as regras anteriores não foram satisfeitas aceita o total do ECA
			lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteECA().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39());
		}
    	
		//Caso a sobra do ano seja menor ou igual ao total do Idoso e ao limite de 3%
		if(lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario().comparacao("<=", lItemLimiteDeducaoIncentivo.getTotalDeducoesIdoso()) 
		   && lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario().comparacao("<=", lItemLimiteDeducaoIncentivo.getLimite3porcento()) ) {
			//Aceita a sobra
			lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteIdoso().setConteudo(lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario());
		}else if(lItemLimiteDeducaoIncentivo.getLimite3porcento().comparacao("<=", lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoCalendario())
	    		&& lItemLimiteDeducaoIncentivo.getLimite3porcento().comparacao("<=", lItemLimiteDeducaoIncentivo.getTotalDeducoesIdoso()))   {
			//Caso o limite de 3% seja o menor valor, aceita o limite
			lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteIdoso().setConteudo(lItemLimiteDeducaoIncentivo.getLimite3porcento());
		}else {
			//Caso as regras anteriores não foram satisfeitas aceita o total do Idoso
			lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteIdoso().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesIdoso());
		}
		
		// When the shared sum stayed below its limit, only the ECA amount beyond what was accepted
		// carries to the next year, e.g. 80,00 − 50,00 = 30,00; otherwise the whole ECA total
		// carries. Idoso has no carry-over field here.
		if(lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39().comparacao("<", lItemLimiteDeducaoIncentivo.getLimite6porcento())) {
			//joga para o ano seguinte o valor do ECA que exceder o aceito
			lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoSeguinte().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39().operacao('-',lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteECA()));
		}else {
			lItemLimiteDeducaoIncentivo.getSobraDeducaoAnoSeguinte().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39());
		}
		//Inicia o valor final zerado
		lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicio().setConteudo(0L);
		//Abate nesse ano somente o valor calculado em cada um dos IFs
    	lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicio().append('+', lItemLimiteDeducaoIncentivo.getDeducaoEfetivaSemCod39());
    	// The 1% groups add their capped values to the amount accepted this year.
    	lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicio().append('+', lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod45());
    	lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicio().append('+', lItemLimiteDeducaoIncentivo.getDeducaoEfetivaCod46());
    	// The accepted ECA and Idoso amounts are then added on top, so this year's total can
    	// exceed the shared limit.
    	lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicio().append('+', lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteECA());
    	lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicio().append('+', lItemLimiteDeducaoIncentivo.getValorAceitoDeducaoExercicioSeguinteIdoso());

		//Faz soma do total para deduzir o caucao Sem o COD 39
    	lItemLimiteDeducaoIncentivo.getUsadoGlobalDeducao().setConteudo(lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39());
    	
    	//Soma total com Cód 39
    	lItemLimiteDeducaoIncentivo.getUsadoGlobalDeducao().append('+', lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39());
    	
    	//Soma total com Cód Idoso
    	lItemLimiteDeducaoIncentivo.getUsadoGlobalDeducao().append('+', lItemLimiteDeducaoIncentivo.getTotalDeducoesIdoso());
    	
    	// Global remainder is the shared limit, desporto allowance included, minus the raw shared,
    	// ECA and Idoso totals; it goes negative when donations exceed that limit.
    	lItemLimiteDeducaoIncentivo.getSobraGlobalDeducao().setConteudo(lItemLimiteDeducaoIncentivo.getLimite6porcento());
    	lItemLimiteDeducaoIncentivo.getSobraGlobalDeducao().append('-',lItemLimiteDeducaoIncentivo.getUsadoGlobalDeducao());
    	
    	
    	
    	// Room left under the 3% limit after the ECA entries already made; negative if ECA
    	// donations pass that limit.
    	Valor tresMenosECA;
		tresMenosECA = new Valor();
		tresMenosECA.setConteudo(lItemLimiteDeducaoIncentivo.getLimite3porcento());
		tresMenosECA.append('-', lItemLimiteDeducaoIncentivo.getTotalDeducoesCod39());
		
		// ECA remainder is the smaller of global remainder and 3% room. With global 100,00 and
		// room 220,00 it is 100,00, and it may be negative.
		if (lItemLimiteDeducaoIncentivo.getSobraGlobalDeducao().comparacao("<",tresMenosECA)) {
			//Usa a sobra global quando menor que o 3% menos o usado para ECA
			lItemLimiteDeducaoIncentivo.getSobraECADeducao().setConteudo(lItemLimiteDeducaoIncentivo.getSobraGlobalDeducao());
		}else {
			lItemLimiteDeducaoIncentivo.getSobraECADeducao().setConteudo(tresMenosECA);
		}
		
		// Same minimum for Idoso, using the Idoso total against the same 3% limit.
		Valor tresMenosIdoso;
		tresMenosIdoso = new Valor();
		tresMenosIdoso.setConteudo(lItemLimiteDeducaoIncentivo.getLimite3porcento());
		tresMenosIdoso.append('-', lItemLimiteDeducaoIncentivo.getTotalDeducoesIdoso());
		if (lItemLimiteDeducaoIncentivo.getSobraGlobalDeducao().comparacao("<",tresMenosIdoso)) {
			//Usa a sobra global quando menor que o 3% menos o usado para Idoso
			lItemLimiteDeducaoIncentivo.getSobraIdosoDeducao().setConteudo(lItemLimiteDeducaoIncentivo.getSobraGlobalDeducao());
		}else {
			lItemLimiteDeducaoIncentivo.getSobraIdosoDeducao().setConteudo(tresMenosIdoso);
		}
		
		
		// Initial room is the shared limit minus the shared total, before any ECA or Idoso
		// donation.
		Valor disponivelInicialIncentivo;
		disponivelInicialIncentivo = new Valor();
		disponivelInicialIncentivo.setConteudo(lItemLimiteDeducaoIncentivo.getLimite6porcento());
		disponivelInicialIncentivo.append('-', lItemLimiteDeducaoIncentivo.getTotalDeducoesSemCod39());
		
		// A negative room is cleared instead of being kept, so an exceeded shared limit does not
		// carry a negative value into the comparison below.
		if(disponivelInicialIncentivo.comparacao("<", "0,00")){
			disponivelInicialIncentivo.clear();
		}
		// ECA and Idoso both get the same initial room: the smaller of that value and the 3%
		// limit.
		if(disponivelInicialIncentivo.comparacao("<", lItemLimiteDeducaoIncentivo.getLimite3porcento())) {
			lItemLimiteDeducaoIncentivo.getDisponivelInicialECA().setConteudo(disponivelInicialIncentivo);
			lItemLimiteDeducaoIncentivo.getDisponivelInicialIdoso().setConteudo(disponivelInicialIncentivo);
		}else {
			lItemLimiteDeducaoIncentivo.getDisponivelInicialECA().setConteudo(lItemLimiteDeducaoIncentivo.getLimite3porcento());
			lItemLimiteDeducaoIncentivo.getDisponivelInicialIdoso().setConteudo(lItemLimiteDeducaoIncentivo.getLimite3porcento());
		}
		
		
		// Only the item is changed; publishing into the declaration is left to the one-argument
		// overload.
		return lItemLimiteDeducaoIncentivo;
		
		
	}

	/**
	 * Sums the value paid over Doacao entries whose code matches any string in the array. Entries
	 * paying less than their non-deductible portion are skipped. With the flag set, that portion
	 * is subtracted, so paying 500,00 with 200,00 non-deductible adds 300,00. A code repeated in
	 * the array counts its entries twice.
	 */
	public static Valor totalizarDoacoes(Doacoes doacoes, String codigo[], boolean abateParcelaNaoDedutivel) {

		Valor total;


		total = new Valor();
		// Four decimals match the other intermediate values the result is added to.
		total.setCasasDecimais(4);

		List<Doacao> objColecao = doacoes.itens();
	
		for (int i = 0; i <= objColecao.size() - 1; i++) {
			Doacao obj = objColecao.get(i);

			/*Verifica os tipos de código*/
			for (int j = 0;j<codigo.length;j++) {
			    // Codes are matched by exact text of their string form, so "41" only matches a
			    // code whose toString is exactly that.
			    if (obj.getCodigo().toString().equals(codigo[j])) {
			    /*Só é aceito se o valor pago não for menor que a parcela não dedutível*/	
			        if (obj.getValorPago().comparacao(">=", obj.getParcelaNaoDedutivel())){
			        	//Adiciona o total
				        total.append('+', obj.getValorPago());
				        // The subtraction happens only for entries that passed the check above, so
				        // each one adds at least zero when its values are not negative.
				        if (abateParcelaNaoDedutivel) {
				        	//Abate o valor que não pode ser dedutível
				      	    total.append('-', obj.getParcelaNaoDedutivel());
				        }
			        }
			    }
			}
		}
		return total;
	}
	
	/**
	 * Adds the value of every ECA entry with no filtering; it is used as the ECA total both here
	 * and when published as the gross figure.
	 */
	public static Valor totalizarDoacoesECA(ColecaoEstatutoCriancaAdolescente doacoesECA) {
		Valor total;
		total = new Valor();

		List<EstatutoCriancaAdolescente> objColecao = doacoesECA.itens();
		for (int i = 0; i <= objColecao.size() - 1; i++) {
			EstatutoCriancaAdolescente obj = objColecao.get(i);

	        total.append('+', obj.getValor());

		}
		return total;
	}
	
	/**
	 * Same unfiltered sum over the Idoso entries.
	 */
	public static Valor totalizarDoacoesIdoso(ColecaoEstatutoIdoso doacoesIdoso) {
		Valor total;
		total = new Valor();
		
		List<EstatutoIdoso> objColecao = doacoesIdoso.itens();
		for (int i = 0; i <= objColecao.size() - 1; i++) {
			EstatutoIdoso obj = objColecao.get(i);

	        total.append('+', obj.getValor());

		}
		return total;
	}

	/**
	 * Same as totalizarDoacoes, except that a negative total is cleared before it is returned.
	 */
	public static Valor totalizarDoacoesGlosado(Doacoes doacoes, String codigo[], boolean abateParcelaNaoDedutivel) {
		Valor result;
		
		result = totalizarDoacoes(doacoes, codigo, abateParcelaNaoDedutivel);
		if (result.comparacao("<", "0,00")) {
			result.clear();
			return result;
		} else {
			return result;
		}
	}
	
}
