/*
 * Adapts a collection of movable asset sales to five table columns. Column 0 and its header come
 * from the base model, column 1 returns the asset's own specification, and columns 2 to 4 wrap
 * formatted values in a new Alfa.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoBemMovel;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public class TableModelBensMoveis extends TableListaModel{

	private static final long serialVersionUID = 1L;

	public TableModelBensMoveis(ColecaoAlienacaoBemMovel alienacoes) {
		super(alienacoes);
	}

	// cinco colunas: padrão da lista, Descrição, CPF do alienante, Período de permanência e País
	@Override
	public int getColumnCount() {
		return 5;
	}

	// colunas compostas são devolvidas num Alfa montado com a informação formatada
	@Override
	public Informacao getInformacaoAt(int row, int col) {
		Colecao alienacoes = (Colecao) getObjetoNegocio();
		// The row is used directly as the collection index, so callers must pass model indexes
		// rather than sorted view rows.
		AlienacaoBemMovel item = (AlienacaoBemMovel) alienacoes.itens().get(row);
		Alfa a = new Alfa();
		switch (col) {
		case 0:
			return super.getInformacaoAt(row, col);
		case 1:
			return item.getBemMovel().getEspecificacao();
		case 2:
			a.setConteudo(item.getCpf().formatado());
			return a;
		case 3:
			// The period joins the formatted start and end dates with " - ". If they format as A
			// and B, the cell reads "A - B".
			a.setConteudo(item.getDataInicioPermanencia().formatado()+ " - " + item.getDataFimPermanencia().formatado());
			return a;
		case 4:
			a.setConteudo(item.getNomePaisDeclarante().formatado());
			return a;
		}
		
		// Any column outside 0 to 4 gives null.
		return null;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return super.getColumnName(0);
		case 1:
			// The headers are HTML so the text is centered in the header cell.
			return "<html><center>Relação de direitos/bens móveis alienados</center></html>";
		case 2:
			return "<html><center>CPF do alienante</center></html>";
		case 3:
			return "<html><center>Período permanência</center></html>";
		case 4:
			return "<html><center>País</center></html>"; 	
		}
		// Any column outside 0 to 4 gets an empty header.
		return "";
	}
}
