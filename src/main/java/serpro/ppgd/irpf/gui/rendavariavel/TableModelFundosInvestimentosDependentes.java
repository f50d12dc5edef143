/*
 * Table model listing dependents' fund items from a ColecaoFundosInvestimentosDependente in three
 * columns. Column 0 comes from TableListaModel, column 1 shows the item's CPF, and column 2 shows
 * the name of the declaration dependent whose unformatted CPF matches.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.util.Iterator;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendavariavel.ColecaoFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.ItemFundosInvestimentosDependente;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;

public class TableModelFundosInvestimentosDependentes extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelFundosInvestimentosDependentes(ColecaoFundosInvestimentosDependente colecaoFundosInvestimentosDependente) {
		super(colecaoFundosInvestimentosDependente);
	}

	@Override
	public int getColumnCount() {
		// Fixed at three: the inherited first column, CPF and Nome.
		return 3;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			// Header of the first column is left to TableListaModel.
			return super.getColumnName(column);
		case 1:
			return "CPF";
		case 2:
			return "Nome";
		default:
			return "";
		}
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		ColecaoFundosInvestimentosDependente dependentes = (ColecaoFundosInvestimentosDependente) getObjetoNegocio();
		// The item is fetched before the switch, so row must be a valid index for every column,
		// including column 0.
		ItemFundosInvestimentosDependente item = dependentes.itens().get(row);

		switch (col) {
		case 0:
			return super.getInformacaoAt(row, col);
		case 1:
			// The CPF cell is null when the unformatted CPF text equals "1"; any other value,
			// including an empty one, returns the CPF object itself.
			return item.getCpf().naoFormatado().equals("1") ? null : item.getCpf();
		case 2:
			// An empty CPF gives a null name cell, which skips the dependent lookup.
			return item.getCpf().isVazio() ? null : getNomeByCpf(item.getCpf());
		default:
			return null;
		}
	}

	/**
	 * Linear scan of the declaration's dependents comparing unformatted CPFs; the first match
	 * wins, so with duplicate CPFs the earlier dependent's name is returned.
	 */
	private Alfa getNomeByCpf(CPF cpf) {
		Dependentes dependentes = IRPFFacade.getInstancia().getDependentes();
		Iterator<Dependente> it = dependentes.itens().iterator();
		while (it.hasNext()) {
			Dependente d = it.next();
			if (d.getCpfDependente().naoFormatado().equals(cpf.naoFormatado()))
				return d.getNome();
		}
		// No dependent matched, so a new Alfa from the no-arg constructor is returned instead of
		// null.
		return new Alfa();
	}
}
