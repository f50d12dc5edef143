package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.TableGradeAb;
import serpro.ppgd.irpf.gui.TableMensalCellRenderer;
import serpro.ppgd.irpf.rendpf.RendPF;

/**
 * A tabela mensal do carnê-leão (aba "Outras Informações" do titular e de cada dependente): doze
 * meses e a linha de totais sobre um RendPF, dado por setObjetoNegocio.
 */
public class TableRendPF extends TableGradeAb {

	private static final long serialVersionUID = 1L;

	public TableRendPF() {
		// Eleven titles, one per model column. Keep them in the order of
		// TableModelRendPF.NOMES_COLUNAS and MesRendPF.NOMES_CAMPOS.
		super(new String[] { "Mês", "Trabalho não assalariado", "Aluguéis", "Outros", "Exterior",
				"Previdência oficial", "Dependentes", "Pensão alimentícia", "Livro caixa",
				"Imposto pago no exterior a compensar", "DARF pago código 0190" }, MESES_E_TOTAL);
	}

	/** Começa sobre um RendPF vazio, até receber o verdadeiro por setObjetoNegocio. */
	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelRendPF(new RendPF()));
	}

	@Override
	protected void configuraLayout() {
		configuraLayoutGrade(45, 95);
	}

	@Override
	protected void setaDefaultRenderers() {
		// The renderer is told which row holds the totals, so row 12 can be drawn apart from the
		// months.
		setaRenderer(new TableMensalCellRenderer(TableModelRendPF.LINHA_TOTAL));
	}
}
