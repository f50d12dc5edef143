/*
 * Exposes a collection of buyers as a two-column table, returning each Adquirente's own CPF/CNPJ
 * and name Informacao objects as cell values.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.adquirente;

import serpro.ppgd.irpf.gcap.adquirente.Adquirente;
import serpro.ppgd.irpf.gcap.adquirente.ColecaoAdquirente;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public class TableModelAdquirentes extends TableListaModel  {
	private static final long serialVersionUID = 1L;
	
	public TableModelAdquirentes(ColecaoAdquirente adquirentes) {
		super(adquirentes);
	}
	
	public int getColumnCount(){
		return 2;
	}
	
	@SuppressWarnings("unchecked")
	public Informacao getInformacaoAt(int row, int col) {
		Colecao adquirente = (Colecao) getObjetoNegocio();
		// row indexes the collection's item list directly, so a row beyond its size throws
		// IndexOutOfBoundsException; any column other than 0 or 1 yields null.
		Adquirente item = (Adquirente) adquirente.itens().get(row);
		
		switch (col) {
		case 0:
			return item.getCpfCnpj();
		case 1:
			return item.getNome();
		}
		return null;
	}
	
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "CPF/CNPJ";
		case 1:
			return "<html><center>Nome</center></html>";			

		}
		return "";
	}
}
