/*
 * Monthly totals table for cash currency sales with a fixed twelve rows, where row n is the month
 * returned by getMes(n), and eight amount columns. Empty amounts are replaced by one of two shared
 * placeholders: a blank for the sales and gain columns, and a dash for taxable gain, tax due and
 * tax paid. Cells are never editable through the table, and setValueAt handles only the tax-paid
 * column.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import serpro.ppgd.irpf.gcap.especie.MoedasAlienadasMensal;
import serpro.ppgd.irpf.gcap.especie.TotalizacaoMoedasAlienadas;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

@SuppressWarnings("serial")
public class TableModelTotalizacaoMoedasEspecie extends TableListaModel {

	private static final long serialVersionUID = 1L;

	/**
	 * A dash followed by spaces; once trimmed it equals the "-" that setValueAt skips.
	 */
	public static String CONST_TXT_TRACO = "-      ";

	/**
	 * Both placeholders are single instances shared by every empty cell, so changing one changes
	 * what all such cells show.
	 */
	private Alfa vazio = new Alfa();
	private Alfa traco = new Alfa();

	public TableModelTotalizacaoMoedasEspecie(ObjetoNegocio pObj) {
        super(pObj);
        traco.setConteudo(CONST_TXT_TRACO);
    }

    public int getColumnCount() {
        return 8;
    }

    public int getRowCount() {
    	// The row count is 12 whatever the object holds.
    	return 12;
    }

    public Informacao getInformacaoAt(int row, int col) {
        MoedasAlienadasMensal moedasAlienadasMensal = ((TotalizacaoMoedasAlienadas) getObjetoNegocio()).getMes(row);
        switch (col) {
        case 0: //Mês
        	return moedasAlienadasMensal.getMes();
        case 1: //Alienações em dólar (US$)
        	return moedasAlienadasMensal.getAlienacoesDolar().isVazio() ? vazio : moedasAlienadasMensal.getAlienacoesDolar();
        case 2: // Alienações consolidadas em dólar (US$)
        	return moedasAlienadasMensal.getAlienacoesConsolidadasDolar().isVazio() ? vazio : moedasAlienadasMensal.getAlienacoesConsolidadasDolar();
        case 3: // Ganhos de capital (R$)
        	return moedasAlienadasMensal.getGanhosCapital().isVazio() ? vazio : moedasAlienadasMensal.getGanhosCapital();
        case 4: //Ganhos de capital tributável (R$)
        	return moedasAlienadasMensal.getGanhosCapitalTributavel().isVazio() ? traco : moedasAlienadasMensal.getGanhosCapitalTributavel();
        case 5: //Alíquota média (%)
        	// The rate is returned as is, with no placeholder when it is empty.
        	return moedasAlienadasMensal.getAliquotaMedia();
        case 6: //Imposto devido (R$)
        	return moedasAlienadasMensal.getImpostoDevido().isVazio() ? traco : moedasAlienadasMensal.getImpostoDevido();
        case 7: //Imposto pago (R$)
        	return moedasAlienadasMensal.getImpostoPago().isVazio() ? traco : moedasAlienadasMensal.getImpostoPago();
        }
        return null;
    }

    public String getColumnName(int column) {
        switch (column) {
        case 0: //Mês
            return "<html><center>Mês</center></html>";
        case 1: //Alienações em dólar (US$)
            return "<html><center>Alienações em dólar (US$)</center></html>";
        case 2: //Alienações consolidadas em dólar (US$)
			return "<html><center>Alienações consolidadas em dólar (US$)</center></html>";
        case 3: //Ganhos de capital (R$)
        	return "<html><center>Ganhos de capital (R$)</center></html>";
        case 4: //Ganhos de capital tributável (R$)
        	return "<html><center>Ganhos de capital tributável (R$)</center></html>";
        case 5: //Alíquota média (%)
			return "<html><center>Alíquota média (%)</center></html>";
        case 6: //Imposto devido (R$)
        	return "<html><center>Imposto devido (R$)</center></html>";
        case 7: //Imposto pago (R$)
        	return "<html><center>Imposto pago (R$)</center></html>";
        }
        return "";
    }

    public ObjetoNegocio getObjetoNegocio(int rowIndex) {
        return ((TotalizacaoMoedasAlienadas) getObjetoNegocio()).getMes(rowIndex);
    }

    /**
     * Returning false for every cell means a JTable never opens an editor, so setValueAt is
     * reached only through direct calls.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		if (columnIndex == 7) { // Imposto pago (R$)
			// The value is cast to String and trimmed, so blank or whitespace-only input becomes
			// "0,00"; for example "  " is stored as 0,00.
			String conteudoAtualCelula = (String) aValue;
			conteudoAtualCelula = conteudoAtualCelula.trim();
			if (conteudoAtualCelula.isEmpty()) {
				conteudoAtualCelula = "0,00";
			}
			MoedasAlienadasMensal mes = ((TotalizacaoMoedasAlienadas) getObjetoNegocio()).getMes(rowIndex);
			// A lone dash is skipped, so writing back the displayed placeholder leaves the stored
			// tax unchanged.
			if (!"-".equals(conteudoAtualCelula)) {
				mes.getImpostoPago().setConteudo(conteudoAtualCelula);
				// The cell object is read again after the update: when the tax is empty it is the
				// shared dash placeholder; otherwise it is the month's tax-paid object itself,
				// which then gets its own formatted text.
				Informacao val = getInformacaoAt(rowIndex, columnIndex);
				if (mes.getImpostoPago().isVazio()) {
					val.setConteudo(traco);
				} else {
					val.setConteudo(mes.getImpostoPago().formatado());
				}
			}
		}
	}
}
