package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.TableModelGradeAb;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da tabela mensal do carnê-leão sobre um RendPF: uma linha por mês (0 = janeiro a 11 =
 * dezembro) e a linha 12 com os totais do ano. A coluna 0 é o mês; as demais, os campos do mês na
 * ordem de MesRendPF.NOMES_CAMPOS. O trabalho não assalariado (coluna 1) vem dos lançamentos e não
 * se edita aqui; os totais também não.
 */
public class TableModelRendPF extends TableModelGradeAb {

	private static final long serialVersionUID = 1L;

	public static final int LINHA_TOTAL = 12;

	public static final int COLUNA_TRABALHO_NAO_ASSALARIADO = 1;

	private static final String[] NOMES_COLUNAS = { "<html><center>Mês</center></html>",
			"<html><center>Trabalho<br>não<br>assalariado</center></html>", "<html><center>Aluguéis</center></html>",
			"<html><center>Outros</center></html>", "<html><center>Exterior</center></html>",
			"<html><center>Previdência<br>oficial</center></html>", "<html><center>Dependentes</center></html>",
			"<html><center>Pensão<br>alimentícia</center></html>", "<html><center>Livro<br>caixa</center></html>",
			"<html><center>Imposto<br>pago no<br>exterior a<br>compensar</center></html>",
			"<html><center>DARF pago<br>cód. 0190</center></html>" };

	public TableModelRendPF(RendPF rendPF) {
		super(rendPF);
	}

	@Override
	protected String[] getNomesColunas() {
		return NOMES_COLUNAS;
	}

	public RendPF getRendPF() {
		return (RendPF) getObjetoNegocio();
	}

	@Override
	public int getRowCount() {
		// Twelve months plus the total row gives 13 rows, 0 to 12.
		return LINHA_TOTAL + 1;
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		RendPF rendPF = getRendPF();
		// Column 0, the month, has no Informacao. Any cell outside the grid also returns null.
		if (rendPF == null || col < 1 || col > MesRendPF.NOMES_CAMPOS.length || row < 0 || row > LINHA_TOTAL) {
			return null;
		}
		// Columns are shifted by one against the field names. Column 1 reads NOMES_CAMPOS[0], and
		// column 10 reads NOMES_CAMPOS[9].
		String nomeCampo = MesRendPF.NOMES_CAMPOS[col - 1];
		if (row == LINHA_TOTAL) {
			return rendPF.getTotal(nomeCampo);
		}
		return rendPF.getMeses()[row].getCampo(nomeCampo);
	}

	/**
	 * Editáveis: os campos informados (colunas 2 em diante) dos meses em que a declaração permite
	 * informar rendimento, enquanto a declaração não foi transmitida.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (getRendPF() == null || columnIndex <= COLUNA_TRABALHO_NAO_ASSALARIADO || columnIndex >= getColumnCount()
				|| rowIndex < 0 || rowIndex >= LINHA_TOTAL) {
			return false;
		}
		// The month is passed numbered 1 to 12: row 0 (January) asks about month 1.
		return isDeclaracaoEditavel(rowIndex + 1);
	}
}
