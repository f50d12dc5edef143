package serpro.ppgd.irpf.gui;

import javax.swing.ImageIcon;

/**
 * Base das abas de uma página com abas: guarda a página pai, da qual toma o título, a imagem e a
 * ajuda quando a aba não tem os seus.
 */
public abstract class PainelAbaAb extends PainelDemonstrativoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null; then the title is empty and the help ID and image are null.
	 */
	protected PainelDemonstrativoIf painelPai;

	public PainelAbaAb(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
	}

	@Override
	public abstract String getNomeAba();

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getTituloPainel() {
		return painelPai != null ? painelPai.getTituloPainel() : "";
	}

	@Override
	public String getHelpID() {
		// Because help comes from the parent, isTelaComAjuda on a tab follows the parent's help
		// ID.
		return painelPai != null ? painelPai.getHelpID() : null;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return painelPai != null ? painelPai.getImagemTitulo() : null;
	}
}
