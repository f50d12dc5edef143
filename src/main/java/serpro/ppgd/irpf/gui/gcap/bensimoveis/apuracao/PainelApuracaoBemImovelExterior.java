/*
 * Chooses, for a property acquired abroad, which of three calculation panels to show by the
 * acquisition's origin-of-funds code, and shows an empty panel for any other code. The three
 * panels and the empty one are each built once from the same AlienacaoBemImovel and placed in a
 * JFlipComponentes; atualizaSubPainelApuracaoExterior flips to one of them and then calls its
 * associarInformacao. The parent calculation tab calls that method when the property is acquired
 * abroad.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.apuracao;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;

public class PainelApuracaoBemImovelExterior extends JPanel {
	private static final long serialVersionUID = 1L;

	private AlienacaoBemImovel alienacaoBemImovel = null;
	
	private PainelApuracaoBemImovelExteriorMN painelApuracaoExteriorMN;
	private PainelApuracaoBemImovelExteriorME painelApuracaoExteriorME;
	private PainelApuracaoBemImovelExteriorAM painelApuracaoExteriorAM;
	
	private PainelVazio painelVazio;
	
	private JFlipComponentes flpApuracaoExterior;

	public PainelApuracaoBemImovelExterior(AlienacaoBemImovel alienacao) {
		this.alienacaoBemImovel = alienacao;
		// Subpanels are created first because initComponents registers these instances with the
		// flip component.
		criarSubPanels();
		initComponents();
	}

	private void criarSubPanels(){
		painelApuracaoExteriorMN = new PainelApuracaoBemImovelExteriorMN(this.alienacaoBemImovel);
		painelApuracaoExteriorME = new PainelApuracaoBemImovelExteriorME(this.alienacaoBemImovel);
		painelApuracaoExteriorAM = new PainelApuracaoBemImovelExteriorAM(this.alienacaoBemImovel);
		painelVazio = new PainelVazio();
	}
	
	public void atualizaSubPainelApuracaoExterior(){
		// Comparing from the literal means a null unformatted value falls through to the empty
		// panel instead of throwing; for example code "2" flips to B and calls associarInformacao
		// on the ME panel, while "4" shows D.
		if("1".equals(this.alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado())) {
			flpApuracaoExterior.exibeComponenteA();
			painelApuracaoExteriorMN.associarInformacao();
		}else if ("2".equals(this.alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado())){
			flpApuracaoExterior.exibeComponenteB();
			painelApuracaoExteriorME.associarInformacao();
		}else if ("3".equals(this.alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado())){
			flpApuracaoExterior.exibeComponenteC();
			painelApuracaoExteriorAM.associarInformacao();
		}else{
			flpApuracaoExterior.exibeComponenteD();
		}
	}

	private void initComponents() {

		flpApuracaoExterior = new JFlipComponentes();
		flpApuracaoExterior.setComponenteA(painelApuracaoExteriorMN);
		flpApuracaoExterior.setComponenteB(painelApuracaoExteriorME);
		flpApuracaoExterior.setComponenteC(painelApuracaoExteriorAM);
		flpApuracaoExterior.setComponenteD(painelVazio);
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The flip component prefers 400 by 300 pixels and stretches to fill this panel in both
		// directions.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(flpApuracaoExterior, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
				flpApuracaoExterior, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
	}

	 
}
