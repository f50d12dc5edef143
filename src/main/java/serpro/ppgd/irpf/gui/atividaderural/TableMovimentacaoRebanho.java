package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.irpf.gui.TableGradeAb;

/**
 * A tabela da movimentação do rebanho: uma linha por espécie, desenhada por
 * MovimentacaoRebanhoCellRenderer, sobre a MovimentacaoRebanho dada por setObjetoNegocio.
 */
public class TableMovimentacaoRebanho extends TableGradeAb {

	private static final long serialVersionUID = 1L;

	public TableMovimentacaoRebanho() {
		super(new String[] { "Espécie", "Estoque inicial", "Aquisições no ano", "Nascimentos no ano",
				"Consumo e perdas no ano", "Vendas no ano", "Estoque final" }, MovimentacaoRebanho.ESPECIES);
	}

	/** Começa sobre uma movimentação vazia, até receber a da declaração por setObjetoNegocio. */
	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelMovimentacaoRebanho(new MovimentacaoRebanho()));
	}

	@Override
	protected void configuraLayout() {
		configuraLayoutGrade(130, 85);
	}

	@Override
	protected void setaDefaultRenderers() {
		setaRenderer(new MovimentacaoRebanhoCellRenderer());
	}
}
