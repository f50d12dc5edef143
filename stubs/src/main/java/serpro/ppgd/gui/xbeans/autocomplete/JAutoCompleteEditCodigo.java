/*
 * Stand-in for the in-house framework's coded auto-complete widget
 * (serpro.ppgd.gui.xbeans.autocomplete): a JAutoCompleteComboBox bound to a Codigo (a new one by
 * default), offering the entries of its table ("code - description"); only an entry of the table
 * is taken.
 */
package serpro.ppgd.gui.xbeans.autocomplete;

import java.util.List;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;

public class JAutoCompleteEditCodigo extends JAutoCompleteEditCampo {

	private static final long serialVersionUID = 1L;

	public JAutoCompleteEditCodigo() {
		this(new Codigo());
	}

	public JAutoCompleteEditCodigo(Informacao<?> informacao) {
		super(informacao);
	}

	@Override
	protected List<?> dadosDaInformacao(Informacao<?> info) {
		return info instanceof Codigo ? ((Codigo) info).getColecaoElementoTabela() : null;
	}

	@Override
	protected boolean isAceitaTextoLivre() {
		return false;
	}
}
