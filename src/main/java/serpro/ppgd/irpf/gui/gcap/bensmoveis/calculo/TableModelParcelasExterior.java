/*
 * Supplies the cells of a parcel table for a sale paid abroad, with the layout chosen by the
 * unformatted value of the origemRendimentos code given at construction. Codes "1" and "2" give
 * eleven columns and code "3" gives eight. getColumnCount, getInformacaoAt and getColumnName each
 * test the same code, so their column sets must change together. As in the Brazil table, rows
 * before the last map by index to parcels and the last row holds the collection's totals, with the
 * blank vazio in columns that have no total.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;

public class TableModelParcelasExterior
        extends TableListaSumarioModel {

    /**
     * Read on every call rather than cached, so a change to this Codigo's value alters the column
     * count, headers and cells returned by the next call to those methods.
     */
    private Codigo origemRendimentos = null;
    private static final long serialVersionUID = 1L;
    /**
     * One shared blank value returned on the totals row for columns whose parcel values are not
     * summed.
     */
    private Alfa vazio = new Alfa();

    /**
     * The code is stored as given, and every method below dereferences it without a null check, so
     * it must not be null.
     */
    public TableModelParcelasExterior(Codigo origemRendimentos, ColecaoParcelaAlienacaoBem parcelas) {
        super(parcelas);
        this.origemRendimentos = origemRendimentos;
    }

    @Override
    public int getColumnCount() {

        // Eleven columns cover codes "1" and "2" and also any other value, whose cells and headers
        // then come back null and empty.
        int colcount = 11;

        // Code "3" has eight cases, 0 to 7, because it drops the acquisition cost, dollar gain and
        // exchange rate columns and shows a single total gain in reais instead.
        if ("3".equals(origemRendimentos.naoFormatado())) {
            colcount = 8;
        }

        return colcount;
    }

    @Override
    public Informacao getInformacaoAt(int row, int col) {

        ColecaoParcelaAlienacaoBem parcelas = (ColecaoParcelaAlienacaoBem) getObjetoNegocio();

        ParcelaAlienacaoBem item = null;
        // Only rows before the last index into the item list. In this class every column of the
        // totals row returns a total, labelTotal or vazio, so the borrowed first parcel or empty
        // parcel is never read on that row.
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

        // Code "1": columns 1 to 3 come from the Dolar getters and column 4 is the rate. Columns 5
        // to 10 are values in reais, with cost and gain read from the OrigemNacional getters.
        if ("1".equals(origemRendimentos.naoFormatado())) {
            // No caso da opção XX$
            switch (col) {
                case 0: // Data Recebimento
                    return ultimaLinha ? labelTotal
                            : item.getDataRecebimento();
                case 1: // Valor Recebido
                    return ultimaLinha ? parcelas.getValorRecebidoDolarTotal()
                            : item.getValorRecebidoDolar();
                case 2: // Custo Corretagem
                    return ultimaLinha ? parcelas.getCustoCorretagemDolarTotal()
                            : item.getCustoCorretagemDolar();
                case 3: // Valor Líquido
                    return ultimaLinha ? parcelas.getValorLiquidoAlienacaoDolarTotal()
                            : item.getValorLiquidoAlienacaoDolar();
                case 4: // Cotação da Moeda Estrangeira
                    // The rate is a per-parcel value, so the totals row shows vazio here and in
                    // column 8.
                    return ultimaLinha ? vazio
                            : item.getCotacaoDolar();
                case 5: // Valor Líquido Recebido-(R$)
                    return ultimaLinha ? parcelas.getValorLiquidoAlienacaoRealTotal()
                            : item.getValorLiquidoAlienacaoReal();
                case 6: // Custo de Aquisição-(R$)
                    return ultimaLinha ? parcelas.getCustoAquisicaoProporcionalOrigemNacionalRealTotal()
                            : item.getCustoAquisicaoProporcionalOrigemNacionalReal();
                case 7: // Ganho de Capital-(R$)
                    return ultimaLinha ? parcelas.getGanhoCapital1ProporcionalRealTotal()
                            : item.getGanhoCapital1ProporcionalOrigemNacionalReal();
                case 8: // % Alíquota Média
                    return ultimaLinha ? vazio
                            : item.getAliquotaMedia().asValor();
                case 9: // Imposto Devido no Brasil
                    // Columns 9 and 10 read ImpostoDevido2 rather than the Brazil table's
                    // getImpostoDevido, while tax paid uses the same getter in both tables.
                    return ultimaLinha ? parcelas.getImpostoDevido2Total()
                            : item.getImpostoDevido2();
                case 10: // Imposto Pago no Brasil
                    return ultimaLinha ? parcelas.getImpostoPagoTotal()
                            : item.getImpostoPago();
                default:
                    return null;
            }
        } else if ("2".equals(origemRendimentos.naoFormatado())) {
            // No caso da opção US$
            switch (col) {
                // Code "2" orders columns differently from code "1": the dollar cost and gain come
                // at 4 and 5, before the rate at column 6, then the gain in reais at 7.
                case 0: // Data Recebimento
                    return ultimaLinha ? labelTotal
                            : item.getDataRecebimento();
                case 1: // Valor Recebido
                    return ultimaLinha ? parcelas.getValorRecebidoDolarTotal()
                            : item.getValorRecebidoDolar();
                case 2: // Custo Corretagem
                    return ultimaLinha ? parcelas.getCustoCorretagemDolarTotal()
                            : item.getCustoCorretagemDolar();
                case 3: // Valor Líquido
                    return ultimaLinha ? parcelas.getValorLiquidoAlienacaoDolarTotal()
                            : item.getValorLiquidoAlienacaoDolar();
                // Cost and gain here read the OrigemME getters, where code "1" reads the
                // OrigemNacional ones.
                case 4: // Custo Aquisição
                    return ultimaLinha ? parcelas.getCustoAquisicaoProporcionalOrigemMEDolarTotal()
                            : item.getCustoAquisicaoProporcionalOrigemMEDolar();
                case 5: // Ganho Capital
                    return ultimaLinha ? parcelas.getGanhoCapital1ProporcionalMEDolarTotal()
                            : item.getGanhoCapital1ProporcionalOrigemMEDolar();
                case 6: // Cotação do Dolar
                    return ultimaLinha ? vazio
                            : item.getCotacaoDolar();
                case 7: // Ganho Capital
                    // The per-row value reads the OrigemME gain in reais. The totals row shares
                    // getGanhoCapital1ProporcionalRealTotal with code "1" column 7 and code "3"
                    // column 4.
                    return ultimaLinha ? parcelas.getGanhoCapital1ProporcionalRealTotal()
                            : item.getGanhoCapital1ProporcionalOrigemMEReal();
                case 8: // Aliquota Média
                    return ultimaLinha ? vazio
                            : item.getAliquotaMedia().asValor();
                case 9: // Imposto Devido
                    return ultimaLinha ? parcelas.getImpostoDevido2Total()
                            : item.getImpostoDevido2();
                case 10: // Imposto Pago
                    return ultimaLinha ? parcelas.getImpostoPagoTotal()
                            : item.getImpostoPago();
                default:
                    return null;
            }
        } else if ("3".equals(origemRendimentos.naoFormatado())) {
            // No caso da opção US$ com ganho de capital total
            switch (col) {
                // Code "3": after the three dollar columns, a single total gain in reais at column
                // 4 replaces cost, rate and split gains. This shifts the average rate, tax due and
                // tax paid to columns 5, 6 and 7.
                case 0: // Data Recebimento
                    return ultimaLinha ? labelTotal
                            : item.getDataRecebimento();
                case 1: // Valor Recebido
                    return ultimaLinha ? parcelas.getValorRecebidoDolarTotal()
                            : item.getValorRecebidoDolar();
                case 2: // Custo Corretagem
                    return ultimaLinha ? parcelas.getCustoCorretagemDolarTotal()
                            : item.getCustoCorretagemDolar();
                case 3: // Valor Líquido
                    return ultimaLinha ? parcelas.getValorLiquidoAlienacaoDolarTotal()
                            : item.getValorLiquidoAlienacaoDolar();
                case 4: // Ganho Capital Total
                    return ultimaLinha ? parcelas.getGanhoCapital1ProporcionalRealTotal()
                            : item.getGanhoCapital1ProporcionalTotalReal();
                case 5: // Aliquota Média
                    return ultimaLinha ? vazio
                            : item.getAliquotaMedia().asValor();
                case 6: // Imposto Devido
                    return ultimaLinha ? parcelas.getImpostoDevido2Total()
                            : item.getImpostoDevido2();
                case 7: // Imposto Pago
                    return ultimaLinha ? parcelas.getImpostoPagoTotal()
                            : item.getImpostoPago();
                default:
                    return null;
            }
        }
        // Reached when the code is none of "1", "2" or "3", so every cell is null.
        return null;
    }

    @Override
    public String getColumnName(int column) {

        // Each branch's header cases must list the same columns, in the same order, as the
        // matching branch of getInformacaoAt.
        if ("1".equals(origemRendimentos.naoFormatado())) {

            switch (column) {
                case 0:
                    return "<html><center>Data<br>Parcela<br><br></center></html>";
                case 1:
                    return "<html><center>Valor<br>Recebido-(XX$)<br><br></center></html>";
                case 2:
                    return "<html><center>Custo de<br>Corretagem-(XX$)<br><br></center></html>";
                case 3:
                    return "<html><center>Valor Líquido<br>Recebido-(XX$)<br><br></center></html>";
                case 4:
                    return "<html><center>Cotação da<br>Moeda Estrangeira<br><br></center></html>";
                case 5:
                    return "<html><center>Valor Líquido<br>Recebido-(R$)<br><br></center></html>";
                case 6:
                    return "<html><center>Custo de<br>Aquisição-(R$)<br><br></center></html>";
                case 7:
                    return "<html><center>Ganho de<br>Capital-(R$)<br><br></center></html>";
                case 8:
                    return "<html><center>% Alíquota<br>Média<br><br></center></html>";
                case 9:
                    return "<html><center>Imposto Devido<br>no Brasil-(R$)<br><br></center></html>";
                case 10:
                    return "<html><center>Imposto Pago<br>no Brasil-(R$)<br><br></center></html>";
                default:
                    return "";

            }
        } else if ("2".equals(origemRendimentos.naoFormatado())) {
            // Em caso da opção US$
            switch (column) {
                case 0:
                    return "<html><center>Data<br>Parcela<br><br></center></html>";
                case 1:
                    return "<html><center>Valor<br>Recebido-(US$)<br><br></center></html>";
                case 2:
                    return "<html><center>Custo de<br>Corretagem-(US$)<br><br></center></html>";
                case 3:
                    return "<html><center>Valor Líquido<br>Recebido-(US$)<br><br></center></html>";
                case 4:
                    return "<html><center>Custo de<br>Aquisição-(US$)<br><br></center></html>";
                case 5:
                    return "<html><center>Ganho de<br>Capital-(US$)<br><br></center></html>";
                case 6:
                    return "<html><center>Cotação<br>do Dólar<br><br></center></html>";
                case 7:
                    return "<html><center>Ganho de<br>Capital-(R$)<br><br></center></html>";
                case 8:
                    return "<html><center>% Alíquota<br>Média<br><br></center></html>";
                case 9:
                    return "<html><center>Imposto Devido<br>no Brasil-(R$)<br><br></center></html>";
                case 10:
                    return "<html><center>Imposto Pago<br>no Brasil-(R$)<br><br></center></html>";
                default:
                    return "";

            }
        } else if ("3".equals(origemRendimentos.naoFormatado())) {
            // Em caso de US$ com ganho de capital total
            switch (column) {
                // Eight headers, matching the eight columns getColumnCount reports for code "3".
                case 0:
                    return "<html><center>Data<br>Parcela<br><br></center></html>";
                case 1:
                    return "<html><center>Valor<br>Recebido-(US$)<br><br></center></html>";
                case 2:
                    return "<html><center>Custo de<br>Corretagem-(US$)<br><br></center></html>";
                case 3:
                    return "<html><center>Valor Líquido<br>Recebido-(US$)<br><br></center></html>";
                case 4:
                    return "<html><center>Ganho de Capital<br>Total-(R$)<br><br></center></html>";
                case 5:
                    return "<html><center>% Alíquota<br>Média<br><br></center></html>";
                case 6:
                    return "<html><center>Imposto Devido<br>no Brasil-(R$)<br><br></center></html>";
                case 7:
                    return "<html><center>Imposto Pago<br>no Brasil-(R$)<br><br></center></html>";
                default:
                    return "";
            }
        }
        // Any other code gives empty headers for all eleven reported columns.
        return "";

    }

}
