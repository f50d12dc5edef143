package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Base das páginas com abas. Os construtores que recebem o ícone montam as abas (montarAbas, ou
 * montarAbasComAninhamento quando há uma aba superior) e ligam os observadores; o que recebe só os
 * dados deixa montarAbas à subclasse. Cada troca de aba chama tratarMudancaTabbedPane.
 */
public abstract class PainelComAbasAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final JTabbedPane tabbedPane = new JTabbedPane();
	private String caminhoIcone;
	private ObjetoNegocio dataSource;

	/**
	 * Builds no tabs and registers no observers; the subclass must call montarAbas itself. The
	 * change listener is already registered.
	 */
	public PainelComAbasAb(ObjetoNegocio dataSource) {
		this.dataSource = dataSource;
		iniciarLayout();
	}

	public PainelComAbasAb(String caminhoIcone) {
		this.caminhoIcone = caminhoIcone;
		iniciarLayout();
		// Runs inside the superclass constructor, before the subclass's field initializers, so
		// montarAbas must not depend on subclass fields.
		montarAbas();
		configObservadores();
	}

	public PainelComAbasAb(String caminhoIcone, String abaSuperior) {
		this(caminhoIcone, abaSuperior, null);
	}

	public PainelComAbasAb(String caminhoIcone, String abaSuperior, ObjetoNegocio dataSource) {
		this.caminhoIcone = caminhoIcone;
		// Set before the tabs are built, so montarAbasComAninhamento can already read
		// getDataSource.
		this.dataSource = dataSource;
		iniciarLayout();
		montarAbasComAninhamento(abaSuperior);
		configObservadores();
	}

	private void iniciarLayout() {
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		add(tabbedPane, BorderLayout.CENTER);
		// Registered before any tab exists, so adding the first tab, which selects it, already
		// calls tratarMudancaTabbedPane during construction.
		tabbedPane.addChangeListener(e -> tratarMudancaTabbedPane());
	}

	protected abstract void montarAbas();

	/** Monta as abas de uma página aninhada numa aba superior; por padrão, as mesmas de montarAbas. */
	protected void montarAbasComAninhamento(String abaSuperior) {
		montarAbas();
	}

	protected abstract String[] definirNomeAbas();

	protected abstract void tratarMudancaTabbedPane();

	protected abstract void configObservadores();

	@Override
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/** As abas, na ordem em que foram acrescentadas. */
	@Override
	public Object[] getAbas() {
		return tabbedPane.getComponents();
	}

	public String[] getNomeAbas() {
		return definirNomeAbas();
	}

	public ObjetoNegocio getDataSource() {
		return dataSource;
	}

	public void setEnabledAbaPorNome(String nomeAba, boolean habilitada) {
		int indice = getIndiceAbaPorNome(nomeAba);
		if (indice >= 0) {
			// An unknown name is ignored.
			tabbedPane.setEnabledAt(indice, habilitada);
		}
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return caminhoIcone == null ? null : GuiUtil.getImage(caminhoIcone);
	}
}
