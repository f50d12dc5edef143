/*
 * Table model over a ColecaoRendPFDependente that shows each entry's CPF and a matching name. The
 * name is not stored in the item. Each read of a name cell searches the Dependentes list taken
 * from IRPFFacade. Column 0 uses the inherited TableListaModel behaviour.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;

public class TableModelRendPFDependentes extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelRendPFDependentes(ColecaoRendPFDependente colecaoRendPFDependente) {
		super(colecaoRendPFDependente);
	}

	public int getColumnCount() {
		return 3;
	}
	
	public String getColumnName(int column) {
		switch (column) {
		case 0: {
			return super.getColumnName(column);
		}
		case 1: {
			return "CPF";
		}
		case 2: {
			return "Nome";
		}
		}

		return "";
	}

	@SuppressWarnings("rawtypes")
	public Informacao getInformacaoAt(int row, int col) {
		ColecaoRendPFDependente dependentes = (ColecaoRendPFDependente) getObjetoNegocio();
		ItemRendPFDependente item = dependentes.itens().get(row);
		
		switch (col) {
		case 0: {
			return super.getInformacaoAt(row, col);
		}
		case 1: {
			// An unformatted CPF equal to "1" shows as a null cell rather than as that value.
			return item.getCpf().naoFormatado().equals("1") ? null : item.getCpf();
			
		}
		case 2:
			// An empty CPF skips the lookup and yields null, so a blank CPF is never matched
			// against dependents.
			return item.getCpf().isVazio() ? null : getNomeByCpf(item.getCpf());
		}
		return null;
	}

	/**
	 * Linear search comparing unformatted CPFs, where the first matching dependent supplies the
	 * name. If none matches, a new Alfa() is returned, so the cell is not null.
	 */
	private Alfa getNomeByCpf(CPF cpf) {
		Dependentes dependentes = IRPFFacade.getInstancia().getDependentes();
		for (Dependente d : dependentes.itens()) {
			if (d.getCpfDependente().naoFormatado().equals(cpf.naoFormatado())) {
				return d.getNome();
			}
		}		
		
		return new Alfa();
	}

}
