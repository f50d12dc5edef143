package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.brasil.MesReceitaDespesa;
import serpro.ppgd.irpf.atividaderural.brasil.ReceitasDespesas;
import serpro.ppgd.irpf.gui.TableModelGradeAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo da tabela mensal das receitas e despesas da atividade rural no Brasil: uma linha por mês
 * (0 = janeiro a 11 = dezembro) e a linha 12 com os totais do ano; a coluna 0 é o mês, a 1 a
 * receita bruta e a 2 a despesa de custeio e investimento. Editam-se os meses em que a declaração
 * admite valores (declarações de saída e de espólio param no mês do evento), enquanto ela não foi
 * transmitida; os totais não se editam.
 */
public class TableModelReceitasDespesasBrasil extends TableModelGradeAb {

	private static final long serialVersionUID = 1L;

	public static final int LINHA_TOTAL = 12;

	private static final String[] COLUNAS = { "Mês", "Receita bruta", "Despesa de custeio e investimento" };

	public TableModelReceitasDespesasBrasil(ReceitasDespesas receitasDespesas) {
		super(receitasDespesas);
	}

	@Override
	protected String[] getNomesColunas() {
		return COLUNAS;
	}

	/** As receitas e despesas e cada um dos meses. */
	@Override
	protected ObjetoNegocio[] getObservados(ObjetoNegocio obj) {
		MesReceitaDespesa[] meses = ((ReceitasDespesas) obj).getMeses();
		ObjetoNegocio[] observados = new ObjetoNegocio[meses.length + 1];
		observados[0] = obj;
		System.arraycopy(meses, 0, observados, 1, meses.length);
		return observados;
	}

	@Override
	public int getRowCount() {
		return LINHA_TOTAL + 1;
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		ReceitasDespesas receitasDespesas = (ReceitasDespesas) getObjetoNegocio();
		if (receitasDespesas == null || row < 0 || row > LINHA_TOTAL) {
			return null;
		}
		if (row == LINHA_TOTAL) {
			return col == 1 ? receitasDespesas.getTotalReceitaBruta() : col == 2 ? receitasDespesas.getTotalDespesaCusteio() : null;
		}
		MesReceitaDespesa mes = receitasDespesas.getMes(row);
		return col == 1 ? mes.getReceitaBruta() : col == 2 ? mes.getDespesaCusteio() : null;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (getObjetoNegocio() == null || columnIndex < 1 || columnIndex >= getColumnCount() || rowIndex < 0
				|| rowIndex >= LINHA_TOTAL) {
			return false;
		}
		return isDeclaracaoEditavel(rowIndex + 1);
	}
}
