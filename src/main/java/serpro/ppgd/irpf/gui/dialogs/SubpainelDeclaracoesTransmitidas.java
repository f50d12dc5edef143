package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoTransmitida;

/**
 * A lista das declarações transmitidas, para os diálogos que escolhem uma declaração.
 */
public class SubpainelDeclaracoesTransmitidas extends SubpainelDeclaracoesPreenchimento {

	private static final long serialVersionUID = 1L;

	public SubpainelDeclaracoesTransmitidas() {
		super(new TableSelecionaDeclaracaoTransmitida());
	}

	/** O número do recibo da declaração selecionada, sem pontos; null sem seleção. */
	public String getNumeroReciboSelecionado() {
		int linha = getTabela().getSelectedRow();
		if (linha < 0) {
			return null;
		}
		// The selected row is a view index. With sorting it must be converted to the model index,
		// or another declaration's receipt would be read.
		int modelo = getTabela().convertRowIndexToModel(linha);
		return getTabela().getIdentificadorDeclaracao(modelo).getNumReciboTransmitido().naoFormatado();
	}
}
