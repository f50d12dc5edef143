package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.ItemMovimentacaoRebanho;
import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.irpf.gui.TableModelGradeAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo da tabela da movimentação do rebanho: uma linha por espécie; a coluna 0 é a espécie e as
 * demais, as quantidades (estoque inicial, aquisições, nascimentos, consumo e perdas, vendas e o
 * estoque final, que é calculado). Editam-se as quantidades informadas, enquanto a declaração não
 * foi transmitida; a espécie e o estoque final não se editam.
 */
public class TableModelMovimentacaoRebanho extends TableModelGradeAb {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Espécie", "Estoque inicial", "Aquisições", "Nascimentos",
			"Consumo/perdas", "Vendas", "Estoque final" };

	/** A coluna do estoque final, calculado. */
	public static final int COLUNA_ESTOQUE_FINAL = 6;

	public TableModelMovimentacaoRebanho(MovimentacaoRebanho movimentacaoRebanho) {
		super(movimentacaoRebanho);
	}

	@Override
	protected String[] getNomesColunas() {
		return COLUNAS;
	}

	/** As espécies (a movimentação em si não muda). */
	@Override
	protected ObjetoNegocio[] getObservados(ObjetoNegocio obj) {
		// Only the species are observed, since the movement object itself does not change.
		return ((MovimentacaoRebanho) obj).getEspecies();
	}

	@Override
	public int getRowCount() {
		MovimentacaoRebanho movimentacaoRebanho = (MovimentacaoRebanho) getObjetoNegocio();
		return movimentacaoRebanho == null ? 0 : movimentacaoRebanho.getEspecies().length;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return Informacao.class;
	}

	/**
	 * Returns the Informacao itself instead of a plain value, consistent with getColumnClass.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return getInformacaoAt(rowIndex, columnIndex);
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		if (getObjetoNegocio() == null || row < 0 || row >= getRowCount() || col < 0 || col >= COLUNAS.length) {
			return null;
		}
		ItemMovimentacaoRebanho item = ((MovimentacaoRebanho) getObjetoNegocio()).getEspecies()[row];
		// Column c > 0 reads quantidades[c - 1]. Example: column 6 (COLUNA_ESTOQUE_FINAL) reads
		// quantidades[5].
		return col == 0 ? item.getEspecie() : item.getQuantidades()[col - 1];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only columns 1 to 5 can be edited. The species (0), the calculated final stock (6) and
		// any row out of range never can.
		if (getObjetoNegocio() == null || columnIndex < 1 || columnIndex >= COLUNA_ESTOQUE_FINAL || rowIndex < 0
				|| rowIndex >= getRowCount()) {
			return false;
		}
		// Within that range, editability follows isDeclaracaoEditavel.
		return isDeclaracaoEditavel(0);
	}
}
