/*
 * Table model that shows the Dependentes collection in five columns. Column 0 uses the inherited
 * TableListaModel cell and header. Columns 1 to 4 show each Dependente's code, name, birth date
 * and CPF as Informacao fields.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Informacao;

@SuppressWarnings("rawtypes")
public class TableModelDependentesPF extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelDependentesPF(Dependentes pObj) {
		super(pObj);
	}

	public int getColumnCount() {
		return 5;
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		Dependente item = null;
		Dependentes dependentes = (Dependentes) getObjetoNegocio();

		// The row's item is fetched before the column switch, so even column 0 needs a valid row
		// index.
		item = dependentes.itens().get(row);
		switch (col) {
		case 0: {
			return super.getInformacaoAt(row, col);
		}
		case 1: {
			return item.getCodigo();
		}
		case 2: {
			return item.getNome();
		}
		case 3: {
			return item.getDataNascimento();
		}
		case 4: {
			return item.getCpfDependente();
		}
		default: {
			return null;
		}
		}

	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0: {
			return super.getColumnName(column);
		}
		case 1: {
			return "<html><center>Cód.</center></html>";
		}
		case 2: {
			return "<html><center>Nome</center></html>";
		}
		case 3: {
			return "<html><center>Data de Nascimento</center></html>";
		}
		case 4: {
			return "<html><center>CPF</center></html>";
		}
		}
		// Columns outside 0 to 4 get an empty header, matching the null cell returned for them.
		return "";
	}

}
