package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * As declarações transmitidas (as cópias guardadas na pasta de dados): à frente das colunas das
 * declarações em preenchimento, a do recibo ("Recibo: 12.345.678.90").
 */
public class TableModelSelecionaDeclaracaoTransmitida extends TableModelSelecionaDeclaracaoPreenchimento {

	private static final long serialVersionUID = 1L;

	public TableModelSelecionaDeclaracaoTransmitida() {
		super(IRPFFacade.getListaIdDeclaracoesTransmitidas().itens());
	}

	@Override
	public int getColumnCount() {
		// The receipt becomes column 0, so every inherited column moves one to the right and is
		// read at coluna - 1.
		return super.getColumnCount() + 1;
	}

	@Override
	public String getColumnName(int coluna) {
		return coluna == 0 ? "Recibo" : super.getColumnName(coluna - 1);
	}

	@Override
	public Class<?> getColumnClass(int coluna) {
		return coluna == 0 ? String.class : super.getColumnClass(coluna - 1);
	}

	@Override
	public Object getValueAt(int linha, int coluna) {
		return coluna == 0 ? "Recibo: " + formataRecibo(ids.get(linha)) : super.getValueAt(linha, coluna - 1);
	}

	/** O recibo com os dígitos agrupados de três em três a partir do fim: 1234567890 dá 1.234.567.890. */
	static String formataRecibo(IdentificadorDeclaracao id) {
		String recibo = id.getNumReciboTransmitido().naoFormatado();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < recibo.length(); i++) {
			// A dot goes before each position whose remaining length is a multiple of 3. With 10
			// digits that is before indices 1, 4 and 7. An empty receipt gives an empty string.
			if (i > 0 && (recibo.length() - i) % 3 == 0) {
				sb.append('.');
			}
			sb.append(recibo.charAt(i));
		}
		return sb.toString();
	}
}
