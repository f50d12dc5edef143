/*
 * Table model that shows a twelve-month grid of investment fund figures, where row i is month i+1
 * of the wrapped FundosInvestimentos and columns 1 to 11 are fields of that month. getInformacaoAt
 * is the single lookup shared by reading and writing, so setValueAt writes edits straight into the
 * business object. isCellEditable combines a fixed set of read-only columns with month limits
 * taken from the open declaration type. Swapping the object through setObjetoNegocio detaches
 * JEditValor observers from the old one and then refreshes the whole table.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.MesFundosInvestimentos;
import serpro.ppgd.irpf.saida.Saida;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class TableModelRendaVariavelFundosInvestimentos extends IRPFTableModelAb {
    private static final long serialVersionUID = 1L;
    
    /**
     * Reassigned by setFundosInvestimentos; every cell lookup and getObjetoNegocio read from this
     * field.
     */
    private FundosInvestimentos fundosInvestimentos;

    public TableModelRendaVariavelFundosInvestimentos(FundosInvestimentos fundosInvestimentos) {
        super(fundosInvestimentos);
        this.fundosInvestimentos = fundosInvestimentos;
    }

    public int getRowCount() {
        // One row per month, January through December.
        return 12;
    }

    public int getColumnCount() {
        // Column 0 for the month label plus eleven value columns, matching cases 1 to 11 of
        // getColumnName and getInformacaoAt.
        return 12;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // The month column comes from getCelulaMes, since getInformacaoAt has no case for
            // column 0.
            return getCelulaMes(rowIndex);
        } else {
            return getInformacaoAt(rowIndex, columnIndex);
        }
    }

    /**
     * HTML headers let Swing break each title over several centred lines through the br tags.
     */
    private static final String LBL_MES = "<html><center>Mês</center></html>";
    private static final String RES_LIQ_MES = "<html><center>Resultado<br>líquido<br>do mês</center></html>";
    private static final String RES_NEG_ATE_MES_ANT = "<html><center>Resultado<br>negativo<br>até o mês<br>anterior</center></html>";
    private static final String BASE_CALCULO_IMPOSTO = "<html><center>Base de<br>cálculo do<br>imposto</center></html>";
    private static final String PREJUIZO_COMPENSAR = "<html><center>Prejuízo a<br>compensar</center></html>";
    private static final String ALIQUOTA_IMPOSTO = "<html><center>Alíquota do<br>imposto</center></html>";
    private static final String IMPOSTO_DEVIDO = "<html><center>Imposto<br>devido</center></html>";
    private static final String IMPOSTO_RETIDO_MESES_ANTERIORES = "<html><center>Saldo do<br>imposto<br>retido<br>nos meses<br>anteriores<br>(Lei<br>11.033/2004)</center></html>";
    private static final String IMPOSTO_RETIDO_FONTE = "<html><center>Imposto<br>retido<br>no mês<br>(Lei<br>11.033/2004)</center></html>";
    private static final String IMPOSTO_RETIDO_COMPENSAR = "<html><center>Imposto a<br>compensar<br>(Lei<br>11.033/2004)</center></html>";
    private static final String IMPOSTO_A_PAGAR = "<html><center>Imposto<br>a pagar</center></html>";
    private static final String IMPOSTO_PAGO = "<html><center>Imposto<br>pago</center></html>";

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return LBL_MES;
        case 1:
            return RES_LIQ_MES;
        case 2:
            return RES_NEG_ATE_MES_ANT;
        case 3:
            return BASE_CALCULO_IMPOSTO;
        case 4:
            return PREJUIZO_COMPENSAR;
        case 5:
            return ALIQUOTA_IMPOSTO;
        case 6:
            return IMPOSTO_DEVIDO;
        case 7:
            return IMPOSTO_RETIDO_MESES_ANTERIORES;
        case 8:
            return IMPOSTO_RETIDO_FONTE;
        case 9:
            return IMPOSTO_RETIDO_COMPENSAR;
        case 10:
            return IMPOSTO_A_PAGAR;
        case 11:
            return IMPOSTO_PAGO;
        default:
            // Any column outside 0 to 11 gets an empty header.
            return "";
        }
    }

    public Informacao getInformacaoAt(int row, int col) {
        MesFundosInvestimentos mes = null;
        // The row index selects the month, so row 3 resolves to getAbr (April); a row outside 0 to
        // 11 returns null before the column is looked at.
        switch (row) {
        case 0:
            mes = fundosInvestimentos.getJan();
            break;
        case 1:
            mes = fundosInvestimentos.getFev();
            break;
        case 2:
            mes = fundosInvestimentos.getMar();
            break;
        case 3:
            mes = fundosInvestimentos.getAbr();
            break;
        case 4:
            mes = fundosInvestimentos.getMai();
            break;
        case 5:
            mes = fundosInvestimentos.getJun();
            break;
        case 6:
            mes = fundosInvestimentos.getJul();
            break;
        case 7:
            mes = fundosInvestimentos.getAgo();
            break;
        case 8:
            mes = fundosInvestimentos.getSet();
            break;
        case 9:
            mes = fundosInvestimentos.getOut();
            break;
        case 10:
            mes = fundosInvestimentos.getNov();
            break;
        case 11:
            mes = fundosInvestimentos.getDez();
            break;
        default:
            return null;
        }
        
        // Column 0, and any column above 11, falls through to the null return.
        switch (col) {
        case 1:
            return mes.getResultLiquidoMes();
        case 2:
            return mes.getResultNegativoAnterior();
        case 3:
            return mes.getBaseCalcImposto();
        case 4:
            return mes.getPrejuizoCompensar();
        case 5:
            return mes.getAliquotaImposto();
        case 6:
            return mes.getImpostoDevido();
        case 7:
            return mes.getImpostoRetidoMesesAnteriores();
        case 8:
            return mes.getImpostoRetidoFonte();
        case 9:
            return mes.getImpostoRetidoCompensar();
        case 10:
            return mes.getImpostoAPagar();
        case 11:
            return mes.getImpostoPago();
        }
            return null;
        }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 1, 8 and 11 pass this test in every row, and column 2 passes only in row 0
        // (January). For column 2 in row 1 the inner test (column != 2 || row != 0) is true, so
        // the cell is blocked.
        if (columnIndex == 0 || columnIndex == 9 || columnIndex == 10 || (columnIndex > 1 && columnIndex < 8 && (columnIndex != 2 ||rowIndex != 0))) { 
            return false; // A coluna de mês e algumas colunas não podem receber edições
        }
        
        boolean editavel = true;
        
        // For an exit declaration, rows after the month of the non-resident date are locked. A May
        // date gives "05", so rows above 4 (June onward) are locked. An empty date counts as "12",
        // which leaves all rows open.
        if (ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isSaida()) {
            Saida saida = IRPFFacade.getInstancia().getSaida();
            String mesCondicaoNaoResidente = ( saida.getDtCondicaoNaoResidente().isVazio() ? "12" : saida.getDtCondicaoNaoResidente().getMes() );
            
            if (rowIndex > Integer.valueOf(mesCondicaoNaoResidente).intValue() - 1) {
                editavel = false;
            }
        }
        else if (ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isEspolio()) {
            // For an estate without the inventory flag set, only months before the limit date's
            // month stay editable. A month of "03" leaves rows 0 and 1 open. An empty month string
            // locks everything, while an empty date leaves editavel true.
            if (!IRPFFacade.getInstancia().getDeclaracao().getEspolio().isBensInventariarMarcado()) {
                Espolio espolio = IRPFFacade.getInstancia().getEspolio();
                Data dtLimite = espolio.obterDataLimiteParaCalculos();
                if (!dtLimite.isVazio()) {
                    String mesDecisaoJudicial = dtLimite.getMes();                                        
                    editavel = !mesDecisaoJudicial.isEmpty() && rowIndex < Integer.valueOf(mesDecisaoJudicial).intValue();
                }
            }
        }
        
        // A transmitted declaration makes every cell read-only, whatever the checks above decided.
        return editavel && !ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isTransmitida();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Expects a String value and a column from 1 to 11, because column 0 has no Informacao to
        // write into.
        Informacao val = getInformacaoAt(rowIndex, columnIndex);
        val.setConteudo((String) aValue);
    }

    private void setFundosInvestimentos(FundosInvestimentos investimentos) {
        if (fundosInvestimentos != null) {
            // Removes the JEditValor observers from the outgoing object before the replacement is
            // installed.
            fundosInvestimentos.removeObservadores(new Class[] { JEditValor.class });
        }

        fundosInvestimentos = investimentos;
        // Tells listeners that every cell changed, so the table re-reads all values from the new
        // object.
        this.fireTableDataChanged();
    }

    @Override
    public ObjetoNegocio getObjetoNegocio() {
        return fundosInvestimentos;
    }

    public void setObjetoNegocio(ObjetoNegocio pObj) {
        // pObj must be a FundosInvestimentos or null, otherwise the cast throws.
        setFundosInvestimentos((FundosInvestimentos) pObj);
    }
}
