/*
 * Builds the calculation tab for a property sale and switches its content among a Brazil panel, an
 * abroad panel and an empty panel, according to where the property was acquired. The constructor
 * reads the AlienacaoBemImovel from the parent's data source, registers the help id, creates the
 * three subpanels and lays them out inside a JFlipComponentes under a title row.
 * atualizaSubPainelApuracao then picks and refreshes the visible subpanel and toggles a red note
 * beside the title. Both calculation subpanels share the same AlienacaoBemImovel instance.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;

public class PainelAbaApuracaoBemImovel extends PainelDemonstrativoAb	implements PainelAbaIf {
	private static final long serialVersionUID = 1L;
	
	public static final String NOME_ABA = "Apuração";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Apuração";
	
	/**
	 * Read once in the constructor; nothing in this class assigns it again.
	 */
	private AlienacaoBemImovel alienacaoBemImovel = null;
	private PainelDemonstrativoIf painelPai;

	private PainelApuracaoBemImovelBrasil painelApuracaoBrasil;
	private PainelApuracaoBemImovelExterior painelApuracaoExterior;
	
	private PainelVazio painelVazio;
	
	private JFlipComponentes flpApuracao;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JLabel lblTitulo;
	private JLabel lblTituloAjuda;
	
	public PainelAbaApuracaoBemImovel(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
		this.alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb)this.painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// criarSubPanels must run before initComponents, since initComponents hands these subpanel
		// instances to the flip component; in the reverse order it would receive nulls.
		criarSubPanels();
		initComponents();
		
	}
	
	private void criarSubPanels(){
		  painelApuracaoBrasil = new PainelApuracaoBemImovelBrasil(this.alienacaoBemImovel);
		  painelApuracaoExterior = new PainelApuracaoBemImovelExterior(this.alienacaoBemImovel);
		  painelVazio = new PainelVazio();
	}
	
	public void atualizaSubPainelApuracao() {
		
		// The note is hidden first and shown again only for an abroad sale paid in instalments, so
		// every other case clears it.
		this.lblTituloAjuda.setVisible(false);
		
		// Brazil is checked first, so if both flags were true the Brazil panel wins; with neither
		// flag set, component C, the empty panel, is shown.
		if (this.alienacaoBemImovel.getBemImovel().isAdquiridoNoBrasil()){
			flpApuracao.exibeComponenteA();
			painelApuracaoBrasil.associarInformacao();
		} else if (this.alienacaoBemImovel.getBemImovel().isAdquiridoNoExterior()){
			
			if (this.alienacaoBemImovel.isAlienacaoAPrazo())
				this.lblTituloAjuda.setVisible(true);	
			
			flpApuracao.exibeComponenteB();
			// Delegates to the abroad panel, which makes its own choice among its subpanels by the
			// acquisition's origin-of-funds code.
			painelApuracaoExterior.atualizaSubPainelApuracaoExterior();
		} else {
			flpApuracao.exibeComponenteC();
		}
	}

private void initComponents() {
	this.lblTitulo = new JLabel();
	this.jPanel1 = new JPanel();
	this.jScrollPane1 = new JScrollPane();
	this.jPanel2 = new JPanel();

	this.flpApuracao = new JFlipComponentes();
	this.lblTituloAjuda = new JLabel();

	// Style 1 is Font.BOLD, giving bold green 13-point title text.
	this.lblTitulo.setFont(new Font("DejaVu Sans", 1, 13));
	this.lblTitulo.setForeground(new Color(107, 151, 9));
	this.lblTitulo.setText("Dados da Apuração");

	this.jPanel1.setBackground(new Color(255, 255, 255));
	this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

	this.jScrollPane1.setVerticalScrollBarPolicy(22);

	this.jPanel2.setBackground(new Color(255, 255, 255));

	// These letters are the keys atualizaSubPainelApuracao flips between: A for Brazil, B for
	// abroad, C for empty.
	this.flpApuracao.setComponenteA(painelApuracaoBrasil);
	this.flpApuracao.setComponenteB(painelApuracaoExterior);
	this.flpApuracao.setComponenteC(painelVazio);

	GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
	this.jPanel2.setLayout(jPanel2Layout);
	// The flip component prefers 596 by 414 pixels; -1 is GroupLayout.DEFAULT_SIZE for the minimum
	// and 32767 (Short.MAX_VALUE) lets it grow, with container gaps on each side.
	jPanel2Layout
			.setHorizontalGroup(jPanel2Layout
					.createParallelGroup(
							GroupLayout.Alignment.LEADING)
					.addGroup(
							jPanel2Layout.createSequentialGroup()
									.addContainerGap()
									.addComponent(
											this.flpApuracao,
											-1,
											596,
											32767)
									.addContainerGap()));
	jPanel2Layout
			.setVerticalGroup(jPanel2Layout
					.createParallelGroup(
							GroupLayout.Alignment.LEADING)
					.addGroup(
							jPanel2Layout.createSequentialGroup()
									.addContainerGap()
									.addComponent(
											this.flpApuracao,
											-1, 414,
											32767)
									.addContainerGap()));

	// jPanel2 sits inside the scroll pane, which fills jPanel1, the white bordered frame, so the
	// content can scroll when the tab is smaller than its preferred size.
	this.jScrollPane1.setViewportView(this.jPanel2);

	GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	this.jPanel1.setLayout(jPanel1Layout);
	jPanel1Layout.setHorizontalGroup(jPanel1Layout
			.createParallelGroup(
					GroupLayout.Alignment.LEADING).addComponent(
					this.jScrollPane1));
	jPanel1Layout.setVerticalGroup(jPanel1Layout
			.createParallelGroup(
					GroupLayout.Alignment.LEADING).addComponent(
					this.jScrollPane1));

	// Style 0 is Font.PLAIN; this red note sits beside the title and its visibility is set by
	// atualizaSubPainelApuracao.
	this.lblTituloAjuda.setFont(new Font("DejaVu Sans", 0, 13));
	this.lblTituloAjuda.setForeground(Color.red);
	this.lblTituloAjuda.setText("(Sujeitos a ajuste no recebimento da última parcela)");

	GroupLayout layout = new GroupLayout(this);
	this.setLayout(layout);
	// Horizontally the title and note share a row ending in a stretchable gap, and the framed
	// panel below spans the full width.
	layout.setHorizontalGroup(layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
					layout.createSequentialGroup()
							.addContainerGap()
							.addGroup(
									layout.createParallelGroup(
											GroupLayout.Alignment.LEADING)
											.addGroup(
													layout.createSequentialGroup()
															.addComponent(
																	this.lblTitulo)
															.addPreferredGap(
																	LayoutStyle.ComponentPlacement.RELATED)
															.addComponent(
																	this.lblTituloAjuda)
															.addGap(0,
																	0,
																	32767))
											.addComponent(
													this.jPanel1, -1,
													-1, 32767))
							.addContainerGap()));
	// Vertically the title and note align on their text baseline, and the framed panel takes all
	// remaining height.
	layout.setVerticalGroup(layout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addGroup(
			layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(
							layout.createParallelGroup(
									GroupLayout.Alignment.BASELINE)
									.addComponent(this.lblTitulo)
									.addComponent(this.lblTituloAjuda))
					.addPreferredGap(
							LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(this.jPanel1, -1, -1, 32767)
					.addContainerGap()));
}
	
	@Override
	public void aposCriarAbas() {}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}
	
	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

}
