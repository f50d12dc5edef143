/*
 * Tab panel for the tax calculation on the sale of a real-estate asset. It takes the
 * AlienacaoBemImovel from its parent's data source and holds a JFlipComponentes with four slots, A
 * to D. It fills one slot with the sub-panel that fits where the asset was acquired (Brazil or
 * abroad) and whether the sale was paid in cash or in instalments. Sub-panels are created lazily
 * on first need and reused afterwards. The parent can call atualizaSubPainelCalculoImposto again
 * to switch the visible slot after the sale's data changes.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import javax.swing.GroupLayout;
import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.util.DataUtil;

public class PainelAbaCalculoImpostoBemImovel extends PainelDemonstrativoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	public static final String TITULO = "Cálculo do Imposto";
	
	public static final String NOME_ABA = "Cálculo do Imposto";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Cálculo do Imposto";
	
	private AlienacaoBemImovel alienacao;
	private PainelDemonstrativoIf painelPai;
	private PainelCalculoImpostoAVistaBrasil painelCalculoImpostoAVistaBrasil = null;
	private PainelCalculoImpostoAVistaExterior painelCalculoImpostoAVistaExterior = null;
	private PainelCalculoImpostoAPrazoBrasil painelCalculoImpostoAPrazoBrasil  = null;
	private PainelCalculoImpostoAPrazoExterior painelCalculoImpostoAPrazoExterior  = null;
	private JFlipComponentes flpApuracao;

	public PainelAbaCalculoImpostoBemImovel(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
		// The parent must be a PainelComAbasAb whose data source is an AlienacaoBemImovel, or this
		// cast throws.
		this.alienacao = (AlienacaoBemImovel) ((PainelComAbasAb) this.painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// initComponents must run before the refresh, because the refresh writes into flpApuracao.
		initComponents();
		atualizaSubPainelCalculoImposto();
	}
	
	public void atualizaSubPainelCalculoImposto(){
		// The branches are tested in order. If neither the location flags nor the payment flags
		// match, nothing is created and the flip keeps whatever it showed before.
		if(alienacao.getBemImovel().isAdquiridoNoBrasil() && alienacao.isAlienacaoAVista()){
			// Each slot's panel is built and registered only once, so repeated refreshes just flip
			// to it and redraw its exemption text.
			if(painelCalculoImpostoAVistaBrasil == null){
				painelCalculoImpostoAVistaBrasil = new PainelCalculoImpostoAVistaBrasil(alienacao);
				flpApuracao.setComponenteA(painelCalculoImpostoAVistaBrasil);
			}

			flpApuracao.exibeComponenteA();
			painelCalculoImpostoAVistaBrasil.exibirTextoIsencao();
		}else if(alienacao.getBemImovel().isAdquiridoNoBrasil() && alienacao.isAlienacaoAPrazo()){
			if(painelCalculoImpostoAPrazoBrasil == null){
				// The instalment panels receive the parent panel rather than the sale object.
				painelCalculoImpostoAPrazoBrasil = new PainelCalculoImpostoAPrazoBrasil(painelPai);
				flpApuracao.setComponenteB(painelCalculoImpostoAPrazoBrasil);
			}

			flpApuracao.exibeComponenteB();
			painelCalculoImpostoAPrazoBrasil.exibirTextoIsencao();			
			// The check is redone on every call, so a sale dated in an earlier year shows the
			// earlier-sale section, and a later date change hides it again.
			if(DataUtil.isAnoDataAnteriorAoAnoExercicioGCAP(alienacao.getDataAlienacao())){
				painelCalculoImpostoAPrazoBrasil.definirVisibilidadePainelAlienacaoAnterior(true);
			}else{
				painelCalculoImpostoAPrazoBrasil.definirVisibilidadePainelAlienacaoAnterior(false);
			}
		}else if(alienacao.getBemImovel().isAdquiridoNoExterior() && alienacao.isAlienacaoAVista()){
			if(painelCalculoImpostoAVistaExterior == null){
				painelCalculoImpostoAVistaExterior = new PainelCalculoImpostoAVistaExterior(alienacao);
				flpApuracao.setComponenteC(painelCalculoImpostoAVistaExterior);
			}
			
			flpApuracao.exibeComponenteC();
			painelCalculoImpostoAVistaExterior.exibirTextoIsencao();
		}else if(alienacao.getBemImovel().isAdquiridoNoExterior() && alienacao.isAlienacaoAPrazo()){
			if(painelCalculoImpostoAPrazoExterior == null){
				painelCalculoImpostoAPrazoExterior = new PainelCalculoImpostoAPrazoExterior(painelPai);
				flpApuracao.setComponenteD(painelCalculoImpostoAPrazoExterior);
			}
			
			flpApuracao.exibeComponenteD();
			painelCalculoImpostoAPrazoExterior.exibirTextoIsencao();
		    // Only the foreign instalment case also asks its sub-panel to refresh its own nested
		    // calculation view.
		    painelCalculoImpostoAPrazoExterior.atualizaSubPainelCalculoImposto();
		}
	}
	
	/**
	 * The flip container fills the panel on both axes, starting at 514 by 427 and free to grow
	 * without limit.
	 */
	private void initComponents() {
		flpApuracao = new JFlipComponentes();

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(flpApuracao, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(flpApuracao, GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
		);
	}	

	@Override
	public JComponent getDefaultFocus() {
		return null;
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}
	
	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return this.painelPai;
	}

}
