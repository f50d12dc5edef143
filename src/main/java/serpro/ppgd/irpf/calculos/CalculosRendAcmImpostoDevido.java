/*
 * Computes the tax due on one accumulated-income entry when its taxation option is "E" and sets it
 * to zero otherwise. It loads the progressive table for the month of receipt, scales each band's
 * monthly limit and deduction by the entry's number of months, and takes received income minus
 * official contribution and alimony as the base. The first band whose scaled limit the base does
 * not exceed decides the result: zero for the lowest band, otherwise base × rate − scaled
 * deduction, rounded to two decimals. Any notification triggers a full recompute, whatever
 * property changed.
 */
package serpro.ppgd.irpf.calculos;

import java.util.Map;

import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class CalculosRendAcmImpostoDevido extends Observador{

	/**
	 * The single entry both read from and written to; the result goes into its own
	 * ImpostoDevidoRRA field.
	 */
	private RendAcmTitular rendAcm = null;

	public CalculosRendAcmImpostoDevido(RendAcmTitular rendAcm) {
		this.rendAcm = rendAcm;
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		// Only exclusive taxation gets a computed tax; every other option code falls to the else
		// branch and stores zero.
		if(rendAcm.getOpcaoTributacao().naoFormatado().equals("E")) {
			Integer mesRecebimento = 1;
			try {
				mesRecebimento = Integer.valueOf(rendAcm.getMesRecebimento().getConteudoAtual(0));
			} catch (Exception e) {
				// mes invalido ou vazio: mantem janeiro
			}
			// The table depends on the receipt month, so a bad month silently uses January's table
			// rather than failing.
			Map<String, String> tabelaProgressiva = TabelaAliquotasIRPF.obterTabelaProgressivaRRA(mesRecebimento);

			String limiteMensalFaixa1 = tabelaProgressiva.get("valorAjusteLimiteMEFaixa1");
			String limiteMensalFaixa2 = tabelaProgressiva.get("valorAjusteLimiteMEFaixa2");
			String limiteMensalFaixa3 = tabelaProgressiva.get("valorAjusteLimiteMEFaixa3");
			String limiteMensalFaixa4 = tabelaProgressiva.get("valorAjusteLimiteMEFaixa4");

			// Number of months the income covers; every limit and deduction below is multiplied by
			// it, so with 12 months a monthly limit L becomes 12 × L.
			Valor numMeses = new Valor(rendAcm.getNumMeses().naoFormatado()); 

			String descontoFaixa1 = tabelaProgressiva.get("valorAjusteLimiteRRAFaixa1");
			String descontoFaixa2 = tabelaProgressiva.get("valorAjusteLimiteRRAFaixa2");
			String descontoFaixa3 = tabelaProgressiva.get("valorAjusteLimiteRRAFaixa3");
			String descontoFaixa4 = tabelaProgressiva.get("valorAjusteLimiteRRAFaixa4");

			Valor valorDescontoFaixa1 = new Valor();
			// Six decimal places keep precision through the multiplication by months before the
			// final rounding to two.
			valorDescontoFaixa1.converteQtdCasasDecimais(6);
			valorDescontoFaixa1.setConteudo(descontoFaixa1);
			valorDescontoFaixa1.append('*', numMeses);

			Valor valorDescontoFaixa2 = new Valor();
			valorDescontoFaixa2.converteQtdCasasDecimais(6);
			valorDescontoFaixa2.setConteudo(descontoFaixa2);
			valorDescontoFaixa2.append('*', numMeses);

			Valor valorDescontoFaixa3 = new Valor();
			valorDescontoFaixa3.converteQtdCasasDecimais(6);
			valorDescontoFaixa3.setConteudo(descontoFaixa3);
			valorDescontoFaixa3.append('*', numMeses);

			Valor valorDescontoFaixa4 = new Valor();
			valorDescontoFaixa4.converteQtdCasasDecimais(6);
			valorDescontoFaixa4.setConteudo(descontoFaixa4);
			valorDescontoFaixa4.append('*', numMeses);

			// Example: received 10.000,00, contribution 1.000,00 and alimony 500,00 give a base of
			// 8.500,00; withheld tax is not subtracted here.
			Valor baseCalculo = new Valor();
			baseCalculo.setConteudo(rendAcm.getRendRecebidos());
			baseCalculo.append('-', rendAcm.getContribuicaoPrevOficial());
			baseCalculo.append('-', rendAcm.getPensaoAlimenticia());

			Valor limite1 = new Valor();
			limite1.converteQtdCasasDecimais(6);
			limite1.setConteudo(limiteMensalFaixa1);
			limite1.append('*', numMeses);

			Valor limite2 = new Valor();
			limite2.converteQtdCasasDecimais(6);
			limite2.setConteudo(limiteMensalFaixa2);
			limite2.append('*', numMeses);

			Valor limite3 = new Valor();
			limite3.converteQtdCasasDecimais(6);
			limite3.setConteudo(limiteMensalFaixa3);
			limite3.append('*', numMeses);

			Valor limite4 = new Valor();
			limite4.converteQtdCasasDecimais(6);
			limite4.setConteudo(limiteMensalFaixa4);
			limite4.append('*', numMeses);

			// Rates are held as percentages and divided by 100, so a value of 15,00 becomes
			// 0,150000 for multiplication.
			Valor percentualFaixa1 = new Valor();
			percentualFaixa1.converteQtdCasasDecimais(6);
			percentualFaixa1.setConteudo(TabelaAliquotasIRPF.ConstantesAliquotas.percentualFaixa1.getValor());
			percentualFaixa1.append('/', "100,00");

			Valor percentualFaixa2 = new Valor();
			percentualFaixa2.converteQtdCasasDecimais(6);
			percentualFaixa2.setConteudo(TabelaAliquotasIRPF.ConstantesAliquotas.percentualFaixa2.getValor());
			percentualFaixa2.append('/', "100,00");

			Valor percentualFaixa3 = new Valor();
			percentualFaixa3.converteQtdCasasDecimais(6);
			percentualFaixa3.setConteudo(TabelaAliquotasIRPF.ConstantesAliquotas.percentualFaixa3.getValor());
			percentualFaixa3.append('/', "100,00");

			Valor percentualFaixa4 = new Valor();
			percentualFaixa4.converteQtdCasasDecimais(6);
			percentualFaixa4.setConteudo(TabelaAliquotasIRPF.ConstantesAliquotas.percentualFaixa4.getValor());
			percentualFaixa4.append('/', "100,00");

			Valor impostoRRA = new Valor();
			impostoRRA.setCasasDecimais(6);
			// Bands are tested in rising order, so a base equal to a limit stays in the lower
			// band; at or below limite1 the tax is zero.
			if(baseCalculo.comparacao("<=", limite1)) {
				impostoRRA.setConteudo("0,00");
			}else if(baseCalculo.comparacao("<=", limite2)) {
				// A base above limite1 and up to limite2 uses the first rate and deduction, so
				// each rate index sits one step below its limit index.
				impostoRRA.setConteudo(baseCalculo);
				impostoRRA.append('*', percentualFaixa1);
				impostoRRA.append('-', valorDescontoFaixa1);
				impostoRRA.converteQtdCasasDecimais(2);
			}else if(baseCalculo.comparacao("<=", limite3)) {
				impostoRRA.setConteudo(baseCalculo);
				impostoRRA.append('*', percentualFaixa2);
				impostoRRA.append('-', valorDescontoFaixa2);
				impostoRRA.converteQtdCasasDecimais(2);
			}else if(baseCalculo.comparacao("<=", limite4)) {
				impostoRRA.setConteudo(baseCalculo);
				impostoRRA.append('*', percentualFaixa3);
				impostoRRA.append('-', valorDescontoFaixa3);
				impostoRRA.converteQtdCasasDecimais(2);
			}else {
				impostoRRA.setConteudo(baseCalculo);
				impostoRRA.append('*', percentualFaixa4);
				impostoRRA.append('-', valorDescontoFaixa4);
				impostoRRA.converteQtdCasasDecimais(2);

			}

		    impostoRRA.converteQtdCasasDecimais(2);
			// Stores the two-decimal result on the entry, where CalculosRendAcmDependentes later
			// sums it into the collection total.
			rendAcm.getImpostoDevidoRRA().setConteudo(impostoRRA);

		}else {
			// Clearing the value means an entry switched away from "E" leaves no stale tax in the
			// totals.
			rendAcm.getImpostoDevidoRRA().setConteudo(0l);
		}
	}
}
