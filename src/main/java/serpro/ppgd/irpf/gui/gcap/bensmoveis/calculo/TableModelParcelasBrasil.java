/*
 * Supplies the cells of a parcel table for a sale paid in Brazil, read from a
 * ColecaoParcelaAlienacaoBem held as the model's business object. Rows before the last map by
 * index to one parcel each. The last row is the totals row, filled from the collection's summed
 * getters with labelTotal in the date column. The nine cases in getColumnName must stay aligned
 * with the nine cases of getInformacaoAt and with getColumnCount.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.negocio.Informacao;

public class TableModelParcelasBrasil
        extends TableListaSumarioModel {

    private static final long serialVersionUID = 1L;

    /**
     * The collection goes to the parent model, and getInformacaoAt reads it back through
     * getObjetoNegocio and casts it to ColecaoParcelaAlienacaoBem.
     */
    public TableModelParcelasBrasil(ColecaoParcelaAlienacaoBem parcelas) {
        super(parcelas);
    }

    @Override
    public int getColumnCount() {
        // Fixed at nine to match cases 0 to 8 in both getInformacaoAt and getColumnName, so adding
        // a column means changing all three.
        return 9;
    }

    @Override
    public Informacao getInformacaoAt(int row, int col) {

        ColecaoParcelaAlienacaoBem parcelas = (ColecaoParcelaAlienacaoBem) getObjetoNegocio();

        ParcelaAlienacaoBem item = null;
        // The last row is treated as the totals row, so only earlier rows index into the item
        // list, and each of those rows must have a matching parcel.
        boolean ultimaLinha = row == getRowCount() - 1;
        if (!ultimaLinha) {
            // Não é a última linha
            item = parcelas.itens().get(row);
        } else {
            if (parcelas.itens().size() > 0) {
                // Como é a última linha, carrega informação com apenas um
                // parcela pois as outras não serão usadas
                item = parcelas.itens().get(0);
            } else {
                // Porém, pode não ter nehuma parcela, o item fica vazio
                item = new ParcelaAlienacaoBem();
            }
        }

        // On the totals row, every column except 0 and 6 returns the collection's sum for that
        // column instead of the parcel's own field. Column 0 shows labelTotal instead.
        switch (col) {
            case 0: // Data Recebimento
                return ultimaLinha ? labelTotal
                        : item.getDataRecebimento();
            case 1: // Valor Recebido
                return ultimaLinha ? parcelas.getValorRecebidoTotal()
                        : item.getValorRecebido();
            case 2: // Custo Corretagem
                return ultimaLinha ? parcelas.getCustoCorretagemTotal()
                        : item.getCustoCorretagem();
            case 3: // Valor Líquido
                return ultimaLinha ? parcelas.getValorLiquidoAlienacaoTotal()
                        : item.getValorLiquidoAlienacao();
            case 4: // Custo Aquisição
                return ultimaLinha ? parcelas.getCustoAquisicaoProporcionalTotal()
                        : item.getCustoAquisicaoProporcional();
            case 5: // Ganho Capital
                return ultimaLinha ? parcelas.getGanho1ProporcionalTotal()
                        : item.getGanhoCapital1Proporcional();
            case 6: // Aliquota
                // No total is chosen here, so on the totals row this shows the rate of the first
                // parcel, or of a new empty parcel when the list is empty.
                return item.getAliquotaMedia().asValor();
            case 7: // Imposto Devido
                return ultimaLinha ? parcelas.getImpostoDevidoTotal()
                        : item.getImpostoDevido();
            case 8: // Imposto Pago
                return ultimaLinha ? parcelas.getImpostoPagoTotal()
                        : item.getImpostoPago();
            default:
                // Indexes outside 0 to 8 yield no cell value.
                return null;
        }

    }

    @Override
    public String getColumnName(int column) {
        // Headers are HTML so they render centred over several lines, and the trailing breaks add
        // blank lines to the header height.
        switch (column) {
            case 0:
                return "<html><center>Data Parcela<br><br></center></html>";
            case 1:
                return "<html><center>Valor<br>Recebido-(R$)<br><br></center></html>";
            case 2:
                return "<html><center>Custo de<br>Corretagem-(R$)<br><br></center></html>";
            case 3:
                return "<html><center>Valor Líquido-(R$)<br><br></center></html>";
            case 4:
                return "<html><center>Custo de Aquisição<br>Proporcional<br><br></center></html>";
            case 5:
                return "<html><center>Ganho de Capital<br>Proporcional<br><br></center></html>";
            case 6:
                return "<html><center>% Alíquota Média de<br>Imposto Devido<br><br></center></html>";
            case 7:
                return "<html><center>Imposto<br>Devido-(R$)<br><br></center></html>";
            case 8:
                return "<html><center>Imposto Pago-(R$)<br><br></center></html>";
            default:
                return "";
        }
    }


}
