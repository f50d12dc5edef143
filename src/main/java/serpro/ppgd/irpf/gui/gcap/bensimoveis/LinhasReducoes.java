package serpro.ppgd.irpf.gui.gcap.bensimoveis;

import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Fonte;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * As linhas da sequência de reduções do ganho de imóvel num formulário do GCAP: percentual e valor
 * das reduções da Lei nº 7.713 e da Lei nº 11.196 (FR1 e FR2) com os Resultados 2 a 4, a redução
 * final (aplicação em outro imóvel, único imóvel ou bem de pequeno valor) e o Resultado 5. Só a
 * redução final do enquadramento fica visível.
 */
public final class LinhasReducoes {

	/**
	 * Both label arrays need 16 entries, in the same order as the Fonte arguments. Indexes 9 to 14
	 * are the final reductions.
	 */
	private static final String[] ROTULOS_APURACAO = { "Percentual de Redução (Lei nº 7.713, de 1988)",
			"Valor de Redução (Lei nº 7.713, de 1988)", "Ganho de Capital - Resultado 2",
			"Percentual de Redução (Lei nº 11.196, de 2005 - FR1)", "Valor de Redução (Lei nº 11.196, de 2005 - FR1)",
			"Ganho de Capital - Resultado 3", "Percentual de Redução (Lei nº 11.196, de 2005 - FR2)",
			"Valor de Redução (Lei nº 11.196, de 2005 - FR2)", "Ganho de Capital - Resultado 4",
			"Percentual de Redução - Aplicação em Outro Imóvel", "Valor de Redução - Aplicação em Outro Imóvel",
			"Percentual de Redução - Único Imóvel", "Valor de Redução - Único Imóvel",
			"Percentual de Redução - Bem de Pequeno Valor", "Valor de Redução - Bem de Pequeno Valor",
			"<html><b>Ganho de Capital - Resultado 5</b></html>" };

	private static final String[] ROTULOS_PARCELA = { "Percentual de redução (lei nº 7.713, de 1988)",
			"Valor de redução lei nº 7.713, de 1988", "Ganho de capital - Resultado 2",
			"Percentual de redução (lei nº 11.196, de 2005 - FR1)", "Valor de redução lei nº 11.196, de 2005 - FR1",
			"Ganho de capital - Resultado 3", "Percentual de redução (lei nº 11.196, de 2005 - FR2)",
			"Valor de redução lei nº 11.196, de 2005 - FR2", "Ganho de capital - Resultado 4",
			"Percentual de redução - Aplicação em outro imóvel", "Valor de redução - Aplicação em outro imóvel",
			"Percentual de redução - Único imóvel", "Valor de redução - Único imóvel",
			"Percentual de redução - Bem de pequeno valor", "Valor de redução - Bem de pequeno valor",
			"Ganho de capital - Resultado 5" };

	/** As linhas da redução final: outro imóvel, único imóvel e pequeno valor (percentual e valor de cada). */
	private final Linha[] finais = new Linha[6];

	/**
	 * Acrescenta as 16 linhas ao formulário, cada uma ligada à sua fonte, na ordem das linhas (do
	 * percentual da Lei nº 7.713 ao Resultado 5). Na tela da parcela os rótulos seguem os das demais
	 * telas de parcela.
	 */
	public LinhasReducoes(PainelFormularioGCAP form, boolean rotulosParcela, Fonte... fontes) {
		String[] rotulos = rotulosParcela ? ROTULOS_PARCELA : ROTULOS_APURACAO;
		// fontes needs at least as many entries as rotulos. Fewer throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < rotulos.length; i++) {
			// Rows 0, 3 and 6 are percentages (i % 3 == 0 below 9), and so are 9, 11 and 13. Every
			// other row, including 15 (Result 5), is in R$.
			boolean percentual = i < 9 ? i % 3 == 0 : i < 15 && i % 2 == 1;
			Linha linha = form.adicionarValorReligavel(rotulos[i], percentual ? "%" : "R$", fontes[i]);
			if (i >= 9 && i < 15) {
				// finais[0] and [1] are the other-property pair, [2] and [3] the single-property
				// pair, and [4] and [5] the small-value pair.
				finais[i - 9] = linha;
			}
		}
	}

	/** Mostra só a redução final do enquadramento (nenhum ou aplicação em outro imóvel: a de outro imóvel). */
	public void exibirEnquadramento(int enquadramento) {
		boolean pequenoValor = enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		boolean unicoImovel = enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL;
		// Any code other than small value or single property, including none, shows the
		// other-property pair.
		finais[0].setVisible(!pequenoValor && !unicoImovel);
		finais[1].setVisible(!pequenoValor && !unicoImovel);
		finais[2].setVisible(unicoImovel);
		finais[3].setVisible(unicoImovel);
		finais[4].setVisible(pequenoValor);
		finais[5].setVisible(pequenoValor);
	}
}
