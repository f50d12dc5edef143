/*
 * The table model for the alimentandos list, with four columns. Columns 1 to 3 read the name,
 * birth date and CPF of the alimentando at the row. Column 0 and any other index fall back to
 * TableListaModel.
 */
package serpro.ppgd.irpf.gui.alimentandos;

import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Informacao;

/**
 * Tabela dos alimentandos: item, nome, data de nascimento e CPF.
 */
public class TableModelAlimentandos extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelAlimentandos(Alimentandos alimentandos) {
		super(alimentandos);
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int coluna) {
		switch (coluna) {
		case 1:
			return "Nome";
		case 2:
			return "Data de Nascimento";
		case 3:
			return "CPF";
		default:
			// Column 0, the item, and any index outside 1 to 3 take their name from
			// TableListaModel.
			return super.getColumnName(coluna);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		// The row is used as an index into the collection's itens(), so it must be a model row
		// between 0 and the size minus 1.
		Alimentando alimentando = ((Alimentandos) getObjetoNegocio()).itens().get(linha);
		switch (coluna) {
		case 1:
			return alimentando.getNome();
		case 2:
			return alimentando.getDataNascimento();
		case 3:
			return alimentando.getCpf();
		default:
			return super.getInformacaoAt(linha, coluna);
		}
	}
}
