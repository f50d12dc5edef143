/*
 * Builds the acquisition tab of a property sale. It takes the AlienacaoBemImovel from the parent
 * tabbed panel and creates a Brazil acquisition panel, an exterior acquisition panel and an empty
 * panel. All three sit in a three-way flip component, inside a bordered white box under a title
 * label. atualizaSubPainelAquisicao picks the visible panel from where the property was acquired
 * and binds only that panel to the data. The sub-panels must exist before initComponents runs,
 * because that method hands them to the flip.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;

public class PainelAbaAquisicaoBemImovel extends PainelDemonstrativoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	public static final String  TITULO = "Aquisição";
	public static final String  NOME_ABA = "Aquisição";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Identificação";
	/**
	 * Data source taken from the parent; the same instance is passed to both acquisition
	 * sub-panels, so their edits land on one model.
	 */
	private AlienacaoBemImovel alienacaoBemImovel = null;
	private PainelDemonstrativoAb painelPai;
	private PainelAquisicaoBemImovelBrasil painelAquisicaoBemImovelBrasil;
	private PainelAquisicaoBemImovelExterior painelAquisicaoBemImovelExterior;
	private PainelVazio painelVazio;
	private JFlipComponentes flipAquisicao;
	private JPanel jPanel1;
	private JLabel lblTitulo;

	public PainelAbaAquisicaoBemImovel(PainelDemonstrativoAb painelPai) {
		super();
		this.painelPai = painelPai;
		// The parent must be a PainelComAbasAb whose data source is an AlienacaoBemImovel, or the
		// constructor throws ClassCastException.
		alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) this.painelPai).getDataSource();

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// Order matters: initComponents passes these sub-panels to the flip, and calling it first
		// would give the flip null components.
		criarSubPanels();
		initComponents();
	}

	private void criarSubPanels(){
		// Both sub-panels share the parent's subtitle and the same alienacaoBemImovel.
		painelAquisicaoBemImovelBrasil = new PainelAquisicaoBemImovelBrasil(this.painelPai, painelPai.getSubtitulo(),alienacaoBemImovel);
		painelAquisicaoBemImovelExterior = new PainelAquisicaoBemImovelExterior(this.painelPai, painelPai.getSubtitulo(),alienacaoBemImovel);
		painelVazio=new PainelVazio();
	}

	/**
	 * The Brazil check runs first, so if both location flags were true the Brazil panel would win.
	 * When neither is true, the empty panel is shown and nothing is bound. Each call binds the
	 * shown panel again, so it can be repeated after the location changes.
	 */
	public void atualizaSubPainelAquisicao() {
		if (alienacaoBemImovel.getBemImovel().isAdquiridoNoBrasil()) {
			flipAquisicao.exibeComponenteA();
			painelAquisicaoBemImovelBrasil.associarInformacao();
		} else if (alienacaoBemImovel.getBemImovel().isAdquiridoNoExterior()) {
			flipAquisicao.exibeComponenteB();
			painelAquisicaoBemImovelExterior.associarInformacao();
		} else {
			flipAquisicao.exibeComponenteC();
		}
	}

	/**
	 * The flip fills jPanel1, which has a light line border, and jPanel1 sits below the title
	 * label in this panel.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		jPanel1 = new JPanel();
		flipAquisicao = new JFlipComponentes();
		lblTitulo = new JLabel();

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		flipAquisicao.setComponenteA(painelAquisicaoBemImovelBrasil);
		flipAquisicao.setComponenteB(painelAquisicaoBemImovelExterior);
		flipAquisicao.setComponenteC(painelVazio);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(flipAquisicao, GroupLayout.DEFAULT_SIZE, 603, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(flipAquisicao, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                .addContainerGap())
        );

		lblTitulo.setFont(new Font("DejaVu Sans", 1, 13));
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setText("Dados da Aquisição");



		GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(lblTitulo)
                .addGap(0, 0, Short.MAX_VALUE))).addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,  GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	/**
	 * Returns the parent given to the constructor, typed as the interface.
	 */
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	/**
	 * Exposes the sub-panels so outside code can reach them directly, for example to bind or read
	 * fields.
	 */
	public PainelAquisicaoBemImovelBrasil getPainelAquisicaoBemImovelBrasil(){
		return painelAquisicaoBemImovelBrasil;
	}
	public PainelAquisicaoBemImovelExterior getPainelAquisicaoBemImovelExterior(){
		return painelAquisicaoBemImovelExterior;
	}
}
