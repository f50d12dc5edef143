/*
 * Presents a collection of AlienacaoBemImovel as a five-column list table. Each row index is used
 * directly as the position in the collection's items, so callers must convert view rows to model
 * rows first. Column 0 and its header come from the superclass.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoBemImovel;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public class TableModelBensImoveis extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelBensImoveis(ColecaoAlienacaoBemImovel alienacoes) {
		super(alienacoes);
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Informacao getInformacaoAt(int row, int col) {
		Colecao<AlienacaoBemImovel> alienacoes = (Colecao<AlienacaoBemImovel>) getObjetoNegocio();
		AlienacaoBemImovel item = alienacoes.itens().get(row);
		// Columns 2 to 4 return this fresh Alfa holding formatted text, while column 1 returns the
		// specification object itself; columns outside 0 to 4 return null.
		Alfa alfa = new Alfa();
		switch (col) {
		case 0:
			return super.getInformacaoAt(row, col);
		case 1:
			return item.getBemImovel().getEspecificacao();
		case 2:
			alfa.setConteudo(item.getCpf().formatado());
			return alfa;
		case 3:
			// The start and end dates are joined with " - " into one cell.
			alfa.setConteudo(item.getDataInicioPermanencia().formatado() + " - "
					+ item.getDataFimPermanencia().formatado());
			return alfa;
		case 4:
			alfa.setConteudo(item.getNomePaisDeclarante().formatado());
			return alfa;
		default:
			return null;
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return super.getColumnName(0);
		case 1:
			// The HTML wrapper centers each header's text.
			return "<html><center>Relação de bens imóveis alienados</center></html>";
		case 2:
			return "<html><center>CPF do alienante</center></html>";
		case 3:
			return "<html><center>Período permanência</center></html>";
		case 4:
			return "<html><center>País</center></html>";
		default:
			return "";
		}
	}

}
