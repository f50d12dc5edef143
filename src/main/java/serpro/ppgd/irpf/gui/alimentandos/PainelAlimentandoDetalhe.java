/*
 * A detail form for one alimentando, with editors for the name, birth date and CPF built from the
 * alimentando's own Informacao fields. The super call supplies the ficha title, the icon, the
 * class name of the list page to return to and the help id.
 */
package serpro.ppgd.irpf.gui.alimentandos;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.gui.PainelDetalheAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Detalhe de um alimentando: nome, data de nascimento e CPF, ligados aos campos do alimentando;
 * Voltar retorna à lista da ficha.
 */
public class PainelAlimentandoDetalhe extends PainelDetalheAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Fichas da Declaração/Alimentandos";

	private final Alimentando alimentando;
	/**
	 * Kept as a field only so getDefaultFocus can return it; the other editors are not referenced
	 * after being added.
	 */
	private final JEditAlfa edtNome;

	public PainelAlimentandoDetalhe(Alimentando alimentando) {
		super(Alimentandos.FICHA, GuiUtil.getImage("/icones/png40px/DE_alimentandos.png"),
				PainelAlimentandosLista.class.getName(), HELP_ID);
		this.alimentando = alimentando;
		edtNome = new JEditAlfa(alimentando.getNome());
		adicionarCampo("Nome", edtNome);
		adicionarCampo("Data de Nascimento", new JEditData(alimentando.getDataNascimento()));
		adicionarCampo("CPF", new JEditCPF(alimentando.getCpf()));
		// Runs after the three adicionarCampo calls, once every field is in the form.
		terminarFormulario();
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtNome;
	}
}
