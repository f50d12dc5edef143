/*
 * Exposes a ColecaoAlienacaoParticipacaoSocietaria as a five-column table: item number from the
 * base model, participação name, alienating CPF, permanence period and country. Cell values are
 * read on each call from the collection item at the model row. Columns 2 to 4 are wrapped in a new
 * Alfa holding formatted text.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoAlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public class TableModelPSocietarias extends TableListaModel {

    private static final long serialVersionUID = 1L;

    public TableModelPSocietarias(ColecaoAlienacaoParticipacaoSocietaria alienacoes) {
        super(alienacoes);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Informacao getInformacaoAt(int row, int col) {
        Colecao alienacoes = (Colecao) getObjetoNegocio();

        // The row is a model index into the collection, not a view row. The item is fetched for
        // every column, including column 0.
        AlienacaoParticipacaoSocietaria item = (AlienacaoParticipacaoSocietaria) alienacoes.itens().get(row);
        Alfa alfa = new Alfa();

        switch (col) {
            case 0:
                return super.getInformacaoAt(row, col);
            case 1:
                return item.getParticipacaoSocietaria().getNome();
            case 2:
                alfa.setConteudo(item.getCpf().formatado());
                return alfa;
            case 3:
                // Shows the period as the formatted start date, a spaced dash, and the formatted
                // end date.
                alfa.setConteudo(item.getDataInicioPermanencia().formatado() + " - "
                        + item.getDataFimPermanencia().formatado());
                return alfa;
            case 4:
                alfa.setConteudo(item.getNomePaisDeclarante().formatado());
                return alfa;

            default:
                // Columns past 4 yield null here and an empty header below.
                return null;
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return super.getColumnName(0);
            case 1:
                // HTML markup centers the header text.
                return "<html><center>Relação de participações societárias alienadas</center></html>";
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
