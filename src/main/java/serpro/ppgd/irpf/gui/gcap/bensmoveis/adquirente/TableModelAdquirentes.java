/*
 * Presents a buyer collection as a two-column table. Each row is the collection item at that
 * index: column 0 gives its CPF/CNPJ and column 1 its name, both returned as Informacao objects.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.adquirente;

import serpro.ppgd.irpf.gcap.adquirente.Adquirente;
import serpro.ppgd.irpf.gcap.adquirente.ColecaoAdquirente;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public class TableModelAdquirentes extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelAdquirentes(ColecaoAdquirente adquirentes) {
		super (adquirentes);
	}

	public int getColumnCount() {
		return 2;
	}

	/**
	 * Any column other than 0 or 1 returns null. The row must be a valid index into itens().
	 */
	public Informacao getInformacaoAt(int row, int col) {
		Colecao adquirente = (Colecao) this.getObjetoNegocio();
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
            // The HTML wrapper centres the "Nome" header text. The CPF/CNPJ header is plain text.
            return "<html><center>Nome</center></html>";
        }
        return "";
	}
}
