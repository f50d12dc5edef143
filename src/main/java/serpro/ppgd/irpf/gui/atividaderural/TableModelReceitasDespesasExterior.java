package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.exterior.ColecaoReceitasDespesas;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da lista das receitas e despesas no exterior, uma linha por país: o item, o país, a
 * receita bruta, a despesa de custeio e investimento e o resultado na moeda original e o resultado
 * em dólares. Na linha de totais só o resultado em dólares se soma (as moedas originais diferem de
 * um país para outro).
 */
public class TableModelReceitasDespesasExterior extends TableListaSumarioModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Item", "País",
			"<html><center>Receita bruta total<br>Moeda original</center></html>",
			"<html><center>Despesas de custeio / investimento<br>Total - Moeda original</center></html>",
			"<html><center>Resultado I total<br>Moeda original</center></html>",
			"<html><center>Resultado I total<br>US$</center></html>" };

	public TableModelReceitasDespesasExterior(ColecaoReceitasDespesas colecao) {
		super(colecao);
	}

	@Override
	public int getColumnCount() {
		return COLUNAS.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return coluna >= 0 && coluna < COLUNAS.length ? COLUNAS[coluna] : "";
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		ColecaoReceitasDespesas colecao = (ColecaoReceitasDespesas) getObjetoNegocio();
		if (linha == getRowCount() - 1) {
			if (coluna == 0) {
				return labelTotal;
			}
			return coluna == 5 ? colecao.getTotalResultadoEmDolar() : null;
		}
		ReceitaDespesa rd = colecao.itens().get(linha);
		switch (coluna) {
		case 0:
			return super.getInformacaoAt(linha, 0);
		case 1:
			String nome = rd.getPais().getConteudoAtual(2);
			return new Alfa(nome.isEmpty() ? rd.getPais().naoFormatado() : nome);
		case 2:
			return rd.getReceitaBruta();
		case 3:
			return rd.getDespesaCusteio();
		case 4:
			return rd.getResultadoIMoedaOriginal();
		case 5:
			return rd.getResultadoI_EmDolar();
		default:
			return null;
		}
	}
}
