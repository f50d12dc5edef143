package serpro.ppgd.irpf.gui.rendpf;

import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Modelo da tabela mensal do carnê-leão sobre um RendPF: uma linha por mês (0 = janeiro a 11 =
 * dezembro) e a linha 12 com os totais do ano. A coluna 0 é o mês; as demais, os campos do mês na
 * ordem de MesRendPF.NOMES_CAMPOS. O trabalho não assalariado (coluna 1) vem dos lançamentos e não
 * se edita aqui; os totais também não.
 */
public class TableModelRendPF extends IRPFTableModelAb {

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

	/** Sem inicializador: setObjetoNegocio roda dentro do construtor da superclasse. */
	private RendPF rendPF;

	private Observador observadorRendPF;

	public TableModelRendPF(RendPF rendPF) {
		super(rendPF);
	}

	/** Passa a mostrar o RendPF dado e a acompanhar as mudanças dos seus meses e totais. */
	@Override
	public void setObjetoNegocio(ObjetoNegocio obj) {
		if (observadorRendPF == null) {
			observadorRendPF = new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					atualizarValores();
				}
			};
		}
		if (rendPF != null) {
			rendPF.removeObservador(observadorRendPF);
		}
		rendPF = (RendPF) obj;
		if (rendPF != null) {
			rendPF.addObservador(observadorRendPF);
		}
		fireTableDataChanged();
	}

	/** Redesenha os valores sem perder a seleção nem a edição em curso. */
	private void atualizarValores() {
		if (SwingUtilities.isEventDispatchThread()) {
			fireTableRowsUpdated(0, LINHA_TOTAL);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					fireTableRowsUpdated(0, LINHA_TOTAL);
				}
			});
		}
	}

	@Override
	public ObjetoNegocio getObjetoNegocio() {
		return rendPF;
	}

	public RendPF getRendPF() {
		return rendPF;
	}

	@Override
	public int getRowCount() {
		return LINHA_TOTAL + 1;
	}

	@Override
	public int getColumnCount() {
		return NOMES_COLUNAS.length;
	}

	@Override
	public String getColumnName(int column) {
		return column >= 0 && column < NOMES_COLUNAS.length ? NOMES_COLUNAS[column] : "";
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return columnIndex == 0 ? Object.class : Informacao.class;
	}

	/** Coluna 0: o rótulo do mês (ou "Total"); as demais: o campo do mês, ou o total anual na linha 12. */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return getCelulaMes(rowIndex);
		}
		return getInformacaoAt(rowIndex, columnIndex);
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		if (rendPF == null || col < 1 || col > MesRendPF.NOMES_CAMPOS.length || row < 0 || row > LINHA_TOTAL) {
			return null;
		}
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
		if (rendPF == null || columnIndex <= COLUNA_TRABALHO_NAO_ASSALARIADO || columnIndex >= getColumnCount()
				|| rowIndex < 0 || rowIndex >= LINHA_TOTAL) {
			return false;
		}
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		if (dec == null) {
			return true;
		}
		return !dec.getIdentificadorDeclaracao().isTransmitida() && dec.permiteInformarRendimento(rowIndex + 1);
	}

	/** Grava o texto editado no campo da célula; células não editáveis ficam como estão. */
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
