package serpro.ppgd.irpf.gui.atividaderural;

import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.brasil.MesReceitaDespesa;
import serpro.ppgd.irpf.atividaderural.brasil.ReceitasDespesas;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Modelo da tabela mensal das receitas e despesas da atividade rural no Brasil: uma linha por mês
 * (0 = janeiro a 11 = dezembro) e a linha 12 com os totais do ano; a coluna 0 é o mês, a 1 a
 * receita bruta e a 2 a despesa de custeio e investimento. Editam-se os meses em que a declaração
 * admite valores (declarações de saída e de espólio param no mês do evento), enquanto ela não foi
 * transmitida; os totais não se editam.
 */
public class TableModelReceitasDespesasBrasil extends IRPFTableModelAb {

	private static final long serialVersionUID = 1L;

	public static final int LINHA_TOTAL = 12;

	private static final String[] COLUNAS = { "Mês", "Receita bruta", "Despesa de custeio e investimento" };

	/** Sem inicializador: setObjetoNegocio roda dentro do construtor da superclasse. */
	private ReceitasDespesas receitasDespesas;

	private Observador observador;

	public TableModelReceitasDespesasBrasil(ReceitasDespesas receitasDespesas) {
		super(receitasDespesas);
	}

	/** Passa a mostrar as receitas e despesas dadas e a acompanhar as mudanças dos meses e totais. */
	@Override
	public void setObjetoNegocio(ObjetoNegocio obj) {
		if (observador == null) {
			observador = new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					atualizarValores();
				}
			};
		}
		if (receitasDespesas != null) {
			receitasDespesas.removeObservador(observador);
			for (MesReceitaDespesa mes : receitasDespesas.getMeses()) {
				mes.removeObservador(observador);
			}
		}
		receitasDespesas = (ReceitasDespesas) obj;
		if (receitasDespesas != null) {
			receitasDespesas.addObservador(observador);
			for (MesReceitaDespesa mes : receitasDespesas.getMeses()) {
				mes.addObservador(observador);
			}
		}
		fireTableDataChanged();
	}

	/** Redesenha os valores sem perder a seleção nem a edição em curso. */
	private void atualizarValores() {
		if (SwingUtilities.isEventDispatchThread()) {
			fireTableRowsUpdated(0, LINHA_TOTAL);
		} else {
			SwingUtilities.invokeLater(() -> fireTableRowsUpdated(0, LINHA_TOTAL));
		}
	}

	@Override
	public ObjetoNegocio getObjetoNegocio() {
		return receitasDespesas;
	}

	@Override
	public int getRowCount() {
		return LINHA_TOTAL + 1;
	}

	@Override
	public int getColumnCount() {
		return COLUNAS.length;
	}

	@Override
	public String getColumnName(int column) {
		return column >= 0 && column < COLUNAS.length ? COLUNAS[column] : "";
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return columnIndex == 0 ? Object.class : Informacao.class;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return getCelulaMes(rowIndex);
		}
		return getInformacaoAt(rowIndex, columnIndex);
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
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
		if (receitasDespesas == null || columnIndex < 1 || columnIndex >= getColumnCount() || rowIndex < 0
				|| rowIndex >= LINHA_TOTAL) {
			return false;
		}
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		if (dec == null) {
			return true;
		}
		return !dec.getIdentificadorDeclaracao().isTransmitida() && dec.permiteInformarRendimento(rowIndex + 1);
	}

	/** Grava o texto editado no campo da célula; células que não se editam ficam como estão. */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (!isCellEditable(rowIndex, columnIndex)) {
			return;
		}
		Informacao info = getInformacaoAt(rowIndex, columnIndex);
		if (info instanceof Valor) {
			info.setConteudo(aValue == null ? "" : aValue.toString());
		}
	}
}
