package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Detalhe de um item de uma ficha de lista (alimentando, bem, lançamento de quadro auxiliar): um
 * formulário com um campo por linha, ligado aos campos do item, sob o título e a imagem da ficha;
 * Voltar retorna ao painel da ficha.
 */
public abstract class PainelDetalheAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final String titulo;
	private final ImageIcon imagemTitulo;
	private final String classePainelFicha;
	private final String helpId;

	private int linhas;

	/**
	 * @param titulo o título da ficha
	 * @param imagemTitulo a imagem do título da ficha
	 * @param classePainelFicha o nome completo da classe do painel da ficha, ao qual Voltar leva
	 * @param helpId a ajuda da ficha
	 */
	protected PainelDetalheAb(String titulo, ImageIcon imagemTitulo, String classePainelFicha, String helpId) {
		this.titulo = titulo;
		this.imagemTitulo = imagemTitulo;
		this.classePainelFicha = classePainelFicha;
		this.helpId = helpId;
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		setLayout(new GridBagLayout());
		// Registers the help on the panel itself. getHelpID returns the same id for the container.
		PlataformaPPGD.getPlataforma().setHelpID(this, helpId);
	}

	/** A âncora dos rótulos no formulário. */
	protected int getAncoraRotulos() {
		return GridBagConstraints.WEST;
	}

	/** Acrescenta ao formulário uma linha com o rótulo e o campo. */
	protected void adicionarCampo(String rotulo, JComponent campo) {
		// linhas++ puts each field on the next grid row and leaves linhas as the first free row,
		// which terminarFormulario uses.
		GuiUtil.adicionarLinhaFormulario(this, new JLabel(rotulo), campo, linhas++, 4, getAncoraRotulos(), true);
	}

	/** Termina o formulário: o espaço que sobra fica abaixo das linhas. */
	protected void terminarFormulario() {
		// Call this once, after the last adicionarCampo. The empty label at row linhas takes all
		// spare height (weighty 1), so the fields stay packed at the top.
		GridBagConstraints resto = new GridBagConstraints();
		resto.gridy = linhas;
		resto.weighty = 1;
		add(new JLabel(), resto);
	}

	@Override
	public String getTituloPainel() {
		return titulo;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return imagemTitulo;
	}

	@Override
	public String getHelpID() {
		return helpId;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		// Returns to the ficha panel by the full class name given to the constructor.
		ControladorGui.acionarPainel(classePainelFicha);
	}
}
