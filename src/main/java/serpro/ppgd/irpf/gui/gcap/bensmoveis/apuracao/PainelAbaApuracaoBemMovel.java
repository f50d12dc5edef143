/*
 * Shows how a movable-asset sale is computed, using one of four sub-panels depending on where the
 * asset was acquired and the origin code of the funds. The constructor reads the sale from the
 * parent's data source, registers the help ID, creates the four sub-panels and places them in the
 * flip component's slots A to D. It then calls atualizaSubPainelApuracao, which chooses the slot
 * to show. This order is required: the sub-panels must exist before initComponents hands them to
 * the flip component, and atualizaSubPainelApuracao uses flpApuracao and lblTituloAjuda, which
 * initComponents creates.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.apuracao;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

public class PainelAbaApuracaoBemMovel extends PainelDemonstrativoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Apura\u00e7\u00e3o";

	public static final String NOME_ABA = "Apura\u00e7\u00e3o";

	public static final String HELP_ID = "Instru\u00e7\u00f5es para o Preenchimento/Fichas do Programa Ganhos de Capital/Aliena\u00e7\u00e3o de Bem ou Direito - Bem M\u00f3vel/Identifica\u00e7\u00e3o";

	// Dados
	private AlienacaoBemMovel alienacao;
	/**
	 * The parent panel; its data source supplies the sale shown here.
	 */
	private PainelDemonstrativoIf painelPai;

	//Paineis
	private PainelApuracaoBrasil painelApuracaoBrasil;
	/**
	 * The three foreign-acquisition panels are given the origin code as it stood when this tab was
	 * built.
	 */
	private PainelApuracaoExteriorNacional painelApuracaoExteriorNacional;
	private PainelApuracaoExteriorME painelApuracaoExteriorME;
	private PainelApuracaoExteriorAmbas painelApuracaoExteriorAmbas;
	private JFlipComponentes flpApuracao;
	private JPanel jPanel1;
	private JLabel lblTitulo;
	private JLabel lblTituloAjuda;

	/** Creates new form PainelAbaApuracaoBemMovel */
	public PainelAbaApuracaoBemMovel(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
		alienacao = (AlienacaoBemMovel) ((PainelComAbasAb)this.painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// Must run before initComponents, which places these panels into flpApuracao.
		criarSubPanels();
		initComponents();
		// Chooses the visible sub-panel only after every component exists.
		atualizaSubPainelApuracao();
	}

	private void criarSubPanels(){
		painelApuracaoBrasil = new PainelApuracaoBrasil(alienacao.getApuracao());
		// Reads the origin code as an unformatted string, the same form that
		// atualizaSubPainelApuracao compares against "1", "2" and "3".
		painelApuracaoExteriorNacional = new PainelApuracaoExteriorNacional(alienacao.getApuracao(),alienacao.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado());
		painelApuracaoExteriorME = new PainelApuracaoExteriorME(alienacao.getApuracao(),alienacao.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado());
		painelApuracaoExteriorAmbas = new PainelApuracaoExteriorAmbas(alienacao,alienacao.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado());
	}

	/**
	 * Public so it can be called again to switch panels. Example: an asset acquired abroad with
	 * origin "2" rebinds the foreign-currency panel and shows slot C. An asset acquired in Brazil,
	 * or one with an empty origin, shows slot A. A non-empty code other than "1", "2" or "3"
	 * changes nothing, so the slot shown before stays visible.
	 */
	public void atualizaSubPainelApuracao(){
		// Hidden first, so the warning appears only when the check at the end of this call holds.
		lblTituloAjuda.setVisible(false);
		if (!alienacao.getBemMovel().isAdquiridoNoBrasil() && !alienacao.getBemMovel().getAquisicao().getOrigemRendimentos().isVazio()){
			if(alienacao.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado().equals("1")){
				painelApuracaoExteriorNacional.associaInformacao();
				flpApuracao.exibeComponenteB();
			}
			else if(alienacao.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado().equals("2")){
				painelApuracaoExteriorME.associaInformacao();
				flpApuracao.exibeComponenteC();
			}
			else if(alienacao.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado().equals("3")){
				painelApuracaoExteriorAmbas.associaInformacao();
				// Only the mixed-origin case also refreshes the labels that show the origin
				// percentages.
				painelApuracaoExteriorAmbas.atualizarRotulosPercentualOrigemRendimentos();
				flpApuracao.exibeComponenteD();
			}
		}else{
			flpApuracao.exibeComponenteA();
		}
		// The adjustment warning appears only for assets acquired abroad and sold in instalments
		// (a prazo).
		if (alienacao.getBemMovel().isAdquiridoNoExterior() && alienacao.isAlienacaoAPrazo()){
			lblTituloAjuda.setVisible(true);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("boxing")
	private void initComponents() {
		// Builds a white panel with a light border, with flpApuracao filling it, and puts the
		// title row above it.
		jPanel1 = new JPanel();
		flpApuracao = new JFlipComponentes();
		lblTitulo = new JLabel();
		lblTituloAjuda = new JLabel();

		jPanel1.setBackground(new Color(255, 255, 255));
		jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Slots A to D must stay in step with the exibeComponenteA to exibeComponenteD choices in
		// atualizaSubPainelApuracao.
		flpApuracao.setComponenteA(painelApuracaoBrasil);
		flpApuracao.setComponenteB(painelApuracaoExteriorNacional);
		flpApuracao.setComponenteC(painelApuracaoExteriorME);
		flpApuracao.setComponenteD(painelApuracaoExteriorAmbas);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(flpApuracao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(flpApuracao, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
				.addContainerGap())
		);

		lblTitulo.setFont(new Font("DejaVu Sans", 1, 13)); // NOI18N
		lblTitulo.setForeground(new Color(107, 151, 9));
		lblTitulo.setText("Dados da Apura\u00e7\u00e3o");

		lblTituloAjuda.setFont(new Font("DejaVu Sans", 0, 13)); // NOI18N
		lblTituloAjuda.setForeground(Color.red);
		lblTituloAjuda.setText("(Sujeitos a ajuste no recebimento da \u00faltima parcela)");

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
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(lblTituloAjuda)
						.addGap(0, 416, Short.MAX_VALUE)))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(lblTitulo)
					.addComponent(lblTituloAjuda))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
	}

	public JComponent getDefaultFocus() {
		// Names no component to receive focus first.
		return null;
	}

	public void aposCriarAbas() {
	}

	public String getNomeAba() {
		return NOME_ABA;
	}

	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}
}
