package serpro.ppgd.irpf.tabelas;

import java.util.HashMap;
import java.util.Map;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.negocio.Valor;

/**
 * A tabela de alíquotas e limites do exercício (tabelas/aliquotas.properties): faixas da tabela
 * progressiva anual e mensal, limites de deduções e de quotas.
 */
public final class TabelaAliquotasIRPF {

	private TabelaAliquotasIRPF() {
	}

	/** Os valores da tabela, pelo nome que têm no arquivo. */
	public enum ConstantesAliquotas {
		percentualFaixa1, percentualFaixa2, percentualFaixa3, percentualFaixa4, limiteFaixa1, limiteFaixa2,
		limiteFaixa3, limiteFaixa4, deducaoFaixa1, deducaoFaixa2, deducaoFaixa3, deducaoFaixa4, descontoSimplificado,
		deducaoDependente, limiteDespesasInstrucao, valorMinIAP, qtdMaxQuota, deducaoIncentivo, deducoesIncDesporto,
		deducoesIncPronas, deducoesIncECA;

		/** O valor, com as casas decimais escritas na tabela ("8" não tem casas; "7,5" tem uma). */
		public Valor getValor() {
			String texto = TabelasBasicas.ALIQUOTAS.getPropriedades().getProperty(name(), "0");
			int virgula = texto.indexOf(',');
			Valor v = new Valor();
			// The number of decimal places is the count of digits after the comma: "7,5" gives 1,
			// "8" gives 0, "1.903,98" gives 2. A missing key reads as "0" with no decimals. The
			// places are set before the content.
			v.converteQtdCasasDecimais(virgula < 0 ? 0 : texto.length() - virgula - 1);
			v.setConteudo(texto);
			return v;
		}
	}

	/**
	 * A tabela progressiva mensal dos rendimentos recebidos acumuladamente, do mês de recebimento:
	 * limites das faixas (valorAjusteLimiteMEFaixaN) e parcelas a deduzir (valorAjusteLimiteRRAFaixaN).
	 * Os meses de uma tabela mensal nova trazem chaves próprias ("rra.mes.<m>.<chave>"); os outros usam
	 * as do ano ("rra.<chave>").
	 */
	public static Map<String, String> obterTabelaProgressivaRRA(int mesRecebimento) {
		Map<String, String> tabela = new HashMap<>();
		java.util.Properties p = TabelasBasicas.ALIQUOTAS.getPropriedades();
		for (int faixa = 1; faixa <= 4; faixa++) {
			for (String chave : new String[] { "valorAjusteLimiteMEFaixa" + faixa, "valorAjusteLimiteRRAFaixa" + faixa }) {
				// Each of the eight values is looked up separately. A month may therefore override
				// only some of them, and the rest fall back to "rra.<chave>" and then to "0,00".
				// For month 5 the first key tried is "rra.mes.5.valorAjusteLimiteMEFaixa1".
				String doMes = p.getProperty("rra.mes." + mesRecebimento + "." + chave);
				tabela.put(chave, doMes != null ? doMes : p.getProperty("rra." + chave, "0,00"));
			}
		}
		return tabela;
	}
}
