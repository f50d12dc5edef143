/*
 * Stand-in for the in-house framework's coded edit widget (serpro.ppgd.gui.xbeans): a combo box of
 * the entries (ElementoTabela) of a Codigo's table (a new Codigo by default), each shown as
 * "code - description". Choosing an entry sets the code; the field's code selects its entry.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.event.ItemEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;

public class JEditCodigo extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final JComboBox<ElementoTabela> combo = new JComboBox<>();
	private List<ElementoTabela> tabelaExibida;

	public JEditCodigo() {
		this(new Codigo());
	}

	public JEditCodigo(Informacao<?> informacao) {
		super(informacao);
		combo.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED && !sincronizando) {
				gravaNaInformacao(((ElementoTabela) e.getItem()).getConteudo(0));
			}
		});
		montaEditor(combo);
	}

	@Override
	public JComponent getComponenteEditor() {
		return combo;
	}

	@Override
	protected void exibeInformacao() {
		Informacao<?> info = getInformacao();
		List<ElementoTabela> tabela = info instanceof Codigo ? ((Codigo) info).getColecaoElementoTabela()
				: Collections.emptyList();
		if (tabela != tabelaExibida || combo.getItemCount() != tabela.size()) {
			combo.removeAllItems();
			for (ElementoTabela e : tabela) {
				combo.addItem(e);
			}
			tabelaExibida = tabela;
		}
		String codigo = info.naoFormatado();
		int indice = -1;
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItemAt(i).getConteudo(0).equals(codigo)) {
				indice = i;
				break;
			}
		}
		combo.setSelectedIndex(indice);
	}

	@Override
	protected void aplicaEstado() {
		combo.setEnabled(isHabilitadoEfetivo() && !getInformacao().isReadOnly());
	}
}
