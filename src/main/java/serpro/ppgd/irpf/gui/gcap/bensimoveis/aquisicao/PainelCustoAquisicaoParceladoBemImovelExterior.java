/*
 * Container that shows one of three installment-list panels for the acquisition cost of a property
 * abroad, or a blank panel, depending on the origin-of-income code stored on the acquisition. All
 * four panels are built up front and placed in a JFlipComponentes as its components A to D.
 * atualizaSubPainelCustoAquisicao picks one panel and binds only that one. Nothing in the
 * constructor makes that choice, so this method has to be called before a list is selected or
 * bound.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;

public class PainelCustoAquisicaoParceladoBemImovelExterior extends JPanel {
	private static final long serialVersionUID = 1L;
	private AlienacaoBemImovel alienacaoBemImovel = null;
	private PainelListaCustoAquisicaoParceladoBemImovelExteriorMN painelCustoAquisicaoExteriorMN;
	private PainelListaCustoAquisicaoParceladoBemImovelExteriorME painelCustoAquisicaoExteriorME;
	private PainelListaCustoAquisicaoParceladoBemImovelExteriorAM painelCustoAquisicaoBemImovelExteriorAM;
	private PainelVazio painelVazio;
	/**
	 * The parent and subtitle are passed unchanged to each list panel.
	 */
	private PainelDemonstrativoIf painelPai;
	private String subTitulo;
	private JFlipComponentes flipCustoAquisicao;

	public PainelCustoAquisicaoParceladoBemImovelExterior(PainelDemonstrativoIf painelPai, String subTitulo, AlienacaoBemImovel alienacao) {
		this.painelPai = painelPai;
		this.subTitulo = subTitulo;
		this.alienacaoBemImovel = alienacao;
		// Must come before initComponents, which hands these panels to the flip and would
		// otherwise store nulls.
		criarSubPanels();
		initComponents();
	}

	private void criarSubPanels() {
		// Each list gets the acquisition's installment collection together with the parent,
		// subtitle and sale record.
		painelCustoAquisicaoExteriorMN = new PainelListaCustoAquisicaoParceladoBemImovelExteriorMN(painelPai, subTitulo, alienacaoBemImovel.getBemImovel().getAquisicao().getParcelasAquisicao(), alienacaoBemImovel);
		painelCustoAquisicaoExteriorME = new PainelListaCustoAquisicaoParceladoBemImovelExteriorME(painelPai, subTitulo, alienacaoBemImovel.getBemImovel().getAquisicao().getParcelasAquisicao(), alienacaoBemImovel);
		painelCustoAquisicaoBemImovelExteriorAM = new PainelListaCustoAquisicaoParceladoBemImovelExteriorAM(painelPai, subTitulo, alienacaoBemImovel.getBemImovel().getAquisicao().getParcelasAquisicao(), alienacaoBemImovel);
		painelVazio = new PainelVazio();
	}

	// Exibe o painel conforme a origem dos rendimentos: 1 moeda nacional, 2 moeda estrangeira, 3 ambas; senão, painel vazio
	public void atualizaSubPainelCustoAquisicao() {
		// Comparing from the literal keeps a null code from throwing, so a null code falls through
		// to the blank panel. Example: code 2 shows component B, the foreign-currency list, and
		// binds only that panel, leaving the other lists as they were.
		if ("1".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado())) {
			flipCustoAquisicao.exibeComponenteA();
			painelCustoAquisicaoExteriorMN.associarInformacao();
		} else if ("2".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado())) {
			flipCustoAquisicao.exibeComponenteB();
			painelCustoAquisicaoExteriorME.associarInformacao();
		} else if ("3".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado())) {
			flipCustoAquisicao.exibeComponenteC();
			painelCustoAquisicaoBemImovelExteriorAM.associarInformacao();
		} else {
			// Any other value, null included, shows the blank panel and binds nothing.
			flipCustoAquisicao.exibeComponenteD();
		}
	}

	private void initComponents() {
		flipCustoAquisicao = new JFlipComponentes();
		// Components A to C follow the code order 1 to 3 tested in
		// atualizaSubPainelCustoAquisicao, and D is the blank panel. Changing this mapping means
		// changing those branches as well.
		flipCustoAquisicao.setComponenteA(painelCustoAquisicaoExteriorMN);
		flipCustoAquisicao.setComponenteB(painelCustoAquisicaoExteriorME);
		flipCustoAquisicao.setComponenteC(painelCustoAquisicaoBemImovelExteriorAM);
		flipCustoAquisicao.setComponenteD(painelVazio);
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The flip fills the whole panel, with a preferred size of 400 by 300 and free growth in
		// both directions.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(flipCustoAquisicao, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
	}
}
