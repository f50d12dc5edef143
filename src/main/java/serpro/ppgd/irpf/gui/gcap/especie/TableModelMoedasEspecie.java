/*
 * Table model with three columns over the collection of alienated currencies: the base model's
 * index, the currency and the seller's CPF.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import serpro.ppgd.irpf.gcap.especie.MoedaAlienada;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

@SuppressWarnings("serial")
public class TableModelMoedasEspecie extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelMoedasEspecie(ObjetoNegocio pObj) {
        super(pObj);
    }

    public int getColumnCount() {
        return 3;
    }

    public Informacao getInformacaoAt(int row, int col) {
        @SuppressWarnings("unchecked")
        Colecao<MoedaAlienada> moeda = (Colecao<MoedaAlienada>) getObjetoNegocio();
        MoedaAlienada item = moeda.itens().get(row);
        // A new Alfa is built on every call, so the currency and CPF cells show display text set
        // on a fresh object rather than the item's own fields.
        Alfa alfa = new Alfa(); // variável auxiliar
        switch (col) {
        	case 0: // Índice do item
        		return super.getInformacaoAt(row, col);
            case 1: // moeda alienada
            	alfa.setConteudo(item.getMoeda().getConteudoAtual(1));
            	return alfa;
            case 2: // cpf alienante
				// The CPF is shown in its formatted form, not the raw digits.
				alfa.setConteudo(item.getCpf().formatado());
				return alfa;
            default:
        }
        // Any column past 2 gives null, and its header name is empty.
        return null;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0: // Índice do item
                return super.getColumnName(0);
            case 1: // moeda alienada
                return "<html><center>Relação de moedas alienadas</center></html>";
			case 2: // cpf
				return "<html><center>CPF do alienante</center></html>";
            default:
        }
        return "";
    }

}
