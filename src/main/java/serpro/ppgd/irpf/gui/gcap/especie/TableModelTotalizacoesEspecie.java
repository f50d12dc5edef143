/*
 * Table model with two columns over a collection of TotalizacaoMoedasAlienadas: the base model's
 * index and each totalization's CPF.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import serpro.ppgd.irpf.gcap.especie.TotalizacaoMoedasAlienadas;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

@SuppressWarnings("serial")
public class TableModelTotalizacoesEspecie extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelTotalizacoesEspecie(ObjetoNegocio pObj) {
        super(pObj);
    }

    public int getColumnCount() {
        return 2;
    }

    public Informacao getInformacaoAt(int row, int col) {
        @SuppressWarnings("unchecked")
        Colecao<TotalizacaoMoedasAlienadas> totalizacoes = ((Colecao<TotalizacaoMoedasAlienadas>) getObjetoNegocio());
        // Row is used as a direct position in the item list before the column is checked, so it
        // must be valid for every column.
        TotalizacaoMoedasAlienadas item = totalizacoes.itens().get(row);

        switch (col) {
            case 0: //Indice do item
                return super.getInformacaoAt(row, col);
            case 1: //CPF do alienante
                // The CPF is returned as the item's own field, not as a new Alfa holding its text.
                return item.getCpf();
            default:
        }
        // Columns past 1 yield null, and their header name is empty.
        return null;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0: //Indice do item
                return super.getColumnName(0);
            case 1: //CPF do alienante
                return "<html><center>CPF do alienante</center></html>";
            default:
        }
        return "";
    }

}
