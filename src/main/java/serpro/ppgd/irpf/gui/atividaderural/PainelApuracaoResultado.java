/*
 * Holds the rural-activity result calculation in two tabs, Brasil and Exterior, each a separate
 * panel that is given this one as its parent. montarAbas creates both tabs and their mnemonics,
 * and the focus method depends on it having run. When the tab changes, the form header is reset to
 * the selected tab's title, looked up by tab index.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelComAbasAb;

public class PainelApuracaoResultado extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Apuração do Resultado";

	private PainelAbaApuracaoResultadoBrasil painelAbaBrasil;
	private PainelAbaApuracaoResultadoExterior painelAbaExterior;

	public PainelApuracaoResultado() {
		super("/icones/png40px/AR_ap_result.png");

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focus goes to the editor for the prior-years loss balance on the Brasil tab, whichever
		// tab is shown.
		return painelAbaBrasil.edtSaldoPrejuizoCompensarExerciciosAnteriores.getComponenteEditor();
	}

	@Override
	protected void montarAbas() {
		painelAbaBrasil = new PainelAbaApuracaoResultadoBrasil(this);
		painelAbaExterior = new PainelAbaApuracaoResultadoExterior(this);

		getTabbedPane().addTab("Brasil", painelAbaBrasil);
		getTabbedPane().addTab("Exterior", painelAbaExterior);

		// Mnemonic B selects the Brasil tab at index 0 and R the Exterior tab at index 1.
		getTabbedPane().setMnemonicAt(0, KeyEvent.VK_B);
		getTabbedPane().setMnemonicAt(1, KeyEvent.VK_R);
	}

	protected void tratarMudancaTabbedPane() {
		ControladorGui.alterarCabecalhoFicha(getTituloPainel());
	}

	@Override
	protected String[] definirNomeAbas() {
		// One name per tab in tab order; both are the same text, so switching tabs leaves the
		// header text unchanged.
		return new String[] {
			"Apuração do Resultado",
			"Apuração do Resultado"
		};
	}

	@Override
	protected void configObservadores() { }

	public String getTituloPainel() {
		// Uses the selected tab index, 0 or 1, as the position in the tab names.
		return getNomeAbas()[getTabbedPane().getSelectedIndex()];
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
	
	@Override
	public boolean isTelaComFavoritos() {		
		return true;
	}
	

}
