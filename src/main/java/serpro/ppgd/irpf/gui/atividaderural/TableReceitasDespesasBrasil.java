package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.brasil.ReceitasDespesas;
import serpro.ppgd.irpf.gui.TableGradeAb;
import serpro.ppgd.irpf.gui.TableMensalCellRenderer;

/**
 * A tabela mensal das receitas e despesas da atividade rural no Brasil: doze meses e a linha de
 * totais sobre as ReceitasDespesas dadas por setObjetoNegocio.
 */
public class TableReceitasDespesasBrasil extends TableGradeAb {

	private static final long serialVersionUID = 1L;

	public TableReceitasDespesasBrasil() {
		super(new String[] { "Mês", "Receita bruta", "Despesa de custeio e investimento" }, MESES_E_TOTAL);
	}

	/** Começa sobre receitas e despesas vazias, até receber as da declaração por setObjetoNegocio. */
	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelReceitasDespesasBrasil(new ReceitasDespesas()));
	}

	@Override
	protected void configuraLayout() {
		configuraLayoutGrade(60, 200);
	}

	@Override
	protected void setaDefaultRenderers() {
		setaRenderer(new TableMensalCellRenderer(TableModelReceitasDespesasBrasil.LINHA_TOTAL));
	}
}
