package serpro.ppgd.irpf.gui.atividaderural;

import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.ItemMovimentacaoRebanho;
import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Modelo da tabela da movimentação do rebanho: uma linha por espécie; a coluna 0 é a espécie e as
 * demais, as quantidades (estoque inicial, aquisições, nascimentos, consumo e perdas, vendas e o
 * estoque final, que é calculado). Editam-se as quantidades informadas, enquanto a declaração não
 * foi transmitida; a espécie e o estoque final não se editam.
 */
public class TableModelMovimentacaoRebanho extends IRPFTableModelAb {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Espécie", "Estoque inicial", "Aquisições", "Nascimentos",
			"Consumo/perdas", "Vendas", "Estoque final" };

	/** A coluna do estoque final, calculado. */
	public static final int COLUNA_ESTOQUE_FINAL = 6;

	/** Sem inicializador: setObjetoNegocio roda dentro do construtor da superclasse. */
	private MovimentacaoRebanho movimentacaoRebanho;

	private Observador observador;

	public TableModelMovimentacaoRebanho(MovimentacaoRebanho movimentacaoRebanho) {
		super(movimentacaoRebanho);
	}

	@Override
	public void setObjetoNegocio(ObjetoNegocio obj) {
		if (observador == null) {
			observador = new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					if (SwingUtilities.isEventDispatchThread()) {
						fireTableRowsUpdated(0, getRowCount() - 1);
					} else {
						SwingUtilities.invokeLater(() -> fireTableRowsUpdated(0, getRowCount() - 1));
					}
				}
			};
		}
		if (movimentacaoRebanho != null) {
			for (ItemMovimentacaoRebanho item : movimentacaoRebanho.getEspecies()) {
				item.removeObservador(observador);
			}
		}
		movimentacaoRebanho = (MovimentacaoRebanho) obj;
		if (movimentacaoRebanho != null) {
			for (ItemMovimentacaoRebanho item : movimentacaoRebanho.getEspecies()) {
				item.addObservador(observador);
			}
		}
		fireTableDataChanged();
	}

	@Override
	public ObjetoNegocio getObjetoNegocio() {
		return movimentacaoRebanho;
	}

	@Override
	public int getRowCount() {
		return movimentacaoRebanho == null ? 0 : movimentacaoRebanho.getEspecies().length;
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
		return Informacao.class;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return getInformacaoAt(rowIndex, columnIndex);
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		if (movimentacaoRebanho == null || row < 0 || row >= getRowCount() || col < 0 || col >= COLUNAS.length) {
			return null;
		}
		ItemMovimentacaoRebanho item = movimentacaoRebanho.getEspecies()[row];
		return col == 0 ? item.getEspecie() : item.getQuantidades()[col - 1];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (movimentacaoRebanho == null || columnIndex < 1 || columnIndex >= COLUNA_ESTOQUE_FINAL || rowIndex < 0
				|| rowIndex >= getRowCount()) {
			return false;
		}
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		return dec == null || !dec.getIdentificadorDeclaracao().isTransmitida();
	}

	/** Grava o texto editado na quantidade da célula; células que não se editam ficam como estão. */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (isCellEditable(rowIndex, columnIndex)) {
			getInformacaoAt(rowIndex, columnIndex).setConteudo(aValue == null ? "" : aValue.toString());
		}
	}
}
