/*
 * Stand-in for the in-house framework's auto-complete edit widgets
 * (serpro.ppgd.gui.xbeans.autocomplete): the common part of the widgets that edit their field in a
 * JAutoCompleteComboBox. The items offered are given by setDados (or by the subclass); an item's
 * value is column 0 of an ElementoTabela, or the item's text. Choosing an item sets the field to its
 * value; a text typed that is no item is written as typed when the editor loses the focus or on
 * Enter (if the subclass takes free text). The field's value selects its item, or is shown as text.
 */
package serpro.ppgd.gui.xbeans.autocomplete;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;

public abstract class JAutoCompleteEditCampo extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final JAutoCompleteComboBox combo = new JAutoCompleteComboBox();
	private List<?> dados = new ArrayList<>();

	protected JAutoCompleteEditCampo(Informacao<?> informacao) {
		super(informacao);
		combo.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED && !sincronizando && !combo.isCompletando()
					&& dados.contains(e.getItem())) {
				gravaNaInformacao(valorDoItem(e.getItem()));
			}
		});
		combo.getEditorTexto().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				gravaTexto();
			}
		});
		combo.addActionListener(e -> {
			if ("comboBoxEdited".equals(e.getActionCommand())) {
				gravaTexto();
			}
		});
		montaEditor(combo);
	}

	/** The items offered (their toString() is shown). */
	public void setDados(List<?> itens) {
		dados = itens == null ? new ArrayList<>() : new ArrayList<>(itens);
		boolean antes = sincronizando;
		sincronizando = true;
		try {
			combo.removeAllItems();
			for (Object item : dados) {
				combo.addItem(item);
			}
		} finally {
			sincronizando = antes;
		}
		atualizaComponente();
	}

	/** Items given by the field itself (a Codigo's table), or null to keep those of setDados. */
	protected List<?> dadosDaInformacao(Informacao<?> info) {
		return null;
	}

	/** True when a text that is no item may be written to the field. */
	protected boolean isAceitaTextoLivre() {
		return true;
	}

	protected String valorDoItem(Object item) {
		return item instanceof ElementoTabela ? ((ElementoTabela) item).getConteudo(0) : String.valueOf(item);
	}

	private Object itemDoTexto(String texto) {
		for (Object item : dados) {
			if (String.valueOf(item).equals(texto)) {
				return item;
			}
		}
		return null;
	}

	/** The value of the item in the editor, or the editor's text when it is no item. */
	public String getConteudo() {
		String texto = combo.getEditorTexto().getText();
		Object item = itemDoTexto(texto);
		return item != null ? valorDoItem(item) : texto;
	}

	private void gravaTexto() {
		Informacao<?> info = getInformacao();
		if (info == null || sincronizando || info.isReadOnly()) {
			return;
		}
		String texto = combo.getEditorTexto().getText().trim();
		Object item = itemDoTexto(texto);
		if (item != null) {
			gravaNaInformacao(valorDoItem(item));
		} else if (texto.isEmpty() || isAceitaTextoLivre()) {
			gravaNaInformacao(texto);
		}
		atualizaComponente();
	}

	@Override
	public JComponent getComponenteEditor() {
		return combo;
	}

	@Override
	public void aplicaFocoPendencia() {
		combo.getEditorTexto().requestFocusInWindow();
	}

	@Override
	protected void exibeInformacao() {
		Informacao<?> info = getInformacao();
		List<?> daInformacao = dadosDaInformacao(info);
		if (daInformacao != null && (daInformacao.size() != dados.size() || !dados.containsAll(daInformacao))) {
			dados = new ArrayList<>(daInformacao);
			combo.removeAllItems();
			for (Object item : dados) {
				combo.addItem(item);
			}
		}
		String valor = info.naoFormatado();
		for (Object item : dados) {
			if (valorDoItem(item).equals(valor)) {
				combo.setSelectedItem(item);
				return;
			}
		}
		combo.setSelectedItem(null);
		combo.getEditorTexto().setText(valor.isEmpty() ? "" : info.formatado());
	}

	@Override
	protected void aplicaEstado() {
		boolean habilitado = isHabilitadoEfetivo();
		combo.setEnabled(habilitado);
		combo.getEditorTexto().setEditable(!getInformacao().isReadOnly());
	}
}
